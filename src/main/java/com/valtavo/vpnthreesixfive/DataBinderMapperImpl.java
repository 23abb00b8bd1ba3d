/*
 * Registers the login activity layout with the data binding mapper under index 1 and names the
 * library's base adapters mapper as its single dependency.
 */
package com.valtavo.vpnthreesixfive;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Sized for one entry, it maps a layout resource id to a small index.
     */
    public static final SparseIntArray layoutIdToIndex = new SparseIntArray(1);

    static {
        layoutIdToIndex.put(R.layout.activity_login, 1);
    }

    @Override
    public List collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // Each call builds a fresh list holding one new mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

}
