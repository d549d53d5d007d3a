/*
 * Shows the maintenance services screen. Its rows open the remote and onsite service screens, the
 * message button opens ContactActivity in after-sales mode for this build's brand, and the options
 * menu leads to the orders list. The call button opens the dialer, and it is enabled only if
 * inBusinessHour was true when the screen was created; it is not checked again while the screen
 * stays open.
 */
package com.mivilia.e_tech.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.mivilia.e_tech.BuildConfig;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.activity.ContactActivity;
import com.mivilia.e_tech.databinding.ActivityContactUsBinding;

import java.util.Calendar;

public class MaintenanceServiceActivity extends BaseActivity {

    private ActivityContactUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.maintenance_services);
        enableNavBack();

        boolean inBusinessHour = inBusinessHour();
        binding.btnCall.setEnabled(inBusinessHour);

        binding.rlRemoteService.setOnClickListener(v -> startRemoteServiceActivity());
        binding.rlOnsiteService.setOnClickListener(v -> startOnsiteServiceActivity());
        binding.btnMessage.setOnClickListener(v -> message());
        binding.btnCall.setOnClickListener(v -> call());
    }

    @Override
    protected void initViewBinding() {
        binding = ActivityContactUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_us, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.orders) {
            startActivity(new Intent(this, OrdersActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void startRemoteServiceActivity() {
        startActivity(new Intent(this, RemoteServiceActivity.class));
    }

    private void startOnsiteServiceActivity() {
        startActivity(new Intent(this, OnsiteServiceActivity.class));
    }

    private void message() {
        Intent intent = new Intent(this, ContactActivity.class);
        // Marks the chat as after-sales and passes the brand id fixed at build time in
        // BuildConfig.
        intent.putExtra("extra_is_aftersales", true);
        intent.putExtra("extra_brand_id", BuildConfig.ETECH_BRAND_ID);
        startActivity(intent);
    }

    // 周一至周五 09:00 - 17:30
    private void call() {
        // ACTION_DIAL only puts the number into the dialer. The user still places the call, so no
        // call permission is needed.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:4000000000"));
        startActivity(callIntent);
    }

    /**
     * DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Subtracting one and mapping Sunday's 0 to
     * 7 gives Monday = 1 through Sunday = 7, and the string check accepts only 1 to 5. Minutes
     * since midnight must lie between 540 (9 × 60) and 1050 (17 × 60 + 30), both ends included.
     * Wednesday at 17:30 gives 1050 and passes; 17:31 gives 1051 and fails. The calendar uses the
     * device's default time zone.
     */
    private boolean inBusinessHour() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        int index = day - 1;
        if (index == 0)
            index = 7;
        if ("1,2,3,4,5".contains(String.valueOf(index))) {
            int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            if (minute >= 540 && minute <= 1050)
                return true;
        }

        return false;
    }
}
