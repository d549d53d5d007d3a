/*
 * Shows a selector of rooms for the automation screen and passes each pick to the host through
 * onFragmentInteraction. The list is built from the shared Configuration that onAttach loads,
 * filtered by the rooms the current user may access, and is always headed by a synthetic
 * whole-home entry. When the house defines a room type order, rooms are grouped as favourites,
 * then rooms of unlisted type, then each listed type in order; otherwise they are sorted with
 * favourites first and then by id. The first entry is reported right away, so the host has a
 * selection before the user touches anything.
 */
package com.mivilia.e_tech.fragment.automation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.domain.Configuration;
import com.mivilia.e_tech.domain.House;
import com.mivilia.e_tech.domain.Room;
import com.mivilia.e_tech.domain.Selectable;
import com.mivilia.e_tech.fragment.setting.BaseFragment;
import com.mivilia.e_tech.utils.StringUtils;
import com.mivilia.e_tech.widget.Selector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HouseListFragment extends BaseFragment {

    @BindView(R.id.home_selector)
    Selector homeSelector;

    /**
     * Set in onAttach, which runs before the view is created, so afterCreateView and getRooms can
     * rely on it.
     */
    private Configuration config;

    @Override
    protected void afterCreateView(View rootView) {
        setTitle(R.string.automation);
        enableNavBack();
        Room[] rooms = getRooms();
        homeSelector.setSelectables(rooms);
        // Only a selection is forwarded; cancelling is ignored.
        homeSelector.setOnSelectListener(new Selector.OnSelectListener() {

            @Override
            public void onSelected(Selectable selectable) {
                onFragmentInteraction(ActionType.ACTION_ITEMCLICK, homeSelector,
                        selectable);
            }

            @Override
            public void onCancel() {

            }
        });
        // rooms[0] is always the whole-home entry, because both branches of getRooms put it first,
        // so the array is never empty here.
        onFragmentInteraction(ActionType.ACTION_ITEMCLICK, homeSelector,
                rooms[0]);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        config = com.mivilia.e_tech.domain.Configuration
                .getInstance(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public static Fragment newInstance() {
        HouseListFragment fragment = new HouseListFragment();
        return fragment;
    }

    private Room[] getRooms() {
        // A list holding the single id 0 is treated below as access to every room.
        long[] roomsInUser = StringUtils.splitLongs(mPrefs
                .getUserAllowedRooms());
        List<Room> rooms = new ArrayList<>();
        Room[] allRooms = config.getRooms();
        String roomTypeOrder = config.getHouseInfo().getRoomTypeOrder();
        if (roomTypeOrder != null) {
            // Splits on commas plus any following whitespace, so "3, 1,2" gives 3, 1 and 2; each
            // part must parse as an integer or Integer.valueOf throws.
            String[] roomTypeIds = roomTypeOrder.split(",\\s*");
            // LinkedHashMap keeps insertion order, which becomes the display order of the groups:
            // favourites (-1), unknown type (0), then the types in roomTypeOrder.
            Map<Integer, List<Room>> sortedRooms = new LinkedHashMap<>();
            //favourite
            sortedRooms.put(-1, new ArrayList<>());
            //room not known typeid
            sortedRooms.put(0, new ArrayList<>());
            for (String id : roomTypeIds) {
                sortedRooms.put(Integer.valueOf(id), new ArrayList<>());
            }
            for (Room r : allRooms) {
                // Arrays.binarySearch finds ids reliably only if roomsInUser is sorted ascending.
                if ((roomsInUser.length == 1 && roomsInUser[0] == 0)
                        || Arrays.binarySearch(roomsInUser, r.getId()) > -1) {
                    // A favourite goes only into the favourite group, whatever its room type.
                    if (r.getRoomInfo().isFavourite()) {
                        sortedRooms.get(-1).add(r);
                        continue;
                    }
                    int roomTypeId = r.getRoomInfo().getRoomTypeId();
                    //roomTypeId is one of those in roomTypeOrder
                    if (sortedRooms.containsKey(roomTypeId)) {
                        sortedRooms.get(roomTypeId).add(r);
                    } else {
                        sortedRooms.get(0).add(r);
                    }
                }
            }
            rooms.add(getWholeHouseFakeRoom());
            for (Map.Entry<Integer, List<Room>> e : sortedRooms.entrySet()) {
                if (e.getValue().size() == 0) {
                    continue;
                }
                rooms.addAll(e.getValue());
            }
        } else {
            for (Room r : allRooms) {
                if ((roomsInUser.length == 1 && roomsInUser[0] == 0)
                        || Arrays.binarySearch(roomsInUser, r.getId()) > -1) {
                    rooms.add(r);
                }
            }
            // Favourites come first; within the favourite and non-favourite groups, rooms go by
            // ascending id.
            Collections.sort(rooms, (Room o1, Room o2) -> {
                //favourite in front
                if (o1.getRoomInfo().isFavourite() && !o2.getRoomInfo().isFavourite()) {
                    return -1;
                }
                if (!o1.getRoomInfo().isFavourite() && o2.getRoomInfo().isFavourite()) {
                    return 1;
                }
                // The id difference decides the order, e.g. ids 3 and 7 give -4, so room 3 comes
                // first.
                return (int) (o1.getId() - o2.getId());
            });
            // Inserted after sorting so the comparator never moves the whole-home entry.
            rooms.add(0, getWholeHouseFakeRoom());
        }
        return rooms.toArray(new Room[rooms.size()]);
    }

    /**
     * Built here rather than read from the configuration: room id 0, the whole-home string as both
     * the English and Chinese name, and the current house's image as phone background.
     */
    private Room getWholeHouseFakeRoom() {
        House curHouse = mPrefs.getCurHouse();
        Room wholeHouse = new Room();
        Room.RoomInfo roomInfo = new Room.RoomInfo();
        roomInfo.setRoomId(0);
        roomInfo.setName_en_US(getString(R.string.whole_home));
        roomInfo.setName_zh_CN(getString(R.string.whole_home));
        roomInfo.setPhoneBg(curHouse.getImage());
        wholeHouse.setRoomInfo(roomInfo);
        return wholeHouse;
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.fragment_house_list;
    }
}
