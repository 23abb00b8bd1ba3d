/*
 * Reads a login QR code from camera frames and saves its contents as login details. CameraSource
 * runs only between onResume and onPause and hands each frame to onFrame. Frames without a
 * readable code are ignored; a readable code must be a JSON object with username, bearer_token,
 * service_id and active_user_id. These values go into the loginPrefs preferences along with a
 * fixed password value, and then the screen opens SplashActivity and closes itself.
 */
package com.valtavo.vpnthreesixfive.view.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valtavo.vpnthreesixfive.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import base.BaseActivity;
import camera.CameraSource;

public class QrCodeScannerActivity extends BaseActivity implements CameraSource.FrameCallback {
    public CameraSource cameraSource;
    public SharedPreferences loginPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain TextView is the whole content view; there is no layout file behind this screen.
        TextView hint = new TextView(this);
        hint.setText("Scan the QR code");
        setContentView(hint);
        AppUtils.applyStatusBarColor(this);
        // Private preferences file named loginPrefs; other screens reach the same data by opening
        // that name.
        loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        cameraSource = new CameraSource(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Started here and stopped in onPause, so the camera runs only while this screen is in the
        // foreground.
        cameraSource.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraSource.stop();
    }

    @Override
    public void onFrame(Bitmap frame) {
        // Returns null for any frame with no decodable QR code, and the method then waits for the
        // next frame.
        String text = decode(frame);
        if (text == null) {
            return;
        }
        // The code carries the account the way SplashActivity reads it back; the marker password skips the login call
        try {
            // Every getString runs before apply, so a code that is not JSON or lacks any key
            // commits nothing; a toast shows and the next frame is tried.
            JSONObject account = new JSONObject(text);
            SharedPreferences.Editor editor = loginPrefs.edit();
            editor.putString("username", account.getString("username"));
            editor.putString("password", "fsd@#$%qrcode3485@$#%");
            editor.putString("bearer_token", account.getString("bearer_token"));
            editor.putString("service_id", account.getString("service_id"));
            editor.putString("active_user_id", account.getString("active_user_id"));
            editor.apply();
            // finish after starting the splash screen, so pressing back does not return to the
            // scanner.
            startActivity(new Intent(QrCodeScannerActivity.this, SplashActivity.class));
            finish();
        } catch (JSONException e) {
            AppUtils.showLongToast(this, getResources().getString(R.string.invalid_detail));
        }
    }

    /**
     * Copies the bitmap's ARGB pixels row by row, using the width as the stride, into one int
     * array. A 640×480 frame fills 307,200 ints. RGBLuminanceSource turns them into brightness,
     * HybridBinarizer turns that into black and white, and QRCodeReader decodes the result. Every
     * failure to find, check or parse a code is a ReaderException and becomes null.
     */
    public static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(bitmap).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
