/*
 * Immutable request fields that Gson serialises on every toString call, using the field names as
 * JSON keys. Under Gson's default settings a null msisdn, which VasControllerActivity can pass,
 * leaves its key out.
 */
package dorlaza.iu.com.amlibrary.vas;

import com.google.gson.Gson;

/**
 * The body of a VAS subscription request; toString gives its JSON.
 */
public class VasRequestDTO {

    private final String msisdn;
    private final String adId;
    private final String campaignId;
    private final String deviceId;

    public VasRequestDTO(String msisdn, String adId, String campaignId, String deviceId) {
        this.msisdn = msisdn;
        this.adId = adId;
        this.campaignId = campaignId;
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
