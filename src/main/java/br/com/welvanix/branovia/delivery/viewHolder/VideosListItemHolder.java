/*
 * Plain holder of view references for one video list row, plus the row's position. All fields are
 * public and must be assigned by the creating code.
 */
package br.com.welvanix.branovia.delivery.viewHolder;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Guarda os dados do Video
 */
public class VideosListItemHolder {
    public ImageView fotoImageView;
    public TextView txtAmostra;
    public ImageButton btnPlayVideo;
    public LinearLayout linearLayoutOpcoes;
    public int position;
    public ImageView ivFotoEnviada;
    public ProgressBar progressBar;
}
