/*
 * Supplies the ImmersionBar for an activity through a headless fragment. Plain activities use the
 * platform FragmentManager and ImmersionFragment; FragmentActivity hosts use the androidx manager
 * and SupportRequestBarManagerFragment. Fragment adds and removes are committed asynchronously, so
 * the maps hold fragments still pending per manager and tags still being removed. Each map entry
 * is cleared by a message posted to a main-looper Handler right after the commit. The get() path
 * looks a fragment up by tag, then checks the pending map, and only then creates and adds a new
 * fragment.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Finds or creates one headless fragment per host, keyed by tag. There is one instance, built
 * lazily by the class Holder.
 */
class ImmersionManager implements Handler.Callback {
    /**
     * Tag prefix: the fully qualified ImmersionBar class name followed by a dot.
     */
    private final String a = ImmersionBar.class.getName() + ".";
    /**
     * Marker appended to per-instance tags; creation code looks for it to find and remove leftover
     * per-instance fragments.
     */
    private final String b = ".tag.notOnly.";
    /**
     * Platform fragments added but possibly not yet findable by tag, keyed by their manager;
     * cleared by message 1.
     */
    private final Map<FragmentManager, ImmersionFragment> d = new HashMap<>();
    /**
     * androidx counterpart of d, cleared by message 2.
     */
    private final Map<androidx.fragment.app.FragmentManager, SupportRequestBarManagerFragment> e = new HashMap<>();
    /**
     * Tags whose platform fragment has a pending remove, so a repeat request does not commit the
     * remove twice; cleared by message 3.
     */
    private final Map<String, ImmersionFragment> f = new HashMap<>();
    /**
     * androidx counterpart of f, cleared by message 4.
     */
    private final Map<String, SupportRequestBarManagerFragment> g = new HashMap<>();
    private final Handler c;

    private ImmersionManager() {
        // Binding to the main looper means handleMessage() runs on the main thread whichever
        // thread built the instance.
        c = new Handler(Looper.getMainLooper(), this);
    }

    static ImmersionManager getInstance() {
        // Holder is initialized by the JVM only on first access, so the single instance is built
        // lazily, and class initialization guarantees it is built once.
        return Holder.INSTANCE;
    }

    private static <T> void checkNotNull(@Nullable T reference, @NonNull String message) {
        // Throws NullPointerException carrying the given message when reference is null.
        Objects.requireNonNull(reference, message);
    }

    public ImmersionBar get(Activity activity, boolean isOnly) {
        checkNotNull(activity, "activity is null");
        // Builds the tag from the activity class. For an activity class MainActivity with isOnly
        // true, the tag is the prefix followed by MainActivity, shared by every instance of that
        // class. With isOnly false, it becomes the prefix, MainActivity, the identity hash (for
        // example 12345) and then the notOnly marker, which makes it unique per instance.
        String tag = a + activity.getClass().getName();
        if (!isOnly) {
            tag += System.identityHashCode(activity) + b;
        }
        // FragmentActivity hosts go through the androidx manager; any other activity uses the
        // platform manager.
        if (activity instanceof FragmentActivity) {
            return getSupportFragment(((FragmentActivity)activity).getSupportFragmentManager(), tag).get(activity);
        } else {
            return getFragment(activity.getFragmentManager(), tag).get(activity);
        }
    }

    private ImmersionFragment getFragment(FragmentManager fm, String tag) {
        return getFragment(fm, tag, false);
    }

    private SupportRequestBarManagerFragment getSupportFragment(androidx.fragment.app.FragmentManager fm, String tag) {
        return getSupportFragment(fm, tag, false);
    }

