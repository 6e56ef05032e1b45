/*
 * Holds one checklist item (a code, a description and the Condicao entries under it) and is
 * parcelled inside Grupo using the same presence-byte layout.
 */
package br.com.welvanix.branovia.delivery.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Item implements Parcelable {

	private int CodigoItem;
	private String Descricao;
	private List<Condicao> Condicoes;

	public Item() {
		super();
	}

	protected Item(Parcel in) {
		CodigoItem = in.readInt();
		Descricao = in.readString();
		if (in.readByte() == 0x01) {
			Condicoes = new ArrayList<Condicao>();
			// The Condicao class loader lets readList rebuild each entry through its CREATOR.
			// Without the 0x01 byte the list stays null.
			in.readList(Condicoes, Condicao.class.getClassLoader());
		} else {
			Condicoes = null;
		}
	}

	public static final Creator<Item> CREATOR = new Creator<Item>() {
		@Override
		public Item createFromParcel(Parcel in) {
			return new Item(in);
		}

		@Override
		public Item[] newArray(int size) {
			return new Item[size];
		}
	};

	public int getId() {
		return CodigoItem;
	}

	public void setId(int id) {
		this.CodigoItem = id;
	}

	/**
	 * Returns the live list, or null when no condition was ever added or read, so callers need a
	 * null check.
	 */
	public List<Condicao> getCondicoes() {
		return Condicoes;
	}

	public String getDescricao() {
		return Descricao;
	}

	public void setDescricao(String descricao) {
		Descricao = descricao;
	}

	/**
	 * Appends a Condicao, creating the list on the first call.
	 */
	public void addItem(Condicao condicao) {
		if (Condicoes == null) {
			Condicoes = new ArrayList<Condicao>();
		}
		this.Condicoes.add(condicao);
	}

	@Override
	public String toString() {
		return "Item [id=" + CodigoItem + ", descricao=" + Descricao + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(CodigoItem);
		dest.writeString(Descricao);
		if (Condicoes == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(Condicoes);
		}
	}

}
