/*
 * Holds typed references to the camera controls layout: four buttons and a LinearLayout, found by
 * id under a RelativeLayout root. Callers either inflate the layout, optionally adding it to a
 * parent, or pass an existing view to bind. Both routes end in bind, which is the only caller of
 * the private constructor. Nothing is reassigned after construction, so each field keeps the view
 * found during bind.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class IncludeCameraControlsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelarFoto;

  @NonNull
  public final Button btnCapturarFoto;

  @NonNull
  public final Button btnOkFoto;

  @NonNull
  public final Button btnVoltarFoto;

  @NonNull
  public final LinearLayout llControleFoto;

  private IncludeCameraControlsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancelarFoto, @NonNull Button btnCapturarFoto, @NonNull Button btnOkFoto,
      @NonNull Button btnVoltarFoto, @NonNull LinearLayout llControleFoto) {
    this.rootView = rootView;
    this.btnCancelarFoto = btnCancelarFoto;
    this.btnCapturarFoto = btnCapturarFoto;
    this.btnOkFoto = btnOkFoto;
    this.btnVoltarFoto = btnVoltarFoto;
    this.llControleFoto = llControleFoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCameraControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCameraControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root instead of the
    // parent. The parent only supplies layout params until addView attaches the root, and addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_camera_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCameraControlsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // Lookups run in field order and stop at the first missing view, so the message names only
    // that view. With both btnOkFoto and llControleFoto absent, it reports btnOkFoto.
    missingId: {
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

      id = R.id.llControleFoto;
      LinearLayout llControleFoto = ViewBindings.findChildViewById(rootView, id);
      if (llControleFoto == null) {
        break missingId;
      }

      // The cast happens after all five lookups, so a root of another type fails here with
      // ClassCastException.
      return new IncludeCameraControlsBinding((RelativeLayout) rootView, btnCancelarFoto,
          btnCapturarFoto, btnOkFoto, btnVoltarFoto, llControleFoto);
    }
    // getResourceName turns the int id into a name of the form package:id/btnCancelarFoto for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
