/*
 * Lets the user request a payout of their earned balance to a 10-digit wallet number. onCreate
 * reads the two stored login tokens, shows a loading dialog and calls getAmountPaytm, whose reply
 * sets balance and minAmount and shows the balance. The request button runs isValid against those
 * values, and if it passes sendRedeemInfo posts the number, the amount, today's date and a fixed
 * package-style string, each encoded with Encript_Str_Val. A successful request clears both inputs
 * and reloads the balance, and that reload's callback closes the dialog the request opened. The
 * dialog and both input fields are static, so all instances share them.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_ImpA;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_Paytm;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_Statement;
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

public class MMF_PaytmAT extends AppCompatActivity {
    /**
     * balance and minAmount hold decoded strings from the last successful balance reply; idToken
     * and uToken are read once in onCreate and reused by both requests.
     */
    private String minAmount,balance,idToken,uToken;
    /**
     * Opened in onCreate and again in sendRedeemInfo, each time overwriting this field; the
     * callback that ends the current chain of requests closes it.
     */
    public static Dialog dialog=null;
    TextView balanceText,titleText;
    public static EditText edtAmt,edtNo;
    RelativeLayout requestButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmf_at_paytm);

        idToken= MMF_SharePref.getStr(MMF_PaytmAT.this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_IDTOKEN);
        uToken= MMF_SharePref.getStr(MMF_PaytmAT.this,MMF_SharePref.LOGIN_SHRPRF,MMF_SharePref.SIP_EMP_TOKEN);

        // This dialog stays open until the first getAmountPaytm callback closes it.
        dialog=MMF_Ads.StartDialog(MMF_PaytmAT.this);
        edtAmt=(EditText)findViewById(R.id.edtAmt);
        edtNo=(EditText)findViewById(R.id.edtNo);
        requestButton=(RelativeLayout)findViewById(R.id.btnReq);
        balanceText=(TextView)findViewById(R.id.texBal);

        titleText=(TextView)findViewById(R.id.txtTitle);
        titleText.setText(getString(R.string.mnu_wallet));
        ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MMF_PaytmAT.this, MMF_MenuAT.class);
                startActivity(intent);
                finish();
            }
        });

        requestButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                if (isValid()){
                    sendRedeemInfo();
                }
            }
        });

        // balance and minAmount stay null until this request succeeds; isValid
        // refuses every amount until then.
        getAmountPaytm();
        RelativeLayout box_banner = (RelativeLayout) findViewById(R.id.box_banner);
        MMF_Ads.localBanner(MMF_PaytmAT.this,box_banner);
    }

    /**
     * Posts both tokens to the history endpoint; as in sendRedeemInfo, the second token is decoded
     * and re-encoded before sending.
     */
    private void getAmountPaytm() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MMF_Connection.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MMF_Url url = retrofit.create(MMF_Url.class);
        Call<MMF_Statement> call=url.postHistory(idToken,
                MMF_Decrypt_Encrypt.Encript_Str_Val(MMF_Decrypt_Encrypt.Decript(uToken)));

        call.enqueue(new Callback<MMF_Statement>() {
            @Override
            public void onResponse(Call<MMF_Statement> call, Response<MMF_Statement> response) {
                // Closed on every reply, including error statuses where body() is null.
                MMF_Ads.StopDialog(dialog);
                MMF_Log.w("History",""+response.body());
                if (response.body()!=null&&response.body().isSuccess()){
                    // Each amount in the reply arrives encoded and is decoded with Decript before
                    // use; only balance and minAmount are kept in fields.
                    minAmount=MMF_Decrypt_Encrypt.Decript(response.body().getMin_amount());
                    MMF_ImpA income=response.body().getIncome();
                    balance=MMF_Decrypt_Encrypt.Decript(income.getAvailable_balance());
                    String pending_amount=MMF_Decrypt_Encrypt.Decript(income.getPending_amount());
                    String click_amt=MMF_Decrypt_Encrypt.Decript(income.getClick_amount());
                    String reffer_amt=MMF_Decrypt_Encrypt.Decript(income.getReferral_amount());
                    String impression_amt=MMF_Decrypt_Encrypt.Decript(income.getImpression_amount());
                    String install_amt=MMF_Decrypt_Encrypt.Decript(income.getInstall_amount());
                    String recharge=MMF_Decrypt_Encrypt.Decript(income.getRecharge());

                    Double totalincome=Double.parseDouble(click_amt)+Double.parseDouble(impression_amt)+Double.parseDouble(install_amt);

                    // DecimalFormat "##.##" keeps at most two decimals and drops trailing zeros,
                    // so "12.50" shows as 12.5, "7.00" as 7, and 3.456 rounds to 3.46.
                    balanceText.setText(String.format(getString(R.string.moneyLogo),new DecimalFormat("##.##").format(Double.parseDouble(balance))));


                }else{
                    // balance and minAmount are left as they were, so after a first failed load
                    // both remain null.
                    Toast.makeText(MMF_PaytmAT.this,"Opps Something Went wrong!",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MMF_Statement> call, Throwable t) {
                // Only the dialog is closed; no message is shown and the balance text is
                // unchanged.
                MMF_Log.w("History",t.getMessage());
                MMF_Ads.StopDialog(dialog);
            }
        });
    }

    private void sendRedeemInfo() {
        // Replaces the shared dialog field, so the success path's reload closes this new dialog.
        dialog=MMF_Ads.StartDialog(MMF_PaytmAT.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MMF_Connection.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MMF_Url url = retrofit.create(MMF_Url.class);
        // Arguments go in order: both tokens, then the typed number, the typed amount, today's
        // date from getTodayDate and a fixed string, with the last four each encoded with
        // Encript_Str_Val.
        Call<MMF_Paytm> call=url.postRequest(idToken,MMF_Decrypt_Encrypt.Encript_Str_Val(MMF_Decrypt_Encrypt.Decript(uToken)),
                MMF_Decrypt_Encrypt.Encript_Str_Val(edtNo.getText().toString()),
                MMF_Decrypt_Encrypt.Encript_Str_Val(edtAmt.getText().toString()),
                MMF_Decrypt_Encrypt.Encript_Str_Val(MMF_Connection.getTodayDate()),
                MMF_Decrypt_Encrypt.Encript_Str_Val("com.hrdk.vdr.sipconcepts.dordefen")
        );

        call.enqueue(new Callback<MMF_Paytm>() {
            @Override
            public void onResponse(Call<MMF_Paytm> call, Response<MMF_Paytm> response) {
                MMF_Log.w("Request",""+response.body());
                // With no body the dialog is closed and nothing is shown to the user.
                if (response.body()==null){
                    MMF_Ads.StopDialog(dialog);
                    return;
                }
                boolean success=response.body().isSuccess();
                String message=response.body().getMessage();
                // The dialog stays open on success, because getAmountPaytm reuses the shared field
                // and its callback closes it after the balance reloads.
                if (success){
                    Toast.makeText(MMF_PaytmAT.this,message,Toast.LENGTH_SHORT).show();
                    edtNo.setText("");
                    edtAmt.setText("");
                    getAmountPaytm();
                }else{
                    MMF_Ads.StopDialog(dialog);
                    Toast.makeText(MMF_PaytmAT.this,message,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MMF_Paytm> call, Throwable t) {
                MMF_Log.w("Request",t.getMessage());
                MMF_Ads.StopDialog(dialog);
            }
        });
    }

    /**
     * Runs the checks in order and stops at the first failure, showing one toast: number present,
     * number exactly 10 characters, amount present, amount non-zero, balance enough, amount equal
     * to minAmount. For example, number "9876543210", amount "50", balance "49.5" and minimum "50"
     * pass every check.
     */
    public boolean isValid(){
        boolean valid=true;
        String redeemAmt=edtAmt.getText().toString();
        String redeemNo=edtNo.getText().toString();
        // Stays 0 when the field is empty; that case is caught first by the empty-amount check.
        int tmpAmt=0;
        if (!redeemAmt.isEmpty()&&!redeemAmt.equals(null)){
            tmpAmt=Integer.parseInt(redeemAmt);
        }

        if (redeemNo.isEmpty()){
            valid=false;
            Toast.makeText(MMF_PaytmAT.this,"Input paytm Number",Toast.LENGTH_SHORT).show();
        }

        if (valid){
            // length() counts characters, so any 10-character entry passes this check.
            if (redeemNo.length()!=10){
                valid=false;
                Toast.makeText(MMF_PaytmAT.this,"Input a valid paytm Number",Toast.LENGTH_SHORT).show();
            }
        }

        if (valid){
            if (redeemAmt.isEmpty()){
                valid=false;
                Toast.makeText(MMF_PaytmAT.this,"Input a Amount",Toast.LENGTH_SHORT).show();
            }
        }

        if (valid){
            if (tmpAmt==0){
                valid=false;
                Toast.makeText(MMF_PaytmAT.this,"Input a valid Amount",Toast.LENGTH_SHORT).show();
            }
        }


        if (valid){
            // The balance is rounded to the nearest whole number before comparing. For example,
            // 49.5 becomes 50, so a request of 50 passes. A balance that never loaded counts as 0.
            long roundedBalance=balance==null?0:Math.round(Double.parseDouble(balance));
            if (roundedBalance<tmpAmt){
                Toast.makeText(MMF_PaytmAT.this,"You don't have enough credit balance",Toast.LENGTH_SHORT).show();
                valid=false;
            }
        }

        if (valid){
            // The amount must equal minAmount, not merely reach it: with a minimum of "50.0", 50
            // passes but both 40 and 60 are refused.
            if (tmpAmt!=Double.parseDouble(minAmount)){
                valid=false;
                Toast.makeText(MMF_PaytmAT.this,getString(R.string.minReqAmt,String.valueOf(minAmount)),Toast.LENGTH_SHORT).show();

            }
        }

        return valid;
    }

    @Override
    public void onBackPressed() {
        // As on the notifications screen, back always leads to the menu screen, and finish()
        // removes this screen.
        super.onBackPressed();
        Intent intent=new Intent(MMF_PaytmAT.this, MMF_MenuAT.class);
        startActivity(intent);
        finish();
    }
}
