/*
 * Wraps a notification list and a success flag. The accessors use a raw List, so the element type
 * goes unchecked and callers must treat the items as MMF_NotiA, the type MMF_NotifiAdpt takes.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model;

import java.util.List;

public class MMF_Noti {
    private List<MMF_NotiA> notifications;
    private boolean success;

    public List getNotifications() {
        return this.notifications;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setNotifications(List notifications) {
        this.notifications = notifications;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
