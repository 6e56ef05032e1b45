/*
 * Holds one video configuration row, with the minimum and maximum durations kept as text and
 * converted to int on request.
 */
package br.com.welvanix.branovia.delivery.db;

public class ModalidadeVideoConfig {
	private Long CodigoConfiguracao;

	private Long CodigoVideo;

	private String DuracaoMin;

	private String DuracaoMax;
	
	private Long Id;

	public ModalidadeVideoConfig() {
		super();
	}

	/**
	 * The id comes first, matching the column order in which ModalidadeVideoConfigDao passes
	 * cursor values.
	 */
	public ModalidadeVideoConfig(Long id, Long codigoConfiguracao, Long codigoVideo, String duracaoMin,
			String duracaoMax) {
		super();
		CodigoConfiguracao = codigoConfiguracao;
		CodigoVideo = codigoVideo;
		DuracaoMin = duracaoMin;
		DuracaoMax = duracaoMax;
		Id = id;
	}

	public String getDuracaoMin() {
		return DuracaoMin;
	}

	public void setDuracaoMin(String duracaoMin) {
		DuracaoMin = duracaoMin;
	}
	
	/**
	 * Parses the text as a double and truncates toward zero, so "12.9" gives 12 and "-1.5" gives
	 * -1. A null value throws NullPointerException, and non-numeric text throws
	 * NumberFormatException.
	 */
	public int getDuracaoMinInt() {
		return (int) Double.parseDouble(DuracaoMin);
	}

	public String getDuracaoMax() {
		return DuracaoMax;
	}

	public void setDuracaoMax(String duracaoMax) {
		DuracaoMax = duracaoMax;
	}
	
	/**
	 * Applies the same conversion and exceptions as getDuracaoMinInt, but to DuracaoMax.
	 */
	public int getDuracaoMaxInt() {
		return (int) Double.parseDouble(DuracaoMax);
	}

	public Long getCodigoConfiguracao() {
		return CodigoConfiguracao;
	}

	public void setCodigoConfiguracao(Long codigoConfiguracao) {
		CodigoConfiguracao = codigoConfiguracao;
	}

	public Long getCodigoVideo() {
		return CodigoVideo;
	}

	public void setCodigoVideo(Long codigoVideo) {
		CodigoVideo = codigoVideo;
	}

	public Long getId() {
		return Id;
	}

	public void setId(Long id) {
		Id = id;
	}
	
	
}
