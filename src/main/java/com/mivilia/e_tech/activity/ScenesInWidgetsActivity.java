/*
 * Lists the scenes of the whole home and of each room the user may open, grouped under room
 * titles, each with a toggle for showing it in widgets. A running count caps the scenes shown in
 * widgets at eight. A scene with creator id 0 is saved only in the local show-in-widget set. Other
 * scenes are saved on the server, or only flagged locally in demo mode. Every change is posted as
 * a scene CHANGE event and the widgets are refreshed.
 */
package com.mivilia.e_tech.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.app.LocaleShowInWidget;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.domain.Scene;
import com.mivilia.e_tech.core.event.EventAction;
import com.mivilia.e_tech.core.event.SceneEventMsg;
import com.mivilia.e_tech.core.utils.StringUtils;
import com.mivilia.e_tech.databinding.ActivityScenesInWidgetsBinding;
import com.mivilia.e_tech.utils.ViewUtils;
import com.mivilia.e_tech.widget.GeneralItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ScenesInWidgetsActivity extends BaseActivity {
    private ActivityScenesInWidgetsBinding binding;
    /**
     * Number of scenes currently shown in widgets. It is counted while the items are built and
     * kept in step with each toggle to enforce the limit of eight.
     */
    private int showInWidgetCount = 0;
    private LocaleShowInWidget localShowInWidget = null;
    /**
     * Keyed by room id, with 0 for the whole home. Insertion order puts the whole-home group
     * first, then rooms in configuration order or in the allowed-list order.
     */
    private LinkedHashMap<Long, ArrayList<Scene>> roomScenes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableNavBack();
        setTitle(R.string.scenes_in_widgets);

        long userId = mPrefs.getUserId();
        localShowInWidget = mPrefs.getLocaleShowInWidget();

        setScenes(userId, mPrefs.getUserAllowedRooms());
    }

    @Override
    protected void initViewBinding() {
        binding = ActivityScenesInWidgetsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void setScenes(long userId, String allowedRooms) {
        roomScenes = new LinkedHashMap<>();
        Configuration config = Configuration.getInstance(this);
        Scene[] globalScenes = config.getScenesByRoomAndUserAndPublic(0, userId);
        // The whole-home group is added only when it has scenes. Room groups are added even when
        // empty and then skipped when drawn.
        if (globalScenes.length > 0) {
            ArrayList<Scene> scenes = new ArrayList<>(Arrays.asList(globalScenes));
            roomScenes.put(0L, scenes);
        }

        // "0" means every room is allowed
        if (allowedRooms.equals("0")) {
            Room[] rooms = config.getRooms();
            for (Room room : rooms) {
                Scene[] ss = config.getScenesByRoomAndUserAndPublic(room.getId(), userId);
                roomScenes.put(room.getId(), new ArrayList<>(Arrays.asList(ss)));
            }
        } else {
            // Otherwise the string is parsed into room ids, and a null result leaves only the
            // whole-home group. A repeated id overwrites its entry and keeps its first position.
            long[] allowedRoomIds = StringUtils.splitLongs(allowedRooms);
            if (allowedRoomIds != null) {
                for (long roomId : allowedRoomIds) {
                    Scene[] ss = config.getScenesByRoomAndUserAndPublic(roomId, userId);
                    roomScenes.put(roomId, new ArrayList<>(Arrays.asList(ss)));
                }
            }
        }

        for (Map.Entry<Long, ArrayList<Scene>> entry : roomScenes.entrySet()) {
            String roomName;
            long roomId = entry.getKey();
            if (roomId == 0L) {
                roomName = getString(R.string.whole_home);
            } else {
                Room room = config.getRoomById(roomId);
                // A room id missing from the configuration still gets a title, using a fixed
                // fallback name.
                roomName = room != null ? room.getName(mLanguage) : "Unknown Room";
            }

            if (entry.getValue().size() > 0) {
                addRoomTitle(roomName);
                for (Scene scene : entry.getValue()) {
                    addSceneItem(scene);
                }
            }
        }
    }

    private void addRoomTitle(String roomName) {
        TextView textView = new TextView(this);
        textView.setTypeface(ViewUtils.getRegularFont(this));
        textView.setText(roomName);
        textView.setTextColor(getResources().getColor(R.color.textBlack));
        textView.setTextSize(15f);
        // scale is pixels per dp. Where 1 dp is 2 px, the margins below become 40 px above and 10
        // px below.
        float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, (int) (20 * scale), 0, (int) (5 * scale));

        binding.container.addView(textView, params);
    }

    private void addSceneItem(Scene scene) {
        float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 1 dp gap below each row separates the white items.
        params.setMargins(0, 0, 0, (int) scale);

        GeneralItemView giv = new GeneralItemView(this);
        giv.setTitle(scene.getName(mLanguage));
        giv.setToggleVisible(true);

        boolean isEnabled = localShowInWidget.isShowInWidget(scene);
        if (isEnabled) {
            showInWidgetCount++;
        }
        giv.setToggleChecked(isEnabled);
        giv.setRightIconVisible(false);
        giv.setBackgroundColor(Color.WHITE);
        // The tag carries the scene to onToggleChanged.
        giv.setTag(scene);

        giv.setOnCheckedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onToggleChanged(giv, isChecked);
            }
        });

        binding.container.addView(giv, params);
    }

    private void onToggleChanged(GeneralItemView giv, boolean isChecked) {
        final Scene scene = (Scene) giv.getTag();
        final long sceneId = scene.getSceneId();
        // isEnabled is the state before this toggle; isChecked is the state the user asks for.
        final boolean isEnabled = localShowInWidget.isShowInWidget(scene);
        // at most 8 scenes can be shown in widgets
        if (isEnabled || !isChecked || showInWidgetCount < 8) {
            if (isEnabled != isChecked) {
                // The flag and count change before saving, so the server request carries the new
                // flag. On failure both are reverted.
                scene.getSceneInfo().setShowInWidgets(isChecked);
                if (isChecked) {
                    showInWidgetCount++;
                } else {
                    showInWidgetCount--;
                }
                // Scenes with creator id 0 keep the setting only in the local set stored in
                // preferences.
                if (scene.getSceneInfo().getCreatedById() == 0) {
                    localShowInWidget.setShow(sceneId, isChecked);
                    mPrefs.setLocalShowInWidget(localShowInWidget);
                    SceneEventMsg sceneEventMsg = new SceneEventMsg(scene, EventAction.CHANGE);
                    EventBus.getDefault().postSticky(sceneEventMsg);
                    EventBus.getDefault().post(sceneEventMsg.clone());
                    updateScenesWidgets();
                } else {
                    // In demo mode only the sticky event is posted and nothing is sent to the
                    // server.
                    if (mPrefs.isDemoMode()) {
                        SceneEventMsg sceneEventMsg = new SceneEventMsg(scene, EventAction.CHANGE);
                        EventBus.getDefault().postSticky(sceneEventMsg);
                        updateScenesWidgets();
                    } else {
                        ETApi.getApi(this).editScene(sceneId, scene).subscribe(jsonElement -> {
                            SceneEventMsg sceneEventMsg = new SceneEventMsg(scene, EventAction.CHANGE);
                            EventBus.getDefault().postSticky(sceneEventMsg);
                            EventBus.getDefault().post(sceneEventMsg.clone());
                            updateScenesWidgets();
                        }, throwable -> {
                            throwable.printStackTrace();
                            scene.getSceneInfo().setShowInWidgets(!isChecked);
                            if (isChecked) {
                                showInWidgetCount--;
                            } else {
                                showInWidgetCount++;
                            }
                            // Resetting without the listener keeps this method from running again
                            // for the reverted state.
                            giv.setToggleCheckedWithoutInvokeListener(!isChecked);
                        });
                    }
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.max_show_in_widget_reached), Toast.LENGTH_SHORT).show();
            // The toggle is turned back off because the limit of eight is reached, and the count
            // stays the same.
            giv.setToggleCheckedWithoutInvokeListener(false);
        }
    };
}
