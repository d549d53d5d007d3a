/*
 * Shows one merged, newest-first list for a chosen house, built from four sources: brand
 * broadcasts, after-sales notifications, live-chat messages and house notifications. onCreate
 * loads locally stored read-id arrays into the adapter, then fetchData starts three network
 * requests and reads live chat from preferences, and each result replaces one array in
 * NotificationAdapter, which rebuilds and re-sorts its data list. Picking a house in the title
 * drop-down switches mHouseId and refetches. Tapping a row opens a target screen for its kind and
 * records it as read, either in preferences or on the server, and the row is then redrawn faded.
 */
package com.mivilia.e_tech.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.udesk.model.MsgNotice;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.activity.AfterSaleActivity;
import com.mivilia.e_tech.aftersales.activity.BrandGoodsActivity;
import com.mivilia.e_tech.aftersales.activity.MessageActivity;
import com.mivilia.e_tech.aftersales.activity.OrderDetailsActivity;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.Brands;
import com.mivilia.e_tech.aftersales.domain.ETBroadcast;
import com.mivilia.e_tech.aftersales.domain.LiveChatMessage;
import com.mivilia.e_tech.aftersales.domain.Notification;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.GAddrNotification;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.core.domain.Selectable;
import com.mivilia.e_tech.core.domain.Sortable;
import com.mivilia.e_tech.databinding.ActivityNotificationsBinding;
import com.mivilia.e_tech.fragment.NotificationDialogFragment;
import com.mivilia.e_tech.utils.UDeskUtil;
import com.mivilia.e_tech.widget.Selector;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationsActivity extends BaseActivity {
    private ActivityNotificationsBinding binding;
    /**
     * Id of the house whose house notifications are fetched; replaced when another house is picked
     * in the selector.
     */
    private long mHouseId;
    private TextView mTitle;
    private NotificationAdapter mAdapter;
    /**
     * Locally stored read ids per source; onCreate passes them to the adapter in the order
     * broadcasts, notifications, live chat, house notifications, which is the index order isRead
     * and checkNew use.
     */
    private Long[] readBroadcasts;
    private Long[] readNotifications;
    private Long[] readLiveChatMessages;
    private Long[] readHouseNotifications;
    /**
     * Set while a brand request from showBrand or showBrandGoods is in flight, so repeated taps
     * start no second request or screen.
     */
    private boolean preparing;
    private boolean fromNotification;

    public static final String EXTRA_FROM_NOTIFICATION = "extra_from_notification";
    public static final String EXTRA_HOUSE_ID = "extra_house_id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the house currently stored in preferences when the intent carries no house
        // id.
        mHouseId = getIntent().getLongExtra(EXTRA_HOUSE_ID, mPrefs.getCurHouseId());
        enableNavBack();
        fromNotification = getIntent().getBooleanExtra(EXTRA_FROM_NOTIFICATION, false);
        // When launched from a system notification, back restarts the main screen in a fresh task
        // (NEW_TASK | CLEAR_TASK) instead of just finishing this screen.
        if (fromNotification) {
            getToolbar().setNavigationOnClickListener(v -> {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            });
        }
        // The custom title must be set up before setHouses, whose select listener calls
        // mTitle.performClick.
        setCustomTitle();
        setTitle(mPrefs.getHouseById(mHouseId).getName(mLanguage));
        setHouses();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        mAdapter = new NotificationAdapter();
        binding.recyclerView.setAdapter(mAdapter);
        readBroadcasts = mPrefs.getReadBroadcasts();
        readNotifications = mPrefs.getReadNotifications();
        readLiveChatMessages = mPrefs.getReadLiveChatMessage();
        readHouseNotifications = mPrefs.getReadHouseNotifications();
        // The adapter holds this outer array, so its slots are replaced on taps by the Prefs add
        // methods' return values, not by the fields above.
        mAdapter.setRead(new Long[][]{readBroadcasts, readNotifications, readLiveChatMessages, readHouseNotifications});
        // Pull-to-refresh reruns the same fetch; the spinner stops in each request's doFinally.
        binding.swiperefresh.setOnRefreshListener(this::fetchData);
        fetchData();
    }

    @Override
    protected void initViewBinding() {
        binding = ActivityNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void setCustomTitle() {
        // The title doubles as a toggle for the house drop-down; the down icon on its right marks
        // it as tappable.
        mTitle = getTitleView();
        mTitle.setCompoundDrawablePadding(25);
        mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.down, 0);
        mTitle.setOnClickListener(v -> {
            // Collapses or expands the house panel and fades the shade to match; the shade is
            // hidden only after its fade-out ends and shown before its fade-in starts.
            if (binding.expand.isExpanded()) {
                binding.expand.collapse(true);
                binding.shade.animate().withEndAction(() -> binding.shade.setVisibility(View.GONE)).alpha(0).start();
            } else {
                binding.expand.expand(true);
                binding.shade.animate().withStartAction(() -> binding.shade.setVisibility(View.VISIBLE)).alpha(1).start();
            }
        });
    }

    private void setHouses() {
        House[] allHouses = mPrefs.getHouses();
        House[] houses;
        // Demo houses are offered only in demo mode; otherwise only houses with isDemo false are
        // listed.
        if (mPrefs.isDemoMode()) {
            houses = allHouses;
        } else {
            List<House> unDemoHouses = new ArrayList<>();
            for (House house : allHouses) {
                if (!house.isDemo()) {
                    unDemoHouses.add(house);
                }
            }
            houses = unDemoHouses.toArray(new House[0]);
        }
        binding.homeSelector1.setSelectables(houses);
        binding.homeSelector1.setSelected(mHouseId);
        binding.homeSelector1.setOnSelectListener(new Selector.OnSelectListener() {
            @Override
            public void onSelected(Selectable selectable) {
                mHouseId = selectable.getId();
                // Simulated title click collapses the expanded panel, since this listener runs
                // while it is open.
                mTitle.performClick();
                mTitle.setText(selectable.getName(mLanguage));
                // Redraws right away in mode 0 with the current arrays; the previous house's
                // notifications remain until the new request replaces them.
                mAdapter.updateData(0);
                fetchData();
            }

            @Override
            public void onCancel() {
                mTitle.performClick();
            }
        });
    }

    /**
     * Live chat loads synchronously from preferences; the three requests run independently, and
     * whichever finishes first stops the refresh spinner.
     */
    private void fetchData() {
        fetchLiveChatData();
        ASApi.getApi(this).getNotifications()
                .doFinally(() -> binding.swiperefresh.setRefreshing(false))
                .subscribe(notifications -> {
                    mAdapter.setNotifications(notifications);
                    // Replaces the field with the ids of all fetched items; a null result gives
                    // null.
                    readNotifications = getIds(notifications);
                }, Throwable::printStackTrace);
        ASApi.getApi(this).getBroadcasts()
                .doFinally(() -> binding.swiperefresh.setRefreshing(false))
                .subscribe(broadcasts -> {
                    mAdapter.setBroadcasts(broadcasts);
                    readBroadcasts = getIds(broadcasts);
                }, Throwable::printStackTrace);
        ETApi.getApi(this).getGAddrNotifications(mHouseId)
                .doFinally(() -> binding.swiperefresh.setRefreshing(false))
                .subscribe(notifications -> {
                    mAdapter.setHouseNotifications(notifications);
                    readHouseNotifications = getIds(notifications);
                }, Throwable::printStackTrace);

    }

    private void fetchLiveChatData() {
        // Reads the stored live-chat messages; a null result leaves the adapter's current messages
        // untouched.
        mAdapter.setLiveChatMessages(mPrefs.getLiveChat());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveMessage(MsgNotice event) {
        // The sticky event is removed so it is not delivered again on a later subscription, then
        // the message is stored and the list reloaded.
        EventBus.getDefault().removeStickyEvent(MsgNotice.class);
        Prefs.get(this).putLiveChat(new LiveChatMessage(event));
        afterReceiveMessage();
    }

    @Override
    protected void afterReceiveMessage() {
        // Posted to the UI thread because the adapter notifies the RecyclerView.
        runOnUiThread(this::fetchLiveChatData);
    }

    /**
     * Maps each item to its id in the same order; null input yields null, an empty array yields an
     * empty array.
     */
    private Long[] getIds(Sortable[] sortables) {
        if (sortables == null) {
            return null;
        }
        Long[] result = new Long[sortables.length];
        for (int i = 0; i < sortables.length; i++) {
            result[i] = sortables[i].getId();
        }
        return result;
    }

    private void showBrand(long brandId) {
        // Ignores taps while a brand request is pending; preparing is reset on both success and
        // error.
        if (preparing) return;
        preparing = true;
        ASApi.getApi(this)
                .getBrand(brandId)
                .subscribe(brand -> {
                    preparing = false;
                    Intent intent = new Intent(this, AfterSaleActivity.class);
                    // The brand is passed as a JSON string under "extra_brand".
                    intent.putExtra("extra_brand", new Gson().toJson(brand));
                    startActivity(intent);
                }, e -> {
                    preparing = false;
                    e.printStackTrace();
                });
        // An analytics event tagged with the brand id is sent once per accepted tap, before the
        // request completes.
        HashMap<String, String> map = new HashMap<>();
        map.put("brand_id", String.valueOf(brandId));
        MobclickAgent.onEvent(this, "brands_broadcast", map);
    }

    /**
     * Same flow as showBrand, but opens the brand goods screen and also passes the brand name as
     * its title.
     */
    private void showBrandGoods(long brandId) {
        if (preparing) return;
        preparing = true;
        ASApi.getApi(this)
                .getBrand(brandId)
                .subscribe(brand -> {
                    preparing = false;
                    Intent intent = new Intent(this, BrandGoodsActivity.class);
                    intent.putExtra("extra_brand", new Gson().toJson(brand));
                    intent.putExtra("extra_title", brand.getName());
                    startActivity(intent);
                }, e -> {
                    preparing = false;
                    e.printStackTrace();
                });
        HashMap<String, String> map = new HashMap<>();
        map.put("brand_id", String.valueOf(brandId));
        MobclickAgent.onEvent(this, "digital_store_broadcast", map);
    }

    /**
     * Keeps one array per source and a combined, sorted data list that drives the rows.
     */
    private class NotificationAdapter extends RecyclerView.Adapter<VH> {
        /**
         * Display filter passed to updateData; the setters rebuild with whatever mode holds.
         */
        int mode;
        ArrayList<Sortable> data = new ArrayList<>();
        Notification[] notifications = new Notification[0];
        ETBroadcast[] broadcasts = new ETBroadcast[0];
        LiveChatMessage[] liveChatMessages = new LiveChatMessage[0];
        GAddrNotification[] houseNotifications = new GAddrNotification[0];
        /**
         * Per-source arrays of read ids, indexed 0 to 3 as in checkNew; null means nothing counts
         * as read.
         */
        Long[][] readData = null;
        /**
         * Caches brand names looked up from preferences by brand id, including empty strings for
         * unknown brands.
         */
        HashMap<Long, String> brandNames = new HashMap<>();

        private void sort() {
            // Items with a null updatedAt sort last; the rest are in descending compareTo order,
            // so the newest come first.
            Collections.sort(data, (o1, o2) -> {
                if (o1.getUpdatedAt() == null) return o2.getUpdatedAt() == null ? 0 : 1;
                if (o2.getUpdatedAt() == null) return -1;
                return o2.getUpdatedAt().compareTo(o1.getUpdatedAt());
            });
        }

        public void setNotifications(Notification[] notifications) {
            this.notifications = notifications;
            updateData(mode);
        }

        public void setHouseNotifications(GAddrNotification[] notifications) {
            this.houseNotifications = notifications;
            updateData(mode);
        }

        public void setBroadcasts(ETBroadcast[] broadcasts) {
            this.broadcasts = broadcasts;
            updateData(mode);
        }

        public void setLiveChatMessages(LiveChatMessage[] liveChatMessages) {
            // Null is ignored, keeping the previous messages rather than clearing them.
            if (liveChatMessages == null) return;
            this.liveChatMessages = liveChatMessages;
            updateData(mode);
        }

        public void setRead(Long[][] readData) {
            this.readData = readData;
        }

        /**
         * Linear scan of the read ids for one source; e.g. type 0 with read ids {5, 9} returns
         * true for id 9 and false for id 7.
         */
        private boolean isRead(int type, long id) {
            if (readData == null) return false;
            Long[] data = readData[type];
            if (data == null || data.length == 0) return false;
            for (long l : data) {
                if (id == l) return true;
            }
            return false;
        }

        /**
         * Marks every loaded notification with a matching id as read locally, after the server
         * accepted the read call, then redraws.
         */
        private void readNotification(long id) {
            for (int i = 0; i < notifications.length; i++) {
                if (notifications[i].getId() == id) {
                    notifications[i].read();
                }
            }
            notifyDataSetChanged();
        }

        public void clear() {
            notifications = null;
            broadcasts = null;
            data.clear();
            notifyDataSetChanged();
        }

        // 0 -> all, 1 -> house notifications only, 2 -> all except house notifications
        private void updateData(int mode) {
            // Always rebuilt from scratch and re-sorted, so repeated setter calls never duplicate
            // rows.
            data.clear();
            switch (mode) {
                case 0: {
                    data.addAll(Arrays.asList(broadcasts));
                    data.addAll(Arrays.asList(notifications));
                    data.addAll(Arrays.asList(houseNotifications));
                    data.addAll(Arrays.asList(liveChatMessages));
                }
                break;
                case 1: {
                    data.addAll(Arrays.asList(houseNotifications));
                }
                break;
                case 2: {
                    data.addAll(Arrays.asList(broadcasts));
                    data.addAll(Arrays.asList(notifications));
                    data.addAll(Arrays.asList(liveChatMessages));
                }
                break;
            }
            sort();
            notifyDataSetChanged();
        }

        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // Only house notifications (type 3) use their own row layout; the other three share
            // item_notification.
            if (viewType == 3) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_gaddr, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
            }
            return new VH(view);
        }

        @Override
        public int getItemViewType(int position) {
            Sortable sortable = data.get(position);
            int viewType = 0;
            // View types follow the same 0 to 3 numbering as checkNew's notification types.
            if (sortable instanceof ETBroadcast) {
                viewType = 0;
            } else if (sortable instanceof Notification) {
                viewType = 1;
            } else if (sortable instanceof LiveChatMessage) {
                viewType = 2;
            } else if (sortable instanceof GAddrNotification) {
                viewType = 3;
            }
            return viewType;
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            Sortable sortable = data.get(position);
            // The bound item is stored as the view's tag so the click handler acts on the row's
            // current item even after views are recycled.
            holder.item.setTag(sortable);
            if (sortable instanceof ETBroadcast) {
                ETBroadcast broadcast = ((ETBroadcast) sortable);
                holder.title.setText(broadcast.getText());
                // Broadcasts show only their text; the content line is hidden and must be made
                // visible again by the other branches.
                holder.content.setVisibility(View.GONE);
                checkNew(holder, 0, sortable);
            } else if (sortable instanceof Notification) {
                Notification notification = ((Notification) sortable);
                // For type 1 the brand name is prefixed to the title; a missing name is resolved
                // once per brand id from preferences and cached.
                if (notification.getTypeId() == 1) {
                    if (notification.getBrandName() == null) {
                        if (!brandNames.containsKey(notification.getBrandId())) {
                            Brands.BrandBrief brand = mPrefs.getBrand(notification.getBrandId());
                            if (brand != null) {
                                brandNames.put(notification.getBrandId(), brand.getName());
                            } else {
                                // Unknown brands cache an empty name, so the title becomes a
                                // leading space plus the title, and the lookup is not repeated.
                                brandNames.put(notification.getBrandId(), "");
                            }
                        }
                        notification.setBrandName(brandNames.get(notification.getBrandId()));
                    }
                    holder.title.setText(notification.getBrandName() + " " + notification.getTitle());
                } else {
                    holder.title.setText(notification.getTitle());
                }
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(notification.getContent());
                checkNew(holder, 1, sortable);
            } else if (sortable instanceof LiveChatMessage) {
                LiveChatMessage message = ((LiveChatMessage) sortable);
                holder.title.setText(getString(R.string.live_chat_message_title_format, message.getServiceName()));
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(message.getSummary());
                checkNew(holder, 2, sortable);
            } else if (sortable instanceof GAddrNotification) {
                GAddrNotification notification = ((GAddrNotification) sortable);
                holder.title.setText(notification.getTitle(mLanguage));
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(notification.getMessage(mLanguage));
                checkNew(holder, 3, sortable);
            }
            // A missing creation time shows as an empty string.
            holder.time.setText(sortable.getCreatedAt() != null ? sortable.getCreatedAt() : "");
            holder.item.setOnClickListener(v -> {
                Sortable data = ((Sortable) v.getTag());
                if (data instanceof ETBroadcast) {
                    ETBroadcast broadcast = ((ETBroadcast) data);
                    // Broadcasts with no type do nothing and are not marked read.
                    if (broadcast.getType() == null) return;
                    // Only "store" and "about" open a screen; other types are just marked read
                    // below.
                    switch (broadcast.getType()) {
                        case "store":
                            showBrandGoods(broadcast.getBrandId());
                            break;
                        case "about":
                            showBrand(broadcast.getBrandId());
                            break;
                    }
                    // The Prefs call returns the updated read-id array, which replaces slot 0 so
                    // checkNew sees the tap.
                    readData[0] = mPrefs.addReadBroadcasts(data.getId());
                    notifyDataSetChanged();
                } else if (data instanceof Notification) {
                    Notification notification = ((Notification) data);
                    if (notification.getTypeId() == 1) {
                        // A nonzero service id means the notification opens the brand's service
                        // messages; otherwise its full text is shown in a dialog.
                        if (notification.getServiceId() != 0) {
                            ASApi.getApi(NotificationsActivity.this).getBrandServices(notification.getBrandId())
                                    .subscribe(services -> {
                                        Intent intent = new Intent(NotificationsActivity.this, MessageActivity.class);
                                        intent.putExtra("extra_messages", new Gson().toJson(services));
                                        intent.putExtra("extra_brand_id", notification.getBrandId());
                                        intent.putExtra("extra_brand_name", notification.getBrandName());
                                        startActivity(intent);
                                    }, Throwable::printStackTrace);
                        } else {
                            NotificationDialogFragment.newInstance(notification).show(getSupportFragmentManager(), "notification");
                        }
                    } else {
                        // Other notification types open order details only when a sub-order id is
                        // set; with 0 the tap only handles the read state.
                        if (notification.getSubOrderId() != 0) {
                            ASApi.getApi(NotificationsActivity.this).getOrder(notification.getSubOrderId())
                                    .subscribe(order -> {
                                        Intent intent = new Intent(NotificationsActivity.this, OrderDetailsActivity.class);
                                        intent.putExtra("extra_order", new Gson().toJson(order));
                                        startActivity(intent);
                                    }, Throwable::printStackTrace);
                        }
                    }
                    // Read state for these comes from the server flag, so the local flag is
                    // changed only after the server call succeeds.
                    if (notification.isNew()) {
                        ASApi.getApi(NotificationsActivity.this).readNotification(notification.getId())
                                .subscribe(result -> readNotification(notification.getId()), Throwable::printStackTrace);
                    }
                    notifyDataSetChanged();
                } else if (data instanceof LiveChatMessage) {
                    LiveChatMessage message = ((LiveChatMessage) data);
                    // Opens the live chat for the stored user, then records this message's id as
                    // read under its service id.
                    UDeskUtil.entryChat(NotificationsActivity.this, mPrefs.getJLUser());
                    readData[2] = mPrefs.addReadLiveChatMessage(message.getServiceId(), data.getId());
                    notifyDataSetChanged();
                } else if (data instanceof GAddrNotification) {
                    // House notifications open nothing; the tap only marks them read.
                    readData[3] = mPrefs.addReadHouseNotifications(data.getId());
                    notifyDataSetChanged();
                }

            });
        }

        private void checkNew(VH holder, int notificationType, Sortable sortable) {
            // notificationType 0: broadcasts, 1: notifications, 2: liveChatMessages, 3: house notifications
            boolean isNew = notificationType == 1 ? ((Notification) sortable).isNew() : !isRead(notificationType, sortable.getId());
            if (!isNew) {
                // Read rows are faded to half opacity and show the arrow, except house
                // notification rows, which never show it.
                holder.container.setAlpha(0.5f);
                holder.arrow.setVisibility(notificationType == 3 ? View.GONE : View.VISIBLE);
                holder.isNew.setVisibility(View.GONE);
            } else {
                holder.container.setAlpha(1f);
                // New rows drop the arrow and show the new badge instead.
                holder.arrow.setVisibility(View.GONE);
                holder.isNew.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }


    /**
     * Caches the row's child views once per inflated layout; both row layouts must contain the
     * same ids.
     */
    private class VH extends RecyclerView.ViewHolder {
        View item;
        TextView title;
        TextView content;
        TextView time;
        ImageView isNew;
        View container;
        ImageView arrow;

        public VH(View itemView) {
            super(itemView);
            item = itemView;
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            isNew = itemView.findViewById(R.id.isnew);
            container = itemView.findViewById(R.id.container);
            arrow = itemView.findViewById(R.id.arrow);
        }
    }
}
