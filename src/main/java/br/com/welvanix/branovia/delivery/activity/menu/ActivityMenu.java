/*
 * Shows the app's main menu: a three-column grid of inspection modalities, a navigation drawer,
 * the app version and the active company. Before building the UI, onCreate starts several
 * refreshes: a camera kit update when the network is online, a checklist download at most once a
 * day, configuration fetches whose results are stored as JSON, and a check for the dlib model
 * files. The injected SharedPreferences is the state they all share, so injection has to happen
 * before any of them runs. The grid's adapter is rebuilt in onResume, so the menu reloads its
 * modalities every time the screen comes back to the front.
 */
package br.com.welvanix.branovia.delivery.activity.menu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import br.com.welvanix.libreconhecimento.core.match.dlib.DlibUtil;
import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.SideBar;
import br.com.welvanix.branovia.delivery.activity.BaseActivity;
import br.com.welvanix.branovia.delivery.adapter.ListaMenuAdapter;
import br.com.welvanix.branovia.delivery.databinding.ActivityMenu2Binding;
import br.com.welvanix.branovia.delivery.db.ModalidadeMovel;
import br.com.welvanix.branovia.delivery.enumerators.TipoVistoriaEnum;
import br.com.welvanix.branovia.delivery.model.EmpresaUsuario;
import br.com.welvanix.branovia.delivery.persistence.DAOModalidade;
import br.com.welvanix.branovia.delivery.util.ArquivoUtil;
import br.com.welvanix.branovia.delivery.util.CheckListHelper;
import br.com.welvanix.branovia.delivery.util.DarkUtil;
import br.com.welvanix.branovia.delivery.util.DialogHelper;
import br.com.welvanix.branovia.delivery.util.EmpresaUsuarioHelper;
import br.com.welvanix.branovia.delivery.util.ModalidadeHelper;
import br.com.welvanix.branovia.delivery.util.NetworkHelper;
import br.com.welvanix.branovia.delivery.util.essential.KitCameraHelper;
import br.com.welvanix.branovia.mg.model.configuracoesEspeciais.ResponseConfiguracoesEspecificas;
import br.com.welvanix.branovia.mg.util.configuracao.ConfiguracoesHelper;
import br.com.welvanix.branovia.mg.util.configuracao.ConfiguracoesListener;
import br.com.branovia.utils.callback.IAsyncTaskCompleted;
import br.com.branovia.utils.files.PathUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

public class ActivityMenu extends BaseActivity {

	private static final String TAG = "ActivityMenu";
    ProgressDialog progress;
    final int MILLI_TO_HOUR = 1000 * 60 * 60;




