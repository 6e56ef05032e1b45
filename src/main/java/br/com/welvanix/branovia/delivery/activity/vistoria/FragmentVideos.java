/*
 * Lists an inspection's video slots, one per video category, and opens the recording screen for a
 * tapped slot when the position rules allow it. onViewCreated pulls the inspection, categories,
 * modality and vehicle type from the host ActivityTabsVistoria, and refreshListaVideos then builds
 * the adapter from createListVideos. That method loads the stored videos or, when there are none,
 * creates and stores an empty slot per category, filling matching slots from reused videos held by
 * VideosReuso. A tap checks GPS, then the delivery or yard position, and starts ActivityVideoSP,
 * and its result triggers another refresh. createListVideos fills videosReuso and onViewCreated
 * reads it, clearing VideosReuso once reused videos were present.
 */
package br.com.welvanix.branovia.delivery.activity.vistoria;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.adapter.ListaVideosAdapter;
import br.com.welvanix.branovia.delivery.databinding.FragmentLayoutFotosBinding;
import br.com.welvanix.branovia.delivery.db.ModalidadeMovel;
import br.com.welvanix.branovia.delivery.db.Video;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.CategoriaInspecaoMovelFotoEnum;
import br.com.welvanix.branovia.delivery.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.branovia.delivery.model.CategoriaVideo;
import br.com.welvanix.branovia.delivery.model.EmpresaUsuario;
import br.com.welvanix.branovia.delivery.persistence.DAOVideo;
import br.com.welvanix.branovia.delivery.samsung.activity.ActivityVideoSP;
import br.com.welvanix.branovia.delivery.util.DialogHelper;
import br.com.welvanix.branovia.delivery.util.EmpresaUsuarioHelper;
import br.com.welvanix.branovia.delivery.util.FileHelper;
import br.com.welvanix.branovia.delivery.util.GetPath;
import br.com.welvanix.branovia.delivery.util.MD5Helper;
import br.com.welvanix.branovia.delivery.util.PatiosHelper;
import br.com.welvanix.branovia.delivery.util.SnackBarHelper;
import br.com.welvanix.branovia.delivery.util.VideosReuso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class FragmentVideos extends Fragment implements AdapterView.OnItemClickListener {

    private final static int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * The request code for recording. onActivityResult refreshes whatever code comes back.
     */
    public static final short REQUEST_FOR_REFRESH_LIST = 0;
    private ListaVideosAdapter adapterVideos;
    @Inject
    public SharedPreferences sharedPreferences;
    FragmentLayoutFotosBinding binding;
    private ModalidadeMovel mModalidade = null;
    private List<CategoriaVideo> categorias;
    private Vistoria mVistoria = null;
    private TipoVeiculoConsultadoEnum mTipoVeiculo;
    private Video videoAtual;
    private boolean isDarkMode = false;
    /**
     * Set on every createListVideos call. It is non-empty only when reused videos were available
     * and no videos were stored yet.
     */
    private List<Video> videosReuso = new ArrayList<Video>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentLayoutFotosBinding.inflate(inflater);
        binding.getRoot().setKeepScreenOn(true);
        // Injection runs here, so sharedPreferences is ready before any tap reads it.
        ApplicationContext.getComponent().inject(this);
        isDarkMode = ((ActivityTabsVistoria) getActivity()).isDarkAtivo();
        if (isDarkMode) {
            binding.coordinatorLayout.setBackgroundColor(getContext().getResources().getColor(R.color.greyDark));
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVistoria = ((ActivityTabsVistoria) getActivity()).getVistoria();
        categorias = ((ActivityTabsVistoria) getActivity()).getCategoriaVideos();
        mModalidade = ((ActivityTabsVistoria) getActivity()).getModalidade();
        mTipoVeiculo = ((ActivityTabsVistoria) getActivity()).getTipoVeiculo();
        refreshListaVideos();
        // Clearing VideosReuso after a first load that offered reused videos stops the same videos
        // from being copied into a later inspection.
        if (videosReuso.size() > 0) {
            VideosReuso.setVideos(null);
            SnackBarHelper.getInstance(binding.coordinatorLayout).show(R.string.msg_reutilizacao_fotos, 0);
        }
        binding.listViewFotos.setOnItemClickListener(this);
    }

    /**
     * Checks run in order: a valid GPS fix, then the position rule, then the category exception.
     * The MOTOR category bypasses only the yard rule, because a refused delivery returns before
     * that test.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EmpresaUsuarioHelper empresaUsuarioHelper = new EmpresaUsuarioHelper(sharedPreferences);
        EmpresaUsuario empresaUsuario = empresaUsuarioHelper.getEmpresaAtualUsuario();

        videoAtual = adapterVideos.getItem(position);
        if (!((ActivityTabsVistoria) getActivity()).isPosicaoGpsValida()) {
            new DialogHelper(getActivity(), isDarkMode).showErrorDialog(getString(R.string.msg_ativar_gps_2));
            return;
        }
        boolean podeFotografar = false;
        if (((ActivityTabsVistoria) getActivity()).isDelivery()) {
            // A delivery may record when the "permitirDeliveryECV" preference is true (it defaults
            // to false) or when the company position check passes.
            boolean permitirFotoDelivery = sharedPreferences.getBoolean("permitirDeliveryECV", false);
            boolean isPosicaoValida = PatiosHelper.validaPosicaoFotoDelivery(empresaUsuario);
            if (permitirFotoDelivery || isPosicaoValida) {
                podeFotografar = true;
            }
            if (!podeFotografar) {
                new DialogHelper(getActivity(), isDarkMode).showErrorDialog(getString(R.string.msg_err_empresa_delivery));
                return;
            }
        } else {
            // If the check throws with the application context, it is retried once with the
            // activity; a second exception is not caught here.
            try {
                podeFotografar = PatiosHelper.validaPosicaoFoto(getActivity().getApplicationContext(), mVistoria, mModalidade, empresaUsuario);
            } catch (Exception ex) {
                ex.printStackTrace();
                podeFotografar = PatiosHelper.validaPosicaoFoto(getActivity(), mVistoria, mModalidade, empresaUsuario);
            }
        }
        if (podeFotografar || videoAtual.getCodCategoria() == CategoriaInspecaoMovelFotoEnum.MOTOR.getValue()) {

            Intent itCaptura = new Intent(getActivity(), ActivityVideoSP.class);
            itCaptura.putExtra("codVistoria", mVistoria.getId());
            itCaptura.putExtra("codFotoAtual", videoAtual.getId());
            itCaptura.putExtra("tipoveiculo", mTipoVeiculo);
            itCaptura.putExtra("descricaoFoto", videoAtual.getDescricao());

            // The flag is true for any description other than exactly "Vídeo", because equals is
            // case-sensitive.
            itCaptura.putExtra("videoMS", !videoAtual.getDescricao().equals("Vídeo"));
            startActivityForResult(itCaptura, REQUEST_FOR_REFRESH_LIST);

        } else {
            new DialogHelper(getActivity(), isDarkMode).showErrorDialog(getString(R.string.msg_erro_patio_diferente));
        }
    }

    /**
     * The list is reloaded even if the recording was cancelled, since neither the request code nor
     * the result code is checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        refreshListaVideos();
    }

    /**
     * Returns the stored videos, or creates the slots on the first load. For example, with 3
     * categories, no stored videos and one reused video in category 2, three slots are inserted,
     * and only slot 2 gets a file path, a hash and the reused mark. Any exception yields an empty
     * list.
     */
    private List<Video> createListVideos() {
        List<Video> fotos = null;
        SQLiteDatabase database = null;
        try {

            DAOVideo daoVideo = DAOVideo.getInstace(getActivity().getApplicationContext());

            fotos = daoVideo.buscarVideosPorIdVistoria(mVistoria.getId());

            //verifica se os vídeos são reutilizados
            if (VideosReuso.getVideos() != null && fotos.size() == 0) {
                videosReuso = Video.deserializeVideos(VideosReuso.getVideos().toString());
            } else {
                videosReuso = new ArrayList<Video>();
            }

            // Sorts the categories in place by their natural order, so the slots are created and
            // listed in that order.
            Collections.sort(categorias);

            if (fotos.size() == 0) {
                fotos = new ArrayList<Video>();
                // The slots go in as one transaction, so a failure partway stores none of them and
                // the next load creates them all again.
                database = ((ApplicationContext) getActivity().getApplicationContext()).getDaoSession().getDatabase();
                database.beginTransaction();

                for (int i = 0; i < categorias.size(); i++) {
                    Video foto = new Video();
                    foto.setCodCategoria(categorias.get(i).getId());
                    foto.setCodVistoria(mVistoria.getId());
                    foto.setDescricao(categorias.get(i).getDescricao());
                    foto.setCaminho("");
                    foto.setNomeArquivo("");
                    foto.setHash("");
                    foto.setEnviada(false);
                    foto.setAplicavel(true);

                    //verifica se a foto foi reutilizada
                    for (Video fr : videosReuso) {
                        if (fr.getCodCategoria() == foto.getCodCategoria()) {
                            String caminhoFoto = GetPath.getVideoFilename(mVistoria, fr);
                            FileHelper.savePrivate(getContext(), caminhoFoto, fr.getFoto());
                            foto.setCaminho(caminhoFoto);
                            foto.setAplicavel(true);
                            foto.setReutilizada(true);

                            //gerar o HASH da foto
                            String hash = MD5Helper.getHashMD5(fr.getFoto());
                            foto.setHash(hash);
                        }
                    }

                    DAOVideo daoFotos = DAOVideo.getInstace(getActivity());
                    // Each new slot is persisted, so a later call finds them and skips creation.
                    daoFotos.insert(foto);

                    fotos.add(foto);
                }
                // The commit happens only after every slot was inserted. Ending without it, as the
                // catch block does, rolls back the inserts.
                database.setTransactionSuccessful();
                database.endTransaction();

            }
            return fotos;

        } catch (Exception ex) {
            ex.printStackTrace();
            if (database != null && database.inTransaction()) {
                database.endTransaction();
            }
            return new ArrayList<Video>();
        }
    }

    private void refreshListaVideos() {
        // A fresh adapter is built on every refresh instead of updating the old one, so the list
        // always reflects what was just loaded.
        adapterVideos = new ListaVideosAdapter(getActivity(), this, createListVideos(), mVistoria, isDarkMode);
        adapterVideos.notifyDataSetChanged();
        binding.listViewFotos.setAdapter(adapterVideos);
        binding.listViewFotos.invalidateViews();
    }
}
