/*
 * Read-only holder with no setters or constructor, so only reflection-based parsing such as Gson
 * fills it; unset fields stay null.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model;

/**
 * One notification: title, message and URL, as stored.
 */
public class MMF_NotiA {
    private String message;
    private String title;
    private String url;

    public String getMessage() {
        return this.message;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }
}
