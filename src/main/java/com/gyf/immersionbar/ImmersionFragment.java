package com.gyf.immersionbar;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Headless fragment that forwards its lifecycle callbacks to one BarDelegate.
 */
public final class ImmersionFragment extends Fragment {
    private BarDelegate d;

    /**
     * Creates the delegate on the first call only; later calls ignore object and return the same
     * bar until onDestroy() drops the delegate.
     */
    public ImmersionBar get(Object object) {
        if (d == null) {
            d = new BarDelegate(object);
        }
        return d.get();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (d != null) {
            // If get() was never called, d is null and the lifecycle callbacks here do nothing.
            d.onActivityCreated(getResources().getConfiguration());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Configuration changes reach the delegate only if this fragment gets the callback, which
        // requires the delegate to exist first.
        super.onConfigurationChanged(newConfig);
        if (d != null) {
            d.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping d lets a later get() build a fresh delegate.
        if (d != null) {
            d.onDestroy();
            d = null;
        }
    }

    @Override
    public void onResume() {
        // Forwards resume to the delegate; before get() has run, d is null and nothing happens.
        super.onResume();
        if (d != null) {
            d.onResume();
        }
    }
}
