/*
 * Lists the reasons for correcting a plate. Each has a display label from toString and an integer
 * code from getValue.
 */
package br.com.welvanix.branovia.delivery.enumerators;

public enum MotivoCorrecaoPlacaEnum {
    NAO_EMPLACADO("Não Emplacado",1),
    ILEGIVEL("Ilegível", 2),
    SEM_PLACA("Sem Placa",3),
    FORA_DO_PADRAO("Fora do Padrão", 4),
    NAO_RECONHECIDO("Não Reconhecido", 5),
    ENGATE_DO_REBOQUE("Engate do Reboque", 6);

    private final String stringValue;
    private final int intValue;

    /**
     * Codes start at 1, so each one is its ordinal plus one. For example, ILEGIVEL has ordinal 1
     * and code 2.
     */
    MotivoCorrecaoPlacaEnum(String s, int value) {stringValue = s; intValue = value;}

    public int getValue() {return this.intValue; }

    @Override
    public String toString() {
        return this.stringValue;
    }
}
