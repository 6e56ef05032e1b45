/*
 * Holds typed references to the views of the fragment_layout_finalizar_vistoria layout: a
 * LinearLayout root, a Button, a CheckBox, two ImageViews and a TextView. Both inflate overloads
 * end in bind. bind resolves each child by id and passes them to the private constructor, so a
 * binding exists only when all five children were found. Callers read the public fields and use
 * getRoot() as the view to display.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class FragmentLayoutFinalizarVistoriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinalizarVistoria;

  @NonNull
  public final CheckBox ckbReenviarVistoriaCompleta;

  @NonNull
  public final ImageView imgFaceFinal;

  @NonNull
  public final ImageView imgFaceInicial;

  /**
   * The root LinearLayout itself, the same instance getRoot() returns, taken by cast in bind
   * rather than found by id.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView txtFinalizarVistoria;

  private FragmentLayoutFinalizarVistoriaBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFinalizarVistoria, @NonNull CheckBox ckbReenviarVistoriaCompleta,
      @NonNull ImageView imgFaceFinal, @NonNull ImageView imgFaceInicial,
      @NonNull LinearLayout main, @NonNull TextView txtFinalizarVistoria) {
    this.rootView = rootView;
    this.btnFinalizarVistoria = btnFinalizarVistoria;
    this.ckbReenviarVistoriaCompleta = ckbReenviarVistoriaCompleta;
    this.imgFaceFinal = imgFaceFinal;
    this.imgFaceInicial = imgFaceInicial;
    this.main = main;
    this.txtFinalizarVistoria = txtFinalizarVistoria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutFinalizarVistoriaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutFinalizarVistoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout params here. The addView
    // below does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_layout_finalizar_vistoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutFinalizarVistoriaBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id holds the one not found.
    int id;
    missingId: {
      id = R.id.btnFinalizarVistoria;
      // findChildViewById searches rootView's descendants. A view with this id but of another type
      // throws ClassCastException at this assignment rather than breaking out.
      Button btnFinalizarVistoria = ViewBindings.findChildViewById(rootView, id);
      if (btnFinalizarVistoria == null) {
        break missingId;
      }

      id = R.id.ckbReenviarVistoriaCompleta;
      CheckBox ckbReenviarVistoriaCompleta = ViewBindings.findChildViewById(rootView, id);
      if (ckbReenviarVistoriaCompleta == null) {
        break missingId;
      }

      id = R.id.imgFaceFinal;
      ImageView imgFaceFinal = ViewBindings.findChildViewById(rootView, id);
      if (imgFaceFinal == null) {
        break missingId;
      }

      id = R.id.imgFaceInicial;
      ImageView imgFaceInicial = ViewBindings.findChildViewById(rootView, id);
      if (imgFaceInicial == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout fails here with ClassCastException, after the
      // four earlier lookups succeed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.txtFinalizarVistoria;
      TextView txtFinalizarVistoria = ViewBindings.findChildViewById(rootView, id);
      if (txtFinalizarVistoria == null) {
        break missingId;
      }

      return new FragmentLayoutFinalizarVistoriaBinding((LinearLayout) rootView,
          btnFinalizarVistoria, ckbReenviarVistoriaCompleta, imgFaceFinal, imgFaceInicial, main,
          txtFinalizarVistoria);
    }
    // Reached only after a break, with id still naming the first view not found. For example, a
    // layout lacking txtFinalizarVistoria gives a message ending in ":id/txtFinalizarVistoria".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
