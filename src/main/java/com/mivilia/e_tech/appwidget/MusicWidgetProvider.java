/*
 * Shows a home-screen music widget and turns its button taps into music commands for the speakers
 * of the selected rooms. onUpdate reads the chosen source, rooms and volume from Prefs and the
 * Configuration, builds one RemoteViews per widget, and wires five buttons to broadcasts back to
 * this provider. onReceive handles those MUSIC_ACTION broadcasts. For each matching speaker it
 * sends the action to the gateway over its TCP connection or through ETApi, then redraws the
 * widgets through onUpdate. In demo mode nothing is sent and nothing is redrawn.
 */
package com.mivilia.e_tech.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.NothingActivity;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.MusicSource;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.domain.Speaker;
import com.mivilia.e_tech.core.gateway.GWActionAndStates;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;
import com.mivilia.e_tech.core.utils.ArrayUtils;

public class MusicWidgetProvider extends AppWidgetProvider {
    public static final String MUSIC_ACTION = "music_action";
    public static final String EXTRA_MUSIC_ACTION = "extra_music_action";

    /**
     * Buttons that get a click broadcast. Each id also needs a case in getMusicAction, because
     * setOnClickPendingIntents calls action.value() on whatever that method returns.
     */
    private static final int[] BTN_IDS = {
            R.id.rwd,
            R.id.pause,
            R.id.fwd,
            R.id.volume_down,
            R.id.volume_up
    };

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Configuration cfg = Configuration.getInstance(context);
        // Without a loaded configuration or a selected source, the widgets keep their current
        // content and only the base class runs.
        if (cfg == null) {
            super.onUpdate(context, appWidgetManager, appWidgetIds);
            return;
        }

        MusicSource musicSource = cfg.getMusicSourceById(Prefs.get(context).getMusicSourceId());
        if (musicSource == null) {
            super.onUpdate(context, appWidgetManager, appWidgetIds);
            return;
        }

        String lang = com.mivilia.e_tech.app.Application.getLanguage();
        String musicName = musicSource.getName(lang);

        // Joins room names with ", " in the order getRoomsByIds returns them. With no rooms the
        // string stays empty, so the label ends in " | ".
        String roomNames = "";
        Room[] rooms = cfg.getRoomsByIds(Prefs.get(context).getMusicRooms());
        int musicVolume = Prefs.get(context).getMusicVolume();
        if (rooms.length > 0) {
            for (int i = 0; i < rooms.length; i++) {
                roomNames += rooms[i].getName(lang);
                if (i < rooms.length - 1) {
                    roomNames += ", ";
                }
            }
        }

