package com.mivilia.e_tech.scenes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.SceneSettingsActivity;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.service.SignedInHouse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scene list of the whole home: drag to reorder (kept in Prefs), restore the presets. */
@RunWith(RobolectricTestRunner.class)
public class SceneSettingsTest {
    @Rule
    public final SignedInHouse house = new SignedInHouse();

    @Before
    public void signIn() {
        house.owner();
        house.prefs.setHouses(ETApi.getApi(RuntimeEnvironment.getApplication()).getUserHouses().blockingFirst());
    }

    /** The adapter behind the grid's drag-and-drop wrapper. */
    static DraggableItemAdapter<?> scenesAdapter(SceneSettingsActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        return WrapperAdapterUtils.findWrappedAdapter(grid.getAdapter(), DraggableItemAdapter.class);
    }

    /** The scene ids the grid shows, in order (its last cell is "new scene"). */
    static long[] shownSceneIds(SceneSettingsActivity activity) {
        RecyclerView.Adapter<?> adapter = (RecyclerView.Adapter<?>) scenesAdapter(activity);
        long[] ids = new long[adapter.getItemCount() - 1];
        for (int i = 0; i < ids.length; i++) ids[i] = adapter.getItemId(i);
        return ids;
    }

    @Test
    public void draggedOrderIsKeptUntilThePresetsAreRestored() {
        SceneSettingsActivity first = house.start(SceneSettingsActivity.class);
        assertArrayEquals(new long[]{301, 302}, shownSceneIds(first));

        // the drop of a long-press drag of "Welcome" onto "Leave"
        scenesAdapter(first).onMoveItem(0, 1);
        assertArrayEquals(new long[]{302, 301}, house.prefs.getScenesOrder(2, 0));

        SceneSettingsActivity again = house.start(SceneSettingsActivity.class);
        assertArrayEquals(new long[]{302, 301}, shownSceneIds(again));

        again.findViewById(R.id.btn_restore_preset_scenes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("confirm_dialog");
        confirm.requireView().findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // restored on the stand-in, its new configuration downloaded and the saved order dropped
        assertNull(house.prefs.getScenesOrder(2, 0));
        assertArrayEquals(new long[]{301, 302}, shownSceneIds(again));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("confirm_dialog"));
    }
}
