/*
 * Shows the terms-of-service layout as a titled fragment and turns on back navigation once its
 * view exists; newInstance passes no arguments.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.v4.app.Fragment;
import android.view.View;

import com.mivilia.e_tech.R;

public class TosFragment extends BaseFragment {

    public static Fragment newInstance() {
        TosFragment fragment = new TosFragment();
        return fragment;

    }

    @Override
    protected void afterCreateView(View view) {
        setTitle(R.string.tos);
        enableNavBack(true);
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.activity_tos;
    }
}
