/*
 * Tracks the send status of an inspection by pairing a message label with an Integer code.
 * getFromInt turns a stored code back into its constant.
 */
package br.com.welvanix.branovia.delivery.enumerators;

public enum StatusVistoriaEnum {
    INCOMPLETA("Vistoria incompleta",0),
    PRONTA("Vistoria pronta para envio",1),
    ENVIANDO("Vistoria sendo enviada",2),
    ENVIADA("Vistoria enviada",3),
    ERRO("Vistoria não enviada",4),
    CANCELADA("Vistoria cancelada pelo usuário",5),
    ALERTA("Vistoria expirada",6);

    private final String stringValue;
    /**
     * Kept boxed so getValue returns an Integer. Each code equals the constant's ordinal, 0 to 6.
     */
    private final Integer intValue;

    StatusVistoriaEnum(String s, int value) {stringValue = s; intValue = value;}

    /**
     * Any code outside 0 to 6 falls back to INCOMPLETA, so 9 yields INCOMPLETA. A null argument
     * throws NullPointerException when the switch unboxes it.
     */
    public static StatusVistoriaEnum getFromInt(Integer value) {
        switch(value) {
            case 0: return StatusVistoriaEnum.INCOMPLETA;
            case 1: return StatusVistoriaEnum.PRONTA;
            case 2: return StatusVistoriaEnum.ENVIANDO;
            case 3: return StatusVistoriaEnum.ENVIADA;
            case 4: return StatusVistoriaEnum.ERRO;
            case 5: return StatusVistoriaEnum.CANCELADA;
            case 6: return StatusVistoriaEnum.ALERTA;
            default: return StatusVistoriaEnum.INCOMPLETA;
        }
    }

    public Integer getValue() {
        return intValue;
    }

    @Override
    public String toString() {
        return this.stringValue;
    }
}
