/*
 * Binds the video inspection item layout: two image buttons, two image views, an options
 * LinearLayout, a ProgressBar and a text view under a RelativeLayout root. Inflating, alone or
 * into a parent, and binding an existing view both end in bind. bind is the only caller of the
 * private constructor, so every field is non-null in any instance. Each instance keeps the views
 * found at bind time and shares nothing with other instances.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class ItemVistoriaVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnFotoPadrao;

  @NonNull
  public final ImageButton btnPlayVideo;

  @NonNull
  public final ImageView ivFotoEnviada;

  @NonNull
  public final ImageView ivFotoItem;

  @NonNull
  public final LinearLayout llyOpcoes;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtAmostra;

  /**
   * Private, so a binding cannot be built with views that were not looked up under the given root.
   */
  private ItemVistoriaVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnFotoPadrao, @NonNull ImageButton btnPlayVideo,
      @NonNull ImageView ivFotoEnviada, @NonNull ImageView ivFotoItem,
      @NonNull LinearLayout llyOpcoes, @NonNull ProgressBar progressBar,
      @NonNull TextView txtAmostra) {
    this.rootView = rootView;
    this.btnFotoPadrao = btnFotoPadrao;
    this.btnPlayVideo = btnPlayVideo;
    this.ivFotoEnviada = ivFotoEnviada;
    this.ivFotoItem = ivFotoItem;
    this.llyOpcoes = llyOpcoes;
    this.progressBar = progressBar;
    this.txtAmostra = txtAmostra;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVistoriaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVistoriaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root rather than the parent. Attaching
    // happens separately through addView, which throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.item_vistoria_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVistoriaVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // Seven lookups run in the order of the fields. Views after the first missing one are never
    // looked up, so the message can name only one view even if several are absent.
    missingId: {
      id = R.id.btnFotoPadrao;
      ImageButton btnFotoPadrao = ViewBindings.findChildViewById(rootView, id);
      if (btnFotoPadrao == null) {
        break missingId;
      }

      id = R.id.btnPlayVideo;
      ImageButton btnPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayVideo == null) {
        break missingId;
      }

      id = R.id.ivFotoEnviada;
      ImageView ivFotoEnviada = ViewBindings.findChildViewById(rootView, id);
      if (ivFotoEnviada == null) {
        break missingId;
      }

      id = R.id.ivFotoItem;
      ImageView ivFotoItem = ViewBindings.findChildViewById(rootView, id);
      if (ivFotoItem == null) {
        break missingId;
      }

      id = R.id.llyOpcoes;
      LinearLayout llyOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (llyOpcoes == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // If the view with this id is not a ProgressBar, the assignment throws ClassCastException
      // rather than reporting a missing view. The same holds for each typed lookup here.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtAmostra;
      TextView txtAmostra = ViewBindings.findChildViewById(rootView, id);
      if (txtAmostra == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a wrong root type is reported only when all seven
      // children are present.
      return new ItemVistoriaVideoBinding((RelativeLayout) rootView, btnFotoPadrao, btnPlayVideo,
          ivFotoEnviada, ivFotoItem, llyOpcoes, progressBar, txtAmostra);
    }
    // getResourceName maps the id back to a name such as package:id/llyOpcoes so the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
