/*
 * Stores a new status value and error text on an inspection and saves it through DAOVistoria. The
 * previous error text is overwritten even when erro is null.
 */
package br.com.welvanix.branovia.delivery.util;

import android.content.Context;

import br.com.welvanix.branovia.delivery.db.Vistoria;
import br.com.welvanix.branovia.delivery.enumerators.StatusVistoriaEnum;
import br.com.welvanix.branovia.delivery.persistence.DAOVistoria;

/**
 * Helper method to save status of vistoria
 */
public class NotificacaoStatus {
    public static void notificarStatus(final Context context, Vistoria vistoria, String erro, StatusVistoriaEnum status){
        vistoria.setStatus(status.getValue());
        vistoria.setErroEnvioVistoriaMovel(erro);
        DAOVistoria.getInstace(context).edit(vistoria);
    }
}
