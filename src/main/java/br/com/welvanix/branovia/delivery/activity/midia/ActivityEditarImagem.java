/*
 * Opens a stored photo in the UCrop editor and saves the cropped result back through BitmapHelper.
 * onCreate checks the saved camera resolution against the limits in ConfiguracoesCamera, loads the
 * photo and inspection from the ids in the intent, and calls callEditor, which copies the photo
 * bytes to a temp file and starts UCrop with an output path of a second temp file.
 * onActivityResult reads the cropped bitmap back and passes it to finalizarEdicao, which resizes
 * it, persists it, sets the result and finishes. Injection must run before sharedPreferences is
 * read, and mFotoAtual must be loaded before callEditor, which dereferences it without a check.
 * onDestroy removes both temp files.
 */
package br.com.welvanix.branovia.delivery.activity.midia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.BaseActivity;
import br.com.welvanix.branovia.delivery.databinding.LayoutEditarImagemBinding;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;
import br.com.welvanix.branovia.delivery.util.BitmapHelper;
import br.com.welvanix.branovia.delivery.util.CheckOptions;
import br.com.welvanix.branovia.delivery.util.CompressaoUtil;
import br.com.welvanix.branovia.delivery.util.ConfiguracoesCamera;
import br.com.welvanix.branovia.delivery.util.DarkUtil;
import br.com.welvanix.branovia.delivery.util.DialogHelper;
import br.com.welvanix.branovia.delivery.util.FileHelper;
import br.com.welvanix.branovia.delivery.util.GetPath;
import br.com.welvanix.branovia.delivery.util.IOUtil;
import br.com.welvanix.branovia.delivery.util.VistoriaUtil;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import pyxis.uzuki.live.mediaresizer.MediaResizerGlobal;

/**
 * Handles its own button clicks; the edit itself runs in the UCrop activity, and its outcome
 * arrives in onActivityResult.
 */
public class ActivityEditarImagem extends BaseActivity implements View.OnClickListener {

    static String TAG = "ActivityEditarImagem";
    LayoutEditarImagemBinding binding;
    /**
     * Set from the UCrop output in onActivityResult, then replaced by the resized copy in
     * finalizarEdicao.
     */
    public Bitmap imageCrop;
    private Context mContext;
    private Vistoria mVistoria;
    private Foto mFotoAtual;
    private ProgressDialog progressCamera;
    private boolean isDarkMode;
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Copy of the original photo bytes handed to UCrop as input; it stays null until callEditor
     * finds bytes, and onDestroy deletes it.
     */
    private File fileOriginalTemp;
    private boolean inPreview = false;
    /**
     * Parsed from the resolution preference in onCreate and compared against the min and max
     * bounds.
     */
    private Integer width = 0;
    private Integer height = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutEditarImagemBinding.inflate(getLayoutInflater());
        binding.getRoot().setKeepScreenOn(true);
        setContentView(binding.getRoot());
        // Fills sharedPreferences, so it has to come before the dark mode and resolution reads
        // below.
        ApplicationContext.getComponent().inject(this);
        mContext = getApplicationContext();
        Intent data = getIntent();
        isDarkMode = DarkUtil.isAtivado(sharedPreferences);
        DialogHelper progressDialog = new DialogHelper(this, isDarkMode);
        progressCamera = progressDialog.showProgressDialog("", "Carregando...");
        darkMode();

