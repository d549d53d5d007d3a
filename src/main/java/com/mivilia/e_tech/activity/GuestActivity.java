/*
 * Detail screen for a guest user. Like the family-member screen, it fills room toggles from the
 * server's access list and grants or revokes a room on each toggle change. It also adds a
 * time-left row that shows or hides a day wheel, and each wheel choice sets a new expiry. A sticky
 * UserEventMsg addressed to this class supplies user and rooms, which are null until it arrives.
 * Expiry changes and removal are posted as sticky CHANGE and REMOVE messages for
 * UserAccessFragment, and removal closes the screen.
 */
package com.mivilia.e_tech.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.mivilia.e_tech.EventMsg.EventAction;
import com.mivilia.e_tech.EventMsg.UserEventMsg;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.api.ETApi;
import com.mivilia.e_tech.domain.Room;
import com.mivilia.e_tech.domain.User;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.fragment.setting.UserAccessFragment;
import com.mivilia.e_tech.utils.ArrayUtils;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.utils.StringUtils;
import com.mivilia.e_tech.utils.TimeUtils;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.ItemViewManager;

import java.util.Arrays;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuestActivity extends BaseActivity {

    @BindView(R.id.container)
    ItemViewManager container;

    @BindView(R.id.phone_number)
    GeneralItemView givPhoneNumber;

    @BindView(R.id.time_left)
    GeneralItemView givTimeLeft;

    @BindView(R.id.day_picker)
    WheelDayPicker dayPicker;

    @BindView(R.id.day_picker_block)
    View dayPickerBlock;

    private User user;

    private Room[] rooms;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();

        // Tapping anywhere on a row flips its toggle, the same as tapping the toggle itself.
        container.setOnItemClickListener(position -> {
            View view = container.getView(position);
            if (view instanceof GeneralItemView) {
                GeneralItemView item = (GeneralItemView) view;
                if (item.getToggleChecked()) {
                    item.setToggleChecked(false);
                } else {
                    item.setToggleChecked(true);
                }
            }
        });

        container.setOnItemCheckedListener((index, isChecked) -> {
            // The index maps into rooms because createControlItemView adds one row per room in
            // array order; unlike the family-member screen, no flag guards this call, and the
            // error handler relies on the listener-free setter instead.
            adjustRoomAccess(rooms[index].getId(), isChecked);
        });
    }

    @Override
    protected int getView() {
        return R.layout.activity_guest;
    }

    /**
     * Adds one toggle row per room, in rooms order, checked when the room id is among the allowed
     * ids; e.g. allowed ids {2, 9} with rooms 2, 4 give rows on, off.
     */
    private void createControlItemView(String allowedRooms) {
        long[] ids = StringUtils.splitLongs(allowedRooms);
        Arrays.sort(ids);
        for (Room room : rooms) {
            GeneralItemView itemView = new GeneralItemView(this);
            itemView.setTitle(room.getName(mLanguage));
            itemView.setRightIconVisible(false);
            itemView.setToggleVisible(true);
            itemView.setToggleChecked(ArrayUtils.contains(ids, room.getId()));
            container.addItemView(itemView);
        }
    }

    private void adjustRoomAccess(long roomId, boolean shouldAdd) {
        (shouldAdd ?
                ETApi.getApi(GuestActivity.this).userAddRoom(user.getUserId(), roomId) :
                ETApi.getApi(GuestActivity.this).userRemoveRoom(user.getUserId(), roomId))
                .subscribe(result -> Log.d("USERACCESS", "adjust: " + result) ,
                        throwable -> {
                            throwable.printStackTrace();
                            // A failed change puts the room's toggle back.
                            for (int i = 0; i < rooms.length; i++) {
                                if (rooms[i].getId() == roomId) {
                                    // !shouldAdd is the state the row had before the failed
                                    // request.
                                    container.getView(i).setToggleCheckedWithoutInvokeListener(!shouldAdd);
                                }
                            }
                        });
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEventMsg msg) {
        if (msg.getTargetName().equals(getClass().getName())) {
            // Removing the sticky copy keeps the same message from being handled again after it is
            // consumed here.
            EventBus.getDefault().removeStickyEvent(msg);
            user = msg.getUser();

            setTitle(user.getUsername());
            givPhoneNumber.setInfo(user.getPhoneNumber());

            // 时间限制
            givTimeLeft.setInfo(TimeUtils.getTimeLeftString(this, user.getTimeoutAt()));
            // Whole days until the expiry, truncated toward zero by long division by 86,400,000
            // ms; e.g. an expiry 2.5 days away gives 2, and a past expiry gives zero or less.
            dayPicker.setSelectedDay((int)((user.getTimeoutAt().getTime() - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)));
            // A wheel selection at position p sets the expiry to now plus p + 1 days at the
            // current time of day; e.g. position 0 means tomorrow and position 6 a week ahead. The
            // listener is replaced each time a matching message arrives.
            dayPicker.setOnItemSelectedListener((picker, data, position) -> {
                int day = position + 1;
                Calendar time = Calendar.getInstance();
                time.add(Calendar.DATE, day);

                // The one Calendar captured here is sent, stored and reflected in the label, so
                // all three agree on the same instant.
                ETApi.getApi(GuestActivity.this).guestTimeout(user.getUserId(), time.getTime())
                        .subscribe(result -> {
                            Log.d("USERACCESS", "adjust: " + result);
                            // The label comes from the chosen count, not the stored expiry, and
                            // uses the singular resource only for exactly one day.
                            givTimeLeft.setInfo(getString(day == 1 ? R.string.x_day : R.string.x_days, day));
                            // The local user is updated before being posted as a sticky CHANGE, so
                            // UserAccessFragment sees the new expiry even if it subscribes later.
                            user.setTimeoutAt(time.getTime());
                            UserEventMsg changeMsg = new UserEventMsg(
                                    UserAccessFragment.class.getName(),
                                    user, null, null);
                            changeMsg.setAction(EventAction.CHANGE);
                            EventBus.getDefault().postSticky(changeMsg);
                        }, Throwable::printStackTrace);
            });

            // rooms must be set before the access request completes, since createControlItemView
            // walks it.
            rooms = msg.getRooms();
            ETApi.getApi(GuestActivity.this).getUserAccess()
                    .subscribe(users -> {
                        // If the server's list has no entry for this user, the string "0" is
                        // passed on instead.
                        String allowedRooms = "0";
                        for (User u : users) {
                            if (u.getUserId() == user.getUserId()) {
                                allowedRooms = u.getAllowedRooms();
                                break;
                            }
                        }
                        createControlItemView(allowedRooms);
                    }, Throwable::printStackTrace);
        }
    }

    @OnClick(R.id.stop_authorization)
    protected void showStopAuthConfirmDialog() {
        // user must already be set by onMessageEvent; both dialog texts embed the username.
        DialogUtils.show(this,
                getString(R.string.confirm_stop_auth, user.getUsername()),
                getString(R.string.description_stop_auth, user.getUsername()),
                getString(R.string.stop_authorization),
                getString(R.string.cancel),
                new ConfirmDialogFragment.Listener() {

                    @Override
                    public void onPositive(ConfirmDialogFragment dialog) {
                        stopAuth();
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment dialog) {
                        // NOP
                    }
                });
    }

    @OnClick(R.id.time_left)
    protected void toggleDayPickerBlock() {
        // Only GONE counts as hidden; any other state, including INVISIBLE, hides the block on the
        // next tap.
        if (dayPickerBlock.getVisibility() == View.GONE) {
            dayPickerBlock.setVisibility(View.VISIBLE);
        } else {
            dayPickerBlock.setVisibility(View.GONE);
        }
    }

    private void stopAuth() {
        ETApi.getApi(GuestActivity.this).stopAuth(user.getUserId())
                .subscribe(result -> {
                    // Sent only after the server succeeds, as a sticky REMOVE addressed to
                    // UserAccessFragment, so that screen can drop the guest even if it subscribes
                    // after this activity finishes.
                    UserEventMsg removeMsg = new UserEventMsg(
                            UserAccessFragment.class.getName(),
                            user, null, null);
                    removeMsg.setAction(EventAction.REMOVE);
                    EventBus.getDefault().postSticky(removeMsg);
                    finish();
                }, throwable -> {
                    throwable.printStackTrace();
                    // On failure the screen stays open and shows the exception text as is.
                    showCustomToast(throwable.toString());
                });
    }
}
