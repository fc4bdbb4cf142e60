/*
 * One task entry: an impression string and an isClick flag. The flag's accessors are named
 * setClick and isClick, following the boolean getter convention.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model;

public class MMF_MyJobA {
    private String impression;
    private boolean isClick;

    public String getImpression() {
        return this.impression;
    }


    public boolean isClick() {
        return this.isClick;
    }

    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }
}
