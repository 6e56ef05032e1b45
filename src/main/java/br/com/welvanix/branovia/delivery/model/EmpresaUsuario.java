/*
 * Represents a company linked to a user, with city, UF, name, an optional CodigoOrgao, and
 * coordinates with a radius. It converts lists of these objects to and from JSON, and both
 * directions use the same Gson setup with NetDateTimeAdapter, so text written by one can be read
 * by the other.
 */
package br.com.welvanix.branovia.delivery.model;

import br.com.welvanix.branovia.delivery.util.NetDateTimeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class EmpresaUsuario implements Serializable{

	private int CodigoEmpresa;
	private String Cidade;
	private String UF;
	private String NomeEmpresa;
	/**
	 * These boxed public fields stay null when the JSON lacks them, unlike the int fields, which
	 * default to 0.
	 */
	public Integer CodigoOrgao;
	private int CodigoUsuarioPortal;
	public Double Latitude;
	public Double Longitude;
	public Float Raio;
	
	public static String serializeUsuarioPortalEmpresa(final List<EmpresaUsuario> empresas) {
		final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new NetDateTimeAdapter()).create();
		return gson.toJson(empresas);
	}

	public static List<EmpresaUsuario> deserializeUsuarioPortalEmpresa(
			final String jsonEmpresas) {
		final Type resultadoInsercaoType = new TypeToken<List<EmpresaUsuario>>() {
		}.getType();
		final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new NetDateTimeAdapter()).create();
		final List<EmpresaUsuario> userPortal = gson.fromJson(jsonEmpresas, resultadoInsercaoType);
		return userPortal;
	}

	public int getCodigoEmpresa() {
		return CodigoEmpresa;
	}

	public String getCidade() {
		return Cidade;
	}

	public String getUF() {
		return UF;
	}

	public String getNomeEmpresa() {
		return NomeEmpresa;
	}

	/**
	 * String.valueOf on the boxed Integer gives the text "null" when no code is set, not a null
	 * reference, while 35 gives "35".
	 */
	public String getCodigoOrgao() {
		return String.valueOf(CodigoOrgao);
	}

	public int getCodigoUsuarioPortal() {
		return CodigoUsuarioPortal;
	}
}
