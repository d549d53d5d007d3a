/*
 * Shows an untitled dialog that lays out a set of devices as tappable icons and passes the tapped
 * Device to a Listener before dismissing. The devices travel as a Gson JSON string in the
 * arguments and are decoded in onCreate. Most devices get one icon each, labelled with their own
 * name. Devices with id 0, lights and general switches are each collapsed into one fixed-label
 * icon at the end, and TVs are left out. Tapping the background, the layout or the close button
 * dismisses without a selection.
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
import com.mivilia.e_tech.widget.LabeledIcon;
import com.nex3z.flowlayout.FlowLayout;

public class DeviceSelectFragment extends DialogFragment
    implements LabeledIcon.Listener {

    /**
     * This argument key holds the JSON array built in newInstance.
     */
    private static final String DEVICES = "extra_devices";

    private FlowLayout flowLayout;

    private Device[] devices;
    /**
     * These three fields hold one representative per grouped category. A later match overwrites an
     * earlier one, so only the last device of each kind is kept.
     */
    private Device light;
    private Device generalSwitch;
    private Device vent;

    private Listener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Layer);

        Bundle args = getArguments();
        if (args != null) {
            String devicesJson = args.getString(DEVICES);
            // The devices are rebuilt from JSON, so they are new objects rather than the instances
            // the caller passed in.
            devices = new Gson().fromJson(devicesJson, Device[].class);
        }
    }

    public static DeviceSelectFragment newInstance(Device[] devices) {
        DeviceSelectFragment fragment = new DeviceSelectFragment();
        Bundle args = new Bundle();
        args.putString(DEVICES, new Gson().toJson(devices));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater
            .inflate(R.layout.fragment_device_select, container, false);

        // Taps on the flow layout itself, the outer container and the close view all dismiss
        // without calling the listener.
        flowLayout = view.findViewById(R.id.flowlayout);
        flowLayout.setOnClickListener(this::close);
        View containerView = view.findViewById(R.id.container);
        containerView.setOnClickListener(this::close);
        View close = view.findViewById(R.id.close);
        close.setOnClickListener(this::close);

        // The language is used only for the names of individually listed devices; the grouped
        // icons use string resources.
        String language = Application.getLanguage();
        for (Device device : devices) {
            // The id check runs before the category checks, so a device with id 0 is treated as
            // the vent whatever its category.
            if (device.getDeviceInfo().getDeviceId() == 0) {
                // For example, with lights A then B in the array, the loop leaves light = B, and
                // only one "lights" icon, for B, is shown.
                vent = device;
            } else if (device.getDeviceCategory() == Enums.DeviceCategory.LIGHT) {
                light = device;
            } else if (device.getDeviceCategory() == Enums.DeviceCategory.GENERAL_SWITCH) {
                generalSwitch = device;
            } else if (device.getDeviceCategory() == Enums.DeviceCategory.TV) {
                // EXCLUDE TV
            } else {
                // The icon id is set on the decoded copy's device info before the icon is built
                // from it.
                if (device.getDeviceCategory() == Enums.DeviceCategory.FRESH_AIR) {
                    // fresh air devices are always shown with a fixed icon id
                    device.getDeviceInfo().setIconId(Enums.Control.FRESH_AIR.getIconId());
                }
                LabeledIcon li = new LabeledIcon(getContext(), device,
                    device.getName(language), LabeledIcon.Style.AUTOMATION);
                li.setListener(this);
                flowLayout.addView(li);
            }
        }

        // The grouped icons come after all the individual ones, in the order lights, vent, others.
        // Each one appears only if a device of that kind was found.
        if (light != null) {
            LabeledIcon li = new LabeledIcon(getContext(), light,
                getString(R.string.lights), LabeledIcon.Style.AUTOMATION);
            li.setListener(this);
            flowLayout.addView(li);
        }

        if (vent != null) {
            LabeledIcon li = new LabeledIcon(getContext(), vent,
                getString(R.string.vent), LabeledIcon.Style.AUTOMATION);
            li.setListener(this);
            flowLayout.addView(li);
        }

        if (generalSwitch != null) {
            LabeledIcon li = new LabeledIcon(getContext(), generalSwitch,
                getString(R.string.others), LabeledIcon.Style.AUTOMATION);
            li.setListener(this);
            flowLayout.addView(li);
        }

        return view;
    }

    private void close(View view) {
        dismiss();
    }

    public void setListener(Listener mListener) {
        this.mListener = mListener;
    }

    /**
     * Every icon in this dialog is built from a Device, so a tap from one of them can be cast back
     * to Device.
     */
    @Override
    public void onTap(Iconable icon) {
        if (mListener != null) {
            mListener.onSelect((Device) icon);
        }
        dismiss();
    }

    public interface Listener {
        void onSelect(Device device);
    }
}
