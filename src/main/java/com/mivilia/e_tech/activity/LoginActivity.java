/*
 * Runs the phone login screen: the user types a number for the spinner's dial prefix, asks for a
 * six-digit SMS code, ticks the terms box and taps Get Started. Text watchers and the checkbox
 * keep three flags that only restyle the buttons, while getStarted and getVerifyCode validate the
 * input again before calling ETApi. A login answer of NOT_REGISTERED falls through to
 * registration. Both success paths store the user, set tokens on ETApi and ASApi and call
 * downloadConfigurationAndStart, which fetches houses and opens LinkHomeDownloadActivity by
 * reflection. A global layout listener scrolls the form above the soft keyboard.
 */
package com.mivilia.e_tech.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.api.ETError;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.databinding.ActivityLoginBinding;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

public class LoginActivity extends BaseActivity {

    /**
     * Boolean intent extra. When true, the screen gets a custom close icon, and the guest-member
     * path returns RESULT_OK instead of opening MainActivity.
     */
    public static final String EXTRA_FROM_JL = "from_jl";

    private static final String TAG = "LOGIN";

    private ActivityLoginBinding binding;

    /**
     * Set by the phone watcher from isValidPhoneNumber. Together with codeOk and checkOk it only
     * decides the Get Started styling in checkStatus, not whether the button responds to taps.
     */
    private boolean numberOk;
    private boolean codeOk;
    private boolean checkOk;
    /**
     * Copied from EXTRA_FROM_JL in onCreate; false when the extra is absent.
     */
    private boolean fromJL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fromJL = getIntent().getBooleanExtra(EXTRA_FROM_JL, false);
        if (fromJL) {
            // The close icon finishes without calling setResult, so a caller waiting for a result
            // gets RESULT_CANCELED.
            enableCustomNav(R.mipmap.jl_x, view -> finish());
        }

        // Disable choice of country prefix
        binding.spinnerPhonePrefix.setEnabled(false);

