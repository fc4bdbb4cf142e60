/*
 * Gives screens a blocking progress dialog and shows the app's own ads from image addresses kept
 * in ADS_SHRPRF. getAds fetches and keeps those addresses. localBanner puts the banner into a
 * given box, and showInter shows the inter full screen before moving on. Every move goes through
 * open, which starts the next screen and finishes the caller, so the caller is replaced whenever
 * the flow moves on.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_Noti1AT;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_Url;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The loading dialog, and the app's own ads: the banner and the full-screen inter, whose image
 * addresses come from the server's ad settings.
 */
public class MMF_Ads {

    /**
     * Not cancelable, so Back can't hide it; the caller must keep the returned dialog and pass it
     * to StopDialog.
     */
    public static Dialog StartDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * The null and isShowing checks let any callback call this, whether or not the dialog was made
     * or is still shown.
     */
    public static void StopDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Keeps the ad settings, then, answered or not, opens the notice board in place of the caller. */
    public static void getAds(final Activity activity) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MMF_Connection.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MMF_Url apiServices = retrofit.create(MMF_Url.class);
        // The id token is sent as kept, and the kept token is deciphered and ciphered again, as in
        // the other requests.
        Call<dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_Ads> call = apiServices.postAds(MMF_SharePref.getStr(activity, MMF_SharePref.LOGIN_SHRPRF, MMF_SharePref.SIP_EMP_IDTOKEN),
                MMF_Decrypt_Encrypt.Encript_Str_Val(MMF_Decrypt_Encrypt.Decript(MMF_SharePref.getStr(activity, MMF_SharePref.LOGIN_SHRPRF, MMF_SharePref.SIP_EMP_TOKEN))));
        call.enqueue(new Callback<dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_Ads>() {
            @Override
            public void onResponse(Call<dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_Ads> call, Response<dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_Ads> response) {
                MMF_Log.w("Ads", String.valueOf(response.body()));
                // Only a successful answer overwrites the addresses; otherwise the ones kept
                // earlier stay in use.
                if (response.body() != null && response.body().isSuccess()) {
                    MMF_SharePref.setStr(activity, MMF_SharePref.ADS_SHRPRF, MMF_SharePref.SIP_BANNER, response.body().getBanner());
                    MMF_SharePref.setStr(activity, MMF_SharePref.ADS_SHRPRF, MMF_SharePref.SIP_INTER, response.body().getInter());
                }
                open(activity, MMF_Noti1AT.class);
            }

            @Override
            public void onFailure(Call<dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_Ads> call, Throwable t) {
                MMF_Log.w("Ads", t.getMessage());
                open(activity, MMF_Noti1AT.class);
            }
        });
    }

    public static void localBanner(Activity activity, RelativeLayout box) {
        String banner = MMF_SharePref.getStr(activity, MMF_SharePref.ADS_SHRPRF, MMF_SharePref.SIP_BANNER);
        // getStr returns empty text when no banner was ever kept, and then the whole box is
        // hidden.
        if (banner.isEmpty()) {
            box.setVisibility(View.GONE);
            return;
        }
        ImageView image = new ImageView(activity);
        // adjustViewBounds with a wrap-content height keeps the image's aspect ratio across the
        // box's full width.
        image.setAdjustViewBounds(true);
        box.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.setVisibility(View.VISIBLE);
        // Glide loads the address asynchronously and fills the view when the image arrives.
        Glide.with(activity).load(banner).into(image);
    }

    /** Shows the inter; closing it opens the given screen. */
    public static void ShowInterLocal(Activity activity, Class<?> next) {
        showInter(activity, next, true);
    }

    /** Shows the inter; a tap on the ad opens the given screen, closing it does not. */
    public static void clickInter(Activity activity, Class<?> next) {
        showInter(activity, next, false);
    }

    private static void showInter(final Activity activity, final Class<?> next, final boolean openOnClose) {
        String inter = MMF_SharePref.getStr(activity, MMF_SharePref.ADS_SHRPRF, MMF_SharePref.SIP_INTER);
        // With no inter kept, both modes move straight on, so clickInter then opens the next
        // screen without any tap.
        if (inter.isEmpty()) {
            open(activity, next);
            return;
        }
        // The dialog keeps the default cancelable setting, so Back also cancels it and runs the
        // cancel listener.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout frame = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button close = new Button(activity);
        close.setText("Close");
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(frame);
        // Runs for both the Close button and Back. In clickInter mode both only close the ad and
        // leave the caller on screen.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (openOnClose) {
                    open(activity, next);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel, not dismiss, so that the cancel listener runs.
                dialog.cancel();
            }
        });
        if (!openOnClose) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss skips the cancel listener, so open runs only from this tap.
                    dialog.dismiss();
                    open(activity, next);
                }
            });
        }
        // Shown before the image loads; the ad appears once Glide delivers it.
        dialog.show();
        Glide.with(activity).load(inter).into(image);
    }

    /**
     * finish removes the caller, so Back from the next screen doesn't return to it.
     */
    private static void open(Activity activity, Class<?> next) {
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }
}