    // With remove set, a found fragment is detached instead of returned.
    @SuppressWarnings("deprecation")
    private ImmersionFragment getFragment(FragmentManager fm, String tag, boolean remove) {
        // After commitAllowingStateLoss a fragment may not be findable by tag yet; d covers that
        // gap.
        ImmersionFragment current = (ImmersionFragment)fm.findFragmentByTag(tag);

        if (current == null) {
            current = d.get(fm);
            if (current == null) {
                // In remove mode nothing is created, so a host with no fragment simply gets null.
                if (remove) {
                    return null;
                }

                // Platform FragmentManager.getFragments() exists only from API 26, so below that
                // no stale fragments are swept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Before adding, removes other ImmersionFragments in this manager that are
                    // untagged or carry the notOnly marker, leaving fragments with shared class
                    // tags in place.
                    for (Fragment fragment : fm.getFragments()) {
                        if (fragment instanceof ImmersionFragment) {
                            if (fragment.getTag() == null) {
                                fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                            } else if (fragment.getTag() != null) {
                                if (fragment.getTag().contains(b)) {
                                    fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                                }
                            }
                        }
                    }
                }

                current = new ImmersionFragment();
                d.put(fm, current);
                // Adding with a tag lets later findFragmentByTag calls return this fragment once
                // the transaction has run.
                fm.beginTransaction().add(current, tag).commitAllowingStateLoss();
                // Message 1 is queued after the commit and drops the pending entry from d when the
                // main thread handles it.
                c.obtainMessage(1, fm).sendToTarget();
            }
        }

        if (remove) {
            // A non-null entry means a remove for this tag is already in flight, so the remove is
            // not committed again.
            if (f.get(tag) == null) {
                f.put(tag, current);
                fm.beginTransaction().remove(current).commitAllowingStateLoss();
                // Message 3 clears the in-flight marker for this tag on the main thread.
                c.obtainMessage(3, tag).sendToTarget();
            }
            // Remove mode never hands back a fragment, whether or not a remove was committed.
            return null;
        }

        return current;
    }

    /**
     * Same flow as getFragment() for androidx managers. There is no API check, since androidx getFragments
     * is always available.
     */
    private SupportRequestBarManagerFragment getSupportFragment(androidx.fragment.app.FragmentManager fm, String tag, boolean remove) {
        // First tries the committed fragment by tag; a miss falls back to the pending map e.
        SupportRequestBarManagerFragment current = (SupportRequestBarManagerFragment)fm.findFragmentByTag(tag);
        if (current == null) {
            current = e.get(fm);
            if (current == null) {
                if (remove) {
                    return null;
                }

                // Sweeps untagged fragments and notOnly-tagged SupportRequestBarManagerFragments
                // from this manager before adding the new one.
                for (androidx.fragment.app.Fragment fragment : fm.getFragments()) {
                    if (fragment instanceof SupportRequestBarManagerFragment) {
                        if (fragment.getTag() == null) {
                            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                        } else if (fragment.getTag() != null) {
                            if (fragment.getTag().contains(b)) {
                                fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                            }
                        }
                    }
                }

                current = new SupportRequestBarManagerFragment();
                e.put(fm, current);
                fm.beginTransaction().add(current, tag).commitAllowingStateLoss();
                // Message 2 drops this manager's pending entry from e after the commit has been
                // queued.
                c.obtainMessage(2, fm).sendToTarget();
            }
        }

        if (remove) {
            // Skips a second remove while one for the same tag is still recorded in g.
            if (g.get(tag) == null) {
                g.put(tag, current);
                fm.beginTransaction().remove(current).commitAllowingStateLoss();
                // Message 4 clears the tag from g on the main thread.
                c.obtainMessage(4, tag).sendToTarget();
            }
            return null;
        }
        return current;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        boolean handled = true;
        String tag;
        // The what codes are 1 for clearing d, 2 for e, 3 for f and 4 for g. The obj is a
        // FragmentManager for codes 1 and 2 and a tag String for codes 3 and 4.
        switch (message.what) {
            case 1:
                FragmentManager fm = (FragmentManager)message.obj;
                d.remove(fm);
                break;
            case 2:
                androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager)message.obj;
                e.remove(fragmentManager);
                break;
            case 3:
                tag = (String)message.obj;
                f.remove(tag);
                break;
            case 4:
                tag = (String)message.obj;
                g.remove(tag);
                break;
            default:
                // Returning false for unknown codes lets the Handler fall through to its own
                // handleMessage().
                handled = false;
                break;
        }

        return handled;
    }

    private static class Holder {
        private static final ImmersionManager INSTANCE = new ImmersionManager();
    }
}
