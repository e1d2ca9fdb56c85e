/*
 * Binds the activity_main layout to typed fields. Both inflate() overloads inflate the layout and
 * pass its root to bind(), which finds the ad container, the swipe-refresh layout and the web view
 * by ID. bind() either returns a binding holding all three views or throws NullPointerException
 * naming the first missing ID. Because of this, the public view fields are never null once an
 * instance exists.
 */
package com.evvenor.oppo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flipbottle.nearme.gamecenter.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final SwipeRefreshLayout srlWebView;

  @NonNull
  public final WebView webView;

  /**
   * Only bind() calls this, and only after each view lookup has returned non-null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adContainer,
      @NonNull SwipeRefreshLayout srlWebView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.srlWebView = srlWebView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the root's XML layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters, and attaching
    // happens by hand below. If attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id before searching. For example, if ad_container is found but
    // srl_webView is not, the break leaves id equal to R.id.srl_webView, and the message below
    // names that resource.
    missingId: {
      id = R.id.ad_container;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.srl_webView;
      SwipeRefreshLayout srlWebView = ViewBindings.findChildViewById(rootView, id);
      if (srlWebView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, adContainer, srlWebView, webView);
    }
    // Turns the numeric ID into its readable resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
