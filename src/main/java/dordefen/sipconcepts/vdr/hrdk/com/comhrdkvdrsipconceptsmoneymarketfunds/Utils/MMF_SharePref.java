/*
 * Reads and writes single values in three private preference files. LOGIN_SHRPRF holds sign-in
 * data, TASK_SHRPRF task totals and counts, and ADS_SHRPRF ad image addresses. Missing keys read
 * as empty text, 0 or false. Writes use apply, which updates the in-memory copy at once and saves
 * to disk later, so a read right after a write in the same process sees the new value.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named preference files and the keys kept in them. SIP_IMP_ARRAY and SIP_ISCLICK are prefixes:
 * callers append the task index.
 */
public class MMF_SharePref {
    public static final String LOGIN_SHRPRF = "LOGIN_SHRPRF";
    public static final String TASK_SHRPRF = "TASK_SHRPRF";
    public static final String ADS_SHRPRF = "ADS_SHRPRF";

    public static final String SIP_EMP_IDTOKEN = "SIP_EMP_IDTOKEN";
    public static final String SIP_EMP_NAME = "SIP_EMP_NAME";
    public static final String SIP_EMP_EMAIL = "SIP_EMP_EMAIL";
    public static final String SIP_EMP_PROFILE = "SIP_EMP_PROFILE";
    public static final String SIP_EMP_REFER = "SIP_EMP_REFER";
    /**
     * Kept in ciphered form; every request deciphers it and ciphers it again.
     */
    public static final String SIP_EMP_TOKEN = "SIP_EMP_TOKEN";

    public static final String SIP_TOTAL_VIEW = "SIP_TOTAL_VIEW";
    public static final String SIP_TOTAL_CLICK = "SIP_TOTAL_CLICK";
    public static final String SIP_TOTAL_INSTALL = "SIP_TOTAL_INSTALL";
    public static final String SIP_SUCCESS_IMP = "SIP_SUCCESS_IMP";
    public static final String SIP_SUCCESS_CLICK = "SIP_SUCCESS_CLICK";
    public static final String SIP_SUCCESS_INSTALL = "SIP_SUCCESS_INSTALL";
    /**
     * For the first task the keys are SIP_IMP_ARRAY0 and SIP_ISCLICK0.
     */
    public static final String SIP_IMP_ARRAY = "SIP_IMP_ARRAY";
    public static final String SIP_ISCLICK = "SIP_ISCLICK";
    public static final String SIP_INTERVAL = "SIP_INTERVAL";

    public static final String SIP_BANNER = "SIP_BANNER";
    public static final String SIP_INTER = "SIP_INTER";

    private static SharedPreferences pref(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void setStr(Context context, String file, String key, String value) {
        pref(context, file).edit().putString(key, value).apply();
    }

    public static String getStr(Context context, String file, String key) {
        return pref(context, file).getString(key, "");
    }

    public static void setInteger(Context context, String file, String key, int value) {
        pref(context, file).edit().putInt(key, value).apply();
    }

    public static int getInteger(Context context, String file, String key) {
        return pref(context, file).getInt(key, 0);
    }

    public static void setBoolean(Context context, String file, String key, boolean value) {
        pref(context, file).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key) {
        return pref(context, file).getBoolean(key, false);
    }

    /**
     * Empties only the named file; the other two keep their values.
     */
    public static void ClearSession(Context context, String file) {
        pref(context, file).edit().clear().apply();
    }
}
