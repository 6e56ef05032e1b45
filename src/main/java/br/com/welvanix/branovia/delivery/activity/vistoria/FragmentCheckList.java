/*
 * Drives a three-level checklist on one ListView. Tapping a group shows its items, tapping an item
 * shows its conditions sorted by type, and the bottom button either steps back or saves. The
 * list's current adapter acts as the state: the click handlers test it with instanceof to find the
 * level, and lastSelectedGrupo, lastSelectedItem and inItens hold the extra state. The inspection
 * and the group list come from the host ActivityTabsVistoria, and the group adapter is handed back
 * to it after setup and after each button press. Saving writes the groups to an XML file and, as
 * JSON, into the inspection.
 */
package br.com.welvanix.branovia.delivery.activity.vistoria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.adapter.ListaCondicoesAdapter;
import br.com.welvanix.branovia.delivery.adapter.ListaGruposAdapter;
import br.com.welvanix.branovia.delivery.adapter.ListaItensAdapter;
import br.com.welvanix.branovia.delivery.databinding.FragmentLayoutChecklistBinding;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.model.Condicao;
import br.com.welvanix.branovia.delivery.model.Grupo;
import br.com.welvanix.branovia.delivery.model.Item;
import br.com.welvanix.branovia.delivery.util.XMLHandler;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragmentCheckList extends Fragment {

    /**
     * These hold ids read from the model through getId, not list positions; -1 means nothing is
     * chosen. The save step uses lastSelectedGrupo to find the group again.
     */
    private int lastSelectedGrupo = -1, lastSelectedItem = -1;
    private List<Grupo> grupos;
    private ListaGruposAdapter adpGrupos;
    private ListaItensAdapter adpItens;
    private ListaCondicoesAdapter adpCond;
    private Vistoria mVistoria;
    /**
     * Read once from the host in onCreateView and passed to the group and condition adapters.
     */
    private boolean isDarkMode;
    /**
     * Valid only between onCreateView and onDestroyView. Both listeners dereference it, so they
     * must not run outside that window.
     */
    private FragmentLayoutChecklistBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding  = FragmentLayoutChecklistBinding.inflate(inflater);
        binding.getRoot().setKeepScreenOn(true);
        // The cast means this fragment only works inside ActivityTabsVistoria; any other host
        // throws ClassCastException.
        isDarkMode = ((ActivityTabsVistoria) getActivity()).isDarkAtivo();
        // Nothing is set when dark mode is off, so the layout's own colors stay.
        if (isDarkMode) {
            binding.main.setBackgroundColor(getContext().getResources().getColor(R.color.greyDark));
            binding.lblTitulo.setBackgroundColor(getContext().getResources().getColor(R.color.greyDarkLight));
            binding.lblTitulo.setTextColor(getContext().getResources().getColor(R.color.greyLight));
            binding.btnOkGrupos.setTextColor(getContext().getResources().getColor(R.color.greyDark));
            binding.btnOkGrupos.setCompoundDrawableTintList(ContextCompat.getColorStateList(getContext(), R.color.greyDark));
        }
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVistoria = ((ActivityTabsVistoria) getActivity()).getVistoria();
        grupos = ((ActivityTabsVistoria) getActivity()).getGrupos();

        // Each time the view is rebuilt, this resets the drill-down to the group level. The fields
        // live on the fragment and outlive a destroyed view.
        binding.btnOkGrupos.setVisibility(View.GONE);
        inItens = false;
        lastSelectedGrupo = -1;
        lastSelectedItem = -1;
        adpGrupos = new ListaGruposAdapter(getActivity(), grupos, isDarkMode);
        binding.listViewGrupos.setAdapter(adpGrupos);
        binding.listViewGrupos.setOnItemClickListener(listViewGruposItemClick);
        binding.btnOkGrupos.setOnClickListener(btnOKGruposClick);
        ((ActivityTabsVistoria) getActivity()).setAdapterGrupos(adpGrupos);
    }

    /**
     * Handles taps at the group and item levels. Example: tapping the group at position 0 with id
     * 7 sets lastSelectedGrupo to 7 and shows its items. Tapping the item at position 2 with id 15
     * then sets lastSelectedItem to 15 and shows that item's conditions.
     */
    private final AdapterView.OnItemClickListener listViewGruposItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // The button is shown before the early return, so a tap in the conditions list still
            // makes it visible.
            binding.btnOkGrupos.setVisibility(View.VISIBLE);
            // inItens is true only while conditions are shown. Taps there stop here and do not
            // change the level.
            if (inItens)
                return;

            // Which id is recorded depends on lastSelectedGrupo, not on the adapter. Once a group
            // is chosen, the position is looked up in adpItens.
            if (lastSelectedGrupo == -1)
                lastSelectedGrupo = adpGrupos.getItem(position).getId();
            else
                lastSelectedItem = adpItens.getItem(position).getId();

            if (binding.listViewGrupos.getAdapter() instanceof ListaGruposAdapter)
            {
                // The items come from the tapped group, and the new item adapter is kept in
                // adpItens so the save step can show it again.
                ArrayList<Item> itens = adpGrupos.getItem(position).getItens();
                binding.lblTitulo.setText(adpGrupos.getItem(position).getDescricao());
                adpItens = new ListaItensAdapter(getActivity().getApplicationContext(), itens);
                binding.listViewGrupos.setAdapter(adpItens);
                binding.btnOkGrupos.setText("Voltar Grupos");
                binding.btnOkGrupos.setBackgroundColor(getResources().getColor(R.color.branovia_color));
                binding.btnOkGrupos.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_back, 0, 0, 0);
            }
            else if (binding.listViewGrupos.getAdapter() instanceof ListaItensAdapter)
            {
                // The cast requires getCondicoes to return an ArrayList at runtime.
                // Collections.sort then reorders that list in place.
                ArrayList<Condicao> condicoes = ( ArrayList<Condicao> ) adpItens.getItem(position).getCondicoes();
                Collections.sort(condicoes, new Comparator<Condicao>() {
                    @Override
                    public int compare(Condicao c0, Condicao c1) {
                        // Sorts ascending by tipo. For types 3 and 1 the result is 3 - 1 = 2, so
                        // the type-1 condition comes first.
                        return c0.getTipo() - c1.getTipo();
                    }
                });
                binding.lblTitulo.setText(adpItens.getItem(position).getDescricao());
                adpCond = new ListaCondicoesAdapter(getActivity().getApplicationContext(), condicoes, isDarkMode);

                binding.listViewGrupos.setAdapter(adpCond);
                binding.btnOkGrupos.setText("Salvar");
                binding.btnOkGrupos.setBackgroundColor(getResources().getColor(R.color.branovia_color));
                binding.btnOkGrupos.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_save, 0, 0, 0);
                // Marks the conditions level, so further row taps are ignored and the button acts
                // as save.
                inItens = true;
            }
        }
    };

    /**
     * True only between opening an item's conditions and pressing the button there.
     */
    private boolean inItens;
    /**
     * One button with two roles, chosen by the level. At the items level it returns to the groups;
     * at the conditions level it saves and returns to the items. At the group level the button is
     * hidden, so neither branch runs.
     */
    private final View.OnClickListener btnOKGruposClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Grupo g;
            if (binding.listViewGrupos.getAdapter() instanceof ListaItensAdapter)
            {
                binding.lblTitulo.setText("Selecione um Grupo");
                binding.listViewGrupos.setAdapter(adpGrupos);
                // Clearing this makes the next row tap record a group id again.
                lastSelectedGrupo = -1;
                binding.btnOkGrupos.setVisibility(View.GONE);
            }
            else if (binding.listViewGrupos.getAdapter() instanceof ListaCondicoesAdapter)
            {
                binding.btnOkGrupos.setVisibility(View.VISIBLE);
                // getById looks up the group by the id saved on the first tap. The return and the
                // save both run only when a group is found.
                g = adpGrupos.getById(lastSelectedGrupo);
                if (g != null) {
                    binding.lblTitulo.setText(g.getDescricao());
                    // Reuses the item adapter built for this group, so the item list comes back
                    // without being rebuilt.
                    binding.listViewGrupos.setAdapter(adpItens);
                    lastSelectedItem = -1;
                    binding.btnOkGrupos.setText("Voltar Grupos");
                    binding.btnOkGrupos.setBackgroundColor(getResources().getColor(R.color.branovia_color));
                    binding.btnOkGrupos.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_back, 0, 0, 0);
                        try {
                            // The whole group list is written both to XML and, as JSON, into the
                            // inspection. The view has already gone back to the items, so a
                            // failure is told to the user.
                            XMLHandler.writeXMLCheckList(adpGrupos.getGrupo(), mVistoria);
                            mVistoria.setGrupos(new Gson().toJson(adpGrupos.getGrupo()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), R.string.msg_erro_criar_arquivo_checklist, Toast.LENGTH_LONG).show();
                        }
                }
                // Cleared whether or not the group was found.
                inItens = false;
            }
            ((ActivityTabsVistoria) getActivity()).setAdapterGrupos(adpGrupos);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment, which can outlive its view, holds no view references.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
