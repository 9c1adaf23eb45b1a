package dorlaza.iu.com.amlibrary.instructions;

/**
 * An instruction of the ad server to the SDK, e.g. to register again or to go dormant.
 */
public class Instruction {

    public enum InstructionCode {
        RE_REGISTER, GO_DORMANT
    }

    private InstructionCode code;

    public InstructionCode getCode() {
        return code;
    }
}
