/*
 * Keeps a locally stored list of disallowed packages in step with what is installed on the device,
 * and reports which listed entries are present. The stored list is replaced through
 * removerBlackList and persistsBlacklist. getPacotesInstaladosNaoAutorizados first rewrites the
 * installed flag of every stored entry from the PackageManager, then asks the DAO for the entries
 * it treats as not permitted and returns their names. validarPacotesNaoPermitidosInstalados turns
 * that into a pass/fail answer.
 */
package br.com.welvanix.branovia.delivery.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import br.com.welvanix.branovia.delivery.db.BlackList;
import br.com.welvanix.branovia.delivery.persistence.DAOBlacklist;

import java.util.ArrayList;
import java.util.List;

public class BlacklistHelper {

    private String TAG = "BlacklistHelper";

    private Context context;
    private SharedPreferences sharedPreferences;

    public BlacklistHelper(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }

    public void removerBlackList() {
        DAOBlacklist.getInstace(context).deleteAll();
    }

    public void persistsBlacklist(List<BlackList> blackLists) {
        DAOBlacklist.getInstace(context).insertAll(blackLists);
    }

    public List<BlackList> getBlacklist() {
        return DAOBlacklist.getInstace(context).buscarTodos();
    }

    /**
     * Returns every installed package name except those that contain any of the listed fragments
     * or equal "android". Matching is by substring and is case-sensitive, so a package such as
     * "org.example.welvanix.tool" is also dropped because it contains "welvanix".
     */
    public List<String> getPacotesInstalados() {
        final PackageManager pm = context.getPackageManager();
        List<String> installedPackages = new ArrayList<>();

        // Flag 0 asks for no extra metadata; only package names are read from the result.
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (!packageInfo.packageName.contains("com.android") &&
                    !packageInfo.packageName.contains("com.sec") &&
                    !packageInfo.packageName.contains("com.google.android") &&
                    !packageInfo.packageName.contains("welvanix") &&
                    !packageInfo.packageName.contains("com.mediatek") &&
                    !packageInfo.packageName.contains("com.samsung.android") &&
                    !packageInfo.packageName.contains("com.samsung.sec") &&
                    !packageInfo.packageName.contains("com.samsung.accessibilty") &&
                    !packageInfo.packageName.contains("android.auto_generated") &&
                    !packageInfo.packageName.equals("android")) {
                installedPackages.add(packageInfo.packageName);
            }
        }
        return installedPackages;
    }

    /**
     * For each stored entry, the flag is first reset to 0 and set to 1 only when a filtered
     * installed package matches it ignoring case and that application is enabled. A disabled app
     * therefore counts as not installed. An entry whose package was dropped by the filter in
     * getPacotesInstalados stays 0 even if it is installed. Every entry is written back with one
     * edit call.
     */
    private void atualizaPacotesInstalados() {
        List<BlackList> blackLists = getBlacklist();
        List<String> pacotesInstalados = getPacotesInstalados();

        for (BlackList blackList : blackLists) {
            blackList.setInstalado(0L);
            for (String pacoteInstalado : pacotesInstalados) {
                if (blackList.getPacote().equalsIgnoreCase(pacoteInstalado)) {
                    try {
                        ApplicationInfo info = context.getPackageManager().getApplicationInfo(pacoteInstalado, 0);
                        if (info.enabled) {
                            blackList.setInstalado(1L);
                        } else {
                            blackList.setInstalado(0L);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        blackList.setInstalado(0L);
                    }
                }
            }
            DAOBlacklist.getInstace(context).edit(blackList);
        }
    }

    public String[] getPacotesInstaladosNaoAutorizados() {
        // Must run before the query below, because that DAO query reads the flags this refresh
        // writes.
        atualizaPacotesInstalados();

        List<BlackList> lista = DAOBlacklist.getInstace(context).buscarTodosNaoPermitidos();
        String[] pacotesAutorizados = new String[lista.size()];

        for (int i = 0; i < lista.size(); i++) {
            // Collects display names from getNome, not package ids. The result is an empty array
            // when nothing matches.
            pacotesAutorizados[i] = lista.get(i).getNome();
        }

        return pacotesAutorizados;
    }

    /**
     * Returns true only when the array is empty. Each call rescans the installed packages and
     * rewrites every stored flag.
     */
    public boolean validarPacotesNaoPermitidosInstalados() {
        String[] pacotes = getPacotesInstaladosNaoAutorizados();

        if (pacotes.length > 0) {
            return false;
        }
        return true;
    }
}
