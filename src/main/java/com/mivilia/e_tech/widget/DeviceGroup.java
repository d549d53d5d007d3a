/*
 * Groups a room's devices under one toggle header for editing a scene, with one SceneActionItem
 * per device. The scene constructor pairs each device with its existing scene entry, or a default
 * one. The header toggle shows or hides the device list and pushes its checked state to every
 * item. getSceneItems collects the entries back, stamped with the room id and the header's state.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.Scene;
import com.mivilia.e_tech.databinding.WidgetDeviceGroupBinding;

import java.util.ArrayList;

public class DeviceGroup extends LinearLayout {
    private WidgetDeviceGroupBinding binding;
    private boolean isControlled;
    private Device[] mDevices;
    private ArrayList<SceneActionItem> sceneActionItems = new ArrayList<>();
    private Long roomId, houseId;

    public DeviceGroup(Context context) {
        this(context, null);
    }

    public DeviceGroup(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DeviceGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = WidgetDeviceGroupBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public DeviceGroup(Context context, String groupName, ArrayList<Device> devices, Scene.Item[] sceneItems) {
        this(context);
        binding.groupName.setTitle(groupName);
        // Checking the header expands the device list, tints the header, and marks every item as
        // controlled. Unchecking does the reverse.
        binding.groupName.setOnCheckedListener((buttonView, isChecked) -> {
            binding.devices.setVisibility(isChecked ? VISIBLE : GONE);
            binding.groupName.setBackgroundColor(isChecked ? getResources().getColor(R.color.bgItemSetting) : Color.WHITE);
            isControlled = isChecked;
            for (SceneActionItem sceneActionItem : sceneActionItems) {
                sceneActionItem.setControlled(isChecked);
            }
        });

        isControlled = false;
        mDevices = devices.toArray(new Device[devices.size()]);
        for (Device dev : devices) {
            long devId = dev.getDeviceInfo().getDeviceId();
            Scene.Item sceneItem = null;
            if(sceneItems != null) {
                // Entries are matched by device id and only the first match is used. If any
                // matched entry is controlled, the header starts checked.
                for (Scene.Item item : sceneItems) {
                    if (item.getDeviceId() == devId) {
                        sceneItem = item;
                        if (!isControlled && item.isControlled()) {
                            isControlled = true;
                        }
                        break;
                    }
                }
            }

            // A device with no saved entry gets a fresh one carrying only its id. Devices whose
            // category passes checkTemperature also get a default temperature of 24.
            if (sceneItem == null) {
                sceneItem = new Scene.Item();
                sceneItem.setDeviceId(devId);
                if (Enums.DeviceCategory.checkTemperature(dev.getDeviceCategory())) {
                    Scene.Item.Config cfg = new Scene.Item.Config();
                    cfg.setTemperature(24);
                    sceneItem.setConfig(cfg);
                }
            }

            SceneActionItem sceneActionItem = new SceneActionItem(context, sceneItem, dev, isControlled);
            sceneActionItems.add(sceneActionItem);
            binding.devices.addItemView(sceneActionItem);

            binding.devices.setOnItemCheckedListener(new ItemViewManager.OnItemCheckedListener() {
                @Override
                public void itemChecked(int pos, boolean isChecked) {
                    // Item checks are ignored while the group is not controlled. Otherwise, only a
                    // device of type LIGHT_SW has its on/off state set from the check.
                    if(!isControlled)return;
                    SceneActionItem sceneActionItem = (SceneActionItem) binding.devices.getView(pos);
                    long deviceId = sceneActionItem.getSceneItem().getDeviceId();
                    for (Device dev : mDevices) {
                        if (dev.getDeviceInfo().getDeviceId() == deviceId) {
                            if (dev.getDeviceType() == Enums.DeviceType.LIGHT_SW) {
                                sceneActionItem.setLightOnOff(isChecked);
                            }
                        }
                    }
                }
            });
        }
        binding.groupName.setToggleChecked(isControlled);
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    /**
     * The controlled flag on every returned entry is overwritten with the header toggle's current
     * state. The room id is filled in only where the entry has none.
     */
    public ArrayList<Scene.Item> getSceneItems(){
        boolean selected = binding.groupName.getToggleChecked();

        ArrayList<Scene.Item> items = new ArrayList<>();
        for(SceneActionItem sceneActionItem : sceneActionItems){
            Scene.Item item = sceneActionItem.getSceneItem();
            if(item.getRoomId() == null)item.setRoomId(roomId);
            item.setControlled(selected);
            items.add(item);
        }
        return items;
    }
}
