/*
 * Lists the user's services in a RecyclerView and, when one is picked, stores it as the selected
 * service and loads its VPN servers. The rows come from ServiceManager's list, read once at
 * construction, and the "service_id" saved in the "loginPrefs" preferences decides which row shows
 * the active badge. A click saves the service and user ids, hands the service to ServiceManager,
 * shows a spinner and starts a ServerListFetcher with this adapter as its callback. The JSON reply
 * becomes server models, filtered to enabled and online ones. These are either passed to
 * ServerManager before the IKEv2 launch screen opens, or met with a toast and a return to login.
 */
package com.valtavo.vpnthreesixfive.view.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MaxConnectionListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.ServerListModel;
import com.valtavo.vpnthreesixfive.model.pojo.getServicesPojo;
import com.valtavo.vpnthreesixfive.view.activities.LoginActivity;

import de.blinkt.openvpn.LaunchVPN_IKEV2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import managers.ServiceManager;
import managers.ServerManager;

import network.PingHelper;

import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ServerListFetcher;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ViewHolder>  implements MaxConnectionListener {

    /**
     * Untyped list of getServicesPojo items, so every read casts; getItemCount and bindService
     * both treat null as no rows.
     */
    public ArrayList services;
    /**
     * Replaced by a new fetcher on each row click.
     */
    public ServerListFetcher fetcher =null;
    /**
     * Read once in the constructor; a row is drawn active when its id's string form equals this
     * value.
     */
    public String selectedServiceId = "";

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Context context;
    /**
     * Each showProgress call overwrites this reference, and dismissProgress dismisses only the
     * dialog it holds at that moment.
     */
    public ProgressDialog progressDialog;

    public ServicesAdapter(Context context) {
        this.context = context;
        services = ServiceManager.getInstance().getServicesList();

        prefs = this.context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // The editor is created once and reused by every row's click handler.
        prefsEditor = prefs.edit();

        // Defaults to "" when nothing is saved, so the equals call in bindService always has a
        // non-null receiver.
        selectedServiceId = prefs.getString("service_id","");

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.adapter_multiple_services, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder,  int position) {
        bindService(holder, position);
    }

    @Override
    public int getItemCount() {
        if (services != null) {
            return services.size();
        }
        return 0;
    }

    /**
     * Fills one row. The title and due date are set only when present and non-empty; otherwise the
     * text from the layout stays. The badge is reset to the inactive look and then switched to
     * active for the saved service.
     */
    public void bindService( ViewHolder holder,  int position) {
        if (services != null && services.size() > 0) {
            if (((getServicesPojo) services.get(position)).getProducts() != null) {
                if (((getServicesPojo) services.get(position)).getProducts().getTitle() != null &&
                        !((getServicesPojo) services.get(position)).getProducts().getTitle().isEmpty()) {
                    holder.serviceName.setText(((getServicesPojo) services.get(position)).getProducts().getTitle());
                }
            }

            if (services.get(position) != null) {
                // An empty or missing due date leaves the field unchanged; a value X is shown as
                // "Due on X".
                if (((getServicesPojo) services.get(position)).getNextDueDate() != null &&
                        !((getServicesPojo) services.get(position)).getNextDueDate().isEmpty()) {

                        holder.tvDueDate.setText("Due on "+((getServicesPojo) services.get(position)).getNextDueDate());
                }
            }

            // The reset comes before the id check, so every row that does not match stays
            // inactive.
            holder.textview_active.setTextColor(Color.parseColor("#051330"));
            holder.textview_active.setBackgroundResource(R.drawable.service_round_shape_in_active);

            // A null id or a failed cast ends in the empty catch, and the row keeps the inactive
            // look.
            try {
                if (selectedServiceId.equals(((getServicesPojo) services.get(position)).getId().toString())) {
                    holder.textview_active.setTextColor(Color.parseColor("#04a515"));
                    holder.textview_active.setBackgroundResource(R.drawable.service_round_shape_active);
                }
            }catch (Exception e){

            }


            // The first row takes the focus.
            if (position == 0) {
                holder.rl_main_service_box.requestFocus();
            }

            // A new listener is attached on every bind; it applies one fixed background drawable
            // whenever focus changes.
            holder.rl_main_service_box.setOnFocusChangeListener(new FocusBackgroundListener(holder.rl_main_service_box, context));

            // The handler reads services.get(position) using the position captured at bind time.
            holder.rl_main_service_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Null ids are saved as "" via Objects.toString. apply updates the in-memory
                    // preferences at once and writes them to disk in the background, so later
                    // reads already see the new ids.
                    if (ServicesAdapter.this.prefsEditor != null) {
                        ServicesAdapter.this.prefsEditor.putString("service_id", Objects.toString(((getServicesPojo) services.get(position)).getId(), ""));
                        ServicesAdapter.this.prefsEditor.putString("active_user_id", Objects.toString(((getServicesPojo) services.get(position)).getUserId(), ""));
                        ServicesAdapter.this.prefsEditor.apply();
                    }

                    ServiceManager.getInstance().setSelectedService(((getServicesPojo) services.get(position)));

                    // The fetch starts only after the selection is saved and handed to
                    // ServiceManager.
                    fetchServers();
                }
            });
        }
    }

    /**
     * Holds the row's views, which are filled by ButterKnife.bind through the binding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_service_name)
        TextView serviceName;
        @BindView(R.id.rl_main_service_box)
        RelativeLayout rl_main_service_box;
        @BindView(R.id.rl_background_1)
        CardView rl_background_1;
        @BindView(R.id.tv_due_date)
        TextView tvDueDate;

        @BindView(R.id.textview_active)
        TextView textview_active;


        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this,view);
            // Non-recyclable holders are never returned to the pool for reuse at another position.
            setIsRecyclable(false);

        }
    }

    /**
     * The adapter registers itself as callback; the result arrives in onServerListReceived, and the
     * spinner shown here is dismissed in parseResponse.
     */
    private void fetchServers() {
        showProgress();
        fetcher = new ServerListFetcher(context);
        fetcher.setCallback(this);
        fetcher.fetchServers();
    }

    /**
     * Called when the fetcher delivers its reply. The app's entire files directory is deleted
     * before the reply is parsed.
     */
    @Override
    public void onServerListReceived(String jsonResponse) {
        String path = String.valueOf(context.getFilesDir());
        deleteRecursive(new File(path));
        parseResponse(jsonResponse);
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete does not
     * remove a non-empty directory. The starting directory itself is deleted last, and the boolean
     * results of delete are ignored.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    /**
     * Expects an object with a "success" string and "servers"."server", which maps each group name
     * to an array of server objects. Every branch, including the catch, dismisses the spinner
     * before it shows a message or leaves the screen.
     */
    private void parseResponse(String jsonResponse) {
        JSONObject jsonObject = null;
        String responseSuccess;
        try {
            jsonObject = new JSONObject(jsonResponse);
            // getString throws if "success" is absent, which leads to the catch and the
            // invalid-response toast. Only "true", in any letter case, goes on; any other value
            // shows no_server_found.
            responseSuccess = jsonObject.getString("success");
            if (responseSuccess != null && !responseSuccess.isEmpty()) {
                if (responseSuccess.equalsIgnoreCase("true")) {
                    if (jsonObject.getJSONObject("servers") != null) {
                        // A missing or non-object "servers" or "server" throws here and ends in
                        // the catch.
                        JSONObject mainJsonObject = jsonObject.getJSONObject("servers").getJSONObject("server");
                        ArrayList<ServerListModel> vpnList = new ArrayList<>();
                        // Each key is a group name, and every entry of its array becomes one
                        // ServerListModel tagged with that group.
                        for (Iterator iterator = mainJsonObject.keys(); iterator.hasNext(); ) {
                            String key = (String) iterator.next();
                            JSONArray arrayGroupName = mainJsonObject.getJSONArray(key);
                            if (arrayGroupName != null && arrayGroupName.length() != 0) {
                                for (int j = 0; j < arrayGroupName.length(); j++) {
                                    ServerListModel vpnItem = new ServerListModel();
                                    // If any of the eight fields is missing, get throws and
                                    // continue skips only that entry. A JSON null is stored as the
                                    // text "null".
                                    try {
                                        vpnItem.setServerName(String.valueOf(arrayGroupName.getJSONObject(j).get("server_name")));
                                        vpnItem.setFlagURL(String.valueOf(arrayGroupName.getJSONObject(j).get("flag")));
                                        vpnItem.setServerIP(String.valueOf(arrayGroupName.getJSONObject(j).get("server_ip")));
                                        vpnItem.setServerPort_OpenVPN(String.valueOf(arrayGroupName.getJSONObject(j).get("server_port")));
                                        vpnItem.setType(String.valueOf(arrayGroupName.getJSONObject(j).get("server_category")));
                                        vpnItem.setOVPN(String.valueOf(arrayGroupName.getJSONObject(j).get("ovpn")));
                                        vpnItem.setServerEnabledOrDisabled(String.valueOf(arrayGroupName.getJSONObject(j).get("server_status")));
                                        vpnItem.setStatus(String.valueOf(arrayGroupName.getJSONObject(j).get("status")));
                                        vpnItem.setGroupName(key);
                                        try {
                                            // Pings each server synchronously while parsing. A
                                            // failed ping records pingTimeout + 1000 as the
                                            // latency, so a timeout of 2000 gives 3000.
                                            vpnItem.setLatency(PingHelper.forAddress(String.valueOf(arrayGroupName.getJSONObject(j).get("server_ip"))).setTimeout(AppConstants.pingTimeout).ping().getLatency());
                                        } catch (Exception e) {
                                            vpnItem.setLatency((float) (AppConstants.pingTimeout + 1000));
                                        }
                                    } catch (Exception e) {
                                        continue;
                                    }
                                    vpnList.add(vpnItem);
                                }
                            }
                        }
                        // The spinner is dismissed once every entry has been parsed and pinged.
                        dismissProgress();
                        ArrayList<ServerListModel> serversList = new ArrayList<>();

                        // Keeps only servers with server_status "Enabled" and status "Online",
                        // ignoring case; for example, Enabled with Offline is dropped.
                        for (int iServer = 0; iServer < vpnList.size(); iServer++) {
                            String server_status = vpnList.get(iServer).getStatus();

                            if (vpnList.get(iServer).getServerEnabledOrDisabled().equalsIgnoreCase("Enabled") && server_status.equalsIgnoreCase("Online")) {
                                serversList.add(vpnList.get(iServer));
                            }

                        }

                        // If at least one server is usable, the list goes to ServerManager and
                        // LaunchVPN_IKEV2 opens with CLEAR_TOP; otherwise the user gets a toast
                        // and the login screen. Both paths finish the host, so context must be an
                        // Activity.
                        if (serversList.size() > 0) {
                            ServerManager.getInstance().setServers(serversList);
                            Intent vpnClient = new Intent(context, LaunchVPN_IKEV2.class);
                            vpnClient.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(vpnClient);
                            ((Activity) context).finish();
                        }else{
                            Toast.makeText(context,"Server is Offline",Toast.LENGTH_SHORT).show();
                            context.startActivity(new Intent(context, LoginActivity.class));
                            ((Activity) context).finish();
                        }

                    } else {
                        dismissProgress();
                        AppUtils.showLongToast(context, context.getResources().getString(R.string.invalid_response));
                    }
                } else {
                    dismissProgress();

                    AppUtils.showLongToast(context, context.getResources().getString(R.string.no_server_found));
                }
            } else {
                dismissProgress();
                AppUtils.showLongToast(context, context.getResources().getString(R.string.no_server_found));
            }

        } catch (Exception ex) {
            dismissProgress();

            AppUtils.showLongToast(context, context.getResources().getString(R.string.invalid_response));
        }

    }

    /**
     * Exceptions thrown while showing the dialog are swallowed, so the click still goes on to the
     * fetch.
     */
    public void showProgress() {
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Loading. Please wait...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Safe to call when no dialog was ever shown, because the null check skips the dismiss.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
    /**
     * The fetcher's loading updates are ignored here; the spinner alone shows that loading is
     * under way.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {

    }


    /**
     * Sets the selector_login_fields drawable on the view passed to the callback, whether that
     * view gains or loses focus.
     */
    public static class FocusBackgroundListener implements View.OnFocusChangeListener
    {

        public View v;
        public Context context;


        public FocusBackgroundListener(View v, Context context){
            this.v=v;
            this.context=context;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            if(hasFocus){
                v.setBackground(context.getResources().getDrawable(R.drawable.selector_login_fields));
            } else
            if(!hasFocus){
                v.setBackground(context.getResources().getDrawable(R.drawable.selector_login_fields));
            }
        }
    }
}
