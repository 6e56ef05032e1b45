/*
 * Lists plate-correction reasons, one per MotivoCorrecaoPlacaEnum constant in declaration order,
 * and returns the chosen one to the calling activity as its result code. onCreate injects
 * preferences, applies dark mode, sets up a toolbar with an up arrow and binds the list. Tapping a
 * row or the up arrow ends the screen.
 */
package br.com.welvanix.branovia.delivery.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.SideBar;
import br.com.welvanix.branovia.delivery.databinding.ActivityMotivoCorrecaoPlacaBinding;
import br.com.welvanix.branovia.delivery.enumerators.MotivoCorrecaoPlacaEnum;
import br.com.welvanix.branovia.delivery.util.DarkUtil;

import java.util.ArrayList;

import javax.inject.Inject;

public class ActivityMotivoCorrecaoPlaca extends BaseActivity {

    private boolean isDarkAtivado;

    @Inject
    SharedPreferences sharedPreferences;

    ActivityMotivoCorrecaoPlacaBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMotivoCorrecaoPlacaBinding.inflate(getLayoutInflater());
        binding.getRoot().setKeepScreenOn(true);
        setContentView(binding.getRoot());

        ApplicationContext.getComponent().inject(this);

        // Read after injection; the same flag also picks the list row layout and the back icon
        // below.
        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);

        darkMode();

        SideBar sideBar = new SideBar(this, sharedPreferences);

        ActionBar actionBar = sideBar.initToolbar(getString(R.string.titulo_motivo_correcao));

        actionBar.setHomeAsUpIndicator((isDarkAtivado) ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        ArrayList<String> auxList = new ArrayList<String>();

        for (MotivoCorrecaoPlacaEnum motivoCorrecaoPlacaEnum : MotivoCorrecaoPlacaEnum.values()) {
            // Each row shows the constant's toString text, so a row's position matches the
            // constant's ordinal.
            auxList.add(motivoCorrecaoPlacaEnum.toString());
        }


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this,
                (isDarkAtivado ? R.layout.simple_list_item_1_black : android.R.layout.simple_list_item_1),
                android.R.id.text1, auxList);

        binding.list.setAdapter(adapter);

        final Intent intent = getIntent();

        binding.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
                // The result code is the position plus one, e.g. the first reason returns 1 and
                // the third returns 3. No choice can equal RESULT_CANCELED, which is 0. The
                // caller's own intent goes back as the data.
                ActivityMotivoCorrecaoPlaca.this.setResult(position + 1, intent);
                finish();
            }


        });
    }

    private void darkMode() {
        if(isDarkAtivado){

            binding.main.setBackgroundColor(getResources().getColor(R.color.greyDark));
            binding.textView.setTextColor(getResources().getColor(R.color.greyLight));
            binding.divider.setBackgroundColor(getResources().getColor(R.color.greyLight));

        }
    }

    /**
     * The up arrow returns RESULT_CANCELED; every menu item is reported as handled, whatever its
     * id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent intent = getIntent();

            // These flags go on the intent handed back as result data; nothing is started from it
            // here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            setResult(RESULT_CANCELED, intent);

            finish();
        }

        return true;
    }
}
