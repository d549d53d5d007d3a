/*
 * Builds an invitation for a family member or a guest. onMessageEvent takes the user, rooms and
 * cameras from a sticky event addressed to this class, then fills the screen: members start with
 * every room and camera allowed and no time limit, while guests start with nothing allowed and a 1
 * to 30 day picker. Room and camera groups report toggles into allowedRooms and allowedCameras.
 * generateQRCode sends these to ETApi with the role and, for guests, an expiry date, and shows the
 * returned token as a QR code. If a code was produced, onDestroy posts a sticky UserAccessEvent.
 */
package com.mivilia.e_tech.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Camera;
import com.mivilia.e_tech.core.domain.IAccessDomain;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.domain.User;
import com.mivilia.e_tech.core.utils.StringUtils;
import com.mivilia.e_tech.event.UserAccessEvent;
import com.mivilia.e_tech.event.UserEventMsg;
import com.mivilia.e_tech.fragment.QRCodeFragment;
import com.mivilia.e_tech.utils.GroupUtils;
import com.mivilia.e_tech.utils.TimeUtils;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.RoomGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Invites a family member or a guest: the rooms and cameras they may use (and a guest's days of
 * access), then a QR code holding the invitation token. The user (with only the role set), the
 * rooms and the cameras come in a sticky UserEventMsg from UserAccessActivity.
 */
public class AddFamilyMemberActivity extends BaseActivity {

    /**
     * The QR content is this prefix, then the current house id, a slash and the token; house 12
     * with token "abc" gives the prefix followed by "12/abc".
     */
    private static final String QR_CONTENT_PREFIX = "http://www.smarthome.example/index.php?g=portal&m=page&a=index&id=56&token=";

    LinearLayout container;
    View pickerBlock;
    WheelPicker dayPicker;
    GeneralItemView givTimeLeft;

