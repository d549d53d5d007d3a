/*
 * Dialog screen for whole-house music: the user picks a music source, checks the rooms to play in,
 * and uses transport, volume-step and volume-slider controls. The chosen source id, room ids and
 * volume are stored in Prefs and restored when the view is built. Each command loops over the
 * speakers of the current source. For speakers in selected rooms it writes a KNX group address
 * through GWIntentService when TcpClientConnector reports a connection, or else calls ETApi with a
 * 300 ms pause per speaker. Source and room changes also route unselected speakers to their none
 * address or NONE action. Demo mode saves choices but sends nothing.
 */
package com.mivilia.e_tech.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.MusicSource;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.domain.Speaker;
import com.mivilia.e_tech.core.domain.SpeakerBinging;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.KnxDptType;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;
import com.mivilia.e_tech.core.utils.ArrayUtils;
import com.mivilia.e_tech.databinding.FragmentMusicControlBinding;
import com.mivilia.e_tech.widget.LabeledToggleButton;
import com.mivilia.e_tech.widget.SwitchBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MusicControlFragment extends ControlFragment {

    private Prefs prefs;
    private Configuration config;
    private FragmentMusicControlBinding binding;

    /**
     * Sources from Configuration, in the order given to the switch bar and matched by localized
     * name in setMusicSources.
     */
    private MusicSource[] musicSources;
    /**
     * Null until a source is restored from Prefs or picked; every command method returns early
     * while it is null.
     */
    private MusicSource curMusicSource;

    /**
     * Room ids of the checked room buttons; the array is replaced on each toggle rather than
     * edited, so a queued task that captured the old array keeps a stable copy.
     */
    private long[] selectedRooms;

    /**
     * Volume on the 0-255 scale sent to the speakers, not the slider's 0-100.
     */
    private int curVolume;
    private String language;

    private boolean isDemo;

    /**
     * Debounce timer for slider changes; replaced on every change and cancelled in onDestroy.
     */
    private Timer timer;

    /**
     * A single worker thread, so speaker batches run one at a time in the order they were
     * submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
    }

    @Override
    public void onDestroy() {
        // Cancelling drops any debounced volume send still pending.
        if (timer != null) {
            timer.cancel();
        }
        // shutdown refuses new work but lets already queued speaker batches finish.
        executor.shutdown();
        super.onDestroy();
    }

    public static MusicControlFragment newInstance() {
        return new MusicControlFragment();
    }

    @Override
    public View getContentView(LayoutInflater inflater) {
        binding = FragmentMusicControlBinding.inflate(inflater);

        prefs = Prefs.get(getContext());
        isDemo = prefs.isDemoMode();

        config = Configuration.getInstance(getContext());
        musicSources = config.getMusicSources();
        // -1 means no source has been saved yet.
        if (prefs.getMusicSourceId() != -1) {
            curMusicSource = config.getMusicSourceById(prefs.getMusicSourceId());
        }
        // No rooms are chosen on a fresh install; the room toggles add to this array.
        this.selectedRooms = prefs.getMusicRooms() != null ? prefs.getMusicRooms() : new long[0];
        this.curVolume = prefs.getMusicVolume();
        language = Application.getLanguage();

        binding.switchBar.setItems(musicSources);
        if (curMusicSource != null) {
            binding.switchBar.setSelected(curMusicSource);
        }

        binding.switchBar.setListener(new SwitchBar.Listener() {
            @Override
            public void onSelected(String text) {
                binding.switchBar.post(() -> {
                    setMusicSources(text);
                });
            }
        });

        // Maps 0-255 onto the slider's 0-100 with integer division, so a saved 128 shows as 50.
        // The listener is attached afterwards, so this initial setProgress does not resend the
        // volume.
        binding.volume.setProgress(curVolume * 100 / 255);
        binding.volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Back to 0-255 with integer division: progress 50 gives 127 and progress 100
                // gives 255.
                int volume = progress * 255 / 100;
                setMusicVolume(volume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        setRooms();
        // Re-applies the saved source and rooms to the speakers when the screen opens.
        if (!isDemo && curMusicSource != null)
            toggleMusicInRoom();

        binding.rwd.setOnClickListener(this::musicControl);
        binding.fwd.setOnClickListener(this::musicControl);
        binding.pause.setOnClickListener(this::musicControl);
        binding.mute.setOnClickListener(this::musicControlVolume);
        binding.max.setOnClickListener(this::musicControlVolume);
        return binding.getRoot();
    }

    /**
     * Localized names in the same index order as musicSources, using the language read when the
     * view was built.
     */
    public String[] getMusicSourceNames() {
        String[] musicSourceNames = new String[musicSources.length];
        for (int i = 0; i < musicSources.length; ++i) {
            musicSourceNames[i] = musicSources[i].getName(language);
        }
        return musicSourceNames;
    }

    /**
     * Builds one toggle button for each distinct room that has at least one speaker, checked when
     * its id is in selectedRooms. Each toggle rewrites selectedRooms, saves it to Prefs and,
     * outside demo mode, re-routes the speakers.
     */
    private void setRooms() {
        List<Room> rooms = new ArrayList<>();
        List<LabeledToggleButton> roomBtns = new ArrayList<>();
        Configuration config = Configuration.getInstance(getContext());

        Speaker[] speakers = config.getSpeakers();
        // Each room is collected once, and speakers whose room id does not resolve are
        // skipped.
        long[] roomIds = new long[0];
        for (Speaker speaker : speakers) {
            Room room = config.getRoomById(speaker.getRoomId());
            if (room != null && !ArrayUtils.contains(roomIds, room.getId())) {
                rooms.add(room);
                roomIds = ArrayUtils.add(roomIds, room.getId());
            }
        }

        LinearLayout.LayoutParams lp
                = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        lp.setMargins(margin, 0, margin, 0);

        String language = Application.getLanguage();
        for (Room room : rooms) {
            LabeledToggleButton roomBtn = new LabeledToggleButton(getContext(), getDrawable(room.getType()), room.getName(language),
                    LabeledToggleButton.Style.MUSIC);
            if (ArrayUtils.contains(selectedRooms, room.getId())) {
                roomBtn.setChecked(true);
            }

            // The room is stored as the tag so the listener can read it back from whichever button
            // fired.
            roomBtn.setTag(room);
            roomBtn.setListener(new LabeledToggleButton.Listener() {
                @Override
                public void onCheckedChanged(LabeledToggleButton btn, boolean isChecked) {
                    Room room = (Room) btn.getTag();
                    if (isChecked)
                        selectedRooms = ArrayUtils.add(selectedRooms, room.getId());
                    else
                        selectedRooms = ArrayUtils.remove(selectedRooms, room.getId());
                    prefs.setMusicRooms(selectedRooms);
                    if (isDemo) {
                        return;
                    }

                    // Posted, so the routing starts on the UI thread after this callback returns.
                    btn.post(() -> toggleMusicInRoom());
                }
            });
            roomBtns.add(roomBtn);
            binding.rooms.addView(roomBtn);
        }
    }

    /**
     * Routes every speaker of the current source. Speakers in selected rooms are switched to this
     * source, and the rest are sent to their none address or the NONE action. Does nothing without
     * a source.
     */
    private void toggleMusicInRoom() {
        if (curMusicSource == null) {
            return;
        }

        // Context, source and rooms are captured now, so UI changes made later cannot alter a
        // batch already queued.
        Context context = getContext();
        MusicSource source = curMusicSource;
        long[] rooms = selectedRooms;
        // Runs on a background thread, so the 300 ms pauses do not hold the UI thread.
        executor.execute(() -> {
            Speaker[] speakers = config.getSpeakersByMusicSource(source.getMusicSourceId());
            for (Speaker speaker : speakers) {
                if (ArrayUtils.contains(rooms, speaker.getRoomId())) {
                    if (TcpClientConnector.getInstance().isConnect()) {
                        SpeakerBinging speakerBinging = config.getSpeakerBinding(source.getMusicSourceId(), speaker.getSpeakerId());
                        // Gateway path: writes boolean true to the speaker's binding address for
                        // this source.
                        GWIntentService.sendValue2Device(context, speakerBinging.getgAddr(), true, KnxDptType.KnxDptBoolean, 300);
                    } else {
                        ETApi.getApi(context)
                                .controlMusic(Enums.MusicAction.CHANGE_SOURCE, source.getMusicSourceId(), speaker.getSpeakerId())
                                .subscribe(e -> {
                                }, Throwable::printStackTrace);
                        // The pause is only taken on the API path, between speaker requests.
                        sleep();
                    }
                } else {
                    if (TcpClientConnector.getInstance().isConnect()) {
                        GWIntentService.sendValue2Device(context, speaker.getNoneGAddr(), true, KnxDptType.KnxDptBoolean, 300);
                    } else {
                        ETApi.getApi(context)
                                .controlMusic(Enums.MusicAction.NONE, source.getMusicSourceId(), speaker.getSpeakerId())
                                .subscribe(e -> {
                                }, Throwable::printStackTrace);
                        sleep();
                    }
                }
            }
        });
    }

    /**
     * Blocks the worker thread for 300 ms; an interrupt is only logged and the speaker loop
     * carries on.
     */
    private void sleep() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a two-state icon from mipmap resources named after the room enum: the bare name for
     * the normal state and the name plus _p for the checked state.
     */
    private Drawable getDrawable(Enums.Room room) {
        String packName = getContext().getPackageName();
        int normalId = getResources().getIdentifier(room.toString(), "mipmap", packName);
        int checkedId = getResources().getIdentifier(room.toString() + "_p", "mipmap", packName);

        StateListDrawable bg = new StateListDrawable();
        // Checked is added first because a StateListDrawable uses the first matching entry and the
        // wildcard matches every state. An id of 0 means the resource was not found, so that state
        // is skipped.
        if (checkedId != 0) {
            Drawable checkedDr = ContextCompat.getDrawable(getContext(), checkedId);
            bg.addState(new int[]{android.R.attr.state_checked}, checkedDr);
        }

        if (normalId != 0) {
            Drawable normalDr = ContextCompat.getDrawable(getContext(), normalId);
            bg.addState(StateSet.WILD_CARD, normalDr);
        }

        // mutate keeps this drawable's state changes from being shared with other drawables.
        return bg.mutate();
    }

    /**
     * Finds the source whose localized name equals the switch bar text. An unknown text leaves
     * curMusicSource null and saves nothing.
     */
    private void setMusicSources(String text) {
        curMusicSource = null;
        for (MusicSource source : musicSources) {
            if (source.getName(language).equals(text)) {
                curMusicSource = source;
                break;
            }
        }
        if (curMusicSource == null) {
            return;
        }

        prefs.setMusicSourceId(curMusicSource.getMusicSourceId());
        if (isDemo) {
            return;
        }

        toggleMusicInRoom();
    }

    /**
     * Maps the pressed button to an action, with pause sending PLAY, and sends it to the speakers
     * of the current source in selected rooms. Nothing is sent when there are no speaker bindings,
     * in demo mode, or with no source.
     */
    private void musicControl(View view) {
        Enums.MusicAction action = null;
        switch (view.getId()) {
            case R.id.fwd:
                action = Enums.MusicAction.NEXT;
                break;
            case R.id.rwd:
                action = Enums.MusicAction.PREV;
                break;
            case R.id.pause:
                action = Enums.MusicAction.PLAY;
                break;
        }

        SpeakerBinging[] bindings = config.getSpeakerBindings();
        if (bindings == null || bindings.length == 0) {
            return;
        } else if (isDemo) {
            return;
        }

        if (curMusicSource == null) {
            return;
        }

        Context context = getContext();
        MusicSource source = curMusicSource;
        long[] rooms = selectedRooms;
        Enums.MusicAction act = action;
        executor.execute(() -> {
            Speaker[] speakers = config.getSpeakersByMusicSource(source.getMusicSourceId());
            for (Speaker speaker : speakers) {
                if (ArrayUtils.contains(rooms, speaker.getRoomId())) {
                    if (TcpClientConnector.getInstance().isConnect()) {
                        // The gateway path gets the group address that matches the action from
                        // getGAddr.
                        GWIntentService.sendValue2Device(context, getGAddr(speaker, act), true, KnxDptType.KnxDptBoolean, 300);
                    } else {
                        ETApi.getApi(context)
                                .controlMusic(act, source.getMusicSourceId(), speaker.getSpeakerId())
                                .subscribe(e -> {
                                }, Throwable::printStackTrace);
                        sleep();
                    }
                }
            }
        });
    }

    /**
     * The max button steps the volume up; any other caller, such as mute, steps it down. On the
     * gateway path that boolean is written to the speaker's volume-dimming address.
     */
    private void musicControlVolume(View view) {
        boolean up = view.getId() == R.id.max;

        SpeakerBinging[] bindings = config.getSpeakerBindings();
        if (bindings == null || bindings.length == 0) {
            return;
        } else if (isDemo) {
            return;
        }

        if (curMusicSource == null) {
            return;
        }

        Context context = getContext();
        MusicSource source = curMusicSource;
        long[] rooms = selectedRooms;
        executor.execute(() -> {
            Speaker[] speakers = config.getSpeakersByMusicSource(source.getMusicSourceId());
            for (Speaker speaker : speakers) {
                if (ArrayUtils.contains(rooms, speaker.getRoomId())) {
                    if (TcpClientConnector.getInstance().isConnect()) {
                        GWIntentService.sendValue2Device(context, speaker.getVolDimGAddr(), up, KnxDptType.KnxDptBoolean, 300);
                    } else {
                        ETApi.getApi(context)
                                .controlMusic(up ? Enums.MusicAction.VOL_UP : Enums.MusicAction.VOL_DOWN, source.getMusicSourceId(), speaker.getSpeakerId())
                                .subscribe(e -> {
                                }, Throwable::printStackTrace);
                        sleep();
                    }
                }
            }
        });
    }

    /**
     * The volume is saved to Prefs before any early return, so demo mode and setups without
     * bindings still remember the slider.
     */
    private void setMusicVolume(int volume) {
        prefs.setMusicVolume(volume);

        SpeakerBinging[] bindings = config.getSpeakerBindings();
        if (bindings == null || bindings.length == 0) {
            return;
        } else if (isDemo) {
            return;
        }

        if (curMusicSource == null) {
            return;
        }

        // Cancelling the old Timer drops its pending send, and a cancelled Timer cannot schedule
        // again, so a new one is made.
        if (this.timer != null)
            this.timer.cancel();
        this.timer = new Timer();

        // Debounce volume changes: only the last value within the delay is sent to the speakers
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // curMusicSource and selectedRooms are read when the task runs on the Timer's
                // thread, not when it was scheduled.
                Speaker[] speakers = config.getSpeakersByMusicSource(curMusicSource.getMusicSourceId());
                for (Speaker speaker : speakers) {
                    if (ArrayUtils.contains(selectedRooms, speaker.getRoomId())) {
                        if (TcpClientConnector.getInstance().isConnect()) {
                            // Gateway path writes the 0-255 value as one unsigned byte to the
                            // set-volume address.
                            GWIntentService.sendValue2Device(getContext(), speaker.getVolSetGAddr(), volume, KnxDptType.KnxDptUnsignedValue1Byte, 300);
                        } else {
                            ETApi.getApi(getContext())
                                    .controlMusicVolume(volume, curMusicSource.getMusicSourceId(), speaker.getSpeakerId())
                                    .subscribe(e -> {
                                    }, Throwable::printStackTrace);
                            sleep();
                        }
                    }
                }
            }
        };
        // Sends 100 ms after the latest slider move.
        this.timer.schedule(task, 100);
    }

    /**
     * Maps an action to the speaker's group address. TURN_ON and TURN_OFF share the switch
     * address, and VOL_UP, VOL_DOWN or any unlisted action give null.
     */
    private String getGAddr(Speaker speaker, Enums.MusicAction action) {
        String gAddr = null;
        switch (action) {
            case TURN_ON:
            case TURN_OFF:
                gAddr = speaker.getSwGAddr();
                break;
            case PLAY:
                gAddr = speaker.getPlayGAddr();
                break;
            case PAUSE:
                gAddr = speaker.getPauseGAddr();
                break;
            case PREV:
                gAddr = speaker.getPrevGAddr();
                break;
            case NEXT:
                gAddr = speaker.getNextGAddr();
                break;
            case VOL_SET:
                gAddr = speaker.getVolSetGAddr();
                break;

            case VOL_UP:
                break;
            case VOL_DOWN:
                break;
        }

        return gAddr;
    }

}
