/*
 * Builds a flat button whose label and pressed/normal icon come from resources looked up by the
 * Type's lowercase name. Only the Type constructor sets type before initView, so only it fills the
 * label and icon; the XML constructors keep whatever the layout defines. A tap on the inner
 * flatBtn view goes to onClick, which hands the stored type (null for XML-built buttons) to the
 * registered Listener.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.mivilia.e_tech.databinding.WidgetFlatButton2Binding;

public class FlatButton2 extends LinearLayout {
    public enum Type {
        MUSIC,
        FRESH_AIR,
        CAMERA
    }

    private WidgetFlatButton2Binding binding;

    private Type type;
    private Listener listener;

    public FlatButton2(Type type, Context context) {
        super(context);
        this.type = type;
        initView(context);
    }

    public FlatButton2(Context context) {
        this(context, null);
    }

    public FlatButton2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlatButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void onClick(View v) {
        if (listener != null) {
            listener.onTap(type);
        }
    }

    private void initView(Context context) {
        binding = WidgetFlatButton2Binding.inflate(LayoutInflater.from(context), this, true);

        // type is null for every constructor except the Type one, so XML-built buttons skip the
        // resource lookups.
        if (type != null) {
            binding.label.setText(getString(context, type));
            binding.icon.setImageDrawable(getIconDrawable(context, type));
        }

        binding.flatBtn.setOnClickListener(this::onClick);
    }

    private Drawable getIconDrawable(Context context, Type type) {
        // For Type.FRESH_AIR this looks up mipmaps "flat_fresh_air" and "flat_fresh_air_p";
        // getIdentifier yields 0 when a name has no resource, and that state is then left out.
        int id = getResources().getIdentifier("flat_" + type.toString().toLowerCase(), "mipmap", context.getPackageName());
        int idPressed = getResources().getIdentifier("flat_" + type.toString().toLowerCase() + "_p", "mipmap", context.getPackageName());

        StateListDrawable drawable = new StateListDrawable();
        // The pressed state is added before the wildcard because a StateListDrawable uses the
        // first entry that matches, and the wildcard matches every state.
        if (idPressed != 0) {
            Drawable stateDrawable = ContextCompat.getDrawable(context, idPressed);
            drawable.addState(new int[]{android.R.attr.state_pressed}, stateDrawable);
        }
        if (id != 0) {
            Drawable stateDrawable = ContextCompat.getDrawable(context, id);
            drawable.addState(StateSet.WILD_CARD, stateDrawable);
        }
        // mutate gives this drawable its own state so later changes to it do not spread to other
        // users of the same resource.
        return drawable.mutate();
    }

    private int getString(Context context, Type type) {
        // Returns a string resource id named after the type, for example "music" for Type.MUSIC,
        // or 0 if none exists.
        return getResources().getIdentifier(type.toString().toLowerCase(), "string", context.getPackageName());
    }

    public Type getType() {
        return type;
    }

    public void setLabel(String label) {
        binding.label.setText(label);
    }

    public void setLabelSingleLine(boolean singleLine) {
        // Ellipsizing at the end is set on every call, including when singleLine is false.
        binding.label.setEllipsize(TextUtils.TruncateAt.END);
        binding.label.setSingleLine(singleLine);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onTap(Type type);
    }

}
