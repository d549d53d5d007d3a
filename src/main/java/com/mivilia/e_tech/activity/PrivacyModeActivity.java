/*
 * Shows and toggles privacy mode for the current house. When the gateway's TCP connection is up,
 * the starting state is requested from the gateway and the answer arrives later as a gateway
 * event; otherwise it comes from the house record on the server. A toggle sent through the gateway
 * sets isSetting. The next state report then makes onGatewayEvent tell the server to enter or quit
 * privacy mode and show the outcome. privacyModeOn is the shared state that the dialogs, the
 * toggle and setStatus all read.
 */
package com.mivilia.e_tech.activity;

import android.os.Bundle;
import android.util.Log;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.event.GatewayEventMsg;
import com.mivilia.e_tech.core.gateway.GWIntentService;
import com.mivilia.e_tech.core.gateway.GWReceiverData;
import com.mivilia.e_tech.core.gateway.TcpClientConnector;
import com.mivilia.e_tech.databinding.ActivityPrivacyModeBinding;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivacyModeActivity extends BaseActivity {

    private ActivityPrivacyModeBinding binding;
    /**
     * Last known state, taken from a gateway report, from the server, or from a local flip in demo
     * mode.
     */
    private boolean privacyModeOn = false;
    /**
     * True from sending a toggle through the gateway until the server call that records the
     * reported state ends; only while it is true is a report pushed to the server.
     */
    private boolean isSetting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.privacy_mode);

        Configuration configuration = Configuration.getInstance(this);

        binding.givCurHome.setInfo(configuration.getHouseInfo().getDisplayName(mLanguage));

        // When connected, the gateway is asked for the state and the reply is handled in
        // onGatewayEvent; otherwise the server's stored flag is used.
        if(TcpClientConnector.getInstance().isConnect()){
            GWIntentService.checkPrivateMode(this);
        } else {
            ETApi.getApi(this).getHouse()
                    .subscribe(house -> {
                        privacyModeOn = house.isPrivacyMode();
                        setStatus();
                    }, Throwable::printStackTrace);
        }


        // One button serves both directions; the handler picks the dialog from the current state.
        binding.btnPrivacyMode.setOnClickListener(v -> {
            turnOnPrivacyMode();
        });
    }

    @Override
    protected void initViewBinding() {
        binding = ActivityPrivacyModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Shows a confirm dialog for turning the mode on when it is off, or off when it is on;
     * confirming either dialog calls togglePrivacyMode, and cancelling does nothing.
     */
    private void turnOnPrivacyMode(){
        if(!privacyModeOn) {
            DialogUtils.show(this,
                    getString(R.string.confirm_turn_on_privacy_mode),
                    getString(R.string.description_turn_on_privacy_mode),
                    getString(R.string.turn_on),
                    getString(R.string.cancel),
                    new ConfirmDialogFragment.Listener() {
                        @Override
                        public void onPositive(ConfirmDialogFragment dialogFragment) {
                            dialogFragment.dismiss();
                            togglePrivacyMode();
                        }

                        @Override
                        public void onNegative(ConfirmDialogFragment dialogFragment) {

                        }
                    });
        } else {
            DialogUtils.show(this,
                    getString(R.string.confirm_turn_off_privacy_mode),
                    null,
                    getString(R.string.turn_off),
                    getString(R.string.cancel),
                    new ConfirmDialogFragment.Listener() {
                        @Override
                        public void onPositive(ConfirmDialogFragment dialogFragment) {
                            dialogFragment.dismiss();
                            togglePrivacyMode();
                        }

                        @Override
                        public void onNegative(ConfirmDialogFragment dialogFragment) {

                        }
                    });
        }
    }

    /**
     * Subscribed on the main thread, so the fields and views can be updated here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGatewayEvent(GatewayEventMsg msg) {
        GWReceiverData gwReceiverData = msg.getGwReceiverData();

        Log.e("onMessageEvent", "data: " + gwReceiverData.getReadTag() + " : " + gwReceiverData.getValue());
        // Tags 20 and 19 only trigger a new state query; privacyModeOn changes only on a tag 21
        // reply.
        if(gwReceiverData.getReadTag() == 20) {
            Log.d("onMessageEvent", "disable privacy mode: " + gwReceiverData.getValue());
            GWIntentService.checkPrivateMode(this);
        } else if(gwReceiverData.getReadTag() == 19){
            Log.d("onMessageEvent", "enable privacy mode: " + gwReceiverData.getValue());
            GWIntentService.checkPrivateMode(this);
        } else if(gwReceiverData.getReadTag() == 21) {
            Log.d("onMessageEvent", "check privacy mode: " + gwReceiverData.getValue());
            if(gwReceiverData.getValue().equals("01000000")) {
                // 01000000, it means off
                Log.d("PRIVACY_MODE", "OFF");
                privacyModeOn = false;
            } else {
                // any other value means on
                Log.d("PRIVACY_MODE", "ON");
                privacyModeOn = true;
            }

            // Runs only after a toggle from this screen. The reported state, not the requested
            // one, is sent to the server, and then a dialog reports the result. isSetting is
            // cleared when the call completes or fails, so later reports are not pushed again.
            if(isSetting) {
                (privacyModeOn? ETApi.getApi(PrivacyModeActivity.this).enterPrivacyMode() : ETApi.getApi(PrivacyModeActivity.this).quitPrivacyMode())
                .doOnComplete(() -> {
                    isSetting = false;
                })
                .subscribe(jsonObject -> {
                    DialogUtils.show(PrivacyModeActivity.this,
                            getString(privacyModeOn?R.string.privacy_mode_is_turned_on:R.string.privacy_mode_is_turned_off),
                            null,
                            null,
                            getString(R.string.ok),
                            null);
                }, throwable -> {
                    isSetting = false;
                    throwable.printStackTrace();
                    DialogUtils.show(PrivacyModeActivity.this,
                            getString(privacyModeOn?R.string.failed_to_turn_on_privacy_mode:R.string.failed_to_turn_off_privacy_mode),
                            null,
                            getString(R.string.ok),
                            null,
                            null);
                });
            }
            // Labels refresh on every tag 21 reply, whether or not a toggle was pending.
            setStatus();
        }
    }

    /**
     * In demo mode the state flips locally, with no gateway or server call. Otherwise a connected
     * gateway is told to close or open the mode based on the current state, and isSetting marks
     * that the coming report should be saved to the server. Without a connection nothing is sent,
     * and a failure dialog names the direction that was attempted, for example off when
     * privacyModeOn is true.
     */
    protected void togglePrivacyMode(){
        if(mPrefs.isDemoMode()){
            privacyModeOn = !privacyModeOn;
            setStatus();
            return;
        }

        if(TcpClientConnector.getInstance().isConnect()){
            if(privacyModeOn){
                GWIntentService.closePrivateMode(PrivacyModeActivity.this);
            } else {
                GWIntentService.openPrivateMode(PrivacyModeActivity.this);
            }
            isSetting = true;
        } else {
            DialogUtils.show(this,
                    getString(privacyModeOn?R.string.failed_to_turn_off_privacy_mode:R.string.failed_to_turn_on_privacy_mode),
                    getString(R.string.failed_to_toggle_privacy_mode_desc),
                    getString(R.string.ok),
                    null,
                    null);
        }
    }

    /**
     * Shows the current state text and labels the button with the opposite action.
     */
    protected void setStatus(){
        binding.givPrivacyMode.setInfo(getString(privacyModeOn?R.string.on:R.string.off));
        binding.btnPrivacyMode.setText(getString(privacyModeOn?R.string.turn_off_privacy_mode:R.string.turn_on_privacy_mode));
    }
}
