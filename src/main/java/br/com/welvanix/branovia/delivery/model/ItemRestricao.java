/*
 * Pairs a restriction code with a situation text and maps the code to a fixed Portuguese
 * description.
 */
package br.com.welvanix.branovia.delivery.model;

public class ItemRestricao {

    private Integer CodRestricao;
    private String Situacao;

    public ItemRestricao(Integer codRestricao, String situacao) {
        CodRestricao = codRestricao;
        Situacao = situacao;
    }

    public Integer getCodRestricao() {
        return CodRestricao;
    }

    public void setCodRestricao(Integer codRestricao) {
        CodRestricao = codRestricao;
    }

    public String getDescricao() {
        String descricao;
        // The switch unboxes the code, so a null code throws NullPointerException. A code of 2
        // gives "Indicação de Clonagem", and any code other than 1 to 3, such as 7, gives
        // "Restrição não cadastrada".
        switch (getCodRestricao()) {
            case 1:
                descricao = "Roubo/Furto";
                break;
            case 2:
                descricao = "Indicação de Clonagem";
                break;
            case 3:
                descricao = "Necessário reclassificar";
                break;
            default:
                descricao = "Restrição não cadastrada";
                break;
        }
        return descricao;
    }

    public String getSituacao() {
        return Situacao;
    }

    public void setSituacao(String situacao) {
        Situacao = situacao;
    }
}
