/*
 * Shows the names of the checklist XML files and refreshes them from the server or local storage.
 * On create, preferences are injected, a progress dialog is built and atualizarChecklist posts a
 * runnable to a Handler. That runnable walks xmlIniciais, giving each name a CheckListHelper. It
 * then fetches either by the TipoVistoriaEnum id or by creating the file locally, and finally
 * binds the same names to the list adapter. The search box filters that adapter, the refresh menu
 * item reruns the load, and each helper's completion callback hides the spinner again.
 * writeXMLFromAssets copies a bundled asset into the GetPath folder and overwrites any existing
 * copy.
 */
package br.com.welvanix.branovia.delivery.activity.menu;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.IAsyncTaskCompleted;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.SideBar;
import br.com.welvanix.branovia.delivery.activity.BaseActivity;
import br.com.welvanix.branovia.delivery.databinding.ActivityListviewBinding;
import br.com.welvanix.branovia.delivery.enumerators.TipoVistoriaEnum;
import br.com.welvanix.branovia.delivery.util.ArquivoUtil;
import br.com.welvanix.branovia.delivery.util.CheckListHelper;
import br.com.welvanix.branovia.delivery.util.DarkUtil;
import br.com.welvanix.branovia.delivery.util.DialogHelper;
import br.com.welvanix.branovia.delivery.util.GetPath;
import br.com.welvanix.branovia.delivery.util.ProgressHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

public class ActivityListaCheckList extends BaseActivity {

    ActivityListviewBinding binding;
    private Context context;
    ProgressDialog progress;
    private ArrayAdapter<String> listaCheckListAdapter;
    private boolean isDarkAtivado;
    SearchManager searchManager;
    private SearchView searchView;
    /**
     * Serves both as the list of files to load and as the rows shown, so its order is the display
     * order and the filter source.
     */
    String[] xmlIniciais;
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Fills the file-name array at construction, so it is ready before onCreate starts the first
     * load.
     */
    public ActivityListaCheckList() {
    xmlIniciais = new String[] { "TabelaCheckList.xml",
            "TabelaCheckListInterEstadual.xml", "TabelaCheckListMera.xml",
            "TabelaCheckListMeraSemMotor.xml",
            "TabelaCheckListMovelMeraIdentificacao.xml",
            "TabelaCheckListMovelPatioPrivado.xml",
            "TabelaCheckListMovelPatioComercial.xml",
            "TabelaCheckListMovelPatioPublico.xml",
            "TabelaCheckListMovelVeiculosPesados.xml",
            "TabelaCheckListVistoriaPerigosos.xml",
            "TabelaCategoriasFoto.xml",
            "TabelaCategoriasFotoVistoriaPerigosos.xml"
    };

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListviewBinding.inflate(getLayoutInflater());
        binding.getRoot().setKeepScreenOn(true);

        ApplicationContext.getComponent().inject(this);

        setContentView(binding.getRoot());

        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);

        context = this;
        // Built here but only shown by atualizarChecklist, which dismisses it on both success and
        // failure.
        progress = new DialogHelper(this, isDarkAtivado).showProgressDialog("", "Carregando...");

        SideBar sb = new SideBar(this, sharedPreferences);
        ActionBar ab = sb.initToolbar(getString(R.string.txtListaCheckList));

        if (isDarkAtivado) {
            binding.main.setBackgroundColor(getResources().getColor(R.color.greyDark));
        }

        ab.setHomeAsUpIndicator(isDarkAtivado ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);

        // The list stays empty until the posted runnable runs, which happens after onCreate
        // returns.
        checklist();

