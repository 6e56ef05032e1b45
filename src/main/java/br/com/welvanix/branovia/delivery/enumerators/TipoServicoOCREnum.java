/*
 * Chooses the OCR service mode, capture only (0) or full identification (1). toString gives the
 * label and getValue the code.
 */
package br.com.welvanix.branovia.delivery.enumerators;

public enum TipoServicoOCREnum {
    CAPTURA("Somente captura",0),
    COMPLETA("Identificação completa", 1);

    private final String stringValue;
    private final int intValue;

    TipoServicoOCREnum(String s, int value) {stringValue = s; intValue = value;}

    public int getValue() {return this.intValue; }

    @Override
    public String toString() {
        return this.stringValue;
    }
}
