/*
 * Checks the screens a signed-in member reaches: the notice board, each screen the menu opens,
 * notifications, the redeem statement, the channel list, sharing, the member list adapter, and the
 * empty text that lists show when calls are refused or fail. Most tests start from asha(), which
 * leaves host on the notice board with a session, and then build the wanted screen directly with
 * host.open. host.texts() gathers every visible text, list rows included, so rows inside a
 * ListView can be checked as plain strings. Intents started by a bare performClick skip
 * host.settle, so they are still queued on the screen's shadow and can be read there.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_MenuAT;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_MyJobAT;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_Noti1AT;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_Noti2AT;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_PaytmAT;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_ShareAT;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_StatementAT;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_TeligramAT;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Adapter.MMF_MemberAdpt;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_MemberA;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_Decrypt_Encrypt;

public class MMF_ScreensTest extends MMF_Base {
    @Test
    public void noticeBoardListsNotificationsAndStartOpensTheMenu() {
        // The notice board's rows come from the backend's alert call; texts() walks the list
        // adapter's rows, which is why row texts appear in the list.
        asha();
        List<String> texts = host.texts();
        assertTrue(texts.containsAll(Arrays.asList("Welcome", "Redeem open", "Redeem requests are paid within 48 hours.")));
        // Kept before back(), because settle may replace host.screen, and finishing must be
        // checked on this same instance.
        Activity board = host.screen;
        host.back();
        assertEquals("Please click BACK again to exit", toast());
        // The first back only warns by toast; the second back finishes the board.
        host.back();
        assertTrue(board.isFinishing());
        // A freshly built board, not the finished one, so its Start button still works; click
        // follows the started menu screen into host.screen.
        host.open(MMF_Noti1AT.class).click("btnStart");
        assertEquals(MMF_MenuAT.class, host.screen.getClass());
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        asha();
        String[] entries = {"btnTask", "btnWallet", "btnHistory", "btnShare", "btnNoti", "btnTele"};
        Class<?>[] screens = {MMF_MyJobAT.class, MMF_PaytmAT.class, MMF_StatementAT.class, MMF_ShareAT.class, MMF_Noti2AT.class, MMF_TeligramAT.class};
        // The menu is rebuilt each round because each click leaves host.screen on the screen it
        // opened; entries[i] pairs with screens[i], for example btnWallet with MMF_PaytmAT.
        for (int i = 0; i < entries.length; i++) {
            host.open(MMF_MenuAT.class).click(entries[i]);
            assertEquals(screens[i], host.screen.getClass());
        }
    }

    @Test
    public void notificationsFromTheMenu() {
        asha().open(MMF_Noti2AT.class);
        assertEquals("Notifications", text("txtTitle"));
        assertTrue(host.texts().containsAll(Arrays.asList("Welcome", "Finish today's task to earn more.")));
    }

    @Test
    public void statementShowsRedeemRows() {
        asha().open(MMF_StatementAT.class);
        // Rows come from the seeded member's redeem history; the backend sends the amount 50.0 as
        // "50", with trailing zeros stripped, and the screen shows it after the rupee sign.
        assertTrue(host.texts().containsAll(Arrays.asList("02 Nov 2026", "9876543210", "₹ 50", "Success")));
    }

    @Test
    public void channelButtonOpensTheDecryptedLink() {
        asha().open(MMF_TeligramAT.class);
        assertTrue(host.texts().containsAll(Arrays.asList("Daily tips", "Tips to finish tasks faster.", "Payments")));
        ListView list = host.view("listData");
        // getView(1) builds the row of the second channel, and its button is tapped directly;
        // because no settle() runs, the started intent is still queued for getNextStartedActivity.
        list.getAdapter().getView(1, null, list).findViewById(R.id.btnChnl).performClick();
        Intent open = shadowOf(host.screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The backend sends the link ciphered, so this also proves the app decrypts it before
        // opening it.
        assertEquals("https://t.me/mmf_payments", open.getDataString());
    }

    @Test
    public void shareCarriesTheReferCode() {
        asha().open(MMF_ShareAT.class);
        assertEquals("ASHA01", text("txtshrrefe"));
        // Tapped directly rather than through host.click, so settle() does not take the chooser
        // off the queue before it is read.
        host.view("sharbtn").performClick();
        Intent chooser = shadowOf(host.screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Join with my refer code :- ASHA01"));
    }

    @Test
    public void memberRowsAreNumberedAndDecrypted() {
        // A bare Activity is enough as the adapter's context; no backend or session is involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MMF_MemberA first = new MMF_MemberA(), second = new MMF_MemberA();
        first.setUser_name(MMF_Decrypt_Encrypt.Encript_Str_Val("Asha Rao"));
        first.setMobile(MMF_Decrypt_Encrypt.Encript_Str_Val("9876543210"));
        second.setUser_name(MMF_Decrypt_Encrypt.Encript_Str_Val("Ravi Kumar"));
        second.setMobile(MMF_Decrypt_Encrypt.Encript_Str_Val("9123456780"));
        MMF_MemberAdpt adapter = new MMF_MemberAdpt(activity, Arrays.asList(first, second));
        // Position 1 is the second member; the number shown is the position plus one, and the name
        // and mobile are decrypted from the ciphered model fields.
        View row = adapter.getView(1, null, null);
        assertEquals("2", ((TextView) row.findViewById(R.id.txtMemId)).getText().toString());
        assertEquals("Ravi Kumar", ((TextView) row.findViewById(R.id.txtMemName)).getText().toString());
        assertEquals("9123456780", ((TextView) row.findViewById(R.id.txtMemMobile)).getText().toString());
    }

    @Test
    public void unsuccessfulAndErrorListsShowTheEmptyText() {
        // Pass 0 runs with no sign-in, so the backend matches no member's token and every list
        // call gets success false. Pass 1 repeats after serverFails(), so the same screens meet
        // failing requests instead.
        for (int pass = 0; pass < 2; pass++) {
            for (Class<? extends Activity> screen : Arrays.asList(MMF_Noti1AT.class, MMF_Noti2AT.class, MMF_StatementAT.class, MMF_TeligramAT.class)) {
                host.open(screen);
                assertEquals(View.VISIBLE, host.view("txtEmpty").getVisibility());
                // The notice board's list is listNoti; the other three screens use listData.
                assertEquals(View.GONE, host.view(screen == MMF_Noti1AT.class ? "listNoti" : "listData").getVisibility());
            }
            serverFails();
        }
    }
}
