/*
 * Carries a list of integer ids that is set once and can be read only by reflection.
 */
package br.com.welvanix.branovia.delivery.model.ServiceModel;

import java.util.ArrayList;

public class VerificacaoVistorias {

    private ArrayList<Integer> Ids;

    public void setIds(ArrayList<Integer> ids) {
        Ids = ids;
    }

}
