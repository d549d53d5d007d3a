package com.mivilia.e_tech.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.app.LocaleContextWrapper;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.widget.LanguageOptionView;

import dev.b3nedikt.app_locale.AppLocale;

/**
 * Language page with a toggle per language (simplified Chinese, traditional Chinese, English).
 * Switching language asks for confirmation, and the activity is rebuilt afterwards.
 */
public class LanguageActivity extends BaseActivity {

    LanguageOptionView optionZhCn;

    LanguageOptionView optionZhTw;

    LanguageOptionView optionEn;
    /**
     * Swallows exactly one checked callback and then clears itself. Either toggle's listener may
     * be the one that consumes it.
     */
    private boolean languageChanged;

    private void setUpOption(LanguageOptionView option, String title, String language) {
        option.setTitle(title);
        option.setOnCheckedListener(isChecked -> {
            if (languageChanged) {
                languageChanged = false;
                return;
            }
            if (isChecked) {
                if (option.getTag() != null) {
                    option.setTag(null);
                } else {
                    DialogUtils.show(this, getString(R.string.confirm_switch_language), null,
                            getString(R.string.t_switch), getString(R.string.cancel), new ConfirmDialogFragment.Listener() {
                                @Override
                                public void onPositive(ConfirmDialogFragment fragment) {
                                    // The other toggles are unchecked without calling their
                                    // listeners, so the switch does not start a second dialog.
                                    for (LanguageOptionView other : new LanguageOptionView[]{optionZhCn, optionZhTw, optionEn}) {
                                        if (other != option) other.setToggleCheckedWithoutInvokeListener(false);
                                    }
                                    fragment.dismiss();

                                    ((Application) getApplication()).updateLanguage(language);
                                    AppLocale.setDesiredLocale(LocaleContextWrapper.getLocale(language));
                                    // The activity is recreated last, after updateLanguage, so it
                                    // starts from the updated state.
                                    recreate();
                                }

                                @Override
                                public void onNegative(ConfirmDialogFragment fragment) {
                                    // Cancelling silently reverts the tap, and the previously
                                    // checked language stays checked.
                                    option.setToggleCheckedWithoutInvokeListener(false);
                                }
                            });
                }
            } else {
                // Tapping the checked language cannot turn it off. It is re-checked without
                // calling back.
                option.setToggleCheckedWithoutInvokeListener(true);
            }
        });
        // The listener must already be attached here. The tag is set before the check so that the
        // listener clears it instead of prompting.
        if (language.equals(mLanguage)) {
            option.setTag("DEFAULT");
            option.setToggleChecked(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.language);

        if (savedInstanceState != null) {
            // This is restored as true whenever state was saved, so the first toggle callback
            // after a restore is ignored.
            languageChanged = savedInstanceState.getBoolean("LANGUAGE_CHANGED");
        }
        setUpOption(optionZhCn, getString(R.string.language_zh_cn), "zh_CN");
        setUpOption(optionZhTw, getString(R.string.language_zh_tw), "zh_TW");
        setUpOption(optionEn, getString(R.string.language_en), "en");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always true, not only after a language switch.
        outState.putBoolean("LANGUAGE_CHANGED", true);
    }

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);
    }
}
