/*
 * Lists the inspection yard types. Each has a display label from toString and a code from 1 to 7
 * from getValue, one above its ordinal.
 */
package br.com.welvanix.branovia.delivery.enumerators;

public enum TipoPatioVistoriaEnum {

    REVENDA("Revenda", 1),
    FINANCEIRA("Pátio Financeira", 2),
    SEGURADORA("Patio Seguradora", 3),
    PUBLICO("Patio Público", 4),
    ECV("Cidade sem ECV", 5),
    AUTORIZADODETRAN("Autorizado Detran", 6),
    FIXA("Fixa", 7) ;

    private final String stringValue;
    private final int intValue;

    TipoPatioVistoriaEnum(String s, int value) {stringValue = s; intValue = value;}

    public int getValue() {return this.intValue; }

    @Override
    public String toString() {
        return this.stringValue;
    }
}
