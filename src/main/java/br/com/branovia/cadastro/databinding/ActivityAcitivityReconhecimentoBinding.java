/*
 * Binds the views of the recognition screen's layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up six required views in a fixed order and either builds the binding or throws, naming the
 * first view it could not find. The binding keeps the root and the six children in final fields,
 * so it always refers to one view tree.
 */
package br.com.branovia.cadastro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.branovia.cadastro.R;

/**
 * Instances come only from bind, so every field is non-null once the binding exists.
 */
public final class ActivityAcitivityReconhecimentoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the layout root to RelativeLayout, so a layout with another
   * root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMini;

  @NonNull
  public final ImageView imgNormal;

  @NonNull
  public final ImageView imgPerfil;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView txtView;

  private ActivityAcitivityReconhecimentoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMini, @NonNull ImageView imgNormal, @NonNull ImageView imgPerfil,
      @NonNull LinearLayout previewLayout, @NonNull ProgressBar progressBar2,
      @NonNull TextView txtView) {
    this.rootView = rootView;
    this.imgMini = imgMini;
    this.imgNormal = imgNormal;
    this.imgPerfil = imgPerfil;
    this.previewLayout = previewLayout;
    this.progressBar2 = progressBar2;
    this.txtView = txtView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcitivityReconhecimentoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcitivityReconhecimentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params while this
    // method decides about attaching; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_acitivity_reconhecimento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcitivityReconhecimentoBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // Each lookup sets id before searching, so after a break id holds exactly the missing view's
    // id; e.g. if imgPerfil is absent, imgMini and imgNormal were found and the message names
    // imgPerfil.
    missingId: {
      id = R.id.imgMini;
      ImageView imgMini = ViewBindings.findChildViewById(rootView, id);
      if (imgMini == null) {
        break missingId;
      }

      id = R.id.imgNormal;
      ImageView imgNormal = ViewBindings.findChildViewById(rootView, id);
      if (imgNormal == null) {
        break missingId;
      }

      id = R.id.imgPerfil;
      ImageView imgPerfil = ViewBindings.findChildViewById(rootView, id);
      if (imgPerfil == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.txtView;
      TextView txtView = ViewBindings.findChildViewById(rootView, id);
      if (txtView == null) {
        break missingId;
      }

      // Reached only when all six lookups found their view.
      return new ActivityAcitivityReconhecimentoBinding((RelativeLayout) rootView, imgMini,
          imgNormal, imgPerfil, previewLayout, progressBar2, txtView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
