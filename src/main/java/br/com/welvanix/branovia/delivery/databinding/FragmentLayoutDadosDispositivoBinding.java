/*
 * Exposes the views of the fragment_layout_dados_dispositivo layout: a LinearLayout root holding
 * one Spinner and seven TextViews. bind does all the construction, whether reached directly or
 * through inflate, and requires all eight child ids to be present before building the instance.
 * main is the root cast to LinearLayout, so it and getRoot() refer to one view.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class FragmentLayoutDadosDispositivoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final Spinner spinnerEnderecoCameraPanoramica;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView txtChaveAcessoDispositivo;

  @NonNull
  public final TextView txtHostConfiguracao;

  @NonNull
  public final TextView txtMarcaModeloDispositivo;

  /**
   * Private, so instances come only from bind after all eight lookups have succeeded.
   */
  private FragmentLayoutDadosDispositivoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull Spinner spinnerEnderecoCameraPanoramica,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView txtChaveAcessoDispositivo,
      @NonNull TextView txtHostConfiguracao, @NonNull TextView txtMarcaModeloDispositivo) {
    this.rootView = rootView;
    this.main = main;
    this.spinnerEnderecoCameraPanoramica = spinnerEnderecoCameraPanoramica;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.txtChaveAcessoDispositivo = txtChaveAcessoDispositivo;
    this.txtHostConfiguracao = txtHostConfiguracao;
    this.txtMarcaModeloDispositivo = txtMarcaModeloDispositivo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutDadosDispositivoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is built without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutDadosDispositivoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done below by hand, and only when requested,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_layout_dados_dispositivo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutDadosDispositivoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // main is cast first, before id is ever assigned. A root that is not a LinearLayout therefore
    // throws ClassCastException and never reaches the missing-id message below.
    missingId: {
      LinearLayout main = (LinearLayout) rootView;

      // From here on every break follows an id assignment, so id is always set when the code after
      // the block reads it.
      id = R.id.spinnerEnderecoCameraPanoramica;
      Spinner spinnerEnderecoCameraPanoramica = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEnderecoCameraPanoramica == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.txtChaveAcessoDispositivo;
      TextView txtChaveAcessoDispositivo = ViewBindings.findChildViewById(rootView, id);
      if (txtChaveAcessoDispositivo == null) {
        break missingId;
      }

      id = R.id.txtHostConfiguracao;
      TextView txtHostConfiguracao = ViewBindings.findChildViewById(rootView, id);
      if (txtHostConfiguracao == null) {
        break missingId;
      }

      id = R.id.txtMarcaModeloDispositivo;
      TextView txtMarcaModeloDispositivo = ViewBindings.findChildViewById(rootView, id);
      if (txtMarcaModeloDispositivo == null) {
        break missingId;
      }

      // The root and main are passed as separate arguments but are the same object.
      return new FragmentLayoutDadosDispositivoBinding((LinearLayout) rootView, main,
          spinnerEnderecoCameraPanoramica, textView11, textView12, textView13, textView14,
          txtChaveAcessoDispositivo, txtHostConfiguracao, txtMarcaModeloDispositivo);
    }
    // For example, if the six earlier lookups succeed but txtHostConfiguracao is absent, execution
    // ends here with id equal to R.id.txtHostConfiguracao and a message built from that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
