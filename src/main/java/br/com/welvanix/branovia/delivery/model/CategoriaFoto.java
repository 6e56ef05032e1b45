/*
 * Describes one photo category with a description, a required count, a sample count, a position
 * and three feature flags, plus the int id that EntidadePersistivel asks for. Instances sort by
 * ordem through compareTo, so Collections.sort puts them in ascending position order.
 */
package br.com.welvanix.branovia.delivery.model;

import java.io.Serializable;

public class CategoriaFoto implements EntidadePersistivel, Serializable, Comparable<CategoriaFoto> {

	private int id;
	private String descricao;
	/**
	 * Read and written through getObrigatorios and setObrigatorios, and toString prints it under
	 * the key obrigatorio.
	 */
	private int obrigatorio;
	private int quantidadeAmostras;
	private int ordem;
	private boolean MinimaResolucao;
	private boolean UtilizaBoroscopio;
	private boolean UtilizaCameraIP;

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

	public int getObrigatorios() {
		return obrigatorio;
	}

	public void setObrigatorios(int obrigatorios) {
		this.obrigatorio = obrigatorios;
	}

	public int getQuantidadeAmostras() {
		return quantidadeAmostras;
	}

	public void setQuantidadeAmostras(int quantidadeAmostras) {
		this.quantidadeAmostras = quantidadeAmostras;
	}

	@Override
	public String toString() {
		return "CategoriaFoto [id=" + id + ", descricao=" + descricao + ", obrigatorio="
				+ obrigatorio + "]";
	}
	
	public int getOrdem() {
		return ordem;
	}

	public void setOrdem(int ordem) {
		this.ordem = ordem;
	}

	/**
	 * Returns this ordem minus the other one. With 2 and 5 the result is -3, so this category
	 * sorts first, and equal positions compare as 0.
	 */
	@Override
	public int compareTo(CategoriaFoto outra) {
		return this.getOrdem() - outra.getOrdem();
	}

	public boolean isMinimaResolucao() {
		return MinimaResolucao;
	}

	public void setMinimaResolucao(boolean minimaResolucao) {
		MinimaResolucao = minimaResolucao;
	}

	public boolean isUtilizaBoroscopio() {
		return UtilizaBoroscopio;
	}

	public void setUtilizaBoroscopio(boolean utilizaBoroscopio) {
		UtilizaBoroscopio = utilizaBoroscopio;
	}

	public boolean isUtilizaCameraIP() {
		return UtilizaCameraIP;
	}

	public void setUtilizaCameraIP(boolean utilizaCameraIP) {
		UtilizaCameraIP = utilizaCameraIP;
	}

}
