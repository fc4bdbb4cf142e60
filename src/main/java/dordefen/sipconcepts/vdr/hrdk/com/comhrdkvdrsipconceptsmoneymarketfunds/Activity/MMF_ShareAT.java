/*
 * Shows the user's referral code, read from preferences, and lets them share a plain-text
 * invitation containing it through the system chooser. The code is read once in onCreate and
 * captured by the share listener. Both the back key and the back image open MMF_MenuAT and finish
 * this screen.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.R;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_Ads;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_SharePref;

public class MMF_ShareAT extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // MMF_MenuAT is started explicitly so that backing out always lands on the menu, whatever
        // lies below this screen in the stack.
        super.onBackPressed();
        Intent intent =new Intent(MMF_ShareAT.this, MMF_MenuAT.class);
        startActivity(intent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmf_at_share);
        // Written by MMF_RegisterAT after a successful registration; it is declared final so that
        // the click listener below can capture it.
        final String refer=MMF_SharePref.getStr(MMF_ShareAT.this, MMF_SharePref.LOGIN_SHRPRF , MMF_SharePref.SIP_EMP_REFER);

        RelativeLayout relBanner=(RelativeLayout)findViewById(R.id.box_banner);
        // Fills the banner container through MMF_Ads.
        MMF_Ads.localBanner(MMF_ShareAT.this, relBanner);
        TextView txtTitle=(TextView)findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.mnu_share));

        final TextView txtRef = (TextView)findViewById(R.id.txtshrrefe);
        txtRef.setText(refer);

        RelativeLayout btnShare = (RelativeLayout) findViewById(R.id.sharbtn);
        btnShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_SEND with a text/plain type lets any app that accepts text take the
                // message, and the chooser asks the user to pick one every time.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Built at tap time from the app name and the refer code captured in onCreate, so
                // a code changed in preferences while this screen is open is not picked up.
                String shareMessage="Try this "+getResources().getString(R.string.app_name) +" app and get unlimited paytm cash. \n\n\n Join with my refer code :- "+refer+"\n \n App download link : https://play.google.com/store/apps/details?id=com.hrdk.vdr.sipconcepts.dordefen";
                shareIntent.putExtra(Intent.EXTRA_TEXT,shareMessage);
                startActivity(Intent.createChooser(shareIntent,"Share Via"));
            }
        });
        ImageView imgBack=(ImageView)findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(MMF_ShareAT.this, MMF_MenuAT.class);
                startActivity(intent);
                finish();
            }
        });

    }

}
