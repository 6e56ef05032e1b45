/*
 * Runs the final step of an inspection inside the ActivityTabsVistoria host. onViewCreated copies
 * the inspection, photo and video categories, groups and modality from the host, and the button
 * handler then checks blocked apps and any send already in progress, writes the checklist XML,
 * validates sample counts and crops, attaches media and writes the data XML. The inspection is
 * then either saved and the activity finished, or facial recognition runs first through one of two
 * result launchers. A successful recognition resizes the face image in place, stores it as the
 * FACE_FINAL photo, then saves and finishes the same way. mVistoria and mModalidade are the shared
 * state that every later step reads.
 */
package br.com.welvanix.branovia.delivery.activity.vistoria;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.databinding.FragmentLayoutFinalizarVistoriaBinding;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.ModalidadeMovel;
import br.com.welvanix.branovia.delivery.db.Video;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.CategoriaInspecaoMovelFotoEnum;
import br.com.welvanix.branovia.delivery.enumerators.FormaEnvioDadosVistoriaEnum;
import br.com.welvanix.branovia.delivery.enumerators.StatusVistoriaEnum;
import br.com.welvanix.branovia.delivery.model.CategoriaFoto;
import br.com.welvanix.branovia.delivery.model.CategoriaVideo;
import br.com.welvanix.branovia.delivery.model.Grupo;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.persistence.DAOModalidade;
import br.com.welvanix.branovia.delivery.persistence.DAOVideo;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.reconhecimento.ActivityReconhecimentoFacial;
import br.com.welvanix.branovia.delivery.util.BitmapHelper;
import br.com.welvanix.branovia.delivery.util.BlacklistHelper;
import br.com.welvanix.branovia.delivery.util.CheckOptions;
import br.com.welvanix.branovia.delivery.util.CompressaoUtil;
import br.com.welvanix.branovia.delivery.util.ConfiguracoesCamera;
import br.com.welvanix.branovia.delivery.util.DialogHelper;
import br.com.welvanix.branovia.delivery.util.FileHelper;
import br.com.welvanix.branovia.delivery.util.FotoUtil;
import br.com.welvanix.branovia.delivery.util.GetPath;
import br.com.welvanix.branovia.delivery.util.GsonUtils;
import br.com.welvanix.branovia.delivery.util.NotificacaoStatus;
import br.com.welvanix.branovia.delivery.util.PatiosHelper;
import br.com.welvanix.branovia.delivery.util.VistoriaUtil;
import br.com.welvanix.branovia.delivery.util.XMLHandler;
import br.com.welvanix.branovia.delivery.util.configuracao.ConfiguracoesUtil;
import br.com.branovia.cadastro.ActivityComparar;
import br.com.branovia.camerax.view.face.ActivityFace;
import br.com.branovia.utils.files.PathUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

/**
 * Needs a host that is an ActivityTabsVistoria: every host access is an unchecked cast, so any
 * other host throws ClassCastException.
 */
public class FragmentFinalizarVistoria extends Fragment {
    /**
     * Assigned in onCreateView and set to null in onDestroy, so it is only usable while the
     * fragment is alive.
     */
    private FragmentLayoutFinalizarVistoriaBinding binding;
    private ApplicationContext applicationContext;
    @Inject
    public SharedPreferences sharedPreferences;
    private boolean isDarkAtivado;
    private boolean isVistoriaMovel;
    /**
     * Taken from the modality's blacklist flag; the click handler reads it only when
     * CheckOptions.isActive() is true.
     */
    private Boolean verificarAplicativosBloqueados;
    /**
     * Same object the host returns, so edits made here show in the host. A full resend replaces it
     * with the result of VistoriaUtil.getReenvioCompleto.
     */
    private Vistoria mVistoria;
    private List<CategoriaFoto> categoriasFotos;
    private List<CategoriaVideo> categoriaVideos;

