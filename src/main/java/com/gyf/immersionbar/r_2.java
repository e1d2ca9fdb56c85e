package com.gyf.immersionbar;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Headless fragment that forwards its lifecycle callbacks to one k_2.
 */
public final class r_2 extends Fragment {
    private k_2 d;

    /**
     * The delegate is built on the first call only. Later calls ignore object and return the first
     * host's helper.
     */
    public ImmersionBar a(Object object) {
        if (d == null) {
            d = new k_2(object);
        }
        return d.b();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (d != null) {
            d.c(getResources().getConfiguration());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (d != null) {
            d.d(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping d lets a later a() build a fresh delegate.
        if (d != null) {
            d.e();
            d = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (d != null) {
            d.f();
        }
    }
}
