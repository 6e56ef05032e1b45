/*
 * Names the image capture sources of an inspection. toString gives the display label, and getValue
 * gives a code equal to the ordinal, from 0 to 2.
 */
package br.com.welvanix.branovia.delivery.enumerators;

public enum FonteCapturaImagemVistoria {
    CAM_CELULAR("Câmera do Celular", 0),
    CAM_IP("Câmera IP", 1),
    BOROSCOPIO("Boroscópio", 2);

    private final String stringValue;
    private final int intValue;

    FonteCapturaImagemVistoria(String s, int value) {stringValue = s; intValue = value;}

    public int getValue() {return this.intValue; }

    @Override
    public String toString() {
        return this.stringValue;
    }
}
