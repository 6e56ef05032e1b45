/*
 * Wraps the camera screen layout so callers reach each of its views through a typed final field
 * instead of looking them up by id. Every instance comes from bind, because the constructor is
 * private, and both inflate overloads end in bind as well. bind searches the root's descendants
 * for each required id in a fixed order. If all are found, it passes them to the constructor. The
 * first id that is missing stops the search and raises an exception naming that id, so a binding
 * only ever exists with every field filled.
 */
package br.com.branovia.camerax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.branovia.camerax.R;

import com.google.android.material.slider.Slider;

public final class FragmentCameraXBinding implements ViewBinding {
  /**
   * This is the same view object that was handed to bind, not one found by id. It is kept with its
   * ConstraintLayout type so getRoot can return it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and is assigned once in the constructor. bind never builds an
   * instance when any lookup returns null, so none of these fields is null for the life of a
   * binding.
   */
  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final Button btnEditar;

  @NonNull
  public final ImageButton btnExposure;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final ImageButton btnFlashAuto;

  @NonNull
  public final ImageButton btnFlashOff;

  @NonNull
  public final ImageButton btnFlashOn;

  @NonNull
  public final ImageButton btnFoco;

  @NonNull
  public final ImageButton btnGrid;

  @NonNull
  public final ImageButton btnModoContinuo;

  @NonNull
  public final Button btnPadrao;

  @NonNull
  public final Button btnProx;

  @NonNull
  public final ImageButton btnTakePicture;

  @NonNull
  public final Button btnTentarNovamente;

  @NonNull
  public final ImageButton btnTimer;

  @NonNull
  public final ImageButton btnTimer10;

  @NonNull
  public final ImageButton btnTimer3;

  @NonNull
  public final ImageButton btnTimerOff;

  @NonNull
  public final ImageButton btnTorch;

  @NonNull
  public final ImageButton btnVoice;

  @NonNull
  public final ImageButton btnZoom;

  @NonNull
  public final View gridHorizontal1;

  @NonNull
  public final View gridHorizontal2;

  @NonNull
  public final View gridVertical1;

  @NonNull
  public final View gridVertical2;

  /**
   * Group is a ConstraintLayout helper that draws nothing itself. Visibility changes made on it
   * are applied to the views it references, and those references are set on the Group, not here.
   */
  @NonNull
  public final Group groupGridLines;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final LinearLayout llFlashOptions;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llTimerOptions;

  @NonNull
  public final LinearLayout lnlBotoes;

