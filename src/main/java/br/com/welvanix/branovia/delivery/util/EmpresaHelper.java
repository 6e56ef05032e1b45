/*
 * Returns the current company's state code from preferences, upper-cased, and checks whether it
 * equals "SP". An empty string stands for missing preferences or no current company, so
 * validaEmpresaSP is false in those cases.
 */
package br.com.welvanix.branovia.delivery.util;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.delivery.model.EmpresaUsuario;

public class EmpresaHelper {

    public static String getEmpresa(SharedPreferences sharedPreferences) {
        if (sharedPreferences == null) return "";
        EmpresaUsuarioHelper empresaUsuarioHelper = new EmpresaUsuarioHelper(sharedPreferences);
        EmpresaUsuario empresaAtualUsuario = empresaUsuarioHelper.getEmpresaAtualUsuario();
        if (empresaAtualUsuario == null) return "";
        // Example: a stored "sp" becomes "SP", so validaEmpresaSP returns true.
        return empresaAtualUsuario.getUF().toUpperCase();
    }


    public static boolean validaEmpresaSP(SharedPreferences sharedPreferences) {
        return getEmpresa(sharedPreferences).equals("SP");
    }
}
