/*
 * Sets up an activity's toolbar and navigation drawer, and turns drawer taps into screens, dialogs
 * or facial checks. The constructor casts the context to the host activity, reads the dark-theme
 * flag once and registers two result launchers, so it has to run before the activity starts, when
 * AndroidX still allows registration. initToolbar should run before configureSidebar, because the
 * dark branch of configureSidebar reads the toolbar field it sets. The header photo follows the
 * "statusCadastro" preference: the thumbnail is loaded only when it equals the approved value, and
 * results from the registration and comparison screens come back through the launchers to refresh
 * the photo or show a dialog.
 */
package br.com.welvanix.branovia.delivery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.welvanix.branovia.delivery.activity.ActivityListaVistorias;
import br.com.welvanix.branovia.delivery.activity.ActivityLogin;
import br.com.welvanix.branovia.delivery.activity.configuracao.ActivityConfiguracoes;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaBlacklist;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaCheckList;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaInstituicoes;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaModalidade;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaPatios;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityRegistraPonto;
import br.com.welvanix.branovia.delivery.model.Usuario;
import br.com.welvanix.branovia.delivery.util.DarkUtil;
import br.com.welvanix.branovia.delivery.util.DialogHelper;
import br.com.welvanix.branovia.delivery.util.EndpointUtil;
import br.com.welvanix.branovia.delivery.util.FileHelper;
import br.com.welvanix.branovia.delivery.util.configuracao.ConfiguracoesUtil;
import br.com.branovia.cadastro.ActivityCadastro;
import br.com.branovia.cadastro.ActivityComparar;
import br.com.branovia.cadastro.CadastroImpl;
import br.com.branovia.cadastro.callback.CallBackImpl;
import br.com.branovia.cadastro.enumerators.SituacaoEnum;
import br.com.branovia.stream.example.ActivityBoroscopioTest;
import br.com.branovia.stream.helper.BoroscopioHelper;
import br.com.branovia.utils.files.PathUtil;

import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;

public class SideBar {
    AppCompatActivity activity;
    Context context;
    NavigationView view;
    DrawerLayout mDrawerToggle;
    Toolbar toolbar;
    /**
     * Becomes true once the user thumbnail bitmap is in the header, so setMiniatura does not load
     * it again; it is reset to false whenever the status is not approved, so a later approval
     * loads it anew.
     */
    private boolean miniaturaSetted = false;
    /**
     * Read only in the constructor, so a theme change saved afterwards is not seen by this
     * instance.
     */
    private boolean isDark;
    private NavigationView navigationView;
    private CadastroImpl cadastro;
    private ActivityResultLauncher<Intent> cadastroActivityResultLauncher;
    SharedPreferences sharedPreferences;
    private ActivityResultLauncher<Intent> testeReconhecimentoActivityResultLauncher;

