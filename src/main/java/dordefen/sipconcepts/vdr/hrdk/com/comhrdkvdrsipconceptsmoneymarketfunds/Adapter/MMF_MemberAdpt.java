/*
 * Binds a list of MMF_MemberA records to rows of the mmf_member layout for an AdapterView. The
 * list passed in is held by reference, so getCount and getView read its current contents. getView
 * reuses a recycled row when it is given one, finding that row's TextViews through a ViewHolder
 * stored as its tag. Each row shows a one-based serial number plus the user name and mobile, both
 * after they pass through MMF_Decrypt_Encrypt.Decript.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Model.MMF_MemberA;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.R;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_Decrypt_Encrypt;

public class MMF_MemberAdpt extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<MMF_MemberA> memberList;

    public MMF_MemberAdpt(Activity activity, List<MMF_MemberA> memberList) {
        this.activity = activity;
        this.memberList = memberList;
        this.inflater = LayoutInflater.from(activity);
    }

    public int getCount() {
        return this.memberList.size();
    }

    public Object getItem(int i) {
        return this.memberList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * Only a freshly inflated row gets a new ViewHolder. A recycled row must carry the holder set
     * as its tag when it was first inflated, or the cast in the else branch fails.
     */
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.mmf_member, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MMF_MemberA member = this.memberList.get(i);
        // The int sum i + 1 is evaluated before the string concatenation, so position 4 shows "5",
        // not "41". The number comes from the list position, not from any id in the record.
        viewHolder.memberId.setText(i + 1 + "");
        viewHolder.memberName.setText(MMF_Decrypt_Encrypt.Decript(member.getUser_name()));
        viewHolder.memberMobile.setText(MMF_Decrypt_Encrypt.Decript(member.getMobile()));
        return convertView;
    }

    /**
     * Caches the three TextViews of one row so findViewById runs once per inflated view rather
     * than on every bind.
     */
    private class ViewHolder {
        TextView memberId;
        TextView memberMobile;
        TextView memberName;

        public ViewHolder(View view) {
            this.memberId = (TextView) view.findViewById(R.id.txtMemId);
            this.memberName = (TextView) view.findViewById(R.id.txtMemName);
            this.memberMobile = (TextView) view.findViewById(R.id.txtMemMobile);
        }
    }
}
