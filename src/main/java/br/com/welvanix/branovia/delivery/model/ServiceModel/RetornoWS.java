/*
 * Envelope for a service reply: a return code and message, an optional nested DadosAuth and a
 * payload in Data. The keys are pinned by @SerializedName. Because Data is typed Object, Gson
 * parses it into generic maps, lists, strings, doubles or booleans, so callers must convert it to
 * a concrete type themselves.
 */
package br.com.welvanix.branovia.delivery.model.ServiceModel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class RetornoWS {
    @SerializedName("DadosAuth")
    private DadosAuth DadosAuth;
    @SerializedName("CodRetorno")
    private int CodRetorno;
    @SerializedName("MensagemRetorno")
    private String MensagemRetorno;
    @SerializedName("Data")
    private Object Data;

    /**
     * Builds a reply locally from a code and a message only; DadosAuth and Data stay null.
     */
    public RetornoWS(int pCodRetorno, String pMensagemRetorno) {
        CodRetorno = pCodRetorno;
        MensagemRetorno = pMensagemRetorno;
    }

    public RetornoWS() {
    }

    public DadosAuth getDadosAuth() {
        return DadosAuth;
    }

    public void setDadosAuth(DadosAuth pDadosAuth) {
        DadosAuth = pDadosAuth;
    }

    public int getCodRetorno() {
        return CodRetorno;
    }

    public void setCodRetorno(int pCodRetorno) {
        CodRetorno = pCodRetorno;
    }

    public String getMensagemRetorno() {
        return MensagemRetorno;
    }

    public void setMensagemRetorno(String pMensagemRetorno) {
        MensagemRetorno = pMensagemRetorno;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object pData) {
        Data = pData;
    }

    /**
     * DadosAuth is printed through its own toString.
     */
    @Override
    public String toString() {
        return "RetornoWS{" +
                "DadosAuth=" + DadosAuth +
                ", Data=" + Data +
                ", CodRetorno=" + CodRetorno +
                ", MensagemRetorno='" + MensagemRetorno + '\'' +
                '}';
    }
}
