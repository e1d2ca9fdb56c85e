package com.gyf.immersionbar;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Surface;

/**
 * Holds the bar helper for one host and refreshes bar state after configuration changes by posting
 * itself to the host's decor view.
 */
class k_2 implements Runnable {
    private i_2 d;
    private d_2 e;
    private o_2 f;
    private int g;

    /**
     * Only an Activity or either Fragment family is accepted. Any other object leaves d null, so
     * every later call does nothing. DialogFragment is tested before Fragment because it is a
     * subclass.
     */
    k_2(Object object) {
        if (object instanceof Activity) {
            if (d == null) {
                d = new i_2((Activity)object);
            }
        } else if (object instanceof androidx.fragment.app.Fragment) {
            if (d == null) {
                if (object instanceof androidx.fragment.app.DialogFragment) {
                    d = new i_2((androidx.fragment.app.DialogFragment)object);
                } else {
                    d = new i_2((androidx.fragment.app.Fragment)object);
                }
            }
        } else if (object instanceof android.app.Fragment) {
            if (d == null) {
                if (object instanceof android.app.DialogFragment) {
                    d = new i_2((android.app.DialogFragment)object);
                } else {
                    d = new i_2((android.app.Fragment)object);
                }
            }
        }
    }

    void c(Configuration newConfig) {
        a(newConfig);
    }

    private void a(Configuration newConfig) {
        if (d != null && d.J()) {
            f = d.s().Q;

            if (f != null) {
                Activity activity = d.q();
                if (e == null) {
                    e = new d_2();
                }
                e.i(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
                // Rotation 90 and 270 each set one of two opposite flags. Rotation 0 and 180 clear
                // both.
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                if (rotation == Surface.ROTATION_90) {
                    e.b(true);
                    e.c(false);
                } else if (rotation == Surface.ROTATION_270) {
                    e.b(false);
                    e.c(true);
                } else {
                    e.b(false);
                    e.c(false);
                }
                // run() is deferred to the main queue instead of running inline. It relies on e
                // and f set above.
                activity.getWindow().getDecorView().post(this);
            }
        }
    }

    void d(Configuration newConfig) {
        if (d != null) {
            d.O(newConfig);
            a(newConfig);
        }
    }

    /**
     * A run() still queued after this finds d null and does nothing.
     */
    void e() {
        e = null;
        if (d != null) {
            d.P();
            d = null;
        }
    }

    void f() {
        if (d != null) {
            d.Q();
        }
    }

    @Override
    public void run() {
        if (d != null && d.q() != null) {
            Activity activity = d.q();
            a_2 barConfig = new a_2(activity);
            e.j(barConfig.j());
            e.d(barConfig.l());
            e.e(barConfig.d());
            e.f(barConfig.g());
            e.a(barConfig.a());

            boolean hasNotchScreen = NotchUtils.hasNotchScreen(activity);
            e.h(hasNotchScreen);
            // g caches the notch height, so it is fetched once. A result of 0 leaves it unset, and
            // the next run fetches it again.
            if (hasNotchScreen && g == 0) {
                g = NotchUtils.getNotchHeight(activity);
                e.g(g);
            }
            f.a(e);
        }
    }

    public i_2 b() {
        return d;
    }
}
