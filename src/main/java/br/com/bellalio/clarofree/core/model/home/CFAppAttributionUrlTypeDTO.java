package br.com.bellalio.clarofree.core.model.home;

public enum CFAppAttributionUrlTypeDTO {
    TAPJOY("sdk://tapjoy"),
    IRON_SOURCE("sdk://ironsource"),
    PLAY_TIME("sdk://playtime"),
    THEOREM_REACH("sdk://theoremreach"),
    TAP_RESEARCH("sdk://tapresearch"),
    POLL_FISH("sdk://pollfish");

    private final String type;

    CFAppAttributionUrlTypeDTO(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
