package com.mivilia.e_tech.fragment.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.google.gson.Gson;
import com.mivilia.e_tech.EventMsg.UserAccessEvent;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.api.ETApi;
import com.mivilia.e_tech.domain.Camera;
import com.mivilia.e_tech.domain.IAccessDomain;
import com.mivilia.e_tech.domain.Room;
import com.mivilia.e_tech.domain.User;
import com.mivilia.e_tech.fragment.QRCodeFragment;
import com.mivilia.e_tech.utils.GroupUtils;
import com.mivilia.e_tech.widget.ItemViewManager;
import com.mivilia.e_tech.widget.RoomGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddFamilyMemberFragment extends BaseFragment {

    private static final String ARGUMENT_KEY_USER = "argument_key_user";
    private static final String ARGUMENT_KEY_ROOM = "argument_key_room";
    private static final String ARGUMENT_KEY_CAMERA = "argument_key_camera";

    private static final String QR_CONTENT_PREFIX = "http://www.smarthome.example/index.php?g=portal&m=page&a=index&id=56&token=";

    @BindView(R.id.container)
    ItemViewManager itemViewManager;
    @BindView(R.id.picker_block)
    View pickerBlock;
    @BindView(R.id.wheel_date_picker_day)
    WheelDayPicker dayPicker;

    private List<Long> allowedRooms = new ArrayList<>();
    private List<Long> allowedCameras = new ArrayList<>();
    private Room[] rooms;
    private Camera[] cameras;
    private User user;
    private boolean qrCodeGenerated = false;
    private boolean isMember = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // shall have arguments
        String userString = bundle.getString(ARGUMENT_KEY_USER, "");
        String roomString = bundle.getString(ARGUMENT_KEY_ROOM, "");
        String cameraString = bundle.getString(ARGUMENT_KEY_CAMERA, "");
        Gson gson = new Gson();

        if (!"".equals(userString)) {
            setUser(gson.fromJson(userString, User.class));
        }
        if (!"".equals(roomString)) {
            setRooms(gson.fromJson(roomString, Room[].class));
        }
        if (!"".equals(cameraString)) {
            setCameras(gson.fromJson(cameraString, Camera[].class));
        }
    }

    @Override
    protected void afterCreateView(View view) {
        enableNavBack(true);

        isMember = User.Role.MEMBER.toString().equals(user.getRole());
        if (isMember) {
            setTitle(R.string.add_family_memeber);
        } else {
            setTitle(R.string.add_guest);
            pickerBlock.setVisibility(View.VISIBLE);
            dayPicker.setSelectedDay(1);
        }

        createRoomControlItemView();
        createCameraControlItemView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (qrCodeGenerated) {
            EventBus.getDefault().post(new UserAccessEvent(user.getRole()));
        }
    }

    private void createRoomControlItemView() {
        SparseArray<ArrayList<Room>> rosterMap = new SparseArray<>();
        for (Room room : rooms) {
            if (isMember) {
                allowedRooms.add(room.getId());
            }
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
            RoomGroup roomGroup = new RoomGroup(getContext(),
                    GroupUtils.getGroupName(getContext(), roster.get(0), mLanguage),
                    roster,
                    convertListToArray((List<Long>) allowedRooms));
            roomGroup.setRoomAccessListener(new RoomGroup.Listener() {
                @Override
                public void onRoomAccessChanged(long id, boolean allowed) {
                    if (allowed) {
                        allowedRooms.add(id);
                    } else {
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

            itemViewManager.addView(roomGroup);
        }
    }


    private void createCameraControlItemView() {

        if (cameras == null || cameras.length == 0) {
            return;
        }

        for (Camera camera : cameras) {
            if (isMember) {
                allowedCameras.add(camera.getId());
            }
        }

        RoomGroup roomGroup = new RoomGroup(getContext(),
                getString(R.string.access_room, getString(R.string.camera)),
                Arrays.asList((IAccessDomain[]) cameras),
                convertListToArray((List<Long>) allowedCameras));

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

        itemViewManager.addView(roomGroup);

    }

    private long[] convertListToArray(List<Long> list) {
        int length = list.size();
        long[] result = new long[length];
        for (int i = 0; i < length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    @OnClick(R.id.btn_generate_qr_code)
    protected void generateQRCode() {

        long[] rooms = new long[allowedRooms.size()];

        for (int i = 0 ; i < allowedRooms.size(); i++) {
            rooms[i] = allowedRooms.get(i);
        }

        long[] cameras = new long[allowedCameras.size()];

        for (int i = 0 ; i < allowedCameras.size(); i++) {
            cameras[i] = allowedCameras.get(i);
        }

        Date expiredDate = null;
        if (User.Role.GUEST.toString().equals(user.getRole())) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, dayPicker.getCurrentDay());
            expiredDate = calendar.getTime();
        }

        ETApi.getApi(getContext())
                .generateQRCode(user.getRole(),
                        rooms,
                        cameras,
                        expiredDate)
                .subscribe(
                        response -> {
                            if (response.has("token")) {
                                String qrContent = response.get("token").getAsString();
                                QRCodeFragment.newInstance(QR_CONTENT_PREFIX
                                        + mPrefs.getCurHouseId()
                                        + "/" + qrContent, user.getRole())
                                        .show(getFragmentManager(), "qr_code");
                                qrCodeGenerated = true;
                            }
                        },
                        Throwable::printStackTrace
                );

    }

    public static Fragment newInstance(User user, Room[] rooms, Camera[] cameras) {
        AddFamilyMemberFragment fragment = new AddFamilyMemberFragment();
        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_KEY_USER, gson.toJson(user));
        bundle.putString(ARGUMENT_KEY_ROOM, gson.toJson(rooms));
        bundle.putString(ARGUMENT_KEY_CAMERA, gson.toJson(cameras));
        fragment.setArguments(bundle);
        return fragment;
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

    @Override
    protected int getViewResourceId() {
        return R.layout.activity_add_family_members;
    }
}
