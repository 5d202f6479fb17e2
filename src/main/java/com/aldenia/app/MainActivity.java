package com.aldenia.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.aldenia.common.base.BaseActivity;
import com.aldenia.find.fragment.FindFragment;
import com.aldenia.home.fragment.HomeFragment;
import com.aldenia.me.fragment.MeFragment;
import com.aldenia.welfare.fragment.WelfareFragment;

/**
 * The launcher ("/main/main"): the four tabs Home, Find, Welfare and Me over one container. Each
 * tab's fragment is made the first time the tab is chosen and kept, hidden, while another shows.
 */
public class MainActivity extends BaseActivity {

    private final int[] tabIds = {R.id.tab_home, R.id.tab_find, R.id.tab_welfare, R.id.tab_me};
    private final Fragment[] pages = new Fragment[tabIds.length];
    private int current = -1;

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        for (int i = 0; i < tabIds.length; i++) {
            final int index = i;
            findViewById(tabIds[i]).setOnClickListener(v -> select(index));
        }
        select(0);
    }

    @Override
    protected void initData() {
    }

    private Fragment newPage(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new FindFragment();
            case 2:
                return new WelfareFragment();
            default:
                return new MeFragment();
        }
    }

    /** Shows the tab at index and marks it selected in the tab bar. */
    void select(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages[current]);
        }
        if (pages[index] == null) {
            pages[index] = newPage(index);
            transaction.add(R.id.main_container, pages[index]);
        } else {
            transaction.show(pages[index]);
        }
        transaction.commit();
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
        current = index;
    }
}
