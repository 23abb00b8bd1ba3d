/*
 * Shows server groups as list rows. Each item of groups is a list of ServerListModel whose first
 * entry supplies the name, flag, status and starting latency. bindServerGroup picks the group's
 * lowest known latency and deals with an offline first server. It then colours the latency text
 * and signal bar, and hands the whole group to ServerGroupClickListener when the row is tapped.
 * originalGroups refers to the same list object as groups, so changes to one show in the other.
 */
package com.valtavo.vpnthreesixfive.view.adapter;

import android.content.Context;
import android.util.Log;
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
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import org.strongswan.android.logic.VpnStateService;

import managers.ServerManager;

import app.util.AppConstants;
import app.util.AppUtils;

public class ServersGroupListAdapter extends RecyclerView.Adapter<ServersGroupListAdapter.ViewHolder> {

    /**
     * Called from every row tap. If it is null, a tap throws outside the try block.
     */
    public ServerGroupClickListener groupClickListener;
    public IOpenVPNServiceInternal openVpnService;
    public VpnStateService vpnStateService = null;
    public Context context;
    /**
     * A raw list of ArrayList<ServerListModel>. Each inner list must be non-empty, because
     * group.get(0) throws on an empty one and the outer catch then leaves the row unbound.
     */
    public ArrayList groups;
    public ArrayList groupItems = new ArrayList();
    public ArrayList serverItems = new ArrayList();
    public Context appContext;
    public ArrayList originalGroups;

    public ServersGroupListAdapter(Context context, ArrayList groups, ServerGroupClickListener groupClickListener) {
        this.context = context;
        this.groups = groups;
        this.groupClickListener = groupClickListener;
        originalGroups = groups;

        // appContext is the same Context object as context. It is used for resources and flag
        // loading.
        appContext = context;
        // The OpenVPN and state services are read from ServerManager once, when the adapter is
        // built.
        openVpnService = ServerManager.getInstance().getOpenVpnService();
        vpnStateService = ServerManager.getInstance().getVpnStateService();

    }

