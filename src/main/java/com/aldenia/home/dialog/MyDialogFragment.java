/*
 * Bottom dialog for picking a quantity and a spec tag for one goods item. It parses the "json"
 * argument into a GoodsDetailBean with Gson, then shows the title, price and image. If the item
 * has no tags it shows a fixed default label; otherwise it lists the tags through
 * StandardsAdapter, where tapping a row selects it. The fields count and tag are updated by the
 * stepper and tag listeners and read when confirm is tapped. Confirm dismisses the dialog, reports
 * count and tag to the host activity, then routes with ARouter either to the login page when the
 * stored token is empty or to the order page with the item's details. The host must implement
 * OnDialogListener.
 */
package com.aldenia.home.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.SpacesItemDecoration;
import com.aldenia.home.R;
import com.aldenia.home.adapter.StandardsAdapter;
import com.aldenia.home.bean.GoodsDetailBean;
import com.aldenia.home.bean.StandardsBean;
import com.aldenia.common.widgets.count.SnappingStepper;
import com.aldenia.common.widgets.count.SnappingStepperValueChangeListener;

import java.util.List;
import java.util.Objects;

public class MyDialogFragment extends DialogFragment implements View.OnClickListener {
    private SnappingStepper stepCount;
    private int count;
    private TextView tvGoods, goodsName, goodsPrice;
    private ImageView goodsPic;
    private RecyclerView recycler;
    private Button confirm;
    private TextView moren;
    private OnDialogListener dialogListener;
    private StandardsAdapter standardsAdapter;
    private StandardsBean standardsBean;
    /**
     * This starting value is always replaced in onCreateView, either by the same default text or
     * by the first tag's value.
     */
    private String tag = "默认规格";
    private int flag;
    /**
     * json holds the raw argument string. sp holds the stored token, read as text.
     */
    private String json, sp;


    // 定义接口，用于传递数据到Activity里
    public interface OnDialogListener {
        void onDialogClick(int count, String tag);
    }

    // 在这个函数里同步Activity，方便数据传递
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            dialogListener = (OnDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implementon  OnDialogListener");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The token is read only once, when the view is created, so a login that happens while the
        // dialog is open is not seen by the confirm handler.
        sp = String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "token", ""));

        Bundle arguments = getArguments();

        // The dialog needs a "json" argument. Without it json stays null, Gson returns null for a
        // null string, and the getTags call below throws.
        if (arguments != null) {
            json = arguments.getString("json");
        }

        // The anonymous TypeToken subclass supplies the target type. For this non-generic class it
        // is the same as passing the class itself.
        GoodsDetailBean goodsDetailBean = new Gson().fromJson(json, new TypeToken<GoodsDetailBean>() {
        }.getType());

        // The adapter and the item click handler both use this same list, so a position reported
        // by the adapter indexes straight into it.
        List<GoodsDetailBean.TagsBean> tags = goodsDetailBean.getTags();


        View view = inflater.inflate(R.layout.layout_dialog, container, false);

        stepCount = view.findViewById(R.id.step_count);
        tvGoods = view.findViewById(R.id.tv_goods);
        goodsPic = view.findViewById(R.id.goods_pic);
        goodsName = view.findViewById(R.id.goods_name);
        goodsPrice = view.findViewById(R.id.goods_price);
        confirm = view.findViewById(R.id.confirm);
        recycler = view.findViewById(R.id.recycler);
        moren = view.findViewById(R.id.moren);
        //获取是否存在默认规格
        if (tags.size() == 0) {
            tag = "默认规格";
            moren.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
            moren.setText("默认规格");
        } else {
            moren.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            tag = tags.get(0).getTag();
        }

        goodsName.setText(goodsDetailBean.getTitle());
        goodsPrice.setText("￥" + goodsDetailBean.getSell_price());
        // requireNonNull throws if the fragment has no context. One image is shown while the
        // picture loads and another if loading fails.
        Glide.with(Objects.requireNonNull(getContext()))
                .load(goodsDetailBean.getShow_image_url())
                .centerCrop()
                .placeholder(R.mipmap.shop_bg_red_pac_new)
                .error(R.mipmap.icon_defult)
                .into(goodsPic);

        // The stepper starts at 1 with a minimum of 1, and count mirrors it. Confirming untouched
        // sends 1; stepping up twice makes count 3.
        stepCount.setValue(1);
        stepCount.setMinValue(1);
        count = 1;
        stepCount.setOnValueChangeListener(new SnappingStepperValueChangeListener() {
            @Override
            public void onValueChange(View view, int value) {
                count = value;
            }
        });

        standardsAdapter = new StandardsAdapter(getContext(), tags);
        recycler.setAdapter(standardsAdapter);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(40);
        recycler.addItemDecoration(spacesItemDecoration);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        standardsAdapter.setOnItemClickListener(new StandardsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tag sent on confirm changes first. Then the full notifyDataSetChanged
                // rebinds every row so the adapter can redraw both the old and the new selected
                // positions.
                tag = tags.get(position).getTag();
                standardsAdapter.setThisPosition(position);
                standardsAdapter.notifyDataSetChanged();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed and the host is called with count and tag before the
                // login check, so the host is notified even when navigation goes to the login
                // page.
                dialogDismiss();
                dialogListener.onDialogClick(count, tag);
                // Logged out, the checkout can't be had: to the login, as 立即购买 does.
                if (sp.equals("")) {
                    ARouter.getInstance().build("/account/login").navigation();
                    return;
                }

                // These extra keys and value types are what the order page reads. The price is
                // passed as a string, while the item id and count are passed as ints.
                ARouter.getInstance().build("/shop/order_goods")
                        .withInt("mall_item_id", goodsDetailBean.getId())
                        .withString("mall_item_tag", tag)
                        .withString("goodsprice", String.valueOf(goodsDetailBean.getSell_price()))
                        .withString("img", goodsDetailBean.getShow_image_url())
                        .withString("goodsname", goodsDetailBean.getTitle())
                        .withInt("purchase_count", count)
                        .navigation();

            }
        });


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is transparent with zero decor padding, then placed at the bottom at full
        // width and content height, so the sheet runs edge to edge.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = window.getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    public void dialogDismiss() {
        dismiss();
    }


    @Override
    public void onClick(View v) {
    }


}
