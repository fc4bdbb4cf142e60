/*
 * Filled by Gson from the request call's answer; getters only read, and success stays false if the
 * key is absent.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model;

/**
 * Redeem request response.
 */
public class MMF_Paytm {
    private String message;
    private boolean success;

    public String getMessage() {
        return this.message;
    }

    public boolean isSuccess() {
        return this.success;
    }
}
