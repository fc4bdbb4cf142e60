/*
 * Holds one member's user name and mobile as stored strings; MMF_MemberAdpt passes each through
 * Decript before showing it in a row.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model;

public class MMF_MemberA {
    private String mobile;
    private String user_name;

    public String getMobile() {
        return this.mobile;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