    public SideBar(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        // Throws ClassCastException if the given context is not an AppCompatActivity; every later
        // view lookup and launcher registration goes through this cast.
        this.activity = (AppCompatActivity) context;
        this.sharedPreferences = sharedPreferences;
        this.isDark  = DarkUtil.isAtivado(sharedPreferences);

        navigationView = activity.findViewById(R.id.navigation_view);
        cadastro = new CadastroImpl(activity, sharedPreferences, EndpointUtil.getEndpoint(activity.getApplicationContext()  ));
        // Registration result: code 1 reloads the thumbnail even if one was already shown, while
        // any other code, including a cancel, runs the registration check again and loads the
        // thumbnail only if it is approved.
        cadastroActivityResultLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == 1) {
                            forceSetMiniatura();
                        } else {
                            verificarCadastro();
                        }
                    }
                });


        // Handles the comparison test result. Code 0 shows nothing, 1 is approved, 2 and unknown
        // codes show the returned error text, and 3 starts the test again. For other codes, a missing
        // result intent makes getData() null, which falls into the catch and shows the generic error.
        testeReconhecimentoActivityResultLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {

                    // Returns early only for a cancel that carries no intent; code 0 with data
                    // still goes on and may store the timestamp below.
                    if (result.getResultCode() == 0 && result.getData() == null) {
                        return;
                    }
                    try {
                        // -1 is the default when the extra is missing and acts as the 'no score'
                        // marker below; for example code 1 with 0.87 shows "Aprovado" then
                        // "Resultado: 0.87" on a new line, while code 1 with no score shows only
                        // "Aprovado".
                        Double resultado = result.getData().getDoubleExtra("resultado", -1);
                        // Stores the time of the first test result under "time_limpeza_rec" only
                        // while no value is saved (-1), so later results keep that first time;
                        // commit writes it at once.
                        if (sharedPreferences.getLong("time_limpeza_rec", -1) == -1) {
                            Date date = new Date();
                            sharedPreferences.edit().putLong("time_limpeza_rec", date.getTime()).commit();
                        }

                        if (result.getResultCode() == 0) {
                            // cancelled: nothing to show
                        } else if (result.getResultCode() == 1) {
                            if (resultado != -1)
                                showDialogTesteRec("Aprovado \nResultado: " + resultado);
                            else
                                showDialogTesteRec("Aprovado");
                        } else if (result.getResultCode() == 2) {
                            if (resultado != -1)
                                showDialogTesteRec(result.getData().getStringExtra("error_mnsg") + "\nResultado: " + resultado);
                            else
                                showDialogTesteRec(result.getData().getStringExtra("error_mnsg"));
                        } else if (result.getResultCode() == 3) {
                            // Starting again goes back through goToActivityTeste, so status and
                            // files are checked again before the comparison relaunches.
                            goToActivityTeste();
                        } else {
                            if (resultado != -1)
                                showDialogTesteRec(result.getData().getStringExtra("error_mnsg") + "\nResultado: " + resultado);
                            else
                                showDialogTesteRec(result.getData().getStringExtra("error_mnsg"));
                        }
                    } catch (Exception e) {
                        showDialogTesteRec("Erro inesperado.");
                        e.printStackTrace();
                    }


                }


        );




    }

    /**
     * Fills the header with the saved name and login and the app version, then tints the texts for
     * dark mode and loads the thumbnail. Any exception, such as the version lookup failing or
     * toolbar still being null, is printed and skips everything after it, including setMiniatura.
     */
    public void configureSidebar() {
        try {
            View header = navigationView.getHeaderView(0);
            CircleImageView fotoUsuario = header.findViewById(R.id.imgUsuario);
            TextView txtNome = header.findViewById(R.id.txtUsuarioNome);
            TextView txtLogin = header.findViewById(R.id.txtUsuarioLogado);
            TextView txtVersao = header.findViewById(R.id.txtVersao);

            txtNome.setText(sharedPreferences.getString("nome", null));
            txtLogin.setText(sharedPreferences.getString("login", null));
            String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            txtVersao.setText("Ver. " + versionName);

            if (isDark) {
                txtNome.setTextColor(context.getResources().getColor(R.color.greyLight));
                txtLogin.setTextColor(context.getResources().getColor(R.color.greyLight));
                txtVersao.setTextColor(context.getResources().getColor(R.color.greyLight));

                // Reads the Toolbar's private collapse icon by reflection so it can be tinted; if
                // the field cannot be read, the exception ends this method in the catch below.
                Field field = toolbar.getClass().getDeclaredField("mCollapseIcon");
                field.setAccessible(true);
                Drawable collapseIcon = (Drawable) field.get(toolbar);
                collapseIcon.setTint(context.getResources().getColor(R.color.greyDark));
            }

            setMiniatura();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the toolbar for later use and returns the support action bar, which may be null; in
     * that case no icon or title is set.
     */
    public ActionBar initToolbar(String tadTitulo) {
        ActionBar actionBar = null;
        toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            // The drawer icon gets the dark grey filter only in dark mode; otherwise the drawable
            // keeps its own colours.
            Drawable menuIcon = context.getResources().getDrawable(R.drawable.ic_ab_drawer);
            if (isDark) {
                menuIcon.setColorFilter(context.getResources().getColor(R.color.greyDark), PorterDuff.Mode.SRC_IN);
                toolbar.setTitleTextColor(context.getResources().getColor(R.color.greyDark));
                toolbar.setSubtitleTextColor(context.getResources().getColor(R.color.greyDark));
            }

            actionBar.setHomeAsUpIndicator(menuIcon);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // A null title hides the title text and shows the logo view instead, switching to the
            // dark header image when isDark is set; any non-null title, even an empty one, leaves
            // the logo untouched.
            if (tadTitulo != null) {
                actionBar.setTitle(tadTitulo);
            } else {
                actionBar.setTitle("");
                if (isDark) {
                    ((ImageView) activity.findViewById(R.id.logo)).setImageDrawable(context.getResources().getDrawable(R.drawable.header_black));
                }
                ((ImageView) activity.findViewById(R.id.logo)).setVisibility(View.VISIBLE);
            }
        }

        return actionBar;
    }

    /**
     * Sets up the drawer and the item colours. mDrawerToggle may be null when the layout has no
     * R.id.drawerLayout, so the selection listener below calls closeDrawers only when it is set.
     */
    public void setupDrawerLayout() {
        mDrawerToggle = activity.findViewById(R.id.drawerLayout);
        if (mDrawerToggle != null) {
            mDrawerToggle.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        }

        view = (NavigationView) activity.findViewById(R.id.navigation_view);
        view.setItemBackground(context.getResources().getDrawable(R.drawable.item_menu_dark));
        ColorStateList states = null;
        if (isDark) {
            view.setBackgroundColor(context.getResources().getColor(R.color.greyDark));
            // ColorStateList picks the first entry whose states match, so pressed items get the
            // first colour and the empty state set catches all others.
            states = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed}, // pressed
                            new int[]{}  // empty state
                    }, new int[]{
                    activity.getResources().getColor(R.color.greyDark),
                    activity.getResources().getColor(R.color.greyLight)
            }
            );
        } else {
            states = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed}, // pressed
                            new int[]{}  // empty state
                    }, new int[]{
                    activity.getResources().getColor(R.color.branovia_color),
                    activity.getResources().getColor(android.R.color.black)
            }
            );
        }

        // The same list tints both icons and text, so they always change colour together.
        view.setItemIconTintList(states);
        view.setItemTextColor(states);
        view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(final MenuItem menuItem) {
                // The chosen action runs 300 ms later on a Handler of the current thread's looper,
                // so the drawer starts closing first; returning true marks the item as selected.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClick(menuItem);
                    }
                }, 300);
                if (getDrawerToggle() != null) {
                    getDrawerToggle().closeDrawers();
                }
                return true;

            }
        });
    }

    /**
     * Finds the action by comparing the item title with string resources, so a title edited
     * without its matching resource no longer matches. Branches that return handle their own
     * navigation; the rest set an intent for the startActivity at the end. A branch that leaves
     * intent null, such as the list clearing one or an unmatched title, makes startActivity throw,
     * and the catch prints it.
     */
    private void onClick(MenuItem menuItem) {
        Intent intent = null;
        if (menuItem.getTitle().equals(activity.getString(R.string.btnConfiguracoes))) {
            intent = new Intent(activity, ActivityConfiguracoes.class);

        } else if (menuItem.getTitle().equals(activity.getString(R.string.btnPoliticasPrivacidade))) {
            Uri uri = Uri.parse(activity.getString(R.string.url_politicas_privacidade));
            intent = new Intent(Intent.ACTION_VIEW, uri);

        } else if (menuItem.getTitle().equals(activity.getString(R.string.btnLogout))) {
            // Logout opens the login screen and finishes this activity, then returns so the shared
            // startActivity below is skipped.
            activity.startActivity(new Intent(activity, ActivityLogin.class));
            activity.finish();
            return;

        } else if (menuItem.getTitle().equals(activity.getString(R.string.btnLimparLista))) {
            ((ActivityListaVistorias) activity).excluirVistoriasClick();

        } else if (menuItem.getTitle().equals(activity.getString(R.string.btnAtualizarPatios))) {
            intent = new Intent(activity, ActivityListaPatios.class);

        } else if (menuItem.getTitle().equals(activity.getString(R.string.btnAtualizarInstituicoes))) {
            intent = new Intent(activity, ActivityListaInstituicoes.class);

        } else if (menuItem.getTitle().equals(activity.getString(R.string.btnAtualizarBlacklist))) {
            intent = new Intent(activity, ActivityListaBlacklist.class);

        } else if (menuItem.getTitle().equals(activity.getString(R.string.btnReconhecimentoFacial))) {
            // If the last status lookup failed, the check is run again instead of opening the
            // registration screen.
            if (sharedPreferences.getInt("statusCadastro", 0) == SituacaoEnum.ERRO_CONSULTA.getValue()) {
                verificarCadastro();
            } else {
                goToActivityCadastro();
            }
            return;
        } else if (menuItem.getTitle().equals(activity.getString(R.string.btnPontoMobile))) {
            intent = new Intent(activity, ActivityRegistraPonto.class);

        } else if (menuItem.getTitle().equals(activity.getString(R.string.btnTesteReconhecimentoFacial))) {
            goToActivityTeste();
            return;
        } else if (menuItem.getTitle().equals(activity.getString(R.string.btnAtualizarModalidade))) {
            intent = new Intent(activity, ActivityListaModalidade.class);
        } else if (menuItem.getTitle().equals(activity.getString(R.string.btnAtualizarCheckList))) {
            intent = new Intent(activity, ActivityListaCheckList.class);
        }else if (menuItem.getTitle().equals(activity.getString(R.string.btnTesteBoroscopio))) {
            intent = new Intent(activity, ActivityBoroscopioTest.class);
            // Passes the id saved under BoroscopioHelper's preference key, or -1 when none is
            // saved.
            intent.putExtra("id", sharedPreferences.getInt(BoroscopioHelper.getSHARED_NAME(), -1));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only an approved result changes anything, by reloading the thumbnail; a rejected one leaves
     * the header as it is. The catch covers exceptions thrown by the call itself.
     */
    public void verificarCadastro() {
        try {
            cadastro.verificarCadastro(new CallBackImpl() {
                @Override
                public void onResultVerificar(boolean aprovado) {
                    if (aprovado)
                        forceSetMiniatura();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike setMiniatura this ignores miniaturaSetted, so a fresh registration can replace a
     * thumbnail already shown. A null bitmap puts the default photo and leaves the flag unchanged,
     * so a later setMiniatura tries to load it again.
     */
    public void forceSetMiniatura() {
        if (sharedPreferences.getInt("statusCadastro", 0) == SituacaoEnum.APROVADO.getValue()) {
            try {
                View header = navigationView.getHeaderView(0);
                CircleImageView fotoUsuario = header.findViewById(R.id.imgUsuario);

                Bitmap miniatura = Usuario.getMiniaturaUsuario((ApplicationContext) activity.getApplicationContext());
                if (miniatura != null) {
                    miniaturaSetted = true;
                    fotoUsuario.setImageBitmap(miniatura);
                } else {
                    fotoUsuario.setImageDrawable(activity.getResources().getDrawable(R.drawable.foto_usuario_default));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            miniaturaSetted = false;
        }
    }

    /**
     * Loads the thumbnail only once while the status stays approved; it has no catch of its own,
     * so errors reach the caller, which is the catch in configureSidebar when called from there.
     */
    public void setMiniatura() {
        if (sharedPreferences.getInt("statusCadastro", 0) == SituacaoEnum.APROVADO.getValue()) {
            if (!miniaturaSetted) {
                View header = navigationView.getHeaderView(0);
                CircleImageView fotoUsuario = header.findViewById(R.id.imgUsuario);

                Bitmap miniatura = Usuario.getMiniaturaUsuario((ApplicationContext) activity.getApplicationContext());
                if (miniatura != null) {
                    miniaturaSetted = true;
                    fotoUsuario.setImageBitmap(miniatura);
                } else {
                    fotoUsuario.setImageDrawable(activity.getResources().getDrawable(R.drawable.foto_usuario_default));
                }
            }
        } else {
            miniaturaSetted = false;
        }

    }


    /**
     * The "cpf" extra carries the saved login value; the outcome is handled by the registration
     * launcher set up in the constructor.
     */
    private void goToActivityCadastro() {
        Intent intent = new Intent(activity, ActivityCadastro.class);
        intent.putExtra("needPass", false);
        intent.putExtra("resize", true);
        intent.putExtra("nome", sharedPreferences.getString("nome", null));
        intent.putExtra("cpf", sharedPreferences.getString("login", null));
        intent.putExtra("NEGATIVE_MAX",new ConfiguracoesUtil().getPorcentagemAntispoofingErro(null));
        intent.putExtra("endpoint", EndpointUtil.getEndpoint(activity.getApplicationContext()  ));
        try {
            cadastroActivityResultLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order: status, face model file, user image, user thumbnail; the first failure
     * shows an error and stops. The stored face captures are deleted only when the status is
     * approved, before the file checks. A status without photos shows two error dialogs one after
     * the other.
     */
    private void goToActivityTeste() {

        int situacao = sharedPreferences.getInt("statusCadastro", 0);

        if (situacao == SituacaoEnum.NAO_POSSUI_FOTO.getValue()) {
            showError("Não foi retornado as fotos corretas. Por favor, entre em contato com o suporte.");
            showError(context.getString(br.com.branovia.cadastro.R.string.txt_foto_nao_encontrada));
        } else if (situacao != SituacaoEnum.APROVADO.getValue()) {
            showError(context.getString(br.com.branovia.cadastro.R.string.txt_validacao));
        } else {
            FileHelper.deleteFile(context, PathUtil.getFacePath());
            FileHelper.deleteFile(context, PathUtil.getFaceMiniPath());
            File faceModel = new File(PathUtil.getModelPath());

            if (!faceModel.exists()) {
                showError("Não foi possível carregar a lib de modelos.");
            } else {

                File file = new File(PathUtil.getUserImagePath(context));
                if (!file.exists()) {
                    showError("Não foi possível encontrar a imagem do usuário.");
                } else {
                    File mini = new File(PathUtil.getUserImageMiniPath(context));
                    if (!mini.exists()) {
                        showError("Não foi possível encontrar a miniatura do usuário.");
                    } else {

                        Intent intent = new Intent(activity, ActivityComparar.class);
                        intent.putExtra("porcentagem",new ConfiguracoesUtil().getPorcentagemRec(null));
                        intent.putExtra("NEGATIVE_MAX",new ConfiguracoesUtil().getPorcentagemAntispoofingErro(null));
                        intent.putExtra("isDebug", true);
                        // The comparison outcome, including the restart code, comes back to the
                        // test launcher in the constructor.
                        testeReconhecimentoActivityResultLauncher.launch(intent);

                    }
                }
            }

        }


    }

    /**
     * The anonymous subclass gives run an empty body, so anything DialogHelper triggers through
     * run does nothing here.
     */
    private void showDialogTesteRec(String msg) {

        new DialogHelper(activity, sharedPreferences) {
            @Override
            public void run() {
            }
        }.showMessage("Atenção", msg);


    }


    private void showError(String msg) {
        new DialogHelper(activity, sharedPreferences).showErrorDialog(msg);
    }

    /**
     * Returns the drawer layout, which stays null until setupDrawerLayout runs and also when the
     * layout has no drawer.
     */
    public DrawerLayout getDrawerToggle() {
        return mDrawerToggle;
    }
}
