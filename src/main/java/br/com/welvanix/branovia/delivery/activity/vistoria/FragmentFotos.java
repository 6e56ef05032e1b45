/*
 * Shows the photo checklist of an inspection taken from the host ActivityTabsVistoria and drives
 * the capture of each photo. Tapping a row runs GPS and location checks, then opens the camera.
 * The camera's result code leads to a resize step, whose callback saves the image, updates the
 * photo and inspection records, rebuilds the list and can open the editor. Borescope, panoramic
 * and continuous-mode captures also end by rebuilding the list. The inspection, categories,
 * resolution and quality are read in onViewCreated and must be set before any tap or camera result
 * uses them, and binding is cleared in onDestroy so that late callbacks skip the refresh.
 */
package br.com.welvanix.branovia.delivery.activity.vistoria;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.IAsyncTaskCompleted;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.midia.ActivityEditarImagem;
import br.com.welvanix.branovia.delivery.adapter.ListaFotosAdapter;
import br.com.welvanix.branovia.delivery.databinding.FragmentLayoutFotosBinding;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.ModalidadeMovel;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.CategoriaInspecaoMovelFotoEnum;
import br.com.welvanix.branovia.delivery.enumerators.FonteCapturaImagemVistoria;
import br.com.welvanix.branovia.delivery.enumerators.TipoVeiculoConsultadoEnum;
import br.com.welvanix.branovia.delivery.model.CategoriaFoto;
import br.com.welvanix.branovia.delivery.model.EmpresaUsuario;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.stream.BoroscopioManager;
import br.com.welvanix.branovia.delivery.stream.PanoramicaManager;
import br.com.welvanix.branovia.delivery.tasks.ModoContinuoTask;
import br.com.welvanix.branovia.delivery.util.BitmapHelper;
import br.com.welvanix.branovia.delivery.util.CompressaoUtil;
import br.com.welvanix.branovia.delivery.util.ConfiguracoesCamera;
import br.com.welvanix.branovia.delivery.util.DialogHelper;
import br.com.welvanix.branovia.delivery.util.EmpresaUsuarioHelper;
import br.com.welvanix.branovia.delivery.util.FileHelper;
import br.com.welvanix.branovia.delivery.util.FotosReuso;
import br.com.welvanix.branovia.delivery.util.GetPath;
import br.com.welvanix.branovia.delivery.util.PatiosHelper;
import br.com.welvanix.branovia.delivery.util.ProgressHelper;
import br.com.welvanix.branovia.delivery.util.SnackBarHelper;
import br.com.branovia.camerax.view.camera.CameraActivity;
import br.com.branovia.stream.StreamListener;

import com.glidebitmappool.GlideBitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import pyxis.uzuki.live.mediaresizer.MediaResizer;
import pyxis.uzuki.live.mediaresizer.data.ImageResizeOption;
import pyxis.uzuki.live.mediaresizer.data.ResizeOption;
import pyxis.uzuki.live.mediaresizer.model.ImageMode;
import pyxis.uzuki.live.mediaresizer.model.MediaType;
import pyxis.uzuki.live.mediaresizer.model.ScanRequest;

public class FragmentFotos extends Fragment implements AdapterView.OnItemClickListener{

