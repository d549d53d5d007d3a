/*
 * One screen serves four edits, selected by type, which is read once in onCreate. onCreate shows
 * only that type's block and title. onConfirm then branches on the same type to validate the input
 * and make one ETApi call. On success it updates prefs (name, phone) or posts a sticky
 * BirthdayEventMsg, then finishes. Cancellation goes through a confirm dialog and unregister,
 * which ends the session and replaces the task. getVerifyCode runs apart from onConfirm and
 * throttles its own button.
 */
package com.mivilia.e_tech.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.utils.StringUtils;
import com.mivilia.e_tech.event.BirthdayEventMsg;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Changes one thing of the account, chosen by EXTRA_TYPE: the name, the birthday (set once), the
 * bound phone number (with an SMS code sent to the new number) or the account itself (cancelled).
 * Bound by UpdateAccountActivity_ViewBinding.
 */
public class UpdateAccountActivity extends BaseActivity {

    public static final String EXTRA_TYPE = "extra_type";
    public static final int TYPE_NAME = 0;
    public static final int TYPE_BIRTHDAY = 1;
    public static final int TYPE_PHONE = 2;
    /**
     * A missing EXTRA_TYPE defaults to TYPE_NAME in onCreate.
     */
    public static final int TYPE_UNREGISTER = 3;

    EditText etName;
    View nameBlock;
    View birthdayBlock;
    Button btnConfirm;
    View birthdayOption;
    TextView tvBirthday;
    ImageView ivBirthdayArrow;
    View changeBlock;
    TextView tvChangeTitle;
    TextView tvChangeTip;
    Button btnSendCode;
    EditText etCode;
    View numberBlock;
    EditText etPhone;
    Spinner spinner;
    View unregisterBlock;
    TextView tvCheckInfos;

    private int type;
    /**
     * Stays null until the date picker sets it, and onConfirm refuses to send while it is empty.
     */
    private String birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_NAME);
        nameBlock.setVisibility(type == TYPE_NAME ? View.VISIBLE : View.GONE);
        etName.setVisibility(type == TYPE_NAME ? View.VISIBLE : View.GONE);
        birthdayBlock.setVisibility(type == TYPE_BIRTHDAY ? View.VISIBLE : View.GONE);
        changeBlock.setVisibility(type == TYPE_PHONE ? View.VISIBLE : View.GONE);
        numberBlock.setVisibility(type == TYPE_PHONE ? View.VISIBLE : View.GONE);
        unregisterBlock.setVisibility(type == TYPE_UNREGISTER ? View.VISIBLE : View.GONE);
        switch (type) {
            case TYPE_BIRTHDAY:
                setTitle(R.string.birthday);
                break;
            case TYPE_PHONE:
                setTitle(R.string.binding_phone);
                tvChangeTitle.setText(R.string.new_phone_number);
                tvChangeTip.setText(R.string.new_phone_number_tip);
                // The spinner gets items only for TYPE_PHONE, so reading its selection is valid
                // only on that screen.
                spinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.prefixes, android.R.layout.simple_spinner_item));
                break;
            case TYPE_UNREGISTER:
                setTitle(R.string.unregister_account);
                tvCheckInfos.setText(R.string.unregister_check_infos);
                break;
            default:
                setTitle(R.string.account_name);
                // Prefills the field with the locally stored name.
                etName.setText(mPrefs.getUsername());
        }
    }

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_update_account);
        ButterKnife.bind(this);
    }

    void pickBirthday() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date thirty years back.
        new DatePickerDialog(this, (view, year, month, day) -> {
            // The picker's month is zero-based, hence the +1. For example, year 1990, month 0, day
            // 5 gives "1990-01-05". Locale.US keeps the digits ASCII.
            birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
            tvBirthday.setText(birthday);
        }, calendar.get(Calendar.YEAR) - 30, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    void getVerifyCode() {
        String prefix = spinner.getSelectedItem().toString();
        String number = etPhone.getText().toString().trim();
        // Only the number is validated; the prefix is sent as chosen.
        if (!StringUtils.isValidPhoneNumber(number)) {
            showCustomToast(R.string.msg_invalid_phone_number);
            return;
        }
        ETApi.getApi(this).getVerifyCode(number, prefix).subscribe(
                result -> showCustomToast(getString(R.string.msg_verify_code_sent, number)),
                e -> {
                    e.printStackTrace();
                    showCustomToast(R.string.failed_to_send_verification_code);
                    btnSendCode.setEnabled(true);
                });
        // One code a minute, as on the login screen.
        btnSendCode.setEnabled(false);
        // 60000 ms is one minute. A failed send re-enables the button early through the error
        // handler above, while a successful send waits the full minute.
        btnSendCode.postDelayed(() -> btnSendCode.setEnabled(true), 60000);
    }

    void onConfirm() {
        switch (type) {
            case TYPE_NAME: {
                String name = etName.getText().toString().trim();
                // The name is trimmed first, so a whitespace-only name is rejected.
                if (name.isEmpty()) {
                    showCustomToast(R.string.msg_empty_name);
                    return;
                }
                ETApi.getApi(this).setDisplayName(name).subscribe(response -> {
                    mPrefs.setUsername(name);
                    finish();
                }, Throwable::printStackTrace);
                break;
            }
            case TYPE_BIRTHDAY:
                if (TextUtils.isEmpty(birthday)) {
                    showCustomToast(R.string.msg_pick_birthday);
                    return;
                }
                ETApi.getApi(this).setBirthday(birthday).subscribe(response -> {
                    // The event is posted sticky, so a subscriber that registers later still
                    // receives it.
                    EventBus.getDefault().postSticky(new BirthdayEventMsg());
                    finish();
                }, Throwable::printStackTrace);
                break;
            case TYPE_PHONE: {
                String prefix = spinner.getSelectedItem().toString();
                String number = etPhone.getText().toString().trim();
                // The code is not trimmed, and only its length is checked, so any six characters
                // pass this check.
                String code = etCode.getText().toString();
                if (!StringUtils.isValidPhoneNumber(number)) {
                    showCustomToast(R.string.msg_invalid_phone_number);
                    return;
                }
                if (code.length() != 6) {
                    showCustomToast(R.string.msg_invalid_verify_code);
                    return;
                }
                ETApi.getApi(this).changePhoneNumber(prefix, number, code).subscribe(response -> {
                    mPrefs.setPhoneNumber(number);
                    finish();
                }, e -> showCustomToast(R.string.msg_invalid_verify_code));
                break;
            }
            default:
                // TYPE_UNREGISTER and any other value land here. Only the positive button acts;
                // the negative handler does nothing.
                DialogUtils.show(this, getString(R.string.unregister_account), getString(R.string.unregister_check_infos),
                        getString(R.string.unregister_account), getString(R.string.cancel), new ConfirmDialogFragment.Listener() {
                            @Override
                            public void onPositive(ConfirmDialogFragment dialog) {
                                unregister();
                            }

                            @Override
                            public void onNegative(ConfirmDialogFragment dialog) {
                            }
                        });
        }
    }

    /** The cloud takes the application; the session here ends as on logout. */
    private void unregister() {
        ETApi.getApi(this).unregister().subscribe(response -> {
            // The session ends before the new task starts, so the next screen already sees the
            // user signed out.
            endSession();
            Intent intent = new Intent(this, UnregisterAppliedActivity.class);
            // Clearing the task removes the account screens, so Back cannot return to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }, Throwable::printStackTrace);
    }
}
