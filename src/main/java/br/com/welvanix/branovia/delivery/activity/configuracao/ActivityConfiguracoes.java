/*
 * Hosts the settings screen: a toolbar with a back arrow, a ViewPager of settings pages kept in
 * step with a TabLayout, and a save button. Saving reads the spinners that the pages' fragments
 * put into the pager, writes their choices to shared preferences and closes the screen. Dark mode
 * is read once in onCreate and exposed through isDarkAtivado so the page fragments can restyle
 * themselves. onCreate has to build the tabs before sizing and coloring them, since both steps use
 * the TabLayout field.
 */
package br.com.welvanix.branovia.delivery.activity.configuracao;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.SideBar;
import br.com.welvanix.branovia.delivery.activity.BaseActivity;
import br.com.welvanix.branovia.delivery.adapter.ConfiguracoesPagerAdapter;
import br.com.welvanix.branovia.delivery.databinding.LayoutConfiguracoesBinding;
import br.com.welvanix.branovia.delivery.util.DarkUtil;
import br.com.branovia.stream.dto.BoroscopioDTO;
import br.com.branovia.stream.helper.BoroscopioHelper;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

public class ActivityConfiguracoes extends BaseActivity implements TabLayout.OnTabSelectedListener{

    private ConfiguracoesPagerAdapter mAdapter;
    private ActionBar actionBar;
    /**
     * Read once from preferences in onCreate and false until then; fragments read it through
     * isDarkAtivado.
     */
    private boolean isDarkAtivado;

    LayoutConfiguracoesBinding binding;
    private TabLayout tabLayout;

    /**
     * Assigned only when saving, by lookup inside the pager.
     */
    public Spinner spinnerResolucoesCamera;
    public Spinner spinnerResolucoesBoroscopio;
    public Spinner spinnerEnderecoCameraPanoramica;
    private Spinner spinnerSelecaoBoroscopio;


    /**
     * Hides BaseActivity's field of the same name; code in this class reads this one, which the
     * injection in onCreate sets.
     */
    @Inject
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LayoutConfiguracoesBinding.inflate(getLayoutInflater());
        // Keeps the display on while this view is shown.
        binding.getRoot().setKeepScreenOn(true);

        // Must come before SideBar, DarkUtil and the pager adapter below, which all read this
        // class's own sharedPreferences field.
        ApplicationContext.getComponent().inject(this);

        setContentView(binding.getRoot());

        SideBar sideBar = new SideBar(this, sharedPreferences);
        // initToolbar returns the action bar on which the back indicator and home button are set
        // below.
        this.actionBar = sideBar.initToolbar(getString(R.string.txtConfiguracoes));

        this.isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);
        actionBar.setHomeAsUpIndicator(
                this.isDarkAtivado ?
                        R.drawable.ic_action_back_dark :
                        R.drawable.ic_action_back_appbar);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Order matters: setTabLayout and darkMode dereference tabLayout, which configureTabs
        // assigns.
        configureTabs();
        setTabLayout();

        binding.btnSalvarConfiguracoes.setOnClickListener(btnSalvarConfiguracoesClick);

        darkMode();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's home arrow closes the screen without saving.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab clicks move the pager, and the page-change listener added in configureTabs moves the
        // tab back, keeping both in step.
        binding.includeAppbar.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes fixed or scrollable tabs when the configuration changes without the activity
        // being recreated.
        setTabLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, getBtnSalvarConfiguracoes and SalvarPreferencias would fail on the null
        // binding.
        binding = null;
    }

    private void configureTabs() {
        mAdapter = new ConfiguracoesPagerAdapter(getSupportFragmentManager(), this, sharedPreferences);
        binding.includeAppbar.pager.setAdapter(mAdapter);
        // Pages up to three away from the current one stay attached, so spinners on tabs the user
        // never opened can still be found by id when saving.
        binding.includeAppbar.pager.setOffscreenPageLimit(3);
        binding.includeAppbar.pager.setVisibility(View.VISIBLE);

        // The TabLayout is looked up by id rather than through the binding.
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setupWithViewPager(binding.includeAppbar.pager);
        tabLayout.addOnTabSelectedListener(this);


        binding.includeAppbar.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    private void setTabLayout() {
        // The masked size class is SMALL 1, NORMAL 2, LARGE 3 or XLARGE 4; a NORMAL screen (2 < 3)
        // gets scrollable tabs, while LARGE and above get fixed tabs that share the width.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    private void darkMode() {
        // Only repaints for dark mode; light colors come from the layout as inflated.
        if (this.isDarkAtivado) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.greyVeryDark));
            tabLayout.setTabTextColors(getResources().getColor(R.color.greyHint), getResources().getColor(R.color.greyLight));
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.main);
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.greyDark));

            binding.btnSalvarConfiguracoes.setTextColor(getResources().getColor(R.color.greyDark));
            binding.btnSalvarConfiguracoes.setCompoundDrawableTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyDark));
        }
    }

    /**
     * The spinners live in the page fragments' views, so each save looks them up inside the pager
     * instead of keeping references from onCreate.
     */
    public void SalvarPreferencias() {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();

        spinnerResolucoesCamera = (Spinner) binding.includeAppbar.pager.findViewById(R.id.spinnerResolucaoCamera);
        spinnerResolucoesBoroscopio = (Spinner) binding.includeAppbar.pager.findViewById(R.id.spinnerResolucoesBoroscopio);
        spinnerSelecaoBoroscopio = (Spinner) binding.includeAppbar.pager.findViewById(R.id.spinnerSelecaoBoroscopio);
        spinnerEnderecoCameraPanoramica = (Spinner) binding.includeAppbar.pager.findViewById(R.id.spinnerEnderecoCameraPanoramica);


        // Assumes each spinner but the camera's has a selected item of the expected type. The
        // camera spinner has none when the device has no panoramic camera, and the stored address
        // then stays as it is.
        prefsEditor.putInt(BoroscopioHelper.getSHARED_NAME(), ((BoroscopioDTO)spinnerSelecaoBoroscopio.getSelectedItem()).getId());
        prefsEditor.putString("resolucaoCamera", spinnerResolucoesCamera.getSelectedItem().toString());
        prefsEditor.putString("resolucaoBoroscopio", spinnerResolucoesBoroscopio.getSelectedItem().toString());
        if (spinnerEnderecoCameraPanoramica.getSelectedItem() != null) {
            prefsEditor.putString("IPCameraPanoramica", ((FragmentDadosDispositivo.CameraIP) spinnerEnderecoCameraPanoramica.getSelectedItem()).getURL().trim());
            // The position is saved next to the address; FragmentDadosDispositivo preselects the
            // camera by matching the address.
            prefsEditor.putInt("IPCameraPanoramicaIndex", spinnerEnderecoCameraPanoramica.getSelectedItemPosition());
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // screens shown after finish already see the new values.
        prefsEditor.apply();

        finish();
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when onCreate
     * attaches it.
     */
    private final View.OnClickListener btnSalvarConfiguracoesClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SalvarPreferencias();
        }
    };

    /**
     * Valid only between onCreate and onDestroy, since binding is null outside that span.
     */
    public Button getBtnSalvarConfiguracoes() {
        return binding.btnSalvarConfiguracoes;
    }

    public boolean isDarkAtivado() {
        return isDarkAtivado;
    }
}