  // retorno da câmera: 1 = salvar, 2 = salvar e editar, 5 = modo contínuo
  ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
      new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
          try {
            // The camera sends back, as extra "id", the photo id it was given, and 9999 is used
            // when that extra is missing. A result with no data intent makes getData() return
            // null, and the exception is swallowed, so a cancelled camera does nothing.
            int position = result.getData().getIntExtra("id", 9999);
            if (result.getResultCode() == 1) {
              processFoto(position, false);
            } else if (result.getResultCode() == 2) {
              processFoto(position, true);
            }
            else if(result.getResultCode() == 5) {
              finalizarModoContinuo(result.getData());
            }
          } catch (Exception ignored) {
          }
        }
      });

  private static final String TAG = "FragmentFotos";
  /**
   * Photos offered for reuse, refilled by createListFotos from the global FotosReuso holder;
   * onViewCreated only checks whether this list is empty.
   */
  private List<Foto> fotosReuso = new ArrayList<>();
  private static final int REQUEST_IMAGE_CAPTURE = 1;
  private static final int REQUEST_CAMERAX_IMAGE_CAPTURE = 10;
  private boolean isDarkMode;
  private ApplicationContext applicationContext;
  private Vistoria mVistoria = null;
  private ModalidadeMovel mModalidade = null;
  /**
   * List position to scroll back to after each refresh; it is set when a row is tapped or through
   * setPosicaoEdicao.
   */
  private int posicaoEdicao;
  public static final short REQUEST_FOR_REFRESH_LIST = 0;
  private Foto fotoDaVez;
  private List<CategoriaFoto> categorias;
  private ListaFotosAdapter adapterFotos;
  private TipoVeiculoConsultadoEnum mTipoVeiculo;
  private ActivityResultLauncher<Intent> edicaoResultLauncher;
  /**
   * Filled by FragmentFotos_MembersInjector when onCreateView calls inject; that injector assigns
   * the field directly, so it must stay non-private.
   */
  @Inject
  public SharedPreferences sharedPreferences;
  private File tempFileImage;
  private BoroscopioManager boroscopioManager;
  private PanoramicaManager panoramicaManager;
  /**
   * Target resolution read from the camera preferences, and the JPEG quality derived from it;
   * processFoto needs all three, so it relies on onViewCreated having run first.
   */
  private Integer width;
  private Integer height;
  private Integer quality;
  private FragmentLayoutFotosBinding binding;

  public FragmentFotos() {
     // Registered in the constructor because activity-result launchers must be registered before
     // the fragment is created. Whatever the editor returns, the list is rebuilt to show the
     // edited image.
     this.edicaoResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        refreshListaFotos();
     });
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = FragmentLayoutFotosBinding.inflate(inflater);
    binding.getRoot().setKeepScreenOn(true);
    // Injection must happen here, before onViewCreated and onItemClick read sharedPreferences.
    ApplicationContext.getComponent().inject(this);
    applicationContext = (ApplicationContext) requireActivity().getApplicationContext();
    isDarkMode = ((ActivityTabsVistoria) getActivity()).isDarkAtivo();
    if (isDarkMode) {
      binding.coordinatorLayout.setBackgroundColor(
          getContext().getResources().getColor(R.color.greyDark));
    }

    // Both stream managers receive this fragment and report success by rebuilding the list; their
    // errors are ignored.
    boroscopioManager = new BoroscopioManager((ActivityTabsVistoria) requireActivity(), this, new StreamListener() {
      @Override
      public void onSucess() {
        refreshListaFotos();
      }

      @Override
      public void onError(String message) {

      }
    });
    panoramicaManager = new PanoramicaManager((ActivityTabsVistoria) requireActivity(), this, new StreamListener() {
      @Override public void onSucess() {
        refreshListaFotos();
      }

      @Override public void onError(String message) {

      }
    });

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mVistoria = ((ActivityTabsVistoria) getActivity()).getVistoria();
    categorias = ((ActivityTabsVistoria) getActivity()).getCategoriaFotos();
    mModalidade = ((ActivityTabsVistoria) getActivity()).getModalidade();
    mTipoVeiculo = ((ActivityTabsVistoria) getActivity()).getTipoVeiculo();

    String[] widthHeight = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences);

    // The preference pair is parsed as width, then height, and a value that is not a number throws
    // here.
    this.width = Integer.parseInt(widthHeight[0]);
    this.height = Integer.parseInt(widthHeight[1]);

    this.quality =  CompressaoUtil.get(width, height);

    // The refresh loads the reuse photos into fotosReuso, so the check below must come after it.
    // When any exist, the global holder is cleared so that the notice shows only once.
    refreshListaFotos();

    if (fotosReuso.size() > 0) {
      FotosReuso.setFotos(null);
      SnackBarHelper.getInstance(binding.coordinatorLayout).show(R.string.msg_reutilizacao_fotos, 0);
    }

    binding.listViewFotos.setOnItemClickListener(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    binding = null;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, final int posicaoEdicao, long id) {

    EmpresaUsuarioHelper empresaUsuarioHelper = new EmpresaUsuarioHelper(sharedPreferences);
    EmpresaUsuario empresaAtualUsuario = empresaUsuarioHelper.getEmpresaAtualUsuario();

    fotoDaVez = adapterFotos.getItem(posicaoEdicao);

    // A valid GPS position is checked before anything else; without one an error dialog is shown
    // and the camera never opens.
    if (!((ActivityTabsVistoria) getActivity()).isPosicaoGpsValida()) {
      new DialogHelper(getActivity(), isDarkMode).showErrorDialog(getString(R.string.msg_ativar_gps_2));
    } else {

      boolean podeTirarFoto;

      // In delivery mode the MOTOR category is always allowed. Every other category needs the
      // permitirDeliveryECV preference or a delivery position accepted for the user's current
      // company.
      if (((ActivityTabsVistoria) getActivity()).isDelivery()) {
        boolean permitirDelivery = sharedPreferences.getBoolean("permitirDeliveryECV", false);
        boolean podeTirarForaDelivery = PatiosHelper.validaPosicaoFotoDelivery(empresaAtualUsuario);

        podeTirarFoto = true;
        if (fotoDaVez.getCodCategoria() != (CategoriaInspecaoMovelFotoEnum.MOTOR.getValue())) {
          podeTirarFoto = permitirDelivery || podeTirarForaDelivery;
        }

        if (!podeTirarFoto) {
          new DialogHelper(getActivity(), isDarkMode).showErrorDialog(getString(R.string.msg_err_empresa_delivery));
          return;
        }
      } else {

        // If the call with the application context throws NullPointerException, the same check is
        // retried with the activity as context.
        try {
          podeTirarFoto = PatiosHelper.validaPosicaoFoto(applicationContext, mVistoria, mModalidade, empresaAtualUsuario);
        } catch (NullPointerException nullPointerException) {
          nullPointerException.printStackTrace();
          podeTirarFoto = PatiosHelper.validaPosicaoFoto(getActivity(), mVistoria, mModalidade, empresaAtualUsuario);
        }
      }

      // Engine and engine-number photos bypass the location result below, so in the non-delivery
      // path they can be taken even when podeTirarFoto is false.
      boolean fotoMotor = fotoDaVez.getCodCategoria() == CategoriaInspecaoMovelFotoEnum.MOTOR.getValue() ||
          fotoDaVez.getCodCategoria() ==
              CategoriaInspecaoMovelFotoEnum.NUMERO_MOTOR.getValue();

      // A tap on a panoramic row never opens the camera.
      if(fotoDaVez.getCodCategoria() == CategoriaInspecaoMovelFotoEnum.PANORAMICA.getValue()) {
        return;
      }

      if (podeTirarFoto || fotoMotor) {

        fotoDaVez.setFonteCapturaImagem(FonteCapturaImagemVistoria.CAM_CELULAR.getValue());

        this.posicaoEdicao = posicaoEdicao;

        Intent i = new Intent(getContext(), CameraActivity.class);
        i.putExtra("type", 0);
        i.putExtra("id", fotoDaVez.getId().intValue());
        // The temporary name joins the inspection id, photo id and category with underscores and
        // adds _temp, e.g. 12_34_5_temp. processFoto later builds the file path with
        // GetPath.getFotoTempFilename.
        i.putExtra("name", ((ActivityTabsVistoria) getActivity()).getVistoria().getId() + "_" + fotoDaVez.getId() + "_"
            + fotoDaVez.getCodCategoria()+"_temp");
        i.putExtra("editable", true);
        i.putExtra("manualFocusEnabled", false);
        i.putExtra("directory", GetPath.getVistoriaPath(((ActivityTabsVistoria) getActivity()).getVistoria()));

        // Every category except EXTRA also sends the camera the inspection's current photo list in
        // the camera's format.
        if (fotoDaVez.getCodCategoria() != (CategoriaInspecaoMovelFotoEnum.EXTRA.getValue())) {
          i.putExtra("list", Foto.toCameraXformat(DAOFoto.getInstace(applicationContext).getListWithoutRec(mVistoria.getId()), mVistoria));
        }

        someActivityResultLauncher.launch(i);

      } else {
        new DialogHelper(getActivity(), isDarkMode).showErrorDialog(getString(R.string.msg_erro_patio_diferente));
      }
    }
  }

  /**
   * Saves the photos returned by the camera's continuous mode through ModoContinuoTask and keeps a
   * progress dialog up until the task completes, then rebuilds the list. Errors when showing or
   * dismissing the dialog are only logged, so a detached window does not stop the save.
   */
  private void finalizarModoContinuo(Intent data) {

    ProgressDialog dialog = new DialogHelper(requireContext(), isDarkMode).showProgressDialog("", "Salvando fotos do modo contínuo...");

    try {
      dialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }

    new ModoContinuoTask(applicationContext, mVistoria, data, new IAsyncTaskCompleted() {
      @Override
      public void onProgress(int percent) {
        Log.i(TAG, "onProgress: "+percent);
      }

      @Override
      public void onTaskCompleted(Object result) {
        refreshListaFotos();
        try {
          dialog.dismiss();
          dialog.cancel();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }).execute();
  }

  /**
   * Reloads the photo by the id the camera returned, then resizes and JPEG-compresses its
   * temporary file in place to the preferred resolution and quality. The resize callback calls
   * saveImage whether or not it reports success, and saveImage checks that the file exists
   * instead.
   */
  private void processFoto(int codFoto, boolean isForEdicao) {

    fotoDaVez = DAOFoto.getInstace(getContext()).get(codFoto);
    tempFileImage = new File(GetPath.getVistoriaPath(mVistoria) + GetPath.getFotoTempFilename(mVistoria, fotoDaVez));

    ImageResizeOption imageResizeOption = new ImageResizeOption.Builder()
        .setImageProcessMode(ImageMode.ResizeAndCompress)
        .setImageResolution(width, height)
        .setCompressQuality(quality)
        .setBitmapFilter(false)
        .setScanRequest(ScanRequest.FALSE)
        .setCompressFormat(Bitmap.CompressFormat.JPEG)
        .build();

    ResizeOption resizeOption = new ResizeOption.Builder()
        .setMediaType(MediaType.IMAGE)
        .setImageResizeOption(imageResizeOption)
        .setTargetPath(tempFileImage.getPath())
        .setOutputPath(tempFileImage.getAbsolutePath())
        .setCallback((isSuccess, message) -> saveImage(codFoto, isForEdicao)).build();

    MediaResizer.process(resizeOption);
  }

  /**
   * Decodes the resized temp file and persists it with a quality derived from the bitmap's own
   * size. It then deletes the temp file, recomputes the inspection's package size and saves the
   * inspection. A missing file or any exception ends in an error dialog.
   */
  private void saveImage(int codFoto, boolean isForEdicao) {
    Foto foto =  DAOFoto.getInstace(getContext()).get(codFoto);

    File resizedFile = new File(GetPath.getVistoriaPath(mVistoria) + GetPath.getFotoTempFilename(mVistoria, foto));
    if (resizedFile.exists()) {
      try {

        Bitmap bitmap = GlideBitmapFactory.decodeFile(resizedFile.getAbsolutePath());

        new BitmapHelper(applicationContext, sharedPreferences).persistImage(bitmap, foto, mVistoria, CompressaoUtil.get(bitmap.getWidth(), bitmap.getHeight()), false);

        FileHelper.deleteFile(applicationContext, resizedFile.getAbsolutePath());

        mVistoria.setTamanhoPacote(ProgressHelper.getVistoriaSize(getActivity(), mVistoria));
        DAOVistoria.getInstace(getActivity()).edit(mVistoria);

        foto.setEditada(false);
        // A photo that was already sent is flagged for resend and marked as unsent, so the new
        // image goes out again.
        if (foto.getEnviada()) {
          foto.setReenvio(true);
          foto.setEnviada(false);
        }
        foto.setAplicavel(true);

        DAOFoto.getInstace(getActivity()).edit(foto);

        // Changing one extra photo resets the send status of all extra photos of this inspection
        // to 0.
        if (foto.getCodCategoria() == CategoriaInspecaoMovelFotoEnum.EXTRA.getValue()) {
          DAOFoto.getInstace(getActivity()).editSituacaoEnvioFotosExtrasByIdVistoria(foto.getCodVistoria(), 0);
        }

        refreshListaFotos();

        // The editor starts only after the record is saved, because it receives just the photo and
        // inspection ids.
        if(isForEdicao) {
          startEdicao(foto);
        }

      } catch (Exception e) {
        e.printStackTrace();
        new DialogHelper(getActivity(), isDarkMode).showErrorDialog(e.getMessage());
      }
    } else {
      new DialogHelper(getActivity(), isDarkMode).showErrorDialog("Não foi possível salvar a foto.");
    }

  }

  /**
   * Opens the image editor for a saved photo; edicaoResultLauncher handles its result by
   * refreshing the list.
   */
  public void startEdicao(Foto foto) {
    Intent i = new Intent(getActivity(), ActivityEditarImagem.class);
    i.putExtra("codFotoAtual", foto.getId());
    i.putExtra("codVistoria", mVistoria.getId());

    edicaoResultLauncher.launch(i);
  }

  /**
   * Starts a borescope capture, and startCapturaPanoramica a panoramic one, for the given photo of
   * the current inspection; both managers report success by refreshing the list.
   */
  public void startBoroscopio(Foto bean) {
    boroscopioManager.open(bean, mVistoria);
  }

  public void startCapturaPanoramica(Foto foto) {
    panoramicaManager.open(foto, mVistoria);
  }

  public void setPosicaoEdicao(int posicaoEdicao) {
    this.posicaoEdicao = posicaoEdicao;
  }

  /**
   * Loads the inspection's photos. When none exist yet, it creates and inserts one empty record
   * for each sample of each category, in sorted category order; for example, a category with 3
   * samples yields records numbered 1, 2 and 3. It also refills fotosReuso, and it returns null if
   * anything throws.
   */
  private List<Foto> createListFotos() {
    List<Foto> fotos;

    try {


      fotos = DAOFoto.getInstace(applicationContext).getListWithoutRec(mVistoria.getId());

      if (FotosReuso.getFotos() != null) {
        fotosReuso = Foto.deserializeFotos(FotosReuso.getFotos().toString());
      } else {
        fotosReuso = new ArrayList<>();
      }

      // Sorts categorias in place, which sets the order in which the records below are created.
      Collections.sort(categorias);

      if (fotos.size() == 0) {
        fotos = new ArrayList<>();
        for (int i = 0; i < categorias.size(); i++) {
          for (int j = 0; j < categorias.get(i).getQuantidadeAmostras(); j++) {
            Foto foto = new Foto();
            foto.setNumeroAmostra(j + 1);
            foto.setCodCategoria(categorias.get(i).getId());
            foto.setCodVistoria(mVistoria.getId());
            foto.setDescricao(categorias.get(i).getDescricao());
            foto.setCaminho("");
            foto.setCaminhoEditada("");
            foto.setNomeArquivo("");
            foto.setHash("");
            foto.setEnviada(false);
            foto.setEditada(false);
            foto.setAplicavel(true);
            foto.setMinimaResolucao(categorias.get(i).isMinimaResolucao());
            foto.setUtilizaCameraIP(categorias.get(i).isUtilizaCameraIP());
            foto.setUtilizaBoroscopio(categorias.get(i).isUtilizaBoroscopio());
            DAOFoto.getInstace(getActivity()).insert(foto);
            fotos.add(foto);
          }
        }
      }

      return fotos;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Builds a new adapter from createListFotos on every call and scrolls back to posicaoEdicao. The
   * binding check makes callbacks that arrive after onDestroy do nothing.
   */
  private void refreshListaFotos() {
    if (binding == null) {
      return;
    }
    adapterFotos = new ListaFotosAdapter(getActivity(), this, createListFotos(), mVistoria, isDarkMode);
    adapterFotos.notifyDataSetChanged();
    binding.listViewFotos.setAdapter(adapterFotos);
    binding.listViewFotos.invalidateViews();
    binding.listViewFotos.setSelection(posicaoEdicao);
  }
}
