/*
 * Shows a fixed list of DicaItem entries in a RecyclerView. Each row is inflated from item_dica,
 * and its holder loads the image through Glide and sets the titulo and descricao texts. The list
 * is taken once in the constructor and this class never signals changes, so the row count always
 * equals dicaList.size.
 */
package br.com.welvanix.libreconhecimento.dicas.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.welvanix.libreconhecimento.R
import br.com.welvanix.libreconhecimento.dicas.DicaItem

import com.bumptech.glide.Glide

class DicaAdapter(private val context: Context, private val dicaList: List<DicaItem>) :
    RecyclerView.Adapter<DicaAdapter.DicaViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DicaViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params resolve against it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_dica, parent, false)
        return DicaViewHolder(view)

    }

    override fun onBindViewHolder(holder: DicaViewHolder, position: Int) {
        holder.bind(dicaList[position])
    }

    override fun getItemCount(): Int {
        return dicaList.size
    }

    /**
     * Inner so that bind can reach the adapter's context for Glide.
     */
    inner class DicaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.imageView)
        private val tituloTextView: TextView = itemView.findViewById(R.id.textView)
        private val descricaoTextView: TextView = itemView.findViewById(R.id.textView2)

        fun bind(dicaItem: DicaItem) {

            Glide.with(context).load(dicaItem.resourdId).into(imageView)
            tituloTextView.text = dicaItem.titulo
            descricaoTextView.text = dicaItem.descricao
        }
    }
}
