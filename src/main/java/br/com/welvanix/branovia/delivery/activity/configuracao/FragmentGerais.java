/*
 * Builds the general settings screen inside ActivityConfiguracoes. It fills a boroscope selector
 * and a camera resolution spinner from stored preferences, shows the current dark mode as a pair
 * of radio buttons, and recolors its views when the host activity reports dark mode on. The
 * injected SharedPreferences is the source for every initial selection, so the injection in
 * onCreateView must run before onViewCreated calls bindFichaGerais. Changing the dark mode radio
 * opens a confirmation dialog: accepting writes the darkMode key and ends the process two seconds
 * later, while refusing puts the radio back to the stored value. The isChanging flag keeps that
 * programmatic reset from reopening the dialog.
 */
package br.com.welvanix.branovia.delivery.activity.configuracao;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.databinding.FragmentLayoutGeraisBinding;
import br.com.welvanix.branovia.delivery.util.ConfiguracoesCamera;
import br.com.welvanix.branovia.delivery.util.DialogHelper;
import br.com.branovia.stream.helper.BoroscopioHelper;
import br.com.branovia.stream.helper.SpinnerBoroscopioAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

public class FragmentGerais extends Fragment {

    /**
     * View binding, set in onCreateView and set to null in onDestroy; every view access in this
     * class goes through it.
     */
    private FragmentLayoutGeraisBinding binding;

    @Inject
    public SharedPreferences sharedPreferences;
    /**
     * True from the moment the dark mode dialog opens; the radio listener ignores changes while it
     * is set. Only the Não answer clears it, because Sim ends the process.
     */
    private boolean isChanging;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FragmentLayoutGeraisBinding.inflate(inflater);

