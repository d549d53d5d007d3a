/*
 * Checks the lookups on a Configuration parsed with Gson from a small fixed JSON: scenes per room
 * filtered by user and ordered, rooms picked by id, speaker bindings, and rooms by music source.
 * Each test reads the same parsed object through a shared helper that turns scene lists into id
 * arrays.
 */
package com.mivilia.e_tech.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.domain.Scene;

import org.junit.Test;

import java.util.ArrayList;

/** Configuration lookups the room, scene and music screens rest on. */
public class ConfigurationRulesTest {

    /**
     * Rooms 1 to 3. Room 1 holds scenes 3 and 7 with createdById 0, scene 5 made by user 7 and
     * scene 8 made by user 9. Room 2 holds scene 9. Music source 4 is bound to speaker 11 in room
     * 1 and speaker 12 in room 2.
     */
    private static final String CONFIG = "{"
            + "rooms:[{roomInfo:{roomId:1}},{roomInfo:{roomId:2}},{roomInfo:{roomId:3}}],"
            + "scenes:["
            + "{sceneId:3,sceneInfo:{sceneId:3,roomId:1,createdById:0,index:2}},"
            + "{sceneId:5,sceneInfo:{sceneId:5,roomId:1,createdById:7,index:1}},"
            + "{sceneId:7,sceneInfo:{sceneId:7,roomId:1,createdById:0,index:3}},"
            + "{sceneId:8,sceneInfo:{sceneId:8,roomId:1,createdById:9,index:0}},"
            + "{sceneId:9,sceneInfo:{sceneId:9,roomId:2,createdById:0,index:0}}],"
            + "speakers:[{speakerId:11,roomId:1},{speakerId:12,roomId:2}],"
            + "speakerBingings:[{musicSourceId:4,speakerId:11,gAddr:'1/1/1'},{musicSourceId:4,speakerId:12,gAddr:'1/1/2'}]"
            + "}";

    /**
     * JUnit builds a new instance for each test method, so each test parses its own Configuration.
     */
    private final Configuration config = new Gson().fromJson(CONFIG, Configuration.class);

    /**
     * Maps scenes to their sceneInfo ids in list order, so order is checked along with membership.
     */
    private static long[] ids(ArrayList<Scene> scenes) {
        long[] ids = new long[scenes.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = scenes.get(i).getSceneInfo().getSceneId();
        return ids;
    }

    @Test
    public void roomScenesAreTheUsersAndPublicOnesInSavedOrderElseByIndex() {
        // user 7 sees the public scenes 3 and 7 and its own 5, not user 9's scene 8 nor room 2's scene 9
        assertArrayEquals(new long[]{5, 3, 7}, ids(config.getScenesByRoomAndUserAndPublicInOrder(1, 7, null)));
        // With no saved order, scenes sort by index: 5 (index 1), 3 (index 2), then 7 (index 3).
        // With saved order {7, 3}, those two come first as listed and scene 5, which that list
        // leaves out, comes after them.
        assertArrayEquals(new long[]{7, 3, 5}, ids(config.getScenesByRoomAndUserAndPublicInOrder(1, 7, new long[]{7, 3})));
    }

    @Test
    public void roomsByIdsFollowTheIdsAndSkipUnknownOnes() {
        // Id 42 matches no room and is dropped, so two rooms come back, in the order of the ids
        // asked for.
        Room[] rooms = config.getRoomsByIds(new long[]{3, 42, 1});
        assertEquals(2, rooms.length);
        assertEquals(3, rooms[0].getId());
        assertEquals(1, rooms[1].getId());
        // A null id array gives an empty array, not null.
        assertEquals(0, config.getRoomsByIds(null).length);
    }

    @Test
    public void speakerBindingMatchesSourceAndSpeaker() {
        // A binding must match both the source and the speaker: source 4 with speaker 12 is the
        // second binding.
        assertEquals("1/1/2", config.getSpeakerBinding(4, 12).getgAddr());
        assertNull(config.getSpeakerBinding(5, 12));
        // Source 4 reaches speakers 11 and 12, which sit in rooms 1 and 2, so two rooms.
        assertEquals(2, config.getRoomsByMusicSource(4).length);
    }
}
