/*
 * Shows a list of VPN servers in a RecyclerView, one row per server, with its name, flag, a
 * latency band and a check mark on the server in use, and filters that list by a text query. The
 * adapter reads the caller's servers list directly and keeps its own copy, originalServers, taken
 * at construction. filter matches against that copy on a worker thread, then refills servers in
 * place and refreshes the view on the UI thread. Clicks go to an ItemClickListener with the row
 * position, and focus changes record the focused row in a static field read through
 * getFocusedPosition.
 */
package com.valtavo.vpnthreesixfive.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.ServerListModel;

import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.VpnStatus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.strongswan.android.logic.VpnStateService;

import managers.ServerManager;

import app.util.AppConstants;
import app.util.AppUtils;

public class ServersListAdapter extends RecyclerView.Adapter {

    public Context context, parentContext;
    public ItemClickListener clickListener;
    /**
     * servers is the caller's own list, and filter clears and refills it. originalServers is the
     * unfiltered copy used to restore it. allServers is seeded from originalServers on the first
     * non-empty query.
     */
    public ArrayList servers, allServers = new ArrayList(), originalServers = new ArrayList(), filteredServers = new ArrayList();
    public IOpenVPNServiceInternal openVpnService;
    public VpnStateService vpnStateService;
    /**
     * Static, so every adapter instance shares one value: the position of the row that most
     * recently gained focus.
     */
    public static int focusedPosition;
    /**
     * Length of the most recent query passed to filter, written from the worker thread.
     */
    public int filterLength;

    /**
     * servers must not be null, because addAll on it throws here. context is the same object as
     * parentContext and must be an Activity for filter to post its result.
     */
    public ServersListAdapter(Context parentContext, ArrayList servers, ItemClickListener clickListener) {
        this.parentContext = parentContext;
        this.servers = servers;
        this.clickListener = clickListener;
        originalServers.addAll(this.servers);
        context = parentContext;
        // Both service references are fetched once here and reused by every bind.
        openVpnService = ServerManager.getInstance().getOpenVpnService();
        vpnStateService = ServerManager.getInstance().getVpnStateService();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parentContext).inflate(R.layout.server_list_data, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 only if servers has been set to null after construction.
        if (servers != null)
            return servers.size();
        else
            return 0;
    }

