/*
 * Shows the device-data page of the settings screen: the host taken from the endpoint, the
 * manufacturer and model, the tail of the stored IMEI, and a spinner of panoramic cameras built
 * from a stored list. It must be hosted by ActivityConfiguracoes, whose dark-mode flag picks the
 * colors and item layouts and whose save action later reads the camera spinner by id. onCreateView
 * injects the preferences and builds the views, and onViewCreated then fills them.
 */
package br.com.welvanix.branovia.delivery.activity.configuracao;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.databinding.FragmentLayoutDadosDispositivoBinding;
import br.com.welvanix.branovia.delivery.util.EndpointUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class FragmentDadosDispositivo extends Fragment {

    //region Fields
    private FragmentLayoutDadosDispositivoBinding binding;

    @Inject
    SharedPreferences sharedPreferences;
    //endregion

    //region Base Methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before onViewCreated runs bindFichaDadosDispositivo, which reads the
        // preferences.
        ApplicationContext.getComponent().inject(this);
        binding = FragmentLayoutDadosDispositivoBinding.inflate(inflater);
        binding.getRoot().setKeepScreenOn(true);
        darkmode();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindFichaDadosDispositivo();
    }

    private void darkmode() {
        // The cast requires the host activity to be ActivityConfiguracoes; any other host throws
        // ClassCastException.
        if (((ActivityConfiguracoes) getActivity()).isDarkAtivado()) {
            if (binding != null) {
                binding.main.setBackgroundColor(getActivity().getResources().getColor(R.color.greyDark));
                binding.textView11.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
                binding.txtMarcaModeloDispositivo.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
                binding.textView12.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
                binding.txtChaveAcessoDispositivo.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
                binding.textView13.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
                binding.txtHostConfiguracao.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
                binding.textView14.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
                binding.spinnerEnderecoCameraPanoramica.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.greyLight));
            }
        }
    }

    public void bindFichaDadosDispositivo() {
        String endpoint = EndpointUtil.getEndpoint(getContext());
        if (endpoint != null && !endpoint.isEmpty()) {
            String host = endpoint.split("\\.")[0].split("/")[2];
            binding.txtHostConfiguracao.setText(host);
        }

        binding.txtMarcaModeloDispositivo.setText(Build.MANUFACTURER + " " + Build.MODEL);
        String imei = sharedPreferences.getString("IMEI", null);

        if (imei != null && !imei.isEmpty()) {
            // A 15-character value shows "... " followed by its last six characters, 10 through
            // 15.
            binding.txtChaveAcessoDispositivo.setText("... " + imei.substring(imei.length() - 6));
        }

        // The code expects bracketed, comma-separated text: "[x, y]" becomes "x, y", then "x" and
        // " y", trimmed to "x" and "y", and finally entries labelled "Câmera 1" and "Câmera 2".
        String cameras = sharedPreferences.getString("CamerasPanoramicas", null);
        if (cameras != null) {
            cameras = cameras.replace("[", "");
            cameras = cameras.replace("]", "");
        }
        String IPCameraPanoramica = sharedPreferences.getString("IPCameraPanoramica", "");
        Integer IPCameraPanoramicaIndex = sharedPreferences.getInt("IPCameraPanoramicaIndex", 0);

        // With no stored list no adapter is set, so the spinner's selection is null and
        // SalvarPreferencias leaves the saved address as it is.
        if (cameras != null) {
            List<String> itemsValores = new ArrayList<String>(Arrays.asList(cameras.split(",")));
            List<String> itemsValorFinais = new ArrayList<String>();
            for (int i = 0; i < itemsValores.size(); i++) {
                itemsValorFinais.add(itemsValores.get(i).trim());
            }

            List<CameraIP> items = new ArrayList<CameraIP>();
            for (int i = 0; i < itemsValorFinais.size(); i++) {
                CameraIP item = new CameraIP("Câmera " + (i + 1), itemsValorFinais.get(i));
                items.add(item);
            }

            // Stays 0 when the saved address matches no entry, so the first camera is preselected.
            int intIndex = 0;
            for (int i = 0; i < itemsValorFinais.size(); i++) {
                if (IPCameraPanoramica.equals(itemsValorFinais.get(i))) {
                    intIndex = i;
                    break;
                }
            }

            // Without a separate dropdown resource, ArrayAdapter reuses the item layout for the
            // dropdown rows, which is why only dark mode sets one.
            ArrayAdapter<CameraIP> adaptadaoCameras = new ArrayAdapter<CameraIP>(getActivity(), ((ActivityConfiguracoes)getActivity()).isDarkAtivado() ? R.layout.simple_spinner_item_dark : R.layout.simple_spinner_item, items);
            if (((ActivityConfiguracoes)getActivity()).isDarkAtivado()) {
                adaptadaoCameras.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_dark);
            }
            binding.spinnerEnderecoCameraPanoramica.setAdapter(adaptadaoCameras);

            if (items.size() != 0) {
                // Selection uses the position of the saved address in the current list.
                binding.spinnerEnderecoCameraPanoramica.setSelection(intIndex);
            }

            // The spinner and its label are hidden, but the adapter and selection set above remain
            // for the save to read.
            binding.spinnerEnderecoCameraPanoramica.setVisibility(View.GONE);
            binding.textView13.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is dropped in onDestroy rather than onDestroyView.
        this.binding = null;
    }

    /**
     * A spinner entry pairing a display label with a camera address; as an inner class, each
     * instance holds a reference to the fragment.
     */
    public class CameraIP {
        public String Nome;

        public CameraIP() {
        }

        public CameraIP(String Nome, String URL) {
            this.Nome = Nome;
            this.URL = URL;
        }

        public String getNome() {
            return Nome;
        }

        public void setNome(String Nome) {
            this.Nome = Nome;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public String URL;

        /**
         * ArrayAdapter displays toString, so the spinner lists the labels rather than the
         * addresses.
         */
        @Override
        public String toString() {
            return this.Nome;
        }
    }

    //endregion
}
