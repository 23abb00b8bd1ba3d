/*
 * Shows installed apps as checkable rows and keeps the database's list of disallowed apps in step
 * with the checks. The constructor loads the stored disallowed apps into selectedPackages. bindApp
 * sets each row's box from selectAll and that list, and its listeners add or remove the row's
 * package in VPNProfileDatabase and then reload selectedPackages. appList is static, so every
 * AppsAdapter shares the list most recently passed to the constructor or setAppList. selectAllApps
 * and deselectAllApps only change how boxes are drawn; they do not write to the database.
 */
package com.valtavo.vpnthreesixfive.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.AppsListModel;
import com.valtavo.vpnthreesixfive.model.database.VPNProfileDatabase;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;

import loader.InstalledAppsLoader;

/**
 * This Adapter used to display the list of apps installed in Mobile.
 */

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {

    /**
     * A raw list whose items bindApp casts to AppsListModel. Because the field is static, a second
     * adapter replaces it for the first one too.
     */
    public static ArrayList appList;
    /**
     * Holds AppsListModel entries read back from the database. Only their package names are
     * compared.
     */
    public ArrayList selectedPackages = new ArrayList();
    public Context context;
    public boolean selectAll = false;
    public InstalledAppsLoader appsLoader;
    public VPNProfileDatabase profileDatabase;

    /**
     * ViewHolder class used to initialize all View of cardview_layout layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.iv_app_icon)
        CircleImageView appIconIV;
        @BindView(R.id.tv_app_name)
        TextView appNameTV;
        @BindView(R.id.ch_selected)
        CheckBox selectedCH;
        @BindView(R.id.rl_insatlled_app)
        RelativeLayout rl_insatlled_app;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Holders are kept out of the recycle pool, so a row's listeners and checked state are
            // never reused for another position. The cost is that new rows are inflated as the
            // list scrolls.
            this.setIsRecyclable(false);
        }
    }

    /**
     * Replaces the shared static list and redraws every row.
     */
    public void setAppList(ArrayList appList) {
        AppsAdapter.appList = appList;
        notifyDataSetChanged();
    }

    /**
     * @param context Context of Activity
     * @param appList List of apps which is installed in Android Mobile.
     */
    public AppsAdapter(Context context, ArrayList appList) {
        this.context = context;
        AppsAdapter.appList = appList;
        profileDatabase = new VPNProfileDatabase(this.context);
        // The stored choices are read before any row is bound, so rows start checked for apps that
        // are already disallowed.
        selectedPackages = profileDatabase.getDisallowedApps();
        appsLoader = new InstalledAppsLoader(this.context);

    }

    public void bindApp(final ViewHolder holder, final int position) {
        // With a null or empty list nothing is bound, and the row keeps its layout defaults.
        if (appList != null && appList.size() > 0) {

            // selectAll only sets the starting state. The stored-package loop below can turn a box
            // on but never off, so with selectAll false and the package stored, the box ends
            // checked.
            if (!selectAll) {
                holder.selectedCH.setChecked(false);
            } else {
                holder.selectedCH.setChecked(true);
            }

            holder.selectedCH.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

            String pkgName = "";
            AppsListModel appsListModel = (AppsListModel) appList.get(position);

            // A missing name or icon leaves that view as the layout inflated it, which is safe to
            // rely on because holders are not reused.
            if (appsListModel.getAppName() != null && !appsListModel.getAppName().isEmpty()) {
                String appName = appsListModel.getAppName();
                holder.appNameTV.setText(appName);
            }

            if (appsListModel.getPkgName() != null && !appsListModel.getPkgName().isEmpty()) {
                pkgName = appsListModel.getPkgName();
            }

            if (appsListModel.getAppIcon() != null) {
                Drawable drawableIcon = appsListModel.getAppIcon();
                holder.appIconIV.setImageDrawable(drawableIcon);
            }

            // A linear scan per row: binding n rows against m stored apps costs n × m comparisons.
            if (selectedPackages != null && selectedPackages.size() > 0) {
                for (Iterator it = selectedPackages.iterator(); it.hasNext(); ) {
                    AppsListModel storedApp = (AppsListModel) it.next();
                    if (storedApp.getPkgName().equals(pkgName)) {
                        holder.selectedCH.setChecked(true);
                    }
                }
            }

            final String pkg = pkgName;
            holder.selectedCH.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time the click arrives the checkbox has already toggled, so isChecked
                    // gives the new state. An already stored package returns early and skips the
                    // reload of selectedPackages.
                    if (holder.selectedCH.isChecked()) {
                        AppsListModel appsListModel = new AppsListModel();
                        appsListModel.setPkgName(pkg);
                        if (profileDatabase.checkPkgExists(pkg)) {
                            return;
                        }
                        profileDatabase.addDisallowedApps(appsListModel);
                    } else {
                        AppsListModel appsListModel = new AppsListModel();
                        appsListModel.setPkgName(pkg);
                        profileDatabase.removeFromDisallowedList(appsListModel);
                    }
                    // The reload keeps selectedPackages matching the database for later binds of
                    // any row.
                    selectedPackages = profileDatabase.getDisallowedApps();
                }
            });

            View view = holder.rl_insatlled_app;
            // A new focus listener is attached on every bind of the row.
            view.setOnFocusChangeListener(new AppFocusListener(view, context));

            // A tap on the row flips the box by hand, writes the same change to the database and
            // reloads selectedPackages, as a checkbox click does.
            holder.rl_insatlled_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!holder.selectedCH.isChecked()) {
                        holder.selectedCH.setChecked(true);
                        AppsListModel appsListModel = new AppsListModel();
                        appsListModel.setPkgName(pkg);
                        // Unlike the checkbox path, an already stored package still reaches the
                        // reload below.
                        if (!profileDatabase.checkPkgExists(pkg)) {
                            profileDatabase.addDisallowedApps(appsListModel);
                        }
                    } else {
                        holder.selectedCH.setChecked(false);
                        AppsListModel appsListModel = new AppsListModel();
                        appsListModel.setPkgName(pkg);
                        profileDatabase.removeFromDisallowedList(appsListModel);
                    }
                    selectedPackages = profileDatabase.getDisallowedApps();
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cardview_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Every row is redrawn checked, and selectedPackages is refreshed from the database first.
     */
    public void selectAllApps() {
        selectAll = true;
        selectedPackages = profileDatabase.getDisallowedApps();
        notifyDataSetChanged();
    }

    /**
     * Rows whose package is stored stay checked after this call, because bindApp checks them again
     * from selectedPackages.
     */
    public void deselectAllApps() {
        selectAll = false;
        selectedPackages = profileDatabase.getDisallowedApps();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (appList != null) {
            return appList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindApp(holder, position);
    }

    public static class AppFocusListener implements View.OnFocusChangeListener {
        public View view;
        public Context context;

        public AppFocusListener(View view, Context context) {
            this.view = view;
            this.context = context;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Both branches set the same drawable, so this code does not change the background
            // with focus.
            if (hasFocus) {
                v.setBackground(context.getResources().getDrawable(R.drawable.selector_login_fields));
            } else if (!hasFocus) {
                v.setBackground(context.getResources().getDrawable(R.drawable.selector_login_fields));
            }
        }
    }
}
