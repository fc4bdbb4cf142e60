/*
 * Loads the user's history from the server and shows it in a ListView through MMF_StatementAdpt,
 * or shows the empty-state text when there is nothing to list. onCreate shows a loading dialog,
 * sets up the banner, title and back button, then calls getStatementHistory. That method posts the
 * id token and the re-encrypted session token, and its callback closes the dialog and switches
 * visibility between the list and txtEmpty. It shares the mmf_at_list layout and the same flow
 * with MMF_TeligramAT.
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

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Adapter.MMF_StatementAdpt;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_Statement;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_StatementA;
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

public class MMF_StatementAT extends AppCompatActivity {

    private ListView listData;
    private TextView txtEmpty,txtTitle;

    /**
     * Static, so a newer instance's dialog replaces an older one; both callbacks stop whatever
     * dialog this field holds when they run.
     */
    public static Dialog loading=null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Going back always reopens the menu screen rather than relying on the back stack.
        Intent intent =new Intent(MMF_StatementAT.this, MMF_MenuAT.class);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmf_at_list);
        // Shown before the request is made; both callback paths stop it, so it stays up only while
        // the call is in flight.
        loading= MMF_Ads.StartDialog(this);

        RelativeLayout relBanner=(RelativeLayout)findViewById(R.id.box_banner);
        MMF_Ads.localBanner(MMF_StatementAT.this, relBanner);

        txtEmpty=(TextView)findViewById(R.id.txtEmpty);
        listData=(ListView)findViewById(R.id.listData);

        txtTitle=(TextView)findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.mnu_history));

        ImageView imgBack=(ImageView)findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(MMF_StatementAT.this, MMF_MenuAT.class);
                startActivity(intent);
                finish();
            }
        });
        // Called last, after listData and txtEmpty are bound, because the callback uses both
        // views.
        getStatementHistory();
    }

    /**
     * Builds a new Retrofit client against MMF_Connection.BASE_URL for each call and enqueues
     * postHistory, so the result arrives later on the main thread.
     */
    private void getStatementHistory() {
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(MMF_Connection.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();

        MMF_Url url =retrofit.create(MMF_Url.class);

        Call<MMF_Statement> call=url.postHistory(

                MMF_SharePref.getStr(MMF_StatementAT.this, MMF_SharePref.LOGIN_SHRPRF, MMF_SharePref.SIP_EMP_IDTOKEN)          ,
                MMF_Decrypt_Encrypt.Encript_Str_Val(MMF_Decrypt_Encrypt.Decript(MMF_SharePref.getStr(MMF_StatementAT.this, MMF_SharePref.LOGIN_SHRPRF, MMF_SharePref.SIP_EMP_TOKEN)))

        );

        call.enqueue(new Callback<MMF_Statement>() {
            @Override
            public void onResponse(Call<MMF_Statement> call, Response<MMF_Statement> response) {
                MMF_Ads.StopDialog(loading);
                MMF_Log.w("History", String.valueOf(response.body()));

                // A null body, as with an HTTP error status, counts as failure, which keeps
                // isSuccess from being called on null.
                boolean stSucc=response.body()!=null&&response.body().isSuccess();

                if (stSucc){
                    List<MMF_StatementA> al=response.body().getHistory();
                    // A null or empty history list shows the empty text instead of an empty list;
                    // for example, zero entries hide listData and show txtEmpty.
                    if (al!=null&&al.size()>0){
                        MMF_StatementAdpt adpt=new MMF_StatementAdpt(MMF_StatementAT.this,al);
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
            public void onFailure(Call<MMF_Statement> call, Throwable t) {
                // Only logs and closes the dialog; neither view's visibility is changed, so both
                // keep the state given by the layout.
                MMF_Log.w("History", t.getMessage());
                MMF_Ads.StopDialog(loading);
            }
        });
    }
}
