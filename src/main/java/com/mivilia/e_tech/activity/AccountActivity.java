package com.mivilia.e_tech.fragment.setting;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivilia.e_tech.EventMsg.UsernameEventMsg;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.MainActivity;
import com.mivilia.e_tech.api.ETApi;
import com.mivilia.e_tech.appwidget.ScenesWidgetProvider;
import com.mivilia.e_tech.domain.Configuration;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.widget.GeneralItemView;

import org.greenrobot.eventbus.EventBus;

public class AccountFragment extends SettingContainerFragment {

    @BindView(R.id.name)
    GeneralItemView nameGTV;
    @BindView(R.id.phone_number)
    GeneralItemView phoneNumberGTV;

    public AccountFragment() {
        // Required empty public constructor
    }

    @Override
    public void afterCreateView(View view) {

        setTitle(R.string.account);

        nameGTV.setInfo(mPrefs.getUsername());
        phoneNumberGTV.setInfo(mPrefs.getPhoneNumber());

        nameGTV.setOnEditListener(name -> {
            ETApi.getApi(getContext())
                    .setDisplayName(name)
                    .subscribe(
                            response -> {
                                EventBus.getDefault().post(new UsernameEventMsg(name));
                                mPrefs.setUsername(name);
                            },
                            Throwable::printStackTrace
                    );
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        nameGTV = null;
        phoneNumberGTV = null;
    }

    @OnClick(R.id.log_out)
    protected void logout(View view) {

        DialogUtils.show(getActivity(),
                getString(R.string.confirm_logout),
                null,
                getString(R.string.logout),
                getString(R.string.cancel),
                new ConfirmDialogFragment.Listener() {

                    @Override
                    public void onPositive(ConfirmDialogFragment dialog) {
                        ETApi.destroy();
                        Configuration.destroy();
                        mPrefs.clear();
                        updateScenesInWidget();
                        Intent intent = new Intent(getContext(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment dialog) {
                        // no-op
                    }
                });

    }

    public static AccountFragment newInstance() {
        AccountFragment fragment = new AccountFragment();
        return fragment;
    }

    private void updateScenesInWidget() {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getContext());
        int[] widgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(getContext(), ScenesWidgetProvider.class));
        appWidgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.gridview);
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.fragment_account;
    }
}
