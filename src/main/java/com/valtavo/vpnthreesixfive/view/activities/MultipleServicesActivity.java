/*
 * Shows the user's services through ServicesAdapter in a one-column grid.
 */
package com.valtavo.vpnthreesixfive.view.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.view.adapter.ServicesAdapter;

import app.util.AppUtils;
import base.BaseActivity;

public class MultipleServicesActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public ServicesAdapter servicesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookup returns null and
        // setLayoutManager throws.
        setContentView(R.layout.activity_multiple_services);
        recyclerView = findViewById(R.id.recycler_view);
        // A span count of 1 gives a single column, so the grid behaves like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        AppUtils.applyStatusBarColor(this);
        servicesAdapter = new ServicesAdapter(this);
        recyclerView.setAdapter(servicesAdapter);
    }
}
