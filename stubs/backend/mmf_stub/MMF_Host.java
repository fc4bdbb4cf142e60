// Stand-in for the device: drives the app under Robolectric as a person would (taps, typing,
// the sign-in answer, back, time passing), follows the screens it opens and reads what they show.
// Used by MMF_Start and by the tests.
package mmf_stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_Connection;

public class MMF_Host {
    public Activity screen;
    /** What the last step started that names no screen of the app (a chooser, a link), or null. */
    public Intent opened;

    public MMF_Host(MMF_Backend backend) {
        MMF_Connection.BASE_URL = backend.url();
    }

    /** Gives the device this IMEI. */
    public MMF_Host device(String imei) {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        return this;
    }

    public MMF_Host open(Class<? extends Activity> first) {
        screen = Robolectric.buildActivity(first).setup().get();
        return settle();
    }

    /**
     * Runs the main looper until no request has been in flight for a while (OkHttp names the thread
     * of a running call after its URL), then follows any screen opened, or keeps what another app
     * would show in 'opened'.
     */
    public MMF_Host settle() {
        opened = null;
        long end = System.currentTimeMillis() + 10000, quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 200 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().startsWith("OkHttp http")) {
                    quietSince = System.currentTimeMillis();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return settle();
        }
        opened = next;
        return this;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public <T extends View> T view(String id) {
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }

    public MMF_Host click(String id) {
        view(id).performClick();
        return settle();
    }

    public MMF_Host type(String id, String text) {
        ((TextView) view(id)).setText(text);
        opened = null;
        return this;
    }

    /** Taps the login button, then answers the sign-in screen with this account. */
    public MMF_Host signIn(String email, String name) {
        view("loginbtn").performClick();
        Intent data = new Intent().putExtra(GoogleSignInApi.EXTRA_EMAIL, email).putExtra(GoogleSignInApi.EXTRA_NAME, name)
                .putExtra(GoogleSignInApi.EXTRA_ID_TOKEN, "id-" + email);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, data);
        return settle();
    }

    /** Taps the full-screen ad, or its Close button. */
    public MMF_Host ad(boolean tapAd) {
        ViewGroup frame = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        frame = (ViewGroup) frame.getChildAt(0);
        frame.getChildAt(tapAd ? 0 : 1).performClick();
        return settle();
    }

    public MMF_Host back() {
        screen.onBackPressed();
        return settle();
    }

    public MMF_Host pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return settle();
    }

    /** The texts a person sees: every shown text, list rows included, and a shown dialog's. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            texts.add("[image]");
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), texts);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
