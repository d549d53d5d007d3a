/*
 * Lets a user create or edit a scene (a named set of device settings with an icon, a widget flag
 * and optional music sources) for either one room or the whole house. onCreate reads the current
 * house and the optional room and scene from JSON intent extras. setDeviceViews then fills
 * groupContainer with one DeviceGroup per category, room or single device, and one
 * MusicSourceControl per music source. On save, the scene items and music sources are read back
 * from those same views into a new or existing Scene, which is sent through ETApi (or not sent at
 * all in demo mode) and announced as a SceneEventMsg on EventBus before the screen closes. The
 * deviceGroups and musicSourceControls lists are the state that drawing and saving share, so they
 * must always match what is on screen.
 */
package com.mivilia.e_tech.activity;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.api.ConfigTypeAdapter;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.api.NAStringTypeAdapter;
import com.mivilia.e_tech.core.app.LocaleShowInWidget;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.core.domain.MusicSource;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.domain.Scene;
import com.mivilia.e_tech.core.event.EventAction;
import com.mivilia.e_tech.core.event.SceneEventMsg;
import com.mivilia.e_tech.core.utils.ArrayUtils;
import com.mivilia.e_tech.core.utils.StringUtils;
import com.mivilia.e_tech.databinding.ActivitySceneEditBinding;
import com.mivilia.e_tech.event.ConfigurationUpdateMsg;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.fragment.MaxShowInWidgetsDialogFragment;
import com.mivilia.e_tech.fragment.ShowInWidgetsFragment;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.utils.ViewUtils;
import com.mivilia.e_tech.widget.DeviceGroup;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.MusicSourceControl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneEditActivity extends BaseActivity {

    /**
     * Intent extra keys whose values are JSON strings parsed with Gson. A room extra selects room
     * mode instead of house-wide mode, and a scene extra selects edit mode instead of create mode.
     */
    public final static String EXTRA_ROOM = "extra_room";
    public final static String EXTRA_SCENE = "extra_scene";
    /**
     * Request code sent by selectIcon and matched again in onActivityResult.
     */
    private final static int REQUEST_SELECT_ICON = 0;
    private ActivitySceneEditBinding binding;
    private Room mRoom;
    private Room[] rooms;
    /**
     * Used in house-wide mode only. Maps a device category id to a raw map of room id (boxed as
     * Long, see the cast when drawing) to that room's devices. Categories keep insertion order,
     * while rooms inside one category follow HashMap order.
     */
    private LinkedHashMap<Integer, HashMap> typedRoomDevices = new LinkedHashMap<>();
    /**
     * Used in room mode only. Maps a device category id to the room's devices of that category, in
     * insertion order.
     */
    private LinkedHashMap<Integer, ArrayList<Device>> typedDevices = new LinkedHashMap<>();
    /**
     * General switches are kept out of the category maps and each is drawn as its own group, so
     * their room id has to travel with them.
     */
    private ArrayList<GeneralSWRoomPair> generalSWRoomPairs = new ArrayList<>();
    private ArrayList<Device> generalDevices = new ArrayList<>();
    private Scene mScene;
    private boolean isGuest = false;
    /**
     * Holds every DeviceGroup placed on screen. getSceneItems collects the items back from these,
     * in this order.
     */
    private ArrayList<DeviceGroup> deviceGroups = new ArrayList<>();
    /**
     * Holds every music control placed on screen. getSceneMusicSources builds the scene's music
     * list from these.
     */
    private ArrayList<MusicSourceControl> musicSourceControls = new ArrayList<>();
    /**
     * Stays null until a scene is loaded or the name field reports an edit. saveScene treats null
     * together with an empty field as a missing name.
     */
    private String mName;
    /**
     * The value 0 means no icon has been picked yet, and saveScene refuses to save in that case.
     */
    private int mIconId;
    private Configuration mConfig;
    private MusicSource[] musicSources;
    private Scene.MusicSource[] sceneMusicSources;
    /**
     * Read once in onCreate. It is stamped onto every group and new scene, and compared against
     * incoming configuration update messages.
     */
    private long houseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        // The house is read only here, so this screen keeps working against the house that was
        // current when it opened.
        House house = mPrefs.getCurHouse();
        houseId = house.getId();
        // Only the exact role string "guest" restricts the save menu in onCreateOptionsMenu. Any
        // other role is treated as a full member.
        isGuest = house.getRole().equals("guest");
        if (getIntent().hasExtra(EXTRA_ROOM)) {
            String json = getIntent().getStringExtra(EXTRA_ROOM);
            // Without this extra mRoom stays null. That selects house-wide drawing in
            // setDeviceViews and room id 0 when a new scene is saved.
            mRoom = new Gson().fromJson(json, Room.class);
        }

        if (getIntent().hasExtra(EXTRA_SCENE)) {
            String json = getIntent().getStringExtra(EXTRA_SCENE);
            mScene = new Gson().fromJson(json, Scene.class);

            // Get scene music sources. This may contain unknown music sources.
            sceneMusicSources = mScene.getSceneMusicSources();

            // The views here and below are reached through binding, so initViewBinding must
            // already have run by this point.
            setTitle(R.string.edit_scene);
            // This runs before the widget toggle listener is installed below, so restoring the
            // saved checked state cannot trigger the widget limit dialog.
            setSceneData();
        } else {
            setTitle(R.string.new_scene);
            // A scene that has not been created yet has nothing to delete.
            binding.deleteScene.setVisibility(View.GONE);
        }

        // An empty StateListDrawable replaces the platform check box graphic.
        binding.showInWidgetToggle.setButtonDrawable(new StateListDrawable());
        binding.showInWidgetToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                int showInWidgetCount = getShowInWidgetCount();
                // The count leaves out the scene being edited. With 8 other scenes already shown,
                // checking this one would make a ninth and is refused. With 7, it is allowed.
                if (showInWidgetCount >= 8) {
                    // Unchecking fires this listener again with isChecked false, which falls
                    // through and does nothing, so there is no loop.
                    binding.showInWidgetToggle.setChecked(false);

                    // Reach limit
                    MaxShowInWidgetsDialogFragment fragment = MaxShowInWidgetsDialogFragment.newInstance();
                    fragment.setListener(new MaxShowInWidgetsDialogFragment.Listener() {
                        @Override
                        public void onGotoScenesInWidget() {
                            Intent intent = new Intent(SceneEditActivity.this, ScenesInWidgetsActivity.class);
                            startActivity(intent);
                        }
                    });
                    fragment.show(getSupportFragmentManager(), "max_show_in_widgets");
                }
            }
        });

        binding.sceneName.setOnEditListener(new GeneralItemView.OnEditListener() {
            @Override
            public void onEdit(String name) {
                // saveScene also reads the field text directly. This listener keeps the last
                // reported edit for the case where the field is empty at save time.
                mName = name;
            }
        });

        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once the view has scrolled past the bottom of the name field, that field loses
                // focus.
                if (scrollY >= binding.sceneName.getBottom()) {
                    binding.sceneName.clearFocus();
                }
            }
        });

        // The configuration must be loaded before setDeviceViews, which reads rooms, devices,
        // house devices and music sources from it.
        mConfig = Configuration.getInstance(this);
        musicSources = mConfig.getMusicSources();
        setDeviceViews();

        binding.sceneIcon.setOnClickListener(view -> selectIcon());

        binding.deleteScene.setOnClickListener(view -> deleteScene());

        binding.showInWidgetTip.setOnClickListener(view -> showShowInWidgetsFragment());
    }

    /**
     * Rebuilds every device and music view from scratch. All collections and the container are
     * cleared first, so running it again neither duplicates groups nor leaves stale controls for
     * saving to read.
     */
    private void setDeviceViews() {
        generalDevices.clear();
        generalSWRoomPairs.clear();
        typedDevices.clear();
        typedRoomDevices.clear();
        deviceGroups.clear();
        musicSourceControls.clear();
        binding.groupContainer.removeAllViews();
        // House-wide mode: every room's devices are grouped first by category and then by room.
        if (mRoom == null) {
            rooms = mConfig.getRooms();

            TextView tv;

            // Add empty hash map for light case
            typedRoomDevices.put(Enums.DeviceCategory.LIGHT.getId(), new HashMap());

            // Add devices by types
            for (Room room : rooms) {
                for (Device device : room.getDevices()) {
                    int id = device.getDeviceInfo().getDeviceCategoryId();

                    // If general device, we save the device/room pair to draw device groups individually
                    if (id == Enums.DeviceCategory.GENERAL_SWITCH.getId()) {
                        generalSWRoomPairs.add(new GeneralSWRoomPair(device, room.getId()));
                        continue;
                    }

                    // Put devices into room groups to draw device groups respectively
                    if (typedRoomDevices.containsKey(id)) {
                        // already exists
                        HashMap roomDevices = typedRoomDevices.get(id);
                        if (roomDevices.containsKey(room.getId())) {
                            // The raw map needs a cast here. Its values are always
                            // ArrayList<Device>, because nothing else is put into it.
                            ArrayList<Device> devices = (ArrayList<Device>) roomDevices.get(room.getId());
                            devices.add(device);
                        } else {
                            ArrayList<Device> devices = new ArrayList<>();
                            devices.add(device);
                            roomDevices.put(room.getId(), devices);
                        }
                    } else {
                        HashMap roomDevices = new HashMap();
                        ArrayList<Device> devices = new ArrayList<>();
                        devices.add(device);
                        roomDevices.put(room.getId(), devices);
                        typedRoomDevices.put(id, roomDevices);
                    }
                }
            }

            // Draw device groups by types
            for (Map.Entry<Integer, HashMap> entry : typedRoomDevices.entrySet()) {
                // Skips the light placeholder when the house has no lights, so no header is drawn
                // without devices under it.
                if (entry.getValue().isEmpty()) {
                    continue;
                }

                int typeId = entry.getKey();
                tv = new TextView(this);
                tv.setTypeface(ViewUtils.getRegularFont(this));
                tv.setTextColor(getResources().getColor(R.color.textBlack));
                tv.setTextSize(15f);
                String title = getDeviceCategoryTitle(typeId);
                tv.setText(title);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = 5;
                // 5 dp is converted to pixels and truncated. On a display with density 2.0, px is
                // 10, so the header gets 50 px above it and 10 px below.
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics());
                lp.setMargins(0, 5 * px, 0, px);
                binding.groupContainer.addView(tv, lp);

                // Draw sub devices group by rooms
                HashMap groups = entry.getValue();
                Iterator<?> it = groups.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry p = (Map.Entry) it.next();
                    Long roomId = (Long) p.getKey();
                    // In house-wide mode each group is labelled with its room's name in the
                    // current language, and the category header above names the type.
                    String parentLabel = mConfig.getRoomById(roomId).getName(mLanguage);
                    ArrayList<Device> devices = (ArrayList<Device>) p.getValue();
                    // Every group receives the whole scene's item array, or null for a new scene.
                    // DeviceGroup is given the full array rather than a filtered one.
                    Scene.Item[] sceneItems = null;
                    if (mScene != null) {
                        sceneItems = mScene.getSceneItems();
                    }
                    DeviceGroup group = new DeviceGroup(this, parentLabel, devices, sceneItems);
                    group.setRoomId(roomId);
                    group.setHouseId(houseId);
                    deviceGroups.add(group);
                    binding.groupContainer.addView(group);
                }
            }

            // Draw individual general switches
            for (GeneralSWRoomPair p : generalSWRoomPairs) {
                tv = new TextView(this);
                tv.setTypeface(ViewUtils.getRegularFont(this));
                tv.setTextColor(getResources().getColor(R.color.textBlack));
                tv.setTextSize(15f);
                // The header is the dc_control string formatted with the switch's own name, so
                // each switch gets its own heading.
                tv.setText(getString(R.string.dc_control, p.getDevice().getName(mLanguage)));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = 5;
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics());
                lp.setMargins(0, 5 * px, 0, px);
                binding.groupContainer.addView(tv, lp);

                String parentLabel = mConfig.getRoomById(p.getRoomId()).getName(mLanguage);
                // The single switch is wrapped in a list because DeviceGroup takes a list of
                // devices.
                Device[] da = new Device[1];
                da[0] = p.getDevice();
                ArrayList<Device> devices = new ArrayList<>(Arrays.asList(da));
                Scene.Item[] sceneItems = null;
                if (mScene != null) {
                    sceneItems = mScene.getSceneItems();
                }
                DeviceGroup group = new DeviceGroup(this, parentLabel, devices, sceneItems);
                group.setRoomId(p.getRoomId());
                group.setHouseId(houseId);
                deviceGroups.add(group);
                binding.groupContainer.addView(group);
            }

            // Draw fresh air controls
            ArrayList<Device> freshAirDevices = new ArrayList<>();
            // Fresh air devices come from the house-level device list, not from rooms. That is why
            // each one is labelled with its own name and gets room id 0.
            for (Device d : mConfig.getHouseDevices()) {
                if (d.getDeviceCategory() == Enums.DeviceCategory.FRESH_AIR) {
                    freshAirDevices.add(d);
                }
            }
            if (!freshAirDevices.isEmpty()) {
                int typeId = Enums.DeviceCategory.FRESH_AIR.getId();
                tv = new TextView(this);
                tv.setTypeface(ViewUtils.getRegularFont(this));
                tv.setTextColor(getResources().getColor(R.color.textBlack));
                tv.setTextSize(15f);
                String title = getDeviceCategoryTitle(typeId);
                tv.setText(title);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = 5;
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics());
                lp.setMargins(0, 5 * px, 0, px);
                binding.groupContainer.addView(tv, lp);

                for (Device d : freshAirDevices) {
                    ArrayList<Device> devices = new ArrayList<>();
                    devices.add(d);
                    String parentLabel = d.getName(mLanguage);
                    Scene.Item[] sceneItems = null;
                    if (mScene != null) {
                        sceneItems = mScene.getSceneItems();
                    }
                    DeviceGroup group = new DeviceGroup(this, parentLabel, devices, sceneItems);
                    // Room id 0 marks the group as not belonging to any room.
                    group.setRoomId(0L);
                    group.setHouseId(houseId);
                    deviceGroups.add(group);
                    binding.groupContainer.addView(group);
                }
            }

            // Draw music on device views for scene original music switches
            if (sceneMusicSources != null && sceneMusicSources.length > 0) {
                TextView musicTitle = new TextView(this);
                musicTitle.setTypeface(ViewUtils.getRegularFont(this));
                musicTitle.setTextColor(getResources().getColor(R.color.textBlack));
                musicTitle.setTextSize(15f);
                musicTitle.setText(R.string.dc_music);
                LinearLayout.LayoutParams musicTitleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int musicMargin = 5;
                int musicPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, musicMargin, getResources().getDisplayMetrics());
                musicTitleLayoutParams.setMargins(0, 5 * musicPx, 0, musicPx);
                binding.groupContainer.addView(musicTitle, musicTitleLayoutParams);

                for (Scene.MusicSource musicSource : sceneMusicSources) {
                    MusicSource m = mConfig.getMusicSourceById(musicSource.getMusicSourceId());
                    if (m != null) {
                        String musicName = m.getName(mLanguage);
                        MusicSourceControl musicSourceControl = new MusicSourceControl(this, musicName, musicSource);
                        musicSourceControls.add(musicSourceControl);
                        binding.groupContainer.addView(musicSourceControl);
                    }
                }
            }
        } else {
            // Room mode uses the same light-first placeholder, but one level deep, since only one
            // room is involved.
            typedDevices.put(Enums.DeviceCategory.LIGHT.getId(), new ArrayList<>());
            for (Device device : mRoom.getDevices()) {
                int id = device.getDeviceInfo().getDeviceCategoryId();
                if (id == Enums.DeviceCategory.GENERAL_SWITCH.getId()) {
                    generalDevices.add(device);
                } else if (typedDevices.containsKey(id)) {
                    ArrayList<Device> devices = typedDevices.get(id);
                    devices.add(device);
                } else {
                    ArrayList<Device> devices = new ArrayList<>();
                    devices.add(device);
                    typedDevices.put(id, devices);
                }
            }

            // Groups here are titled by category rather than by room, because the room is fixed.
            for (Map.Entry<Integer, ArrayList<Device>> entry : typedDevices.entrySet()) {
                if (entry.getValue().isEmpty()) {
                    continue;
                }

                String title = getDeviceCategoryTitle(entry.getKey());
                ArrayList<Device> devices = entry.getValue();
                Scene.Item[] sceneItems = null;
                if (mScene != null) {
                    sceneItems = mScene.getSceneItems();
                }
                DeviceGroup group = new DeviceGroup(this, title, devices, sceneItems);
                group.setRoomId(mRoom.getId());
                group.setHouseId(houseId);
                deviceGroups.add(group);
                binding.groupContainer.addView(group);
            }

            // General switches follow the category groups, one group each, titled with the
            // dc_control string and the switch name.
            for (Device device : generalDevices) {
                ArrayList<Device> devices = new ArrayList<>();
                devices.add(device);
                String title = getString(R.string.dc_control, device.getName(mLanguage));
                Scene.Item[] sceneItems = null;
                if (mScene != null) {
                    sceneItems = mScene.getSceneItems();
                }
                DeviceGroup group = new DeviceGroup(this, title, devices, sceneItems);
                group.setRoomId(mRoom.getId());
                group.setHouseId(houseId);
                deviceGroups.add(group);
                binding.groupContainer.addView(group);
            }
        }

        // Draw music on device views for all music switches if necessary
        if (mScene == null && mRoom == null) {
            MusicSource[] ms = mConfig.getMusicSources();
            if (ms != null && ms.length > 0) {
                TextView musicTitle = new TextView(this);
                musicTitle.setTypeface(ViewUtils.getRegularFont(this));
                musicTitle.setTextColor(getResources().getColor(R.color.textBlack));
                musicTitle.setTextSize(15f);
                musicTitle.setText(R.string.dc_music);
                LinearLayout.LayoutParams musicTitleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int musicMargin = 5;
                int musicPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, musicMargin, getResources().getDisplayMetrics());
                musicTitleLayoutParams.setMargins(0, 5 * musicPx, 0, musicPx);
                binding.groupContainer.addView(musicTitle, musicTitleLayoutParams);

                for (MusicSource m : ms) {
                    String musicName = m.getName(mLanguage);
                    long id = m.getMusicSourceId();
                    MusicSourceControl musicSourceControl = new MusicSourceControl(this, musicName, id);
                    musicSourceControls.add(musicSourceControl);
                    binding.groupContainer.addView(musicSourceControl);
                }
            }
        }
    }

    /**
     * Lights use a dedicated title. Other categories resolve a string resource named "dc_" plus
     * the lower-cased enum name, so a category whose toString is FRESH_AIR looks up dc_fresh_air.
     * A missing resource gives identifier 0 and an empty header instead of an exception.
     */
    private String getDeviceCategoryTitle(int typeId) {
        String title;
        if (typeId == Enums.DeviceCategory.LIGHT.getId()) {
            title = getString(R.string.control_lights_realtime_preview);
        } else {
            String deviceType = Enums.DeviceCategory.getDeviceCategoryById(typeId).toString();
            int resId = getResources().getIdentifier("dc_" + deviceType.toLowerCase(), "string", getPackageName());
            if (resId == 0) {
                title = "";
            } else {
                title = getString(resId);
            }
        }
        return title;
    }

    @Override
    protected void initViewBinding() {
        // Inflates the layout and stores the binding that every other method uses to reach its
        // views.
        binding = ActivitySceneEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Non-guests, and guests creating a new scene, always get the save menu. A guest editing
        // an existing scene gets it only when the scene's creator id equals their user id;
        // otherwise there is no way to save.
        if (!isGuest) {
            getMenuInflater().inflate(R.menu.scene_edit, menu);
        } else if (mScene == null) {
            getMenuInflater().inflate(R.menu.scene_edit, menu);
        } else {
            // You can only edit when you are the creator
            if (mScene.getSceneInfo().getCreatedById() == mPrefs.getUserId()) {
                getMenuInflater().inflate(R.menu.scene_edit, menu);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // Demo mode blocks saving with a toast. Returning true marks the item as handled in
            // both cases.
            if (!mPrefs.isDemoMode()) {
                saveScene();
            } else {
                showCustomToast(R.string.unavailable_in_demo_mode);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_ICON && resultCode == RESULT_OK) {
            // -1 is the default when the picker returns no extra, and it leaves the current icon
            // unchanged.
            int sceneIconId = data.getIntExtra("extra_scene_icon", -1);
            if (sceneIconId != -1) {
                mIconId = sceneIconId;

                // If the id maps to no known icon, getSceneIconResId returns 0, and passing 0 to
                // setBackgroundResource removes the background.
                binding.sceneIcon.setBackgroundResource(getSceneIconResId(mIconId));
            }
        }
    }

    private void selectIcon() {
        Intent intent = new Intent(this, SceneIconsActivity.class);
        // The current id is passed so the picker receives the present selection, which is 0 for a
        // new scene.
        intent.putExtra("extra_scene_icon", mIconId);
        startActivityForResult(intent, REQUEST_SELECT_ICON);
    }

    private void deleteScene() {
        DialogUtils.show(this, getString(R.string.confirm_delete_the_scene), getString(R.string.description_delete_the_scene), getString(R.string.delete), getString(R.string.cancel), new ConfirmDialogFragment.Listener() {
            @Override
            public void onPositive(ConfirmDialogFragment dialog) {
                // Deletion runs only from the positive button. The negative button does nothing,
                // so the scene and screen stay as they were.
                trulyDeleteScene();

                dialog.dismiss();
            }

            @Override
            public void onNegative(ConfirmDialogFragment dialog) {

            }
        });
    }

    /**
     * In demo mode no request is made; only the sticky REMOVE event is posted. Online, the event
     * is posted sticky for later subscribers and a clone targeted at Configuration is posted. On
     * error the stack trace is printed and the screen stays open.
     */
    private void trulyDeleteScene() {
        if (mPrefs.isDemoMode()) {
            SceneEventMsg msg = new SceneEventMsg(mScene, EventAction.REMOVE);
            EventBus.getDefault().postSticky(msg);

            finish();
        } else {
            // The success callback ignores the response body and posts the REMOVE event with the
            // locally held scene.
            ETApi.getApi(this).deleteScene(mScene.getSceneInfo().getSceneId()).subscribe(json -> {

                SceneEventMsg msg = new SceneEventMsg(mScene, EventAction.REMOVE);
                EventBus.getDefault().postSticky(msg);
                SceneEventMsg copy = msg.clone();
                copy.setTargetName(Configuration.class.getName());
                EventBus.getDefault().post(copy);

                checkConfig(false);

                // The activity closes only after both events are posted and checkConfig(false) has
                // run.
                finish();
            }, this::showSaveError);
        }
    }

    /**
     * Checks the name and the icon, collects items, and saves only if at least one item is
     * controlled. The save code sits inside the loop but runs at most once because of the break.
     */
    private void saveScene() {
        // Check name
        String enteredName = binding.sceneName.getEditText();
        // A name counts as present if the field has text or mName was set earlier, from a loaded
        // scene or a reported edit. If the field is empty, the earlier name is kept.
        if (mName == null && enteredName.isEmpty()) {
            Toast.makeText(this, R.string.name_is_not_entered, Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Check icon
            if (mIconId == 0) {
                Toast.makeText(SceneEditActivity.this, R.string.icon_is_not_selected, Toast.LENGTH_SHORT).show();
                return;
            }

            // Non-empty field text always wins over any earlier name.
            if (!enteredName.isEmpty()) {
                mName = enteredName;
            }
        }



        // Must have one device that is controlled
        Scene.Item[] items = getSceneItems();
        // Every item is gathered, including uncontrolled ones, and stored on the scene unchanged.
        // The only check is whether at least one of them is controlled.
        boolean hasControlledItem = false;

        for (Scene.Item item : items) {
            if (item.isControlled()) {
                if (mScene == null) {
                    // New scene
                    Scene scene = new Scene();
                    Scene.Info info = new Scene.Info();
                    // Room scenes carry the room id. House-wide scenes use 0 and are the only new
                    // scenes that get music sources attached.
                    if (mRoom != null) {
                        info.setRoomId(mRoom.getId());
                    } else {
                        info.setRoomId(0L); // Set room id 0 for all devices edit
                        scene.setSceneMusicSources(getSceneMusicSources());
                    }
                    info.setHouseId(houseId);
                    scene.setSceneInfo(info);
                    scene.getSceneInfo().setName(mName, mLanguage);
                    scene.getSceneInfo().setShowInWidgets(binding.showInWidgetToggle.isChecked());
                    scene.getSceneInfo().setIconId(mIconId);
                    scene.setSceneItems(items);

                    if (mPrefs.isDemoMode()) {
                        // Generate a fake id
                        scene.getSceneInfo().setSceneId(-1L);

                        // In demo mode the locally built scene is posted directly, with no server
                        // round trip and no widget update.
                        SceneEventMsg msg = new SceneEventMsg(scene, EventAction.ADD);
                        EventBus.getDefault().postSticky(msg);

                        finish();
                    } else {
                        ETApi.getApi(this).newScene(scene).subscribe(json -> {
                            Type type = new TypeToken<Scene.Item.Config>() {
                            }.getType();
                            // The reply is parsed with a String adapter and a Config adapter
                            // registered for Scene.Item.Config. The posted scene is therefore the
                            // one parsed from the server reply, not the local object.
                            Scene result = new GsonBuilder().registerTypeAdapter(String.class, new NAStringTypeAdapter()).registerTypeAdapter(type, new ConfigTypeAdapter()).create().fromJson(json, Scene.class);

                            SceneEventMsg msg = new SceneEventMsg(result, EventAction.ADD);
                            EventBus.getDefault().postSticky(msg);
                            SceneEventMsg copy = msg.clone();
                            copy.setTargetName(Configuration.class.getName());
                            EventBus.getDefault().post(copy);

                            updateScenesWidgets();

                            finish();
                        }, this::showSaveError);
                    }
                } else {
                    // Edit scene
                    mScene.setSceneId(mScene.getSceneId());
                    mScene.getSceneInfo().setName(mName, mLanguage);
                    mScene.getSceneInfo().setShowInWidgets(binding.showInWidgetToggle.isChecked());
                    mScene.getSceneInfo().setIconId(mIconId);
                    mScene.setSceneItems(items);
                    // Music sources are replaced only in house-wide mode. Room scenes keep
                    // whatever they already had.
                    if (mRoom == null) {
                        mScene.setSceneMusicSources(getSceneMusicSources());
                    }

                    // The flag is a Boolean that may be null. Null counts as not stored in a
                    // gateway, so the save goes ahead without asking.
                    Boolean isStoreInGateway = mScene.getSceneInfo().isStoreInGateway();
                    if (isStoreInGateway != null && isStoreInGateway) {
                        DialogUtils.show(this, getString(R.string.confirm_save_changes), getString(R.string.description_save_synced_scene_changes), getString(R.string.save), getString(R.string.cancel), new ConfirmDialogFragment.Listener() {
                            @Override
                            public void onPositive(ConfirmDialogFragment dialog) {
                                // Only the positive button sends the edit. Cancelling sends
                                // nothing and keeps the screen open.
                                saveSceneToApi(mScene);
                            }

                            @Override
                            public void onNegative(ConfirmDialogFragment dialog) {

                            }
                        });
                    } else {
                        saveSceneToApi(mScene);
                    }
                }

                hasControlledItem = true;
                break;
            }
        }

        // Reached only when the loop found no controlled item, which includes the case where no
        // device groups were drawn at all.
        if (!hasControlledItem) {
            Toast.makeText(SceneEditActivity.this, R.string.no_device_is_controlled, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same event pattern as delete: sticky CHANGE for later subscribers and a clone targeted at
     * Configuration. In demo mode no request is made.
     */
    private void saveSceneToApi(final Scene scene) {
        if (mPrefs.isDemoMode()) {
            SceneEventMsg msg = new SceneEventMsg(scene, EventAction.CHANGE);
            EventBus.getDefault().postSticky(msg);

            finish();
        } else {
            ETApi.getApi(this).editScene(scene.getSceneInfo().getSceneId(), scene).subscribe(json -> {
                SceneEventMsg msg = new SceneEventMsg(scene, EventAction.CHANGE);
                EventBus.getDefault().postSticky(msg);
                SceneEventMsg copy = msg.clone();
                copy.setTargetName(Configuration.class.getName());
                EventBus.getDefault().post(copy);

                updateScenesWidgets();

                finish();
            }, this::showSaveError);
        }
    }

    /**
     * This is the error callback for the delete, create and edit requests. The screen stays open,
     * so the user can try again.
     */
    private void showSaveError(Throwable e) {
        e.printStackTrace();
        String message = e.getLocalizedMessage();
        // Some throwables carry no localized message, so the toast falls back to toString in that
        // case.
        Toast.makeText(this, message != null ? message : e.toString(), Toast.LENGTH_SHORT).show();
    }

    private void setSceneData() {
        // The stored name is loaded for the current language, and saving writes it back under that
        // same language.
        mName = mScene.getName(mLanguage);
        mIconId = mScene.getSceneInfo().getIconId();

        // The toggle's starting state comes from locally stored per-locale preferences, not from
        // the scene info, while saving writes the toggle value into the scene info.
        LocaleShowInWidget localeShowInWidget = mPrefs.getLocaleShowInWidget();
        binding.showInWidgetToggle.setChecked(localeShowInWidget.isShowInWidget(mScene));

        binding.sceneIcon.setBackgroundResource(getSceneIconResId(mIconId));
        binding.iconHint.setVisibility(View.VISIBLE);
        binding.sceneName.setInfo(mName);
        Boolean isShowedPanel = mScene.getSceneInfo().isShowInPanel();
        // A null flag is treated like false, and the panel indicator stays hidden.
        binding.showInPanel.setVisibility(isShowedPanel != null && isShowedPanel ? View.VISIBLE : View.GONE);
        // A creator id of 0 hides the delete button. getShowInWidgetCount likewise treats 0 as
        // created by nobody.
        binding.deleteScene.setVisibility(mScene.getSceneInfo().getCreatedById() == 0 ? View.GONE : View.VISIBLE);
    }

    private int getSceneIconResId(int iconId) {
        // Enums.fromIconId returns a value that is cast to Enums.Scene; null means the id is
        // unknown and yields 0.
        Enums.Scene iconType = (Enums.Scene) Enums.fromIconId(iconId);
        if (iconType == null) {
            return 0;
        }
        // The mipmap name is the enum's toString plus "_s". getIdentifier returns 0 when no such
        // resource exists.
        String name = iconType.toString() + "_s";
        return getResources().getIdentifier(name, "mipmap", getPackageName());
    }

    private Scene.Item[] getSceneItems() {
        ArrayList<Scene.Item> sceneItems = new ArrayList<>();
        // Items are concatenated group by group in drawing order. Each group decides which of its
        // items to return.
        for (DeviceGroup group : deviceGroups) {
            sceneItems.addAll(group.getSceneItems());
        }

        return sceneItems.toArray(new Scene.Item[0]);
    }

    private Scene.MusicSource[] getSceneMusicSources() {
        ArrayList<Scene.MusicSource> list = new ArrayList<>();
        // One entry per control, in drawing order, with no merging of repeated ids.
        for (MusicSourceControl control : musicSourceControls) {
            list.add(control.getMusicSource());
        }

        return list.toArray(new Scene.MusicSource[0]);
    }

    private void showShowInWidgetsFragment() {
        ShowInWidgetsFragment fragment = ShowInWidgetsFragment.newInstance();
        fragment.show(getSupportFragmentManager(), "show_in_widgets");
    }

    /**
     * Counts scenes the current user would see in widgets. A scene counts if its room is allowed
     * and it was created by nobody (0) or by this user. An allowed-rooms pref of "0" (the owner)
     * means every room, as in ScenesInWidgetsActivity and ScenesWidgetService; if it is null or
     * empty, the room list stays empty, so only room-0 scenes pass.
     */
    private int getShowInWidgetCount() {
        long userId = mPrefs.getUserId();
        LocaleShowInWidget localeShowInWidget = mPrefs.getLocaleShowInWidget();
        // An empty array remains when the allowed-rooms preference is null or empty.
        long[] rooms = new long[0];
        String s = mPrefs.getUserAllowedRooms();
        if (s != null && !"".equals(s)) {
            rooms = StringUtils.splitLongs(s);
        }

        int count = 0;
        Scene[] scenes = Configuration.getInstance(this).getScenes();
        for (Scene scene : scenes) {
            // The scene being edited is skipped so its own stored widget state does not count
            // toward the limit of 8 checked in onCreate. For example, if it is already one of 8
            // shown scenes, the others total 7 and it can stay checked.
            if (mScene != null && Objects.equals(scene.getSceneInfo().getSceneId(), mScene.getSceneInfo().getSceneId())) {
                continue;
            }
            long sceneRoomId = scene.getSceneInfo().getRoomId();
            // A scene passes if the allowed list is exactly {0}, if its room id is 0, or if the
            // list contains its room. With an allowed list of {3, 5}, scenes in rooms 0, 3 and 5
            // pass and a scene in room 4 does not.
            if (rooms != null && ((rooms.length == 1 && rooms[0] == 0) || sceneRoomId == 0 || ArrayUtils.contains(rooms, sceneRoomId))) {
                long createdBy = scene.getSceneInfo().getCreatedById();
                // Among scenes in allowed rooms, only those with no creator or created by this
                // user are counted, and only if the locale preference marks them as shown.
                if (createdBy == 0 || createdBy == userId) {
                    if (localeShowInWidget.isShowInWidget(scene)) {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigurationUpdate(ConfigurationUpdateMsg msg) {
        // Updates for other houses are ignored, using the house id captured in onCreate.
        if (msg.getHouseId() == houseId) {
            // The only button is OK. Pressing it closes the screen and reports
            // configuration_updated through the result, so the caller can reload.
            DialogUtils.show(this, false, null, getString(R.string.configuration_updated_reload), getString(R.string.ok), null, new ConfirmDialogFragment.Listener() {
                @Override
                public void onPositive(ConfirmDialogFragment fragment) {
                    fragment.dismiss();

                    Intent result = new Intent();
                    result.putExtra("configuration_updated", true);
                    setResult(RESULT_OK, result);
                    finish();
                }

                @Override
                public void onNegative(ConfirmDialogFragment fragment) {

                }
            });
        }
    }

    /**
     * Pairs a general switch with the id of the room it was found in, because these devices are
     * drawn outside the room-keyed category map and still need a room label and room id.
     */
    private class GeneralSWRoomPair {
        private Device device;
        private long roomId;

        public GeneralSWRoomPair(Device device, long roomId) {
            this.device = device;
            this.roomId = roomId;
        }

        public Device getDevice() {
            return device;
        }

        public void setDevice(Device device) {
            this.device = device;
        }

        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }
    }
}
