/*
 * Base for fragments whose layout comes from getLayoutId: onCreateView inflates it, binds
 * ButterKnife fields on the fragment, then calls initWidget with the root.
 */
package com.aldenia.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * fragment基类: inflates getLayoutId(), binds its views and hands the root to initWidget.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so null until the fragment is attached.
     */
    protected Context mContext;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, root);
        initWidget(root);
        return root;
    }

    protected void initWidget(View root) {
    }
}
