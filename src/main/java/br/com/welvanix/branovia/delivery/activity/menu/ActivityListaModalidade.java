/*
 * Shows the locally stored modalidade entries as a searchable list and lets the user reload them.
 * onCreate reads the dark-mode flag from the injected preferences, styles the toolbar and loads
 * the rows from DAOModalidade into an ArrayAdapter. The toolbar SearchView then filters that
 * adapter as the text changes. The refresh action hides the list behind a progress bar, empties
 * the local store, asks ModalidadeHelper to fetch the entries again and rebuilds the adapter when
 * its callback fires. That callback can arrive after the screen is gone, so onDestroy clears the
 * binding and the callback checks it first.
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
import br.com.welvanix.branovia.delivery.persistence.DAOModalidade;
import br.com.welvanix.branovia.delivery.util.DarkUtil;
import br.com.welvanix.branovia.delivery.util.ModalidadeHelper;
import br.com.welvanix.branovia.delivery.util.ProgressHelper;

import java.util.ArrayList;

import javax.inject.Inject;

public class ActivityListaModalidade extends BaseActivity {

	// UI
	ActivityListviewBinding binding;
	/**
	 * A new adapter is built by each updateListaModalidade call. The search listener always
	 * filters whichever adapter is current.
	 */
	private ArrayAdapter<String> listaInstituicoesAdapter;
	private LinearLayoutManager mLayoutManager;
	private SearchView searchView;
	private boolean isDarkAtivado;

    /**
     * Filled by Dagger through ApplicationContext's component during onCreate. The dark-mode check
     * and the toolbar setup read it, so the injection has to come before them.
     */
    @Inject
	public SharedPreferences sharedPreferences;
    /**
     * Assigned only in onCreateOptionsMenu. It is used there to give the SearchView this
     * activity's searchable configuration.
     */
    public SearchManager searchManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityListviewBinding.inflate(getLayoutInflater());
		// Keeps the display awake for as long as this layout is on screen.
		binding.getRoot().setKeepScreenOn(true);
		// Must run before isDarkAtivado is computed, because sharedPreferences is null until
		// injection has run.
		ApplicationContext.getComponent().inject(this);
		setContentView(binding.getRoot());
		isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);
		ActionBar actionBar = new SideBar(this,sharedPreferences).initToolbar("Modalidades");

		if(isDarkAtivado){
			binding.main.setBackgroundColor(getResources().getColor(R.color.greyDark));
		}

		actionBar.setHomeAsUpIndicator(isDarkAtivado ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		mLayoutManager = new LinearLayoutManager(this);

		// Fills the list synchronously from the local store, so the screen has data before any
		// refresh.
		updateListaModalidade();

		binding.progress.setVisibility(View.INVISIBLE);

		ProgressHelper.setColorOfProgressBar(binding.progress, getResources().getColor(R.color.branovia_color));

    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the view binding. Any refresh callback that arrives later sees null and returns
		// without touching views.
		binding = null;
	}

	private void updateListaModalidade(){
		// A raw list taken straight from the DAO; the adapter treats its elements as strings.
		ArrayList arrayList = DAOModalidade.getInstace(getApplicationContext()).getArrayList();

		// The row layout follows dark mode. The adapter gets a reference to this list instead of a
		// copy.
		listaInstituicoesAdapter = new ArrayAdapter<String>(this, isDarkAtivado ? R.layout.simple_list_item_1_black : android.R.layout.simple_list_item_1 ,arrayList);

		binding.listView.setAdapter(listaInstituicoesAdapter);

		listaInstituicoesAdapter.notifyDataSetChanged();

		// Restores the list and hides the progress bar. This covers both the first load and the
		// end of a refresh, which relies on this call to leave the loading state.
		setRefreshActionButtonState(false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// The local rows are deleted before the fetch starts. Until the callback reloads them, the
		// store is empty.
		case R.id.menu_refresh_patios:

			setRefreshActionButtonState(true);

			DAOModalidade.getInstace(this).deleteAll();

			ModalidadeHelper modalidadeHelper = new ModalidadeHelper(getApplicationContext());
			modalidadeHelper.getModalidadeMovel(sharedPreferences, new IAsyncTaskCompleted() {
				@Override
				public void onTaskCompleted(Object successMSG) {
					// The activity may have been destroyed while the fetch ran. Reloading without
					// this check would dereference the null binding.
					if (binding == null) {
						return;
					}
					updateListaModalidade();
				}

				@Override
				public void onProgress(int msg) {

				}
			});
			// Returning true marks the refresh as handled. The home case instead finishes the
			// activity and still passes the item to the superclass.
			return true;
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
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
			// In dark mode the search and refresh icons and the SearchView's hint, close and go
			// controls are tinted with the dark palette.
			searchMenuItem.getIcon().setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
			menu.findItem(R.id.menu_refresh_patios).getIcon().setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);

			((EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text)).setHintTextColor(getResources().getColor(R.color.greyDarkLight));
			((ImageView) searchView.findViewById(androidx.appcompat.R.id.search_close_btn)).setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
			((ImageView) searchView.findViewById(androidx.appcompat.R.id.search_go_btn)).setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
		}
		// Links the SearchView to the search configuration the system holds for this activity's
		// component.
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String arg0) {
				// Drops focus from the field so the keyboard can close. Returning true tells the
				// SearchView the submit was handled.
				searchView.clearFocus();
				return true;
			}

			@Override
			public boolean onQueryTextChange(String arg0) {
				// Filters on every keystroke. ArrayAdapter's filter keeps rows whose text, or any
				// word in it, starts with the typed text, ignoring case. For example, "mo" keeps
				// "Moto" and "Entrega moto", and an empty query brings back every row.
				listaInstituicoesAdapter.getFilter().filter(arg0);
				return true;
			}
		});

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Toggles between the progress bar and the list. INVISIBLE keeps each view's space in the
	 * layout, so nothing shifts. It needs a live binding.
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
