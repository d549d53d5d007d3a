/*
 * A title-less dialog whose message depends on one flag given at creation. newInstance stores the
 * flag in the arguments bundle, which the system keeps when it recreates the fragment. After
 * inflating and binding the layout, onCreateView reads the flag back to pick one of two message
 * strings.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.mivilia.e_tech.R;

/**
 * The demo home's welcome, shown by MainActivity in demo mode: over the controls page (controlsPage
 * true) or when the home page is set up (false). Bound by DemoWelcomeFragment_ViewBinding.
 */
public class DemoWelcomeFragment extends DialogFragment {

    /**
     * Key of the boolean argument; newInstance writes it and onCreateView reads it, so both must
     * use this constant.
     */
    private static final String EXTRA_CONTROLS_PAGE = "extra_controls_page";

    /**
     * The views are assigned by ButterKnife.bind in onCreateView and are null until it runs.
     */
    ImageView bg;
    TextView tvTitle;
    TextView tvMessage;

    public static DemoWelcomeFragment newInstance(boolean controlsPage) {
        DemoWelcomeFragment fragment = new DemoWelcomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_CONTROLS_PAGE, controlsPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's title bar, and theme 0 keeps the default theme for
        // that style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_demo_welcome, container, false);
        // Binding must come before the setText calls, which would otherwise hit null views.
        ButterKnife.bind(this, view);
        tvTitle.setText(R.string.demo_welcome_title);
        // requireArguments throws when the fragment was not built through newInstance;
        // newInstance(true) shows demo_welcome_controls and false shows demo_welcome_home.
        tvMessage.setText(requireArguments().getBoolean(EXTRA_CONTROLS_PAGE)
                ? R.string.demo_welcome_controls : R.string.demo_welcome_home);
        return view;
    }

    /**
     * Allowing state loss lets the dialog close even after the activity has saved its state, where
     * a plain dismiss would throw.
     */
    void closeDialog() {
        dismissAllowingStateLoss();
    }
}
