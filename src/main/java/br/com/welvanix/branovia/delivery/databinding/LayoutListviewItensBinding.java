/*
 * Binds the layout_listview_itens layout, a LinearLayout root and one TextView. inflate creates
 * the tree and hands it to bind, which casts the root and requires lblItemDescricao.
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

public final class LayoutListviewItensBinding implements ViewBinding {
  /**
   * Same object as layoutListViewItens; both come from the one root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutListViewItens;

  @NonNull
  public final TextView lblItemDescricao;

  private LayoutListviewItensBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutListViewItens, @NonNull TextView lblItemDescricao) {
    this.rootView = rootView;
    this.layoutListViewItens = layoutListViewItens;
    this.lblItemDescricao = lblItemDescricao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewItensBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewItensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout parameters; addView attaches, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_listview_itens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewItensBinding bind(@NonNull View rootView) {
    // The cast precedes the lookup, so a wrong root type throws ClassCastException before
    // lblItemDescricao is searched for.
    LinearLayout layoutListViewItens = (LinearLayout) rootView;

    int id = R.id.lblItemDescricao;
    TextView lblItemDescricao = ViewBindings.findChildViewById(rootView, id);
    // A missing lblItemDescricao throws here with its resource name, so no binding exists without
    // it.
    if (lblItemDescricao == null) {
      String missingId =
          rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutListviewItensBinding((LinearLayout) rootView, layoutListViewItens,
        lblItemDescricao);
  }
}
