/*
 * Base for device control dialogs: it reads a device id from its arguments, looks the device up in
 * the shared Configuration, and places the subclass's content view over a common background.
 * Subclasses set the id with setDeviceId before the fragment is created and supply their layout
 * through getContentView. A dialog_title view and an x close button in that layout are wired up
 * here when present.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.databinding.FragmentControllerWithBgBinding;

/**
 * It contains a default background layout. All subclasses can use {@link #getContentView(LayoutInflater)}
 * to replace the content layout.
 */
public abstract class ControlFragment extends DialogFragment {

    protected static final String EXTRA_DEVICE_ID = "extra_device_id";
    private FragmentControllerWithBgBinding binding;
    protected long deviceId;

    protected Device device;

    private TextView tvDialogTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ControllerDialog);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields 0, and that id is still looked up.
            deviceId = arguments.getLong(EXTRA_DEVICE_ID);

            Configuration config = Configuration.getInstance(getContext());
            if (config == null) {
                // With no configuration the device stays null, and onCreateView leaves the title
                // unset.
                return;
            }

            device = config.getDeviceById(deviceId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentControllerWithBgBinding.inflate(inflater);
        View root = binding.getRoot();
        View containerView = getContentView(inflater);
        // Runs after layout, so the background can take the content's measured height.
        containerView.post(() -> {
            binding.dialogBg.setImageResource(R.drawable.dialog_bg);
            binding.dialogBg.getLayoutParams().height = containerView.getHeight();
        });
        // The content is inflated without a parent, so its width is given here: the dialog's.
        ((RelativeLayout) root).addView(containerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvDialogTitle = containerView.findViewById(R.id.dialog_title);
        if (tvDialogTitle != null) {
            if (device != null) {
                tvDialogTitle.setText(device.getName(Application.getLanguage()));
            }
        }

        View closeButton = containerView.findViewById(R.id.x);
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> dismiss());
        }
        return root;
    }

    protected abstract View getContentView(LayoutInflater inflater);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    protected void setDeviceId(long deviceId) {
        // Replaces any earlier arguments; it must run before onCreate reads them, or the id is not
        // picked up.
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_DEVICE_ID, deviceId);
        setArguments(bundle);
    }
}
