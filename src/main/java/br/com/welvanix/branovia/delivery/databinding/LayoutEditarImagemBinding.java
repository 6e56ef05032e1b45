/*
 * Holds typed references to the views of the layout_editar_imagem layout, so callers reach them as
 * fields instead of repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated view to bind, and both paths end in bind. bind looks
 * up each required child in a fixed order, stops at the first one absent and throws a
 * NullPointerException naming it. Only bind reaches the private constructor, so any instance has
 * every field set to a view from the tree under getRoot().
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class LayoutEditarImagemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public field main refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ControlesFoto;

  @NonNull
  public final Button btnCancelarFoto;

  @NonNull
  public final Button btnCapturarFoto;

  @NonNull
  public final Button btnOkFoto;

  @NonNull
  public final Button btnVoltarFoto;

  @NonNull
  public final ImageView imageViewVisualizar;

  @NonNull
  public final LinearLayout linearInformacaoAdicional;

  @NonNull
  public final LinearLayout llControleFoto;

  /**
   * Filled with the root view itself rather than a found child, so main == getRoot().
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final EditText txtInformacaoAdicional;

  @NonNull
  public final TextView txtTituloInformacaoAdicional;

  private LayoutEditarImagemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ControlesFoto, @NonNull Button btnCancelarFoto,
      @NonNull Button btnCapturarFoto, @NonNull Button btnOkFoto, @NonNull Button btnVoltarFoto,
      @NonNull ImageView imageViewVisualizar, @NonNull LinearLayout linearInformacaoAdicional,
      @NonNull LinearLayout llControleFoto, @NonNull RelativeLayout main,
      @NonNull EditText txtInformacaoAdicional, @NonNull TextView txtTituloInformacaoAdicional) {
    this.rootView = rootView;
    this.ControlesFoto = ControlesFoto;
    this.btnCancelarFoto = btnCancelarFoto;
    this.btnCapturarFoto = btnCapturarFoto;
    this.btnOkFoto = btnOkFoto;
    this.btnVoltarFoto = btnVoltarFoto;
    this.imageViewVisualizar = imageViewVisualizar;
    this.linearInformacaoAdicional = linearInformacaoAdicional;
    this.llControleFoto = llControleFoto;
    this.main = main;
    this.txtInformacaoAdicional = txtInformacaoAdicional;
    this.txtTituloInformacaoAdicional = txtTituloInformacaoAdicional;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditarImagemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view unattached, and the root element's layout_ attributes are not
    // turned into layout parameters; the caller must add the view to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditarImagemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: parent is passed only so the root
    // gets matching layout parameters, and addView below does the attaching. attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_editar_imagem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutEditarImagemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it holding the view that was missing.
    // Lookups run in this order: with btnOkFoto and txtInformacaoAdicional both absent, the error
    // names btnOkFoto.
    missingId: {
      id = R.id.ControlesFoto;
      // findChildViewById searches beneath rootView, not rootView itself, and yields null when no
      // view has this id.
      RelativeLayout ControlesFoto = ViewBindings.findChildViewById(rootView, id);
      if (ControlesFoto == null) {
        break missingId;
      }

      id = R.id.btnCancelarFoto;
      Button btnCancelarFoto = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarFoto == null) {
        break missingId;
      }

      id = R.id.btnCapturarFoto;
      Button btnCapturarFoto = ViewBindings.findChildViewById(rootView, id);
      if (btnCapturarFoto == null) {
        break missingId;
      }

      id = R.id.btnOkFoto;
      Button btnOkFoto = ViewBindings.findChildViewById(rootView, id);
      if (btnOkFoto == null) {
        break missingId;
      }

      id = R.id.btnVoltarFoto;
      Button btnVoltarFoto = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltarFoto == null) {
        break missingId;
      }

      id = R.id.imageViewVisualizar;
      ImageView imageViewVisualizar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVisualizar == null) {
        break missingId;
      }

      id = R.id.linearInformacaoAdicional;
      LinearLayout linearInformacaoAdicional = ViewBindings.findChildViewById(rootView, id);
      if (linearInformacaoAdicional == null) {
        break missingId;
      }

      id = R.id.llControleFoto;
      LinearLayout llControleFoto = ViewBindings.findChildViewById(rootView, id);
      if (llControleFoto == null) {
        break missingId;
      }

      // The root needs only a cast. A root that is not a RelativeLayout throws ClassCastException
      // here, after the eight earlier lookups succeed.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.txtInformacaoAdicional;
      EditText txtInformacaoAdicional = ViewBindings.findChildViewById(rootView, id);
      if (txtInformacaoAdicional == null) {
        break missingId;
      }

      id = R.id.txtTituloInformacaoAdicional;
      TextView txtTituloInformacaoAdicional = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloInformacaoAdicional == null) {
        break missingId;
      }

      // The one root is passed twice, as rootView and as main.
      return new LayoutEditarImagemBinding((RelativeLayout) rootView, ControlesFoto,
          btnCancelarFoto, btnCapturarFoto, btnOkFoto, btnVoltarFoto, imageViewVisualizar,
          linearInformacaoAdicional, llControleFoto, main, txtInformacaoAdicional,
          txtTituloInformacaoAdicional);
    }
    // Reached only through a break; getResourceName turns the stored int id into a readable name
    // of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
