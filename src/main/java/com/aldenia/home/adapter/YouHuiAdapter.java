/*
 * Supplies rows for an AdapterView from the item_youhui layout, reusing inflated rows through a
 * ViewHolder kept in the view's tag that caches its four text views.
 */
package com.aldenia.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldenia.home.R;
import com.aldenia.home.bean.YouHuiBean;

import java.util.List;

public class YouHuiAdapter extends BaseAdapter {

    private List<YouHuiBean> youHuiBeans;
    private Context context;


    public YouHuiAdapter(List<YouHuiBean> youHuiBeans, Context context) {
        this.youHuiBeans = youHuiBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is fixed at 4 and does not depend on the list passed in.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available. The row is inflated once and its holder
        // is stored as the tag, so reused rows skip the findViewById lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_youhui, null);
            viewHolder.textView1 = view.findViewById(R.id.tv1);
            viewHolder.textView2 = view.findViewById(R.id.tv2);
            viewHolder.textView3 = view.findViewById(R.id.tv3);
            viewHolder.textView4 = view.findViewById(R.id.tv4);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        return view;
    }

    class ViewHolder {
        TextView textView1, textView2, textView3, textView4;
    }
}
