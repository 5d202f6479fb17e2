// Stand-in for the city picker library (com.lljjcoder, served by no registry): a dialog with a
// header (cancel, title, confirm) over three side-by-side lists: provinces, the picked province's
// cities, the picked city's districts, read from the data in CityData. A tap on an entry picks it
// (and resets the lists to its right); confirm answers the three picks to the
// OnCityItemClickListener, cancel (or back) answers onCancel.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This stub shows its picker as a bottom Dialog with tappable lists, whereas the library uses
 * scrolling wheels. Here a pick is made by tapping an item rather than by scrolling a wheel until
 * it stops on one.
 */
public class CityPickerView {

    private static final int ITEM_DP = 40;
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private static List<ProvinceBean> allProvinces;

    private Context context;
    private CityConfig config;
    private OnCityItemClickListener listener;

    private List<ProvinceBean> provinces;
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;
    private LinearLayout provinceColumn;
    private LinearLayout cityColumn;
    private LinearLayout districtColumn;

    /** Needed before showCityPicker: the Activity the dialog shows over. */
    public void init(Context context) {
        // Unlike the library, whose init also preloads its city data, this stub only stores the
        // context; the data is parsed on the first showCityPicker call instead.
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (context == null) {
            throw new IllegalStateException("CityPickerView.init(context) must be called before showCityPicker()");
        }
        CityConfig cfg = config != null ? config : new CityConfig.Builder().build();
        provinces = provinces(cfg.isShowGAT());
        selectDefaults(cfg);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(cfg.getTitleBackgroundColor());
        TextView cancel = headerText(cfg.getCancelText(), cfg.getCancelTextColor(), cfg.getCancelTextSize());
        TextView title = headerText(cfg.getTitle(), cfg.getTitleTextColor(), cfg.getTitleTextSize());
        title.setGravity(Gravity.CENTER);
        TextView confirm = headerText(cfg.getConfirmText(), cfg.getConfirmTextColor(), cfg.getConfirmTextSize());
        header.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        header.addView(title, new LinearLayout.LayoutParams(0, dp(44), 1f));
        header.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(header);

        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        final int lineColor = cfg.getLineColor();
        provinceColumn = column(lists, "province");
        cityColumn = column(lists, "city");
        districtColumn = column(lists, "district");
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dp(ITEM_DP * Math.max(3, cfg.getVisibleItems()))));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    ProvinceBean p = provinceIndex < provinces.size() ? provinces.get(provinceIndex) : null;
                    CityBean c = p != null && cityIndex < p.getCityList().size() ? p.getCityList().get(cityIndex) : null;
                    DistrictBean d = c != null && districtIndex < c.getCityList().size()
                            ? c.getCityList().get(districtIndex) : null;
                    listener.onSelected(p, c, d);
                }
            }
        });

        refresh(lineColor);
        dialog.setContentView(root);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            if (cfg.isShowBackground()) {
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    /** Fills the three lists from the current picks. */
    private void refresh(final int lineColor) {
        List<String> provinceNames = new ArrayList<>();
        for (ProvinceBean p : provinces) {
            provinceNames.add(p.getName());
        }
        List<String> cityNames = new ArrayList<>();
        List<String> districtNames = new ArrayList<>();
        if (provinceIndex < provinces.size()) {
            List<CityBean> cities = provinces.get(provinceIndex).getCityList();
            for (CityBean c : cities) {
                cityNames.add(c.getName());
            }
            if (cityIndex < cities.size()) {
                for (DistrictBean d : cities.get(cityIndex).getCityList()) {
                    districtNames.add(d.getName());
                }
            }
        }
        fill(provinceColumn, provinceNames, provinceIndex, lineColor, new Pick() {
            @Override
            public void pick(int index) {
                provinceIndex = index;
                cityIndex = 0;
                districtIndex = 0;
                refresh(lineColor);
            }
        });
        fill(cityColumn, cityNames, cityIndex, lineColor, new Pick() {
            @Override
            public void pick(int index) {
                cityIndex = index;
                districtIndex = 0;
                refresh(lineColor);
            }
        });
        fill(districtColumn, districtNames, districtIndex, lineColor, new Pick() {
            @Override
            public void pick(int index) {
                districtIndex = index;
                refresh(lineColor);
            }
        });
    }

    private interface Pick {
        void pick(int index);
    }

    private void fill(LinearLayout column, List<String> names, int selected, int lineColor, final Pick pick) {
        column.removeAllViews();
        for (int i = 0; i < names.size(); i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(names.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(15);
            item.setSelected(i == selected);
            item.setTextColor(i == selected ? lineColor : TEXT_COLOR);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick.pick(index);
                }
            });
            column.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(ITEM_DP)));
        }
        final ScrollView scroll = (ScrollView) column.getParent();
        final int top = dp(ITEM_DP) * selected;
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.scrollTo(0, top);
            }
        });
    }

    /** A scrolling column, tagged "province", "city" or "district" (findViewWithTag). */
    private LinearLayout column(LinearLayout parent, String tag) {
        ScrollView scroll = new ScrollView(context);
        scroll.setTag(tag);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(scroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return column;
    }

    private TextView headerText(String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    /** Starts on the config's province, city and district where the data has them. */
    private void selectDefaults(CityConfig cfg) {
        provinceIndex = 0;
        cityIndex = 0;
        districtIndex = 0;
        for (int p = 0; p < provinces.size(); p++) {
            if (!provinces.get(p).getName().equals(cfg.getDefaultProvinceName())) {
                continue;
            }
            provinceIndex = p;
            List<CityBean> cities = provinces.get(p).getCityList();
            for (int c = 0; c < cities.size(); c++) {
                if (!cities.get(c).getName().equals(cfg.getDefaultCityName())) {
                    continue;
                }
                cityIndex = c;
                List<DistrictBean> districts = cities.get(c).getCityList();
                for (int d = 0; d < districts.size(); d++) {
                    if (districts.get(d).getName().equals(cfg.getDefaultDistrict())) {
                        districtIndex = d;
                    }
                }
            }
        }
    }

    /**
     * Parses CityData.JSON once per process and caches it under this class's lock. Only the few
     * provinces in CityData are ever offered, not the library's full nationwide data set.
     */
    private static synchronized List<ProvinceBean> provinces(boolean showGat) {
        if (allProvinces == null) {
            List<ProvinceBean> parsed = new Gson().fromJson(CityData.JSON,
                    new TypeToken<List<ProvinceBean>>() { }.getType());
            allProvinces = Collections.unmodifiableList(parsed);
        }
        List<ProvinceBean> result = new ArrayList<>();
        List<String> gat = Arrays.asList(CityData.GAT_IDS);
        for (ProvinceBean p : allProvinces) {
            if (showGat || !gat.contains(p.getId())) {
                result.add(p);
            }
        }
        return result;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
