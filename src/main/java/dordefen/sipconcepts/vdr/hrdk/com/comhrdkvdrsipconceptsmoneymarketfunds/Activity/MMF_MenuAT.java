/*
 * Shows the hub screen: a banner from the kept ad address, a task button and plain entries to
 * other screens. The task button posts the kept credentials. On success, keepTask writes every
 * total, done count, interval and per-task value into TASK_SHRPRF before leaving, because
 * MMF_CounterAT reads them there. Each way out finishes the menu, so only the screen it opened
 * stays on the back stack.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.List;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_MyJob;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_MyJobA;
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
 * The menu every screen returns to. The task entry first fetches today's task and keeps it in
 * TASK_SHRPRF, where MMF_MyJobAT reads it.
 */
public class MMF_MenuAT extends AppCompatActivity {
    public static Dialog loading=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmf_at_menu);

        // The box is hidden when no banner address has been kept.
        MMF_Ads.localBanner(this,(RelativeLayout)findViewById(R.id.box_banner));
        findViewById(R.id.btnTask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTask();
            }
        });
        setEntry(R.id.btnWallet, MMF_PaytmAT.class);
        setEntry(R.id.btnHistory, MMF_StatementAT.class);
        setEntry(R.id.btnShare, MMF_ShareAT.class);
        setEntry(R.id.btnNoti, MMF_Noti2AT.class);
        setEntry(R.id.btnTele, MMF_TeligramAT.class);
    }

    /**
     * screen is final because the anonymous listener captures it; finishing the menu lets the new
     * screen replace it.
     */
    private void setEntry(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MMF_MenuAT.this, screen));
                finish();
            }
        });
    }

    private void getTask() {
        loading=MMF_Ads.StartDialog(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MMF_Connection.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MMF_Url url = retrofit.create(MMF_Url.class);
        Call<MMF_MyJob> call=url.postTask(MMF_SharePref.getStr(this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_IDTOKEN),
                MMF_Decrypt_Encrypt.Encript_Str_Val(MMF_Decrypt_Encrypt.Decript(MMF_SharePref.getStr(this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_TOKEN))));
        call.enqueue(new Callback<MMF_MyJob>() {
            @Override
            public void onResponse(Call<MMF_MyJob> call, Response<MMF_MyJob> response) {
                MMF_Ads.StopDialog(loading);
                MMF_Log.w("Task",""+response.body());
                // A null body comes with an HTTP error status; the menu stays and nothing is
                // shown.
                if (response.body()==null){
                    return;
                }
                if (response.body().isSuccess()){
                    // keepTask runs before startActivity, so the next screen finds the new values
                    // already kept.
                    keepTask(response.body());
                    startActivity(new Intent(MMF_MenuAT.this, MMF_MyJobAT.class));
                    finish();
                }else{
                    // A refused task shows the server's message and keeps the menu open.
                    Toast.makeText(MMF_MenuAT.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MMF_MyJob> call, Throwable t) {
                // A network failure is only logged; the button can be pressed again.
                MMF_Log.w("Task",t.getMessage());
                MMF_Ads.StopDialog(loading);
            }
        });
    }

    /**
     * Each value arrives as text and must be decimal integer text, since setInt parses it with
     * Integer.parseInt, which throws NumberFormatException otherwise.
     */
    private void keepTask(MMF_MyJob job) {
        setInt(MMF_SharePref.SIP_TOTAL_VIEW, job.getImpression());
        setInt(MMF_SharePref.SIP_SUCCESS_IMP, job.getImpression_count());
        setInt(MMF_SharePref.SIP_TOTAL_CLICK, job.getClick());
        setInt(MMF_SharePref.SIP_SUCCESS_CLICK, job.getClick_count());
        setInt(MMF_SharePref.SIP_TOTAL_INSTALL, job.getInstall());
        setInt(MMF_SharePref.SIP_SUCCESS_INSTALL, job.getInstall_count());
        setInt(MMF_SharePref.SIP_INTERVAL, job.getTotal_interval());
        List<MMF_MyJobA> task=job.getTask();
        // Task i's values go under the prefix keys plus i. With two tasks the keys are
        // SIP_IMP_ARRAY0, SIP_IMP_ARRAY1, SIP_ISCLICK0 and SIP_ISCLICK1, which
        // MMF_CounterAT.addStep reads by the same index.
        for (int i=0;i<task.size();i++){
            setInt(MMF_SharePref.SIP_IMP_ARRAY+i, task.get(i).getImpression());
            MMF_SharePref.setBoolean(this,MMF_SharePref.TASK_SHRPRF,MMF_SharePref.SIP_ISCLICK+i,task.get(i).isClick());
        }
    }

    private void setInt(String key, String value) {
        MMF_SharePref.setInteger(this,MMF_SharePref.TASK_SHRPRF,key,Integer.parseInt(value));
    }
}
