// The start: the backend stand-in up, the app pointed at it, MMF_LoginAT launched under
// Robolectric (the host) with READ_PHONE_STATE granted, and the visible texts of each screen
// printed. Optional steps, separated by ';', come in the system property 'steps':
//   signin:EMAIL,NAME   type:VIEW_ID=TEXT   click:VIEW_ID   ad:tap|close   back   wait:SECONDS
// The device's IMEI comes in 'imei' (default: a device no member has).
// Run it with the README's start command; it is not part of the test run.
package mmf_stub;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_LoginAT;

@RunWith(RobolectricTestRunner.class)
public class MMF_Start {
    @Test
    public void start() throws Exception {
        MMF_Backend backend = MMF_Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MMF_Host host = new MMF_Host(backend).device(System.getProperty("imei", "358240050000000")).open(MMF_LoginAT.class);
        print(host, "start");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isBlank()) {
                continue;
            }
            String[] s = step.trim().split(":", 2);
            String arg = s.length > 1 ? s[1] : "";
            switch (s[0]) {
                case "signin":
                    host.signIn(arg.split(",", 2)[0], arg.split(",", 2)[1]);
                    break;
                case "type":
                    host.type(arg.split("=", 2)[0], arg.split("=", 2)[1]);
                    break;
                case "click":
                    host.click(arg);
                    break;
                case "ad":
                    host.ad(arg.equals("tap"));
                    break;
                case "back":
                    host.back();
                    break;
                case "wait":
                    host.pass(Integer.parseInt(arg));
                    break;
                default:
                    throw new IllegalArgumentException("Unknown step " + step);
            }
            print(host, step);
        }
        backend.stop();
    }

    private static void print(MMF_Host host, String step) {
        System.out.println("== " + step + " -> " + host.screen.getClass().getSimpleName());
        for (String text : host.texts()) {
            System.out.println("   " + text.replace("\n", " / "));
        }
        Intent opened = host.opened;
        if (opened != null && Intent.ACTION_CHOOSER.equals(opened.getAction())) {
            Intent inner = opened.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println(("   opens: " + opened.getStringExtra(Intent.EXTRA_TITLE) + ": " + inner.getAction() + " " + inner.getType()
                    + " " + inner.getStringExtra(Intent.EXTRA_TEXT)).replace("\n", " / "));
        } else if (opened != null) {
            System.out.println("   opens: " + opened.getAction() + " " + opened.getDataString());
        } else if (host.screen.isFinishing()) {
            System.out.println("   (closed)");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }
}