    public void bindServerGroup(final ViewHolder holder, final int position) {

        // Any exception, such as a null status or an empty group, is caught at the end and logged,
        // which can leave the row half bound.
        try {

            if (groups != null && groups.size() > 0) {
                final ArrayList group = (ArrayList) groups.get(position);
                String serverName = ((ServerListModel) group.get(0)).getServerName();
                String flagURL = ((ServerListModel) group.get(0)).getFlagURL();
                String serverIP = ((ServerListModel) group.get(0)).getServerIP();
                String groupName = ((ServerListModel) group.get(0)).getGroupName();
                String status = ((ServerListModel) group.get(0)).getStatus();
                float latency = ((ServerListModel) group.get(0)).getLatency();
                // TreeSet sorts ascending and drops duplicates, so the first element is the
                // group's lowest latency. Example: 120, 45, 45, 300 becomes [45, 120, 300], and
                // the row shows 45. An unknown latency (0) is left out.
                Set<Float> latencyList = new TreeSet<Float>();
                // A group with a single server keeps that server's own latency, even when it is 0.
                if (group.size() > 1) {

                    for (ServerListModel serverListModel : (ArrayList<ServerListModel>) group) {
                        if (serverListModel.getLatency() != 0) {
                            latencyList.add(serverListModel.getLatency());
                        }
                    }

                    // The set is copied into a list so its first, smallest value can be read by
                    // index.
                    ArrayList singleList = new ArrayList(latencyList);

                    try {
                        if (singleList.size() > 0) {
                            // The cast unboxes the stored Float.
                            latency = (float) singleList.get(0);
                        }
                    } catch (Exception e) {
                    }

                }

                // The status match ignores case. Any value other than "Online" takes that first
                // server out of the group and hides the name, group icon and flag, but the latency
                // text below is still set. The list hears of the change after its layout pass,
                // since a change announced during it throws.
                if (!status.equalsIgnoreCase("Online")) {
                    // This removal changes the shared group. The posted notifyDataSetChanged binds
                    // the row again with the next server first, so a group whose servers are all
                    // offline shrinks by one per bind. Once it is empty, get(0) throws and the
                    // catch logs it.
                    group.remove(0);
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                            notifyItemRemoved(holder.getAdapterPosition());
                            notifyItemRangeChanged(position, group.size() - holder.getAdapterPosition());
                        }
                    });
                    holder.serverNameTV.setVisibility(View.GONE);
                    holder.group_icon.setVisibility(View.GONE);
                    holder.flagIV.setVisibility(View.GONE);
                } else {

                    // A group of 3 servers shows the group name with "3 Locations" and the group
                    // icon. A single server shows "groupName - serverName" and leaves the count
                    // text as inflated. A null or empty group name changes neither text.
                    if (groupName != null && !groupName.isEmpty()) {
                        if (group.size() > 1) {
                            holder.tv_servercount.setText(group.size() + " Locations");
                            holder.serverNameTV.setText(groupName);
                            holder.group_icon.setVisibility(View.VISIBLE);
                        } else {
                            holder.serverNameTV.setText(groupName + " - " + serverName);
                            holder.group_icon.setVisibility(View.GONE);
                        }
                    }

                    // A path containing "/images/" gets a fixed host prepended, and a full http or
                    // https URL is used as it is. Any other value gets "https:" prepended, which
                    // suits a value that starts with "//".
                    if (flagURL != null && !flagURL.isEmpty()) {
                        try {
                            if (flagURL.contains("/images/")) {
                                String updatedFlagURL = "https://billing.provider.example" + flagURL;
                                AppUtils.loadFlag(appContext, updatedFlagURL, holder.flagIV);
                            } else if (flagURL.contains("http://") || flagURL.contains("https://")) {
                                AppUtils.loadFlag(appContext, flagURL, holder.flagIV);
                            } else {
                                String updatedFlagURL = "https:" + flagURL;
                                AppUtils.loadFlag(appContext, updatedFlagURL, holder.flagIV);
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                // 0 means unknown and shows "N/A". The range (0,100] is green and (100,200] is
                // yellow. Values above AppConstants.pingTimeout show "N/A", and all other values
                // are red. The int cast truncates, so 99.9 shows "99ms". "N/A" rows keep the
                // layout's default colour and bar.
                if (latency != 0) {
                    if (latency > 0 && latency <= 100) {
                        holder.latencyTV.setText((int) latency + "ms");
                        holder.latencyTV.setTextColor(appContext.getResources().getColor(R.color.colorBlackLightNew));
                        holder.iv_networkbar.setImageResource(R.drawable.ic_green_networkbar);
                    } else if (latency > 100 && latency <= 200) {
                        holder.latencyTV.setText((int) latency + "ms");
                        holder.latencyTV.setTextColor(appContext.getResources().getColor(R.color.colorBlackLightNew));
                        holder.iv_networkbar.setImageResource(R.drawable.ic_yellow_networkbar);
                    } else if (latency > AppConstants.pingTimeout) {
                        holder.latencyTV.setText("N/A");
                    } else {
                        holder.latencyTV.setText((int) latency + "ms");
                        holder.latencyTV.setTextColor(appContext.getResources().getColor(R.color.colorBlackLightNew));
                        holder.iv_networkbar.setImageResource(R.drawable.ic_red_networkbar);
                    }
                } else {
                    holder.latencyTV.setText("N/A");
                }

                // A new listener replaces the old one on every bind, and it keeps the current
                // group list.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener always receives the whole group, with position 0 and the
                        // group's size.
                        groupClickListener.onGroupAction(holder, group, 0, group.size());
                    }
                });

                View view = holder.rl_outer;
                // The row's outer layout switches between focused and unfocused backgrounds.
                view.setOnFocusChangeListener(new ServerFocusListener(view, appContext));
            }
        } catch (Exception e) {
            // Errors are only logged. String.valueOf turns a null message into text, so the log
            // call itself does not fail.
            Log.e("honey", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public ServersGroupListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.server_list_group_data, parent, false);
        ServersGroupListAdapter.ViewHolder holder = new ServersGroupListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        if (groups != null) {
            return groups.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindServerGroup(holder, position);
    }

    /**
     * Implementations receive the tapped holder and the group, with position always 0 and
     * groupSize equal to the group's current size.
     */
    public interface ServerGroupClickListener {
        void onGroupAction(ServersGroupListAdapter.ViewHolder holder, ArrayList group, int position, int groupSize);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_flag)
        CircleImageView flagIV;
        @BindView(R.id.tv_server_name)
        TextView serverNameTV;
        @BindView(R.id.tv_servercount)
        TextView tv_servercount;
        @BindView(R.id.tv_latency)
        TextView latencyTV;
        @BindView(R.id.group_icon)
        ImageView group_icon;
        @BindView(R.id.rl_box)
        RelativeLayout rl_box;
        @BindView(R.id.iv_networkbar)
        ImageView iv_networkbar;
        @BindView(R.id.rl_outer)
        RelativeLayout rl_outer;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Holders are not recycled, so each row keeps its own listeners and visibility
            // changes, and no other position reuses them.
            this.setIsRecyclable(false);

        }
    }

    public static class ServerFocusListener implements View.OnFocusChangeListener {
        public View view;
        public Context context;

        public ServerFocusListener(View view, Context context) {
            this.view = view;
            this.context = context;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Unlike AppFocusListener, this listener swaps between a focused and an unfocused
            // shape, so the row's background follows its focus.
            if (hasFocus) {
                v.setBackground(context.getResources().getDrawable(R.drawable.shape_login_fields_focused));
            } else if (!hasFocus) {
                v.setBackground(context.getResources().getDrawable(R.drawable.shape_login_fields));
            }
        }
    }
}
