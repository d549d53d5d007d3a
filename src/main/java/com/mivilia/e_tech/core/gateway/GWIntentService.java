/*
 * Turns app requests (gateway login, group address writes, scene playback, state reads and
 * private-mode switches) into Intents that one IntentService worker runs in order against the
 * shared TcpClientConnector singleton. The static starters pack their arguments into extras,
 * either as boxed Boolean, Float or Integer values or as Gson JSON for commands, devices and
 * rooms, and call startService. onHandleIntent then unpacks each intent on the worker thread,
 * points the connector at the intent's target while connected, and dispatches to a handle method.
 * Scene items and saved group address states become GwCmd lists that go out as one batched intent.
 * Login must come first, because most handlers do nothing unless the connector reports a
 * connection.
 */
package com.mivilia.e_tech.core.gateway;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.mivilia.e_tech.core.event.GatewayConnectEventMsg;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.GAddr;
import com.mivilia.e_tech.core.domain.GroupAddressStatus;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.domain.Scene;
import com.mivilia.e_tech.core.utils.DataUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

/**
 * IntentService queues the intents and runs onHandleIntent for one at a time on a single
 * background thread, so every Thread.sleep below also delays all the intents queued behind the
 * current one.
 */
public class GWIntentService extends IntentService {

    /**
     * Fallback credentials. handleActionLogin uses them when startLogin was given a null account
     * or a null password.
     */
    private static final String DEVICE_ACCOUNT = "etech";
    private static final String DEVICE_PASSWORD = "etech";

    /**
     * onHandleIntent matches these action strings in its switch; an intent whose action is not
     * listed there reaches the default branch and is ignored.
     */
    private static final String ACTION_LOGIN = "com.mivilia.e_tech.Service.action.LOGIN";
    private static final String ACTION_SWITCH_LIGHT = "com.mivilia.e_tech.Service.action.LIGHTSWITH";
    private static final String ACTION_SENDVALUE_TO_DEVICE = "com.mivilia.e_tech.Service.action.SENDVALUE";
    private static final String ACTION_SEND_BATCHED_VALUE_TO_DEVICE = "com.mivilia.e_tech.Service.action.SEND_BATCHED_VALUE";
    private static final String ACTION_DISCONNECT = "com.mivilia.e_tech.Service.action.DISCONNECT";
    private static final String ACTION_ISCONNECTED = "com.mivilia.e_tech.Service.action.ISCONNECTED";
    private static final String ACTION_OPEN_PRIVATE_MODE = "com.mivilia.e_tech.Service.action.OPENPRIVATEMODE";
    private static final String ACTION_CLOSE_PRIVATE_MODE = "com.mivilia.e_tech.Service.action.CLOSEPRIVATEMODE";
    private static final String ACTION_CHECK_PRIVATE_MODE = "com.mivilia.e_tech.Service.action.CHECKPRIVATEMODE";
    private static final String ACTION_GET_ROOM_DEVICES_STATE = "com.mivilia.e_tech.Service.action.GET_ROOM_DEVICES_STATE";
    private static final String ACTION_GET_DEVICE_STATE = "com.mivilia.e_tech.Service.action.GET_DEVICE_STATE";
    private static final String ACTION_GET_DEVICES_STATE = "com.mivilia.e_tech.Service.action.GET_DEVICES_STATE";
    private static final String ACTION_GET_ROOM_STATE = "com.mivilia.e_tech.Service.action.GET_ROOM_STATE";

