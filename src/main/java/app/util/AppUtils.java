/*
 * Static helpers used across screens and VPN code: resetting the selected-server state held in
 * AppConstants, building the Retrofit client whose base URL comes from AppConstants or a stored
 * custom server URL, and loading flag images through one shared, cached OkHttp client. Two stop
 * methods end a VPN session by binding briefly to the strongSwan or OpenVPN service, making one
 * call and unbinding. Other helpers read an X.509 certificate from a Uri, add a certificate to
 * strongSwan's local store, build MD5 hex digests, decode Base64 text, show toasts, hide the
 * keyboard and style the status bar. A nested focus listener swaps field backgrounds on focus
 * changes. The class keeps two pieces of static state: the lazily built flag client and a progress
 * dialog that hideLoader dismisses.
 */
package app.util;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.valtavo.vpnthreesixfive.R;

import androidx.core.content.ContextCompat;

import retrofit2.converter.gson.GsonConverterFactory;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.VpnStatus;

import image.ImageLoader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.GoogleApiAvailability;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.strongswan.android.logic.TrustedCertificateManager;
import org.strongswan.android.logic.VpnStateService;

import retrofit2.Retrofit;

public abstract class AppUtils {
    /**
     * Built by the first loadFlag call and reused for every later flag request, so all flag
     * downloads share one connection pool and one disk cache.
     */
    public static OkHttpClient httpClient;
    /**
     * hideLoader dismisses it only when it is non-null and showing; it stays null until it is
     * assigned.
     */
    public static ProgressDialog loader;

