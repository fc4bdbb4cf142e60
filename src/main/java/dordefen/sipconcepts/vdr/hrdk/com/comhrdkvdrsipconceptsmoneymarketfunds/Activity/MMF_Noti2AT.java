/*
 * Shows the signed-in user's notifications fetched from the server, or an empty-state text in
 * their place. onCreate binds the views, sets the title, sends the back image to the menu screen,
 * loads a banner into box_banner and then calls getNotiInfo. getNotiInfo shows a loading dialog,
 * builds a Retrofit client and posts the two stored login tokens asynchronously. Its callback
 * closes the dialog, and on a successful reply with a non-empty list it installs an MMF_NotifiAdpt
 * and hides the empty text. Any other reply shows the empty text and hides the list.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class MMF_Noti2AT extends AppCompatActivity {
    private TextView txtEmpty,txtTitle;
    private ListView listData;
    /**
     * Static, so every instance of this screen shares it; each call to getNotiInfo replaces it
     * with the newly shown dialog.
     */
    public static Dialog loading=null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent=new Intent(MMF_Noti2AT.this, MMF_MenuAT.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmf_at_list);

        txtEmpty=(TextView)findViewById(R.id.txtEmpty);
        listData=(ListView)findViewById(R.id.listData);


        txtTitle=(TextView)findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.mnu_notification));
        ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MMF_Noti2AT.this, MMF_MenuAT.class);
                startActivity(intent);
                finish();
            }
        });

        RelativeLayout box_banner = (RelativeLayout) findViewById(R.id.box_banner);
        MMF_Ads.localBanner(MMF_Noti2AT.this,box_banner);

        getNotiInfo();
    }

    /**
     * The id token is sent as stored, while the second token is decoded with Decript and
     * re-encoded with Encript_Str_Val before sending.
     */
    private void getNotiInfo() {

        loading=MMF_Ads.StartDialog(MMF_Noti2AT.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MMF_Connection.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MMF_Url url = retrofit.create(MMF_Url.class);
        Call<MMF_Noti> call=url.postALert(MMF_SharePref.getStr(MMF_Noti2AT.this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_IDTOKEN)
                ,MMF_Decrypt_Encrypt.Encript_Str_Val(MMF_Decrypt_Encrypt.Decript(MMF_SharePref.getStr(MMF_Noti2AT.this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_TOKEN))));

        call.enqueue(new Callback<MMF_Noti>() {
            @Override
            public void onResponse(Call<MMF_Noti> call, Response<MMF_Noti> response) {
                // The dialog is closed before the body is checked, so it goes away on every reply,
                // including error statuses where Retrofit leaves body() null.
                MMF_Ads.StopDialog(loading);
                MMF_Log.w("Alert",""+response.body());
                // A null body and an isSuccess of false both go to the else branch and show the
                // empty text.
                if (response.body()!=null&&response.body().isSuccess()){
                    List notifications=response.body().getNotifications();
                    // A null or empty list is handled the same as a failed reply.
                    if (notifications!=null&&notifications.size()>0){
                        MMF_NotifiAdpt adp=new MMF_NotifiAdpt(MMF_Noti2AT.this,notifications);
                        listData.setAdapter(adp);
                        txtEmpty.setVisibility(View.GONE);
                        listData.setVisibility(View.VISIBLE);
                    }else{
                        txtEmpty.setVisibility(View.VISIBLE);
                        listData.setVisibility(View.GONE);
                    }
                }else{
                    txtEmpty.setVisibility(View.VISIBLE);
                    listData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<MMF_Noti> call, Throwable t) {
                // Only the dialog is closed here; neither view's visibility changes, so they keep
                // whatever the layout set.
                MMF_Log.w("Alert",t.getMessage());
                MMF_Ads.StopDialog(loading);
            }
        });
    }
}
