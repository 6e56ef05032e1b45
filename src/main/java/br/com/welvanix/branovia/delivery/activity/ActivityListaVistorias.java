/*
 * Shows the list of Vistoria records of one type, read from the local database through
 * DAOVistoria, and keeps it current: a Handler loop reloads it every 1.5 s while the activity is
 * resumed, swipe-to-refresh reloads it once, and each resume while online asks the server which
 * sent records it has used and deletes those locally. The type comes from the launching intent's
 * "tipoVistoria" extra and scopes every query, the resend service and the screens opened from
 * here. The new-record flow runs the OCR camera, resizes the captured picture in place, and passes
 * the plate and a JPEG preview to ActivityNovaVistoria. SharedPreferences must be injected in
 * onCreate before dark mode or any preference is read.
 */
package br.com.welvanix.branovia.delivery.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.SideBar;
import br.com.welvanix.branovia.delivery.activity.vistoria.ActivityTabsVistoria;
import br.com.welvanix.branovia.delivery.adapter.ListaVistoriasAdapter;
import br.com.welvanix.branovia.delivery.api.HeaderRetrofit;
import br.com.welvanix.branovia.delivery.api.VistoriaApi;
import br.com.welvanix.branovia.delivery.databinding.LayoutListaVistoriasBinding;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.ModalidadeMovel;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.StatusVistoriaEnum;
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;
import br.com.welvanix.branovia.delivery.model.ServiceModel.VerificacaoVistorias;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.persistence.DAOModalidade;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.service.ReenvioVistorias;
import br.com.welvanix.branovia.delivery.service.UtilServico;
import br.com.welvanix.branovia.delivery.util.BitmapHelper;
import br.com.welvanix.branovia.delivery.util.DarkUtil;
import br.com.welvanix.branovia.delivery.util.DialogHelper;
import br.com.welvanix.branovia.delivery.util.EndpointUtil;
import br.com.welvanix.branovia.delivery.util.FileHelper;
import br.com.branovia.utils.GPSHelper;
import br.com.welvanix.branovia.delivery.util.GetPath;
import br.com.welvanix.branovia.delivery.util.NetDateTimeAdapter;
import br.com.welvanix.branovia.delivery.util.NetworkHelper;
import br.com.welvanix.branovia.delivery.util.NotificacaoStatus;
import br.com.welvanix.branovia.delivery.util.RespostaReconhecimentoFacial;
import br.com.welvanix.branovia.delivery.util.UpdateUIThread;
import br.com.branovia.camerax.view.ocr.ActivityOcr;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import pyxis.uzuki.live.mediaresizer.MediaResizer;
import pyxis.uzuki.live.mediaresizer.data.ImageResizeOption;
import pyxis.uzuki.live.mediaresizer.data.ResizeOption;
import pyxis.uzuki.live.mediaresizer.model.ImageMode;
import pyxis.uzuki.live.mediaresizer.model.MediaType;
import pyxis.uzuki.live.mediaresizer.model.ScanRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clicks on the new-record button reach onClick, and swipe gestures on the list reach onRefresh.
 */
