/*
 * Pairs an access key with a list of package strings and a PrimeiroEnvio flag; with setters only,
 * its state can be read only by reflection.
 */
package br.com.welvanix.branovia.delivery.model.ServiceModel;

import java.util.List;

public class DispositivoPacotesModel {

    private String ChaveAcesso;
    private List<String> Pacotes;
    private boolean PrimeiroEnvio;

    public void setChaveAcesso(String chaveAcesso) {
        ChaveAcesso = chaveAcesso;
    }

    public void setPacotes(List<String> pacotes) {
        Pacotes = pacotes;
    }

    public void setPrimeiroEnvio(boolean primeiroEnvio) {
        PrimeiroEnvio = primeiroEnvio;
    }
}