    /**
     * Fills one row from the model at position. Nothing is set when the list is null or empty.
     */
    public void bindViewHolder(ViewHolder holder, int position) {
        if (servers != null && servers.size() > 0) {
            
            ServerListModel serverListModel = (ServerListModel) servers.get(position);
            String serverName = serverListModel.getServerName();
            String flag = serverListModel.getFlagURL();
            String serverIP = serverListModel.getServerIP();
            float latency = serverListModel.getLatency();

            if (serverName != null && !serverName.isEmpty())
                holder.serverNameTV.setText(serverName);

            // The check mark starts hidden. It is shown only when this row's name and IP both
            // equal the current server in AppConstants, and either OpenVPN reports active or the
            // strongSwan state is connected or connecting.
            holder.IVCheckbox.setVisibility(View.GONE);
            if (serverName != null && serverIP != null && serverName.equals(AppConstants.serverName) && serverIP.equals(AppConstants.serverIp)) {
                if (openVpnService != null && VpnStatus.isVPNActive())
                    holder.IVCheckbox.setVisibility(View.VISIBLE);
                if (vpnStateService != null && isVpnConnected())
                    holder.IVCheckbox.setVisibility(View.VISIBLE);
            }

            // A latency of 0 means not measured and shows "N/A". Bands: up to 100 is green, 101 to
            // 200 is yellow, above pingTimeout is "N/A" with no bar change, anything else is
            // red. For example, 150.7 shows "150ms" in yellow.
            if (latency != 0) {
                if (latency > 0 && latency <= 100) {
                    holder.latencyTV.setText(((int) latency) + "ms");
                    holder.latencyTV.setTextColor(context.getResources().getColor(R.color.colorBlackLightNew));
                    holder.iv_networkbar.setImageResource(R.drawable.ic_green_networkbar);
                } else if (latency > 100 && latency <= 200) {
                    holder.latencyTV.setText(((int) latency) + "ms");
                    holder.latencyTV.setTextColor(context.getResources().getColor(R.color.colorBlackLightNew));
                    holder.iv_networkbar.setImageResource(R.drawable.ic_yellow_networkbar);
                } else if (latency > AppConstants.pingTimeout) {
                    holder.latencyTV.setText("N/A");
                } else {
                    holder.latencyTV.setText(((int) latency) + "ms");
                    holder.latencyTV.setTextColor(context.getResources().getColor(R.color.colorBlackLightNew));
                    holder.iv_networkbar.setImageResource(R.drawable.ic_red_networkbar);
                }
            } else {
                holder.latencyTV.setText("N/A");
            }

            if (flag != null && !flag.isEmpty()) {
                try {
                    if (flag.contains("http://") || flag.contains("https://")) {
                        AppUtils.loadFlag(context, flag, holder.flagIV);
                    } else {
                        String url = "https:" + flag;
                        AppUtils.loadFlag(context, url, holder.flagIV);
                    }
                } catch (Exception e) {
                }
            }
            // The listener passes this holder, the shared servers list and the position fixed at
            // bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(holder, servers, position);
                }
            });
            // Each bind installs a new listener that stores this position in focusedPosition when
            // the row gains focus.
            holder.rl_outer.setOnFocusChangeListener(new FocusPositionListener(holder.rl_outer, context, position));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_flag)
        CircleImageView flagIV;
        @BindView(R.id.tv_server_name)
        TextView serverNameTV;
        @BindView(R.id.tv_latency)
        TextView latencyTV;
        @BindView(R.id.iv_checkbox)
        ImageView IVCheckbox;
        @BindView(R.id.iv_networkbar)
        ImageView iv_networkbar;
        @BindView(R.id.rl_outer)
        RelativeLayout rl_outer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // RecyclerView will not put this holder back into its pool for reuse at other
            // positions.
            setIsRecyclable(false);
        }
    }

    /**
     * Receives the tapped row's holder, the adapter's current servers list and the row position.
     */
    public interface ItemClickListener {
        void onItemClick(ViewHolder holder, ArrayList data, int position);
    }

    /**
     * Sets the same selector drawable on gaining and on losing focus. Only gaining focus updates
     * the static focusedPosition.
     */
    public static class FocusPositionListener implements View.OnFocusChangeListener {

        public View view;
        public int position;
        public Context context;

        public FocusPositionListener(View view, Context context, int position) {
            this.view = view;
            this.context = context;
            this.position = position;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.setBackground(context.getResources().getDrawable(R.drawable.selector_login_fields));
                focusedPosition = position;
            } else if (!hasFocus) {
                v.setBackground(context.getResources().getDrawable(R.drawable.selector_login_fields));
            }
        }
    }

    /**
     * Returns the static value, so it reflects whichever adapter instance last recorded a focus.
     */
    public int getFocusedPosition() {
        return focusedPosition;
    }

    // Matches servers by name or group on a background thread, then shows the result on the UI thread.
    public void filter(final CharSequence query, final TextView noDataFoundTV, final RecyclerView serversListRV, final RecyclerView groupListRV) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call fills its own list, which its UI runnable then shows.
                final ArrayList filteredServers = new ArrayList();
                filterLength = query.length();
                if (filteredServers != null)
                    filteredServers.clear();

                // An empty query yields a full copy of originalServers.
                if (TextUtils.isEmpty(query)) {
                    filteredServers.addAll(originalServers);
                } else {
                    // allServers is filled from the copy only while it is empty, so the first
                    // non-empty query seeds it and later queries reuse it. The lock keeps two
                    // concurrent filter threads from both filling it.
                    synchronized (allServers) {
                        if (allServers != null && allServers.size() == 0)
                            allServers.addAll(originalServers);
                    }
                    if (allServers != null) {
                        for (int i = 0; i < allServers.size(); i++) {
                            try {
                                ServerListModel serverListModel = (ServerListModel) allServers.get(i);
                                // Matching is case-insensitive on either the server name or the
                                // group name, so "ger" matches a server named "Germany" or one in
                                // group "Europe-Germany". A model with a null name or group throws
                                // here and is skipped by the catch.
                                if (serverListModel.getServerName().toLowerCase().contains(query.toString().toLowerCase()) || serverListModel.getGroupName().toLowerCase().contains(query.toString().toLowerCase())) {
                                    filteredServers.add(serverListModel);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(query)) {
                            // servers is cleared and refilled in place, so the caller's list is
                            // changed rather than replaced.
                            servers.clear();
                            servers.addAll(originalServers);
                        } else {
                            // The filtered result is shown even when empty
                            servers.clear();
                            servers.addAll(filteredServers);
                        }
                        // No matches hides the list and shows the empty label. The group list is
                        // hidden in both cases.
                        if (servers != null && servers.size() == 0) {
                            noDataFoundTV.setVisibility(View.VISIBLE);
                            serversListRV.setVisibility(View.GONE);
                        } else {
                            noDataFoundTV.setVisibility(View.GONE);
                            serversListRV.setVisibility(View.VISIBLE);
                        }
                        groupListRV.setVisibility(View.GONE);
                        // Notifies only after the refill, so the row count is read from the new
                        // contents.
                        ServersListAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * CONNECTING counts as well as CONNECTED, so the check mark also shows during a connection
     * attempt.
     */
    private boolean isVpnConnected() {
        if (vpnStateService == null)
            return false;
        return vpnStateService.getState() == VpnStateService.State.CONNECTED || vpnStateService.getState() == VpnStateService.State.CONNECTING;
    }
}