        for (int appWidgetId : appWidgetIds) {
            Intent nothingIntent = new Intent(context, NothingActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, 0, nothingIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.appwidget_music);
            rv.setOnClickPendingIntent(R.id.title, pendingIntent);
            rv.setTextViewText(R.id.music_source, musicName + " | " + roomNames);
            // The stored volume is on a 0–255 scale and is mapped to percent with integer
            // division. For example, 128 gives 12800 / 255 = 50, and 255 gives 100.
            rv.setProgressBar(R.id.volume, 100, musicVolume * 100 / 255, false);

            // Each widget's buttons carry the full appWidgetIds array, so a tap on any one widget
            // later redraws all of them.
            setOnClickPendingIntents(context, rv, appWidgetIds);

            appWidgetManager.updateAppWidget(appWidgetId, rv);
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    private void setOnClickPendingIntents(Context context, RemoteViews rv, int[] appWidgetIds) {
        for (int viewId : BTN_IDS) {
            Enums.MusicAction action = getMusicAction(viewId);
            Intent intent = new Intent(context, MusicWidgetProvider.class);
            intent.setAction(MUSIC_ACTION);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            intent.putExtra(EXTRA_MUSIC_ACTION, action.value());
            // The view id is the request code, so the five broadcasts stay separate
            // PendingIntents. Extras alone do not make intents distinct, so with one shared code
            // FLAG_UPDATE_CURRENT would leave every button sending the last action.
            PendingIntent pi = PendingIntent.getBroadcast(context, viewId, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setOnClickPendingIntent(viewId, pi);
        }
    }

    /**
     * Maps a button view id to the action it sends. The pause button sends PLAY, and ids outside
     * BTN_IDS give null.
     */
    private Enums.MusicAction getMusicAction(int viewId) {
        switch (viewId) {
            case R.id.rwd:
                return Enums.MusicAction.PREV;
            case R.id.pause:
                return Enums.MusicAction.PLAY;
            case R.id.fwd:
                return Enums.MusicAction.NEXT;
            case R.id.volume_down:
                return Enums.MusicAction.VOL_DOWN;
            case R.id.volume_up:
                return Enums.MusicAction.VOL_UP;
        }

        return null;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                int[] appWidgetIds = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                onUpdate(context, appWidgetManager, appWidgetIds);
            }
        } else if (intent.getAction().equals(MUSIC_ACTION)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Enums.MusicAction musicAction = Enums.MusicAction.fromString(extras.getString(EXTRA_MUSIC_ACTION));
                int[] appWidgetIds = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                // A missing or unknown action, no widget ids, or demo mode skips both the commands
                // and the redraw.
                if (musicAction != null && appWidgetIds != null && appWidgetIds.length > 0
                        && !Prefs.get(context).isDemoMode()) {
                    Configuration cfg = Configuration.getInstance(context);
                    // As in onUpdate, no configuration or no selected source leaves nothing to send.
                    MusicSource musicSource = cfg == null ? null : cfg.getMusicSourceById(Prefs.get(context).getMusicSourceId());
                    Speaker[] speakers = musicSource == null ? new Speaker[0] : cfg.getSpeakersByMusicSource(musicSource.getMusicSourceId());
                    long[] musicRooms = Prefs.get(context).getMusicRooms();

                    for (Speaker speaker : speakers) {
                        if (!ArrayUtils.contains(musicRooms, speaker.getRoomId())) {
                            continue;
                        }

                        // The connection is checked per speaker, so the route can switch between
                        // the gateway and ETApi part way through the loop.
                        boolean isInGateway = TcpClientConnector.getInstance().isConnect();
                        if (isInGateway) {
                            // Over the gateway, each action becomes a boolean write to that
                            // speaker's group address for the action. VOL_DOWN writes false and
                            // every other action writes true, which lets VOL_UP and VOL_DOWN share
                            // the dimming address.
                            boolean on = musicAction == Enums.MusicAction.VOL_DOWN ? false : true;
                            String gAddr = getGAddr(speaker, musicAction);
                            GWIntentService.sendValue2Device(context, gAddr, on, GWActionAndStates.KnxDptType.KnxDptBoolean);
                        } else {
                            // Only the response's "message" field is looked at, and errors are
                            // printed. The loop does not wait for the call to finish.
                            ETApi.getApi(context).controlMusic(
                                    musicAction, musicSource.getMusicSourceId(), speaker.getSpeakerId())
                                    .subscribe(jn -> jn.getAsJsonObject().has("message"),
                                            throwable -> throwable.printStackTrace());
                        }

                        // A 300 ms pause separates speakers, so three matching speakers hold the
                        // receiver for about 900 ms.
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    onUpdate(context, appWidgetManager, appWidgetIds);
                }
            }

            super.onReceive(context, intent);
        }
    }

    /**
     * Picks the group address for an action. TURN_ON and TURN_OFF share the switch address, and
     * VOL_DIM, VOL_UP and VOL_DOWN share the dimming one. Any other action gives null.
     */
    private String getGAddr(Speaker speaker, Enums.MusicAction musicAction) {
        switch (musicAction) {
            case TURN_ON:
            case TURN_OFF:
                return speaker.getSwGAddr();
            case PLAY:
                return speaker.getPlayGAddr();
            case PAUSE:
                return speaker.getPauseGAddr();
            case PREV:
                return speaker.getPrevGAddr();
            case NEXT:
                return speaker.getNextGAddr();
            case VOL_SET:
                return speaker.getVolSetGAddr();
            case VOL_DIM:
                return speaker.getVolDimGAddr();
            case VOL_UP:
                return speaker.getVolDimGAddr();
            case VOL_DOWN:
                return speaker.getVolDimGAddr();
            case MUTE:
                return speaker.getMuteGAddr();

        }

        return null;
    }

    @Override
    public void onEnabled(Context context) {

    }

    @Override
    public void onDisabled(Context context) {

    }
}
