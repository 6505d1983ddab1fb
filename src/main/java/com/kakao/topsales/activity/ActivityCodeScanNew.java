/*
 * Adds two things to the camera QR scanner: decoding a code from an image picked from the gallery,
 * and handling a decoded payload. showCameraError opens the gallery picker. onActivityResult
 * resolves the picked image to a file path in qrImagePath, shows a blocking progress dialog and
 * starts a CodeScanRunnable thread. decodeFile and decodeQrFile provide ZXing decoding of such a
 * path. Decoded text goes from showResult to handleScanResult, which URL-decodes the text, parses
 * it as JSON and checks the user's role and building. It then opens ActivityScanResult or
 * ActivityScanFail, or shows a toast.
 */
package com.kakao.topsales.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.kakao.topsales.Base.TopsalesActivityScanQrcode;
import com.kakao.topsales.R;
import com.kakao.topsales.ui.AppUtils;
import com.kakao.topsales.vo.ConfirmLookInfo;
import com.telnono.main.baseplatform.scan.BitmapLuminanceSource;
import com.telnono.main.baseplatform.scan.DecodeFormats;
import com.telnono.main.baseplatform.scan.ScanResultHandler;
import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.telnono.main.baseplatform.util.ResponseParser;
import com.telnono.main.baseplatform.util.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.net.URLDecoder;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Vector;

public class ActivityCodeScanNew extends TopsalesActivityScanQrcode {
    private RelativeLayout customerLayout;
    private ImageView cameraButton;
    private ImageView flashButton;
    /**
     * Ties the gallery pick started in showCameraError to the matching branch in onActivityResult.
     */
    private final int pickImageRequestCode = 100;
    private final int defaultFlag = 0;
    ProgressDialog progressDialog;
    /**
     * Set on the UI thread before the decoding thread is started.
     */
    String qrImagePath;

    @Override
    protected void initListener() {
        super.initListener();
        cameraButton.setOnClickListener(new CodeScanClick(this));

        flashButton.setOnClickListener(new ScanStartClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == pickImageRequestCode) {
            Uri selectedImage = data.getData();
            // The content URI is resolved through the media store's DATA column to get a file path
            // that BitmapFactory.decodeFile can read.
            Cursor cursor = getContentResolver().query(selectedImage,
                    null, null, null, null);
            // If the cursor has no row, qrImagePath keeps whatever value it held before.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                qrImagePath = cursor.getString(columnIndex);
            }
            cursor.close();
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在扫描...");
            // The dialog cannot be cancelled, so the user cannot dismiss it while the background
            // work runs.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The work runs off the UI thread, and the runnable receives this activity.
            new Thread(new CodeScanRunnable(this)).start();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        customerLayout = (RelativeLayout) findViewById(R.id.customer_rl);
        cameraButton = (ImageView) findViewById(R.id.iv_camera);
        flashButton = (ImageView) findViewById(R.id.iv_flash);
        customerLayout.setVisibility(View.VISIBLE);
    }

