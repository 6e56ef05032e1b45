/*
 * Runs the login screen: it checks the device's activation with the server when it opens, then
 * signs the user in online or, with no network, against a stored weekly session. onCreate fills
 * the form from preferences and calls getInfo. The getInfo callback writes device settings into
 * the shared preferences and may close the screen. attemptLogin validates the form, then either
 * posts encrypted credentials, with loginCallback storing the session, or renews the local
 * session. Both paths end in updateInfo, which runs an update task before opening the menu.
 */
package br.com.welvanix.branovia.delivery.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.IAsyncTaskCompleted;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityMenu;
import br.com.welvanix.branovia.delivery.api.DispositivosApi;
import br.com.welvanix.branovia.delivery.api.HeaderRetrofit;
import br.com.welvanix.branovia.delivery.api.LoginApi;
import br.com.welvanix.branovia.delivery.databinding.LayoutLoginBinding;
import br.com.welvanix.branovia.delivery.model.EmpresaUsuario;
import br.com.welvanix.branovia.delivery.model.ServiceModel.DispositivoModel;
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;
import br.com.welvanix.branovia.delivery.model.Usuario;
import br.com.welvanix.branovia.delivery.tasks.AtualizarTask;
import br.com.welvanix.branovia.delivery.util.BlacklistHelper;
import br.com.welvanix.branovia.delivery.util.CheckOptions;
import br.com.welvanix.branovia.delivery.util.DarkUtil;
import br.com.welvanix.branovia.delivery.util.DialogHelper;
import br.com.welvanix.branovia.delivery.util.EmpresaUsuarioHelper;
import br.com.branovia.cadastro.util.EncryptionUtil;
import br.com.welvanix.branovia.delivery.util.EndpointUtil;
import br.com.welvanix.branovia.delivery.util.ExceptionHelper;
import br.com.welvanix.branovia.delivery.util.NetDateTimeAdapter;
import br.com.welvanix.branovia.delivery.util.NetworkHelper;
import br.com.welvanix.branovia.delivery.util.SessionHelper;
import br.com.welvanix.branovia.delivery.util.SharedUtil;
import br.com.welvanix.branovia.delivery.util.SnackBarHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Date;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActivityLogin extends AppCompatActivity {

    /**
     * Built from the form on each login attempt, before any request is sent; loginCallback clears
     * its password when the server replies with an error body.
     */
    private Usuario usuario = null;
    /**
     * Created once in onCreate and reused: attemptLogin shows it, and every loginCallback outcome
     * dismisses it.
     */
    private  ProgressDialog progessLogin;
    private Context context;
    /**
     * Read once in onCreate; when false, onResume skips the unauthorized-app list entirely.
     */
    private boolean isCheckAtivo;
    /**
     * Read from a SharedUtil preferences object, not the injected one, and passed to every
     * DialogHelper so dialogs follow the same theme.
     */
    private boolean isDarkAtivado;
    /**
     * Filled by the application component in onCreate and null until then, so nothing may read it
     * before that inject call.
     */
    @Inject
    SharedPreferences  sharedPreferences;

    public BlacklistHelper blacklistHelper;
    LayoutLoginBinding binding;

    static {
        // Runs once when the class loads, letting AppCompat load vector drawables from resources
        // on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LayoutLoginBinding.inflate(getLayoutInflater());
        binding.getRoot().setKeepScreenOn(true);
        setContentView(binding.getRoot());

        // Injection must come before the first sharedPreferences read below; moving it later would
        // leave the field null.
        ApplicationContext.getComponent().inject(this);

        context = this;

        isCheckAtivo = CheckOptions.isActive();

        isDarkAtivado = DarkUtil.isAtivado(new SharedUtil().sharedPreferences);

        // The dialog is only built here; attemptLogin shows it when an online login starts.
        progessLogin = new DialogHelper(context, isDarkAtivado).showProgressDialog("", context.getResources().getString(R.string.msg_efetuando_login));

        // Prefills the last saved login and moves focus to the password; the equality check skips
        // this when the field already holds that value.
        String login = sharedPreferences.getString("login", null);

        if (login != null && !binding.txtUsuario.getText().toString().equals(login)) {
            binding.txtUsuario.setText(login);
            binding.txtSenha.requestFocus();
        }

        try {

            // A missing package is only printed, leaving the version label with its layout text.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            binding.txtVersaoLogin.setText("Ver. " + packageInfo.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        EmpresaUsuarioHelper empresaUsuarioHelper = new EmpresaUsuarioHelper(sharedPreferences);

        EmpresaUsuario empresaAtual = empresaUsuarioHelper.getEmpresaAtualUsuario();

        // The company label is set only when a current company is stored.
        if (empresaAtual != null) {
            binding.txtEmpresaAtiva.setText(empresaAtual.getNomeEmpresa());
        }

        binding.txtSenha.setOnEditorActionListener(onEditPassword);
        binding.btnLogin.setOnClickListener(loginClick);

        blacklistHelper = new BlacklistHelper(getApplicationContext(), sharedPreferences);

        // The device check is asynchronous; its answer can arrive while the user is typing and
        // still close the screen if the device is inactive.
        getInfo();

        // Colours change only in dark mode; otherwise the layout's own colours stay.
        darkMode();

    }

    private void darkMode() {
        if (isDarkAtivado) {
            binding.coordinatorLayout.setBackgroundColor(getResources().getColor(R.color.greyDark));
            binding.logoImagem.setColorFilter(getResources().getColor(R.color.greyDark));
            binding.btnLogin.setTextColor(getResources().getColor(R.color.greyDark));
            binding.textView16.setTextColor(getResources().getColor(R.color.greyLight));
            binding.txtVersaoLogin.setTextColor(getResources().getColor(R.color.greyLight));
            binding.txtEmpresaAtiva.setTextColor(getResources().getColor(R.color.greyLight));

            binding.txtUsuario.setTextColor(getResources().getColor(R.color.greyLight));
            binding.txtUsuario.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.greyLight));
            binding.txtUsuario.setHintTextColor(getResources().getColor(R.color.greyHint));
            binding.txtInputUsuario.setDefaultHintTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));

            binding.txtSenha.setTextColor(getResources().getColor(R.color.greyLight));
            binding.txtSenha.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.greyLight));
            binding.txtSenha.setHintTextColor(getResources().getColor(R.color.greyHint));
            binding.txtInputSenha.setDefaultHintTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));

            binding.linearLayoutAppsNaoPermitidos.setBackgroundColor(getResources().getColor(R.color.greyDarkLight));
        }
    }

    /**
     * Sends the stored device identifier, the stored app version and the platform SDK level to the
     * device endpoint, with missing preferences sent as empty strings. Retrofit reports the result
     * to getDispositivoCallback.
     */
    private void getInfo() {
        HeaderRetrofit headerRetrofit = new HeaderRetrofit();
        Retrofit retrofit = headerRetrofit.headerRetrofit(EndpointUtil.getEndpoint(this));
        DispositivosApi dispositivosApi = retrofit.create(DispositivosApi.class);

        String imei = sharedPreferences.getString("IMEI", "");
        String vMobile = sharedPreferences.getString("VERSAO_MOBILE", "");
        int vSdk = Build.VERSION.SDK_INT;

        Call<RetornoWS> call = dispositivosApi.Get(imei, vMobile,  vSdk);
        call.enqueue(getDispositivoCallback);
    }

    /**
     * Only a non-null body with code 200 reaches setAtivacaoDispositivo. Other codes, empty bodies
     * and network failures leave the stored device settings unchanged, and exceptions thrown while
     * storing are printed and swallowed.
     */
    private final Callback<RetornoWS> getDispositivoCallback = new Callback<RetornoWS>() {
        @Override
        public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
            final RetornoWS retornoWS = response.body();
            if (retornoWS != null) {
                try {
                    if (retornoWS.getCodRetorno() == 200) {
                        setAtivacaoDispositivo(retornoWS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<RetornoWS> call, Throwable t) {
        }
    };

    /**
     * Copies the device record into preferences through one editor, applied once on either branch.
     * The company code stored here is later read by attemptLogin as part of the encrypted login.
     * An inactive device is marked inactive with code 0, a dialog is shown and this screen closes.
     */
    private void setAtivacaoDispositivo(RetornoWS retornoWS) {
        final DispositivoModel dispositivoModel = new DispositivoModel();

        SharedPreferences.Editor blob = sharedPreferences.edit();

        DispositivoModel dispositivoData = dispositivoModel.deserializeEmpresaDispositivo(retornoWS.getData().toString());


        blob.putBoolean("PermiteInspecaoMovel", dispositivoData.isPermiteInspecaoMovel());
        blob.putString("diretorioCompartilhado", dispositivoData.getDiretorioCompartilhado());


        // The camera list is stored as Arrays.toString text, e.g. "[a, b]". Its first entry
        // becomes the selected camera only when none is stored yet, so an earlier choice survives
        // later checks.
        if (dispositivoData.getCameraPanoramica().length > 0) {
            blob.putString("CamerasPanoramicas", Arrays.toString(dispositivoData.getCameraPanoramica()));
            if("".equals(sharedPreferences.getString("IPCameraPanoramica", ""))){
                blob.putString("IPCameraPanoramica", dispositivoData.getCameraPanoramica()[0]);
            }
        }
        blob.putString("dominioRede", dispositivoData.getDominioRede());

        blob.putString("dominioRede", dispositivoData.getDominioRede());
        blob.putString("usuarioPC", dispositivoData.getUsuarioRede());
        blob.putString("senhaUsuario", dispositivoData.getSenhaRede());

        blob.putInt("empresaSelecionada", dispositivoData.getCodigoEmpresa());

        if (dispositivoData.isAtivo()) {
            blob.putBoolean("DispositivoAtivo", true);
            blob.putInt("CodigoDispositivo", dispositivoData.getCodigo());

            blob.apply();
        } else {
            blob.putBoolean("DispositivoAtivo", false);
            blob.putInt("CodigoDispositivo", 0);

            blob.apply();

            new DialogHelper(this, isDarkAtivado).showInactiveDeviceDialog("Ativacao do Dispositivo: " + retornoWS.getMensagemRetorno());

            finish();
        }
    }

    /**
     * Inside the check the adapter is bound even for an empty array, but the panel is made visible
     * only when at least one package is reported.
     */
    private void exibirAppsNaoPermitidos() {

        if(isCheckAtivo){
            String[] pacotesNaoAutorizados = blacklistHelper.getPacotesInstaladosNaoAutorizados();

            if (pacotesNaoAutorizados.length > 0)
                binding.linearLayoutAppsNaoPermitidos.setVisibility(View.VISIBLE);

            ArrayAdapter<String> pacotesAdapter = new ArrayAdapter<>(
                    this,
                    android.R.layout.simple_list_item_1,
                    android.R.id.text1, pacotesNaoAutorizados);

            binding.listViewAppsNaoPermitidos.setAdapter(pacotesAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Caps the login field at 11 characters; the filter is set again on every resume.
        binding.txtUsuario.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        // Rechecked on every resume, so the list reflects apps installed or removed while the
        // screen was hidden.
        exibirAppsNaoPermitidos();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation through a dialog instead of closing the screen directly.
        new DialogHelper(this, isDarkAtivado).showExitConfirmationDialog();
    }

    /**
     * Shared by the button and the keyboard action. An invalid form stops here. Online, the
     * credentials go to the server. Offline, login succeeds only when SessionHelper holds a
     * session still valid for the week and for this same user; that session is then renewed
     * locally and no request is sent.
     */
    private void attemptLogin() {

        final String strLogin = binding.txtUsuario.getText().toString();
        final String strPassword = binding.txtSenha.getText().toString();

        if (isValidFormLogin(strLogin, strPassword)) {
            usuario = new Usuario(strLogin, strPassword);
            NetworkHelper network = new NetworkHelper(this);

            if (network.isNetworkOnline()) {
                this.progessLogin.show();

                String imei = sharedPreferences.getString("IMEI", null);
                // Joins login, password, stored company code and stored device identifier with a
                // fixed separator before encrypting. A missing company code becomes -1, and a
                // missing identifier becomes the text null through string concatenation.
                final String cypherLogin = (EncryptionUtil.encrypt(usuario.getLogin() + "#!##!##!##!#" + usuario.getSenha() + "#!##!##!##!#" + sharedPreferences.getInt("empresaSelecionada", -1) + "#!##!##!##!#" + imei));
                usuario.setCypherLogin(cypherLogin);

                Usuario usuarioLogin = new Usuario();
                usuarioLogin.setCypherLogin(cypherLogin);

                try {
                    // If encryption yields null or an empty string, no request is sent and the
                    // progress dialog is cancelled.
                    if (usuarioLogin.getCypherLogin() != null && !usuarioLogin.getCypherLogin().isEmpty()) {

                        JsonObject login = new JsonObject();
                        login.addProperty("CypherLogin", cypherLogin);

                        HeaderRetrofit headerRetrofit = new HeaderRetrofit();
                        Retrofit retrofit = headerRetrofit.headerRetrofit(EndpointUtil.getEndpoint(this));
                        LoginApi loginApi = retrofit.create(LoginApi.class);

                        Call<RetornoWS> call = loginApi.Login(login);
                        call.enqueue(loginCallback);

                    } else {
                        new DialogHelper(this, isDarkAtivado).showErrorDialog(getString(R.string.msg_erro_login_cypher));
                        progessLogin.cancel();
                    }
                } catch (Exception e) {
                    Log.d("loginAPI.Login()", ExceptionHelper.StackTraceToString(e.getCause()));
                }
            } else {
                // Offline fallback: the user's identity is compared against the locally stored
                // session.
                SessionHelper sessao = new SessionHelper(this);

                if (sessao.isValidSessionWeek() && sessao.isSameUser(usuario)) {
                    sessao.renewLocalSession();
                    updateInfo();
                } else {
                    new DialogHelper(this, isDarkAtivado).showErrorDialog(getString(R.string.msg_erro_login_semanal));
                }
            }
        }
    }

    /**
     * Dismisses the progress dialog first in every outcome. Code 200 runs updateInfo and then
     * stores the session through setLoginData. Any other code shows the server's own message. An
     * empty body shows a generic service error, and if an error body came back the password in
     * usuario is also cleared.
     */
    private final Callback<RetornoWS> loginCallback = new Callback<RetornoWS>() {
        @Override
        public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
            final RetornoWS retornoWS = response.body();
            progessLogin.dismiss();

            if (retornoWS != null && retornoWS.getCodRetorno() == 200) {
                updateInfo();
                setLoginData(retornoWS);

            } else if (retornoWS != null && retornoWS.getCodRetorno() != 200) {
                DialogHelper dialogHelper = new DialogHelper(ActivityLogin.this, isDarkAtivado);
                dialogHelper.showErrorDialog(retornoWS.getMensagemRetorno());

            } else if (response.errorBody() != null) {
                usuario.setSenha(null);
                new DialogHelper(ActivityLogin.this, isDarkAtivado).showErrorDialog(ActivityLogin.this.getString(R.string.msg_erro_servico));

            } else {
                new DialogHelper(ActivityLogin.this, isDarkAtivado).showErrorDialog(ActivityLogin.this.getString(R.string.msg_erro_servico));
            }
        }

        @Override
        public void onFailure(Call<RetornoWS> call, Throwable t) {
            progessLogin.dismiss();
            new DialogHelper(ActivityLogin.this, isDarkAtivado).showErrorDialog(ActivityLogin.this.getString(R.string.msg_erro_servico));
        }
    };

    /**
     * Stores the session only when auth data is present and the data payload's text is not the
     * literal null. Dates are parsed with NetDateTimeAdapter. The thumbnail is saved through the
     * application object, so getApplicationContext must return an ApplicationContext.
     */
    private void setLoginData(RetornoWS retornoWS) {
        if (retornoWS.getDadosAuth() != null && !retornoWS.getData().equals("null")) {

            Gson loginDeserializer = new GsonBuilder().registerTypeAdapter(Date.class, new NetDateTimeAdapter()).create();
            Usuario m = loginDeserializer.fromJson(retornoWS.getData().toString(), Usuario.class);

            m.saveMiniaturaUsuario((ApplicationContext) getApplicationContext());
            SessionHelper sessionHelper = new SessionHelper(getBaseContext());
            sessionHelper.setSession(m, retornoWS);
        }
    }

    /**
     * Shows a loading dialog, runs AtualizarTask and opens the menu when the task reports
     * completion; progress reports are ignored. If building or starting the task throws, the
     * dialog is dismissed and the menu opens anyway, so login still moves on.
     */
    private void updateInfo() {

        final ProgressDialog dialog = new DialogHelper(context, isDarkAtivado).showProgressDialog("", "Carregando...");

        try {
            dialog.show();

            AtualizarTask atualizarTask = new AtualizarTask(new IAsyncTaskCompleted() {
                @Override
                public void onTaskCompleted(Object result) {
                    dialog.dismiss();

                    goMenu();
                }

                @Override
                public void onProgress(int progress) {
                }
            }, getApplicationContext());

            atualizarTask.execute();
        } catch (Exception ex) {
            ex.printStackTrace();

            dialog.dismiss();

            goMenu();
        }
    }

    /**
     * finish removes the login screen, so going back from the menu does not return here.
     */
    private void goMenu() {
        startActivity(new Intent(ActivityLogin.this, ActivityMenu.class));
        finish();
    }

    /**
     * Checks the login before the password, so only one message shows at a time. An empty login
     * reports the login error even when the password is also empty. Focus moves to the first field
     * that failed, and any old field errors are cleared first.
     */
    private boolean isValidFormLogin(String strLogin, String strPassword) {

        boolean cancel = false;
        View focusView = null;

        binding.txtUsuario.setError(null);
        binding.txtSenha.setError(null);

        if (!isUserValid(strLogin)) {

            SnackBarHelper.getInstance(binding.coordinatorLayout).show(R.string.error_field_login_required, -1);
            focusView = binding.txtUsuario;
            cancel = true;

        } else if (!isPasswordValid(strPassword)) {

            SnackBarHelper.getInstance(binding.coordinatorLayout).show(R.string.error_invalid_password, -1);
            focusView = binding.txtSenha;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Only emptiness is checked, so input of spaces alone passes.
     */
    private boolean isUserValid(String strLogin) {
        return !strLogin.isEmpty();
    }

    private boolean isPasswordValid(String password) {
        return !password.isEmpty();
    }

    /**
     * Attached to the password field. It starts a login when the action id equals the txtUsuario
     * resource id or is IME_NULL, which the platform sends for the Enter key, and consumes that
     * event. Other actions return false so the default handling runs.
     */
    private final TextView.OnEditorActionListener onEditPassword = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
            if (id == R.id.txtUsuario || id == EditorInfo.IME_NULL) {
                attemptLogin();
                return true;
            }

            return false;
        }
    };

    /**
     * The button and the keyboard action both go through attemptLogin, so validation and network
     * choice stay in one place.
     */
    private final View.OnClickListener loginClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            attemptLogin();
        }
    };
}
