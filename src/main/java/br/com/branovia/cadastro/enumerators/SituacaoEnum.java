/*
 * Maps registration statuses between a numeric code and a display label: each constant holds both,
 * getValue returns the code, toString returns the label, and getFromInt turns a code back into a
 * constant.
 */
package br.com.branovia.cadastro.enumerators;

public enum SituacaoEnum {
    APROVADO("Aprovado", 1),
    REPROVADA("Rerovado", 2),
    PENDENTE("Pendente", 3),
    INATIVO("Inativo", 4),
    SEM_CADASTRO("Sem Cadastro", 6),
    ERRO_CONSULTA("Erro Consulta", 7),
    NAO_POSSUI_FOTO("Não Possui foto", 8);

    private String stringValue;
    private Integer intValue;
    SituacaoEnum(String toString, int value) {
        stringValue = toString;
        intValue = value;
    }

    /**
     * Codes with no case, such as 5, fall back to PENDENTE. A null argument throws
     * NullPointerException when the switch unboxes it.
     */
    public static SituacaoEnum getFromInt(Integer value) {
        switch (value) {
            case 1: return APROVADO;
            case 2: return REPROVADA;
            case 3: return PENDENTE;
            case 4: return PENDENTE;
            case 6: return SEM_CADASTRO;
            case 7: return ERRO_CONSULTA;
            case 8: return NAO_POSSUI_FOTO;
        }

        return PENDENTE;
    }

    public Integer getValue() {
        return intValue;
    }

    @Override
    public String toString() {
        return stringValue;
    }
}
