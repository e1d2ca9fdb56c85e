/*
 * Wraps one ImmersionBar for an activity or fragment host and relays bar geometry to that bar's
 * OnBarListener. The owning fragment calls onActivityCreated and onConfigurationChanged, which go
 * through postBarChange(). postBarChange() records orientation and landscape side, then posts this
 * Runnable to the decor view. run() later fills in status, navigation, action bar and notch sizes
 * and calls the listener. onDestroy() clears the bar and properties, so a run() still queued
 * afterwards exits at its d check.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Surface;

class BarDelegate implements Runnable {
    /**
     * The bar for the host; it stays null if the constructor received an unsupported type, which
     * turns every method into a no-op.
     */
    private ImmersionBar d;
    /**
     * A properties object created lazily and reused across changes. onDestroy() resets it to null.
     */
    private BarProperties e;
    /**
     * The listener, re-read from the bar's params on each postBarChange(); run() uses the value
     * stored at that point.
     */
    private OnBarListener f;
    /**
     * Cached notch height, where 0 means not yet measured. A notch that measures 0 is measured
     * again on the next run().
     */
    private int g;

    BarDelegate(Object object) {
        if (object instanceof Activity) {
            if (d == null) {
                d = new ImmersionBar((Activity)object);
            }
        } else if (object instanceof androidx.fragment.app.Fragment) {
            if (d == null) {
                // DialogFragment is tested before Fragment because it is a subclass, so the
                // dialog-specific constructor is chosen for dialogs.
                if (object instanceof androidx.fragment.app.DialogFragment) {
                    d = new ImmersionBar((androidx.fragment.app.DialogFragment)object);
                } else {
                    d = new ImmersionBar((androidx.fragment.app.Fragment)object);
                }
            }
        } else if (object instanceof android.app.Fragment) {
            if (d == null) {
                if (object instanceof android.app.DialogFragment) {
                    d = new ImmersionBar((android.app.DialogFragment)object);
                } else {
                    d = new ImmersionBar((android.app.Fragment)object);
                }
            }
        }
    }

    void onActivityCreated(Configuration newConfig) {
        postBarChange(newConfig);
    }

    private void postBarChange(Configuration newConfig) {
        // Nothing is posted until the bar reports it is initialized, and nothing is posted when no
        // listener is set.
        if (d != null && d.initialized()) {
            f = d.getBarParams().onBarListener;

            if (f != null) {
                Activity activity = d.getActivity();
                if (e == null) {
                    e = new BarProperties();
                }
                e.setPortrait(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
                // Maps display rotation to a landscape side. ROTATION_90 gives left=true and
                // right=false; ROTATION_270 gives left=false and right=true. ROTATION_0 and
                // ROTATION_180 clear both flags.
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                if (rotation == Surface.ROTATION_90) {
                    e.setLandscapeLeft(true);
                    e.setLandscapeRight(false);
                } else if (rotation == Surface.ROTATION_270) {
                    e.setLandscapeLeft(false);
                    e.setLandscapeRight(true);
                } else {
                    e.setLandscapeLeft(false);
                    e.setLandscapeRight(false);
                }
                // Posting defers the size queries in run() to a later turn of the main thread
                // instead of doing them inside the lifecycle callback.
                activity.getWindow().getDecorView().post(this);
            }
        }
    }

    void onConfigurationChanged(Configuration newConfig) {
        if (d != null) {
            // The bar handles the new configuration before the listener's snapshot is queued.
            d.onConfigurationChanged(newConfig);
            postBarChange(newConfig);
        }
    }

    void onDestroy() {
        e = null;
        if (d != null) {
            d.onDestroy();
            d = null;
        }
    }

    void onResume() {
        if (d != null) {
            d.onResume();
        }
    }

    @Override
    public void run() {
        // Guards against a run() that was posted before onDestroy(). Here e and f are non-null,
        // because run() is only posted after postBarChange() has set both.
        if (d != null && d.getActivity() != null) {
            Activity activity = d.getActivity();
            BarConfig barConfig = new BarConfig(activity);
            e.setStatusBarHeight(barConfig.getStatusBarHeight());
            e.setNavigationBar(barConfig.hasNavigationBar());
            e.setNavigationBarHeight(barConfig.getNavigationBarHeight());
            e.setNavigationBarWidth(barConfig.getNavigationBarWidth());
            e.setActionBarHeight(barConfig.getActionBarHeight());

            boolean hasNotchScreen = NotchUtils.hasNotchScreen(activity);
            e.setNotchScreen(hasNotchScreen);
            // Measures the notch height only once per delegate; later runs reuse g, and
            // setNotchHeight is not called again.
            if (hasNotchScreen && g == 0) {
                g = NotchUtils.getNotchHeight(activity);
                e.setNotchHeight(g);
            }
            f.onBarChange(e);
        }
    }

    public ImmersionBar get() {
        return d;
    }
}
