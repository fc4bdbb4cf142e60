/*
 * Holds the result of a login call: a date, four em_ fields, a message and an int success code.
 * Only message and success can be set through methods; the other five have getters alone. Unlike
 * MMF_Register, success here is an int rather than a boolean, so callers compare it with a number.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model;

public class MMF_Login {
    private String date;
    private String em_m_ai;
    private String em_n_am;
    private String em_r_fr;
    private String em_t_on;
    private String message;
    private int success;

    public String getDate() {
        return this.date;
    }

    public String getEm_m_ai() {
        return this.em_m_ai;
    }

    public String getEm_n_am() {
        return this.em_n_am;
    }

    public String getEm_r_fr() {
        return this.em_r_fr;
    }

    public String getEm_t_on() {
        return this.em_t_on;
    }

    public String getMessage() {
        return this.message;
    }

    public int getSuccess() {
        return this.success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