        MediaResizerGlobal.initializeApplication(this);
        String[] resolution = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences);
        // Integer.parseInt throws NumberFormatException if the stored preference is not numeric,
        // and nothing here catches it.
        width = Integer.parseInt(resolution[0]);
        height = Integer.parseInt(resolution[1]);
        boolean active = CheckOptions.isActive();
        // The bounds only apply when CheckOptions.isActive() is true. For example, if getWidth()
        // returned 1920, a stored width of 1280 takes this branch, shows the toast and closes the
        // screen.
        if ((width < ConfiguracoesCamera.getWidth() || height < ConfiguracoesCamera.getHeight()) && active) {
            showMsg(getString(R.string.erro_resolucao));
            // finish() does not stop onCreate, but each branch ends here, so no editor starts.
            // onDestroy then runs with both temp-file sources still null.
            finish();
        } else if ((width > ConfiguracoesCamera.getWidthMax() || height > ConfiguracoesCamera.getHeightMax()) && active) {
            showMsg(getString(R.string.erro_resolucao_max));
            finish();
        } else {
            // callEditor reads mFotoAtual without a null check, so the intent is expected to carry
            // this extra.
            if (data.hasExtra("codFotoAtual")) {
                mFotoAtual = DAOFoto.getInstace(getApplicationContext()).get(data.getLongExtra("codFotoAtual", 0L));
                binding.txtTituloInformacaoAdicional.setText(getString(R.string.txtInformacaoAdicional) + " " + mFotoAtual.getDescricao());
            }
            // When this extra is absent, mVistoria stays null but is still passed to GetPath and
            // VistoriaUtil.
            if (data.hasExtra("codVistoria")) {
                Bundle dataVistoria = getIntent().getExtras();
                Long codVistoria = dataVistoria.getLong("codVistoria");
                mVistoria = DAOVistoria.getInstace(getApplicationContext()).buscarVistoriaPorID(codVistoria);
            }
            // Starting UCrop is asynchronous, so the listeners below are set while the editor is
            // open.
            callEditor();

            binding.btnCancelarFoto.setOnClickListener(this);
            binding.btnVoltarFoto.setOnClickListener(this);
            binding.btnOkFoto.setOnClickListener(this);
            // The extra-information section stays hidden until a crop result comes back.
            binding.linearInformacaoAdicional.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Both temp files are removed whenever the screen closes, so neither the copy given to
        // UCrop nor its output outlives this screen; a screen closed before the photo loaded has
        // neither.
        FileHelper.deleteFile(getApplicationContext(), fileOriginalTemp);
        // Without a loaded photo there is no name to build the edited temp path from.
        if (mFotoAtual != null) {
            FileHelper.deleteFile(getApplicationContext(), new File(GetPath.getBranoViaPath(), GetPath.getFotoFilenameEditadaTemp(mVistoria, mFotoAtual)));
        }
        binding = null;
        super.onDestroy();
    }

    private void darkMode() {
        if (isDarkMode) {
            binding.btnCancelarFoto.setTextColor(getResources().getColor(R.color.greyDark));
            binding.btnCapturarFoto.setTextColor(getResources().getColor(R.color.greyDark));
            binding.btnOkFoto.setTextColor(getResources().getColor(R.color.greyDark));
            binding.btnVoltarFoto.setTextColor(getResources().getColor(R.color.greyDark));
            binding.txtTituloInformacaoAdicional.setTextColor(getResources().getColor(R.color.greyLight));
            binding.txtInformacaoAdicional.setTextColor(getResources().getColor(R.color.greyLight));
            binding.txtInformacaoAdicional.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyHint));
            binding.txtInformacaoAdicional.setHintTextColor(getResources().getColor(R.color.greyHint));
            binding.main.setBackgroundColor(getResources().getColor(R.color.greyDark));
            binding.btnCancelarFoto.setCompoundDrawableTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyDark));
            binding.btnCapturarFoto.setCompoundDrawableTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyDark));
            binding.btnOkFoto.setCompoundDrawableTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyDark));
            binding.btnVoltarFoto.setCompoundDrawableTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyDark));
        }
    }

    private void showMsg(String msg) {
        Toast.makeText(this.mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each call rewrites the same temp input from the stored photo. That is how the cancel button
     * restarts editing from the untouched original. When getByte returns null, no editor is
     * started.
     */
    private void callEditor() {
        byte[] bytes = FileHelper.getByte(getApplicationContext(), this.mFotoAtual.getCaminho());
        if (bytes != null) {
            fileOriginalTemp = new File(GetPath.getBranoViaPath(), GetPath.getFotoTempFilename(mVistoria, mFotoAtual));
            IOUtil.writeToFile(fileOriginalTemp, bytes);
            //####################editando imagens baseado em backupfile
            UCrop.Options options = new UCrop.Options();
            options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
            // A fixed 16:9 ratio, with free-style cropping turned off on the next line, so the
            // user cannot change the crop shape.
            options.withAspectRatio(16, 9);
            options.setActiveWidgetColor(getResources().getColor(R.color.colorPrimaryDark));
            options.setFreeStyleCropEnabled(false);
            options.setMg(false);
            options.set16x5(VistoriaUtil.is16x5Mode(this.mVistoria, this.mFotoAtual));
            options.setFotoName(this.mFotoAtual.getDescricao());
            options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            try {
                // The output file is the edited temp path that onDestroy deletes. UCrop reports
                // back through onActivityResult with UCrop.REQUEST_CROP.
                UCrop.of(Uri.fromFile(fileOriginalTemp), Uri.fromFile(new File(GetPath.getBranoViaPath(), GetPath.getFotoFilenameEditadaTemp(mVistoria, mFotoAtual)))).withOptions(options).start(ActivityEditarImagem.this);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop for this request code is processed. Other codes with RESULT_OK
        // are ignored.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            try {
                // Decodes the whole image at UCrop's output URI. An IOException takes the catch
                // branch below.
                imageCrop = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                if (imageCrop == null) {
                    // The dialog's run() closes the screen once the message is confirmed.
                    new DialogHelper(this, isDarkMode) {
                        @Override
                        public void run() {
                            ActivityEditarImagem.this.finish();
                        }
                    }.showAttencionMessageDialog(getString(R.string.erro_edicao));
                } else {
                    // finalizarEdicao always calls finish in its finally block, whatever the
                    // outcome.
                    finalizarEdicao();
                }
            } catch (IOException e) {

                e.printStackTrace();
                new DialogHelper(this, isDarkMode) {
                    @Override
                    public void run() {
                        ActivityEditarImagem.this.finish();
                    }
                }.showAttencionMessageDialog(getString(R.string.erro_edicao));
            }
            // Runs after either branch above and switches the layout to the preview state with the
            // cropped image.
            binding.btnCapturarFoto.setVisibility(View.GONE);
            binding.btnVoltarFoto.setVisibility(View.GONE);
            binding.btnCancelarFoto.setVisibility(View.VISIBLE);
            binding.btnOkFoto.setVisibility(View.VISIBLE);
            binding.imageViewVisualizar.setImageBitmap(imageCrop);
            binding.imageViewVisualizar.setVisibility(View.VISIBLE);
            binding.linearInformacaoAdicional.setVisibility(View.VISIBLE);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // The error is read but not shown. The screen stays open.
            UCrop.getError(data);
        } else if (resultCode == RESULT_CANCELED) {
            // Leaving the editor without a crop closes this screen as well.
            finish();
        }
    }

    /**
     * Target height is 720 in is16x5Mode and 1080 otherwise. For example, a standard photo is
     * resized by height to 1080.
     */
    private void finalizarEdicao() {
        try {
            this.imageCrop = BitmapHelper.Companion.resizeBitmapByHeight(imageCrop, VistoriaUtil.is16x5Mode(mVistoria, mFotoAtual) ? 720 : 1080);
            // 16x5 photos use a fixed quality of 90; others get a value from CompressaoUtil based
            // on the resized dimensions.
            new BitmapHelper((ApplicationContext) getApplicationContext(), sharedPreferences).persistirEditada(imageCrop, mFotoAtual, mVistoria, VistoriaUtil.is16x5Mode(mVistoria, mFotoAtual) ? 90 : CompressaoUtil.get(imageCrop.getWidth(), imageCrop.getHeight()));
            // Result code 1 marks a saved edit, and any exception switches it to RESULT_CANCELED.
            // In both cases finally closes the screen.
            this.setResult(1);
        } catch (Exception e) {
            e.printStackTrace();
            this.setResult(RESULT_CANCELED);
        } finally {
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only these two ids are handled here. A click on btnOkFoto matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.btnCancelarFoto:
                // Reopens UCrop from the stored photo, discarding the current crop.
                callEditor();
                break;
            case R.id.btnVoltarFoto:
                finish();
                break;
        }
    }
}
