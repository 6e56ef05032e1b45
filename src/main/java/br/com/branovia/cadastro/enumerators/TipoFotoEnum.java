/*
 * Photo types, each with a numeric code and a display label: getFromInt turns a code back into a
 * constant, while getValue and toString give the code and the label.
 */
package br.com.branovia.cadastro.enumerators;

public enum TipoFotoEnum {
    DOCUMENTO("Documento", 1),
    FOTO("Foto do Rosto", 2),
    FOTO_FACE("Miniatura", 3);

    private String stringValue;
    private Integer intValue;

    TipoFotoEnum(String toString, int value) {
        stringValue = toString;
        intValue = value;
    }

    /**
     * Unknown codes return null. A null argument throws NullPointerException on unboxing.
     */
    public static TipoFotoEnum getFromInt(Integer value) {
        switch (value) {
            case 1:
                return DOCUMENTO;
            case 2:
                return FOTO;
            case 3:
                return FOTO_FACE;
        }

        return null;
    }

    public Integer getValue() {
        return intValue;
    }

    @Override
    public String toString() {
        return stringValue;
    }
}
