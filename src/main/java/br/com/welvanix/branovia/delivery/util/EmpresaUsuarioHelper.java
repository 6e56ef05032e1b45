package br.com.welvanix.branovia.delivery.util;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.delivery.model.EmpresaUsuario;

import java.util.List;

/**
 * Reads the logged user's companies as the session stores them: the JSON list under "empresas"
 * (SessionHelper.setSession) and the device's company code under "empresaSelecionada" (login and
 * splash).
 */
public class EmpresaUsuarioHelper {

    private final SharedPreferences sharedPreferences;

    public EmpresaUsuarioHelper(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * The user's company whose code is the selected one, or null when nobody is logged in, the
     * list is empty or the user does not belong to that company.
     */
    public EmpresaUsuario getEmpresaAtualUsuario() {
        String json = sharedPreferences.getString("empresas", "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        List<EmpresaUsuario> empresas = EmpresaUsuario.deserializeUsuarioPortalEmpresa(json);
        if (empresas == null) {
            return null;
        }
        int empresaSelecionada = sharedPreferences.getInt("empresaSelecionada", -1);
        for (EmpresaUsuario empresa : empresas) {
            if (empresa != null && empresa.getCodigoEmpresa() == empresaSelecionada) {
                return empresa;
            }
        }
        return null;
    }
}
