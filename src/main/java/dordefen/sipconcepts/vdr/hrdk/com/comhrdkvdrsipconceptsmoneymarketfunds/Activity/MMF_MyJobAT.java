package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.R;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_Ads;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_SharePref;

public class MMF_MyJobAT extends AppCompatActivity {
    private TextView texTotImp;
    private TextView texSucImp;
    private TextView texTotClk;
    private TextView texSucClk;
    private TextView texTotIns;
    private TextView texSucIns;
    private TextView text_note;
    private RelativeLayout btnStart;
    private TextView txtTitle;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MMF_MenuAT.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmf_at_myjob);

        int totalView= MMF_SharePref.getInteger(this,MMF_SharePref.TASK_SHRPRF,MMF_SharePref.SIP_TOTAL_VIEW);
        int totalClick= MMF_SharePref.getInteger(this,MMF_SharePref.TASK_SHRPRF,MMF_SharePref.SIP_TOTAL_CLICK);
        int totalInstall= MMF_SharePref.getInteger(this,MMF_SharePref.TASK_SHRPRF,MMF_SharePref.SIP_TOTAL_INSTALL);
        int successView= MMF_SharePref.getInteger(this,MMF_SharePref.TASK_SHRPRF,MMF_SharePref.SIP_SUCCESS_IMP);
        int successClick= MMF_SharePref.getInteger(this,MMF_SharePref.TASK_SHRPRF,MMF_SharePref.SIP_SUCCESS_CLICK);
        int successInstall= MMF_SharePref.getInteger(this,MMF_SharePref.TASK_SHRPRF,MMF_SharePref.SIP_SUCCESS_INSTALL);
        final int totalAll=totalView+totalClick+totalInstall;
        final int successAll=successView+successClick+successInstall;
        final int successClickInstall=successClick+successInstall;
        final int totalClickInstall=totalClick+totalInstall;

        texTotImp = (TextView) findViewById(R.id.texTotImp);
        texSucImp = (TextView) findViewById(R.id.texSucImp);
        texTotClk = (TextView) findViewById(R.id.texTotClk);
        texSucClk = (TextView) findViewById(R.id.texSucClk);
        texTotIns = (TextView) findViewById(R.id.texTotIns);
        texSucIns = (TextView) findViewById(R.id.texSucIns);
        text_note = (TextView) findViewById(R.id.text_note);
        txtTitle = (TextView) findViewById(R.id.txtTitle);

        txtTitle.setText(getString(R.string.mnu_task));
        ImageView backbtn=(ImageView)findViewById(R.id.imgBack);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MMF_MyJobAT.this, MMF_MenuAT.class);
                startActivity(intent);
                finish();
            }
        });

        MMF_Ads.localBanner(this,(RelativeLayout)findViewById(R.id.box_banner));
        btnStart=(RelativeLayout)findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (totalAll==successAll){
                    Toast.makeText(MMF_MyJobAT.this, "Task is completed", Toast.LENGTH_SHORT).show();
                }else if (successClickInstall==totalClickInstall){
                    MMF_Ads.ShowInterLocal(MMF_MyJobAT.this,MMF_CounterAT.class);

                }else {
                    int valInClick=MMF_SharePref.getInteger(MMF_MyJobAT.this,MMF_SharePref.TASK_SHRPRF,MMF_SharePref.SIP_IMP_ARRAY+successClickInstall);
                    if (successAll==valInClick-1){
                        MMF_Ads.clickInter(MMF_MyJobAT.this,MMF_CounterAT.class);
                    } else {
                        MMF_Ads.ShowInterLocal(MMF_MyJobAT.this,MMF_CounterAT.class);
                    }
                }


            }
        });
        if (totalAll==successAll){
            text_note.setVisibility(View.GONE);
        }else if (successClickInstall==totalClickInstall){
            text_note.setVisibility(View.GONE);
        }
        else {
            int valInClick=MMF_SharePref.getInteger(MMF_MyJobAT.this,MMF_SharePref.TASK_SHRPRF,MMF_SharePref.SIP_IMP_ARRAY+successClickInstall);
            boolean isTaskForClick=MMF_SharePref.getBoolean(MMF_MyJobAT.this,MMF_SharePref.TASK_SHRPRF,MMF_SharePref.SIP_ISCLICK+successClickInstall);
            if (successAll==valInClick-1){
                text_note.setVisibility(View.VISIBLE);
                if (isTaskForClick){
                    text_note.setText(getString(R.string.clickMsg));

                }else {
                    text_note.setText(getString(R.string.installMsg));
                }
            }else {
                text_note.setVisibility(View.GONE);
            }
        }

        texTotImp.setText(""+totalView);
        texSucImp.setText(""+successView);
        texTotClk.setText(""+totalClick);
        texSucClk.setText(""+successClick);
        texTotIns.setText(""+totalInstall);
        texSucIns.setText(""+successInstall);



    }


}
