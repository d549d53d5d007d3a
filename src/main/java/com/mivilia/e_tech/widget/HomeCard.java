/*
 * Shows one House as a card: a fixed tip text, a role string picked by the house's role, the
 * display name for the app's current language, and an image fetched through ETApi. setSelect and
 * setSettingsMode only toggle the visibility and opacity of the overlay views from the inflated
 * binding. setHome must run before getHouse returns anything.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.databinding.WidgetHomeCardBinding;

public class HomeCard extends FrameLayout {
    private WidgetHomeCardBinding binding;
    private House house;

    public HomeCard(@NonNull Context context) {
        this(context, null);
    }

    public HomeCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = WidgetHomeCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setHome(House house) {
        this.house = house;
        String lang = Application.getLanguage();

        binding.tips.setText(R.string.current_home);

        // The role is appended to "role_" to find a string resource by name; a role with no
        // matching resource gives id 0.
        int roleRes = getResources().getIdentifier("role_" + house.getRole(), "string", getContext().getPackageName());
        binding.role.setText(roleRes);
        binding.address.setText(house.getDisplayName(lang));
        // With no image path nothing is fetched, so an image set by an earlier setHome call stays
        // shown.
        if (house.getSelectionImagePath() != null) {
            ETApi.getApi(getContext()).downloadImage(house.getSelectionImagePath())
                    .subscribe(bitmap -> binding.img.setImageBitmap(bitmap), Throwable::printStackTrace);
        }
    }

    public void setSelect(boolean select) {
        // A selected card hides the mask and shows the tip; an unselected one does the reverse.
        if (select) {
            binding.mask.setVisibility(INVISIBLE);
            binding.tips.setVisibility(VISIBLE);
        } else {
            binding.mask.setVisibility(VISIBLE);
            binding.tips.setVisibility(INVISIBLE);
        }
    }

    public void setSettingsMode() {
        // Settings mode shows the mask at 40% opacity and the arrow, and leaves the tip's
        // visibility as setSelect last set it.
        binding.mask.setVisibility(VISIBLE);
        binding.mask.setAlpha(0.4f);
        binding.arrow.setVisibility(VISIBLE);
    }

    public House getHouse() {
        return house;
    }
}
