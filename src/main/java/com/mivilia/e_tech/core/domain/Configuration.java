/*
 * Holds one house's stored setup (rooms, scenes, automations, music sources, speakers and their
 * bindings, devices and cameras) as a single shared instance loaded from Prefs for the current
 * house id. getInstance loads it once, newInstance reloads it and destroy drops it, and each keeps
 * the EventBus registration in step so that only the live instance reacts to events. Query methods
 * scan the arrays linearly and resolve links through ids: speakers to rooms, bindings to speakers
 * and music sources, scene items to devices. Scene, room and automation events edit the arrays: a
 * change overwrites an element in the same array, while an add or remove builds a new array.
 */
package com.mivilia.e_tech.core.domain;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.mivilia.e_tech.core.event.AutomationEventMsg;
import com.mivilia.e_tech.core.event.RoomEditEvent;
import com.mivilia.e_tech.core.event.SceneEventMsg;
import com.mivilia.e_tech.app.Prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 存储家庭的配置信息。场景、房间、控制集合..
 *
 * 用于本地缓存，主要用于取出、恢复程序设置。
 */
public class Configuration {

    private Room[] rooms;
    private Scene[] scenes;
    private Automation[] automations;
    private MusicSource[] musicSources;

    /**
     * Static and transient, so Gson leaves the shared instance out of the serialized
     * configuration.
     */
    private static transient Configuration instance;
    private Speaker[] speakers;
    /**
     * Gson reads and writes this field under the key given here rather than under the field name,
     * so stored data must keep using that key.
     */
    @SerializedName("speakerBingings")
    private SpeakerBinging[] speakerBindings;
    private HouseInfo houseInfo;
    private long houseId;
    private Device[] houseDevices;
    private Camera[] ipCameras;


