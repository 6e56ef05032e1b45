/*
 * Binds the layout_splashscreen tree to four typed fields: a CoordinatorLayout, an ImageView and a
 * TextView found by ID, plus the root itself. inflate builds the tree and passes it to bind. bind
 * stops at the first missing ID and throws with its resource name, and it constructs the holder
 * only when all three lookups succeed.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class LayoutSplashscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the login binding's field of the same name, this is a child found by ID, not the root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Assigned the root view in bind, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView txtLoading;

  private LayoutSplashscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView imageView,
      @NonNull RelativeLayout relative, @NonNull TextView txtLoading) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.imageView = imageView;
    this.relative = relative;
    this.txtLoading = txtLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; parent only supplies layout params, and the attach happens
    // manually below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_splashscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Runs only after coordinatorLayout and imageView are found. A root that is not a
      // RelativeLayout throws ClassCastException here; if either earlier view is missing, the
      // missing-ID error comes first.
      RelativeLayout relative = (RelativeLayout) rootView;

      id = R.id.txtLoading;
      TextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      return new LayoutSplashscreenBinding((RelativeLayout) rootView, coordinatorLayout, imageView,
          relative, txtLoading);
    }
    // For example, with coordinatorLayout present but imageView missing, id is R.id.imageView and
    // the message ends in id/imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
