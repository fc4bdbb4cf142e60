/*
 * Wraps the MMF_TeliA list that MMF_TeligramAdpt displays, together with a success flag; both have
 * getters only.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model;

import java.util.List;

public class MMF_Teli {
    private boolean success;
    private List<MMF_TeliA> telegram;

    public List<MMF_TeliA> getTelegram() {
        return this.telegram;
    }

    public boolean isSuccess() {
        return this.success;
    }
}
