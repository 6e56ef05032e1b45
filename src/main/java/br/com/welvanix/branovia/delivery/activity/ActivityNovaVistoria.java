/*
 * Runs the screen that opens a new vehicle inspection. It collects plate, Renavam, chassis and
 * service order, and checks the GPS fix about once a second. On the start button it builds a
 * Vistoria that must pass location, yard, institution, state-database query and weight checks
 * before it is saved. The start chain runs from btnIniciarVistoriaClick through iniciarVistoria,
 * iniciarVistoriaMovel or iniciarVistoriarDelivery, then consultaBaseEstadual,
 * verificaConsultaObrigatoria, validaPermissaoVeiculoLocal and chooseTabToGo, which leads either
 * to face recognition or straight to iniciarDadosBasicosVistoria. That last step inserts the
 * record, stores the start face photo when one was captured, writes novaVistoria and codVistoria
 * to the shared preferences and closes the screen. mVistoria, patioAtual, tipoPatio and the
 * modality flags are shared by these steps and their callbacks, and initBundle must load
 * mModalidade before the toolbar and setup read it.
 */
package br.com.welvanix.branovia.delivery.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.IAsyncTaskCompleted;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.SideBar;
import br.com.welvanix.branovia.delivery.adapter.ListaSelecaoInstituicaoAdapter;
import br.com.welvanix.branovia.delivery.adapter.ListaSelecaoPatiosAdapter;
import br.com.welvanix.branovia.delivery.api.DadosVeiculoApi;
import br.com.welvanix.branovia.delivery.api.HeaderRetrofit;
import br.com.welvanix.branovia.delivery.api.VistoriaApi;
import br.com.welvanix.branovia.delivery.databinding.LayoutNovaVistoriaBinding;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.Instituicao;
import br.com.welvanix.branovia.delivery.db.LocalAutorizado;
import br.com.welvanix.branovia.delivery.db.ModalidadeMovel;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.CategoriaInspecaoMovelFotoEnum;
import br.com.welvanix.branovia.delivery.enumerators.StatusVistoriaEnum;
import br.com.welvanix.branovia.delivery.enumerators.TipoPatioVistoriaEnum;
import br.com.welvanix.branovia.delivery.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.branovia.delivery.enumerators.TipoVistoriaEnum;
import br.com.welvanix.branovia.delivery.model.EmpresaUsuario;
import br.com.welvanix.branovia.delivery.model.PosicaoAtualResult;
import br.com.welvanix.branovia.delivery.model.ServiceModel.RetornoWS;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.persistence.DAOInstituicao;
import br.com.welvanix.branovia.delivery.persistence.DAOModalidade;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.reconhecimento.ActivityReconhecimentoFacial;
import br.com.welvanix.branovia.delivery.tasks.GetPosicaoAtualTask;
import br.com.welvanix.branovia.delivery.util.BitmapHelper;
import br.com.welvanix.branovia.delivery.util.CompressaoUtil;
import br.com.welvanix.branovia.delivery.util.ConfiguracoesCamera;
import br.com.welvanix.branovia.delivery.util.DarkUtil;
import br.com.welvanix.branovia.delivery.util.DialogHelper;
import br.com.welvanix.branovia.delivery.util.EmpresaHelper;
import br.com.welvanix.branovia.delivery.util.EmpresaUsuarioHelper;
import br.com.welvanix.branovia.delivery.util.EndpointUtil;
import br.com.welvanix.branovia.delivery.util.ExceptionHelper;
import br.com.welvanix.branovia.delivery.util.FileHelper;
import br.com.welvanix.branovia.delivery.util.FotosReuso;
import br.com.branovia.utils.GPSHelper;
import br.com.welvanix.branovia.delivery.util.GetPath;
import br.com.welvanix.branovia.delivery.util.NetworkHelper;
import br.com.welvanix.branovia.delivery.util.PatiosHelper;
import br.com.welvanix.branovia.delivery.util.ProgressHelper;
import br.com.welvanix.branovia.delivery.util.UpdateUIThread;
import br.com.welvanix.branovia.delivery.util.VistoriaUtil;
import br.com.welvanix.branovia.delivery.util.configuracao.ConfiguracoesUtil;
import br.com.welvanix.branovia.delivery.util.view.SpaceFilter;
import br.com.branovia.cadastro.ActivityComparar;
import br.com.branovia.camerax.view.face.ActivityFace;
import br.com.branovia.utils.files.PathUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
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
 * Most steps read the injected sharedPreferences for login, selected company, theme and the
 * hand-off keys, so nothing that reads it may run before the inject call in onCreate.
 */
public class ActivityNovaVistoria extends BaseActivity {

    /**
     * Built anew on each start-button click and then filled step by step by the start chain and
     * the query callback. iniciarDadosBasicosVistoria, persistRec and gotoVistoriaTabs read this
     * same field, so a later click while a query or face check is pending makes them use the newer
     * object.
     */
    private Vistoria mVistoria;
    /**
     * Runs on the thread that builds the activity. mTask reposts itself on it every 1000 ms, and
     * onStopThread removes any pass still queued.
     */
    private Handler mHandler = new Handler();
    private Context context;
    /**
     * Plate read by OCR, taken from the launching intent. It stays null when the extra is absent
     * and is stored on the record as it is.
     */
    private String loginUsuario, placaOCR = null;
    private GetPosicaoAtualTask getPosicaoAtualTask;
    private ModalidadeMovel mModalidade;
    /**
     * tipoVistoria is the modality code from the intent. mMotivoCancelamento holds the non-zero
     * result code returned by the plate-correction screen and stays 0 until that screen returns
     * one.
     */
    private int tipoVistoria, mMotivoCancelamento;
    /**
     * imagemOCR comes from the intent and is stored on the record. faceInicio is filled from the
     * face file after a successful recognition, and when it is non-null
     * iniciarDadosBasicosVistoria resizes that face and saves it as a photo.
     */
    private byte[] imagemOCR, faceInicio;
    /**
     * Yard picked in the nearby-yards spinner or returned by the special authorization lookup.
     * Null means no yard, which gives mobile inspections the four-hour send window.
     */
    private LocalAutorizado patioAtual;
    private ListaSelecaoPatiosAdapter listaSelecaoPatiosAdapter;
    private ListaSelecaoInstituicaoAdapter listaSelecaoInstituicaoAdapter;
    @Inject
    SharedPreferences sharedPreferences;
    /**
     * setupBools fills the modality flags. patioSelecionadoAutomaticamente stays true until the
     * user picks a yard, and while it is true each valid GPS fix rebuilds the nearby-yards list.
     */
    private boolean isDarkAtivo, isDelivery, patioSelecionadoAutomaticamente = true, vistoriaMovel = false, pesada = false, validarPatio = false, exigeInstituicao = false;
    private String placaBefore;
    private TipoVeiculoConsultadoEnum TipoVeiculo = TipoVeiculoConsultadoEnum.NAOCONSULTADO;
    /**
     * Type of the selected yard. iniciarVistoriaMovel sets it from the yard, and the special
     * authorization callback sets it to AUTORIZADODETRAN.
     */
    private TipoPatioVistoriaEnum tipoPatio = null;
    /**
     * Counts position passes that find no GPS location. Any non-null position result sets it back
     * to 0.
     */
    private int tentativa = 0;
    /**
     * The literal is the lowercase word release, which does not contain debug, so this is false as
     * written. The result handlers therefore skip the score text, and ActivityComparar receives
     * false.
     */
    private boolean isDebug = "release".toLowerCase().contains("debug");
    /**
     * Progress dialog for the state query. consultaBaseEstadual creates it anew on every call, and
     * each callback path dismisses it.
     */
    ProgressDialog dialog;

    /**
     * Pegando os elementos visuais da Activity de acordo com o <code>View Binding</code>
     */
    LayoutNovaVistoriaBinding binding;

    /**
     * Lets the debug approval dialog read the face bytes and start the record only once, even if
     * its run fires again.
     */
    private boolean iniciou = false;
    private boolean onlyChassi = false;
    boolean obrigatoria;
    /**
     * Set by the position loop. Until a position message other than the waiting and no-position
     * texts arrives, the start button only opens the GPS settings dialog.
     */
    boolean posicaoGPSValida = false;