  /**
   * This field is found by id among the root's descendants. It is therefore a separate view object
   * from rootView, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayoutCompat modoContinuoLayout;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final Slider sliderExposure;

  @NonNull
  public final Slider sliderZoom;

  @NonNull
  public final FrameLayout touchEffectContainer;

  @NonNull
  public final View touchEffectView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView txtFotoAtual;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewBg2;

  @NonNull
  public final View viewBgRambo;

  /**
   * CameraX PreviewView. The binding only holds the reference, so connecting a camera preview to
   * it is up to the caller.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Parameters match the field order exactly and are stored unchanged. Most of them share the
   * types ImageButton or View, so passing two of them in swapped order would still compile but put
   * views in the wrong fields. The argument list at the end of bind must keep this order.
   */
  private FragmentCameraXBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancelar,
      @NonNull Button btnConfirmar, @NonNull Button btnEditar, @NonNull ImageButton btnExposure,
      @NonNull ImageButton btnFlash, @NonNull ImageButton btnFlashAuto,
      @NonNull ImageButton btnFlashOff, @NonNull ImageButton btnFlashOn,
      @NonNull ImageButton btnFoco, @NonNull ImageButton btnGrid,
      @NonNull ImageButton btnModoContinuo, @NonNull Button btnPadrao, @NonNull Button btnProx,
      @NonNull ImageButton btnTakePicture, @NonNull Button btnTentarNovamente,
      @NonNull ImageButton btnTimer, @NonNull ImageButton btnTimer10,
      @NonNull ImageButton btnTimer3, @NonNull ImageButton btnTimerOff,
      @NonNull ImageButton btnTorch, @NonNull ImageButton btnVoice, @NonNull ImageButton btnZoom,
      @NonNull View gridHorizontal1, @NonNull View gridHorizontal2, @NonNull View gridVertical1,
      @NonNull View gridVertical2, @NonNull Group groupGridLines, @NonNull ImageView imgPreview,
      @NonNull LinearLayout llFlashOptions, @NonNull LinearLayout llOptions,
      @NonNull LinearLayout llTimerOptions, @NonNull LinearLayout lnlBotoes,
      @NonNull ConstraintLayout mainLayout, @NonNull LinearLayoutCompat modoContinuoLayout,
      @NonNull RelativeLayout previewLayout, @NonNull Slider sliderExposure,
      @NonNull Slider sliderZoom, @NonNull FrameLayout touchEffectContainer,
      @NonNull View touchEffectView, @NonNull TextView tvCountDown, @NonNull TextView txtFotoAtual,
      @NonNull View viewBg, @NonNull View viewBg2, @NonNull View viewBgRambo,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnConfirmar = btnConfirmar;
    this.btnEditar = btnEditar;
    this.btnExposure = btnExposure;
    this.btnFlash = btnFlash;
    this.btnFlashAuto = btnFlashAuto;
    this.btnFlashOff = btnFlashOff;
    this.btnFlashOn = btnFlashOn;
    this.btnFoco = btnFoco;
    this.btnGrid = btnGrid;
    this.btnModoContinuo = btnModoContinuo;
    this.btnPadrao = btnPadrao;
    this.btnProx = btnProx;
    this.btnTakePicture = btnTakePicture;
    this.btnTentarNovamente = btnTentarNovamente;
    this.btnTimer = btnTimer;
    this.btnTimer10 = btnTimer10;
    this.btnTimer3 = btnTimer3;
    this.btnTimerOff = btnTimerOff;
    this.btnTorch = btnTorch;
    this.btnVoice = btnVoice;
    this.btnZoom = btnZoom;
    this.gridHorizontal1 = gridHorizontal1;
    this.gridHorizontal2 = gridHorizontal2;
    this.gridVertical1 = gridVertical1;
    this.gridVertical2 = gridVertical2;
    this.groupGridLines = groupGridLines;
    this.imgPreview = imgPreview;
    this.llFlashOptions = llFlashOptions;
    this.llOptions = llOptions;
    this.llTimerOptions = llTimerOptions;
    this.lnlBotoes = lnlBotoes;
    this.mainLayout = mainLayout;
    this.modoContinuoLayout = modoContinuoLayout;
    this.previewLayout = previewLayout;
    this.sliderExposure = sliderExposure;
    this.sliderZoom = sliderZoom;
    this.touchEffectContainer = touchEffectContainer;
    this.touchEffectView = touchEffectView;
    this.tvCountDown = tvCountDown;
    this.txtFotoAtual = txtFotoAtual;
    this.viewBg = viewBg;
    this.viewBg2 = viewBg2;
    this.viewBgRambo = viewBgRambo;
    this.viewFinder = viewFinder;
  }

  /**
   * Fulfils ViewBinding by returning the view bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The layout's root therefore gets no layout params derived from a
   * parent and is not attached anywhere, so the caller must add getRoot to a view hierarchy
   * itself.
   */
  @NonNull
  public static FragmentCameraXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives addView. With a null
   * parent in that case the call throws NullPointerException.
   */
  @NonNull
  public static FragmentCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets LayoutInflater build layout params from
    // parent. It still returns the inflated view rather than parent, and that view is the root
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_camera_x, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the inflated layout. Inflating with
      // attachToRoot true would have returned parent instead, and bind would then search the wrong
      // tree.
      parent.addView(root);
    }
    // A view missing from the inflated layout surfaces here as the exception thrown by bind.
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout and must contain every required id below it. A
   * missing id throws NullPointerException naming the first one missing in lookup order. A root of
   * another type passes all lookups but fails the cast when the binding is built.
   */
  @NonNull
  public static FragmentCameraXBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path after it and skips
    // construction. id always holds the id of the lookup that just ran, so after a break it
    // identifies the missing view.
    missingId: {
      id = R.id.btnCancelar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The result is assigned to Button without a type test, so a view
      // of another class under this id throws ClassCastException on this line.
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnEditar;
      Button btnEditar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditar == null) {
        break missingId;
      }

      id = R.id.btnExposure;
      ImageButton btnExposure = ViewBindings.findChildViewById(rootView, id);
      if (btnExposure == null) {
        break missingId;
      }

      id = R.id.btnFlash;
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btnFlashAuto;
      ImageButton btnFlashAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashAuto == null) {
        break missingId;
      }

      id = R.id.btnFlashOff;
      ImageButton btnFlashOff = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashOff == null) {
        break missingId;
      }

      id = R.id.btnFlashOn;
      ImageButton btnFlashOn = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashOn == null) {
        break missingId;
      }

      id = R.id.btnFoco;
      ImageButton btnFoco = ViewBindings.findChildViewById(rootView, id);
      if (btnFoco == null) {
        break missingId;
      }

      id = R.id.btnGrid;
      ImageButton btnGrid = ViewBindings.findChildViewById(rootView, id);
      if (btnGrid == null) {
        break missingId;
      }

      id = R.id.btnModoContinuo;
      ImageButton btnModoContinuo = ViewBindings.findChildViewById(rootView, id);
      if (btnModoContinuo == null) {
        break missingId;
      }

      id = R.id.btnPadrao;
      Button btnPadrao = ViewBindings.findChildViewById(rootView, id);
      if (btnPadrao == null) {
        break missingId;
      }

      id = R.id.btnProx;
      Button btnProx = ViewBindings.findChildViewById(rootView, id);
      if (btnProx == null) {
        break missingId;
      }

      // Each lookup below follows the same pattern: set id first, then search, then break on null.
      // Setting id before the search keeps the error message correct for whichever lookup fails.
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

      id = R.id.btnTimer;
      ImageButton btnTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer == null) {
        break missingId;
      }

      id = R.id.btnTimer10;
      ImageButton btnTimer10 = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer10 == null) {
        break missingId;
      }

      id = R.id.btnTimer3;
      ImageButton btnTimer3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer3 == null) {
        break missingId;
      }

      id = R.id.btnTimerOff;
      ImageButton btnTimerOff = ViewBindings.findChildViewById(rootView, id);
      if (btnTimerOff == null) {
        break missingId;
      }

      id = R.id.btnTorch;
      ImageButton btnTorch = ViewBindings.findChildViewById(rootView, id);
      if (btnTorch == null) {
        break missingId;
      }

      id = R.id.btnVoice;
      ImageButton btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.btnZoom;
      ImageButton btnZoom = ViewBindings.findChildViewById(rootView, id);
      if (btnZoom == null) {
        break missingId;
      }

      id = R.id.gridHorizontal1;
      View gridHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (gridHorizontal1 == null) {
        break missingId;
      }

      id = R.id.gridHorizontal2;
      View gridHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (gridHorizontal2 == null) {
        break missingId;
      }

      id = R.id.gridVertical1;
      View gridVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (gridVertical1 == null) {
        break missingId;
      }

      id = R.id.gridVertical2;
      View gridVertical2 = ViewBindings.findChildViewById(rootView, id);
      if (gridVertical2 == null) {
        break missingId;
      }

      id = R.id.groupGridLines;
      // Group is a View subclass, so the same generic lookup finds and types it like any other
      // child.
      Group groupGridLines = ViewBindings.findChildViewById(rootView, id);
      if (groupGridLines == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.llFlashOptions;
      LinearLayout llFlashOptions = ViewBindings.findChildViewById(rootView, id);
      if (llFlashOptions == null) {
        break missingId;
      }

      id = R.id.llOptions;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.llTimerOptions;
      LinearLayout llTimerOptions = ViewBindings.findChildViewById(rootView, id);
      if (llTimerOptions == null) {
        break missingId;
      }

      id = R.id.lnlBotoes;
      LinearLayout lnlBotoes = ViewBindings.findChildViewById(rootView, id);
      if (lnlBotoes == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      // The match comes from the root's descendants, so this returns a nested ConstraintLayout,
      // never the root passed to bind.
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.modoContinuoLayout;
      LinearLayoutCompat modoContinuoLayout = ViewBindings.findChildViewById(rootView, id);
      if (modoContinuoLayout == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      RelativeLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.sliderExposure;
      Slider sliderExposure = ViewBindings.findChildViewById(rootView, id);
      if (sliderExposure == null) {
        break missingId;
      }

      id = R.id.sliderZoom;
      Slider sliderZoom = ViewBindings.findChildViewById(rootView, id);
      if (sliderZoom == null) {
        break missingId;
      }

      id = R.id.touchEffectContainer;
      FrameLayout touchEffectContainer = ViewBindings.findChildViewById(rootView, id);
      if (touchEffectContainer == null) {
        break missingId;
      }

      id = R.id.touchEffectView;
      View touchEffectView = ViewBindings.findChildViewById(rootView, id);
      if (touchEffectView == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.txtFotoAtual;
      TextView txtFotoAtual = ViewBindings.findChildViewById(rootView, id);
      if (txtFotoAtual == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewBg2;
      View viewBg2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg2 == null) {
        break missingId;
      }

      id = R.id.viewBgRambo;
      View viewBgRambo = ViewBindings.findChildViewById(rootView, id);
      if (viewBgRambo == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      // This is the last lookup, so a missing viewFinder is reported only when every earlier view
      // was found.
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView happens here, after all the
      // searches, so a root of the wrong type throws ClassCastException only at this point.
      return new FragmentCameraXBinding((ConstraintLayout) rootView, btnCancelar, btnConfirmar,
          btnEditar, btnExposure, btnFlash, btnFlashAuto, btnFlashOff, btnFlashOn, btnFoco, btnGrid,
          btnModoContinuo, btnPadrao, btnProx, btnTakePicture, btnTentarNovamente, btnTimer,
          btnTimer10, btnTimer3, btnTimerOff, btnTorch, btnVoice, btnZoom, gridHorizontal1,
          gridHorizontal2, gridVertical1, gridVertical2, groupGridLines, imgPreview, llFlashOptions,
          llOptions, llTimerOptions, lnlBotoes, mainLayout, modoContinuoLayout, previewLayout,
          sliderExposure, sliderZoom, touchEffectContainer, touchEffectView, tvCountDown,
          txtFotoAtual, viewBg, viewBg2, viewBgRambo, viewFinder);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a failed
    // btnEditar lookup gives a name ending in id/btnEditar. It throws Resources.NotFoundException
    // if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends that resource name, so a layout missing several views reports only the
    // first one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
