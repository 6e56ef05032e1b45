/*
 * Binds inspection videos to a list with sticky section headers, grouping rows under each video's
 * description. getView reuses row views through a holder stored in the view's tag, picks the
 * thumbnail bytes for each row and hands them to Glide. Each row's play button carries its Video
 * in the button's tag, so one shared click listener can open the right file. Headers come from
 * getHeaderView and getHeaderId, both keyed on the same description text, so rows and headers stay
 * consistent.
 */
package br.com.welvanix.branovia.delivery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.midia.ActivityImagem;
import br.com.welvanix.branovia.delivery.activity.videoPreview.PlayerVideoActivity;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentVideos;
import br.com.welvanix.branovia.delivery.db.Video;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.util.GetAssets;
import br.com.welvanix.branovia.delivery.util.ProgressHelper;
import br.com.welvanix.branovia.delivery.viewHolder.VideosListItemHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ListaVideosAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private boolean isDarkMode;
    private Context context;
    private List<Video> videos;
    /**
     * Used only to start the external video viewer on SDK levels below Q; the in-app player is
     * started from the context instead.
     */
    private FragmentVideos fragment;
    private Vistoria mVistoria;

    public ListaVideosAdapter(Context context, FragmentVideos photoActivity, List<Video> videos, Vistoria vistoria, boolean isDarkMode) {
        this.videos = videos;
        this.context = context;
        fragment = photoActivity;
        mVistoria = vistoria;
        this.isDarkMode = isDarkMode;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Video getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable once the list changes.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideosListItemHolder holder;
        View view = convertView;

        Video video = getItem(position);
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);

            view = inflater.inflate(R.layout.item_vistoria_video, parent, false);
            holder = new VideosListItemHolder();
            inflateView(view, holder);
        } else {
            holder = (VideosListItemHolder) view.getTag();
        }
        // The video is set on the button on every bind, not only at inflation, because the shared
        // playVideo listener reads it back from the tag and recycled rows move between videos.
        holder.position = position;
        holder.btnPlayVideo.setTag(video);
        showPlayOrEditButton(holder);

        // Sent shows one icon, unsent with a file path shows another, and otherwise the icon is
        // hidden. It is made visible first, so a recycled row that once hid it shows it again.
        holder.ivFotoEnviada.setVisibility(View.VISIBLE);
        if (video.isEnviada()) {
            holder.ivFotoEnviada.setImageResource(R.drawable.icon_enviado);
        } else if (!video.isEnviada() && !video.getCaminho().equals("")) {
            holder.ivFotoEnviada.setImageResource(R.drawable.icon_nao_enviado);
        } else {
            holder.ivFotoEnviada.setVisibility(View.GONE);
        }
        holder.progressBar.setVisibility(View.INVISIBLE);
        // Turning off both the disk and memory caches makes Glide decode the thumbnail again on
        // each bind.
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.skipMemoryCache(true);
        options.signature(new Key() {
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                String.valueOf(System.currentTimeMillis());
            }
        });

        byte[] foto;
        holder.txtAmostra.setVisibility(View.GONE);
        // Three sources: an applicable video with a path uses its stored bytes; a non-applicable
        // one with a hash uses the "not applicable" asset; anything else, including a null
        // getAplicavel, falls to the placeholder asset. Both assets follow the dark-mode flag.
        if (video.getAplicavel() != null && video.getAplicavel() && !video.getCaminho().equals("")) {
            foto = video.getFoto();
        } else if (video.getAplicavel() != null && !video.getAplicavel() && !video.getHash().equals("")) {
            foto = GetAssets.getInstance().getNaoAplicavel(context, isDarkMode);
        } else {
            foto = GetAssets.getInstance().getDiaphragm(context, isDarkMode);
        }
        // When an applicable video has a path containing "mp4" but no stored bytes, Glide is given
        // the file path and asked for a bitmap. Every other case goes through
        // holderBindGlideMethod with the chosen bytes.
        if (foto == null && video.getAplicavel() != null && video.getAplicavel() && !video.getCaminho().equals("") && video.getCaminho().contains("mp4"))
        {
            Glide.with(context)
                    .asBitmap()
                    .load(video.getCaminho())
                    .apply(options)
                    .into(holder.fotoImageView);
        }
        else
        {
            holderBindGlideMethod(video, holder, options, foto);
        }

        holder.fotoImageView.setImageBitmap(null);
        holder.txtAmostra.setClickable(true);
        holder.txtAmostra.setText("Visualizar");
        // Opens the image screen with the video path only when the path is non-null and non-empty;
        // an empty path makes the click do nothing.
        holder.txtAmostra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (video.getCaminho() != null && !video.getCaminho().isEmpty()) {
                    Intent intent = new Intent(context, ActivityImagem.class);
                    intent.putExtra("fotoVistoria", video.getCaminho());
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }

    private void holderBindGlideMethod(Video video, VideosListItemHolder holder, RequestOptions options, byte[] foto) {
        Glide.with(context)
                .load(foto)
                .apply(options)
                .into(holder.fotoImageView);
    }

    /**
     * Only hides the sample text. getView calls it before binding, so a recycled row never keeps
     * the text visible.
     */
    private void showPlayOrEditButton(VideosListItemHolder holder) {
        holder.txtAmostra.setVisibility(View.GONE);
    }

    /**
     * Runs once per inflated row: it looks up the child views, attaches the shared play listener,
     * tints the progress bar and stores the holder in the tag for getView to read back.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void inflateView(View view, VideosListItemHolder holder) {
        holder.fotoImageView = view.findViewById(R.id.ivFotoItem);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        holder.btnPlayVideo = view.findViewById(R.id.btnPlayVideo);
        holder.ivFotoEnviada = view.findViewById(R.id.ivFotoEnviada);
        holder.txtAmostra = view.findViewById(R.id.txtAmostra);
        holder.linearLayoutOpcoes = view.findViewById(R.id.llyOpcoes);
        holder.btnPlayVideo.setOnClickListener(playVideo);
        ProgressHelper.setColorOfProgressBar(holder.progressBar, context.getResources().getColor(R.color.branovia_color));
        view.setTag(holder);
    }

    /**
     * From Android 10 (Q) on, the path is sent to the in-app player as the "url" extra without
     * checking it. Below that, an ACTION_VIEW intent typed video/mp4 with read and write URI
     * grants is started through the fragment, and only when the path is not empty.
     */
    private View.OnClickListener playVideo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Video video = (Video) v.getTag();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                Intent iniciarPlayerVideo = new Intent(context, PlayerVideoActivity.class);
                iniciarPlayerVideo.putExtra("url", video.getCaminho());
                context.startActivity(iniciarPlayerVideo);
            }
            else{
                if (!video.getCaminho().equals("")){
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            (Uri.parse(video.getCaminho())));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setDataAndType(Uri.parse(video.getCaminho()), "video/mp4");
                    fragment.startActivity(intent);
                }
            }
        }
    };

    /**
     * Dark colours are applied only when a header view is inflated. A reused view keeps them,
     * which holds because isDarkMode is fixed for the adapter's lifetime.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.layout_listview_sticky_header, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.txtHeader);
            if (isDarkMode)
            {
                ((LinearLayout) convertView.findViewById(R.id.headerMain)).setBackgroundColor(context.getResources().getColor(R.color.greyDarkLight));
                holder.text.setTextColor(context.getResources().getColor(R.color.greyLight));
            }
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // Concatenating with "" turns a null description into the text "null", the same key that
        // getHeaderId groups it under.
        String headerText = "" + videos.get(position).getDescricao();
        holder.text.setText(headerText);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with equal descriptions share a header, so the list has to be ordered by
        // description for the groups to stay together. Different descriptions with the same hash
        // would merge, and a null description is grouped under the text "null".
        return String.valueOf(videos.get(position).getDescricao()).hashCode();
    }

    /**
     * Caches the header's text view so reused header views skip the lookup.
     */
    class HeaderViewHolder {
        TextView text;
    }
}
