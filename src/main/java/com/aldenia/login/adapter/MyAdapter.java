/*
 * Lists map search results (PoiItem) in a RecyclerView and hands a tapped one to an external
 * navigation app. Each bound row shows the item's title and snippet, plus its distance from the
 * origin given to the constructor, in kilometres to one decimal. A row tap copies that item's
 * snippet and coordinates into the shared address fields. goToGaodeMap then checks that
 * com.autonavi.minimap is installed and sends it a VIEW intent with an androidamap navi URI. Each
 * bind also rewrites the address fields, so they hold the data of whichever row was last bound or
 * tapped.
 */
package com.aldenia.login.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.aldenia.common.utils.Distance;
import com.aldenia.common.utils.ToastUtil;
import com.aldenia.login.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> implements View.OnClickListener{
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener = null;
    private Context mContext;
    private ArrayList<PoiItem> arrayList;
    /**
     * Origin for every distance, fixed at construction. Distance.getDistance takes longitude
     * before latitude.
     */
    private double longitude;
    private double latitude;
    /**
     * Shared destination values that both onBindViewHolder and the row tap overwrite, and
     * goToGaodeMap reads.
     */
    private double address_longitude;
    private double address_latitude;
    private String address;


    public MyAdapter(Context mContext, ArrayList<PoiItem> arrayList, double longitude, double latitude) {
        this.mContext = mContext;
        this.arrayList = arrayList;
        this.longitude = longitude;
        this.latitude = latitude;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // arrayList is the caller's own list reference, so the count follows whatever that list
        // holds.
        return arrayList.size();
    }

    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.location_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Makes the adapter the row's listener here; onClick reads the position from the tag set
        // in onBindViewHolder.
        view.setOnClickListener(this);
        viewHolder.name = view.findViewById(R.id.name);
        viewHolder.address = view.findViewById(R.id.address);
        viewHolder.juli = view.findViewById(R.id.juli);
        viewHolder.gps = view.findViewById(R.id.gps);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyAdapter.ViewHolder holder, int position) {
        // Stores the position as an Integer tag so onClick can cast it back.
        holder.itemView.setTag(position);
        holder.name.setText(arrayList.get(position).getTitle());
        holder.address.setText(arrayList.get(position).getSnippet());
        address = arrayList.get(position).getSnippet();
        address_longitude = arrayList.get(position).getLatLonPoint().getLongitude();
        address_latitude = arrayList.get(position).getLatLonPoint().getLatitude();
        DecimalFormat df = new DecimalFormat("0.0");
        // The result is divided by 1000 and formatted with one decimal using DecimalFormat's
        // default HALF_EVEN rounding. For example, 2345 becomes 2.345 and shows as 2.3公里.
        double dis = Distance.getDistance(longitude, latitude, address_longitude, address_latitude);
        holder.juli.setText(df.format(dis / 1000) + "公里");

        // Declared final so the anonymous listener can read the item bound at this position.
        final PoiItem item = arrayList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // navigate to the tapped item, not the last bound one
                address = item.getSnippet();
                address_longitude = item.getLatLonPoint().getLongitude();
                address_latitude = item.getLatLonPoint().getLatitude();

                goToGaodeMap();

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Does nothing until setOnItemClickListener has been called.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView name;
        private TextView address;
        private TextView juli;
        private TextView gps;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * 跳转高德地图APP
     */
    private void goToGaodeMap() {
        // If the app is absent, a toast is shown and the method returns before any intent is
        // built. With the package set, startActivity would find no activity to handle the intent.
        if (!isInstalled("com.autonavi.minimap")) {
            ToastUtil.show(mContext, "请先安装高德地图客户端", 1000);
            return;
        }
        // The URI carries the latitude, longitude and snippet (as dname), with dev and style fixed
        // at 0.
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("amap");
        stringBuffer.append("&lat=")
                .append(address_latitude)
                .append("&lon=").append(address_longitude)
                .append("&dname=").append(address)
                .append("&dev=").append(0)
                .append("&style=").append(0);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        // setPackage limits resolution to that one app, so no chooser appears.
        intent.setPackage("com.autonavi.minimap");
        mContext.startActivity(intent);
    }

    /**
     * 检查手机上是否安装了高德地图
     *
     * @return 是否安装高德地图
     */
    private boolean isInstalled(String packageName) {
        // Compares the name of every installed package with packageName; flag 0 asks for no extra
        // details. A null list returns false.
        List<PackageInfo> pkgList = mContext.getPackageManager().getInstalledPackages(0);
        if (pkgList != null) {
            for (int i = 0; i < pkgList.size(); i++) {
                PackageInfo pi = pkgList.get(i);
                if (pi.packageName.equals(packageName))
                    return true;
            }
        }
        return false;
    }



}