        // Fills sharedPreferences, which bindFichaGerais and the dialog read, so this must happen
        // before onViewCreated runs.
        ApplicationContext.getComponent().inject(this);
        // Keeps the display awake while this screen's view is attached.
        binding.getRoot().setKeepScreenOn(true);
        darkMode();
        return binding.getRoot();
    }

    /**
     * Recolors views only when the host activity says dark mode is on; otherwise the layout's own
     * colors stay. The cast to ActivityConfiguracoes means the fragment only works when hosted by
     * that activity.
     */
    private void darkMode() {
        if (((ActivityConfiguracoes) getActivity()).isDarkAtivado()) {
            binding.main.setBackgroundColor(getActivity().getResources().getColor(R.color.greyDark));
            binding.textView1.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.textView6.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.textView9.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.textView8.setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            binding.txtTituloModoEscuro.setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            binding.radioModoEscuroAtivo.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            // The radio circles are tinted as well as the labels, so both choices stay visible on
            // the dark background.
            binding.radioModoEscuroAtivo.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));
            binding.radioModoEscuroDesativado.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.radioModoEscuroDesativado.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The boroscope resolution spinner and its label textView8 are hidden every time the view
        // is created, before the settings are bound.
        binding.spinnerResolucoesBoroscopio.setVisibility(View.GONE);
        binding.textView8.setVisibility(View.GONE);

        bindFichaGerais();
    }

    /**
     * Selects the saved boroscope by id. The id stored under BoroscopioHelper.getSHARED_NAME(), or
     * −1 when nothing was saved, is turned into a list position by getPositionById. The adapter
     * also receives the dark flag for styling its rows.
     */
    private void configurarSpinnerBoroscopio() {
        SpinnerBoroscopioAdapter spinnerBoroscopioAdapter = new SpinnerBoroscopioAdapter(requireContext(),
                BoroscopioHelper.getList(), ((ActivityConfiguracoes) getActivity()).isDarkAtivado());
        binding.spinnerSelecaoBoroscopio.setAdapter(spinnerBoroscopioAdapter);
        binding.spinnerSelecaoBoroscopio.setSelection(BoroscopioHelper.getPositionById(sharedPreferences.getInt(BoroscopioHelper.getSHARED_NAME(), -1)));
    }

    /**
     * Fills both spinners and the dark mode radios from sharedPreferences, then registers the
     * radio listener, in that order.
     */
    public void bindFichaGerais() {

        configurarSpinnerBoroscopio();
        ArrayList<String> lista = ConfiguracoesCamera.getCameraResolutions(sharedPreferences);

        //Configura spinner de resolução de câmera
        ArrayAdapter<String> dataAdapterResolucaoCamera = new ArrayAdapter<>(getActivity(), ((ActivityConfiguracoes) getActivity()).isDarkAtivado() ? R.layout.simple_spinner_item_dark : R.layout.simple_spinner_item, lista);
        // In dark mode both the closed item and the dropdown rows use dark layouts; otherwise the
        // dropdown reuses simple_spinner_item, because ArrayAdapter's dropdown resource defaults
        // to its item resource.
        if (((ActivityConfiguracoes) getActivity()).isDarkAtivado())
            dataAdapterResolucaoCamera.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_dark);
        binding.spinnerResolucaoCamera.setAdapter(dataAdapterResolucaoCamera);

        String[] resolutionPreferences = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences);
        // Joins the first and second stored values in the same form as the list entries, e.g.
        // {"1280","720"} gives "1280x720"; getPosition returns that entry's index, or −1 when the
        // saved size is not in the list.
        String resolucao = resolutionPreferences[0] + "x" + resolutionPreferences[1];
        @SuppressWarnings("unchecked")
        ArrayAdapter<CharSequence> spinnerArrayAdapter = (ArrayAdapter<CharSequence>) binding.spinnerResolucaoCamera.getAdapter();
        binding.spinnerResolucaoCamera.setSelection(spinnerArrayAdapter.getPosition(resolucao));

        //configura e seleciona o radiobutton de Modo Escuro
        setRadioModoChecked(binding.radioGroupModoEscuro, sharedPreferences.getBoolean("darkMode", false));
        //Adiciona listener para mudar modo do Aplicativo
        binding.radioGroupModoEscuro.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The initial check from darkMode runs before this listener is registered, so it
                // never opens the dialog; later programmatic resets are skipped through
                // isChanging.
                if (!isChanging) {
                    // The new choice is taken as whether the active radio is now the checked one.
                    confirmarModoEscuro(binding.radioModoEscuroAtivo.isChecked());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding reference when the fragment is destroyed.
        binding = null;
    }

    /**
     * Shows a Sim/Não dialog. Sim stores the chosen value under darkMode and starts a timer whose
     * finish ends the process. Não restores the radio from the stored value while isChanging is
     * still true, so that check does not reopen the dialog, and then clears the flag.
     */
    private void confirmarModoEscuro(boolean ativado) {
        isChanging = true;
        // The dialog takes its styling from the current dark state, not from the one being chosen.
        DialogHelper dialogHelper = new DialogHelper(getActivity(), ((ActivityConfiguracoes) getActivity()).isDarkAtivado());
        // setCancelable(false) forces the user to press one of the two buttons, so isChanging is
        // always resolved, either by the exit or by the reset.
        dialogHelper.getBuilder("Seleção Modo Escuro", "Você tem certeza que deseja alterar o Modo escuro? É necessário a reinicialização do aplicativo.").setCancelable(false).setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                sharedPreferences.edit().putBoolean("darkMode", ativado).apply();
                // Runs 2000 ms with 1000 ms ticks; the ticks do nothing and only onFinish acts.
                // apply() writes to disk asynchronously, and this wait comes between that write
                // and the end of the process.
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        System.exit(48); //encerra o processo do aplicativo
                    }
                }.start();
            }
        }).setNegativeButton("Não", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Re-reads darkMode, which Não left unchanged, to undo the user's click on the
                // radio.
                setRadioModoChecked(binding.radioGroupModoEscuro, sharedPreferences.getBoolean("darkMode", false));
                isChanging = false;
            }
        }).show();
    }


    /**
     * Checks every RadioButton child whose text equals titulo; other child types are skipped, and
     * when nothing matches the group is left unchanged.
     */
    public void setRadioChecked(RadioGroup radioGroup, String titulo) {
        RadioButton rdMehodo;
        int quantidade = radioGroup.getChildCount();
        for (int i = 0; i < quantidade; i++) {
            View view = radioGroup.getChildAt(i);
            if (view instanceof RadioButton) {
                rdMehodo = (RadioButton) view;
                if (rdMehodo.getText().equals(titulo)) {
                    rdMehodo.setChecked(true);
                }
            }
        }
    }

    /**
     * Checks the child at index titulo if it is a RadioButton; an index out of range gives null
     * from getChildAt, which fails instanceof, so nothing happens.
     */
    public void setRadioChecked(RadioGroup radioGroup, int titulo) {
        RadioButton rdMehodo;

        View view = radioGroup.getChildAt(titulo);
        if (view instanceof RadioButton) {
            rdMehodo = (RadioButton) view;
            rdMehodo.setChecked(true);
        }
    }

    /**
     * Maps true to child 0 and false to child 1 and checks that child. The group's first child
     * must therefore be the active-mode radio, which the listener reads as radioModoEscuroAtivo.
     */
    public void setRadioModoChecked(RadioGroup radioGroup, boolean titulo) {
        RadioButton rdMehodo;

        View view = radioGroup.getChildAt(titulo ? 0 : 1);
        if (view instanceof RadioButton) {
            rdMehodo = (RadioButton) view;
            rdMehodo.setChecked(true);
        }
    }
}
