package com.mivilia.e_tech.fragment.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.SettingActivity;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.utils.TimeUtils;
import com.mivilia.e_tech.widget.GeneralItemView;

/**
 * Settings page with a Chinese and an English toggle. Switching language asks for confirmation,
 * and the activity is rebuilt afterwards.
 */
public class LanguageFragment extends SettingContainerFragment {

    @BindView(R.id.zh)
    GeneralItemView itemViewZh;

    @BindView(R.id.en)
    GeneralItemView itemViewEn;
    /**
     * Swallows exactly one checked callback and then clears itself. Either toggle's listener may
     * be the one that consumes it.
     */
    private boolean languageChanged;

    @Override
    public void afterCreateView(View view) {
        setTitle(R.string.language);

        SettingActivity attachedActivity = (SettingActivity) getActivity();

        // A non-null tag means the check came from the initial setup at the bottom of this method,
        // so it is consumed without showing the dialog.
        itemViewZh.setOnCheckedListener((buttonView, isChecked) -> {
            if (languageChanged) {
                languageChanged = false;
                return;
            }
            if (isChecked) {
                if (itemViewZh.getTag() != null) {
                    itemViewZh.setTag(null);
                } else {
                    DialogUtils.show(attachedActivity, getString(R.string.confirm_switch_language), null,
                            getString(R.string.t_switch), getString(R.string.cancel), new ConfirmDialogFragment.Listener() {
                                @Override
                                public void onPositive(ConfirmDialogFragment fragment) {
                                    // The other toggle is unchecked without calling its listener,
                                    // so the switch does not start a second dialog.
                                    itemViewEn.setToggleCheckedWithoutInvokeListener(false);
                                    fragment.dismiss();

                                    ((Application) attachedActivity.getApplication()).updateLanguage("zh");
                                    TimeUtils.destroy();
                                    // The activity is recreated last, after updateLanguage and
                                    // TimeUtils.destroy, so it starts from the updated state.
                                    attachedActivity.recreate();
                                }

                                @Override
                                public void onNegative(ConfirmDialogFragment fragment) {
                                    // Cancelling silently reverts the tap, and the previously
                                    // checked language stays checked.
                                    itemViewZh.setToggleCheckedWithoutInvokeListener(false);
                                }
                            }, R.style.MinDialog);
                }
            } else {
                // Tapping the checked language cannot turn it off. It is re-checked without
                // calling back.
                itemViewZh.setToggleCheckedWithoutInvokeListener(true);
            }
        });

        itemViewEn.setOnCheckedListener((buttonView, isChecked) -> {
            if (languageChanged) {
                languageChanged = false;
                return;
            }
            if (isChecked) {
                if (itemViewEn.getTag() != null) {
                    itemViewEn.setTag(null);
                } else {
                    DialogUtils.show(attachedActivity, getString(R.string.confirm_switch_language), null,
                            getString(R.string.t_switch), getString(R.string.cancel), new ConfirmDialogFragment.Listener() {
                                @Override
                                public void onPositive(ConfirmDialogFragment fragment) {
                                    itemViewEn.setToggleCheckedWithoutInvokeListener(false);
                                    fragment.dismiss();

                                    ((Application) attachedActivity.getApplication()).updateLanguage("en");
                                    TimeUtils.destroy();
                                    attachedActivity.recreate();
                                }

                                @Override
                                public void onNegative(ConfirmDialogFragment fragment) {
                                    itemViewEn.setToggleCheckedWithoutInvokeListener(false);
                                }
                            }, R.style.MinDialog);
                }
            } else {
                itemViewEn.setToggleCheckedWithoutInvokeListener(true);
            }
        });
        // The listeners must already be attached here. The tag is set before the check so that the
        // listener clears it instead of prompting. If mLanguage is neither value, no toggle is
        // checked.
        if ("zh".equals(mLanguage)) {
            itemViewZh.setTag("DEFAULT");
            itemViewZh.setToggleChecked(true);
        }else if ("en".equals(mLanguage)) {
            itemViewEn.setTag("DEFAULT");
            itemViewEn.setToggleChecked(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // This is restored as true whenever state was saved, so the first toggle callback
            // after a restore is ignored.
            languageChanged = savedInstanceState.getBoolean("LANGUAGE_CHANGED");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always true, not only after a language switch.
        outState.putBoolean("LANGUAGE_CHANGED", true);
    }

    public static LanguageFragment newInstance() {
        return new LanguageFragment();
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.fragment_language;
    }
}
