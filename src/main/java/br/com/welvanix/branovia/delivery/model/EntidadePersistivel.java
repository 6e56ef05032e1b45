/*
 * Requires an int id that can be read and replaced; CategoriaFoto implements it.
 */
package br.com.welvanix.branovia.delivery.model;

public interface EntidadePersistivel {

	public int getId();
	public void setId(int id);

}
