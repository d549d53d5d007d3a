/*
 * Builds the home screen: room icons filtered by the current user's access and optionally grouped
 * by room type, a bar of scene and action buttons, a dismissible ad banner and a label for the
 * gateway connection mode. setUpUI reads the Configuration singleton and cached prefs and draws
 * rooms and buttons at once. It then fetches user access from the server and redraws both with the
 * fresh permissions. EventBus messages trigger partial redraws, and the subscription is registered
 * only after setUpUI has set config. Banner loading is deferred 200 ms on resume and when the page
 * becomes visible.
 */
package com.mivilia.e_tech.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.RoomActivity;
import com.mivilia.e_tech.activity.SceneSettingsActivity;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.Banner;
import com.mivilia.e_tech.aftersales.utils.Util;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.MusicSource;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.domain.Scene;
import com.mivilia.e_tech.core.domain.User;
import com.mivilia.e_tech.core.event.GatewayConnectEventMsg;
import com.mivilia.e_tech.core.event.RoomEditEvent;
import com.mivilia.e_tech.core.gateway.GWActionAndStates.KnxDptType;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;
import com.mivilia.e_tech.core.utils.ArrayUtils;
import com.mivilia.e_tech.core.utils.StringUtils;
import com.mivilia.e_tech.databinding.FragmentHomeControlsBinding;
import com.mivilia.e_tech.event.ConfigurationUpdateMsg;
import com.mivilia.e_tech.event.SceneOrderMsg;
import com.mivilia.e_tech.event.UpdateScenesMsg;
import com.mivilia.e_tech.utils.ViewUtils;
import com.mivilia.e_tech.widget.FlatButton2;
import com.mivilia.e_tech.widget.LabeledIcon;
import com.mivilia.e_tech.widget.ScenesBar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeControlsFragment extends Fragment {

    private FragmentHomeControlsBinding binding;
    private Configuration config;
    private String mLanguage;
    private Prefs mPrefs;
    /**
     * Null means no restriction is known, so isShowRoomIcon shows every room; an empty array hides
     * all rooms from non-owners.
     */
    private long[] userAllowedRooms;
    /**
     * Null means unrestricted; an array holding only 0, or an empty array, hides the camera button
     * from non-owners.
     */
    private long[] userAllowedCameras;
    private long curHouseId;
    private User currentUser;
    private boolean hasCamera;
    private boolean showMusic;
    private boolean showFreshAir;
    /**
     * Kept in a field so the Target stays reachable during the load, since Picasso holds targets
     * only weakly.
     */
    private Target bannerTarget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentHomeControlsBinding.inflate(inflater);
        View rootView = binding.getRoot();
        // Top padding equal to the status bar height keeps the content from being drawn under the
        // status bar.
        rootView.setPadding(0, ViewUtils.getStatusBarHeight(getContext()), 0, 0);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLanguage = Application.getLanguage();
        // mPrefs must be set before setUpUI, which reads it throughout.
        mPrefs = Prefs.get(getContext());
        setUpUI();
        // Registering after setUpUI matters because sticky events are delivered during register
        // and their handlers use config and binding. The guard avoids EventBus throwing when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        // Load the banner after a short delay
        Timer timer = new Timer();
        // The Timer runs its task on its own background thread, and cancelling inside run ends
        // that thread after the single delayed call.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                setAdBanner();
                timer.cancel();
            }
        }, 200);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same deferred banner refresh as onResume, run each time this page is reported visible.
        if (isVisibleToUser) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    setAdBanner();
                    timer.cancel();
                }
            }, 200);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigurationUpdate(ConfigurationUpdateMsg event) {
        setUpUI();
    }

    private void setUpUI() {
        config = Configuration.getInstance(getContext());
        // Without a configuration nothing is redrawn; setRooms and setActionButtons would
        // otherwise dereference null.
        if (config == null) return;
        MusicSource[] musicSources = config.getMusicSources();
        showMusic = musicSources != null && config.getMusicSources().length > 0;
        showFreshAir = false;
        hasCamera = config.getIpCameras() != null && config.getIpCameras().length > 0;
        Device[] devices = config.getHouseDevices();
        if (devices != null && devices.length > 0) {
            // The flag ends up true if any house device has the FRESH_AIR type; later matches just
            // set it again.
            for (Device device : devices) {
                if (device.getDeviceType() == Enums.DeviceType.FRESH_AIR) {
                    showFreshAir = true;
                }
            }
        }
        // The id is captured before the request, so the server's user list is matched against the
        // user who was current when it was sent.
        long currentUserId = mPrefs.getUserId();
        currentUser = mPrefs.getCurrentUser();
        String cur_allowed_rooms = mPrefs.getUserAllowedRooms();
        // With nothing cached, the field keeps its earlier value, which is null on first run and
        // means all rooms are shown.
        if (cur_allowed_rooms != null) {
            userAllowedRooms = StringUtils.splitLongs(cur_allowed_rooms);
        }

        String cur_allowed_cameras = mPrefs.getUserAllowedCameras();
        if (cur_allowed_cameras != null) {
            userAllowedCameras = StringUtils.splitLongs(cur_allowed_cameras);
        }

        // The first draw uses cached permissions so the screen fills before the network reply
        // arrives.
        setRooms();
        setActionButtons();
        ETApi.getApi(getContext())
                .getUserAccess()
                .subscribe(users -> {
                    mPrefs.setAllUsers(users);
                    currentUser = mPrefs.getCurrentUser();
                    String allowedRooms = null;
                    String allowedCameras = null;
                    for (User user : users) {
                        if (user.getUserId() == currentUserId) {
                            allowedRooms = user.getAllowedRooms();
                            allowedCameras = user.getAllowedCameras();
                            break;
                        }
                    }
                    // If the current user is missing from the reply or has no allowed list,
                    // non-owners get an empty array and see no rooms. If the server string matches
                    // the cached one, the array parsed from prefs above is kept.
                    if (allowedRooms == null) {
                        this.userAllowedRooms = new long[0];
                    } else if (!allowedRooms.equals(mPrefs.getUserAllowedRooms())) {
                        mPrefs.setUserAllowedRooms(allowedRooms);
                        this.userAllowedRooms = StringUtils.splitLongs(allowedRooms);
                    }
                    setRooms();

                    // Same rule for cameras: a missing entry yields an empty array, which makes
                    // showCamera false for non-owners.
                    if (allowedCameras == null) {
                        this.userAllowedCameras = new long[0];
                    } else if (!allowedCameras.equals(mPrefs.getUserAllowedCameras())) {
                        mPrefs.setUserAllowedCameras(allowedCameras);
                        this.userAllowedCameras = StringUtils.splitLongs(allowedCameras);
                    }
                    setActionButtons();
                }, Throwable::printStackTrace);
    }

    /**
     * With a room-type order configured, favourites come first, sorted by favSortNum, each as its
     * own icon. Next comes one icon per non-empty type group. A group holding several rooms is
     * labelled with its general type name and opens a selector. Example: order "2, 1" gives keys
     * 0, 2, 1. Non-favourite rooms A and B of type 1 and C of type 3 then produce a "type 1" icon
     * for A and B, followed by C's own icon. Without an order, every visible room gets its own
     * icon.
     */
    private void setRooms() {
        ArrayList<LabeledIcon> labeledIcons = new ArrayList<>();
        LabeledIcon.Listener listener;
        String roomTypeOrderString = config.getHouseInfo().getRoomTypeOrder();
        if (roomTypeOrderString != null) {
            // Splits on commas followed by optional whitespace; a non-numeric entry makes
            // Integer.valueOf throw.
            String[] roomTypeOrderArray = roomTypeOrderString.split(",\\s*");
            LinkedHashMap<Integer, ArrayList<Room>> roomTypeIdListLinkedHashMap = new LinkedHashMap<>();
            // Key 0 goes in first so type-0 rooms lead. A LinkedHashMap keeps a key's first
            // position even if 0 appears again in the order string.
            roomTypeIdListLinkedHashMap.put(0, new ArrayList<Room>());
            for (String s : roomTypeOrderArray) {
                roomTypeIdListLinkedHashMap.put(Integer.valueOf(s), new ArrayList<Room>());
            }
            ArrayList<Room> favRooms = new ArrayList<>();

            Room[] rooms = config.getRooms();
            for (Room room : rooms) {
                // Hidden rooms are dropped before grouping, so group sizes and selector contents
                // count only rooms the user may see.
                if (!isShowRoomIcon(room.getId())) {
                    continue;
                }
                if (room.getRoomInfo().isFavourite()) {
                    favRooms.add(room);
                } else {
                    int roomTypeId = room.getRoomInfo().getRoomTypeId();
                    ArrayList<Room> list;
                    if (roomTypeIdListLinkedHashMap.containsKey(roomTypeId)) {
                        list = roomTypeIdListLinkedHashMap.get(roomTypeId);
                        list.add(room);
                    } else {
                        list = new ArrayList<>();
                        list.add(room);
                        // Types missing from the order string are appended after the listed ones,
                        // in the order they are first met.
                        roomTypeIdListLinkedHashMap.put(roomTypeId, list);
                    }
                }
            }

            Collections.sort(favRooms, new Comparator<Room>() {
                @Override
                public int compare(Room room, Room room1) {
                    if (room.getRoomInfo() == null || room1.getRoomInfo() == null) {
                        return 0;
                    } else {
                        // Ascending favSortNum; a room without RoomInfo compares equal to
                        // anything.
                        return room.getRoomInfo().getFavSortNum() - room1.getRoomInfo().getFavSortNum();
                    }
                }
            });
            for (Room room : favRooms) {
                LabeledIcon view = new LabeledIcon(getContext(), room, room.getName(mLanguage), LabeledIcon.Style.NORMAL);
                labeledIcons.add(view);
            }

            for (Map.Entry<Integer, ArrayList<Room>> entry : roomTypeIdListLinkedHashMap.entrySet()) {
                // Skips key 0 and listed types that ended up with no visible rooms, so each group
                // used below has at least one room.
                if (entry.getValue().size() == 0) continue;
                // The group's first room becomes the icon's item, and the listener reads the type
                // from that room to find the group again.
                Room room = entry.getValue().get(0);
                LabeledIcon view = null;
                if (entry.getValue().size() > 1) {
                    view = new LabeledIcon(getContext(), room, getGeneralName(room), LabeledIcon.Style.NORMAL);
                } else if (entry.getValue().size() == 1) {
                    view = new LabeledIcon(getContext(), room, room.getName(mLanguage), LabeledIcon.Style.NORMAL);
                }
                labeledIcons.add(view);
            }
            // The listener closes over this call's map, so the groups it opens stay those built
            // here until the next setRooms replaces every icon.
            listener = iconable -> {
                Room room = (Room) iconable;
                if (room.getRoomInfo().isFavourite()) {
                    showRoom(room);
                } else {
                    int roomTypeId = room.getRoomInfo().getRoomTypeId();// Since we keep the size>=1 with the room in the rest of this linkedlist, no need to check whether empty
                    if (roomTypeIdListLinkedHashMap.get(roomTypeId).size() == 1) {
                        showRoom(room);
                    } else {
                        Room[] roomsOfType = roomTypeIdListLinkedHashMap.get(roomTypeId).toArray(new Room[0]);
                        showRoomSelector(roomsOfType, getGeneralName(room));
                    }
                }
            };
        } else {
            // Sorts favourites before non-favourites, then by ascending id. Example: favourite id
            // 9 and plain ids 5 and 2 give 9, 2, 5. Access filtering happens after sorting.
            ArrayList<Room> rooms = new ArrayList<>(Arrays.asList(config.getRooms()));
            Collections.sort(rooms, (room, other) -> {
                if (room.getRoomInfo().isFavourite()) {
                    if (!other.getRoomInfo().isFavourite()) return -1;
                } else if (other.getRoomInfo().isFavourite()) {
                    return 1;
                }
                return (int) (room.getId() - other.getId());
            });
            for (Room room : rooms) {
                if (isShowRoomIcon(room.getId())) {
                    LabeledIcon view = new LabeledIcon(getContext(), room, room.getName(mLanguage), LabeledIcon.Style.NORMAL);
                    labeledIcons.add(view);
                }
            }
            listener = iconable -> {
                Room room = (Room) iconable;
                showRoom(room);
            };
        }

        // One LayoutParams with a 36 dp bottom margin is shared by all icons. The dp value is
        // converted with the display density, so density 3.0 gives 108 px.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin2Bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        param.setMargins(0, 0, 0, margin2Bottom);
        // Clearing first keeps repeated calls from duplicating icons.
        binding.rooms.removeAllViews();
        for (LabeledIcon labeledIcon : labeledIcons) {
            labeledIcon.setListener(listener);
            binding.rooms.addView(labeledIcon, param);
        }
        binding.rooms.invalidate();
    }

    /**
     * Fetches the current banner and shows it only if its image URL is non-empty and has not been
     * clicked before. Any click on the container, image or close button records the image as
     * clicked, so it stays hidden afterwards. Only a click on the image itself also posts a Banner
     * event.
     */
    private void setAdBanner() {
        ASApi.getApi(getContext())
                .getBanners()
                .subscribe(b -> {
                    if (b != null && !mPrefs.isBannerClicked(b.getImage()) && !TextUtils.isEmpty(b.getImage())) {
                        View.OnClickListener onClickListener = view -> {
                            if (view.getId() == R.id.banner) {
                                EventBus.getDefault().post(new Banner());
                            }
                            mPrefs.setBannerClicked(b.getImage());
                            binding.bannerContainer.setVisibility(View.GONE);
                        };

                        binding.bannerContainer.setOnClickListener(onClickListener);// Make both closing and goto the web link
                        binding.banner.setOnClickListener(onClickListener);
                        binding.bannerClose.setOnClickListener(onClickListener);

                        binding.bannerContainer.setVisibility(View.VISIBLE);
                        String imageUrl = b.getImage();
                        // Loads in two steps. The bitmap first arrives in this Target so its size
                        // is known. The banner's height is then set to keep the image's aspect
                        // ratio at the view's width, and the same URL is loaded into the
                        // ImageView.
                        bannerTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                int imageWidth = bitmap.getWidth(), imageHeight = bitmap.getHeight();
                                // Posting waits until the view has been laid out, so getWidth
                                // returns its real width.
                                binding.banner.post(() -> {
                                    int viewWidth = binding.banner.getWidth();
                                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.banner.getLayoutParams();
                                    // Example: a 1080 x 360 image in a 720 px wide view gives 720
                                    // * 360 / 1080 = 240 px. The multiplication comes first so
                                    // integer division does not truncate the ratio to 0.
                                    params.height = viewWidth * imageHeight / imageWidth;
                                    binding.banner.setLayoutParams(params);
                                    // Both requests use the same stableKey, so they share one
                                    // Picasso cache entry instead of downloading twice.
                                    Picasso.get().load(imageUrl).stableKey(Util.stableUrl(imageUrl)).into(binding.banner);
                                });
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                            }
                        };
                        Picasso.get().load(imageUrl).stableKey(Util.stableUrl(imageUrl)).into(bannerTarget);

                    } else {
                        // Hidden when there is no banner, it was already clicked, or its image is
                        // empty.
                        binding.bannerContainer.setVisibility(View.GONE);
                    }
                }, e -> {
                    binding.bannerContainer.setVisibility(View.GONE);
                    e.printStackTrace();
                });
    }

    /**
     * Bedroom, bathroom, dressing and kitchen variants share one label each. Other types look for
     * a string resource named exactly like the enum constant. getIdentifier returns 0 when none
     * exists, and the room's own localized name is used instead.
     */
    private String getGeneralName(Room room) {
        Enums.Room roomType = room.getType();
        switch (roomType) {
            case BED_MASTER:
            case BED_KIDS:
            case BED_ELDERS:
                return getString(R.string.r_type_bed);
            case BATH_MASTER:
            case BATH_GUEST:
                return getString(R.string.r_type_bath);
            case DRESSING_M:
            case DRESSING_F:
                return getString(R.string.r_type_dressing);
            case KITCHEN_CHINESE:
            case KITCHEN_WESTERN:
                return getString(R.string.r_type_kitchen);
            default:
                // Following is another way - if String resources with same name of the enums
                String stringName = roomType.toString();
                int id = getResources().getIdentifier(stringName, "string", getContext().getPackageName());
                if (id != 0) {
                    return getString(id);
                }
                return room.getName(mLanguage);
        }
    }

    /**
     * The room travels as JSON under "extra_room". SINGLE_TOP reuses a RoomActivity already at the
     * top of the stack instead of stacking another.
     */
    private void showRoom(Room room) {
        Intent intent = new Intent(getContext(), RoomActivity.class);
        intent.putExtra("extra_room", new Gson().toJson(room));
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private void setActionButtons() {
        // Scene order is stored per house, and room id 0 is the home-level bar this fragment
        // shows.
        long[] ordersLong = mPrefs.getScenesOrder(mPrefs.getCurHouseId(), 0);
        ArrayList<Scene> scenes = config.getScenesByRoomAndUserAndPublicInOrder(0, mPrefs.getUserId(), ordersLong);
        // Scene taps do nothing in demo mode. With a gateway TCP connection, a scene stored in the
        // gateway is fired by sending its value to its group address as a KNX scene. Otherwise the
        // app runs the scene's items itself. Without a connection the server runs the scene by id,
        // and its result is ignored.
        binding.actionButtons.setListener(new ScenesBar.Listener() {
            @Override
            public void onAction(Scene scene) {
                if (mPrefs.isDemoMode()) return;
                if (TcpClientConnector.getInstance().isConnect()) {
                    if (scene.getSceneInfo().isStoreInGateway()) {
                        GWIntentService.sendValue2Device(getContext(), scene.getSceneInfo().getgAddr(), scene.getSceneInfo().getValue(), KnxDptType.KnxDptScene);
                    } else {
                        GWIntentService.processSceneItems(getContext(), scene);
                    }
                } else {
                    ETApi.getApi(getContext()).doScene(scene.getSceneId()).subscribe(s -> {
                    }, Throwable::printStackTrace);
                }
            }

            @Override
            public void onAction(Enum item) {
                if (item instanceof Enums.Scene) {
                    Enums.Scene scene = (Enums.Scene) item;
                    if (scene == Enums.Scene.SETTINGS) {
                        Intent intent = new Intent(getContext(), SceneSettingsActivity.class);
                        startActivity(intent);
                    }
                } else if (item instanceof FlatButton2.Type) {
                    FlatButton2.Type type = (FlatButton2.Type) item;
                    ((FlatButton2.Listener) getActivity()).onTap(type);
                }

            }
        });
        // Runs on every call, so new show flags and user permissions reach the bar.
        binding.actionButtons.setScenes(scenes, showMusic, showFreshAir, showCamera());
    }

    /**
     * Needs a configured camera plus one of three things: an owner role, an unrestricted (null)
     * list, or a non-empty list other than the single entry 0. Since && binds tighter than ||, the
     * owner test is one operand. Examples for a non-owner: [0] gives false, [] gives false, [4]
     * gives true and null gives true.
     */
    private boolean showCamera() {
        if (hasCamera && (currentUser != null && currentUser.getRole().equals("owner") || userAllowedCameras == null || (userAllowedCameras.length > 0 && !(userAllowedCameras.length == 1 && userAllowedCameras[0] == 0)))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Owners see every room, a null list means unrestricted, and otherwise the room id must be in
     * the allowed list.
     */
    private boolean isShowRoomIcon(long roomId) {
        if ((currentUser != null && currentUser.getRole().equals("owner")) || userAllowedRooms == null || ArrayUtils.contains(userAllowedRooms, roomId)) {
            return true;
        }
        return false;
    }

    private void showRoomSelector(Room[] rooms, String generalName) {
        FragmentManager fragmentManager = getFragmentManager();
        // An existing dialog under this tag stops a second selector opening, for example on a
        // quick double tap.
        Fragment fragment = fragmentManager.findFragmentByTag("room_select");
        if (fragment != null) {
            return;
        }
        RoomSelectFragment roomSelectFragment = RoomSelectFragment.newInstance(rooms, generalName);
        // The room picked in the dialog opens through the same showRoom path as a direct tap.
        roomSelectFragment.setListener(HomeControlsFragment.this::showRoom);
        roomSelectFragment.show(fragmentManager, "room_select");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SceneOrderMsg event) {
        // Only orders for room 0 belong to this bar, and the order carried by the event is used
        // instead of the saved one.
        if (event.getRoomId() == 0) {
            ArrayList<Scene> scenes = config.getScenesByRoomAndUserAndPublicInOrder(0, mPrefs.getUserId(), event.getScenesOrder());
            binding.actionButtons.setScenes(scenes, showMusic, showFreshAir, showCamera());
        }
        // Removed whatever its room id, so the sticky event is not delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateScenesMsg event) {
        // Re-reads the saved home-level order, just as setActionButtons does.
        long[] ordersLong = mPrefs.getScenesOrder(mPrefs.getCurHouseId(), 0);
        ArrayList<Scene> scenes = config.getScenesByRoomAndUserAndPublicInOrder(0, mPrefs.getUserId(), ordersLong);
        binding.actionButtons.setScenes(scenes, showMusic, showFreshAir, showCamera());
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomEditEvent event) {
        // This sticky event is not removed, so it is delivered again each time the fragment
        // registers.
        setRooms();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGatewayEvent(GatewayConnectEventMsg event) {
        // Shows the internal mode while the gateway is connected and the external mode otherwise,
        // inserted into the current_mode text.
        binding.networkStatus.setText(getString(R.string.current_mode, event.isConnected() ? getString(R.string.internal) : getString(R.string.external)));
    }
}
