/*
 * Lets the user view, add, edit and delete the timed automations of one room at a time and then
 * send all changes to the server in one save. init builds the room list and reads the automations
 * from config; prepareData copies the current room's automations into two grouped maps, one by
 * device category and one by scene creator, and setRoomAutomationViews draws a card for each entry
 * using a pool of reused cards. Card callbacks, add buttons and deletions change only those maps
 * and deletedAutos; saveAutomations turns them into delete, batch-edit and create requests, waits
 * for all of them, then reloads from config. Scene actions are first checked off the main thread
 * for a same-minute clash with related scenes, and the user can accept a shift to the nearest free
 * earlier minute.
 */
package com.mivilia.e_tech.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Automation;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.domain.Scene;
import com.mivilia.e_tech.core.domain.SceneAutomationConflict;
import com.mivilia.e_tech.core.domain.Selectable;
import com.mivilia.e_tech.core.domain.User;
import com.mivilia.e_tech.core.event.AutomationEventMsg;
import com.mivilia.e_tech.core.event.EventAction;
import com.mivilia.e_tech.core.utils.ArrayUtils;
import com.mivilia.e_tech.core.utils.StringUtils;
import com.mivilia.e_tech.databinding.ActivityAutomationBinding;
import com.mivilia.e_tech.event.ConfigurationUpdateMsg;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.fragment.ConflictDialogFragment;
import com.mivilia.e_tech.fragment.DeviceSelectFragment;
import com.mivilia.e_tech.fragment.SceneSelectFragment;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.utils.TimeUtils;
import com.mivilia.e_tech.widget.AutomationCard;
import com.mivilia.e_tech.widget.OthersScenesAutomationCard;
import com.mivilia.e_tech.widget.Selector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the in-memory editing state for the selected room; the grouped maps hold clones, so
 * nothing reaches config or the server until saveAutomations runs.
 */
public class AutomationActivity extends BaseActivity {
    private ActivityAutomationBinding binding;

    /**
     * Source of rooms, scenes, house devices and saved automations; replaced when
     * onConfigurationUpdate reloads it.
     */
    private Configuration config;

    /**
     * Set once in init and used to group, name and filter scene automations and to decide which of
     * them the user may edit.
     */
    private long curUserId;
    /**
     * Home owners see and edit every scene automation and every room, whatever their allowed-room
     * list says.
     */
    private boolean isHomeOwner;
    /**
     * Loaded in onCreate before init, because isHomeOwner and the scene names scan it; null leaves
     * the user as a non-owner.
     */
    private User[] users;

    /**
     * Changed by the room selector; room id 0 is the synthetic whole-home room built by
     * getWholeHouseFakeRoom.
     */
    private Room curRoom;
    private long curRoomId;
    /**
     * The selected room's devices without TVs and air quality sensors; getDevice,
     * setAutomationDevice and addDeviceCard all read this filtered list.
     */
    private Device devices[];
    /**
     * Automations removed on screen since the last prepareData; prepareData clears it, so
     * switching rooms drops deletions that were not saved yet.
     */
    private ArrayList<Automation> deletedAutos;
    /**
     * The untouched automations read from config; the maps hold clones of these, and
     * saveAutomations compares against this list to find removed actions.
     */
    private ArrayList<Automation> automations;
    /**
     * Keys come from getDeviceCategoryId, so vent automations sit under 0 and ones whose device is
     * not in the current room sit under -1.
     */
    private LinkedHashMap<Integer, ArrayList<Automation>> deviceAutomations; // deviceCategoryId -> automations
    /**
     * prepareData puts keys 0 and curUserId first, so those two lists exist after every reprocess
     * and the public group is drawn first.
     */
    private LinkedHashMap<Long, ArrayList<Automation>> sceneAutomations; // createdById (0 for public) -> automations
    /**
     * Created on first need during a render to gather scene automations the current user may not
     * edit; reset to null at the start of each render.
     */
    private OthersScenesAutomationCard othersScenesCard;

    /**
     * Card of the newly added automation, found during a render by matching lastCreatedFakeId; the
     * posted scroll clears both fields once it has scrolled.
     */
    private AutomationCard lastCreatedAutoCard;
    private String lastCreatedFakeId;

    /**
     * Shared by every pooled card: full width, wrap height and a 30 pixel bottom margin.
     */
    private LinearLayout.LayoutParams params;

