/*
 * Shows a light's on or off image and routes taps by device type. A LightButton built from a
 * Device subscribes to the default EventBus and redraws when a GroupAddressStatus with the
 * device's id and a Boolean value arrives. A tap on a dimmable light asks the Listener to open an
 * adjuster; any other light reports the opposite of the current state and leaves checked
 * unchanged, so the caller or a later status event has to call setChecked. Registration follows
 * attachment: onAttachedToWindow registers again only when device is set, and onDetachedFromWindow
 * removes it.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.mivilia.e_tech.core.domain.Device;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.GroupAddressStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LightButton extends AppCompatImageView {

    private Enums.Light type;
    private Device device;
    private boolean checked = false;
    private Listener listener;

    public LightButton(Context context) {
        super(context);

    }

    public LightButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LightButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The device's icon id must map to an Enums.Light, or the cast throws. Only this constructor
     * sets device and registers with the default EventBus; it is unregistered while detached.
     */
    public LightButton(Context context, Device device) {
        this(context);
        this.device = device;
        type = (Enums.Light) Enums.fromIconId(device.getDeviceInfo().getIconId());
        // The background is cleared so only the on/off image draws.
        setBackground(null);
        setImage();
        setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                // Devices whose type id equals LIGHT_DIM's id go to goAdjust; every other device
                // type asks for a toggle.
                if(device.getDeviceInfo().getDeviceTypeId() == Enums.DeviceType.LIGHT_DIM.getId()){
                    if(listener!=null){
                        listener.goAdjust(LightButton.this);
                    }
                }else{
                    if(listener!=null){
                        // The requested state is passed without changing checked; the image
                        // changes only through setChecked.
                        listener.onCheckedChanged(LightButton.this, !checked);
                    }
                }
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Buttons built without a Device are never registered, since onEventMessage reads the
        // device.
        if (device != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    public Enums.Light getType() {
        return type;
    }

    public long getLightDeviceId(){
        // Needs the Device constructor; with the other constructors device is null.
        return device.getDeviceInfo().getDeviceId();
    }
    public Device getLightDevice(){
        return device;
    }

    private void setImage(){
        // Image names are the type name plus "_on" or "_off", chosen by checked.
        setImageResource(this.getResources().getIdentifier( type.toString()
                +(checked ? "_on" : "_off"), "mipmap", getContext().getPackageName()));
    }

    public void setChecked(boolean b){
        checked = b;
        setImage();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onCheckedChanged(LightButton button, boolean toState);
        void goAdjust(LightButton button);
    }

    @Subscribe
    public void onEventMessage(GroupAddressStatus groupAddressStatus){
        // Events for other devices and values that are not Boolean are ignored.
        if(device.getDeviceInfo().getDeviceId() == groupAddressStatus.getDeviceId() && groupAddressStatus.getValue() instanceof Boolean){
            // post runs the update on the UI thread, whatever thread the event was delivered on.
            post(()->setChecked((Boolean)groupAddressStatus.getValue()));
        }
    }

}
