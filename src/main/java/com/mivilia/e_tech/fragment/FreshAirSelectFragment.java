/*
 * Shows a no-title dialog that lists devices as tappable labeled icons and reports the tapped one
 * to a listener. newInstance stores the devices as JSON in the arguments. onCreate turns that JSON
 * back into this fragment's own array, and onCreateView sorts the array by position index and adds
 * one icon per device. Taps on the background, on the flow layout or on the close button dismiss
 * the dialog. A FreshAirClose event on the default EventBus also dismisses it, at any time between
 * onCreate and onDestroy.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.Iconable;
import com.mivilia.e_tech.databinding.FragmentFreshAirSelectBinding;
import com.mivilia.e_tech.event.FreshAirClose;
import com.mivilia.e_tech.widget.LabeledIcon;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreshAirSelectFragment extends DialogFragment implements LabeledIcon.Listener {

    /**
     * Argument key for the JSON form of the device array, written by newInstance and read back in
     * onCreate.
     */
    private static final String DEVICES = "extra_devices";

    private FragmentFreshAirSelectBinding binding;
    private Device[] devices;
    /**
     * Set only through setListener and not kept in the arguments, so a fragment the system
     * recreates has no listener and ignores taps until one is set again.
     */
    private Listener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Layer);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String deviceJson = bundle.getString(DEVICES);
            // Gson builds new Device objects here, so the icon-id change in onCreateView affects
            // this copy and not the caller's array.
            devices = new Gson().fromJson(deviceJson, Device[].class);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static FreshAirSelectFragment newInstance(Device[] devices) {
        FreshAirSelectFragment dialog = new FreshAirSelectFragment();
        Bundle bundle = new Bundle();
        String deviceJson = new Gson().toJson(devices);
        bundle.putString(DEVICES, deviceJson);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFreshAirSelectBinding.inflate(inflater);
        binding.container.setOnClickListener(this::close);
        binding.flowlayout.setOnClickListener(this::close);
        binding.close.setOnClickListener(this::close);

        String language = Application.getLanguage();

        // Arrays.asList is backed by the array, so this sorts devices in place, in ascending
        // position index. For example, indices 3 and 1 give 3 - 1 = 2, so the second device moves
        // first. A device that lacks info or a position compares equal to every other device.
        // devices is only set from the arguments, so this path relies on newInstance having been
        // used.
        Collections.sort(Arrays.asList(devices), new Comparator<Device>() {
            @Override
            public int compare(Device o1, Device o2) {
                if (o1.getDeviceInfo() == null || o1.getDeviceInfo().getPosition() == null || o2.getDeviceInfo() == null || o2.getDeviceInfo().getPosition() == null)
                    return 0;
                return o1.getDeviceInfo().getPosition().getIndex() - o2.getDeviceInfo().getPosition().getIndex();
            }
        });


        for (Device device : devices) {
            // Fresh-air devices get the fresh-air control icon before their icon view is built,
            // which assumes such devices carry non-null device info.
            if (device.getDeviceCategory() == Enums.DeviceCategory.FRESH_AIR) {
                device.getDeviceInfo().setIconId(Enums.Control.FRESH_AIR.getIconId());
            }
            LabeledIcon icon = new LabeledIcon(getContext(), device, device.getName(language), LabeledIcon.Style.AUTOMATION);
            icon.setListener(this);
            binding.flowlayout.addView(icon);
        }

        return binding.getRoot();
    }

    private void close(View v) {
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshAirClose(FreshAirClose event) {
        dismiss();
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    @Override
    public void onTap(Iconable tappedItem) {
        if (mListener != null) {
            // The cast assumes the tapped item is the Device its icon was built with in
            // onCreateView.
            mListener.onSelect((Device) tappedItem);
        }
    }

    public interface Listener {
        void onSelect(Device device);
    }
}