        // Build TOS/PP link support
        String text = getString(R.string.tip_read_tos_pp_shot);
        String tos = getString(R.string.bold_tos2);
        String pp = getString(R.string.bold_pp2);
        // Both bold strings must occur inside the tip text: indexOf returns -1 otherwise, and
        // setSpan rejects the resulting range. Example: if tos starts at 10 and is 5 characters
        // long, the span covers 10 to 15, exclusive at both ends, so text inserted at either edge
        // would not join it.
        int indexMatchTos = text.indexOf(tos);
        int indexMatchPP = text.indexOf(pp);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Log.d(TAG, "onClick: tos");
                showTOS();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding updateDrawState replaces the default link look, so the text draws
                // bold, dark grey and underlined instead of in the link colour.
                ds.setTypeface(ViewUtils.getBoldFont(LoginActivity.this));
                ds.setColor(0xFF404040);
                ds.setUnderlineText(true);
            }
        }, indexMatchTos, indexMatchTos + tos.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Log.d(TAG, "onClick: pp");
                showPP();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setTypeface(ViewUtils.getBoldFont(LoginActivity.this));
                ds.setColor(0xFF404040);
                ds.setUnderlineText(true);
            }
        }, indexMatchPP, indexMatchPP + pp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tipReadTos.setText(style);
        // Without LinkMovementMethod the TextView does not pass taps to its ClickableSpans, so
        // neither onClick would fire.
        binding.tipReadTos.setMovementMethod(LinkMovementMethod.getInstance());

        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The prefix is read again on every edit. The spinner is disabled above, so it
                // stays on its initial selection.
                String prefix = binding.spinnerPhonePrefix.getSelectedItem().toString();
                numberOk = isValidPhoneNumber(prefix, s.toString());

                // Only the look changes here: btnSendCode stays clickable either way, and
                // getVerifyCode revalidates through verifyPhoneNumber, which shows a toast on bad
                // input.
                if (numberOk) {
                    binding.btnSendCode.setBackgroundResource(R.drawable.btn_black_rounded);
                    binding.btnSendCode.setTextColor(getResources().getColorStateList(R.color.btn_black_white_2));
                } else {
                    binding.btnSendCode.setBackgroundColor(0xffECECEC);
                    binding.btnSendCode.setTextColor(0xff404040);
                }

                checkStatus();
            }
        });

        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                // Only the length is checked. Any six characters set codeOk, and a seventh
                // character clears it again.
                codeOk = len == 6;

                checkStatus();
            }
        });

        binding.checkAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkOk = isChecked;
            checkStatus();
        });


        // Registers the keyboard layout listener once; onDestroy removes it.
        attachKeyboardListeners();

        binding.btnGetStarted.setOnClickListener(v -> getStarted());
        binding.btnSendCode.setOnClickListener(v -> getVerifyCode());
    }

    @Override
    protected void initViewBinding() {
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Recomputed after any change to one of the three flags. Get Started turns black only when all
     * three are true and grey otherwise, and it stays clickable in both states.
     */
    private void checkStatus() {
        if (numberOk && codeOk && checkOk) {
            binding.btnGetStarted.setBackgroundResource(R.drawable.btn_black_rounded);
            binding.btnGetStarted.setTextColor(getResources().getColor(R.color.btn_black_white_2));
        } else {
            binding.btnGetStarted.setBackgroundResource(R.drawable.btn_grey_rounded);
            binding.btnGetStarted.setTextColor(0xff404040);
        }
    }

    /**
     * Both documents open in TosActivity. The "extra_doc_Type" value is the enum constant's name,
     * so the receiving screen must use the same key and map the name back through DocType.
     */
    private void showTOS() {
        Intent intent = new Intent(this, TosActivity.class);
        intent.putExtra("extra_doc_Type", DocType.TERMS_OF_SERVICE.name());
        startActivity(intent);
    }

    private void showPP() {
        Intent intent = new Intent(this, TosActivity.class);
        intent.putExtra("extra_doc_Type", DocType.PRIVACY_POLICY.name());
        startActivity(intent);
    }

    /**
     * Checks everything again, whatever the button styling shows, in the order number, code,
     * checkbox. It stops at the first failure after one toast.
     */
    private void getStarted() {
        String prefix = binding.spinnerPhonePrefix.getSelectedItem().toString();
        String number = verifyPhoneNumber(prefix);
        if (number == null) {
            // verifyPhoneNumber has already shown a toast for the four prefixes it knows. For any
            // other prefix it returns null silently, so the toast is shown here instead, and never
            // twice.
            if (!prefix.equals("+86") && !prefix.equals("+852") && !prefix.equals("+853") && !prefix.equals("+886")) {
                showCustomToast(R.string.msg_invalid_phone_number);
            }
            return;
        }

        String code = binding.etCode.getText().toString();
        if (code.isEmpty() || code.length() != 6) {
            showCustomToast(R.string.msg_invalid_verify_code);
            return;
        }

        if (!binding.checkAgree.isChecked()) {
            showCustomToast(R.string.please_agree_to_tos_pp);
            return;
        }

        // Log in; unregistered numbers are registered instead
        ETApi.getApi(this)
                .justLogin(prefix, number, code)
                .subscribe(
                        user -> {
                            // The user id and number are stored. Then the user's id is set as the
                            // access token on both API clients, before
                            // downloadConfigurationAndStart issues its house requests.
                            mPrefs.setUserId(user.getUserId());
                            mPrefs.setPhoneNumber(number);
                            ETApi.getApi(this).updateAccessToken(user.getId());
                            ASApi.getApi(this).updateAccessToken(user.getId());
                            ASApi.getApi(this).updateUserId(user.getUserId());
                            ((Application) getApplication()).initUdesk();
                            MobclickAgent.onProfileSignIn(number);
                            mPrefs.setUsername(user.getDisplayName());
                            // downloadConfigurationAndStart only starts its requests. The lines
                            // after it, including setLoggedIn, setResult and finish, run at once
                            // without waiting for the houses.
                            downloadConfigurationAndStart();
                            mPrefs.setLoggedIn(true);
                            mPrefs.clearSearchHistory();
                            setResult(RESULT_OK);
                            finish();
                        }
                        , e -> {
                            // Only HTTP errors carry a parsed ETError. A missing body, bad JSON or
                            // a null error object throws inside the try and is only logged, and so
                            // are throwables of other kinds.
                            if (e instanceof HttpException) {
                                HttpException err = (HttpException) e;
                                try {
                                    String bodyStr = err.response().errorBody().string();
                                    ETError etError = new Gson().fromJson(bodyStr, ETError.class);
                                    String errorCode = etError.getError().getCode();
                                    if ("INVALID_VERIFY_CODE".equals(errorCode)) {
                                        showCustomToast(R.string.msg_invalid_verify_code);
                                    } else if ("NOT_REGISTERED".equals(errorCode)) {
                                        // The same prefix, number and code go to homeflexRegister,
                                        // which reuses the code just typed.
                                        homeflexRegister(prefix, number, code);
                                    } else {
                                        e.printStackTrace();
                                    }
                                } catch (Exception ioe) {
                                    ioe.printStackTrace();
                                }
                            } else {
                                e.printStackTrace();
                            }
                        }
                );
    }

    /**
     * Requests an SMS code and also locks btnSendCode for a countdown. The countdown starts as
     * soon as the number passes validation, whatever the request's outcome.
     */
    private void getVerifyCode() {
        String prefix = binding.spinnerPhonePrefix.getSelectedItem().toString();
        String number = verifyPhoneNumber(prefix);
        if (number != null) {
            ETApi.getApi(this).getVerifyCode(number, prefix).subscribe(
                    httpEntity -> {
                        binding.etCode.requestFocus();
                        showCustomToast(getString(R.string.msg_verify_code_sent, number));
                    },
                    e -> {
                        if (e instanceof HttpException) {
                            HttpException err = (HttpException) e;
                            try {
                                String bodyStr = err.response().errorBody().string();
                                ETError etError = new Gson().fromJson(bodyStr, ETError.class);
                                // Codes "15" and "REACH_SMS_LIMIT" share the limit message. A null
                                // code makes equals throw, and the catch below only logs it.
                                if (etError.getError().getCode().equals("15") || etError.getError().getCode().equals("REACH_SMS_LIMIT")) {
                                    showCustomToast(getString(R.string.verify_code_limit));
                                } else if (etError.getError().getCode().equals("REQUEST_TOO_OFTEN")) {
                                    showCustomToast(getString(R.string.verify_too_often));
                                } else {
                                    // For other error codes a toast appears only on HTTP 500; the
                                    // rest are only logged. Non-HTTP failures, such as a lost
                                    // connection, always show the failure toast below.
                                    if(err.code() == 500)
                                        showCustomToast(getString(R.string.failed_to_send_verification_code));
                                    e.printStackTrace();
                                }
                            } catch (Exception ioe) {
                                ioe.printStackTrace();
                            }
                        } else {
                            showCustomToast(getString(R.string.failed_to_send_verification_code));
                            e.printStackTrace();
                        }
                    });

            // Disabled before the countdown, so a second tap cannot start another request and a
            // second timer.
            binding.btnSendCode.setEnabled(false);
            // take(61) lets ticks 0 to 60 through, one per second, starting one second after the
            // tap. Tick 0 shows 60 - 0 = 60 and tick 59 shows 1. Tick 60, about 61 seconds after
            // the tap, re-enables the button and restores its label. observeOn delivers the ticks
            // on the main thread because they change views.
            Flowable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(61)
                    .subscribe(l -> {
                        if (l == 60) {
                            binding.btnSendCode.setEnabled(true);
                            binding.btnSendCode.setText(R.string.send_code);
                        } else {
                            binding.btnSendCode.setText(getString(R.string.resend, 60 - l));
                        }
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Returns the typed number when it matches the pattern for the prefix; otherwise it shows a
     * toast and returns null. Unknown prefixes return null without a toast. Example: with "+853",
     * "61234567" passes and "51234567" fails on the leading 6.
     */
    private String verifyPhoneNumber(String prefix) {
        String number = binding.etPhone.getText().toString();
        if (prefix.equals("+86")) {
            if (!number.isEmpty() && number.matches("^1(\\d{10})")) {
                return number;
            } else {
                showCustomToast(R.string.msg_invalid_phone_number);
            }
        } else if (prefix.equals("+852")) {
            if (!number.isEmpty() && number.matches("^[456789]\\d{7}")) {
                return number;
            } else {
                showCustomToast(R.string.msg_invalid_phone_number);
            }
        } else if (prefix.equals("+853")) {
            if (!number.isEmpty() && number.matches("^6\\d{7}")) {
                return number;
            } else {
                showCustomToast(R.string.msg_invalid_phone_number);
            }
        } else if (prefix.equals("+886")) {
            if (!number.isEmpty() && number.matches("^09\\d{8}")) {
                return number;
            } else {
                showCustomToast(R.string.msg_invalid_phone_number);
            }
        }
        return null;
    }

    /**
     * Uses the same patterns as verifyPhoneNumber but shows no toast, so it can run on every
     * keystroke. Example: "+886" needs ten digits starting with 09, so "0912345678" passes and
     * "912345678" fails. Empty text returns false before any pattern is tried.
     */
    private boolean isValidPhoneNumber(String prefix, String number) {
        if(TextUtils.isEmpty(number)) return false;
        if (prefix.equals("+86")) {
            return number.matches("^1(\\d{10})");
        } else if (prefix.equals("+852")) {
            return number.matches("^[456789]\\d{7}");
        } else if (prefix.equals("+853")) {
            return number.matches("^6\\d{7}");
        } else if (prefix.equals("+886")) {
            return number.matches("^09\\d{8}");
        }
        return false;
    }

    /**
     * A user with no houses is first joined to the demo house, and the list is fetched again
     * before it reaches prepareHouses. A failure on either branch goes to showHomeAfterFailure.
     */
    private void downloadConfigurationAndStart() {
        ETApi.getApi(this).getUserHouses()
                .subscribe(
                        houses -> {
                            if (houses.length == 0) {
                                // Join demo house
                                ETApi.getApi(this).joinDemoHouse()
                                        .flatMap(result -> ETApi.getApi(this).getUserHouses())
                                        .subscribe(this::prepareHouses, this::showHomeAfterFailure)
                                ;
                            } else {
                                prepareHouses(houses);
                            }
                        }
                        , this::showHomeAfterFailure);
    }

    /**
     * The user is logged in already: as LinkHomeDownloadActivity does on a failed download, the
     * failure is told and the home screen opens on its logged-in path, which asks for the houses
     * again.
     */
    private void showHomeAfterFailure(Throwable e) {
        e.printStackTrace();
        showCustomToast(R.string.failed_to_download_config);
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task drops this login screen along with every screen below it, so
        // MainActivity becomes the task's only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Expects at least one house, because the first one becomes the current house on both API
     * clients. The full array is stored in mPrefs and also passed on as JSON.
     */
    private void prepareHouses(House[] houses) {
        mPrefs.setHouses(houses);
        ETApi.getApi(this).updateCurHouseId(houses[0].getId());
        ASApi.getApi(this).updateCurHouseId(houses[0].getId());

        // Start LinkHomeDownloadActivity, looked up by reflection
        try {
            // getPackageName() returns the application ID, so this lookup resolves only while that
            // ID equals the Java package com.mivilia.e_tech. A missing class or field is only
            // logged, and no screen opens.
            Class<?> cls = Class.forName(getPackageName() + ".activity.LinkHomeDownloadActivity");
            Intent i = new Intent(this, cls);
            // EXTRA_HOUSE supplies the extra's key. For a static field, get ignores its argument,
            // and setAccessible lets a private constant be read.
            Field extra = cls.getDeclaredField("EXTRA_HOUSE");
            extra.setAccessible(true);
            i.putExtra((String) extra.get(cls), new Gson().toJson(houses));
            startActivity(i);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers guest membership for a number that has no account. onPositive clears both input
     * fields so another number can be entered, and onNegative calls makeGuestMember with the typed
     * code. Unlike the other success paths, success here sets no user id or tokens and downloads
     * no houses.
     */
    private void showJustLuxeRegisterDialog(String prefix, String phone, String code) {
        DialogUtils.showJL(this,
                getString(R.string.phone_not_member),
                null,
                getString(R.string.use_other_phone),
                getString(R.string.register),
                false,
                new ConfirmDialogFragment.Listener() {
                    @Override
                    public void onPositive(ConfirmDialogFragment fragment) {
                        fragment.dismiss();
                        binding.etCode.setText("");
                        binding.etPhone.setText("");
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment fragment) {
                        fragment.dismiss();
                        ETApi.getApi(LoginActivity.this).makeGuestMember(prefix, phone, code).subscribe(
                                user -> {
                                    ((Application) getApplication()).initUdesk();
                                    MobclickAgent.onProfileSignIn(phone);
                                    MobclickAgent.onEvent(LoginActivity.this, "NewAccount");
                                    mPrefs.setPhoneNumber(phone);
                                    mPrefs.setUsername(user.getDisplayName());
                                    mPrefs.setLoggedIn(true);
                                    mPrefs.clearSearchHistory();
                                    // When the screen was opened with EXTRA_FROM_JL, the caller
                                    // gets RESULT_OK. Otherwise MainActivity starts as the root of
                                    // a fresh task, which drops this screen and everything below
                                    // it.
                                    if (fromJL) {
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        finish();
                                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                }, e -> {
                                    if (e instanceof HttpException) {
                                        HttpException err = (HttpException) e;
                                        try {
                                            String bodyStr = err.response().errorBody().string();
                                            ETError etError = new Gson().fromJson(bodyStr, ETError.class);
                                            String errorCode = etError.getError().getCode();
                                            if ("INVALID_VERIFY_CODE".equals(errorCode)) {
                                                showCustomToast(R.string.msg_invalid_verify_code);
                                            } else {
                                                e.printStackTrace();
                                            }
                                        } catch (Exception ioe) {
                                            ioe.printStackTrace();
                                        }
                                    } else {
                                        e.printStackTrace();
                                    }
                                });
                    }
                });
    }

    /**
     * Registers with the code already typed. On success it follows the same storage, token and
     * download steps as getStarted, but it does not clear the search history.
     */
    private void homeflexRegister(String prefix, String number, String code) {
        ETApi.getApi(this).register(prefix, number, code).subscribe(
                user -> {
                    mPrefs.setUserId(user.getUserId());
                    mPrefs.setPhoneNumber(number);
                    ETApi.getApi(this).updateAccessToken(user.getId());
                    ASApi.getApi(this).updateAccessToken(user.getId());
                    ASApi.getApi(this).updateUserId(user.getUserId());
                    ((Application) getApplication()).initUdesk();
                    MobclickAgent.onProfileSignIn(number);
                    mPrefs.setUsername(user.getDisplayName());
                    downloadConfigurationAndStart();

                    // Counts as a new account only when the server's creation time is less than 60
                    // * 1000 = 60000 ms old by the device clock. An account created 30 s ago gives
                    // 30000 and sends the event; one created two minutes ago gives 120000 and does
                    // not.
                    if (user.getUserCreated() != null && System.currentTimeMillis() - user.getUserCreated().getTime() < 60 * 1000) {
                        // New user
                        MobclickAgent.onEvent(this, "NewAccount");
                    }

                    mPrefs.setLoggedIn(true);
                    setResult(RESULT_OK);
                    finish();
                }
                , e -> {
                    if (e instanceof HttpException) {
                        HttpException err = (HttpException) e;
                        try {
                            String bodyStr = err.response().errorBody().string();
                            ETError etError = new Gson().fromJson(bodyStr, ETError.class);
                            String errorCode = etError.getError().getCode();
                            if ("INVALID_VERIFY_CODE".equals(errorCode)) {
                                showCustomToast(R.string.msg_invalid_verify_code);
                            } else {
                                e.printStackTrace();
                            }
                        } catch (Exception ioe) {
                            ioe.printStackTrace();
                        }
                    } else {
                        e.printStackTrace();
                    }
                }
        );
    }

    // Keyboard showing support

    protected void onShowKeyboard(int keyboardHeight) {
        Log.d(TAG, "onShowKeyboard: " + keyboardHeight);
        // Scrolls 100 ms after this layout pass and uses the keyboard height as the y offset. For
        // example, an 800 px keyboard scrolls the form to y = 800.
        binding.scrollView.postDelayed(() -> {
            binding.scrollView.scrollTo(0, keyboardHeight);
        }, 100);
    }

    protected void onHideKeyboard() {
    }

    private ViewGroup rootLayout;

    /**
     * The flag keeps the same listener from being added twice. rootLayout is assigned before the
     * listener is added because onGlobalLayout reads it.
     */
    protected void attachKeyboardListeners() {
        if (keyboardListenersAttached) {
            return;
        }

        rootLayout = findViewById(R.id.root_layout);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);

        keyboardListenersAttached = true;
    }

    private boolean keyboardListenersAttached = false;
    /**
     * Runs after every layout pass of the view tree and takes the keyboard height as the root
     * view's height minus the height of the visible window frame. Example: a 2000 px root and a
     * 1200 px visible frame give 800 and call onShowKeyboard(800); equal heights give 0 and call
     * onHideKeyboard.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        public void onGlobalLayout() {
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            int screenHeight = rootLayout.getRootView().getHeight();
            int keypadHeight = screenHeight - rect.height();

            if (keypadHeight <= 0) {
                onHideKeyboard();
            } else {
                onShowKeyboard(keypadHeight);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The removal runs only when the listener was attached, so rootLayout is never read if
        // attachKeyboardListeners did not assign it.
        if (keyboardListenersAttached) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
    }
}