    /**
     * 懒加载
     */
    public static Configuration getInstance(Context context) {
        // The unlocked check skips the lock once the instance is loaded; the second check inside
        // the lock stops two threads from both loading and registering.
        if (instance == null) {
            synchronized (Configuration.class) {
                if(instance == null){
                    Prefs prefs = Prefs.get(context.getApplicationContext());
                    // May yield null when nothing is stored for the house; instance then stays
                    // null, so the next call tries to load again.
                    instance = prefs.getConfiguration(prefs.getCurHouseId());

                    if(instance != null) {
                        // Registering lets the @Subscribe methods below apply scene, room and
                        // automation events to this instance.
                        EventBus.getDefault().register(instance);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * 强制刷新，生成新的实例
     */
    public static Configuration newInstance(Context context) {

        // The old instance is unregistered first so it stops taking events once it is replaced.
        if(instance != null) {
            EventBus.getDefault().unregister(instance);
        }

        synchronized (Configuration.class) {
            Prefs prefs = Prefs.get(context.getApplicationContext());
            // Replaces the in-memory state, including edits applied by events, with whatever Prefs
            // holds now.
            instance = prefs.getConfiguration(prefs.getCurHouseId());

            if(instance != null) {
                EventBus.getDefault().register(instance);
            }
        }
        return instance;
    }

    public static void destroy() {
        // Unregisters and clears the instance, so the next getInstance call loads from Prefs
        // again.
        if(instance != null) {
            EventBus.getDefault().unregister(instance);
            instance = null;
        }
    }


    public Room[] getRooms() {
        return rooms;
    }

    public void setRooms(Room[] rooms) {
        this.rooms = rooms;
    }

    public Scene[] getScenes() {
        return scenes;
    }

    public void setScenes(Scene[] scenes) {
        this.scenes = scenes;
    }

    public MusicSource[] getMusicSources() {
        return musicSources;
    }

    public void setMusicSources(MusicSource[] musicSources) {
        this.musicSources = musicSources;
    }

    public Automation[] getAutomations() {
        return automations;
    }

    public void setAutomations(Automation[] automations) {
        this.automations = automations;
    }

    public Speaker[] getSpeakers() {
        return speakers;
    }

    public void setSpeakers(Speaker[] speakers) {
        this.speakers = speakers;
    }

    public SpeakerBinging[] getSpeakerBindings() {
        return speakerBindings;
    }

    public void setSpeakerBindings(SpeakerBinging[] speakerBindings) {
        this.speakerBindings = speakerBindings;
    }

    public HouseInfo getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(HouseInfo houseInfo) {
        this.houseInfo = houseInfo;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public Device[] getHouseDevices() {
        return houseDevices;
    }

    public void setHouseDevices(Device[] houseDevices) {
        this.houseDevices = houseDevices;
    }

    public Camera[] getIpCameras() {
        return ipCameras;
    }

    public void setIpCameras(Camera[] ipCameras) {
        this.ipCameras = ipCameras;
    }

    /**
     * 获取房间或用户 或者公共场景并和给定 场景ID排序
     * @param orders 排序
     * */
    public ArrayList<Scene> getScenesByRoomAndUserAndPublicInOrder(long roomId, long userId, long[] orders) {
        // Scenes in the room made by the user or public; the list is a mutable copy, so sorting it
        // does not reorder the scenes array.
        ArrayList<Scene> scenes = new ArrayList<>(Arrays.asList(getScenesByRoomAndUserAndPublic(roomId, userId)));

        if(orders == null) {
            // Without orders, sorts ascending by each scene's own index.
            Collections.sort(scenes, (o1, o2) -> o1.getSceneInfo().getIndex() - o2.getSceneInfo().getIndex());
        } else {
            // Boxed copy of orders so that indexOf can give each scene id its rank.
            final ArrayList<Long> idList = new ArrayList<Long>() {{
                        for(long id: orders) {
                            add(id);
                        }
            }};
            Collections.sort(scenes, (o1, o2) -> {
                int index1 = idList.indexOf(o1.getSceneInfo().getSceneId());
                int index2 = idList.indexOf(o2.getSceneInfo().getSceneId());

                // Listed ids sort by their rank in orders; unlisted ids get -1 and go after every
                // listed one, and two unlisted scenes compare equal, so the stable sort keeps
                // their order. Example: orders {7, 3} and scenes 3, 5, 7 give 7, 3, 5.
                return index1 == index2 ? 0 : (index1 == -1 ? 1 : (index2 == -1 ? -1 : index1 - index2));
            });
        }

        return scenes;
    }


    /**
     * 获取本房间场景
     * @param orders
     *         场景ID的优先顺序
     *  若为null,则按照scene的index为准
     */
    public ArrayList<Scene> getScenesByRoomAndUserInOrder(long roomId, long userId, long[] orders) {
        // Only the user's own scenes in the room; public scenes are not included here.
        ArrayList<Scene> scenes = new ArrayList<>(Arrays.asList(getScenesByRoomAndUserId(roomId, userId)));

        ArrayList<Scene> results;
        if(orders == null) {
            Collections.sort(scenes, (o1, o2) -> o1.getSceneInfo().getIndex() - o2.getSceneInfo().getIndex());
            results = scenes;
        } else {
            // With orders, the result follows orders and holds only scenes named there: unmatched
            // ids are skipped and unlisted scenes are dropped. Example: orders {7, 9, 3} and
            // scenes 3, 5, 7 give 7, 3. An id repeated in orders adds its scene twice.
            results = new ArrayList<>();
            for(long order: orders) {
                for(Scene scene: scenes) {
                    if(scene.getSceneInfo().getSceneId() == order) {
                        results.add(scene);
                        break;
                    }
                }
            }
        }

        return results;
    }


    public Scene getSceneById(long sceneId) {

        // Returns the first scene with the id, or null when none matches.
        for(Scene scene: scenes) {
            if (scene.getSceneId() == sceneId) {
                return scene;
            }
        }

        return null;
    }


    public Room getRoomById(long id) {
        // Returns the first room with the id, or null; several lookups below use it to turn ids
        // into rooms.
        for(Room room: rooms) {
            if(room.getId() == id) {
                return room;
            }
        }
        return null;
    }


    /**
     * 获取该房间的所有设备GAddr
     */
    public ArrayList<GAddr> getRoomAllGAddrs(long roomId) {
        // Gives an empty list for an unknown room, a room without devices, or devices without
        // addresses.
        Room room = getRoomById(roomId);
        ArrayList<GAddr> gAddrs = new ArrayList<>();

        if(room != null) {
            Device[] roomDevices = room.getDevices();
            if(roomDevices == null || roomDevices.length <= 0) {
                return gAddrs;
            }

            for(Device device: room.getDevices()) {
                GAddr[] deviceGAddrs = device.getgAddrs();
                if(deviceGAddrs == null || deviceGAddrs.length <= 0) {
                    continue;
                }
                for(GAddr gAddr : deviceGAddrs) {
                    // Cloned before the device type id is stamped on, so the GAddr objects held in
                    // the configuration stay unchanged and each caller gets its own copies.
                    gAddr = gAddr.clone();
                    gAddr.setDeviceTypeId(device.getDeviceInfo().getDeviceTypeId());
                    gAddrs.add(gAddr);
                }
            }
        }

        return gAddrs;
    }

    public ArrayList<GAddr> getAllGAddrs() {
        // Same copying as getRoomAllGAddrs but over every room, in room order and then device
        // order.
        ArrayList<GAddr> gAddrs = new ArrayList<>();

        for(Room room : rooms) {
            Device[] roomDevices = room.getDevices();
            if(roomDevices == null || roomDevices.length <= 0) {
                continue;
            }
            for(Device device : room.getDevices()) {
                GAddr[] deviceGAddrs = device.getgAddrs();
                if(deviceGAddrs == null || deviceGAddrs.length <= 0) {
                    continue;
                }
                for(GAddr gAddr : deviceGAddrs) {
                    gAddr = gAddr.clone();
                    gAddr.setDeviceTypeId(device.getDeviceInfo().getDeviceTypeId());
                    gAddrs.add(gAddr);
                }
            }
        }
        return gAddrs;
    }


    public Device getDeviceById(long id) {
        // Searches only the devices listed under rooms; houseDevices is not consulted.
        for (Room room : rooms) {
            Device[] devices = room.getDevices();
            if(devices == null || devices.length <= 0) continue;

            for(Device device: devices){
                long deviceId = device.getDeviceInfo().getDeviceId();
                if(deviceId == id){
                    return device;
                }
            }
        }
        return null;
    }

    public MusicSource getMusicSourceById(long id) {
        if(musicSources == null || musicSources.length == 0) {
            return null;
        }

        // An id of -1 picks the first music source.
        if(id == -1) {
            return musicSources[0];
        }

        for(MusicSource musicSource: musicSources) {
            if(musicSource.getMusicSourceId() == id) {
                return musicSource;
            }
        }

        return null;
    }

    /**
     * 获取当前房间可选的音乐源
     *
     * @param roomId 当前房间ID
     * */
    public MusicSource[] getMusicSourcesByRoomId(long roomId) {
        ArrayList<Long> boundMusicSourceIds = new ArrayList<>();

        // Without speakers or bindings no source can be bound, so an empty array is returned.
        if(speakers == null || speakerBindings == null) return new MusicSource[0];

        // First collects the music source ids bound to any speaker in the room; an id may be
        // collected more than once.
        for(Speaker _speaker: speakers){
            if(_speaker.getRoomId() == roomId){
                for(SpeakerBinging speakerBinging: speakerBindings){
                    if(_speaker.getSpeakerId() == speakerBinging.getSpeakerId()){
                        boundMusicSourceIds.add(speakerBinging.getMusicSourceId());
                    }
                }
            }
        }

        ArrayList<MusicSource> musicSourcesInRoom = new ArrayList<>();
        // Filtering musicSources by those ids lists each source once, in musicSources order, even
        // when several speakers in the room bind it.
        if(this.musicSources != null) {
            for(MusicSource musicSource: this.musicSources) {
                if(boundMusicSourceIds.contains(musicSource.getMusicSourceId())) {
                    musicSourcesInRoom.add(musicSource);
                }
            }
        }

        return musicSourcesInRoom.toArray(new MusicSource[0]);
    }

    /**
     * The rooms with the given ids, in the order of the ids; unknown ids and a null array give none.
     */
    public Room[] getRoomsByIds(long[] ids) {
        ArrayList<Room> list = new ArrayList<>();
        if (ids != null) {
            for (long id : ids) {
                Room room = getRoomById(id);
                if (room != null) {
                    list.add(room);
                }
            }
        }
        return list.toArray(new Room[0]);
    }

    /**
     * The binding of a speaker to a music source, or null when there is none.
     */
    public SpeakerBinging getSpeakerBinding(long musicSourceId, long speakerId) {
        if (speakerBindings != null) {
            for (SpeakerBinging speakerBinging : speakerBindings) {
                if (speakerBinging.getMusicSourceId() == musicSourceId && speakerBinging.getSpeakerId() == speakerId) {
                    return speakerBinging;
                }
            }
        }
        return null;
    }

    /**
     * 某音源关联的音响
     */
    public Speaker[] getSpeakersByMusicSource(long musicSourceId) {

        // For each binding of the source, adds the speakers it names, so the order follows
        // speakerBindings and a speaker bound twice appears twice.
        ArrayList<Speaker> list = new ArrayList<>();
        if(speakerBindings != null) {
            for (SpeakerBinging speakerBinging : speakerBindings) {
                if (speakerBinging.getMusicSourceId() == musicSourceId) {

                    for (Speaker speaker : speakers) {
                        if (speaker.getSpeakerId() == speakerBinging.getSpeakerId()) {
                            list.add(speaker);
                        }
                    }
                }
            }
        }

        return list.toArray(new Speaker[0]);
    }

    /**
     * 获取该音乐源类型的房间
     * @param musicSourceId
     *          音乐源ID
     *
     * @return
     *          可选房间
     */
    public Room[] getRoomsByMusicSource(long musicSourceId) {
        // Rooms of the speakers bound to the source; a room is added once per bound speaker, so it
        // may appear more than once, and a speaker whose room id is unknown adds nothing.
        ArrayList<Room> roomsByMusicSource = new ArrayList<>();

        if(speakerBindings != null) {
            for(SpeakerBinging speakerBinging: speakerBindings) {
                if(speakerBinging.getMusicSourceId() == musicSourceId) {

                    for(Speaker speaker: speakers) {
                        if(speaker.getSpeakerId() != speakerBinging.getSpeakerId()) {
                            continue;
                        }
                        Room room = getRoomById(speaker.getRoomId());
                        if(room != null) {
                            roomsByMusicSource.add(room);
                        }
                    }
                }
            }
        }

        return roomsByMusicSource.toArray(new Room[0]);
    }

    @Subscribe
    public void onMessageEvent(SceneEventMsg msg) {
        // Only messages whose target name is this class's full name are applied; all others are
        // ignored. Any action besides ADD, CHANGE and REMOVE does nothing.
        if(!Configuration.class.getName().equals(msg.getTargetName()))
            return;
        switch (msg.getAction()) {
            case ADD: {
                addScene(msg.getScene());
                break;
            }

            case CHANGE: {
                updateScene(msg.getScene());
                break;
            }

            case REMOVE: {
                removeScene(msg.getScene());
                break;
            }
        }
    }

    /**
     * 把更改了的房间信息保存到环境中
     */
    @Subscribe(priority = 2, sticky = true)
    public void onMessageEvent(RoomEditEvent event) {
        // Being sticky, the last room edit posted before this instance registered is delivered on
        // registration, and priority 2 puts this handler ahead of lower-priority subscribers. The
        // edited room replaces the stored room with the same id in place; an unknown id is
        // ignored, not added.
        long originId = event.getRoom().getId();
        for(int i=0; i<rooms.length; i++) {
            if(rooms[i].getId() == originId) {
                rooms[i] = event.getRoom();
                break;
            }
        }
    }

    @Subscribe
    public void onMessageEvent(AutomationEventMsg automationMsg) {
        // Unlike scene messages, automation messages get no target check, so every one posted is
        // applied.
        switch (automationMsg.getAction()) {
            case ADD: {
                addAutomation(automationMsg.getAutomation());
                break;
            }

            case CHANGE: {
                updateAutomation(automationMsg.getAutomation());
                break;
            }

            case REMOVE: {
                removeAutomation(automationMsg.getAutomation());
                break;
            }
        }
    }

    private void updateAutomation(Automation automation) {
        // Overwrites the first automation with the same id in the current array; no match leaves
        // the array as it is.
        for(int i=0; i<automations.length; i++) {

            if(automations[i].getAutomationId() == automation.getAutomationId()) {
                automations[i] = automation;
                break;
            }
        }
    }

    private void addAutomation(Automation automation) {
        // Arrays have a fixed length, so the addition goes through a list into a new array; arrays
        // returned earlier by getAutomations do not see it.
        ArrayList<Automation> list = new ArrayList<>(Arrays.asList(automations));
        list.add(automation);
        automations = list.toArray(new Automation[0]);
    }

    private void removeAutomation(Automation automation) {
        ArrayList<Automation> list = new ArrayList<>(Arrays.asList(automations));
        for(Automation _a: list) {
            if(_a.getAutomationId() == automation.getAutomationId()) {
                list.remove(_a);
                // Stopping right after the removal matters: continuing the for-each over a list
                // just changed would throw ConcurrentModificationException.
                break;
            }
        }
        automations = list.toArray(new Automation[0]);

    }

    private void updateScene(Scene scene) {
        // Nothing to update when no scenes are loaded.
        if(scenes == null) return ;

        Long sceneId = scene.getSceneInfo().getSceneId();
        for (int i = 0; i < scenes.length; i++) {
            // Ids are boxed Longs compared with equals; a scene whose id is null never matches.
            if (sceneId != null && sceneId.equals(scenes[i].getSceneInfo().getSceneId())) {
                scenes[i] = scene;
                break;
            }
        }
    }


    private void addScene(Scene scene) {
        ArrayList<Scene> list = new ArrayList<>(Arrays.asList(scenes));
        list.add(scene);

        // Like addAutomation, builds a new array holding the added scene at the end.
        scenes = list.toArray(new Scene[0]);
    }

    private void removeScene(Scene scene) {
        ArrayList<Scene> list = new ArrayList<>(Arrays.asList(scenes));
        for(Scene _s : list) {
            // Compares primitive values, since == on two Longs would compare references; only the
            // first match is removed, and the break below avoids ConcurrentModificationException.
            if(_s.getSceneInfo().getSceneId().longValue() == scene.getSceneInfo().getSceneId().longValue()){
                list.remove(_s);
                break;
            }
        }
        scenes = list.toArray(new Scene[0]);

    }

    /**
     * @return
     *      获取房间内给定用户及公共的场景
     */
    public Scene[] getScenesByRoomAndUserAndPublic(long roomId, long userId) {
        ArrayList<Scene> scenesByRoomId = new ArrayList<>();
        for(Scene scene: scenes) {
            // A creator id of 0 counts as public, so those scenes are returned along with the
            // user's own.
            if(scene.getSceneInfo().getRoomId() == roomId && (scene.getSceneInfo().getCreatedById() == userId || scene.getSceneInfo().getCreatedById() == 0)) {
                scenesByRoomId.add(scene);
            }
        }
        return scenesByRoomId.toArray(new Scene[0]);
    }

    /**
     * @return
     *      获取业务相关场景。只包括给定用户的场景
     */
    public Scene[] getScenesByRoomAndUserId(long roomId, long userId) {
        ArrayList<Scene> scenesByRoomId = new ArrayList<>();
        for(Scene scene: scenes) {
            if(scene.getSceneInfo().getRoomId() == roomId && scene.getSceneInfo().getCreatedById() == userId) {
                scenesByRoomId.add(scene);
            }
        }
        return scenesByRoomId.toArray(new Scene[0]);
    }

    private ArrayList<Long> getSceneDeviceIds(long sceneId) {
        Scene scene = getSceneById(sceneId);
        ArrayList<Long> deviceIds = new ArrayList<>();
        if(scene != null) {
            for(Scene.Item item: scene.getSceneItems()) {
                // Only items that have a device id and are controlled count; an unknown scene
                // gives an empty list.
                if(item.getDeviceId() != null && item.isControlled()) {
                    deviceIds.add(item.getDeviceId());
                }
            }
        }

        return deviceIds;
    }

    private ArrayList<Long> getSceneIdsByDeviceIds(ArrayList<Long> deviceIds) {
        ArrayList<Long> sceneIds = new ArrayList<>();

        for(Long deviceId: deviceIds) {
            for (Scene _s : scenes) {
                for(Scene.Item _item: _s.getSceneItems()) {
                    // Items without a device or on another device are skipped.
                    if(_item.getDeviceId() == null || _item.getDeviceId().longValue() != deviceId.longValue()) continue;
                    if(_item.isControlled()) {

                        // Each scene id is added once, and the break stops scanning that scene's
                        // items after its first controlled match.
                        if(!sceneIds.contains(_s.getSceneId())) {
                            sceneIds.add(_s.getSceneId());
                        }
                        break;

                    }
                }
            }
        }
        return sceneIds;
    }

    /**
     * Scenes that control at least one device this scene controls, this scene included when it
     * controls any. Example: scene 1 controls devices 10 and 11, scene 2 controls 11 and scene 3
     * controls 12; the result for scene 1 is [1, 2].
     */
    public ArrayList<Long> getRelatedSceneIds(long sceneId) {
        ArrayList<Long> deviceIds = getSceneDeviceIds(sceneId);
        return getSceneIdsByDeviceIds(deviceIds);
    }
}
