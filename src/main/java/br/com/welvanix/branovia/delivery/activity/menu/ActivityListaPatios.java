/*
 * Lists the locally stored LocalAutorizado records in a RecyclerView and lets the user search and
 * refresh them. onCreate reads the dark-mode flag from the injected preferences, styles the
 * toolbar, attaches a linear layout manager and fills a ListaPatiosAdapter with the records sorted
 * by LocalAutorizado.OrdenaLocal. The toolbar SearchView forwards each change of text to that
 * adapter's filter. Refresh shows a progress bar and calls PatiosHelper; when its callback fires,
 * the list is rebuilt and shown again. onDestroy clears the binding, and the callback checks for
 * that before touching views.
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
import br.com.welvanix.branovia.delivery.adapter.ListaPatiosAdapter;
import br.com.welvanix.branovia.delivery.databinding.ActivityRecyclerviewBinding;
import br.com.welvanix.branovia.delivery.db.LocalAutorizado;
import br.com.welvanix.branovia.delivery.persistence.DAOLocalAutorizado;
import br.com.welvanix.branovia.delivery.util.DarkUtil;
import br.com.welvanix.branovia.delivery.util.PatiosHelper;
import br.com.welvanix.branovia.delivery.util.ProgressHelper;

import java.util.List;

import javax.inject.Inject;

public class ActivityListaPatios extends BaseActivity {

	// UI
	ActivityRecyclerviewBinding binding;
	/**
	 * Replaced on each updateListaPatios call. Both the search listener and the RecyclerView use
	 * the latest one.
	 */
	private ListaPatiosAdapter listaPatiosAdapter;
	private LinearLayoutManager mLayoutManager;
	private SearchView searchView;
	private boolean isDarkAtivado;

    /**
     * Injected in onCreate before the dark-mode check and the PatiosHelper call read it.
     */
    @Inject
	public SharedPreferences sharedPreferences;
    public SearchManager searchManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityRecyclerviewBinding.inflate(getLayoutInflater());
		// Keeps the display awake while this screen is shown.
		binding.getRoot().setKeepScreenOn(true);
		setContentView(binding.getRoot());
		// Here injection follows setContentView. It still precedes the first read of
		// sharedPreferences, and moving it below that read would leave the field null.
		ApplicationContext.getComponent().inject(this);
		isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);
		ActionBar actionBar = new SideBar(this,sharedPreferences).initToolbar(getString(R.string.txtListaPatios));

		if(isDarkAtivado) {
			binding.main.setBackgroundColor(getResources().getColor(R.color.greyDark));
		}
		actionBar.setHomeAsUpIndicator(isDarkAtivado ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
	    actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

	    // Tells the RecyclerView its size may change with its contents.
	    binding.listView.setHasFixedSize(false);

	    mLayoutManager = new LinearLayoutManager(this);

        // A RecyclerView shows nothing without a layout manager, so this is attached before the
        // adapter is set.
        binding.listView.setLayoutManager(mLayoutManager);

	    updateListaPatios();

	    binding.progress.setVisibility(View.INVISIBLE);

		ProgressHelper.setColorOfProgressBar(binding.progress, getResources().getColor(R.color.branovia_color));
    }

	private void updateListaPatios(){
		// Reads every stored record, then reorders them with OrdenaLocal before they reach the
		// adapter.
		List<LocalAutorizado> listaPatios = DAOLocalAutorizado.getInstace(getApplicationContext()).buscarTodos();

		listaPatios = LocalAutorizado.OrdenaLocal(listaPatios);

		listaPatiosAdapter = new ListaPatiosAdapter(getApplicationContext(), listaPatios,isDarkAtivado);

		binding.listView.setAdapter(listaPatiosAdapter);

		// Unlike the modalidade screen, this does not reset the loading state. The refresh
		// callback does that itself afterwards.
		listaPatiosAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.menu_refresh_patios:

			setRefreshActionButtonState(true);

			// Unlike the modalidade screen, no local delete happens here first. The boolean passed
			// to PatiosHelper is forwarded as is.
			PatiosHelper.getPatiosAutorizados(getApplicationContext(), sharedPreferences, true, new IAsyncTaskCompleted() {
				@Override
				public void onTaskCompleted(Object successMSG) {
					// Skips the update when the activity was destroyed during the fetch, since the
					// binding is null then.
					if (binding == null) {
						return;
					}
					updateListaPatios();

					// Needed because updateListaPatios leaves the progress bar visible after a
					// refresh.
					setRefreshActionButtonState(false);
				}

				@Override
				public void onProgress(int msg) {

				}
			});
			// Consumes the refresh item. The home case finishes the activity and then falls
			// through to the superclass.
			return true;
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After this the refresh callback returns early instead of touching released views.
		binding = null;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		searchManager =
				(SearchManager) getSystemService(Context.SEARCH_SERVICE);
		MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
		searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

		if(isDarkAtivado) {
			// In dark mode the action icons and the SearchView's hint, close and go controls are
			// tinted.
			searchMenuItem.getIcon().setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
			menu.findItem(R.id.menu_refresh_patios).getIcon().setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);

			((EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text)).setHintTextColor(getResources().getColor(R.color.greyDarkLight));
			((ImageView) searchView.findViewById(androidx.appcompat.R.id.search_close_btn)).setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
			((ImageView) searchView.findViewById(androidx.appcompat.R.id.search_go_btn)).setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
		}

		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String arg0) {
				// Removes focus so the keyboard can close. Returning true marks the submit as
				// handled.
				searchView.clearFocus();
				return true;
			}

			@Override
			public boolean onQueryTextChange(String arg0) {
				// Matching is delegated to ListaPatiosAdapter's own filter on every text change.
				listaPatiosAdapter.getFilter().filter(arg0);
				return true;
			}
		});


		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Shows either the progress bar or the list, never both. INVISIBLE keeps the layout space of
	 * the hidden view.
	 */
	public void setRefreshActionButtonState(boolean refreshing) {

		if(refreshing){
			binding.progress.setVisibility(View.VISIBLE);
			binding.listView.setVisibility(View.INVISIBLE);
		}
		else{
			binding.progress.setVisibility(View.INVISIBLE);
			binding.listView.setVisibility(View.VISIBLE);
		}

	}
}
