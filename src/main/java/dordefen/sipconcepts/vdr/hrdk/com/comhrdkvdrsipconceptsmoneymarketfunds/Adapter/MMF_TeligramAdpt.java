/*
 * Lists MMF_TeliA entries in the same mmf_notifi row layout the notification adapter uses: a
 * title, an optional description and a button that is always shown. The title and the link pass
 * through MMF_Decrypt_Encrypt.Decript, while the description is displayed as stored. Each bind
 * attaches a LinkClickListener holding the row's position. On a click, that listener reads the
 * link from telegramList and opens it with an ACTION_VIEW intent from the held activity.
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

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_TeliA;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.R;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_Decrypt_Encrypt;

public class MMF_TeligramAdpt extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<MMF_TeliA> telegramList;

    // Opens the decrypted link of the item at the given position
    class LinkClickListener implements View.OnClickListener {
        /**
         * Only the index is stored, so the item whose link opens is whichever sits at that index
         * in telegramList when the click happens, not when the row was bound.
         */
        private final int position;

        LinkClickListener(int position) {
            this.position = position;
        }

        public void onClick(View view) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MMF_Decrypt_Encrypt.Decript(telegramList.get(this.position).getLink()))));
        }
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

    public MMF_TeligramAdpt(Activity activity, List<MMF_TeliA> telegramList) {
        this.activity = activity;
        this.telegramList = telegramList;
        this.inflater = LayoutInflater.from(activity);
    }

    public int getCount() {
        return this.telegramList.size();
    }

    public Object getItem(int i) {
        return this.telegramList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.mmf_notifi, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.texTitle.setText(MMF_Decrypt_Encrypt.Decript(this.telegramList.get(position).getTitle()));
        String description = this.telegramList.get(position).getDescription();
        // The description must be non-null. An empty one hides the view, and both branches set
        // visibility so that a recycled row is reset.
        if (description.equalsIgnoreCase("")) {
            viewHolder.texDesc.setVisibility(View.GONE);
        } else {
            viewHolder.texDesc.setVisibility(View.VISIBLE);
            viewHolder.texDesc.setText(description);
        }
        // Set to VISIBLE on every bind, and a new LinkClickListener replaces the one left from the
        // row's previous position.
        viewHolder.btnChnl.setVisibility(View.VISIBLE);
        viewHolder.btnChnl.setOnClickListener(new LinkClickListener(position));
        return convertView;
    }
}
