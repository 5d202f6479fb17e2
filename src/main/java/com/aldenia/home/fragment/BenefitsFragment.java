/*
 * Screen of benefit rows whose taps open other screens through ARouter routes. Its views are
 * injected by the ButterKnife binder, and onViewClicked picks the target from the tapped view's
 * id: the points row goes to the integral route and the message row to the message route.
 */
package com.aldenia.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldenia.common.base.BaseFragment;
import com.aldenia.home.R;

public class BenefitsFragment extends BaseFragment {


    /**
     * Fields stay package-private so the generated binder can assign them.
     */
    @BindView(R.id.ll_jifen)
    LinearLayout llJifen;
    @BindView(R.id.xinwen)
    TextView xinwen;
    @BindView(R.id.rl_xinwen)
    RelativeLayout rlXinwen;
    @BindView(R.id.tv_yunying)
    TextView tvYunying;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl_huodong)
    RelativeLayout rlHuodong;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_benefits;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);


    }

    @OnClick({R.id.ll_jifen, R.id.rl_xinwen, R.id.rl_huodong})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_jifen) {
            ARouter.getInstance().build("/me/integral").navigation();
        } else if (id == R.id.rl_xinwen) {
            //消息
            ARouter.getInstance().build("/find/message").navigation();
        } else if (id == R.id.rl_huodong) {
            //活动
        }
    }
}
