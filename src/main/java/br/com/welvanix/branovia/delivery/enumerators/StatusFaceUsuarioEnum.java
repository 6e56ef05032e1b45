/*
 * Lists the states of a user's face check. Each has an upper-case label from toString and a code
 * from 1 to 4 from getValue.
 */
package br.com.welvanix.branovia.delivery.enumerators;

public enum StatusFaceUsuarioEnum {
    AGUARDANDO("AGUARDANDO", 1),
    RECONHECIDO("RECONHECIDO", 2),
    NAO_RECONHECIDO("NAO RECONHECIDO", 3),
    AUTORIZADO_MANUALMENTE("AUTORIZADO MANUALMENTE", 4);

    private final String stringValue;
    private final int intValue;

    StatusFaceUsuarioEnum(String s, int value) {stringValue = s; intValue = value;}

    public int getValue() {return this.intValue; }

    @Override
    public String toString() {
        return this.stringValue;
    }
}
