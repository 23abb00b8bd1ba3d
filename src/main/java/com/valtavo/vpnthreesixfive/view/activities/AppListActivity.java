/*
 * Shows the apps reported by InstalledAppsLoader, minus this app itself, in a one-column list, and
 * lets the user mark all of them as disallowed from the VPN through a select-all checkbox.
 * onCreate wires the views, opens the profile data source and starts AppLoadTask. That task fills
 * the shared apps list behind a progress dialog, then builds the AppsAdapter and hooks up
 * select-all. A search field built in code filters that same list by name on each keystroke and
 * ignores input until the adapter exists. The menu offers back and a logout dialog that stops both
 * VPN types and returns to LoginActivity.
 */
package com.valtavo.vpnthreesixfive.view.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.AppsListModel;
import com.valtavo.vpnthreesixfive.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.getServicesPanelCallback;
import com.valtavo.vpnthreesixfive.model.database.VPNProfileDatabase;
import com.valtavo.vpnthreesixfive.view.adapter.AppsAdapter;

import de.blinkt.openvpn.core.VpnStatus;

import app.presenter.AppsToolbarHelper;
import app.util.AppUtils;
import app.util.VpnPrefs;
import app.ui.AppListView;
import de.blinkt.openvpn.core.ConnectionStatus;
import loader.InstalledAppsLoader;
import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.strongswan.android.data.VpnProfileDataSource;
import org.strongswan.android.logic.VpnStateService;

/**
 * Lists the installed apps and lets the user choose which of them are excluded from the VPN.
 */

public class AppListActivity extends BaseActivity implements AppListView, VpnStatus.StateListener, VpnStatus.ByteCountListener, VpnStateService.VpnStateListener {

