/*
 * Creates or edits a scene. The room and scene arrive as JSON arguments and are decoded in
 * onCreate. afterCreateView fills the name and icon form, then setDeviceViews builds device groups
 * and music-source controls inside the container. With a room, that room's devices are grouped by
 * category. Without one, devices of every room are grouped by category and then by room, and music
 * sources are listed as well. Saving gathers items from every DeviceGroup and music settings from
 * every MusicSourceControl and sends a new or edited scene through ETApi. Each result is announced
 * on EventBus as a sticky event plus a copy targeted at Configuration.
 */
package com.mivilia.e_tech.fragment.scene;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mivilia.e_tech.EventMsg.EventAction;
import com.mivilia.e_tech.EventMsg.SceneEventMsg;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.SceneIconsActivity;
import com.mivilia.e_tech.api.ConfigTypeAdapter;
import com.mivilia.e_tech.api.ETApi;
import com.mivilia.e_tech.api.NAStringTypeAdapter;
import com.mivilia.e_tech.app.LocaleShowInWidget;
import com.mivilia.e_tech.domain.Configuration;
import com.mivilia.e_tech.domain.Device;
import com.mivilia.e_tech.domain.Enums;
import com.mivilia.e_tech.domain.House;
import com.mivilia.e_tech.domain.MusicSource;
import com.mivilia.e_tech.domain.Room;
import com.mivilia.e_tech.domain.Scene;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.utils.StringUtils;
import com.mivilia.e_tech.widget.DeviceGroup;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.MusicSourceControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SceneEditFragment extends BaseFragment {

    /**
     * Argument keys holding the Room and Scene as JSON; newInstance writes both and onCreate reads
     * them back.
     */
    public static final String EXTRA_ROOM = "extra_room";
    public static final String EXTRA_SCENE = "extra_scene";

    /**
     * Request code for the icon picker; onActivityResult only accepts results carrying this code.
     */
    private static final int REQUEST_SELECT_ICON = 0;

    @BindView(R.id.scene_icon)
    Button sceneIcon;
    @BindView(R.id.icon_hint)
    ImageView iconHint;
    @BindView(R.id.scene_name)
    GeneralItemView givSceneName;
    @BindView(R.id.group_container)
    LinearLayout container;
    @BindView(R.id.delete_scene)
    Button btnDelete;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.show_in_panel)
    ImageView ivHome;

    /**
     * Both mRoom and mScene may be null: a null mRoom means the scene spans the whole house, and a
     * null mScene means a new scene is being created.
     */
    private Configuration mConfig;
    private Room mRoom;
    private Scene mScene;

    private Room[] rooms;
    private MusicSource[] musicSources;
    /**
     * Maps category id to a raw HashMap of room id to device list, filled only when no room is
     * given; LinkedHashMap keeps categories in insertion order, which sets the on-screen section
     * order.
     */
    private LinkedHashMap<Integer, HashMap> typedRoomDevices = new LinkedHashMap<>();
    /**
     * Maps category id to that category's devices, filled only when a room is given.
     */
    private LinkedHashMap<Integer, ArrayList<Device>> typedDevices = new LinkedHashMap<>();

    private boolean isGuest = false;

    /**
     * Pending name and icon to save; mIconId of 0 means no icon was chosen, and saveScene refuses
     * to continue in that case.
     */
    private String mName;
    private int mIconId;
    /**
     * Rebuilt by each setDeviceViews call and read by saveScene to collect scene items and music
     * settings.
     */
    private ArrayList<DeviceGroup> deviceGroups = new ArrayList<>();
    private ArrayList<MusicSourceControl> musicSourceControls = new ArrayList<>();

    /**
     * Music settings loaded from the scene being edited; when no room is given, they decide which
     * music controls are shown.
     */
    private Scene.MusicSource[] sceneMusicSources;

    /**
     * Set from preferences in onAttach and overwritten in afterCreateView with the current house's
     * id; stamped on every DeviceGroup and on new scenes.
     */
    private long houseId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // newInstance stores both keys even for null objects, because Gson writes null as the text
        // "null". Gson decodes that text back to null, so mRoom or mScene stay null in that case.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String roomJson = bundle.getString(EXTRA_ROOM);
            if (roomJson != null) {
                mRoom = new Gson().fromJson(roomJson, Room.class);
            }

            String sceneJson = bundle.getString(EXTRA_SCENE);
            if (sceneJson != null) {
                mScene = new Gson().fromJson(sceneJson, Scene.class);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        houseId = mPrefs.getCurHouseId();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    int getViewResourceId() {
        return R.layout.fragment_scene_edit;
    }

    @Override
    public void afterCreateView(View view) {
        // Expects a current house in preferences; a house whose role is exactly "guest" puts the
        // fragment in guest mode.
        House curHouse = mPrefs.getCurHouse();
        houseId = curHouse.getId();
        isGuest = curHouse.getRole().equals("guest");

        // sceneMusicSources is assigned here, before setDeviceViews runs below, so the music
        // section can be built from the scene's stored sources.
        if (mScene != null) {
            sceneMusicSources = mScene.getSceneMusicSources();
            setTitle(mScene.getName(mLanguage));
            setSceneData();
        } else {
            setTitle(R.string.new_scene);
            // A new scene has nothing to delete, which also guarantees mScene is non-null whenever
            // deleteScene runs.
            btnDelete.setVisibility(View.GONE);
        }

        // Cancel and Save are installed only for non-guests, or for a guest who is creating a new
        // scene or who created this scene.
        if (!isGuest || mScene == null || mScene.getSceneInfo().getCreatedById() == mPrefs.getUserId()) {
            setCustomNav(getCancelDrawable(), v -> onCancel());
            setToolbarMenu(R.menu.scene_edit, item -> {
                int id = item.getItemId();

                if (id == R.id.save) {
                    saveScene();
                    return true;
                }
                return false;
            });
        }

        // Keeps mName in step with edits; saveScene still prefers the field's current text when it
        // is not empty.
        givSceneName.setOnEditListener(string -> mName = string);

        // Drops focus from the name field once it has scrolled out of view above the top.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY >= givSceneName.getBottom()) {
                givSceneName.clearFocus();
            }
        });

        // mConfig must be set before setDeviceViews, which reads rooms, music sources and room
        // lookups from it.
        mConfig = Configuration.getInstance(getContext());
        musicSources = mConfig.getMusicSources();
        setDeviceViews();
    }

    /**
     * Clears every collection and child view first so it can run again after a restore without
     * duplicating groups or controls.
     */
    private void setDeviceViews() {
        typedDevices.clear();
        typedRoomDevices.clear();
        deviceGroups.clear();
        musicSourceControls.clear();
        container.removeAllViews();

        DeviceGroup deviceGroup;
        if (mRoom == null) {
            rooms = mConfig.getRooms();

            // Seeding the lights category first puts lights at the top. It also means a lights
            // title appears even when no room has lights, because the empty map yields a title and
            // no groups.
            typedRoomDevices.put(Enums.DeviceCategory.LIGHT.getId(), new HashMap());
            for (Room room : rooms) {
                for (Device device : room.getDevices()) {
                    int type = device.getDeviceInfo().getDeviceCategoryId();

                    // For example, a device of category 3 in room 7 is appended to
                    // typedRoomDevices[3][7], creating the inner map and list the first time
                    // either key is seen.
                    if (typedRoomDevices.containsKey(type)) {
                        HashMap hashMap = typedRoomDevices.get(type);
                        if (hashMap.containsKey(room.getId())) {
                            ((ArrayList) hashMap.get(room.getId())).add(device);
                        } else {
                            ArrayList arrayList = new ArrayList();
                            arrayList.add(device);
                            hashMap.put(room.getId(), arrayList);
                        }
                    } else {
                        HashMap hashMap = new HashMap();
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(device);
                        hashMap.put(room.getId(), arrayList);
                        typedRoomDevices.put(type, hashMap);
                    }
                }
            }


            for (Map.Entry<Integer, HashMap> entry : typedRoomDevices.entrySet()) {
                int categoryId = entry.getKey();

                TextView title = new TextView(getContext());
                title.setTextColor(getResources().getColor(R.color.textBlack));
                title.setTextSize(15);
                title.setText(getDeviceCategoryTitle(categoryId));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Converts 5 dp to pixels; each section title gets 25 dp above and 5 dp below.
                int marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                params.setMargins(0, marginTop * 5, 0, marginTop);
                container.addView(title, params);

                for (Object roomEntry : entry.getValue().entrySet()) {
                    // Keys are the room ids stored while grouping above, so each room is resolved
                    // again through mConfig to get its localised name.
                    Map.Entry<Long, ArrayList<Device>> entryRoom = (Map.Entry<Long, ArrayList<Device>>) roomEntry;
                    long roomId = entryRoom.getKey();
                    Room room = mConfig.getRoomById(roomId);
                    // The group receives the devices of one category in one room, and the edited
                    // scene's items, or null for a new scene.
                    deviceGroup = new DeviceGroup(getContext(), room.getName(mLanguage), entryRoom.getValue(), mScene != null ? mScene.getSceneItems() : null);
                    deviceGroup.setRoomId(roomId);
                    deviceGroup.setHouseId(houseId);
                    deviceGroups.add(deviceGroup);
                    container.addView(deviceGroup);
                }
            }

            // When editing a whole-house scene, only the music sources stored in the scene are
            // shown, and any whose id the configuration no longer knows is skipped.
            if (sceneMusicSources != null && sceneMusicSources.length > 0) {
                TextView title = new TextView(getContext());
                title.setTextColor(getResources().getColor(R.color.textBlack));
                title.setTextSize(15);
                title.setText(R.string.dc_music);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                params.setMargins(0, marginTop * 5, 0, marginTop);
                container.addView(title, params);

                for (Scene.MusicSource ms : sceneMusicSources) {
                    MusicSource music = mConfig.getMusicSourceById(ms.getMusicSourceId());
                    if (music != null) {
                        MusicSourceControl control = new MusicSourceControl(getContext(), music.getName(mLanguage), ms);
                        musicSourceControls.add(control);
                        container.addView(control);
                    }
                }
            }
        } else {
            // Room branch: the same lights-first seeding, but one group per category, titled by
            // category and tagged with the room's id.
            typedDevices.put(Enums.DeviceCategory.LIGHT.getId(), new ArrayList<>());

            for (Device device : mRoom.getDevices()) {
                int type = device.getDeviceInfo().getDeviceCategoryId();

                if (typedDevices.containsKey(type)) {
                    typedDevices.get(type).add(device);
                } else {
                    ArrayList<Device> arrayList = new ArrayList<>();
                    arrayList.add(device);
                    typedDevices.put(type, arrayList);
                }
            }

            for (Map.Entry<Integer, ArrayList<Device>> entry : typedDevices.entrySet()) {
                int categoryId = entry.getKey();
                deviceGroup = new DeviceGroup(getContext(), getDeviceCategoryTitle(categoryId), entry.getValue(), mScene != null ? mScene.getSceneItems() : null);
                deviceGroup.setRoomId(mRoom.getId());
                deviceGroup.setHouseId(houseId);
                deviceGroups.add(deviceGroup);
                container.addView(deviceGroup);
            }
        }

        // New whole-house scene: the music title is always added, and a control is built from the
        // source id of every configured source rather than from stored settings.
        if (mScene == null && mRoom == null) {
            TextView title = new TextView(getContext());
            title.setTextColor(getResources().getColor(R.color.textBlack));
            title.setTextSize(15);
            title.setText(R.string.dc_music);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            params.setMargins(0, marginTop * 5, 0, marginTop);
            container.addView(title, params);

            MusicSource[] mss = mConfig.getMusicSources();
            if (mss != null && mss.length > 0) {
                for (MusicSource music : mss) {
                    MusicSourceControl control = new MusicSourceControl(getContext(), music.getName(mLanguage), music.getMusicSourceId());
                    musicSourceControls.add(control);
                    container.addView(control);
                }
            }
        }
    }

    /**
     * Either argument may be null; see onCreate for how a null survives the JSON round trip.
     */
    public static SceneEditFragment newInstance(Room room, Scene scene) {
        SceneEditFragment fragment = new SceneEditFragment();

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ROOM, new Gson().toJson(room));
        bundle.putString(EXTRA_SCENE, new Gson().toJson(scene));
        fragment.setArguments(bundle);

        return fragment;
    }

    // Renders the upper-case "cancel" label into a bitmap used as the navigation icon
    private Drawable getCancelDrawable() {
        TextView tv = new TextView(getContext());
        tv.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/PT_SANS_CAPTION_B.ttf"));
        tv.setTextColor(getResources().getColor(android.R.color.primary_text_light));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setText(getString(R.string.cancel).toUpperCase());
        // Measuring with UNSPECIFIED gives the text's natural size. layout then gives the view
        // bounds of that size, which draw needs; the bitmap uses the same measured width and
        // height.
        tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(tv.getMeasuredWidth(), tv.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        tv.draw(new Canvas(bitmap));
        Drawable drawable = new BitmapDrawable(bitmap);
        return drawable;
    }

    /**
     * Lights use their own title string. Any other category's enum constant, lowercased and
     * prefixed with "dc_", names a string resource resolved at runtime, so a constant FOO needs a
     * string dc_foo. getIdentifier returns 0 when the string is missing, and getString then
     * throws.
     */
    private String getDeviceCategoryTitle(int categoryId) {
        if (categoryId == Enums.DeviceCategory.LIGHT.getId()) {
            return getString(R.string.control_lights_realtime_preview);
        }
        String name = Enums.DeviceCategory.getDeviceCategoryById(categoryId).toString().toLowerCase();
        return getString(getResources().getIdentifier("dc_" + name, "string", getContext().getPackageName()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An extra of -1, or no extra at all, leaves the previous icon unchanged.
        if (requestCode == REQUEST_SELECT_ICON && resultCode == Activity.RESULT_OK) {
            int iconId = data.getIntExtra("extra_scene_icon", -1);
            if (iconId != -1) {
                mIconId = iconId;
                sceneIcon.setBackgroundResource(getSceneIconResId(iconId));
            }
        }

    }

    @OnClick(R.id.scene_icon)
    protected void selectIcon() {
        Intent intent = new Intent(getContext(), SceneIconsActivity.class);
        // Sends the current icon id under the same key the picker's result is read from.
        intent.putExtra("extra_scene_icon", mIconId);
        startActivityForResult(intent, REQUEST_SELECT_ICON);
    }

    @OnClick(R.id.delete_scene)
    protected void deleteScene() {
        // A creator id of 0 marks a preset scene, so the button restores it instead of deleting
        // it; setSceneData labels the button to match.
        if (mScene.getSceneInfo().getCreatedById() == 0) {
            ETApi.getApi(getContext())
                    .restoreScene(mScene.getSceneInfo().getSceneId())
                    .subscribe(jsonElement -> {
                        // The restored scene replaces mScene, and the form and device views are
                        // rebuilt from it once the events have gone out.
                        mScene = new Gson().fromJson(jsonElement, Scene.class);
                        SceneEventMsg sceneEventMsg = new SceneEventMsg(mScene, EventAction.CHANGE);
                        // The sticky post keeps this event for subscribers that register later;
                        // the clone, addressed to Configuration by class name, is posted as an
                        // ordinary event.
                        EventBus.getDefault().postSticky(sceneEventMsg);
                        SceneEventMsg eventCopy = sceneEventMsg.clone();
                        eventCopy.setTargetName(Configuration.class.getName());
                        EventBus.getDefault().post(eventCopy);

                        sceneMusicSources = mScene.getSceneMusicSources();
                        setSceneData();
                        setDeviceViews();
                    }, throwable -> {
                        throwable.printStackTrace();
                        Toast.makeText(getContext(), "Request failed!", Toast.LENGTH_SHORT).show();
                    });
        } else {
            ETApi.getApi(getContext())
                    .deleteScene(mScene.getSceneInfo().getSceneId())
                    .subscribe(jsonElement -> {
                        SceneEventMsg sceneEventMsg = new SceneEventMsg(mScene, EventAction.REMOVE);
                        EventBus.getDefault().postSticky(sceneEventMsg);
                        SceneEventMsg eventCopy = sceneEventMsg.clone();
                        eventCopy.setTargetName(Configuration.class.getName());
                        EventBus.getDefault().post(eventCopy);

                        // After a successful delete the fragment leaves through the same path as
                        // the cancel button.
                        onCancel();
                    }, throwable -> {
                        throwable.printStackTrace();
                        Toast.makeText(getContext(), "Request failed!", Toast.LENGTH_SHORT).show();
                    });
        }
    }

    /**
     * Validates in order (name, then icon, then at least one controlled item) and stops at the
     * first failure with a toast.
     */
    private void saveScene() {
        String value = givSceneName.getEditText();
        // The name counts as missing only when mName was never set, by loading or editing, and the
        // field is empty.
        if (mName == null && value.isEmpty()) {
            Toast.makeText(getContext(), "Please enter scene name!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mIconId == 0) {
            Toast.makeText(getContext(), "Please select scene icon!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!value.isEmpty()) {
            mName = value;
        }

        Scene.Item[] sceneItems = getSceneItems();
        boolean isValid = false;
        for (Scene.Item item : sceneItems) {
            if (item.isControlled()) {
                isValid = true;
                break;
            }
        }

        if (!isValid) {
            Toast.makeText(getContext(), "At least 1 controlled item!", Toast.LENGTH_SHORT).show();
            return;
        }

        // New scenes with no room get room id 0, marking them house-wide, and only they carry
        // music-source settings.
        if (mScene == null) {
            Scene scene = new Scene();
            Scene.Info info = new Scene.Info();
            if (mRoom != null) {
                info.setRoomId(mRoom.getId());
            } else {
                info.setRoomId(0L);
                scene.setSceneMusicSources(getSceneMusicSouces());
            }

            info.setHouseId(houseId);

            scene.setSceneInfo(info);
            scene.getSceneInfo().setName(mName, mLanguage);
            scene.getSceneInfo().setIconId(mIconId);
            scene.setSceneItems(sceneItems);

            ETApi.getApi(getContext())
                    .newScene(scene)
                    .subscribe(jsonElement -> {
                        // The created scene is decoded with custom adapters for String fields and
                        // item configs, and announced with an ADD action; no toast is shown on
                        // success.
                        Scene newScene = new GsonBuilder()
                                .registerTypeAdapter(String.class, new NAStringTypeAdapter())
                                .registerTypeAdapter(new TypeToken<Scene.Item.Config>() {
                                }.getType(), new ConfigTypeAdapter())
                                .create()
                                .fromJson(jsonElement, Scene.class);

                        SceneEventMsg sceneEventMsg = new SceneEventMsg(newScene, EventAction.ADD);
                        EventBus.getDefault().postSticky(sceneEventMsg);
                        SceneEventMsg eventCopy = sceneEventMsg.clone();
                        eventCopy.setTargetName(Configuration.class.getName());
                        EventBus.getDefault().post(eventCopy);
                    }, throwable -> {
                        throwable.printStackTrace();
                        Toast.makeText(getContext(), "Request failed!", Toast.LENGTH_SHORT).show();
                    });

        } else {
            // Copies the id held in the scene info into the scene's own id before the edited scene
            // is sent.
            mScene.setSceneId(mScene.getSceneInfo().getSceneId());
            mScene.getSceneInfo().setName(mName, mLanguage);
            mScene.getSceneInfo().setIconId(mIconId);
            mScene.setSceneItems(sceneItems);

            if (mRoom == null) {
                mScene.setSceneMusicSources(getSceneMusicSouces());
            }

            // Scenes stored in the gateway ask for confirmation first; choosing cancel sends
            // nothing, although mScene already holds the edits.
            Boolean storeInGateway = mScene.getSceneInfo().isStoreInGateway();
            if (storeInGateway != null && storeInGateway) {
                DialogUtils.show(
                        getActivity(),
                        getString(R.string.confirm_save_changes),
                        getString(R.string.description_save_synced_scene_changes),
                        getString(R.string.save),
                        getString(R.string.cancel),
                        new ConfirmDialogFragment.Listener() {
                            @Override
                            public void onPositive(ConfirmDialogFragment dialog) {
                                saveSceneToApi(mScene);
                            }

                            @Override
                            public void onNegative(ConfirmDialogFragment dialog) {

                            }
                        }
                );
            } else {
                saveSceneToApi(mScene);
            }
        }

    }

    /**
     * Sends the edit under the scene info's id; on success it posts CHANGE events in the same
     * sticky-plus-copy pattern and shows a saved toast.
     */
    private void saveSceneToApi(Scene scene) {
        ETApi.getApi(getContext())
                .editScene(scene.getSceneInfo().getSceneId(), scene)
                .subscribe(jsonElement -> {
                    SceneEventMsg sceneEventMsg = new SceneEventMsg(scene, EventAction.CHANGE);
                    EventBus.getDefault().postSticky(sceneEventMsg);
                    SceneEventMsg eventCopy = sceneEventMsg.clone();
                    eventCopy.setTargetName(Configuration.class.getName());
                    EventBus.getDefault().post(eventCopy);

                    Toast.makeText(getContext(), R.string.saved, Toast.LENGTH_SHORT).show();
                }, throwable -> {
                    throwable.printStackTrace();
                    Toast.makeText(getContext(), "Request failed!", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Fills the form from mScene. Guests cannot change the icon or name of a preset scene, one
     * whose creator id is 0.
     */
    private void setSceneData() {
        mName = mScene.getName(mLanguage);
        mIconId = mScene.getSceneInfo().getIconId();
        sceneIcon.setBackgroundResource(getSceneIconResId(mIconId));
        iconHint.setVisibility(View.VISIBLE);
        givSceneName.setInfo(mName);
        Boolean showInPanel = mScene.getSceneInfo().isShowInPanel();
        // A null show-in-panel flag is treated as false, hiding the home marker.
        ivHome.setVisibility(showInPanel != null && showInPanel ? View.VISIBLE : View.GONE);
        btnDelete.setText(mScene.getSceneInfo().getCreatedById() == 0 ? R.string.restore_preset_scenes : R.string.delete_the_scene);
        if (isGuest && mScene.getSceneInfo().getCreatedById() == 0) {
            sceneIcon.setEnabled(false);
            givSceneName.setEnabled(false);
        }
    }

    /**
     * Maps an icon id to an Enums.Scene constant and then to the mipmap named after it with "_s"
     * appended. Unknown ids give 0, and a background resource of 0 clears the button's background.
     */
    private int getSceneIconResId(int iconId) {
        Enums.Scene s = (Enums.Scene) Enums.fromIconId(iconId);
        if (s == null) {
            return 0;
        }

        return getResources().getIdentifier(s.toString() + "_s", "mipmap", getContext().getPackageName());
    }

    /**
     * Concatenates the items of all device groups in the order the groups were built.
     */
    private Scene.Item[] getSceneItems() {
        ArrayList<Scene.Item> sceneItemsList = new ArrayList<>();
        for (DeviceGroup dg : deviceGroups) {
            sceneItemsList.addAll(dg.getSceneItems());
        }
        return sceneItemsList.toArray(new Scene.Item[0]);
    }

    /**
     * Produces exactly one music-source entry per control currently shown.
     */
    private Scene.MusicSource[] getSceneMusicSouces() {
        ArrayList<Scene.MusicSource> musicSourceList = new ArrayList<>();
        for (MusicSourceControl control : musicSourceControls) {
            musicSourceList.add(control.getMusicSource());
        }
        return musicSourceList.toArray(new Scene.MusicSource[0]);
    }

    /**
     * Counts scenes the current user may see that are flagged to show in the widget. An
     * allowed-rooms list holding only 0 allows every room, and room id 0 (house-wide) always
     * passes. Only presets (creator 0) and the user's own scenes count.
     */
    private int getShowInWidgetCount() {
        long userId = mPrefs.getUserId();
        LocaleShowInWidget showInWidget = mPrefs.getLocaleShowInWidget();
        long[] allowedRooms = StringUtils.splitLongs(mPrefs.getUserAllowedRooms());
        Scene[] allScenes = Configuration.getInstance(getContext()).getScenes();

        int count = 0;
        for (Scene scene : allScenes) {
            long roomId = scene.getSceneInfo().getRoomId();
            // binarySearch relies on the allowed room ids being sorted; with [3, 7], a scene in
            // room 7 passes and one in room 5 does not.
            if ((allowedRooms.length == 1 && allowedRooms[0] == 0) || roomId == 0 || Arrays.binarySearch(allowedRooms, roomId) > -1) {
                long createdBy = scene.getSceneInfo().getCreatedById();
                if (createdBy == 0 || createdBy == userId) {
                    if (showInWidget.isShowInWidget(scene)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }
}
