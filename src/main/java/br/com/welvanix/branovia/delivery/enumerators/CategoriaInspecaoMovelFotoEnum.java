/*
 * Lists the photo categories of a mobile inspection. Each one pairs a display label, returned by
 * toString, with an integer code, returned by getValue.
 */
package br.com.welvanix.branovia.delivery.enumerators;

public enum CategoriaInspecaoMovelFotoEnum {
    VIDEO("Vídeo", 0),
    CRLV("CRLV", 36),
    CNH("CNH",56),
    DIANTEIRA("Dianteira",12),
    TRASEIRA("Traseira",11),
    LACRE("Lacre",40),
    HODOMETRO("Hodometro",30),
    ETIQUETA("Etiqueta",39),
    CHASSI("Chassi",13),
    MOTOR("Motor",10),
    NUMERO_MOTOR("Número Motor",77),
    FACE_INICIAL("Face Inicial",127),
    FACE_FINAL("Face Final",128),
    EXTRA("Extra",31),
    PANORAMICA("Panoramica",25);

    private final String stringValue;
    private final int intValue;

    /**
     * The codes do not follow declaration order, so store getValue rather than the ordinal. For
     * example, DIANTEIRA has ordinal 3 but code 12.
     */
    CategoriaInspecaoMovelFotoEnum(String s, int value) {stringValue = s; intValue = value;}

    public int getValue() {return this.intValue; }

    @Override
    public String toString() {
        return this.stringValue;
    }
}
