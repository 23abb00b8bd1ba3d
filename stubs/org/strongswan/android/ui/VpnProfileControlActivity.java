// Stand-in for strongSwan's org.strongswan.android.ui.VpnProfileControlActivity: starts the IKEv2 profile an intent names through VpnStateService.
package org.strongswan.android.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnProfileDataSource;
import org.strongswan.android.logic.VpnStateService;

import java.util.UUID;

public class VpnProfileControlActivity extends Activity {

    public static final String START_PROFILE = "org.strongswan.android.action.START_PROFILE";
    public static final String EXTRA_VPN_PROFILE_ID = "org.strongswan.android.VPN_PROFILE_ID";
    private boolean mBound;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            VpnStateService stateService = ((VpnStateService.LocalBinder) service).getService();
            Intent intent = getIntent();
            if (START_PROFILE.equals(intent.getAction())) {
                VpnProfile profile = new VpnProfileDataSource(VpnProfileControlActivity.this).open()
                        .getVpnProfile(UUID.fromString(intent.getStringExtra(EXTRA_VPN_PROFILE_ID)));
                if (profile != null) {
                    // Connects at once; strongSwan's activity first asks the user for VPN
                    // permission and for any missing password before it starts the profile.
                    stateService.connect(profile);
                }
            }
            finish();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBound = bindService(new Intent(this, VpnStateService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBound) {
            unbindService(mServiceConnection);
        }
    }
}
