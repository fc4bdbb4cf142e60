/*
 * Renders transaction history rows in the mmf_statement layout from MMF_StatementA records. The
 * date, mobile, amount and status each pass through MMF_Decrypt_Encrypt.Decript before display.
 * The date then goes through Date_Formate_Get, the amount gets a rupee sign prefix, and the status
 * code becomes a label and color taken from the activity's resources. Rows are recycled through a
 * ViewHolder stored in the view tag, so every field is written again on each bind.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_StatementA;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.R;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_Decrypt_Encrypt;

public class MMF_StatementAdpt extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<MMF_StatementA> statementList;

    public MMF_StatementAdpt(Activity activity, List<MMF_StatementA> statementList) {
        this.activity = activity;
        this.statementList = statementList;
        this.inflater = LayoutInflater.from(activity);
    }

    public int getCount() {
        return this.statementList.size();
    }

    public Object getItem(int i) {
        return this.statementList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * Fills one row; when a recycled view is passed in, the holder is read from its tag and each
     * field below overwrites what the previous item left.
     */
    @SuppressLint({"ResourceAsColor"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.mmf_statement, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MMF_StatementA statementA = this.statementList.get(i);
        // Decript runs first and its result is handed to Date_Formate_Get, so the formatter sees
        // the value Decript returns, not the stored field.
        viewHolder.date.setText(MMF_Decrypt_Encrypt.Date_Formate_Get(MMF_Decrypt_Encrypt.Decript(statementA.getDate())));
        viewHolder.mobile.setText(MMF_Decrypt_Encrypt.Decript(statementA.getMobile()));
        // Only the "₹ " prefix is added; the amount text is shown exactly as Decript returns it,
        // with no number formatting.
        viewHolder.amount.setText("₹ " + MMF_Decrypt_Encrypt.Decript(statementA.getAmount()));
        // Status codes map S to Success, N to Pending and P to Failed. The comparison ignores
        // case. Each branch sets both the text and its matching color; any other code clears the text.
        String statusCode = MMF_Decrypt_Encrypt.Decript(statementA.getTransaction_status());
        if (statusCode.equalsIgnoreCase("S")) {
            viewHolder.status.setText("Success");
            viewHolder.status.setTextColor(this.activity.getResources().getColor(R.color.his_suc));
        } else if (statusCode.equalsIgnoreCase("N")) {
            viewHolder.status.setText("Pending");
            viewHolder.status.setTextColor(this.activity.getResources().getColor(R.color.his_pen));
        } else if (statusCode.equalsIgnoreCase("P")) {
            viewHolder.status.setText("Failed");
            viewHolder.status.setTextColor(this.activity.getResources().getColor(R.color.his_fai));
        } else {
            // The text color is not reset here, so a recycled row keeps whatever color its
            // previous status set while its text is blanked.
            viewHolder.status.setText("");
        }
        return view;
    }

    /**
     * Holds the four TextViews of one statement row, looked up once when the row is inflated.
     */
    private class ViewHolder {
        TextView amount;
        TextView date;
        TextView mobile;
        TextView status;

        public ViewHolder(View view) {
            this.mobile = (TextView) view.findViewById(R.id.txtMobile);
            this.date = (TextView) view.findViewById(R.id.txtDate);
            this.status = (TextView) view.findViewById(R.id.txtstatus);
            this.amount = (TextView) view.findViewById(R.id.txtAmt);
        }
    }
}
