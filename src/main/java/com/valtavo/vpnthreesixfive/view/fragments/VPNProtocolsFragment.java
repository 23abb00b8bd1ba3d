/*
 * Empty fragment whose no-argument constructor lets Android recreate it; its listener interface
 * declares no methods.
 */
package com.valtavo.vpnthreesixfive.view.fragments;

import androidx.fragment.app.Fragment;

/**
 * Looked up by the tag "VPNProtocols" on the settings screen; the protocols have their own screen.
 */
public class VPNProtocolsFragment extends Fragment {

    public VPNProtocolsFragment() {
    }

    public interface OnVpnActionListener {
    }
}