    /**
     * Returned by getRequiredPermissions on Android 13 (API 33) and above.
     */
    public static String[] postNotificationPermissions = {
            Manifest.permission.POST_NOTIFICATIONS};
    /**
     * Returned by getRequiredPermissions below API 33.
     */
    public static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Returns true only when Google Play services reports status 0; any other status, or any
     * exception thrown during the check, yields false.
     */
    public static boolean isPlayServicesAvailable(Context mContext) {
        try {
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
            int statusCode = apiAvailability.isGooglePlayServicesAvailable(mContext);
            // 0 means the services are available
            if (statusCode == 0) {
                return true;
            } else {
                apiAvailability.isUserResolvableError(statusCode);
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Puts every selection field in AppConstants back to its empty state: the position to 0,
     * selectedServer to null and each string field to "", so no details from an earlier server
     * choice remain. AppConstants.baseUrl is not touched.
     */
    public static void resetGlobals() {
        AppConstants.selectedServerPosition = 0;
        AppConstants.serverName = "";
        AppConstants.serverIp = "";
        AppConstants.serverCountry = "";
        AppConstants.serverFlag = "";
        AppConstants.serverProtocol = "";
        AppConstants.serverPort = "";
        AppConstants.serverConfig = "";
        AppConstants.vpnUsername = "";
        AppConstants.vpnPassword = "";
        AppConstants.selectedServer = null;
        AppConstants.serverCity = "";
        AppConstants.serverType = "";
        AppConstants.serverCertificate = "";
        AppConstants.remoteId = "";
        AppConstants.serverId = "";
        AppConstants.serverLoad = "";
        AppConstants.serverLocation = "";
        AppConstants.serverStatus = "";
    }

    /**
     * Downloads the image at url asynchronously and draws it into imageView through ImageLoader.
     * The first call builds the shared client with a 5191680-byte disk cache in the app cache
     * directory, so a repeated URL can be answered from the cache when the response permits it. A
     * network failure shows the no_flag drawable; errors while decoding are only logged.
     */
    public static void loadFlag(final Context context, final String url, final ImageView imageView) {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().cache(new Cache(context.getCacheDir(), 5191680L)).build();
        }
        final Request request = new Request.Builder().url(url).build();

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    imageView.setImageResource(R.drawable.no_flag);
                } catch (Exception e1) {
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    InputStream is = response.body().byteStream();
                    ImageLoader.load(is).into(imageView);
                    is.close();

                } catch (Exception e) {
                    Log.e("exce", String.valueOf(e));
                }

            }
        });
    }

    /**
     * Reads the application's manifest label through the PackageManager, which resolves a label
     * resource to its text.
     */
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Dismisses the shared loader only when it exists and is showing; any exception from the check
     * or the dismiss is logged and not rethrown.
     */
    public static void hideLoader() {
        try {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
        } catch (Exception e) {
            Log.e("honey", "hidePleaseWaitLoader");
        }
    }

    /**
     * Delegates to readCertificate, so it returns null in exactly the same cases.
     */
    public static X509Certificate getCertificate(Uri data, Context context) {
        return AppUtils.readCertificate(data, context);
    }

    /**
     * Hashes the string's bytes in the platform default charset and hex-encodes the 16-byte MD5
     * result as 32 lowercase characters. Returns "" if the MD5 algorithm is not available.
     */
    public static String md5Hex(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns the signed byte into the range 0..255, so byte -1 gives
                // "ff" instead of "ffffffff".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Pads single-digit values, keeping every byte at two characters: byte 10 gives
                // "a", which becomes "0a".
                while (h.length() < 2) {
                    h = "0" + h;
                }
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Parses a single X.509 certificate from the content the Uri points to, opened through the
     * ContentResolver. Returns null when the Uri cannot be opened or the data is not a valid
     * certificate; other runtime exceptions are not caught here.
     */
    public static X509Certificate readCertificate(Uri data, Context ctx) {
        X509Certificate cert = null;
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            cert = (X509Certificate) factory.generateCertificate(ctx.getContentResolver().openInputStream(data));
        } catch (CertificateException | FileNotFoundException e) {
            e.printStackTrace();
        }
        return cert;
    }

    // returns the permissions to request for the running API level
    public static String[] getRequiredPermissions() {
        // On Android 13 (TIRAMISU) and later, only the notification permission is requested; older
        // versions get the two storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return postNotificationPermissions;
        }
        return storagePermissions;
    }

    /**
     * Builds a new Retrofit client on every call, for the API under AppConstants.baseUrl +
     * "client-v1/". It uses 60-second connect, write and read timeouts, no automatic retry on
     * connection failure, Gson JSON conversion and callbacks posted to the main thread. Returns
     * null when context is null or when building throws, for example when the base URL cannot be
     * parsed.
     */
    public static  Retrofit buildRetrofit(Context context) {
        try {
            if (context != null) {
                if (AppConstants.customServerUrlEnabled) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    String ServerURL = prefs.getString("SERVERURL", "");
                    if (!ServerURL.equalsIgnoreCase("")) {
                        // Ensure the URL is valid
                        if (!ServerURL.startsWith("http://") && !ServerURL.startsWith("https://")) {
                            ServerURL = "http://" + ServerURL;
                        }
                        // Ensure the URL ends with a "/"
                        if (!ServerURL.endsWith("/")) {
                            ServerURL = ServerURL + "/";
                        }
                        AppConstants.baseUrl = ServerURL;
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("SERVERURL", ServerURL);
                        editor.apply();
                    }
                }

                OkHttpClient client;
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                client = builder.connectTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false).build();
                String apiBaseUrl = AppConstants.baseUrl + "client-v1/";

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(apiBaseUrl)
                        .client(client)
                        // Callbacks on the main thread, as Retrofit gives them on a Dalvik VM
                        .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                        .addConverterFactory(GsonConverterFactory.create()) // Set the JSON converter here
                        .build();

                Log.d("Retrofit", "GsonConverterFactory added");
                return retrofit;
            }

        } catch (NullPointerException npe) {
            Log.e("Retrofit", "Error creating Retrofit instance", npe);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Clearing the translucent flag and enabling system bar background drawing let
     * setStatusBarColor take effect; the colour used is colorTheme. Any exception is ignored.
     */
    public static void applyThemeStatusBar(Activity activity) {
        try {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorTheme));
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as applyThemeStatusBar, but with the colorstatusbar colour.
     */
    public static void applyStatusBarColor(Activity activity) {
        try {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorstatusbar));
        } catch (Exception e) {
        }
    }

    /**
     * Focus listener that swaps the background of the view receiving focus events between the
     * focused and normal field drawables, and animates targetView's scale over 150 ms. Nothing
     * happens while activity is null.
     */
    public static class FocusHighlighter implements View.OnFocusChangeListener {

        public Activity activity;
        public View targetView;

        public FocusHighlighter(View v, Activity activity) {
            this.targetView = v;
            this.activity = activity;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (activity != null) {
                // Both scale targets are 1, so the animations move toward normal size whether
                // focus is gained or lost.
                int normal = 1;
                int focused = 1;

                // On gaining focus, the focused drawable is applied whatever the tag; scaling runs
                // only when targetView's tag equals "1", "2", "3" or "12".
                if (hasFocus) {
                    if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("1")) {
                        animateScaleX(focused);
                        animateScaleY(focused);
                    } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("2")) {
                        animateScaleX(focused);
                        animateScaleY(focused);
                    } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("3")) {
                        animateScaleX(focused);
                        animateScaleY(focused);
                    } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("12")) {
                        animateScaleX(focused);
                        animateScaleY(focused);
                    }

                    v.setBackground(activity.getResources().getDrawable(R.drawable.shape_login_fieldss_black_focused_utils));
                } else if (!hasFocus) {
                    animateScaleX(normal);
                    animateScaleY(normal);

                    if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("1")) {
                        v.setBackground(activity.getResources().getDrawable(R.drawable.shape_login_fieldss_black_utils));
                    } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("2")) {
                        v.setBackground(activity.getResources().getDrawable(R.drawable.shape_login_fieldss_black_utils));
                    } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("3")) {
                        v.setBackground(activity.getResources().getDrawable(R.drawable.shape_login_fieldss_black_utils));
                    } else if (targetView != null && targetView.getTag() != null && targetView.getTag().equals("12")) {
                        v.setBackground(activity.getResources().getDrawable(R.drawable.shape_login_fieldss_black_utils));
                    }
                }
            }
        }

        /**
         * Animates targetView, not the view passed to onFocusChange, from its current scaleX to
         * the given value.
         */
        public final void animateScaleX(float scale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "scaleX", scale);
            animator.setDuration(150);
            animator.start();
        }

        /**
         * Mirrors animateScaleX for scaleY; calling both starts two separate animators that run
         * side by side.
         */
        public final void animateScaleY(float scale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "scaleY", scale);
            animator.setDuration(150);
            animator.start();
        }
    }

    /**
     * Shows the message only when context is non-null and the message is not empty.
     */
    public static void showShortToast(Context context, String message) {
        if (null != context && message != "" && !message.isEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same checks as showShortToast, with the long duration.
     */
    public static void showLongToast(Context context, String message) {
        if (null != context && message != "" && !message.isEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Binds to strongSwan's VpnStateService, asks it to disconnect and unbinds at once.
     * BIND_AUTO_CREATE starts the service if it is not running. The disconnect happens later, when
     * the connection callback runs, not during this call; a null context does nothing.
     */
    public static void stopIkev2Vpn(final Context context) {
        if (context != null) {
            Intent intent = new Intent(context, VpnStateService.class);
            context.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // The binder is cast to VpnStateService.LocalBinder to reach the service
                    // object directly; exceptions from disconnect are ignored.
                    VpnStateService vpnService = ((VpnStateService.LocalBinder) service).getService();
                    if (vpnService != null) {
                        try {
                            vpnService.disconnect();
                        } catch (Exception e) {
                        }
                    }
                    // Unbinding inside the callback keeps the binding alive only for the single
                    // disconnect call.
                    context.unbindService(this);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            }, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Does the same for the OpenVPN service: binds with the START_SERVICE action, wraps the
     * returned binder as IOpenVPNServiceInternal, calls stopVPN(false) and unbinds. A
     * RemoteException is logged through VpnStatus, and the unbind still runs afterwards.
     */
    public static void stopOpenVpn(Context context) {
        if (context != null) {
            Intent serviceintent = new Intent(context, OpenVPNService.class);
            serviceintent.setAction("de.blinkt.openvpn.START_SERVICE");
            context.bindService(serviceintent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className, IBinder service) {
                    IOpenVPNServiceInternal mService = IOpenVPNServiceInternal.Stub.asInterface(service);
                    try {
                        if (mService != null) {
                            mService.stopVPN(false);
                        }
                    } catch (RemoteException e) {
                        VpnStatus.logException(e);
                    }
                    context.unbindService(this);
                }

                @Override
                public void onServiceDisconnected(ComponentName arg0) {

                }
            }, Context.BIND_AUTO_CREATE);
        }
    }


    /**
     * Adds cert to strongSwan's LocalCertificateStore keystore, then calls reset() on
     * TrustedCertificateManager. Returns true once every step finishes; any exception, such as a
     * KeyStoreException when that keystore type is not registered, is printed and yields false.
     */
    public static boolean installCertificate(X509Certificate cert) {
        try {
            KeyStore store = KeyStore.getInstance("LocalCertificateStore");
            // A KeyStore must be loaded before setCertificateEntry, otherwise it throws
            // KeyStoreException.
            store.load(null, null);
            store.setCertificateEntry(null, cert);
            TrustedCertificateManager.getInstance().reset();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Decodes with Base64.DEFAULT and reads the bytes as UTF-8; input that is not valid Base64
     * makes Base64.decode throw IllegalArgumentException.
     */
    public static String base64Decode(String str) {
        byte[] decode = Base64.decode(str, Base64.DEFAULT);
        return new String(decode, StandardCharsets.UTF_8);
    }
}
