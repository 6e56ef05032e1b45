/*
 * Runs the tabbed inspection screen for one Vistoria whose id arrives in the intent. onCreate
 * loads the inspection and its modality, derives the checklist XML name and calls
 * loadXMLsVistoria. That method sets the video and photo categories before setGrupos, because
 * setGrupos ends with carregar, which builds the tabs from those categories and the modality.
 * setGrupos also marks a default approved condition per item. The fragments in TabsPagerAdapter
 * receive this activity and can read the shared state through the public getters.
 */
package br.com.welvanix.branovia.delivery.activity.vistoria;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.SideBar;
import br.com.welvanix.branovia.delivery.activity.BaseActivity;
import br.com.welvanix.branovia.delivery.adapter.ListaGruposAdapter;
import br.com.welvanix.branovia.delivery.adapter.TabsPagerAdapter;
import br.com.welvanix.branovia.delivery.databinding.LayoutTabsBinding;
import br.com.welvanix.branovia.delivery.db.ModalidadeMovel;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.branovia.delivery.enumerators.TipoVistoriaEnum;
import br.com.welvanix.branovia.delivery.model.CategoriaFoto;
import br.com.welvanix.branovia.delivery.model.CategoriaVideo;
import br.com.welvanix.branovia.delivery.model.Condicao;
import br.com.welvanix.branovia.delivery.model.Grupo;
import br.com.welvanix.branovia.delivery.model.Item;
import br.com.welvanix.branovia.delivery.persistence.DAOModalidade;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.util.ArquivoUtil;
import br.com.welvanix.branovia.delivery.util.DarkUtil;
import br.com.welvanix.branovia.delivery.util.DialogHelper;
import br.com.welvanix.branovia.delivery.util.EmpresaHelper;
import br.com.welvanix.branovia.delivery.util.GetPath;
import br.com.welvanix.branovia.delivery.util.VideoHelper;
import br.com.welvanix.branovia.delivery.util.XMLHandler;

