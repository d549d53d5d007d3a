/*
 * Shows the current home and whether privacy mode is on, and lets the user switch it through the
 * gateway when its TCP connection is up. A toggle sends an open or close command to the gateway
 * and sets isSetting. Gateway replies arrive as GatewayEventMsg events: the enable and disable
 * replies trigger a fresh status query, and the status reply updates privacyModeOn, pushes the new
 * state to the server if isSetting is set, and refreshes the labels. Without a gateway connection
 * the state is only read from the server, and toggling just shows a failure dialog.
 */
package com.mivilia.e_tech.fragment.setting;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.mivilia.e_tech.EventMsg.GatewayEventMsg;
import com.mivilia.e_tech.GateWay.GWIntentService;
import com.mivilia.e_tech.GateWay.GWReceiverData;
import com.mivilia.e_tech.GateWay.TcpClientConnector;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.api.ETApi;
import com.mivilia.e_tech.domain.Configuration;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.widget.GeneralItemView;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivacyModeFragment extends SettingContainerFragment {
    @BindView(R.id.giv_cur_home)                   GeneralItemView givCurHome;
    @BindView(R.id.giv_privacy_mode)               GeneralItemView givPrivacyMode;
    @BindView(R.id.btn_privacy_mode)               Button          btnPrivacyMode;

    /**
     * Mirrors the last known state, taken from the gateway's status reply or the server's house
     * record; it starts false, so the labels read off until one arrives.
     */
    private boolean privacyModeOn = false;
    /**
     * True from sending a toggle command until the server sync that follows the next status reply
     * finishes, whether that sync succeeds or fails.
     */
    private boolean isSetting = false;

    @Override
    public void afterCreateView(View view) {
        Context context = getContext();

        setTitle(R.string.account);

        Configuration configuration = Configuration.getInstance(context);
        givCurHome.setInfo(configuration.getHouseInfo().getDisplayName(mLanguage));

        // With the gateway connected, the answer comes back later as a tag 21 event handled in
        // onGatewayEvent, so setStatus is not called here.
        if(TcpClientConnector.getInstance().isConnect())
            GWIntentService.checkPrivateMode(context);
        else
            ETApi.getApi(context).getHouse()
                    .subscribe(house -> {
                        privacyModeOn = house.isPrivacyMode();
                        setStatus();
                    }, Throwable::printStackTrace);
    }

    @OnClick(R.id.btn_privacy_mode)
    protected void turnOnPrivacyMode() {
        // Turning on needs a confirmation first; turning off goes straight to the toggle.
        if(!privacyModeOn)
            DialogUtils.show(getActivity(), getString(R.string.confirm_turn_on_privacy_mode), getString(R.string.description_turn_on_privacy_mode), getString(R.string.turn_on), getString(R.string.cancel), new ConfirmDialogFragment.Listener() {
                @Override
                public void onPositive(ConfirmDialogFragment dialog) {
                    dialog.dismiss();
                    togglePrivacyMode();
                }
                @Override
                public void onNegative(ConfirmDialogFragment dialog) {}
            });
        else {
            togglePrivacyMode();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGatewayEvent(GatewayEventMsg messageEvent) {
        GWReceiverData data = messageEvent.getGwReceiverData();
        Log.e("onMessageEvent",  "data: " + data.getReadTag() + " : " + data.getValue());
        // Tags 20 and 19 are the replies to the disable and enable commands; both just re-query
        // the state, and that answer arrives as tag 21.
        if(data.getReadTag() == 20) {
            Log.d("onMessageEvent", "disable privacy mode: " + data.getValue());
            GWIntentService.checkPrivateMode(getContext());
        }else if(data.getReadTag() == 19){
            Log.d("onMessageEvent", "enable privacy mode: " + data.getValue());
            GWIntentService.checkPrivateMode(getContext());
        }else if(data.getReadTag() == 21){
            Log.d("onMessageEvent", "check privacy mode: " + data.getValue());
            // Only this exact value means off; any other value, including an unexpected one, is
            // treated as on.
            if(data.getValue().equals("01000000")){
                Log.d("PRIVACY_MODE",   "OFF");
                privacyModeOn = false;
            }else{
                Log.d("PRIVACY_MODE",   "ON");
                privacyModeOn = true;
            }

            if(isSetting){
                // sync the gateway's privacy mode to the server
                Observable<JsonObject> observable;
                if(privacyModeOn) observable = ETApi.getApi(getContext()).enterPrivacyMode();
                else observable = ETApi.getApi(getContext()).quitPrivacyMode();

                // doOnTerminate clears isSetting on both success and error, so a later status
                // reply that no toggle caused is not synced again.
                observable.doOnTerminate(() -> isSetting = false)
                        .subscribe(aBoolean -> DialogUtils.show(getActivity(), getString(privacyModeOn ? R.string.privacy_mode_is_turned_on : R.string.privacy_mode_is_turned_off), null, null, getString(R.string.ok), null),
                                throwable -> {
                                    throwable.printStackTrace();
                                    DialogUtils.show(getActivity(), getString(privacyModeOn ? R.string.failed_to_turn_on_privacy_mode : R.string.failed_to_turn_off_privacy_mode), null, getString(R.string.ok), null, null);
                                });
            }

            // Runs right after the server call starts, so the labels follow the gateway's state
            // even if the sync later fails.
            setStatus();
        }
    }

    protected void togglePrivacyMode() {
        // The command is only sent over an open gateway connection; isSetting marks the next
        // status reply as one to sync to the server.
        if(TcpClientConnector.getInstance().isConnect()){
            if(privacyModeOn)
                GWIntentService.closePrivateMode(getContext());
            else
                GWIntentService.openPrivateMode(getContext());
            isSetting = true;
        } else {
            DialogUtils.show(getActivity(),
                    privacyModeOn ? getString(R.string.failed_to_turn_off_privacy_mode) : getString(R.string.failed_to_turn_on_privacy_mode),
                    getString(R.string.failed_to_toggle_privacy_mode_desc),
                    getString(R.string.ok),
                    null,
                    null
            );
        }
    }

    protected void setStatus(){
        // Sets both the status text and the button label from privacyModeOn, so the button offers
        // the opposite of the current state.
        givPrivacyMode.setInfo(getString(privacyModeOn ? R.string.on : R.string.off));
        btnPrivacyMode.setText(getString(privacyModeOn ? R.string.turn_off_privacy_mode : R.string.turn_on_privacy_mode));
    }

    public static Fragment newInstance() {
        PrivacyModeFragment fragment = new PrivacyModeFragment();
        return fragment;
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.fragment_privacy_mode;
    }
}