        // Starts hidden; only the refresh menu path makes it visible.
        binding.progress.setVisibility(View.INVISIBLE);
        ProgressHelper.setColorOfProgressBar(binding.progress, getResources().getColor(R.color.branovia_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    private void checklist() {
        atualizarChecklist();
    }

    private void atualizarChecklist() {

        progress.show();
        // The Handler is bound to the calling thread's looper, the main thread here, so run()
        // executes later on that same thread rather than in the background.
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    for (String arquivoXML : xmlIniciais) {

                        // One helper per file; its completion callback switches the view back from
                        // spinner to list.
                        CheckListHelper checkListHelper = new CheckListHelper((ApplicationContext) getApplicationContext(), ActivityListaCheckList.this, arquivoXML, new IAsyncTaskCompleted() {
                            @Override
                            public void onTaskCompleted(Object result) {
                                ActivityListaCheckList.this.setRefreshActionButtonState(false);
                            }

                            @Override
                            public void onProgress(int result) {

                            }
                        });
                        // A false getContinuar stops the whole loop, so later files are skipped,
                        // but the id 200 fetch and the adapter setup below still run.
                        if (!checkListHelper.getContinuar()) {
                            break;
                        }

                        // A result of 0 selects the local branch, where the file is created by
                        // ArquivoUtil instead of being fetched with sharedPreferences.
                        int id = TipoVistoriaEnum.GetID(arquivoXML);

                        if (id != 0) {
                            checkListHelper.getCheckListServidor(id, sharedPreferences);
                        } else {
                            ArquivoUtil.criar(getApplicationContext(), arquivoXML);
                        }
                    }

                    // Separate helper with an empty file name and no callback, so nothing hides
                    // the spinner when this fetch finishes.
                    CheckListHelper mCheckListHelperPerigosos = new CheckListHelper((ApplicationContext) getApplicationContext(), ActivityListaCheckList.this, "", null);
                    mCheckListHelperPerigosos.getCheckListServidor(200, sharedPreferences);
                    // Rows show the raw file names from xmlIniciais, using the dark or default row
                    // layout chosen by isDarkAtivado.
                    listaCheckListAdapter = new ArrayAdapter<String>(ActivityListaCheckList.this, isDarkAtivado ? R.layout.simple_list_item_1_black : android.R.layout.simple_list_item_1, android.R.id.text1, xmlIniciais);
                    binding.listView.setAdapter(listaCheckListAdapter);
                    listaCheckListAdapter.notifyDataSetChanged();

                    progress.dismiss();
                } catch (Exception e) {
                    showMsg(getString(R.string.msg_erro_checklist));
                    progress.dismiss();
                }
            }
        });
    }

    /**
     * Uses the context field set in onCreate, so it must not be called before then.
     */
    private void showMsg(final String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh shows the spinner and reruns the whole load, returning true; home finishes the
        // activity and still falls through to super.
        switch (item.getItemId()) {
            case R.id.menu_refresh_patios:
                setRefreshActionButtonState(true);
                checklist();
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
        // The SearchView comes from the menu_search item's action view in R.menu.main.
        this.searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        // In dark mode the search and refresh icons, the hint text and the SearchView's close and
        // go buttons are tinted, all looked up by their appcompat view ids.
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


        // Ties the view to this activity's searchable configuration from the SearchManager.
        this.searchView.setSearchableInfo(this.searchManager.getSearchableInfo(this.getComponentName()));

        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clique no botao de busca
                ActivityListaCheckList.this.searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String constraint) {
                // Each keystroke filters the adapter built in the runnable; nothing is filtered
                // while that adapter does not exist yet.
                if (ActivityListaCheckList.this.listaCheckListAdapter != null) {
                    ActivityListaCheckList.this.listaCheckListAdapter.getFilter().filter(constraint);
                }
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Swaps between spinner and list; any exception, such as binding being null after onDestroy,
     * is silently ignored.
     */
    public void setRefreshActionButtonState(boolean refreshing) {
        try {
            if (refreshing) {
                binding.progress.setVisibility(View.VISIBLE);
                binding.listView.setVisibility(View.INVISIBLE);
            } else {
                binding.progress.setVisibility(View.INVISIBLE);
                binding.listView.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
        }

    }

    /**
     * Creates the folder if missing, then streams the asset into a file of the same name. Any
     * failure is logged and rethrown as a plain Exception carrying a localized message.
     */
    private void writeXMLFromAssets(String arquivoXML) throws Exception {
        try {
            //copia o assets arquivoXML para "Vistoria"
            //caso o arquivoXML ja esteja na pasta "Vistoria" sera sobrescrito com o assets
            InputStream in = null;
            OutputStream out = null;
            File file;

            String path = GetPath.getBranoViaPath();
            file = new File(path);
            if (!file.exists()) {
                // mkdir creates only the last path element, so the parent directories must already
                // exist.
                file.mkdir();
            }

            // Set the extracted file.
            File outFile = new File(GetPath.getBranoViaPath() + arquivoXML);

            in = this.getAssets().open(arquivoXML);
            out = new FileOutputStream(outFile);

            // Copies in 64 KiB chunks; the loop stops once read returns 0 or -1.
            byte[] buffer = new byte[65536];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }

            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e("BRANOVIA", e.getMessage());
            throw new Exception(getString(R.string.msg_erro_criar_arquivo_checklist));
        }
    }
}
