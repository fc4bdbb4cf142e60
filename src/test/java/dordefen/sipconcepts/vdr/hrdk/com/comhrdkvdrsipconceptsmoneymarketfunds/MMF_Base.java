/*
 * Sets up every test. startBackend signs out, grants the phone-state permission, starts
 * MMF_Backend and wraps it in MMF_Host, and stopBackend stops it after each test. Helpers read a
 * view's text, the latest dialog and toast, and values kept in LOGIN_SHRPRF.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_LoginAT;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_Connection;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_SharePref;
import mmf_stub.MMF_Backend;
import mmf_stub.MMF_Host;

/** Each test: a fresh backend stand-in, the app pointed at it, READ_PHONE_STATE granted, signed out. */
@RunWith(RobolectricTestRunner.class)
public abstract class MMF_Base {
    /**
     * Device id that the sign-in helper passes to host.device.
     */
    static final String ASHA_IMEI = "358240051111110";
    protected MMF_Host host;
    private MMF_Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Clears any session left by an earlier test, so each test starts signed out.
        Auth.GoogleSignInApi.signOut(null);
        // Granted so MMF_Decrypt_Encrypt.getIMEI reads the telephony id instead of falling back to
        // ANDROID_ID.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        backend = MMF_Backend.start();
        host = new MMF_Host(backend);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The data file's member signs in on her own device, and lands on the notice board. */
    protected MMF_Host asha() {
        return host.device(ASHA_IMEI).open(MMF_LoginAT.class).signIn("asha.rao@example.com", "Asha Rao");
    }

    protected String text(String id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) host.view(id)).getText().toString();
    }

    /** From now on every call gets an HTTP error status and no body: the stand-in serves no such path. */
    protected static void serverFails() {
        // Once the path no longer contains /dordefen/, further calls change nothing.
        MMF_Connection.BASE_URL = MMF_Connection.BASE_URL.replace("/dordefen/", "/gone/");
    }

    protected static boolean loading() {
        // ShadowDialog.getLatestDialog returns null when no dialog has been shown, so call this
        // only after one has been.
        return ShadowDialog.getLatestDialog().isShowing();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String kept(String key) {
        // Returns empty text for a key that was never kept.
        return MMF_SharePref.getStr(RuntimeEnvironment.getApplication(), MMF_SharePref.LOGIN_SHRPRF, key);
    }
}
