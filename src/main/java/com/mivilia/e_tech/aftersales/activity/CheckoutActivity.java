/*
 * Runs the checkout screen for a cart passed in as JSON. It lists the items and totals their
 * prices, and it collects a delivery address, optional receipt details, a gift card deduction and
 * a choice of WeChat Pay or Alipay. The address comes from the server's default address book or
 * from AddressBookActivity. The user's VIP grade and gift cards come first from the cached user in
 * prefs, then from a fresh server fetch. Paying validates the form, builds delivery, receipt and
 * deduction info, asks the server for an order and hands the returned parameters to the chosen
 * payment SDK; a paid order leads to showConfirmed, and returning from that screen finishes this
 * activity.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import cn.udesk.model.InitCustomerBean;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.ASError;
import com.mivilia.e_tech.aftersales.domain.AddressBook;
import com.mivilia.e_tech.aftersales.domain.CartItem;
import com.mivilia.e_tech.aftersales.domain.DeductionInfo;
import com.mivilia.e_tech.aftersales.domain.DeliverInfo;
import com.mivilia.e_tech.aftersales.domain.GiftCard;
import com.mivilia.e_tech.aftersales.domain.ReceiptInfo;
import com.mivilia.e_tech.aftersales.domain.User;
import com.mivilia.e_tech.aftersales.utils.UDeskHelper;
import com.mivilia.e_tech.aftersales.widget.CartItemView;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.utils.SystemUtils;
import com.mivilia.e_tech.databinding.ActivityAsCheckoutBinding;
import com.mivilia.e_tech.event.CartBadgeUpdate;
import com.mivilia.e_tech.event.GoCart;
import com.mivilia.e_tech.event.WXPaySuccess;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;
import com.mivilia.e_tech.utils.ViewUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;

/**
 * 结算页面
 */
public class CheckoutActivity extends BaseActivity {
    /**
     * Intent extra holding a JSON array of CartItem; onCreate parses it into cartItems, which
     * buildCartItemView then walks to build the item views and sum the prices.
     */
    public static final String EXTRA_CART_ITEMS = "extra_cart_items";
    /**
     * Intent extra flag; when true, an out-of-stock error shows only a toast instead of the
     * back-to-cart dialog.
     */
    public static final String EXTRA_FROM_PDP = "extra_from_pdp";
    /**
     * Request code for OrderConfirmedActivity; any result for it, whatever its result code,
     * finishes this activity.
     */
    public static final int REQUEST_SHOW_CONFIRM = 4;
    /**
     * Request code for AddressBookActivity in selecting mode; only RESULT_OK with an address extra
     * changes the address.
     */
    public static final int REQUEST_SELECT_ADDRESS = 3;

    private ActivityAsCheckoutBinding binding;
    private CartItem[] cartItems;
    private boolean fromPDP;

    private boolean userVip;
    /**
     * Guards checkout against running twice at once; every early return and both payment paths set
     * it back to false.
     */
    private boolean working;
    /**
     * 0 means WeChat Pay and 1 means Alipay, matching the tags set on the two payment rows.
     */
    private int selectedPayment = 0;
    /**
     * Checked radio button id of rgType while the receipt toggle is on, and -1 after the toggle is
     * turned off.
     */
    private int selectedReceiptType = -1;
    /**
     * Sum of CartItem.getGoodsPrice over the cart, the price before the tier discount.
     */
    private float goodsPrice;
    /**
     * Sum of CartItem.getTotal over the cart. It stays the cart total, because setActualTotal only
     * changes the displayed text and the gift card amount is subtracted for display only.
     */
    private float actualTotal;
    private boolean separateReceiptAddress = false;
    /**
     * Mirrors the gift card switch; getDeductionInfo sends the gift card fields only while it is
     * true.
     */
    private boolean useGiftCardDeduction = false;
    /**
     * Whole amount taken from the chosen gift cards, capped at floor(actualTotal); computed in
     * setUserVipData.
     */
    private int giftCardDeduction;
    /**
     * Value of the chosen cards above giftCardDeduction, sent to the server as the refund amount;
     * 0 when the cards do not reach the cap.
     */
    private int giftCardRefund = 0;


    private AddressBook mAddressBook;
    /**
     * Receipt built at checkout time and kept so showConfirmed can store it in prefs for
     * prefilling the receipt forms next time.
     */
    private ReceiptInfo receiptInfo;
    private DeductionInfo deductionInfo;
    private String curTradeNo;

    /**
     * Gift cards picked by setUserVipData in the user's list order; their ids are sent
     * comma-joined in the deduction info.
     */
    private ArrayList<GiftCard> useGiftCards = new ArrayList<>();
    /**
     * Latest known user, from prefs first and then from the server. Checkout stops while it is
     * null, because getDeductionInfo reads its VIP grade.
     */
    private User user;

