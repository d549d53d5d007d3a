/*
 * Lets the user order remote service units, choose WeChat Pay or Alipay and a phone or email
 * contact, then pay and move on to the checkout screen. onCreate builds one CommodityItem row per
 * service type from the configured prices, and every change to quantities, payment choice, contact
 * toggles or contact text runs checkStatus, which alone decides whether the pay button is enabled.
 * setTotalPrice and getDetail read the same item list to build the amount and the order
 * description sent to the server. WeChat payments finish through the WXPaySuccess event, while
 * Alipay payments finish inside one Rx chain.
 */
package com.mivilia.e_tech.activity;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.ServicePrices;
import com.mivilia.e_tech.core.utils.StringUtils;
import com.mivilia.e_tech.databinding.ActivityRemoteServiceBinding;
import com.mivilia.e_tech.event.WXPaySuccess;
import com.mivilia.e_tech.fragment.RemoteServiceFragment;
import com.mivilia.e_tech.widget.CommodityItem;
import com.mivilia.e_tech.widget.ItemViewManager;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteServiceActivity extends BaseActivity{

    private ActivityRemoteServiceBinding binding;
    /**
     * -1 means no payment chosen yet; otherwise it holds the toggle position, where 0 is WeChat
     * Pay and 1 is Alipay, matching the order the toggles are created in and the branches in
     * startCheckoutActivity.
     */
    private int selectedPayment = -1;
    /**
     * Total units across all items, rebuilt from zero on each checkStatus call.
     */
    private int count = 0;
    private IWXAPI wpApi;
    /**
     * Sum of the item totals, rebuilt by setTotalPrice and read when the payment order is created.
     */
    private float totalPrice;
    private static final String CONTACT_METHOD_PHONE = "phone";
    private static final String CONTACT_METHOD_EMAIL = "email";
    private String contactMethod;;
    private String contactContent;
    private ArrayList<CommodityItem> commodityItems;
    LinearLayout.LayoutParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // binding is used right after this call, so initViewBinding has to have run by the time it
        // returns.
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.remote_service);

        // The argument order fixes the positions: WeChat Pay is 0 and Alipay is 1.
        binding.ivmPayment.createToggleView(getString(R.string.wechat_pay), getString(R.string.alipay));
        binding.ivmPayment.setOnItemClickListener(new ItemViewManager.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                Log.d("RSA", "position: " + position);
                // Clearing every toggle before checking the tapped one keeps the choice
                // single-select.
                binding.ivmPayment.clearToggle();
                binding.ivmPayment.getView(position).toggleChecked();
                selectedPayment = position;

            }
        });
        binding.ivmPayment.setOnItemCheckedListener(new ItemViewManager.OnItemCheckedListener() {
            @Override
            public void itemChecked(int position, boolean checked) {
                binding.ivmPayment.clearToggle();
                // Setting the state without calling the listener stops this handler from calling
                // itself again.
                binding.ivmPayment.getView(position).setToggleCheckedWithoutInvokeListener(true);
                selectedPayment = position;
                checkStatus();
            }
        });

        //Shipping Info
        commodityItems = new ArrayList<>();
        // One params object is shared by every item row; the 2-pixel bottom margin leaves a small
        // gap between stacked rows.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 2);

        ServicePrices servicePrices = Configuration.getInstance(this).getHouseInfo().getServicePrices();
        // Without prices the method returns early, so no items, contact listeners or pay button
        // listener are set up.
        if (servicePrices == null) {
            Toast.makeText(this, "Please try restart the app and try again.\nOr contact tech support team!", Toast.LENGTH_LONG).show();
            return;
        }

        createShippingItem("A", servicePrices.getA());
        createShippingItem("B", servicePrices.getB());

        // Editing the email text can change whether the contact is valid, so the pay button state
        // is checked again.
        binding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkStatus();
            }
        });

        // The phone field starts with the number stored in preferences; the listener added below
        // only sees later edits.
        binding.etPhone.setText(mPrefs.getPhoneNumber());
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkStatus();
            }
        });

        binding.phoneToggle.setButtonDrawable(new StateListDrawable());
        binding.phoneToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking phone unchecks email, and the email listener does the reverse. Both can
                // still end up unchecked, and checkStatus then leaves the pay button disabled.
                if (isChecked)
                    binding.emailToggle.setChecked(false);

                checkStatus();
            }
        });

        binding.emailToggle.setButtonDrawable(new StateListDrawable());
        binding.emailToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    binding.phoneToggle.setChecked(false);

                checkStatus();
            }
        });

        // Sets the first total from the items' starting quantities, before the user changes
        // anything.
        setTotalPrice();

        // Taps only work once checkStatus has enabled the button.
        binding.payNow.setOnClickListener(l -> startCheckoutActivity());
    }

    @Override
    protected void initViewBinding() {
        binding = ActivityRemoteServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Adds one orderable row for a service type. The info icon opens the explanation dialog, and
     * quantity changes update the total and the pay button.
     */
    private void createShippingItem(String type, float pricePerType) {
        CommodityItem item = new CommodityItem(this);
        item.setTypeAndPrice(type, pricePerType);
        item.setLayoutParams(params);
        commodityItems.add(item);
        item.setTipsOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoteServiceFragment dialog = RemoteServiceFragment.newInstance();
                dialog.show(getSupportFragmentManager(), "remote_service");
            }
        });
        item.setOnNumberChangeListener(new CommodityItem.OnNumberChangeListener() {
            @Override
            public void numberChange(int number) {
                // The total is refreshed first so it is already current when the pay button state
                // is checked.
                setTotalPrice();
                checkStatus();
            }
        });
        binding.shoppingItemContainer.addView(item);
    }

    /**
     * Adds up each item's own total. For example, items reporting 20.0 and 5.0 give 25.0, which is
     * shown through the total_money format string.
     */
    private void setTotalPrice() {
        totalPrice = 0;
        for (CommodityItem item : commodityItems) {
            totalPrice += item.getTotalPrice();
        }
        binding.total.setText(getString(R.string.total_money, totalPrice));
    }

    /**
     * The pay button is enabled only when at least one unit is ordered, a payment is selected, and
     * the checked contact toggle has text that passes its validator. Example: 2 units with Alipay
     * and the email toggle checked enables the button only if the email text is valid. If neither
     * toggle is checked, enable stays false.
     */
    private void checkStatus() {
        count = 0;
        boolean enable = false;
        for (CommodityItem item : commodityItems) {
            count += item.getNumber();
        }

        if (count > 0 && selectedPayment != -1) {
            if (binding.phoneToggle.isChecked()) {
                // Stores the chosen contact channel and its text at the moment of the check.
                contactMethod = CONTACT_METHOD_PHONE;
                contactContent = binding.etPhone.getText().toString();
                enable = StringUtils.isValidPhoneNumber(contactContent);
            } else if (binding.emailToggle.isChecked()) {
                contactMethod = CONTACT_METHOD_EMAIL;
                contactContent = binding.etEmail.getText().toString();
                enable = StringUtils.isValidEmail(contactContent);
            }
        }

        binding.payNow.setEnabled(enable);
    }

    /**
     * Sends the order to the server with the current total and detail string, then hands payment
     * to the chosen provider's SDK.
     */
    private void startCheckoutActivity() {
        if (selectedPayment == 0) {
            //wechat pay
            wpApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            wpApi.registerApp("YOUR_WECHAT_APP_ID");
            // Goes ahead only if the installed WeChat app supports the pay API; otherwise it shows
            // a toast.
            if (wpApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
                // WeChat gets the total multiplied by 100, so 12.5 becomes 1250.0, while the
                // Alipay call below takes the total as it is.
                ETApi.getApi(this)
                        .generateWePayOrder(totalPrice * 100, getDetail())
                        .subscribe(object -> {
                            // Each PayReq field is copied from the matching key in the server's
                            // response.
                            PayReq req = new PayReq();
                            req.appId = object.get("appid").getAsString();
                            req.partnerId = object.get("partnerid").getAsString();
                            req.prepayId = object.get("prepayid").getAsString();
                            req.nonceStr = object.get("noncestr").getAsString();
                            req.timeStamp = object.get("timestamp").getAsString();
                            req.packageValue = object.get("package").getAsString();
                            req.sign = object.get("sign").getAsString();
                            // Hands the request to WeChat. Success comes back later as a
                            // WXPaySuccess event, not through this subscriber.
                            wpApi.sendReq(req);
                        },throwable -> throwable.printStackTrace());
            } else
                Toast.makeText(this, "WechatPay Not Supported", Toast.LENGTH_SHORT).show();
        } else if (selectedPayment == 1) {
            //alipay
            ETApi.getApi(this).generateAliPayOrder(totalPrice, getDetail())
                    .flatMap(object -> {
                        // The server's order string is passed straight to the Alipay SDK.
                        String payInfo = object.get("orderstring").getAsString();
                        // payV2 blocks until the user finishes paying, so this runs on a new
                        // thread and delivers its result on the main thread.
                        return Observable.create(new ObservableOnSubscribe<Object>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                                        try {
                                            //alipay logic
                                            PayTask alipay = new PayTask(RemoteServiceActivity.this);
                                            Map<String, String> result = alipay.payV2(payInfo, true);
                                            String resultStatus = result.get("resultStatus");

                                            // The code treats status 9000 as success and emits the
                                            // SDK's result string. Status 6001 becomes a canceled
                                            // error, and any other status becomes an unknown
                                            // error.
                                            if (resultStatus.equals("9000")) {
                                                emitter.onNext(result.get("result"));
                                                emitter.onComplete();
                                            } else if (resultStatus.equals("6001")) {
                                                emitter.onError(new Throwable(getString(R.string.canceled)));
                                            } else
                                                emitter.onError(new Throwable(getString(R.string.unknown_error)));

                                        } catch (Exception e) {
                                            // Exceptions from the SDK call are sent into the
                                            // stream as errors, so they reach the error handler
                                            // below.
                                            emitter.onError(e);
                                        }
                                    }
                                }).subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread());
                    })
                    .flatMap(result -> ETApi.getApi(this).confirmAliPayOrder((String) result))
                    .subscribe(object -> {
                        // Reached only after the server has confirmed the Alipay result; errors at
                        // any step are only printed.
                        startActivity(new Intent(this, CheckoutActivity.class));
                        finish();
                    }, throwable -> throwable.printStackTrace());
        }
    }

    /**
     * Finishes the WeChat Pay path on the main thread by opening checkout and closing this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPaySuccess(WXPaySuccess wxPaySuccess) {
        startActivity(new Intent(this, CheckoutActivity.class));
        finish();
    }

    /**
     * Joins the details of items with a nonzero quantity, separated by commas. For example, with
     * details D1 ending in x0 and D2, the result is just D2, with no leading comma.
     */
    private String getDetail() {
        String detail = "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < commodityItems.size(); i++) {
            detail = commodityItems.get(i).getDetail();
            if (detail.endsWith("x0"))
                continue;
            // A comma is added only once something is already in the builder, so it only appears
            // between entries.
            if (stringBuilder.length() > 0)
                stringBuilder.append(",");
            stringBuilder.append(detail);
        }

        return stringBuilder.toString();
    }
}
