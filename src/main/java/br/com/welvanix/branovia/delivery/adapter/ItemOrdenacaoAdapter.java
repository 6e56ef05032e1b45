/*
 * Binds a reorderable list of modality entries to a RecyclerView. Each row shows the entry's name,
 * its icon and a visibility switch, and changes are written straight to the database through
 * DAOModalidade. Touching a row's handle passes the holder to the OnStartDragListener, and each
 * move reported back to onItemMove swaps two entries and saves both new positions. The constructor
 * stores the caller's list reference, so moves and dismissals change that same list.
 */
package br.com.welvanix.branovia.delivery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.db.ModalidadeMovel;
import br.com.welvanix.branovia.delivery.ordenaMenu.ItemTouchHelperAdapter;
import br.com.welvanix.branovia.delivery.ordenaMenu.ItemTouchHelperViewHolder;
import br.com.welvanix.branovia.delivery.ordenaMenu.OnStartDragListener;
import br.com.welvanix.branovia.delivery.persistence.DAOModalidade;

import java.util.Collections;
import java.util.List;

public class ItemOrdenacaoAdapter extends RecyclerView.Adapter<ItemOrdenacaoAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    //Data array
    private List<ModalidadeMovel> mItems;
    private Context mContext;

    private OnStartDragListener  mDragStartListener;

    /**
     * When true, onCreateViewHolder tints the drag handle, the name text and the switch thumb
     * grey-light; when false the layout's own colours stay.
     */
    private boolean isDarkAtivado;
    //Pass in the data array into the constructor
    public ItemOrdenacaoAdapter(Context context, List<ModalidadeMovel> items, OnStartDragListener dragListener, boolean isDarkAtivado){
        mItems = items;
        mContext = context;
        this.mDragStartListener = dragListener;
        this.isDarkAtivado = isDarkAtivado;
    }


    /**
     * Uses the entry's own id rather than its position, so the id follows the entry when it is
     * moved.
     */
    @Override
    public long getItemId(int position) {
        return mItems.get(position).getId();
    }

    //Usually involves inflating a layout from XML and returning the holder
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ordenacao, parent, false);

        final ViewHolder holder = new ViewHolder(contactView);

        // Dark styling is applied once, when the holder is created. The flag cannot change after
        // construction, so recycled holders keep the right colours without being restyled on bind.
        if(isDarkAtivado){
            holder.imgOrdem.getDrawable().setColorFilter(mContext.getResources().getColor(R.color.greyLight),PorterDuff.Mode.SRC_IN);

            holder.txtModalidade.setTextColor(mContext.getResources().getColor(R.color.greyLight));

            holder.swVisivel.setThumbTintList(ContextCompat.getColorStateList(mContext, R.color.greyLight));
        }


        return  holder;
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, int position) {
        final ModalidadeMovel item = mItems.get(position);
        // The click listener below reads holder.Codigo when it fires, not when it was set. It
        // therefore always uses the entry most recently bound to this holder, even after
        // recycling.
        holder.Codigo = item.getCodigo();

        holder.txtModalidade.setText(item.getNome());
        holder.imgIcon.setImageResource(item.getIcon());
        holder.swVisivel.setChecked(item.getVisivel());

        // A click listener rather than a checked-change listener, so the setChecked call made
        // during binding writes nothing to the database; only a user tap does. The switch already
        // shows its new state when onClick runs, so isChecked is the value to persist.
        holder.swVisivel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DAOModalidade.getInstace(mContext).AlterarVisibilidade(holder.Codigo, holder.swVisivel.isChecked());
            }
        });

        holder.imgOrdem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts the drag. Returning false leaves the event for other
                // handlers.
                if (MotionEventCompat.getActionMasked(event) ==
                        MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });

    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the entry from the list only; nothing is written to the database here.
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Called for each step as an item passes a neighbour. For example, dragging row 2 onto row 3
     * swaps the two entries, then saves the moved entry with order 3 and the displaced entry with
     * order 2. Both entries are read before the swap, because afterwards each index would point at
     * the other entry.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        ModalidadeMovel itemMovido = mItems.get(fromPosition);
        ModalidadeMovel itemDestino = mItems.get(toPosition);
        Collections.swap(mItems, fromPosition, toPosition);
        DAOModalidade.getInstace(mContext).AlterarOrdem(itemMovido.getCodigo(), toPosition);
        DAOModalidade.getInstace(mContext).AlterarOrdem(itemDestino.getCodigo(), fromPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Holder that caches the row's views and the bound entry's code. onItemSelected paints the row
     * light grey and onItemClear sets colour 0, which is fully transparent.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public int Codigo;
        TextView txtModalidade;
        ImageView imgIcon;
        SwitchCompat swVisivel;
        ImageView imgOrdem;


        public ViewHolder(View itemView) {
            super(itemView);
            txtModalidade = (TextView) itemView.findViewById(R.id.txtModalidade);
            imgIcon = (ImageView) itemView.findViewById(R.id.imgIcone);
            swVisivel = (SwitchCompat) itemView.findViewById(R.id.swVisivel);
            imgOrdem = (ImageView) itemView.findViewById(R.id.imgOrdem);

        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);

        }
    }


}
