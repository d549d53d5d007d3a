/*
 * Builds an order of service items, lets the user pick a payment method and a contact channel, and
 * starts a WeChat Pay or Alipay checkout. Each entry in the home's service prices becomes a
 * CommodityItem row. Quantity changes recompute totalPrice, and every input change runs
 * checkStatus, which enables the pay button only when at least one unit is ordered, a payment
 * method is selected and the chosen phone or email passes validation. Paying asks the server for
 * an order built from totalPrice and getDetail and hands it to the payment SDK; for Alipay the
 * result is then confirmed with the server before the click is reported to the host.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.api.ETApi;
import com.mivilia.e_tech.api.ErrorProcessor;
import com.mivilia.e_tech.domain.Configuration;
import com.mivilia.e_tech.domain.ServicePrices;
import com.mivilia.e_tech.utils.StringUtils;
import com.mivilia.e_tech.widget.CommodityItem;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.ItemViewManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public class RemoteServiceFragment extends BaseFragment {
    private static final String CONTACT_METHOD_PHONE = "phone";
    private static final String CONTACT_METHOD_EMAIL = "email";
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.ivm_payment)
    ItemViewManager paymentIVM;
    @BindView(R.id.shopping_item_container)
    LinearLayout shoppingItemContainer;
    @BindView(R.id.total)
    TextView totalTV;
    @BindView(R.id.pay_now)
    Button btnPayNow;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.phone_toggle)
    CheckBox checkPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.email_toggle)
    CheckBox checkEmail;

    /**
     * Index of the checked payment row, in the order passed to createToggleView: 0 is WeChat Pay,
     * 1 is Alipay, and -1 means none has been chosen yet.
     */
    private int selectedPayment = -1;
    private int count = 0;
    /**
     * Shared by every item row, so all rows get the same full width and a 2 pixel bottom gap.
     */
    LinearLayout.LayoutParams params;
    /**
     * Sum of the rows' totals, refreshed only by setTotalPrice.
     */
    private float totalPrice;
    private ArrayList<CommodityItem> commodityItems;
    private String contactMethod;
    private String contactContent;
    private IWXAPI wpApi;

    @Override
    protected void afterCreateView(View view) {
        super.afterCreateView(view);
        enableNavBack(true);
        setTitle(R.string.remote_service);
        paymentIVM.createToggleView(getString(R.string.wechat_pay), getString(R.string.alipay));
        paymentIVM.setOnItemClickListener(position -> {
            Log.d("RSA", "position: " + position);
            // Clears every toggle before checking the tapped row, so at most one payment is
            // checked; this path does not call checkStatus itself.
            paymentIVM.clearToggle();
            View itemView = paymentIVM.getView(position);
            if (itemView instanceof GeneralItemView) {
                ((GeneralItemView) itemView).toggleChecked();
            }
            selectedPayment = position;
        });
        paymentIVM.setOnItemCheckedListener((position, isChecked) -> {
            // Applies the same single-choice rule when the toggle itself is tapped: the view is
            // set back to checked after clearToggle, and checkStatus reruns because the choice
            // affects the pay button.
            paymentIVM.clearToggle();
            View v = paymentIVM.getView(position);
            if (v instanceof GeneralItemView) {
                ((GeneralItemView)v).setToggleCheckedWithoutInvokeListener(true);
            }
            selectedPayment = position;
            checkStatus();
        });

        commodityItems = new ArrayList<>();
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 0, 0, 2);

        Configuration configuration = Configuration.getInstance(getContext());
        ServicePrices prices = configuration.getHouseInfo().getServicePrices();
        // Without prices no rows are added, so count stays zero and the pay button can never be
        // enabled.
        if(prices == null) {
            Toast.makeText(getContext(), "Please try restart the app and try again.\nOr contact tech support team!", Toast.LENGTH_LONG).show();
        } else {
            createShippingItem("A", prices.getA());
            createShippingItem("B", prices.getB());
        }

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkStatus();
            }
        });
        // The saved number is filled in before the watcher is attached, so this setText does not
        // run checkStatus.
        etPhone.setText(mPrefs.getPhoneNumber());
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkStatus();
            }
        });
        // The phone and email checkboxes work as a pair: checking one unchecks the other. If both
        // are unchecked there is no contact method, so the button stays disabled.
        checkPhone.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkEmail.setChecked(false);
            }
            checkStatus();
        });
        checkEmail.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkPhone.setChecked(false);
            }
            checkStatus();
        });

        // Shows the total for the rows' starting quantities.
        setTotalPrice();
    }

    private void createShippingItem(String type, float price) {
        CommodityItem shippingItem = new CommodityItem(getContext());
        shippingItem.setTypeAndPrice(type, price);
        shippingItem.setLayoutParams(params);
        commodityItems.add(shippingItem);
        // The tips link opens the same-named fragment from the parent package with the tag
        // remote_service, not this class.
        shippingItem.setTipsOnClickListener(v -> com.mivilia.e_tech.fragment.RemoteServiceFragment.newInstance().show(getFragmentManager(), "remote_service"));
        shippingItem.setOnNumberChangeListener(number -> {
            setTotalPrice();
            checkStatus();
        });
        shoppingItemContainer.addView(shippingItem);
    }

    private void setTotalPrice() {
        totalPrice = 0;
        for (CommodityItem item : commodityItems) {
            totalPrice += item.getTotalPrice();
        }
        totalTV.setText(getString(R.string.total_money, totalPrice));
    }

    /**
     * Recomputes count from every row, then checks the rules in order. For example, 2 units with
     * Alipay selected and email checked, but an address StringUtils rejects, leaves the button
     * disabled. contactMethod and contactContent keep the values of the last checked channel.
     */
    private void checkStatus() {
        boolean enableConfirm = false;
        count = 0;
        for (CommodityItem item : commodityItems) {
            count += item.getNumber();
        }
        if (count > 0) {
            if (selectedPayment != -1) {
                if (checkPhone.isChecked()) {
                    contactMethod = CONTACT_METHOD_PHONE;
                    contactContent = etPhone.getText().toString();
                    enableConfirm = StringUtils.isValidPhoneNumber(contactContent);
                } else if (checkEmail.isChecked()) {
                    contactMethod = CONTACT_METHOD_EMAIL;
                    contactContent = etEmail.getText().toString();
                    enableConfirm = StringUtils.isValidEmail(contactContent);
                }
            }
        }
        btnPayNow.setEnabled(enableConfirm);
    }

    @OnClick(R.id.pay_now)
    protected void startCheckoutActivity(View v) {
        // Creates and registers a WeChat API instance on each tap, before checking the API level
        // the installed app supports.
        if(selectedPayment == 0){
            wpApi = WXAPIFactory.createWXAPI(getContext(), WECHAT_APP_ID);
            wpApi.registerApp(WECHAT_APP_ID);

            // minimum WeChat SDK version that supports payment
            if (wpApi.getWXAppSupportAPI() >= 570425345) {
                // WeChat is sent the total times 100, so a total of 12.5 is sent as 1250, while
                // the Alipay call below gets totalPrice unchanged.
                ETApi.getApi(getContext()).generateWePayOrder(totalPrice * 100, getDetail()).subscribe(jsonObject -> {
                    PayReq req = new PayReq();
                    // Each field of the server's reply is copied into the PayReq by key; sendReq
                    // then hands the request to the WeChat app.
                    req.appId = jsonObject.get("appid").getAsString();
                    req.partnerId = jsonObject.get("partnerid").getAsString();
                    req.prepayId = jsonObject.get("prepayid").getAsString();
                    req.nonceStr = jsonObject.get("noncestr").getAsString();
                    req.timeStamp = jsonObject.get("timestamp").getAsString();
                    req.packageValue = jsonObject.get("package").getAsString();
                    req.sign = jsonObject.get("sign").getAsString();

                    wpApi.sendReq(req);

                }, Throwable::printStackTrace);
            } else {
                Toast.makeText(getContext(), "WechatPay Not Supported", Toast.LENGTH_SHORT).show();
            }
        } else if (selectedPayment == 1) {
            ETApi.getApi(getContext()).generateAliPayOrder(totalPrice, getDetail())
                    .flatMap(jsonObject -> {
                        String body = jsonObject.get("orderstring").getAsString();

                        // payV2 blocks, so this observable is subscribed on a new thread and its
                        // result is observed on the main thread.
                        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
                            try {
                                PayTask alipay = new PayTask(getActivity());
                                Map<String, String> result = alipay.payV2(body, true);
                                // Status 9000 emits the result string and completes, 6001 fails
                                // with the canceled message, and any other status fails with the
                                // unknown error message. A missing status makes the switch throw,
                                // and the catch turns that into an error too.
                                switch (result.get("resultStatus")) {
                                    case "9000":
                                        emitter.onNext(result.get("result"));
                                        emitter.onComplete();
                                        break;
                                    case "6001":
                                        emitter.onError(new Throwable(getString(R.string.canceled)));
                                        break;
                                    default:
                                        emitter.onError(new Throwable(getString(R.string.unknown_error)));
                                        break;
                                }
                            } catch (Exception e) {
                                emitter.onError(e);
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.newThread());
                    })
                    .flatMap(o -> ETApi.getApi(getContext()).confirmAliPayOrder(o))
                    .subscribe(aBoolean -> onFragmentInteraction(ActionType.ACTION_CLICK, v),
                            throwable -> ErrorProcessor.toast(throwable, getContext()));
        }
    }

    /**
     * Joins the rows' detail strings with commas, skipping any that end in x0; for example,
     * details Ax2 and Bx0 give Ax2, and if no row is ordered the result is an empty string.
     */
    private String getDetail() {
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < commodityItems.size(); i++){
            String detail = commodityItems.get(i).getDetail();
            if(!detail.endsWith("x0")){
                if(builder.length() > 0) builder.append(",");
                builder.append(detail);
            }
        }
        return builder.toString();
    }

    public static Fragment newInstance() {
        RemoteServiceFragment fragment = new RemoteServiceFragment();
        return fragment;
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.activity_remote_service;
    }
}
