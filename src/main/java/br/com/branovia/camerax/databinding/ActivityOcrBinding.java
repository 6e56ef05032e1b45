/*
 * Holds typed references to the fifteen child views of activity_ocr and to its root. Each one is
 * found once, when the binding is made, so callers use fields instead of repeated lookups. inflate
 * builds the view tree and hands the root to bind. bind checks each id in turn and either returns
 * a complete binding or throws, so every public field is non-null once the binding exists.
 */
package br.com.branovia.camerax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.branovia.camerax.R;
import br.com.branovia.camerax.utils.GraphicOverlay;

/**
 * Binding for the activity_ocr layout, shared by the OCR and face capture screens: the camera
 * layout (mainLayout) with the preview, overlay and buttons, and the confirmation layout
 * (previewLayout) with the captured image.
 */
public final class ActivityOcrBinding implements ViewBinding {
  /**
   * The root ConstraintLayout is exposed only through getRoot. It is a different view from
   * mainLayout, which is a nested ConstraintLayout found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ImageButton btnTakePicture;

  @NonNull
  public final Button btnTentarNovamente;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final LinearLayout lnlBotoes;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final TextView txtPlaca;

  @NonNull
  public final TextView txtStatus;

  /**
   * This field is typed as a plain View, so callers get only the base View API for the element
   * whose id is view.
   */
  @NonNull
  public final View view;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already checked for null.
   */
  private ActivityOcrBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancelar,
      @NonNull Button btnConfirmar, @NonNull ImageButton btnFlash, @NonNull Button btnSkip,
      @NonNull ImageButton btnTakePicture, @NonNull Button btnTentarNovamente,
      @NonNull GraphicOverlay graphicOverlay, @NonNull ImageView imgPreview,
      @NonNull LinearLayout lnlBotoes, @NonNull ConstraintLayout mainLayout,
      @NonNull RelativeLayout previewLayout, @NonNull TextView txtPlaca,
      @NonNull TextView txtStatus, @NonNull View view, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnConfirmar = btnConfirmar;
    this.btnFlash = btnFlash;
    this.btnSkip = btnSkip;
    this.btnTakePicture = btnTakePicture;
    this.btnTentarNovamente = btnTentarNovamente;
    this.graphicOverlay = graphicOverlay;
    this.imgPreview = imgPreview;
    this.lnlBotoes = lnlBotoes;
    this.mainLayout = mainLayout;
    this.previewLayout = previewLayout;
    this.txtPlaca = txtPlaca;
    this.txtStatus = txtStatus;
    this.view = view;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for the
    // root from the parent without adding it. Because of that, attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are looked up in the order of the fields. The first null ends the block through break,
    // so the thrown message names only that first missing view, even when later ones are missing
    // too.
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

      id = R.id.btnFlash;
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnTakePicture;
      ImageButton btnTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.btnTentarNovamente;
      Button btnTentarNovamente = ViewBindings.findChildViewById(rootView, id);
      if (btnTentarNovamente == null) {
        break missingId;
      }

      // This id is spelled graphic_overlay, unlike the field name, so a layout that used
      // graphicOverlay as the id would fail at this lookup.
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

      id = R.id.lnlBotoes;
      LinearLayout lnlBotoes = ViewBindings.findChildViewById(rootView, id);
      if (lnlBotoes == null) {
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

      id = R.id.txtPlaca;
      TextView txtPlaca = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaca == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast needs the given root to be a ConstraintLayout; binding any other view type throws
      // ClassCastException.
      return new ActivityOcrBinding((ConstraintLayout) rootView, btnCancelar, btnConfirmar,
          btnFlash, btnSkip, btnTakePicture, btnTentarNovamente, graphicOverlay, imgPreview,
          lnlBotoes, mainLayout, previewLayout, txtPlaca, txtStatus, view, viewFinder);
    }
    // id still holds the failed lookup, and getResourceName turns it into the full
    // package:type/entry name for the message. The NullPointerException then reaches whoever
    // called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
