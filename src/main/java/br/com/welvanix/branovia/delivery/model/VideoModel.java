package br.com.welvanix.branovia.delivery.model;

import java.util.ArrayList;

/**
 * A file name of an inspection folder, with a flag telling whether an inspection record still
 * refers to it (VideoHelper deletes the others).
 */
public class VideoModel {

	private String nome;
	private boolean contem;

	public VideoModel(String nome) {
		this.nome = nome;
	}

	/**
	 * One entry per name, none marked; a null array (not a folder) gives an empty list.
	 */
	public static ArrayList<VideoModel> toList(String[] nomes) {
		ArrayList<VideoModel> lista = new ArrayList<>();
		if (nomes != null) {
			for (String nome : nomes) {
				lista.add(new VideoModel(nome));
			}
		}
		return lista;
	}

	public String getNome() {
		return nome;
	}

	public boolean isContem() {
		return contem;
	}

	public void setContem(boolean contem) {
		this.contem = contem;
	}
}