import com.glidebitmappool.GlideBitmapPool;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class ActivityTabsVistoria extends BaseActivity implements TabLayout.OnTabSelectedListener {

    LayoutTabsBinding binding;

    private ListaGruposAdapter adapterGrupos;
    private FragmentPagerAdapter mAdapter;

    private Vistoria mVistoria;
    private ModalidadeMovel mModalidade;
    private List<CategoriaFoto> categoriaFotos;
    private List<CategoriaVideo> categoriaVideos;
    private List<Grupo> grupos;

    private TipoVeiculoConsultadoEnum mTipoVeiculo;

    private String nomeXML;
    private ActionBar actionBar;
    private int tipoVistoria;
    @Inject
    public SharedPreferences sharedPreferences;
    private boolean isDarkAtivo = false;
    private boolean isDelivery = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Glide bitmap pool is cleared before the screen builds, and again on pause and
        // destroy, to free bitmap memory held by photo screens.
        GlideBitmapPool.clearMemory();
        super.onCreate(savedInstanceState);
        binding = LayoutTabsBinding.inflate(getLayoutInflater());
        binding.getRoot().setKeepScreenOn(true);
        setContentView(binding.getRoot());

        // Injection has to happen before the next line, which reads sharedPreferences.
        ApplicationContext.getComponent().inject(this);

        isDarkAtivo = DarkUtil.isAtivado(sharedPreferences);
        darkMode();

        Intent intent = getIntent();
        // A missing codVistoria extra yields 0; missing extras altogether make getExtras return
        // null and throw.
        long cod = intent.getExtras().getLong("codVistoria");
        mVistoria = DAOVistoria.getInstace(getApplicationContext()).buscarVistoriaPorID(cod);

        mTipoVeiculo = (TipoVeiculoConsultadoEnum) intent.getExtras().getSerializable("tipoveiculo");

        // This is true only when the company check passes and the inspection type equals
        // VISTORIA_DELIVERY.
        isDelivery = EmpresaHelper.validaEmpresaSP(sharedPreferences) && mVistoria.getTipoVistoria() == TipoVistoriaEnum.VISTORIA_DELIVERY.getValue();

        setTipoVistoria(mVistoria.getTipoVistoria());

        mModalidade = DAOModalidade.getInstace(getApplicationContext()).buscarModalidade(mVistoria.getTipoVistoria());

        new VideoHelper(mVistoria, (ApplicationContext) getApplicationContext()).verificarArquivos();

        SideBar sideBar = new SideBar(this,sharedPreferences);
        actionBar = sideBar.initToolbar(mModalidade.getNome());

        actionBar.setHomeAsUpIndicator(isDarkAtivo? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // The inspection folder is created before the checklist loads; a failure only shows a
        // toast.
        criaPasta();

        // With a checklist code of 12 and the name "carro", the file is "12_carro.xml"; with a
        // null code it is "carro.xml".
        if(mModalidade.getCodCheckList() != null){
            nomeXML = mModalidade.getCodCheckList() + "_" + mModalidade.getNomeCheckList() +".xml";
        }else{
            nomeXML = mModalidade.getNomeCheckList() +".xml";
        }

        // Any exception in loading, including one from setGrupos or carregar, shows the
        // update-checklist dialog, and in that case the tabs may never be configured.
        try{
            loadXMLsVistoria(nomeXML);
        } catch (Exception e) {
            new DialogHelper(this,isDarkAtivo).showErrorDialog("Atualize o checklist e tente novamente.");
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cleanMemoryBitmaps();
        // The binding is cleared after the pool cleanup, so nothing may touch views after
        // onDestroy.
        binding = null;
    }

    /**
     * Reports whether the GPS provider is enabled, not whether a position fix exists.
     */
    public boolean isPosicaoGpsValida(){
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void darkMode(){
        // Nothing is changed in light mode, so the layout's own colors stay.
        if(isDarkAtivo){
            binding.includeAppbar.tabLayout.setBackgroundColor(getResources().getColor(R.color.greyVeryDark));
            binding.includeAppbar.tabLayout.setTabTextColors(getResources().getColor(R.color.greyHint), getResources().getColor(R.color.greyLight));
        }
    }

    private void criaPasta() {
        try {
            ArquivoUtil.criarPastaVistoria(GetPath.getVistoriaPath(mVistoria));
        } catch (Exception e) {
            showMsg(e.getMessage());
        }
    }

    private void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so each menu selection counts as handled even when it is
        // not the home button.
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) { binding.includeAppbar.pager.setCurrentItem(tab.getPosition()); }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        cleanMemoryBitmaps();
    }

    private void cleanMemoryBitmaps(){
        try {
            GlideBitmapPool.clearMemory();
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tab mode is recomputed from the new screen size class.
        setTabLayout();
    }

    private void setTabLayout(){
        int screenLayout = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);

        // On large and extra-large screens all tabs are fixed in width; on smaller ones they
        // scroll.
        if (screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            binding.includeAppbar.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            binding.includeAppbar.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        binding.includeAppbar.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    private void loadXMLsVistoria(String xmlVistoria) {
        setCategoriaVideos(DAOModalidade.getInstace(getApplicationContext()).buscarCategoriaVideos(mModalidade.getId()));
        setCategoriaFotos(DAOModalidade.getInstace(getApplicationContext()).buscarCategoriaFotos(mModalidade.getId()));
        setGrupos(XMLHandler.getGrupos(getVistoria(), xmlVistoria));
    }

    private void configureTabs() {
        // A modality with at least one video category gets the extra video tab.
        boolean isVistoriaFilmagem = getCategoriaVideos().size() != 0;
        boolean isBaixaPermanente = mModalidade.getCodigo() == TipoVistoriaEnum.BAIXA_PERMANENTE.getValue();
        int tabsCount = isVistoriaFilmagem ? 6 : 5;
        // With videos and BAIXA_PERMANENTE this is 6 - 1 = 5, and without videos it is 4; using it
        // as the offscreen limit keeps every page alive when the user switches tabs.
        int tabsCountCorrected = isBaixaPermanente ? tabsCount - 1 : tabsCount;

        mAdapter = new TabsPagerAdapter(getSupportFragmentManager(), this,
                isVistoriaFilmagem, isBaixaPermanente);
        binding.includeAppbar.pager.setAdapter(mAdapter);
        binding.includeAppbar.pager.setOffscreenPageLimit(tabsCountCorrected);
        binding.includeAppbar.pager.setVisibility(View.VISIBLE);

        binding.includeAppbar.tabLayout.setVisibility(View.VISIBLE);
        // setupWithViewPager fills the tabs from the adapter; the listener and page-change
        // listener that follow keep the tab selection and the pager in step in both directions.
        binding.includeAppbar.tabLayout.setupWithViewPager(binding.includeAppbar.pager);
        binding.includeAppbar.tabLayout.setOnTabSelectedListener(this);
        binding.includeAppbar.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.includeAppbar.tabLayout));
    }

    public TipoVeiculoConsultadoEnum getTipoVeiculo() {
        return mTipoVeiculo;
    }

    public Vistoria getVistoria() {
        return mVistoria;
    }

    public void setAdapterGrupos(ListaGruposAdapter adapterGrupos) {
        this.adapterGrupos = adapterGrupos;
    }

    /**
     * Callers receive an empty list instead of null; getCategoriaVideos below returns its field as
     * it is.
     */
    public List<CategoriaFoto> getCategoriaFotos() {
        if(categoriaFotos == null){
            return new ArrayList<>();
        }
        return categoriaFotos;
    }

    public void setCategoriaFotos(List<CategoriaFoto> categoriaFotos) { this.categoriaFotos = categoriaFotos; }

    public List<CategoriaVideo> getCategoriaVideos() { return categoriaVideos; }

    public void setCategoriaVideos(List<CategoriaVideo> categoriaVideos) { this.categoriaVideos = categoriaVideos; }

    public List<Grupo> getGrupos() {
        if(grupos == null){
            return new ArrayList<>();
        }
        return grupos;
    }

    /**
     * For each item, the first condition with tipo 1 is taken as the approval condition, and a
     * description that matches "aprovad" case-insensitively is renamed "Aprovado". If no condition
     * of the item is marked, including that one, the approval condition is marked. For example,
     * with [tipo 1 "APROVADA", tipo 2 "Reprovado"] and none marked, the first one becomes
     * "Aprovado" and is marked; if "Reprovado" is marked, nothing changes. The lists are changed
     * in place, then stored, and carregar builds the tabs.
     */
    public void setGrupos(List<Grupo> grupos) {
        for (Grupo grupo : grupos) {
            for (Item item : grupo.getItens()) {
                Condicao condicaoAprovada = null;
                boolean marcarAprovada = true;
                List<Condicao> condicoes = item.getCondicoes();
                for (Condicao condicao : condicoes) {
                    if (condicao.getTipo() == 1 && condicaoAprovada == null) {
                        Pattern padrao = Pattern.compile("(?i)aprovad");
                        Matcher combinador = padrao.matcher(condicao.getDescricao());
                        boolean aprovado = combinador.find();
                        if (aprovado) {
                            condicao.setDescricao("Aprovado");
                        }
                        condicaoAprovada = condicao;
                    }

                    if (condicao.isMarcado()) {
                        marcarAprovada = false;
                    }
                }
                if (marcarAprovada && condicaoAprovada != null) {
                    condicaoAprovada.setMarcado(true);
                }
            }
        }
        this.grupos = grupos;
        carregar();
    }

    public int getTipoVistoria() {
        return tipoVistoria;
    }

    public void setTipoVistoria(int tipoVistoria) {
        this.tipoVistoria = tipoVistoria;
    }

    public ModalidadeMovel getModalidade() {
        return mModalidade;
    }

    public boolean isDelivery() {
        return isDelivery;
    }

    public boolean isDarkAtivo(){
        return isDarkAtivo;
    }


    void carregar() {
        // The tabs must exist before the tab mode and gravity are applied.
        configureTabs();
        setTabLayout();
    }


}
