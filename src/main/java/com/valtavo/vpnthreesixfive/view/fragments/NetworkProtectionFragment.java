/*
 * Shows the network protection screen: a settings entry that opens the system VPN settings, with a
 * fallback to general settings, plus the host activity's toolbar titled for this screen. Attaching
 * fails unless the host implements OnFragmentInteractionListener. onCreateView binds the views and
 * looks up the toolbar; onViewCreated then wires the focus handling and moves focus to the
 * toolbar, so setupToolbar must already have run.
 */
package com.valtavo.vpnthreesixfive.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtavo.vpnthreesixfive.R;

public class NetworkProtectionFragment extends Fragment {

    public String param1;
    public String param2;
    public OnFragmentInteractionListener listener;
    public Toolbar toolbar;

    @BindView(R.id.tv_bpn_settings)
    TextView tv_bpn_settings;

    public NetworkProtectionFragment() {
    }

    public static Intent getVpnSettingsIntent(Context context) {
        return findVpnSettingsIntent(context);
    }

    /**
     * Tries the VPN settings action, then the general settings action, and returns the first one
     * that some installed activity can handle. It returns null when context is null or neither
     * action resolves, so callers must check before calling startActivity.
     */
    public static Intent findVpnSettingsIntent(Context context) {
        if (context == null) {
            return null;
        } else {
            Log.e("DevLog", "error4");
            Intent intent = new Intent("android.net.vpn.SETTINGS");
            PackageManager packageManager = context.getPackageManager();
            if (intent.resolveActivity(packageManager) != null) {
                return intent;
            } else {
                intent = new Intent("android.settings.SETTINGS");
                return intent.resolveActivity(packageManager) != null ? intent : null;
            }
        }

    }

    private void setupFocus() {
        tv_bpn_settings.setOnFocusChangeListener(new TagFocusListener(tv_bpn_settings));
        // toolbar is assigned in setupToolbar during onCreateView; calling this before then would
        // find it null.
        toolbar.requestFocus();
    }

    private void setupToolbar() {
        // The lookups search the activity's views, not this fragment's layout, so the host layout
        // must contain toolbar and toolbar_logout.
        this.toolbar = getActivity().findViewById(R.id.toolbar);
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.setSupportActionBar(this.toolbar);
        }
        ((TextView) getActivity().findViewById(R.id.toolbar_logout)).setText("Network Protection");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check happens at attach time, and onDetach clears the listener again.
        if (context instanceof OnFragmentInteractionListener) {
            this.listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            this.param1 = getArguments().getString("param1");
            this.param2 = getArguments().getString("param2");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_network_protection, container, false);
        ButterKnife.bind(this, rootView);
        if(tv_bpn_settings != null){
            tv_bpn_settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = NetworkProtectionFragment.getVpnSettingsIntent(getContext());
                    // Nothing happens when neither settings action resolves.
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            });
        }

        setupToolbar();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupFocus();
    }

    public interface OnFragmentInteractionListener {
    }

    /**
     * Applies selector_login_fields_new to the view it was built with, only when that view's tag
     * is "1", on both focus gain and loss. The view must carry a tag, because getTag() is
     * dereferenced directly.
     */
    public class TagFocusListener implements View.OnFocusChangeListener {
        public final View view;

        public TagFocusListener(final View view) {
            this.view = view;
        }

        @Override
        public void onFocusChange(final View view, final boolean hasFocus) {

            if (hasFocus) {
                if (this.view.getTag().equals("1")){
                    this.view.setBackgroundResource(R.drawable.selector_login_fields_new);
                }
            } else if (!hasFocus && this.view.getTag().equals("1")) {
                this.view.setBackgroundResource(R.drawable.selector_login_fields_new);
            }
        }
    }



}
