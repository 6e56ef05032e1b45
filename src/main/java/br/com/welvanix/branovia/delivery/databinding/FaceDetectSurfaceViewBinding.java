/*
 * Binds the face_detect_surface_view layout: a CameraSourcePreview, a GraphicOverlay, an image
 * preview, a button row and two text views. Callers obtain an instance through inflate or bind and
 * then use the public fields directly. bind resolves fifteen children in a fixed order before
 * building the instance. mainLayout is a child ConstraintLayout found by id, so it is a different
 * object from the root that getRoot returns.
 */
package br.com.welvanix.branovia.delivery.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.vision.CameraSourcePreview;
import br.com.branovia.camerax.utils.GraphicOverlay;

public final class FaceDetectSurfaceViewBinding implements ViewBinding {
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

  /**
   * Looked up under R.id.graphic_overlay, whose name differs from this field's.
   */
  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final LinearLayout lnlBotoes;

  /**
   * Distinct from getRoot(): bind finds it among the root's descendants, not by casting the root.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final TextView txtPlaca;

  @NonNull
  public final TextView txtStatus;

  /**
   * Typed only as View, so callers get just the generic View methods on it without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final CameraSourcePreview viewFinder;

  /**
   * Private, so an instance exists only after bind has found all fifteen children.
   */
  private FaceDetectSurfaceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelar, @NonNull Button btnConfirmar, @NonNull ImageButton btnFlash,
      @NonNull Button btnSkip, @NonNull ImageButton btnTakePicture,
      @NonNull Button btnTentarNovamente, @NonNull GraphicOverlay graphicOverlay,
      @NonNull ImageView imgPreview, @NonNull LinearLayout lnlBotoes,
      @NonNull ConstraintLayout mainLayout, @NonNull RelativeLayout previewLayout,
      @NonNull TextView txtPlaca, @NonNull TextView txtStatus, @NonNull View view,
      @NonNull CameraSourcePreview viewFinder) {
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
  public static FaceDetectSurfaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceDetectSurfaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.face_detect_surface_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceDetectSurfaceViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup so that a break carries the id out. For example, if
    // btnCancelar, btnConfirmar and btnFlash are found but btnSkip is not, id ends as
    // R.id.btnSkip, and the exception names btnSkip even if later views are also absent.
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

      id = R.id.graphic_overlay;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of the wrong class here raises ClassCastException rather than taking the missing-id
      // path.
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
      // Same generic cast as above: the element with this id must be a CameraSourcePreview or the
      // assignment throws.
      CameraSourcePreview viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups have succeeded. A root
      // of another type fails at this point with ClassCastException.
      return new FaceDetectSurfaceViewBinding((ConstraintLayout) rootView, btnCancelar,
          btnConfirmar, btnFlash, btnSkip, btnTakePicture, btnTentarNovamente, graphicOverlay,
          imgPreview, lnlBotoes, mainLayout, previewLayout, txtPlaca, txtStatus, view, viewFinder);
    }
    // Converts the numeric id of the failed lookup to its resource name so the
    // NullPointerException names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
