/*
 * Fragment that only inflates the fragment_terms_condition layout as its view.
 */
package legal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valtavo.vpnthreesixfive.R;

/**
 * Shows the terms and conditions text over the settings screen.
 */
public class TermsConditionFragment extends Fragment {

    /**
     * Android recreates fragments through this public empty constructor, so it must stay.
     */
    public TermsConditionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container without attaching lets layout params resolve, while the fragment
        // manager does the adding.
        View rootView = inflater.inflate(R.layout.fragment_terms_condition, container, false);
        return rootView;
    }

    public interface TermsListener {
    }
}
