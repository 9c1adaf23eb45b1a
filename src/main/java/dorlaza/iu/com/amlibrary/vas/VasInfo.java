/*
 * A plain serializable holder of seven strings with getters and setters, and no checks or
 * defaults, so each field stays null until set. VasControllerActivity reads the processing text
 * for its progress dialog, the pre-subscription text and button labels for the opt-in dialog, and
 * the action or failure text for the acknowledgement.
 */
package dorlaza.iu.com.amlibrary.vas;

import java.io.Serializable;

/**
 * The texts a VAS (carrier subscription) ad shows around its subscription.
 */
public class VasInfo implements Serializable {
    /**
     * The acknowledgement message after a successful subscription.
     */
    private String defaultActionText;
    /**
     * The acknowledgement message after a failed subscription.
     */
    private String defaultFailureText;
    /**
     * Message of the opt-in dialog. Its two buttons take the positive and negative labels below.
     */
    private String preSubscriptionText;
    private String preSubscriptionPositiveText;
    private String preSubscriptionNegativeText;
    private String preSubscriptionActionText;
    /**
     * Message of the progress dialog, which cannot be cancelled, shown while the subscription task
     * runs.
     */
    private String processingText;

    public String getDefaultActionText() {
        return defaultActionText;
    }

    public void setDefaultActionText(String defaultActionText) {
        this.defaultActionText = defaultActionText;
    }

    public String getDefaultFailureText() {
        return defaultFailureText;
    }

    public void setDefaultFailureText(String defaultFailureText) {
        this.defaultFailureText = defaultFailureText;
    }

    public String getPreSubscriptionText() {
        return preSubscriptionText;
    }

    public void setPreSubscriptionText(String preSubscriptionText) {
        this.preSubscriptionText = preSubscriptionText;
    }

    public String getPreSubscriptionPositiveText() {
        return preSubscriptionPositiveText;
    }

    public void setPreSubscriptionPositiveText(String preSubscriptionPositiveText) {
        this.preSubscriptionPositiveText = preSubscriptionPositiveText;
    }

    public String getPreSubscriptionNegativeText() {
        return preSubscriptionNegativeText;
    }

    public void setPreSubscriptionNegativeText(String preSubscriptionNegativeText) {
        this.preSubscriptionNegativeText = preSubscriptionNegativeText;
    }

    public String getPreSubscriptionActionText() {
        return preSubscriptionActionText;
    }

    public void setPreSubscriptionActionText(String preSubscriptionActionText) {
        this.preSubscriptionActionText = preSubscriptionActionText;
    }

    public String getProcessingText() {
        return processingText;
    }

    public void setProcessingText(String processingText) {
        this.processingText = processingText;
    }
}
