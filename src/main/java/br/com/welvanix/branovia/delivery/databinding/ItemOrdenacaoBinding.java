/*
 * Binds one row layout under a RelativeLayout root: two image views, a SwitchCompat and a text
 * view, found by id. Instances come only from bind, which either of the inflate overloads reaches
 * after inflating the layout. The first required view that is missing stops bind with a
 * NullPointerException naming that view.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class ItemOrdenacaoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcone;

  @NonNull
  public final ImageView imgOrdem;

  @NonNull
  public final SwitchCompat swVisivel;

  @NonNull
  public final TextView txtModalidade;

  private ItemOrdenacaoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIcone,
      @NonNull ImageView imgOrdem, @NonNull SwitchCompat swVisivel,
      @NonNull TextView txtModalidade) {
    this.rootView = rootView;
    this.imgIcone = imgIcone;
    this.imgOrdem = imgOrdem;
    this.swVisivel = swVisivel;
    this.txtModalidade = txtModalidade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrdenacaoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrdenacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated row itself is returned for bind. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_ordenacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrdenacaoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.imgIcone;
      ImageView imgIcone = ViewBindings.findChildViewById(rootView, id);
      if (imgIcone == null) {
        break missingId;
      }

      id = R.id.imgOrdem;
      ImageView imgOrdem = ViewBindings.findChildViewById(rootView, id);
      if (imgOrdem == null) {
        break missingId;
      }

      id = R.id.swVisivel;
      // The lookup result is cast to the declared type, so a view with this id that is not a
      // SwitchCompat throws ClassCastException instead of breaking out.
      SwitchCompat swVisivel = ViewBindings.findChildViewById(rootView, id);
      if (swVisivel == null) {
        break missingId;
      }

      id = R.id.txtModalidade;
      TextView txtModalidade = ViewBindings.findChildViewById(rootView, id);
      if (txtModalidade == null) {
        break missingId;
      }

      // The root cast runs after every lookup has succeeded.
      return new ItemOrdenacaoBinding((RelativeLayout) rootView, imgIcone, imgOrdem, swVisivel,
          txtModalidade);
    }
    // Only the first missing id reaches this point. For example, with imgOrdem and txtModalidade
    // both absent, the message names imgOrdem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
