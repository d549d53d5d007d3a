/*
 * Detail screen for one family member. A sticky UserEventMsg addressed to this class supplies the
 * user and the house rooms, and the server's access list then decides which room toggles start on.
 * Each toggle change is sent as a grant or revoke, and on failure the toggle is flipped back under
 * the revertingToggle flag so no new request follows. Stop authorization asks for confirmation,
 * calls the server, posts a sticky REMOVE message for UserAccessFragment and closes. user and
 * rooms stay null until the message arrives, and the toggle and stop-authorization paths depend on
 * them.
 */
package com.mivilia.e_tech.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.ItemViewManager;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyMemberActivity extends BaseActivity {

    @BindView(R.id.container)
    ItemViewManager container;

    @BindView(R.id.phone_number)
    GeneralItemView givPhoneNumber;

    private User user;
    private Room[] rooms;
    /**
     * True only while an error handler restores a toggle, so the checked listener ignores that
     * change instead of sending the opposite request.
     */
    private boolean revertingToggle;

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
            if (revertingToggle) {
                return;
            }
            // The index maps straight into rooms because createControlItemView adds one row per
            // room in array order; e.g. row 2 is rooms[2].
            adjustRoomAccess(rooms[index].getId(), isChecked);
        });
    }

    @Override
    protected int getView() {
        return R.layout.activity_family_members;
    }

    /**
     * Adds one toggle row per room, in rooms order, checked when the room id is among the allowed
     * ids; e.g. allowed ids {3, 7} with rooms 1, 3, 5 give rows off, on, off.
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

    /**
     * The new checked state picks the request: true grants the room, false revokes it. On error the
     * toggle is put back to its previous state.
     */
    private void adjustRoomAccess(long roomId, boolean shouldAdd) {
        (shouldAdd ?
                ETApi.getApi(FamilyMemberActivity.this).userAddRoom(user.getUserId(), roomId) :
                ETApi.getApi(FamilyMemberActivity.this).userRemoveRoom(user.getUserId(), roomId))
                .subscribe(result -> Log.d("USERACCESS", "adjust: " + result) ,
                        throwable -> {
                            throwable.printStackTrace();
                            // Only the room id reaches this handler, so rows are matched by id
                            // rather than by position; every matching row is restored.
                            for (int i = 0; i < rooms.length; i++) {
                                View view = container.getView(i);
                                if (rooms[i].getId() == roomId && view instanceof GeneralItemView) {
                                    // Raising the flag around the flip makes the checked listener
                                    // return early; without it, restoring the toggle would send
                                    // the opposite grant or revoke.
                                    revertingToggle = true;
                                    ((GeneralItemView) view).setToggleChecked(!shouldAdd);
                                    revertingToggle = false;
                                }
                            }
                        });
    }


    /**
     * Sticky delivery lets the sender post before this activity subscribes. Messages for other
     * screens are ignored, and removing the sticky copy keeps the same message from being handled
     * again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEventMsg msg) {
        if (msg.getTargetName().equals(getClass().getName())) {
            EventBus.getDefault().removeStickyEvent(msg);
            user = msg.getUser();

            setTitle(user.getUsername());
            givPhoneNumber.setInfo(user.getPhoneNumber());

            // rooms must be set before the access request completes, since createControlItemView
            // walks it.
            rooms = msg.getRooms();
            ETApi.getApi(FamilyMemberActivity.this).getUserAccess()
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

    private void stopAuth() {
        ETApi.getApi(FamilyMemberActivity.this).stopAuth(user.getUserId())
                .subscribe(result -> {
                    // Sent only after the server succeeds. The sticky REMOVE message is addressed
                    // to UserAccessFragment by class name, so that screen can drop the user even
                    // if it subscribes after this activity finishes.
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