    /**
     * Both the custom nav button and system back go through checkLeavePage, so leaving by either
     * asks for confirmation first. The default address request either fills the address block or
     * shows the hint.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableCustomNav(R.mipmap.back, v -> checkLeavePage());
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                checkLeavePage();
            }
        });
        setTitle(R.string.checkout);

        fromPDP = getIntent().getBooleanExtra(EXTRA_FROM_PDP, false);
        String json = getIntent().getStringExtra(EXTRA_CART_ITEMS);
        if (json != null) {
            // The cart is parsed once here; the same array later receives item comments in
            // updateItemsComment and is sent with the order.
            cartItems = new Gson().fromJson(json, CartItem[].class);
        }

        ASApi.getApi(this).getDefaultAddressBook()
            .subscribe(books -> {
                if (books != null && books.length > 0) {
                    // Only the first returned book is used as the default; a null or empty result
                    // calls setUpAddress(null), which shows the hint.
                    setUpAddress(books[0]);
                } else {
                    setUpAddress(null);
                }
            }, Throwable::printStackTrace);

        buildCartItemView();

    }

    /**
     * Builds one CartItemView per item while summing the prices, then wires the payment rows,
     * receipt forms and toggles, and finally loads the VIP data. The sums must be done before
     * setUserVipData runs, because the gift card cap is based on actualTotal.
     */
    private void buildCartItemView() {
        CartItemView.Listener cartItemListener = new CartItemView.Listener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // The check runs 150 ms after focus arrives. If the focused field's visible
                    // rectangle overlaps the bottom block, the scroll view moves down by the
                    // field's height plus 50 dp so the field clears the block.
                    binding.scrollView.postDelayed(() -> {
                        //如果评论区有焦点，并且焦点在底部footer区域展示
                        //滚动scrollview，直至底部footer完全显示
                        Rect rectView = new Rect();
                        view.getGlobalVisibleRect(rectView);
                        Rect rectBottomBlock = new Rect();
                        binding.bottomBlock.getGlobalVisibleRect(rectBottomBlock);
                        if (rectView.intersect(rectBottomBlock)) {
                            binding.scrollView.smoothScrollBy(0, view.getMeasuredHeight() + ViewUtils.dp2px(CheckoutActivity.this, 50));
                        }
                    }, 150);

                } else {
                    // Losing focus hides the keyboard; this includes the focus cleared by
                    // dispatchTouchEvent when the user taps outside the field.
                    SystemUtils.closeKeyboard(CheckoutActivity.this, view.getWindowToken());
                }
            }
        };

        goodsPrice = 0;
        actualTotal = 0;
        for (CartItem cartItem : cartItems) {
            goodsPrice += cartItem.getGoodsPrice();
            actualTotal += cartItem.getTotal();

            CartItemView v = new CartItemView(this);
            v.setCartItem(cartItem);
            v.setListener(cartItemListener);
            binding.cartItems.addView(v);
        }

        // Prices are rounded up for display, so a total of 99.2 shows as 100.
        binding.total.setText(getString(R.string.price, Math.ceil(actualTotal)));

        // The two payment rows act as a radio pair. Checking one row unchecks the other, and
        // unchecking the checked row checks it again. Example: tapping the checked WeChat row
        // fires with tag 0 and isChecked false, so Alipay stays off, WeChat is re-checked and
        // selectedPayment stays 0. The WithoutInvokeListener calls keep these changes from firing
        // the listener again.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
            int tag = (int) buttonView.getTag();
            if (tag == 0) {
                binding.alipay.setToggleCheckedWithoutInvokeListener(false);
                if (!isChecked) {
                    binding.wechatPay.setToggleCheckedWithoutInvokeListener(true);
                }
                selectedPayment = 0;
            } else if (tag == 1) {
                binding.wechatPay.setToggleCheckedWithoutInvokeListener(false);
                if (!isChecked) {
                    binding.alipay.setToggleCheckedWithoutInvokeListener(true);
                }
                selectedPayment = 1;
            }
        };
        // The two payment rows show their names and their check boxes.
        binding.wechatPay.setTitle(getString(R.string.wechat_pay));
        binding.alipay.setTitle(getString(R.string.alipay));
        binding.wechatPay.setToggleVisible(true);
        binding.alipay.setToggleVisible(true);
        // WeChat Pay starts checked, matching the initial selectedPayment of 0.
        binding.wechatPay.setToggleChecked(true);
        binding.wechatPay.setTag(0);
        binding.alipay.setTag(1);
        binding.wechatPay.setOnCheckedListener(checkedChangeListener);
        binding.alipay.setOnCheckedListener(checkedChangeListener);

        // An empty StateListDrawable gives both toggles no button image.
        binding.receiptToggle.setButtonDrawable(new StateListDrawable());
        binding.separateToggle.setButtonDrawable(new StateListDrawable());

        // Personal shows neither extra block, business shows the business block, and VAT shows
        // both blocks. The listener also stores the choice in selectedReceiptType, which checkout
        // and getReceiptInfo branch on.
        binding.rgType.setOnCheckedChangeListener((group, checkedId) -> {
            selectedReceiptType = checkedId;
            TransitionManager.beginDelayedTransition(binding.receiptBlock, new AutoTransition());
            switch (checkedId) {
                case R.id.rb_personal:
                    binding.businessBlock.setVisibility(View.GONE);
                    binding.vatBlock.setVisibility(View.GONE);
                    break;
                case R.id.rb_business:
                    binding.businessBlock.setVisibility(View.VISIBLE);
                    binding.vatBlock.setVisibility(View.GONE);
                    break;
                case R.id.rb_vat:
                    binding.businessBlock.setVisibility(View.VISIBLE);
                    binding.vatBlock.setVisibility(View.VISIBLE);
                    break;
            }
        });
        // Checking personal here runs the listener at once, so the form starts with only the
        // personal fields visible.
        binding.rgType.check(R.id.rb_personal);

        binding.goodsPrice.setText(getString(R.string.price, Math.ceil(goodsPrice)));
        // Equal sums mean there is no tier discount, so its row is hidden. Otherwise the
        // difference is shown rounded up; for example, goods 300 and total 270.5 show a discount
        // of 30.
        if (goodsPrice == actualTotal) {
            binding.tierDiscountBlock.setVisibility(View.GONE);
        } else {
            binding.tierDiscount.setText("- " + getString(R.string.price, Math.ceil(goodsPrice - actualTotal)));
        }
        setActualTotal(actualTotal);

        binding.addressBlock.setOnClickListener(this::onAddressClicked);
        binding.btnPay.setOnClickListener(v -> checkout());
        binding.receiptToggle.setOnCheckedChangeListener(this::onReceiptToggleChange);
        binding.separateToggle.setOnCheckedChangeListener(this::onSRAToggleChange);

        // The cached user fills the VIP data at once. The server user below then replaces it,
        // updates prefs and recomputes the gift card deduction.
        user = Prefs.get(this).getJLUser();
        if (user != null) {
            setUserVipData(user);
        }

        ASApi.getApi(this).getUser()
            .subscribe(user -> {
                if (user != null ) {
                    this.user = user;
                    mPrefs.setJLUser(user);
                    setUserVipData(user);
                }
            }, Throwable::printStackTrace);
    }

    @Override
    protected void initViewBinding() {
        binding = ActivityAsCheckoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Returning from the confirmation screen finishes checkout before any address handling is
     * checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SHOW_CONFIRM) {
            finish();
        }
        // The chosen address arrives as JSON under the same key onAddressClicked uses to pass in
        // the current one.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_ADDRESS) {
            String addressJson = data.getStringExtra("extra_selected_address");
            if (addressJson != null) {
                AddressBook addressBook = new Gson().fromJson(addressJson, AddressBook.class);
                setUpAddress(mAddressBook = addressBook);
            }
        }
    }

    /**
     * On a touch down outside the focused EditText, its focus is cleared, which lets focus
     * listeners hide the keyboard. The event is passed on to the default dispatch in every case.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v == null || !(v instanceof EditText)) {
                return super.dispatchTouchEvent(event);
            }
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void checkPayable() {
        if (selectedPayment == -1 || mAddressBook == null) {
            binding.btnPay.setEnabled(false);
            return;
        }
        if (binding.receiptToggle.isChecked()) {
            if (selectedReceiptType == R.id.rb_personal) {
                if (binding.evDesignation.getText().isEmpty()) {
                    binding.btnPay.setEnabled(false);
                    return;
                }
            } else if (selectedReceiptType == R.id.rb_business) {
                if (binding.evDesignation.getText().isEmpty() || binding.evTaxId.getText().isEmpty()) {
                    binding.btnPay.setEnabled(false);
                    return;
                }
            } else if (selectedReceiptType == R.id.rb_vat) {
                if (binding.evDesignation.getText().isEmpty() || binding.evTaxId.getText().isEmpty() ||
                    binding.evRegisterAddress.getText().isEmpty() || binding.evRegisterNumber.getText().isEmpty() ||
                    binding.evDepositBank.getText().isEmpty() || binding.evDepositNumber.getText().isEmpty()) {
                    binding.btnPay.setEnabled(false);
                    return;
                }
            } else {
                binding.btnPay.setEnabled(false);
                return;
            }
        }
        if (separateReceiptAddress) {
            if (binding.evSraRecipient.getText().isEmpty() || binding.evSraPhoneNumber.getText().isEmpty() || binding.evSraDetailedAddress.getText().isEmpty()) {
                binding.btnPay.setEnabled(false);
                return;
            }
        }
        binding.btnPay.setEnabled(true);
    }

    /**
     * Copies the chosen address book entry into the order's delivery info; mAddressBook must be
     * non-null, and checkout checks this first.
     */
    private DeliverInfo getDeliverInfo() {
        DeliverInfo deliverInfo = new DeliverInfo();
        deliverInfo.setDeliverName(mAddressBook.getUserName());
        deliverInfo.setDeliverPhoneNum(mAddressBook.getPhoneNum());
        deliverInfo.setDeliverAddress(mAddressBook.getFullAddress());
        deliverInfo.setAddressBookId(mAddressBook.getId());
        return deliverInfo;
    }

    /**
     * Returns null when no receipt is wanted. Otherwise it sets the type string and only the
     * fields of the chosen type, and it adds the separate recipient fields only while that toggle
     * is on.
     */
    private ReceiptInfo getReceiptInfo() {
        if (!binding.receiptToggle.isChecked()) {
            return null;
        }
        ReceiptInfo receiptInfo = new ReceiptInfo();
        if (selectedReceiptType == R.id.rb_personal) {
            receiptInfo.setType("personal");
            receiptInfo.setDesignation(binding.evDesignation.getText());
        } else if (selectedReceiptType == R.id.rb_business) {
            receiptInfo.setType("business");
            receiptInfo.setDesignation(binding.evDesignation.getText());
            receiptInfo.setTaxId(binding.evTaxId.getText());
        } else if (selectedReceiptType == R.id.rb_vat) {
            receiptInfo.setType("VAT");
            receiptInfo.setDesignation(binding.evDesignation.getText());
            receiptInfo.setTaxId(binding.evTaxId.getText());
            receiptInfo.setRegisterAddress(binding.evRegisterAddress.getText());
            receiptInfo.setRegisterPhoneNum(binding.evRegisterNumber.getText());
            receiptInfo.setBankName(binding.evDepositBank.getText());
            receiptInfo.setBankAccount(binding.evDepositNumber.getText());
        }
        if (separateReceiptAddress) {
            receiptInfo.setDeliverName(binding.evSraRecipient.getText());
            receiptInfo.setDeliverPhoneNum(binding.evSraPhoneNumber.getText());
            receiptInfo.setDeliverAddress(binding.evSraDetailedAddress.getText());
        }
        return receiptInfo;
    }

    /**
     * The VIP deduction is goodsPrice minus actualTotal; for example, 300 minus 270.5 gives 29.5.
     * The method reads the user's VIP grade, so user must be set.
     */
    private DeductionInfo getDeductionInfo() {
        DeductionInfo deductionInfo = new DeductionInfo();
        deductionInfo.setVipGrade(user.getUserVip().getVipGrade());
        deductionInfo.setVipDeduction(goodsPrice - actualTotal);
        if (useGiftCardDeduction) {
            deductionInfo.setGiftCardDeductionPrice(giftCardDeduction);
            deductionInfo.setGiftCardRefundAmount(giftCardRefund);
            StringBuilder giftCardId = new StringBuilder();
            // Joins the card ids with commas and no trailing comma; for example, ids 7 and 9 give
            // "7,9".
            for (int i = 0; i < useGiftCards.size(); i++) {
                GiftCard userGiftCard = useGiftCards.get(i);
                giftCardId.append(userGiftCard.getId());
                if (i < useGiftCards.size() - 1) {
                    giftCardId.append(",");
                }
            }
            deductionInfo.setGiftCardId(giftCardId.toString());
        }
        return deductionInfo;
    }

    /**
     * Validates the address, the user and the receipt fields, and at the first problem it shows a
     * toast and stops. It then builds the order data and requests an order for the selected
     * payment method. The server reply carries trade_no and order_status: 0 means payment is still
     * due and message holds the SDK parameters, and 1 means the order is already paid.
     */
    private void checkout() {
        if (working) return;
        working = true;

        if (mAddressBook == null) {
            showCustomToast(R.string.please_input_delivery_address);
            working = false;
            return;
        }

        if (user == null) {
            showCustomToast(R.string.unknown_error);
            working = false;
            return;
        }

        // Receipt fields are checked only while the receipt toggle is on. The required set grows
        // from personal to business to VAT, matching the blocks the radio group shows.
        if (binding.receiptToggle.isChecked()) {
            if (selectedReceiptType == R.id.rb_personal) {
                if (binding.evDesignation.getText().isEmpty()) {
                    showCustomToast(R.string.checkout_blocker_receipt);
                    working = false;
                    return;
                }
            } else if (selectedReceiptType == R.id.rb_business) {
                if (binding.evDesignation.getText().isEmpty() || binding.evTaxId.getText().isEmpty()) {
                    showCustomToast(R.string.checkout_blocker_receipt);
                    working = false;
                    return;
                }
            } else if (selectedReceiptType == R.id.rb_vat) {
                if (binding.evDesignation.getText().isEmpty() || binding.evTaxId.getText().isEmpty() ||
                    binding.evRegisterAddress.getText().isEmpty() || binding.evRegisterNumber.getText().isEmpty() ||
                    binding.evDepositBank.getText().isEmpty() || binding.evDepositNumber.getText().isEmpty()) {
                    showCustomToast(R.string.checkout_blocker_receipt);
                    working = false;
                    return;
                }
            }
            // matches() tests the whole string, so only an 11-digit number starting with 1 and a
            // second digit from 3 to 9 passes.
            if (separateReceiptAddress) {
                String regex = "^1[3456789]\\d{9}";
                String phoneNum = binding.evSraPhoneNumber.getText();
                if (phoneNum.isEmpty() || !phoneNum.matches(regex)) {
                    showCustomToast(R.string.msg_invalid_phone_number);
                    working = false;
                    return;
                }
                if (binding.evSraRecipient.getText().isEmpty() || binding.evSraPhoneNumber.getText().isEmpty() ||
                    binding.evSraDetailedAddress.getText().isEmpty()) {
                    showCustomToast(R.string.checkout_blocker_receipt_address);
                    working = false;
                    return;
                }
            }
        }

        // Records an analytics event named pay with the Umeng agent before the order is requested.
        MobclickAgent.onEvent(this, "pay");

        // Sets up the customer service customer with the stored user in the background. Its result
        // is ignored and its errors are only printed, so it does not hold up payment.
        UDeskHelper.getInstance(getApplicationContext(), mPrefs.getJLUser())
            .initCustomer()
            .subscribe(new Consumer<InitCustomerBean>() {
                @Override
                public void accept(InitCustomerBean initCustomerBean) {

                }
            }, Throwable::printStackTrace);

        // Kept in fields rather than locals so that showConfirmed can save receiptInfo after
        // payment.
        receiptInfo = getReceiptInfo();
        deductionInfo = getDeductionInfo();

        // Comments typed into the item views must be copied into cartItems before generateOrder
        // sends them.
        updateItemsComment();

        // Both payment paths show a progress dialog on subscribe and dismiss it on completion or
        // in their error handler. A 422 reply carries an ASError, which showError turns into a
        // toast.
        if (selectedPayment == 0) {
            // wechat
            ASApi.getApi(this).generateOrder("wechat", userVip, cartItems, getDeliverInfo(), receiptInfo, deductionInfo, false)
                .doOnSubscribe(d -> DialogUtils.showProgressDialog(this, null))
                .doOnComplete(DialogUtils::dismissProgressDialog)
                .subscribe(jo -> {
                    // With status 0, message is a JSON string of WeChat pay parameters. They are
                    // copied into a PayReq and sent through a WeChat API registered under the
                    // returned app id, and the outcome returns later as a WXPaySuccess event. An
                    // unknown status is thrown here, and RxJava passes it to the error callback
                    // below, which only prints it.
                    working = false;
                    curTradeNo = jo.get("trade_no").getAsString();
                    int status = jo.get("order_status").getAsInt();
                    if (status == 0) {
                        String message = jo.get("message").getAsString();
                        JsonObject payParams = new Gson().fromJson(message, JsonObject.class);
                        PayReq req = new PayReq();
                        req.appId = payParams.get("appid").getAsString();
                        req.partnerId = payParams.get("partnerid").getAsString();
                        req.prepayId = payParams.get("prepayid").getAsString();
                        req.nonceStr = payParams.get("noncestr").getAsString();
                        req.timeStamp = payParams.get("timestamp").getAsString();
                        req.packageValue = payParams.get("package").getAsString();
                        req.sign = payParams.get("sign").getAsString();
                        //微信支付
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, req.appId);
                        int wxSdkVersion = wxapi.getWXAppSupportAPI();
                        Log.d("CHECKOUT", "checkout: WXAppSupportAPI " + wxSdkVersion);
                        wxapi.registerApp(req.appId);
                        wxapi.sendReq(req);
                    } else if (status == 1) {
                        //已经支付完成
                        showConfirmed();
                    } else {
                        //返回交易失败
                        throw new Exception("failed: order_status unknown");
                    }
                }, e -> {
                    working = false;
                    DialogUtils.dismissProgressDialog();
                    // Only HTTP 422 errors are parsed for a known code. Other HTTP codes show the
                    // generic error toast, and any other error is only printed.
                    if (e instanceof HttpException) {
                        HttpException httpException = (HttpException) e;
                        if (httpException.code() == 422) {
                            String errJStr = httpException.response().errorBody().string();
                            ASError asError = new Gson().fromJson(errJStr, ASError.class);
                            if (!showError(asError)) {
                                e.printStackTrace();
                            }
                        } else {
                            e.printStackTrace();
                            showCustomToast(R.string.unknown_error);
                        }
                    } else {
                        e.printStackTrace();
                    }
                });
        } else if (selectedPayment == 1) {
            // alipay
            ASApi.getApi(this).generateOrder("ali", userVip, cartItems, getDeliverInfo(), receiptInfo, deductionInfo, false)
                .doOnSubscribe(d -> DialogUtils.showProgressDialog(this, null))
                .doOnComplete(DialogUtils::dismissProgressDialog)
                .flatMap(jo -> {
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread
                    // and its result is observed back on the main thread. Status 1 from the server
                    // skips the SDK and emits success, which the subscriber turns into
                    // showConfirmed.
                    working = false;
                    curTradeNo = jo.get("trade_no").getAsString();
                    int status = jo.get("order_status").getAsInt();
                    if (status == 0) {
                        String message = jo.get("message").getAsString();
                        return Observable.create((ObservableEmitter<String> emitter) -> {
                            try {
                                PayTask alipay = new PayTask(CheckoutActivity.this);
                                Map<String, String> result = alipay.payV2(message, true);
                                String resultStatus = result.get("resultStatus");
                                // Alipay's 9000 status emits the result string and completes,
                                // which opens the confirmation screen.
                                if (resultStatus.equals("9000")) {
                                    emitter.onNext(result.get("result"));
                                    emitter.onComplete();
                                } else if (resultStatus.equals("6001")) {
                                    emitter.onError(new Throwable(getString(R.string.canceled)));
                                } else {
                                    emitter.onError(new Throwable(getString(R.string.unknown_error)));
                                }
                            } catch (Exception e) {
                                emitter.onError(e);
                            }
                        })
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread());
                    } else if (status == 1) {
                        //已经支付完成
                        return Observable.just("success");
                    } else {
                        //返回交易失败
                        return Observable.error(new Exception("failed: order_status unknown"));
                    }
                })
                .subscribe(o -> showConfirmed(), e -> {
                    working = false;
                    DialogUtils.dismissProgressDialog();
                    if (e instanceof HttpException) {
                        HttpException httpException = (HttpException) e;
                        if (httpException.code() == 422) {
                            String errJStr = httpException.response().errorBody().string();
                            ASError asError = new Gson().fromJson(errJStr, ASError.class);
                            if (!showError(asError)) {
                                e.printStackTrace();
                            }
                        } else {
                            e.printStackTrace();
                            showCustomToast(R.string.unknown_error);
                        }
                    } else {
                        e.printStackTrace();
                    }
                });
        }

    }

    /**
     * Receives WXPaySuccess on the main thread while this activity is registered on the default
     * bus; WeChat payments reach the confirmation screen this way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPaySuccess(WXPaySuccess success) {
        showConfirmed();
    }

    /**
     * Maps codes 40401, 40402, 40404 and 40405 to toasts and 40406 to the out-of-stock handling,
     * returning true in those cases. Any other code returns false, so the caller prints the
     * exception.
     */
    private boolean showError(ASError error) {
        if (error.getCode() == 40401) {
            // brand not available
            showCustomToast(R.string.brand_not_available);
            return true;
        } else if (error.getCode() == 40402) {
            // goods not available
            showCustomToast(R.string.good_not_available);
            return true;
        } else if (error.getCode() == 40404) {
            //gift card is unavailable
            showCustomToast(R.string.gift_card_invalid);
            return true;
        } else if (error.getCode() == 40405) {
            //price incorrect
            showCustomToast(R.string.price_incorrect);
            return true;
        } else if (error.getCode() == 40406) {
            showOutOfStock();
            return true;
        }
        return false;
    }

    /**
     * From the product page a toast is enough. From the cart, a dialog offers the way back. GoCart
     * is posted sticky, so a subscriber that registers later still receives it.
     */
    private void showOutOfStock() {
        if (fromPDP) {
            showCustomToast(R.string.not_enough_stock);
        } else {
            DialogUtils.showJL(
                this,
                null,
                getString(R.string.not_enough_stock),
                getString(R.string.back_to_cart),
                null,
                false,
                new ConfirmDialogFragment.Listener() {
                    @Override
                    public void onPositive(ConfirmDialogFragment fragment) {
                        fragment.dismiss();
                        // 通知cart回到purchaseList
                        EventBus.getDefault().postSticky(new GoCart());
                        finish();
                    }
                    @Override
                    public void onNegative(ConfirmDialogFragment fragment) {}
            });
        }
    }

    /**
     * Posts CartBadgeUpdate and saves receiptInfo, which may be null, so setUpReceipt and
     * setUpReceiptSRA can prefill from it next time. It then opens OrderConfirmedActivity, whose
     * return finishes this activity through onActivityResult.
     */
    private void showConfirmed() {
        //通知更新购物车状态
        EventBus.getDefault().post(new CartBadgeUpdate());
        //手机本地保存用户收货信息
        mPrefs.setReceiptInfo(receiptInfo);
        //打开下单成功的界面
        Intent intent = new Intent(this, OrderConfirmedActivity.class);
        startActivityForResult(intent, REQUEST_SHOW_CONFIRM);
    }

    /**
     * Stores the address used by checkout and getDeliverInfo; null hides the name, phone and
     * address and shows the hint instead.
     */
    private void setUpAddress(AddressBook addressBook) {
        mAddressBook = addressBook;
        if (addressBook != null) {
            binding.name.setText(addressBook.getUserName());
            binding.phone.setText(addressBook.getPhoneNum());
            binding.address.setText(addressBook.getFullAddress());
            binding.name.setVisibility(View.VISIBLE);
            binding.phone.setVisibility(View.VISIBLE);
            binding.address.setVisibility(View.VISIBLE);
            binding.addressHint.setVisibility(View.GONE);
        } else {
            binding.name.setVisibility(View.GONE);
            binding.phone.setVisibility(View.GONE);
            binding.address.setVisibility(View.GONE);
            binding.addressHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prefills the receipt form from the receipt saved by the last confirmed order. Checking a
     * radio button here runs the rgType listener, which updates selectedReceiptType and the
     * visible blocks. A type matching no case leaves the current radio choice.
     */
    private void setUpReceipt() {
        ReceiptInfo receiptInfo = mPrefs.getReceiptInfo();
        if (receiptInfo == null) return;

        String type = receiptInfo.getType();
        switch (type) {
            case "personal":
                binding.rgType.check(R.id.rb_personal);
                break;
            case "business":
                binding.rgType.check(R.id.rb_business);
                break;
            case "VAT":
                binding.rgType.check(R.id.rb_vat);
                break;
        }
        binding.evDesignation.setText(receiptInfo.getDesignation());
        binding.evTaxId.setText(receiptInfo.getTaxId());
        binding.evRegisterAddress.setText(receiptInfo.getRegisterAddress());
        binding.evRegisterNumber.setText(receiptInfo.getRegisterPhoneNum());
        binding.evDepositBank.setText(receiptInfo.getBankName());
        binding.evDepositNumber.setText(receiptInfo.getBankAccount());
    }

    /**
     * Fills the separate recipient fields from the same saved receipt; with nothing saved, the
     * fields keep their contents.
     */
    private void setUpReceiptSRA() {
        ReceiptInfo receiptInfo = mPrefs.getReceiptInfo();
        if (receiptInfo == null) return;

        binding.evSraRecipient.setText(receiptInfo.getDeliverName());
        binding.evSraPhoneNumber.setText(receiptInfo.getDeliverPhoneNum());
        binding.evSraDetailedAddress.setText(receiptInfo.getDeliverAddress());
    }

    /**
     * Opens the address book in selecting mode and passes the current address as JSON when there
     * is one. The choice comes back through onActivityResult.
     */
    private void onAddressClicked(View v) {
        Intent it = new Intent(this, AddressBookActivity.class);
        it.putExtra("extra_selecting", true);
        if (mAddressBook != null) {
            it.putExtra("extra_selected_address", new Gson().toJson(mAddressBook));
        }
        startActivityForResult(it, REQUEST_SELECT_ADDRESS);
    }

    /**
     * Turning the receipt on first reads the already checked radio id; setUpReceipt may then
     * change it through the listener. Turning it off sets -1.
     */
    private void onReceiptToggleChange(CompoundButton buttonView, boolean isChecked) {
        TransitionManager.beginDelayedTransition(binding.receiptBlock, new AutoTransition());
        binding.receiptBlock.setVisibility(isChecked ? View.VISIBLE : View.GONE);

        if (!isChecked) {
            selectedReceiptType = -1;
        } else {
            selectedReceiptType = binding.rgType.getCheckedRadioButtonId();
            setUpReceipt();
        }
    }

    /**
     * The separate address flag follows the toggle, and turning it on prefills the fields from the
     * saved receipt. checkout validates these fields only while the receipt toggle is on, and
     * getReceiptInfo returns null when it is off.
     */
    private void onSRAToggleChange(CompoundButton buttonView, boolean isChecked) {
        TransitionManager.beginDelayedTransition(binding.separateReceiptAddressBlock, new AutoTransition());
        binding.separateReceiptAddressBlock.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        separateReceiptAddress = isChecked;
        if (isChecked) {
            setUpReceiptSRA();
        }
    }

    /**
     * Only the positive button finishes the activity; the negative button's handler does nothing.
     */
    public void checkLeavePage() {
        DialogUtils.showJL(
            this,
            getString(R.string.confirm_leave_page),
            getString(R.string.describe_leave_page),
            getString(R.string.leave_page),
            getString(R.string.stay),
            true,
            new ConfirmDialogFragment.Listener() {
                @Override
                public void onPositive(ConfirmDialogFragment fragment) {
                    fragment.dismiss();
                    finish();
                }

                @Override
                public void onNegative(ConfirmDialogFragment fragment) {
                }
            });
    }

    /**
     * Copies each view's comment into the cart item with the same brand id. The inner loop stops
     * at the first match, so each view's comment goes to the first such item in cartItems.
     */
    private void updateItemsComment() {
        for (int i = 0; i < binding.cartItems.getChildCount(); i++) {
            CartItemView v = (CartItemView) binding.cartItems.getChildAt(i);
            CartItem itemWithComment = v.getCartItemWithComment();
            for (CartItem cartItem : cartItems) {
                if (cartItem.getBrand().getId() == itemWithComment.getBrand().getId()) {
                    cartItem.setComment(itemWithComment.getComment());
                    break;
                }
            }
        }
    }


    /**
     * Shows the tier name from the string resource named tier_ plus the VIP grade. It then
     * recomputes the gift card selection from a reset state, since it runs once for the cached
     * user and again for the fetched one.
     */
    private void setUserVipData(User user) {
        String vipGrade = user.getUserVip().getVipGrade();
        int id = getResources().getIdentifier("tier_" + vipGrade, "string", getPackageName());
        binding.tierDiscountTitle.setText(getString(R.string.tier_discount, getString(id)));

        giftCardDeduction = 0;
        giftCardRefund = 0;
        useGiftCards.clear();
        // Cards are taken in list order until their sum reaches floor(actualTotal). Example: total
        // 250.5 with cards 100, 100, 100 gives giftCardSum 300, deduction 250 and refund 50. Cards of 100
        // and 50 give deduction 150 and refund 0. No cards give 0, and the block is hidden.
        int giftCardSum = 0;
        boolean coversTotal = false;
        for (GiftCard userGiftCard : user.getUserGiftCards()) {
            // A card is added only while the sum is below the cap, and the loop stops as soon as
            // the cap is reached.
            if (giftCardSum < Math.floor(actualTotal)) {
                useGiftCards.add(userGiftCard);
                giftCardSum += userGiftCard.getPrice();
            }
            if (giftCardSum >= Math.floor(actualTotal)) {
                coversTotal = true;
                break;
            }
        }
        // When the cards do not reach the cap, the refund stays at the 0 set above.
        if (coversTotal) {
            giftCardDeduction = (int) Math.floor(actualTotal);
            giftCardRefund = giftCardSum - giftCardDeduction;
        } else {
            giftCardDeduction = giftCardSum;
        }
        if (giftCardDeduction == 0) {
            binding.giftcardDeductionBlock.setVisibility(View.GONE);
        } else {
            binding.giftcardDeductionBlock.setVisibility(View.VISIBLE);
            binding.giftcardDeductionTitle.setText(getString(R.string.giftcard_deduction) + " " + getString(R.string.price_d, giftCardDeduction));
            // Turning the switch on shows actualTotal minus the deduction rounded up; for example,
            // 250.5 minus 250 shows 1. The field actualTotal itself is not changed.
            binding.giftcardDeduction.setOnCheckedChangeListener((v, b) -> {
                useGiftCardDeduction = b;
                if (b) {
                    binding.total.setText(getString(R.string.price, Math.ceil(actualTotal - giftCardDeduction)));
                    setActualTotal(actualTotal - giftCardDeduction);
                } else {
                    binding.total.setText(getString(R.string.price, Math.ceil(actualTotal)));
                    setActualTotal(actualTotal);
                }
            });
            // Setting false and then true runs the listener even if the switch was already on.
            // This way the new deduction reaches the totals, and useGiftCardDeduction ends up
            // true.
            binding.giftcardDeduction.setChecked(false);
            binding.giftcardDeduction.setChecked(true);
        }
    }

    /**
     * Formats the rounded-up amount and styles the text around the ¥ sign. The regular font and
     * 0.625 size cover indexes 0 to idx minus 2, and the ¥ itself is drawn at 0.75 size. Example:
     * with ¥ at index 5, indexes 0 to 3 are styled, index 4 is untouched and index 5 is scaled.
     */
    private void setActualTotal(float actualTotal) {
        String s = getString(R.string.actual_price, Math.ceil(actualTotal));
        int idx = s.indexOf("¥");
        SpannableString text = new SpannableString(s);
        text.setSpan(ViewUtils.getTypefaceSpan(ViewUtils.getRegularFont(this)), 0, idx - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(0.625f), 0, idx - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(0.75f), idx, idx + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.actualTotal.setText(text);
    }
}
