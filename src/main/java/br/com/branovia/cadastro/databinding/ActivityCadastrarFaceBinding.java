/*
 * Binds the face-registration screen's layout to typed fields: two buttons and two image views
 * under a ConstraintLayout root. Both inflate overloads build the view tree and pass it to bind,
 * which finds the four required views in a fixed order and either returns the binding or throws,
 * naming the first one not found.
 */
package br.com.branovia.cadastro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.branovia.cadastro.R;

/**
 * Every field is final and set once, from bind only, so a binding always holds all four views of
 * one tree.
 */
public final class ActivityCadastrarFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCadastrarFoto;

  @NonNull
  public final Button buttonConsultar;

  @NonNull
  public final AppCompatImageView imageViewDocumento;

  @NonNull
  public final AppCompatImageView imageViewFace;

  private ActivityCadastrarFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCadastrarFoto, @NonNull Button buttonConsultar,
      @NonNull AppCompatImageView imageViewDocumento, @NonNull AppCompatImageView imageViewFace) {
    this.rootView = rootView;
    this.buttonCadastrarFoto = buttonCadastrarFoto;
    this.buttonConsultar = buttonConsultar;
    this.imageViewDocumento = imageViewDocumento;
    this.imageViewFace = imageViewFace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCadastrarFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCadastrarFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_cadastrar_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCadastrarFaceBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // Lookups run in declaration order; if imageViewDocumento is missing, both buttons were found
    // and the thrown message names imageViewDocumento.
    missingId: {
      id = R.id.buttonCadastrarFoto;
      Button buttonCadastrarFoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonCadastrarFoto == null) {
        break missingId;
      }

      id = R.id.buttonConsultar;
      Button buttonConsultar = ViewBindings.findChildViewById(rootView, id);
      if (buttonConsultar == null) {
        break missingId;
      }

      id = R.id.imageViewDocumento;
      AppCompatImageView imageViewDocumento = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDocumento == null) {
        break missingId;
      }

      id = R.id.imageViewFace;
      AppCompatImageView imageViewFace = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFace == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCadastrarFaceBinding((ConstraintLayout) rootView, buttonCadastrarFoto,
          buttonConsultar, imageViewDocumento, imageViewFace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
