/*
 * Shows the current house's scenes for one room, or for the whole home, as a vertical list that
 * the user can reorder by long-press drag, followed by a fixed "New Scene" entry. On view creation
 * it reads the saved id order from preferences, asks the configuration for the scenes in that
 * order, wraps the inner adapter with the drag-drop manager, and registers on the EventBus. Sticky
 * scene events add, replace or remove a scene, and each such change and each drag move writes the
 * new id order back to preferences and posts it as a sticky SceneOrderMsg. The restore button asks
 * the server to restore preset scenes, fetches the latest config file, downloads it only when its
 * path differs from the stored version, and then reloads the list with the saved order cleared.
 */
package com.mivilia.e_tech.fragment.scene;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.mivilia.e_tech.EventMsg.SceneEventMsg;
import com.mivilia.e_tech.EventMsg.SceneOrderMsg;
import com.mivilia.e_tech.EventMsg.UpdateScenesMsg;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.api.ETApi;
import com.mivilia.e_tech.domain.ConfigFile;
import com.mivilia.e_tech.domain.Configuration;
import com.mivilia.e_tech.domain.Enums;
import com.mivilia.e_tech.domain.House;
import com.mivilia.e_tech.domain.Room;
import com.mivilia.e_tech.domain.Scene;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneSettingFragment extends BaseFragment {
    private static final int NEW_SCENE  = 1;
    private static final int EDIT_SCENE = 0;
    @BindView(R.id.recyclerView)
    RecyclerView        mRecyclerView;
    /**
     * Hidden for guests of the current house; otherwise it stays as the layout defines it.
     */
    @BindView(R.id.btn_restore_preset_scenes)
    Button btnRestore;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Backs the adapter, which always shows one extra "New Scene" row at index mScenes.size();
     * restore replaces this list entirely.
     */
    private ArrayList<Scene>           mScenes;
    private Configuration              mConfig;
    private long                       houseId;
    /**
     * Zero stands for the whole home and selects restoreAllScenes instead of a per-room restore.
     */
    private long                       roomId;
    /**
     * Null when no room argument was decoded, which makes the screen cover the whole home.
     */
    private Room                       mRoom;
    private SceneAdapter               adapter;

    public static final String EXTRA_ROOM = "extra_room";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The JSON is written by newInstance; when the arguments or the string are missing,
            // mRoom stays null.
            String json = args.getString(EXTRA_ROOM);
            if (json != null) {
                mRoom = new Gson().fromJson(json, Room.class);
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
        // Pairs with the guarded register in afterCreateView, so the view can be recreated while
        // attached without registering twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void afterCreateView(View rootView) {
        enableNavBack();
        setTitle(R.string.scene_settings);
        houseId = mPrefs.getCurHouseId();
        mConfig = Configuration.getInstance(this.getContext());
        if (mRoom == null) {
            roomId = 0;
            setSubtitle(R.string.whole_home);
        } else {
            roomId = mRoom.getId();
            setSubtitle(mRoom.getName(mLanguage));
        }

        // Each house with the current id and the "guest" role hides the restore button.
        for (House house : mPrefs.getHouses()) {
            if (house.getId() == houseId && house.getRole().equals("guest"))
                btnRestore.setVisibility(View.GONE);
        }

        // The stored order is passed to the configuration query so the list comes back in the
        // user's last arrangement.
        long[] order = mPrefs.getScenesOrder(houseId, roomId);
        mScenes = mConfig.getScenesByRoomAndUserAndPublicInOrder(roomId, mPrefs.getUserId(), order);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        final RecyclerViewDragDropManager mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // Dragging starts only after a 750 ms long press, never from a plain move, so taps still
        // reach the row click listeners.
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        mRecyclerViewDragDropManager.setLongPressTimeout(750);
        // setup drag item view decoration
        mRecyclerViewDragDropManager.setDragStartItemAnimationDuration(100);
        mRecyclerViewDragDropManager.setDraggingItemAlpha(0.6f);
        mRecyclerViewDragDropManager.setDraggingItemScale(0.9f);

        adapter = new SceneAdapter();
        // The drag-drop manager needs its wrapper set on the view and attachRecyclerView called
        // afterwards; the inner adapter still gets the drag callbacks.
        mRecyclerView.setAdapter(mRecyclerViewDragDropManager.createWrappedAdapter(adapter));

        mRecyclerView.setItemAnimator(new DraggableItemAnimator());
        mRecyclerViewDragDropManager.attachRecyclerView(mRecyclerView);
        // EventBus throws when the same subscriber registers twice, and this method runs on each
        // view creation.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static SceneSettingFragment newInstance(Room room) {
        SceneSettingFragment fragment = new SceneSettingFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_ROOM, new Gson().toJson(room));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Matches by scene id and removes only the first match; an unknown id leaves the list as it is
     * but still refreshes the view.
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
     * Replaces the matching scene in place, keeping its position; a scene whose id is not present
     * is not added.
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
        // Appending keeps the new scene ahead of the "New Scene" row, because that row's position
        // is always the list size.
        mScenes.add(scene);
        adapter.notifyDataSetChanged();
    }

    /**
     * Example: scenes with ids 7, 3 and 9 give order {7, 3, 9}, stored under this house and room.
     * Posting it sticky lets subscribers that register later still receive the latest order.
     */
    private void updateIndexes() {
        long[] order = new long[mScenes.size()];
        for (int i = 0; i < mScenes.size(); i++) {
            order[i] = mScenes.get(i).getSceneInfo().getSceneId();
        }
        mPrefs.setScenesOrder(houseId, roomId, order);
        EventBus.getDefault().postSticky(new SceneOrderMsg(roomId, order));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SceneEventMsg msg) {
        // A null target name means the event is for any receiver; a non-matching target returns
        // early and leaves the sticky event in place.
        if (msg.getTargetName() != null && !msg.getTargetName().equals(this.getClass().getName())) {
            return;
        }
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
        // Removing the handled event stops it from being replayed at the next registration.
        // UpdateScenesMsg is posted sticky for any action value, including ones the switch does
        // not handle.
        EventBus.getDefault().removeStickyEvent(msg);
        EventBus.getDefault().postSticky(new UpdateScenesMsg());
    }

    @OnClick(R.id.btn_restore_preset_scenes)
    protected void resetScenes() {
        DialogUtils.show(getActivity(), getString(R.string.confirm_restore_scenes),
                getString(R.string.description_restore_scenes),
                getString(R.string.restore),
                getString(R.string.cancel),
                new ConfirmDialogFragment.Listener() {
                    @Override
                    public void onPositive(final ConfirmDialogFragment fragment) {
                        (roomId == 0 ? ETApi.getApi(getContext()).restoreAllScenes()
                                : ETApi.getApi(getContext()).restoreRoomScenes(roomId))
                                .flatMap((JsonArray result) -> ETApi.getApi(getContext()).getLatestConfigFile(houseId))
                                .subscribe((ConfigFile configFile) -> {
                                    final String filePath = configFile.getFilePath();
                                    // The file path is used as the config version: the file is
                                    // downloaded only when the path differs from the stored one.
                                    if (!filePath.equals(mPrefs.getConfigVersion(houseId))) {
                                        ETApi.getApi(getContext()).downloadConfigFile(filePath)
                                                .subscribe(configuration -> {
                                                    mPrefs.setConfigVersion(houseId, filePath);
                                                    mPrefs.setConfiguration(houseId, configuration);
                                                    // Restore scenes' order
                                                    mConfig = Configuration.newInstance(getContext());
                                                    mPrefs.removeScenesOrder(houseId, roomId);
                                                    // With the saved order removed, a null order leaves
                                                    // the scenes in the order the configuration returns
                                                    // them.
                                                    mScenes = mConfig.getScenesByRoomAndUserAndPublicInOrder(roomId, mPrefs.getUserId(), null);
                                                    adapter.notifyDataSetChanged();
                                                    fragment.dismiss();
                                                }, throwable -> {
                                                    throwable.printStackTrace();
                                                    fragment.dismiss();
                                                    // Failures of both the download and the earlier
                                                    // requests close the dialog and show the same toast.
                                                    Toast.makeText(getContext(), "Request failed!", Toast.LENGTH_SHORT).show();
                                                });
                                    } else {
                                        // Restore scenes' order
                                        mPrefs.removeScenesOrder(houseId, roomId);
                                        // The config is already current, so only the saved order
                                        // is dropped and the list is rebuilt from the existing
                                        // mConfig.
                                        mScenes = mConfig.getScenesByRoomAndUserAndPublicInOrder(roomId, mPrefs.getUserId(), null);
                                        adapter.notifyDataSetChanged();
                                        fragment.dismiss();
                                    }
                                }, throwable -> {
                                    throwable.printStackTrace();
                                    fragment.dismiss();
                                    Toast.makeText(getContext(), "Request failed!", Toast.LENGTH_SHORT).show();
                                });
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment fragment) {
                    }
                }
        );
    }

    /**
     * The language is fixed when the holder is created and is used for every scene name it binds.
     */
    static class SceneViewHolder extends AbstractDraggableItemViewHolder {
        View                view;
        private Button      button;
        private TextView    label;
        private ImageView   houseIcon;
        private ImageView   bellIcon;
        private String      language;

        public SceneViewHolder(final View itemView, String lang) {
            super(itemView);
            language = lang;
            view = itemView;
            button = itemView.findViewById(R.id.icon);
            label = itemView.findViewById(R.id.label);
            houseIcon = itemView.findViewById(R.id.show_in_panel);
            bellIcon = itemView.findViewById(R.id.show_in_widget);
        }

        public void setData(Scene scene) {
            // An icon id with no enum value gives a null drawable, which clears the button
            // background.
            button.setBackground(getDrawable(button.getContext(), Enums.fromIconId(scene.getSceneInfo().getIconId())));
            label.setText(scene.getSceneInfo().getName(language));
            Boolean isShowInPanel = scene.getSceneInfo().isShowInPanel();
            // A null Boolean flag counts as false and hides the icon.
            houseIcon.setVisibility(isShowInPanel != null && isShowInPanel == true ? View.VISIBLE :View.GONE);
            Boolean isShowInWidget = scene.getSceneInfo().isShowInWidgets();
            bellIcon.setVisibility(isShowInWidget != null && isShowInWidget == true ? View.VISIBLE : View.GONE);
        }

        public void setNewScene() {
            // All four views are reset because holders are recycled between scene rows and the
            // "New Scene" row.
            button.setBackgroundResource(R.drawable.new_scene);
            label.setText(R.string.new_scene);
            houseIcon.setVisibility(View.GONE);
            bellIcon.setVisibility(View.GONE);
        }

        private Drawable getDrawable(Context context, Enum iconEnum) {
            if (iconEnum == null) {
                return null;
            }
            // Example: an enum constant named X looks up the mipmap resource "X_s" in this app's
            // package; getIdentifier returns 0 when no such resource exists.
            int id = context.getResources().getIdentifier(iconEnum.toString() + "_s", "mipmap", context.getPackageName());
            return ContextCompat.getDrawable(context, id);
        }
    }

    /**
     * Stable ids are the scene ids, so ids must be unique within the list; the "New Scene" row
     * reports NO_ID.
     */
    class SceneAdapter extends RecyclerView.Adapter<SceneViewHolder>
            implements DraggableItemAdapter<SceneViewHolder>, SwipeableItemAdapter<SceneViewHolder> {
        public SceneAdapter() {
            setHasStableIds(true);
        }

        @Override
        public long getItemId(int position) {
            if (position == mScenes.size()) {
                return RecyclerView.NO_ID;
            }
            return mScenes.get(position).getSceneInfo().getSceneId();
        }

        @Override
        public SceneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.widget_scene_grid_item, parent, false);
            return new SceneViewHolder(view, mLanguage);
        }

        @Override
        public void onBindViewHolder(SceneViewHolder holder, int position) {
            if (position == mScenes.size()) {
                holder.setNewScene();
                // mRoom may be null here, which stands for the whole home.
                holder.view.setOnClickListener(v -> onCreateScene(mRoom));
            } else {
                final Scene scene = mScenes.get(position);
                holder.setData(scene);
                // The scene is captured at bind time; each notifyDataSetChanged rebinds, so the
                // captured scene stays current.
                holder.view.setOnClickListener(v -> onEditScene(mRoom, scene));
            }
        }

        @Override
        public int getItemCount() {
            // One row more than the scenes for "New Scene"; with no scenes, the list shows that
            // row alone.
            return mScenes.size() + 1;
        }

        @Override
        public boolean onCheckCanStartDrag(SceneViewHolder holder, int position, int x, int y) {
            if (position == mScenes.size()) {
                return false;
            }
            return true;
        }

        @Override
        public ItemDraggableRange onGetItemDraggableRange(SceneViewHolder holder, int position) {
            return null;
        }

        @Override
        public void onMoveItem(int fromPosition, int toPosition) {
            // Example: scenes [A, B, C] moved from 0 to 2 become [B, C, A]. The order is saved on
            // every single move, not only when the drag ends.
            if (toPosition == mScenes.size()) {
                return; // "New Scene" cannot be moved
            }
            Scene device = mScenes.remove(fromPosition);
            mScenes.add(toPosition, device);
            updateIndexes();
        }

        @Override
        public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
            if (dropPosition == mScenes.size()) {
                return false; // nothing can be dropped onto the "New Scene" item
            }
            return true;
        }

        @Override
        public void onItemDragStarted(int position) {
            // The pattern waits 100 ms and then vibrates 50 ms; -1 means it does not repeat.
            Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                long pattern[] = {100, 50};
                v.vibrate(pattern, -1);
            }
            // Rebinding every row as a drag starts or ends refreshes holder content and click
            // listeners after positions shift.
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
        public void onSetSwipeBackground(SceneViewHolder holder, int position, int type) {

        }

        @Override
        public SwipeResultAction onSwipeItem(SceneViewHolder holder, int position, int result) {
            return null;
        }

        @Override
        public void onSwipeItemStarted(SceneViewHolder holder, int position) {
            notifyDataSetChanged();
        }
    }

    /**
     * Layout for this fragment's view, which must contain the recyclerView and restore button ids
     * bound below.
     */
    @Override
    int getViewResourceId() {
        return R.layout.fragment_scene_setting;
    }
}
