/*
 * Builds the inspection screen's tabs once, in the constructor, from two flags. Each fragment and
 * its title are kept at the same index of two parallel lists, and the pager reads those lists by
 * position.
 */
package br.com.welvanix.branovia.delivery.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.welvanix.branovia.delivery.R;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentCheckList;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentFichaTecnica;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentFinalizarVistoria;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentFotos;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentLocalizacao;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentVideos;

import java.util.ArrayList;
import java.util.List;

public class TabsPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    /**
     * Both lists are only appended to, always in pairs, so an index picks a matching fragment and
     * title.
     */
    private List<Fragment> fragmentList = new ArrayList();
    private List<String> fragmentTitleList = new ArrayList<>();


    public TabsPagerAdapter(FragmentManager fm, Context context, boolean temVideo, boolean melhorVistoria) {
        super(fm);
        this.context = context;
        setupFragments(temVideo,melhorVistoria);
    }

    /**
     * With temVideo true and melhorVistoria false there are six tabs, starting with videos and
     * then photos and checklist. With the flags reversed there are four, and photos comes first.
     */
    private void setupFragments(boolean temVideo, boolean melhorVistoria) {

        if(temVideo) {
            fragmentList.add(new FragmentVideos());
            fragmentTitleList.add(context.getString(R.string.aba_videos));
        }

        fragmentList.add(new FragmentFotos());
        fragmentTitleList.add(context.getString(R.string.aba_fotos));

        if (!melhorVistoria){
            fragmentList.add(new FragmentCheckList());
            fragmentTitleList.add(context.getString(R.string.aba_checklist));
        }

        fragmentList.add(new FragmentFichaTecnica());
        fragmentTitleList.add(context.getString(R.string.aba_ficha_tecnica));

        fragmentList.add(new FragmentLocalizacao());
        fragmentTitleList.add(context.getString(R.string.aba_localização));

        fragmentList.add(new FragmentFinalizarVistoria());
        fragmentTitleList.add(context.getString(R.string.aba_finalizar));
    }

    /**
     * Returns the instance built in setupFragments; FragmentPagerAdapter asks for it only when it
     * holds no fragment for that position.
     */
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentTitleList.get(position);
    }
}
