/*
 * Checks the generated data-binding mapper: the login layout maps to index 1, and the only
 * dependency collected is the base adapters' mapper.
 */
package com.valtavo.vpnthreesixfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void mapsLoginLayoutAndListsBaseAdaptersMapper() {
        // layoutIdToIndex is read statically, without creating a mapper.
        assertEquals(1, DataBinderMapperImpl.layoutIdToIndex.get(R.layout.activity_login));
        List dependencies = new DataBinderMapperImpl().collectDependencies();
        assertEquals(1, dependencies.size());
        assertTrue(dependencies.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }
}
