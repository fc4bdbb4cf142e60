/*
 * Holds a registration response with the same date, em_ and message fields as MMF_Login, but with
 * a boolean success. It has getters only, so no value can be set through its methods.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model;

public class MMF_Register {
    private String date;
    private String em_m_ai;
    private String em_n_am;
    private String em_r_fr;
    private String em_t_on;
    private String message;
    private boolean success;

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

    public boolean isSuccess() {
        return this.success;
    }
}
