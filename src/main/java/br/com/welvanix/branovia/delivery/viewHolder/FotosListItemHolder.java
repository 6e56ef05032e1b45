/*
 * Plain holder of view references for one photo list row. It has no constructor or logic, so the
 * creating code must assign every field before the holder is read.
 */
package br.com.welvanix.branovia.delivery.viewHolder;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Guarda os dados da imagem(foto)
 */
public class FotosListItemHolder {

    public ImageView fotoImageView;
    public TextView txtAmostra;
    public ImageButton btnEditarImagem;
    public ImageButton btnFotoPadrao;
    public ImageButton btnPanoramica;
    public ImageButton btnBoroscopio;
    public LinearLayout linearLayoutOpcoes;
    public ImageView ivFotoEnviada;

}
