/*
 * Binds the layout_tabs tree, which needs only one child to be present: an include_appbar view
 * that is wrapped in a nested LayoutAppbarBinding. The root RelativeLayout is exposed both through
 * getRoot and through the coordinatorLayout field. bind throws NullPointerException with the
 * resource name when include_appbar is absent.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class LayoutTabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by ID: bind stores the root here, so this is the same object as rootView despite
   * its type being RelativeLayout.
   */
  @NonNull
  public final RelativeLayout coordinatorLayout;

  /**
   * A binding object rather than a view; the app bar's own children are reached through its
   * fields.
   */
  @NonNull
  public final LayoutAppbarBinding includeAppbar;

  private LayoutTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout coordinatorLayout, @NonNull LayoutAppbarBinding includeAppbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.includeAppbar = includeAppbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabsBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of the wrong type fails with
    // ClassCastException even if include_appbar is also missing.
    RelativeLayout coordinatorLayout = (RelativeLayout) rootView;

    // Leaves the block with the ID of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate unchanged, so a failure inside the included
      // layout leaves this method without reaching its own missing-ID message.
      LayoutAppbarBinding binding_includeAppbar = LayoutAppbarBinding.bind(includeAppbar);

      return new LayoutTabsBinding((RelativeLayout) rootView, coordinatorLayout,
          binding_includeAppbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
