/*
 * Holds the request base address and the shared date format, and reports whether a network is
 * connected.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MMF_Connection {
    /** The server address every request goes to. */
    public static String BASE_URL = "https://backend.example/dordefen/";

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getTodayDate() {
        // Locale.US keeps the digits and separators fixed, whatever the device language.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }
}
