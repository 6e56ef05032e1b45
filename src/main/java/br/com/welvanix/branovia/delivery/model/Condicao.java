/*
 * Carries one checklist condition (a code, a type, a description and a checked flag) and can
 * travel between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * stay in step, and Android uses CREATOR to rebuild single instances and arrays.
 */
package br.com.welvanix.branovia.delivery.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Condicao implements Parcelable {
	private int CodigoCondicao;
	private int TipoCondicao;
	private String Descricao;
	private boolean marcado;

	public Condicao(int codigo, int tipo, String descricao, boolean marcado) {
		super();
		this.CodigoCondicao = codigo;
		this.TipoCondicao = tipo;
		this.Descricao = descricao;
		this.marcado = marcado;
	}

	/**
	 * construtor de condição a partir de um parcel
	 * 
	 * @param in
	 *            parcel do android
	 */
	protected Condicao(Parcel in) {
		// Reads in the same order writeToParcel writes: two ints, a string, then one byte.
		// Changing either side alone shifts every later value.
		CodigoCondicao = in.readInt();
		TipoCondicao = in.readInt();
		Descricao = in.readString();
		marcado = in.readByte() != 0;
	}

	/**
	 * CREATOR estático necessário para implementar a interface parcelable
	 */
	public static final Creator<Condicao> CREATOR = new Creator<Condicao>() {
		@Override
		public Condicao createFromParcel(Parcel in) {
			return new Condicao(in);
		}

		@Override
		public Condicao[] newArray(int size) {
			return new Condicao[size];
		}
	};

	/**
	 * The id accessors read and write CodigoCondicao, so getId returns the condition code.
	 */
	public int getId() {
		return CodigoCondicao;
	}

	public void setId(int id) {
		this.CodigoCondicao = id;
	}

	public int getTipo() {
		return TipoCondicao;
	}

	public void setTipo(int TipoCondicao) {
		this.TipoCondicao = TipoCondicao;
	}

	public String getDescricao() {
		return Descricao;
	}

	public void setDescricao(String descricao) {
		Descricao = descricao;
	}

	public boolean isMarcado() {
		return marcado;
	}

	public void setMarcado(boolean marcado) {
		this.marcado = marcado;
	}

	@Override
	public String toString() {
		return "Condicao [id=" + CodigoCondicao + ", tipoCondicao="  + TipoCondicao
				+ ", descricao=" + Descricao + ", marcado=" + marcado + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * método que escreve o objeto de condição no parcel
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(CodigoCondicao);
		dest.writeInt(TipoCondicao);
		dest.writeString(Descricao);
		// The flag goes out as the byte 1 or 0, and the reader takes any nonzero byte as true.
		dest.writeByte((byte) (marcado ? 1 : 0));
	}

}
