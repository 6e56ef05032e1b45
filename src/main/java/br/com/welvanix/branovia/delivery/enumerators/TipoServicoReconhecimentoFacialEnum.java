/*
 * Chooses the facial recognition service mode, capture only (0) or full identification (1). Its
 * labels and codes match those of TipoServicoOCREnum.
 */
package br.com.welvanix.branovia.delivery.enumerators;

public enum TipoServicoReconhecimentoFacialEnum {
    CAPTURA("Somente captura",0),
    COMPLETA("Identificação completa", 1);

    private final String stringValue;
    private final int intValue;

    TipoServicoReconhecimentoFacialEnum(String s, int value) {stringValue = s; intValue = value;}

    public int getValue() {return this.intValue; }

    @Override
    public String toString() {
        return this.stringValue;
    }
}
