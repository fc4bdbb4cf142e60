/*
 * Holds one ad settings response: banner, dataxx and inter strings, a message, and success,
 * ad-block and telegram flags. Only success has a setter, so the other fields can be filled only
 * from inside the class or by field-level access such as reflection. The boolean getters use the
 * is prefix.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model;

public class MMF_Ads {
    private String banner;
    private String dataxx;
    private String inter;
    private boolean isAdBlock;
    private String message;
    private boolean success;
    private boolean telegram;

    public String getBanner() {
        return this.banner;
    }

    public String getDataxx() {
        return this.dataxx;
    }

    public String getInter() {
        return this.inter;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isAdBlock() {
        return this.isAdBlock;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public boolean isTelegram() {
        return this.telegram;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
