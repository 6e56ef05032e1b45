/*
 * Shows the vehicle technical sheet of the current inspection as label and value rows.
 * onCreateView inflates the layout, and when the host reports dark mode it recolors the
 * background, labels, values and dividers. onViewCreated then takes the inspection from the host
 * ActivityTabsVistoria and fills the rows through bindFichaTecnicaVistoria. Text values are set as
 * they come, and numeric ones become text, with an empty string for null. The chassis, service
 * order and vehicle type rows go through TextUtil.esconderVazio along with their row layout and
 * divider.
 */
package br.com.welvanix.branovia.delivery.activity.vistoria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.databinding.FragmentLayoutFichaTecnicaBinding;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.util.TextUtil;

public class FragmentFichaTecnica extends Fragment {
    /**
     * Read once from the host when the view is created. A later change in the host is not picked
     * up until the view is rebuilt.
     */
    private boolean isDarkAtivado;
    /**
     * Set in onCreateView; darkMode and bindFichaTecnicaVistoria both need it non-null.
     */
    private FragmentLayoutFichaTecnicaBinding binding;

    /**
     * Null until onViewCreated fetches it from the host. The rows handed to TextUtil.esconderVazio
     * read this field, not the method parameter.
     */
    private Vistoria mVistoria = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentLayoutFichaTecnicaBinding.inflate(inflater);
        binding.getRoot().setKeepScreenOn(true);
        // The cast requires the fragment to be hosted in ActivityTabsVistoria.
        isDarkAtivado = ((ActivityTabsVistoria) getActivity()).isDarkAtivo();
        // Must run after inflate because it recolors binding views. It runs before the view is
        // returned, so the first display already has the dark colors.
        darkMode();
        return binding.getRoot();
    }

    /**
     * Acts only when isDarkAtivado is set; in light mode the layout's colors are left untouched.
     * Colors are resolved through getActivity(), so this must run while the fragment is attached.
     */
    private void darkMode() {
        if (isDarkAtivado) {
            // The background gets greyDark, and the texts and dividers below get greyLight so they
            // contrast with it.
            binding.main.setBackgroundColor(getActivity().getResources().getColor(R.color.greyDark));
            binding.txtPlaca.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtChassi.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtOrdemServico.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtRenavam.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtMarcaModelo.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtEspecie.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtTipoVeiculo.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtCarrocaria.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtCategoriaVeiculo.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtCombustivel.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtCor.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtAnoFabricacao.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtAnoModelo.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtCilindradas.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtPotencia.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtCapacidadePassageiros.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtCMT.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtCapacidadeCarga.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtPBT.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            // The field labels take the same color as the values.
            binding.titlePlaca.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleChassi.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleRestricoes.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleOS.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleRenavam.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleMercosul.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleMarcaModelo.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleEspecie.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleTipoVeiculo.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleCarrocaria.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleEixos.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleCategoriaVeiculo.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleCombustivel.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleCor.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleAno.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleAnoModelo.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleCilindradas.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titlePotencia.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titlePassageiros.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleCMT.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titleCapacidadeCarga.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.titlePBT.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            // Dividers are plain views, so their background carries the color. divider through
            // divider20 all get greyLight.
            binding.divider.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider0.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider1.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider2.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider3.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider4.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider5.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider6.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider7.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider8.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider9.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider10.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider11.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider12.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider13.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider14.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider15.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider16.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider17.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider18.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider19.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.divider20.setBackgroundColor(getActivity().getResources().getColor(R.color.greyLight));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVistoria = ((ActivityTabsVistoria) getActivity()).getVistoria();
        // Binding happens here, after the inspection has been read from the host.
        bindFichaTecnicaVistoria(mVistoria);

    }

    /**
     * Public, so the sheet can be filled again. Every numeric field is set on each call, to an
     * empty string when null, so a second bind leaves no stale numbers from the first. All values
     * come from the vistoria parameter except the three esconderVazio rows, which read mVistoria.
     */
    public void bindFichaTecnicaVistoria(Vistoria vistoria) {
        // Text getters are passed straight to setText and shown as returned.
        binding.txtPlaca.setText(vistoria.getPlaca());
        // TextUtil.esconderVazio receives the value together with its text view, its row layout
        // and the divider below it, so each row and its divider are handled as one unit.
        TextUtil.esconderVazio(mVistoria.getChassi(), binding.txtChassi,
                binding.linearChassi, binding.divider1);

        TextUtil.esconderVazio(mVistoria.getOS(), binding.txtOrdemServico,
                binding.linearOrdemServico, binding.divider2);

        binding.txtRenavam.setText(vistoria.getRenavam());
        binding.txtMarcaModelo.setText(vistoria.getMarcaModelo());
        binding.txtEspecie.setText(vistoria.getEspecie());

        TextUtil.esconderVazio(mVistoria.getTipoVeiculo(), binding.txtTipoVeiculo,
                binding.linearTipoVeiculo, binding.divider7);

        binding.txtCarrocaria.setText(vistoria.getCarrocaria());
        binding.txtCategoriaVeiculo.setText(vistoria.getCategoriaVeiculo());
        binding.txtCombustivel.setText(vistoria.getCombustivel());
        binding.txtCor.setText(vistoria.getCor());
        // A null year becomes empty text, because String.valueOf on a null object gives the word
        // null. Example: a year of 2015 is shown as 2015.
        if (vistoria.getAnoFabricacao() == null) {
            binding.txtAnoFabricacao.setText("");
        } else {
            // If this getter returns an Integer, passing it straight to setText would unbox it and
            // pick setText(int), which expects a string resource id. String.valueOf keeps it as
            // plain text.
            binding.txtAnoFabricacao.setText(String.valueOf(vistoria.getAnoFabricacao()));
        }
        if (vistoria.getAnoModelo() == null) {
            binding.txtAnoModelo.setText("");
        } else {
            binding.txtAnoModelo.setText(String.valueOf(vistoria.getAnoModelo()));
        }
        // This check and the ones below test the value being shown. When that value is
        // present, it goes through String.valueOf as it is.
        if (vistoria.getCilindradas() == null) {
            binding.txtCilindradas.setText("");
        } else {
            binding.txtCilindradas.setText(String.valueOf(vistoria.getCilindradas()));
        }
        if (vistoria.getPotencia() == null) {
            // Setting empty text, rather than skipping the field, clears a value left by an
            // earlier bind.
            binding.txtPotencia.setText("");
        } else {
            binding.txtPotencia.setText(String.valueOf(vistoria.getPotencia()));
        }
        if (vistoria.getPassageiros() == null) {
            binding.txtCapacidadePassageiros.setText("");
        } else {
            binding.txtCapacidadePassageiros.setText(String.valueOf(vistoria.getPassageiros()));
        }
        if (vistoria.getCMT() == null) {
            binding.txtCMT.setText("");
        } else {
            binding.txtCMT.setText(String.valueOf(vistoria.getCMT()));
        }
        if (vistoria.getCapacidadeCarga() == null) {
            binding.txtCapacidadeCarga.setText("");
        } else {
            binding.txtCapacidadeCarga.setText(String.valueOf(vistoria.getCapacidadeCarga()));
        }
        if (vistoria.getPBT() == null) {
            binding.txtPBT.setText("");
        } else {
            binding.txtPBT.setText(String.valueOf(vistoria.getPBT()));
        }
    }

    private void teste(TextView textView, int i) {
    }
}
