package com.mivilia.e_tech.utils;

import android.content.Context;

import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.GroupAddress;
import com.mivilia.e_tech.core.event.GatewayEventMsg;
import com.mivilia.e_tech.core.gateway.GWActionAndStates;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.gateway.GWReceiverData;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;
import com.mivilia.e_tech.core.utils.DataUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Commands to a device of the current house's configuration, found by its id: through the gateway
 * while it is connected, else through the cloud; the state comes back as GatewayEventMsg for the
 * target either way. A device id the configuration lacks does nothing.
 */
public class DeviceCommandUtil {

    /** Switches a light with the group address of the given action (dpt 1). */
    public static void switchLightByDeviceId(Context context, long deviceId, int action, boolean on, String target) {
        Device device = findDevice(context, deviceId);
        if (device == null) return;
        if (TcpClientConnector.getInstance().isConnect()) {
            GWIntentService.sendValue2Device(context, target, DataUtils.findGroupAddressByAction(device, action), on, GWActionAndStates.KnxDptType.KnxDptBoolean);
        } else {
            ETApi.getApi(context).controlLight(on ? Enums.LightAction.TURN_ON : Enums.LightAction.TURN_OFF, deviceId, null)
                    .subscribe(element -> readLightStateByDeviceId(context, deviceId, target), Throwable::printStackTrace);
        }
    }

    /**
     * Reads the light's state: from the gateway while it is connected, else its state addresses from the cloud (as
     * RoomActivity polls them), each handed on as a GatewayEventMsg for the target.
     */
    public static void readLightStateByDeviceId(Context context, long deviceId, String target) {
        Device device = findDevice(context, deviceId);
        if (device == null) return;
        if (TcpClientConnector.getInstance().isConnect()) {
            GWIntentService.getDeviceState(context, target, device);
        } else {
            ETApi.getApi(context).getGroupAddressesByIds(DataUtils.findStatusGAddrIds(device))
                    .subscribe(addrs -> {
                        for (GroupAddress addr : addrs) {
                            GWReceiverData data = new GWReceiverData();
                            data.setGroupAddr(addr.getAddr());
                            data.setValue(addr.getCurrentValue());
                            EventBus.getDefault().post(new GatewayEventMsg(target, data));
                        }
                    }, Throwable::printStackTrace);
        }
    }

    private static Device findDevice(Context context, long deviceId) {
        Configuration config = Configuration.getInstance(context);
        return config == null ? null : config.getDeviceById(deviceId);
    }
}
