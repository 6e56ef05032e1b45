/*
 * Carries three ids for one condition; the constructor takes the condition's own id last, but
 * stores it in Codigo.
 */
package br.com.welvanix.branovia.delivery.model.ServiceModel;

public class CondicaoItemModel {
    public int Codigo;
    public int CodigoGrupo;
    public int CodigoItem;

    public CondicaoItemModel(int pIdGrupo, int pIdItem, int pId) {
        Codigo = pId;
        CodigoGrupo = pIdGrupo;
        CodigoItem = pIdItem;
    }
}
