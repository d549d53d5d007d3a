/*
 * Lets the user pick one scene icon from a three-column grid and returns that icon's id. Every
 * Enums.Scene except SETTINGS gets a cell whose checkbox shows a state-list drawable built from
 * mipmap resources named after the scene. Checking a cell stores that scene's icon id in mIconId
 * and rebinds the grid, so only the matching cell stays checked. The "done" menu item returns
 * mIconId under EXTRA_SCENE_ICON with RESULT_OK.
 */
package com.mivilia.e_tech.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.databinding.ActivitySceneIconsBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SceneIconsActivity extends BaseActivity {

    public static final String EXTRA_SCENE_ICON = "extra_scene_icon";

    private int mIconId;

    private ActivitySceneIconsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableNavBack();
        setTitle(R.string.scene_settings);

        // Defaults to 0 when the caller passes no icon.
        mIconId = getIntent().getIntExtra(EXTRA_SCENE_ICON, 0);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(new SceneIconAdapter());
    }

    @Override
    protected void initViewBinding() {
        binding = ActivitySceneIconsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Looks up the "<scene>_s" and "<scene>_p" mipmaps by name; for a scene whose toString is "x",
     * x_p is used when checked and x_s otherwise. The checked state is added first because a
     * StateListDrawable uses the first matching entry and the wildcard matches every state. A
     * missing resource (id 0) simply leaves out its state.
     */
    private Drawable getDrawable(Context context, Enum value) {
        int sdId = getResources().getIdentifier(value.toString() + "_s", "mipmap", context.getPackageName());
        int pdId = getResources().getIdentifier(value.toString() + "_p", "mipmap", context.getPackageName());

        StateListDrawable drawable = new StateListDrawable();
        if (pdId != 0) {
            Drawable pdr = ContextCompat.getDrawable(context, pdId);
            drawable.addState(new int[]{android.R.attr.state_checked}, pdr);
        }
        if (sdId != 0) {
            Drawable sdr = ContextCompat.getDrawable(context, sdId);
            drawable.addState(StateSet.WILD_CARD, sdr);
        }

        return drawable.mutate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.scene_icons, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Back navigation returns no result; only this item sends the chosen id.
            case R.id.done: {
                Intent data = new Intent();
                data.putExtra(EXTRA_SCENE_ICON, mIconId);
                setResult(RESULT_OK, data);
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private class SceneIconAdapter extends RecyclerView.Adapter<VH> {

        private Enums.Scene[] scenes = new Enums.Scene[0];

        public SceneIconAdapter() {
            // Copies the values into a list so that SETTINGS can be dropped, since it is not
            // offered as an icon.
            scenes =  Enums.Scene.values();
            List<Enums.Scene> scenesList = new ArrayList<>(Arrays.asList(scenes));
            scenesList.remove(Enums.Scene.SETTINGS);
            scenes = scenesList.toArray(new Enums.Scene[scenesList.size()]);
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout layout = new FrameLayout(SceneIconsActivity.this);
            // Converts 60dp to pixels, giving 120 px at density 2; a quarter of that (30 px)
            // becomes the top and bottom margin.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

            CheckBox checkBox = new CheckBox(SceneIconsActivity.this);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width);
            lp.gravity = Gravity.CENTER;
            lp.topMargin = width / 4;
            lp.bottomMargin = width / 4;
            layout.addView(checkBox, lp);

            return new VH(layout);
        }

        /**
         * A single listener shared by all cells. It ignores unchecks; on a check it records the
         * tagged scene's icon and rebinds every row so the others uncheck.
         */
        private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Enums.Scene scene = (Enums.Scene) buttonView.getTag();
                    mIconId = scene.getIconId();
                    notifyDataSetChanged();
                }
            }
        };

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            Enums.Scene scene = scenes[position];

            holder.checkBox.setBackgroundDrawable(getDrawable(SceneIconsActivity.this, scene));
            // Hides the checkbox mark, so the selection is shown only by the state-list
            // background.
            holder.checkBox.setButtonDrawable(R.drawable.empty);
            // The listener is removed before setChecked, so binding a recycled row does not fire
            // it and call notifyDataSetChanged during layout.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(scene.getIconId() == mIconId);
            holder.checkBox.setTag(scene);
            holder.checkBox.setOnCheckedChangeListener(listener);
        }

        @Override
        public int getItemCount() {
            return scenes.length;
        }
    }

    private class VH extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        public VH(@NonNull View itemView) {
            super(itemView);
            // Child 0 is the checkbox, the only view that onCreateViewHolder adds.
            checkBox = (CheckBox) ((FrameLayout) itemView).getChildAt(0);
        }
    }
}
