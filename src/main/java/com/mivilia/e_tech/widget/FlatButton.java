/*
 * Tappable button with an icon and a label that reports taps to a Listener, passing its Type. When
 * built from a Type, initView picks the label string and icon mipmap by resource names derived
 * from the enum name. The XML constructors leave type null and keep whatever the layout shows.
 * While a touch is down, onInterceptTouchEvent paints a selected background with a white icon and
 * text, and restores them on up or cancel.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivilia.e_tech.R;

public class FlatButton extends LinearLayout {
	/**
	 * Null when the button is created from XML, so onTap then receives null.
	 */
	private Type type;
	@BindView(R.id.icon)    ImageView icon;
	@BindView(R.id.label)    TextView label;

	public  interface Listener {
		void onTap(Type type);
	}
    private Listener listener;

	public FlatButton(Type type, Context context) {
		super(context);
		this.type = type;
		initView(context);
	}

	public FlatButton(Context context) {
		this(context, null);
	}

	public FlatButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlatButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	@OnClick(R.id.flat_btn)
	protected void onClick(){
        // With no listener set, the tap is silently dropped.
        if(listener != null)listener.onTap(type);
    }

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.widget_flat_button, this,true);
		// Binds icon and label and routes clicks on flat_btn to onClick.
		ButterKnife.bind(this);
		if (type != null) {
			label.setText(getString(context, type));
			icon.setImageResource(getIconRes(context, type));
		}
	}

	private int getIconRes(Context context,Type type) {
		Log.d("FLAT","flat_"+type.toString().toLowerCase());
		// Looks the resource up by name; for example, FRESH_AIR gives mipmap "flat_fresh_air".
		// getIdentifier returns 0 when no such resource exists.
		return getResources().getIdentifier("flat_"+type.toString().toLowerCase(), "mipmap", context.getPackageName());
	}

	private int getString(Context context,Type type){
		// Returns a string resource id, not text; for example, MUSIC gives string "music".
		// setText(int) then loads it, and an id of 0 makes that call throw.
		return getResources().getIdentifier(type.toString().toLowerCase(), "string", context.getPackageName());
	}

	public Type getType() {
		return type;
	}

	public void setLabel(String label) {
        this.label.setText(label);
    }

	public void setLabelSingleLine(boolean isSingleLine){
    	// Truncates with a trailing ellipsis when the text does not fit.
    	this.label.setEllipsize(TextUtils.TruncateAt.END);
		this.label.setSingleLine(isSingleLine);
	}

    // 按下以後 跳字的顏色
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

         // Only observes the event: super's result is returned, so children still receive the
         // touch and the click still reaches flat_btn.
         if (ev.getAction() == MotionEvent.ACTION_DOWN) {
               setBackgroundColor(getResources().getColor(R.color.btn_selected));
               icon.setColorFilter(Color.WHITE);
               label.setTextColor(Color.WHITE);
         } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
        	   // 0 is fully transparent, which clears the pressed colour rather than restoring any
        	   // earlier background.
        	   setBackgroundColor(0);
               icon.setColorFilter(null);
               label.setTextColor(getResources().getColor(R.color.textBlack));
         }
         return super.onInterceptTouchEvent(ev);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public enum Type {
		MUSIC, FRESH_AIR, CAMERA
	}
}
