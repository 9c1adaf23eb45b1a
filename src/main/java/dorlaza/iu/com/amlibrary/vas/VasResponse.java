/*
 * A mutable status and error pair. VasControllerActivity builds one with status "Failed" itself
 * when the client throws or returns null, so a "Failed" status need not come from the server.
 */
package dorlaza.iu.com.amlibrary.vas;

import java.io.Serializable;

/**
 * The answer of the VAS subscription API.
 */
public class VasResponse implements Serializable {
    private String status;
    private String errorMsg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
