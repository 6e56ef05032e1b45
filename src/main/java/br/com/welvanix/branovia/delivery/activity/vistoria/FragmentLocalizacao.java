/*
 * Shows where an inspection takes place, as a read-only form filled from the hosting
 * ActivityTabsVistoria. onCreateView inflates the layout, keeps the screen on and applies the dark
 * palette when the activity reports dark mode; onViewCreated then picks the data source. For a
 * delivery, only the inspection's own latitude and longitude are shown and the other rows are
 * hidden. Otherwise a mobile inspection shows the authorized location matching its stored code,
 * and a non-mobile inspection, or a code with no match, shows a location built from the user's
 * current company. Both non-delivery paths end in bindLocalVistoria(LocalAutorizado), which writes
 * into the binding, so it only works between onCreateView and onDestroy.
 */
package br.com.welvanix.branovia.delivery.activity.vistoria;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.databinding.FragmentLocalizacaoBinding;
import br.com.welvanix.branovia.delivery.db.LocalAutorizado;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.TipoPatioVistoriaEnum;
import br.com.welvanix.branovia.delivery.model.EmpresaUsuario;
import br.com.welvanix.branovia.delivery.persistence.DAOLocalAutorizado;
import br.com.welvanix.branovia.delivery.util.EmpresaUsuarioHelper;
import br.com.welvanix.branovia.delivery.util.GpsUtil;
import br.com.welvanix.branovia.delivery.util.PatiosHelper;
import br.com.welvanix.branovia.delivery.util.VistoriaUtil;

import javax.inject.Inject;

/**
 * The hosting activity must be an ActivityTabsVistoria, because getActivity() is cast to it in
 * several places and any other host throws ClassCastException.
 */
public class FragmentLocalizacao extends Fragment {

    /**
     * Filled in onCreate. It is read only by bindLocalVistoria() to find the user's current
     * company.
     */
    @Inject
    SharedPreferences sharedPreferences;
    private boolean isDarkAtivado;
    private FragmentLocalizacaoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onViewCreated, because the company fallback there
        // reads sharedPreferences.
        ApplicationContext.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the fragment returns its root for the
        // framework to attach.
        binding = FragmentLocalizacaoBinding.inflate(inflater);
        binding.getRoot().setKeepScreenOn(true);

        // The dark flag is read once for each view creation, and darkMode() must run after the
        // binding exists because it recolours the bound views.
        isDarkAtivado = ((ActivityTabsVistoria) getActivity()).isDarkAtivo();
        darkMode();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this point the bind methods must not be called, because they dereference binding.
        binding = null;
    }

    /**
     * Recolours only when dark mode is on. In light mode the colours from the layout stay as they
     * are.
     */
    private void darkMode() {
        if (isDarkAtivado) {
            binding.main.setBackgroundColor(getActivity().getResources().getColor(R.color.greyDark));
            binding.titleNome.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleLatitude.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleLongitude.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleRaio.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleTipoPatio.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleCidade.setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            binding.txtNome.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtLatitude.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtLongitude.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtRaio.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtCidade.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtTipoPatio.setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            binding.divider.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider1.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider2.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider3.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider4.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider5.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));

            // Removing the row's own background makes it transparent, so the dark main background
            // shows through.
            binding.linearLongitude.setBackground(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Vistoria vistoria = ((ActivityTabsVistoria) getActivity()).getVistoria();
        // Delivery keeps only the latitude and longitude rows, plus divider1 and divider2. Their
        // values come straight from the inspection, without looking up any location.
        if (((ActivityTabsVistoria) getActivity()).isDelivery()) {
            binding.txtLatitude.setText(vistoria.getLatitude());
            binding.txtLongitude.setText(vistoria.getLongitude());
            binding.linearCidade.setVisibility(View.GONE);
            binding.linearTipoPatio.setVisibility(View.GONE);
            binding.linearRaio.setVisibility(View.GONE);
            binding.linearNome.setVisibility(View.GONE);
            binding.divider4.setVisibility(View.GONE);
            binding.divider5.setVisibility(View.GONE);
            binding.divider3.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        } else {
            if (PatiosHelper.isVistoriaMovel(vistoria.getTipoVistoria())) {
                // Every authorized location is loaded and the match is found in memory by code. A
                // null code is searched for as 0, and a null result leads to the company-based
                // location.
                DAOLocalAutorizado dao = DAOLocalAutorizado.getInstace(getActivity().getApplicationContext());
                LocalAutorizado local =
                        LocalAutorizado.getByCodigo(dao.buscarTodos(),
                                vistoria.getCodLocalAutorizado() == null ? 0 : vistoria.getCodLocalAutorizado()
                        );
                if (local != null) {
                    bindLocalVistoria(local);
                } else {
                    bindLocalVistoria();
                }
            } else {
                bindLocalVistoria();
            }
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Fills the name, coordinates, city, radius and yard type. The radius is shown in metres, for
     * example 300 gives "300m", and a null radius shows "500m".
     */
    public void bindLocalVistoria(LocalAutorizado local) {
        binding.txtNome.setText(local.getNome());
        binding.txtLatitude.setText(String.valueOf(local.getLatitude()));
        binding.txtLongitude.setText(String.valueOf(local.getLongitude()));
        binding.txtCidade.setText(local.getCidade());

        if (local.getRaio() != null) {
            binding.txtRaio.setText(local.getRaio() + "m");
        } else {
            binding.txtRaio.setText("500m");
        }
        // The inspection type comes from the named preferences file rather than from the injected
        // sharedPreferences, defaulting to 0 when it is absent. A fixed type shows "Fixa"; any
        // other type shows the type PatiosHelper derives from the location.
        SharedPreferences pref = getActivity().getSharedPreferences("MeuSharedPreferences", Context.MODE_PRIVATE);
        int tipovistoria = pref.getInt("tipoVistoria", 0);
        if (VistoriaUtil.isVistoriaFixa(tipovistoria)) {
            binding.txtTipoPatio.setText("Fixa");
        } else {
            binding.txtTipoPatio.setText(PatiosHelper.getTipoPatio(local).toString());
        }

    }

    /**
     * Builds an unsaved LocalAutorizado from the current company so the same display path can be
     * reused. The coordinates pass through GpsUtil.recortar before parseDouble, which throws
     * NumberFormatException if the trimmed text is not a number.
     */
    public void bindLocalVistoria() {
        EmpresaUsuarioHelper helper = new EmpresaUsuarioHelper(sharedPreferences);
        EmpresaUsuario empresa = helper.getEmpresaAtualUsuario();
        LocalAutorizado localAutorizado = new LocalAutorizado();
        localAutorizado.setNome(empresa.getNomeEmpresa());
        localAutorizado.setLatitude(
                Double.parseDouble(
                        GpsUtil.recortar(empresa.Latitude.toString())
                )
        );
        localAutorizado.setLongitude(
                Double.parseDouble(
                        GpsUtil.recortar(empresa.Longitude.toString())
                )
        );
        localAutorizado.setCidade(empresa.getCidade());
        // The yard type is stored as ECV's enum value minus one. It is displayed only when the
        // preference marks the inspection as not fixed.
        localAutorizado.setTipoPatio(TipoPatioVistoriaEnum.ECV.getValue() - 1);
        bindLocalVistoria(localAutorizado);
    }
}
