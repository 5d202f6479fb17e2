/*
 * Offers five order categories, each a text entry that opens a separate order-list screen; this
 * screen loads no data itself. Besides the title bar, whose back icon finishes it, these five
 * entries are its only content.
 */
package com.aldenia.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.view.TitleBar;
import com.aldenia.me.R;
import com.aldenia.me.R2;

public class OtherOrderActivity extends BaseActivity {
    @BindView(R2.id.tv1)
    TextView tv1;
    @BindView(R2.id.tv2)
    TextView tv2;
    @BindView(R2.id.tv3)
    TextView tv3;
    @BindView(R2.id.tv4)
    TextView tv4;
    @BindView(R2.id.tv5)
    TextView tv5;

    @Override
    protected int initLayout() {
        return R.layout.activity_other_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        setColor(OtherOrderActivity.this, getResources().getColor(R.color.orange));
        TitleBar tb = new TitleBar(OtherOrderActivity.this);
        tb.setLeftIco(R.mipmap.white_back)
                .setTitleText("其他订单")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(v -> finish());
    }

    /**
     * Nothing to fetch; each category loads its own orders in the screen it opens.
     */
    @Override
    protected void initData() {

    }


    /**
     * The annotation takes R2 ids, while the body compares against R.id, the ids views carry at
     * run time. Ids outside the five do nothing.
     */
    @OnClick({R2.id.tv1, R2.id.tv2, R2.id.tv3, R2.id.tv4, R2.id.tv5})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv1) {
            startActivity(new Intent(OtherOrderActivity.this,MyOilOrderActivity.class));
        } else if (id == R.id.tv2) {
            startActivity(new Intent(OtherOrderActivity.this,MyOrderActivity.class));//话费直充订单
        } else if (id == R.id.tv3) {
            startActivity(new Intent(OtherOrderActivity.this,EntertainmentOrderActivity.class));
        } else if (id == R.id.tv4) {
            startActivity(new Intent(OtherOrderActivity.this,GiftOrderActivity.class));
        } else if (id == R.id.tv5) {
            startActivity(new Intent(OtherOrderActivity.this,ShopOrderActivity.class));
        }
    }
}
