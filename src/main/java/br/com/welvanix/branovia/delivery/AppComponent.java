/*
 * Declares which classes receive the app's SharedPreferences: ApplicationContext.onCreate builds
 * the component once with an AppModule, and each listed class obtains it through
 * ApplicationContext.getComponent() and passes itself to the overload for its type. Because the
 * component and providePreferences are both @Singleton, every injected object receives the same
 * SharedPreferences instance for the life of that component. getComponent returns null until
 * Application.onCreate has run, so injection has to happen after that point.
 */
package br.com.welvanix.branovia.delivery;

import br.com.welvanix.branovia.delivery.activity.ActivityListaVistorias;
import br.com.welvanix.branovia.delivery.activity.ActivityLogin;
import br.com.welvanix.branovia.delivery.activity.ActivityMotivoCorrecaoPlaca;
import br.com.welvanix.branovia.delivery.activity.ActivityNovaVistoria;
import br.com.welvanix.branovia.delivery.activity.ActivitySplash;
import br.com.welvanix.branovia.delivery.activity.BaseActivity;
import br.com.welvanix.branovia.delivery.activity.configuracao.ActivityConfiguracoes;
import br.com.welvanix.branovia.delivery.activity.configuracao.FragmentDadosDispositivo;
import br.com.welvanix.branovia.delivery.activity.configuracao.FragmentGerais;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaBlacklist;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaCheckList;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaInstituicoes;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaModalidade;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaPatios;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityMenu;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityOrdenaModalidade;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityRegistraPonto;
import br.com.welvanix.branovia.delivery.activity.midia.ActivityEditarImagem;
import br.com.welvanix.branovia.delivery.activity.midia.ActivityImagem;
import br.com.welvanix.branovia.delivery.activity.vistoria.ActivityTabsVistoria;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentFinalizarVistoria;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentFotos;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentLocalizacao;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentVideos;
import br.com.welvanix.branovia.delivery.adapter.ListaVistoriasAdapter;
import br.com.welvanix.branovia.delivery.samsung.activity.ActivityVideoSP;
import br.com.welvanix.branovia.delivery.service.ReenvioVistorias;
import br.com.welvanix.branovia.delivery.service.ReenvioVistoriasBK;
import br.com.welvanix.branovia.delivery.tasks.AtualizarTask;
import br.com.welvanix.branovia.delivery.tasks.ModoContinuoTask;
import br.com.welvanix.branovia.delivery.tasks.SendVistoriaListTask;
import br.com.welvanix.branovia.delivery.tasks.SendVistoriaTask;
import br.com.welvanix.branovia.delivery.util.SessionHelper;
import br.com.welvanix.branovia.delivery.util.SharedUtil;
import br.com.welvanix.branovia.delivery.util.configuracao.ConfiguracoesUtil;
import com.yalantis.ucrop.UCropActivity;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Dagger component: fills the SharedPreferences field of each type below from AppModule.
 * DaggerAppComponent is its generated implementation.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    void inject(BaseActivity baseActivity);

    void inject(ActivitySplash activitySplash);

    void inject(UCropActivity activity);

    void inject(ActivityLogin activityLogin);

    void inject(ActivityMenu activityMenu);

    void inject(ActivityRegistraPonto activityRegistraPonto);

    void inject(ActivityImagem activityImagem);

    void inject(ActivityVideoSP activityVideoSP);

    void inject(ActivityConfiguracoes activityConfiguracoes);

    void inject(ActivityEditarImagem activityEditarImagem);

    void inject(ActivityListaBlacklist activityListaBlacklist);

    void inject(ActivityListaCheckList activityListaCheckList);

    void inject(ActivityListaInstituicoes activityListaInstituicoes);

    void inject(ActivityListaModalidade activityListaModalidade);

    void inject(ActivityListaPatios activityListaPatios);

    void inject(ActivityListaVistorias activityListaVistorias);

    void inject(ActivityMotivoCorrecaoPlaca activityMotivoCorrecaoPlaca);

    void inject(ActivityNovaVistoria activityNovaVistoria);

    void inject(ActivityOrdenaModalidade activityOrdenaModalidade);

    void inject(ActivityTabsVistoria activityTabsVistoria);

    /**
     * Fragments and the adapter are injected the same way as activities, since members injection
     * works on any class, not only Android components.
     */
    void inject(FragmentDadosDispositivo fragmentDadosDispositivo);

    void inject(FragmentFinalizarVistoria fragmentFinalizarVistoria);

    void inject(FragmentFotos fragmentFotos);

    void inject(FragmentVideos fragmentVideos);

    void inject(FragmentGerais fragmentGerais);

    void inject(ListaVistoriasAdapter listaVistoriasAdapter);

    void inject(FragmentLocalizacao fragmentLocalizacao);

    /**
     * The services, tasks and helpers below are not activities, yet they reach the component the
     * same way, through the static ApplicationContext.getComponent(), which needs no Context.
     */
    void inject(ReenvioVistorias reenvioVistorias);

    void inject(ReenvioVistoriasBK reenvioVistoriasBK);

    void inject(SendVistoriaListTask sendVistoriaListTask);

    void inject(SendVistoriaTask sendVistoriaTask);

    void inject(AtualizarTask atualizarTask);

    void inject(ModoContinuoTask modoContinuoTask);

    void inject(SessionHelper sessionHelper);

    void inject(SharedUtil sharedUtil);

    /**
     * A new class that needs the preferences gets its own overload here; Dagger generates the
     * matching injection code in DaggerAppComponent at compile time.
     */
    void inject(ConfiguracoesUtil configuracoesUtil);
}
