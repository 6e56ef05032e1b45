/*
 * Full-screen photo viewer with pinch-to-zoom. It reads the file path from the "fotoVistoria"
 * extra, loads the bytes with FileHelper, and shows them through Glide with its caches turned off.
 * Any exception during loading shows a toast and closes the screen. The back button just finishes.
 */
package br.com.welvanix.branovia.delivery.activity.midia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.databinding.ActivityImagemBinding;
import br.com.welvanix.branovia.delivery.util.DarkUtil;
import br.com.welvanix.branovia.delivery.util.FileHelper;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

import javax.inject.Inject;

public class ActivityImagem extends AppCompatActivity {

    private Context context;
    ActivityImagemBinding binding;
    @Inject
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImagemBinding.inflate(getLayoutInflater());
        binding.getRoot().setKeepScreenOn(true);
        setContentView(binding.getRoot());
        // Must run before DarkUtil reads sharedPreferences below.
        ApplicationContext.getComponent().inject(this);
        Intent data = getIntent();
        // showMsg uses this context, so it is set before the try block that can call showMsg.
        context = this;
        final RequestOptions options = new RequestOptions();
        // With disk caching off and memory cache skipped, Glide neither serves nor stores a cached
        // copy, so the view reflects the current bytes.
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.skipMemoryCache(true);
        options.signature(new Key() {
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                String.valueOf(System.currentTimeMillis());
            }
        });


        if(DarkUtil.isAtivado(sharedPreferences)){
            binding.btnVoltarFoto.setTextColor(getResources().getColor(R.color.greyDark));
        }

        try {
            // A missing bundle or path throws inside the try, which leads to the error toast and
            // finish.
            Bundle bundle = data.getExtras();
            byte[] bytes = FileHelper.getByte(this, bundle.getString("fotoVistoria"));
            // If getByte returns null, nothing is loaded and no message is shown.
            if (bytes != null) {
                Glide.with(this).load(bytes).apply(options).into(binding.fotoImageView);
                // The zoom handler is attached only when an image was loaded.
                binding.fotoImageView.setOnTouchListener(new ImageMatrixTouchHandler(getApplicationContext()));
            }
        } catch (Exception e) {
            showMsg(getString(R.string.msg_erro_imagem));
            finish();
        }

        binding.btnVoltarFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    private void showMsg(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
