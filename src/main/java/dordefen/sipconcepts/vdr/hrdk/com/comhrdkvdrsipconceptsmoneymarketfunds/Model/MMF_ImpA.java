/*
 * Groups the amounts of one income summary: available balance, click, impression, install,
 * pending, recharge and referral. All seven are Strings with a getter and a setter each, so
 * callers must parse them before any arithmetic or comparison, and an unset field reads null.
 * MMF_Statement holds one of these as its income.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model;

public class MMF_ImpA {
    /**
     * Every amount is kept as text exactly as received; this class applies no format, sign or
     * range rule to any of them.
     */
    private String available_balance;
    private String click_amount;
    private String impression_amount;
    private String install_amount;
    private String pending_amount;
    private String recharge;
    private String referral_amount;

    public String getAvailable_balance() {
        return this.available_balance;
    }

    public String getClick_amount() {
        return this.click_amount;
    }

    public String getImpression_amount() {
        return this.impression_amount;
    }

    public String getInstall_amount() {
        return this.install_amount;
    }

    public String getPending_amount() {
        return this.pending_amount;
    }


    public String getRecharge() {
        return this.recharge;
    }

    public String getReferral_amount() {
        return this.referral_amount;
    }

    public void setAvailable_balance(String available_balance) {
        this.available_balance = available_balance;
    }

    public void setClick_amount(String click_amount) {
        this.click_amount = click_amount;
    }

    public void setImpression_amount(String impression_amount) {
        this.impression_amount = impression_amount;
    }

    public void setInstall_amount(String install_amount) {
        this.install_amount = install_amount;
    }

    public void setPending_amount(String pending_amount) {
        this.pending_amount = pending_amount;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public void setReferral_amount(String referral_amount) {
        this.referral_amount = referral_amount;
    }
}