    /**
     * Ids of allowed rooms in the order they were allowed; they serve both as each group's initial
     * selection and as the final list for the request.
     */
    private List<Long> allowedRooms = new ArrayList<>();
    private List<Long> allowedCameras = new ArrayList<>();
    private Room[] rooms;
    private Camera[] cameras;
    private User user;
    private boolean qrCodeGenerated = false;
    private boolean isMember = false;
    /**
     * Days of guest access; it starts at 1 to match picker position 0.
     */
    private int selectedDays = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
    }

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_add_family_members);
        ButterKnife.bind(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEventMsg msg) {
        // Sticky events stay queued for any subscriber, so messages addressed to another class are
        // left untouched.
        if (!msg.getTargetName().equals(getClass().getName())) {
            return;
        }
        // Removing the sticky event keeps it from being delivered again, for example when the
        // screen is recreated.
        EventBus.getDefault().removeStickyEvent(msg);
        setUser(msg.getUser());
        setRooms(msg.getRooms());
        setCameras(msg.getCameras());

        // user must be set before this line, which is why setUser runs first.
        isMember = User.Role.MEMBER.toString().equals(user.getRole());
        if (isMember) {
            setTitle(R.string.add_family_memeber);
            givTimeLeft.setVisibility(View.GONE);
            pickerBlock.setVisibility(View.GONE);
        } else {
            setTitle(R.string.add_guest);
            pickerBlock.setVisibility(View.VISIBLE);
            // Index i of the picker stands for i + 1 days, as on UserAccessEditActivity.
            ArrayList<String> days = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                days.add(String.valueOf(i + 1));
            }
            dayPicker.setData(days);
            dayPicker.setSelectedItemPosition(0, false);
            givTimeLeft.setTitle(getString(R.string.time_left));
            givTimeLeft.setInfo(TimeUtils.getTimeLeftString(this, expiryDate()));
            dayPicker.setOnItemSelectedListener((picker, data, position) -> {
                // Position p means p + 1 days, so picking position 6 sets 7 days and refreshes the
                // time left.
                selectedDays = position + 1;
                givTimeLeft.setInfo(TimeUtils.getTimeLeftString(this, expiryDate()));
            });
        }

        createRoomControlItemView();
        createCameraControlItemView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qrCodeGenerated) {
            // Only the role is carried, and only after at least one QR code was created on this
            // screen.
            EventBus.getDefault().postSticky(new UserAccessEvent(user.getRole()));
        }
    }

    /** A guest's access ends the picked number of days from now. */
    private Date expiryDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, selectedDays);
        return calendar.getTime();
    }

    void toggleDayPickerBlock() {
        pickerBlock.setVisibility(pickerBlock.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void createRoomControlItemView() {
        SparseArray<ArrayList<Room>> rosterMap = new SparseArray<>();
        // Members get every room id added here, before any group is built, so every group starts
        // fully allowed; guests start with none.
        for (Room room : rooms) {
            if (isMember) {
                allowedRooms.add(room.getId());
            }
            // Rooms sharing a group id end up in one list, and SparseArray keeps its keys sorted,
            // so groups appear in ascending group-id order.
            int groupId = GroupUtils.getGroupId(room);
            if (rosterMap.indexOfKey(groupId) >= 0) {
                rosterMap.get(groupId).add(room);
            } else {
                ArrayList<Room> list = new ArrayList<Room>();
                list.add(room);
                rosterMap.put(groupId, list);
            }
        }

        int length = rosterMap.size();
        for (int i = 0; i < length; i++) {
            ArrayList<Room> roster = rosterMap.valueAt(i);
            // Each group is named after its first room's group in the current language, and
            // preselects the ids allowed so far.
            RoomGroup roomGroup = new RoomGroup(this,
                    GroupUtils.getGroupName(this, roster.get(0), mLanguage),
                    new ArrayList<IAccessDomain>(roster),
                    StringUtils.joinLongs(convertListToArray(allowedRooms)));
            roomGroup.setRoomAccessListener(new RoomGroup.Listener() {
                @Override
                public void onRoomAccessChanged(long id, boolean allowed) {
                    if (allowed) {
                        allowedRooms.add(id);
                    } else {
                        // id is a long, so remove boxes it and deletes the first equal Long rather
                        // than treating it as an index.
                        allowedRooms.remove(id);
                    }
                }

                @Override
                public void onRoomAccessChanged(long[] ids, boolean allowed) {
                    for (long id : ids) {
                        if (allowed) {
                            allowedRooms.add(id);
                        } else {
                            allowedRooms.remove(id);
                        }
                    }
                }
            });

            container.addView(roomGroup);
        }
    }


    private void createCameraControlItemView() {

        // Without cameras, no camera group is added and allowedCameras stays empty.
        if (cameras == null || cameras.length == 0) {
            return;
        }

        for (Camera camera : cameras) {
            if (isMember) {
                allowedCameras.add(camera.getId());
            }
        }

        // All cameras share a single group under the camera label.
        RoomGroup roomGroup = new RoomGroup(this,
                getString(R.string.access_room, getString(R.string.camera)),
                Arrays.asList((IAccessDomain[]) cameras),
                StringUtils.joinLongs(convertListToArray(allowedCameras)));

        roomGroup.setRoomAccessListener(new RoomGroup.Listener() {
            @Override
            public void onRoomAccessChanged(long id, boolean allowed) {
                if (allowed) {
                    allowedCameras.add(id);
                } else {
                    allowedCameras.remove(id);
                }
            }

            @Override
            public void onRoomAccessChanged(long[] ids, boolean allowed) {
                for (long id : ids) {
                    if (allowed) {
                        allowedCameras.add(id);
                    } else {
                        allowedCameras.remove(id);
                    }
                }
            }
        });

        container.addView(roomGroup);

    }

    /**
     * Unboxes each Long in order; a null element would throw.
     */
    private long[] convertListToArray(List<Long> list) {
        int length = list.size();
        long[] result = new long[length];
        for (int i = 0; i < length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    void generateQRCode() {

        // These local arrays hide the fields named rooms and cameras and hold only the currently
        // allowed ids.
        long[] rooms = new long[allowedRooms.size()];

        for (int i = 0 ; i < allowedRooms.size(); i++) {
            rooms[i] = allowedRooms.get(i);
        }

        long[] cameras = new long[allowedCameras.size()];

        for (int i = 0 ; i < allowedCameras.size(); i++) {
            cameras[i] = allowedCameras.get(i);
        }

        // Members send no expiry; guests send the date that lies the picked number of days after
        // the moment of the request.
        Date expiredDate = null;
        if (User.Role.GUEST.toString().equals(user.getRole())) {
            expiredDate = expiryDate();
        }

        ETApi.getApi(this)
                .generateQRCode(user.getRole(),
                        rooms,
                        cameras,
                        expiredDate)
                .subscribe(
                        response -> {
                            // A response without a token shows nothing and leaves qrCodeGenerated
                            // false; request errors are only printed.
                            if (response.has("token")) {
                                String qrContent = response.get("token").getAsString();
                                QRCodeFragment.newInstance(QR_CONTENT_PREFIX
                                        + mPrefs.getCurHouseId()
                                        + "/" + qrContent, user.getRole())
                                        .show(getSupportFragmentManager(), "qr_code");
                                // Marks that onDestroy must announce the new invitation.
                                qrCodeGenerated = true;
                            }
                        },
                        Throwable::printStackTrace
                );

    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setRooms(Room[] rooms) {
        this.rooms = rooms;
    }

    public void setCameras(Camera[] cameras) {
        this.cameras = cameras;
    }
}