    /**
     * atualizarChecklist processes these names in this order. Each name goes through
     * TipoVistoriaEnum.GetID. A nonzero code makes the file come from the server, and a zero code
     * makes ArquivoUtil create it locally.
     */
    private final String[] xmlIniciais = {
            "TabelaCheckList.xml",
            "TabelaCheckListInterEstadual.xml",
            "TabelaCheckListMera.xml",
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
    private Context mContext;

    /**
     * Every preference read and write in this class goes through this field. It stays null until
     * the inject call in onCreate.
     */
    @Inject
    public SharedPreferences sharedPreferences;
    ArrayList<ModalidadeMovel> modalidadeMovels;
    private ModalidadeMovel mModalidadeMovel;

    private GridLayoutManager lLayout;
    private ListaMenuAdapter menuAdapter;
    private SideBar sideBar;
    private boolean isDarkMode;
    DrawerLayout mDrawerToggle;

    ActivityMenu2Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMenu2Binding.inflate(getLayoutInflater());
        binding.getRoot().setKeepScreenOn(true);
        setContentView(binding.getRoot());
        // Injection has to come before DarkUtil, the checklist date check and the configuration
        // fetches, because all of them read sharedPreferences. If it ran later, the field would
        // still be null when they use it.
        ApplicationContext.getComponent().inject(this);
        mContext = this;
        mModalidadeMovel = DAOModalidade.getInstace(getApplicationContext()).listarModalidade();
        atualizarCamera();
        isDarkMode = DarkUtil.isAtivado(sharedPreferences);
        DialogHelper d = new DialogHelper(this, isDarkMode);
        // The dialog is kept in a field so that atualizarChecklist can show it and the task it
        // posts can dismiss it once the downloads end.
        progress = d.showProgressDialog("", "Carregando...");
        // checklist runs first, but its network work is posted to a Handler. That work therefore
        // starts only after onCreate returns, while the configuration fetches below are started
        // right away.
        checklist();
        getConfiguracoes();
        getPermitirDelivery();
        getConfiguracoesEspeciais();
        getConfiguracoesGlobais();
        sideBar = new SideBar(this, sharedPreferences);
        sideBar.initToolbar(null);
        sideBar.setupDrawerLayout();
        sideBar.configureSidebar();
        // The drawer reference is valid only after the SideBar setup calls above.
        // onOptionsItemSelected and onBackPressed rely on it being set.
        mDrawerToggle = sideBar.getDrawerToggle();
        verificarModelo();
        lLayout = new GridLayoutManager(this, 3);
        binding.listMenu.setHasFixedSize(true);
        binding.listMenu.setLayoutManager(lLayout);
        binding.btnOrdernarLista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMenu.this, ActivityOrdenaModalidade.class);
                startActivity(intent);
            }
        });

        // If the package lookup fails, the version label keeps its text from the layout and only
        // the stack trace is printed.
        try {
            PackageInfo pInfo = this.getPackageManager().
                    getPackageInfo(getPackageName(), 0);
            binding.txtVersaoLogin.setText("Ver. " + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        EmpresaUsuario empresaUsuarioAtualDispositivo = new EmpresaUsuarioHelper(sharedPreferences).getEmpresaAtualUsuario();

        // With no company stored for the device, the label shows a fixed message instead of a
        // company name.
        if (empresaUsuarioAtualDispositivo != null) {
            binding.txtEmpresaAtiva.setText(empresaUsuarioAtualDispositivo.getNomeEmpresa());
        } else {
            binding.txtEmpresaAtiva.setText(getString(R.string.msg_nenhuma_empresa_usuario_dispositivo));
        }

        // Dark mode overrides the colors set by the layout, including a tint on the reorder
        // button's icon drawable.
        if (isDarkMode) {
            binding.drawerLayout.setBackgroundColor(getResources().getColor(R.color.greyDark));
            binding.txtEmpresaAtiva.setTextColor(getResources().getColor(R.color.greyLight));
            binding.txtVersaoLogin.setTextColor(getResources().getColor(R.color.greyLight));
            binding.btnOrdernarLista.getDrawable().setColorFilter(getResources().getColor(R.color.greyLight), PorterDuff.Mode.SRC_ATOP);
        }

    }

    /**
     * The grid is filled with the modalities ModalidadeHelper marks as visible. The
     * "PermiteInspecaoMovel" flag defaults to false when it was never stored. Because onResume
     * calls this method each time, the list reflects whatever the helper returns at that moment.
     */
    public void startAdapter() {
        modalidadeMovels = new ModalidadeHelper(getApplicationContext()).getModalidadeVisivel(sharedPreferences.getBoolean("PermiteInspecaoMovel", false));
        menuAdapter = new ListaMenuAdapter(modalidadeMovels, ActivityMenu.this, getApplicationContext(), ActivityMenu.this, sharedPreferences);
        binding.listMenu.setAdapter(menuAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button opens the drawer from the start edge instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            mDrawerToggle.openDrawer(GravityCompat.START);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }



    /**
     * Shows a blocking dialog while DlibUtil checks the model path and downloads the model when
     * needed. On success, only the completion callback dismisses the dialog, and progress updates
     * are ignored.
     */
    private void verificarModelo() {

        DialogHelper dialogHelper = new DialogHelper(this, isDarkMode);
        ProgressDialog dialogProgress = dialogHelper.showProgressDialog("", "Realizando download das bibliotecas essenciais do aplicativo. Aguarde...");

        try {
            dialogProgress.show();
            DlibUtil dlibUtil = new DlibUtil(PathUtil.getModelPath(), PathUtil.getPublicPath(), getString(R.string.url_modelo_dlib));
            dlibUtil.checkAndDownloadIfNecessery(new IAsyncTaskCompleted() {
                @Override
                public void onTaskCompleted(Object result) {
                    try {
                        dialogProgress.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "onTaskCompleted: " + e.getMessage());
                    }

                }

                @Override
                public void onProgress(int progress) {

                }
            });
        } catch (Exception e) {
            // This branch is reached only when an exception escapes before or while the download
            // starts. It dismisses the dialog here because the callback would never run.
            if (dialogProgress != null && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Both fetches delegate to ConfiguracoesHelper and pass the shared preferences, so whatever
     * they store lands in the same store this class reads.
     */
    public void getPermitirDelivery() {
        ConfiguracoesHelper.getPermitirDelivery(getApplicationContext(), sharedPreferences);
    }

    public void getConfiguracoes() {
        ConfiguracoesHelper.getAll(getApplicationContext(), sharedPreferences);
    }

    /**
     * A successful response is saved as JSON under "configuracoesGlobais". onError is empty, so a
     * failed fetch leaves the previously stored JSON in place.
     */
    public void getConfiguracoesGlobais() {
        ConfiguracoesHelper.getGlobais(getApplicationContext(), new ConfiguracoesListener() {
            @Override
            public void onResponse(ResponseConfiguracoesEspecificas responseConfiguracoesGlobais) {
                sharedPreferences.edit().putString("configuracoesGlobais", new Gson().toJson(responseConfiguracoesGlobais)).apply();
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * This fetch works like getConfiguracoesGlobais, but its JSON goes under "configEspecificos"
     * and the helper also receives the preferences.
     */
    public void getConfiguracoesEspeciais() {
        ConfiguracoesHelper.getEspeciais(getApplicationContext(), sharedPreferences, new ConfiguracoesListener() {
            @Override
            public void onResponse(ResponseConfiguracoesEspecificas responseConfiguracoesEspecificas) {
                sharedPreferences.edit().putString("configEspecificos", new Gson().toJson(responseConfiguracoesEspecificas)).apply();
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * sideBar is always set in onCreate before the first onResume. Each resume re-checks the
     * registration shown in the drawer and rebuilds the grid.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sideBar.verificarCadastro();
        startAdapter();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only with the drawer closed does it ask for exit
        // confirmation.
        if (mDrawerToggle.isDrawerOpen(GravityCompat.START)) {
            mDrawerToggle.closeDrawers();
        } else {
            DialogHelper d = new DialogHelper(this, isDarkMode);
            d.showExitConfirmationDialog();

        }
    }

    public void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
        binding = null;
    }


    /**
     * A failure to create the folder only shows a toast, and the daily date check still runs
     * afterwards.
     */
    private void checklist() {
        try {
            ArquivoUtil.criarPasta();
        } catch (Exception e) {
            showMsg(e.getMessage());
        }
        if(enviarAplicativosInstalados()) {
            atualizarChecklist();
        }

    }

    private void showMsg(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The Handler is created on the main thread, so the posted task runs on that thread after
     * onCreate returns. If any step throws, the loop stops, an error toast is shown and the
     * next-run date is not written, so the next launch retries the whole download.
     */
    private void atualizarChecklist() {
        progress.show();
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                String xmlNome;
                int codigo;
                try {
                    for (String aXmlIniciais : xmlIniciais) {
                        xmlNome = aXmlIniciais;
                        codigo = TipoVistoriaEnum.GetID(xmlNome);

                        if (codigo != 0) {
                            // Realiza o Check List de todas as vistorias normais.
                            new CheckListHelper((ApplicationContext) getApplicationContext(), ActivityMenu.this, xmlNome, null).getCheckListServidor(codigo,sharedPreferences);
                        } else {
                            // Realiza o check List Geral.
                            ArquivoUtil.criar(getApplicationContext(), xmlNome);
                        }
                    }

                    // After the listed files, one more request is made with code 200 and an empty
                    // file name. It runs only if no file above threw.
                    new CheckListHelper((ApplicationContext) getApplicationContext(), ActivityMenu.this, "", null).getCheckListServidor(200,sharedPreferences);
                    atualizaDataProximoEnvioAplicativosInstalados();

                    progress.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    showMsg(getString(R.string.msg_erro_checklist));

                    progress.dismiss();
                }

            }
        });
    }

    /**
     * Called only after a successful checklist run. It pushes the next allowed run to the same
     * clock time tomorrow.
     */
    private void atualizaDataProximoEnvioAplicativosInstalados() {
        SharedPreferences.Editor editor = sharedPreferences.edit() ;
        editor.putLong("DataProximoEnvioAplicativosInstalados", getNextDate(1));
        editor.apply();
    }

    /**
     * Adds the given number of days to the current time in milliseconds, and Calendar rolls the
     * month and year as needed. For example, a call at 10:00 on the last day of a month with 1
     * returns 10:00 on the first of the next month.
     */
    public long getNextDate(int difference){
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, difference);
        return c.getTimeInMillis();
    }

    public long getDateNow(){
        Calendar c = Calendar.getInstance();
        return c.getTimeInMillis();
    }

    /**
     * Returns true when the stored date is strictly before now. The default of 0 makes the first
     * run always true. For example, a stamp written at 09:00 means a launch at 20:00 the same day
     * returns false, and one at 09:30 the next day returns true.
     */
    private boolean enviarAplicativosInstalados() {
        Long data = sharedPreferences.getLong("DataProximoEnvioAplicativosInstalados", 0);
        Long data_now = getDateNow();
        if(data < data_now)
            return true;
        else
            return false;
    }



    /**
     * Runs only when NetworkHelper reports a connection. Any exception is printed and ignored, so
     * onCreate continues.
     */
    private void atualizarCamera() {
        try {
            if (new NetworkHelper(this).isNetworkOnline()) {
                new KitCameraHelper(getApplicationContext(), sharedPreferences).atualizar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
