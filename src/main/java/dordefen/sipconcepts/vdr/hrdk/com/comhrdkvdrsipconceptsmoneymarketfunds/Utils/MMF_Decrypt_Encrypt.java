/*
 * Ciphers and deciphers single text values with one fixed AES key, and supplies the device id,
 * device name and statement date text. Encript_Str_Val and Decript never throw: any failure is
 * logged and becomes empty text.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the request and response fields that the app and its server share (AES, as Base64
 * text), the device's identifiers, and the statement's date format.
 */
public class MMF_Decrypt_Encrypt {
    private static final SecretKeySpec KEY = new SecretKeySpec("MMF-SIP-DORDEFEN".getBytes(StandardCharsets.UTF_8), "AES");

    private static byte[] run(int mode, byte[] input) throws Exception {
        // A new Cipher is made on each call, since Cipher objects hold state. ECB with PKCS5
        // padding fills whole 16-byte blocks: a 5-byte value becomes 16 bytes, or 24 Base64
        // characters. Equal inputs give equal outputs.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, KEY);
        return cipher.doFinal(input);
    }

    public static String Encript_Str_Val(String value) {
        try {
            // NO_WRAP keeps the Base64 on one line. A null value fails in getBytes and returns
            // empty text.
            return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            MMF_Log.e("Cipher", e.getMessage());
            return "";
        }
    }

    public static String Decript(String value) {
        try {
            // Bad Base64, a wrong key or bad padding throws, and the result is empty text.
            return new String(run(Cipher.DECRYPT_MODE, Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            MMF_Log.e("Cipher", e.getMessage());
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        try {
            // Throws SecurityException without READ_PHONE_STATE, or may return null; both cases
            // fall back to ANDROID_ID.
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            MMF_Log.w("IMEI", e.getMessage());
        }
        if (id == null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static String GetDeviceID() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** Turns a date written by MMF_Connection.getTodayDate into the statement's form. */
    public static String Date_Formate_Get(String date) {
        try {
            // Parses DATE_FORMAT text and writes the day, the short English month name and the
            // year, dropping the time; unparsable text comes back unchanged.
            return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new SimpleDateFormat(MMF_Connection.DATE_FORMAT, Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
