package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Adapter.MMF_NotifiAdpt;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_Noti;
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

public class MMF_Noti1AT extends AppCompatActivity {
    private Button btnStart;
    public static Dialog loading=null;
    private ListView listNoti;
    private TextView txtEmpty;
    private boolean bck_again=false;

    @Override
    public void onBackPressed() {

        if (bck_again){
            super.onBackPressed();

        } else {
            bck_again=true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bck_again=false;
                }
            }, 2000);
        }
    }

    private void getNotiAlert(){
        loading=MMF_Ads.StartDialog(this);
        Retrofit retrofit =new Retrofit.Builder()
                .baseUrl(MMF_Connection.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MMF_Url apiServices = retrofit.create(MMF_Url.class);

        Call<MMF_Noti> call = apiServices.postALert(MMF_SharePref.getStr(this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_IDTOKEN),MMF_Decrypt_Encrypt.Encript_Str_Val(MMF_Decrypt_Encrypt.Decript(MMF_SharePref.getStr(this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_TOKEN))));
        call.enqueue(new Callback<MMF_Noti>() {
            @Override
            public void onFailure(Call<MMF_Noti> call, Throwable t) {

                MMF_Log.w("Alert",t.getMessage());
                MMF_Ads.StopDialog(loading);
            }

            @Override
            public void onResponse(Call<MMF_Noti> call, Response<MMF_Noti> response) {
                MMF_Ads.StopDialog(loading);
               MMF_Log.w("Alert",String.valueOf(response.body()));
               boolean success=response.body()!=null&&response.body().isSuccess();
                if (success) {
                    List notifications=response.body().getNotifications();
                    if (notifications!=null&&notifications.size()>0){
                        MMF_NotifiAdpt adpt=new MMF_NotifiAdpt(MMF_Noti1AT.this,notifications);
                        listNoti.setAdapter(adpt);
                        txtEmpty.setVisibility(View.GONE);
                        listNoti.setVisibility(View.VISIBLE);
                    }else {

                        txtEmpty.setVisibility(View.VISIBLE);
                        listNoti.setVisibility(View.GONE);
                    }
                } else {
                    txtEmpty.setVisibility(View.VISIBLE);
                    listNoti.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmf_at_noti);
        txtEmpty=(TextView)findViewById(R.id.txtEmpty);
        listNoti=(ListView)findViewById(R.id.listNoti);
        btnStart=(Button)findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MMF_Noti1AT.this, MMF_MenuAT.class);
                startActivity(intent);
                finish();
            }
        });


        MMF_Ads.localBanner(this,(RelativeLayout)findViewById(R.id.box_banner));
        getNotiAlert();
    }

}