    /**
     * Extra keys. EXTRA_TARGET is read for every action while connected, so a starter that never
     * sets it makes the connector's target null.
     */
    private static final String EXTRA_IPADDR = "com.mivilia.e_tech.Service.extra.ipAddr";
    private static final String EXTRA_ACCOUNT = "com.mivilia.e_tech.Service.extra.account";
    private static final String EXTRA_PASSWORD = "com.mivilia.e_tech.Service.extra.password";
    private static final String EXTRA_GROUPADDR = "com.mivilia.e_tech.Service.extra.groupAddr";
    private static final String EXTRA_LIGHTSWITH = "com.mivilia.e_tech.Service.extra.lightSwitch";
    private static final String EXTRA_VALUE = "com.mivilia.e_tech.Service.extra.value";
    private static final String EXTRA_DATAPOINT = "com.mivilia.e_tech.Service.extra.dataPoint";
    private static final String EXTRA_TARGET = "com.mivilia.e_tech.Service.extra.target";
    private static final String EXTRA_CMDS = "com.mivilia.e_tech.Service.extra.cmds";
    private static final String EXTRA_METER_ADDR = "com.mivilia.e_tech.Service.extra.meterAddr";
    private static final String EXTRA_ROOM = "com.mivilia.e_tech.Service.extra.room";
    private static final String EXTRA_DEVICES = "com.mivilia.e_tech.Service.extra.devices";
    private static final String EXTRA_DEVICE = "com.mivilia.e_tech.Service.extra.device";
    private static final String EXTRA_DELAY = "com.mivilia.e_tech.Service.extra.delay";


    /**
     * IntentService uses the name passed to super to name its worker thread.
     */
    public GWIntentService() {
        super("GWIntentService");
    }

