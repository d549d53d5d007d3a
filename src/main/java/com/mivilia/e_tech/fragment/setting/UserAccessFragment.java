/*
 * Lists the current house's users as an owner name, a family-member list and a guest list, and
 * lets each member's or guest's room access, camera access, guest expiry and authorization be
 * changed on the server. onAttach takes a snapshot of rooms and cameras from the current house
 * configuration. afterCreateView fetches the users, sorts them by role and builds one expandable
 * row per user on the main thread. An access change that fails clears everything and refetches it.
 * Stopping authorization posts a UserEventMsg addressed to this class, which onMessageEvent
 * handles by dropping that user's row; a UserAccessEvent triggers a full reload.
 */
package com.mivilia.e_tech.fragment.setting;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.mivilia.e_tech.EventMsg.EventAction;
import com.mivilia.e_tech.EventMsg.UserAccessEvent;
import com.mivilia.e_tech.EventMsg.UserEventMsg;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.api.ETApi;
import com.mivilia.e_tech.api.ErrorProcessor;
import com.mivilia.e_tech.domain.Camera;
import com.mivilia.e_tech.domain.IAccessDomain;
import com.mivilia.e_tech.domain.Room;
import com.mivilia.e_tech.domain.User;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.utils.GroupUtils;
import com.mivilia.e_tech.utils.TimeUtils;
import com.mivilia.e_tech.widget.ExpandableGeneralItemView;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.ItemViewManager;
import com.mivilia.e_tech.widget.RoomGroup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAccessFragment extends SettingContainerFragment {

    @BindView(R.id.family_member_container)
    ItemViewManager familyMemberContainer;

    @BindView(R.id.guest_container)
    ItemViewManager guestContainer;

    @BindView(R.id.home_owner)
    GeneralItemView givHomeOwner;

    /**
     * These lists mirror the rows in the two containers. They are created in onAttach, emptied in
     * onDestroyView and nulled in onDetach.
     */
    private ArrayList<User> membersUsers;
    private ArrayList<User> guestUsers;
    /**
     * A snapshot taken at attach time; reloads reuse it and do not reread the configuration.
     */
    private Room[] rooms;
    private Camera[] cameras;

    public static Fragment newInstance() {
        UserAccessFragment fragment = new UserAccessFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        rooms = mPrefs.getConfiguration(mPrefs.getCurHouseId()).getRooms();
        cameras = mPrefs.getConfiguration(mPrefs.getCurHouseId()).getIpCameras();
        membersUsers = new ArrayList<>();
        guestUsers = new ArrayList<>();
    }

    @Override
    public void afterCreateView(View view) {
        Context context = getContext();
        setTitle(R.string.user_access);
        // Users are fetched each time the view is created, using the context current at that
        // moment.
        getUsers(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onAttach does not run again when only the view is recreated, so the lists must be
        // emptied here, or the next getUsers would append each user a second time.
        membersUsers.clear();
        familyMemberContainer.clear();
        guestUsers.clear();
        guestContainer.clear();
        // Nulling the bound views is what the null checks in the asynchronous callbacks rely on to
        // drop results that arrive after the view is gone.
        familyMemberContainer = null;
        guestContainer = null;
        givHomeOwner = null;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        membersUsers = null;
        guestUsers = null;
        rooms = null;
    }


    private void getUsers(Context context) {

        // The callback checks givHomeOwner first, so a response that arrives after onDestroyView
        // changes nothing; a failure is only toasted.
        ETApi.getApi(context).getUserAccess().subscribe(users -> {
            if (givHomeOwner == null) {
                return;
            }
            for (User user : users) {
                // Users are sorted by role string. Unknown roles are skipped, and if several users
                // are owners, the last one's name stays in the header.
                switch (user.getRole()) {
                    case "member":
                        membersUsers.add(user);
                        break;
                    case "guest":
                        guestUsers.add(user);
                        break;
                    case "owner":
                        givHomeOwner.setTitle(user.getUsername());
                        break;
                    default:
                        break;
                }
            }
            // Each list is emitted again and observed on the main thread, so the rows, which
            // create views, are built on the UI thread; each container is checked again because
            // the view may be destroyed in between.
            Observable.just(membersUsers)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(users1 -> {
                        if (familyMemberContainer != null) {
                            addMemberView(users1, context);
                        }
                    });
            Observable.just(guestUsers)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(users1 -> {
                        if (guestContainer != null) {
                            addGuestView(users1, context);
                        }
                    });
        }, error -> ErrorProcessor.toast(error, context));

    }

    /**
     * Grants the room when authorized is true, otherwise revokes it; a success is only logged, a
     * failure reloads the list from the server.
     */
    private void adjustRoomAccess(User user, long roomId, boolean authorized) {
        (authorized ? ETApi.getApi(getContext()).userAddRoom(user.getUserId(), roomId)
                : ETApi.getApi(getContext()).userRemoveRoom(user.getUserId(), roomId))
                .subscribe(res -> {
                            Log.d("USERACCESS", "adjust: " + res);
                        },
                        error -> {
                            reloadAfterError(error);
                        });
    }

    /**
     * Overload that sends several rooms in one request and handles the result in the same way:
     * success is logged, failure triggers reloadAfterError.
     */
    private void adjustRoomAccess(User user, long[] roomIds, boolean authorized) {
        (authorized ? ETApi.getApi(getContext()).userAddRoom(user.getUserId(), roomIds)
                : ETApi.getApi(getContext()).userRemoveRoom(user.getUserId(), roomIds))
                .subscribe(res -> {
                            Log.d("USERACCESS", "adjust: " + res);
                        },
                        error -> {
                            reloadAfterError(error);
                        });
    }

    /**
     * Camera access goes through userAuthorization with both room arguments null, and exactly one
     * of the two id arrays is filled. For example, authorized true with {5, 7} sends added {5, 7}
     * and removed null.
     */
    private void adjustCameraAccess(User user, long[] cameraIds, boolean authorized) {
        long[] addedCameraIds = null;
        long[] removedCameraIds = null;
        if (authorized) {
            addedCameraIds = cameraIds;
        } else {
            removedCameraIds = cameraIds;
        }
        ETApi.getApi(getContext()).userAuthorization(user.getUserId(), null, null,
                addedCameraIds, removedCameraIds)
                .subscribe(res -> {
                            Log.d("USERACCESS", "adjust: " + res);
                        },
                        error -> {
                            reloadAfterError(error);
                        });
    }

    /**
     * Once the view has been destroyed, a failure is only printed. Otherwise every row is dropped
     * and refetched, so the switches show the server's state again and not the change that failed.
     */
    private void reloadAfterError(Throwable error) {
        error.printStackTrace();
        if (familyMemberContainer == null) {
            return;
        }
        ErrorProcessor.toast(error, getContext());
        membersUsers.clear();
        familyMemberContainer.clear();
        guestUsers.clear();
        guestContainer.clear();
        getUsers(getContext());
    }

    /**
     * Builds one RoomGroup per group id. SparseArray keeps its keys sorted, so groups appear in
     * ascending id order, not in the order their first room was seen.
     */
    private void addRoomForUser(Context context, ExpandableGeneralItemView expandableGeneralItemView, User user) {
        final SparseArray<ArrayList<Room>> roomGroups = new SparseArray<>();
        for (Room room : rooms) {
            int type = GroupUtils.getGroupId(room);
            // indexOfKey returns a negative value for a missing key. For example, rooms with group
            // ids 3, 1, 3 give key 1 holding the second room and key 3 holding the first and
            // third.
            if (roomGroups.indexOfKey(type) >= 0) {
                roomGroups.get(type).add(room);
            } else {
                ArrayList<Room> roomList = new ArrayList<>();
                roomList.add(room);
                roomGroups.put(type, roomList);
            }
        }
        int typeNum = roomGroups.size();
        for (int i = 0; i < typeNum; i++) {
            ArrayList<Room> roomList = roomGroups.valueAt(i);
            // Every room in the list shares one group id, so the first room is enough to name the
            // group; each group gets its own listener bound to this user.
            RoomGroup roomGroup = new RoomGroup(context,
                    GroupUtils.getGroupName(getContext(), roomList.get(0), mLanguage),
                    roomList,
                    user.getAllowedRooms());
            roomGroup.setRoomAccessListener(new RoomGroup.Listener() {
                @Override
                public void onRoomAccessChanged(long roomId, boolean authorized) {
                    adjustRoomAccess(user, roomId, authorized);
                }

                @Override
                public void onRoomAccessChanged(long[] roomIds, boolean authorized) {
                    adjustRoomAccess(user, roomIds, authorized);
                }
            });
            expandableGeneralItemView.addChild(roomGroup);
        }
    }

    private void addCameraForUser(Context context, ExpandableGeneralItemView expandableGeneralItemView,
                                  User user) {
        // No camera group is added when the house has no cameras. A user with none allowed gets
        // the group with every camera off, so that one can be given.
        if(cameras==null || cameras.length<=0){
            return;
        }
        // Casting the cameras array to IAccessDomain[] lets Arrays.asList return a fixed-size list
        // view of that same array in the element type RoomGroup takes.
        RoomGroup roomGroup = new RoomGroup(context,
                getString(R.string.access_room, getString(R.string.camera)),
                Arrays.asList((IAccessDomain[])cameras),
                user.getAllowedCameras());
        roomGroup.setRoomAccessListener(new RoomGroup.Listener() {
            @Override
            public void onRoomAccessChanged(long cameraId, boolean authorized) {
                // A single camera id is wrapped in a one-element array, so single and bulk changes
                // share adjustCameraAccess.
                adjustCameraAccess(user, new long[]{cameraId}, authorized);
            }

            @Override
            public void onRoomAccessChanged(long[] cameraIds, boolean authorized) {
                adjustCameraAccess(user, cameraIds, authorized);
            }
        });
        expandableGeneralItemView.addChild(roomGroup);
    }

    /**
     * Each member row gets, in order, phone, rooms, cameras and the stop button;
     * familyMemberContainer must not be null when this runs.
     */
    private void addMemberView(List<User> users, Context context) {
        for (User user: users) {
            ExpandableGeneralItemView expandableGeneralItemView = new ExpandableGeneralItemView(context);
            expandableGeneralItemView.setUser(user);
            addUserInfoItem(expandableGeneralItemView, user);
            addRoomForUser(context, expandableGeneralItemView, user);
            addCameraForUser(context, expandableGeneralItemView, user);
            addStopAuthButton(expandableGeneralItemView, user);
            familyMemberContainer.addItemView(expandableGeneralItemView);
        }
    }

    /**
     * Guest rows add the expiry day picker between the access groups and the stop button, and they
     * save a changed expiry when the row collapses.
     */
    private void addGuestView(List<User> users, Context context) {
        for (User user: users) {
            ExpandableGeneralItemView expandableGeneralItemView = new ExpandableGeneralItemView(context);
            expandableGeneralItemView.setGuest(user);
            addUserInfoItem(expandableGeneralItemView, user);
            addRoomForUser(context, expandableGeneralItemView, user);
            addCameraForUser(context, expandableGeneralItemView, user);
            WheelDayPicker dayPicker = addAuthDatePicker(context, expandableGeneralItemView, user);
            addStopAuthButton(expandableGeneralItemView, user);
            expandableGeneralItemView.setOnStatusChangeListener(new ExpandableGeneralItemView.OnStatusChangeListener() {
                @Override
                public void onExpand(View view) {
                }

                @Override
                public void onCollapse(View view) {
                    // getSelectedDay holds the last saved day count and getCurrentDay holds what
                    // the wheel shows now, so a request goes out only if the wheel was moved. For
                    // example, with 1 saved and 3 shown, the new expiry is now plus 3 days plus 10
                    // minutes.
                    int selectedDay = dayPicker.getCurrentDay();
                    if (dayPicker.getSelectedDay() != selectedDay) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.DAY_OF_MONTH, selectedDay);
                        calendar.add(Calendar.MINUTE, 10);
                        ETApi.getApi(getContext()).guestTimeout(user.getUserId(),
                                calendar.getTime())
                                .subscribe(res -> {
                                    // On success, the same time that was sent is stored, and the
                                    // picker's saved day is updated so the next collapse without a
                                    // change sends nothing. A failure is only printed, which
                                    // leaves the old saved day in place, so the next collapse
                                    // sends the request again.
                                    user.setTimeoutAt(calendar.getTime());
                                    dayPicker.setSelectedDay(selectedDay);
                                    expandableGeneralItemView.setGuest(user);
                                }, error -> {
                                    error.printStackTrace();
                                });

                    }
                }
            });
            guestContainer.addItemView(expandableGeneralItemView);
        }
    }

    private WheelDayPicker addAuthDatePicker(Context context,
                                            ExpandableGeneralItemView expandableGeneralItemView,
                                             User user) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot false uses the row only for layout parameters; addChildView
        // then attaches the view.
        View calendarView = inflater.inflate(R.layout.widget_date_picker,
                expandableGeneralItemView,
                false);
        calendarView.setVisibility(View.VISIBLE);
        WheelDayPicker dayPicker = (WheelDayPicker) calendarView.findViewById(R.id.wheel_date_picker_day);
        // The wheel starts at the remaining days of the current expiry, truncated to an int.
        dayPicker.setSelectedDay((int) TimeUtils.getDayLeft(user.getTimeoutAt()));
        expandableGeneralItemView.addChildView(calendarView);
        return dayPicker;
    }

    private void addUserInfoItem(ExpandableGeneralItemView expandableGeneralItemView, User user) {
        GeneralItemView phoneNumberView = new GeneralItemView(getContext());
        phoneNumberView.setTitle(R.string.phone_number);
        phoneNumberView.setInfo(user.getPhoneNumber());
        // The phone row is display only, so the right-hand icon is hidden.
        phoneNumberView.setRightIconVisible(false);
        expandableGeneralItemView.addChild(phoneNumberView);
    }

    private void addStopAuthButton(ExpandableGeneralItemView expandableGeneralItemView, User user) {
        Button stopAuthButton = new Button(getContext());
        // The lambda captures this user, so each button stops authorization for its own row's user
        // after confirmation.
        stopAuthButton.setOnClickListener(v -> {
            showStopAuthConfirmDialog(v, user);
        });
        stopAuthButton.setText(R.string.stop_authorization);
        stopAuthButton.setBackgroundResource(R.drawable.btn_black);
        // Text size is given in sp, but the height of 50 and the top margin of 10 are raw pixels,
        // because LayoutParams takes pixel values.
        stopAuthButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Opaque white in ARGB form.
        stopAuthButton.setTextColor(0xFFFFFFFF);
        stopAuthButton.setAllCaps(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 50
        );
        params.topMargin = 10;
        expandableGeneralItemView.addChildView(stopAuthButton, params);
    }

    /**
     * One handler serves both add buttons. The clicked id sets the role of a blank user, which is
     * passed on together with the rooms and cameras snapshot.
     */
    @OnClick({R.id.btn_add_family_members, R.id.btn_add_guest})
    protected void startAddFamilyMembersActivity(View view) {
        User user = new User();
        if (view.getId() == R.id.btn_add_family_members) {
            user.setRole("member");
        } else if (view.getId() == R.id.btn_add_guest) {
            user.setRole("guest");
        }
        onFragmentInteraction(ActionType.ACTION_CLICK, view, user, rooms, cameras);
    }

    /**
     * Only the positive button acts: it stops authorization and then dismisses the dialog. Cancel
     * leaves the dialog to close by itself.
     */
    protected void showStopAuthConfirmDialog(View view, User user) {
        DialogUtils.show(getActivity(), getString(R.string.confirm_stop_auth, user.getUsername()), null,
                getString(R.string.stop), getString(R.string.cancel), new ConfirmDialogFragment.Listener() {
                    @Override
                    public void onPositive(ConfirmDialogFragment fragment) {
                        stopAuth(user);
                        fragment.dismiss();
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment fragment) {

                    }
                });
    }

    /**
     * On success, a REMOVE message addressed to this class's name is posted, so the row is removed
     * through onMessageEvent rather than directly here. An error is toasted only while the
     * fragment still has a context.
     */
    private void stopAuth(User user) {
        ETApi.getApi(getContext()).stopAuth(user.getUserId())
                .subscribe(aLong -> {
                    UserEventMsg eventMsg = new UserEventMsg(UserAccessFragment.class.getName(), user, null, null);
                    eventMsg.setAction(EventAction.REMOVE);
                    EventBus.getDefault().post(eventMsg);
                }, error -> {
                    error.printStackTrace();
                    if (getContext() != null) {
                        ErrorProcessor.toast(error, getContext());
                    }
                });
    }

    /**
     * Any UserAccessEvent throws away all rows and refetches them on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserAccessEvent userAccessEvent) {
        membersUsers.clear();
        familyMemberContainer.clear();
        guestUsers.clear();
        guestContainer.clear();
        getUsers(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEventMsg userEventMsg) {
        // Messages addressed to other classes are ignored. Only guest and member roles lead to an
        // action; any other role matches no case.
        if(userEventMsg.getTargetName().equals(getClass().getName())) {
            User.Role targetRole = User.Role.fromString(userEventMsg.getUser().getRole());
            switch(targetRole){
                case GUEST:
                    doGuestEvent(userEventMsg);
                    break;
                case MEMBER:
                    doFamilyMemberEvent(userEventMsg);
                    break;
            }
        }
    }

    private void doGuestEvent(UserEventMsg userEventMsg) {
        switch (userEventMsg.getAction()) {
            case REMOVE:
                // The user is matched by id. Removing inside the for-each works only because the
                // loop breaks at once; going on would make the iterator throw
                // ConcurrentModificationException. After a removal, all remaining guest rows are
                // rebuilt.
                for (User u: guestUsers) {
                    if (u.getUserId() == userEventMsg.getUser().getUserId()) {
                        guestUsers.remove(u);
                        guestContainer.clear();
                        addGuestView(guestUsers, getContext());
                        break;
                    }
                }
                break;
            default:
                break;
        }

    }

    private void doFamilyMemberEvent(UserEventMsg userEventMsg) {
        switch (userEventMsg.getAction()) {
            case REMOVE:
                // This repeats the guest case for members: remove the matching user, rebuild every
                // member row, and stop iterating straight after the removal.
                for (User u: membersUsers) {
                    if (u.getUserId() == userEventMsg.getUser().getUserId()) {
                        membersUsers.remove(u);
                        familyMemberContainer.clear();
                        addMemberView(membersUsers, getContext());
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected int getViewResourceId() {
        return R.layout.fragment_user_access;
    }

}
