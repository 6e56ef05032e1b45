/*
 * Lists the inspection types, each with a display label and an integer code, and offers two
 * lookups. valueOf(int) maps a code to its constant through a static map filled at class
 * initialization. GetID maps a checklist XML file name to an integer.
 */
package br.com.welvanix.branovia.delivery.enumerators;

import java.util.HashMap;
import java.util.Map;

// enumerado com os tipos de vistoria que o App pode executar
public enum TipoVistoriaEnum {
    /**
     * Codes are not positional. They start at 1 and, after 16, skip 17, 18 and 21, so store
     * getValue rather than the ordinal.
     */
    FIXA("Vistoria Fixa",1),
    VISTORIA_REVENDA("Vistoria Revenda",2),
    VISTORIA_MERA("Vistoria Mera",3),
    VISTORIA_MERA_SEM_MOTOR("Vistoria Mera Sem Motor",4),
    VISTORIA_SEGURADORA("Vistoria Seguradora",5),
    VISTORIA_FINANCEIRA("Vistoria Financeira",6),
    VISTORIA_PUBLICO("Vistoria Público",7),
    VISTORIA_PESADO("Vistoria Pesado",8),
    VISTORIA_CIDADE_SEM_ECV("Vistoria Cidade Sem ECV",9),
    VISTORIA_PESADO4A9("Vistoria Pesado 4 a 9",10),
    AUTORIZADODETRAN("Autorizado Detran",11),
    TREINAMENTO("Treinamento", 12),
    VISTORIA_PROCEDIMENTO_ADMINISTRATIVO("Vistoria Procedimento Administrativo", 13),
    VISTORIA_PREPARACAO_LEILAO("Vistoria Preparação Leilão", 14),
    VISTORIA_BAIXA_PERMANENTE("Vistoria Baixa Permanente", 15),
    VISTORIA_DELIVERY("Vistoria Delivery",16),
    VISTORIA_INFRACAO("Infração de Trânsito",19),
    VISTORIA_INFRACAO_PESADOS("Infração de Trânsito - Pesados",20),
    FIXA_PLACA_2_LETRAS("Fixa (Placa 2 letras)",22),
    FIXA_0_KM("Fixa (0 KM)",23),
    FIXA_CORRECAO_BIN("Fixa (Correção BIN)",24),
    PESADO_PLACA_2_LETRAS("Pesado (Placa 2 letras)",25),
    PESADO_0_KM("Pesado (0 KM)",26),
    PESADO_CORRECAO_BIN("Pesado (Correção BIN)",27),
    BAIXA_PERMANENTE("Baixa Permanente",28);

    private final String stringValue;
    private final int intValue;

    // Cria um mapa estático para simplificar a consulta de códigos
    private static final Map<Integer, TipoVistoriaEnum> map;

    static {
        // Keys are each constant's getValue, so valueOf(5) gives VISTORIA_SEGURADORA. A code with
        // no constant, such as 17, gives null.
        map = new HashMap<>();
        TipoVistoriaEnum[] tves = TipoVistoriaEnum.values();
        for(TipoVistoriaEnum tve : tves) {
            map.put(tve.getValue(), tve);
        }
    }

    // Construtor do enumerado
    TipoVistoriaEnum(String s, int value) {stringValue = s; intValue = value;}

    // Retorna o enumerado correspondente ao Code informado
    public static TipoVistoriaEnum valueOf(int i) {return map.get(i);}

    // Retorna o code correspondente ao nome do arquivo XML informado
    public static int GetID(String xml) {
        // Matches the exact file name, including case. Any other name returns 0, which no constant
        // uses, so passing that result to valueOf gives null. A null name throws
        // NullPointerException in the switch.
        switch (xml)
        {
            case "TabelaCheckListInterEstadual.xml": return 2;
            case "TabelaCheckList.xml": return 1;
            case "TabelaCheckListMera.xml": return 4;
            case "TabelaCheckListMeraSemMotor.xml": return 5;
            case "TabelaCheckListMovelMeraIdentificacao.xml": return 6;
            case "TabelaCheckListMovelPatioPrivado.xml": return 7;
            case "TabelaCheckListMovelPatioComercial.xml": return 8;
            case "TabelaCheckListMovelPatioPublico.xml": return 9;
            case "TabelaCheckListMovelVeiculosPesados.xml": return 10;
            default: return 0;
        }
    }

    // Retorna o código correspondente ao tipo de vistoria
    public int getValue() {return this.intValue; }

    @Override
    public String toString() {
        return this.stringValue;
    }
}
