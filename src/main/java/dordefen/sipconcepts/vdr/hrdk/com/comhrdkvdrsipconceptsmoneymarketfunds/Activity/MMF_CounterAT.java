/*
 * Runs one countdown step and ends on the job list in every case. onCreate starts a timer of the
 * kept interval, and onFinish calls sendClick. Only a successful answer to that call leads to
 * addStep, which bumps exactly one counter in TASK_SHRPRF. Back press, answer and network failure
 * all go through openMyJob, so the screen never outlives its step.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_Click;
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

/**
 * One task step: counts down the task's interval, reports the step, and on success counts it as
 * done, then returns to MMF_MyJobAT.
 */
public class MMF_CounterAT extends AppCompatActivity {
    private TextView txtCounter;
    /**
     * Kept so onBackPressed can cancel it; otherwise onFinish would still fire after leaving and
     * send a click.
     */
    private CountDownTimer timer;
    public static Dialog loading=null;

    @Override
    public void onBackPressed() {
        timer.cancel();
        openMyJob();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmf_at_counter);
        txtCounter=(TextView)findViewById(R.id.txtCounter);

        // Seconds. getInteger returns 0 when no task was kept, and a zero-length CountDownTimer
        // finishes at once, so the click is then sent without waiting.
        int interval=MMF_SharePref.getInteger(this,MMF_SharePref.TASK_SHRPRF,MMF_SharePref.SIP_INTERVAL);
        timer=new CountDownTimer(interval*1000L,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, because ticks land a little under each whole second: 9,990 ms left
                // gives (9990+999)/1000 = 10, not 9.
                txtCounter.setText(String.valueOf((millisUntilFinished+999)/1000));
            }

            @Override
            public void onFinish() {
                txtCounter.setText("0");
                sendClick();
            }
        }.start();
    }

    private void sendClick() {
        loading=MMF_Ads.StartDialog(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MMF_Connection.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MMF_Url url = retrofit.create(MMF_Url.class);
        // id_token is sent as kept. The kept token is deciphered and ciphered again before
        // sending; if it can't be deciphered, Decript yields empty text and that is what gets
        // ciphered.
        Call<MMF_Click> call=url.postClick(MMF_SharePref.getStr(this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_IDTOKEN),
                MMF_Decrypt_Encrypt.Encript_Str_Val(MMF_Decrypt_Encrypt.Decript(MMF_SharePref.getStr(this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_TOKEN))));
        call.enqueue(new Callback<MMF_Click>() {
            @Override
            public void onResponse(Call<MMF_Click> call, Response<MMF_Click> response) {
                MMF_Ads.StopDialog(loading);
                MMF_Log.w("Click",""+response.body());
                // A null body comes with an HTTP error status. Only an explicit success counts the
                // step, but the screen returns to the job list either way.
                if (response.body()!=null&&response.body().isSuccess()){
                    addStep();
                }
                openMyJob();
            }

            @Override
            public void onFailure(Call<MMF_Click> call, Throwable t) {
                MMF_Log.w("Click",t.getMessage());
                MMF_Ads.StopDialog(loading);
                openMyJob();
            }
        });
    }

    /**
     * The step is task k (k = clicks and installs done) when one is left and the steps done reach
     * that task's impression value minus one; otherwise it is an impression.
     */
    private void addStep() {
        // Trace with two tasks, SIP_IMP_ARRAY0 = 3 and SIP_IMP_ARRAY1 = 6, and all counts at 0. At
        // done 0 and 1 the steps are impressions, at done 2 task 0 counts (as a click if
        // SIP_ISCLICK0), at 3 and 4 impressions, and at 5 task 1. After that k = 2, so every step
        // is an impression.
        int done=getCount(MMF_SharePref.SIP_SUCCESS_IMP)+getCount(MMF_SharePref.SIP_SUCCESS_CLICK)+getCount(MMF_SharePref.SIP_SUCCESS_INSTALL);
        int k=getCount(MMF_SharePref.SIP_SUCCESS_CLICK)+getCount(MMF_SharePref.SIP_SUCCESS_INSTALL);
        String key=MMF_SharePref.SIP_SUCCESS_IMP;
        // A missing SIP_IMP_ARRAY entry reads 0, so 0 - 1 never equals done and the step stays an
        // impression.
        if (k<getCount(MMF_SharePref.SIP_TOTAL_CLICK)+getCount(MMF_SharePref.SIP_TOTAL_INSTALL) && done==getCount(MMF_SharePref.SIP_IMP_ARRAY+k)-1){
            key=MMF_SharePref.getBoolean(this,MMF_SharePref.TASK_SHRPRF,MMF_SharePref.SIP_ISCLICK+k) ? MMF_SharePref.SIP_SUCCESS_CLICK : MMF_SharePref.SIP_SUCCESS_INSTALL;
        }
        MMF_SharePref.setInteger(this,MMF_SharePref.TASK_SHRPRF,key,getCount(key)+1);
    }

    private int getCount(String key) {
        return MMF_SharePref.getInteger(this,MMF_SharePref.TASK_SHRPRF,key);
    }

    private void openMyJob() {
        startActivity(new Intent(this, MMF_MyJobAT.class));
        finish();
    }
}
