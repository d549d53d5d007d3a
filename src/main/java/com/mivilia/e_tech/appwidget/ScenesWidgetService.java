/*
 * Supplies the items of the scenes widget's grid. The system asks the service for a ScenesFactory
 * per adapter intent. The factory loads a filtered scene list in onCreate and again in
 * onDataSetChanged. getViewAt turns each scene into an item whose fill-in intent carries the scene
 * id that ScenesWidgetProvider reads on tap.
 */
package com.mivilia.e_tech.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.app.LocaleShowInWidget;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.domain.Scene;
import com.mivilia.e_tech.core.utils.ArrayUtils;
import com.mivilia.e_tech.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Locale;

public class ScenesWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ScenesFactory(getApplicationContext(), intent);
    }

    /**
     * getCount, getViewAt and getItemId all read mScenes, so they reflect the list from the last
     * onCreate or onDataSetChanged.
     */
    class ScenesFactory implements RemoteViewsFactory {

        private Context mContext;
        private ArrayList<Scene> mScenes;
        private String mLanguage;
        private int mAppWidgetId;

        public ScenesFactory(Context context, Intent intent) {
            mContext = context;

            mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);

            // If the app has no language set, the device locale decides. Chinese in China or in
            // Simplified script (for example zh-Hans-SG) gives "zh_CN". Any other Chinese locale,
            // such as zh-TW or zh-HK, gives "zh_TW". Everything else gives "en".
            mLanguage = Application.getLanguage();
            if (mLanguage == null) {
                Locale locale = Locale.getDefault();
                if (locale.getLanguage().startsWith("zh")) {
                    if (locale.getCountry().equals("CN")) {
                        mLanguage = "zh_CN";
                    } else {
                        if ("Hans".equals(locale.getScript())) {
                            mLanguage = "zh_CN";
                        } else {
                            mLanguage = "zh_TW";
                        }

                    }
                } else {
                    mLanguage = "en";
                }
            }
        }

        @Override
        public void onCreate() {
            mScenes = getScenesInWidget();
        }

        @Override
        public void onDataSetChanged() {
            mScenes = getScenesInWidget();
        }

        @Override
        public void onDestroy() {
            mScenes.clear();
        }

        @Override
        public int getCount() {
            return mScenes.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            Scene scene = mScenes.get(position);
            RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_scene_item);
            rv.setImageViewResource(R.id.icon, getIconRes(scene.getType()));
            rv.setTextViewText(R.id.scene_name, scene.getName(mLanguage));
            rv.setTextViewText(R.id.room_name, getRoomName(scene.getSceneInfo().getRoomId()));

            Bundle bundle = new Bundle();
            bundle.putLong(ScenesWidgetProvider.EXTRA_SCENE_ID, scene.getSceneId());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // On tap, this fill-in intent is merged into the provider's SCENE_ACTION template and
            // supplies the scene id.
            rv.setOnClickFillInIntent(R.id.root, intent);
            return rv;
        }

        /**
         * Looks up a mipmap resource named after the scene type followed by "_s". The result is 0
         * when no such resource exists.
         */
        private int getIconRes(Enum sceneIcon) {
            Resources r = mContext.getResources();
            int id = r.getIdentifier(sceneIcon.toString() + "_s", "mipmap", mContext.getPackageName());
            if (id != 0) {
                return id;
            }

            return 0;
        }

        /**
         * Room id 0 shows the whole-home string. A missing configuration or an unknown room leaves
         * the text null.
         */
        private String getRoomName(long roomId) {
            if (roomId == 0) {
                return mContext.getString(R.string.whole_home);
            }
            Configuration cfg = Configuration.getInstance(mContext);
            if (cfg == null) {
                return null;
            }

            Room room = cfg.getRoomById(roomId);
            if (room != null) {
                return room.getName(mLanguage);
            }

            return null;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the system use its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            return mScenes.get(position).getSceneId();
        }

        @Override
        public boolean hasStableIds() {
            // getItemId returns the scene id, so ids stay stable across reloads.
            return true;
        }

        private ArrayList<Scene> getScenesInWidget() {
            final int SCENE_SHOW_COUNT = 8;

            Prefs prefs = Prefs.get(mContext);
            long userId = prefs.getUserId();
            String userRooms = prefs.getUserAllowedRooms();
            long[] allowedRooms = null;
            // A stored "0" means the user may see every room. allowedRooms then stays null, which
            // turns the room filter off.
            if (!"0".equals(userRooms)) {
                allowedRooms = StringUtils.splitLongs(userRooms);
            }
            LocaleShowInWidget showScenes = prefs.getLocaleShowInWidget();

            ArrayList<Scene> scenesInWidget = new ArrayList<>();

            Configuration cfg = Configuration.getInstance(mContext);
            if (cfg == null) {
                return scenesInWidget;
            }

            Scene[] scenes = cfg.getScenes();
            if (scenes == null || scenes.length == 0) {
                return scenesInWidget;
            }

            for (Scene scene : scenes) {
                long roomId = scene.getSceneInfo().getRoomId();
                // Scenes with room 0 belong to the whole home and pass this filter even when rooms
                // are restricted.
                if (allowedRooms != null && roomId != 0 && !ArrayUtils.contains(allowedRooms, roomId)) {
                    continue;
                }

                long createdBy = scene.getSceneInfo().getCreatedById();
                // Creator 0 marks a shared scene. Otherwise only the current user's own scenes are
                // kept.
                if (createdBy != 0 && createdBy != userId) {
                    continue;
                }

                if (!showScenes.isShowInWidget(scene)) {
                    continue;
                }

                // The check runs before add, so at most 8 scenes are kept, in configuration order.
                // For example, with 10 passing scenes the loop stops on the ninth.
                if (scenesInWidget.size() >= SCENE_SHOW_COUNT) {
                    break;
                }

                scenesInWidget.add(scene);
            }

            return scenesInWidget;
        }
    }
}