public class ActivityListaVistorias extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set by ApplicationContext.getComponent().inject(this) in onCreate, so it stays null until
     * that call; the injector fills BaseActivity's field and this one from the same provider.
     */
    @Inject
    SharedPreferences sharedPreferences;
    LayoutListaVistoriasBinding binding;
    private DrawerLayout mDrawerToggle;
    private SearchView searchView;
    private RecyclerView.LayoutManager mLayoutManager;
    SearchManager searchManager;
    private SideBar sideBar;
    private ModalidadeMovel mModalidadeMovel;
    /**
     * Stays 0 when the intent has no "tipoVistoria" extra; every DAO query, the resend service and
     * both child screens receive this value.
     */
    private int tipoVistoria;
    private boolean isDarkAtivo;
    private ListaVistoriasAdapter listaVistoriasAdapter;
    private Intent intentReenvioService;
    /**
     * Built on the thread that creates the activity, so the posted reload and refresh runnables
     * run there and may touch views.
     */
    private final Handler mHandler = new Handler();

    /**
     * Each run reloads the list and posts itself again 1500 ms later, so the loop continues until
     * its pending post is removed; onResume starts it and onPause, onDestroy and onStopThread
     * remove it.
     */
    private final UpdateUIThread mTask = new UpdateUIThread() {
        @Override
        public void stoppableRun() {
            updateListVistorias();
            onStartThread(1500);
        }
    };
    /**
     * Registered as a field initializer so it exists before the activity starts. Result code 1
     * carries the plate in "placa", 2 continues without a plate, and 3 reopens the camera; a
     * missing data intent on code 1 throws inside the try and is only printed.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        try {
            if (result.getResultCode() == 1) {
                Intent data = result.getData();
                String placa = data.getStringExtra("placa");
                refactorOcr(placa);
            } else if (result.getResultCode() == 2) {
                refactorOcr(null);
            } else if (result.getResultCode() == 3) {
                novaVistoriaClick();
            }
        } catch(Exception error) {
            error.printStackTrace();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LayoutListaVistoriasBinding.inflate(getLayoutInflater());
        View viewBinding = binding.getRoot();
        // Keeps the display awake while this list is shown.
        viewBinding.setKeepScreenOn(true);
        setContentView(viewBinding);

        // Frees memory and Glide's cache before this screen loads its own images.
        System.gc();
        Glide.get(getApplicationContext()).clearMemory();
        Glide.get(getApplicationContext()).trimMemory(80);

        // dagger
        ApplicationContext.getComponent().inject(this);

        // Read only after injection; when active, the background, texts, drawer icon and button
        // are recoloured for dark mode.
        isDarkAtivo = DarkUtil.isAtivado(sharedPreferences);
        if (isDarkAtivo) {
            binding.drawerLayout.setBackgroundColor(getResources().getColor(R.color.greyDark));
            binding.textView.setTextColor(getResources().getColor(R.color.greyLight));
            binding.textView2.setTextColor(getResources().getColor(R.color.greyLight));
            binding.textView3.setTextColor(getResources().getColor(R.color.greyLight));

            // The tinted drawer icon is placed into the empty-list image view.
            Drawable unwrappedDrawable = getResources().getDrawable(R.drawable.ic_ab_drawer);
            Drawable wrappedIcon  = unwrappedDrawable;
            wrappedIcon.setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
            binding.btnNovaVistoria.setColorFilter(getResources().getColor(R.color.greyDark));

            binding.imgListaVazia.setImageDrawable(wrappedIcon);
        }

        //inicilizar IntentService
        intentReenvioService = new Intent(this, ReenvioVistorias.class);

        // Initialised with the application context so the helper does not hold this activity.
        GPSHelper.getInstance().Inicializa(this.getApplicationContext());

        binding.listViewVistorias.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        binding.listViewVistorias.setLayoutManager(mLayoutManager);

        // The extras check keeps tipoVistoria at 0 instead of reading an absent key.
        Intent intent = getIntent();
        if ((intent.getExtras() != null) && (intent.getExtras().containsKey("tipoVistoria"))) {
            tipoVistoria = intent.getIntExtra("tipoVistoria", 0);
        }

        // The modality's name becomes the toolbar title, and the same object is passed to every
        // adapter built here.
        mModalidadeMovel = DAOModalidade.getInstace(getApplicationContext()).buscarModalidade(tipoVistoria);

        // The sidebar is set up in order: toolbar first, then the drawer layout, then its
        // contents.
        sideBar = new SideBar(this, sharedPreferences);
        sideBar.initToolbar(mModalidadeMovel.getNome());
        sideBar.setupDrawerLayout();
        sideBar.configureSidebar();

        // The DrawerLayout returned here is what the back key and the home button open and close.
        mDrawerToggle = sideBar.getDrawerToggle();

        binding.btnNovaVistoria.setOnClickListener(this);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setColorScheme(R.color.branovia_color, R.color.status_enviada, R.color.status_pendente, R.color.branovia_color);

        //resetar o resultado do reconhecimento facial
        RespostaReconhecimentoFacial.setFaceFim(null);
        // Loads the empty-list picture asynchronously into the view shown when the list has no
        // rows.
        Glide.with(getApplicationContext()).load(R.drawable.lista_vazia).into(binding.imgListaVazia);
    }
    /**
     * Sends the local server codes to VerifyUsage without blocking; vistoriaVerifyUsageCallback
     * deletes whatever the server returns and rebuilds the list. onResume calls it only when the
     * network is online.
     */
    private void removeVistoriasExecutadas() {
        ArrayList<Integer> ids = listarIdsVistoriasEnviadas();
        VerificacaoVistorias verificacao = new VerificacaoVistorias();
        verificacao.setIds(ids);

        VistoriaApi vistoriaApi = new HeaderRetrofit().headerRetrofit(EndpointUtil.getEndpoint(this)).create(VistoriaApi.class);

        Call<RetornoWS> call = vistoriaApi.VerifyUsage(verificacao);
        call.enqueue(vistoriaVerifyUsageCallback);
    }
    /**
     * Collects positive server codes of this type's records, skipping null and non-positive ones;
     * for codes null, 0 and 57 the result is [57].
     */
    private ArrayList<Integer> listarIdsVistoriasEnviadas() {
        ArrayList<Integer> ids = new ArrayList<>();
        List<Vistoria> listaVistorias = listarVistorias(tipoVistoria);

        for (Vistoria vis : listaVistorias) {
            if(vis.getCodInspecaoMovelUGC() != null){
                if(vis.getCodInspecaoMovelUGC() > 0) {
                    ids.add(vis.getCodInspecaoMovelUGC());
                }
            }
        }

        return ids;
    }
    /**
     * The reload runs 1 s later on mHandler and then hides the spinner; onDestroy's
     * removeCallbacksAndMessages(null) also drops it if still pending.
     */
    @Override
    public void onRefresh() { //Swipe
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateListVistorias();
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        }, 1000); // 1000 is the delayed time in milliseconds.
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if (mDrawerToggle.isDrawerOpen(GravityCompat.START)) {
            mDrawerToggle.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Whether the resend service runs decides both the notifications below and whether it is
        // started again.
        boolean isServiceRunning = UtilServico.isServiceOn(ReenvioVistorias.class, this);

        NetworkHelper network = new NetworkHelper(this);
        boolean isOnline = network.isNetworkOnline();

        sideBar.verificarCadastro();

        DAOVistoria daoVistoria = DAOVistoria.getInstace(getApplicationContext());
        // Records with status code 2 each get a PRONTA notification, but only while the resend
        // service is not running.
        List<Vistoria> pendentes = daoVistoria.buscarVistoriasStatus(2);

        if(!isServiceRunning && (pendentes.size() >= 1)){
            for(Vistoria vistoria : pendentes) {
                NotificacaoStatus.notificarStatus(ActivityListaVistorias.this, vistoria, "", StatusVistoriaEnum.PRONTA);
            }
        }
        //forçar ativar o service
        if (isOnline && !isServiceRunning ) {
            // The service gets the same type this list shows.
            intentReenvioService.putExtra("tipoVistoria", tipoVistoria);
            try {
                startService(intentReenvioService);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The server check needs a connection, so offline resumes skip it and keep all local
        // records.
        if (isOnline) {
            removeVistoriasExecutadas();
        }

        // Starts the 1.5 s reload loop. Any pending cycle is removed first, and onPause removes it
        // again, so only one cycle runs while resumed.
        mHandler.removeCallbacks(mTask);
        mTask.run();

        SharedPreferences.Editor edit = sharedPreferences.edit();
        // A pending "novaVistoria" flag opens the tabs screen for "codVistoria" once; the flag is
        // cleared first so the next resume does not open it again.
        boolean novaVistoria = sharedPreferences.getBoolean("novaVistoria", false);
        if (novaVistoria) {
            long codVistoria = sharedPreferences.getLong("codVistoria", 0);
            edit.putBoolean("novaVistoria", false);
            edit.putInt("codVistoria", 0);
            edit.apply();

            Intent newIntent = new Intent(this, ActivityTabsVistoria.class);
            newIntent.putExtra("tipoVistoria", tipoVistoria);
            newIntent.putExtra("codVistoria", codVistoria);
            startActivity(newIntent);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Only the pending loop post is removed; onResume starts the loop again directly with
        // mTask.run().
        mHandler.removeCallbacks(mTask);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loop, then drops every pending post, including a swipe refresh, before the
        // binding is nulled; configureListVistorias checks that binding for late network
        // callbacks.
        onStopThread();
        mHandler.removeCallbacksAndMessages(null);
        Runtime.getRuntime().gc();
        binding = null;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnNovaVistoria) {
            novaVistoriaClick();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home : {
                // The thumbnail is set before the drawer opens so it shows at once.
                sideBar.forceSetMiniatura();
                mDrawerToggle.openDrawer(GravityCompat.START);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Rebuilds the adapter from the database, then restores the scroll so the same first visible
     * row stays put. Example: row 4 with top 25 px is restored at offset 25 px.
     */
    public void updateListVistorias() {
        Runtime.getRuntime().gc();

        LinearLayoutManager layoutManager = (LinearLayoutManager) mLayoutManager;
        // The first visible row and its top offset are read before the adapter is replaced,
        // because the new adapter resets the scroll.
        int scrollToPosition = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(scrollToPosition);
        float offset = (view == null) ? 0 : view.getTop();


        // This local preferences object shadows the injected field; it stores the current type in
        // "MeuSharedPreferences" and is the one handed to the adapter.
        SharedPreferences sharedPreferences = getSharedPreferences("MeuSharedPreferences", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("tipoVistoria", tipoVistoria);
        edit.apply();

        List<Vistoria> vistorias = listarVistorias(tipoVistoria);

        // A new adapter is built on every reload, so a search filter applied to the previous
        // adapter is discarded.
        listaVistoriasAdapter = new ListaVistoriasAdapter(this, (ApplicationContext) getApplicationContext(), vistorias, sharedPreferences, mModalidadeMovel, isDarkAtivo);

        binding.listViewVistorias.setAdapter(listaVistoriasAdapter);

        listaVistoriasAdapter.notifyDataSetChanged();
        // With no rows the empty-state layout replaces the list, and the list returns once rows
        // exist.
        if (listaVistoriasAdapter.getItemCount() == 0) {
            binding.linearVazia.setVisibility(View.VISIBLE);
            binding.listViewVistorias.setVisibility(View.GONE);
        } else {
            binding.linearVazia.setVisibility(View.GONE);
            binding.listViewVistorias.setVisibility(View.VISIBLE);
        }

        layoutManager.scrollToPositionWithOffset(scrollToPosition, (int) offset);
    }
    private void novaVistoriaClick() {
        // Deleting the previous capture first means refactorOcr's exists check only sees a picture
        // taken in this run.
        FileHelper.deleteFile(getApplicationContext(), GetPath.getOcrPath());
        Intent intent = new Intent(this, ActivityOcr.class);
        // The camera screen gets the OCR file name without its ".jpg" suffix plus the target
        // directory.
        intent.putExtra("name", GetPath.getOcrFilename().replace(".jpg", ""));
        intent.putExtra("directory", GetPath.getBranoViaPath());
        someActivityResultLauncher.launch(intent);
    }
    /**
     * Does nothing when no capture exists. Otherwise the picture is resized to 720x1280 at JPEG
     * quality 70, written back over the same path, and the resizer's callback opens the new-record
     * screen with the plate, which may be null.
     */
    private void refactorOcr(String placa) {
        String path = GetPath.getOcrPath();
        File file = new File(path);

        if (file.exists()) {
            ImageResizeOption imgResizeOption = new ImageResizeOption.Builder()
                    .setImageProcessMode(ImageMode.ResizeAndCompress)
                    .setImageResolution(720, 1280)
                    .setCompressQuality(70)
                    .setBitmapFilter(false)
                    .setScanRequest(ScanRequest.FALSE)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .build();

            ResizeOption option = new ResizeOption.Builder()
                    .setMediaType(MediaType.IMAGE) // or MediaType.VIDEO
                    .setImageResizeOption(imgResizeOption)
                    .setTargetPath(path)
                    .setOutputPath(path)
                    .setCallback((progress, item) -> {
                        goToNovaVistoria(placa);
                    })
                    .build();
            MediaResizer.process(option);
        }
    }
    /**
     * The preview is asked from BitmapHelper at 640 by 480 and compressed at JPEG quality 70 into
     * the "imagemOCR" extra. Because startActivity is in finally, the screen opens even when
     * reading or compressing the picture fails, just without that extra.
     */
    private void goToNovaVistoria(String placa) {
        Intent intent = new Intent(this, ActivityNovaVistoria.class);
        intent.putExtra("tipoVistoria", tipoVistoria);
        if (placa != null) {
            intent.putExtra("placa", placa);
        }
        try {
            File file = new File(GetPath.getOcrPath());
            Bitmap bitmap = BitmapHelper.Companion.getRotatedBitmap(file.getAbsolutePath(), 640, 480);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);

            intent.putExtra("imagemOCR", bos.toByteArray());
            bos.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            startActivity(intent);
        }
    }
    /**
     * After confirmation, removes each photo row of this type's records, gathers non-empty photo
     * paths, deletes those files in one call, deletes the records and reloads; an empty or null
     * list changes nothing.
     */
    public void excluirVistoriasClick() {
        DialogHelper dialog = new DialogHelper(this, isDarkAtivo) {
            @Override
            public void run() {
                List<Vistoria> vistorias = listarVistorias(tipoVistoria);
                ArrayList<String> filesPath = new ArrayList<>();

                if ((vistorias != null) && (vistorias.size() > 0)) {
                    for (Vistoria vistoria : vistorias) {
                        List<Foto> fotos = DAOFoto.getInstace(ActivityListaVistorias.this.getApplicationContext()).getList(vistoria.getId());

                        for (Foto foto : fotos) {

                            // Only non-empty paths are queued for file deletion, but every photo
                            // row is deleted.
                            if (foto.getCaminho().length() > 0)
                                filesPath.add(foto.getCaminho());

                            DAOFoto.getInstace(ActivityListaVistorias.this.getApplicationContext()).delete(foto);
                        }
                    }
                    FileHelper.deleteFiles(ActivityListaVistorias.this.getApplicationContext(), filesPath);
                    DAOVistoria.getInstace(ActivityListaVistorias.this).excluirVistorias(vistorias);
                    updateListVistorias();
                }
            }
        };
        dialog.showConfirmationDialog(R.string.title_confirm_delete_all);
    }
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(isDarkAtivo ? R.menu.main_dark : R.menu.main, menu);

        //esconde a opção atualizar patios da tela de vistorias
        MenuItem itemAtualizar = menu.findItem(R.id.menu_refresh_patios);
        // The refresh item of the shared menu is hidden here.
        itemAtualizar.setVisible(false);

        // Get the SearchView and set the searchable configuration
        searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final MenuItem item = menu.findItem(R.id.menu_search);
        searchView = (SearchView) MenuItemCompat.getActionView(item);

        // In dark mode the search icon, hint text and close and go buttons are tinted through the
        // AppCompat search view's internal ids.
        if (isDarkAtivo) {
            item.getIcon().setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);

            EditText editText = (EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
            editText.setHintTextColor(getResources().getColor(R.color.greyDarkLight));

            ImageView _closeBtn = (ImageView) searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
            _closeBtn.setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);

            ImageView _goBtn = (ImageView) searchView.findViewById(androidx.appcompat.R.id.search_go_btn);
            _goBtn.setColorFilter(getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
        }

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus(); //clica fora e sai do foco
                return true;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing stops the reload loop first, because the next reload would build a new
                // adapter and lose the filter; onResume starts the loop again.
                onStopThread();
                listaVistoriasAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }
    /**
     * Calls the task's stop() and removes its pending post.
     */
    public void onStopThread() {
        mTask.stop();
        mHandler.removeCallbacks(mTask);
    }
    /**
     * Schedules one more run of mTask after delay milliseconds.
     */
    public void onStartThread(long delay) {
        mHandler.postDelayed(mTask, delay);
    }

    /**
     * Rebuilds the adapter without restoring the scroll or toggling the empty view. The binding
     * check matters because the network callback can arrive after onDestroy nulled it.
     */
    private void configureListVistorias() {
        if ((binding != null) && (binding.listViewVistorias != null)) {
            List<Vistoria> vistorias = listarVistorias(tipoVistoria);

            listaVistoriasAdapter = new ListaVistoriasAdapter(this, (ApplicationContext) getApplicationContext(), vistorias, sharedPreferences, mModalidadeMovel, isDarkAtivo);
            binding.listViewVistorias.setAdapter(listaVistoriasAdapter);
            binding.listViewVistorias.setFocusable(true);
        }
    }
    Callback<RetornoWS> vistoriaVerifyUsageCallback = new Callback<RetornoWS>() {
        @Override
        public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
            RetornoWS ret = response.body();
            // Only a body with code 200 deletes anything; other codes and null bodies fall through
            // to the list rebuild.
            if ((ret != null) && (ret.getCodRetorno() == 200)) {
                // The response data is turned back into JSON text and parsed as a list of
                // integers; data [57] deletes the local record with server code 57 and its photo
                // folder.
                List<Integer> ids = new GsonBuilder()
                        .registerTypeAdapter(Date.class, new NetDateTimeAdapter())
                        .create()
                        .fromJson(ret.getData().toString(), new TypeToken<ArrayList<Integer>>(){}.getType());
                for (int id : ids) {
                    Vistoria vistoria = DAOVistoria.getInstace(ActivityListaVistorias.this).buscarVistoriaPorCodInspecaoMovel(id);
                    if (vistoria != null) {
                        Foto.deleteVistoriaFolder(vistoria);
                        DAOVistoria.getInstace(ActivityListaVistorias.this).excluirVistoria(vistoria);
                    }
                }
            }

            configureListVistorias();
        }

        @Override
        public void onFailure(Call<RetornoWS> call, Throwable t) { }
    };

    /**
     * Every list in this activity comes from this query, scoped by the given type.
     */
    private List<Vistoria> listarVistorias(int fmtTipoVistoria) {
        return DAOVistoria.getInstace(getApplicationContext()).buscarVistorias(fmtTipoVistoria);
    }
}
