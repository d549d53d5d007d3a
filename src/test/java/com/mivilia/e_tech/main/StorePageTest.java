package com.mivilia.e_tech.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The store page as MainActivity shows it, signed in as the seed's owner, against the cloud and gateway stand-ins on
 * loopback (the gateway hands over the house's configuration, without which the main screen shows no pages).
 */
@RunWith(RobolectricTestRunner.class)
public class StorePageTest {

    @Rule
    public final StandIns standIns = new StandIns();

    /** The store's five tabs lie side by side, each with a width, under a pager that has a height. */
    @Test
    public void storeTabsAndPagerHaveASize() throws Exception {
        standIns.signInOwner();
        MainActivity main = standIns.start(MainActivity.class,
                new Intent(standIns.app, MainActivity.class).putExtra(MainActivity.EXTRA_SHOW_JUSTLUXE, true));

        ViewGroup tabs = StandIns.waitFor(() -> main.findViewById(R.id.jl_tabs));
        View pager = main.findViewById(R.id.jl_pager);
        StandIns.waitFor(() -> pager.isShown());
        assertEquals(5, tabs.getChildCount());
        for (int i = 0; i < tabs.getChildCount(); i++) assertTrue("tab " + i, tabs.getChildAt(i).getWidth() > 0);
        assertTrue(pager.getHeight() > 0);
    }
}
