/*
 * Binds the layout_listview_camera layout, a LinearLayout root and the ListView inside it. inflate
 * produces the tree and defers to bind, which casts the root and requires the list view to be
 * present.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class LayoutListviewCameraBinding implements ViewBinding {
  /**
   * Same object as layoutListViewGrupos; both are set from the one root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutListViewGrupos;

  @NonNull
  public final ListView listView;

  private LayoutListviewCameraBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutListViewGrupos, @NonNull ListView listView) {
    this.rootView = rootView;
    this.layoutListViewGrupos = layoutListViewGrupos;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; with attachToParent true it must be non-null, since
    // addView attaches.
    View root = inflater.inflate(R.layout.layout_listview_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewCameraBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root of another type fails with ClassCastException
    // before the list view is searched for.
    LinearLayout layoutListViewGrupos = (LinearLayout) rootView;

    int id = R.id.listView;
    ListView listView = ViewBindings.findChildViewById(rootView, id);
    // With one required child there is no labeled block; a missing list view throws here, with its
    // resource name in the message.
    if (listView == null) {
      String missingId =
          rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutListviewCameraBinding((LinearLayout) rootView, layoutListViewGrupos, listView
        );
  }
}
