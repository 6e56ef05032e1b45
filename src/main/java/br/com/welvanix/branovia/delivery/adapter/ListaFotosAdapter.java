/*
 * Drives a sticky-header list of inspection photos. Each row shows the photo or a placeholder
 * image, a sent or unsent marker, and buttons whose visibility depends on the Foto's flags. Row
 * buttons carry their Foto as a view tag, so the shared click listeners read it from the clicked
 * view, record its list position and hand it to the owning FragmentFotos. Marking a photo as not
 * applicable replaces its bytes with a stock image, saves it through DAOFoto and redraws the list.
 * Header ids come from each photo's description hash.
 */
package br.com.welvanix.branovia.delivery.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.midia.ActivityImagem;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentFotos;
import br.com.welvanix.branovia.delivery.db.Foto;
import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.CategoriaInspecaoMovelFotoEnum;
import br.com.welvanix.branovia.delivery.persistence.DAOFoto;
import br.com.welvanix.branovia.delivery.util.DialogHelper;
import br.com.welvanix.branovia.delivery.util.FileHelper;
import br.com.welvanix.branovia.delivery.util.GetAssets;
import br.com.welvanix.branovia.delivery.util.IOUtil;
import br.com.welvanix.branovia.delivery.util.MD5Helper;
import br.com.welvanix.branovia.delivery.viewHolder.FotosListItemHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ListaFotosAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private List<Foto> fotos;
    private Context context;
    private boolean isDarkMode;
    /**
     * Receives edit, borescope and panoramic capture requests for a photo, along with that photo's
     * list index.
     */
    private FragmentFotos fragment;
    private Vistoria mVistoria;

    public ListaFotosAdapter(Context context, FragmentFotos fragment, List<Foto> fotos, Vistoria vistoria, boolean isDarkMode) {
        this.fotos = fotos;
        this.context = context;
        this.fragment = fragment;
        this.mVistoria = vistoria;
        this.isDarkMode = isDarkMode;
    }

    @Override
    public int getCount() {
        return fotos.size();
    }

    @Override
    public Foto getItem(int position) {
        return fotos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final FotosListItemHolder holder;
        final Foto foto = fotos.get(position);

        // New rows get a holder whose listeners are wired once in inflateView. Recycled rows reuse
        // the holder stored in the view tag, so only per-photo data is set below.
        if (convertView == null) {
            LayoutInflater li = LayoutInflater.from(context);
            convertView = li.inflate(R.layout.layout_fotos_editaveis_itens, parent, false);
            holder = new FotosListItemHolder();
            inflateView(convertView, holder);

        } else {
            holder = (FotosListItemHolder) convertView.getTag();
        }

        // Tags are refreshed on every bind because the listeners are shared across rows. Without
        // this, a recycled row's button would act on the photo it showed before.
        holder.btnEditarImagem.setTag(foto);
        holder.btnPanoramica.setTag(foto);
        holder.btnFotoPadrao.setTag(foto);

        showPlayOrEditButton(holder, foto);

        showButtonBoroscopio(holder, foto);

        showButtonPanoramica(holder, foto);

        showButtonStatusEditada(holder, foto);


        // TODO: Verificar se possível colocar no banco de dados essas informações
        if (foto.getEnviada()) {
            // Sets the same icons as showPlayOrEditButton. An unsent photo with no path keeps its
            // current icon, since its marker was already hidden there.
            holder.ivFotoEnviada.setImageResource(R.drawable.icon_enviado);
        } else {
            if (!foto.getEnviada()) {
                if (!foto.getCaminho().equals("")) {
                    holder.ivFotoEnviada.setImageResource(R.drawable.icon_nao_enviado);
                }
            }
        }


        // With both caches off, Glide decodes the bytes on every bind, so a replaced photo is not
        // shown from a cached copy.
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.skipMemoryCache(true);

        final byte[] byteFoto;

        options.signature(new Key() {
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                String.valueOf(System.currentTimeMillis());
            }
        });
        // Hiding the link here overrides the visibility set in showPlayOrEditButton. The link
        // reappears only when a local file is loaded just below.
        holder.txtAmostra.setVisibility(View.GONE);


        // Chooses the image bytes. An applicable photo with a path loads its file and shows the
        // link. An applicable photo without a path gets the diaphragm placeholder. A
        // non-applicable photo with a non-empty hash gets the not-applicable image. Everything
        // else, including a null applicable flag, falls back to the diaphragm.
        if (foto.getAplicavel() != null && foto.getAplicavel()) {
            if (!foto.getCaminho().equals("")){
                byteFoto = FileHelper.getByte(context, foto.getCaminho());
                holder.txtAmostra.setVisibility(View.VISIBLE);
            }else{
                byteFoto = GetAssets.getInstance().getDiaphragm(context, isDarkMode);
            }
        } else if (foto.getAplicavel() != null && !foto.getAplicavel() && !foto.getHash().equals("")) {
            byteFoto = GetAssets.getInstance().getNaoAplicavel(context, isDarkMode);
        } else {
            byteFoto = GetAssets.getInstance().getDiaphragm(context, isDarkMode);
        }

        // Clears the recycled bitmap first, so the previous photo does not show while Glide loads
        // the new bytes.
        holder.fotoImageView.setImageBitmap(null);

        Glide.with(context)
                .load(byteFoto)
                .apply(options)
                .into(holder.fotoImageView);


        holder.txtAmostra.setClickable(true);
        holder.txtAmostra.setText("Visualizar");
        holder.txtAmostra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the viewer only when there is a path, passing it as the fotoVistoria
                // extra; without one the tap does nothing.
                if (foto.getCaminho() != null && !foto.getCaminho().isEmpty()) {
                    Intent i = new Intent(context, ActivityImagem.class);
                    i.putExtra("fotoVistoria", foto.getCaminho());
                    context.startActivity(i);
                }
            }
        });

        return convertView;
    }

    /*
     * Reformular a logica do bot√£o, as fotos de galeria devem ser as prioritarias, herdando o lugar da foto basica
     */
    private void showButtonStatusEditada(FotosListItemHolder holder, Foto foto) {
        // A null getAplicavel counts as not applicable, matching the null-checked test in
        // getView.
        if (Boolean.TRUE.equals(foto.getAplicavel()) && !foto.getCaminho().equals("")) {
            holder.btnEditarImagem.setVisibility(View.VISIBLE);
            // The crop icon reflects whether the photo has already been edited: croped when
            // edited, crop otherwise.
            if (foto.getEditada()) {
                holder.btnEditarImagem.setImageResource(R.drawable.croped);
            } else {
                holder.btnEditarImagem.setImageResource(R.drawable.crop);
            }
        } else {
            holder.btnEditarImagem.setVisibility(View.GONE);
        }
    }


    /**
     * Hidden first so a recycled row does not keep a previous photo's button, then shown only for
     * photos that use the IP camera.
     */
    private void showButtonPanoramica(FotosListItemHolder holder, Foto foto) {
        // BOTAO PANORAMICA, o botao de camera de estabilidade
        holder.btnPanoramica.setVisibility(View.GONE);
        if (foto.getUtilizaCameraIP()) {
            holder.btnPanoramica.setVisibility(View.VISIBLE);
            holder.btnPanoramica.setTag(foto);
        }
    }

    /**
     * Same hide-then-show pattern as the panoramic button, keyed on the borescope flag.
     */
    private void showButtonBoroscopio(FotosListItemHolder holder, Foto foto) {
        // BOTAO BOROSCOPIO, para abrir a camera do borospio
        holder.btnBoroscopio.setVisibility(View.GONE);
        if (foto.getUtilizaBoroscopio()) {
            holder.btnBoroscopio.setVisibility(View.VISIBLE);
            holder.btnBoroscopio.setTag(foto);
        }
    }

    /**
     * Sets the row's marker and option bar. A sent photo shows the sent icon, an unsent photo with
     * a path shows the unsent icon, and an unsent photo with no path hides the marker. For video
     * entries with no path the standard-photo button is hidden. The final unconditional call
     * leaves the option bar visible in every case.
     */
    private void showPlayOrEditButton(FotosListItemHolder holder, Foto foto) {
        // TODO: Tornar essa lógica mais inteligente, adicionar case
        holder.ivFotoEnviada.setVisibility(View.GONE);
        holder.btnFotoPadrao.setVisibility(View.VISIBLE);
        if (foto.getEnviada()) {
            holder.linearLayoutOpcoes.setVisibility(View.VISIBLE);
            holder.ivFotoEnviada.setVisibility(View.VISIBLE);
            holder.ivFotoEnviada.setImageResource(R.drawable.icon_enviado);
        } else {
            if (!foto.getEnviada()) {
                if (!foto.getCaminho().equals("")) {
                    holder.linearLayoutOpcoes.setVisibility(View.VISIBLE);
                    holder.ivFotoEnviada.setVisibility(View.VISIBLE);
                    holder.ivFotoEnviada.setImageResource(R.drawable.icon_nao_enviado);
                } else {
                    holder.btnFotoPadrao.setVisibility(View.VISIBLE);
                    if (foto.getCodCategoria() != CategoriaInspecaoMovelFotoEnum.VIDEO.getValue()) {
                        holder.linearLayoutOpcoes.setVisibility(View.VISIBLE);
                    }
                    if (foto.getCodCategoria() == CategoriaInspecaoMovelFotoEnum.VIDEO.getValue()) {
                        holder.btnFotoPadrao.setVisibility(View.GONE);
                        holder.txtAmostra.setVisibility(View.GONE);
                    }
                    holder.ivFotoEnviada.setVisibility(View.GONE);
                }
            }
        }
        holder.linearLayoutOpcoes.setVisibility(View.VISIBLE);
        // Here the link depends only on whether a file name is set; getView resets it afterwards.
        if (foto.getNomeArquivo() != null) {
            holder.txtAmostra.setVisibility(View.VISIBLE);
        } else {
            holder.txtAmostra.setVisibility(View.GONE);
        }
    }


    /**
     * Runs once per new row. It caches the views on the holder and attaches the four shared
     * listeners, which rely on the tags set in getView.
     */
    private void inflateView(View convertView, FotosListItemHolder holder) {
        holder.fotoImageView = convertView.findViewById(R.id.ivFotoItem);
        holder.btnEditarImagem = convertView.findViewById(R.id.btnEditarImagem);
        holder.btnBoroscopio = convertView.findViewById(R.id.btnBoroscopio);
        holder.btnPanoramica =  convertView.findViewById(R.id.btnPanoramica);
        holder.btnFotoPadrao =  convertView.findViewById(R.id.btnFotoPadrao);
        holder.ivFotoEnviada =  convertView.findViewById(R.id.ivFotoEnviada);
        holder.txtAmostra = convertView.findViewById(R.id.txtAmostra);
        holder.linearLayoutOpcoes = convertView.findViewById(R.id.llyOpcoes);

        holder.btnEditarImagem.setOnClickListener(editarImagemClick);

        holder.btnBoroscopio.setOnClickListener(capturarBoroscopio);

        holder.btnPanoramica.setOnClickListener(capturarPanoramica);

        holder.btnFotoPadrao.setOnClickListener(salvaFotoPadrao);

        convertView.setTag(holder);
    }

    /**
     * Only applicable photos can be edited. The row position is recorded before startEdicao so the
     * fragment knows which row it is editing. Other photos get an error dialog whose run action
     * does nothing.
     */
    private View.OnClickListener editarImagemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Foto foto = (Foto) v.getTag();

            if (foto.getAplicavel()) {
                setPosicaoEdicao(foto);
                fragment.startEdicao(foto);
            } else {
                new DialogHelper(context, isDarkMode) {
                    @Override
                    public void run() {
                    }
                }.showErrorDialog(context.getString(R.string.nao_possivel_editar_foto_padrao));
            }
        }
    };

    /**
     * Matches by id rather than by reference. If several photos share an id, each match calls the
     * fragment, so the last one wins.
     */
    private void setPosicaoEdicao(Foto foto) {
        for (int i = 0; i < fotos.size(); i++) {
            if (fotos.get(i).getId() == foto.getId()) {
                fragment.setPosicaoEdicao(i);
            }
        }
    }

    /**
     * A photo with a stored path needs confirmation before it is replaced by the stock image; one
     * without a path is replaced at once.
     */
    private final View.OnClickListener salvaFotoPadrao = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final Foto foto = (Foto) v.getTag();

            if (foto.getCaminho() != "" && foto.getCaminho().length() > 0) {
                new DialogHelper(context, isDarkMode) {
                    @Override
                    public void run() {
                        fotoPadrao(foto);
                    }
                }.showConfirmationDialog(R.string.msg_imagem_nao_aplicavel);
            } else {
                fotoPadrao(foto);
            }
        }
    };

    /**
     * Records the row position, then hands the photo to the fragment for borescope capture.
     */
    private final View.OnClickListener capturarBoroscopio = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final Foto foto = (Foto) v.getTag();
            setPosicaoEdicao(foto);
            fragment.startBoroscopio(foto);
        }
    };

    /**
     * Records the row position, then hands the photo to the fragment for panoramic capture.
     */
    private final View.OnClickListener capturarPanoramica = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final Foto foto = (Foto) v.getTag();
            setPosicaoEdicao(foto);
            fragment.startCapturaPanoramica(foto);
        }
    };

    /**
     * Replaces the photo with the sem_foto drawable. Its bytes and MD5 hash are stored, the file
     * name and both path fields are emptied, and the photo is marked not applicable and unsent.
     * The non-empty hash is what makes getView show the not-applicable image for it.
     */
    private void fotoPadrao(Foto foto) {

        try {
            //Exibe foto padrão sem foto
            Drawable img = ContextCompat.getDrawable(context, R.drawable.sem_foto);
            Bitmap bitmap = ((BitmapDrawable) img).getBitmap();
            byte[] byteFotoPadrao = IOUtil.readBitmapAndRecycle(bitmap);

            //Salva diretamente o array de bytes da foto padrão e seu hash
            foto.setHash(MD5Helper.getHashMD5(byteFotoPadrao));
            foto.setFoto(byteFotoPadrao);
            foto.setNomeArquivo("");
            foto.setCaminho("");
            foto.setCaminhoEditada("");
            foto.setAplicavel(false);
            foto.setEnviada(false);
        } catch (IOException e) {

            // If building the bytes or the hash fails, no other setter has run yet, so only the
            // hash is cleared and the other fields keep their values. A non-applicable photo with
            // an empty hash then shows the diaphragm in getView.
            foto.setHash("");
        }
        // Saved and redrawn whether or not the bitmap step succeeded.
        DAOFoto.getInstace(context).edit(foto);
        notifyDataSetChanged();
    }

    /**
     * Header rows follow the same holder pattern as item rows. Dark colours are set once, when the
     * header view is inflated.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        View view;
        HeaderViewHolder holder;

        if (convertView == null) {
            holder = new HeaderViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_listview_sticky_header, parent, false);
            holder.text = (TextView) view.findViewById(R.id.txtHeader);
            if (isDarkMode) {
                LinearLayout ll = (LinearLayout) view.findViewById(R.id.headerMain);
                ll.setBackgroundColor(context.getResources().getColor(R.color.greyDarkLight));
                holder.text.setTextColor(context.getResources().getColor(R.color.greyLight));
            }

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (HeaderViewHolder) view.getTag();
        }

        holder.text.setText(fotos.get(position).getDescricao());
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // String.valueOf turns a null description into the text "null", so photos without a
        // description share one id instead of throwing. Adjacent photos with equal descriptions
        // get equal ids, which is how the list groups them under one header.
        return String.valueOf(fotos.get(position).getDescricao()).hashCode();
    }

    class HeaderViewHolder {
        TextView text;
    }


}
