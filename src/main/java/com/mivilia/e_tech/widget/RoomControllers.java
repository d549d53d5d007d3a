/*
 * A room panel that fills a scrollable row with one control per device and forwards user actions
 * to a single action listener. Fan devices become toggle buttons tagged with their Device, and
 * other devices become LabeledIcon controllers. The tag is what lets a checked change, and
 * setFanChecked, find the device again. A master toggle in the layout only shows or hides the
 * scrollable row.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.Iconable;
import com.mivilia.e_tech.databinding.WidgetRoomControllersBinding;

import java.util.ArrayList;

public class RoomControllers extends LinearLayout implements LabeledIcon.Listener, LabeledToggleButton.Listener {
    private WidgetRoomControllersBinding binding;
    private Listener listener;

    public RoomControllers(Context context) {
        this(context, null);
    }

    public RoomControllers(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomControllers(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = WidgetRoomControllersBinding.inflate(LayoutInflater.from(context), this, true);
        // Besides showing the row when checked and removing it from layout (GONE) when unchecked,
        // the listener writes the checked state back to the button.
        binding.toggle.setListener((button, checked) -> {
            binding.hScrollView.setVisibility(checked ? VISIBLE : GONE);
            button.setChecked(checked);
        });
    }

    /**
     * Appends views for the given devices to whatever the container already holds. Names are
     * resolved in the language read once at the start of the call.
     */
    public void setDevices(ArrayList<Device> devices) {
        String language = Application.getLanguage();
        LabeledIcon liButton;
        for (Device device : devices) {
            if (device.getDeviceCategory() == Enums.DeviceCategory.FAN) {
                LabeledToggleButton ltb = new LabeledToggleButton(getContext(), getResources().getDrawable(R.drawable.fan_toggle), device.getName(language));
                ltb.setTag(device);
                ltb.setListener(this);
                binding.container.addView(ltb);
            } else {
                liButton = new LabeledIcon(getContext(), device, device.getName(language), LabeledIcon.Style.CONTROLLER);
                liButton.setListener(this);
                binding.container.addView(liButton);
            }
        }
    }

    public void setActionListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onTap(Iconable iconable) {
        if (listener != null) {
            listener.onAction((Device) iconable);
        }
    }

    @Override
    public void onCheckedChanged(LabeledToggleButton labeledToggleButton, boolean checked) {
        Object tag = labeledToggleButton.getTag();
        if (tag instanceof Device) {
            Device device = (Device) tag;
            if (listener != null) {
                listener.onAction(labeledToggleButton, device);
            }
        }
    }

    /**
     * Sets the checked state of every fan toggle whose device id equals deviceId, and an id with
     * no match changes nothing. The cast relies on Device-tagged children being toggles, since
     * setDevices tags only the fan toggles.
     */
    public void setFanChecked(long deviceId, boolean checked) {
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            Object tag = binding.container.getChildAt(i).getTag();
            if (tag instanceof Device) {
                if (((Device) tag).getDeviceInfo().getDeviceId() == deviceId) {
                    ((LabeledToggleButton) binding.container.getChildAt(i)).setChecked(checked);
                }
            }
        }
    }

    /**
     * onAction(Device) carries taps on non-fan controllers, and the two-argument form carries fan
     * toggle changes.
     */
    public interface Listener {
        void onAction(Device device);

        void onAction(LabeledToggleButton ltb, Device device);
    }
}
