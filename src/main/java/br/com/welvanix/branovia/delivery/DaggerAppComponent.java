/*
 * Supplies one shared SharedPreferences object to each activity, fragment, task, service and
 * helper that has an inject method here, by writing it into their fields. A caller obtains a
 * Builder, passes a non-null AppModule and calls build. The constructor then runs initialize,
 * which wraps the module's preferences factory in a caching provider. Each public inject method
 * forwards to a private helper that asks that provider for the preferences, hands them to one or
 * two per-class members injectors, and returns the same instance. Two inject methods have empty
 * bodies and leave their argument untouched.
 */
package br.com.welvanix.branovia.delivery;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.delivery.activity.ActivityListaVistorias;
import br.com.welvanix.branovia.delivery.activity.ActivityListaVistorias_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.ActivityLogin;
import br.com.welvanix.branovia.delivery.activity.ActivityLogin_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.ActivityMotivoCorrecaoPlaca;
import br.com.welvanix.branovia.delivery.activity.ActivityMotivoCorrecaoPlaca_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.ActivityNovaVistoria;
import br.com.welvanix.branovia.delivery.activity.ActivityNovaVistoria_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.ActivitySplash;
import br.com.welvanix.branovia.delivery.activity.ActivitySplash_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.BaseActivity;
import br.com.welvanix.branovia.delivery.activity.BaseActivity_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.configuracao.ActivityConfiguracoes;
import br.com.welvanix.branovia.delivery.activity.configuracao.ActivityConfiguracoes_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.configuracao.FragmentDadosDispositivo;
import br.com.welvanix.branovia.delivery.activity.configuracao.FragmentDadosDispositivo_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.configuracao.FragmentGerais;
import br.com.welvanix.branovia.delivery.activity.configuracao.FragmentGerais_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaBlacklist;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaBlacklist_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaCheckList;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaCheckList_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaInstituicoes;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaModalidade;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaModalidade_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaPatios;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityListaPatios_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityMenu;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityMenu_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityOrdenaModalidade;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityOrdenaModalidade_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityRegistraPonto;
import br.com.welvanix.branovia.delivery.activity.menu.ActivityRegistraPonto_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.midia.ActivityEditarImagem;
import br.com.welvanix.branovia.delivery.activity.midia.ActivityEditarImagem_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.midia.ActivityImagem;
import br.com.welvanix.branovia.delivery.activity.midia.ActivityImagem_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.vistoria.ActivityTabsVistoria;
import br.com.welvanix.branovia.delivery.activity.vistoria.ActivityTabsVistoria_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentFinalizarVistoria;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentFinalizarVistoria_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentFotos;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentFotos_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentLocalizacao;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentLocalizacao_MembersInjector;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentVideos;
import br.com.welvanix.branovia.delivery.activity.vistoria.FragmentVideos_MembersInjector;
import br.com.welvanix.branovia.delivery.adapter.ListaVistoriasAdapter;
import br.com.welvanix.branovia.delivery.samsung.activity.ActivityVideoSP;
import br.com.welvanix.branovia.delivery.samsung.activity.ActivityVideoSP_MembersInjector;
import br.com.welvanix.branovia.delivery.service.ReenvioVistorias;
import br.com.welvanix.branovia.delivery.service.ReenvioVistorias_MembersInjector;
import br.com.welvanix.branovia.delivery.service.ReenvioVistoriasBK;
import br.com.welvanix.branovia.delivery.service.ReenvioVistoriasBK_MembersInjector;
import br.com.welvanix.branovia.delivery.tasks.AtualizarTask;
import br.com.welvanix.branovia.delivery.tasks.AtualizarTask_MembersInjector;
import br.com.welvanix.branovia.delivery.tasks.ModoContinuoTask;
import br.com.welvanix.branovia.delivery.tasks.ModoContinuoTask_MembersInjector;
import br.com.welvanix.branovia.delivery.tasks.SendVistoriaListTask;
import br.com.welvanix.branovia.delivery.tasks.SendVistoriaListTask_MembersInjector;
import br.com.welvanix.branovia.delivery.tasks.SendVistoriaTask;
import br.com.welvanix.branovia.delivery.tasks.SendVistoriaTask_MembersInjector;
import br.com.welvanix.branovia.delivery.util.SessionHelper;
import br.com.welvanix.branovia.delivery.util.SessionHelper_MembersInjector;
import br.com.welvanix.branovia.delivery.util.SharedUtil;
import br.com.welvanix.branovia.delivery.util.SharedUtil_MembersInjector;
import br.com.welvanix.branovia.delivery.util.configuracao.ConfiguracoesUtil;
import br.com.welvanix.branovia.delivery.util.configuracao.ConfiguracoesUtil_MembersInjector;

