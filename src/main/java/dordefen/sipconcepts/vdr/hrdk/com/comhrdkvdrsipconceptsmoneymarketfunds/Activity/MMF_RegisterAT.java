/*
 * Shows a registration screen for a user already signed in with Google: it greets them with the
 * name and photo cached in shared preferences and asks for an invite code. Tapping the register
 * area checks connectivity and isValid, then sendUser posts the stored id token and the encrypted
 * profile, code and device identifiers through Retrofit, and a progress dialog is shown. On
 * success the server's refer code, name, token and email are written back to preferences and
 * MMF_Ads.getAds is called. On refusal the Google session is signed out, preferences are cleared
 * and MMF_LoginAT is opened.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import de.hdodenhof.circleimageview.CircleImageView;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_Register;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_Url;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.R;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_Ads;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_Connection;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_Decrypt_Encrypt;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_Log;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_SharePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MMF_RegisterAT extends AppCompatActivity {

    private TextView txtName;
    private CircleImageView imgProf;
    /**
     * Filled from preferences in onCreate; sendUser encrypts these cached values, so only the
     * invite code comes from what is typed on this screen.
     */
    private String stName, stGmail;
    private EditText edtRef;
    private RelativeLayout relRegister;
    /**
     * Progress dialog created after a valid tap; the null-body, refused and failure paths close it
     * with MMF_Ads.StopDialog, while the success path does not close it here.
     */
    public Dialog dlCircle=null;
    /**
     * Bound to this activity's lifecycle by enableAutoManage; within this class it is only used to
     * sign out of Google when the server refuses the registration.
     */
    private GoogleApiClient mGoogleApiClient;


    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so the back key never
        // leaves this screen for one below it in the stack.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmf_at_register);
        // Hides the status bar for this screen; it must run after setContentView on the same
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        txtName=(TextView)findViewById(R.id.txtName);
        imgProf=(CircleImageView)findViewById(R.id.imgProf);
        edtRef=(EditText) findViewById(R.id.edtRef);
        relRegister=(RelativeLayout) findViewById(R.id.relRegister);


        //google signin stuff
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        MMF_Log.w("FragmentMenu", "onConnectionFailed:" + connectionResult);
                    }
                } /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();


        relRegister.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                // Connectivity is checked first, so an offline tap shows the network toast without
                // validating, and a tap that fails validation shows only isValid's toast and sends
                // nothing.
                if (MMF_Connection.checkInternetConnection(MMF_RegisterAT.this)){
                    if (isValid()){
                        sendUser();
                        // Retrofit delivers its callbacks on the main thread, and this click also
                        // runs there, so this assignment finishes before any callback can read
                        // dlCircle.
                        dlCircle= MMF_Ads.StartDialog(MMF_RegisterAT.this);
                    }
                }else
                    Toast.makeText(MMF_RegisterAT.this, getString(R.string.networkMsg), Toast.LENGTH_SHORT).show();
            }
        });

        // These preference values are written elsewhere before this screen opens; stName is both
        // shown in the greeting and sent encrypted in sendUser.
        stName = MMF_SharePref.getStr(MMF_RegisterAT.this, MMF_SharePref.LOGIN_SHRPRF, MMF_SharePref.SIP_EMP_NAME);
        stGmail = MMF_SharePref.getStr(MMF_RegisterAT.this, MMF_SharePref.LOGIN_SHRPRF, MMF_SharePref.SIP_EMP_EMAIL);
        txtName.setText("Welcome\n" + stName);

        String stImage = MMF_SharePref.getStr(MMF_RegisterAT.this, MMF_SharePref.LOGIN_SHRPRF, MMF_SharePref.SIP_EMP_PROFILE);

        // The string "NA" marks a missing photo URL, and in that case the app icon is loaded into
        // the circular image instead.
        if (!stImage.equalsIgnoreCase("NA")){
            Glide.with(MMF_RegisterAT.this)
                    .load(stImage)
                    .into(imgProf);
        }else{
            Glide.with(MMF_RegisterAT.this)
                    .load(R.drawable.icon)
                    .into(imgProf);
        }

    }

    /**
     * Builds a new Retrofit client with Gson conversion against MMF_Connection.BASE_URL on every
     * call and enqueues postRegister asynchronously, so the screen stays responsive while the
     * dialog is up.
     */
    private void sendUser() {
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(MMF_Connection.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();

        MMF_Url url =retrofit.create(MMF_Url.class);

        // The id token is sent as stored, while the name, code, email, IMEI and device id each
        // pass through Encript_Str_Val; the argument order must match postRegister's parameters in
        // MMF_Url.
        Call<MMF_Register> call=url.postRegister(
                MMF_SharePref.getStr(MMF_RegisterAT.this, MMF_SharePref.LOGIN_SHRPRF, MMF_SharePref.SIP_EMP_IDTOKEN)          ,
                MMF_Decrypt_Encrypt.Encript_Str_Val(stName)           ,
                MMF_Decrypt_Encrypt.Encript_Str_Val(edtRef.getText().toString())          ,
                MMF_Decrypt_Encrypt.Encript_Str_Val(stGmail)           ,
                MMF_Decrypt_Encrypt.Encript_Str_Val(MMF_Decrypt_Encrypt.getIMEI(MMF_RegisterAT.this))          ,
                MMF_Decrypt_Encrypt.Encript_Str_Val(MMF_Decrypt_Encrypt.GetDeviceID())


        );

        call.enqueue(new Callback<MMF_Register>() {
            @Override
            public void onResponse(Call<MMF_Register> call, Response<MMF_Register> response) {
                MMF_Log.w("Register", String.valueOf(response.body()));
                // Retrofit leaves body null for an HTTP error status or an empty reply; the dialog
                // is then closed with no message and the user stays on this screen.
                if (response.body()==null){
                    MMF_Ads.StopDialog(dlCircle);
                    return;
                }
                boolean stSucc=response.body().isSuccess();
                String stMsg=response.body().getMessage();

                if (stSucc){
                    Toast.makeText(MMF_RegisterAT.this, stMsg, Toast.LENGTH_SHORT).show();
                    // The server's refer code, name and email arrive encrypted and are decrypted
                    // before storage; MMF_ShareAT later shows SIP_EMP_REFER as the user's code.
                    MMF_SharePref.setStr(MMF_RegisterAT.this ,MMF_SharePref.LOGIN_SHRPRF , MMF_SharePref.SIP_EMP_REFER , MMF_Decrypt_Encrypt.Decript(response.body().getEm_r_fr()));

                    MMF_SharePref.setStr(MMF_RegisterAT.this ,MMF_SharePref.LOGIN_SHRPRF , MMF_SharePref.SIP_EMP_NAME , MMF_Decrypt_Encrypt.Decript(response.body().getEm_n_am()));
                    // The token is stored as received, still encrypted; MMF_StatementAT and
                    // MMF_TeligramAT decrypt it and re-encrypt it before sending.
                    MMF_SharePref.setStr(MMF_RegisterAT.this ,MMF_SharePref.LOGIN_SHRPRF , MMF_SharePref.SIP_EMP_TOKEN  , response.body().getEm_t_on());
                    MMF_SharePref.setStr(MMF_RegisterAT.this ,MMF_SharePref.LOGIN_SHRPRF , MMF_SharePref.SIP_EMP_EMAIL , MMF_Decrypt_Encrypt.Decript(response.body().getEm_m_ai()));

                    // Called only after all four preferences are written; the progress dialog is
                    // not stopped on this path.
                    MMF_Ads.getAds(MMF_RegisterAT.this);
                }else{
                    MMF_Ads.StopDialog(dlCircle);
                    Toast.makeText(MMF_RegisterAT.this, "!Opps..."+stMsg, Toast.LENGTH_SHORT).show();
                    // Session data is cleared and the login screen opened only in the signOut
                    // result callback, so the Google account is signed out before MMF_LoginAT
                    // starts.
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                            new ResultCallback<Status>() {
                                @Override
                                public void onResult(@NonNull Status status) {
                                    MMF_SharePref.ClearSession(MMF_RegisterAT.this,MMF_SharePref.LOGIN_SHRPRF);
                                    Intent intent =new Intent(MMF_RegisterAT.this, MMF_LoginAT.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                }
            }

            @Override
            public void onFailure(Call<MMF_Register> call, Throwable t) {
                // A transport failure, such as no route or a timeout, ends here; the user stays on
                // this screen and can tap again.
                MMF_Log.w("Register", t.getMessage());
                MMF_Ads.StopDialog(dlCircle);
                Toast.makeText(MMF_RegisterAT.this, getString(R.string.networkMsg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Accepts any code of six or more characters: "12345" fails with the length toast, while
     * "abc1234" passes, because only the length is checked, not whether the characters are digits.
     */
    public boolean isValid() {
        boolean valid = true;

        String ref= edtRef.getText().toString();


        if (ref.isEmpty()) {
            Toast.makeText(MMF_RegisterAT.this, "Please enter Invite code", Toast.LENGTH_SHORT).show();
            valid = false;
        } else if (ref.length() < 6) {
            Toast.makeText(MMF_RegisterAT.this, "Invite code must be in 6 digit", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        return valid;
    }

}
