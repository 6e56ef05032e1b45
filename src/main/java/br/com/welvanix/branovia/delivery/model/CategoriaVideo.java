package br.com.welvanix.branovia.delivery.model;

import java.io.Serializable;

/**
 * Video category of a modality: the video inspection type (its code is the id) with its name and
 * its position in the list. Its natural order follows ordem, like CategoriaFoto.
 */
public class CategoriaVideo implements Serializable, Comparable<CategoriaVideo> {

	private int id;
	private String descricao;
	private int ordem;

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public int getOrdem() {
		return ordem;
	}

	public void setOrdem(int ordem) {
		this.ordem = ordem;
	}

	@Override
	public int compareTo(CategoriaVideo outra) {
		return Integer.compare(this.getOrdem(), outra.getOrdem());
	}

	@Override
	public String toString() {
		return "CategoriaVideo [id=" + id + ", descricao=" + descricao + "]";
	}
}
