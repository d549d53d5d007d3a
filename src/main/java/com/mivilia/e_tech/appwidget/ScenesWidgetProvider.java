/*
 * Builds a scene-grid widget whose items come from ScenesWidgetService, and runs the scene a user
 * taps. onUpdate gives each widget a remote adapter and one broadcast template. Each grid item
 * adds its scene id as a fill-in extra. onReceive handles the resulting SCENE_ACTION by triggering
 * the scene through the gateway or through ETApi.
 */
package com.mivilia.e_tech.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.NothingActivity;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Scene;
import com.mivilia.e_tech.core.gateway.GWActionAndStates;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;

public class ScenesWidgetProvider extends AppWidgetProvider {
    public static final String SCENE_ACTION = "scene_action";
    public static final String EXTRA_SCENE_ID = "extra_scene_id";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Intent intent = new Intent(context, NothingActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews rv = new RemoteViews(context.getPackageName(),
                    R.layout.appwidget_scenes);
            rv.setOnClickPendingIntent(R.id.title, pendingIntent);

            // The service intent carries the widget id, which ScenesFactory reads.
            Intent service = new Intent(context, ScenesWidgetService.class);
            service.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            // Writing the intent into its own data URI makes the intent differ per widget, because
            // extras alone do not distinguish intents. Without this, several widgets could share
            // one adapter factory.
            service.setData(Uri.parse(service.toUri(Intent.URI_INTENT_SCHEME)));
            rv.setRemoteAdapter(R.id.gridview, service);

            Intent template = new Intent(context, ScenesWidgetProvider.class);
            template.setAction(SCENE_ACTION);
            template.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            // FLAG_MUTABLE is needed because each grid item's fill-in intent adds EXTRA_SCENE_ID
            // to this template when tapped.
            PendingIntent sceneActionPI = PendingIntent.getBroadcast(context, 0, template,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setPendingIntentTemplate(R.id.gridview, sceneActionPI);

            appWidgetManager.updateAppWidget(appWidgetId, rv);
            // Makes the grid reload through ScenesFactory.onDataSetChanged, which picks up changed
            // scenes or settings.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.gridview);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                int[] appWidgetIds = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                // A null or empty id array skips the refresh.
                if (appWidgetIds != null && appWidgetIds.length > 0) {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    onUpdate(context, appWidgetManager, appWidgetIds);
                }
            }
        } else if (intent.getAction().equals(SCENE_ACTION)) {
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            // A scene id of 0 is the default when the extra is absent. It means no scene was
            // tapped, so nothing is sent.
            long sceneId = intent.getLongExtra(ScenesWidgetProvider.EXTRA_SCENE_ID, 0L);
            if (sceneId != 0) {
                Configuration cfg = Configuration.getInstance(context);
                if (cfg == null) {
                    return;
                }

                Scene scene = cfg.getSceneById(sceneId);
                if (scene == null) {
                    return;
                }
                Prefs prefs = Prefs.get(context);
                // Demo mode, like a missing configuration or an unknown scene, sends nothing.
                if (prefs.isDemoMode()) {
                    return;
                }

                boolean isInGateway = TcpClientConnector.getInstance().isConnect();
                // With a gateway connection, a scene stored in the gateway is triggered by one
                // write of its value to its group address using the KNX scene type. Any other
                // scene is replayed item by item by processSceneItems. Without the connection,
                // ETApi runs the scene and only errors are printed.
                if (isInGateway) {
                    if (scene.getSceneInfo().isStoreInGateway()) {
                        GWIntentService.sendValue2Device(context,
                                scene.getSceneInfo().getgAddr(), scene.getSceneInfo().getValue(),
                                GWActionAndStates.KnxDptType.KnxDptScene);
                    } else {
                        GWIntentService.processSceneItems(context, scene);
                    }
                } else {
                    ETApi.getApi(context).doScene(sceneId)
                            .subscribe(jn -> {
                            }, throwable -> throwable.printStackTrace());
                }
            }
        }

        super.onReceive(context, intent);
    }

    @Override
    public void onEnabled(Context context) {

    }

    @Override
    public void onDisabled(Context context) {

    }
}
