/*
 * Fetches a list for the user from the server through postTelegram and shows it with
 * MMF_TeligramAdpt, or shows the empty-state text when nothing comes back. The flow matches
 * MMF_StatementAT: onCreate shows a loading dialog, sets up the banner, the mnu_tele title and the
 * back button, then calls getTelegram. The response callback closes the dialog and switches
 * visibility between listData and txtEmpty. Logging goes directly through android.util.Log under
 * the tag "Alert".
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Adapter.MMF_TeligramAdpt;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_Teli;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_TeliA;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_Url;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.R;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_Ads;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_Connection;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_Decrypt_Encrypt;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_SharePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MMF_TeligramAT extends AppCompatActivity {

    private ListView listData;
    private TextView txtEmpty,txtTitle;

    /**
     * Static, so each onCreate overwrites it, and the callbacks stop whichever dialog this field
     * holds at that time.
     */
    public static Dialog loading=null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always reopens MMF_MenuAT rather than returning to whatever screen lies below in
        // the stack.
        Intent intent =new Intent(MMF_TeligramAT.this, MMF_MenuAT.class);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmf_at_list);
        // Shown before any views are bound; every callback path stops it, so it covers only the
        // time the request is in flight.
        loading= MMF_Ads.StartDialog(this);
        RelativeLayout relBanner=(RelativeLayout)findViewById(R.id.box_banner);
        MMF_Ads.localBanner(MMF_TeligramAT.this, relBanner);

        txtEmpty=(TextView)findViewById(R.id.txtEmpty);
        listData=(ListView)findViewById(R.id.listData);

        txtTitle=(TextView)findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.mnu_tele));

        ImageView imgBack=(ImageView)findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(MMF_TeligramAT.this, MMF_MenuAT.class);
                startActivity(intent);
                finish();
            }
        });
        // Runs after the list and empty views are bound, because the response callback changes
        // both of them.
        getTelegram();
    }

    /**
     * Creates a new Retrofit client with Gson conversion against MMF_Connection.BASE_URL on every
     * call and enqueues postTelegram asynchronously.
     */
    private void getTelegram() {
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(MMF_Connection.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();

        MMF_Url url =retrofit.create(MMF_Url.class);

        Call<MMF_Teli> call=url.postTelegram(

                MMF_SharePref.getStr(MMF_TeligramAT.this, MMF_SharePref.LOGIN_SHRPRF, MMF_SharePref.SIP_EMP_IDTOKEN)          ,
                MMF_Decrypt_Encrypt.Encript_Str_Val(MMF_Decrypt_Encrypt.Decript(MMF_SharePref.getStr(MMF_TeligramAT.this, MMF_SharePref.LOGIN_SHRPRF, MMF_SharePref.SIP_EMP_TOKEN)))

        );

        call.enqueue(new Callback<MMF_Teli>() {
            @Override
            public void onResponse(Call<MMF_Teli> call, Response<MMF_Teli> response) {
                MMF_Ads.StopDialog(loading);
                Log.w("Alert", String.valueOf(response.body()));

                // A null body, such as from an HTTP error status, is treated like an unsuccessful
                // reply, so getTelegram is never called on null.
                boolean stSucc=response.body()!=null&&response.body().isSuccess();

                if (stSucc){
                    List<MMF_TeliA> al=response.body().getTelegram();
                    // Both a null list and an empty list fall through to the empty-state text;
                    // only one or more entries builds the adapter.
                    if (al!=null&&al.size()>0){
                        MMF_TeligramAdpt adpt=new MMF_TeligramAdpt(MMF_TeligramAT.this,al);
                        listData.setAdapter(adpt);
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
            public void onFailure(Call<MMF_Teli> call, Throwable t) {
                // On a transport failure the dialog is closed and nothing else changes, so the
                // views keep the visibility set by the layout.
                Log.w("Alert", t.getMessage());
                MMF_Ads.StopDialog(loading);
            }
        });
    }
}
