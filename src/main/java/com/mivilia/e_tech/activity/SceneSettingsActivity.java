/*
 * Shows the current house's scenes for one room, or for the whole home when no room is passed in,
 * as a three-column grid that ends with a tile for creating a scene. Scenes come from the
 * configuration in the order saved in preferences for this house and room. A long-press drag
 * reorders the shared list mScenes and saves the new order at once. Tapping a tile opens
 * SceneEditActivity for a result, and scene events from the event bus edit mScenes, save the order
 * and post update messages. A confirm dialog restores preset scenes on the server, reloads the
 * configuration and drops the saved order.
 */
package com.mivilia.e_tech.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.domain.Scene;
import com.mivilia.e_tech.core.event.SceneEventMsg;
import com.mivilia.e_tech.databinding.ActivitySceneSettingsBinding;
import com.mivilia.e_tech.event.SceneOrderMsg;
import com.mivilia.e_tech.event.UpdateScenesMsg;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;

import io.reactivex.Observable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneSettingsActivity extends BaseActivity {
    /**
     * Request codes for SceneEditActivity; onActivityResult does not look at the request code, so
     * an edit and a new scene are handled the same way.
     */
    private static final int EDIT_SCENE = 1;
    private static final int NEW_SCENE = 2;
    /**
     * Holds a Room as JSON. When it is absent the screen covers the whole home, and the same key
     * passes the room on to SceneEditActivity.
     */
    public static final String EXTRA_ROOM = "extra_room";
    private Room room;
    /**
     * 0 stands for the whole home. Together with houseId it keys the saved scene order, and it
     * picks which restore call is made.
     */
    private long roomId;
    private long houseId;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Scenes in display order. The adapter shows one position more than this list for the
     * new-scene tile, so every change here is followed by a notify call.
     */
    private ArrayList<Scene> mScenes;
    private Configuration mConfig;
    private SceneAdapter adapter;
    private ActivitySceneSettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableNavBack();
        setTitle(R.string.scene_settings);

        houseId = mPrefs.getCurHouseId();
        mConfig = Configuration.getInstance(this);

        String jsonRoom = getIntent().getStringExtra(EXTRA_ROOM);
        // Without a room, roomId 0 is used for the scene query and the order key, and room stays
        // null, so no room is forwarded to the editor.
        if (jsonRoom == null){
            roomId = 0;
            setSubtitle(R.string.whole_home);
        } else {
            room = new Gson().fromJson(jsonRoom, Room.class);
            setSubtitle(room.getName(mLanguage));
            roomId = room.getId();
        }

        if (mPrefs.getHouseById(houseId).getRole().equals("guest"))
            binding.btnRestorePresetScenes.setVisibility(View.GONE);

        // The saved order is an array of scene ids that the query uses to arrange the scenes. A
        // restore later passes null instead, after the saved order is removed.
        long[] scenesOrder = mPrefs.getScenesOrder(houseId, roomId);
        mScenes = mConfig.getScenesByRoomAndUserAndPublicInOrder(roomId, mPrefs.getUserId(), scenesOrder);

        mLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);

        // A drag starts only after a 750 ms long press, never on a plain move. The dragged tile is
        // drawn at 60% opacity and 90% size.
        final RecyclerViewDragDropManager dragDropManager = new RecyclerViewDragDropManager();
        dragDropManager.setInitiateOnMove(false);
        dragDropManager.setInitiateOnLongPress(true);
        dragDropManager.setLongPressTimeout(750);
        dragDropManager.setDragStartItemAnimationDuration(100);
        dragDropManager.setDraggingItemAlpha(0.6f);
        dragDropManager.setDraggingItemScale(0.9f);

        adapter = new SceneAdapter();

        RecyclerView.Adapter wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);
        binding.recyclerView.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
        binding.recyclerView.setItemAnimator(new DraggableItemAnimator());
        dragDropManager.attachRecyclerView(binding.recyclerView);

        binding.btnGotoScenesInWidgets.setOnClickListener(v->scenesInWidgets());
        binding.btnRestorePresetScenes.setOnClickListener(v -> resetScenes());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only when the editor reports configuration_updated. newInstance
        // rebuilds the configuration instead of reusing the cached one, the list is queried again
        // in the saved order, and a sticky UpdateScenesMsg tells other screens.
        if (resultCode == Activity.RESULT_OK){
            if (data != null && data.getBooleanExtra("configuration_updated", false)) {
                long[] scenesOrder = mPrefs.getScenesOrder(houseId, roomId);
                mConfig = Configuration.newInstance(this);
                mScenes = mConfig.getScenesByRoomAndUserAndPublicInOrder(roomId, mPrefs.getUserId(), scenesOrder);
                adapter.notifyDataSetChanged();

                EventBus.getDefault().postSticky(new UpdateScenesMsg());
            }
        }
    }

    @Override
    protected void initViewBinding() {
        binding = ActivitySceneSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void editScene(Scene scene) {
        Intent intent = new Intent(this, SceneEditActivity.class);
        // The editor gets the whole scene as JSON under "extra_scene", plus the room when one is
        // set.
        String scene_json = new Gson().toJson(scene);
        intent.putExtra("extra_scene", scene_json);
        if (room != null)
            intent.putExtra(EXTRA_ROOM, new Gson().toJson(room));

        startActivityForResult(intent, EDIT_SCENE);
    }

    private void newScene() {
        Intent intent = new Intent(this, SceneEditActivity.class);
        if (room != null)
            intent.putExtra(EXTRA_ROOM, new Gson().toJson(room));

        startActivityForResult(intent, NEW_SCENE);
    }

    /**
     * Matches by scene id rather than by reference and removes only the first match. If nothing
     * matches, the list is unchanged but the grid is still refreshed.
     */
    private void removeScene(Scene scene) {
        for (int i = 0; i < mScenes.size(); i++) {
            if (mScenes.get(i).getSceneInfo().getSceneId().equals(scene.getSceneInfo().getSceneId())) {
                mScenes.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the first entry whose scene id matches the event's scene. An unknown id changes
     * nothing.
     */
    private void updateScene(Scene scene) {
        for (int i = 0; i < mScenes.size(); i++) {
            if (mScenes.get(i).getSceneInfo().getSceneId().equals(scene.getSceneInfo().getSceneId())) {
                mScenes.set(i, scene);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void addScene(Scene scene) {
        // New scenes are appended, so they appear just before the new-scene tile.
        mScenes.add(scene);
        adapter.notifyDataSetChanged();
    }

    /**
     * Saves the ids in their current positions. For example, scenes with ids 7, 3 and 9 shown in
     * that order store [7, 3, 9] under this house and room, and a sticky SceneOrderMsg carries the
     * same array.
     */
    private void updateIndexes() {
        long[] order = new long[mScenes.size()];
        for (int i = 0; i < mScenes.size(); i++) {
            order[i] = mScenes.get(i).getSceneInfo().getSceneId();
        }

        mPrefs.setScenesOrder(houseId, roomId, order);
        EventBus.getDefault().postSticky(new SceneOrderMsg(roomId, order));
    }

    /**
     * Sticky, so an event posted while this screen was not subscribed is still delivered when it
     * subscribes. Each handled action edits mScenes and then saves the order; any other action
     * only triggers the messages and the widget refresh below.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SceneEventMsg msg){
        switch (msg.getAction()) {
            case ADD:
                addScene(msg.getScene());
                updateIndexes();
                break;
            case CHANGE:
                updateScene(msg.getScene());
                updateIndexes();
                break;
            case REMOVE:
                removeScene(msg.getScene());
                updateIndexes();
                break;
        }
        // Removing the sticky event keeps it from being delivered again, which would add the same
        // scene twice.
        EventBus.getDefault().removeStickyEvent(msg);
        EventBus.getDefault().postSticky(new UpdateScenesMsg());
        updateScenesWidgets();
    }

    private void scenesInWidgets() {
        startActivity(new Intent(this, ScenesInWidgetsActivity.class));
    }

    /**
     * After confirmation, scenes are restored on the server: all of them for the whole home, or
     * only this room's. The latest configuration is then fetched. In demo mode the restore call is
     * replaced by an empty result, but the configuration is still fetched. On any error the trace
     * is printed, the dialog is dismissed and the error is shown to the user.
     */
    private void resetScenes() {
        DialogUtils.show(this, getString(R.string.confirm_restore_scenes), getString(R.string.description_restore_scenes), getString(R.string.restore), getString(R.string.cancel),
                new ConfirmDialogFragment.Listener() {
                    @Override
                    public void onPositive(ConfirmDialogFragment dialog) {
                        // The restore result is not used. flatMap only waits for the restore to
                        // emit before it asks for the latest config file of this house.
                        Observable<JsonArray> restoreRequest;
                        if (mPrefs.isDemoMode()) {
                            restoreRequest = Observable.just(new JsonArray());
                        } else if (roomId == 0) {
                            restoreRequest = ETApi.getApi(SceneSettingsActivity.this).restoreAllScenes();
                        } else {
                            restoreRequest = ETApi.getApi(SceneSettingsActivity.this).restoreRoomScenes(roomId);
                        }
                        restoreRequest
                        .flatMap(aIn -> ETApi.getApi(SceneSettingsActivity.this).getLatestConfigFile(houseId))
                        .subscribe(configFile -> {
                            // The config file path serves as the version string and is compared
                            // with the version stored for this house.
                            String latestVersion = configFile.getFilePath();
                            String currentVersion = mPrefs.getConfigVersion(houseId);
                            if (!latestVersion.equals(currentVersion)) {
                                // if current version is not the latest, download
                                ETApi.getApi(SceneSettingsActivity.this).downloadConfigFile(latestVersion).subscribe(configuration -> {
                                    // The new version and configuration are stored before the
                                    // configuration is rebuilt from them, so newInstance picks up
                                    // the downloaded data.
                                    mPrefs.setConfigVersion(houseId, latestVersion);
                                    mPrefs.setConfiguration(houseId, configuration);
                                    mConfig = Configuration.newInstance(SceneSettingsActivity.this);
                                    // reset order
                                    mPrefs.removeScenesOrder(houseId, roomId);
                                    // A null order gives the configuration's own scene order,
                                    // which matches the order removal just above.
                                    mScenes = mConfig.getScenesByRoomAndUserAndPublicInOrder(roomId, mPrefs.getUserId(), null);
                                    adapter.notifyDataSetChanged();
                                    updateScenesWidgets();
                                    dialog.dismiss();
                                }, e -> onRestoreFailed(dialog, e));
                            } else {
                                // When the version is unchanged, the configuration already in
                                // memory is reused; only the saved order is dropped and the list
                                // queried again.
                                mPrefs.removeScenesOrder(houseId, roomId);
                                mScenes = mConfig.getScenesByRoomAndUserAndPublicInOrder(roomId, mPrefs.getUserId(), null);
                                adapter.notifyDataSetChanged();
                                updateScenesWidgets();
                                dialog.dismiss();
                            }
                        }, e -> onRestoreFailed(dialog, e));
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment dialog) {
                        // nothing to do
                    }
                });
    }

    /**
     * Shows the localized message, or the exception's toString when that message is null.
     */
    private void onRestoreFailed(ConfirmDialogFragment dialog, Throwable e) {
        e.printStackTrace();
        dialog.dismiss();
        String message = e.getLocalizedMessage();
        Toast.makeText(this, message != null ? message : e.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * Serves mScenes plus one trailing new-scene tile at position mScenes.size(). Dragging is
     * allowed only on scene tiles, a drop onto the new-scene tile is refused, and the swipe hooks
     * return 0 and null.
     */
    class SceneAdapter
            extends RecyclerView.Adapter<SceneViewHolder>
            implements DraggableItemAdapter<SceneViewHolder>, SwipeableItemAdapter<SceneViewHolder> {

        public SceneAdapter() {
            // Stable ids let the recycler follow each scene by its scene id while tiles move.
            setHasStableIds(true);
        }

        @Override
        public long getItemId(int position) {
            // The new-scene tile has no scene, so it gets the fixed id -1.
            if (position == mScenes.size()) {
                return -1;
            }
            return mScenes.get(position).getSceneInfo().getSceneId();
        }

        @Override
        public SceneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_scene_grid_item, parent, false);
            return new SceneViewHolder(v, mLanguage);
        }

        @Override
        public void onBindViewHolder(SceneViewHolder holder, int position) {
            // Every position below mScenes.size() is a scene. The last one is the tile, which also
            // clears any click target left from a recycled scene view.
            if (position != mScenes.size()) {
                Scene scene = mScenes.get(position);
                holder.setData(scene);
                holder.button.setOnClickListener(v -> editScene(scene));
            } else {
                holder.setNewScene();
                holder.button.setOnClickListener(v -> newScene());
            }
        }

        @Override
        public int getItemCount() {
            // The extra position is the new-scene tile, so an empty list still shows that one
            // tile.
            return mScenes.size() + 1;
        }

        @Override
        public boolean onCheckCanStartDrag(SceneViewHolder holder, int position, int x, int y) {
            return position != mScenes.size();
        }

        @Override
        public ItemDraggableRange onGetItemDraggableRange(SceneViewHolder holder, int position) {
            return null;
        }

        @Override
        public void onMoveItem(int fromPosition, int toPosition) {
            // A move onto the tile's index is ignored. After the remove below, that index would
            // lie past the end of the list. For example, with three scenes a move from 0 to 1
            // removes index 0, inserts it at 1, and saves the order at once.
            if (toPosition == mScenes.size()) {
                return;
            }

            Scene movedScene = mScenes.remove(fromPosition);
            mScenes.add(toPosition, movedScene);
            updateIndexes();
        }

        @Override
        public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
            // Keeps the new-scene tile as the last item.
            return dropPosition != mScenes.size();
        }

        @Override
        public void onItemDragStarted(int position) {
            Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // With repeat -1 the pattern plays once: a 100 ms wait, then 50 ms of vibration.
                long[] pattern = {100,50};
                vibrator.vibrate(pattern,-1);
            }

            notifyDataSetChanged();
        }

        @Override
        public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
            notifyDataSetChanged();
        }

        @Override
        public int onGetSwipeReactionType(SceneViewHolder holder, int position, int x, int y) {
            return 0;
        }

        @Override
        public void onSwipeItemStarted(SceneViewHolder holder, int position) {
            notifyDataSetChanged();
        }

        @Override
        public void onSetSwipeBackground(SceneViewHolder holder, int position, int type) {

        }

        @Override
        public SwipeResultAction onSwipeItem(SceneViewHolder holder, int position, int result) {
            return null;
        }


    }

    /**
     * Binds one grid cell: the icon button, the label, and two markers showing whether the scene
     * is shown in the panel or in widgets.
     */
    static class SceneViewHolder extends AbstractDraggableItemViewHolder {
        private Button button;
        private TextView label;
        private View view;
        private ImageView houseIcon;
        private ImageView bellIcon;
        private String language;

        public SceneViewHolder(View v, String language) {
            super(v);
            this.language = language;
            view = v;
            button = v.findViewById(R.id.icon);
            label = v.findViewById(R.id.label);
            houseIcon = v.findViewById(R.id.show_in_panel);
            bellIcon = v.findViewById(R.id.show_in_widget);
        }

        public void setData(Scene scene) {
            button.setBackground(getDrawable(button.getContext(), Enums.fromIconId(scene.getSceneInfo().getIconId())));
            label.setText(scene.getSceneInfo().getName(language));
            // These flags are Boolean and may be null, and null hides the marker just as false
            // does.
            Boolean isShowInPanel = scene.getSceneInfo().isShowInPanel();
            houseIcon.setVisibility(isShowInPanel != null && isShowInPanel ? View.VISIBLE : View.GONE);
            Boolean isShowInWidgets = scene.getSceneInfo().isShowInWidgets();
            bellIcon.setVisibility(isShowInWidgets != null && isShowInWidgets ? View.VISIBLE : View.GONE);
        }

        /**
         * Both markers are hidden here because a recycled view may still show them from a scene.
         */
        public void setNewScene() {
            button.setBackgroundResource(R.drawable.new_scene);
            label.setText(R.string.new_scene);
            houseIcon.setVisibility(View.GONE);
            bellIcon.setVisibility(View.GONE);
        }

        /**
         * Looks up a mipmap named after the enum's string with "_s" appended. A null enum gives a
         * null background.
         */
        private Drawable getDrawable(Context context, Enum iconType) {
            if (iconType == null) {
                return null;
            }
            return ContextCompat.getDrawable(context, context.getResources().getIdentifier(iconType.toString() + "_s", "mipmap", context.getPackageName()));
        }
    }
}
