/*
 * Turns the layout_nova_vistoria view tree into one object whose public fields hold its required
 * views plus a nested LayoutAppbarBinding for the included app bar. The inflate overloads build
 * the tree and pass it to bind, which can also take a tree built elsewhere. bind checks
 * twenty-nine IDs in a fixed order, stops at the first that is missing and throws with that ID's
 * resource name. The root has to be a RelativeLayout, and it is exposed both through getRoot and
 * through the main field. Nothing is constructed unless every check passes, so no field of a
 * returned instance is ever null.
 */
package br.com.welvanix.branovia.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvanix.branovia.delivery.R;

public final class LayoutNovaVistoriaBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts its argument to RelativeLayout before
   * passing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnCorrigirPlaca;

  @NonNull
  public final Button btnIniciaVistoria;

  @NonNull
  public final CheckBox checkConsultaBaseEstadual;

  @NonNull
  public final EditText etChassi;

  @NonNull
  public final EditText etLetrasPlaca;

  @NonNull
  public final EditText etOrdemServico;

  @NonNull
  public final EditText etRenavam;

  @NonNull
  public final ImageView imageLocation;

  /**
   * Holds a binding object, not a view: bind finds the include_appbar view and wraps it with
   * LayoutAppbarBinding.bind, so its own children are reached through this object's fields.
   */
  @NonNull
  public final LayoutAppbarBinding includeAppbar;

  @NonNull
  public final TextView lblInstituicao;

  @NonNull
  public final TextView lblLocaisProximos;

  @NonNull
  public final LinearLayout linearChassi;

  @NonNull
  public final LinearLayout linearMovie;

  @NonNull
  public final LinearLayout linearPatio;

  /**
   * Declared as RelativeLayout, so the view carrying this ID in the layout must be a
   * RelativeLayout or bind fails with ClassCastException on its lookup.
   */
  @NonNull
  public final RelativeLayout linearPlaca;

  @NonNull
  public final LinearLayout linearRenavam;

  /**
   * Not found by ID: bind fills it with the root view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ProgressBar progressObtendoLocalizacao;

  @NonNull
  public final ProgressBar progressSituacaoFilmagem;

  @NonNull
  public final Spinner spinnerInstituicao;

  @NonNull
  public final Spinner spinnerLocaisAutorizados;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView txtPosicaoAtual;

  @NonNull
  public final TextView txtPosicaoAtualTitle;

  @NonNull
  public final TextView txtSituacaoFilmagem;

  @NonNull
  public final TextView txtSituacaoTitle;

  /**
   * Private; the only caller is bind, once every lookup and the nested app bar bind have
   * succeeded.
   */
  private LayoutNovaVistoriaBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancelar,
      @NonNull Button btnCorrigirPlaca, @NonNull Button btnIniciaVistoria,
      @NonNull CheckBox checkConsultaBaseEstadual, @NonNull EditText etChassi,
      @NonNull EditText etLetrasPlaca, @NonNull EditText etOrdemServico, @NonNull EditText etRenavam,
      @NonNull ImageView imageLocation, @NonNull LayoutAppbarBinding includeAppbar,
      @NonNull TextView lblInstituicao, @NonNull TextView lblLocaisProximos,
      @NonNull LinearLayout linearChassi, @NonNull LinearLayout linearMovie,
      @NonNull LinearLayout linearPatio, @NonNull RelativeLayout linearPlaca,
      @NonNull LinearLayout linearRenavam, @NonNull RelativeLayout main,
      @NonNull ProgressBar progressObtendoLocalizacao, @NonNull ProgressBar progressSituacaoFilmagem,
      @NonNull Spinner spinnerInstituicao, @NonNull Spinner spinnerLocaisAutorizados,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView txtPosicaoAtual,
      @NonNull TextView txtPosicaoAtualTitle, @NonNull TextView txtSituacaoFilmagem,
      @NonNull TextView txtSituacaoTitle) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnCorrigirPlaca = btnCorrigirPlaca;
    this.btnIniciaVistoria = btnIniciaVistoria;
    this.checkConsultaBaseEstadual = checkConsultaBaseEstadual;
    this.etChassi = etChassi;
    this.etLetrasPlaca = etLetrasPlaca;
    this.etOrdemServico = etOrdemServico;
    this.etRenavam = etRenavam;
    this.imageLocation = imageLocation;
    this.includeAppbar = includeAppbar;
    this.lblInstituicao = lblInstituicao;
    this.lblLocaisProximos = lblLocaisProximos;
    this.linearChassi = linearChassi;
    this.linearMovie = linearMovie;
    this.linearPatio = linearPatio;
    this.linearPlaca = linearPlaca;
    this.linearRenavam = linearRenavam;
    this.main = main;
    this.progressObtendoLocalizacao = progressObtendoLocalizacao;
    this.progressSituacaoFilmagem = progressSituacaoFilmagem;
    this.spinnerInstituicao = spinnerInstituicao;
    this.spinnerLocaisAutorizados = spinnerLocaisAutorizados;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.txtPosicaoAtual = txtPosicaoAtual;
    this.txtPosicaoAtualTitle = txtPosicaoAtualTitle;
    this.txtSituacaoFilmagem = txtSituacaoFilmagem;
    this.txtSituacaoTitle = txtSituacaoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNovaVistoriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach; the root then takes no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNovaVistoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can derive the
    // root's layout params, and the attach is done manually below.
    View root = inflater.inflate(R.layout.layout_nova_vistoria, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // The attach happens before binding, so if bind throws, the half-usable root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutNovaVistoriaBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancelar;
      // Each lookup's result is cast to the variable's declared type. A view found under the ID
      // but of a different class raises ClassCastException rather than the missing-ID error.
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnCorrigirPlaca;
      Button btnCorrigirPlaca = ViewBindings.findChildViewById(rootView, id);
      if (btnCorrigirPlaca == null) {
        break missingId;
      }

      id = R.id.btnIniciaVistoria;
      Button btnIniciaVistoria = ViewBindings.findChildViewById(rootView, id);
      if (btnIniciaVistoria == null) {
        break missingId;
      }

      id = R.id.checkConsultaBaseEstadual;
      CheckBox checkConsultaBaseEstadual = ViewBindings.findChildViewById(rootView, id);
      if (checkConsultaBaseEstadual == null) {
        break missingId;
      }

      id = R.id.etChassi;
      EditText etChassi = ViewBindings.findChildViewById(rootView, id);
      if (etChassi == null) {
        break missingId;
      }

      id = R.id.etLetrasPlaca;
      EditText etLetrasPlaca = ViewBindings.findChildViewById(rootView, id);
      if (etLetrasPlaca == null) {
        break missingId;
      }

      id = R.id.etOrdemServico;
      EditText etOrdemServico = ViewBindings.findChildViewById(rootView, id);
      if (etOrdemServico == null) {
        break missingId;
      }

      id = R.id.etRenavam;
      EditText etRenavam = ViewBindings.findChildViewById(rootView, id);
      if (etRenavam == null) {
        break missingId;
      }

      id = R.id.imageLocation;
      ImageView imageLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageLocation == null) {
        break missingId;
      }

      id = R.id.include_appbar;
      // Kept as a plain View because it is not stored directly; it only feeds the nested bind
      // below.
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // Anything LayoutAppbarBinding.bind throws passes straight out of this method. A failure
      // here can therefore come from a view inside the included layout, not only from this
      // method's own checks.
      LayoutAppbarBinding binding_includeAppbar = LayoutAppbarBinding.bind(includeAppbar);

      id = R.id.lblInstituicao;
      TextView lblInstituicao = ViewBindings.findChildViewById(rootView, id);
      if (lblInstituicao == null) {
        break missingId;
      }

      id = R.id.lblLocaisProximos;
      TextView lblLocaisProximos = ViewBindings.findChildViewById(rootView, id);
      if (lblLocaisProximos == null) {
        break missingId;
      }

      id = R.id.linearChassi;
      LinearLayout linearChassi = ViewBindings.findChildViewById(rootView, id);
      if (linearChassi == null) {
        break missingId;
      }

      id = R.id.linearMovie;
      LinearLayout linearMovie = ViewBindings.findChildViewById(rootView, id);
      if (linearMovie == null) {
        break missingId;
      }

      id = R.id.linearPatio;
      LinearLayout linearPatio = ViewBindings.findChildViewById(rootView, id);
      if (linearPatio == null) {
        break missingId;
      }

      id = R.id.linearPlaca;
      RelativeLayout linearPlaca = ViewBindings.findChildViewById(rootView, id);
      if (linearPlaca == null) {
        break missingId;
      }

      id = R.id.linearRenavam;
      LinearLayout linearRenavam = ViewBindings.findChildViewById(rootView, id);
      if (linearRenavam == null) {
        break missingId;
      }

      // The root cast happens only after the first seventeen lookups, including the app bar, have
      // passed. If any of those views is missing, the missing-ID error is reported even when the
      // root is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.progressObtendoLocalizacao;
      ProgressBar progressObtendoLocalizacao = ViewBindings.findChildViewById(rootView, id);
      if (progressObtendoLocalizacao == null) {
        break missingId;
      }

      id = R.id.progressSituacaoFilmagem;
      ProgressBar progressSituacaoFilmagem = ViewBindings.findChildViewById(rootView, id);
      if (progressSituacaoFilmagem == null) {
        break missingId;
      }

      id = R.id.spinnerInstituicao;
      Spinner spinnerInstituicao = ViewBindings.findChildViewById(rootView, id);
      if (spinnerInstituicao == null) {
        break missingId;
      }

      id = R.id.spinnerLocaisAutorizados;
      Spinner spinnerLocaisAutorizados = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocaisAutorizados == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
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

      id = R.id.txtSituacaoFilmagem;
      TextView txtSituacaoFilmagem = ViewBindings.findChildViewById(rootView, id);
      if (txtSituacaoFilmagem == null) {
        break missingId;
      }

      id = R.id.txtSituacaoTitle;
      TextView txtSituacaoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSituacaoTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. The nested binding is
      // passed in place of the raw include view, and the root is passed twice, as rootView and as
      // main.
      return new LayoutNovaVistoriaBinding((RelativeLayout) rootView, btnCancelar, btnCorrigirPlaca,
          btnIniciaVistoria, checkConsultaBaseEstadual, etChassi, etLetrasPlaca, etOrdemServico,
          etRenavam, imageLocation, binding_includeAppbar, lblInstituicao, lblLocaisProximos,
          linearChassi, linearMovie, linearPatio, linearPlaca, linearRenavam, main,
          progressObtendoLocalizacao, progressSituacaoFilmagem, spinnerInstituicao,
          spinnerLocaisAutorizados, textView1, textView2, textView3, textView4, txtPosicaoAtual,
          txtPosicaoAtualTitle, txtSituacaoFilmagem, txtSituacaoTitle);
    }
    // id names the first lookup that failed, in the order checked above. For example, if both
    // etChassi and etRenavam are absent, only etChassi is reported, because the block is left at
    // its check before etRenavam is tried. The resource name comes back in the form
    // package:id/etChassi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
