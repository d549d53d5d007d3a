/*
 * Lets the user view and edit the timed automations of one room, grouped as device automations and
 * scene automations. prepareData copies the room's automations from the shared Configuration into
 * two ordered maps: device lists keyed by category id, and scene lists keyed by owner id, with 0
 * for public. setRoomAutomationViews binds each entry to a pooled AutomationCard. Card callbacks
 * mark entries as edited, delete them, or run scene time-conflict searches off the main thread.
 * The toolbar save turns new, edited and deleted entries into API requests, posts an event per
 * result and reloads. A configuration update for the same house also reloads.
 */
package com.mivilia.e_tech.fragment.automation;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivilia.e_tech.EventMsg.AutomationEventMsg;
import com.mivilia.e_tech.EventMsg.ConfigurationUpdateMsg;
import com.mivilia.e_tech.EventMsg.EventAction;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.api.ETApi;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.domain.Automation;
import com.mivilia.e_tech.domain.Configuration;
import com.mivilia.e_tech.domain.Device;
import com.mivilia.e_tech.domain.Enums;
import com.mivilia.e_tech.domain.Room;
import com.mivilia.e_tech.domain.Scene;
import com.mivilia.e_tech.domain.SceneAutomationConflict;
import com.mivilia.e_tech.domain.User;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.fragment.ConflictDialogFragment;
import com.mivilia.e_tech.fragment.DeviceSelectFragment;
import com.mivilia.e_tech.fragment.SceneSelectFragment;
import com.mivilia.e_tech.fragment.setting.BaseFragment;
import com.mivilia.e_tech.utils.ArrayUtils;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.utils.StringUtils;
import com.mivilia.e_tech.utils.TimeUtils;
import com.mivilia.e_tech.widget.AutomationCard;
import com.mivilia.e_tech.widget.OthersScenesAutomationCard;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mPrefs, mLanguage, setTitle and setToolbarMenu are not declared in this class and come from
 * BaseFragment; getViewResourceId names the layout that holds the bound views below.
 */
public class AutomationContainerFragment extends BaseFragment {

    /**
     * Holds the editable scene cards and at most one OthersScenesAutomationCard; like
     * deviceAutoContainer, it is emptied and refilled on every render.
     */
    @BindView(R.id.scene_auto_container)
    LinearLayout sceneAutoContainer;
    @BindView(R.id.device_auto_container)
    LinearLayout deviceAutoContainer;
    /**
     * Scrolled after a render so that a card the user just added comes into view.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Visible when the filtered room devices are not empty or a vent automation exists, otherwise
     * gone; scenesTitle depends on the room having scenes.
     */
    @BindView(R.id.devices_title)
    LinearLayout devicesTitle;
    @BindView(R.id.scenes_title)
    LinearLayout scenesTitle;

    /**
     * The room's devices minus TVs and air quality sensors, as filterDevices returns them; every
     * device lookup by id and the set of lights come from this array.
     */
    private Device[] devices;
    private Room curRoom;
    /**
     * Assigned in prepareData, which the first render runs, so it holds the room id before any add
     * or save action can happen.
     */
    private long curRoomId;
    private long curUserId;

    /**
     * Set to true when a save starts and back to false on each completion path of that save.
     */
    private boolean savingAutomations;
    /**
     * One shared params object for every card: full width, wrap content, and a 30 pixel bottom
     * margin, because setMargins takes pixels.
     */
    private LinearLayout.LayoutParams params;
    private Configuration config;

    /**
     * All automations of the house from the configuration, across rooms; the maps below hold
     * clones of this room's entries, so card edits do not reach this list, and it is replaced
     * after a save and on configuration updates.
     */
    private List<Automation> automations;
    /**
     * Key is the value getDeviceCategoryId returns: 0 for the vent, the LIGHT category id for
     * lights, the device's category id otherwise, or -1 when the device is not in devices;
     * insertion order decides the order of the device cards.
     */
    private LinkedHashMap<Integer, ArrayList<Automation>> deviceAutomations;
    /**
     * Key is the owner's user id, or 0 for public scenes; prepareData inserts 0 and then the
     * current user first, so those two groups render before other users' groups.
     */
    private LinkedHashMap<Long, ArrayList<Automation>> sceneAutomations;
    /**
     * Entries the user removed since the last load; on save only those with a non-zero
     * automationId produce delete requests.
     */
    private List<Automation> deletedAutos;
    /**
     * Pool of cards reused by index on each render; it only grows, up to the largest entry count
     * seen since init created it.
     */
    private List<AutomationCard> recycleAutomationCards;

    private User[] users;
    /**
     * True only when the current user is found in users with the role "owner"; owners get editable
     * cards for every scene automation.
     */
    private boolean isHomeOwner;

    /**
     * Created lazily for the first scene entry the user may not edit, and reset to null at the
     * start of every render.
     */
    private OthersScenesAutomationCard othersScenesCard;

    /**
     * Together with lastCreatedFakeId, carries a newly added entry from an add method to the
     * render that finds its card and to the posted scroll, which clears both.
     */
    private AutomationCard lastCreatedAutoCard;
    private String lastCreatedFakeId;

    /**
     * Argument key under which newInstance stores the room as Gson JSON.
     */
    public static final String EXTRA_ROOM = "extra_room";

    /**
     * The room is kept in a field, and by newInstance in the arguments too, from which
     * afterCreateView takes it back when the system has rebuilt the fragment.
     */
    private void setSelectable(Room room) {
        this.curRoom = room;
    }

    @Override
    protected void afterCreateView(View view) {
        // The Gson fallback yields a new Room object built from the stored JSON, not the instance
        // that was passed to newInstance.
        if (curRoom == null) {
            curRoom = new Gson().fromJson(getArguments().getString(EXTRA_ROOM), Room.class);
        }
        setTitle(curRoom.getName(mLanguage));
        // Only the save item triggers work, but returning true marks every menu click as handled.
        setToolbarMenu(R.menu.automation, item -> {
            if (item.getItemId() == R.id.save) {
                saveAutomations();
            }
            return true;
        });
        // init reads curRoom, so it has to run after the fallback above has filled it.
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration in onAttach and removal in onDetach tie event delivery to the fragment's
        // attachment to an activity, not to the life of its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the room twice: in the field for immediate use and as JSON in the arguments, which
     * the framework keeps when it recreates the fragment.
     */
    public static Fragment newInstance(Room room) {
        AutomationContainerFragment instance = new AutomationContainerFragment();
        instance.setSelectable(room);
        Bundle args = new Bundle();
        args.putString(EXTRA_ROOM, new Gson().toJson(room));
        instance.setArguments(args);
        return instance;
    }

    /**
     * The order matters: users must be loaded before isHomeOwner checks the role, and devices, the
     * automation list and the maps must exist before the final render reads them.
     */
    private void init() {
        users = mPrefs.getAllUsers();

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 30);

        recycleAutomationCards = new ArrayList<>();

        // Configuration.getInstance is read again on configuration updates, so config always
        // refers to the latest instance this fragment fetched.
        config = Configuration.getInstance(getContext());
        curUserId = mPrefs.getUserId();
        isHomeOwner = isHomeOwner(curUserId);

        devices = filterDevices(curRoom.getDevices());

        // Copies the configuration array into a list owned by this fragment; save and update
        // handlers replace it the same way.
        automations = new ArrayList<>(Arrays.asList(config.getAutomations()));
        deviceAutomations = new LinkedHashMap<>();
        sceneAutomations = new LinkedHashMap<>();
        deletedAutos = new ArrayList<>();

        setRoomAutomationViews();
    }

