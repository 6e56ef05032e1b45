/*
 * Binds the layout_listview_grupos layout, a LinearLayout root and one TextView. inflate creates
 * the tree and passes it to bind, which casts the root and requires lblItemGrupo.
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

public final class LayoutListviewGruposBinding implements ViewBinding {
  /**
   * Same object as layoutListViewGrupos; both are taken from the single root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutListViewGrupos;

  @NonNull
  public final TextView lblItemGrupo;

  private LayoutListviewGruposBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutListViewGrupos, @NonNull TextView lblItemGrupo) {
    this.rootView = rootView;
    this.layoutListViewGrupos = layoutListViewGrupos;
    this.lblItemGrupo = lblItemGrupo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewGruposBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view detached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewGruposBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout parameters; addView attaches, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_listview_grupos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewGruposBinding bind(@NonNull View rootView) {
    // The cast precedes the lookup, so a wrong root type throws ClassCastException before
    // lblItemGrupo is checked.
    LinearLayout layoutListViewGrupos = (LinearLayout) rootView;

    int id = R.id.lblItemGrupo;
    TextView lblItemGrupo = ViewBindings.findChildViewById(rootView, id);
    // A missing lblItemGrupo throws here with its resource name, so no binding exists without it.
    if (lblItemGrupo == null) {
      String missingId =
          rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutListviewGruposBinding((LinearLayout) rootView, layoutListViewGrupos,
        lblItemGrupo);
  }
}
