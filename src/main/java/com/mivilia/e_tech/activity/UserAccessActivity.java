/*
 * Lists the house owner, family members and guests from the server, and lets the user open an edit
 * screen for a member or guest or start adding a new one. Rooms and cameras are read once from the
 * configuration and sent, with the chosen user, as a sticky UserEventMsg to the screen being
 * opened. A UserAccessEvent clears everything and fetches again, while a UserEventMsg addressed to
 * this class removes or replaces one user in place. membersUsers and guestUsers hold users in the
 * same order as the item views, so a click index maps straight to a list entry.
 */
package com.mivilia.e_tech.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Camera;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.domain.User;
import com.mivilia.e_tech.databinding.ActivityUserAccessBinding;
import com.mivilia.e_tech.event.UserAccessEvent;
import com.mivilia.e_tech.event.UserEventMsg;
import com.mivilia.e_tech.widget.GeneralItemView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAccessActivity extends BaseActivity {

    private ArrayList<User> membersUsers = new ArrayList<>();
    private ArrayList<User> guestUsers = new ArrayList<>();

    private Room[] rooms;
    private Camera[] cameras;
    private ActivityUserAccessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.user_access);
        Configuration configuration = Configuration.getInstance(this);
        rooms = configuration.getRooms();
        cameras = configuration.getIpCameras();

        binding.familyMemberContainer.setOnItemClickListener(index -> {
            // The message is posted after startActivity; being sticky, it is still delivered once
            // the edit screen subscribes. The index matches the list because views are added in
            // list order.
            startActivity(new Intent(this, UserAccessEditActivity.class));
            User user = membersUsers.get(index);
            EventBus.getDefault().postSticky(new UserEventMsg(UserAccessEditActivity.class.getName(), user, rooms, cameras));
        });

        binding.guestContainer.setOnItemClickListener(index -> {
            startActivity(new Intent(this, UserAccessEditActivity.class));
            User user = guestUsers.get(index);
            EventBus.getDefault().postSticky(new UserEventMsg(UserAccessEditActivity.class.getName(), user, rooms, cameras));
        });
        getUsers();
        binding.btnAddFamilyMembers.setOnClickListener(this::startAddFamilyMembersActivity);
        binding.btnAddGuest.setOnClickListener(this::startAddFamilyMembersActivity);
    }

    /**
     * Appends to membersUsers and guestUsers without clearing them, so a repeat call needs the
     * lists and containers emptied first, as onMessageEvent(UserAccessEvent) does.
     */
    private void getUsers() {
        ETApi.getApi(this).getUserAccess().subscribe(users -> {
            String role;
            int memberCount = 0;
            int guestCount = 0;
            User me;
            for (User user : users) {
                // In demo mode only the logged-in user's own entry is used, as owner, and the loop
                // stops there; the member and guest lists stay empty, so both titles show a count
                // of 0.
                if (mPrefs.isDemoMode()) {
                    if (user.getUserId() == mPrefs.getUserId()) {
                        me = user;
                        binding.homeOwner.setTitle(me.getUsername());
                        break;
                    }
                } else {
                    role = user.getRole();
                    // Roles other than owner, member and guest are skipped. Example: a response
                    // with one owner, two members and one guest gives counts 2 and 1 for the
                    // titles.
                    switch (role) {
                        case "owner":
                            me = user;
                            binding.homeOwner.setTitle(me.getUsername());
                            break;
                        case "member":
                            membersUsers.add(user);
                            ++memberCount;
                            break;
                        case "guest":
                            guestUsers.add(user);
                            ++guestCount;
                    }
                }
            }
            binding.titleMember.setText(getString(R.string.x_role_member, memberCount));
            binding.titleGuest.setText(getString(R.string.x_role_guest, guestCount));

            addMemberView(membersUsers);
            addGuestView(guestUsers);
        }, throwable -> {
            throwable.printStackTrace();
            // Failures are shown to the user as a long toast with the exception text.
            Toast.makeText(this, throwable.toString(), Toast.LENGTH_LONG).show();
        });
    }

    @Override
    protected void initViewBinding() {
        binding = ActivityUserAccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Members are bound with setUser and guests with setGuest in addGuestView; otherwise the two
     * builders match.
     */
    private void addMemberView(ArrayList<User> users) {
        GeneralItemView iv;
        for (User user : users) {
            iv = new GeneralItemView(this);
            iv.setUser(user);
            binding.familyMemberContainer.addItemView(iv);
        }
    }

    private void addGuestView(ArrayList<User> users) {
        GeneralItemView iv;
        for (User user : users) {
            iv = new GeneralItemView(this);
            iv.setGuest(user);
            binding.guestContainer.addItemView(iv);
        }
    }

    private void startAddFamilyMembersActivity(View v) {
        // Both add buttons share this handler; the button id picks the role of the blank user
        // passed on, and any other view leaves the role unset.
        User user = new User();
        if (v.getId() == R.id.btn_add_family_members) {
            user.setRole("member");
        } else if (v.getId() == R.id.btn_add_guest) {
            user.setRole("guest");
        }
        startActivity(new Intent(this, AddFamilyMemberActivity.class));
        EventBus.getDefault().postSticky(new UserEventMsg(AddFamilyMemberActivity.class.getName(), user, rooms, cameras));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserAccessEvent event) {
        // Lists and containers are cleared before fetching again because getUsers appends; without
        // this every reload would duplicate entries.
        membersUsers.clear();
        binding.familyMemberContainer.clear();
        guestUsers.clear();
        binding.guestContainer.clear();
        getUsers();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEventMsg msg) {
        // This activity also posts UserEventMsg for other screens and subscribes to that type, so
        // only messages addressed to this class are handled. Roles other than GUEST and MEMBER are
        // not handled and their sticky message is not removed.
        if (msg.getTargetName().equals(getClass().getName())) {
            User.Role role = User.Role.fromString(msg.getUser().getRole());
            switch (role) {
                case GUEST:
                    doGuestEvent(msg);
                    EventBus.getDefault().removeStickyEvent(msg);
                    break;
                case MEMBER:
                    doFamilyMemberEvent(msg);
                    EventBus.getDefault().removeStickyEvent(msg);
                    break;
            }
        }
    }


    private void doGuestEvent(UserEventMsg msg) {
        switch (msg.getAction()) {
            case REMOVE:
                for (User user : guestUsers) {
                    if (user.getUserId() == msg.getUser().getUserId()) {
                        //remove user from list
                        guestUsers.remove(user);
                        //refresh
                        binding.guestContainer.clear();
                        addGuestView(guestUsers);
                        // With no guests left the title falls back to the plain role label instead
                        // of a count of 0.
                        if (guestUsers.size() == 0) {
                            binding.titleGuest.setText(R.string.role_guest);
                        } else {
                            binding.titleGuest.setText(getString(R.string.x_role_guest, guestUsers.size()));
                        }
                        // Breaking right after the removal is required, since continuing a
                        // for-each over a list changed inside it throws
                        // ConcurrentModificationException.
                        break;
                    }
                }
                break;
            case CHANGE:
                for (User user : guestUsers) {
                    if (user.getUserId() == msg.getUser().getUserId()) {
                        //change user from list
                        int index = guestUsers.indexOf(user);
                        // The edited user replaces the old one at the same index, keeping list
                        // order aligned with the rebuilt views; the count is unchanged so the
                        // title is left as is.
                        guestUsers.remove(user);
                        guestUsers.add(index, msg.getUser());
                        //refresh
                        binding.guestContainer.clear();
                        addGuestView(guestUsers);
                        break;
                    }
                }
                break;
        }
    }

    private void doFamilyMemberEvent(UserEventMsg msg) {
        switch (msg.getAction()) {
            case REMOVE:
                // Members are removed by user id the same way as guests, including the break after
                // removal and the plain title when none remain.
                for (User user : membersUsers) {
                    if (user.getUserId() == msg.getUser().getUserId()) {
                        //remove user from list
                        membersUsers.remove(user);
                        //refresh
                        binding.familyMemberContainer.clear();
                        addMemberView(membersUsers);
                        if (membersUsers.size() == 0) {
                            binding.titleMember.setText(R.string.role_member);
                        } else {
                            binding.titleMember.setText(getString(R.string.x_role_member, membersUsers.size()));
                        }
                        break;
                    }
                }
                break;

        }
    }

}
