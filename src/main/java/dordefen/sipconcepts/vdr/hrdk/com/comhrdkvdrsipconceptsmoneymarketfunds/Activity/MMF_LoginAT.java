package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_Login;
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

public class MMF_LoginAT extends AppCompatActivity implements
        GoogleApiClient.OnConnectionFailedListener{
    private RelativeLayout loginbtn;
    private GoogleApiClient gglApi;
    private int RC_SIGN_IN=100;
    private String idToken;
    public Dialog dialog=null;
    private static final int PERMISSION_REQUEST_CODE = 200;

    private void PermissionAllowed(){
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(gglApi);
        if (opr.isDone()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
            MMF_Log.d("Login", "Got Login");
            GoogleSignInResult result = opr.get();
            getSigninReport(result);
        } else {
            // Otherwise this asynchronous branch will attempt to sign in the user silently.
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    MMF_Log.w("Login","Not Login");
                    getSigninReport(googleSignInResult);

                }
            });
        }


        loginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MMF_Connection.checkInternetConnection(MMF_LoginAT.this)) {

                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(gglApi);
                    startActivityForResult(signInIntent, RC_SIGN_IN);
                    dialog=MMF_Ads.StartDialog(MMF_LoginAT.this);
                } else {
                    Toast.makeText(MMF_LoginAT.this, getString(R.string.networkMsg), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void PermissionRequest(){
        ActivityCompat.requestPermissions(MMF_LoginAT.this,
                new String[]{Manifest.permission.READ_PHONE_STATE},
                PERMISSION_REQUEST_CODE);
    }

    private boolean checkPermission(){
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        if (result == PackageManager.PERMISSION_GRANTED){

            return true;

        } else {

            return false;

        }
    }
    private void getSigninReport(GoogleSignInResult result){
        MMF_Log.d("Login", "getSigninReport:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            idToken=acct.getIdToken();
            MMF_SharePref.setStr(this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_IDTOKEN,idToken);
            MMF_SharePref.setStr(this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_NAME,acct.getDisplayName());
            MMF_SharePref.setStr(this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_EMAIL,acct.getEmail());
            if (acct.getPhotoUrl()!=null){
                MMF_SharePref.setStr(this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_PROFILE,acct.getPhotoUrl().toString());
            } else{
                MMF_SharePref.setStr(this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_PROFILE,"NA");
            }
            sendLoginInfo(acct.getEmail());

        } else {
            MMF_Ads.StopDialog(dialog);
        }

    }
    private void sendLoginInfo(String email){

        Retrofit retrofit =new Retrofit.Builder()
                .baseUrl(MMF_Connection.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MMF_Url apiServices = retrofit.create(MMF_Url.class);

        Call<MMF_Login> call = apiServices.postLogin(MMF_SharePref.getStr(this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_IDTOKEN),MMF_Decrypt_Encrypt.Encript_Str_Val(email),MMF_Decrypt_Encrypt.Encript_Str_Val(MMF_Decrypt_Encrypt.getIMEI(this)));
        call.enqueue(new Callback<MMF_Login>() {
            @Override
            public void onFailure(Call<MMF_Login> call, Throwable t) {

                MMF_Log.w("Login",t.getMessage());
                MMF_Ads.StopDialog(dialog);
            }

            @Override
            public void onResponse(Call<MMF_Login> call, Response<MMF_Login> response) {
                MMF_Log.w("Login",String.valueOf(response.body()));
                if (response.body()==null){
                    MMF_Ads.StopDialog(dialog);
                    return;
                }
                int success=response.body().getSuccess();
                String message=response.body().getMessage();
                if (success==101) {

                    Toast.makeText(MMF_LoginAT.this, message, Toast.LENGTH_SHORT).show();
                    MMF_SharePref.setStr(MMF_LoginAT.this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_REFER,MMF_Decrypt_Encrypt.Decript(response.body().getEm_r_fr()));
                    MMF_SharePref.setStr(MMF_LoginAT.this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_NAME,MMF_Decrypt_Encrypt.Decript(response.body().getEm_n_am()));
                    MMF_SharePref.setStr(MMF_LoginAT.this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_TOKEN,response.body().getEm_t_on());
                    MMF_SharePref.setStr(MMF_LoginAT.this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_EMAIL,MMF_Decrypt_Encrypt.Decript(response.body().getEm_m_ai()));
                    MMF_Ads.getAds(MMF_LoginAT.this);

                } else if (success==201){
                    MMF_Ads.StopDialog(dialog);
                    Toast.makeText(MMF_LoginAT.this, message, Toast.LENGTH_SHORT).show();
                }
                else {
                    MMF_Ads.StopDialog(dialog);
                    Intent intent=new Intent(MMF_LoginAT.this, MMF_RegisterAT.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(MMF_LoginAT.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            getSigninReport(result);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        MMF_Log.d("Login", "onConnectionFailed:" + connectionResult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmf_at_login);

        loginbtn=(RelativeLayout)findViewById(R.id.loginbtn);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog=MMF_Ads.StartDialog(this);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.idToken))
                .requestEmail()
                .build();
        gglApi = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        if (checkPermission())
        {
            PermissionAllowed();
        }
        else {
            PermissionRequest();
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                 if (grantResults.length > 0) {

                     boolean phoneStateGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                     if (phoneStateGranted) {
                        MMF_Log.w("Permission", "Permission Granted, Now you can access Read State Permission Data.");
                        PermissionAllowed();

                    } else {
                        MMF_Log.e("Permission", "Permission Denied, You cannot access Read State Permission Data.");
                        MMF_Ads.StopDialog(dialog);
                        loginbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PermissionRequest();
                            }
                        });
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                                showMessageOKCancel("You need to allow access to the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                                                            PERMISSION_REQUEST_CODE);
                                                }

                                            }
                                        });
                                return;
                            }
                        }
                    }
                }


                break;
        }
    }

}
