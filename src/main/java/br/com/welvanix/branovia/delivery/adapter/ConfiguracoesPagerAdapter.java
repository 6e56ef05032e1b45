/*
 * Supplies the two pages of a settings pager. Position 0 yields the device-data fragment and
 * position 1 the general-settings fragment. Each fragment is created on first request and then
 * reused from a field. Page titles come from string resources through the stored context. getCount
 * fixes the page count at 2, which keeps getItem and getPageTitle from reaching their fallback
 * returns.
 */
package br.com.welvanix.branovia.delivery.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.configuracao.FragmentDadosDispositivo;
import br.com.welvanix.branovia.delivery.activity.configuracao.FragmentGerais;

public class ConfiguracoesPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private SharedPreferences sharedPreferences;
    private FragmentDadosDispositivo fragmentDadosDispositivo;
    private FragmentGerais fragmentGerais;


    public ConfiguracoesPagerAdapter(FragmentManager fm, Context context, SharedPreferences sharedPreferences) {
        super(fm);
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 falls through to the null return below. The pager only
        // asks for positions below getCount, so that return is not reached.
        switch (position) {
            case 0:
                // Caching the instance in a field means repeated calls for the same position
                // return the same fragment object rather than a new one.
                if (fragmentDadosDispositivo == null) {
                    fragmentDadosDispositivo = new FragmentDadosDispositivo();
                }

                return fragmentDadosDispositivo;
            case 1:
                if (fragmentGerais == null) {
                    fragmentGerais = new FragmentGerais();
                }

                return fragmentGerais;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.aba_dadosdispositivo);
            case 1:
                return context.getString(R.string.aba_gerais);
        }
        return "";
    }

    @Override
    public int getCount() {
        return 2;
    }

}