    private ModalidadeMovel mModalidade;
    /**
     * Built up by erroVistoriaEnviando and appended to the in-progress error text.
     */
    private String mnsgError;
    /**
     * Always false here. It controls whether recognition scores are added to dialogs and is passed
     * to ActivityComparar.
     */
    private boolean isDebug = false;
    /**
     * Ensures the debug approval dialog starts recortarRec only once, even if its run callback
     * fires more than once.
     */
    private boolean iniciouRec = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentLayoutFinalizarVistoriaBinding.inflate(layoutInflater);

        View rootView = binding.getRoot();
        rootView.setKeepScreenOn(true);
        // Injection must happen here because onViewCreated reads sharedPreferences right after
        // this.
        ApplicationContext.getComponent().inject(this);
        // Reads the host's dark flag once; darkMode below and every DialogHelper use this cached
        // value.
        isDarkAtivado = ((ActivityTabsVistoria) getActivity()).isDarkAtivo();
        applicationContext = (ApplicationContext) getActivity().getApplicationContext();
        darkMode();
        return rootView;
    }

    /**
     * Only recolours views when dark mode is on. Light mode keeps the colours set in the layout.
     */
    private void darkMode() {
        if (isDarkAtivado) {
            binding.main.setBackgroundColor(getContext().getResources().getColor(R.color.greyDark));
            binding.txtFinalizarVistoria.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.ckbReenviarVistoriaCompleta.setTextColor(getResources().getColor(R.color.greyLight));
            binding.ckbReenviarVistoriaCompleta.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.greyLight));
            binding.btnFinalizarVistoria.setTextColor(getActivity().getResources().getColor(R.color.greyDark));
            binding.btnFinalizarVistoria.setCompoundDrawableTintList(ContextCompat.getColorStateList(getContext(), R.color.greyDark));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loads inspection, categories and modality from the host. The click handler depends on
        // all of these being set.
        mVistoria = ((ActivityTabsVistoria) getActivity()).getVistoria();
        categoriasFotos = ((ActivityTabsVistoria) getActivity()).getCategoriaFotos();
        categoriaVideos = ((ActivityTabsVistoria) getActivity()).getCategoriaVideos();
        // Stores the host's groups on the inspection as JSON. The click handler parses this string
        // back into a list before writing the checklist XML.
        mVistoria.setGrupos(GsonUtils.listToString(((ActivityTabsVistoria) getActivity()).getGrupos()));
        mModalidade = ((ActivityTabsVistoria) getActivity()).getModalidade();

        verificarAplicativosBloqueados = mModalidade.getBloqueioBlackList();
        // Chooses between the mobile and fixed send-mode preference for the label below.
        isVistoriaMovel = PatiosHelper.isVistoriaMovel(mVistoria.getTipoVistoria());


        // Both keys default to null and are put into the label text as-is.
        String modoEnvioVistoria = sharedPreferences.getString("modoEnvioVistoria", null);
        String modoEnvioVistoriaFixa = sharedPreferences.getString("modoEnvioVistoriaFixa", null);

        // Both face previews start hidden. setFotoFace shows only the final one, and only if a
        // FACE_FINAL photo is stored.
        binding.imgFaceInicial.setVisibility(View.GONE);
        binding.imgFaceFinal.setVisibility(View.GONE);
        setFotoFace();


        // The full-resend checkbox appears, unchecked, only when the inspection has a UGC code;
        // otherwise it keeps its layout visibility.
        if (mVistoria.getCodInspecaoMovelUGC() != null) {
            binding.ckbReenviarVistoriaCompleta.setChecked(false);
            binding.ckbReenviarVistoriaCompleta.setVisibility(View.VISIBLE);
        }

        if (isVistoriaMovel) {
            binding.txtFinalizarVistoria.setText("Finalizar vistoria e enviar dados por " + modoEnvioVistoria + ".");
        } else {
            binding.txtFinalizarVistoria.setText("Finalizar vistoria e enviar dados por " + modoEnvioVistoriaFixa + ".");

        }

        binding.btnFinalizarVistoria.setOnClickListener(btnFinalizarVistoriaClick);
    }

    private void setFotoFace() {
        // Looks up this inspection's FACE_FINAL photo; null means no final face has been captured
        // yet.
        Foto foto = DAOFoto.getInstace(applicationContext).getByCodCategoria(mVistoria.getId(), CategoriaInspecaoMovelFotoEnum.FACE_FINAL.getValue());
        if (foto != null) {
            byte[] imgCropped = FileHelper.getByte(applicationContext, foto.getCaminho());
            binding.imgFaceFinal.setVisibility(View.VISIBLE);
            // Disk and memory caches are off, so a face re-captured under the same path is always
            // loaded fresh from the bytes.
            Glide.with(getContext())
                    .load(imgCropped)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    ).skipMemoryCache(true)
                    .into(binding.imgFaceFinal);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view binding so the fragment does not keep the view tree alive after it is
        // destroyed.
        binding = null;
    }

    /**
     * Checks are ordered from cheapest to heaviest. Blocked apps and an in-progress send stop the
     * flow before any file is written, and sample or crop errors stop it before media is attached.
     */
    private final View.OnClickListener btnFinalizarVistoriaClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Short-circuit evaluation means the installed-package scan runs only when the
                // option is active and the modality asks for it.
                if (CheckOptions.isActive() &&
                        verificarAplicativosBloqueados &&
                        !new BlacklistHelper(applicationContext, sharedPreferences).validarPacotesNaoPermitidosInstalados()) {
                    new DialogHelper(getActivity(), isDarkAtivado)
                            .showErrorDialog(getString(R.string.txtErroAppsNaoPermitidos));
                } else {
                    // If another inspection is being sent, nothing is written and the pending
                    // inspections are listed instead.
                    if (VistoriaUtil.isEnviando(sharedPreferences)) {
                        erroVistoriaEnviando();
                    } else {
                        // Turns the JSON stored in onViewCreated back into an ArrayList<Grupo>,
                        // which writeXMLCheckList needs.
                        List<Grupo> grupos = new Gson().fromJson(mVistoria.getGrupos(), new TypeToken<ArrayList<Grupo>>() {
                        }.getType());
                        XMLHandler.writeXMLCheckList((ArrayList<Grupo>) grupos, mVistoria);
                        // The end date is set before validation, so a failed validation still
                        // leaves the in-memory inspection with this date.
                        mVistoria.setDataFim(new Date());

                        // Only modality ids above 100 carry a mobile modality code. For example,
                        // id 150 stores getCodigo() and id 7 stores 0.
                        if (mModalidade.getId() > 100) {
                            mVistoria.setCodModalidadeMovel(mModalidade.getCodigo());
                        } else {
                            mVistoria.setCodModalidadeMovel(0);
                        }

                        List<Foto> fotos = DAOFoto.getInstace(getActivity().getApplicationContext()).getListWithoutRec(mVistoria.getId());
                        List<Video> videos = DAOVideo.getInstace(getActivity().getApplicationContext()).buscarVideosPorIdVistoria(mVistoria.getId());

                        // Returns one message per category that is short of samples; video errors
                        // are added to the same list.
                        List<String> erros = VistoriaUtil.validaQuantidadeAmostras(categoriasFotos, fotos);

                        // Video rules run only when videos were captured and video categories
                        // exist. With no recorded video, video validation is skipped.
                        if (videos.size() != 0 && categoriaVideos.size() != 0) {
                            List<String> errosVideo = VistoriaUtil.validarVideos(categoriaVideos, videos);
                            erros.addAll(errosVideo);
                        }

                        // All messages appear in one dialog joined by ", ". The button is
                        // re-enabled and the flow stops.
                        if (erros.size() > 0) {
                            new DialogHelper(getContext(), isDarkAtivado).showErrorDialog(getString(R.string.msg_erro_amostras_insuficientes) + " " + TextUtils.join(", ", erros));
                            binding.btnFinalizarVistoria.setEnabled(true);
                            return;
                        }

                        // Newer modalities also need the engine-number, engine and chassis photos
                        // cropped to the 16x5 mode before finishing.
                        if (VistoriaUtil.isNovasModalidades(mVistoria)) {
                            Foto fotoNumeroMotor = null;
                            Foto fotoMotor = null;
                            Foto fotoChassi = null;

                            boolean isIn16x5Chassi, isIn16x5Motor, isIn16x5NumMotor;

                            // Each matching photo overwrites the variable for its category. The
                            // loop stops as soon as all three categories have been found.
                            for (Foto foto : fotos) {
                                if (foto.getCodCategoria() == CategoriaInspecaoMovelFotoEnum.NUMERO_MOTOR.getValue()) {
                                    fotoNumeroMotor = foto;
                                } else if (foto.getCodCategoria() == CategoriaInspecaoMovelFotoEnum.MOTOR.getValue()) {
                                    fotoMotor = foto;
                                } else if (foto.getCodCategoria() == CategoriaInspecaoMovelFotoEnum.CHASSI.getValue()) {
                                    fotoChassi = foto;
                                }

                                if (fotoNumeroMotor != null && fotoMotor != null && fotoChassi != null) {
                                    break;
                                }
                            }

                            isIn16x5Chassi = valideCropped(fotoChassi);
                            isIn16x5Motor = valideCropped(fotoMotor);
                            isIn16x5NumMotor = valideCropped(fotoNumeroMotor);

                            // If any of the three photos fails the crop check, one dialog is shown
                            // and nothing is saved.
                            if (!isIn16x5NumMotor || !isIn16x5Motor || !isIn16x5Chassi) {
                                new DialogHelper(getContext(), isDarkAtivado).showErrorDialog(getString(R.string.erro_realize_recortes));
                                binding.btnFinalizarVistoria.setEnabled(true);
                                return;
                            }
                        }

                        // A checked box makes VistoriaUtil build the full-resend inspection;
                        // otherwise the resend flag is cleared.
                        if (binding.ckbReenviarVistoriaCompleta.isChecked()) {
                            mVistoria = VistoriaUtil.getReenvioCompleto(applicationContext, mVistoria);
                        } else {
                            mVistoria.setReenvioCompleto(false);
                            mVistoria.setFotos(fotos);
                            mVistoria.setVideos(videos);
                        }
                        // Whichever branch ran, the inspection ends up with the photos and videos
                        // loaded above.
                        mVistoria.setFotos(fotos);
                        mVistoria.setVideos(videos);

                        // Uses the stored device code, or 0 if it was never saved.
                        mVistoria.setEmpresaDispositivo(sharedPreferences.getInt("CodigoDispositivo", 0));
                        mVistoria.setFormaEnvio(FormaEnvioDadosVistoriaEnum.INTERNET.getValue());

                        // The data XML is written before recognition, so it is already on disk if
                        // recognition fails or is cancelled.
                        XMLHandler.writeXMLDadosVistoria(mVistoria, categoriasFotos, GetPath.getNomeArquivoDadosVistoria(mVistoria), (ApplicationContext) getActivity().getApplicationContext());
                        // Only modalities that require final face recognition go through the
                        // camera; the rest are saved and closed at once.
                        if (mModalidade.getReconhecimentoFacialFinal()) {
                            gotoReconhecimentoFacial();
                        } else {
                            gotoListaVistorias();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in the flow gives one generic toast. Steps already done, such as
                // the XML files, are not undone.
                e.printStackTrace();
                Toast.makeText(applicationContext, "Erro ao salvar dados da vistoria.", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Delegates to FotoUtil, which decides whether the photo is in the 16x5 crop mode.
     */
    private boolean valideCropped(Foto foto) {
        if (FotoUtil.INSTANCE.isIn16x5Modo(getActivity(), foto)) {
            return true;
        }
        return false;
    }

    private void erroVistoriaEnviando() {
        // Lists inspections with status 2 and describes each one of them in the message.
        List<Vistoria> vistorias = DAOVistoria.getInstace(getContext()).buscarVistoriasStatus(2);
        // Reset on every call, so repeated taps do not stack earlier lists.
        mnsgError = "";
        if (vistorias.size() != 0) {
            for (int i = 0; i < vistorias.size(); i++) {
                Vistoria vistoria = vistorias.get(i);
                // The modality name for each pending inspection is looked up from its inspection
                // type.
                ModalidadeMovel modalidade1 = DAOModalidade.getInstace(getContext()).buscarModalidade(vistoria.getTipoVistoria());
                try {
                    // The Renavam line is left out when the value is null, empty or shorter than
                    // two characters; otherwise it comes between plate and date.
                    if (vistoria.getRenavam() == null || vistoria.getRenavam() == "" || vistoria.getRenavam().length() < 2 || vistoria.getRenavam().isEmpty()) {
                        mnsgError += "\nModalidade: " + modalidade1.getNome() + "" +
                                "\nPlaca: " + vistoria.getPlaca() +
                                "\nData: " + DateFormat.format("dd/MM HH:mm", vistoria.getDataInicio()).toString();

                    } else {
                        mnsgError += "\nModalidade: " + modalidade1.getNome() + "" +
                                "\nPlaca: " + vistoria.getPlaca() + "" +
                                "\nRenavam: " + vistoria.getRenavam() + "" +
                                "\nData: " + DateFormat.format("dd/MM HH:mm", vistoria.getDataInicio()).toString();

                    }
                } catch (Exception e) {
                    // A failure while describing one inspection leaves that entry out, and the
                    // loop continues.
                    e.printStackTrace();
                }
            }
        }
        // The dialog shows the in-progress message followed by every collected entry.
        if (mnsgError != null) {
            new DialogHelper(getActivity(), isDarkAtivado).
                    showErrorDialog(getString(R.string.txtErroReenvioAndamento) + mnsgError);
        }
    }

    /**
     * Result handler for the newer comparison screen. result.getData() can be null, for example on
     * back press; the score then defaults to -1.0 and the error message to null.
     */
    private ActivityResultLauncher<Intent> faceActivityResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                try {
                    Double resultado = result.getData() != null ? result.getData().getDoubleExtra("resultado", -1.0) : -1.0;
                    String mensagemErro = result.getData() != null ? result.getData().getStringExtra("error_mnsg") : null;
                    // Result codes from ActivityComparar: RESULT_FIRST_USER (1) approves, 2
                    // rejects, 3 asks for another attempt, and cancel blocks finishing.
                    int resultCode = result.getResultCode();
                    switch (resultCode) {
                        case Activity.RESULT_FIRST_USER:
                            // In debug, with a real score, an approval dialog shows the score and
                            // the crop starts when the dialog runs. Otherwise the crop starts at
                            // once.
                            if (resultado != -1.0 && isDebug)

                                new DialogHelper(getActivity(), sharedPreferences) {
                                    @Override
                                    public void run() {
                                        if (!iniciouRec) {
                                            iniciouRec = true;
                                            recortarRec();
                                        }
                                    }
                                }.showMessage("Atenção", "Aprovado \nResultado: " + resultado);
                            else
                                recortarRec();
                            break;
                        // A rejection shows the returned message. showError ignores null, so an
                        // empty result shows no dialog.
                        case 2:
                            if (resultado != -1.0 && isDebug)
                                showError(mensagemErro + "\nResultado: " + resultado);
                            else
                                showError(mensagemErro);
                            break;
                        case 3:

                            // Deletes the old capture and launches recognition again.
                            gotoReconhecimentoFacial();
                            break;
                        case Activity.RESULT_CANCELED:
                            // Back or cancel means finishing is not allowed without recognition.
                            showError(getString(R.string.msg_erro_reconhecimento_finalizar));
                            break;
                        default:
                            if (resultado != -1.0 && isDebug)
                                showError(mensagemErro + "\nResultado: " + resultado);
                            else
                                showError(mensagemErro);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

    /**
     * Persists the inspection, notifies status PRONTA, then closes the host activity. This is the
     * only exit after a successful finish.
     */
    private void gotoListaVistorias() {
        DAOVistoria.getInstace(getActivity().getApplicationContext()).edit(mVistoria);
        NotificacaoStatus.notificarStatus(applicationContext, mVistoria, "", StatusVistoriaEnum.PRONTA);
        getActivity().finish();
    }

    /**
     * Deletes any earlier face files first. persistRec checks that the face file exists, so a
     * stale capture must not count as a new one.
     */
    private void gotoReconhecimentoFacial() {
        FileHelper.deleteFile(applicationContext, GetPath.getFacePath());
        FileHelper.deleteFile(applicationContext, PathUtil.getFaceMiniPath());

        // The configuration picks the newer comparison screen or the legacy face capture, and each
        // has its own result launcher.
        if (new ConfiguracoesUtil().getNovoRecFacialSp(mModalidade)) {
            // The comparison needs the model file, the user's image and its thumbnail; a missing
            // one gives an error and nothing is launched.
            File verificarModelo = new File(PathUtil.getModelPath());
            if (!verificarModelo.exists()) {
                showError("Não foi possível carregar a lib de modelos.");
                return;
            }

            File verificarImagem = new File(PathUtil.getUserImagePath(getActivity().getApplicationContext()));
            if (!verificarImagem.exists()) {
                showError("Não foi possível encontrar a imagem do usuário.");
                return;
            }

            File verificarMini = new File(PathUtil.getUserImageMiniPath(getActivity().getApplicationContext()));
            if (!verificarMini.exists()) {
                showError("Não foi possível encontrar a miniatura do usuário.");
                return;
            }

            Intent intent = new Intent(getActivity(), ActivityComparar.class);
            // Passes the modality's match percentage threshold and the fixed 1920x1080 capture
            // size.
            intent.putExtra("porcentagem", new ConfiguracoesUtil().getPorcentagemRec(mModalidade));
            intent.putExtra("isDebug", isDebug);

            intent.putExtra("height", 1920);
            intent.putExtra("width", 1080);

            // The anti-spoofing limit is read with a null modality argument.
            intent.putExtra("NEGATIVE_MAX", new ConfiguracoesUtil().getPorcentagemAntispoofingErro(null));

            faceActivityResult.launch(intent);
        } else {
            Intent intent;
            // Android 8.0 (API 26) uses ActivityReconhecimentoFacial; every other version uses
            // ActivityFace.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                intent = new Intent(getActivity(), ActivityFace.class);
            } else {
                intent = new Intent(getActivity(), ActivityReconhecimentoFacial.class);
            }

            // The capture screen gets the face file name without ".jpg" and the directory to save
            // it in.
            intent.putExtra("name", GetPath.getFaceFilename().replace(".jpg", ""));
            intent.putExtra("directory", GetPath.getBranoViaPath());
            intent.putExtra("height", 1920);
            intent.putExtra("width", 1080);

            reconhecimentoLegadoActivityResultLauncher.launch(intent);
        }
    }

    /**
     * Legacy codes: 1 crops and saves, 3 retries, and 2 or any other code shows the same
     * mandatory-recognition error.
     */
    private ActivityResultLauncher<Intent> reconhecimentoLegadoActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        try {
            if (result.getResultCode() == 1) {
                recortarRec();
            } else if (result.getResultCode() == 2) {
                showError("Reconhecimento facial é obrigatório para finalizar a vistoria. Tente novamente.");
            } else if (result.getResultCode() == 3) {
                gotoReconhecimentoFacial();
            } else {
                showError("Reconhecimento facial é obrigatório para finalizar a vistoria. Tente novamente.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    });

    /**
     * Resizes and recompresses the face image in place, because the target and output paths are
     * the same file.
     */
    private void recortarRec() {
        File fotoFile = new File(PathUtil.getFacePath());
        String[] resolutionPreferences = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences);
        // Quality is 5 below the value CompressaoUtil gives for the configured resolution; for
        // example, 80 becomes 75.
        int imgCompression = CompressaoUtil.get(Integer.parseInt(resolutionPreferences[0]), Integer.parseInt(resolutionPreferences[1]));

        ImageResizeOption imageResizeOption = new ImageResizeOption.Builder()
                .setImageProcessMode(ImageMode.ResizeAndCompress)
                .setImageResolution(Integer.parseInt(resolutionPreferences[0]), Integer.parseInt(resolutionPreferences[1]))
                .setCompressQuality(imgCompression - 5)
                .setBitmapFilter(false)
                .setScanRequest(ScanRequest.FALSE)
                .setCompressFormat(Bitmap.CompressFormat.JPEG).build();

        // The callback runs persistRec whatever isSuccess is; persistRec only checks that the face
        // file exists.
        ResizeOption requestOption = new ResizeOption.Builder()
                .setMediaType(MediaType.IMAGE)
                .setImageResizeOption(imageResizeOption)
                .setTargetPath(fotoFile.getPath())
                .setOutputPath(fotoFile.getAbsolutePath())
                .setCallback((isSuccess, path) -> persistRec()).build();

        MediaResizer.process(requestOption);
    }

    /**
     * Replaces any earlier FACE_FINAL photo with the new capture, then saves the inspection and
     * finishes.
     */
    private void persistRec() {
        boolean ProcessedImageSuccessfully = true;
        File file = new File(PathUtil.getFacePath());

        if (file.exists()) {
            // Removing the old FACE_FINAL row and its files first leaves a single final face per
            // inspection.
            checkFinalRec();

            Bitmap bitmap = BitmapHelper.getFromFile(file.getAbsolutePath());
            Foto foto = new Foto();
            BitmapHelper bitmapHelper = new BitmapHelper(applicationContext, sharedPreferences);
            // Fills the photo's position. A false result aborts with a RuntimeException before any
            // row is inserted.
            ProcessedImageSuccessfully = bitmapHelper.setGPSPosition(foto);
            if (!ProcessedImageSuccessfully) {
                throw new RuntimeException("Erro ao salvar imagem de reconhecimento facial. Tente novamente.");
            }
            // The face is stored as sample 1 of FACE_FINAL, using the inspection's coordinates and
            // empty path and hash fields.
            foto.setNumeroAmostra(1);
            foto.setCodCategoria(CategoriaInspecaoMovelFotoEnum.FACE_FINAL.getValue());
            foto.setCodVistoria(mVistoria.getId());
            foto.setDescricao("Face Final");
            foto.setCaminho("");
            foto.setCaminhoEditada("");
            foto.setLatitude(mVistoria.getLatitude());
            foto.setLongitude(mVistoria.getLongitude());
            foto.setNomeArquivo("");
            foto.setHash("");
            foto.setEnviada(false);
            foto.setAplicavel(true);
            foto.setMinimaResolucao(null);
            foto.setUtilizaCameraIP(false);
            foto.setUtilizaBoroscopio(false);
            // The id from the insert is set before persistImage, so the image is saved against the
            // new row.
            foto.setId(DAOFoto.getInstace(getActivity().getApplicationContext()).insert(foto));
            new BitmapHelper(applicationContext, sharedPreferences).persistImage(bitmap, foto, mVistoria, 100, true);

            // The decoded bitmap is freed before the activity closes.
            if (!bitmap.isRecycled())
                bitmap.recycle();
            gotoListaVistorias();
        } else {
            showError("Erro ao salvar imagem de reconhecimento facial. Tente novamente.");
        }
    }
    /**
     * Deletes both the original and edited files of the stored final face, then its row; does
     * nothing if none exists.
     */
    private void checkFinalRec() {
        Foto face = DAOFoto.getInstace(applicationContext).getByCodCategoria(mVistoria.getId(), CategoriaInspecaoMovelFotoEnum.FACE_FINAL.getValue());
        if (face != null) {
            FileHelper.deleteFile(applicationContext, face.getCaminho());
            FileHelper.deleteFile(applicationContext, face.getCaminhoEditada());
            DAOFoto.getInstace(applicationContext).delete(face);
        }
    }

    /**
     * Null messages are ignored, so callers can pass an optional extra message directly.
     */
    private void showError(String msg) {
        if (msg != null) new DialogHelper(getActivity(), isDarkAtivado).showErrorDialog(msg);
    }
}
