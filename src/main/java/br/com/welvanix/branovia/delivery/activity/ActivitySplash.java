/*
 * Runs app startup as a chain of asynchronous steps that reaches the login screen when every step
 * succeeds. Runtime permissions come first, then a server liveness probe, a Play Services check,
 * default preferences, device registration and lookup, upload of the installed-package list with
 * storage of the returned blacklist, and finally an optional self-update before login. Each step
 * starts the next from its permission, Retrofit or dialog callback, so fields such as
 * findURLAlive, dispositivoModel and dialogUpdater must be set by an earlier step before a later
 * one reads them. When offline, registration is skipped and the chain jumps to the package upload.
 * Settings screens opened with request codes 12 and 13 resume the chain through onActivityResult.
 */
package br.com.welvanix.branovia.delivery.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.ACCESS_WIFI_STATE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.api.BlacklistApi;
import br.com.welvanix.branovia.delivery.api.DispositivosApi;
import br.com.welvanix.branovia.delivery.api.HeaderRetrofit;
import br.com.welvanix.branovia.delivery.api.LoginApi;
import br.com.welvanix.branovia.delivery.databinding.LayoutSplashscreenBinding;
import br.com.welvanix.branovia.delivery.db.BlackList;
import br.com.welvanix.branovia.delivery.enumerators.FormaEnvioDadosVistoriaEnum;
import br.com.welvanix.branovia.delivery.enumerators.TipoServicoOCREnum;
import br.com.welvanix.branovia.delivery.enumerators.TipoServicoReconhecimentoFacialEnum;
import br.com.welvanix.branovia.delivery.model.ServiceModel.DispositivoModel;
import br.com.welvanix.branovia.delivery.model.ServiceModel.DispositivoPacotesModel;
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;
import br.com.welvanix.branovia.delivery.util.ArquivoUtil;
import br.com.welvanix.branovia.delivery.util.BlacklistHelper;
import br.com.welvanix.branovia.delivery.util.CheckOptions;
import br.com.welvanix.branovia.delivery.util.ConfiguracoesCamera;
import br.com.welvanix.branovia.delivery.util.DarkUtil;
import br.com.welvanix.branovia.delivery.util.DialogHelper;
import br.com.welvanix.branovia.delivery.util.EndpointUtil;
import br.com.welvanix.branovia.delivery.util.NetworkHelper;
import br.com.welvanix.branovia.delivery.util.essential.UpdaterUtil;
import br.com.branovia.updater.APKInstall;
import br.com.branovia.updater.VersionUpdater;
import br.com.branovia.updater.callback.VersionUpdaterCallback;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActivitySplash extends Activity {

    public static final int SERVICE_SUCESS = 0;
    /**
     * Progress dialog shared by all updater callbacks; it is replaced when installation starts or
     * when install permission must be requested, and retries and onActivityResult(13) show
     * whichever instance is current.
     */
    private ProgressDialog dialogUpdater;
    private BlacklistHelper blacklistHelper;
    @Inject
    SharedPreferences sharedPreferences;
    /**
     * Built locally by getDeviceHardware for registration, then replaced by the server's record in
     * getDispositivoCallback, so setAtivacaoDispositivo reads server-provided values.
     */
    private DispositivoModel dispositivoModel;
    /**
     * Result of the latest IsAlive probe; set true only when the reply body exists and its code is
     * 200.
     */
    private boolean findURLAlive = false;
    private boolean enviarAlertaGoogleService = true;
    private boolean isUserResolvableError = true;
    private boolean isDarkAtivado = false;
    private LayoutSplashscreenBinding binding;
    /**
     * isAndroid12OrMore is true from API level 30 (R) upward; it selects the all-files-access step
     * after grant and the location dialog after denial.
     */
    boolean isValidar, isAndroid12OrMore = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    /**
     * Holds SDK_INT and picks the source of the device key in getDeviceHardware.
     */
    int versao;
    /**
     * Created only when initUpdater finds both update URLs, and null otherwise, hence the null
     * check in onDestroy.
     */
    private VersionUpdater versionUpdater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutSplashscreenBinding.inflate(getLayoutInflater());
        binding.getRoot().setKeepScreenOn(true);
        setContentView(binding.getRoot());
        // Injection must run before sharedPreferences is read on the following lines, or those
        // reads would see null.
        ApplicationContext.getComponent().inject(this);
        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);
        blacklistHelper = new BlacklistHelper(getApplicationContext(), sharedPreferences);
        // Needs both the inflated binding and isDarkAtivado, so it must stay after both
        // assignments.
        darkMode();
        isValidar = CheckOptions.isActive();
        versao = android.os.Build.VERSION.SDK_INT;
        getContentResolver();
        // Every later step is started from the permission callbacks, never directly from onCreate.
        checkPermissions();
    }

    /**
     * Permissions requested on every API level; checkPermissions appends the version-specific ones
     * to this fresh list.
     */
    private ArrayList<String> getPermissionsBase(){
        ArrayList<String> perm = new ArrayList<String>();
        perm.add(CAMERA);
        perm.add(RECORD_AUDIO);
        perm.add(INTERNET);
        perm.add(ACCESS_NETWORK_STATE);
        perm.add(READ_PHONE_STATE);
        perm.add(ACCESS_WIFI_STATE);
        perm.add(ACCESS_FINE_LOCATION);
        perm.add(ACCESS_COARSE_LOCATION);

        return perm;
    }

    private void checkPermissions() {
        ArrayList<String> permissionRequests = getPermissionsBase();

        //Permissões para apis diferentes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 no storage permissions are requested; file access comes instead from the
            // all-files-access screen in verifyManageStorage.
            permissionRequests.add(Manifest.permission.FOREGROUND_SERVICE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // API 28 and 29 need both storage permissions plus FOREGROUND_SERVICE, which exists
            // only from API 28.
            permissionRequests.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionRequests.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionRequests.add(Manifest.permission.FOREGROUND_SERVICE);
        }else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            // Below API 28 only the storage permissions are added.
            permissionRequests.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionRequests.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // A grant of every permission continues the chain; any denial goes to verifyFineLocation.
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                if(isAndroid12OrMore){
                    verifyManageStorage();
                }else{
                    prosseguirValidacao();
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                verifyFineLocation(deniedPermissions);
            }
        };

        // TedPermission's setPermissions takes an array, so the list is copied in order into one
        // of the same size.
        String[] myArray = new String[permissionRequests.size()];
        int i = 0;
        for(String strings : permissionRequests){
            myArray[i] = strings;
            i++;
        }

        // This method is re-entered from the location dialog and from onActivityResult(12), which
        // is why the list is rebuilt on every call.
        new TedPermission()
                .with(ActivitySplash.this)
                .setPermissionListener(permissionListener)
                .setPermissions(myArray)
                .check();
    }

    /**
     * Only entry into the liveness probe, reached after permissions and, on API 30+, all-files
     * access.
     */
    private void prosseguirValidacao() {
        tryConnect();
    }

    /**
     * On API 30+ a denied fine or coarse location shows a dialog that re-runs checkPermissions;
     * any other denial, and every denial below API 30, only shows a toast listing the denied
     * permissions and starts no further step.
     */
    private void verifyFineLocation(List<String> deniedPermissions) {
        if (isAndroid12OrMore){
            boolean localizacaoPrecisa = false, localizacaoAproximada = false;
            for (String s: deniedPermissions) {
                // Flags accumulate across the list by substring match; for example [CAMERA,
                // ACCESS_FINE_LOCATION] sets localizacaoPrecisa to true and leads to the dialog.
                localizacaoPrecisa = localizacaoPrecisa || s.contains(Manifest.permission.ACCESS_FINE_LOCATION);
                localizacaoAproximada = localizacaoAproximada || s.contains(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if(localizacaoPrecisa || localizacaoAproximada){
                new DialogHelper(this, isDarkAtivado) {
                    @Override
                    public void run() {
                        checkPermissions();
                    }
                }.showVersionConfirmationDialog(R.string.mnsg_permissao_fine_location);
            }else{
                Toast.makeText(this, "Permissão negada para:\n"+deniedPermissions, Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this, "Permissão negada para:\n"+deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Without all-files access the dialog sends the user to the settings screen; its result
     * re-runs checkPermissions, which comes back here, so the chain loops until access is granted.
     */
    private void verifyManageStorage() {
        if (!Environment.isExternalStorageManager()) {
            new DialogHelper(this, isDarkAtivado) {
                @Override
                public void run() {
                    goManagePermissionActivity();
                }
            }.showVersionConfirmationDialog(R.string.mnsg_permissao_manage_External);
        }else {
            prosseguirValidacao();
        }
    }

    private void goManagePermissionActivity() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // Request code 12 is what routes the result back to checkPermissions in onActivityResult.
        startActivityForResult(intent, 12);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing binding makes late callbacks fail inside showWhatsLoading, where the exception
        // is caught.
        binding = null;
        if (versionUpdater != null) versionUpdater.destroy();
    }

    /**
     * Only the dark colors are set here; in light mode the layout's own colors stay.
     */
    private void darkMode() {
        if (isDarkAtivado) {
            binding.relative.setBackgroundColor(getResources().getColor(R.color.greyDark));
            binding.txtLoading.setTextColor(getResources().getColor(R.color.greyLight));
        }
    }

    /**
     * Decision point reached after every liveness response and every unmatched activity result. If
     * Play Services has a user-resolvable error, its dialog is shown once:
     * enviarAlertaGoogleService is cleared so the next pass skips it. When there is no dialog, or it
     * was shown already, or the error is not resolvable, isUserResolvableError is cleared so the
     * Play Services check is bypassed on the next pass. Both recursive calls therefore terminate in
     * the else branch.
     */
    private void verifyBaseURLAlive() {
        // SUCCESS means Play Services is usable; any other code is checked for a user-resolvable
        // error below.
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ActivitySplash.this);

        if (resultCode != ConnectionResult.SUCCESS && isUserResolvableError) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                // Closing this dialog re-enters this method; when its button opens another screen,
                // request code 0 does not match 12 or 13, so the result reaches the final else in
                // onActivityResult too.
                Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(ActivitySplash.this, resultCode, 0);

                if (dialog == null || !enviarAlertaGoogleService) {
                    isUserResolvableError = false;
                    verifyBaseURLAlive();
                } else {
                    showWhatsLoading("Atualizando referências do Google Play Services");
                    enviarAlertaGoogleService = false;
                    dialog.setOnDismissListener(d -> verifyBaseURLAlive());
                    dialog.show();
                }
            } else {
                isUserResolvableError = false;
                verifyBaseURLAlive();
            }
        } else {
            showWhatsLoading("");
            try {
                // Offline goes straight to continuar(), skipping the default preferences and
                // device registration. Online but not yet confirmed alive offers a retry of
                // tryConnect(), which calls back here. Only a confirmed-alive server reaches
                // registration.
                if (!new NetworkHelper(ActivitySplash.this).isNetworkOnline()) {
                    continuar();
                } else if (new NetworkHelper(ActivitySplash.this).isNetworkOnline() && !findURLAlive) {
                    new DialogHelper(ActivitySplash.this, isDarkAtivado) {
                        @Override
                        public void run() {
                            tryConnect();
                        }
                    }.showUpdaterDialog(getString(R.string.msg_nenhum_servidor_disponivel));
                } else {
                    setDefaultConfigurations();
                    verificaChaveAcessoUGC();
                }
            } catch (Exception e) {
                // Exceptions from setDefaultConfigurations and verificaChaveAcessoUGC land here
                // prefixed with "BaseURL", so a preferences failure shows as "BaseURLShared
                // <cause>".
                new DialogHelper(ActivitySplash.this, isDarkAtivado).showInactiveDeviceDialog("BaseURL" + e.getMessage());
            }
        }
    }

    //Essas configurações sera preenchidas como padrão para a estrutura de preference
    private void setDefaultConfigurations() throws Exception {
        // The OCR mode is overwritten on every online start, while the block below is written only
        // once.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        try {
            //Tipo OCR placa via servico
            editor.putString("executaServicoOCRPlaca", TipoServicoOCREnum.COMPLETA.toString());

            //Parametrizações para IPs e conexões (se não existe nada preenchido, seta parâmetros padrão)
            if (!sharedPreferences.getBoolean("configurouDefault", false)) {
                // Runs only on the first online start: configurouDefault is set true in the same
                // commit, so later starts keep any values changed since.
                editor.putString("urlBoroscopio", "tcp://127.0.0.1:7060");
                editor.putString("diretorioCompartilhado", null);
                editor.putString("dominioRede", null);
                editor.putString("usuarioPC", null);
                editor.putString("senhaUsuario", null);
                editor.putString("IPCameraPanoramica", null);
                
                //Resolucoes default para camera dispositivo
                String[] resolucaoCamera = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences);
                // Stored as width and height joined by "x"; for example {"1280", "720"} becomes
                // "1280x720".
                editor.putString("resolucaoCamera", resolucaoCamera[0] + "x" + resolucaoCamera[1]);
                editor.putString("resolucaoBoroscopio", "640x480");
                
                editor.putString("modoEnvioVistoria", FormaEnvioDadosVistoriaEnum.INTERNET.toString());
                editor.putString("modoEnvioVistoriaFixa", FormaEnvioDadosVistoriaEnum.INTERNET.toString());
                editor.putString("obrigatorioLeitorBiometrico", getString(R.string.txtNao));
                editor.putString("executaServicoReconhecimentoFacial", TipoServicoReconhecimentoFacialEnum.COMPLETA.toString());

                editor.putBoolean("configurouDefault", true);
                editor.putInt("cameraDefault", 1);
            }
            // commit writes synchronously, so the defaults are stored before device registration
            // begins.
            editor.commit();
        } catch (Exception e) {
            // The "Shared" prefix tells the dialog in verifyBaseURLAlive which step failed.
            throw new Exception("Shared " + e.getMessage());
        }
    }

    /**
     * Both response paths reach verifyBaseURLAlive, so an empty or non-200 reply still arrives
     * there with findURLAlive false and gets the retry dialog; a transport failure instead shows
     * an inactive-device dialog with no retry.
     */
    private void tryConnect() {
        HeaderRetrofit headerRetrofit = new HeaderRetrofit();
        // The endpoint is resolved on every call, so each retry uses the current value from
        // EndpointUtil.
        Retrofit retrofit = headerRetrofit.headerRetrofit(EndpointUtil.getEndpoint(this));

        retrofit.create(LoginApi.class)
                .IsAlive()
                .enqueue(new Callback<RetornoWS>() {
                    @Override
                    public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
                        RetornoWS dados_wsExecucao = response.body();
                        if (dados_wsExecucao != null && dados_wsExecucao.getCodRetorno() == 200) {
                            findURLAlive = true;
                        } else {
                            findURLAlive = false;
                        }
                        verifyBaseURLAlive();
                    }

                    @Override
                    public void onFailure(Call<RetornoWS> call, Throwable t) {
                        new DialogHelper(ActivitySplash.this, isDarkAtivado).showInactiveDeviceDialog(getString(R.string.msg_nenhum_servidor_disponivel));
                    }
                });
    }

    /**
     * Builds the device model and posts it for registration; the result is handled by
     * cadastrarDispositivoCallback, which may continue to consultarDispositivo.
     */
    private void verificaChaveAcessoUGC() throws Exception {
        try {
            //Monta objeto dispositivo mobile
            getDeviceHardware();
            if (new NetworkHelper(ActivitySplash.this).isNetworkOnline()) {
                //Chama API que valida dispositivo junto à retaguarda
                HeaderRetrofit headerRetrofit = new HeaderRetrofit();
                Retrofit retrofit = headerRetrofit.headerRetrofit(EndpointUtil.getEndpoint(this));
                DispositivosApi dispositivosApi = retrofit.create(DispositivosApi.class);
                dispositivosApi.CadastrarDispositivo(dispositivoModel).enqueue(cadastrarDispositivoCallback);
            } else {
                new DialogHelper(ActivitySplash.this, isDarkAtivado).showInactiveDeviceDialog(getString(R.string.msg_conexao_necessaria));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including the one rethrown by getDeviceHardware, is replaced by this
            // generic message after its stack trace is printed.
            throw new Exception(getString(R.string.msg_erro_chave_acesso_dispositivo));
        }
    }

    /**
     * Looks the device up by the key, app version and SDK of the current model; called only after
     * registration was accepted.
     */
    void consultarDispositivo() {
        HeaderRetrofit headerRetrofit = new HeaderRetrofit();
        Retrofit retrofit = headerRetrofit.headerRetrofit(EndpointUtil.getEndpoint(this));
        DispositivosApi dispositivosApi = retrofit.create(DispositivosApi.class);
        final Call<RetornoWS> call = dispositivosApi.Get(dispositivoModel.getChaveAcesso(), dispositivoModel.getVersaoMobile(), dispositivoModel.getVersionSdk());
        call.enqueue(getDispositivoCallback);
    }

    private final Callback<RetornoWS> getDispositivoCallback = new Callback<RetornoWS>() {
        @Override
        public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
            RetornoWS dadosWSRetornoApi = response.body();
            if (dadosWSRetornoApi != null && dadosWSRetornoApi.getCodRetorno() == 200) {
                showWhatsLoading("");
                // From here on dispositivoModel holds the server's record instead of the locally
                // built one.
                dispositivoModel = DispositivoModel.deserializeEmpresaDispositivo(dadosWSRetornoApi.getData().toString());
                setAtivacaoDispositivo(dadosWSRetornoApi);
            } else {
                // A failed lookup marks the device inactive; the message shows only the last six
                // characters of the key, so a 32-character hashed key shows its final 6.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("DispositivoAtivo", false);
                editor.apply();
                new DialogHelper(ActivitySplash.this, isDarkAtivado).showInactiveDeviceDialog(getString(R.string.msg_erro_consulta_ativacao) + "\nModelo: " + dispositivoModel.getModelo() +
                        "\nChave Ativação: ..." + dispositivoModel.getChaveAcesso().substring(dispositivoModel.getChaveAcesso().length() - 6) +
                        "\nVersão App: " + dispositivoModel.getVersaoMobile());
            }
        }

        @Override
        public void onFailure(Call<RetornoWS> call, Throwable t) {
            t.printStackTrace();
            new DialogHelper(ActivitySplash.this, isDarkAtivado).showInactiveDeviceDialog(getString(R.string.msg_nenhum_servidor_disponivel));
        }
    };

    private final Callback<RetornoWS> cadastrarDispositivoCallback = new Callback<RetornoWS>() {
        @Override
        public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
            boolean erro = false, usuarioInativo = false, usuarioRegistrado = false;
            RetornoWS resposta_WSRetornoApi;

            // The body is used when there is no error body or the call succeeded; otherwise the
            // error body is parsed so its message can still be checked.
            if (response.errorBody() == null || response.isSuccessful()) {
                resposta_WSRetornoApi = response.body();
            } else {
                erro = true;
                resposta_WSRetornoApi = getErrorBody(response.errorBody());
            }

            // A 404 never sets a flag, so together with erro it falls through to mostrarErro.
            if (response.code() == 404) {
                usuarioInativo = false;
            } else if (resposta_WSRetornoApi != null && resposta_WSRetornoApi.getMensagemRetorno().contains("OK")) {
                usuarioRegistrado = true;
            }

            if (response.code() != 404 && resposta_WSRetornoApi != null) {
                // This exact message marks the key as not yet activated, yet the flow still
                // proceeds to the lookup, which decides activation.
                if (resposta_WSRetornoApi.getMensagemRetorno().equals("Chave de acesso não está ativada!")) {
                    usuarioInativo = true;
                }
            }
            // For example, HTTP 400 with an error body whose message is "Chave de acesso não está
            // ativada!" sets erro and usuarioInativo, passes both checks and continues to
            // consultarDispositivo; HTTP 200 with codRetorno 500 and no "OK" goes to mostrarErro.
            if (!erro || usuarioInativo || usuarioRegistrado) {
                if ((resposta_WSRetornoApi != null && resposta_WSRetornoApi.getCodRetorno() == 200) || usuarioRegistrado || usuarioInativo) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The key saved as "IMEI" is read again by enviarPacotesSmartphone for the
                    // package upload.
                    editor.putString("IMEI", dispositivoModel.getChaveAcesso());
                    editor.putString("VERSAO_MOBILE", dispositivoModel.getVersaoMobile());
                    editor.apply();
                    consultarDispositivo();
                } else {
                    mostrarErro(resposta_WSRetornoApi);
                }
            } else {
                mostrarErro(resposta_WSRetornoApi);
            }
        }

        @Override
        public void onFailure(Call<RetornoWS> call, Throwable t) {
            t.printStackTrace();
            new DialogHelper(ActivitySplash.this, isDarkAtivado).showInactiveDeviceDialog(getString(R.string.msg_nenhum_servidor_disponivel));
        }
    };

    /**
     * Any read or parse failure returns null, and mostrarErro then shows its fixed text; the body
     * is consumed by string().
     */
    RetornoWS getErrorBody(ResponseBody errorBody) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(errorBody.string(), RetornoWS.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the server's message when a reply could be parsed, otherwise a fixed 404 text.
     */
    private void mostrarErro(RetornoWS ws) {
        if (ws != null) {
            new DialogHelper(ActivitySplash.this, isDarkAtivado).showInactiveDeviceDialog(ws.getMensagemRetorno());
        } else {
            new DialogHelper(ActivitySplash.this, isDarkAtivado).showInactiveDeviceDialog("404 - Erro não encontrado.");
        }
    }

    /**
     * Reached directly when offline and, when online, only for an active device from
     * setAtivacaoDispositivo; the folder is created before the package upload starts.
     */
    public void continuar() {
        ArquivoUtil.criarPasta();
        enviarPacotesSmartphone();
    }

    /**
     * The updater runs only when both the APK URL and the publish URL are non-blank; otherwise the
     * flow goes directly to login. Every terminal updater callback ends in goLogin or in a retry
     * dialog.
     */
    private void initUpdater() {
        String apk = UpdaterUtil.INSTANCE.getApkUrl(getApplicationContext());
        String version = UpdaterUtil.INSTANCE.getPublishUrl(getApplicationContext());
        // Both URLs must be non-blank for the updater to run.
        if(!version.isBlank() && !version.isEmpty() && !apk.isBlank() && !apk.isEmpty()) {
            // The dialog must exist before the updater starts, since every callback dismisses it
            // and the retries show it again.
            dialogUpdater = new DialogHelper(ActivitySplash.this, isDarkAtivado).showProgressDialog("", "Verificando atualizações...");
            dialogUpdater.show();
            versionUpdater = new VersionUpdater(this, sharedPreferences, version, apk, new VersionUpdaterCallback() {
                @Override
                public void onComplete() {
                    dismissDialogsUpdater();
                    goLogin();
                }

                @Override
                public void onUpdateComplete() {
                    dismissDialogsUpdater();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new DialogHelper(ActivitySplash.this, isDarkAtivado) {
                                @Override
                                public void run() {
                                    goLogin();
                                }
                            }.showUpdaterDialog(getString(br.com.branovia.updater.R.string.msg_updater_instalacao_sucesso));
                        }
                    });
                }

                @Override
                public void onUpdateError() {
                    dismissDialogsUpdater();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new DialogHelper(ActivitySplash.this, isDarkAtivado) {
                                @Override
                                public void run() {
                                    // The retry reuses the same dialog and updater and restarts
                                    // from version validation.
                                    dialogUpdater.show();
                                    versionUpdater.validate();
                                }
                            }.showUpdaterDialog(getString(br.com.branovia.updater.R.string.msg_updater_instalacao_error));
                        }
                    });
                }

                @Override
                public void onDownloadProgress(double v) {
                    // The percentage is cut to its integer part by splitting the decimal text; for
                    // example 42.7 becomes "42".
                    dialogUpdater.setMessage("Baixando atualização " + Double.toString(v).split("\\.")[0] + "%. Por favor, aguarde.");
                }

                @Override
                public void onDownloadComplete() {
                    dismissDialogsUpdater();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new DialogHelper(ActivitySplash.this, isDarkAtivado) {
                                @Override
                                public void run() {
                                    // A new dialog replaces the download one so the installation
                                    // message is shown.
                                    dialogUpdater = new DialogHelper(ActivitySplash.this, isDarkAtivado).showProgressDialog("", getString(br.com.branovia.updater.R.string.msg_updater_instalando));
                                    dialogUpdater.show();
                                    versionUpdater.installApk();
                                }
                            }.showUpdaterDialog(getString(br.com.branovia.updater.R.string.msg_updater_download_sucesso));
                        }
                    });
                }

                @Override
                public void onDownloadError(int i) {
                    dismissDialogsUpdater();
                    repeatDownloadDialog();
                }

                @Override
                public void onVerifyComplete() {
                    dismissDialogsUpdater();
                    // Without permission to install packages, a dialog is prepared but not shown,
                    // and the user is sent to settings; onActivityResult(13) then shows it and
                    // downloads.
                    if(!APKInstall.INSTANCE.isInstallPackagesPermissionGranted(ActivitySplash.this.getApplicationContext())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialogUpdater = new DialogHelper(ActivitySplash.this, isDarkAtivado).showProgressDialog("", "Baixando atualização. Por favor, aguarde.");
                                verifyManageApps();
                            }
                        });
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialogUpdater.show();
                            versionUpdater.download();
                        }
                    });
                }

                @Override
                public void onError(String s) {
                    // Any updater error is logged and login continues, so an update failure does
                    // not block the app.
                    Log.e("TAG_UPDATER", "onError: " + s);
                    dismissDialogsUpdater();
                    goLogin();
                }
            });
        } else {
            goLogin();
        }
    }

    /**
     * Offers the download again on the same dialog and updater; used after onDownloadError.
     */
    private void repeatDownloadDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new DialogHelper(ActivitySplash.this, isDarkAtivado) {
                    @Override
                    public void run() {
                        dialogUpdater.show();
                        versionUpdater.download();
                    }
                }.showUpdaterDialog(getString(br.com.branovia.updater.R.string.msg_updater_download_error));
            }
        });
    }

    /**
     * The settings screen is opened with request code 13, which onActivityResult uses to resume
     * the download.
     */
    private void verifyManageApps() {
        new DialogHelper(this, isDarkAtivado) {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, 13);
            }
        }.showVersionConfirmationDialog(R.string.mnsg_permissao_manage_Update);
    }

    /**
     * Any exception from the dialog is logged so the calling callback still reaches its next step.
     */
    private void dismissDialogsUpdater() {
        try {
            if (dialogUpdater.isShowing()) {
                dialogUpdater.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * finish removes the splash screen from the back stack, so back from login does not return
     * here.
     */
    private void goLogin() {
        Intent intent = new Intent(this, ActivityLogin.class);
        startActivity(intent);
        finish();
    }

    /**
     * Hashes ANDROID_ID into a name-based (MD5, version 3) UUID and drops the hyphens, giving 32
     * hex characters that stay the same for the same id; any exception yields null.
     */
    private String getImeiAndroidq() {
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            UUID uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
            return uuid.toString().replace("-", "");
        } catch (Exception e) {
            return null;
        }
    }

    private void getDeviceHardware() throws Exception {
        try {
            dispositivoModel = new DispositivoModel();
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // API 29+ uses the hashed ANDROID_ID, API 26–28 the IMEI, and API 22–25 getDeviceId;
            // below API 22 no key is set.
            if (versao >= 29) {
                dispositivoModel.setChaveAcesso(getImeiAndroidq());
            } else {
                if (versao >= 26) {
                    dispositivoModel.setChaveAcesso(telephonyManager.getImei());
                } else if (versao >= 22 && versao <= 25) {
                    dispositivoModel.setChaveAcesso(telephonyManager.getDeviceId());
                }

                // Only telephony ids reach this padding, and it appends a single "0": a
                // 14-character id becomes 15, while a 13-character one becomes 14.
                if (dispositivoModel.getChaveAcesso().length() < 15) {
                    dispositivoModel.setChaveAcesso(dispositivoModel.getChaveAcesso() + "0");
                }
            }

            dispositivoModel.setNome("Smartphone");
            dispositivoModel.setModelo(Build.MANUFACTURER + " " + Build.MODEL);
            dispositivoModel.setSistemaOperacional("Android " + Build.VERSION.RELEASE + " API: " + Build.VERSION.SDK_INT);
            dispositivoModel.setProcessador(Build.CPU_ABI);

            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            dispositivoModel.setVersaoMobile(versionName);

            dispositivoModel.setVersionSdk(Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
            // verificaChaveAcessoUGC catches this and rethrows with its own message.
            throw new Exception(getString(R.string.msg_erro_recuperar_dados_dispositivo));

        }
    }

    private void setAtivacaoDispositivo(RetornoWS dadosWSRetornoApi) {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean("PermiteInspecaoMovel", dispositivoModel.isPermiteInspecaoMovel());
        editor.putString("diretorioCompartilhado", dispositivoModel.getDiretorioCompartilhado());
        // Only a non-empty list is stored: {"a", "b"} becomes "[a, b]" and its first entry becomes
        // IPCameraPanoramica; an empty list keeps the earlier values.
        if (dispositivoModel.getCameraPanoramica().length > 0) {
            editor.putString("CamerasPanoramicas", Arrays.toString(dispositivoModel.getCameraPanoramica()));
            editor.putString("IPCameraPanoramica", dispositivoModel.getCameraPanoramica()[0]);
        }
        editor.putString("dominioRede", dispositivoModel.getDominioRede());
        editor.putString("dominioRede", dispositivoModel.getDominioRede());
        editor.putString("usuarioPC", dispositivoModel.getUsuarioRede());
        editor.putString("senhaUsuario", dispositivoModel.getSenhaRede());

        //KIT de Câmeras e forma de transmissão de vídeo
        int formaStream = sharedPreferences.getInt("formaStream", 3);
        // 3 is both the default and the trigger: an absent or stored 3 becomes 1, while any other
        // stored value, such as 2, is kept.
        if (formaStream == 3) {
            editor.putInt("formaStream", formaStream == 3 ? 1 : formaStream);
        }
        editor.putInt("empresaSelecionada", dispositivoModel.getCodigoEmpresa());
        // Written only when present, so a null is never unboxed into putInt.
        if (dispositivoModel.getCodKitCamera() != null) {
            editor.putInt("codKitCamera", dispositivoModel.getCodKitCamera());
        }

        if (dispositivoModel.isAtivo()) {
            editor.putBoolean("DispositivoAtivo", true);
            editor.putInt("CodigoDispositivo", dispositivoModel.getCodigo());
            // commit is synchronous, so the settings are stored before continuar starts the
            // package upload.
            editor.commit();
            continuar();
        } else {
            editor.putBoolean("DispositivoAtivo", false);
            // An inactive device gets code 0 and a dialog with the server's message; the chain
            // goes no further.
            editor.putInt("CodigoDispositivo", 0);
            editor.commit();
            new DialogHelper(ActivitySplash.this, isDarkAtivado).showInactiveDeviceDialog("Ativacao do Dispositivo: " + dadosWSRetornoApi.getMensagemRetorno());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 13 returns from the unknown-sources screen and resumes the download with the dialog
        // prepared in onVerifyComplete; code 12 returns from all-files access; any other code,
        // such as the Play Services error dialog's 0, re-enters verifyBaseURLAlive.
        if(requestCode == 13) {
            dialogUpdater.show();
            versionUpdater.download();
        }else if(requestCode == 12){
            checkPermissions();
        }else{
            verifyBaseURLAlive();
        }
    }

    private void enviarPacotesSmartphone() {
        // The stored blacklist is cleared before the upload, and the server's reply rebuilds it
        // below.
        blacklistHelper.removerBlackList();
        showWhatsLoading("Enviando pacotes do smartphone...");
        DispositivoPacotesModel model = new DispositivoPacotesModel();
        // Uses the key saved under "IMEI" as the device key for this upload.
        model.setChaveAcesso(sharedPreferences.getString("IMEI", null));
        model.setPacotes(blacklistHelper.getPacotesInstalados());
        model.setPrimeiroEnvio(true);
        new HeaderRetrofit().headerRetrofit(EndpointUtil.getEndpoint(this))
                .create(BlacklistApi.class).Post(model)
                .enqueue(new Callback<RetornoWS>() {
                    @Override
                    public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
                        RetornoWS ws = response.body();

                        if (ws != null && ws.getCodRetorno() == 200) {
                            // The server's blacklist is passed through BlackList.getAppsInstalados
                            // before it is persisted.
                            List<BlackList> prohibidos = BlackList.getAppsInstalados(BlackList.deserializeBlackList(ws.getData().toString()));
                            blacklistHelper.persistsBlacklist(prohibidos);
                            showWhatsLoading("");
                            // Only a 200 reply reaches the updater; any other reply or failure
                            // offers a retry.
                            initUpdater();
                        } else {
                            showErrorEnvioPacotes();
                        }
                    }

                    @Override
                    public void onFailure(Call<RetornoWS> call, Throwable t) {
                        showErrorEnvioPacotes();
                    }
                });
    }

    /**
     * The retry repeats the whole upload, including clearing the stored blacklist.
     */
    private void showErrorEnvioPacotes() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new DialogHelper(ActivitySplash.this, isDarkAtivado) {
                    @Override
                    public void run() {
                        enviarPacotesSmartphone();
                    }
                }.showUpdaterDialog(getString(R.string.msg_erro_envio_aplicativos));
            }

        });
        // Clears the loading label while the retry dialog is shown.
        showWhatsLoading("");
    }


    /**
     * Exceptions are caught because binding is null after onDestroy, while network callbacks may
     * still call this.
     */
    private void showWhatsLoading(String msg) {
        try {
            binding.txtLoading.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Adds no behavior; the chain is started once from onCreate, not on every resume.
        super.onResume();
    }
}
