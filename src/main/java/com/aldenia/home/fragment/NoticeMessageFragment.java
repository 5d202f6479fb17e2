/*
 * Reuses SystemMessageFragment's load-and-show flow and overrides only its three hooks: its own
 * layout, the Constant.bulletin endpoint, and an adapter whose row tap opens WebViewActivity. The
 * inherited initWidget looks up recycler_view and tv_empty, so this layout must hold both ids.
 */
package com.aldenia.home.fragment;

import android.content.Intent;

import com.aldenia.common.api.Constant;
import com.aldenia.home.R;
import com.aldenia.home.activity.WebViewActivity;
import com.aldenia.home.adapter.MessageAdapter;
import com.aldenia.home.bean.MessageBean;

import java.util.List;

/**
 * MessageActivity's "平台公告" tab: the platform's bulletins (message/getBulletin) by title and
 * time; a tap opens WebViewActivity with the bulletin's content.
 */
public class NoticeMessageFragment extends SystemMessageFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_message;
    }

    @Override
    protected String path() {
        return Constant.bulletin;
    }

    @Override
    protected MessageAdapter adapter(List<MessageBean.DataBean> dataBeans) {
        MessageAdapter adapter = new MessageAdapter(mContext, dataBeans, false);
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            // The lambda indexes the same list that was handed to the adapter, so position picks
            // the tapped bulletin; its content goes out under the key content.
            intent.putExtra("content", dataBeans.get(position).getContent());
            startActivity(intent);
        });
        return adapter;
    }
}
