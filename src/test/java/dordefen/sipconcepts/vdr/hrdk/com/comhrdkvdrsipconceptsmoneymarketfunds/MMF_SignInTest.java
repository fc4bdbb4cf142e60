/*
 * Checks sign-in and registration against the local backend. A known member reaches the notice
 * board with the session kept, and a new Google account goes through the invite-code screen.
 * Refusals, another device's IMEI, no network, a denied phone permission and server errors each
 * leave the user on the expected screen with the expected message. host.signIn taps the login
 * button and answers the sign-in request with the given account, and then host.settle follows
 * whatever screen the app opens. Session values are checked through kept() by their MMF_SharePref
 * keys.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.google.android.gms.auth.api.Auth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_LoginAT;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_Noti1AT;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_RegisterAT;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_SharePref;

public class MMF_SignInTest extends MMF_Base {
    @Test
    public void knownMemberSignsInToTheNoticeBoard() {
        // asha() already signs in the seeded member; these checks pin which account and screen it
        // leaves behind.
        asha();
        assertEquals(MMF_Noti1AT.class, host.screen.getClass());
        assertEquals("ASHA01", kept(MMF_SharePref.SIP_EMP_REFER));
        assertEquals("asha.rao@example.com", kept(MMF_SharePref.SIP_EMP_EMAIL));
    }

    @Test
    public void newAccountRegistersWithAnInviteCode() {
        // The backend has no member with this email and answers Not registered, so the app moves
        // to the register screen, greeting the sign-in name.
        host.open(MMF_LoginAT.class).signIn("ravi.kumar@example.com", "Ravi Kumar");
        assertEquals(MMF_RegisterAT.class, host.screen.getClass());
        assertEquals("Welcome\nRavi Kumar", text("txtName"));
        // ASHA01 is an existing member's refer code, so the backend registers the account and
        // credits that member the referral amount.
        host.type("edtRef", "ASHA01").click("relRegister");
        assertEquals(MMF_Noti1AT.class, host.screen.getClass());
        // The new refer code is six characters cut from a random UUID, so only its length can be
        // checked.
        assertEquals(6, kept(MMF_SharePref.SIP_EMP_REFER).length());
        assertEquals("Ravi Kumar", kept(MMF_SharePref.SIP_EMP_NAME));
    }

    @Test
    public void inviteCodeIsCheckedBeforeAnyCall() {
        // An empty code is tapped first, then a five-character one; both are stopped on the
        // register screen itself, as the final check shows.
        host.open(MMF_LoginAT.class).signIn("ravi.kumar@example.com", "Ravi Kumar").click("relRegister");
        assertEquals("Please enter Invite code", toast());
        host.type("edtRef", "ASHA0").click("relRegister");
        assertEquals("Invite code must be in 6 digit", toast());
        assertEquals(MMF_RegisterAT.class, host.screen.getClass());
    }

    @Test
    public void refusedRegisterSignsOutAndClearsTheSession() {
        host.open(MMF_LoginAT.class).signIn("ravi.kumar@example.com", "Ravi Kumar");
        // NOSUCH has the right length but matches no refer code, so the backend refuses; the app
        // returns to login and empties the kept email.
        host.type("edtRef", "NOSUCH").click("relRegister");
        assertEquals("!Opps...Invite code not found", toast());
        assertEquals(MMF_LoginAT.class, host.screen.getClass());
        assertEquals("", kept(MMF_SharePref.SIP_EMP_EMAIL));
    }

    @Test
    public void memberOnAnotherDeviceIsToldWhy() {
        // This IMEI differs from the one stored for the member, so the backend's login answers
        // code 201 with the message the toast shows.
        host.device("358240059999990").open(MMF_LoginAT.class).signIn("asha.rao@example.com", "Asha Rao");
        assertEquals("This account is registered on another device", toast());
        assertEquals(MMF_LoginAT.class, host.screen.getClass());
    }

    @Test
    public void offlineLoginAndRegisterShowTheNetworkMessage() {
        host.open(MMF_LoginAT.class).signIn("ravi.kumar@example.com", "Ravi Kumar").type("edtRef", "ASHA01");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, both the register tap and the later login tap stop at the
        // network message.
        shadowOf(manager).setActiveNetworkInfo(null);
        host.click("relRegister");
        String networkMsg = host.screen.getString(R.string.networkMsg);
        assertEquals(networkMsg, toast());
        Auth.GoogleSignInApi.signOut(null);
        host.open(MMF_LoginAT.class).click("loginbtn");
        assertEquals(networkMsg, toast());
        assertTrue(shadowOf(host.screen).getNextStartedActivity() == null);
    }

    @Test
    public void deniedPhonePermissionLetsTheLoginButtonAskAgain() {
        // With phone state denied, opening login makes a permission request, which the test
        // answers as denied.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        host.open(MMF_LoginAT.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(host.screen).getLastRequestedPermission();
        // Replies to the screen's own request, reusing its code and permissions, with a denial.
        host.screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(loading());
        host.click("loginbtn");
        // A different request object means the login tap asked for the permission again.
        assertNotSame(asked, shadowOf(host.screen).getLastRequestedPermission());
    }

    @Test
    public void serverErrorsOnRegisterAndLoginCloseTheLoadingDialog() {
        host.open(MMF_LoginAT.class).signIn("ravi.kumar@example.com", "Ravi Kumar").type("edtRef", "ASHA01");
        // From here every request fails, so neither register nor the later login can move on; both
        // must still close the loading dialog.
        serverFails();
        host.click("relRegister");
        assertEquals(MMF_RegisterAT.class, host.screen.getClass());
        assertFalse(loading());
        Auth.GoogleSignInApi.signOut(null);
        host.open(MMF_LoginAT.class).signIn("asha.rao@example.com", "Asha Rao");
        assertEquals(MMF_LoginAT.class, host.screen.getClass());
        assertFalse(loading());
    }
}
