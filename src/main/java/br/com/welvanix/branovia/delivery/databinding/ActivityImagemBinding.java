/*
 * Binds the activity_imagem layout. inflate creates the view tree, and bind finds its two required
 * children, the back button and the photo ImageView, under a ConstraintLayout root. It fails with
 * a NullPointerException that names the first child missing.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

/**
 * @noinspection *
 */
public final class ActivityImagemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnVoltarFoto;

  @NonNull
  public final ImageView fotoImageView;

  /**
   * Private, so the only way to get an instance is through bind, after both children were found.
   */
  private ActivityImagemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnVoltarFoto,
      @NonNull ImageView fotoImageView) {
    this.rootView = rootView;
    this.btnVoltarFoto = btnVoltarFoto;
    this.fotoImageView = fotoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the view is added to it directly
    // after inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.activity_imagem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagemBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // The button is checked before the ImageView, so if both are absent the message names
    // btnVoltarFoto, the id left in place at the break.
    missingId: {
      id = R.id.btnVoltarFoto;
      Button btnVoltarFoto = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltarFoto == null) {
        break missingId;
      }

      id = R.id.fotoImageView;
      ImageView fotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (fotoImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new ActivityImagemBinding((ConstraintLayout) rootView, btnVoltarFoto, fotoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