    public Activity activity = this;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_backpess)
    RelativeLayout rl_backpess;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.no_serever_found_tv)
    TextView no_serever_found_tv;
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    public CheckBox selectAllBox;
    /**
     * Raw list of AppsListModel items, filled by AppLoadTask off the main thread and read by
     * filterList and the select-all handler. filterList never changes it, so the full list stays
     * available for later queries.
     */
    public ArrayList apps = new ArrayList();
    public ProgressDialog progressDialog;
    public VpnProfileDataSource profileDataSource;
    /**
     * Holds the disallowed-apps table that the select-all handler rewrites and
     * updateSelectAllState reads back.
     */
    public VPNProfileDatabase profileDatabase;
    public String username = "";
    public String password = "";
    public EditText searchField;
    public AppsToolbarHelper appListHelper;
    public Drawable searchIcon;
    public Context context = this;
    public String spacer = " ";
    public SharedPreferences loginPrefs;
    public SharedPreferences.Editor loginPrefsEditor;

    public SharedPreferences rememberPrefs;
    public SharedPreferences.Editor rememberPrefsEditor;

    public boolean selectAllChecked = false;

    public VpnPrefs vpnPrefs;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);
        context = this;
        ButterKnife.bind(this);

        AppUtils.applyThemeStatusBar(activity);

        // Large screens are locked to landscape and all others to portrait, before any views are
        // measured.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        vpnPrefs = new VpnPrefs(context);

        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsEditor = loginPrefs.edit();

        rememberPrefs = getSharedPreferences("sharedprefremberme", MODE_PRIVATE);
        rememberPrefsEditor = rememberPrefs.edit();

        // Stored credentials are read with empty-string defaults, so a missing login gives ""
        // rather than null.
        username = loginPrefs.getString("username", "");
        password = loginPrefs.getString("password", "");


        // Looks up the same toolbar id that ButterKnife already bound to the field.
        // onCreateOptionsMenu later walks the field's children, and this local reference becomes
        // the support action bar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.P();
        setSupportActionBar(toolbar);

        appListHelper = new AppsToolbarHelper(this, context);

        recyclerView = findViewById(R.id.recycler_view);
        selectAllBox = findViewById(R.id.selectAll);
        profileDatabase = new VPNProfileDatabase(activity);
        profileDataSource = new VpnProfileDataSource(this);
        // Opened here and closed in onDestroy, so its lifetime matches the activity.
        profileDataSource.open();

        // A span count of 1 makes the grid a single column.
        layoutManager = new GridLayoutManager(AppListActivity.this, 1);
        recyclerView.setLayoutManager(layoutManager);
        // Runs on the thread pool. Passing a String[] is what lets the Object[] bridge in
        // AppLoadTask cast its parameters back to String[]. The load may finish before or after
        // the user types, which is why filterList checks for a null adapter.
        AppLoadTask appsLoader = new AppLoadTask();
        appsLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
        // Each listener picks its background from the view's tag, so these views need a tag of "1"
        // to "4" to get any styling.
        selectAllBox.setOnFocusChangeListener(new FocusStyleListener(selectAllBox));
        iv_close.setOnFocusChangeListener(new FocusStyleListener(iv_close));
        rl_backpess.setOnFocusChangeListener(new FocusStyleListener(rl_backpess));

        // Order matters here: setupSearchListeners attaches to searchField, which only exists once
        // setupSearchView has run.
        setupSearchView();
        setupSearchListeners();
        selectAllBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_white, menu);
        TypedValue typedValue = new TypedValue();
        int actionBarHeight = 0;
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        // Finds the ActionMenuView that holds the inflated menu and centers it vertically in the
        // toolbar.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ActionMenuView) {
                Toolbar.LayoutParams params = (Toolbar.LayoutParams) toolbar.getChildAt(i).getLayoutParams();
                params.gravity = (Gravity.CENTER_VERTICAL);
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (profileDataSource != null)
            profileDataSource.close();
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The item with id menu_settings acts as a back action, and true is returned once
            // onBackPressed has run.
            case R.id.menu_settings: {
                onBackPressed();
            }
            return true;
            case R.id.manu_logout: {
                showLogoutDialog();
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.iv_back, R.id.rl_backpess})
    public void onclick(View view) {
        // Both the back icon and its surrounding layout simply finish the activity. ButterKnife
        // routes both clicks here.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.rl_backpess:
                finish();
                break;
        }
    }

    @Override
    public void stateChanged() {

    }

    @Override
    public void updateState(String state, String logMessage, int resId, ConnectionStatus level, Intent intent) {

    }

    public final void setupSearchView() {

        // The search field is created in code and added to ll_email, not inflated from the layout.
        searchField = new EditText(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // These paddings are raw pixels, not dp, so their visual size varies with screen density.
        searchField.setPaddingRelative(35, 0, 35, 0);
        searchField.setLayoutParams(params);

        searchIcon = getResources().getDrawable(R.drawable.ic_search);
        searchField.setHint(getResources().getString(R.string.searchview_hint));
        searchField.setHintTextColor(getResources().getColor(R.color.white_progress));
        searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchField.setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null);
        searchField.setCompoundDrawablePadding(20);
        searchField.setTextColor(getResources().getColor(R.color.white_progress));
        // Large screens get 22sp text and all others 16sp, matching the orientation split in
        // onCreate.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            searchField.setTextSize(22);
        } else {
            searchField.setTextSize(16);
        }
        searchField.setBackground(null);
        searchField.setFocusable(true);
        searchField.setTypeface(Typeface.SANS_SERIF);
        searchField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
        ll_email.addView(searchField);

    }

    public final void setupSearchListeners() {


        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The query is trimmed, so "  maps " filters like "maps". An empty query matches
                // every app because contains("") is true, so clearing the field shows the full
                // list again.
                String query = s.toString().trim();
                filterList(query);
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The close icon appears only while the field holds at least one character,
                // including spaces.
                if (s.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with "", which runs filterList("") and
                // restores the full list.
                searchField.setText("");
                searchField.requestFocus();
            }
        });
    }

    public final void clearPrefs() {
        // Only the loginPrefs file is cleared, and rememberPrefs is left untouched. apply writes
        // asynchronously, so the logout flow does not wait for the disk write.
        if (loginPrefsEditor != null) {
            loginPrefsEditor.clear();
            loginPrefsEditor.apply();
        }
    }
    @Override
    public void setConnectedVPN(String uuid) {

    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {

    }

    @Override
    public void onMaxConnectionLoaded(GetMaxConnectionCallback maxConnectionCallback) {

    }

    @Override
    public void onServicesPanelLoaded(getServicesPanelCallback servicesCallback) {

    }

    @Override
    public void onConnectionError(String message) {

    }

    /**
     * Case-insensitive substring match on the app name. For example, "map" matches both "Maps" and
     * "Google Maps". When nothing matches, only visibility changes and the adapter keeps its
     * previous list. When something matches, the adapter's list is replaced. Until the apps are
     * loaded there is no adapter, and the query is ignored.
     */
    public final void filterList(String query) {
        if (adapter == null) {
            return;
        }
        ArrayList filteredList = new ArrayList<>();
        for (Object item : apps) {
            AppsListModel appsModel = (AppsListModel) item;
            // Both sides are lowercased for each item, so "MAP" and "map" give the same result.
            if (appsModel.getAppName().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(appsModel);
            }
        }

        if (filteredList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            no_serever_found_tv.setVisibility(View.VISIBLE);
        } else {
            ((AppsAdapter) adapter).setAppList(filteredList);
            recyclerView.setVisibility(View.VISIBLE);
            no_serever_found_tv.setVisibility(View.GONE);
        }
    }

    public final void showLogoutDialog() {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be dismissed by back or by touching outside it, so only the yes and no
        // buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_layout);
        TextView yesButton = dialog.findViewById(R.id.yes);
        TextView noButton = dialog.findViewById(R.id.no);

        if (yesButton != null ) {
            yesButton.setOnFocusChangeListener(new AppUtils.FocusHighlighter(yesButton,this));
        }

        if (noButton != null ) {
            noButton.setOnFocusChangeListener(new AppUtils.FocusHighlighter(noButton,this));
        }

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // On large screens the yes button takes focus when the dialog appears, so key or
                // remote navigation starts there.
                if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {

                    yesButton.setFocusable(true);
                    yesButton.setFocusableInTouchMode(true);
                    yesButton.requestFocus();

                }
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logout order: stop the IKEv2 VPN and OpenVPN, then clear the stored
                // login and reset globals. LoginActivity is then started, and finishAffinity
                // closes this activity and those below it in the task with the same affinity, so
                // back does not return here.
                AppUtils.stopIkev2Vpn(context);

                AppUtils.stopOpenVpn(context);
                clearPrefs();

                AppUtils.resetGlobals();
                dialog.cancel();

                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finishAffinity();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no button only closes the dialog and leaves the VPN state and stored login
                // unchanged.
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Views tagged "1", "2" or "3" get selector_login_fields and a view tagged "4" gets
     * vpn_checkbox. The same resource is set whether focus is gained or lost, and other tags are
     * left unchanged.
     */
    public class FocusStyleListener implements View.OnFocusChangeListener {

        public final View focusView;

        public FocusStyleListener(View focusView) {
            this.focusView = focusView;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (focusView.getTag().equals("1")||focusView.getTag().equals("2")||focusView.getTag().equals("3") ) {
                    focusView.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (focusView.getTag().equals("4")) {

                    focusView.setBackgroundResource(R.drawable.vpn_checkbox);
                }
            } else if (!hasFocus) {
                if (focusView.getTag().equals("1")||focusView.getTag().equals("2")||focusView.getTag().equals("3") ) {
                    focusView.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (focusView.getTag().equals("4")) {
                    focusView.setBackgroundResource(R.drawable.vpn_checkbox);
                }
            }
        }
    }

    /**
     * Runs onPreExecute and onPostExecute on the main thread and doInBackground on the pool.
     * onPostExecute passes the Boolean result to onAppsLoaded, which builds the adapter.
     */
    public class AppLoadTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            showProgressDialog();
        }

        public Boolean doInBackground(String... params) {
            try {
                InstalledAppsLoader loader = new InstalledAppsLoader(AppListActivity.this);

                List<String> packageNames = loader.getPackageNames();
                for (int i = 0; i < packageNames.size(); i++) {
                    AppsListModel app = new AppsListModel();
                    String packageName = packageNames.get(i);
                    // The app's own package is skipped, compared case-insensitively, so it never
                    // appears in the list.
                    if (!getApplicationContext().getPackageName()
                            .equalsIgnoreCase(packageName)) {
                        app.setAppName(loader
                                .getAppName(packageName));
                        app.setPkgName(packageName);
                        app.setAppIcon(loader.getAppIcon(packageName));
                        // Every model starts with "0" as its checked value, whatever the database
                        // already holds.
                        app.setIsChecked("0");
                        apps.add(app);
                    }
                }

                // Returns true only when at least one app was added. Any exception is logged and
                // reported as false.
                if (apps != null && apps.size() > 0) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                Log.e("Google", e.toString());
                return false;
            }
        }

        public void onAppsLoaded(Boolean result) {
            dismissProgress();
            // The adapter is built whatever the result, so a failed or empty load gives an empty
            // list rather than a null adapter.
            adapter = new AppsAdapter(AppListActivity.this, apps);
            recyclerView.setAdapter(adapter);

            selectAllBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (selectAllBox.isChecked() && adapter != null) {

                        // When checked, the table is emptied and then refilled with every loaded
                        // app, so it holds exactly the full list and no leftovers. When unchecked,
                        // it is only emptied.
                        profileDatabase.emptyAppListTable();
                        profileDatabase.addDisallowedApps(apps);
                        ((AppsAdapter) adapter).selectAllApps();
                    } else if (adapter != null) {
                        profileDatabase.emptyAppListTable();
                        ((AppsAdapter) adapter).deselectAllApps();
                    }
                }
            });

            // Sets the checkbox's initial state from what the database already stores.
            updateSelectAllState(apps);
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Bridges the raw AsyncTask signature to the String... overload. This works because
            // onCreate passes a real String[].
            return doInBackground((String[]) params);
        }

        @Override
        public void onPostExecute(Object result) {
            onAppsLoaded((Boolean) result);
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void updateSelectAllState(ArrayList apps) {

        if (profileDatabase != null) {
            // Example: with 40 loaded apps and 40 stored disallowed apps the box is checked, but
            // with 39 stored it is left as it was. This method never unchecks the box.
            if (apps != null && apps.size() > 0 && profileDatabase.getDisallowedApps().size() == apps.size()) {
                selectAllBox.setChecked(true);
            }
        }
    }

    public void showProgressDialog() {
        // Each call creates a new dialog and overwrites the field, so dismissProgress dismisses
        // only the most recent one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading. Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }
}