    public void showCameraError() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(photoPickerIntent, "选择二维码图片"), pickImageRequestCode);
    }

    Handler scanHandler = new CodeScanHandler(this);

    final void handleScanResult(String result) {
        ConfirmLookInfo info = null;
        // The payload is expected to be URL-encoded JSON. Any decode or parse exception is only
        // logged and leaves info null.
        try {
            String uResult = URLDecoder.decode(result, "UTF-8");
            info = (ConfirmLookInfo) ResponseParser.fromJson(uResult,
                    new ConfirmLookType(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only role flags 3, 4 and 6 may continue; other users get a toast and the scanner stays
        // open. This check comes before the null check, so those users see the permission toast
        // even for an unreadable code.
        if(AppUtils.getCurrentUser().getF_RoleModuleFlag() != 3 &&
                AppUtils.getCurrentUser().getF_RoleModuleFlag() != 4 &&
                AppUtils.getCurrentUser().getF_RoleModuleFlag() != 6) {
            ToastUtil.showToast(ActivityCodeScanNew.this, "无权限操作", Toast.LENGTH_LONG);
            return;
        }
        // An unparseable payload closes this screen and opens the failure screen.
        if (info == null) {
            finish();
            ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityScanFail.class);
        } else {
            // The payload's building kid is compared as a string with the current building's kid,
            // so a kid of 12 must appear as "12".
            if (!info.getF_BuildingKid().equals(AppUtils.getCurrentBuilding().getKid() + "")) {
                finish();
                ToastUtil.showToast(ActivityCodeScanNew.this, "非本楼盘推荐客户", Toast.LENGTH_LONG);
                ActivityNavigator.getInstance().startActivityWithAnim(this, ActivityScanFail.class);
                return;
            }
            // Only type "Affirm" moves on, and the parsed info travels as a Serializable extra
            // under "customer". Any other type shows a toast and leaves the scanner open.
            if (info.getType().equals("Affirm")) {
                Intent confrimDialog = new Intent(this, ActivityScanResult.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("customer", info);
                confrimDialog.putExtras(bundle);
                startActivity(confrimDialog);
                finish();
            } else {
                ToastUtil.showToast(ActivityCodeScanNew.this, "无效二维码", Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Requests the storage and camera permission groups at runtime. Follow-up on grant is left to
     * CodeScanPermissionListener, which is built with the given activity.
     */
    public static void requestScanPermissions(Activity context) {
        AndPermission.with(context).runtime()
                .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                .onGranted(new CodeScanPermissionListener(context))
                .onDenied(new EmptyPermissionListener())
                .start();
    }

    /**
     * Static package-level entry point to the private multi-format decoder, so a helper that holds
     * the activity can call it.
     */
    static Result decodeFile(ActivityCodeScanNew activity, String filePath) {
        return activity.decodeWithMultiFormat(filePath);
    }

    private Result decodeWithMultiFormat(String filePath) {
        MultiFormatReader multiRead = new MultiFormatReader();
        Result result = null;

        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(
                2);
        Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
        if (decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();

            decodeFormats.addAll(DecodeFormats.DEFAULT_FORMATS);
            decodeFormats.addAll(DecodeFormats.ADDITIONAL_FORMATS);
            decodeFormats.addAll(DecodeFormats.EXTRA_FORMATS);
        }
        // Set extended hints including POSSIBLE_FORMATS
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);

        // Attempt to get all barcode formats
        hints.put(DecodeHintType.POSSIBLE_FORMATS,
                EnumSet.allOf(BarcodeFormat.class));
        // Set pure_barcode to false
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.FALSE);
        // The hints end up as every BarcodeFormat value, TRY_HARDER on and PURE_BARCODE off,
        // because the second POSSIBLE_FORMATS put overwrites the first.
        multiRead.setHints(hints);
        // Decode the barcode

        Bitmap img = BitmapFactory.decodeFile(filePath);
        // A missing or unreadable file returns null, the same value as a failed decode.
        if (img == null) {
            return null;
        }
        // Large images are shrunk before binarization; see scaleBitmap.
        img = scaleBitmap(img, img.getWidth(), img.getHeight());

        // If no code is found, the NotFoundException is logged and result stays null.
        try {
            result = multiRead.decode(new BinaryBitmap(new HybridBinarizer(
                    new BitmapLuminanceSource(img))));

        } catch (NotFoundException e1) {
            e1.printStackTrace();
        }
        return result;
    }

    /**
     * Decodes QR codes only. It copies the pixels into an ARGB int array of width * height entries
     * and recycles the bitmap right away, since only the array is used afterwards. It returns null
     * for a missing file, for no QR code and for any other exception.
     */
    protected Result decodeQrFile(String path) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            bitmap.recycle();
            RGBLuminanceSource source = new RGBLuminanceSource(
                    width, height, pixels);
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(
                    source));
            QRCodeReader reader = new QRCodeReader();
            try {
                Result result = reader.decode(bitmap1);
                return result;
            } catch (NotFoundException e) {
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void showResult(final Result rawResult,
                           ScanResultHandler resultHandler, Bitmap barcode) {
        // Only results the handler classifies as TEXT are processed, and empty text does nothing
        // while the scanner stays open. Any other type closes the scanner and opens
        // ActivityScanFail.
        if ("TEXT".equals(resultHandler.getType().toString())) {
            if (!"".equals(rawResult.getText()))
                handleScanResult(rawResult.getText());
        } else {
            finish();
            Intent intent = new Intent();
            intent.setClass(ActivityCodeScanNew.this, ActivityScanFail.class);
            startActivity(intent);
        }
    }

    //对图片进行缩放
    private Bitmap scaleBitmap(Bitmap origin, int ww, int wh) {
        // Caps the longer side at 1080 pixels and keeps the aspect ratio. For example, 3000 x 2000
        // gives a ratio of 0.36 and a 1080 x 720 bitmap. Images within 1080 on both sides are
        // returned unchanged.
        if (ww > 1080 || wh > 1080) {
            float ratio = 1080f / (ww >= wh ? (float) ww : wh);
            origin = Bitmap.createScaledBitmap(origin, Math.round(ww * ratio), Math.round(ratio * wh), true);
        }
        return origin;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // No messages are handled here, and the superclass handler is not called.
        return false;
    }
}
