/*
 * Plain holder for two booleans, success and isAdBlock, each with a getter and a setter; both read
 * false until they are set.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model;

public class MMF_Click {
    private boolean isAdBlock;
    private boolean success;

    public boolean isAdBlock() {
        return this.isAdBlock;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setAdBlock(boolean isAdBlock) {
        this.isAdBlock = isAdBlock;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
