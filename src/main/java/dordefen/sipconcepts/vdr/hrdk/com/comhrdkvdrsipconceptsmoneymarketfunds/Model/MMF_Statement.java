/*
 * Bundles a statement response: the history list shown by MMF_StatementAdpt, an MMF_ImpA income
 * summary, a min_amount string and a success flag. The history list and the income object are
 * returned as the stored objects, so changes made through them affect this holder; both are null
 * until set.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model;

import java.util.List;

public class MMF_Statement {
    private List<MMF_StatementA> history;
    private MMF_ImpA income;
    private String min_amount;
    private boolean success;

    public List<MMF_StatementA> getHistory() {
        return this.history;
    }

    public MMF_ImpA getIncome() {
        return this.income;
    }

    public String getMin_amount() {
        return this.min_amount;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setHistory(List<MMF_StatementA> history) {
        this.history = history;
    }

    public void setIncome(MMF_ImpA impA) {
        this.income = impA;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
