/*
 * Binds the layout_listview_camerakit layout, a LinearLayout root and one TextView. inflate
 * creates the tree and passes it to bind, which casts the root and requires txtNome.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class LayoutListviewCamerakitBinding implements ViewBinding {
  /**
   * Same object as layoutListViewCondicoes; both come from the single root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutListViewCondicoes;

  @NonNull
  public final TextView txtNome;

  private LayoutListviewCamerakitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutListViewCondicoes, @NonNull TextView txtNome) {
    this.rootView = rootView;
    this.layoutListViewCondicoes = layoutListViewCondicoes;
    this.txtNome = txtNome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewCamerakitBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view detached and without layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewCamerakitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout parameters; addView does the attaching, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_listview_camerakit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewCamerakitBinding bind(@NonNull View rootView) {
    // The cast precedes the lookup, so a wrong root type throws ClassCastException before txtNome
    // is checked.
    LinearLayout layoutListViewCondicoes = (LinearLayout) rootView;

    int id = R.id.txtNome;
    TextView txtNome = ViewBindings.findChildViewById(rootView, id);
    // A missing txtNome throws here, its resource name in the message, so no binding exists
    // without it.
    if (txtNome == null) {
      String missingId =
          rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutListviewCamerakitBinding((LinearLayout) rootView, layoutListViewCondicoes,
        txtNome);
  }
}