    /**
     * The account and password may be null; handleActionLogin then falls back to the default
     * credentials.
     */
    public static void startLogin(Context context, String ip, String account, String password) {
        Intent intent = new Intent(context, GWIntentService.class);
        intent.setAction(ACTION_LOGIN);
        intent.putExtra(EXTRA_IPADDR, ip);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_PASSWORD, password);
        context.startService(intent);
    }

    /**
     * Writes a boolean to one group address, like sendValue2Device with the boolean datapoint but
     * with no target and no delay; a missing extra is read as false.
     */
    public static void switchLight(Context context, String groupAddr, boolean lightSwitch) {
        Intent intent = new Intent(context, GWIntentService.class);
        intent.setAction(ACTION_SWITCH_LIGHT);
        intent.putExtra(EXTRA_GROUPADDR, groupAddr);
        intent.putExtra(EXTRA_LIGHTSWITH, lightSwitch);
        context.startService(intent);
    }

    /**
     * The listener is added on the caller's thread after the intent is queued, while the write
     * itself runs later on the worker thread.
     */
    public static void sendValue2Device(Context context, String groupAddr, Object data,
                                        int dataPoint, TcpClientConnector.Listener listener) {
        sendValue2Device(context, null, groupAddr, data, dataPoint);
        TcpClientConnector.getInstance().addListener(listener);
    }

    public static void sendValue2Device(Context context, String groupAddr, Object data, int dataPoint) {
        sendValue2Device(context, null, groupAddr, data, dataPoint);
    }

    /** As below, and the worker waits delayMs after the send before it takes the next intent. */
    public static void sendValue2Device(Context context, String groupAddr, Object data, int dataPoint, int delayMs) {
        sendValue2Device(context, null, groupAddr, data, dataPoint, delayMs);
    }

    /**
     * Sends with delay 0, so the worker's Thread.sleep(0) returns at once.
     */
    public static void sendValue2Device(Context context, String target, String groupAddr, Object data, int dataPoint) {
        sendValue2Device(context, target, groupAddr, data, dataPoint, 0);
    }

    /**
     * The type of data must match dataPoint: Boolean for the boolean type, Float for temperature,
     * Integer for anything else. Any other type throws ClassCastException on the caller's thread,
     * and null data throws NullPointerException when it is unboxed.
     */
    private static void sendValue2Device(Context context, String target, String groupAddr, Object data, int dataPoint, int delayMs) {
        Intent intent = new Intent(context, GWIntentService.class);
        // Only stored here; onHandleIntent sleeps for this many milliseconds after the write.
        intent.putExtra(EXTRA_DELAY, delayMs);
        intent.setAction(ACTION_SENDVALUE_TO_DEVICE);
        intent.putExtra(EXTRA_GROUPADDR, groupAddr);
        intent.putExtra(EXTRA_DATAPOINT, dataPoint);
        intent.putExtra(EXTRA_TARGET, target);
        switch (dataPoint) {
            case GWActionAndStates.KnxDptType.KnxDptBoolean: {
                intent.putExtra(EXTRA_VALUE, ((Boolean)data).booleanValue());
                break;
            }
            case GWActionAndStates.KnxDptType.KnxDptTemperature: {
                intent.putExtra(EXTRA_VALUE, ((Float) data).floatValue());
                break;
            }
            default: {
                intent.putExtra(EXTRA_VALUE, ((Integer) data).intValue());
            }
        }
        context.startService(intent);
    }

    /**
     * Builds every command on the caller's thread from the device list in Configuration, then
     * sends them all as one batched intent, even when the list is empty. Items whose device id is
     * not found are dropped. A dimmable light gives one brightness command, AC gives four, floor
     * heat gives two, and any other device type gives one on/off command.
     */
    public static void processSceneItems(Context context, Scene currScene) {
        ArrayList<GwCmd> gwCmds = new ArrayList<>();
        Configuration config = Configuration.getInstance(context);
        ArrayList<Scene.Item> items = new ArrayList<>(java.util.Arrays.asList(currScene.getSceneItems()));
        Iterator<Scene.Item> itemIterator = items.iterator();
        while (itemIterator.hasNext()) {
            Scene.Item item = itemIterator.next();
            // 仅处理可控制的场景配置
            if (item.isControlled()) {
                Device device = config.getDeviceById(item.getDeviceId());
                if (device != null) {
                    switch (device.getDeviceType()) {
                        // Example: a dimmable light item with brightness 80 becomes
                        // GwCmd(brightness address, 80, one-byte unsigned datapoint), and the
                        // worker later writes it through the default int branch.
                        case LIGHT_DIM:
                            String gAddr = DataUtils.findGroupAddressByAction(device, GWActionAndStates.GWActions.ETDeviceLightSetBrightness);
                            Integer value = item.getConfig().getBrightness();
                            GwCmd cmd = new GwCmd(gAddr, value, GWActionAndStates.KnxDptType.KnxDptUnsignedValue1Byte);
                            gwCmds.add(cmd);
                            break;
                        case AC:
                            gwCmds.addAll(getACCmds(device, item));
                            break;
                        case FLOOR_HEAT:
                            gwCmds.addAll(getFHCmds(device, item));
                            break;
                        default:
                            // The address is looked up with the on flag, and the command writes
                            // that same flag as a boolean.
                            Boolean on = item.getConfig().getOnOff();
                            gAddr = DataUtils.findGroupAddressOnOff(device, on);
                            cmd = new GwCmd(gAddr, on, GWActionAndStates.KnxDptType.KnxDptBoolean);
                            gwCmds.add(cmd);
                    }
                }
            }
        }
        sendBatchedValue2Device(context, gwCmds);
    }

    /**
     * Returns four commands in a fixed order: on/off, mode, fan speed and temperature. The batch
     * keeps this order and sends them 100 ms apart. The on/off value comes from
     * valueForDeviceAction for the chosen action, not straight from the item's flag.
     */
    private static ArrayList<GwCmd> getACCmds(Device device, Scene.Item item) {
        ArrayList<GwCmd> gwCmds = new ArrayList<>();
        int action;
        String gAddr;
        GwCmd cmd;
        action = item.getConfig().getOnOff() ? GWActionAndStates.GWActions.ETDeviceACTurnOn : GWActionAndStates.GWActions.ETDeviceACTurnOff;
        gAddr = DataUtils.findGroupAddressByAction(device, action);
        Boolean onOffValue = GWActionAndStates.valueForDeviceAction(action);
        cmd = new GwCmd(gAddr, onOffValue, GWActionAndStates.KnxDptType.KnxDptBoolean);
        gwCmds.add(cmd);
        gAddr = DataUtils.findGroupAddressByAction(device, GWActionAndStates.GWActions.ETDeviceACSetMode);
        Integer modeValue = item.getConfig().getMode();
        // The character-set datapoint is neither temperature nor boolean, so the worker writes
        // mode and fan speed through the default int branch.
        cmd = new GwCmd(gAddr, modeValue, GWActionAndStates.KnxDptType.KnxDptCharacterSet);
        gwCmds.add(cmd);
        gAddr = DataUtils.findGroupAddressByAction(device, GWActionAndStates.GWActions.ETDeviceACSetFanSpeed);
        Integer fanSpeedValue = item.getConfig().getFanSpeed();
        cmd = new GwCmd(gAddr, fanSpeedValue, GWActionAndStates.KnxDptType.KnxDptCharacterSet);
        gwCmds.add(cmd);
        gAddr = DataUtils.findGroupAddressByAction(device, GWActionAndStates.GWActions.ETDeviceACSetTemperature);
        // The temperature passes through intValue, so any fraction is dropped: a stored 23.7 would
        // be sent as 23.0f.
        float temperatureValue = (float) item.getConfig().getTemperature().intValue();
        cmd = new GwCmd(gAddr, temperatureValue, GWActionAndStates.KnxDptType.KnxDptTemperature);
        gwCmds.add(cmd);
        return gwCmds;
    }

    /**
     * Returns two commands in order: floor heat on/off, then the target temperature, which is cut
     * to a whole number the same way as the AC temperature.
     */
    private static ArrayList<GwCmd> getFHCmds(Device device, Scene.Item item) {
        ArrayList<GwCmd> gwCmds = new ArrayList<>();
        int action;
        String gAddr;
        GwCmd cmd;
        action = item.getConfig().getOnOff() ? GWActionAndStates.GWActions.ETDeviceFloorHeatTurnOn : GWActionAndStates.GWActions.ETDeviceFloorHeatTurnOff;
        gAddr = DataUtils.findGroupAddressByAction(device, action);
        Boolean onOffValue = GWActionAndStates.valueForDeviceAction(action);
        cmd = new GwCmd(gAddr, onOffValue, GWActionAndStates.KnxDptType.KnxDptBoolean);
        gwCmds.add(cmd);
        gAddr = DataUtils.findGroupAddressByAction(device, GWActionAndStates.GWActions.ETDeviceFloorHeatSetTemperature);
        float temperatureSetValue = (float) item.getConfig().getTemperature().intValue();
        cmd = new GwCmd(gAddr, temperatureSetValue, GWActionAndStates.KnxDptType.KnxDptTemperature);
        gwCmds.add(cmd);
        return gwCmds;
    }

    /**
     * Rebuilds write commands from saved group address states, passes each stored value through
     * unchanged, and sends them as one batch. Every status is logged, including the ones the
     * switch skips.
     */
    public static void resetDeviceState(Context context, ArrayList<GroupAddressStatus> data) {
        ArrayList<GwCmd> gwCmds = new ArrayList<>();
        for (GroupAddressStatus status: data) {
            Log.e("DG", "state: " +
                    GWActionAndStates.stateForRoleId(status.getGroupAddressModel().getgAddrRoleId()) +
                    " roleId: " +
                    status.getGroupAddressModel().getgAddrRoleId() +
                    " gaddr: " +
                    status.getGroupAddressModel().getgAddr() + " : " +
                    status.getValue());
            int dpt;
            String gaddr;
            // roles 1 and 3 are restored with datapoint 1, role 5 with datapoint 5; others are skipped
            switch (status.getGroupAddressModel().getgAddrRoleId()) {
                case 1:
                case 3:
                    gaddr = status.getGroupAddressModel().getgAddr();
                    dpt = GWActionAndStates.KnxDptType.KnxDptBoolean;
                    // The value is sent with the boolean datapoint, and the worker casts it to
                    // Boolean. It must therefore come back from JSON as a true/false value, or the
                    // cast fails on the worker thread.
                    gwCmds.add(new GwCmd(gaddr, status.getValue(), dpt));
                    break;
                case 5:
                    gaddr = status.getGroupAddressModel().getgAddr();
                    dpt = GWActionAndStates.KnxDptType.KnxDptUnsignedValue1Byte;
                    gwCmds.add(new GwCmd(gaddr, status.getValue(), dpt));
                    break;
            }
        }
        Log.d("GW", "resetDeviceState size: " + gwCmds.size());
        sendBatchedValue2Device(context, gwCmds);
    }

    /**
     * One pending write. Gson serializes these fields by name for the batched intent. Because
     * value is an Object, it comes back from JSON as Boolean, Double or String, whatever its type
     * was when it was built.
     */
    public static class GwCmd {
        int dpt;
        String gaddr;
        Object value;

        public GwCmd(String gaddr, Object value, int dpt) {
            this.gaddr = gaddr;
            this.value = value;
            this.dpt = dpt;
        }
    }
    /**
     * All commands travel as one JSON string extra. The worker sends none of them if the connector
     * is not connected at that time. Gson leaves out null fields, so a command built with a null
     * address comes back with gaddr null and is skipped when sent.
     */
    public static void sendBatchedValue2Device(Context context, ArrayList<GwCmd> gwCmds) {
        Intent intent = new Intent(context, GWIntentService.class);
        intent.setAction(ACTION_SEND_BATCHED_VALUE_TO_DEVICE);
        Gson gson = new Gson();
        String cmdsString = gson.toJson(gwCmds);
        intent.putExtra(EXTRA_CMDS, cmdsString);
        context.startService(intent);
    }

    /**
     * Queued like any other intent, so it runs only after every intent queued before it.
     */
    public static void disconnect(Context context) {
        Intent intent = new Intent(context, GWIntentService.class);
        intent.setAction(ACTION_DISCONNECT);
        context.startService(intent);
    }

    /**
     * Runs disconnectGatewayFromServer on the connector, but only if it is connected when the
     * worker reaches this intent.
     */
    public static void openPrivateMode(Context context) {
        Intent intent = new Intent(context, GWIntentService.class);
        intent.setAction(ACTION_OPEN_PRIVATE_MODE);
        context.startService(intent);
    }

    /**
     * Runs connectGatewayFromServer on the connector, again only while connected.
     */
    public static void closePrivateMode(Context context) {
        Intent intent = new Intent(context, GWIntentService.class);
        intent.setAction(ACTION_CLOSE_PRIVATE_MODE);
        context.startService(intent);
    }

    public static void checkPrivateMode(Context context) {
        Intent intent = new Intent(context, GWIntentService.class);
        intent.setAction(ACTION_CHECK_PRIVATE_MODE);
        context.startService(intent);
    }

    /**
     * roomString must be Gson JSON of a Room. The worker sends read requests for the state
     * addresses of the room's devices.
     */
    public static void getRoomDevicesState(Context context, String roomString) {
        Intent intent = new Intent(context, GWIntentService.class);
        intent.setAction(ACTION_GET_ROOM_DEVICES_STATE);
        intent.putExtra(EXTRA_ROOM, roomString);
        context.startService(intent);
    }

    public static void getDeviceState(Context context, Device device) {
        getDeviceState(context, null, device);
    }

    /**
     * The target is set on the connector before the reads, because onHandleIntent applies
     * EXTRA_TARGET while connected, before it dispatches.
     */
    public static void getDeviceState(Context context, String target, Device device) {
        Intent intent = new Intent(context, GWIntentService.class);
        intent.setAction(ACTION_GET_DEVICE_STATE);
        String deviceString = new Gson().toJson(device);
        intent.putExtra(EXTRA_DEVICE, deviceString);
        intent.putExtra(EXTRA_TARGET, target);
        context.startService(intent);
    }

    public static void getDevicesState(Context context, Device[] devices) {
        getDevicesState(context, null, devices);
    }

    /**
     * The devices go as one JSON array. The worker filters their state addresses and reads each
     * one, 100 ms apart.
     */
    public static void getDevicesState(Context context, String target, Device[] devices) {
        Intent intent = new Intent(context, GWIntentService.class);
        intent.setAction(ACTION_GET_DEVICES_STATE);
        String devicesString = new Gson().toJson(devices);
        intent.putExtra(EXTRA_DEVICES, devicesString);
        intent.putExtra(EXTRA_TARGET, target);
        context.startService(intent);
    }

    /**
     * Sends one read request for meterAddr, after it is converted to the gateway's hex address
     * form.
     */
    public static void getRoomState(Context context, String meterAddr) {
        Intent intent = new Intent(context, GWIntentService.class);
        intent.setAction(ACTION_GET_ROOM_STATE);
        intent.putExtra(EXTRA_METER_ADDR, meterAddr);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An intent that is null or has no action is ignored.
        if (intent != null && intent.getAction() != null) {
            // This runs for every action while connected, so intents that carry no target set the
            // connector's target to null.
            if (TcpClientConnector.getInstance().isConnect()) {
                Log.d("GW", "setTarget: " + intent.getStringExtra(EXTRA_TARGET));
                TcpClientConnector.getInstance().setTarget(intent.getStringExtra(EXTRA_TARGET));
            }
            final String action = intent.getAction();
            try {
                switch (action) {
                    case ACTION_LOGIN:
                        final String ip = intent.getStringExtra(EXTRA_IPADDR);
                        final String account = intent.getStringExtra(EXTRA_ACCOUNT);
                        final String password = intent.getStringExtra(EXTRA_PASSWORD);
                        handleActionLogin(ip, account, password);
                        break;
                    case ACTION_SWITCH_LIGHT:
                        final String groupAddr = intent.getStringExtra(EXTRA_GROUPADDR);
                        final boolean lightSwitch = intent.getBooleanExtra(EXTRA_LIGHTSWITH, false);
                        handleActionSendValue2Device(groupAddr, lightSwitch, GWActionAndStates.KnxDptType.KnxDptBoolean);
                        break;
                    case ACTION_SENDVALUE_TO_DEVICE: {
                        // arg.get returns the boxed type that sendValue2Device stored, Boolean,
                        // Float or Integer, which matches the casts in
                        // handleActionSendValue2Device.
                        Bundle arg = intent.getExtras();
                        if (arg != null) {
                            Object value = arg.get(EXTRA_VALUE);
                            String gAddr = arg.getString(EXTRA_GROUPADDR);
                            int datapoint = arg.getInt(EXTRA_DATAPOINT);
                            handleActionSendValue2Device(gAddr, value, datapoint);
                            // The pause comes after the write and blocks the worker, so the delay
                            // holds back every intent queued after this one.
                            Thread.sleep(arg.getInt(EXTRA_DELAY));
                        }
                        break;
                    }
                    case ACTION_SEND_BATCHED_VALUE_TO_DEVICE: {
                        Bundle arg = intent.getExtras();
                        if (arg != null) {
                            if (arg.containsKey(EXTRA_CMDS)) {
                                String cmdsString = arg.getString(EXTRA_CMDS);
                                Log.d("BATCH", cmdsString);
                                Gson gson = new Gson();
                                // Gson turns each Object value back into Boolean or Double;
                                // handleActionSendValue2Device handles the Double case.
                                GwCmd[] cmds = gson.fromJson(cmdsString, GwCmd[].class);
                                handleActionBatchedCmds(cmds);
                            }
                        }
                        break;
                    }
                    case ACTION_DISCONNECT:
                        handleDisconnect();
                        break;
                    case ACTION_ISCONNECTED:
                        // Posts the connection state on the default EventBus, tagged with the
                        // package of the intent's component. The starters here build explicit
                        // intents, so the component is set for them.
                        if (intent.getComponent() != null) {
                            EventBus.getDefault().post(new GatewayConnectEventMsg(intent.getComponent().getPackageName(),
                                    handleIsConnected()));
                        }
                        break;
                    case ACTION_OPEN_PRIVATE_MODE:
                        handleOpenPrivateMode();
                        break;
                    case ACTION_CLOSE_PRIVATE_MODE:
                        handleClosePrivateMode();
                        break;
                    case ACTION_CHECK_PRIVATE_MODE:
                        handleCheckPrivateMode();
                        break;
                    case ACTION_GET_ROOM_STATE:
                        String meterAddr = intent.getStringExtra(EXTRA_METER_ADDR);
                        handleReadRoomState(meterAddr);
                        break;
                    // A NullPointerException from a null room, device list or device is caught by
                    // the handler below and logged under the connector's tag, like any other null
                    // in these branches.
                    case ACTION_GET_ROOM_DEVICES_STATE:
                        String roomString = intent.getStringExtra(EXTRA_ROOM);
                        Gson gson = new Gson();
                        Room room = gson.fromJson(roomString, Room.class);
                        Device[] devices = room.getDevices();
                        handleReadAllDeviceState(devices);
                        break;
                    case ACTION_GET_DEVICE_STATE:
                        String deviceString = intent.getStringExtra(EXTRA_DEVICE);
                        Device device = new Gson().fromJson(deviceString, Device.class);
                        handleReadDeviceState(device);
                        break;
                    case ACTION_GET_DEVICES_STATE:
                        String devicesString = intent.getStringExtra(EXTRA_DEVICES);
                        Device[] devices1 = new Gson().fromJson(devicesString, Device[].class);
                        handleReadAllDeviceState(devices1);
                        break;
                    default:
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                Log.w("TcpClientConnector", "mClient is null, probably");
                e.printStackTrace();
            }
        }

    }

    /**
     * Encodes true as 1 and false as 0 before converting to the hex string the connector sends.
     */
    private void handleActionSendBooleanValue(String groupAddr, boolean value) throws IOException {
        TcpClientConnector.getInstance().sendValue2GroupAddress(groupAddr,
                GWDigitalTrans.algorismToHEXString(value ? 1 : 0), GWActionAndStates.KnxDptType.KnxDptBoolean);
    }

    private void handleActionSendDefaultValue(String groupAddr, int value, int dataPoint)
            throws IOException {
        TcpClientConnector.getInstance().sendValue2GroupAddress(groupAddr,
                GWDigitalTrans.algorismToHEXString(value), dataPoint);
    }

    /**
     * Temperatures use their own hex encoding instead of the plain integer conversion used for the
     * other datapoints.
     */
    private void handleActionSendTemperatureValue(String groupAddr, float value) throws IOException {
        TcpClientConnector.getInstance().sendValue2GroupAddress(groupAddr,
                GWDigitalTrans.hexStringFromTemperature(value), GWActionAndStates.KnxDptType.KnxDptTemperature);
    }


    /**
     * A null address returns without sending, so any command whose address is null is skipped
     * quietly. Only the temperature and boolean datapoints get special encoding; every other
     * datapoint is written as an int.
     */
    private void handleActionSendValue2Device(String groupAddr, Object value, int datapoint)
            throws IOException {
        if (groupAddr == null) {
            return;
        }
        Log.d("GWIntentService", "sendValue: " + value + " to GroupAddress: " + groupAddr);
        // values restored from JSON arrive as Double
        switch (datapoint) {
            case GWActionAndStates.KnxDptType.KnxDptTemperature:
                if (value instanceof Double)
                    handleActionSendTemperatureValue(groupAddr, ((Double)value).floatValue());
                else
                    handleActionSendTemperatureValue(groupAddr, ((Float) value).floatValue());
                break;
            case GWActionAndStates.KnxDptType.KnxDptBoolean:
                handleActionSendBooleanValue(groupAddr, ((Boolean) value).booleanValue());
                break;
            default:
                // A Double is cut to an int, for example a brightness of 80 that comes back from
                // JSON as 80.0 is written as 80, and 0.9 would be written as 0.
                if (value instanceof Double)
                    handleActionSendDefaultValue(groupAddr, ((Double) value).intValue(), datapoint);
                else
                    handleActionSendDefaultValue(groupAddr, ((Integer) value).intValue(), datapoint);
                break;
        }
    }

    /**
     * Checks the connection once before the loop. Each write is followed by 100 ms, so one AC
     * scene item, which makes four commands, holds the worker for about 400 ms.
     */
    private void handleActionBatchedCmds(GwCmd[] cmds) throws IOException, InterruptedException {
        if (TcpClientConnector.getInstance().isConnect()) {
            for(GwCmd cmd: cmds) {
                handleActionSendValue2Device(cmd.gaddr, cmd.value, cmd.dpt);
                Thread.sleep(100);
            }
        }
    }

    /**
     * Tears down any earlier connection first, so a new login replaces it; if that disconnect
     * fails, the error is printed and the login goes ahead. It waits 1000 ms after createConnect
     * before sending credentials. Every exception from that part is caught here, so a failed login
     * never reaches onHandleIntent.
     */
    private void handleActionLogin(final String ip, final String account, final String password) {
        TcpClientConnector instance = TcpClientConnector.getInstance();
        try {
            Log.d("login", "disconect");
            instance.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        instance.createConnect(ip);
        try {
            Thread.sleep(1000);
            String acc = account == null ? DEVICE_ACCOUNT : account;
            String pwd = password == null ? DEVICE_PASSWORD : password;
            instance.loginGateway(acc, pwd);
            Log.d("login", "start login");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disconnects only if getInstance returns non-null.
     */
    private void handleDisconnect() throws IOException {
        if (TcpClientConnector.getInstance() != null) {
            TcpClientConnector.getInstance().disconnect();
        }
    }


    /**
     * Returns the connector's current state; ACTION_ISCONNECTED posts the result on EventBus.
     */
    private boolean handleIsConnected() throws IOException {
        return TcpClientConnector.getInstance().isConnect();
    }

    private void handleOpenPrivateMode() throws IOException {
        if (TcpClientConnector.getInstance().isConnect())
            TcpClientConnector.getInstance().disconnectGatewayFromServer();
    }

    private void handleClosePrivateMode() throws IOException {
        if (TcpClientConnector.getInstance().isConnect())
            TcpClientConnector.getInstance().connectGatewayFromServer();
    }

    /**
     * Runs checkoutConnectionBetweenGatewayNServer on the connector, only while connected.
     */
    private void handleCheckPrivateMode() throws IOException {
        if (TcpClientConnector.getInstance().isConnect())
            TcpClientConnector.getInstance().checkoutConnectionBetweenGatewayNServer();
    }

    /**
     * Sends one read request and then pauses 100 ms, so a queued intent that follows does not go
     * out right after it.
     */
    private void handleReadRoomState(String meterAddr) throws IOException, InterruptedException {
        if (TcpClientConnector.getInstance().isConnect()) {
            TcpClientConnector.getInstance().readValue2GroupAddress(
                    GWDigitalTrans.groupAddressToHexString(meterAddr));
            Thread.sleep(100);
        }
    }

    /**
     * First collects every address that isStateGroupAddr accepts for each device's type, then
     * sends one read request per address, 100 ms apart. Example: three devices with two state
     * addresses each give six reads and about 600 ms on the worker.
     */
    private void handleReadAllDeviceState(Device[] devices) throws IOException, InterruptedException {
        if (TcpClientConnector.getInstance().isConnect()) {
            ArrayList<GAddr> states = new ArrayList<>();
            for (Device device: devices) {
                for (GAddr gaddr: device.getgAddrs()) {
                    if (GWActionAndStates.isStateGroupAddr(device.getDeviceInfo().getDeviceTypeId(), gaddr.getgAddrRoleId())) {
                        states.add(gaddr);
                    }
                }
            }
            for (GAddr gaddr: states) {
                TcpClientConnector.getInstance().readValue2GroupAddress(
                        GWDigitalTrans.groupAddressToHexString(gaddr.getgAddr()));
                Thread.sleep(100);
            }
        }
    }

    /**
     * Same filter as handleReadAllDeviceState, applied to one device: each accepted address is
     * read as soon as it is found, with a 100 ms pause after each read.
     */
    private void handleReadDeviceState(Device device) throws IOException, InterruptedException {
        if (TcpClientConnector.getInstance().isConnect()) {
            for (GAddr gaddr: device.getgAddrs()) {
                if (GWActionAndStates.isStateGroupAddr(device.getDeviceInfo().getDeviceTypeId(), gaddr.getgAddrRoleId())) {
                    TcpClientConnector.getInstance().readValue2GroupAddress(
                            GWDigitalTrans.groupAddressToHexString(gaddr.getgAddr()));
                    Thread.sleep(100);
                }
            }
        }
    }

}
