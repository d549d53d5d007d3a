/*
 * Hosts the JustLuxe section as a five-page ViewPager2 that only changes page through a custom row
 * of tab views, keeping tab selection, pager position, toolbar title and menu icons in step.
 * setUpUI builds the adapter and tabs once per view. Login results and EventBus events switch
 * pages by calling performClick on a tab, so they pass through the same login check as a user's
 * tap. Each onResume re-posts the menu icon state and, for a logged-in user, refreshes the user
 * record, which toggles the birthday hint, and the cart badge count from the API. The fragment
 * registers with EventBus when its view is created and unregisters in onDestroy.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.activity.LoginActivity;
import com.mivilia.e_tech.activity.UpdateAccountActivity;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.CartGood;
import com.mivilia.e_tech.aftersales.domain.CartItem;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.databinding.FragmentHomeJustluxeBinding;
import com.mivilia.e_tech.event.BirthdayEventMsg;
import com.mivilia.e_tech.event.CartBadgeUpdate;
import com.mivilia.e_tech.event.CategoriesBrandsEvent;
import com.mivilia.e_tech.event.EmptyCart;
import com.mivilia.e_tech.event.GoCart;
import com.mivilia.e_tech.event.MenuIconsChange;
import com.mivilia.e_tech.event.RecreateToolbarFix;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeJustLuxeFragment extends Fragment {

    /**
     * Set in onCreateView and read by every handler below, including the EventBus subscribers,
     * which assume the view exists.
     */
    private FragmentHomeJustluxeBinding binding;
    private PagerAdapter adapter;
    /**
     * Bundle key for the pager index saved in onSaveInstanceState and read back into lastPage.
     */
    public static final String EXTRA_LAST_PAGE = "extra_last_page";
    /**
     * Index of the tab marked selected when the tabs are built; it is only restored from saved
     * state, so on a fresh start it is 0 and the first tab starts selected.
     */
    private int lastPage;
    /**
     * Captured by newTab for the cart tab only, so it stays null until setUpUI has built the tabs.
     */
    private TextView tvBagBadge;
    private boolean userVisible;

    public HomeJustLuxeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hint opens the birthday editor; the X hides it and counts one more dismissal.
        binding = FragmentHomeJustluxeBinding.inflate(inflater);

        binding.birthdayHint.setOnClickListener(v -> showBirthdaySetting());
        binding.birthdayX.setOnClickListener(v -> hideBirthdayHint());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be restored before setUpUI, which marks the tab at lastPage as selected.
        if (savedInstanceState != null) {
            lastPage = savedInstanceState.getInt(EXTRA_LAST_PAGE);
        }
        setUpUI();

        // onViewCreated can run again for a new view while the fragment, and its registration,
        // lives on until onDestroy; EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(EXTRA_LAST_PAGE, binding.jlPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onResume() {
        Log.d("JUSTLUXE", "onResume: ");
        super.onResume();

        checkShowWelcome();
        // Flags are computed from the current page: the first is true only on page 0, the second
        // false only on the cart page 2, the third true only on page 4; on page 2 this posts
        // (false, false, false).
        EventBus.getDefault().post(new MenuIconsChange(binding.jlPager.getCurrentItem() == 0,
                binding.jlPager.getCurrentItem() != 2, binding.jlPager.getCurrentItem() == 4));

        // When offline, checkState runs once after 200 ms on the Timer's own thread, and the timer
        // cancels itself after that single run.
        if (Application.isNetworkConnected()) {
            checkState();
        } else {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    checkState();
                }
            }, 200);
        }

    }

    private void checkState() {
        // Logged-out users get neither the user refresh nor the badge count, so the hint and badge
        // keep their current state.
        if (Prefs.get(getContext()).isLoggedIn()) {
            //update user
            ASApi.getApi(getContext())
                    .getUser()
                    .subscribe(user -> {
                        if (user != null) {
                            Prefs prefs = Prefs.get(getContext());
                            prefs.setJLUser(user);

                            // The hint shows only when the VIP record has no birthday and it has
                            // been dismissed fewer than 3 times; with 2 dismissals it shows, with
                            // 3 it stays gone.
                            binding.birthdayHint.setVisibility(TextUtils.isEmpty(user.getUserVip().getBirthday())
                                    && prefs.getBirthdayHintIgnoreCount() < 3 ? View.VISIBLE : View.GONE);

                        }
                    }, Throwable::printStackTrace);

            //get cart good number
            checkCartGoodCount();
        }
    }

    private void setUpUI() {
        // Swiping is disabled, so the page changes only through setCurrentItem from the tab
        // listeners.
        binding.jlPager.setUserInputEnabled(false);
        binding.jlPager.setPageTransformer(null);

        // The tabs and adapter are built on the first view, and again whenever a recreated view's
        // pager has no adapter; otherwise the existing setup is left as is.
        if (adapter == null || binding.jlPager.getAdapter() == null) {
            adapter = new PagerAdapter(getChildFragmentManager(), getLifecycle());

            // With five pages, a limit of 5 lets every page be created and kept, so
            // adapter.getFragment can find page 0 later.
            binding.jlPager.setOffscreenPageLimit(5);
            binding.jlPager.setAdapter(adapter);

            // Zero width with weight 1 gives each of the five tabs an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;


            // Each name is looked up as both a string and a drawable resource in newTab, and its
            // index must match the page order in createFragment.
            String[] names = new String[]{"jl_discover", "jl_categories", "jl_bag", "jl_events", "jl_me"};

            binding.jlTabs.removeAllViews();
            for (int i = 0; i < names.length; i++) {
                View tab = newTab(names[i], i == 2);
                // The tag carries the position that the click listener reads back.
                tab.setTag(i);
                if (i == lastPage) {
                    tab.setSelected(true);
                }

                tab.setOnClickListener(v -> {
                    int position = (int) v.getTag();

                    //intercept: cart and loyalty tabs require login
                    if (position == 2 || position == 4) {
                        if (!Prefs.get(getContext()).isLoggedIn()) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.putExtra(LoginActivity.EXTRA_FROM_JL, true);
                            startActivityForResult(intent, position);
                            return;

                        } else if (position == 2) {
                            MobclickAgent.onEvent(getContext(), "cart_from_home");
                        }
                    }

                    // Selects the tapped tab, clears every other selected tab, then jumps without
                    // animation.
                    tab.setSelected(true);
                    for (int j = 0; j < binding.jlTabs.getChildCount(); j++) {
                        if (j != position && binding.jlTabs.getChildAt(j).isSelected()) {
                            binding.jlTabs.getChildAt(j).setSelected(false);
                        }
                    }
                    binding.jlPager.setCurrentItem(position, false);
                });

                binding.jlTabs.addView(tab, params);
            }

            binding.jlPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Pages 2 and 3 get their own titles; all other pages use the JustLuxe title.
                    if (position == 2) {
                        ((BaseActivity) getActivity()).setTitle(R.string.shopping_cart);

                    } else if (position == 3) {
                        ((BaseActivity) getActivity()).setTitle(R.string.jl_events);

                    } else {
                        ((BaseActivity) getActivity()).setTitleJustLuxe();
                    }

                    // The nav switch is shown only on page 0, and only when the fragment found
                    // there is a JLHomeFragment.
                    if (position == 0) {
                        Fragment fragment = adapter.getFragment(position);
                        if (fragment instanceof JLHomeFragment) {
                            ((JLHomeFragment) fragment).adjustColor();
                            ((BaseActivity) getActivity()).showNavSwitch(true);
                        } else {
                            ((BaseActivity) getActivity()).resetTitle();
                            ((BaseActivity) getActivity()).showNavSwitch(false);
                        }
                    } else {
                        ((BaseActivity) getActivity()).resetTitle();
                        ((BaseActivity) getActivity()).showNavSwitch(false);
                    }

                    // Same flag scheme as in onResume, but based on the newly selected position.
                    EventBus.getDefault().post(new MenuIconsChange(position == 0,
                            position != 2, position == 4));

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is the tab position set by the login intercept; the repeated click now
        // passes the login check because the user is logged in.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                binding.jlTabs.getChildAt(2).performClick();

            } else if (requestCode == 4) {
                binding.jlTabs.getChildAt(4).performClick();
            }

        }
    }

    private View newTab(String text, boolean cart) {
        // getIdentifier returns 0 when no resource of that name and type exists.
        int resName = getResources().getIdentifier(text, "string", getContext().getPackageName());
        int resIcon = getResources().getIdentifier(text, "drawable", getContext().getPackageName());

        // Only the cart tab uses the layout that contains the badge view.
        View v = LayoutInflater.from(getContext()).inflate(cart ? R.layout.widget_jl_bag_tab_item : R.layout.widget_jl_tab_item, null);
        TextView name = v.findViewById(R.id.name);
        // Filling and stroking with a 0.5 stroke draws the label slightly bolder.
        name.getPaint().setStrokeWidth(0.5f);
        name.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        name.setText(resName);
        ImageView icon = v.findViewById(R.id.icon);
        icon.setImageResource(resIcon);

        if (cart) {
            tvBagBadge = v.findViewById(R.id.badge);
        }

        return v;
    }

    /**
     * Maps positions 0 to 4 to the five child pages, with a fixed count of 5.
     */
    private class PagerAdapter extends FragmentStateAdapter {

        public PagerAdapter(@NonNull FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }


        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Only positions 0 to 4 are requested, because getItemCount returns 5.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new JLHomeFragment();
                    break;
                case 1:
                    fragment = new JLCategoryFragment();
                    break;
                case 2:
                    fragment = JLCartFragment.newInstance(true);
                    break;
                case 3:
                    fragment = new JLEventsFragment();
                    break;
                case 4:
                    fragment = new JLLoyaltyFragment();
                    break;
            }
            return fragment;
        }

        /**
         * Finds the page by the tag "f" plus its position, which matches the tag
         * FragmentStateAdapter gives child fragments when item ids equal positions; it returns
         * null for a page not yet created.
         */
        public Fragment getFragment(int position) {
            return getChildFragmentManager().findFragmentByTag("f" + position);
        }

        @Override
        public int getItemCount() {
            return 5;
        }
    }

    /**
     * The welcome dialog is added whenever the stored JustLuxe run count is 0;
     * commitAllowingStateLoss lets the add go through even after state has been saved.
     */
    private void checkShowWelcome() {
        int run = Prefs.get(getContext()).getJustLuxeTimes();
        if (run == 0) {
            WelcomeDialogFragment welcomeDialogFragment = WelcomeDialogFragment.newInstance();
            getFragmentManager().beginTransaction().add(welcomeDialogFragment, "welcome").commitAllowingStateLoss();
        }
    }

    private void showBirthdaySetting() {
        Intent intent = new Intent(getContext(), UpdateAccountActivity.class);
        intent.putExtra(UpdateAccountActivity.EXTRA_TYPE, UpdateAccountActivity.TYPE_BIRTHDAY);
        startActivity(intent);
    }

    /**
     * Raises the dismissal count that checkState compares with 3.
     */
    private void hideBirthdayHint() {
        Prefs.get(getContext()).addBirthdayHintIgnoreCount();
        binding.birthdayHint.setVisibility(View.GONE);
    }

    /**
     * Sticky, so a birthday change posted before registration is still delivered; removing it
     * keeps it from being redelivered on the next registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBirthdayChange(BirthdayEventMsg event) {
        EventBus.getDefault().removeStickyEvent(event);
        binding.birthdayHint.setVisibility(View.GONE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartBadgeUpdate(CartBadgeUpdate update) {
        // CHECK recounts from the server, ADD raises the shown number, REMOVE lowers it.
        Log.d("CART", "onCartBadgeUpdate: " + update.getType() + " " + update.getNum());

        if (update.getType() == CartBadgeUpdate.Type.CHECK) {
            checkCartGoodCount();
        } else if (update.getType() == CartBadgeUpdate.Type.ADD) {

            // A hidden badge's old text is ignored: hidden plus ADD 2 shows 2, while a visible 3
            // plus ADD 2 shows 5.
            if (tvBagBadge.getVisibility() == View.GONE) {
                tvBagBadge.setVisibility(View.VISIBLE);
                tvBagBadge.setText(String.valueOf(update.getNum()));
            } else {
                int number = Integer.parseInt(tvBagBadge.getText().toString());
                tvBagBadge.setText(String.valueOf(number + update.getNum()));
            }

        } else if (update.getType() == CartBadgeUpdate.Type.REMOVE) {
            // The badge hides once the result would be zero or less: 5 minus 2 shows 3, while 2
            // minus 2 hides it and leaves the old text.
            int number = Integer.parseInt(tvBagBadge.getText().toString());
            if (number > update.getNum()) {
                tvBagBadge.setText(String.valueOf(number - update.getNum()));
            } else {
                tvBagBadge.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToShop(EmptyCart cart) {
        // An emptied cart sends the user to the first tab.
        binding.jlTabs.getChildAt(0).performClick();
    }

    /**
     * No thread mode is given, so EventBus uses the default POSTING mode and delivers on the
     * poster's thread.
     */
    @Subscribe(sticky = true)
    public void goToCart(GoCart cart) {
        binding.jlTabs.getChildAt(2).performClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCategoriesBrands(CategoriesBrandsEvent event) {
        // Switches to the categories tab.
        binding.jlTabs.getChildAt(1).performClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecreateToolbarFix(RecreateToolbarFix fix) {
        ((BaseActivity) getActivity()).resetTitle();
        // Unlike onPageSelected, the nav switch depends only on being on page 0, with no check of
        // the page's fragment type.
        if (binding.jlPager != null && binding.jlPager.getCurrentItem() == 0) {
            ((BaseActivity) getActivity()).showNavSwitch(true);
        } else {
            ((BaseActivity) getActivity()).showNavSwitch(false);
        }
    }

    /**
     * Sums every good's count over all cart items, e.g. two items holding goods with counts 1 and
     * 2, and 3, show 6; an empty array leaves the badge unchanged.
     */
    private void checkCartGoodCount() {
        if (!Prefs.get(getContext()).isLoggedIn()) return;

        ASApi.getApi(getContext())
                .getCartItems()
                .subscribe(cartItems -> {

                    if (cartItems.length > 0) {

                        int num = 0;
                        for (CartItem item : cartItems) {
                            CartGood[] goods = item.getGoods();
                            for (CartGood good : goods) {
                                num += good.getCount();
                            }
                        }

                        tvBagBadge.setVisibility(View.VISIBLE);
                        tvBagBadge.setText(String.valueOf(num));
                    }

                }, Throwable::printStackTrace);
    }
}