    /**
     * Keeps every device except TVs and air quality sensors and returns an empty array, not null,
     * for null or empty input; for example [light, TV, fan] becomes [light, fan].
     */
    private Device[] filterDevices(Device[] roomDevices) {
        ArrayList<Device> _devices = new ArrayList<>();
        if (roomDevices != null && roomDevices.length > 0) {
            for (Device device : roomDevices) {
                if (device.getDeviceCategory() != Enums.DeviceCategory.TV
                        && device.getDeviceCategory() != Enums.DeviceCategory.AIR_QUALITY_SENSOR) {
                    _devices.add(device);
                }
            }
        }

        return _devices.toArray(new Device[_devices.size()]);
    }

    /**
     * Appends to the owner's list and creates it on first use; a new owner key goes to the end of
     * the map's iteration order, after 0 and the current user.
     */
    private void storeUserSceneAutomations(long userId, Automation automation) {
        if (sceneAutomations.containsKey(userId)) {
            sceneAutomations.get(userId).add(automation);
        } else {
            ArrayList<Automation> _autos = new ArrayList<>();
            _autos.add(automation);
            sceneAutomations.put(userId, _autos);
        }
    }

    /**
     * Every automation whose category cannot be found gets the id -1, so all such entries share
     * one list and are numbered together.
     */
    private void storeCategoryDeviceAutomations(Automation automation) {
        int categoryId = getDeviceCategoryId(automation);

        if (deviceAutomations.containsKey(categoryId)) {
            deviceAutomations.get(categoryId).add(automation);
        } else {
            ArrayList<Automation> _autos = new ArrayList<>();
            _autos.add(automation);
            deviceAutomations.put(categoryId, _autos);
        }
    }

    /**
     * Rebuilds both maps from automations for the current room and drops pending deletions, so any
     * unsaved local change is discarded whenever it runs.
     */
    private void prepareData() {
        curRoomId = curRoom.getId();
        curUserId = mPrefs.getUserId();

        deviceAutomations.clear();
        sceneAutomations.clear();
        // Seeds the public and current-user groups so they exist even when empty and come first;
        // findAutomation and deleteAutomation read these lists without a null check. If curUserId
        // is 0, both puts share one key.
        sceneAutomations.put(0l, new ArrayList<>());
        sceneAutomations.put(curUserId, new ArrayList<>());
        deletedAutos.clear();

        for (Automation automation : automations) {
            // Automations of other rooms are skipped entirely.
            if (automation.getRoomId() != curRoomId) {
                continue;
            }

            // Only the show type "scenes" goes to the scene map; every other type, including
            // "vent", "lights" and "common", is treated as a device automation.
            if (automation.getShowType().equals("scenes")) {
                // A scene automation is kept when the user is the owner, when it is public, when
                // the current user created it, or when it is enabled; a private, disabled one made
                // by another user is left out for non-owners.
                if (isHomeOwner || automation.isPublicScene() || automation.isCurUserCreator()
                    || automation.isEnabled()) {
                    // Public entries are filed under key 0 whatever their creator, and each entry
                    // is a clone so card edits work on a copy.
                    storeUserSceneAutomations(automation.isPublicScene() ? 0 : automation.getCreatedById(), automation.clone());
                }
            } else {
                storeCategoryDeviceAutomations(automation.clone());
            }
        }

        // When the current user has no scene automation here but owns scenes in this room, an
        // empty card with a fake id is added as a starting point; with no actions it is not sent
        // on save until actions are added.
        if (sceneAutomations.get(curUserId).size() == 0
                && config.getScenesByRoomAndUserId(curRoomId, curUserId).length > 0) {
            Automation auto = defaultSceneAutomation();
            auto.setCreatedById(curUserId);

            sceneAutomations.get(curUserId).add(auto);
        }
    }

    private void setRoomAutomationViews() {
        setRoomAutomationViews(true);
    }

