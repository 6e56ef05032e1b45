/*
 * Classifies a consulted vehicle and keeps a static map from integer code to constant, so
 * valueOf(Integer) can turn a stored code back into its constant.
 */
package br.com.welvanix.branovia.delivery.enumerators;

import java.util.HashMap;
import java.util.Map;

public enum TipoVeiculoConsultadoEnum {
    NAOCONSULTADO("Não Consultado", 0),
    LEVE("LEVE", 1),
    PESADO("PESADO", 2),
    OUTROS("OUTROS", 3);

    private static final Map<Integer, TipoVeiculoConsultadoEnum> map;
    static {
        // The static block runs after every constant exists, so values() is complete here. The
        // codes are distinct, so no entry overwrites another.
        map = new HashMap<>();
        TipoVeiculoConsultadoEnum[] tvces = TipoVeiculoConsultadoEnum.values();
        for(TipoVeiculoConsultadoEnum tvce : tvces) {
            map.put(tvce.getValue(), tvce);
        }
    }

    private final String stringValue;
    private final int intValue;

    TipoVeiculoConsultadoEnum(String s, int value) {stringValue = s; intValue = value;}

    /**
     * Null means not consulted and yields NAOCONSULTADO. A code with no entry, such as 7, yields
     * null from the map.
     */
    public static TipoVeiculoConsultadoEnum valueOf(Integer value) {
        if (value == null) {
            return NAOCONSULTADO;
        }
        return map.get(value);
    }

    public int getValue() {return this.intValue; }

    @Override
    public String toString() {
        return this.stringValue;
    }
}
