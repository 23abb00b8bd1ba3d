/*
 * Shows a list of VPN servers for a subgroup in a RecyclerView, rendering each row like the main
 * server list: name, flag, a latency band and a check mark on the server in use. It has no
 * filtering: the caller's servers list is read directly, and a copy is kept in originalServers.
 * Clicks go to an ItemClickListener with the row position. Focus swaps the row background between
 * a focused shape and a plain shape without recording any position.
 */
package com.valtavo.vpnthreesixfive.view.adapter;

import android.content.Context;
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

import java.util.ArrayList;

import org.strongswan.android.logic.VpnStateService;

import managers.ServerManager;

import app.util.AppConstants;
import app.util.AppUtils;

public class ServersSubGroupListAdapter extends RecyclerView.Adapter {

    public Context context, parentContext;
    public ItemClickListener clickListener;
    public ArrayList servers, allServers = new ArrayList(), originalServers = new ArrayList(), filteredServers = new ArrayList();
    public IOpenVPNServiceInternal openVpnService;
    public VpnStateService vpnStateService;

    /**
     * servers must not be null, since addAll on it throws. The service handles are fetched once
     * here and reused by every bind.
     */
    public ServersSubGroupListAdapter(Context parentContext, ArrayList servers, ItemClickListener clickListener) {
        this.parentContext = parentContext;
        this.servers = servers;
        this.clickListener = clickListener;
        originalServers.addAll(this.servers);
        context = parentContext;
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

    /**
     * Zero only if servers has been set to null.
     */
    @Override
    public int getItemCount() {
        if (servers != null)
            return servers.size();
        else
            return 0;
    }

    /**
     * Reads the model at position and fills the row. A null or empty list leaves the holder
     * untouched.
     */
    public void bindViewHolder(ViewHolder holder, int position) {
        if (servers != null && servers.size() > 0) {
            
            ServerListModel serverListModel = (ServerListModel) servers.get(position);
            String serverName = serverListModel.getServerName();
            String flag = serverListModel.getFlagURL();
            String serverIP = serverListModel.getServerIP();
            float latency = serverListModel.getLatency();
            String status = serverListModel.getStatus();


            if (serverName != null && !serverName.isEmpty())
                holder.serverNameTV.setText(serverName);

            // Hidden first, then shown only for the row whose name and IP equal the current server
            // in AppConstants, while either OpenVPN is active or strongSwan is connected or
            // connecting.
            holder.IVCheckbox.setVisibility(View.GONE);
            if (serverName != null && serverIP != null && serverName.equals(AppConstants.serverName) && serverIP.equals(AppConstants.serverIp)) {
                if (openVpnService != null && VpnStatus.isVPNActive())
                    holder.IVCheckbox.setVisibility(View.VISIBLE);

                if (vpnStateService != null && isVpnConnected())
                    holder.IVCheckbox.setVisibility(View.VISIBLE);
            }

            // 0 shows "N/A". For example, 80 is green, 180 is yellow, above pingTimeout is
            // "N/A", and the rest is red.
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
            // The listener gets this holder, the shared servers list and the position fixed at
            // bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(holder, servers, position);
                }
            });
            // Each bind sets a new listener that switches the outer layout's background on focus.
            holder.rl_outer.setOnFocusChangeListener(new FocusBackgroundListener(holder.rl_outer, context));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_flag)
        ImageView flagIV;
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
            // Not recyclable, so RecyclerView will not hand this holder to another position.
            setIsRecyclable(false);
        }
    }

    /**
     * Same contract as the main list: the holder, the current servers list and the row position.
     */
    public interface ItemClickListener {
        void onItemClick(ViewHolder holder, ArrayList data, int position);
    }

    /**
     * CONNECTING counts as connected here, so the check mark shows during a connection attempt.
     */
    private boolean isVpnConnected() {
        if (vpnStateService == null)
            return false;
        return vpnStateService.getState() == VpnStateService.State.CONNECTED || vpnStateService.getState() == VpnStateService.State.CONNECTING;
    }

    /**
     * Unlike the main list's listener, this picks a different drawable for each focus state and
     * keeps no position.
     */
    public static class FocusBackgroundListener implements View.OnFocusChangeListener {

        public View view;
        public Context context;

        public FocusBackgroundListener(View view, Context context) {
            this.view = view;
            this.context = context;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.setBackground(context.getResources().getDrawable(R.drawable.shape_login_fields_focused));
            } else if (!hasFocus) {
                v.setBackground(context.getResources().getDrawable(R.drawable.shape_login_fields));
            }
        }
    }
}