    /**
     * With fromDefault true the maps are rebuilt from automations first; with false the current
     * maps are rendered as they are, which is how local adds and deletes show up before a save.
     */
    private void setRoomAutomationViews(boolean fromDefault) {
        if (fromDefault) {
            prepareData();
        }

        // Each pooled card, including those about to be rebound, is reset through close and
        // closeActionItem before the containers are emptied.
        for (AutomationCard automationCard : recycleAutomationCards) {
            automationCard.close();
            automationCard.closeActionItem();
        }

        // Emptying the containers detaches the pooled cards; Android does not allow adding a view
        // that still has a parent, so reuse depends on this step.
        deviceAutoContainer.removeAllViews();
        sceneAutoContainer.removeAllViews();
        othersScenesCard = null;

        // Counts every entry in both maps. Example: 3 device entries and 2 scene entries give 5; a
        // pool of 3 cards then gets 2 new ones, while a pool of 7 keeps its 2 spare cards
        // unattached.
        int automationSize = 0;
        for (Map.Entry<Integer, ArrayList<Automation>> entry : deviceAutomations.entrySet()) {
            automationSize += entry.getValue().size();
        }

        for (Map.Entry<Long, ArrayList<Automation>> entry : sceneAutomations.entrySet()) {
            automationSize += entry.getValue().size();
        }

        int numToCreateViews = automationSize - recycleAutomationCards.size();
        for (int i = 0; i < numToCreateViews; i++) {
            recycleAutomationCards.add(createAutomationCard());
        }

        // The pool is empty only when no entry has ever been rendered since init; the titles then
        // keep their current visibility and no scroll is scheduled.
        if (recycleAutomationCards.size() == 0) {
            return;
        }

        // hasVentAuto scans the automations of every room, not only the current one.
        if (hasVentAuto() || (devices != null && devices.length > 0)) {
            devicesTitle.setVisibility(View.VISIBLE);
        } else {
            devicesTitle.setVisibility(View.GONE);
        }

        // The scenes title follows the scenes available to this user in this room, public ones
        // included, not whether any scene automation exists.
        if (config.getScenesByRoomAndUserAndPublic(curRoomId, curUserId).length > 0) {
            scenesTitle.setVisibility(View.VISIBLE);
        } else {
            scenesTitle.setVisibility(View.GONE);
        }

        // A single index runs through both loops so each entry uses its own pooled card; it also
        // advances for entries grouped into the others card, whose pooled card then stays
        // unattached.
        int autoIndex = 0;
        for (Map.Entry<Integer, ArrayList<Automation>> entry : deviceAutomations.entrySet()) {
            ArrayList<Automation> automations = entry.getValue();
            if (automations == null || automations.size() <= 0) {
                continue;
            }

            // Numbering is added only when a group has more than one entry: two light automations
            // become the lights label followed by 1 and 2, while a single one keeps the plain
            // label.
            boolean hasSameCate = automations.size() > 1;
            for (int i = 0; i < automations.size(); i++) {
                Automation automation = automations.get(i);
                if (automation != null) {
                    automation.setName(getDeviceAutoNameById(automation, i, hasSameCate));
                    automation.setCurUser(curUserId, isHomeOwner);

                    AutomationCard autoContainer = recycleAutomationCards.get(autoIndex);
                    // The device or the room's lights are attached before setAutomation, so the
                    // card receives an automation that already carries them.
                    setAutomationDevice(automation);
                    autoContainer.setLanguage(mLanguage);
                    autoContainer.setAutomation(automation);

                    deviceAutoContainer.addView(autoContainer);

                    // The card bound to the fake id of the entry just added is remembered for the
                    // scroll below.
                    if (lastCreatedFakeId != null &&
                            lastCreatedFakeId.equals(automation.getFakeId())) {
                        lastCreatedAutoCard = autoContainer;
                    }

                    autoIndex++;
                }
            }
        }

        for (Map.Entry<Long, ArrayList<Automation>> entry : sceneAutomations.entrySet()) {
            ArrayList<Automation> automations = entry.getValue();
            if (automations != null && automations.size() > 0) {
                boolean hasSameCate = automations.size() > 1;
                for (int i = 0; i < automations.size(); i++) {
                    Automation automation = automations.get(i);
                    if (automation != null) {
                        // The name comes from the map key, not the entry's creator: under key 0 it
                        // is the public label, under the current user's id the own label, and
                        // otherwise the owner's username or "Unknown User".
                        automation.setName(getSceneAutoNameById(entry.getKey(), automation.isPublicScene(), i, hasSameCate));
                        automation.setCurUser(curUserId, isHomeOwner);

                        // The scenes offered to the card are the room's scenes of the owner, or
                        // the public ones under id 0.
                        setAutomationScenes(automation);

                        if (isHomeOwner || automation.isPublicScene() || automation.isCurUserCreator()) {
                            AutomationCard autoContainer = recycleAutomationCards.get(autoIndex);
                            autoContainer.setAutomation(automation);
                            autoContainer.setLanguage(mLanguage);
                            sceneAutoContainer.addView(autoContainer);

                            if (lastCreatedFakeId != null &&
                                    lastCreatedFakeId.equals(automation.getFakeId())) {
                                lastCreatedAutoCard = autoContainer;
                            }
                        } else {
                            // other users' private scene automations are grouped into one read-only card
                            if (othersScenesCard == null) {
                                // Created on the first such entry and added once, at the position
                                // that entry reaches in the scene container; later entries of
                                // other users join the same card.
                                othersScenesCard = new OthersScenesAutomationCard(getContext());
                                othersScenesCard.setLanguage(mLanguage);
                                sceneAutoContainer.addView(othersScenesCard);
                            }

                            othersScenesCard.addAutomation(automation);
                        }

                        autoIndex++;
                    }
                }
            }
        }

        // The scroll is posted to run later on the main thread, once the newly added views have
        // had a chance to be laid out and report positions.
        if (lastCreatedAutoCard != null) {
            scrollView.post(() -> {
                View title = lastCreatedAutoCard.getAutomation().getShowType().equals("scenes")
                        ? scenesTitle : devicesTitle;

                // The target is the card's top plus the title's bottom plus 20dp; for example a
                // card top of 500px, a title bottom of 300px and 20dp at density 2 (40px) scroll
                // to 840px.
                int location = title.getBottom() + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        20, getResources().getDisplayMetrics());
                scrollView.smoothScrollTo(0, lastCreatedAutoCard.getTop() + location);
                lastCreatedFakeId = null;
                lastCreatedAutoCard = null;
            });
        }
    }

    /**
     * Returns the entry in the maps that sameAutomation matches, or null; public scenes are looked
     * up under key 0. The owner's list must exist, which prepareData only guarantees for 0 and the
     * current user.
     */
    private Automation findAutomation(Automation automation) {
        if (automation.getShowType().equals("scenes")) {
            Long ownerId = automation.isPublicScene() ? 0l : automation.getCreatedById();
            ArrayList<Automation> _sceneAutos = sceneAutomations.get(ownerId);
            for (Automation _auto : _sceneAutos) {
                if (sameAutomation(_auto, automation)) {
                    return _auto;
                }
            }
        } else {
            // For device entries the category id is computed the same way as when the entry was
            // stored, so the lookup reaches the same list.
            int cateId = getDeviceCategoryId(automation);
            if (deviceAutomations.containsKey(cateId)) {
                ArrayList<Automation> _deviceAutos = deviceAutomations.get(cateId);
                for (Automation _auto : _deviceAutos) {
                    if (sameAutomation(_auto, automation)) {
                        return _auto;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Two unsaved entries (id 0) match only when both fake ids are set and equal; otherwise the
     * ids must be equal. Example: ids 5 and 5 match; two id-0 entries with fake id null do not.
     */
    private boolean sameAutomation(Automation _owned, Automation _new) {
        if (_owned.getAutomationId() == 0 && _new.getAutomationId() == 0) {
            if (_owned.getFakeId() != null && _new.getFakeId() != null
                    && _owned.getFakeId().equals(_new.getFakeId())) {
                return true;
            }
        } else if (_owned.getAutomationId() == _new.getAutomationId()) {
            return true;
        }
        return false;
    }

    /**
     * Linear search in the filtered devices, so the id of a TV or air quality sensor yields null
     * here.
     */
    private Device getDevice(long deviceId) {
        if (devices == null) {
            return null;
        }

        for (Device device : devices) {
            if (device.getDeviceInfo().getDeviceId() == deviceId) {
                return device;
            }
        }

        return null;
    }

    /**
     * "vent" returns 0 at once; "lights" uses the LIGHT category; any other type uses its device's
     * category, or stays -1 when the device is not found.
     */
    private int getDeviceCategoryId(Automation automation) {
        int cateId = -1;
        switch (automation.getShowType()) {
            case "vent":
                return 0;
            case "lights":
                cateId = Enums.DeviceCategory.LIGHT.getId();
                break;
            default:
                Device device = getDevice(automation.getDeviceId());
                if (device != null) {
                    cateId = device.getDeviceCategory().getId();
                }
                break;
        }

        return cateId;
    }

    /**
     * Uses "Unknown Device" when a non-light, non-vent entry's device is not in devices, then
     * appends the group position when the group has several entries.
     */
    private String getDeviceAutoNameById(Automation automation, int index, boolean hasSameCate) {
        String name = "Unknown Device";

        switch (automation.getShowType()) {
            case "lights":
                name = getString(R.string.lights);
                break;
            case "vent":
                name = getString(R.string.vent);
                break;
            default:
                Device device = getDevice(automation.getDeviceId());
                if (device != null) {
                    name = device.getName(mLanguage);
                }
                break;
        }

        if (hasSameCate) {
            name += " " + (index + 1);
        }

        return name;
    }

    /**
     * Own scenes get their own label, other users' scenes the label with their username, and an
     * owner id absent from users gives "Unknown User".
     */
    private String getSceneAutoNameById(long userId, boolean isPublic, int index, boolean hasSceneCates) {
        String name = "";

        if (isPublic) {
            name = getString(R.string.public_scenes);
        } else {
            if (userId != curUserId) {
                name = "Unknown User";
                for (User user : users) {
                    if (user.getUserId() == userId) {
                        name = getString(R.string.users_scenes_num, user.getUsername());
                        break;
                    }
                }
            } else {
                name = getString(R.string.my_scenes);
            }
        }

        if (hasSceneCates) {
            name += " " + (index + 1);
        }

        return name;
    }

    /**
     * A lights entry receives every light of the room at once; any other entry receives its single
     * device, and when that is missing the device stays unset and the card's change callback later
     * refuses it with a toast.
     */
    private void setAutomationDevice(Automation automation) {
        if (devices != null) {
            if (automation.getShowType().equals("lights")) {
                ArrayList<Device> _lights = new ArrayList<>();
                for (Device device : devices) {
                    if (device.getDeviceCategory() == Enums.DeviceCategory.LIGHT) {
                        _lights.add(device);
                    }
                }

                automation.setLights(_lights.toArray(new Device[_lights.size()]));
            } else {
                Device device = getDevice(automation.getDeviceId());
                if (device != null) {
                    automation.setDevice(device);
                }
            }
        }
    }

    /**
     * Public entries ask for scenes created by id 0, private ones for those of their creator.
     */
    private void setAutomationScenes(Automation _new) {
        _new.setScenes(config.getScenesByRoomAndUserId(curRoomId,
                _new.isPublicScene() ? 0 : _new.getCreatedById()));
    }

    /**
     * Every card shares the layout params and gets a listener that sends its callbacks to this
     * fragment: changes to editAutomation, deletions through a confirmation dialog, and conflict
     * checks to the background search.
     */
    private AutomationCard createAutomationCard() {
        final AutomationCard autoCard = new AutomationCard(getContext());
        autoCard.setLayoutParams(params);
        autoCard.setOnAutomationChangeListener(new AutomationCard.OnAutomationChangeListener() {
            @Override
            public void automationChange(AutomationCard autoCard, Automation automation) {
                // A change is accepted only when the entry can be resolved: lights entries need
                // their lights array and device entries other than the vent need a device; scene
                // entries always pass.
                if (automation.getShowType().equals("lights")) {
                    if (automation.getLights() == null) {
                        Toast.makeText(getContext(), "no lights", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (!automation.getShowType().equals("scenes")) {
                    if (!automation.getShowType().equals("vent")
                            && automation.getDevice() == null) {
                        Toast.makeText(getContext(), "no device", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                AutomationContainerFragment.this.editAutomation(autoCard, automation);
            }

            @Override
            public void automationDelete(final Automation automation) {
                // The confirmation text depends on whether the card is a scene card or a device
                // card and includes the automation's name.
                boolean isSceneCard = automation.getShowType().equals("scenes");
                DialogUtils.show(getActivity(), getString(isSceneCard ?
                        R.string.confirm_delete_scene_card :
                        R.string.confirm_delete_device_card, automation.getName()), null,
                        getString(R.string.delete), getString(R.string.cancel),
                        new ConfirmDialogFragment.Listener() {
                    @Override
                    public void onPositive(ConfirmDialogFragment dialog) {
                        // The entry is removed only on the positive button; cancelling leaves
                        // everything as it was.
                        deleteAutomation(automation);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment dialog) {
                        // nothing
                    }
                });
            }

            @Override
            public void checkSceneConflict(AutomationCard autoCard, Automation.Action action) {
                Automation automation = autoCard.getAutomation();
                checkConflict(automation, action).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(conflict -> {
                    if (!conflict.isConflict()) {
                        if (!hasAction(automation, action)) {
                            autoCard.addAction(action);
                        } else {
                            autoCard.updateAction(action);
                        }
                    } else {
                        showConflictDialog(conflict, () -> {
                            // The conflict found holds the other automation; it is replaced with
                            // this card's automation because findSANoConflict reads the dates and
                            // weekdays from it.
                            conflict.setAutomation(automation);
                            findNoConflict(conflict).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(c -> {
                                if (!hasAction(automation, action)) {
                                    autoCard.addAction(c.getMyAction());
                                } else {
                                    autoCard.updateAction(c.getMyAction());
                                    autoCard.updateActionsUI();
                                }
                            }, t -> {
                                t.printStackTrace();
                            });
                        });
                    }
                }, t -> {
                    t.printStackTrace();
                });
            }

            @Override
            public void checkSceneConflict(AutomationCard autoCard) {
                checkConflict(autoCard.getAutomation()).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(conflict -> {
                    if (!conflict.isConflict()) {
                        autoCard.notifyListener();
                    } else {
                        showConflictDialog(conflict, () -> {
                            conflict.setAutomation(autoCard.getAutomation());
                            findNoConflict(conflict).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(c -> {
                                autoCard.updateAction(c.getMyAction());
                                autoCard.updateActionsUI();
                            }, t -> {
                                t.printStackTrace();
                            });
                        });
                    }
                }, t -> {
                    t.printStackTrace();
                });
            }
        });
        return autoCard;
    }

    /**
     * Sorts the map entries into creations and updates, sends deletes, one batch edit and one
     * creation per new entry, waits for all of them, and then reloads from the configuration.
     */
    private void saveAutomations() {
        savingAutomations = true;
        ProgressDialog progressDialog = ProgressDialog.show(getActivity(), null, null);

        ArrayList<Automation> needToUpdateAutos = new ArrayList<>();
        ArrayList<Automation> needToCreateAutos = new ArrayList<>();

        for (Map.Entry<Integer, ArrayList<Automation>> entry : deviceAutomations.entrySet()) {
            ArrayList<Automation> _autos = entry.getValue();
            for (Automation _auto : _autos) {
                // A new device entry needs a fake id and at least one action; an unsaved entry
                // with no actions is left out of the requests.
                if (_auto.getAutomationId() == 0 && _auto.getFakeId() != null) {
                    if (_auto.getActions().length > 0) {
                        needToCreateAutos.add(_auto);
                    }
                } else if (_auto.isEdited()) {
                    needToUpdateAutos.add(_auto);
                }
            }
        }

        for (Map.Entry<Long, ArrayList<Automation>> entry : sceneAutomations.entrySet()) {
            for (Automation _auto : entry.getValue()) {
                // A new scene entry needs at least one action, and when the current user created
                // it also weekdays, a start date and an end date; an entry failing these checks is
                // left out.
                if (_auto.getAutomationId() == 0 && _auto.getFakeId() != null) {
                    if (_auto.getActions().length > 0) {
                        if (_auto.isCurUserCreator()) {
                            if (_auto.getWeekDays() != null && _auto.getStartDate() != null
                                    && _auto.getEndDate() != null) {
                                needToCreateAutos.add(_auto);
                            }
                        } else {
                            needToCreateAutos.add(_auto);
                        }
                    }
                } else if (_auto.isEdited()) {
                    needToUpdateAutos.add(_auto);
                }
            }
        }

        ArrayList<Observable<Boolean>> requests = new ArrayList<>();

        for (Automation _auto : deletedAutos) {
            // Deleted entries with id 0 were never stored on the server, so they produce no
            // request.
            if (_auto.getAutomationId() != 0) {
                Observable<Boolean> deleteRequest = ETApi.getApi(getContext())
                        .deleteAutomation(_auto.getAutomationId())
                        .flatMap(jsonElement -> {
                            // The remove event is posted only after the server answers the delete,
                            // and it carries the local copy of the automation.
                            EventBus.getDefault().post(new AutomationEventMsg(_auto, EventAction.REMOVE));
                            return Observable.just(true);
                        });
                requests.add(deleteRequest);
            }
        }

        JsonArray autos = new JsonArray();
        JsonArray automationIds = new JsonArray();

        // Each edited entry is paired with its unedited form in automations by id, so
        // jsonifyAutomation can tell which stored actions were removed.
        for (Automation _new : needToUpdateAutos) {
            Automation _whole = null;
            for (Automation _auto : automations) {
                if (_auto.getAutomationId() == _new.getAutomationId()) {
                    _whole = _auto;
                    break;
                }
            }

            JsonObject auto = jsonifyAutomation(_new, _whole);
            autos.add(auto);
            // automationIds is filled in the same order as autos, one id per edited entry.
            automationIds.add(_new.getAutomationId());
        }

        // All edits go out in one batch-edit command, which is sent only when at least one entry
        // changed.
        if (autos.size() > 0) {
            JsonObject cmd = new JsonObject();
            cmd.addProperty("category", "automation");
            cmd.addProperty("action", "batch-edit");
            cmd.add("autos", autos);
            cmd.add("automationIds", automationIds);

            Observable<Boolean> editRequest = ETApi.getApi(getContext()).runCmd(cmd)
                    .flatMap(jsonElement -> {
                        Gson gson = new Gson();
                        // The batch response is read as an array of automations, and a change
                        // event is posted for each one returned.
                        Automation[] _autos = gson.fromJson(jsonElement, Automation[].class);
                        for (Automation _auto : _autos) {
                            EventBus.getDefault().post(new AutomationEventMsg(_auto, EventAction.CHANGE));
                        }

                        return Observable.just(true);
                    });
            requests.add(editRequest);
        }

        // Each new entry gets its own "new" command; the add event carries the automation parsed
        // from the server's response.
        for (Automation createAuto : needToCreateAutos) {
            Observable<Boolean> createRequest = createAutomation(createAuto)
                    .flatMap(jsonElement -> {
                        Gson gson = new Gson();
                        Automation auto = gson.fromJson(jsonElement, Automation.class);
                        EventBus.getDefault().post(new AutomationEventMsg(auto, EventAction.ADD));
                        return Observable.just(true);
                    });

            requests.add(createRequest);
        }

        if (requests.size() > 0) {
            // Each request emits true, so the result is false only if one emits false. Any failed
            // request goes to the error handler instead, which also reloads from the configuration.
            // A fragment that has left its activity only clears the flag: the requests still run
            // to the end, so their events keep the configuration in step.
            Observable.zip(requests, objects -> !Arrays.asList(objects).contains(false)).subscribe(result -> {
                if (!isAdded()) {
                    savingAutomations = false;
                    return;
                }
                if (result) {
                    Toast.makeText(getContext(), "Saved!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "Issues during save!", Toast.LENGTH_SHORT).show();
                }

                // The reload runs prepareData, so every local change is replaced by what the
                // configuration now holds.
                automations = new ArrayList<>(Arrays.asList(config.getAutomations()));
                setRoomAutomationViews();
                savingAutomations = false;
                progressDialog.dismiss();
            }, t -> {
                if (!isAdded()) {
                    savingAutomations = false;
                    return;
                }
                automations = new ArrayList<>(Arrays.asList(config.getAutomations()));
                setRoomAutomationViews();
                savingAutomations = false;
                progressDialog.dismiss();
                Toast.makeText(getContext(), "Issues during save!", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            });
        } else {
            // With nothing to send no reload happens and the local state, including entries left
            // out above, stays as it is.
            savingAutomations = false;
            progressDialog.dismiss();
        }
    }

    /**
     * Sets the edited flag on the object the card passed in; findAutomation only checks that it
     * matches an entry in this room's maps.
     */
    private void editAutomation(AutomationCard card, Automation automation) {
        Automation _auto = findAutomation(automation);
        if (_auto != null) {
            automation.setEdited(true);
        }
    }

    /**
     * Builds one batch-edit entry: only actions flagged as edited are sent, the old ids of edited
     * saved actions are deleted, and actions of the stored form missing from the current list are
     * deleted too. Example: stored actions 4 and 7, current list has edited action 4 and a new
     * one; actions holds two entries and actionsToDelete holds 4 and 7.
     */
    private JsonObject jsonifyAutomation(Automation automation, Automation _whole) {
        JsonObject autoJson = new JsonObject();
        autoJson.addProperty("isEnabled", automation.isEnabled());
        autoJson.addProperty("weekDays", automation.getWeekDays() == null ?
                "" : automation.getWeekDays());
        autoJson.addProperty("roomId", automation.getRoomId());
        autoJson.addProperty("startDate", automation.getStartDate());
        autoJson.addProperty("endDate", automation.getEndDate());
        autoJson.addProperty("deviceId", automation.getDeviceId());
        autoJson.addProperty("houseId", Prefs.get(getContext()).getCurHouseId());

        JsonArray actions = new JsonArray();
        JsonArray actionsToDelete = new JsonArray();

        for (Automation.Action action : automation.getActions()) {
            if (action.isEdited()) {
                JsonObject actionJson = new JsonObject();
                actionJson.addProperty("hour", action.getHour());
                actionJson.addProperty("minute", action.getMinute());

                // Config is set in rising priority: the on/off config, then "onOff:1" for a scene
                // action, then "minutes:N" for a duration; adding a property that already exists
                // replaces its value.
                if (action.getOnOff() != null) {
                    actionJson.addProperty("config", getConfigJson(action));
                }

                if (action.getSceneId() != null) {
                    actionJson.addProperty("sceneId", action.getSceneId());
                    actionJson.addProperty("config", "onOff:1");
                }

                if (action.getLightId() != null) {
                    actionJson.addProperty("lightId", action.getLightId());
                }

                if (action.getMinutes() != null) {
                    actionJson.remove("config");
                    actionJson.addProperty("config", "minutes:" + action.getMinutes());
                }

                // edited existing actions are re-created, so the old one is deleted
                if (action.getActionId() != 0) {
                    actionsToDelete.add(action.getActionId());
                }

                actions.add(actionJson);
            }
        }

        // _whole is null when no automation in the snapshot has the same id, and then no action is
        // deleted for having been removed from the list.
        if (_whole != null) {
            for (Automation.Action act : _whole.getActions()) {
                boolean found = false;
                for (Automation.Action action : automation.getActions()) {
                    if (action.getActionId() == act.getActionId()) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    actionsToDelete.add(act.getActionId());
                }
            }
        }

        autoJson.add("actions", actions);
        autoJson.add("actionsToDelete", actionsToDelete);

        return autoJson;
    }

    /**
     * Removes the matching entry from its group, records the passed automation as deleted and
     * renders without rebuilding, so the deletion reaches the server only on save. When nothing
     * matches, the list is left as it was but the automation is still recorded.
     */
    private void deleteAutomation(Automation automation) {
        Automation _auto = null;

        if (automation.getShowType().equals("scenes")) {
            Long ownerId = automation.isPublicScene() ? 0 : automation.getCreatedById();
            for (Automation _owned : sceneAutomations.get(ownerId)) {
                if (sameAutomation(_owned, automation)) {
                    _auto = _owned;
                    break;
                }
            }

            // Recomputes the same owner key as above, public scenes under 0.
            ownerId = automation.isPublicScene() ? 0 : automation.getCreatedById();
            sceneAutomations.get(ownerId).remove(_auto);
        } else {
            int cateId = getDeviceCategoryId(automation);
            if (deviceAutomations.containsKey(cateId)) {
                for (Automation _owned : deviceAutomations.get(cateId)) {
                    if (sameAutomation(_owned, automation)) {
                        _auto = _owned;
                        break;
                    }
                }

                deviceAutomations.get(cateId).remove(_auto);
            }
        }

        deletedAutos.add(automation);
        setRoomAutomationViews(false);
    }

    /**
     * Sends a "new" command whose autoData carries every action of the entry, edited or not;
     * deviceId is left out for scene entries, and a duration goes into its own "minutes" property
     * rather than into config.
     */
    private Observable<JsonElement> createAutomation(Automation automation) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("category", "automation");
        jsonObject.addProperty("action", "new");

        JsonObject autoData = new JsonObject();
        autoData.addProperty("showType", automation.getShowType());
        autoData.addProperty("isEnabled", automation.isEnabled());
        autoData.addProperty("weekDays", automation.getWeekDays() == null ? "" : automation.getWeekDays());
        autoData.addProperty("roomId", automation.getRoomId());
        autoData.addProperty("startDate", automation.getStartDate());
        autoData.addProperty("endDate", automation.getEndDate());

        if (!automation.getShowType().equals("scenes")) {
            autoData.addProperty("deviceId", automation.getDeviceId());
        }

        autoData.addProperty("houseId", Prefs.get(getContext()).getCurHouseId());

        JsonArray actionsJson = new JsonArray();
        for (Automation.Action action : automation.getActions()) {
            JsonObject actionJson = new JsonObject();
            actionJson.addProperty("hour", action.getHour());
            actionJson.addProperty("minute", action.getMinute());

            if (action.getOnOff() != null) {
                actionJson.addProperty("config", getConfigJson(action));
            }

            if (action.getSceneId() != null) {
                actionJson.addProperty("sceneId", action.getSceneId());
                actionJson.addProperty("config", "onOff:1");
            }

            if (action.getLightId() != null) {
                actionJson.addProperty("lightId", action.getLightId());
            }

            if (action.getMinutes() != null) {
                actionJson.addProperty("minutes", action.getMinutes());
            }

            actionsJson.add(actionJson);
        }

        autoData.add("actions", actionsJson);

        jsonObject.add("autoData", autoData);

        return ETApi.getApi(getContext()).runCmd(jsonObject);
    }

    /**
     * Builds the action's config as JSON text; onOff must be set, as both callers check. With
     * onOff 1: temperature 22.6 gives {"temperature":"22"}, brightness 49.5 rounds to
     * {"brightness":"50"}, and neither gives {"onOff":"1"}; temperature and brightness together
     * keep both keys.
     */
    private String getConfigJson(Automation.Action action) {
        JsonObject jsonObject = new JsonObject();
        if (action.getOnOff() == 1) {
            if (action.getTemperature() != null) {
                jsonObject.addProperty("temperature", action.getTemperature().intValue() + "");
            } else {
                jsonObject.addProperty("onOff", action.getOnOff() + "");
            }

            if (action.getBrightness() != null) {
                jsonObject.remove("onOff");
                jsonObject.addProperty("brightness", Math.round(action.getBrightness().floatValue()) + "");
            }
        } else {
            // With onOff other than 1 the first set field wins, in the order turnOff,
            // enterAutoMode, setSpeed, setHumidification, setDehumidification, and falls back to
            // onOff as a string.
            if (action.getTurnOff() != null) {
                jsonObject.addProperty("turnOff", 1);
            } else if (action.getEnterAutoMode() != null) {
                jsonObject.addProperty("enterAutoMode", 1);
            } else if (action.getSetSpeed() != null) {
                jsonObject.addProperty("setSpeed", action.getSetSpeed());
            } else if (action.getSetHumidification() != null) {
                jsonObject.addProperty("setHumidification", action.getSetHumidification());
            } else if (action.getSetDehumidification() != null) {
                jsonObject.addProperty("setDehumidification", action.getSetDehumidification());
            } else {
                jsonObject.addProperty("onOff", action.getOnOff() + "");
            }
        }

        return jsonObject.toString();
    }

    @OnClick(R.id.add_device)
    protected void addDeviceCard() {
        // The tag check stops a second device picker from opening while one is shown.
        if (getFragmentManager().findFragmentByTag("device_select") != null) {
            return;
        }

        ArrayList<Device> _devices = new ArrayList<>();
        if (devices != null && devices.length > 0) {
            _devices.addAll(Arrays.asList(devices));
        }

        // placeholder device with id 0 stands for the vent
        if (curRoomId == 0 && hasVentAuto()) {
            Device device = new Device();
            Device.DeviceInfo deviceInfo = new Device.DeviceInfo();
            deviceInfo.setDeviceId(0);
            deviceInfo.setIconId(67);
            deviceInfo.setDeviceCategoryId(Enums.DeviceCategory.FAN.getId());
            device.setDeviceInfo(deviceInfo);
            _devices.add(0, device);
        }

        if (_devices.size() == 0) {
            return;
        }

        // Lights count as one choice because a lights card covers all of them. Example: three
        // lights give size 1 and add a lights card directly; [light, light, fan] gives size 2 and
        // opens the picker.
        if (_devices.size() == 1) {
            addDeviceCard(_devices.get(0));
        } else {
            int size = 0;
            boolean hasLight = false;
            for (Device _device : _devices) {
                if (_device.getDeviceCategory() == Enums.DeviceCategory.LIGHT) {
                    hasLight = true;
                } else {
                    size += 1;
                }
            }

            if (hasLight) {
                size += 1;
            }

            // Size 1 with several devices happens only when all of them are lights, so the first
            // device yields a lights card.
            if (size == 1) {
                addDeviceCard(_devices.get(0));
            } else {
                DeviceSelectFragment fragment = DeviceSelectFragment.newInstance
                        (_devices.toArray(new Device[_devices.size()]));
                fragment.setListener(selectedDevice -> addDeviceCard(selectedDevice));
                fragment.show(getFragmentManager(), "device_select");
            }
        }
    }

    /**
     * Searches the whole automation list, every room included, for the show type "vent".
     */
    private boolean hasVentAuto() {
        boolean found = false;
        for (Automation automation : automations) {
            if (automation.getShowType().equals("vent")) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Builds an empty vent entry with device id 0, files it under category 0 and renders without
     * rebuilding, scrolling to the new card.
     */
    private void addVentCard() {
        Automation automation = new Automation();
        automation.setFakeId("device_" + StringUtils.random(6));
        automation.setDeviceId(0);
        automation.setCreatedById(curUserId);
        automation.setActions(new Automation.Action[0]);
        automation.setShowType("vent");
        automation.setRoomId(curRoomId);

        storeCategoryDeviceAutomations(automation);

        lastCreatedFakeId = automation.getFakeId();
        setRoomAutomationViews(false);
    }

    /**
     * Device id 0 is the vent placeholder built in addDeviceCard; any other device gets a default
     * entry.
     */
    private void addDeviceCard(Device device) {
        if (device.getDeviceInfo().getDeviceId() == 0) {
            addVentCard();
        } else {
            Automation auto = defaultDeviceAutomation(device);
            storeCategoryDeviceAutomations(auto);

            lastCreatedFakeId = auto.getFakeId();
            setRoomAutomationViews(false);
        }
    }

    /**
     * A light gets the show type "lights" and no device id, since the card covers all room lights;
     * any other device gets "common" with its own id. Each new entry gets a random fake id with
     * the prefix "device_".
     */
    private Automation defaultDeviceAutomation(Device device) {
        Automation auto = new Automation();
        auto.setFakeId("device_" + StringUtils.random(6));

        String showType = "common";
        if (device.getDeviceCategory() == Enums.DeviceCategory.LIGHT) {
            showType = "lights";
        } else {
            auto.setDeviceId(device.getDeviceInfo().getDeviceId());
        }

        auto.setCreatedById(curUserId);
        auto.setActions(new Automation.Action[0]);
        auto.setShowType(showType);
        auto.setRoomId(curRoomId);

        return auto;
    }

    /**
     * Sorts the room's scenes into the user's own and public ones (creator id 0) and ignores those
     * of other users; only public scenes add a public card, only own scenes add a private card,
     * and both or neither open the picker.
     */
    @OnClick(R.id.add_scene)
    protected void addSceneCard() {
        if (getFragmentManager().findFragmentByTag("scene_select") != null) {
            return;
        }

        ArrayList<Scene> publicScenes = new ArrayList<>();
        ArrayList<Scene> myScenes = new ArrayList<>();
        Scene[] scenes = config.getScenes();
        for (Scene _scene : scenes) {
            if (_scene.getSceneInfo().getRoomId().longValue() == curRoom.getId()) {
                if (_scene.getSceneInfo().getCreatedById() == curUserId) {
                    myScenes.add(_scene);
                } else if (_scene.getSceneInfo().getCreatedById() == 0) {
                    publicScenes.add(_scene);
                }
            }
        }

        if (myScenes.size() == 0 && publicScenes.size() > 0) {
            addSceneCard(true);
        } else if (myScenes.size() > 0 && publicScenes.size() == 0) {
            addSceneCard(false);
        } else {
            SceneSelectFragment fragment = SceneSelectFragment.newInstance();
            fragment.setListener(isPublic -> addSceneCard(isPublic));
            fragment.show(getFragmentManager(), "scene_select");
        }
    }

    /**
     * The creator is always the current user, but a public entry is filed under key 0 so it joins
     * the public group.
     */
    private void addSceneCard(boolean isPublic) {
        Automation auto = defaultSceneAutomation();
        auto.setCreatedById(curUserId);
        auto.setPublicScene(isPublic);
        storeUserSceneAutomations(isPublic ? 0 : curUserId, auto);

        lastCreatedFakeId = auto.getFakeId();
        setRoomAutomationViews(false);
    }

    /**
     * Leaves the creator and the public flag unset; every caller sets the creator and, where
     * needed, the public flag itself.
     */
    private Automation defaultSceneAutomation() {
        Automation auto = new Automation();
        auto.setFakeId("scene_" + StringUtils.random(6));
        auto.setRoomId(curRoomId);
        auto.setShowType("scenes");
        auto.setActions(new Automation.Action[0]);
        return auto;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigurationUpdate(ConfigurationUpdateMsg message) {
        // Updates for other houses are ignored.
        if (message.getHouseId() == config.getHouseId()) {
            // With unsaved changes the reload waits for the dialog's positive button; the negative
            // callback does nothing, so the old state stays.
            if (isEdited()) {
                DialogUtils.show(getActivity(), false, null,
                        getString(R.string.configuration_updated_reload),
                        getString(R.string.ok), null, new ConfirmDialogFragment.Listener() {
                    @Override
                    public void onPositive(ConfirmDialogFragment dialog) {
                        dialog.dismiss();
                        config = Configuration.getInstance(getContext());
                        automations = new ArrayList<>(Arrays.asList(config.getAutomations()));
                        setRoomAutomationViews();
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment dialog) {

                    }
                });
            } else {
                config = Configuration.getInstance(getContext());
                automations = new ArrayList<>(Arrays.asList(config.getAutomations()));
                setRoomAutomationViews();
            }
        }
    }

    /**
     * Uses the first user with the given id; an id not in users gives false.
     */
    private boolean isHomeOwner(long userId) {
        for (User user : users) {
            if (user.getUserId() == userId) {
                return user.getRole().equals("owner");
            }
        }

        return false;
    }

    /**
     * Matches save's sorting with two differences: any new device entry counts even with no
     * actions, and new scene entries count without checking their actions.
     */
    private boolean isEdited() {
        if (deletedAutos != null && !deletedAutos.isEmpty()) {
            return true;
        }

        for (Map.Entry<Integer, ArrayList<Automation>> entry : deviceAutomations.entrySet()) {
            for (Automation _auto : entry.getValue()) {
                if (_auto.getAutomationId() == 0 && _auto.getFakeId() != null) {
                    return true;
                } else if (_auto.isEdited()) {
                    return true;
                }
            }
        }

        for (Map.Entry<Long, ArrayList<Automation>> entry : sceneAutomations.entrySet()) {
            for (Automation _auto : entry.getValue()) {
                if (_auto.getAutomationId() == 0 && _auto.getFakeId() != null) {
                    if (_auto.isCurUserCreator()) {
                        if (_auto.getWeekDays() != null && _auto.getStartDate() != null
                                && _auto.getEndDate() != null) {
                            return true;
                        }
                    } else {
                        return true;
                    }
                } else if (_auto.isEdited()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Matches an action by equal fake id or by equal non-zero action id, so a saved action and its
     * edited clone are treated as the same action.
     */
    private boolean hasAction(Automation automation, Automation.Action action) {
        boolean hasAction = false;
        for (Automation.Action _action : automation.getActions()) {
            if (_action.getFakeId() != null && _action.getFakeId().equals(action.getFakeId())) {
                hasAction = true;
                break;
            }

            if (_action.getActionId() != 0 && _action.getActionId() == action.getActionId()) {
                hasAction = true;
                break;
            }
        }

        return hasAction;
    }

    // moves the action one minute earlier until it no longer conflicts
    private SceneAutomationConflict findSANoConflict(SceneAutomationConflict conflict) {
        String startDate = conflict.getAutomation().getStartDate();
        String endDate = conflict.getAutomation().getEndDate();
        String weekDays = conflict.getAutomation().getWeekDays();

        // Example of the step: 08:00 becomes 07:59 and 00:00 becomes 23:59; if the new minute also
        // conflicts, the recursion below moves it to 07:58, and so on.
        int hour = conflict.getMyAction().getHour();
        int min = conflict.getMyAction().getMinute();

        if (min != 0) {
            min -= 1;
        } else {
            if (hour != 0) {
                hour -= 1;
            } else {
                hour = 23;
            }

            min = 59;
        }

        // The action must carry a scene id, since it is unboxed here.
        long targetSceneId = conflict.getMyAction().getSceneId();

        // Actions targeting any scene in the related set are compared, not only those targeting
        // the same scene.
        ArrayList<Long> relatedSceneIds = config.getRelatedSceneIds(targetSceneId);

        for (Map.Entry<Long, ArrayList<Automation>> entry : sceneAutomations.entrySet()) {
            ArrayList<Automation> _autos = entry.getValue();
            if (_autos != null && _autos.size() > 0) {
                for (Automation _auto : _autos) {
                    // Disabled automations never block a time.
                    if (!_auto.isEnabled()) {
                        continue;
                    }

                    for (Automation.Action _action : _auto.getActions()) {
                        if (!relatedSceneIds.contains(_action.getSceneId())) {
                            continue;
                        }

                        // skip the action being checked itself
                        if (_action.getFakeId() != null &&
                                _action.getFakeId().equals(conflict.getMyAction().getFakeId())) {
                            continue;
                        }

                        if (_action.getActionId() != 0
                                && _action.getActionId() == conflict.getMyAction().getActionId()) {
                            continue;
                        }

                        if (conflicted(_auto, _action, startDate, endDate, weekDays, hour, min)) {
                            SceneAutomationConflict _conflict = new SceneAutomationConflict();
                            _conflict.setConflict(true);
                            _conflict.setAutomation(conflict.getAutomation());
                            // The shifted action is a clone flagged as edited, so
                            // jsonifyAutomation will send it, and the recursion checks it against
                            // every action again.
                            Automation.Action action = conflict.getMyAction().clone();
                            action.setHour(hour);
                            action.setMinute(min);
                            action.setEdited(true);
                            _conflict.setMyAction(action);

                            return findSANoConflict(_conflict);
                        }
                    }
                }
            }
        }

        // Reaching here means the shifted minute is free; the result carries conflict false and
        // the action at that minute.
        SceneAutomationConflict _conflict = new SceneAutomationConflict();
        _conflict.setConflict(false);
        _conflict.setAutomation(conflict.getAutomation());

        Automation.Action action = conflict.getMyAction().clone();
        action.setHour(hour);
        action.setMinute(min);
        action.setEdited(true);
        _conflict.setMyAction(action);

        return _conflict;
    }

    /**
     * Returns the first enabled conflicting action found, along with both scenes, the other
     * automation and a clone of the target action for the dialog; with none it returns a conflict
     * of false with no other details set.
     */
    private SceneAutomationConflict findSceneAutomationConflict(Automation automation, Automation.Action targetAction) {
        String startDate = automation.getStartDate();
        String endDate = automation.getEndDate();
        String weekDays = automation.getWeekDays();

        int hour = targetAction.getHour();
        int min = targetAction.getMinute();

        long targetSceneId = targetAction.getSceneId();

        ArrayList<Long> relatedSceneIds = config.getRelatedSceneIds(targetSceneId);

        for (Map.Entry<Long, ArrayList<Automation>> entry : sceneAutomations.entrySet()) {
            ArrayList<Automation> _autos = entry.getValue();
            if (_autos != null && _autos.size() > 0) {
                for (Automation _auto : _autos) {
                    if (!_auto.isEnabled()) {
                        continue;
                    }

                    for (Automation.Action _action : _auto.getActions()) {
                        if (!relatedSceneIds.contains(_action.getSceneId())) {
                            continue;
                        }

                        // skip the action being checked itself
                        if (_action.getFakeId() != null &&
                                _action.getFakeId().equals(targetAction.getFakeId())) {
                            continue;
                        }

                        if (_action.getActionId() != 0
                                && _action.getActionId() == targetAction.getActionId()) {
                            continue;
                        }

                        if (conflicted(_auto, _action, startDate, endDate, weekDays, hour, min)) {
                            SceneAutomationConflict conflict = new SceneAutomationConflict();
                            conflict.setConflict(true);
                            conflict.setAutomation(_auto);
                            conflict.setAction(_action);
                            conflict.setScene(config.getSceneById(_action.getSceneId()));
                            conflict.setMyAction(targetAction.clone());
                            conflict.setMyScene(config.getSceneById(targetAction.getSceneId()));
                            return conflict;
                        }
                    }
                }
            }
        }

        SceneAutomationConflict conflict = new SceneAutomationConflict();
        conflict.setConflict(false);
        return conflict;
    }

    /**
     * Wraps the search in an Observable so the caller's subscribeOn moves the work off the main
     * thread; it emits exactly one result and completes.
     */
    private Observable<SceneAutomationConflict> checkConflict(Automation automation, Automation.Action action) {
        return Observable.create(emitter -> {
            emitter.onNext(findSceneAutomationConflict(automation, action));
            emitter.onComplete();
        });
    }

    private Observable<SceneAutomationConflict> findNoConflict(SceneAutomationConflict conflict) {
        return Observable.create(emitter -> {
            emitter.onNext(findSANoConflict(conflict));
            emitter.onComplete();
        });
    }

    /**
     * Emits the first conflict among the automation's actions in their order, or one result with
     * conflict false when none conflicts.
     */
    private Observable<SceneAutomationConflict> checkConflict(Automation automation) {
        return Observable.create(emitter -> {
            Automation.Action[] actions = automation.getActions();
            for (Automation.Action _action : actions) {
                SceneAutomationConflict conflict = findSceneAutomationConflict(automation, _action);
                if (conflict.isConflict()) {
                    emitter.onNext(conflict);
                    emitter.onComplete();
                    return;
                }
            }

            SceneAutomationConflict conflict = new SceneAutomationConflict();
            conflict.setConflict(false);
            emitter.onNext(conflict);
            emitter.onComplete();
        });
    }

    /**
     * The dialog receives the conflict, all users and the current user id; the callers' listener
     * starts the search for an earlier minute.
     */
    private void showConflictDialog(SceneAutomationConflict conflict, ConflictDialogFragment.Listener listener) {
        ConflictDialogFragment dialog = ConflictDialogFragment.newInstance();
        dialog.setConflict(conflict);
        dialog.setUsers(mPrefs.getAllUsers(), mPrefs.getUserId());
        dialog.setListener(listener);

        dialog.show(getFragmentManager(), "conflict_dialog");
    }

    /**
     * Two actions conflict only when their date ranges overlap, the weekday sets share a day, and
     * the hour and minute are equal. Both weekday strings must be non-null, and an empty one on
     * either side means no conflict.
     */
    private boolean conflicted(Automation _auto, Automation.Action _action, String startDate, String endDate,
                               String weekDays, int hour, int min) {
        Date tempStartDate = TimeUtils.fromStr(_auto.getStartDate());
        Date compareStart = TimeUtils.fromStr(startDate);
        Date tempEndDate = TimeUtils.fromStr(_auto.getEndDate());
        Date compareEnd = TimeUtils.fromStr(endDate);
        // Ranges overlap unless one starts after the other ends, so touching ends count: 1 to 10
        // and 10 to 20 overlap.
        if (tempStartDate.after(compareEnd) || compareStart.after(tempEndDate)) {
            return false;
        }

        if (_auto.getWeekDays().isEmpty() || weekDays.isEmpty()) {
            return false;
        }

        long[] autoWeekDays = StringUtils.splitLongs(_auto.getWeekDays());
        long[] compareWeekDays = StringUtils.splitLongs(weekDays);
        boolean hasSameDay = false;
        // Any shared day is enough; for example days 1, 3, 5 and days 5, 6 share day 5.
        for (long day : autoWeekDays) {
            if (ArrayUtils.contains(compareWeekDays, day)) {
                hasSameDay = true;
            }
        }

        if (!hasSameDay) {
            return false;
        }

        if (_action.getHour() == hour && _action.getMinute() == min) {
            return true;
        }

        return false;
    }

    /**
     * Layout that holds the containers, the titles and the scroll view bound above.
     */
    @Override
    protected int getViewResourceId() {
        return R.layout.fragment_automation_container;
    }
}
