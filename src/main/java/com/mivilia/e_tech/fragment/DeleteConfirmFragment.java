/*
 * Shows an untitled delete confirmation dialog. Its answer goes to an optional Listener: onDelete
 * for the delete button, onCancel for the cancel button. The dialog dismisses itself after either
 * one. The listener lives only in a field set through setListener, not in the arguments bundle.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.databinding.FragmentDeleteConfirmBinding;

public class DeleteConfirmFragment extends DialogFragment {

    private FragmentDeleteConfirmBinding binding;

    private Listener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title style is paired with the app's Layer theme, so the dialog has no title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Layer);

        getArguments();
    }

    public static DeleteConfirmFragment newInstance() {
        DeleteConfirmFragment fragment = new DeleteConfirmFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        binding = FragmentDeleteConfirmBinding.inflate(inflater);

        binding.btnDelete.setOnClickListener(v -> delete());
        binding.btnCancel.setOnClickListener(v -> cancel());

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The listener is called before dismissing. With no listener set, the button just closes the
     * dialog.
     */
    private void delete() {
        if (mListener != null) {
            mListener.onDelete();
        }
        dismiss();
    }

    private void cancel() {
        if (mListener != null) {
            mListener.onCancel();
        }
        dismiss();
    }

    /**
     * The callbacks a host implements to learn which button closed the dialog.
     */
    public interface Listener {
        void onCancel();

        void onDelete();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
