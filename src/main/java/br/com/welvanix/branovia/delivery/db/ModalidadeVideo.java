/*
 * Holds one video inspection type of a modalidade, with its list of ModalidadeVideoConfig entries
 * attached separately through the setter.
 */
package br.com.welvanix.branovia.delivery.db;

import java.util.ArrayList;

public class ModalidadeVideo {
	
	private Long id;
	
	private Long CodModalidade;

	private Integer CodTipoVideoInspecao;

	private String NomeTipoVideoInspecao;
	
	/**
	 * This stays null after either constructor until setConfiguracaoModalidadeVideo is called,
	 * because neither constructor creates a list.
	 */
	private ArrayList<ModalidadeVideoConfig> ConfiguracaoModalidadeVideo;

	public ModalidadeVideo() {
		super();
	}

	/**
	 * Sets every field except the configuration list, which remains null.
	 */
	public ModalidadeVideo(Long id, Long codModalidade, Integer codTipoVideoInspecao, String nomeTipoVideoInspecao) {
		super();
		this.id = id;
		CodModalidade = codModalidade;
		CodTipoVideoInspecao = codTipoVideoInspecao;
		NomeTipoVideoInspecao = nomeTipoVideoInspecao;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCodModalidade() {
		return CodModalidade;
	}

	public void setCodModalidade(Long codModalidade) {
		CodModalidade = codModalidade;
	}

	public Integer getCodTipoVideoInspecao() {
		return CodTipoVideoInspecao;
	}

	public void setCodTipoVideoInspecao(Integer codTipoVideoInspecao) {
		CodTipoVideoInspecao = codTipoVideoInspecao;
	}

	public String getNomeTipoVideoInspecao() {
		return NomeTipoVideoInspecao;
	}

	public void setNomeTipoVideoInspecao(String nomeTipoVideoInspecao) {
		NomeTipoVideoInspecao = nomeTipoVideoInspecao;
	}

	/**
	 * Returns the stored list itself and may return null; changes a caller makes to the list are
	 * seen through this object.
	 */
	public ArrayList<ModalidadeVideoConfig> getConfiguracaoModalidadeVideo() {
		return ConfiguracaoModalidadeVideo;
	}

	public void setConfiguracaoModalidadeVideo(ArrayList<ModalidadeVideoConfig> list) {
		ConfiguracaoModalidadeVideo = list;
	}
	

}
