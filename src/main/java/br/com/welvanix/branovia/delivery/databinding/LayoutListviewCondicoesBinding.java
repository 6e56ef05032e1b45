/*
 * Binds the layout_listview_condicoes layout, a LinearLayout root holding one CheckBox. inflate
 * builds the tree and defers to bind, which requires the check box and then casts the root.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class LayoutListviewCondicoesBinding implements ViewBinding {
  /**
   * Same object as layoutListViewCondicoes; both are set from the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbItemCondicao;

  @NonNull
  public final LinearLayout layoutListViewCondicoes;

  private LayoutListviewCondicoesBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbItemCondicao, @NonNull LinearLayout layoutListViewCondicoes) {
    this.rootView = rootView;
    this.cbItemCondicao = cbItemCondicao;
    this.layoutListViewCondicoes = layoutListViewCondicoes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewCondicoesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewCondicoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; with attachToParent true it must be non-null,
    // because addView does the attaching.
    View root = inflater.inflate(R.layout.layout_listview_condicoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewCondicoesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A labeled block is used even for one lookup; a break leaves id set to cbItemCondicao for the
    // message below.
    missingId: {
      id = R.id.cbItemCondicao;
      CheckBox cbItemCondicao = ViewBindings.findChildViewById(rootView, id);
      if (cbItemCondicao == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing check box is reported before a wrong root
      // type would raise ClassCastException.
      LinearLayout layoutListViewCondicoes = (LinearLayout) rootView;

      return new LayoutListviewCondicoesBinding((LinearLayout) rootView, cbItemCondicao,
          layoutListViewCondicoes);
    }
    // Reached only when the check box is absent; its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
