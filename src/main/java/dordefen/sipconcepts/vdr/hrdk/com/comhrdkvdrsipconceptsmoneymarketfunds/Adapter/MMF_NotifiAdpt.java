/*
 * Fills rows of the mmf_notifi layout from MMF_NotiA items, each with a title, an optional message
 * and an optional link button. getView recycles rows through a ViewHolder kept in the view tag. It
 * hides the message or the button when the matching field is the empty string, and otherwise wires
 * the button to launch an ACTION_VIEW intent for the item's URL from the activity given to the
 * constructor. Titles, messages and URLs are used as stored, without Decript.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_NotiA;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.R;

public class MMF_NotifiAdpt extends BaseAdapter {
    private Activity activity;
    private List<MMF_NotiA> data;
    private LayoutInflater layoutInflater;

    public MMF_NotifiAdpt(Activity activity, List<MMF_NotiA> data) {
        this.activity = activity;
        this.data = data;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    public int getCount() {
        return this.data.size();
    }

    public Object getItem(int i) {
        return this.data.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(final int i, View contentView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (contentView == null) {
            contentView = this.layoutInflater.inflate(R.layout.mmf_notifi, viewGroup, false);
            viewHolder = new ViewHolder(contentView);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }
        viewHolder.texTitle.setText(this.data.get(i).getTitle());
        String message = this.data.get(i).getMessage();
        // The message must be non-null, since equalsIgnoreCase is called on it. Visibility is set
        // in both branches because rows are recycled: a reused row hidden for an earlier empty
        // message has to be shown again for the next item that has one.
        if (message.equalsIgnoreCase("")) {
            viewHolder.texDesc.setVisibility(View.GONE);
        } else {
            viewHolder.texDesc.setVisibility(View.VISIBLE);
            viewHolder.texDesc.setText(message);
        }
        final String url = this.data.get(i).getUrl();
        // An empty URL hides the button, but any listener left from the row's earlier use stays
        // attached; it cannot be pressed while the button is GONE. A non-empty URL replaces the
        // listener, which captures this row's url in the final local, so reusing the row for
        // another position does not change where an earlier listener points.
        if (url.equalsIgnoreCase("")) {
            viewHolder.btnChnl.setVisibility(View.GONE);
        } else {
            viewHolder.btnChnl.setVisibility(View.VISIBLE);
            viewHolder.btnChnl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            });
        }
        return contentView;
    }

    private class ViewHolder {
        private Button btnChnl;
        private TextView texDesc;
        private TextView texTitle;

        public ViewHolder(View view) {
            this.texTitle = (TextView) view.findViewById(R.id.texTitle);
            this.texDesc = (TextView) view.findViewById(R.id.texDesc);
            this.btnChnl = (Button) view.findViewById(R.id.btnChnl);
        }
    }
}