    /**
     * Handles ActivityComparar. Code 1 reads the face file and starts the record; 2 and unknown
     * codes show the returned message; 0 shows the start-recognition error; 3 restarts recognition
     * from scratch.
     */
    private ActivityResultLauncher<Intent> faceActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        try {
            // A result with no data Intent is handled by its result code alone.
            Intent data = result.getData();
            // The int -1 in the ternary is widened to double. A missing extra therefore gives
            // -1.0, and the later resultado != -1 test unboxes it and compares numerically, so
            // that case counts as no score.
            Double resultado = data != null ? data.getDoubleExtra("resultado", -1) : -1;
            String errorMnsg = data != null ? data.getStringExtra("error_mnsg") : null;
            switch (result.getResultCode()) {
                case 1:
                    if (resultado != -1 && isDebug) {
                        new DialogHelper(this, sharedPreferences) {
                            @Override
                            public void run() {
                                if (!iniciou) {
                                    iniciou = true;
                                    // Reads the face capture into memory before
                                    // iniciarDadosBasicosVistoria runs, because its non-null
                                    // faceInicio check decides whether the face photo is saved
                                    // with the record.
                                    faceInicio = FileHelper.getByte(new File(PathUtil.getFacePath()));
                                    iniciarDadosBasicosVistoria();
                                }
                            }
                        }.showMessage("Atenção", "Aprovado \nResultado: " + resultado);
                    } else {
                        faceInicio = FileHelper.getByte(new File(PathUtil.getFacePath()));
                        iniciarDadosBasicosVistoria();
                    }
                    break;
                case 2:
                    if (resultado != -1 && isDebug) {
                        showError(errorMnsg + "\nResultado: " + resultado);
                    } else {
                        // showError ignores a null message, so a rejection without error_mnsg
                        // shows nothing and leaves the user on this form.
                        showError(errorMnsg);
                    }
                    break;
                case 0:
                    showError(getString(R.string.msg_erro_reconhecimento_iniciar));
                    break;
                case 3:
                    // gotoReconhecimentoFacial deletes the previous face files before launching
                    // again, so a retry cannot pick up the last capture.
                    gotoReconhecimentoFacial();
                    break;
                default:
                    if (resultado != -1 && isDebug) {
                        showError(errorMnsg + "\nResultado: " + resultado);
                    } else {
                        showError(errorMnsg);
                    }

                    break;
            }
        } catch (Exception e) {
            // Any failure in this handler, such as reading the face file, is only printed, and the
            // screen stays open.
            e.printStackTrace();
        }

    });

    /**
     * Handles the older recognition screens, used when the modality's new recognition is off. Only
     * code 1 starts the record and 3 retries; any other code, cancel included, shows the message
     * that recognition is required.
     */
    ActivityResultLauncher<Intent> reconhecimentoLegadoActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        try {
            if (result.getResultCode() == 1) {
                faceInicio = FileHelper.getByte(new File(PathUtil.getFacePath()));
                iniciarDadosBasicosVistoria();
            } else if (result.getResultCode() == 2) {
                showErrorDialog("Reconhecimento facial é obrigatório para iniciar a vistoria. Tente novamente.");
            } else if (result.getResultCode() == 3) {
                gotoReconhecimentoFacial();
            } else {
                showErrorDialog("Reconhecimento facial é obrigatório para iniciar a vistoria. Tente novamente.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    });

    /**
     * Position loop. Each pass starts a GetPosicaoAtualTask, re-queries the filming status when
     * the modality warns about missing footage, and schedules the next pass 1000 ms later through
     * mHandler. onResume starts it and onStopThread halts it.
     */
    private final UpdateUIThread mTask = new UpdateUIThread() {

        @Override
        public void stoppableRun() {
            showPosicaoAtual();
            // With getAvisaFaltaFilmagem on, a filming request goes out about once a second while
            // the screen is in front. This adds to the single request that setup sends for fixed
            // modalities.
            if (mModalidade.getAvisaFaltaFilmagem()) {
                validaFilmagem();
            }
            onStartThread(1000);
        }
    };

    /**
     * RESULT_CANCELED is 0, so backing out of the correction screen changes nothing. Any other
     * code is kept as the correction reason, and the plate field is enabled for editing.
     */
    private ActivityResultLauncher<Intent> motivoCorrecaoActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        try {
            if (result.getResultCode() != 0) {
                mMotivoCancelamento = result.getResultCode();
                binding.etLetrasPlaca.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    });

    /**
     * Order matters here. The binding must exist before initBundle writes the OCR plate into it.
     * The inject call must come before DarkUtil and initBundle, because both read
     * sharedPreferences. initBundle must load mModalidade before the toolbar title and setup read
     * it, which requires the launching intent to carry tipoVistoria.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutNovaVistoriaBinding.inflate(getLayoutInflater());
        binding.getRoot().setKeepScreenOn(true);
        setContentView(binding.getRoot());
        ApplicationContext.getComponent().inject(this);
        context = this;
        isDarkAtivo = DarkUtil.isAtivado(sharedPreferences);
        initBundle();

        ProgressHelper.setColorOfProgressBar(binding.progressObtendoLocalizacao, getResources().getColor(R.color.branovia_color));
        ProgressHelper.setColorOfProgressBar(binding.progressSituacaoFilmagem, getResources().getColor(R.color.branovia_color));

        // The toolbar title is the modality name, so mModalidade must already be loaded here.
        ActionBar actionBar = new SideBar(this, sharedPreferences).initToolbar(mModalidade.getNome());
        actionBar.setHomeAsUpIndicator(isDarkAtivo ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Validation mode E and delivery inspections hide the yard section completely.
        if (mModalidade.getValidacaoGeoPosicao().equals("E") || isDelivery) {
            binding.linearPatio.setVisibility(View.GONE);
        }
        // Yard type 6 is tested after that, so it leaves the section INVISIBLE, still taking its
        // space, even when the test above had set it to GONE.
        if (mModalidade.getTipoPatio() == 6) {
            binding.linearPatio.setVisibility(View.INVISIBLE);
        }
        binding.btnCorrigirPlaca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent motivoCorrecao = new Intent(ActivityNovaVistoria.this, ActivityMotivoCorrecaoPlaca.class);
                // The chosen reason comes back through motivoCorrecaoActivityResult as the result
                // code.
                motivoCorrecaoActivityResult.launch(motivoCorrecao);

            }
        });
        // setup runs after initBundle, so the OCR plate written there does not reach the plate
        // TextWatcher. It runs before darkMode, which only recolors views.
        setup();
        darkMode();
        // Chassis input is uppercased and capped at 21 characters. The plate gets its own filters
        // in onResume instead.
        binding.etChassi.setFilters(new InputFilter[] {new InputFilter.AllCaps(), new InputFilter.LengthFilter(21), new SpaceFilter()});
    }

    /**
     * Método para obter informações do <code>putExtra</code>.
     */
    private void initBundle() {
        // Without extras nothing is loaded and mModalidade stays null. onCreate reads it right
        // after this for the toolbar, so callers must always pass tipoVistoria.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("imagemOCR")) {
                imagemOCR = extras.getByteArray("imagemOCR");
            }

            if (extras.containsKey("tipoVistoria")) {
                tipoVistoria = extras.getInt("tipoVistoria");

                // Delivery applies only when EmpresaHelper.validaEmpresaSP approves the stored
                // settings and the code is VISTORIA_DELIVERY; otherwise isDelivery stays false.
                isDelivery = EmpresaHelper.validaEmpresaSP(sharedPreferences) && tipoVistoria == TipoVistoriaEnum.VISTORIA_DELIVERY.getValue();
                // Every later rule reads this modality record: layout, flags, geo mode, data
                // source, recognition settings and filming checks.
                mModalidade = DAOModalidade.getInstace(getApplicationContext()).buscarModalidade(tipoVistoria);
            }
            if (extras.containsKey("placa")) {
                placaOCR = extras.getString("placa");

                // Only a 7-character OCR plate is used. The quote characters are not counted in
                // this length check.
                if (placaOCR.replace("\"", "").length() == 7) {
                    placaOCR = placaOCR.replace("\"", "");
                    // At seven characters validaPlaca accepts only three letters plus four digits,
                    // or three letters, a digit, a letter and two digits. For example, ABC1D23 is
                    // written to the field, while AB12345 matches neither form and opens the error
                    // dialog.
                    if (validaPlaca(placaOCR)) {
                        binding.etLetrasPlaca.setText(placaOCR);
                    } else {
                        // In that case the field stays empty, but placaOCR keeps the stripped
                        // value, and that value is stored on the record.
                        new DialogHelper(this, sharedPreferences).showErrorDialog(getString(R.string.placaOcrSemPadrao2));
                    }
                }
            }

        }
    }

    /**
     * Método para a implementação do <code>Dark Mode</code>.
     */
    private void darkMode() {
        // Only recolors views when dark mode is on; otherwise the layout colors stay as they are.
        if (isDarkAtivo) {
            binding.main.setBackgroundColor(getResources().getColor(R.color.greyDark));
            binding.textView1.setTextColor(getResources().getColor(R.color.greyLight));
            binding.etLetrasPlaca.setTextColor(getResources().getColor(R.color.greyLight));
            binding.etLetrasPlaca.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));
            binding.etLetrasPlaca.setHintTextColor(getResources().getColor(R.color.greyHint));
            binding.btnCorrigirPlaca.setTextColor(getResources().getColor(R.color.greyDark));
            binding.textView3.setTextColor(getResources().getColor(R.color.greyLight));
            binding.etOrdemServico.setTextColor(getResources().getColor(R.color.greyLight));
            binding.etOrdemServico.setHintTextColor(getResources().getColor(R.color.greyHint));
            binding.etOrdemServico.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));
            binding.textView4.setTextColor(getResources().getColor(R.color.greyLight));
            binding.etRenavam.setTextColor(getResources().getColor(R.color.greyLight));
            binding.etRenavam.setHintTextColor(getResources().getColor(R.color.greyHint));
            binding.etRenavam.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));
            binding.textView2.setTextColor(getResources().getColor(R.color.greyLight));
            binding.etChassi.setTextColor(getResources().getColor(R.color.greyLight));
            binding.etChassi.setHintTextColor(getResources().getColor(R.color.greyHint));
            binding.etChassi.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));
            binding.checkConsultaBaseEstadual.setTextColor(getResources().getColor(R.color.greyLight));
            binding.checkConsultaBaseEstadual.setButtonTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyLight));
            binding.txtSituacaoTitle.setTextColor(getResources().getColor(R.color.greyLight));
            binding.txtSituacaoFilmagem.setTextColor(getResources().getColor(R.color.greyLight));
            binding.txtPosicaoAtualTitle.setTextColor(getResources().getColor(R.color.greyLight));
            binding.txtPosicaoAtual.setTextColor(getResources().getColor(R.color.greyLight));
            binding.lblLocaisProximos.setTextColor(getResources().getColor(R.color.greyLight));
            binding.lblInstituicao.setTextColor(getResources().getColor(R.color.greyLight));
            binding.btnCancelar.setTextColor(getResources().getColor(R.color.greyDark));
            binding.btnIniciaVistoria.setTextColor(getResources().getColor(R.color.greyDark));
            binding.spinnerInstituicao.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));
            binding.spinnerLocaisAutorizados.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));

            binding.btnCorrigirPlaca.setCompoundDrawableTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyDark));
            binding.btnCancelar.setCompoundDrawableTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyDark));
            binding.btnIniciaVistoria.setCompoundDrawableTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyDark));

        }
    }

    /**
     * Método que realiza a validação dos padrões de placa brasileiros.
     *
     * @param placa Placa a ser validada
     * @return Se a placa informada esta nos padrões brasileiros
     */
    public boolean validaPlaca(String placa) {
        // Regex matching is case sensitive, so lowercase text returns false. The plate field's
        // AllCaps filter uppercases typed text before the start button passes it here.
        boolean placaValidada = false;
        if (placa == null) {
            return placaValidada;
        }

        // Padrões de placa aceitos, incluindo o Mercosul
        if (placa.matches("^[A-Z]{2}[0-9]{3}$")) {
            // Worked cases: AB123 matches the first pattern, AB1234 the second, ABC1234 the third
            // and ABC1D23 the fourth. ABC12 matches none and gives false.
            placaValidada = true;
        } else if (placa.matches("^[A-Z]{2}[0-9]{4}$")) {
            placaValidada = true;
        } else if (placa.matches("^[A-Z]{3}[0-9]{4}$")) {
            placaValidada = true;
        } else if (placa.matches("^[A-Z]{3}[0-9]{1}[A-Z]{1}[0-9]{2}$")) {
            placaValidada = true;
        }

        return placaValidada;

    }

    public void setup() {
        // A missing login is kept as null and later stored on the record.
        loginUsuario = sharedPreferences.getString("login", null);
        setupListeners();
        // setupBools must run before the branches below, which read vistoriaMovel,
        // exigeInstituicao, pesada and onlyChassi.
        setupBools();
        if (vistoriaMovel) {
            // Mobile modalities that query the state base start with the box checked. The others
            // hide the yard list and fill it once now; the position loop may show it again later.
            if (mModalidade.getConsultaBase()) {
                binding.checkConsultaBaseEstadual.setChecked(true);
            } else {
                hideLocaleInfo(true);
                setupLocaisProximos();
            }

            hideMovieInfo(true);
        } else {
            // Fixed and infraction modalities ask once for the filming status. The position loop
            // repeats the request when the modality warns about missing footage.
            validaFilmagem();
        }
        if (exigeInstituicao) {
            setupInstituicao();
        }

        // Heavy modalities outside the new-rules set, other than permanent write-off, lock the
        // query box. The next line checks that box for every modality, so for these ones the query
        // cannot be skipped.
        if (pesada && !VistoriaUtil.isNovaModalidadeComRegrasConsulta(mModalidade.getCodigo()) && !(mModalidade.getCodigo() == TipoVistoriaEnum.BAIXA_PERMANENTE.getValue())) {
            binding.checkConsultaBaseEstadual.setEnabled(false);
        }
        binding.checkConsultaBaseEstadual.setChecked(true);
        // Chassis-only modalities hide the plate and Renavam rows. This matches the start-button
        // rule that, with the query on, demands a chassis and no valid plate or Renavam for them.
        if (onlyChassi) {
            binding.textView1.setVisibility(View.GONE);
            binding.linearPlaca.setVisibility(View.GONE);
            binding.linearRenavam.setVisibility(View.GONE);
        }
        // For every other modality the chassis row keeps the visibility set by the layout.
        if (VistoriaUtil.isNovasModalidades(mModalidade.getCodigo()) || (mModalidade.getCodigo() == TipoVistoriaEnum.BAIXA_PERMANENTE.getValue())) {
            binding.linearChassi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Derives the flags from the modality code. PESADO4A9 is not in the pesada set; its weight
     * range is checked on its own in validaPermissaoVeiculoLocal.
     */
    private void setupBools() {
        onlyChassi = mModalidade.getCodigo() == TipoVistoriaEnum.FIXA_PLACA_2_LETRAS.getValue() ||
                mModalidade.getCodigo() == TipoVistoriaEnum.FIXA_0_KM.getValue() ||
                mModalidade.getCodigo() == TipoVistoriaEnum.PESADO_PLACA_2_LETRAS.getValue() ||
                mModalidade.getCodigo() == TipoVistoriaEnum.PESADO_0_KM.getValue();

        // Every modality that is neither fixed nor infraction counts as mobile, and that includes
        // delivery.
        vistoriaMovel = !VistoriaUtil.isVistoriaFixa(mModalidade.getCodigo()) && !(mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_INFRACAO.getValue());

        pesada = mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO.getValue() ||
                mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_INFRACAO_PESADOS.getValue() ||
                mModalidade.getCodigo() == TipoVistoriaEnum.PESADO_0_KM.getValue() ||
                mModalidade.getCodigo() == TipoVistoriaEnum.PESADO_CORRECAO_BIN.getValue() ||
                mModalidade.getCodigo() == TipoVistoriaEnum.PESADO_PLACA_2_LETRAS.getValue();

        // For delivery, validarPatio and exigeInstituicao keep their false defaults, so no yard or
        // institution is demanded.
        if (!isDelivery) {
            /*Verifica se há uma validação de geoposição para ser feita*/
            validarPatio = !mModalidade.getValidacaoGeoPosicao().isEmpty();
            /*Verifica se há a opção de exigir instituição*/
            exigeInstituicao = !mModalidade.getInstituicao().isEmpty();
        }

    }

    /**
     * Wires the buttons and three TextWatchers. Editing the chassis empties Renavam and plate,
     * while editing Renavam or making an accepted plate edit empties the chassis, so the two kinds
     * of identifier are not typed together.
     */
    private void setupListeners() {
        binding.btnIniciaVistoria.setOnClickListener(btnIniciarVistoriaClick);
        binding.btnCancelar.setOnClickListener(btnCancelarClick);
        binding.etLetrasPlaca.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {
                // Saved so goBackPlaca can restore the text as it was before a rejected keystroke.
                placaBefore = s.toString();
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                String mText = s.toString();
                // Checks run only while the field has focus, so setText calls made from the other
                // watchers skip them. Each length tests only the character at index length - 1,
                // which assumes characters are added one at a time at the end.
                if (binding.etLetrasPlaca.hasFocus()) {
                    if (mText.length() == 1) {
                        if (!placaMatcher("[A-Z]*", 0, mText)) {
                            goBackPlaca();
                            return;
                        }
                    }
                    if (mText.length() == 2) {
                        //Validar se os primeiros 2 caracteres são letras...
                        if (!placaMatcher("[A-Z]*", 1, mText)) {
                            goBackPlaca();
                            return;
                        }

                    }
                    if (mText.length() == 3) {
                        //Validar se o 3 caracteres é alfanumérico...
                        if (!placaMatcher("[A-Z0-9]*", 2, mText)) {
                            goBackPlaca();
                            return;
                        }
                    }
                    // The fourth character must be a digit only when the third is a letter. After
                    // AB1 the fourth character is free, while ABC followed by D is reverted to
                    // ABC.
                    if (mText.length() == 4) {
                        //Verifica se foi um padrão de placa normal/velha
                        if (placaMatcher("[A-Z]*", 2, mText)) {
                            if (!placaMatcher("[0-9]*", 3, mText)) {
                                goBackPlaca();
                                return;
                            }
                        }
                    }
                    // A letter in fifth place is accepted only when the whole text is three
                    // letters, a digit and a letter, the start of the new-style plate. For
                    // example, ABC1D stays, but AB12C is reverted.
                    if (mText.length() == 5) {
                        //Validar se o 5º caractere é um numero...
                        if (!placaMatcher("[0-9]*", 4, mText)) {
                            //Validar se 5º caracter é letra... padrão placa novo
                            if (!s.toString().matches("^[A-Z]{3}[0-9][A-Z]$")) {
                                goBackPlaca();
                                return;
                            }
                        }
                    }
                    if (mText.length() == 6) {
                        //Validar se o 6º caractere é um numero...
                        if (!placaMatcher("[0-9]*", 5, mText)) {
                            goBackPlaca();
                            return;
                        }
                    }
                    if (mText.length() == 7) {
                        //Validar se o 7º caractere é um numero...
                        if (!placaMatcher("[0-9]*", 6, mText)) {
                            goBackPlaca();
                            return;
                        }
                    }
                    // A complete old-style or new-style plate moves focus to Renavam and returns
                    // before the chassis is cleared.
                    if (mText.length() == 7) {
                        if (s.toString().matches("^[A-Z]{3}[0-9]{4}$") || s.toString().matches("^[A-Z]{3}[0-9][A-Z][0-9]{2}$")) {
                            binding.etRenavam.requestFocus();
                            return;
                        }
                    }
                    // Every other accepted plate edit empties the chassis field, and the chassis
                    // watcher then finds the plate non-empty and clears it too.
                    if (!binding.etChassi.getText().toString().isEmpty()) {
                        binding.etChassi.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
        binding.etRenavam.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                if (!binding.etChassi.getText().toString().isEmpty()) {
                    binding.etChassi.setText("");
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });

        binding.etChassi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                if (!binding.etRenavam.getText().toString().isEmpty()) {
                    binding.etRenavam.setText("");
                }
                if (!binding.etLetrasPlaca.getText().toString().isEmpty()) binding.etLetrasPlaca.setText("");
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
    }

    /**
     * Tests one character against a pattern; [A-Z]* applied to a single character means that
     * character must be an uppercase letter. posicao must be below mText.length(), which the plate
     * watcher guarantees by always passing length - 1.
     */
    private boolean placaMatcher(String expressao, int posicao, String mText) {
        return Character.toString(mText.charAt(posicao)).matches(expressao);
    }

    /**
     * Setting the text again fires the watcher, but the restored text has already passed its
     * checks. Moving the cursor to the end lets typing continue after it.
     */
    private void goBackPlaca() {
        binding.etLetrasPlaca.setText(placaBefore);
        binding.etLetrasPlaca.setSelection(binding.etLetrasPlaca.getText().length());
    }

    /**
     * Checks run in order: a valid GPS position, then the identifier rule for the query, then a
     * yard where one is required, then at least one identifier. A plate is valid when validaPlaca
     * accepts it, a Renavam when it has 9 or more characters, and a chassis when it has 3 or more.
     */
    private View.OnClickListener btnIniciarVistoriaClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mVistoria = new Vistoria();
            mVistoria.setTipoVeiculoConsultado(TipoVeiculoConsultadoEnum.NAOCONSULTADO);
            boolean placaValida = validaPlaca(binding.etLetrasPlaca.getText().toString());
            boolean renavamValido = binding.etRenavam.getText().length() >= 9;
            boolean chassiValido = binding.etChassi.getText().length() >= 3;
            boolean isConsultaObrigatoria = binding.checkConsultaBaseEstadual.isChecked();
            boolean dadosInformados = placaValida || renavamValido || chassiValido;
            if (!posicaoGPSValida) {
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showGPSSettingDialog();
            } else if (isConsultaObrigatoria && onlyChassi && (placaValida || renavamValido ||!chassiValido)) {
                // Chassis-only modality with the query on: a chassis of 9BW alone passes. Adding a
                // valid plate or a 9-character Renavam fails, and so does a chassis shorter than 3
                // characters.
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.erro_necessario_informar_chassi));
            } else if (isConsultaObrigatoria && !onlyChassi && !(chassiValido || (renavamValido && placaValida))) {
                // Other modalities with the query on need either a chassis or a plate and Renavam
                // together. For example, ABC1234 with an 8-character Renavam and no chassis is
                // refused.
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.erro_necessario_informar_placa_renavam_chassi));
            } else if (validarPatio && patioAtual == null && mModalidade.getValidacaoGeoPosicao().equals("P") && !isDelivery) {
                // Yard mode P refuses to start until a yard is selected, unless this is a
                // delivery.
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_mera_sem_patio));
            } else if (dadosInformados) {
                // Reaching this branch with the query off needs just one valid identifier. A
                // missing company selection is stored as -1.
                mVistoria.setCodEmpresa(sharedPreferences.getInt("empresaSelecionada", -1));
                mVistoria.setPlaca(binding.etLetrasPlaca.getText().toString().toUpperCase());
                mVistoria.setRenavam(binding.etRenavam.getText().toString());
                // Plate and chassis are uppercased, and all whitespace is removed from the
                // chassis, before they are stored and sent to the query.
                mVistoria.setChassi(binding.etChassi.getText().toString().toUpperCase().replaceAll("\\s+", ""));
                if (vistoriaMovel) {
                    iniciarVistoriaMovel();
                } else {
                    iniciarVistoria();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.msg_erro_nova_vistoria_vazio), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Closes without writing the hand-off keys, so no inspection is passed on.
     */
    private View.OnClickListener btnCancelarClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Preenche os dados básicos da vistoria e a grava.
     */
    private void iniciarDadosBasicosVistoria() {
        // If the record has no coordinates, VistoriaUtil.setPosition is asked to fill them. If it
        // returns false, the method stops here and nothing is saved.
        if ((mVistoria.getLatitude() == null || mVistoria.getLongitude() == null || mVistoria.getLatitude().isEmpty() || mVistoria.getLongitude().isEmpty()) && !VistoriaUtil.setPosition(mVistoria, ActivityNovaVistoria.this))
            return;

        mVistoria.setOS(binding.etOrdemServico.getText().toString());
        mVistoria.setCodModalidadeMovel(mModalidade.getCodigo());
        mVistoria.setTipoVistoria(tipoVistoria);
        mVistoria.setLoginUsuario(loginUsuario);
        mVistoria.setImagemOCR(imagemOCR);
        mVistoria.setPlacaOCR(placaOCR);
        // Saved as INCOMPLETA, with the start time taken now, only after every check and any face
        // step have passed.
        mVistoria.setStatus(StatusVistoriaEnum.INCOMPLETA.getValue());
        mVistoria.setMotivoCorrecao(mMotivoCancelamento);
        mVistoria.setDataInicio(new Date());

        DAOVistoria dao = DAOVistoria.getInstace(getApplicationContext());
        // insert returns the new row code, which recortarRec passes along so the face photo is
        // linked to this inspection.
        Long codVistoria = dao.insert(mVistoria);
        // Only a successful recognition sets faceInicio. Without it the screen closes right after
        // the insert.
        if (faceInicio != null) {
            recortarRec(codVistoria);
        } else {
            gotoVistoriaTabs();
        }

    }

    /**
     * Fixed path. It needs a current company for the user and, unless this is a delivery, a GPS
     * location inside one of that company's authorized yards before the query step.
     */
    private void iniciarVistoria() {

        EmpresaUsuario empresaUsuario = new EmpresaUsuarioHelper(sharedPreferences).getEmpresaAtualUsuario();

        // With no current company, the inspection is refused before any location test.
        if (empresaUsuario != null) {
            Location localAtual = GPSHelper.getInstance().getLocation();
            if (PatiosHelper.isPatioAutorizadoVistoriaFixa(localAtual, empresaUsuario) || isDelivery) {
                boolean consultaBaseEstadual = executaConsultaBaseEstadual();
                consultaBaseEstadual(consultaBaseEstadual);
            } else {
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_local_autorizado));
            }
        } else {
            new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_nenhuma_empresa_usuario_dispositivo));
        }
    }

    /**
     * Mobile path. PESADO4A9 must still be done inside an authorized fixed yard when a current
     * company is found; with no company this test is skipped.
     */
    private void iniciarVistoriaMovel() {
        if (!isDelivery) {


            if (mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue()) {
                EmpresaUsuarioHelper empresaUsuarioHelper = new EmpresaUsuarioHelper(sharedPreferences);
                EmpresaUsuario empresaUsuario = empresaUsuarioHelper.getEmpresaAtualUsuario();
                if (empresaUsuario != null) {
                    Location localAtual = GPSHelper.getInstance().getLocation();
                    boolean autorizaBasico = PatiosHelper.isPatioAutorizadoVistoriaFixa(localAtual, empresaUsuario);
                    if (!autorizaBasico) {
                        new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_local_autorizado));
                        return;
                    }
                }
            }
            if (patioAtual == null) {
                // 4 * 60 * 60 * 1000 = 14,400,000 ms, so a mobile inspection with no yard selected
                // gets a four-hour send window. It is set before the query, which may save the
                // inspection right away.
                mVistoria.setTempoValidadeEnvio(4 * 60 * 60 * 1000L);
                consultaBaseEstadual(executaConsultaBaseEstadual());
                return;
            }

            tipoPatio = PatiosHelper.getTipoPatio(patioAtual);
            // An unknown yard type stops the start silently, with no dialog.
            if (tipoPatio == null) return;

            // When the modality demands an institution, one must be picked in the spinner, and its
            // code goes on the record.
            if (exigeInstituicao) {
                Instituicao instituicao = (Instituicao) binding.spinnerInstituicao.getSelectedItem();
                if (instituicao == null) {
                    new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.instituicao_obrigatorio));
                    return;
                }
                mVistoria.setCodInstituicao(instituicao.getCodigo());
            }

            // The yard code, yard type and send time are set before the query, which may save
            // the inspection right away.
            mVistoria.setCodLocalAutorizado(patioAtual.getCodigo());
            mVistoria.setTipoPatioVistoriaMovel(tipoPatio.getValue());
            mVistoria.setTempoValidadeEnvio(patioAtual.getTempoEnvio());
            boolean consultaBaseEstadual = executaConsultaBaseEstadual();
            consultaBaseEstadual(consultaBaseEstadual);
        } else {
            // Delivery skips the yard and institution steps and uses its own location rule.
            iniciarVistoriarDelivery();
        }
    }

    /**
     * Reverses the fixed rule. Standing inside an authorized fixed yard is refused unless the
     * permitirDeliveryECV preference is true; outside one, or with that permission, the query step
     * follows.
     */
    private void iniciarVistoriarDelivery() {

        EmpresaUsuarioHelper empresaUsuarioHelper = new EmpresaUsuarioHelper(sharedPreferences);
        EmpresaUsuario empresaUsuario = empresaUsuarioHelper.getEmpresaAtualUsuario();

        if (empresaUsuario != null) {
            Location localAtual = GPSHelper.getInstance().getLocation();
            boolean autorizaBasico = PatiosHelper.isPatioAutorizadoVistoriaFixa(localAtual, empresaUsuario);
            boolean permiteDeliveryPatio = sharedPreferences.getBoolean("permitirDeliveryECV", false);
            if (autorizaBasico && !permiteDeliveryPatio) {
                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_local_nao_autorizado));
            } else {
                boolean consultaBaseEstadual = executaConsultaBaseEstadual();
                consultaBaseEstadual(consultaBaseEstadual);
            }
        } else {
            new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_nenhuma_empresa_usuario_dispositivo));
        }
    }

    /**
     * With consulta false, no request is made and verificaConsultaObrigatoria goes on without
     * vehicle data. With consulta true and no network, it shows the connection-required message.
     * Otherwise the state query runs asynchronously, and each callback path dismisses the progress
     * dialog.
     */
    private void consultaBaseEstadual(boolean consulta) {
        // Created on every call but shown only when the request is actually sent.
        dialog = new DialogHelper(context, isDarkAtivo).showProgressDialog("", context.getResources().getString(R.string.msg_buscando_dados_base_estadual));

        try {
            NetworkHelper helper = new NetworkHelper(this);

            if (consulta && helper.isNetworkOnline()) {
                dialog.show();
                obrigatoria = consulta;
                DadosVeiculoApi api = new HeaderRetrofit().headerRetrofitLog(
                                EndpointUtil.getEndpoint(this))
                        .create(DadosVeiculoApi.class);
                try {

                    // Arguments, in order: company code, uppercased plate, Renavam, login,
                    // modality code, the modality's data source and chassis.
                    Call<RetornoWS> call = api.Get(String.valueOf(sharedPreferences.getInt("empresaSelecionada", -1)),
                            mVistoria.getPlaca().toUpperCase(),
                            mVistoria.getRenavam(),
                            sharedPreferences.getString("login", null),
                            String.valueOf(tipoVistoria),
                            mModalidade.getFonteDadosConsulta(),
                            mVistoria.getChassi());

                    call.enqueue(new Callback<RetornoWS>() {
                        @Override
                        public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
                            dialog.dismiss();
                            // An error body means an unsuccessful HTTP status. consulta is always
                            // true inside this callback, so verificaConsultaObrigatoria shows the
                            // message and stops. New-rules modalities get a confirmation instead,
                            // which lets the user go on.
                            if (response.errorBody() != null) {
                                if (VistoriaUtil.isNovaModalidadeComRegrasConsulta(mModalidade.getCodigo())) {
                                    validarErroConsultaNovasMolidades();
                                } else {
                                    verificaConsultaObrigatoria(consulta,
                                            ExceptionHelper.getErrorMessage(response.errorBody()));
                                }
                                return;
                            }
                            RetornoWS retornoWS = response.body();
                            // Code 200 fills the technical data. A null body without an error body
                            // reaches neither branch, so the dialog simply closes and nothing else
                            // happens.
                            if (retornoWS != null && retornoWS.getCodRetorno() == 200) {
                                JsonParser jsonParser = new JsonParser();
                                // The payload is parsed as a JSON object. A missing or null field
                                // in preencherFichaTecnica is handled as a failed query.
                                JsonObject objectFromString = jsonParser.parse(retornoWS.getData().toString()).getAsJsonObject();
                                try {
                                    preencherFichaTecnica(objectFromString);
                                } catch (Exception e) {
                                    onFailure(call, e);
                                    return;
                                }
                                // Yard mode A asks for a special authorization for this plate and
                                // position. A String result is an error message; a LocalAutorizado
                                // becomes the yard, with type AUTORIZADODETRAN, before the chain
                                // goes on.
                                if (mModalidade.getValidacaoGeoPosicao().equals("A")) {
                                    PatiosHelper.getPatioAutorizacaoEspecial(mVistoria.getPlaca(), GPSHelper.getInstance().getLocation(), ActivityNovaVistoria.this.getApplicationContext(), new IAsyncTaskCompleted() {
                                        @Override
                                        public void onTaskCompleted(Object autorizado) {
                                            if (autorizado instanceof String) {
                                                String resposta = (String) autorizado;
                                                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(resposta);

                                            } else {
                                                patioAtual = (LocalAutorizado) autorizado;
                                                tipoPatio = TipoPatioVistoriaEnum.AUTORIZADODETRAN;
                                                mVistoria.setCodLocalAutorizado(patioAtual.getCodigo());
                                                mVistoria.setTipoPatioVistoriaMovel(tipoPatio.getValue());
                                                // Passing false means the query succeeded, so the
                                                // chain moves on to the weight or face steps.
                                                verificaConsultaObrigatoria(false, "");
                                            }
                                        }

                                        @Override
                                        public void onProgress(int percent) {

                                        }
                                    });
                                } else {
                                    verificaConsultaObrigatoria(false, "");
                                }

                            } else if (retornoWS != null && retornoWS.getCodRetorno() != 200) {
                                if (VistoriaUtil.isNovaModalidadeComRegrasConsulta(mModalidade.getCodigo())) {
                                    validarErroConsultaNovasMolidades();
                                } else if (retornoWS.getMensagemRetorno().contains("Retorno DETRAN-SP:")) {
                                    // A message with that return prefix and any other non-200
                                    // message both end in an error dialog, because consulta is
                                    // true in this callback.
                                    verificaConsultaObrigatoria(true, retornoWS.getMensagemRetorno());
                                } else {
                                    verificaConsultaObrigatoria(consulta, retornoWS.getMensagemRetorno());
                                }


                            }

                        }

                        @Override
                        public void onFailure(Call<RetornoWS> call, Throwable t) {
                            // Transport failures and the parsing failure passed on from
                            // preencherFichaTecnica both land here.
                            dialog.dismiss();
                            if (VistoriaUtil.isNovaModalidadeComRegrasConsulta(mModalidade.getCodigo())) {
                                validarErroConsultaNovasMolidades();
                            } else {
                                verificaConsultaObrigatoria(consulta,
                                        ExceptionHelper.getErrorMessage("Erro ao realizar consulta estadual."));
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failure while building the call only closes the dialog and leaves the user
                    // on the form.
                    dialog.dismiss();
                }


            } else {
                verificaConsultaObrigatoria(consulta, getString(R.string.msg_conexao_necessaria));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * The confirmation's run continues to chooseTabToGo, so new-rules modalities can proceed
     * without state data.
     */
    private void validarErroConsultaNovasMolidades() {
        new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo) {
            @Override
            public void run() {
                chooseTabToGo();
            }
        }.showConfirmationDialog(R.string.erro_consulta_bin_novas_modalidades_pesadas);
    }

    /**
     * consulta true means the query was required and failed, so only the message is shown. With
     * false, mobile modalities go to the weight checks and the rest continue to chooseTabToGo.
     * vistoriaMovel is false exactly for fixed and infraction codes, so every call with false
     * reaches one of those two paths.
     */
    private void verificaConsultaObrigatoria(boolean consulta, String msg) {
        if (consulta) {
            new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(msg);
        } else if (consulta && mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_CIDADE_SEM_ECV.getValue()) {
            chooseTabToGo();
        } else if (!consulta && vistoriaMovel) {
            validaPermissaoVeiculoLocal();
        } else if (!consulta && mModalidade.getFonteDadosConsulta().equals("L")) {
            chooseTabToGo();
        } else if (!consulta && (VistoriaUtil.isVistoriaFixa(mModalidade.getCodigo()) || mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_INFRACAO.getValue())) {
            chooseTabToGo();
        } else if (!consulta && isDelivery) {
            chooseTabToGo();
        }
    }

    /**
     * Modalities with initial face recognition launch it, and the result handlers call
     * iniciarDadosBasicosVistoria on success. All others save the record directly.
     */
    private void chooseTabToGo() {
        if (mModalidade.getReconhecimentoFacialInicial()) {
            gotoReconhecimentoFacial();
        } else {
            iniciarDadosBasicosVistoria();
        }
    }

    /**
     * Branch order matters: the new-rules checks come first, then the PESADO4A9 range, then the
     * general heavy limits. PBT is the value preencherFichaTecnica copied from the query when the
     * query ran.
     */
    private void validaPermissaoVeiculoLocal() {
        if (VistoriaUtil.isNovaModalidadeComRegrasConsulta(mModalidade.getCodigo()) && !binding.checkConsultaBaseEstadual.isChecked()) {
            chooseTabToGo();
        } else if (VistoriaUtil.isNovaModalidadeComRegrasConsulta(mModalidade.getCodigo()) && mVistoria.getPBT() < 10) {
            // New-rules modalities with a PBT under 10 ask for confirmation instead of refusing.
            // At 10 or more they fall through to the checks below.
            new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo) {
                @Override
                public void run() {
                    chooseTabToGo();
                }
            }.showConfirmationDialog(R.string.erro_pbt_abaixo_10t_novas_modalidades_pesadas);
        } else if (mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue() && mVistoria.getPBT() >= 10) {
            // PESADO4A9 refuses 10 or more here and less than 4.536 in the next branch. A PBT of
            // 7.2 passes both tests and continues, while 10 or 3.5 are refused.
            new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_pesado_tamanho_incompativel_acima_10_ton));
        } else if (mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue() && mVistoria.getPBT() < 4.536) {
            new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_pesado_tamanho_incompativel_abaixo_4_ton));
        } else if (pesada && mVistoria.getPBT() < 10 && mVistoria.getPBT() != 0) {
            // A PBT of 0 skips this test. A pesada modality with 0 therefore goes on, unless it is
            // VISTORIA_PESADO, whose own test below refuses anything under 10 that reaches it.
            new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_pesado_tamanho_incompativel_abaixo_10_ton));
        } else if (mModalidade.getCodigo() == TipoVistoriaEnum.VISTORIA_PESADO.getValue() && mVistoria.getPBT() < 10) {
            new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showErrorDialog(getString(R.string.msg_erro_pesado_tamanho_incompativel_abaixo_10_ton));
        } else {
            chooseTabToGo();
        }
    }

    /**
     * Método que carrega os dados da ficha técnica do veículo.
     *
     * @param object Objeto com a ficha técnica do veículo
     */
    private void preencherFichaTecnica(JsonObject object) {
        // Copies the query's vehicle data onto mVistoria. The PBT set here is the value
        // validaPermissaoVeiculoLocal later tests.
        mVistoria.setCodConsultaVeiculo(object.get("CodConsultaVeiculo").getAsInt());
        mVistoria.setMarcaModelo(object.get("MarcaModelo").getAsString());
        mVistoria.setEspecie(object.get("Especie").getAsString());
        // The typed chassis is replaced only when the query returns a non-empty one.
        if (object.get("Chassi").getAsString() != null && !object.get("Chassi").getAsString().isEmpty()) {
            mVistoria.setChassi(object.get("Chassi").getAsString());
        }
        mVistoria.setTipoVeiculo(object.get("TipoVeiculo").getAsString());
        mVistoria.setCarrocaria(object.get("Carrocaria").getAsString());
        mVistoria.setCategoriaVeiculo(object.get("CategoriaVeiculo").getAsString());
        mVistoria.setCombustivel(object.get("Combustivel").getAsString());
        mVistoria.setCor(object.get("Cor").getAsString());
        mVistoria.setAnoFabricacao(object.get("AnoFabricacao").getAsInt());
        mVistoria.setAnoModelo(object.get("AnoModelo").getAsInt());
        mVistoria.setCilindradas(object.get("Cilindradas").getAsInt());
        mVistoria.setPotencia(object.get("Potencia").getAsInt());
        mVistoria.setPassageiros(object.get("Passageiros").getAsInt());
        mVistoria.setCMT(object.get("CMT").getAsDouble());
        mVistoria.setCapacidadeCarga(object.get("CapacidadeCarga").getAsDouble());
        mVistoria.setPBT(object.get("PBT").getAsDouble());
        mVistoria.setAutorizaLocaisVistoriaMovel(object.get("AutorizaLocaisVistoriaMovel").getAsBoolean());
        mVistoria.setCodInspecaoReutilizada(object.get("CodInspecaoReutilizada").getAsInt());
        // This heavy set includes PESADO4A9, unlike the pesada flag, so its record is marked
        // PESADO. Every other code is marked LEVE.
        if (tipoVistoria == TipoVistoriaEnum.VISTORIA_PESADO.getValue() || tipoVistoria == TipoVistoriaEnum.VISTORIA_PESADO4A9.getValue() || tipoVistoria == TipoVistoriaEnum.VISTORIA_INFRACAO_PESADOS.getValue() || tipoVistoria == TipoVistoriaEnum.PESADO_0_KM.getValue() || tipoVistoria == TipoVistoriaEnum.PESADO_CORRECAO_BIN.getValue() || tipoVistoria == TipoVistoriaEnum.PESADO_PLACA_2_LETRAS.getValue()) {
            mVistoria.setTipoVeiculoConsultado(TipoVeiculoConsultadoEnum.PESADO);
        } else {
            mVistoria.setTipoVeiculoConsultado(TipoVeiculoConsultadoEnum.LEVE);
        }


        mVistoria.setTipoConsulta(mVistoria.getTipoVeiculoConsultado().getValue());
        // Reused photos are passed to FotosReuso only when the array has entries; an empty array
        // leaves it untouched.
        JsonArray arrayFotosReuso = object.get("FotosReuso").getAsJsonArray();
        if (arrayFotosReuso.size() > 0) {
            FotosReuso.setFotos(arrayFotosReuso);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The plate filters are applied again on every resume: uppercase, at most 7 characters.
        binding.etLetrasPlaca.setFilters(new InputFilter[]{
                new InputFilter.AllCaps(),
                new InputFilter.LengthFilter(7)});
        // Starts the position loop; onPause stops it again.
        this.mTask.run();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume starts the loop again, so only one runs while this screen is in front.
        this.onStopThread();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loop again and cancels any running position task. If no task was ever started,
        // the null reference throws and the exception is ignored.
        this.onStopThread();
        try {
            getPosicaoAtualTask.cancel(true);
        } catch (Exception ignored) {
        }
        binding = null;

    }

    /**
     * Both calls are needed: stop acts on the task itself, and removeCallbacks drops a pass
     * already posted on mHandler.
     */
    public void onStopThread() {
        this.mTask.stop();
        this.mHandler.removeCallbacks(this.mTask);
    }

    public void onStartThread(long interval) {
        this.mHandler.postDelayed(this.mTask, interval);
    }

    /**
     * Each pass creates and executes a new GetPosicaoAtualTask. Its result message sets the
     * position text, the GPS-valid flag and the yard list.
     */
    private void showPosicaoAtual() {
        getPosicaoAtualTask = new GetPosicaoAtualTask(new IAsyncTaskCompleted() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onTaskCompleted(Object posicao) {
                try {
                    if ((posicao != null)) {
                        PosicaoAtualResult mResult = (PosicaoAtualResult) posicao;
                        tentativa = 0;
                        binding.txtPosicaoAtual.setText(mResult.getMsg());
                        binding.imageLocation.setVisibility(View.GONE);

                        // The yard list is hidden on every result. It is shown again only by
                        // hideLocaleInfo(false), for mobile modalities other than heavy,
                        // AUTORIZADODETRAN and permanent write-off, and only when the position is
                        // valid.
                        binding.lblLocaisProximos.setVisibility(View.GONE);
                        binding.spinnerLocaisAutorizados.setVisibility(View.GONE);
                        binding.progressObtendoLocalizacao.setVisibility(View.INVISIBLE);

                        // Any message other than the waiting and no-position texts counts as a
                        // valid position.
                        if (!getString(R.string.msg_aguardando_posicao).equals(mResult.getMsg()) && !getString(R.string.msg_nenhuma_posicao).equals(mResult.getMsg())) {
                            posicaoGPSValida = true;
                            // Until the user picks a yard, each valid fix rebuilds the list from
                            // the current location.
                            if (patioSelecionadoAutomaticamente) {
                                setupLocaisProximos();
                            }
                            binding.imageLocation.setVisibility(View.VISIBLE);
                            if (vistoriaMovel) {

                                hideLocaleInfo(pesada || (mModalidade.getCodigo() == TipoVistoriaEnum.AUTORIZADODETRAN.getValue()) || (mModalidade.getCodigo() == TipoVistoriaEnum.BAIXA_PERMANENTE.getValue()));
                            }
                        } else if (getString(R.string.msg_aguardando_posicao).equals(mResult.getMsg())) {
                            posicaoGPSValida = false;
                            binding.progressObtendoLocalizacao.setVisibility(View.VISIBLE);
                        } else if (getString(R.string.msg_nenhuma_posicao).equals(mResult.getMsg())) {
                            posicaoGPSValida = false;
                        }

                    }
                    // The GPS prompt is shown at most once per screen. tentativa returns to 0 on
                    // any non-null result, so the prompt needs two passes in a row with a null
                    // result and no location: the count reaches 1 after the first and 2 after the
                    // second, which exceeds 1.
                    if (!solicitacaoGPSExibida) {
                        Location l = GPSHelper.getInstance().getLocation();
                        if (l == null) {
                            tentativa += 1;
                            if (tentativa > 1) {
                                new DialogHelper(ActivityNovaVistoria.this, isDarkAtivo).showGPSSettingDialog();
                                solicitacaoGPSExibida = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, ActivityNovaVistoria.this);
        getPosicaoAtualTask.execute();
    }

    private boolean solicitacaoGPSExibida = false;

    /**
     * Asks the server whether the company's recording is active; offline, it writes the
     * no-internet text instead. A missing current company throws inside the try and is only
     * printed.
     */
    private void validaFilmagem() {
        try {
            EmpresaUsuarioHelper empresaUsuarioHelper = new EmpresaUsuarioHelper(sharedPreferences);
            EmpresaUsuario empresaUsuario = empresaUsuarioHelper.getEmpresaAtualUsuario();
            NetworkHelper networkHelper = new NetworkHelper(this);
            if (networkHelper.isNetworkOnline()) {
                Call<RetornoWS> call = new HeaderRetrofit()
                        .headerRetrofit(EndpointUtil.getEndpoint(this))
                        .create(VistoriaApi.class)
                        .ObterUltimoFrame(empresaUsuario.getCodigoEmpresa());
                call.enqueue(obterUltimoFrameCallback);
            } else {
                this.binding.txtSituacaoFilmagem.setText(getString(R.string.msg_filmagem_sem_internet));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final Callback<RetornoWS> obterUltimoFrameCallback = new Callback<RetornoWS>() {
        @Override
        public void onResponse(@NonNull Call<RetornoWS> call, @NonNull Response<RetornoWS> response) {
            try {
                binding.progressSituacaoFilmagem.setVisibility(View.INVISIBLE);
                RetornoWS retornoWS = response.body();
                // Recording is reported only when the body has code 200 and its data equals the
                // string true. Anything else, including a null body, reports that it is not
                // recording.
                if (retornoWS != null && retornoWS.getData() != null && retornoWS.getCodRetorno() == 200 && retornoWS.getData().equals("true")) {
                    binding.txtSituacaoFilmagem.setText(getString(R.string.msg_filmagem_esta_gravando));
                } else {
                    binding.txtSituacaoFilmagem.setText(getString(R.string.msg_filmagem_nao_esta_gravando));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<RetornoWS> call, @NonNull Throwable t) {
        }
    };

    /**
     * Verifica se os requisitos para o <code>Reconhecimento Facial</code> estão corretos e inicia os paramentros.
     */
    private void gotoReconhecimentoFacial() {
        // Deletes the old face files first, because the result handlers read the face path after a
        // success. With the new recognition off, ActivityFace is used on every Android version
        // except 8.0 (API 26), which gets ActivityReconhecimentoFacial. Both receive a file name
        // without .jpg, the folder, and a 1920x1080 size.
        FileHelper.deleteFile(getApplicationContext(), GetPath.getFacePath());
        FileHelper.deleteFile(getApplicationContext(), PathUtil.getFaceMiniPath());
        ConfiguracoesUtil configuracoesUtil = new ConfiguracoesUtil();
        if (!configuracoesUtil.getNovoRecFacialSp(mModalidade)) {
            Intent intent = null;
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                intent = new Intent(this, ActivityFace.class);
            } else {
                intent = new Intent(this, ActivityReconhecimentoFacial.class);
            }
            intent.putExtra("name", GetPath.getFaceFilename().replace(".jpg", ""));
            intent.putExtra("directory", GetPath.getBranoViaPath());
            intent.putExtra("height", 1920);
            intent.putExtra("width", 1080);
            reconhecimentoLegadoActivityResultLauncher.launch(intent);
        } else {
            // The new recognition needs the model file, the user image and its miniature on disk.
            // The first one missing is reported, and nothing is launched.
            if (!new File(PathUtil.getModelPath()).exists()) {
                showError("Não foi possível carregar a lib de modelos.");
            } else if (!new File(PathUtil.getUserImagePath(getApplicationContext())).exists()) {
                showError("Não foi possível encontrar a imagem do usuário.");
            } else if (!new File(PathUtil.getUserImageMiniPath(getApplicationContext())).exists()) {
                showError("Não foi possível encontrar a miniatura do usuário.");
            } else {
                Intent intent = new Intent(this, ActivityComparar.class);
                // Passes the modality's match percentage and anti-spoofing limit, both read
                // through ConfiguracoesUtil.
                intent.putExtra("porcentagem", configuracoesUtil.getPorcentagemRec(mModalidade));
                intent.putExtra("isDebug", isDebug);
                intent.putExtra("NEGATIVE_MAX", configuracoesUtil.getPorcentagemAntispoofingErro(mModalidade));
                faceActivityResult.launch(intent);
            }
        }
    }

    /**
     * Reads the checkbox when called, so unchecking it before pressing start skips the query,
     * except where setup locked it.
     */
    private boolean executaConsultaBaseEstadual() {
        return binding.checkConsultaBaseEstadual.isChecked();
    }

    /**
     * Builds a new adapter from the yards near the current location, filtered for this modality.
     * Each call replaces the previous list.
     */
    private void setupLocaisProximos() {
        List<LocalAutorizado> locaisAutorizados = PatiosHelper.getAllNearMe(getApplicationContext(), GPSHelper.getInstance().getLocation(), mModalidade);
        List<LocalAutorizado> ret = LocalAutorizado.GetPatiosPorVistoria(locaisAutorizados, mModalidade);
        listaSelecaoPatiosAdapter = new ListaSelecaoPatiosAdapter(ActivityNovaVistoria.this, ret, isDarkAtivo);
        binding.spinnerLocaisAutorizados.setAdapter(listaSelecaoPatiosAdapter);
        binding.spinnerLocaisAutorizados.setOnItemSelectedListener(onItemSelectedListener);
    }

    /**
     * Exibe a lista de instituições para seleção.
     */
    private void setupInstituicao() {
        binding.lblInstituicao.setVisibility(View.VISIBLE);
        binding.spinnerInstituicao.setVisibility(View.VISIBLE);
        // Lists every institution in the local database, with no filter.
        List<Instituicao> listaInscituicoes = DAOInstituicao.getInstace(getApplicationContext()).buscarTodos();
        listaSelecaoInstituicaoAdapter = new ListaSelecaoInstituicaoAdapter(ActivityNovaVistoria.this, listaInscituicoes, isDarkAtivo);
        binding.spinnerInstituicao.setAdapter(listaSelecaoInstituicaoAdapter);

    }

    /**
     * Atualiza o pátio atual com o local selecionado na lista.
     */
    private final AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        // Stores the picked yard and turns off the automatic list rebuilds in the position loop,
        // so the next fix does not reset the choice.
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            LocalAutorizado localAutorizado = (LocalAutorizado) parent.getSelectedItem();
            patioAtual = localAutorizado;
            // Looks up the position by yard code in the adapter and selects it again, keeping
            // spinner and adapter in step.
            int selectedPosition = listaSelecaoPatiosAdapter.getSelectedPosition(patioAtual.getCodigo());
            binding.spinnerLocaisAutorizados.setSelection(selectedPosition);
            patioSelecionadoAutomaticamente = false;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private void hideLocaleInfo(boolean hide) {
        binding.spinnerLocaisAutorizados.setVisibility(hide ? View.GONE : View.VISIBLE);
        binding.lblLocaisProximos.setVisibility(!hide ? View.VISIBLE : View.GONE);
    }

    private void hideMovieInfo(boolean hide) {
        binding.linearMovie.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Trata o botão selecionado na <code>ActionBar</code>.
     *
     * @param item O item que foi selecionado
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow acts, closing the screen. True is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

    /**
     * Resizes and recompresses the face capture in place, since target and output are the same
     * path. Width and height come from the camera resolution preference, and quality is 5 below
     * CompressaoUtil.get for that size. The callback calls persistRec whatever result code it
     * gets.
     */
    private void recortarRec(Long codVistoria) {

        File arquivo = new File(PathUtil.getFacePath());
        String[] proporcaoRecPreferences = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences);
        ImageResizeOption imageResizeOption = new ImageResizeOption.Builder()
                .setImageProcessMode(ImageMode.ResizeAndCompress)
                .setImageResolution(Integer.parseInt(proporcaoRecPreferences[0]), Integer.parseInt(proporcaoRecPreferences[1]))
                .setCompressQuality(CompressaoUtil.get(Integer.parseInt(proporcaoRecPreferences[0]), Integer.parseInt(proporcaoRecPreferences[1])) - 5)
                .setBitmapFilter(false)
                .setScanRequest(ScanRequest.FALSE)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .build();

        ResizeOption option = new ResizeOption.Builder()
                .setMediaType(MediaType.IMAGE)
                .setImageResizeOption(imageResizeOption)
                .setTargetPath(arquivo.getPath())
                .setOutputPath(arquivo.getAbsolutePath())
                .setCallback((mediaResizeResult, errno) -> {
                    persistRec(codVistoria);
                }).build();
        MediaResizer.process(option);

    }

    /**
     * Saves the resized face as the inspection's FACE_INICIAL photo and then closes the screen. If
     * the file is missing or the photo gets no GPS position, it returns without closing; the
     * record is already inserted by then.
     */
    private void persistRec(Long codVistoria) {

        File arquivo = new File(PathUtil.getFacePath());
        try {
            if (arquivo.exists()) {
                Bitmap bmp = BitmapHelper.getFromFile(arquivo.getAbsolutePath());
                Foto foto = new Foto();
                if (!new BitmapHelper((ApplicationContext) getApplicationContext(), sharedPreferences).setGPSPosition(foto)) {
                    return;
                }
                foto.setNumeroAmostra(1); //Sempre 1
                foto.setCodCategoria(CategoriaInspecaoMovelFotoEnum.FACE_INICIAL.getValue());
                foto.setCodVistoria(codVistoria);
                foto.setDescricao("Face inicial");
                foto.setCaminho("");
                foto.setCaminhoEditada("");
                // The photo takes the inspection's coordinates, so both carry the same point.
                foto.setLatitude(mVistoria.getLatitude());
                foto.setLongitude(mVistoria.getLongitude());
                foto.setNomeArquivo("");
                foto.setHash("");
                foto.setHashEditada("");
                foto.setEnviada(false);
                foto.setEditada(false);
                foto.setAplicavel(true);
                foto.setMinimaResolucao(null);
                foto.setUtilizaCameraIP(false);
                foto.setUtilizaBoroscopio(false);
                DAOFoto daoFoto = DAOFoto.getInstace(getApplicationContext());
                // The row code from insert is set on the photo before persistImage writes the
                // image at quality 100.
                foto.setId(daoFoto.insert(foto));

                BitmapHelper mBitmapHelper = new BitmapHelper((ApplicationContext) getApplicationContext(), sharedPreferences);
                mBitmapHelper.persistImage(bmp, foto, mVistoria, 100, true);
                gotoVistoriaTabs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new inspection is passed on only through the novaVistoria and codVistoria preference
     * keys, then the screen finishes. The code written is mVistoria's id, not the value insert
     * returned, and apply writes the keys asynchronously.
     */
    private void gotoVistoriaTabs() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("novaVistoria", true);
        editor.putLong("codVistoria", mVistoria.getId());
        editor.apply();
        finish();
    }

    private void showErrorDialog(String msg) {
        DialogHelper dialogHelper = new DialogHelper(this, isDarkAtivo);
        dialogHelper.showErrorDialog(msg);
    }

    /**
     * Unlike showErrorDialog, this ignores a null message, so nothing is shown.
     */
    private void showError(String msg) {
        if (msg != null) {
            DialogHelper dialogHelper = new DialogHelper(this, isDarkAtivo);
            dialogHelper.showErrorDialog(msg);
        }
    }
}
