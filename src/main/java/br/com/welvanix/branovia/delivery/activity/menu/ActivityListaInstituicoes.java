/*
 * Lists stored institution names from DAOInstituicao with a search filter. onCreate injects
 * preferences, sets up the toolbar and fills the list synchronously from the DAO. The refresh menu
 * item wipes the stored institutions and asks InstituicaoHelper to fetch them again, and the
 * completion callback rebuilds the list from the DAO. The search box filters the current adapter,
 * and setRefreshActionButtonState toggles between the spinner and the list.
 */
package br.com.welvanix.branovia.delivery.activity.menu;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.IAsyncTaskCompleted;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.SideBar;
import br.com.welvanix.branovia.delivery.activity.BaseActivity;
import br.com.welvanix.branovia.delivery.databinding.ActivityListviewBinding;
import br.com.welvanix.branovia.delivery.persistence.DAOInstituicao;
import br.com.welvanix.branovia.delivery.util.DarkUtil;
import br.com.welvanix.branovia.delivery.util.InstituicaoHelper;
import br.com.welvanix.branovia.delivery.util.ProgressHelper;

import java.util.ArrayList;

public class ActivityListaInstituicoes extends BaseActivity {

    ActivityListviewBinding binding;
    private ArrayAdapter<String> listaInstituicoesAdapter;
    private LinearLayoutManager mLayoutManager;
    private boolean isDarkAtivado;
    public SearchManager searchManager;
    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListviewBinding.inflate(getLayoutInflater());
        binding.getRoot().setKeepScreenOn(true);

        setContentView(binding.getRoot());

        ApplicationContext.getComponent().inject(this);

        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);

        SideBar sb = new SideBar(this, sharedPreferences);
        ActionBar ab = sb.initToolbar(getString(R.string.txtListarInstituicoes));

        if (isDarkAtivado) {
            binding.main.setBackgroundColor(getResources().getColor(R.color.greyDark));
        }

        ab.setHomeAsUpIndicator(isDarkAtivado ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);

        this.mLayoutManager = new LinearLayoutManager(this);

        // Runs synchronously, so the adapter exists before onCreateOptionsMenu wires the search
        // filter to it.
        this.updateListaInstituicoes();

        binding.progress.setVisibility(View.INVISIBLE);

        ProgressHelper.setColorOfProgressBar(binding.progress, getResources().getColor(R.color.branovia_color));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    private void updateListaInstituicoes() {
        // A raw ArrayList, so the adapter displays each element's toString.
        ArrayList listaInstituicoes = DAOInstituicao.getInstace(getApplicationContext()).buscarTodasInstituicoes();
        this.listaInstituicoesAdapter = new ArrayAdapter<String>(ActivityListaInstituicoes.this, isDarkAtivado ? R.layout.simple_list_item_1_black : android.R.layout.simple_list_item_1, listaInstituicoes);
        binding.listView.setAdapter(this.listaInstituicoesAdapter);
        this.listaInstituicoesAdapter.notifyDataSetChanged();
        // Always ends in the list-visible state, which also closes a refresh started from the
        // menu.
        setRefreshActionButtonState(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Shows the spinner and deletes every stored institution before the fetch. Until the
            // callback runs, the DAO is empty, and the list keeps its old adapter.
            case R.id.menu_refresh_patios:
                setRefreshActionButtonState(true);
                DAOInstituicao.getInstace(getApplicationContext()).deleteAll();
                InstituicaoHelper.getInstituicoes(getApplicationContext(), sharedPreferences, new IAsyncTaskCompleted() {
                    @Override
                    public void onTaskCompleted(Object result) {
                        // The callback rebuilds the adapter from whatever the DAO holds after the
                        // fetch.
                        if (binding != null) {
                            updateListaInstituicoes();
                        }
                    }

                    @Override
                    public void onProgress(int result) {

                    }
                });
                return true;
            case android.R.id.home:
                this.finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.main, menu);

        this.searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        this.searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        if (isDarkAtivado) {
            searchItem.getIcon().setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
            menu.findItem(R.id.menu_refresh_patios).getIcon().setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);

            EditText txtSearch = ((EditText) searchView.findViewById(R.id.search_src_text));
            txtSearch.setHintTextColor(getResources().getColor(R.color.greyDarkLight));

            ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
            closeButton.setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
            ImageView searchButton = (ImageView) searchView.findViewById(R.id.search_go_btn);
            searchButton.setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
        }
        this.searchView.setSearchableInfo(this.searchManager.getSearchableInfo(this.getComponentName()));

        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clique no botao de busca
                ActivityListaInstituicoes.this.searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on each text change against the adapter most recently built by
                // updateListaInstituicoes.
                ActivityListaInstituicoes.this.listaInstituicoesAdapter.getFilter().filter(newText);

                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Unlike the checklist screen, nothing catches exceptions here, so binding must still be
     * non-null, which means before onDestroy.
     */
    public void setRefreshActionButtonState(boolean refreshing) {
        if (refreshing) {
            binding.progress.setVisibility(View.VISIBLE);
            binding.listView.setVisibility(View.INVISIBLE);
        } else {
            binding.progress.setVisibility(View.INVISIBLE);
            binding.listView.setVisibility(View.VISIBLE);
        }
    }
}
