/*
 * Fragment whose whole view is the fragment_privacy_policy layout, with no logic of its own.
 */
package legal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valtavo.vpnthreesixfive.R;

/**
 * Shows the privacy policy text over the settings screen.
 */
public class PrivacyPolicyFragment extends Fragment {

    /**
     * A public no-argument constructor is needed for Android to recreate the fragment.
     */
    public PrivacyPolicyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        return rootView;
    }

    public interface PrivacyListener {
    }
}
