/*
 * Checks the redeem screen and the statement against the test backend's data for the signed-in
 * member. That data gives a balance of 60, checks on the number and amount, and statement rows in
 * three statuses. Each test signs in through the base class, opens MMF_PaytmAT and drives it by
 * view id through host.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_PaytmAT;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_StatementAT;

public class MMF_RedeemTest extends MMF_Base {
    private void redeem(String number, String amount) {
        host.type("edtNo", number).type("edtAmt", amount).click("btnReq");
    }

    @Test
    public void redeemRequestMovesTheAmountOutOfTheBalance() {
        asha().open(MMF_PaytmAT.class);
        assertEquals("₹ 60", text("texBal"));
        redeem("9876543210", "50");
        assertEquals("Redeem request of 50 sent", toast());
        // 60 less the 50 just requested leaves 10, and the amount field is cleared.
        assertEquals("₹ 10", text("texBal"));
        assertEquals("", text("edtAmt"));
    }

    @Test
    public void redeemChecksRunInOrder() {
        asha().open(MMF_PaytmAT.class);
        // Each row must fail on its own check, in this order: empty number, a 9-digit number, no
        // amount, zero, 70 over the 60 balance, then 40 under the 50 minimum.
        String[][] cases = {
                {"", "", "Input paytm Number"},
                {"987654321", "50", "Input a valid paytm Number"},
                {"9876543210", "", "Input a Amount"},
                {"9876543210", "0", "Input a valid Amount"},
                {"9876543210", "70", "You don't have enough credit balance"},
                {"9876543210", "40", "Redeem amount must be ₹ 50"},
        };
        for (String[] c : cases) {
            redeem(c[0], c[1]);
            assertEquals(c[2], toast());
        }
        assertEquals("₹ 60", text("texBal"));
    }

    @Test
    public void redeemWithoutABalanceOrAnAnswerKeepsTheScreen() {
        // Opened without signing in, no balance loads, so even 50 is refused as more than the
        // balance.
        host.open(MMF_PaytmAT.class);
        assertEquals("Opps Something Went wrong!", toast());
        redeem("9876543210", "50");
        assertEquals("You don't have enough credit balance", toast());
        asha().open(MMF_PaytmAT.class);
        serverFails();
        redeem("9876543210", "50");
        // After serverFails the request gets an error status; the dialog must be gone and the
        // balance kept.
        assertFalse(loading());
        assertEquals("₹ 60", text("texBal"));
        host.open(MMF_PaytmAT.class);
        assertFalse(loading());
    }

    @Test
    public void statementStatusesHaveTheirTextsAndColours() {
        asha().open(MMF_PaytmAT.class);
        redeem("9876543210", "50");
        host.open(MMF_StatementAT.class);
        ListView list = host.view("listData");
        String[] texts = {"Success", "Failed", "Pending"};
        int[] colours = {R.color.his_suc, R.color.his_fai, R.color.his_pen};
        // The first three rows must read Success, Failed and Pending, each in its own colour
        // resource.
        for (int i = 0; i < 3; i++) {
            TextView status = list.getAdapter().getView(i, null, list).findViewById(R.id.txtstatus);
            assertEquals(texts[i], status.getText().toString());
            assertEquals(host.screen.getColor(colours[i]), status.getCurrentTextColor());
        }
    }
}
