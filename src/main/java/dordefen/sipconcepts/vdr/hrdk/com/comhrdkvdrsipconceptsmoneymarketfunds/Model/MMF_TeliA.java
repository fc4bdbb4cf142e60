/*
 * Read-only holder filled by reflection-based parsing such as Gson. getTitle and getLink need
 * MMF_Decrypt_Encrypt.Decript; getDescription needs none.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model;

/**
 * One channel row. Title and link hold encrypted text; the description is plain.
 */
public class MMF_TeliA {
    private String description;
    private String link;
    private String title;

    public String getDescription() {
        return this.description;
    }

    public String getLink() {
        return this.link;
    }

    public String getTitle() {
        return this.title;
    }
}
