/*
 * Lets the user reorder every stored modality by dragging items in a vertical list. The adapter
 * receives this activity as its OnStartDragListener and forwards drag starts to an
 * ItemTouchHelper, built from a SimpleItemTouchHelperCallback around the same adapter. Leaving by
 * back or the home key opens ActivityMenu and finishes this screen.
 */
package br.com.welvanix.branovia.delivery.activity.menu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.welvanix.branovia.delivery.ApplicationContext;
import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.SideBar;
import br.com.welvanix.branovia.delivery.activity.BaseActivity;
import br.com.welvanix.branovia.delivery.adapter.ItemOrdenacaoAdapter;
import br.com.welvanix.branovia.delivery.db.ModalidadeMovel;
import br.com.welvanix.branovia.delivery.ordenaMenu.OnStartDragListener;
import br.com.welvanix.branovia.delivery.ordenaMenu.SimpleItemTouchHelperCallback;
import br.com.welvanix.branovia.delivery.persistence.DAOModalidade;
import br.com.welvanix.branovia.delivery.util.DarkUtil;

import java.util.List;

import javax.inject.Inject;

public class ActivityOrdenaModalidade extends BaseActivity implements OnStartDragListener {

    private ItemTouchHelper mItemTouchHelper;

    private boolean isDarkAtivado;

    @Inject
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before the DarkUtil read below, which uses the injected preferences.
        ApplicationContext.getComponent().inject(this);
        setContentView(R.layout.activity_ordenar_lista);

        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);

        SideBar sideBar = new SideBar(this, sharedPreferences);
        ActionBar actionBar = sideBar.initToolbar(getString(R.string.txtOrdenarModalidade));
        // The back arrow icon is chosen to match the theme.
        actionBar.setHomeAsUpIndicator(isDarkAtivado ? R.drawable.ic_action_back_dark : R.drawable.ic_action_back_appbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        if (isDarkAtivado) {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.main);
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.greyDark));
        }


        // buscarTodos loads every modality, not only the visible subset that the menu grid shows.
        List<ModalidadeMovel> modalidadeMovels = DAOModalidade.getInstace(this).buscarTodos();
        ItemOrdenacaoAdapter itemOrdenacaoAdapter = new ItemOrdenacaoAdapter(this, modalidadeMovels, this, isDarkAtivado);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(itemOrdenacaoAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(itemOrdenacaoAdapter);

        // mItemTouchHelper has to be set before the adapter can call onStartDrag. Assigning it at
        // the end of onCreate does that before any touch reaches the list.
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onBackPressed() {
        voltaHome();
    }

    /**
     * Starts a new ActivityMenu instead of only popping this screen, then finishes this one. The
     * menu then rebuilds its grid in its own lifecycle.
     */
    public void voltaHome() {
        Intent intent = new Intent(this, ActivityMenu.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The home key also goes back to the menu, and the event is still passed to the superclass
        // afterwards.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                voltaHome();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
