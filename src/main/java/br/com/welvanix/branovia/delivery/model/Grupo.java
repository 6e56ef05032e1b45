/*
 * Holds a checklist group (a code, a description and its list of Item objects) and passes through
 * Android Parcels together with the items nested in it. The parcel layout is the code, the
 * description, a presence byte, then the list.
 */
package br.com.welvanix.branovia.delivery.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Grupo implements Parcelable {
	private int CodigoGrupo;
	private String Descricao;
	private ArrayList<Item> Itens;

	public Grupo() {
		super();
	}

	protected Grupo(Parcel in) {
		CodigoGrupo = in.readInt();
		Descricao = in.readString();
		// A 0x01 byte means a list follows, while 0x00 restores null. This keeps a group with no
		// list distinct from one with an empty list after a round trip.
		if (in.readByte() == 0x01) {
			Itens = new ArrayList<Item>();
			in.readList(Itens, Item.class.getClassLoader());
		} else {
			Itens = null;
		}
	}

	public static final Creator<Grupo> CREATOR = new Creator<Grupo>() {
		@Override
		public Grupo createFromParcel(Parcel in) {
			return new Grupo(in);
		}

		@Override
		public Grupo[] newArray(int size) {
			return new Grupo[size];
		}
	};

	public int getId() {
		return CodigoGrupo;
	}

	public void setId(int id) {
		this.CodigoGrupo = id;
	}

	public ArrayList<Item> getItens() {
		return Itens;
	}

	public void setItens(ArrayList<Item> itens) {
		this.Itens = itens;
	}

	public String getDescricao() {
		return Descricao;
	}

	public void setDescricao(String descricao) {
		Descricao = descricao;
	}

	public void addItem(Item item) {
		if (Itens == null) {
			// The list is created on the first add, because it can be null after the no-argument
			// constructor or after unparcelling a null list.
			Itens = new ArrayList<Item>();
		}
		this.Itens.add(item);
	}

	@Override
	public String toString() {
		return "GRUPO [id=" + CodigoGrupo + ", descricao=" + Descricao + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(CodigoGrupo);
		dest.writeString(Descricao);
		if (Itens == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(Itens);
		}
	}

}
