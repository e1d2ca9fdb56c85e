package com.evvenor.oppo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flipbottle.nearme.gamecenter.R;

public final class SplashBottomAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCopyright;

  private SplashBottomAreaBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCopyright) {
    this.rootView = rootView;
    this.tvCopyright = tvCopyright;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBottomAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout parameters from XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBottomAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; when attachToParent is true it is added below,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_bottom_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBottomAreaBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the missing-view error is raised
    // inline.
    int id = R.id.tv_copyright;
    TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
    if (tvCopyright == null) {
      // Converts the numeric ID into its resource name so the failure names tv_copyright rather
      // than a number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout root is not a RelativeLayout.
    return new SplashBottomAreaBinding((RelativeLayout) rootView, tvCopyright);
  }
}
