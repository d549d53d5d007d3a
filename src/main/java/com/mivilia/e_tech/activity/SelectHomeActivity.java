/*
 * Fetches the user's houses, stores them in the preferences and shows one selectable HomeCard per
 * house, skipping demo houses unless the app is in demo mode. curHouseId, read from the
 * preferences at start, decides which card is drawn as selected and is the state shared between
 * building the list and handling clicks. A click selects one card and clears the others; only when
 * it names a different house does the new id go to both APIs, the configuration get recreated and
 * events go out to other screens.
 */
package com.mivilia.e_tech.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.databinding.ActivitySelectHomeBinding;
import com.mivilia.e_tech.event.ConfigurationUpdateMsg;
import com.mivilia.e_tech.event.HouseEvent4AS;
import com.mivilia.e_tech.event.HouseEvent4Main;
import com.mivilia.e_tech.event.HouseEvent4Settings;
import com.mivilia.e_tech.widget.HomeCard;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectHomeActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySelectHomeBinding binding;
    private ArrayList<HomeCard> homeCards;
    /**
     * Id of the house in use; a click on the card already holding this id changes only the
     * highlight and sends nothing.
     */
    private long curHouseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.select_home);
        curHouseId = mPrefs.getCurHouseId();
        // Cards are built only after the houses arrive; on error the trace is printed and the
        // container stays empty.
        ETApi.getApi(this)
                .getUserHouses()
                .subscribe(houses -> {
                    mPrefs.setHouses(houses);
                    createView(houses);
                }, Throwable::printStackTrace);
    }

    @Override
    protected void initViewBinding() {
        binding = ActivitySelectHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void createView(House[] houses) {
        homeCards = new ArrayList<>();
        // One params object with a 30 px top margin is shared by every card.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 30, 0, 0);
        for (int i = 0; i < houses.length; i++) {
            if (!mPrefs.isDemoMode()           //如果不是展示模式
                    && houses[i].isDemo()) {   //但房屋是展示数据
                continue;
            }

            HomeCard homeCard = new HomeCard(this);
            homeCard.setHome(houses[i]);
            homeCard.setSelect(houses[i].getId() == curHouseId);
            homeCard.setLayoutParams(lp);
            homeCard.setOnClickListener(this);

            homeCards.add(homeCard);
            binding.container.addView(homeCard);
        }
    }

    @Override
    public void onClick(View view) {
        // The cast holds because this listener is set only on the HomeCards made in createView.
        // Cards are matched by house id, so every card sharing the clicked id ends up selected.
        HomeCard v = (HomeCard) view;
        long houseId = v.getHouse().getId();
        for (HomeCard homeCard : homeCards) {
            long curId = homeCard.getHouse().getId();
            if (curId == houseId) {
                homeCard.setSelect(true);
                if (houseId != curHouseId) {
                    curHouseId = houseId;

                    ETApi.getApi(getBaseContext()).updateCurHouseId(curHouseId);
                    ASApi.getApi(getBaseContext()).updateCurHouseId(curHouseId);
                    Configuration.newInstance(this);
                    // The settings, main and configuration events are sticky so a screen that
                    // subscribes later still receives them; the after-sales event is plain and
                    // reaches only current subscribers.
                    EventBus.getDefault().postSticky(new HouseEvent4Settings(homeCard.getHouse()));
                    EventBus.getDefault().postSticky(new HouseEvent4Main(homeCard.getHouse()));
                    EventBus.getDefault().post(new HouseEvent4AS(curHouseId));
                    EventBus.getDefault().postSticky(new ConfigurationUpdateMsg(curHouseId, true));
                    checkConfig(false);
                }
            } else {
                homeCard.setSelect(false);
            }
        }
    }
}
