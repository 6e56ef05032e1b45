/*
 * Shows the installed packages that the local blacklist marks as not allowed, with a search box
 * that filters the list as the user types. The refresh menu item calls removerBlackList and sends
 * this device's installed packages and stored IMEI to the blacklist endpoint. When the reply
 * carries code 200, the returned entries are stored before the list is rebuilt. The progress bar
 * covers the list from the refresh click until the callback runs, on success or failure. The dark
 * mode flag is read once in onCreate and sets the colors of the toolbar, background, list rows and
 * menu icons.
 */
package br.com.welvanix.branovia.delivery.activity.menu;

import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.SideBar;
import br.com.welvanix.branovia.delivery.activity.BaseActivity;
import br.com.welvanix.branovia.delivery.api.BlacklistApi;
import br.com.welvanix.branovia.delivery.api.HeaderRetrofit;
import br.com.welvanix.branovia.delivery.databinding.ActivityListviewBinding;
import br.com.welvanix.branovia.delivery.db.BlackList;
import br.com.welvanix.branovia.delivery.model.ServiceModel.DispositivoPacotesModel;
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;
import br.com.welvanix.branovia.delivery.util.BlacklistHelper;
import br.com.welvanix.branovia.delivery.util.DarkUtil;
import br.com.welvanix.branovia.delivery.util.EndpointUtil;
import br.com.welvanix.branovia.delivery.util.ProgressHelper;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActivityListaBlacklist extends BaseActivity {

    ActivityListviewBinding binding;

    @Inject
    SharedPreferences sharedPreferences;
    private BlacklistHelper blacklistHelper;
    private SearchView searchView;
    private ArrayAdapter<String> listaBlacklistAdapter;
    /**
     * Read once in onCreate, so later preference changes do not restyle this screen until it is
     * created again.
     */
    private boolean isDarkAtivado;

    SearchManager searchManager;

    /**
     * Retrofit on Android delivers these callbacks on the main thread, and both methods touch
     * views directly.
     */
    Callback<RetornoWS> blacklistPost = new Callback<RetornoWS>() {

        @Override
        public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {

            RetornoWS retorno = response.body();

            // A null body (a non-2xx HTTP reply) or any other code skips storage; the stored
            // blacklist then stays as removerBlackList left it before the request.
            if (retorno != null && retorno.getCodRetorno() == 200) {
                // Called again so the saved set holds only the entries from this reply.
                blacklistHelper.removerBlackList();
                // The reply data is turned into text, deserialized, and passed through
                // getAppsInstalados before it is saved.
                List<BlackList> blackList = BlackList.getAppsInstalados(BlackList.deserializeBlackList(retorno.getData().toString()));
                try {
                    // A failure while saving is only printed; the progress is still hidden and the
                    // list still rebuilt below.
                    blacklistHelper.persistsBlacklist(blackList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The reply is stored even after the screen is gone; only the views are skipped.
            if (binding == null) return;
            setRefreshActionButtonState(false);

            // Rebuilds from whatever is stored now, in every response case.
            updateListaPatios();
        }

        @Override
        public void onFailure(Call<RetornoWS> call, Throwable t) {
            if (binding == null) return;
            // Only restores visibility; the list keeps the names shown before the refresh.
            setRefreshActionButtonState(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run first because sharedPreferences is read a few lines below.
        ApplicationContext.getComponent().inject(this);

        binding = ActivityListviewBinding.inflate(getLayoutInflater());
        binding.getRoot().setKeepScreenOn(true);
        setContentView(binding.getRoot());

        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);

        SideBar sideBar = new SideBar(this, sharedPreferences);
        ActionBar actionBar = sideBar.initToolbar(getString(R.string.txtListaBlacklist));
        // The back arrow drawable follows the dark flag, and the root background is darkened only
        // in dark mode.
        actionBar.setHomeAsUpIndicator(isDarkAtivado ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
        if (isDarkAtivado)
            ((RelativeLayout) findViewById(R.id.main)).setBackgroundColor(getResources().getColor(R.color.greyDark));

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Created before updateListaPatios, which depends on it.
        blacklistHelper = new BlacklistHelper(getApplicationContext(), sharedPreferences);

        // At start the list comes from local data only; no request is sent until the user
        // refreshes.
        updateListaPatios();
        // The progress bar starts hidden; setRefreshActionButtonState shows it during a refresh.
        binding.progress.setVisibility(View.INVISIBLE);
        ProgressHelper.setColorOfProgressBar(binding.progress, getResources().getColor(R.color.branovia_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * Responsible method for updating the list
     */
    private void updateListaPatios() {
        // Every call creates a new adapter. The search listener reads the field at filter time, so
        // it always filters the current list.
        String[] stringArray = blacklistHelper.getPacotesInstaladosNaoAutorizados();
        listaBlacklistAdapter = new ArrayAdapter<>(this, isDarkAtivado ? R.layout.simple_list_item_1_black : android.R.layout.simple_list_item_1, android.R.id.text1, stringArray);
        binding.listView.setAdapter(listaBlacklistAdapter);
        listaBlacklistAdapter.notifyDataSetChanged();
    }

    /**
     * Responsible method for running clicks on the menu of the application
     *
     * @return result of the method super.onOptionsItemSelected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity and still falls through to the superclass call, while refresh
        // returns true on its own.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_refresh_patios:
                setRefreshActionButtonState(true);
                enviarPacotesSmartphone();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * primeiroEnvio is set to true on every send. The IMEI is null when it was never stored, and
     * removerBlackList runs before the request as well as on a 200 reply.
     */
    private void enviarPacotesSmartphone() {
        blacklistHelper.removerBlackList();
        DispositivoPacotesModel obj = new DispositivoPacotesModel();
        obj.setChaveAcesso(sharedPreferences.getString("IMEI", null));
        obj.setPacotes(blacklistHelper.getPacotesInstalados());
        obj.setPrimeiroEnvio(true);

        // A new Retrofit instance and API proxy are built for each refresh, pointed at the
        // endpoint from EndpointUtil.
        Retrofit builder = new HeaderRetrofit().headerRetrofit(EndpointUtil.getEndpoint(this));
        BlacklistApi blacklistApi = builder.create(BlacklistApi.class);

        // Asynchronous; the result arrives in blacklistPost, which hides the progress bar again.
        blacklistApi.Post(obj).enqueue(blacklistPost);

    }

    /**
     * Responsible method of putting menu items to the screen
     * Also implement the search action
     *
     * @return result of the method super.onCreateOptionsMenu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        // Dark mode tints the search and refresh icons, the search hint, and the close and go
        // buttons.
        if (isDarkAtivado) {
            searchMenuItem.getIcon().setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
            menu.findItem(R.id.menu_refresh_patios).getIcon().setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
            ((EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text)).setHintTextColor(getResources().getColor(R.color.greyDarkLight));
            ((ImageView) searchView.findViewById(androidx.appcompat.R.id.search_close_btn)).setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
            ((ImageView) searchView.findViewById(androidx.appcompat.R.id.search_go_btn)).setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
        }

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Filtering runs on every keystroke through the adapter's filter, so submitting only
        // removes focus from the search field.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Reads the field at call time, so it filters the adapter from the latest
                // updateListaPatios call; onCreate has already set it by this point.
                listaBlacklistAdapter.getFilter().filter(newText);
                return true;
            }

        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Toggles between the progress bar and the list while refreshing
     *
     * @param refreshing true|false
     */
    public void setRefreshActionButtonState(final boolean refreshing) {
        // INVISIBLE keeps each view's space, so the layout does not shift when the two views swap.
        if (refreshing) {
            binding.progress.setVisibility(View.VISIBLE);
            binding.listView.setVisibility(View.INVISIBLE);
        } else {
            binding.progress.setVisibility(View.INVISIBLE);
            binding.listView.setVisibility(View.VISIBLE);
        }
    }

}
