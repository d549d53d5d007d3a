/*
 * Shows a dialog telling the user that a scene automation conflicts with another one, with both
 * scene names in bold, and calls a listener when OK is pressed. The caller must hand over the
 * conflict, the user list and its own user id through the setters before the dialog is shown,
 * because updateUI reads them once the activity is created. The message is built as plain text
 * first, the bold ranges are worked out as it grows, and the spans are laid on at the end.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.SceneAutomationConflict;
import com.mivilia.e_tech.core.domain.User;
import com.mivilia.e_tech.databinding.FragmentConflictDialogBinding;

import java.util.ArrayList;

public class ConflictDialogFragment extends DialogFragment {
    private Listener mListener;
    private SceneAutomationConflict conflict;
    /**
     * Searched only when the automation's creator is neither public nor the current user, so it
     * must be set before that case arises.
     */
    private User[] users;
    private FragmentConflictDialogBinding binding;
    private long myUserId;

    public interface Listener {
        void onOK();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);

        getArguments();
    }

    public static ConflictDialogFragment newInstance() {
        ConflictDialogFragment fragment = new ConflictDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setConflict(SceneAutomationConflict conflict) {
        this.conflict = conflict;
    }

    public void setUsers(User[] users, long myId) {
        this.users = users;
        this.myUserId = myId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentConflictDialogBinding.inflate(inflater);
        // Posted so it runs after layout, when the container has its measured height; the
        // background image is then stretched to that height.
        binding.container.post(new Runnable() {
            @Override
            public void run() {
                binding.bg.setImageResource(R.mipmap.dialog_bg);
                binding.bg.getLayoutParams().height = binding.container.getHeight();
            }
        });

        binding.ok.setOnClickListener(v -> onOK());


        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rebuilt by the system (a turn, a restored process) without its setters: nothing to tell of.
        if (conflict == null) {
            dismiss();
            return;
        }
        updateUI();
    }

    private void updateUI() {
        int[] boldRange1 = new int[2];
        int[] boldRange2 = new int[2];

        String language = Application.getLanguage();

        ArrayList<int[]> boldStyles = new ArrayList<>();

        StringBuilder text = new StringBuilder(getString(R.string.sorry_the_scene_automation));

        String myScene = conflict.getMyDesc(language);
        // The first range assumes the has_a_conflict_with text begins with the scene name. With a
        // 7-character prefix and myScene "Night", the range is 7 to 12.
        boldRange1[0] = text.length();
        boldRange1[1] = text.length() + myScene.length();
        boldStyles.add(boldRange1);
        text.append(getString(R.string.has_a_conflict_with, myScene));

        String otherScene = conflict.getDesc(language);
        String otherRoom = getSceneInRoom(conflict, language);
        String otherSentence = getSomeonesSceneInRoom(otherScene, otherRoom);
        text.append(otherSentence);

        // indexOf returns the first place the other scene's name appears anywhere in the built
        // text, and the bold range is set there.
        boldRange2[0] = text.indexOf(otherScene);
        boldRange2[1] = text.indexOf(otherScene) + otherScene.length();
        boldStyles.add(boldRange2);

        // Turn text into rich text
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        for (int[] boldIndex : boldStyles) {
            StyleSpan span = new StyleSpan(android.graphics.Typeface.BOLD);
            ssb.setSpan(span, boldIndex[0], boldIndex[1], Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        binding.dialogMessage.setText(ssb);
    }

    private String getSomeonesSceneInRoom(String scene, String room) {
        long creatorId = conflict.getAutomation().getCreatedById();
        // Creator id 0 marks a public scene. Otherwise the current user is checked first, then the
        // user list, and last comes an unknown-user label.
        if (creatorId == 0) {
            return getString(R.string.public_scene_in_room, scene, room);
        }

        if (creatorId == myUserId) {
            return getString(R.string.your_scene_in_room, scene, room);
        }

        // The creator is neither me nor public
        for (User user : users) {
            if (user.getUserId() == creatorId) {
                return getString(R.string.someones_scene_in_room, user.getUsername(), scene, room);
            }
        }

        return getString(R.string.someones_scene_in_room, getString(R.string.unknown_user), scene, room);
    }

    private String getSceneInRoom(SceneAutomationConflict conflict, String language) {
        long roomId = conflict.getAutomation().getRoomId();
        // A room id of 0 gets the whole-home label instead of a room lookup.
        if (roomId == 0) {
            return getString(R.string.whole_home);
        }

        Configuration config = Configuration.getInstance(getContext());
        if (config == null) {
            // Without a configuration, null is handed back as the room.
            return null;
        }

        return config.getRoomById(roomId).getName(language);
    }

    protected void onOK() {
        // The dialog is dismissed before the listener runs.
        dismiss();
        if (mListener != null) {
            mListener.onOK();
        }
    }

    public void setListener(Listener mListener) {
        this.mListener = mListener;
    }
}
