/*
 * Binds the activity_camera_stream layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up nine child views by id and stores
 * them with the RelativeLayout root in one object whose fields never change. Callers use inflate
 * for a new tree or bind for an existing one; both end in the same lookups and the same
 * NullPointerException when a required view is missing.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

/**
 * @noinspection *
 */
public final class ActivityCameraStreamBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final Button btnNovamente;

  @NonNull
  public final Button btnVoltar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final LinearLayout linearController;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView txtContagem;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityCameraStreamBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancelar,
      @NonNull Button btnConfirmar, @NonNull Button btnNovamente, @NonNull Button btnVoltar,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imgPreview,
      @NonNull LinearLayout linearController, @NonNull TextureView textureView,
      @NonNull TextView txtContagem) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnConfirmar = btnConfirmar;
    this.btnNovamente = btnNovamente;
    this.btnVoltar = btnVoltar;
    this.frameLayout = frameLayout;
    this.imgPreview = imgPreview;
    this.linearController = linearController;
    this.textureView = textureView;
    this.txtContagem = txtContagem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: parent only supplies layout params, and the root joins it
    // through addView when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_camera_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraStreamBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. Checks run in field order and stop at the first gap, so only that one view is
    // reported.
    missingId: {
      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnNovamente;
      Button btnNovamente = ViewBindings.findChildViewById(rootView, id);
      if (btnNovamente == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      Button btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.linearController;
      LinearLayout linearController = ViewBindings.findChildViewById(rootView, id);
      if (linearController == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.txtContagem;
      TextView txtContagem = ViewBindings.findChildViewById(rootView, id);
      if (txtContagem == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ActivityCameraStreamBinding((RelativeLayout) rootView, btnCancelar, btnConfirmar,
          btnNovamente, btnVoltar, frameLayout, imgPreview, linearController, textureView,
          txtContagem);
    }
    // Turns the numeric id into its resource name. For example, if btnCancelar and btnConfirmar
    // are found but btnNovamente is not, id still equals R.id.btnNovamente and the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
