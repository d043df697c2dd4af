/*
 * Shows a list of BNames in item_listview rows through a plain BaseAdapter. It writes the EN, TA
 * and AR names, the meaning and a gender icon; it reads no favorites and offers no filtering or
 * sections.
 */
package in.mimenex.islamicbabyname.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.mimenex.islamicbabyname.R;
import in.mimenex.islamicbabyname.model.BNames;

import java.util.List;

public class ListBNamesAdapter_old extends BaseAdapter {

    private Context mContext;
    private List<BNames> bNamesList;

    public ListBNamesAdapter_old(Context context, List<BNames> names) {
        this.mContext = context;
        this.bNamesList = names;
    }

    @Override
    public int getCount() {
        return bNamesList.size();
    }

    @Override
    public Object getItem(int position) {
        // The element comes back typed as Object, so callers cast it to BNames.
        return bNamesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return bNamesList.get(position).getName_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so every call inflates a new row and looks up its views again.
        View v = View.inflate(mContext, R.layout.item_listview, null);
        TextView tvENName = (TextView) v.findViewById(R.id.tv_en_name);
        TextView tvARName = (TextView) v.findViewById(R.id.tv_ar_name);
        TextView tvTAName = (TextView) v.findViewById(R.id.tv_ta_name);
        TextView tvNMeaning = (TextView) v.findViewById(R.id.tv_nmeaning);
        ImageView imgGen = (ImageView) v.findViewById(R.id.img_gen);
        ImageView imgFav = (ImageView) v.findViewById(R.id.favicn);

        // Only the exact value "Boy" shows the boy icon; any other gender shows the girl icon.
        if(bNamesList.get(position).getGender().equals("Boy"))
        imgGen.setImageResource(R.drawable.baby_boy);
        else
        imgGen.setImageResource(R.drawable.baby_girl);
        tvENName.setText(bNamesList.get(position).getEN_Name());
        tvTAName.setText(bNamesList.get(position).getTA_Name());
        tvARName.setText(bNamesList.get(position).getAR_Name());
        tvNMeaning.setText(bNamesList.get(position).getNMeaning());
        // The heart is always grey and tagged "add", whether or not the name is a favorite.
        imgFav.setImageResource(R.drawable.hrt_grey);
        imgFav.setTag("add");
        return v;
    }

    private class ViewHolder {
        TextView tvENName, tvTAName, tvARName, tvNMeaning;
        ImageView imgGen,favoriteImg,imgFav;
    }
}
