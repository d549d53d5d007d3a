/*
 * A group row whose switch grants or revokes access to a set of rooms, with one switch per room
 * listed beneath it. The group constructor builds the room rows, checks those whose ids appear in
 * roomIds and derives the group switch from them. Group and room switches update each other
 * through the WithoutInvokeListener setters. A change is therefore reported once: the group switch
 * sends all room ids, and a room switch sends only its own id.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.core.domain.IAccessDomain;
import com.mivilia.e_tech.core.utils.ArrayUtils;
import com.mivilia.e_tech.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomGroup extends LinearLayout {

    private GeneralItemView givGroupName;
    private ItemViewManager givManger;
    private Listener mListener;
    private List<IAccessDomain> mRooms;

    /**
     * Example: rooms with ids 3, 5 and 9 and controlled ids {5} check room 5 only. isControlled
     * becomes true, the group switch starts checked and, with three rooms, the room list is shown.
     * A single room never shows the list.
     */
    public RoomGroup(Context context, String groupName, List<IAccessDomain> rooms, String roomIds) {
        this(context);
        mRooms = rooms;
        givGroupName.setTitle(groupName);
        givGroupName.setTitleBold();

        language = Application.getLanguage();
        // Toggling the group switches every room and reports all room ids at once
        givGroupName.setOnCheckedListener((button, checked) -> {
            givManger.setVisibility(mRooms.size() > 1 && checked ? VISIBLE : GONE);
            // roomViews is assigned further down this constructor. This lambda reads it only when
            // the switch is toggled.
            for (GeneralItemView roomView : roomViews) {
                roomView.setToggleCheckedWithoutInvokeListener(checked);
            }
            if (mListener != null) {
                // Ids are collected in mRooms order, one per room, whatever each room's previous
                // state.
                long[] ids = new long[mRooms.size()];
                int i = 0 ;
                while (i < mRooms.size()) {
                    ids[i] = mRooms.get(i).getId();
                    i++;
                }
                mListener.onRoomAccessChanged(ids, checked);
            }
            isControlled = checked;
        });

        isControlled = false;
        // Ids of rooms already granted, sorted in place before the per-room contains lookups
        // below.
        long[] controlledIds = StringUtils.splitLongs(roomIds);
        Arrays.sort(controlledIds);
        roomViews = new ArrayList<>();
        for (IAccessDomain room : mRooms) {
            GeneralItemView giv = new GeneralItemView(context);
            giv.setTitle(room.getName(language));
            giv.setTitlePaddingLeft();
            giv.setRightIconVisible(false);
            giv.setToggleVisible(true);
            boolean checked = ArrayUtils.contains(controlledIds, room.getId());
            giv.setToggleCheckedWithoutInvokeListener(checked);
            // isControlled ends true when at least one room starts checked.
            if (!isControlled && checked) {
                isControlled = true;
            }
            roomViews.add(giv);
            givManger.addItemView(giv);
        }

        // The room list is only shown for more than one room when the group has access
        givManger.setVisibility(mRooms.size() > 1 && isControlled ? VISIBLE : GONE);
        // position indexes mRooms, which matches the order the room views were added above.
        givManger.setOnItemCheckedListener((position, isChecked) -> {
            if (mListener != null) {
                //这是访问某一个room的权限开关
                mListener.onRoomAccessChanged(mRooms.get(position).getId(), isChecked);
            }
            // The group stays checked while any room is checked
            boolean anyChecked = false;
            for (GeneralItemView roomView : roomViews) {
                if (roomView.getToggleChecked()) {
                    anyChecked = true;
                }
            }
            // Set silently, so turning the last room off unchecks the group without the group
            // listener revoking or reporting every room.
            givGroupName.setToggleCheckedWithoutInvokeListener(anyChecked);
        });

        // Set silently, so building the group does not re-set every room toggle or report to a
        // listener.
        givGroupName.setToggleCheckedWithoutInvokeListener(isControlled);
    }

    public RoomGroup(Context context) {
        this(context, null);
    }

    public RoomGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_room_group, this, true);
        givGroupName = findViewById(R.id.group_name);
        givManger = findViewById(R.id.rooms);
        givGroupName.setToggleVisible(true);
    }

    /**
     * Room rows in mRooms order, read by both switch listeners to cascade to the rooms or
     * recompute the group state.
     */
    private ArrayList<GeneralItemView> roomViews;
    private boolean isControlled;
    private String language;
    //当前奖这个group的房间都打开或者关闭
    public void toggleAll(boolean isOpen) {
        // Unlike the silent setter used elsewhere, setToggleChecked can run the group's checked
        // listener, which sets every room and reports all ids.
        givGroupName.setToggleChecked(isOpen);
    }

    public void setRoomAccessListener(Listener listener) {
        mListener = listener;
    }

    /**
     * The first method reports one room switch, and the second reports every room id in the group
     * with the group switch's state.
     */
    public interface Listener {
        void onRoomAccessChanged(long roomId, boolean checked);

        void onRoomAccessChanged(long[] ids, boolean checked);
    }
}
