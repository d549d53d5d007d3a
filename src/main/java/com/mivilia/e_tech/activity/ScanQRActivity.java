/*
 * Scans a code with the camera, or decodes one from a picked image, and routes the text it
 * contains: product codes open product details, and house-link codes join the user to a house.
 * onQRCodeRead is the single entry point for both sources. It matches the text against four
 * patterns in order, sends product matches to showProduct and builds a link request for the other
 * two. The flags verifying and preparing stop repeated scan callbacks from starting duplicate
 * network calls. Camera use is gated on the runtime permission, which is checked on every resume.
 */
package com.mivilia.e_tech.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.activity.ProductActivity;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.api.ETError;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.core.utils.SystemUtils;
import com.mivilia.e_tech.databinding.ActivityScanQrBinding;
import com.mivilia.e_tech.event.ConfigurationUpdateMsg;
import com.mivilia.e_tech.event.HouseEvent4Settings;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;

import io.reactivex.Observable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class ScanQRActivity extends BaseActivity implements QRCodeReaderView.OnQRCodeReadListener {

    /**
     * Request codes: this one pairs with the permission callback, and CHOOSE_FROM_GALLERY pairs
     * with the image picker result.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 0;
    public static final String FROM_SETTINGS = "from_settings";
    private static final int CHOOSE_FROM_GALLERY = 1;

    private QRCodeReaderView mReader;

    /**
     * True while a house-link request runs, so continuous scan callbacks subscribe to only one
     * request.
     */
    private boolean verifying = false;
    /**
     * Set while the permission-denied dialog is up, so onResume does not ask for the camera
     * permission again until the user has acted.
     */
    private boolean showingDialog = false;

    /**
     * The last error toast is kept so that a new error cancels it instead of queueing behind it.
     */
    private Toast errToast;

    /**
     * True while a product lookup runs; showProduct ignores further calls until it is cleared.
     */
    private boolean preparing = false;

    private ActivityScanQrBinding binding;

    /**
     * The house to switch to after linking. It is taken from a token code, then replaced by
     * "houseId" from the link response when that is present.
     */
    private Long linkedHouseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.scan_qr);
        enableNavBack();

        // ORing the flag adds an underline while keeping the existing paint flags.
        binding.btnScanFromPhoto.setPaintFlags(binding.btnScanFromPhoto.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.btnScanFromPhoto.setOnClickListener(v -> {
            scanFromPhoto();
        });
    }

    @Override
    protected void initViewBinding() {
        binding = ActivityScanQrBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, so the camera is rebuilt after coming back from
        // settings, the product screen or the image picker.
        if (!showingDialog)
            checkPermissionsForCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // mReader stays null until the permission is granted and setupCamera runs; stopCamera
            // failures are only logged, so pausing does not crash.
            if (mReader != null) {
                mReader.stopCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkPermissionsForCamera() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        } else {
            setupCamera();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a single-permission answer is handled; an empty result, as from a cancelled
        // request, does nothing.
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.length == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupCamera();
            } else {
                showingDialog = true;
                ConfirmDialogFragment dialog = DialogUtils.get(
                        getString(R.string.need_camera_permission),
                        null,
                        getString(R.string.ok),
                        null,
                        new ConfirmDialogFragment.Listener() {
                            @Override
                            public void onPositive(ConfirmDialogFragment confirmDialog) {
                                confirmDialog.dismiss();

                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // When SystemUtils.isMIUI() is true, the intent targets a vendor
                                // permission editor by explicit class name and passes the package
                                // as an extra. Otherwise it opens the standard app details page
                                // through a package: URI.
                                if (SystemUtils.isMIUI()) {
                                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                                    intent.putExtra("extra_pkgname", getPackageName());
                                } else {
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                }
                                startActivity(intent);

                                // Cleared after leaving for settings, so the next onResume checks
                                // the permission again.
                                showingDialog = false;
                            }

                            @Override
                            public void onNegative(ConfirmDialogFragment confirmDialog) {

                            }
                        });
                // commitAllowingStateLoss lets the dialog be added even if the activity state has
                // already been saved around the permission callback.
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(dialog, "confirm_dialog")
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Each call creates a fresh reader and replaces any earlier one in the frame, so repeated
     * resumes never stack camera views.
     */
    public void setupCamera() {
        mReader = new QRCodeReaderView(this);
        binding.qrCodeReaderFrame.removeAllViews();
        binding.qrCodeReaderFrame.addView(mReader);
        mReader.setOnQRCodeReadListener(this);
        mReader.setQRDecodingEnabled(true);
        // Refocuses every 2000 ms.
        mReader.setAutofocusInterval(2000L);
        mReader.setBackCamera();
        mReader.startCamera();

        // Moves the red line from the top (0) to the bottom (1.0 of the parent's height) with no
        // horizontal change. REVERSE with INFINITE repeats makes it sweep down and back, taking
        // one second each way.
        TranslateAnimation redLineAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f);
        redLineAnim.setDuration(1000);
        redLineAnim.setRepeatCount(Animation.INFINITE);
        redLineAnim.setRepeatMode(Animation.REVERSE);
        redLineAnim.setInterpolator(new LinearInterpolator());
        binding.redLine.startAnimation(redLineAnim);
    }

    // Called when a QR is decoded
    // "text" : the text encoded in QR
    // "points" : points where QR control points are placed in View
    @Override
    public void onQRCodeRead(String text, PointF[] points) {

        Log.d("SCAN", "onQRCodeRead: " + text);

        Matcher matcher;
        Observable<JsonObject> linkRequest = null;
        // matches() needs the whole text to fit, so the lazy prefix absorbs any URL start and the
        // digits must end the text. For example, "...?brand_id=12&good_id=34" gives brand 12 and
        // good 34, but a trailing parameter prevents the match.
        matcher = Pattern.compile(".*?brand_id=(\\d+)&good_id=(\\d+)").matcher(text);
        if (matcher.matches()) {
            long brandId = Long.parseLong(matcher.group(1));
            long goodId = Long.parseLong(matcher.group(2));

            showProduct(brandId, goodId);
        } else if ((matcher = Pattern.compile(".*?good_id=(\\d+)&brand_id=(\\d+)").matcher(text)).matches()) {
            long goodId = Long.parseLong(matcher.group(1));
            long brandId = Long.parseLong(matcher.group(2));

            showProduct(brandId, goodId);
        } else if ((matcher = Pattern.compile(".*&token=(\\d+)/(.+)").matcher(text)).matches()) {
            linkedHouseId = Long.parseLong(matcher.group(1));
            String token = matcher.group(2);
            linkRequest = ETApi.getApi(this).linkHome(linkedHouseId, token);
        } else if ((matcher = Pattern.compile(".*&gwid=(.*)").matcher(text)).matches()) {
            String gwid = matcher.group(1);
            linkRequest = ETApi.getApi(this).linkHomeViaGateway(gwid);
        } else {
            // Unrecognised text only shows a toast; the camera keeps scanning.
            if (errToast != null) {
                errToast.cancel();
            }

            errToast = showCustomToast(R.string.msg_qrcode_not_recognized);
        }
        if (linkRequest != null) {
            // The request is built before this guard, so a duplicate scan creates an Observable
            // that is never subscribed.
            if (verifying) return;

            verifying = true;

            mReader.stopCamera();

            // Links first, then fetches the user's full house list so that the new house is
            // included; only the list reaches the subscriber.
            linkRequest
                    .flatMap(jsonObject -> {
                        if (jsonObject.has("houseId")) {
                            linkedHouseId = jsonObject.get("houseId").getAsLong();
                        }
                        return ETApi.getApi(ScanQRActivity.this).getUserHouses();
                    })
                    .doOnComplete(() -> {
                        verifying = false;
                        mReader.startCamera();
                    })
                    .subscribe(houses -> {
                        // Stores the houses and makes the linked house current in both APIs before
                        // rebuilding Configuration, so later screens read the new house.
                        mPrefs.setHouses(houses);
                        ETApi.getApi(this).updateCurHouseId(linkedHouseId);
                        ASApi.getApi(this).updateCurHouseId(linkedHouseId);
                        Configuration.newInstance(this);

                        House newHouse = null;
                        // Keeps the last house whose id equals linkedHouseId; if none matches, no
                        // events are posted.
                        for (House house : houses) {
                            if (house.getId() == linkedHouseId) {
                                newHouse = house;
                            }
                        }

                        if (newHouse != null) {
                            // Sticky posts let subscribers that register later still receive the
                            // new house and configuration.
                            EventBus.getDefault().postSticky(new HouseEvent4Settings(newHouse));
                            EventBus.getDefault().postSticky(new ConfigurationUpdateMsg(newHouse.getId(), true));
                        }

                        try {
                            // The download screen is looked up by name in this package's
                            // "activity" subpackage, and its extra key is read from the static
                            // EXTRA_HOUSES field. Any lookup failure is only logged, and the
                            // activity still finishes without starting it.
                            Class downloadClass = Class.forName(getPackageName() + ".activity.LinkHomeDownloadActivity");
                            Intent intent = new Intent(ScanQRActivity.this, downloadClass);
                            Field extraHouses = downloadClass.getDeclaredField("EXTRA_HOUSES");
                            extraHouses.setAccessible(true);
                            // The houses are passed as one JSON string under the key read from the
                            // field.
                            intent.putExtra((String) extraHouses.get(downloadClass), new Gson().toJson(houses));
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }

                        finish();
                    }, e -> {
                        // The error path clears the flag so that scanning can retry, and it
                        // restarts the camera at the end.
                        verifying = false;
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            HttpException he = (HttpException) e;
                            try {
                                // The server error body is parsed as ETError JSON. Any failure
                                // while reading or parsing it, including a missing error object,
                                // shows the invalid-code toast instead.
                                String errJson = he.response().errorBody().string();
                                ETError err = new Gson().fromJson(errJson, ETError.class);

                                if (errToast != null) {
                                    errToast.cancel();
                                }

                                // "ALREADY_IN_HOUSE" is compared with the message and the other
                                // two values with the code; any other error shows no toast.
                                if (err.getError().getMessage().equals("ALREADY_IN_HOUSE")) {
                                    errToast = showCustomToast(R.string.msg_used_qrcode);
                                } else if (err.getError().getCode().equals("QRCODE_NOT_EXISTS")) {
                                    errToast = showCustomToast(R.string.msg_used_qrcode);
                                } else if (err.getError().getCode().equals("ALREADY_HAVE_NORMAL_HOUSE")) {
                                    errToast = showCustomToast(getString(R.string.already_homeflex_user));
                                } else {
                                    e.printStackTrace();
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                errToast = showCustomToast(R.string.msg_invalid_qrcode);
                            }
                        } else {
                            e.printStackTrace();
                        }
                        mReader.startCamera();
                    });
        }
    }

    /**
     * Lets the user pick any image; the result arrives in onActivityResult under
     * CHOOSE_FROM_GALLERY.
     */
    private void scanFromPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(intent, "Choose a photo");
        startActivityForResult(chooser, CHOOSE_FROM_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or any other result code, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_FROM_GALLERY:
                    Uri imageUri = data.getData();
                    try {
                        Bitmap bitmap;
                        // The stream is closed as soon as the bitmap is decoded; a null bitmap
                        // means the content could not be decoded as an image.
                        try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                        if (bitmap == null) {
                            showCustomToast(R.string.msg_qrcode_not_recognized);
                            break;
                        }
                        // Holds one ARGB int per pixel, so a 1000×800 image needs 800,000 ints.
                        // RGBLuminanceSource turns them into luminance, and HybridBinarizer turns
                        // that into black and white.
                        int[] intArray = new int[bitmap.getWidth() * bitmap.getHeight()];
                        //copy pixel data from the Bitmap into the 'intArray' array
                        bitmap.getPixels(intArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                        LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), intArray);
                        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                        // MultiFormatReader tries every format it supports, so barcode text can
                        // also reach onQRCodeRead; NotFoundException means no code was found.
                        Result result = new MultiFormatReader().decode(binaryBitmap);
                        String message = result.getText();
                        if (message != null) {
                            // The points are passed as null; onQRCodeRead does not read them.
                            onQRCodeRead(message, null);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (NotFoundException e) {
                        e.printStackTrace();
                        showCustomToast(R.string.msg_qrcode_not_recognized);
                    }
                    break;
            }
        }
    }

    /**
     * Looks up the good and, if it is active, its brand, then opens ProductActivity with both as
     * JSON extras. The camera stays stopped during the lookup and is not restarted on success,
     * because onResume rebuilds it on return.
     */
    private void showProduct(long brandId, long goodId) {
        if (preparing) return;

        preparing = true;
        mReader.stopCamera();

        ASApi.getApi(this)
                .getGood(brandId, goodId)
                .subscribe(good -> {
                    // Status 0 is treated as an expired product: a toast is shown and scanning
                    // resumes.
                    if (good.getStatus() == 0) {
                        preparing = false;
                        mReader.startCamera();
                        showCustomToast(R.string.qrcode_product_expired);
                    } else {
                        ASApi.getApi(ScanQRActivity.this).getBrand(brandId).subscribe(brand -> {
                            preparing = false;

                            Intent intent = new Intent(ScanQRActivity.this, ProductActivity.class);
                            intent.putExtra("extra_brand", new Gson().toJson(brand));
                            intent.putExtra("extra_good", new Gson().toJson(good));
                            startActivity(intent);
                        }, e -> {
                            preparing = false;
                            mReader.startCamera();
                            e.printStackTrace();
                        });
                    }
                }, e -> {
                    preparing = false;
                    mReader.startCamera();
                    // Only a 404 gets the expired-product toast; other HTTP errors are silent, and
                    // non-HTTP errors are logged.
                    if (e instanceof HttpException) {
                        HttpException he = (HttpException) e;
                        if (he.code() == 404) {
                            showCustomToast(R.string.qrcode_product_expired);
                        }
                    } else {
                        e.printStackTrace();
                    }
                });
    }
}
