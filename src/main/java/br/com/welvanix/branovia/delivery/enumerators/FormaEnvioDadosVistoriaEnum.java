/*
 * Lists how inspection data is sent, internet (0) or local network (1). Each has a display label
 * from toString and a code from getValue.
 */
package br.com.welvanix.branovia.delivery.enumerators;

public enum FormaEnvioDadosVistoriaEnum {

    INTERNET("Internet", 0),
    REDE_LOCAL("Rede local", 1);

    private final String stringValue;
    private final int intValue;

    FormaEnvioDadosVistoriaEnum(String s, int value) {stringValue = s; intValue = value;}

    public int getValue() {return this.intValue; }

    @Override
    public String toString() {
        return this.stringValue;
    }
}
