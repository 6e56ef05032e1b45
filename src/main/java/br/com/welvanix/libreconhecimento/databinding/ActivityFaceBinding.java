/*
 * Gives typed access to the twelve named children of an inflated activity_face tree. Both inflate
 * overloads parse the layout and hand the root to bind. bind looks each child up by id in a fixed
 * order and builds the binding only when every one is found; otherwise it throws with the resource
 * name of the first missing id. All fields are final and are set once in the private constructor,
 * so a binding holds the same view objects for its whole life.
 */
package br.com.welvanix.libreconhecimento.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.libreconhecimento.R;
import br.com.welvanix.libreconhecimento.camera.view.GraphicOverlay;

/**
 * Binding for the activity_face layout: the CameraX preview with the face guide overlay and help
 * texts (mainLayout), and the captured photo with its confirm, cancel and retry buttons
 * (previewLayout).
 */
public final class ActivityFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final ImageButton btnFechar;

  @NonNull
  public final Button btnTentarNovamente;

  @NonNull
  public final ImageButton btnTutorial;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView txtAjuda;

  @NonNull
  public final PreviewView viewFinder;

  private ActivityFaceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancelar,
      @NonNull Button btnConfirmar, @NonNull ImageButton btnFechar,
      @NonNull Button btnTentarNovamente, @NonNull ImageButton btnTutorial,
      @NonNull GraphicOverlay graphicOverlay, @NonNull ImageView imgPreview,
      @NonNull ConstraintLayout mainLayout, @NonNull RelativeLayout previewLayout,
      @NonNull TextView textName, @NonNull TextView txtAjuda, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnConfirmar = btnConfirmar;
    this.btnFechar = btnFechar;
    this.btnTentarNovamente = btnTentarNovamente;
    this.btnTutorial = btnTutorial;
    this.graphicOverlay = graphicOverlay;
    this.imgPreview = imgPreview;
    this.mainLayout = mainLayout;
    this.previewLayout = previewLayout;
    this.textName = textName;
    this.txtAjuda = txtAjuda;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards only when requested. With attachToParent true, a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Children are looked up in field order, and each id is stored before its search, so after a
    // break id is the first missing one. Each lookup result is cast to its declared type at the
    // assignment. A view of another type under one of these ids therefore throws
    // ClassCastException instead of reaching the message below.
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

      id = R.id.btnFechar;
      ImageButton btnFechar = ViewBindings.findChildViewById(rootView, id);
      if (btnFechar == null) {
        break missingId;
      }

      id = R.id.btnTentarNovamente;
      Button btnTentarNovamente = ViewBindings.findChildViewById(rootView, id);
      if (btnTentarNovamente == null) {
        break missingId;
      }

      id = R.id.btnTutorial;
      ImageButton btnTutorial = ViewBindings.findChildViewById(rootView, id);
      if (btnTutorial == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      RelativeLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.txtAjuda;
      TextView txtAjuda = ViewBindings.findChildViewById(rootView, id);
      if (txtAjuda == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root itself is cast only here, so a
      // layout whose root is not a ConstraintLayout fails after every child has already been
      // found.
      return new ActivityFaceBinding((ConstraintLayout) rootView, btnCancelar, btnConfirmar,
          btnFechar, btnTentarNovamente, btnTutorial, graphicOverlay, imgPreview, mainLayout,
          previewLayout, textName, txtAjuda, viewFinder);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // exception thrown is a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
