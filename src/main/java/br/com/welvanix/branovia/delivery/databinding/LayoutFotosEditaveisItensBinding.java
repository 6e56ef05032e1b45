/*
 * Binds the layout_fotos_editaveis_itens layout, a RelativeLayout root holding four image buttons,
 * two image views, a LinearLayout and a text view. inflate builds the tree from the layout
 * resource and then delegates to bind, which callers may also call directly on a tree they
 * inflated themselves. bind requires all eight children and throws a NullPointerException naming
 * the first one absent in lookup order, so a returned binding never holds a null field.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class LayoutFotosEditaveisItensBinding implements ViewBinding {
  /**
   * No public field refers to the root here; it is reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBoroscopio;

  @NonNull
  public final ImageButton btnEditarImagem;

  @NonNull
  public final ImageButton btnFotoPadrao;

  @NonNull
  public final ImageButton btnPanoramica;

  @NonNull
  public final ImageView ivFotoEnviada;

  @NonNull
  public final ImageView ivFotoItem;

  @NonNull
  public final LinearLayout llyOpcoes;

  @NonNull
  public final TextView txtAmostra;

  private LayoutFotosEditaveisItensBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBoroscopio, @NonNull ImageButton btnEditarImagem,
      @NonNull ImageButton btnFotoPadrao, @NonNull ImageButton btnPanoramica,
      @NonNull ImageView ivFotoEnviada, @NonNull ImageView ivFotoItem,
      @NonNull LinearLayout llyOpcoes, @NonNull TextView txtAmostra) {
    this.rootView = rootView;
    this.btnBoroscopio = btnBoroscopio;
    this.btnEditarImagem = btnEditarImagem;
    this.btnFotoPadrao = btnFotoPadrao;
    this.btnPanoramica = btnPanoramica;
    this.ivFotoEnviada = ivFotoEnviada;
    this.ivFotoItem = ivFotoItem;
    this.llyOpcoes = llyOpcoes;
    this.txtAmostra = txtAmostra;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFotosEditaveisItensBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the view detached and without layout parameters from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFotosEditaveisItensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout parameters; addView does the attaching, so bind sees
    // the same tree either way. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_fotos_editaveis_itens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static LayoutFotosEditaveisItensBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so the code after this block reports exactly the view
    // that ended the search.
    missingId: {
      id = R.id.btnBoroscopio;
      // Searches the children of rootView and returns null when nothing carries this id.
      ImageButton btnBoroscopio = ViewBindings.findChildViewById(rootView, id);
      if (btnBoroscopio == null) {
        break missingId;
      }

      id = R.id.btnEditarImagem;
      ImageButton btnEditarImagem = ViewBindings.findChildViewById(rootView, id);
      if (btnEditarImagem == null) {
        break missingId;
      }

      id = R.id.btnFotoPadrao;
      ImageButton btnFotoPadrao = ViewBindings.findChildViewById(rootView, id);
      if (btnFotoPadrao == null) {
        break missingId;
      }

      id = R.id.btnPanoramica;
      ImageButton btnPanoramica = ViewBindings.findChildViewById(rootView, id);
      if (btnPanoramica == null) {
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

      id = R.id.txtAmostra;
      TextView txtAmostra = ViewBindings.findChildViewById(rootView, id);
      if (txtAmostra == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout, a check made only after every child is found.
      return new LayoutFotosEditaveisItensBinding((RelativeLayout) rootView, btnBoroscopio,
          btnEditarImagem, btnFotoPadrao, btnPanoramica, ivFotoEnviada, ivFotoItem, llyOpcoes,
          txtAmostra);
    }
    // Runs only after a break; the int id is converted to its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
