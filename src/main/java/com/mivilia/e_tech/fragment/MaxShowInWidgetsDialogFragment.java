/*
 * Shows a dialog with a background image sized to its content, an OK button that only dismisses
 * it, and a link that dismisses it and then calls an optional Listener. Callers must use
 * setListener to get the link callback; without a listener, the link just closes the dialog.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.databinding.FragmentMaxShowInWidgetsDialogBinding;

public class MaxShowInWidgetsDialogFragment extends DialogFragment {
    public interface Listener {
        void onGotoScenesInWidget();
    }

    private Listener mListener;

    private FragmentMaxShowInWidgetsDialogBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        getArguments();
    }

    public static MaxShowInWidgetsDialogFragment newInstance() {
        MaxShowInWidgetsDialogFragment fragment = new MaxShowInWidgetsDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMaxShowInWidgetsDialogBinding.inflate(inflater);
        // The post runs after layout, so the container already has its measured height. For
        // example, a 600 px container makes the image 600 px tall.
        binding.container.post(new Runnable() {
            @Override
            public void run() {
                binding.bg.setImageResource(R.mipmap.dialog_bg);
                binding.bg.getLayoutParams().height = binding.container.getHeight();
            }
        });
        binding.btnOk.setOnClickListener(v -> onOK());
        binding.linkGotoScenesInWidget.setOnClickListener(v -> onGoto());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected void onOK() {
        dismiss();
    }

    protected void onGoto() {
        // The dialog is dismissed before the listener is called, so the listener runs with the
        // dialog already closing.
        dismiss();
        if (mListener != null) {
            mListener.onGotoScenesInWidget();
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
