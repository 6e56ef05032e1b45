/*
 * Wraps one CondicaoItemModel under the key CondicaoVistoria, passing the group, item and
 * condition ids on in the same order.
 */
package br.com.welvanix.branovia.delivery.model.ServiceModel;

public class CondicaoModel {
    public CondicaoItemModel CondicaoVistoria;

    public CondicaoModel(int pIdGrupo, int pIdItem, int pId) {
        CondicaoVistoria = new CondicaoItemModel(pIdGrupo, pIdItem, pId);
    }
}
