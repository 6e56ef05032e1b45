/*
 * Binds a row whose root is a LinearLayout holding two required TextViews, txtDescricao and
 * txtSituacao. inflate builds the row from the layout and passes it on, and bind can also wrap a
 * row inflated elsewhere. bind checks both children and throws if either is absent.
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

public final class LayoutListviewRestricaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDescricao;

  @NonNull
  public final TextView txtSituacao;

  private LayoutListviewRestricaoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtDescricao, @NonNull TextView txtSituacao) {
    this.rootView = rootView;
    this.txtDescricao = txtDescricao;
    this.txtSituacao = txtSituacao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewRestricaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewRestricaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row itself is returned; passing true for attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_listview_restricao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewRestricaoBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // txtDescricao is checked first, so when both views are missing the message names
    // txtDescricao.
    missingId: {
      id = R.id.txtDescricao;
      TextView txtDescricao = ViewBindings.findChildViewById(rootView, id);
      if (txtDescricao == null) {
        break missingId;
      }

      id = R.id.txtSituacao;
      TextView txtSituacao = ViewBindings.findChildViewById(rootView, id);
      if (txtSituacao == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even after both
      // children were found.
      return new LayoutListviewRestricaoBinding((LinearLayout) rootView, txtDescricao, txtSituacao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
