/*
 * Screen for editing one user's access, filled in from a sticky UserEventMsg that carries the
 * user, the rooms and the cameras. The handler shows the user's details and, for guests, a day
 * picker for the timeout. It then calls loadUserAccess, which fetches every user's access from the
 * API and rebuilds one RoomGroup per room group plus one camera group for this user. Toggles in
 * those groups go to the adjust methods, which call the API unless demo mode is on and reload on
 * failure. Timeout changes and stopping authorization post sticky messages aimed at
 * UserAccessActivity.
 */
package com.mivilia.e_tech.activity;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Camera;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.IAccessDomain;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.domain.User;
import com.mivilia.e_tech.core.event.EventAction;
import com.mivilia.e_tech.core.utils.StringUtils;
import com.mivilia.e_tech.databinding.ActivityUserAccessEditBinding;
import com.mivilia.e_tech.event.UserEventMsg;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.utils.TimeUtils;
import com.mivilia.e_tech.widget.RoomGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAccessEditActivity extends BaseActivity {

    /**
     * The click listeners in onCreate dereference binding, so initViewBinding must have run by the
     * time super.onCreate returns.
     */
    private ActivityUserAccessEditBinding binding;

    /**
     * user, rooms and cameras stay null until onMessageEvent handles a matching message, and most
     * methods below dereference user.
     */
    private User user;
    private Room[] rooms;
    private Camera[] cameras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 后退按钮
        enableNavBack();

        binding.stopAuthorization.setOnClickListener(v -> showStopAuthConfirmDialog());
        binding.timeLeft.setOnClickListener(v -> toggleDayPickerBlock());
    }

    @Override
    protected void initViewBinding() {
        binding = ActivityUserAccessEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Groups the rooms by getGroupId and adds one RoomGroup view per group, each given the user's
     * full allowed-rooms string. SparseArray keeps its keys in ascending order, so groups appear
     * sorted by icon id. rooms must already be set, because there is no null check here, unlike
     * the camera path.
     */
    private void createRoomControlItemView(String userAllowedRooms) {
        Arrays.sort(StringUtils.splitLongs(userAllowedRooms));

        SparseArray<ArrayList<Room>> groupSparseArray = new SparseArray<>();
        for (Room room : rooms) {
            int groupId = getGroupId(room);
            // Reuses the list when this group key has been seen; otherwise it starts a one-room
            // list, so no stored list is ever empty.
            if (groupSparseArray.indexOfKey(groupId) >= 0) {
                ArrayList<Room> groupRooms = groupSparseArray.get(groupId);
                groupRooms.add(room);
            } else {
                ArrayList<Room> groupRooms = new ArrayList<>();
                groupRooms.add(room);
                groupSparseArray.put(groupId, groupRooms);
            }
        }

        int sparseArraySize = groupSparseArray.size();
        for (int i = 0; i < sparseArraySize; i++) {
            ArrayList<Room> groupRooms = groupSparseArray.valueAt(i);
            // Any room in the group gives the same name, because getGroupName merges the same room
            // types that getGroupId does.
            Room sampleRoom = groupRooms.get(0);
            String groupName = getGroupName(sampleRoom);
            // Copied into a list of IAccessDomain because that is the element type RoomGroup
            // accepts.
            RoomGroup roomGroup = new RoomGroup(UserAccessEditActivity.this, groupName, new ArrayList<IAccessDomain>(groupRooms), userAllowedRooms);
            roomGroup.setRoomAccessListener(new RoomGroup.Listener() {
                @Override
                public void onRoomAccessChanged(long roomId, boolean hasAccess) {
                    adjustRoomAccess(roomId, hasAccess);
                }

                @Override
                public void onRoomAccessChanged(long[] roomIds, boolean hasAccess) {
                    adjustRoomAccess(roomIds, hasAccess);
                }
            });
            binding.container.addView(roomGroup);
        }
    }

    private void createCameraControlItemView(String userAllowedCameras) {
        // No camera group is shown when there are no cameras. A user with none allowed gets the
        // group with every camera off, so that one can be given.
        if (cameras == null || cameras.length == 0) return;
        Arrays.sort(StringUtils.splitLongs(userAllowedCameras));
        String cameraGroupName = getString(R.string.access_room, getString(R.string.camera));
        // The cast is valid through array covariance, and Arrays.asList gives a fixed-size list
        // backed by the cameras array itself.
        List<IAccessDomain> cameraList = Arrays.asList((IAccessDomain[]) cameras);
        RoomGroup roomGroup = new RoomGroup(UserAccessEditActivity.this, cameraGroupName, cameraList, userAllowedCameras);
        roomGroup.setRoomAccessListener(new RoomGroup.Listener() {
            @Override
            public void onRoomAccessChanged(long cameraId, boolean hasAccess) {
                // A single toggle is wrapped in a one-element array because adjustCameraAccess
                // only takes arrays.
                long [] cameraIds = new long[1];
                cameraIds[0] = cameraId;
                adjustCameraAccess(cameraIds, hasAccess);
            }

            @Override
            public void onRoomAccessChanged(long[] cameraIds, boolean hasAccess) {
                adjustCameraAccess(cameraIds, hasAccess);
            }
        });
        binding.container.addView(roomGroup);
    }

    /**
     * Maps related room types to one key, for example BED_KIDS and BED_ELDERS both return
     * BED_MASTER's icon id, so all bedrooms share one group. Other types use their own icon id, so
     * any two types that share an icon id also end up in one group.
     */
    private int getGroupId(Room room) {
        Enums.Room roomType = room.getType();
        switch (roomType) {
            case KITCHEN_CHINESE:
            case KITCHEN_WESTERN:
                return Enums.Room.KITCHEN_CHINESE.getIconId();
            case BATH_MASTER:
            case BATH_GUEST:
                return Enums.Room.BATH_MASTER.getIconId();
            case BED_MASTER:
            case BED_KIDS:
            case BED_ELDERS:
                return Enums.Room.BED_MASTER.getIconId();
            case DRESSING_M:
            case DRESSING_F:
                return Enums.Room.DRESSING_M.getIconId();
            default:
                return room.getType().getIconId();
        }
    }

    /**
     * Merged room kinds get a generic type label. Other types look up a string resource named
     * after the enum's toString, and keep the room's own localized name when no such resource
     * exists (getIdentifier returns 0).
     */
    private String getGroupName(Room room) {
        String roomName = room.getName(mLanguage);
        Enums.Room roomType = room.getType();
        switch (roomType) {
            case KITCHEN_CHINESE:
            case KITCHEN_WESTERN:
                roomName = getString(R.string.r_type_kitchen);
                break;
            case BATH_MASTER:
            case BATH_GUEST:
                roomName = getString(R.string.r_type_bath);
                break;
            case BED_MASTER:
            case BED_KIDS:
            case BED_ELDERS:
                roomName = getString(R.string.r_type_bed);
                break;
            case DRESSING_M:
            case DRESSING_F:
                roomName = getString(R.string.r_type_dressing);
                break;
            default:
                int resId = getResources().getIdentifier(roomType.toString(), "string", getPackageName());
                if (resId != 0) roomName = getString(resId);
                break;
        }
        // English names are pluralized by appending "s", for example "Kitchen" becomes "Kitchens",
        // before being formatted into access_room. mLanguage must not be null here.
        if (mLanguage.equals("en")) roomName = roomName.concat("s");
        return getString(R.string.access_room, roomName);
    }

    /**
     * In demo mode nothing is sent and the toggle simply stays as the user set it. On success the
     * response is only logged. On error loadUserAccess rebuilds the groups from the server, so the
     * views return to the stored state.
     */
    private void adjustRoomAccess(long roomId, boolean hasAccess) {
        if (mPrefs.isDemoMode()) return;
        (hasAccess ? ETApi.getApi(this).userAddRoom(user.getUserId(), roomId) :
                ETApi.getApi(this).userRemoveRoom(user.getUserId(), roomId))
                .subscribe(resp -> Log.d("USERACCESS", "adjust: " + resp), e -> {
                    e.printStackTrace();
                    loadUserAccess();
                });
    }

    private void adjustRoomAccess(long[] roomIds, boolean hasAccess) {
        if (mPrefs.isDemoMode()) return;
        (hasAccess ? ETApi.getApi(this).userAddRoom(user.getUserId(), roomIds) :
                ETApi.getApi(this).userRemoveRoom(user.getUserId(), roomIds))
                .subscribe(resp -> Log.d("USERACCESS", "adjust: " + resp), e -> {
                    e.printStackTrace();
                    loadUserAccess();
                });
    }

    /**
     * The same authorization call handles both directions: the IDs go in the fourth argument to
     * grant and in the fifth to revoke, and the remaining slots are null.
     */
    private void adjustCameraAccess(long[] cameraIds, boolean hasAccess) {
        if (mPrefs.isDemoMode()) return;
        (hasAccess ? ETApi.getApi(this).userAuthorization(user.getUserId(), null, null, cameraIds, null) :
                ETApi.getApi(this).userAuthorization(user.getUserId(), null, null, null, cameraIds))
                .subscribe(resp -> Log.d("USERACCESS", "adjust: " + resp), e -> {
                    e.printStackTrace();
                    loadUserAccess();
                });
    }

    /**
     * Sticky delivery lets a message posted before this activity registered still arrive. Only
     * messages whose target name is this class are handled, and the sticky copy is removed so it
     * is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEventMsg msg) {
        if (msg.getTargetName().equals(getClass().getName())) {
            EventBus.getDefault().removeStickyEvent(msg);
            user = msg.getUser();
            setTitle(user.getUsername());
            binding.phoneNumber.setInfo(user.getPhoneNumber());
            // Only the "guest" role gets the timeout editor; for every other role the time-left
            // row is hidden.
            if (user.getRole().equals("guest")) {
                binding.timeLeft.setTitleBold();
                binding.timeLeft.setInfo(TimeUtils.getTimeLeftString(this, user.getTimeoutAt()));
                binding.dayPicker.setData(getDays());
                // 剩余天数（一天 = 86400000 毫秒）
                int selectedItemPosition = Math.round((user.getTimeoutAt().getTime() - System.currentTimeMillis()) / 8.64E07F) - 1;
                binding.dayPicker.setSelectedItemPosition(selectedItemPosition, false);
                binding.dayPicker.setOnItemSelectedListener((picker, data, position) -> {
                    Calendar calendar = Calendar.getInstance();
                    // The new timeout counts from now, not from the old timeout, so position 0
                    // (item "1") means one day from now.
                    calendar.add(Calendar.DAY_OF_MONTH, position + 1);
                    // Demo mode applies the change locally and notifies the list screen without
                    // calling the server.
                    if (mPrefs.isDemoMode()) {
                        user.setTimeoutAt(calendar.getTime());
                        binding.timeLeft.setInfo(TimeUtils.getTimeLeftString(this, user.getTimeoutAt()));
                        // The CHANGE message is sticky and targeted at UserAccessActivity, so that
                        // screen receives it even if it is not currently subscribed.
                        UserEventMsg message = new UserEventMsg(UserAccessActivity.class.getName(), user, null, null);
                        message.setAction(EventAction.CHANGE);
                        EventBus.getDefault().postSticky(message);
                        return;
                    }
                    ETApi.getApi(this).guestTimeout(user.getUserId(), calendar.getTime())
                            .subscribe(resp -> {
                                Log.d("USERACCESS", "adjust: " + resp);
                                // Local state and the label change only after the server accepts
                                // the timeout. On failure the error is just printed and the label
                                // keeps its old value, even though the picker has moved.
                                user.setTimeoutAt(calendar.getTime());
                                binding.timeLeft.setInfo(TimeUtils.getTimeLeftString(this, user.getTimeoutAt()));
                                UserEventMsg message = new UserEventMsg(UserAccessActivity.class.getName(), user, null, null);
                                message.setAction(EventAction.CHANGE);
                                EventBus.getDefault().postSticky(message);
                            }, Throwable::printStackTrace);
                });

            } else {
                binding.timeLeft.setVisibility(View.GONE);
            }
            // rooms and cameras are stored before loadUserAccess because the group builders read
            // them.
            rooms = msg.getRooms();
            cameras = msg.getCameras();

            loadUserAccess();
        }
    }

    /**
     * Fetches the access list for all users and picks this user's entry by ID. It rebuilds the
     * groups on success; a failure is only printed.
     */
    private void loadUserAccess() {
        ETApi.getApi(this).getUserAccess().subscribe(users -> {
            // Groups are rebuilt only from an answer, so a failed reload keeps the ones shown.
            for (int i = binding.container.getChildCount() - 1; i >= 0; i--) {
                if (binding.container.getChildAt(i) instanceof RoomGroup) binding.container.removeViewAt(i);
            }
            // "0" is kept when the user is absent from the response.
            String allowedRooms = "0";
            String allowedCameras = "0";
            for (User u : users) {
                if (u.getUserId() == user.getUserId()) {
                    allowedRooms = u.getAllowedRooms();
                    allowedCameras = u.getAllowedCameras();
                    break;
                }
            }
            // Rooms are added before cameras, so the camera group always appears after every room
            // group.
            createRoomControlItemView(allowedRooms);
            createCameraControlItemView(allowedCameras);
        }, Throwable::printStackTrace);
    }

    private void showStopAuthConfirmDialog() {
        String title = getString(R.string.confirm_stop_auth, user.getUsername());
        String message = getString(R.string.description_stop_auth, user.getUsername());
        String positive = getString(R.string.stop_authorization);
        String negative = getString(R.string.cancel);
        DialogUtils.show(this, title, message, positive, negative, new ConfirmDialogFragment.Listener() {
            @Override
            public void onPositive(ConfirmDialogFragment dialog) {
                stopAuth();
            }

            @Override
            public void onNegative(ConfirmDialogFragment dialog) {

            }
        });
    }

    /**
     * Shows or hides the day picker block each time the time-left row is tapped.
     */
    private void toggleDayPickerBlock() {
        if (binding.dayPickerBlock.getVisibility() == View.GONE) {
            binding.dayPickerBlock.setVisibility(View.VISIBLE);
        } else {
            binding.dayPickerBlock.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the labels "1" through "30", so position p means p + 1 days.
     */
    private ArrayList<String> getDays() {
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            data.add(String.valueOf(i + 1));
        }
        return data;
    }

    /**
     * Posts a sticky REMOVE message for UserAccessActivity and closes the screen. Demo mode does
     * this without a server call. If the server call fails, the error text is shown as a toast and
     * the screen stays open.
     */
    private void stopAuth() {
        if (mPrefs.isDemoMode()) {
            UserEventMsg msg = new UserEventMsg(UserAccessActivity.class.getName(), user, null, null);
            msg.setAction(EventAction.REMOVE);
            EventBus.getDefault().postSticky(msg);
            finish();
            return;
        }
        ETApi.getApi(this).stopAuth(user.getUserId())
                .subscribe(resp -> {
                    UserEventMsg msg = new UserEventMsg(UserAccessActivity.class.getName(), user, null, null);
                    msg.setAction(EventAction.REMOVE);
                    EventBus.getDefault().postSticky(msg);
                    finish();
                }, e -> {
                    e.printStackTrace();
                    showCustomToast(e.toString());
                });
    }
}
