/*
 * Contact-us screen in the settings flow. afterCreateView sets the title and a toolbar menu whose
 * orders item is passed to the host through onMenuItemInteraction. The two service rows and the
 * message button report a click through onFragmentInteraction, and the call button opens the phone
 * dialer with a fixed number.
 */
package com.mivilia.e_tech.fragment.setting;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.OnClick;

import com.mivilia.e_tech.R;

public class ContactUsFragment extends SettingContainerFragment {

    @Override
    public void afterCreateView(View rootView) {
        setTitle(R.string.contact_us);
        // Only the orders item is handled: it is forwarded with no params and consumed by
        // returning true. Any other item returns false.
        setToolbarMenu(R.menu.contact_us, item -> {
            switch (item.getItemId()){
                case R.id.orders:
                    onMenuItemInteraction(item);
                    return true;
                default:
                    return false;
            }
        });
    }

    @OnClick({R.id.rl_remote_service,R.id.rl_onsite_service, R.id.btn_message})
    protected void onServiceClick(View view) {
        onFragmentInteraction(ActionType.ACTION_CLICK, view);
    }

    @OnClick(R.id.btn_call)
    protected void call(){
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so it
        // needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.fragment_contact_us;
    }

    public static Fragment newInstance() {
        return new ContactUsFragment();
    }
}
