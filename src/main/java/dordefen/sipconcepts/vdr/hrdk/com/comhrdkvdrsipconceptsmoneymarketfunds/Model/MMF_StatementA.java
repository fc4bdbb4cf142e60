/*
 * No setters or constructor, so only reflection-based parsing such as Gson fills it. Each getter
 * returns ciphered text that needs MMF_Decrypt_Encrypt.Decript before it reads as plain.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model;

/**
 * One redeem row. Every field holds encrypted text.
 */
public class MMF_StatementA {
    private String amount;
    private String date;
    private String mobile;
    private String transaction_status;

    public String getAmount() {
        return this.amount;
    }

    public String getDate() {
        return this.date;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getTransaction_status() {
        return this.transaction_status;
    }
}
