/*
 * Shows a vertical list: getLayoutId hands BaseFragment the order1 layout, and initWidget gives
 * recycler, which Order2Fragment_ViewBinding assigns from the inflated view, an Order_CardAdapter
 * built from the host activity and order_cardBean, a spacing decoration and a LinearLayoutManager.
 */
package com.aldenia.me.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aldenia.common.base.BaseFragment;
import com.aldenia.common.view.SpacesItemDecoration;
import com.aldenia.me.R;
import com.aldenia.me.adapter.Order_CardAdapter;
import com.aldenia.me.bean.Order_CardBean;

public class Order2Fragment extends BaseFragment{
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private Order_CardBean order_cardBean;

    @Override
    protected int getLayoutId() {
        return R.layout.order1;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        Order_CardAdapter adapter=new Order_CardAdapter(getActivity(),order_cardBean);
        recycler.setAdapter(adapter);
        SpacesItemDecoration spacesItemDecoration=new SpacesItemDecoration(20);
        // Decorations accumulate, so running this twice on one RecyclerView would double the gap
        // between items.
        recycler.addItemDecoration(spacesItemDecoration);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}
