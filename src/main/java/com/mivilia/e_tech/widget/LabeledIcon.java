/*
 * Shows an icon button with a label beneath it. The icon is a pressed/normal state list built from
 * mipmaps named after an enum type, and the look depends on Style. Each constructor sets style
 * before calling initView, because initView chooses the layout, label color and margin from it;
 * after that the background and label are set. Taps on the icon reach the Listener as the Iconable
 * given at construction or, without one, as a small Iconable wrapping the type and the current
 * label text. AUTOMATION style needs iconable to be a Device, since getDrawable casts it to find
 * the device category.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.Iconable;

public class LabeledIcon extends LinearLayout {
    public enum Style {
        NORMAL("normal"),
        SCENE("scene"),
        POPUP("popup"),
        CONTROLLER("controller"),
        AUTOMATION("automation");

        /**
         * Lowercase name returned by toString; the XML constructor instead parses the uppercase
         * constant names through Style.valueOf.
         */
        private final String style;

        Style(String style) {
            this.style = style;
        }

        @Override
        public String toString() {
            return style;
        }
    }

    private Button icon;
    private TextView label;

    private Enum type;
    private Style style;
    private Listener listener;
    private Iconable iconable;

    public LabeledIcon(Context context, Iconable iconable, Style style) {
        super(context);
        this.iconable = iconable;
        // Only the two Iconable constructors set iconable; the Enum constructor and the XML ones
        // leave it null.
        this.type = iconable.getType();
        this.style = style;
        initView(context);
        icon.setBackground(getDrawable(context, type, style));
        // The label text is a string resource named exactly as type.toString().
        label.setText(getString(context, type));
    }

    public LabeledIcon(Context context, Iconable iconable, String labelText, Style style) {
        super(context);
        this.iconable = iconable;
        this.type = iconable.getType();
        this.style = style;
        initView(context);
        icon.setBackground(getDrawable(context, type, style));
        label.setText(labelText);
    }

    public LabeledIcon(Context context, Enum type, String labelText, Style style) {
        super(context);
        this.type = type;
        this.style = style;
        initView(context);
        icon.setBackground(getDrawable(context, type, style));
        label.setText(labelText);
    }

    public LabeledIcon(Context context) {
        this(context, null);
    }

    public LabeledIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabeledIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabeledIcon);
        if (a != null) {
            // attribute index 1: icon type name
            String typeStr = a.getString(R.styleable.LabeledIcon_type);
            // The prefix picks the enum to parse; valueOf throws IllegalArgumentException for a
            // name that is not a constant of that enum, and a value with another prefix leaves
            // type null.
            if (typeStr != null) {
                if (typeStr.startsWith("c_")) {
                    type = Enums.Control.valueOf(typeStr);
                } else if (typeStr.startsWith("r_")) {
                    type = Enums.Room.valueOf(typeStr);
                } else if (typeStr.startsWith("s_")) {
                    type = Enums.Scene.valueOf(typeStr);
                }
            }

            // attribute index 0: style name
            String styleStr = a.getString(R.styleable.LabeledIcon_style);
            if (styleStr != null) {
                // Expects the constant name such as "POPUP", not the lowercase toString value such
                // as "popup".
                style = Style.valueOf(styleStr);
            }
            a.recycle();
        }
        initView(context);
        // With no type attribute the icon background and label keep what the layout defines.
        if (type != null) {
            icon.setBackground(getDrawable(context, type, style));
            label.setText(getString(context, type));
        }
    }

    private void onClick(View v) {
        if (listener != null) {
            if (iconable != null) {
                listener.onTap(iconable);
            } else {
                // Without an Iconable, a new one is built on each tap; getName ignores lang and
                // returns whatever the label shows at that moment.
                listener.onTap(new Iconable() {
                    @Override
                    public Enum getType() {
                        return type;
                    }

                    @Override
                    public String getName(String lang) {
                        return label.getText().toString();
                    }
                });
            }
        }
    }

    private void initView(Context context) {
        // SCENE and CONTROLLER have their own layouts; any other style, null included, uses the
        // default one.
        int layoutId = (style == Style.SCENE ? R.layout.widget_labeled_icon_s : (style == Style.CONTROLLER ?
                R.layout.widget_labeled_icon_c : R.layout.widget_labeled_icon));
        LayoutInflater.from(context).inflate(layoutId, this, true);
        icon = findViewById(R.id.icon);
        label = findViewById(R.id.label);

        icon.setOnClickListener(this::onClick);
        // For POPUP and AUTOMATION the label turns white and moves 5dp down, converted to pixels
        // with the screen density, for example 10 px at density 2.0; the cast requires the label's
        // parent to be a LinearLayout.
        if (style == Style.POPUP || style == Style.AUTOMATION) {
            label.setTextColor(ContextCompat.getColor(context, R.color.white));
            ((LayoutParams) label.getLayoutParams()).topMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5,
                    getResources().getDisplayMetrics());
        }
    }

    private int getIconRes(Context context, Enum type) {
        return getResources().getIdentifier(type.toString(), "mipmap", context.getPackageName());
    }

    private int getString(Context context, Enum type) {
        return getResources().getIdentifier(type.toString(), "string", context.getPackageName());
    }

    private Drawable getDrawable(Context context, Enum type, Style style) {
        if (type == null) return null;
        int id, idPressed;
        if(style == Style.POPUP) {
            // POPUP looks up "<type>_pop" and "<type>_pop_p"; a missing name yields 0 and that
            // state is left out below.
            id = getResources().getIdentifier(type.toString() + "_pop", "mipmap", context.getPackageName());
            idPressed = getResources().getIdentifier(type.toString() + "_pop_p", "mipmap", context.getPackageName());
        } else {
            if(style == Style.AUTOMATION){
                // For AUTOMATION the type is replaced by an AutomationDevice chosen from the
                // device category; only this local copy changes, and the type field keeps its
                // value.
                Enums.DeviceCategory dc = ((Device) iconable).getDeviceCategory();
                // A fan counts as VENT only when its icon id is 0; a fan with any other icon id
                // goes to the general valueOf branch below.
                if(dc == Enums.DeviceCategory.FAN && ((Device) iconable).getDeviceInfo().getIconId() == 0){
                    type = Enums.AutomationDevice.VENT;
                }else if(dc == Enums.DeviceCategory.FLOOR_HEAT){
                    type = Enums.AutomationDevice.FLOOR_HEAT;
                }else if(dc == Enums.DeviceCategory.FRESH_AIR){
                    type = Enums.AutomationDevice.FRESH_AIR;
                }else if(dc == Enums.DeviceCategory.GENERAL_SWITCH){
                    type = Enums.AutomationDevice.GENERAL_SWITCH;
                }else {
                    // This needs an AutomationDevice constant with the same name as the category,
                    // or valueOf throws IllegalArgumentException.
                    type = Enums.AutomationDevice.valueOf(dc.toString());
                }
            }
            id = getResources().getIdentifier(type.toString(), "mipmap", context.getPackageName());
            idPressed = getResources().getIdentifier(type.toString() + "_p", "mipmap", context.getPackageName());
        }

        StateListDrawable drawable = new StateListDrawable();
        if (idPressed != 0) {
            Drawable stateDrawable;
            // For every style but POPUP the pressed image is inset inside a LayerDrawable, so it
            // draws smaller than the normal image.
            if(style != Style.POPUP){
                stateDrawable = getLayerDrawable(context, idPressed, (style == Style.NORMAL));
            }else{
                stateDrawable = ContextCompat.getDrawable(context, idPressed);
            }

            drawable.addState(new int[]{android.R.attr.state_pressed}, stateDrawable);
        }
        if (id != 0) {
            Drawable stateDrawable = ContextCompat.getDrawable(context,  id);
            drawable.addState(StateSet.WILD_CARD, stateDrawable);
        }
        return drawable.mutate();

    }

    /**
     * Insets the single layer by 7 px on the left and right and 1 px at the top, with 13 px at the
     * bottom for NORMAL style or 11 px otherwise.
     */
    private LayerDrawable getLayerDrawable(Context context, int drawableId, boolean isLargeStyle){
        Drawable drawable = ContextCompat.getDrawable(context,  drawableId);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable});
        layerDrawable.setLayerInset(0, 7, 1, 7, isLargeStyle ? 13 : 11);
        return layerDrawable;
    }

    public Enum getType() {
        return type;
    }

    public void setLabel(String labelText) {
        label.setText(labelText);
    }

    public void setIcon(int drawableId) {
        // Replaces the whole state list with one drawable, so the icon no longer changes when
        // pressed.
        icon.setBackground(ContextCompat.getDrawable(getContext(), drawableId));
    }

    public void setLabelSingleLine(boolean singleLine) {
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setSingleLine(singleLine);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onTap(Iconable iconable);
    }

}
