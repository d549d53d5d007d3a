package com.mivilia.e_tech.core.app;

import com.mivilia.e_tech.core.domain.Scene;

import java.util.HashMap;
import java.util.Map;

/**
 * Which scenes of the current house this phone shows in the scenes widget. Preset scenes (created
 * by nobody) are set here; any other scene follows its showInWidgets flag from the configuration.
 */
public class LocaleShowInWidget {
    private Map<Long, Boolean> shows = new HashMap<>();

    public boolean isShowInWidget(Scene scene) {
        Boolean show = shows.get(scene.getSceneId());
        if (show == null) {
            show = scene.getSceneInfo().isShowInWidgets();
        }
        return show != null && show;
    }

    public void setShow(long sceneId, boolean show) {
        shows.put(sceneId, show);
    }
}
