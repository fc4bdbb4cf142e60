/*
 * Holds a job listing response: click, impression and install values with their counts, a total
 * interval, a message, a success flag, and a task list of MMF_MyJobA items. Every field has a
 * getter and a setter, and success is read through isSuccess. The values that look numeric are
 * kept as Strings, so callers parse them before doing any arithmetic.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model;

import java.util.List;

public class MMF_MyJob {
    private String click;
    private String click_count;
    private String impression;
    private String impression_count;
    private String install;
    private String install_count;
    private String message;
    private boolean success;
    /**
     * task is null until setTask or field access fills it. getTask returns the stored list itself,
     * so changes made through it are seen by this object.
     */
    private List<MMF_MyJobA> task;
    /**
     * total_interval is a String like the counts, and this class fixes no unit or format for it.
     */
    private String total_interval;

    public String getClick() {
        return this.click;
    }

    public String getClick_count() {
        return this.click_count;
    }

    public String getImpression() {
        return this.impression;
    }

    public String getImpression_count() {
        return this.impression_count;
    }

    public String getInstall() {
        return this.install;
    }

    public String getInstall_count() {
        return this.install_count;
    }

    public String getMessage() {
        return this.message;
    }

    public List<MMF_MyJobA> getTask() {
        return this.task;
    }

    public String getTotal_interval() {
        return this.total_interval;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public void setImpression_count(String impression_count) {
        this.impression_count = impression_count;
    }

    public void setInstall(String install) {
        this.install = install;
    }

    public void setInstall_count(String install_count) {
        this.install_count = install_count;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTask(List<MMF_MyJobA> task) {
        this.task = task;
    }

    public void setTotal_interval(String total_interval) {
        this.total_interval = total_interval;
    }
}
