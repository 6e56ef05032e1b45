/*
 * Holds typed references to the views of the activity_registra_ponto layout, so callers do not
 * need repeated findViewById calls. Callers get an instance from inflate, which builds the layout
 * and then delegates to bind, or from bind on a tree that is already inflated. bind looks up each
 * required child by id in a fixed order and throws if any is absent, so a constructed instance has
 * every field set. The root and the main field are the same LinearLayoutCompat. The app bar
 * include is wrapped in its own nested binding.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class ActivityRegistraPontoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnRegistraPonto;

  @NonNull
  public final ImageView imageLocation;

  /**
   * Nested binding for the included app bar, built from the include's root view instead of being
   * stored as a raw view.
   */
  @NonNull
  public final LayoutAppbarBinding includeAppbar;

  @NonNull
  public final LinearLayout linearLayoutAppsNaoPermitidos;

  @NonNull
  public final LinearLayout linearPatio;

  @NonNull
  public final ListView listViewAppsNaoPermitidos;

  /**
   * Same object as the root: bind takes it from the cast root instead of looking it up.
   */
  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final ProgressBar progressObtendoLocalizacao;

  @NonNull
  public final Spinner spinnerLocaisAutorizados;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView txtPatioTitle;

  @NonNull
  public final TextView txtPosicaoAtual;

  @NonNull
  public final TextView txtPosicaoAtualTitle;

  /**
   * Private, so instances come only from bind, which checks every reference first.
   */
  private ActivityRegistraPontoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnRegistraPonto, @NonNull ImageView imageLocation,
      @NonNull LayoutAppbarBinding includeAppbar,
      @NonNull LinearLayout linearLayoutAppsNaoPermitidos, @NonNull LinearLayout linearPatio,
      @NonNull ListView listViewAppsNaoPermitidos, @NonNull LinearLayoutCompat main,
      @NonNull ProgressBar progressObtendoLocalizacao, @NonNull Spinner spinnerLocaisAutorizados,
      @NonNull TextView textView16, @NonNull TextView txtPatioTitle, @NonNull TextView txtPosicaoAtual,
      @NonNull TextView txtPosicaoAtualTitle) {
    this.rootView = rootView;
    this.btnRegistraPonto = btnRegistraPonto;
    this.imageLocation = imageLocation;
    this.includeAppbar = includeAppbar;
    this.linearLayoutAppsNaoPermitidos = linearLayoutAppsNaoPermitidos;
    this.linearPatio = linearPatio;
    this.listViewAppsNaoPermitidos = listViewAppsNaoPermitidos;
    this.main = main;
    this.progressObtendoLocalizacao = progressObtendoLocalizacao;
    this.spinnerLocaisAutorizados = spinnerLocaisAutorizados;
    this.textView16 = textView16;
    this.txtPatioTitle = txtPatioTitle;
    this.txtPosicaoAtual = txtPosicaoAtual;
    this.txtPosicaoAtualTitle = txtPosicaoAtualTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistraPontoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistraPontoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches by hand below, so the parent only supplies layout params. The
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_registra_ponto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistraPontoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the most recent lookup, so a break out of this block lets the code after
    // it name the first view that was not found. Lookups run in field order, and that order
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.btnRegistraPonto;
      AppCompatButton btnRegistraPonto = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistraPonto == null) {
        break missingId;
      }

      id = R.id.imageLocation;
      ImageView imageLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageLocation == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // Only the include's root is checked here. Anything about the views inside the include is
      // handled within LayoutAppbarBinding.bind.
      LayoutAppbarBinding binding_includeAppbar = LayoutAppbarBinding.bind(includeAppbar);

      id = R.id.linearLayoutAppsNaoPermitidos;
      LinearLayout linearLayoutAppsNaoPermitidos = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAppsNaoPermitidos == null) {
        break missingId;
      }

      id = R.id.linearPatio;
      LinearLayout linearPatio = ViewBindings.findChildViewById(rootView, id);
      if (linearPatio == null) {
        break missingId;
      }

      id = R.id.listViewAppsNaoPermitidos;
      ListView listViewAppsNaoPermitidos = ViewBindings.findChildViewById(rootView, id);
      if (listViewAppsNaoPermitidos == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own id can never be found
      // that way. The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      LinearLayoutCompat main = (LinearLayoutCompat) rootView;

      id = R.id.progressObtendoLocalizacao;
      ProgressBar progressObtendoLocalizacao = ViewBindings.findChildViewById(rootView, id);
      if (progressObtendoLocalizacao == null) {
        break missingId;
      }

      id = R.id.spinnerLocaisAutorizados;
      Spinner spinnerLocaisAutorizados = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocaisAutorizados == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.txtPatioTitle;
      TextView txtPatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPatioTitle == null) {
        break missingId;
      }

      id = R.id.txtPosicaoAtual;
      TextView txtPosicaoAtual = ViewBindings.findChildViewById(rootView, id);
      if (txtPosicaoAtual == null) {
        break missingId;
      }

      id = R.id.txtPosicaoAtualTitle;
      TextView txtPosicaoAtualTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPosicaoAtualTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what makes the @NonNull field
      // annotations hold.
      return new ActivityRegistraPontoBinding((LinearLayoutCompat) rootView, btnRegistraPonto,
          imageLocation, binding_includeAppbar, linearLayoutAppsNaoPermitidos, linearPatio,
          listViewAppsNaoPermitidos, main, progressObtendoLocalizacao, spinnerLocaisAutorizados,
          textView16, txtPatioTitle, txtPosicaoAtual, txtPosicaoAtualTitle);
    }
    // getResourceName turns the numeric id into a name ending in id/ plus the view's id, such as
    // id/txtPosicaoAtual, so the message points at the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