import com.yalantis.ucrop.UCropActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AppComponent by filling SharedPreferences members; it holds no other state than the
 * single provider field below.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Set once by initialize during construction and read by every private inject helper. Because it
   * is a DoubleCheck wrapper, the first get calls the module's factory and every later get, from
   * any thread, returns that same object, so all injected classes share one SharedPreferences.
   */
  private Provider<SharedPreferences> providePreferencesProvider;

  /**
   * Private so that instances come only through Builder.build, which has already checked that an
   * AppModule was supplied.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Construction starts here; the returned Builder has no module set yet, and build fails until
   * one is given.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs exactly once from the constructor, so the provider field is non-null before any inject
   * call can reach it.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck only invokes the wrapped factory on the first get, so building the component
    // does not yet create the preferences; the first inject call that needs them does.
    this.providePreferencesProvider =
        DoubleCheck.provider(AppModule_ProvidePreferencesFactory.create(builder.appModule));
  }

  /**
   * Each public overload below only delegates to a matching private helper. Java picks the
   * overload from the argument's static type, so a subclass passed through a BaseActivity-typed
   * variable lands here and gets only the BaseActivity injector, not its own.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(ActivitySplash activitySplash) {
    injectActivitySplash(activitySplash);
  }

  /**
   * Empty body: a UCropActivity passed here receives nothing, and the provider is not asked for
   * preferences.
   */
  @Override
  public void inject(UCropActivity activity) {
  }

  /**
   * Login goes to a helper that calls only ActivityLogin's own injector, with no BaseActivity
   * step.
   */
  @Override
  public void inject(ActivityLogin activityLogin) {
    injectActivityLogin(activityLogin);
  }

  @Override
  public void inject(ActivityMenu activityMenu) {
    injectActivityMenu(activityMenu);
  }

  @Override
  public void inject(ActivityRegistraPonto activityRegistraPonto) {
    injectActivityRegistraPonto(activityRegistraPonto);
  }

  @Override
  public void inject(ActivityImagem activityImagem) {
    injectActivityImagem(activityImagem);
  }

  @Override
  public void inject(ActivityVideoSP activityVideoSP) {
    injectActivityVideoSP(activityVideoSP);
  }

  @Override
  public void inject(ActivityConfiguracoes activityConfiguracoes) {
    injectActivityConfiguracoes(activityConfiguracoes);
  }

  @Override
  public void inject(ActivityEditarImagem activityEditarImagem) {
    injectActivityEditarImagem(activityEditarImagem);
  }

  @Override
  public void inject(ActivityListaBlacklist activityListaBlacklist) {
    injectActivityListaBlacklist(activityListaBlacklist);
  }

  @Override
  public void inject(ActivityListaCheckList activityListaCheckList) {
    injectActivityListaCheckList(activityListaCheckList);
  }

  @Override
  public void inject(ActivityListaInstituicoes activityListaInstituicoes) {
    injectActivityListaInstituicoes(activityListaInstituicoes);
  }

  @Override
  public void inject(ActivityListaModalidade activityListaModalidade) {
    injectActivityListaModalidade(activityListaModalidade);
  }

  @Override
  public void inject(ActivityListaPatios activityListaPatios) {
    injectActivityListaPatios(activityListaPatios);
  }

  @Override
  public void inject(ActivityListaVistorias activityListaVistorias) {
    injectActivityListaVistorias(activityListaVistorias);
  }

  @Override
  public void inject(ActivityMotivoCorrecaoPlaca activityMotivoCorrecaoPlaca) {
    injectActivityMotivoCorrecaoPlaca(activityMotivoCorrecaoPlaca);
  }

  @Override
  public void inject(ActivityNovaVistoria activityNovaVistoria) {
    injectActivityNovaVistoria(activityNovaVistoria);
  }

  @Override
  public void inject(ActivityOrdenaModalidade activityOrdenaModalidade) {
    injectActivityOrdenaModalidade(activityOrdenaModalidade);
  }

  @Override
  public void inject(ActivityTabsVistoria activityTabsVistoria) {
    injectActivityTabsVistoria(activityTabsVistoria);
  }

  @Override
  public void inject(FragmentDadosDispositivo fragmentDadosDispositivo) {
    injectFragmentDadosDispositivo(fragmentDadosDispositivo);
  }

  @Override
  public void inject(FragmentFinalizarVistoria fragmentFinalizarVistoria) {
    injectFragmentFinalizarVistoria(fragmentFinalizarVistoria);
  }

  @Override
  public void inject(FragmentFotos fragmentFotos) {
    injectFragmentFotos(fragmentFotos);
  }

  @Override
  public void inject(FragmentVideos fragmentVideos) {
    injectFragmentVideos(fragmentVideos);
  }

  @Override
  public void inject(FragmentGerais fragmentGerais) {
    injectFragmentGerais(fragmentGerais);
  }

  /**
   * Empty body, like the UCropActivity overload: the adapter is left unchanged and no preferences
   * are fetched.
   */
  @Override
  public void inject(ListaVistoriasAdapter listaVistoriasAdapter) {
  }

  @Override
  public void inject(FragmentLocalizacao fragmentLocalizacao) {
    injectFragmentLocalizacao(fragmentLocalizacao);
  }

  /**
   * Background services receive the same preferences object as the screens, so values they write
   * through it are visible to the activities' injected references and the other way round.
   */
  @Override
  public void inject(ReenvioVistorias reenvioVistorias) {
    injectReenvioVistorias(reenvioVistorias);
  }

  @Override
  public void inject(ReenvioVistoriasBK reenvioVistoriasBK) {
    injectReenvioVistoriasBK(reenvioVistoriasBK);
  }

  /**
   * Task classes also each get one injector call and the shared preferences object.
   */
  @Override
  public void inject(SendVistoriaListTask sendVistoriaListTask) {
    injectSendVistoriaListTask(sendVistoriaListTask);
  }

  @Override
  public void inject(SendVistoriaTask sendVistoriaTask) {
    injectSendVistoriaTask(sendVistoriaTask);
  }

  @Override
  public void inject(AtualizarTask atualizarTask) {
    injectAtualizarTask(atualizarTask);
  }

  @Override
  public void inject(ModoContinuoTask modoContinuoTask) {
    injectModoContinuoTask(modoContinuoTask);
  }

  /**
   * Helper classes are injected like screens: one call, same shared object from the caching
   * provider.
   */
  @Override
  public void inject(SessionHelper sessionHelper) {
    injectSessionHelper(sessionHelper);
  }

  @Override
  public void inject(SharedUtil sharedUtil) {
    injectSharedUtil(sharedUtil);
  }

  @Override
  public void inject(ConfiguracoesUtil configuracoesUtil) {
    injectConfiguracoesUtil(configuracoesUtil);
  }

  /**
   * Each helper fetches the preferences from the provider and passes them to the injector, then
   * returns the instance it was given; the public inject methods ignore that return value.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Splash, login and image screens get only their own injector's call, unlike most activities
   * below, which also receive the BaseActivity one.
   */
  private ActivitySplash injectActivitySplash(ActivitySplash instance) {
    ActivitySplash_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityLogin injectActivityLogin(ActivityLogin instance) {
    ActivityLogin_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Two injectors run here, the BaseActivity one first and then ActivityMenu's own. Each get on
   * the caching provider returns the same object, so both calls receive one identical
   * SharedPreferences and the order does not change which value ends up set.
   */
  private ActivityMenu injectActivityMenu(ActivityMenu instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityMenu_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Same two-step pattern as the menu helper: BaseActivity injector first, then the class-specific
   * one, both fed from the same cached provider.
   */
  private ActivityRegistraPonto injectActivityRegistraPonto(ActivityRegistraPonto instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityRegistraPonto_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityImagem injectActivityImagem(ActivityImagem instance) {
    ActivityImagem_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * The video screen follows the two-step pattern too, so it gets the BaseActivity call as well as
   * its own.
   */
  private ActivityVideoSP injectActivityVideoSP(ActivityVideoSP instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityVideoSP_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityConfiguracoes injectActivityConfiguracoes(ActivityConfiguracoes instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityConfiguracoes_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityEditarImagem injectActivityEditarImagem(ActivityEditarImagem instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityEditarImagem_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityListaBlacklist injectActivityListaBlacklist(ActivityListaBlacklist instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityListaBlacklist_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityListaCheckList injectActivityListaCheckList(ActivityListaCheckList instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityListaCheckList_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Only the BaseActivity injector runs here; no class-specific injector is called for this type,
   * so removing that line would leave it with no injected preferences at all.
   */
  private ActivityListaInstituicoes injectActivityListaInstituicoes(
      ActivityListaInstituicoes instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityListaModalidade injectActivityListaModalidade(ActivityListaModalidade instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityListaModalidade_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityListaPatios injectActivityListaPatios(ActivityListaPatios instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityListaPatios_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityListaVistorias injectActivityListaVistorias(ActivityListaVistorias instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityListaVistorias_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Two-step pattern again; any new activity added in this style needs both calls if it uses both
   * injectors.
   */
  private ActivityMotivoCorrecaoPlaca injectActivityMotivoCorrecaoPlaca(
      ActivityMotivoCorrecaoPlaca instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityMotivoCorrecaoPlaca_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityNovaVistoria injectActivityNovaVistoria(ActivityNovaVistoria instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityNovaVistoria_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityOrdenaModalidade injectActivityOrdenaModalidade(
      ActivityOrdenaModalidade instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityOrdenaModalidade_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ActivityTabsVistoria injectActivityTabsVistoria(ActivityTabsVistoria instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    ActivityTabsVistoria_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * From here to the end every helper makes a single injector call; none of these fragments,
   * services, tasks or utilities receives the BaseActivity step.
   */
  private FragmentDadosDispositivo injectFragmentDadosDispositivo(
      FragmentDadosDispositivo instance) {
    FragmentDadosDispositivo_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private FragmentFinalizarVistoria injectFragmentFinalizarVistoria(
      FragmentFinalizarVistoria instance) {
    FragmentFinalizarVistoria_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private FragmentFotos injectFragmentFotos(FragmentFotos instance) {
    FragmentFotos_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private FragmentVideos injectFragmentVideos(FragmentVideos instance) {
    FragmentVideos_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private FragmentGerais injectFragmentGerais(FragmentGerais instance) {
    FragmentGerais_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private FragmentLocalizacao injectFragmentLocalizacao(FragmentLocalizacao instance) {
    FragmentLocalizacao_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Both resend services are handled identically, each through its own injector.
   */
  private ReenvioVistorias injectReenvioVistorias(ReenvioVistorias instance) {
    ReenvioVistorias_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ReenvioVistoriasBK injectReenvioVistoriasBK(ReenvioVistoriasBK instance) {
    ReenvioVistoriasBK_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private SendVistoriaListTask injectSendVistoriaListTask(SendVistoriaListTask instance) {
    SendVistoriaListTask_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private SendVistoriaTask injectSendVistoriaTask(SendVistoriaTask instance) {
    SendVistoriaTask_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private AtualizarTask injectAtualizarTask(AtualizarTask instance) {
    AtualizarTask_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ModoContinuoTask injectModoContinuoTask(ModoContinuoTask instance) {
    ModoContinuoTask_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Session, shared and configuration utilities receive the same object, so settings they read
   * match those the screens see.
   */
  private SessionHelper injectSessionHelper(SessionHelper instance) {
    SessionHelper_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private SharedUtil injectSharedUtil(SharedUtil instance) {
    SharedUtil_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private ConfiguracoesUtil injectConfiguracoesUtil(ConfiguracoesUtil instance) {
    ConfiguracoesUtil_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Collects the one module the component needs. Calling build twice, or using two Builders,
   * yields separate components with separate caching providers, so each component calls the
   * factory on its own first use.
   */
  public static final class Builder {
    /**
     * Stays null until appModule is called; build rejects that null state.
     */
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException right away on a null module; calling
     * this method again replaces the earlier module, and the last one set is used by build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Fails with IllegalStateException whose message starts with AppModule's canonical class name
     * when no module was set, so a component never exists without a factory source.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The constructor reads appModule from this Builder, so later changes to the Builder do not
      // affect an already built component.
      return new DaggerAppComponent(this);
    }
  }
}