    /**
     * Card pool indexed by display position; it grows to the number of automations to draw and is
     * not shrunk, so cards are reused across rooms.
     */
    private ArrayList<AutomationCard> recycleAutomationCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.automation);
        enableNavBack();

        // Must run before init, since init calls isHomeOwner, which reads users.
        users = mPrefs.getAllUsers();

        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.automation, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A tap on save while a save is still in progress is consumed and does nothing; in demo mode
     * only a toast is shown.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.save) {
            if (!savingAutomations) {
                if (!mPrefs.isDemoMode()) {
                    saveAutomations();
                } else {
                    showCustomToast(R.string.unavailable_in_demo_mode);
                }
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads binding views, so binding must already be inflated by initViewBinding when this runs.
     */
    private void init() {
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 30);

        recycleAutomationCards = new ArrayList<>();

        config = Configuration.getInstance(this);

        curUserId = mPrefs.getUserId();
        isHomeOwner = isHomeOwner(curUserId);

        // getRooms always puts the whole-home room first, so the array is never empty and index 0
        // is safe to select.
        Room[] rooms = getRooms();

        curRoom = rooms[0];
        curRoomId = curRoom.getId();
        devices = filterDevices(curRoom.getDevices());

        binding.homeSelector.setSelectables(rooms);
        binding.homeSelector.setSelected(0);
        // Switching rooms reprocesses from the saved automations, so unsaved edits and additions
        // in the old room are lost.
        binding.homeSelector.setOnSelectListener(new Selector.OnSelectListener() {
            @Override
            public void onSelected(Selectable selected) {
                binding.homeSelector.centerSelected(selected);
                curRoom = (Room) selected;
                curRoomId = curRoom.getId();
                // Devices are re-filtered before setRoomAutomationViews because naming and device
                // binding look them up in this array.
                devices = filterDevices(curRoom.getDevices());
                setRoomAutomationViews();
            }

            @Override
            public void onCancel() {}
        });

        // Process data
        automations = new ArrayList<>(Arrays.asList(config.getAutomations()));
        // Both maps keep insertion order, which sets the order in which device categories and
        // creator groups are drawn.
        deviceAutomations = new LinkedHashMap<>();
        sceneAutomations = new LinkedHashMap<>();
        deletedAutos = new ArrayList<>();

        setRoomAutomationViews();

        binding.deviceAutoAdd.setOnClickListener(view -> addDeviceCard());
        binding.sceneAutoAdd.setOnClickListener(view -> addSceneCard());
    }

    /**
     * Returns an empty array, not null, for null or empty input.
     */
    private Device[] filterDevices(Device[] allDevices) {
        ArrayList<Device> filteredDevices = new ArrayList<>();
        if (allDevices != null && allDevices.length > 0) {
            for (Device device : allDevices) {
                if (device.getDeviceCategory() != Enums.DeviceCategory.TV && device.getDeviceCategory() != Enums.DeviceCategory.AIR_QUALITY_SENSOR) {
                    filteredDevices.add(device);
                }
            }
        }
        return filteredDevices.toArray(new Device[filteredDevices.size()]);
    }

    /**
     * Appends to the creator's list, creating the list on its first automation; key 0 is used by
     * callers for public scenes.
     */
    private void storeUserSceneAutomations(long createdById, Automation automation) {
        if (sceneAutomations.containsKey(createdById)) {
            sceneAutomations.get(createdById).add(automation);
        } else {
            ArrayList<Automation> userAutomations = new ArrayList<>();
            userAutomations.add(automation);
            sceneAutomations.put(createdById, userAutomations);
        }
    }

    /**
     * Groups by the category id from getDeviceCategoryId, so an automation whose device is not
     * found lands in the -1 group.
     */
    private void storeCategoryDeviceAutomations(Automation automation) {
        int deviceCategoryId = getDeviceCategoryId(automation);
        if (deviceAutomations.containsKey(deviceCategoryId)) {
            deviceAutomations.get(deviceCategoryId).add(automation);
        } else {
            ArrayList<Automation> categoryDeviceAutomations = new ArrayList<>();
            categoryDeviceAutomations.add(automation);
            deviceAutomations.put(deviceCategoryId, categoryDeviceAutomations);
        }
    }

    /**
     * Rebuilds both maps from automations for the current room only, storing clones so on-screen
     * edits never change the saved list that saveAutomations diffs against.
     */
    private void prepareData() {
        deviceAutomations.clear();
        sceneAutomations.clear();

        // Seeding public (0) and the current user first makes those groups draw before other
        // users' groups and guarantees the get at the end is not null.
        sceneAutomations.put(0L, new ArrayList<Automation>());
        sceneAutomations.put(curUserId, new ArrayList<Automation>());

        deletedAutos.clear();

        // Automations of other rooms are skipped, including house-wide ones unless the whole-home
        // room (id 0) is selected.
        for (Automation automation : automations) {
            if (automation.getRoomId() != curRoom.getId()) {
                continue;
            }

            // Every show type other than "scenes" goes to the device map.
            if (!automation.getShowType().equals("scenes")) {
                storeCategoryDeviceAutomations(automation.clone());
                continue;
            }

            // show scenes in count : who are homeowner, public or enabled or focus on current user
            if (isHomeOwner || automation.isPublicScene() || automation.isCurUserCreator() || automation.isEnabled()) {
                // Public scene automations are grouped under 0 whatever their creator id.
                storeUserSceneAutomations(automation.isPublicScene() ? 0 : automation.getCreatedById(), automation.clone());
            }
        }

        // If the user owns scenes in this room but has no scene automation, an empty one is added
        // so a card is shown; with no actions saveAutomations skips it.
        if (sceneAutomations.get(curUserId).size() == 0 && config.getScenesByRoomAndUserId(curRoom.getId(), curUserId).length > 0) {
            Automation defAuto = defaultSceneAutomation();
            defAuto.setCreatedById(curUserId);
            sceneAutomations.get(curUserId).add(defAuto);
        }
    }

    /**
     * clean old view automations then create display automations
     */
    private void setRoomAutomationViews() {
        setRoomAutomationViews(true);
    }

    /**
     * reProcess false keeps the in-memory maps, with their unsaved edits, additions and deletions,
     * and only redraws them.
     */
    private void setRoomAutomationViews(boolean reProcess) {
        if (reProcess) prepareData();

        // Every pooled card, used or not, is closed before the containers are cleared and the
        // cards are handed new automations.
        for (AutomationCard card : recycleAutomationCards) {
            card.close();
            card.closeActionItem();
        }

        binding.deviceAutoContainer.removeAllViews();
        binding.sceneAutoContainer.removeAllViews();
        othersScenesCard = null;

        // Counts every automation in both maps, including other users' ones that share a single
        // card, so the pool has one card per automation.
        int finalNum = 0;
        for (Map.Entry<Integer, ArrayList<Automation>> entry : deviceAutomations.entrySet()) {
            finalNum += entry.getValue().size();
        }
        for (Map.Entry<Long, ArrayList<Automation>> entry : sceneAutomations.entrySet()) {
            finalNum += entry.getValue().size();
        }

        // Grows the pool only by the shortfall; for example 5 automations with 3 pooled cards
        // creates 2 new cards, and a negative result creates none.
        int needNum = finalNum - recycleAutomationCards.size();
        for (int i = 0; i < needNum; i++) recycleAutomationCards.add(createAutomationCard());

        // hasVentAuto scans all automations, not just this room, so any vent automation keeps the
        // devices title visible.
        if (hasVentAuto() || (devices != null && devices.length != 0)) {
            binding.devicesTitle.setVisibility(View.VISIBLE);
        } else {
            binding.devicesTitle.setVisibility(View.GONE);
        }

        // The scenes title follows whether the room has scenes of the user or public ones, not
        // whether scene automations exist.
        Scene[] scenes = config.getScenesByRoomAndUserAndPublic(curRoom.getId(), curUserId);
        if (scenes.length > 0) {
            binding.scenesTitle.setVisibility(View.VISIBLE);
        } else {
            binding.scenesTitle.setVisibility(View.GONE);
        }

        int nowIndex = 0;
        for (Map.Entry<Integer, ArrayList<Automation>> entry : deviceAutomations.entrySet()) {
            ArrayList<Automation> automations = entry.getValue();
            if (automations == null || automations.size() <= 0) continue;

            // Fresh air automations are sorted by device id so those of the same device sit next
            // to each other for the per-device numbering below.
            if (entry.getKey() == Enums.DeviceCategory.FRESH_AIR.getId()) {
                Collections.sort(automations, new Comparator<Automation>() {
                    @Override
                    public int compare(Automation automation1, Automation automation2) {
                        return (int) (automation1.getDeviceId() - automation2.getDeviceId());
                    }
                });
            }

            // Numbers are appended only when the category holds more than one automation; for
            // example two light automations become "Lights 1" and "Lights 2".
            boolean needNumber = automations.size() > 1;

            long prevDeviceId = 0;
            int index = 0;

            for (int i = 0, len = automations.size(); i < len; i++) {
                Automation auto = automations.get(i);
                if (auto == null) continue;
                if (entry.getKey() == Enums.DeviceCategory.FRESH_AIR.getId()) {
                    if (prevDeviceId != auto.getDeviceId()) { //example deviceId:  1,2,2,3,3,3,4  Index Number: 0,0,1,0,1,2,0
                        prevDeviceId = auto.getDeviceId();
                        index = 0;
                    }
                    auto.setName(getDeviceAutoNameById(auto, index, needNumber));
                    index++;
                } else {
                    // Outside fresh air the number is the position in the category list, so the
                    // first automation gets 1.
                    auto.setName(getDeviceAutoNameById(auto, i, needNumber));
                }
                auto.setCurUser(curUserId, isHomeOwner);

                // nowIndex stays below the pool size because the pool was grown to the total count
                // above.
                AutomationCard card = recycleAutomationCards.get(nowIndex);
                // Binds the device references before the card receives the automation;
                // automationChange later refuses cards without them.
                setAutomationDevice(auto);
                card.setLanguage(mLanguage);
                card.setAutomation(auto);
                binding.deviceAutoContainer.addView(card);
                nowIndex++;
                // Keeps the card of the automation just added so the scroll below can reach it.
                if (lastCreatedFakeId != null && lastCreatedFakeId.equals(auto.getFakeId())) {
                    lastCreatedAutoCard = card;
                }
            }
        }

        for (Map.Entry<Long, ArrayList<Automation>> entry : sceneAutomations.entrySet()) {
            ArrayList<Automation> automations = entry.getValue();
            if (automations == null || automations.size() <= 0) continue;

            // Scene automations are numbered within their creator group, the same way as device
            // categories.
            boolean needNumber = automations.size() > 1;

            for (int i = 0, len = automations.size(); i < len; i++) {
                Automation auto = automations.get(i);
                if (auto == null) continue;
                auto.setName(getSceneAutoNameById(entry.getKey(), auto.isPublicScene(), i, needNumber));
                auto.setCurUser(curUserId, isHomeOwner);

                setAutomationScenes(auto);

                // Owners, public automations and the user's own ones get a full card; other users'
                // automations go into one shared card.
                if (isHomeOwner || auto.isPublicScene() || auto.isCurUserCreator()) {
                    AutomationCard card = recycleAutomationCards.get(nowIndex);
                    card.setLanguage(mLanguage);
                    card.setAutomation(auto);
                    binding.sceneAutoContainer.addView(card);
                    if (lastCreatedFakeId != null && lastCreatedFakeId.equals(auto.getFakeId())) {
                        lastCreatedAutoCard = card;
                    }
                } else { // others' automations
                    if (othersScenesCard == null) {
                        othersScenesCard = new OthersScenesAutomationCard(this);
                        othersScenesCard.setLanguage(mLanguage);
                        binding.sceneAutoContainer.addView(othersScenesCard);
                    }
                    othersScenesCard.addAutomation(auto);
                }
                // The index advances in both branches, so a pooled card is left unused for each
                // automation placed in the shared card.
                nowIndex++;
            }
        }

        // Posted so the card and title positions are read after the added views have been laid
        // out.
        if (lastCreatedAutoCard != null) {
            binding.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    View title = lastCreatedAutoCard.getAutomation().getShowType().equals("scenes") ?
                            binding.scenesTitle : binding.devicesTitle;
                    // The scroll target is the card's top inside its container plus the bottom of
                    // the section title above it.
                    int scrollHeight = title.getBottom();
                    binding.scrollView.smoothScrollTo(0, lastCreatedAutoCard.getTop() + scrollHeight);
                    lastCreatedFakeId = null;
                    lastCreatedAutoCard = null;
                }
            });
        }
    }

    /**
     * Looks up the working copy in the grouped maps by sameAutomation; returns null when no group
     * or entry matches.
     */
    private Automation findAutomation(Automation curAuto) {
        Automation found = null;
        if (curAuto.getShowType().equals("scenes")) {
            ArrayList<Automation> userSceneAutos = sceneAutomations.get(curAuto.isPublicScene() ? 0 : curAuto.getCreatedById());
            for (Automation candidate : userSceneAutos) {
                if (sameAutomation(candidate, curAuto)) {
                    found = candidate;
                    break;
                }
            }
        } else {
            int deviceCategoryId = getDeviceCategoryId(curAuto);
            if (deviceAutomations.containsKey(deviceCategoryId)) {
                for (Automation candidate : deviceAutomations.get(deviceCategoryId)) {
                    if (sameAutomation(candidate, curAuto)) {
                        found = candidate;
                        break;
                    }
                }
            }
        }
        return found;
    }

    /**
     * When either side has a server id the ids decide; for example ids 12 and 0 never match. Only
     * when both ids are 0 are the two fakeIds compared, and a null fakeId matches nothing.
     */
    private boolean sameAutomation(Automation perhapsSame, Automation trueSame) {
        if (perhapsSame.getAutomationId() != 0 || trueSame.getAutomationId() != 0) {
            return perhapsSame.getAutomationId() == trueSame.getAutomationId();
        } else {
            return perhapsSame.getFakeId() != null && trueSame.getFakeId() != null && perhapsSame.getFakeId().equals(trueSame.getFakeId());
        }
    }

    /**
     * Searches only the filtered devices of the current room, so other rooms' devices and
     * filtered-out categories give null.
     */
    private Device getDevice(long deviceId) {
        if (devices == null) { return null; }
        for (Device device : devices) {
            if (device.getDeviceInfo().getDeviceId() == deviceId) {
                return device;
            }
        }
        return null;
    }

    /**
     * Lights and general automations group by their category and vent uses 0; any other type uses
     * its device's category, or -1 when the device is not in this room.
     */
    private int getDeviceCategoryId(Automation auto) {
        if (auto.getShowType().equals("lights")) {
            return Enums.DeviceCategory.LIGHT.getId();
        } else if (auto.getShowType().equals("general")) {
            return Enums.DeviceCategory.GENERAL_SWITCH.getId();
        } else if (auto.getShowType().equals("vent")) {
            return 0;
        } else {
            Device device = getDevice(auto.getDeviceId());
            if (device != null) {
                return device.getDeviceCategory().getId();
            }
        }
        return -1;
    }

    /**
     * The base name comes from the show type or the device's name in mLanguage, with "Unknown
     * Device" when the device is not in the room.
     */
    private String getDeviceAutoNameById(Automation auto, int index, boolean needNumber) {
        String baseName;

        if (auto.getShowType().equals("lights")) {
            baseName = getString(R.string.lights);
        } else if (auto.getShowType().equals("general")) {
            baseName = getString(R.string.others);
        } else if (auto.getShowType().equals("vent")) {
            baseName = getString(R.string.vent);
        } else {
            Device device = getDevice(auto.getDeviceId());
            if (device != null) {
                baseName = device.getName(mLanguage);
            } else {
                baseName = "Unknown Device";
            }
        }

        // The number is one-based, so index 0 becomes " 1".
        if (needNumber) baseName += " " + (index + 1);

        return baseName;
    }

    /**
     * Public groups use the public title, the current user's group the own title, and others the
     * username of the matching user or "Unknown User".
     */
    private String getSceneAutoNameById(long createdById, boolean isPublicScene, int index, boolean needNumber) {
        String baseName;

        if (isPublicScene) {
            baseName = getString(R.string.public_scenes);
        } else if (createdById == curUserId) {
            baseName = getString(R.string.my_scenes);
        } else {
            if (users != null) {
                for (User user : users) {
                    if (user.getUserId() == createdById) {
                        // Returns here so the number is appended once for a known user.
                        baseName = getString(R.string.users_scenes_num, user.getUsername());
                        if (needNumber) baseName += " " + (index + 1);
                        return baseName;
                    }
                }
            }
            baseName = "Unknown User";
        }

        if (needNumber) baseName += " " + (index + 1);

        return baseName;
    }

    /**
     * Lights and general automations get every matching device in the room; other types get their
     * single device, left unset when it is not found.
     */
    private void setAutomationDevice(Automation auto) {
        if (devices == null) return;

        // The lists are rebuilt from the current devices on each render, so they follow the
        // selected room.
        if (auto.getShowType().equals("lights")) {
            ArrayList<Device> targetArray = new ArrayList<>();
            for (Device dev : devices) {
                if (dev.getDeviceCategory() == Enums.DeviceCategory.LIGHT) {
                    targetArray.add(dev);
                }
            }
            auto.setLights(targetArray.toArray(new Device[targetArray.size()]));
        } else if (auto.getShowType().equals("general")) {
            ArrayList<Device> targetArray = new ArrayList<>();
            for (Device dev : devices) {
                if (dev.getDeviceCategory() == Enums.DeviceCategory.GENERAL_SWITCH) {
                    targetArray.add(dev);
                }
            }
            auto.setGenerals(targetArray.toArray(new Device[targetArray.size()]));
        } else {
            Device device = getDevice(auto.getDeviceId());
            if (device != null) {
                auto.setDevice(device);
            }
        }
    }

    /**
     * Offers public scenes (creator 0) for public automations and otherwise only the creator's
     * scenes in this room.
     */
    private void setAutomationScenes(Automation auto) {
        auto.setScenes(config.getScenesByRoomAndUserId(curRoom.getId(), auto.isPublicScene() ? 0 : auto.getCreatedById()));
    }

    /**
     * Creates a card wired to this screen; cards are created only to grow the pool and are then
     * reused.
     */
    private AutomationCard createAutomationCard() {
        AutomationCard autoCard = new AutomationCard(this);

        autoCard.setLayoutParams(params);

        // Only automationChange marks an automation edited; automationDelete removes it after
        // confirmation, and both conflict checks decide whether a scene action is applied.
        autoCard.setOnAutomationChangeListener(new AutomationCard.OnAutomationChangeListener() {
            @Override
            public void automationChange(AutomationCard card, Automation auto) {
                // A change is accepted only if the devices it needs were bound by
                // setAutomationDevice; otherwise a toast is shown and nothing is marked.
                if (auto.getShowType().equals("lights")) {
                    if (auto.getLights() == null) {
                        Toast.makeText(AutomationActivity.this, "no lights", Toast.LENGTH_SHORT).show();
                    } else {
                        editAutomation(card, auto);
                    }
                } else if (auto.getShowType().equals("general")) {
                    if (auto.getGenerals() == null) {
                        Toast.makeText(AutomationActivity.this, "no general device", Toast.LENGTH_SHORT).show();
                    } else {
                        editAutomation(card, auto);
                    }
                } else if (auto.getShowType().equals("scenes") || auto.getShowType().equals("vent") || auto.getDevice() != null) {
                    editAutomation(card, auto);
                } else {
                    Toast.makeText(AutomationActivity.this, "no device", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void automationDelete(Automation auto) {
                boolean isScene = auto.getShowType().equals("scenes");
                int id = isScene ? R.string.confirm_delete_scene_card : R.string.confirm_delete_device_card;
                DialogUtils.show(AutomationActivity.this, getString(id, auto.getName()),
                        null, getString(R.string.delete), getString(R.string.cancel),
                        new ConfirmDialogFragment.Listener() {
                            @Override
                            public void onPositive(ConfirmDialogFragment dialog) {
                                // Removed only after the user confirms; the server delete waits
                                // until save.
                                deleteAutomation(auto);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(ConfirmDialogFragment dialog) {
                            }
                        });
            }

            // Checks one new or changed scene action before it is added to the card.
            @Override
            public void checkSceneConflict(AutomationCard card, Automation.Action action) {
                Automation auto = card.getAutomation();
                // The search runs on the computation scheduler and the card is updated on the main
                // thread.
                checkConflict(auto, action)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(conflict -> {
                            if (!conflict.isConflict()) {
                                // hasAction decides whether the action is new to the automation or
                                // replaces one it already holds.
                                if (!hasAction(auto, action)) {
                                    card.addAction(action);
                                } else {
                                    card.updateAction(action);
                                }
                            } else {
                                // Runs only if the user accepts in the conflict dialog; the
                                // automation is set on the conflict because findSANoConflict reads
                                // its dates and weekdays.
                                showConflictDialog(conflict, () -> {
                                    conflict.setAutomation(auto);
                                    findNoConflict(conflict)
                                            .subscribeOn(Schedulers.computation())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(newConflict -> {
                                                if (!hasAction(auto, action)) {
                                                    // The shifted copy of the action is added or
                                                    // applied, not the action the user entered.
                                                    card.addAction(newConflict.getMyAction());
                                                } else {
                                                    card.updateAction(newConflict.getMyAction());
                                                    card.updateActionsUI();
                                                }
                                            }, Throwable::printStackTrace
                                    );
                                });
                            }

                        }, Throwable::printStackTrace);
            }

            // Checks all actions of the card's automation and stops at the first clash.
            @Override
            public void checkSceneConflict(AutomationCard card) {
                Automation auto = card.getAutomation();
                checkConflict(auto).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(conflict -> {
                            if (!conflict.isConflict()) {
                                // With no clash the card is allowed to notify its own listener.
                                card.notifyListener();
                            } else {
                                showConflictDialog(conflict, () -> {
                                    conflict.setAutomation(auto);
                                    findNoConflict(conflict)
                                            .subscribeOn(Schedulers.computation())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(newConflict -> {
                                                // Only the clashing action is shifted; the card's
                                                // other actions are left as they were.
                                                card.updateAction(newConflict.getMyAction());
                                                card.updateActionsUI();
                                            }, Throwable::printStackTrace);
                                });
                            }

                        }, Throwable::printStackTrace);
            }
        });

        return autoCard;
    }

    @Override
    protected void initViewBinding() {
        binding = ActivityAutomationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Guards saveAutomations against a second run while requests are pending; cleared on success,
     * on error and when there is nothing to send.
     */
    private boolean savingAutomations;
    /**
     * Splits the working copies into new and edited ones, queues one request per deletion, one
     * batch-edit and one per creation, then waits for all and reloads.
     */
    private void saveAutomations() {
        savingAutomations = true;

        // Shown until every queued request finishes or one fails.
        ProgressDialog dialog = ProgressDialog.show(this, null, null);
        ArrayList<Automation> editedAutos = new ArrayList<>();
        ArrayList<Automation> creationAutos = new ArrayList<>();

        for (Map.Entry<Integer, ArrayList<Automation>> entry : deviceAutomations.entrySet()) {
            for (Automation auto : entry.getValue()) {
                // An automation is new when it has no server id and has a fakeId; new ones without
                // actions are not sent.
                if (auto.getAutomationId() == 0 && auto.getFakeId() != null) {
                    if (auto.getActions().length > 0) { // creation under condition: has actions
                        creationAutos.add(auto);
                    }
                } else {
                    if (auto.isEdited()) { // only edit changed automations
                        editedAutos.add(auto);
                    }
                }
            }
        }

        for (Map.Entry<Long, ArrayList<Automation>> entry : sceneAutomations.entrySet()) {
            for (Automation auto : entry.getValue()) {
                if (auto.getAutomationId() == 0 && auto.getFakeId() != null) {
                    // New scene automations of the current user also need weekdays and both dates;
                    // others are sent as soon as they have actions.
                    if (auto.getActions().length > 0) {
                        if (auto.isCurUserCreator()) {
                            if (auto.getWeekDays() != null && auto.getStartDate() != null && auto.getEndDate() != null) { // own automations need weekdays and dates
                                creationAutos.add(auto);
                            }
                        } else {
                            creationAutos.add(auto);
                        }
                    }
                } else {
                    if (auto.isEdited()) {
                        editedAutos.add(auto);
                    }
                }
            }
        }

        // Each request maps to an Observable that emits true once its response is handled.
        ArrayList<Observable<Boolean>> observables = new ArrayList<>();

        // deletion actions stream
        for (Automation auto : deletedAutos) {
            // Automations with no server id were never stored, so removing them needs no request.
            if (auto.getAutomationId() == 0) continue;
            observables.add(
                    ETApi.getApi(this).deleteAutomation(auto.getAutomationId())
                            .flatMap(response -> {
                                // Other listeners learn of the removal through this event.
                                EventBus.getDefault().post(new AutomationEventMsg(auto, EventAction.REMOVE));
                                return Observable.just(true);
                            }));
        }

        // change actions stream (batch-edit)
        JsonArray batchEditAutos = new JsonArray();
        // Ids are sent in the same order as the automation bodies.
        JsonArray batchEditAutoIds = new JsonArray();
        for (Automation auto : editedAutos) {
            // Found in the unedited list by server id, so jsonifyAutomation can see which actions
            // were removed; null means no removed actions are looked for.
            Automation originAuto = null;

            for (Automation candidate : automations) {
                if (candidate.getAutomationId() == auto.getAutomationId()) {
                    originAuto = candidate;
                    break;
                }
            }
            // Only automations marked edited reach this loop.
            batchEditAutos.add(jsonifyAutomation(auto, originAuto));
            batchEditAutoIds.add(auto.getAutomationId());
        }
        if (batchEditAutos.size() > 0) {
            JsonObject data = new JsonObject();
            data.addProperty("category", "automation");
            data.addProperty("action", "batch-edit");
            data.add("autos", batchEditAutos);
            data.add("automationIds", batchEditAutoIds);
            observables.add(
                    ETApi.getApi(this)
                            .runCmd(data)
                            .flatMap(response -> {
                                // The batch-edit response is read as an array of automations, and
                                // a change event is posted for each.
                                Automation[] auts = new Gson().fromJson(response, Automation[].class);
                                for (Automation aut : auts) {
                                    EventBus.getDefault().post(new AutomationEventMsg(aut, EventAction.CHANGE));
                                }
                                return Observable.just(true);
                            }));
        }

        // automation creation stream
        for (Automation auto : creationAutos) {
            observables.add(
                    createAutomation(auto)
                            .flatMap(response -> {
                                Automation createdAuto = new Gson().fromJson(response, Automation.class);
                                EventBus.getDefault().post(new AutomationEventMsg(createdAuto, EventAction.ADD));
                                return Observable.just(true);
                            }));
        }
        if (observables.size() > 0) {
            // zip waits for every request; the combiner gives false if any emitted false, and any
            // request error goes to the error handler instead.
            Observable.zip(observables, objects -> Arrays.asList(objects).contains(false) ? false : true)
                    .subscribe(successAll -> {
                        String hint = successAll ? "Saved!" : "Issues during save!";
                        Toast.makeText(this, hint, Toast.LENGTH_SHORT).show();
                        // Both handlers drop the in-memory state by reading automations from
                        // config again and reprocessing the room.
                        automations = new ArrayList<>(Arrays.asList(config.getAutomations()));
                        setRoomAutomationViews();
                        savingAutomations = false;
                        dialog.dismiss();
                    }, e -> {
                        automations = new ArrayList<>(Arrays.asList(config.getAutomations()));
                        setRoomAutomationViews();
                        savingAutomations = false;
                        dialog.dismiss();
                        Toast.makeText(this, "Issues during save!", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    });
        } else {
            // Nothing new, edited or deleted: just release the guard and close the dialog.
            savingAutomations = false;
            dialog.dismiss();
        }
    }

    /**
     * Marks the automation edited only when it has a working copy in the maps, so saveAutomations
     * will send it.
     */
    private void editAutomation(AutomationCard card, Automation auto) {
        Automation originAuto = findAutomation(auto);
        if (originAuto == null) return;
        auto.setEdited(true);
    }

    /**
     * Builds one batch-edit entry: the automation fields, the actions to add and the action ids to
     * delete.
     */
    private JsonObject jsonifyAutomation(Automation targetAuto, Automation originAuto) {
        JsonObject data = new JsonObject();
        data.addProperty("isEnabled", targetAuto.isEnabled());
        data.addProperty("weekDays", targetAuto.getWeekDays() == null ? "" : targetAuto.getWeekDays());
        data.addProperty("roomId", targetAuto.getRoomId());
        data.addProperty("startDate", targetAuto.getStartDate());
        data.addProperty("endDate", targetAuto.getEndDate());
        data.addProperty("deviceId", targetAuto.getDeviceId());
        data.addProperty("houseId", Prefs.get(this).getCurHouseId());

        JsonArray actions = new JsonArray();
        JsonArray actionsToDelete = new JsonArray();

        // Unchanged actions are not sent; an edited action is sent as a new one and, if it has a
        // server id, its old copy is deleted.
        for (Automation.Action action : targetAuto.getActions()) {
            if (!action.isEdited()) continue;
            JsonObject actionData = new JsonObject();
            actionData.addProperty("hour", action.getHour());
            actionData.addProperty("minute", action.getMinute());

            if (action.getOnOff() != null) {
                actionData.addProperty("config", getConfigJson(action));
            }
            // A scene action always gets config "onOff:1", replacing any config set from onOff.
            if (action.getSceneId() != null) {
                actionData.addProperty("sceneId", action.getSceneId());
                actionData.addProperty("config", "onOff:1");
            }
            if (action.getLightId() != null) {
                actionData.addProperty("lightId", action.getLightId());
            }
            if (action.getGeneralDeviceId() != null) {
                actionData.addProperty("deviceId", action.getGeneralDeviceId());
            }
            // A minutes value replaces whatever config was set above.
            if (action.getMinutes() != null) {
                actionData.remove("config");
                actionData.addProperty("config", "minutes:" + action.getMinutes());
            }

            // Example: saved actions 4, 5 and 6, with 4 edited, 5 removed and one new action
            // added, sends action 4's data and the new one and deletes 4 and 5.
            if (action.getActionId() != 0) {
                // an edited existing action is replaced: delete the old one
                actionsToDelete.add(action.getActionId());
            }

            actions.add(actionData);
        }

        // Any saved action whose id no longer appears in the edited automation is also deleted.
        if (originAuto != null) {
            for (Automation.Action originAction : originAuto.getActions()) {
                boolean deleted = true;
                for (Automation.Action action : targetAuto.getActions()) {
                    if (action.getActionId() == originAction.getActionId()) {
                        deleted = false;
                        break;
                    }
                }

                if (deleted) {
                    actionsToDelete.add(originAction.getActionId());
                }
            }
        }

        data.add("actions", actions);
        data.add("actionsToDelete", actionsToDelete);
        return data;
    }

    /**
     * Removes the matching working copy from its group, records the automation for deletion on
     * save and redraws without reprocessing so other edits remain.
     */
    private void deleteAutomation(Automation auto) {
        if (auto.getShowType().equals("scenes")) {
            ArrayList<Automation> userSceneAutos = sceneAutomations.get(auto.isPublicScene() ? 0 : auto.getCreatedById());
            Automation matchingAuto = null;
            for (Automation candidate : userSceneAutos) {
                if (sameAutomation(candidate, auto)) {
                    matchingAuto = candidate;
                    break;
                }
            }
            // remove(null) changes nothing, so an automation with no match is still recorded in
            // deletedAutos.
            sceneAutomations.get(auto.isPublicScene() ? 0 : auto.getCreatedById()).remove(matchingAuto);
        } else {
            int deviceCategoryId = getDeviceCategoryId(auto);
            if (deviceAutomations.containsKey(deviceCategoryId)) {
                Automation matchingAuto = null;
                for (Automation candidate : deviceAutomations.get(deviceCategoryId)) {
                    if (sameAutomation(candidate, auto)) {
                        matchingAuto = candidate;
                        break;
                    }
                }
                deviceAutomations.get(deviceCategoryId).remove(matchingAuto);
            }
        }

        // Automations with no server id are recorded too; saveAutomations skips them.
        deletedAutos.add(auto);
        setRoomAutomationViews(false);
    }

    /**
     * Builds a "new" command with every action of the automation, using the same action rules as
     * jsonifyAutomation, and returns the server's response stream.
     */
    private Observable<JsonElement> createAutomation(Automation auto) {
        JsonObject data = new JsonObject();
        data.addProperty("category", "automation");
        data.addProperty("action", "new");

        JsonObject autoData = new JsonObject();
        autoData.addProperty("showType", auto.getShowType());
        autoData.addProperty("isEnabled", auto.isEnabled());
        autoData.addProperty("weekDays", auto.getWeekDays() == null ? "" : auto.getWeekDays());
        autoData.addProperty("roomId", auto.getRoomId());
        autoData.addProperty("startDate", auto.getStartDate());
        autoData.addProperty("endDate", auto.getEndDate());
        // Scene automations are sent without a deviceId.
        if (!auto.getShowType().equals("scenes")) {
            autoData.addProperty("deviceId", auto.getDeviceId());
        }
        autoData.addProperty("houseId", Prefs.get(this).getCurHouseId());

        JsonArray actions = new JsonArray();
        for (Automation.Action action : auto.getActions()) {
            JsonObject actionData = new JsonObject();
            actionData.addProperty("hour", action.getHour());
            actionData.addProperty("minute", action.getMinute());

            if (action.getOnOff() != null) {
                actionData.addProperty("config", getConfigJson(action));
            }
            if (action.getSceneId() != null) {
                actionData.addProperty("sceneId", action.getSceneId());
                actionData.addProperty("config", "onOff:1");
            }
            if (action.getLightId() != null) {
                actionData.addProperty("lightId", action.getLightId());
            }
            if (action.getGeneralDeviceId() != null) {
                actionData.addProperty("deviceId", action.getGeneralDeviceId());
            }
            if (action.getMinutes() != null) {
                actionData.remove("config");
                actionData.addProperty("config", "minutes:" + action.getMinutes());
            }

            actions.add(actionData);
        }

        autoData.add("actions", actions);
        data.add("autoData", autoData);
        return ETApi.getApi(this).runCmd(data);
    }

    /**
     * Turns an action with non-null onOff into a config JSON string; callers call it only when
     * onOff is set, since it is unboxed here.
     */
    private String getConfigJson(Automation.Action action) {
        JsonObject config = new JsonObject();

        // Turned on, temperature is sent instead of onOff; brightness then replaces onOff but sits
        // beside temperature. For example temperature 24.6 gives "24" via intValue, and brightness
        // 49.5 gives "50" via Math.round.
        if (action.getOnOff() == 1) { // on
            if (action.getTemperature() != null) {
                config.addProperty("temperature", action.getTemperature().intValue() + "");
            } else {
                config.addProperty("onOff", action.getOnOff() + "");
            }
            if (action.getBrightness() != null) {
                config.remove("onOff");
                config.addProperty("brightness", Math.round(action.getBrightness().floatValue()) + "");
            }
        } else { // off
            // Turned off, the first set field among turnOff, enterAutoMode, setSpeed,
            // setHumidification and setDehumidification wins; with none set plain onOff is sent.
            if (action.getTurnOff() != null) {
                config.addProperty("turnOff", 1);
            } else if (action.getEnterAutoMode() != null) {
                config.addProperty("enterAutoMode", 1);
            } else if (action.getSetSpeed() != null) {
                config.addProperty("setSpeed", action.getSetSpeed());
            } else if (action.getSetHumidification() != null) {
                config.addProperty("setHumidification", action.getSetHumidification());
            } else if (action.getSetDehumidification() != null) {
                config.addProperty("setDehumidification", action.getSetDehumidification());
            } else {
                config.addProperty("onOff", action.getOnOff() + "");
            }
        }
        return config.toString();
    }

    /**
     * A room with id 0 that stands for the whole house and holds all house devices, shown with the
     * house image and the same name in both languages.
     */
    private Room getWholeHouseFakeRoom() {
        House house= mPrefs.getCurHouse();

        Room room = new Room();
        Room.RoomInfo roomInfo = new Room.RoomInfo();
        roomInfo.setRoomId(0);
        roomInfo.setName_en_US(getString(R.string.whole_home));
        roomInfo.setName_zh_CN(getString(R.string.whole_home));
        roomInfo.setSelectionImg(house.getImage());
        room.setRoomInfo(roomInfo);
        room.setDevices(config.getHouseDevices());

        return room;

    }

    /**
     * Owners see every room; others see rooms in their allowed list, and a list holding only 0
     * grants all rooms. A null list hides every room.
     */
    private boolean isShowRoom(long roomId, long allowedRooms[])
    {
        if(isHomeOwner) return true;

        if(allowedRooms != null)
        {
            if(allowedRooms.length==1 && allowedRooms[0]==0) return true;

            if(ArrayUtils.contains(allowedRooms,roomId))
                return true;
        }

        return false;
    }

    /**
     * Builds the selector's room list: the whole-home room first, then the rooms the user may see,
     * grouped or sorted by favourite.
     */
    private Room[] getRooms() {
        // The allowed rooms are read as a list of numbers from the user's preferences.
        long allowedRooms[] = StringUtils.splitLongs(mPrefs.getUserAllowedRooms());

        ArrayList<Room> rooms = new ArrayList<>();

        Room[] originRooms = config.getRooms();

        // Group the rooms by room type when a room type order is given.

        String roomTypeRaw = config.getHouseInfo().getRoomTypeOrder();
        // With a type order, rooms are grouped: favourites (-1) first, then type 0, then types in
        // the listed order. For example, "3, 1" gives groups -1, 0, 3, 1. A room whose type is not
        // listed goes into the type-0 group.
        if(roomTypeRaw != null)
        {
            // Extract the room types
            String roomTypes[] = roomTypeRaw.split(",\\s*");
            // Insertion order fixes the group order; if "0" or "-1" appears in the type order, put
            // replaces that list but keeps its early position.
            LinkedHashMap<Integer,ArrayList<Room>> sortedRooms = new LinkedHashMap<>();
            // Used to put favourites at front
            sortedRooms.put(-1,new ArrayList<Room>());
            // Used for rooms of type 0
            sortedRooms.put(0,new ArrayList<Room>());
            // Populate room id orders
            for(String roomTypeStr : roomTypes)
            {
                // A non-numeric entry throws NumberFormatException.
                int roomTypeId = Integer.valueOf(roomTypeStr);
                sortedRooms.put(roomTypeId,new ArrayList<Room>());
            }

            // Put the rooms into the ordered rooms type hierarchy
            for (Room room : originRooms) {
                // Don't include rooms that aren't shown
                if(!isShowRoom(room.getId(),allowedRooms))
                    continue;

                if(room.getRoomInfo().isFavourite())
                {
                    sortedRooms.get(-1).add(room);
                }
                else {
                    int roomTypeId = room.getRoomInfo().getRoomTypeId();
                    // Unlisted types fall back to the type-0 group.
                    if(sortedRooms.containsKey(roomTypeId))
                        sortedRooms.get(roomTypeId).add(room);
                    else
                        sortedRooms.get(0).add(room);
                }
            }

            // Add the fake whole home room
            rooms.add(getWholeHouseFakeRoom());

            // Collect the grouped rooms in order
            for(Map.Entry<Integer,ArrayList<Room>> roomWithType : sortedRooms.entrySet())
            {
                // Skip empty groups
                if(roomWithType.getValue().size() == 0)
                    continue;

                rooms.addAll(roomWithType.getValue());
            }
        }
        else
        {
            // Add show-able rooms
            for (Room room : originRooms) {
                if(isShowRoom(room.getId(),allowedRooms))
                    rooms.add(room);
            }

            // Sort favourites
            Collections.sort(rooms, new Comparator<Room>() {
                @Override
                public int compare(Room room1, Room room2) {
                    // Favourites first, then ascending room id.
                    if (room1.getRoomInfo().isFavourite() && !room2.getRoomInfo().isFavourite()) {
                        return -1;
                    } else if (!room1.getRoomInfo().isFavourite() && room2.getRoomInfo().isFavourite()) {
                        return 1;
                    } else {
                        return (int) (room1.getId() - room2.getId());
                    }
                }
            });

            // Add the fake whole home room to the beginning
            rooms.add(0, getWholeHouseFakeRoom());
        }

        return rooms.toArray(new Room[rooms.size()]);
    }

    /**
     * Adds a device automation directly when there is only one choice, otherwise shows a picker;
     * the tag check stops a second picker from opening.
     */
    private void addDeviceCard() {
        if (getSupportFragmentManager().findFragmentByTag("device_select") != null) return;

        ArrayList<Device> devList = new ArrayList<>();
        if (devices != null && devices.length > 0) {
            devList.addAll(Arrays.asList(devices));
        }
        // In the whole-home room, if any vent automation exists, a device with id 0 is put first
        // to stand for the vent; addDeviceCard(Device) recognises it by that id.
        if (curRoomId == 0 && hasVentAuto()) {
            Device ventDevice = new Device();
            Device.DeviceInfo devInfo = new Device.DeviceInfo();
            devInfo.setDeviceId(0);
            devInfo.setIconId(67);
            devInfo.setDeviceCategoryId(Enums.DeviceCategory.FAN.getId());
            ventDevice.setDeviceInfo(devInfo);
            devList.add(0, ventDevice);
        }

        // No devices adds nothing; one device is added without asking.
        if (devList.size() == 0) {
            return;
        } else if (devList.size() == 1) {
            addDeviceCard(devList.get(0));
            return;
        }

        // All lights count as one choice and all general switches as one, because each becomes a
        // single grouped card.
        boolean hasLight = false, hasGeneral = false;
        int count = 0;
        for (Device dev : devList) {
            if (dev.getDeviceCategory() == Enums.DeviceCategory.LIGHT) { // turn multiple lights into one general light card
                hasLight = true;
                continue;
            } else if (dev.getDeviceCategory() == Enums.DeviceCategory.GENERAL_SWITCH) {
                hasGeneral = true;
                continue;
            }
            count++;
        }
        if (hasLight) count++;
        if (hasGeneral) count++;

        // For example a room with three lights only gives count 1, so a lights card is added from
        // the first device.
        if (count == 1) {
            addDeviceCard(devList.get(0));
            return;
        } else {
            DeviceSelectFragment fragment = DeviceSelectFragment.newInstance(devList.toArray(new Device[devList.size()]));
            fragment.setListener(this::addDeviceCard);
            fragment.show(getSupportFragmentManager(), "device_select");
        }
    }

    /**
     * Scans every saved automation, not just the current room's.
     */
    private boolean hasVentAuto() {
        for (Automation auto : automations) {
            if (auto.getShowType().equals("vent")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds an empty vent automation for the current room and redraws without reprocessing,
     * scrolling to it through lastCreatedFakeId.
     */
    private void addVentCard() {
        Automation automation = new Automation();
        // The random fakeId identifies the automation until the server assigns an id.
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
     * Device id 0 marks the vent entry built by addDeviceCard.
     */
    private void addDeviceCard(Device device) {
        if (device.getDeviceInfo().getDeviceId() == 0) { // ventilator device
            addVentCard();
        } else {
            Automation automation = defaultDeviceAutomation(device);
            storeCategoryDeviceAutomations(automation);
            lastCreatedFakeId = automation.getFakeId();
            setRoomAutomationViews(false);
        }
    }

    /**
     * Builds an empty automation whose show type follows the device category; lights and general
     * types cover all such devices in the room, so no device id is set.
     */
    private Automation defaultDeviceAutomation(Device device) {
        Automation automation = new Automation();
        automation.setFakeId("device_" + StringUtils.random(6));

        String showType;
        Enums.DeviceCategory devCat = device.getDeviceCategory();
        if (devCat == Enums.DeviceCategory.LIGHT) {
            showType = "lights";
        } else if (devCat == Enums.DeviceCategory.GENERAL_SWITCH) {
            showType = "general";
        } else {
            // Only single-device automations carry the device id.
            showType = "common";
            automation.setDeviceId(device.getDeviceInfo().getDeviceId());
        }

        automation.setCreatedById(curUserId);
        automation.setActions(new Automation.Action[0]);
        automation.setShowType(showType);

        automation.setRoomId(curRoomId);

        return automation;
    }

    /**
     * Counts the user's own and the public scenes in this room; with only one kind it adds that
     * kind at once, otherwise (both or neither) it shows a picker.
     */
    private void addSceneCard() {
        if (getSupportFragmentManager().findFragmentByTag("scene_select") != null) return;

        ArrayList<Scene> publicScenes = new ArrayList<>();
        ArrayList<Scene> userScenes = new ArrayList<>();

        // Scenes of other users are counted in neither list.
        for (Scene scene : config.getScenes()) {
            if (scene.getSceneInfo().getRoomId() == curRoomId) {
                if (scene.getSceneInfo().getCreatedById() == curUserId) {
                    userScenes.add(scene);
                } else if (scene.getSceneInfo().getCreatedById() == 0) {
                    publicScenes.add(scene);
                }
            }
        }

        if (userScenes.size() == 0 && publicScenes.size() > 0) { // public only
            addSceneCard(true);

        } else if (userScenes.size() > 0 && publicScenes.size() == 0) { // user only
            addSceneCard(false);

        } else {
            SceneSelectFragment fragment = SceneSelectFragment.newInstance();
            fragment.setListener(new SceneSelectFragment.Listener() {
                @Override
                public void onSelect(boolean isPublic) {
                    addSceneCard(isPublic);
                }
            });
            fragment.show(getSupportFragmentManager(), "scene_select");
        }
    }

    /**
     * Public scene automations still record the current user as creator but are stored under key
     * 0.
     */
    private void addSceneCard(boolean isPublic) {
        Automation automation = defaultSceneAutomation();
        automation.setCreatedById(curUserId);
        automation.setPublicScene(isPublic);

        storeUserSceneAutomations(isPublic ? 0 : curUserId, automation);
        lastCreatedFakeId = automation.getFakeId();
        setRoomAutomationViews(false);
    }

    /**
     * Returns an empty scene automation for the current room; callers set the creator.
     */
    private Automation defaultSceneAutomation() {
        Automation automation = new Automation();
        automation.setFakeId("scene_" + StringUtils.random(6));
        automation.setRoomId(curRoomId);
        automation.setShowType("scenes");
        automation.setActions(new Automation.Action[0]);
        return automation;
    }

    /**
     * Reloads only for the house being edited; with unsaved changes it asks first, and the reload
     * runs only on OK.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigurationUpdate(ConfigurationUpdateMsg msg) {
        if (msg.getHouseId() == config.getHouseId()) {
            if (isEdited()) {
                DialogUtils.show(this, false, null, getString(R.string.configuration_updated_reload),
                        getString(R.string.ok), null, new ConfirmDialogFragment.Listener() {
                            @Override
                            public void onPositive(ConfirmDialogFragment dialog) {
                                dialog.dismiss();
                                config = Configuration.getInstance(AutomationActivity.this);
                                automations = new ArrayList<>(Arrays.asList(config.getAutomations()));
                                setRoomAutomationViews();
                            }

                            @Override
                            public void onNegative(ConfirmDialogFragment dialog) {
                            }
                        });
            } else {
                // Without unsaved changes it reloads and reprocesses at once.
                config = Configuration.getInstance(AutomationActivity.this);
                automations = new ArrayList<>(Arrays.asList(config.getAutomations()));
                setRoomAutomationViews();
            }
        }
    }

    /**
     * True only when the user is found in users with role "owner".
     */
    private boolean isHomeOwner(long userId) {
        if (users != null) {
            for (User user : users) {
                if (user.getUserId() == userId) {
                    return user.getRole().equals("owner");
                }
            }
        }
        return false;
    }

    /**
     * Reports unsaved changes: any pending deletion, any new or edited device automation, and new
     * scene automations that saveAutomations would send.
     */
    private boolean isEdited() {
        if (deletedAutos != null && !deletedAutos.isEmpty()) return true;

        for (Map.Entry<Integer, ArrayList<Automation>> entry : deviceAutomations.entrySet()) {
            for (Automation auto: entry.getValue()) {
                if (auto.getAutomationId() == 0 && auto.getFakeId() != null) {
                    return true;
                }
                if (auto.isEdited()) {
                    return true;
                }
            }
        }
        for (Map.Entry<Long, ArrayList<Automation>> entry : sceneAutomations.entrySet()) {
            for (Automation auto: entry.getValue()) {
                // A new own scene automation counts only once it has weekdays and both dates; a
                // new one of another user always counts.
                if (auto.getAutomationId() == 0 && auto.getFakeId() != null) {
                    if (!auto.isCurUserCreator()) return true; // others' scene
                    if (auto.getWeekDays() != null && auto.getStartDate() != null && auto.getEndDate() != null) return true;
                    continue;
                }
                if (auto.isEdited()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches an action by fakeId, or by server id when that id is not 0.
     */
    private boolean hasAction(Automation automation, Automation.Action targetAction) {
        for (Automation.Action action : automation.getActions()) {
            if (action.getFakeId() != null && action.getFakeId().equals(targetAction.getFakeId())
                    || action.getActionId() != 0 && action.getActionId() == targetAction.getActionId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the action one minute earlier and repeats until no enabled related scene action in the
     * room is at the same minute.
     */
    private SceneAutomationConflict findSANoConflict(SceneAutomationConflict conflict) {
        String startDate = conflict.getAutomation().getStartDate(),
                endDate = conflict.getAutomation().getEndDate(),
                weekDays = conflict.getAutomation().getWeekDays();
        int h = conflict.getMyAction().getHour(),
                m = conflict.getMyAction().getMinute();

        // The step wraps within the day: 10:00 becomes 9:59 and 0:00 becomes 23:59, while dates
        // and weekdays stay as they are.
        if (m != 0) {
            m--;
        } else if (h != 0) {
            m = 59;
            h--;
        } else {
            m = 59;
            h = 23;
        }

        // Related scene ids come from config for the action's own scene.
        long myScene = conflict.getMyAction().getSceneId();
        ArrayList<Long> relativeScenes = config.getRelatedSceneIds(myScene);

        Automation au;
        ArrayList<Automation> list;

        // Only the room's scene automations in sceneAutomations are checked, not device
        // automations.
        for (Map.Entry<Long, ArrayList<Automation>> entry : sceneAutomations.entrySet()) {
            if ((list = entry.getValue()) == null || list.size() <= 0)
                continue;
            for (Iterator<Automation> automationItor = list.iterator(); automationItor.hasNext(); ) {
                au = automationItor.next();
                // Disabled automations cannot clash.
                if (!au.isEnabled()) {
                    continue;
                }

                for (Automation.Action action : au.getActions()) {
                    if (!relativeScenes.contains(action.getSceneId())) { // no relative
                        continue;
                    } else if (action.getFakeId() != null && action.getFakeId().equals(conflict.getMyAction().getFakeId())
                            || action.getActionId() != 0 && action.getActionId() == conflict.getMyAction().getActionId()) { // compare with yourself
                        continue;
                    }

                    // On a clash the search restarts from the new time; for example 8:00 with
                    // other actions at 8:00 and 7:59 ends at 7:58.
                    if (conflicted(au, action, startDate, endDate, weekDays, h, m)) {
                        SceneAutomationConflict newConflict = new SceneAutomationConflict();
                        newConflict.setConflict(true);
                        newConflict.setAutomation(conflict.getAutomation());
                        Automation.Action myAction = conflict.getMyAction().clone();
                        myAction.setHour(h);
                        myAction.setMinute(m);
                        myAction.setEdited(true);
                        newConflict.setMyAction(myAction);
                        return findSANoConflict(newConflict);
                    }
                }
            }
        }

        // The result is a clone at the free time, marked edited so jsonifyAutomation sends it.
        SceneAutomationConflict newConflict = new SceneAutomationConflict();
        newConflict.setConflict(false);
        newConflict.setAutomation(conflict.getAutomation());
        Automation.Action myAction = conflict.getMyAction().clone();
        myAction.setHour(h);
        myAction.setMinute(m);
        myAction.setEdited(true);
        newConflict.setMyAction(myAction);
        return newConflict;
    }

    /**
     * Returns the first enabled, related scene action at the same minute whose dates and weekdays
     * overlap the target automation, or a result with isConflict false.
     */
    private SceneAutomationConflict findSceneAutomationConflict(Automation tarAuto, Automation.Action tarAction) {
        String startDate = tarAuto.getStartDate(),
                endDate = tarAuto.getEndDate(),
                weekDays = tarAuto.getWeekDays();
        int h = tarAction.getHour(),
                m = tarAction.getMinute();

        // An action without a scene is checked with scene id 0.
        long myScene = tarAction.getSceneId() == null ? 0 : tarAction.getSceneId();
        ArrayList<Long> relativeScenes = config.getRelatedSceneIds(myScene);

        Automation au;
        ArrayList<Automation> list;

        for (Map.Entry<Long, ArrayList<Automation>> entry : sceneAutomations.entrySet()) {
            if ((list = entry.getValue()) == null || list.size() <= 0)
                continue;
            for (Iterator<Automation> automationItor = list.iterator(); automationItor.hasNext(); ) {
                au = automationItor.next();
                if (!au.isEnabled()) {
                    continue;
                }

                for (Automation.Action action : au.getActions()) {
                    if (!relativeScenes.contains(action.getSceneId())) { // no relative
                        continue;
                    } else if (action.getFakeId() != null && action.getFakeId().equals(tarAction.getFakeId())
                            || action.getActionId() != 0 && action.getActionId() == tarAction.getActionId()) { // compare with yourself
                        continue;
                    }

                    // The result names both sides so the dialog can show the other automation, its
                    // scene and the user's action.
                    if (conflicted(au, action, startDate, endDate, weekDays, h, m)) {
                        SceneAutomationConflict conflict = new SceneAutomationConflict();
                        conflict.setConflict(true);
                        conflict.setAutomation(au);
                        conflict.setAction(action);
                        conflict.setScene(config.getSceneById(action.getSceneId()));
                        conflict.setMyAction(tarAction.clone());
                        conflict.setMyScene(config.getSceneById(tarAction.getSceneId()));
                        return conflict;
                    }
                }
            }
        }
        SceneAutomationConflict conflict = new SceneAutomationConflict();
        conflict.setConflict(false);
        return conflict;
    }

    /**
     * Wraps the search in an Observable so the caller's subscribeOn moves it off the main thread.
     */
    private Observable<SceneAutomationConflict> checkConflict(Automation tarAuto, Automation.Action tarAction) {
        // find the first conflict of this action
        return Observable.create(emitter -> {
            emitter.onNext(findSceneAutomationConflict(tarAuto, tarAction));
            emitter.onComplete();
        });
    }

    /**
     * Same wrapper for the earlier-minute search.
     */
    private Observable<SceneAutomationConflict> findNoConflict(SceneAutomationConflict conflict) {
        // move my action earlier minute by minute until nothing conflicts
        return Observable.create(emitter -> {
            emitter.onNext(findSANoConflict(conflict));
            emitter.onComplete();
        });
    }

    /**
     * Emits the first clash found among the actions, or a single result with isConflict false.
     */
    private Observable<SceneAutomationConflict> checkConflict(Automation tarAuto) {
        // find the first conflict among the automation's actions
        return Observable.create(emitter -> {
            for (Automation.Action action : tarAuto.getActions()) {
                SceneAutomationConflict conflict = findSceneAutomationConflict(tarAuto, action);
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
     * The dialog gets all users and the current user id so it can show who owns the clashing
     * automation.
     */
    private void showConflictDialog(SceneAutomationConflict conflict, ConflictDialogFragment.Listener listener) {
        ConflictDialogFragment fragment = ConflictDialogFragment.newInstance();
        fragment.setConflict(conflict);
        fragment.setUsers(mPrefs.getAllUsers(), mPrefs.getUserId());
        fragment.setListener(listener);
        fragment.show(getSupportFragmentManager(), "conflict_dialog");
    }

    /**
     * A clash needs overlapping date ranges, weekday lists sharing a value such as {1,3} and
     * {3,5}, and the same hour and minute.
     */
    private boolean conflicted(Automation testAuto, Automation.Action testAction, String startDate, String endDate, String weekDays, int h, int m) {
        Date testAutoSD = TimeUtils.fromStr(testAuto.getStartDate());
        Date sDate = TimeUtils.fromStr(startDate);
        Date testAutoTD = TimeUtils.fromStr(testAuto.getEndDate());

        boolean sameD;
        // after is strict, so ranges that only touch at one day still overlap; an empty weekday
        // list on either side means no clash.
        if (testAutoSD.after(TimeUtils.fromStr(endDate)) || sDate.after(testAutoTD)
                || testAuto.getWeekDays().isEmpty() || weekDays.isEmpty()) {
            return false;
        } else {
            // Both weekday strings are parsed into numbers by StringUtils.splitLongs.
            long[] testD = StringUtils.splitLongs(testAuto.getWeekDays());
            long[] checkD = StringUtils.splitLongs(weekDays);
            sameD = false;
            for (long td : testD) {
                if (ArrayUtils.contains(checkD, td)) {
                    sameD = true;
                }
            }
            if (!sameD) {
                return false;
            }
        }

        // weekdays conflicted

        if (testAction.getHour() == h && testAction.getMinute() == m) {
            // Dates and weekdays already overlap here, so only the time remains to compare.
            return true;
        }

        return false;
    }
}
