package br.com.welvanix.branovia.delivery.util;

/**
 * Shortens coordinates written as text.
 */
public class GpsUtil {

    /** Length used when none is given, the same the photos and inspections use. */
    private static final int TAMANHO_PADRAO = 11;

    public static String recortar(String coordenada) {
        return recortar(coordenada, TAMANHO_PADRAO);
    }

    /**
     * Keeps at most the first tamanho characters, e.g. "-23.550519861" with 11 gives "-23.5505198".
     */
    public static String recortar(String coordenada, int tamanho) {
        if (coordenada == null || coordenada.length() <= tamanho) {
            return coordenada;
        }
        return coordenada.substring(0, tamanho);
    }
}
