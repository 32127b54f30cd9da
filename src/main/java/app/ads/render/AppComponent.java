/*
 * Assembles a fixed graph of collaborating objects from the outer module be0 and the constructor
 * arguments, ending in an ad loader and a renderer map whose string keys name app-open
 * interstitial renderers. The constructor stores module, screenHolder and scope, calls
 * defineProviders to fill every non-final field, and only then builds the final fields, many of
 * which read what defineProviders left behind. Single objects are paired with the module executor
 * module.f, gathered into xk2 groups and string- or enum-keyed maps, and funnelled into
 * adLoaderProvider and rendererProviderMain. The overridden getters hand these results, and values
 * held by screenHolder and scope, to callers. Any reordering must keep each field assigned before
 * the first line that reads it.
 */
package app.ads.render;

import app.ads.internal.SerializationHandler;
import app.ads.internal.a1_2;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * The fields fall into two groups. The public non-final ones declared first are each assigned
 * inside defineProviders. The final ones are assigned in the constructor body. Java lets a final
 * instance field be assigned only in a constructor or initializer, so defineProviders cannot take
 * over any final field, and everything it builds has to live in a non-final field.
 */
public final class AppComponent extends BaseComponent2 {
    public d41 readinessSignal;
    public uk0 measurementSignalProvider;
    public vk2 readinessSignalProvider;
    public tl0 loggerSignalProvider;
    public xk2 stageSignalSet;
    public pg1 deviceSignal;
    public an1 stageSignalCollector;
    public gl0 deviceSignalProvider;
    public vk2 settingsFactory;
    public gl0 storeSignalProvider;
    public lg0 measurementNpaSetter;
    public ak0 executorSignal;
    public fg0 inspectorDataSetter;
    public f60 executorSignalProvider;
    /**
     * Holds two entries, keyed "setAppMeasurementNPA" and "setInspectorServerData", and is later
     * joined with methodMap in methodMapHolder.
     */
    public tk2 setterMap;
    public uf1 hostSignal;
    public vk2 cookieManager;
    public tk0 hostSignalProvider;
    public ng0 cookieSetter;
    public jf0 executorInfoSignal;
    public jg0 renderInBrowserSetter;
    public il0 executorInfoSignalProvider;
    public vk2 contentUrlOptOutProvider;
    public oe1 browserSignal;
    public yf0 contentVerticalOptOutSetter;
    public vl0 browserSignalProvider;
    public a1_2 consentConfigSetter;
    public cc1 cacheSignal;
    public bg0 inspectorGestureSetter;
    public uk0 cacheSignalProvider;
    public wf0 testModeSetter;
    public bg1 appSignal;
    public vk2 privacyConsentProvider;
    public sl0 appSignalProvider;
    public h51 topicsClient;
    public rk2 configInstance;
    public if0 topicsApiInvoker;
    public bd1 configSignal;
    /**
     * Holds the nine string-keyed entries added through the sk2 builder in defineProviders.
     */
    public tk2 methodMap;
    public u60 configSignalProvider;
    public sf0 methodMapHolder;
    public jd1 trackingSignal;
    public d81 hostFactory;
    public bj0 trackingSignalProvider;
    public vk2 threadProvider;
    public if0 workerSignal;
    public vk2 handlerRegistry;
    public aj0 workerSignalProvider;
    public vk2 pageRegistry;
    public ie1 gestureSignal;
    public zl0 bannerHolder;
    public ul0 gestureSignalProvider;
    public rk2 adapterFactory;
    public vk2 cacheProvider;
    public vk2 adListProvider;
    public vk2 bannerProvider;
    public qm0 contextHolder;
    public vk2 nativeProvider;
    public vk2 executorProvider;
    public lh0 viewFactory;
    public vk2 handlerProvider;
    public bf0 scopeBinding;
    public vk2 loaderProvider;
    public vk2 bannerSetter;
    public y01 slotLoader;
    public bj0 bannerSetterSignal;
    public k01 viewBinder;
    public j01 adStateHolder;
    public vk2 loadInfoProvider;
    public vk2 adBannerProvider;
    public vk2 loaderRegistry;
    public vk2 mediaProvider;
    public vk2 signalsRegistry;
    public nb1 networkMonitor;
    public vk2 rendererProvider;
    public od0 networkSignalProvider;
    /**
     * Keyed by the enum constants vm1.SIGNALS and vm1.RENDERER, in that insertion order.
     */
    public tk2 stageMap;
    public xk2 eventSet;
    public hx0 signalsHandler;
    public xe1 eventSignal;
    public vk2 adResponseFactory;
    public xg0 eventSignalProvider;
    public xk2 adapterClasses;
    public vb1 optionsSignal;
    public vk2 adSlotProvider;
    public tk0 optionsSignalProvider;
    public vk2 requestProvider;
    public qd1 timeoutSignal;
    public vk2 loadTimeProvider;
    public p6.r_2 timeoutSignalProvider;
    public el0 adapterList;
    public md1 viewabilitySignal;
    public vk2 adPolicyRegistry;
    public hl0 viewabilitySignalProvider;
    public o31 visibilityTracker;
    public sc1 visibilitySignal;
    public r31 slotState;
    public tl0 visibilitySignalProvider;
    public w31 adapterReadyTracker;
    public xf1 measurementSignal;
    /**
     * Being a field initializer, this runs before any statement of the constructor body. That
     * means rk2.a(this.self) in the constructor and the ce0 built in createLoader both see this
     * instance and never null.
     */
    public final AppComponent self = this;
    /**
     * defineProviders reads this field as this.module, so the constructor must store it before
     * that call. If it were null, the first read of module.A inside defineProviders would throw a
     * NullPointerException.
     */
    public final be0 module;
    /**
     * Also passed to defineProviders as a parameter, and read directly by getSettings on every
     * call.
     */
    public final km0 screenHolder;
    /**
     * Read by getClock and by the long run of scope-based objects at the end of the constructor.
     */
    public final gp0 scope;
    public final be1 contextSignal;
    public final hd0 contextSignalProvider;
    public final fb1 dataSignal;
    public final nx0 dataSignalProvider;
    public final ef1 environmentSignal;
    public final nx0 environmentSignalProvider;
    public final oc1 moduleSignal;
    public final sl0 moduleSignalProvider;
    public final xd1 bundleSignal;
    public final jl0 bundleSignalProvider;
    public final vk2 deviceStateProvider;
    public final vk2 deviceStateCache;
    public final om0 deviceStateFactory;
    public final kc1 adRequestSignalProvider;
    public final il0 hardwareSignalProvider;
    public final ng0 eventSetSignalProvider;
    public final lm0 screenFactory;
    public final lg0 screenSignalProvider;
    public final x41 adStateSignalProvider;
    public final yf0 appIdentitySignalProvider;
    public final p91 preferencesSignalProvider;
    public final vk2 storageProvider;
    public final ph0 storageSignalProvider;
    public final vk2 sessionProvider;
    public final mf1 sessionSignalProvider;
    public final bj0 loadInfoSignalProvider;
    public final rf1 metadataSignalProvider;
    public final rj0 moduleInfoSignalProvider;
    public final ak0 contextSignalFactory;
    public final px0 connectionSignalProvider;
    public final xk2 signalSet;
    public final ig1 signalCollector;
    public final vk2 requestParamsProvider;
    public final vk2 requestParamsWrapper;
    public final xk2 requestParamsSet;
    public final vk2 requestParamsSetProvider;
    public final gm0 adRequestBuilder;
    public final a41 adRequestFactory;
    public final vk2 adRequestProvider;
    public final vk2 adRequestListener;
    public final xk2 listenerSet;
    public final vk2 rendererProviderMain;
    public final pm0 screenProvider;
    public final vk2 activityProvider;
    public final vk2 adConfigProvider;
    public final rk2 componentInstance;
    public final y51 rtbAdapterFactory;
    public final b91 sessionAdapterFactory;
    public final tq rtbRendererProvider;
    public final vk2 rendererConfigProvider;
    public final jf0 eventWrapper;
    public final vk2 firstPartyAdapterProvider;
    public final s51 firstPartyRendererProvider;
    public final rm0 screenSource;
    public final mp0 scopeSource;
    public final uq0 recursiveRendererProvider;
    public final p6.j0_2 thirdPartyAdapterFactory;
    public final g91 thirdPartyRendererProvider;
    /**
     * Four entries under fixed string keys, each checked for null before it is inserted.
     */
    public final tk2 rendererMap;
    public final vk2 rendererMapProvider;
    public final p71 rendererSelector;
    public final g81 appOpenAdLoader;
    public final ti0 appInfoSource;
    public final vk2 cacheInfoProvider;
    public final xk2 appInfoSet;
    public final vk2 appInfoSetProvider;
    public final rk2 absentInstance;
    public final f11 connectionInfoSource;
    public final m31 connectionStateSource;
    public final c31 connectionStateProvider;
    public final v11 connectionHandler;
    public final l01 cookieFactory;
    public final g01 cookieHandler;
    public final t01 networkAdapter;
    /**
     * A single entry under the key "Network".
     */
    public final uk2 adapterMap;
    public final si0 deviceInfoSource;
    public final vk2 cachedSignalProvider;
    public final vk2 consentStateProvider;
    public final vk2 consentSignalProvider;
    public final vk2 hostModuleProvider;
    public final vk2 bannerSignalProvider;
    public final by0 serializedLoadSignal;
    public final fd0 scopeSignal;
    public final aj0 bannerSetterSource;
    public final i11 settingsSource;
    public final vk2 settingsSignalProvider;
    public final xk2 requestSignalSet;
    public final io0 requestSignalCollector;
    public final l11 adapterSignalCollector;
    public final p21 taskSource;
    public final e21 taskFactory;
    public final h21 taskScheduler;
    public final n21 jobSource;
    public final g31 jobFactory;
    public final a21 jobScheduler;
    public final l21 jobRunner;
    public final vk2 adLoaderProvider;
    public final mh0 serializedBannerSignal;
    public final hp0 scopeHandler;
    public final li0 hostDeviceSignal;
    public final z81 serializedNativeSignal;
    public final ip0 scopeListener;
    public final mm0 screenMonitor;
    public final qi0 hostStateSignal;
    public final vk2 cachedStateProvider;
    public final qh0 serializedStateSignal;
    public final xj0 scopeTracker;
    public final bd0 scopeObserver;
    public final jd0 hostInfoSignal;
    public final vk2 cachedInfoProvider;
    public final ph0 serializedInfoSignal;
    public final af0 scopeReporter;
    public final fg0 scopeRecorder;
    public final hp0 scopeDispatcher;
    public final lp0 scopeMonitor;
    public final vk2 hostDeviceProvider;
    public final vk2 requestParamsSignal;
    public final vk2 cachedDataProvider;
    public final vk2 bannerDataProvider;
    public final h60 serializedDataSignal;
    public final wf0 scopeConfig;
    public final ld0 scopeLogger;
    public final vk2 adRequestSignal;
    public final oh0 serializedRequestSignal;
    public final kp0 scopeRequestSignal;
    public final xk2 requestSignalGroup;
    public final vk2 requestSignalGroupProvider;
    public final nd0 scopeEvents;
    public final pp0 defaultSignal;
    public final cf0 scopeCache;
    public final p6.p_2 scopeSignalFactory;
    public final xk2 scopeSignalSet;
    public final vk2 scopeSignalSetProvider;
    public final xn0 scopeSignalSource;
    public final ze0 scopeState;

    /**
     * Builds the graph in three phases. First it stores the three fields that defineProviders and
     * the getters depend on, then it runs defineProviders, then it constructs the final fields in
     * dependency order. adapterSource, dataHolder, loadInfo and configInfo are only forwarded to
     * defineProviders, while serializationHandler is both forwarded and used directly. appHost and
     * adHost are used only here. No argument is checked for null in this body.
     */
    public AppComponent(be0 module, f6.c_2 appHost, adapterProvider adapterSource, f6.k_2 adHost, SerializationHandler serializationHandler, gp0 scope, km0 screenHolder, j6.d_2 dataHolder, qj1 loadInfo, xi1 configInfo) {
        this.module = module;
        this.screenHolder = screenHolder;
        this.scope = scope;
        // Must come before every later statement. The next line reads contextHolder, and later
        // lines read pageRegistry, loaderProvider, eventSet, cookieManager, settingsFactory and
        // other fields that only defineProviders assigns. Moving this call down would pass nulls
        // into those constructors.
        defineProviders(adapterSource, serializationHandler, scope, screenHolder, dataHolder, loadInfo, configInfo);
        // The same static value is read again inside defineProviders. From the cacheInfoProvider
        // step on it is also held in the local service, so both names refer to one object.
        rd0 sharedService = a4.c_2.w;
        qm0 context = this.contextHolder;
        contextSignal = new be1(context);
        vk2 executor = module.f;
        // Most items from here on follow one pattern. An object is built from module inputs and
        // contextHolder, and then a second object takes it together with the module executor
        // module.f and a small integer. That second object is what later goes into signalBuilder.
        contextSignalProvider = new hd0(contextSignal, executor, 4);
        vk2 dataSource = module.d0;
        this.dataSignal = new fb1(context, dataSource);
        dataSignalProvider = new nx0(this.dataSignal, executor, 1);
        cd0 appContext = module.i;
        md0 config = module.m;
        this.environmentSignal = new ef1(appContext, context, config);
        this.environmentSignalProvider = new nx0(this.environmentSignal, executor, 2);
        this.moduleSignal = new oc1(config);
        this.moduleSignalProvider = new sl0(this.moduleSignal, executor, 5);
        this.bundleSignal = new xd1(appContext);
        bundleSignalProvider = new jl0(this.bundleSignal, appContext, 4);
        vk2 mainHandler = module.h_2;
        pd0 preferences = module.g0;
        // deviceStateCache takes deviceStateProvider as input, so these two must be built in this
        // order. deviceStateCache is then shared by deviceStateFactory, adRequestSignalProvider,
        // appInfoSource, deviceInfoSource and the appHost-based objects near the end of the
        // constructor.
        this.deviceStateProvider = pk2.c(new el0(mainHandler, preferences, context));
        vk2 mainHandler2 = module.h_2;
        this.deviceStateCache = pk2.c(new gl0(mainHandler2, this.deviceStateProvider, 0));
        this.deviceStateFactory = new om0(this.deviceStateCache);
        cd0 appContext2 = module.i;
        vk2 requestQueue = module.q;
        // pageRegistry and loaderProvider were assigned by defineProviders. The local loader is
        // reused below for adStateSignalProvider.
        vk2 pages = pageRegistry;
        vk2 loader = this.loaderProvider;
        vk2 pendingQueue = module.q0;
        vk2 responseQueue = module.r0;
        // kc1 is constructed again later for adConfigProvider, with a different argument list and
        // a different trailing integer.
        adRequestSignalProvider = new kc1(appContext2, this.deviceStateFactory, requestQueue, this.deviceStateCache, pages, context, loader, pendingQueue, responseQueue, 0);
        vk2 mainHandler3 = module.h_2;
        this.hardwareSignalProvider = new il0(mainHandler3, context, 4);
        xk2 events = this.eventSet;
        this.eventSetSignalProvider = new ng0(events, 2);
        this.screenFactory = new lm0(screenHolder);
        this.screenSignalProvider = new lg0(this.screenFactory, 5);
        j01 stateHolder = adStateHolder;
        vk2 bannerSource = this.adBannerProvider;
        cd0 appContext3 = module.i;
        this.adStateSignalProvider = new x41(stateHolder, bannerSource, appContext3, loader, 1);
        rk2 identity = this.adapterFactory;
        this.appIdentitySignalProvider = new yf0(identity, 5);
        md0 config2 = module.m;
        pd0 preferences2 = module.g0;
        // These locals are the handles signalBuilder later adds, so the entries reach it through
        // locals rather than fields.
        x41 adStateSignal = this.adStateSignalProvider;
        yf0 appIdentitySignal = this.appIdentitySignalProvider;
        p91 preferencesSignal;
        // The chained assignment stores one p91 in both the field and a local. The signalBuilder
        // entry then goes through preferencesSignal2, which reads the field again and gets the
        // same object.
        this.preferencesSignalProvider = preferencesSignal = new p91(sharedService, context, config2, preferences2, 1);
        vk2 storage = module.R;
        cd0 appContext4 = module.i;
        storageProvider = pk2.c(new qh0(storage, appContext4, sharedService, 1));
        vk2 executor2 = module.f;
        this.storageSignalProvider = new ph0(storageProvider, sharedService, executor2, 3);
        vk2 logger = module.l;
        // sessionProvider is shared. sessionSignalProvider reads it just below, and
        // sessionAdapterFactory reads it again when the renderers are built.
        sessionProvider = pk2.c(new x91(logger, 0));
        vk2 executor3 = module.f;
        // The same static value is read in defineProviders, where it becomes the single element of
        // eventSet and an input to loaderProvider, slotLoader and trackingSignal. Here it goes to
        // sessionSignalProvider and metadataSignalProvider.
        nj measurement = b9.e_2.D;
        vk2 options = module.o;
        // cookieManager was created by defineProviders from screenHolder and the app context. This
        // one reference is passed to sessionSignalProvider and metadataSignalProvider here.
        vk2 cookies = cookieManager;
        vk2 logger2 = module.l;
        vk2 worker = module.w;
        p91 preferencesSignal2 = this.preferencesSignalProvider;
        lg0 screenSignal = this.screenSignalProvider;
        this.sessionSignalProvider = new mf1(executor3, measurement, options, cookies, context, sessionProvider, logger2, worker);
        vk2 loadInfoSource = this.loadInfoProvider;
        vk2 handlerSource = this.handlerProvider;
        this.loadInfoSignalProvider = new bj0(loadInfoSource, handlerSource, 6);
        vk2 executor4 = module.f;
        rk2 moduleInstance = module.P;
        bj0 loadInfoSignal = this.loadInfoSignalProvider;
        mf1 sessionSignal = this.sessionSignalProvider;
        ph0 storageSignal = this.storageSignalProvider;
        rf1 metadataSignal;
        metadataSignalProvider = metadataSignal = new rf1(executor4, measurement, cookies, context, moduleInstance);
        cd0 appContext5 = module.i;
        vk2 files = module.f0;
        vk2 executor5 = module.f;
        rf1 metadataSignal2 = metadataSignalProvider;
        moduleInfoSignalProvider = new rj0(appContext5, files, executor5, sharedService, 3);
        cd0 appContext6 = module.i;
        contextSignalFactory = new ak0(appContext6, 4);
        ad0 settings = module.i0;
        cd0 appContext7 = module.i;
        vk2 executor6 = module.f;
        h51 topics = topicsClient;
        md0 config3 = module.m;
        connectionSignalProvider = new px0(settings, appContext7, sharedService, executor6, topics, context, config3, 1);
        // The two constructor arguments equal the counts of the calls that follow. There are 37
        // calls to g and 2 calls to d (for workerSignalProvider and bundleSignalProvider), 39
        // entries in all.
        y6.w_2 signalBuilder = new y6.w_2(37, 2);
        // The first twenty entries, from networkSignalProvider through gestureSignalProvider, are
        // fields built in defineProviders. The remaining nineteen, starting with
        // contextSignalProvider, were built earlier in this constructor, so every entry is set
        // only because both phases already ran.
        signalBuilder.g(networkSignalProvider);
        signalBuilder.g(this.eventSignalProvider);
        signalBuilder.g(optionsSignalProvider);
        signalBuilder.g(this.timeoutSignalProvider);
        signalBuilder.g(this.viewabilitySignalProvider);
        signalBuilder.g(this.visibilitySignalProvider);
        signalBuilder.g(measurementSignalProvider);
        signalBuilder.g(loggerSignalProvider);
        signalBuilder.g(deviceSignalProvider);
        signalBuilder.g(storeSignalProvider);
        signalBuilder.g(executorSignalProvider);
        signalBuilder.g(hostSignalProvider);
        signalBuilder.g(executorInfoSignalProvider);
        signalBuilder.g(browserSignalProvider);
        signalBuilder.g(cacheSignalProvider);
        signalBuilder.g(appSignalProvider);
        signalBuilder.g(configSignalProvider);
        signalBuilder.g(trackingSignalProvider);
        // One of the two d calls; the other is bundleSignalProvider.
        signalBuilder.d(workerSignalProvider);
        signalBuilder.g(gestureSignalProvider);
        signalBuilder.g(contextSignalProvider);
        signalBuilder.g(dataSignalProvider);
        signalBuilder.g(this.environmentSignalProvider);
        signalBuilder.g(this.moduleSignalProvider);
        signalBuilder.d(bundleSignalProvider);
        signalBuilder.g(adRequestSignalProvider);
        signalBuilder.g(this.hardwareSignalProvider);
        signalBuilder.g(this.eventSetSignalProvider);
        signalBuilder.g(screenSignal);
        signalBuilder.g(adStateSignal);
        signalBuilder.g(appIdentitySignal);
        signalBuilder.g(preferencesSignal2);
        signalBuilder.g(storageSignal);
        signalBuilder.g(sessionSignal);
        signalBuilder.g(loadInfoSignal);
        signalBuilder.g(metadataSignal2);
        signalBuilder.g(moduleInfoSignalProvider);
        signalBuilder.g(contextSignalFactory);
        signalBuilder.g(connectionSignalProvider);
        // signalSet is the only group handed to signalCollector, which also gets executorProvider
        // and the module source module.N. signalCollector in turn feeds adRequestBuilder.
        signalSet = signalBuilder.h();
        be0 outerModule = this.module;
        cd0 appContext8 = outerModule.i;
        vk2 executorSource = this.executorProvider;
        vk2 networkSource = outerModule.N;
        signalCollector = new ig1(appContext8, signalSet, executorSource, networkSource);
        vk2 mainHandler4 = outerModule.h_2;
        vk2 pendingQueue2 = outerModule.q0;
        qm0 context2 = this.contextHolder;
        vk2 handlerSource2 = this.handlerProvider;
        // requestParamsProvider is read twice: by requestParamsWrapper just below, and by
        // requestParamsSignal near the end of the constructor. Its inputs include the pending
        // queue module.q0 and the handlerProvider from defineProviders.
        requestParamsProvider = pk2.c(new ml0(mainHandler4, pendingQueue2, context2, handlerSource2, 0));
        requestParamsWrapper = pk2.c(new ng0(requestParamsProvider, 1));
        // Every xk2 constructed with new in this class takes two lists, named individual and
        // collections by their locals. Here the first is empty and the second holds only
        // requestParamsWrapper, which matches its capacity of 1.
        List paramsIndividual = Collections.emptyList();
        List paramsCollections = new ArrayList<>(1);
        paramsCollections.add(requestParamsWrapper);
        requestParamsSet = new xk2(paramsIndividual, paramsCollections);
        requestParamsSetProvider = pk2.c(new bg0(requestParamsSet, 2));
        vk2 settingsRef = settingsFactory;
        be0 outerModule2 = this.module;
        md0 config4 = outerModule2.m;
        j01 stateHolder2 = adStateHolder;
        k01 binder = this.viewBinder;
        vk2 bannerSource2 = this.adBannerProvider;
        vk2 media = this.mediaProvider;
        ad0 settings2 = outerModule2.i0;
        vk2 loadInfoSource2 = this.loadInfoProvider;
        qm0 context3 = this.contextHolder;
        // Takes eleven arguments, among them signalCollector and requestParamsSetProvider, so both
        // must already exist. adRequestBuilder is reused by adRequestFactory and is also passed
        // straight into adLoaderProvider.
        adRequestBuilder = new gm0(settingsRef, config4, stateHolder2, binder, bannerSource2, media, settings2, loadInfoSource2, signalCollector, context3, requestParamsSetProvider);
        cd0 appContext9 = outerModule2.i;
        vk2 policyRegistry = this.adPolicyRegistry;
        r31 slot = this.slotState;
        ad0 settings3 = outerModule2.i0;
        // settings3 and settings4 both read module.i0, so adRequestFactory and adRequestProvider
        // receive the same settings object.
        adRequestFactory = new a41(appContext9, adRequestBuilder, policyRegistry, slot, settings3);
        ad0 settings4 = outerModule2.i0;
        adRequestProvider = pk2.c(new il0(adRequestFactory, settings4, 3));
        // adRequestProvider has two consumers: adRequestListener here, which joins listenerSet,
        // and adRequestSignal near the end of the constructor.
        adRequestListener = pk2.c(new aj0(adRequestProvider, sharedService, 7));
        // The capacities match the contents. There are five individual entries (bannerHolder,
        // adListProvider, nativeProvider, bannerSetterSignal, adRequestListener) and two
        // collection entries (viewFactory, then scopeBinding). The adds interleave the two lists,
        // but each list keeps its own order.
        List listenerIndividual = new ArrayList<>(5);
        List listenerCollections = new ArrayList<>(2);
        listenerIndividual.add(bannerHolder);
        listenerIndividual.add(adListProvider);
        listenerIndividual.add(nativeProvider);
        listenerCollections.add(this.viewFactory);
        listenerCollections.add(this.scopeBinding);
        listenerIndividual.add(this.bannerSetterSignal);
        listenerIndividual.add(adRequestListener);
        listenerSet = new xk2(listenerIndividual, listenerCollections);
        // Combines scope with listenerSet. The result feeds appOpenAdLoader and is what
        // getRendererProvider returns.
        rendererProviderMain = pk2.c(new jd0(scope, listenerSet, 2));
        screenProvider = new pm0(screenHolder);
        activityProvider = pk2.c(androidx.activity.e0.Y);
        vk2 handlers = handlerRegistry;
        be0 outerModule3 = this.module;
        md0 config5 = outerModule3.m;
        vk2 requestQueue2 = outerModule3.q;
        vk2 cookies2 = cookieManager;
        vk2 mainHandler5 = outerModule3.h_2;
        vk2 storage2 = outerModule3.R;
        // Reuses deviceStateFactory, cookieManager and the screenProvider built just above.
        // adConfigProvider is later shared by rendererSelector and appOpenAdLoader.
        adConfigProvider = pk2.c(new kc1(handlers, config5, this.deviceStateFactory, requestQueue2, cookies2, screenProvider, activityProvider, mainHandler5, storage2, 1));
        // rk2.a receives this instance through self. The result is kept as qk2 for
        // rtbAdapterFactory, firstPartyRendererProvider and thirdPartyAdapterFactory, and cast to
        // rk2 for componentInstance. That cast throws a ClassCastException if the returned object
        // is not an rk2.
        qk2 componentFactory = rk2.a(this.self);
        componentInstance = (rk2) componentFactory;
        vk2 cookies3 = cookieManager;
        rtbAdapterFactory = new y51(cookies3, componentFactory);
        be0 outerModule4 = this.module;
        vk2 logger3 = outerModule4.l;
        // sessionAdapterFactory and rtbAdapterFactory both go into the tq built next.
        sessionAdapterFactory = new b91(sessionProvider, logger3);
        vk2 settingsRef2 = settingsFactory;
        vk2 adSource = outerModule4.j0;
        tq rtbRenderer;
        // tq is constructed twice with different arguments. This one, ending in 1, becomes
        // rtbRendererProvider; the other, ending in 0, becomes rendererConfigProvider.
        rtbRenderer = new tq(settingsRef2, adSource, rtbAdapterFactory, sessionAdapterFactory, 1);
        rtbRendererProvider = rtbRenderer;
        cd0 appContext10 = outerModule4.i;
        vk2 executor7 = outerModule4.f;
        af0 reporter = outerModule4.u0;
        vk2 executorSource2 = this.executorProvider;
        rendererConfigProvider = pk2.c(new tq(appContext10, executor7, reporter, executorSource2, 0));
        di0 eventSource = outerModule4.E0;
        eventWrapper = new jf0(eventSource, 1);
        sv adapterSource2 = a1.a.B;
        vk2 storage3 = outerModule4.R;
        md0 config6 = outerModule4.m;
        ze0 state = outerModule4.S;
        vk2 registry = this.loaderRegistry;
        vk2 viewSource = outerModule4.V;
        tq rtbRenderer2 = rtbRendererProvider;
        vk2 webSource = outerModule4.W;
        vk2 cookies4;
        // The inline assignment cookies4 = cookies3 keeps a single reference to cookieManager. As
        // a result, firstPartyAdapterProvider and firstPartyRendererProvider receive the same
        // provider as rtbAdapterFactory and thirdPartyAdapterFactory. It also needs
        // rendererConfigProvider and eventWrapper, built just above.
        firstPartyAdapterProvider = pk2.c(new sw0(adapterSource2, cookies4 = cookies3, storage3, rendererConfigProvider, config6, state, registry, eventWrapper, viewSource, webSource, 0));
        vk2 dataSource2 = outerModule4.d;
        qm0 context4 = this.contextHolder;
        md0 config7 = outerModule4.m;
        vk2 viewSource2 = outerModule4.V;
        firstPartyRendererProvider = new s51(componentFactory, cookies4, dataSource2, firstPartyAdapterProvider, context4, config7, viewSource2);
        screenSource = new rm0(screenHolder);
        this.scopeSource = new mp0(scope);
        rk2 moduleInstance2 = outerModule4.P;
        vk2 handlers2 = handlerRegistry;
        vk2 threads = threadProvider;
        // Takes screenSource and scopeSource, built just above, plus handlerRegistry and
        // threadProvider from defineProviders.
        recursiveRendererProvider = new uq0(moduleInstance2, screenSource, this.scopeSource, handlers2, threads);
        this.thirdPartyAdapterFactory = new p6.j0_2(cookies3, componentFactory, 1);
        vk2 adSource2 = outerModule4.j0;
        vk2 viewSource3 = outerModule4.v0;
        this.thirdPartyRendererProvider = new g91(settingsRef2, adSource2, viewSource3, this.thirdPartyAdapterFactory);
        // The four renderers go into an insertion-ordered LinkedHashMap under fixed string keys.
        // Each requireNonNull throws a NullPointerException with the message "provider" before its
        // put, so a null renderer stops construction instead of being stored.
        AbstractMap rendererEntries = new LinkedHashMap<>(zp.f(4));
        Objects.requireNonNull(rtbRenderer2, "provider");
        rendererEntries.put("RtbRendererAppOpenInterstitial", rtbRenderer2);
        Objects.requireNonNull(firstPartyRendererProvider, "provider");
        rendererEntries.put("FirstPartyRendererAppOpenInterstitial", firstPartyRendererProvider);
        Objects.requireNonNull(recursiveRendererProvider, "provider");
        rendererEntries.put("RecursiveRendererAppOpenInterstitial", recursiveRendererProvider);
        Objects.requireNonNull(this.thirdPartyRendererProvider, "provider");
        rendererEntries.put("ThirdPartyRendererAppOpenInterstitial", this.thirdPartyRendererProvider);
        // rendererMap reaches rendererSelector and appOpenAdLoader only through
        // rendererMapProvider.
        rendererMap = new tk2(rendererEntries);
        this.rendererMapProvider = pk2.c(new yf0(rendererMap, 1));
        be0 outerModule5 = this.module;
        vk2 executor8 = outerModule5.f;
        vk2 handlers3 = handlerRegistry;
        vk2 adConfig = adConfigProvider;
        this.rendererSelector = new p71(executor8, this.rendererMapProvider, handlers3, adConfig);
        cd0 appContext11 = outerModule5.i;
        vk2 settingsRef3 = settingsFactory;
        vk2 updateSource = outerModule5.U;
        vk2 executor9 = outerModule5.f;
        vk2 threads2 = threadProvider;
        vk2 executorSource3 = this.executorProvider;
        vk2 loader2 = this.loaderProvider;
        // Takes twelve arguments from the earlier renderer steps, including rendererProviderMain,
        // adConfigProvider, rendererMapProvider and rendererSelector, which is why it is built
        // after all of them. appOpenAdLoader is then passed into adLoaderProvider.
        appOpenAdLoader = new g81(appContext11, settingsRef3, handlers3, rendererProviderMain, adConfig, updateSource, this.rendererMapProvider, executor9, threads2, executorSource3, this.rendererSelector, loader2);
        appInfoSource = new ti0(appHost, this.deviceStateCache, 1);
        vk2 cache = this.cacheProvider;
        rd0 service;
        // The inline assignment service = sharedService gives the same object a second local name.
        // Every later argument named service is this value.
        this.cacheInfoProvider = pk2.c(new jl0(cache, service = sharedService, 2));
        // Two individual entries (appInfoSource, then cacheInfoProvider) and an empty collections
        // list. The group reaches adLoaderProvider through appInfoSetProvider.
        List appInfoIndividual = new ArrayList<>(2);
        List appInfoCollections = Collections.emptyList();
        appInfoIndividual.add(appInfoSource);
        appInfoIndividual.add(this.cacheInfoProvider);
        this.appInfoSet = new xk2(appInfoIndividual, appInfoCollections);
        appInfoSetProvider = pk2.c(new yf0(this.appInfoSet, 2));
        // Built by passing null to rk2.c, the same static method defineProviders uses for loadInfo
        // and configInfo. The result is passed only to adLoaderProvider, and the cast throws a
        // ClassCastException if rk2.c returns another type.
        this.absentInstance = (rk2) rk2.c(null);
        be0 outerModule6 = this.module;
        cd0 appContext12 = outerModule6.i;
        connectionInfoSource = new f11(appContext12);
        sd0 connectionSettings = outerModule6.x0;
        connectionStateSource = new m31(connectionSettings);
        cd0 appContext13 = outerModule6.i;
        // timeSource and fallbackService are read here but are consumed only by jobFactory further
        // down.
        td0 timeSource = a4.c_2.u;
        kd0 connectionConfig = outerModule6.w0;
        vk2 connectionSource = outerModule6.y0;
        rd0 fallbackService = dc.l_2.y;
        vk2 schedulerSource = outerModule6.A;
        // connectionStateProvider is shared by connectionHandler and cookieHandler, and
        // connectionStateSource is shared with jobFactory. All three must therefore exist before
        // those consumers are built.
        connectionStateProvider = new c31(appContext13, connectionConfig, connectionStateSource, connectionSource, schedulerSource);
        vk2 schedulerSource2 = outerModule6.A;
        cd0 appContext14 = outerModule6.i;
        md0 config8 = outerModule6.m;
        connectionHandler = new v11(connectionInfoSource, connectionStateProvider, schedulerSource2, appContext14, config8);
        vk2 cookies5 = cookieManager;
        cookieFactory = new l01(cookies5);
        this.cookieHandler = new g01(cookieFactory, connectionStateProvider);
        cd0 appContext15 = outerModule6.i;
        qm0 context5 = this.contextHolder;
        vk2 executor10 = outerModule6.f;
        vk2 policyRegistry2 = this.adPolicyRegistry;
        vk2 executorSource4 = this.executorProvider;
        networkAdapter = new t01(appContext15, context5, this.cookieHandler, executor10, policyRegistry2, executorSource4);
        // A one-entry, insertion-ordered map. adapterSignalCollector later pairs it with
        // requestSignalCollector.
        AbstractMap adapterEntries = new LinkedHashMap<>(zp.f(1));
        adapterEntries.put("Network", networkAdapter);
        this.adapterMap = new uk2(adapterEntries);
        deviceInfoSource = new si0(appHost, this.deviceStateCache, 1);
        vk2 cache2 = this.cacheProvider;
        this.cachedSignalProvider = pk2.c(new ul0(cache2, service, 2));
        be0 outerModule7 = this.module;
        cd0 appContext16 = outerModule7.i;
        qm0 context6 = this.contextHolder;
        md0 config9 = outerModule7.m;
        ad0 settings5 = outerModule7.i0;
        vk2 consentSource = outerModule7.B;
        vk2 schedulerSource3 = outerModule7.A;
        // consentStateProvider is read only by consentSignalProvider, which combines it with
        // adHost. hostModuleProvider is the other object built from adHost.
        consentStateProvider = pk2.c(new xl0(appContext16, context6, config9, settings5, consentSource, schedulerSource3, 0));
        consentSignalProvider = pk2.c(new yi0(adHost, consentStateProvider, 1));
        vk2 hostSource = outerModule7.M;
        hostModuleProvider = pk2.c(new ui0(adHost, hostSource, 1));
        vk2 banners = this.bannerProvider;
        bannerSignalProvider = pk2.c(new ul0(banners, service, 3));
        vk2 loadTime = this.loadTimeProvider;
        // serializedLoadSignal and scopeSignal become the two collection entries of
        // requestSignalSet. The pairing of serializationHandler with loadTimeProvider repeats for
        // several objects near the end.
        serializedLoadSignal = new by0(serializationHandler, loadTime);
        scopeSignal = new fd0(scope, 1);
        vk2 setter = this.bannerSetter;
        bannerSetterSource = new aj0(setter, service, 6);
        cd0 appContext17 = outerModule7.i;
        vk2 settingsInput = outerModule7.C;
        settingsSource = new i11(appContext17, settingsInput);
        settingsSignalProvider = pk2.c(new sl0(settingsSource, service, 4));
        // The capacities 7 and 2 match the contents. The individual list holds deviceInfoSource,
        // cachedSignalProvider, consentSignalProvider, hostModuleProvider, bannerSignalProvider,
        // bannerSetterSource and settingsSignalProvider. The collections list holds
        // serializedLoadSignal, then scopeSignal.
        List requestIndividual = new ArrayList<>(7);
        List requestCollections = new ArrayList<>(2);
        requestIndividual.add(deviceInfoSource);
        requestIndividual.add(this.cachedSignalProvider);
        requestIndividual.add(consentSignalProvider);
        requestIndividual.add(hostModuleProvider);
        requestIndividual.add(bannerSignalProvider);
        requestCollections.add(serializedLoadSignal);
        requestCollections.add(scopeSignal);
        requestIndividual.add(bannerSetterSource);
        requestIndividual.add(settingsSignalProvider);
        requestSignalSet = new xk2(requestIndividual, requestCollections);
        // requestSignalCollector feeds two consumers: adapterSignalCollector just below and
        // jobRunner further down.
        requestSignalCollector = new io0(requestSignalSet);
        adapterSignalCollector = new l11(this.adapterMap, requestSignalCollector);
        be0 outerModule8 = this.module;
        cd0 appContext18 = outerModule8.i;
        vk2 executor11 = outerModule8.f;
        // Two parallel chains start here. taskSource feeds taskFactory, which with settingsFactory
        // feeds taskScheduler. jobSource and jobFactory feed jobScheduler, which feeds jobRunner.
        // taskScheduler and jobRunner are both passed to adLoaderProvider.
        taskSource = new p21(appContext18, executor11);
        taskFactory = new e21(taskSource);
        vk2 settingsRef4 = settingsFactory;
        taskScheduler = new h21(taskFactory, settingsRef4);
        cd0 appContext19 = outerModule8.i;
        vk2 executor12 = outerModule8.f;
        jobSource = new n21(appContext19, executor12);
        cd0 appContext20 = outerModule8.i;
        yd0 jobConfig = outerModule8.z0;
        zd0 jobSettings = outerModule8.A0;
        // jobFactory draws on values prepared for other steps: fallbackService and timeSource from
        // the connection block, the shared connectionStateSource, and service.
        jobFactory = new g31(appContext20, jobConfig, jobSettings, fallbackService, connectionStateSource, service, timeSource, 0);
        jobScheduler = new a21(jobSource, jobFactory);
        qm0 context7 = this.contextHolder;
        md0 config10 = outerModule8.m;
        vk2 schedulerSource4 = outerModule8.A;
        vk2 executorSource5 = this.executorProvider;
        cd0 appContext21 = outerModule8.i;
        jobRunner = new l21(requestSignalCollector, jobScheduler, settingsRef4, context7, config10, schedulerSource4, executorSource5, appContext21);
        y01 slots = this.slotLoader;
        sf0 methods = methodMapHolder;
        vk2 threads3 = threadProvider;
        // The widest consumer, taking thirteen arguments from both phases. slotLoader and
        // methodMapHolder come from defineProviders. appOpenAdLoader, appInfoSetProvider,
        // absentInstance, connectionHandler, adRequestBuilder, adapterSignalCollector,
        // taskScheduler and jobRunner come from this constructor. It therefore has to come after
        // all of them, and getSignalProvider returns its value.
        adLoaderProvider = pk2.c(new cl0(slots, context7, settingsRef4, methods, appOpenAdLoader, appInfoSetProvider, this.absentInstance, connectionHandler, adRequestBuilder, adapterSignalCollector, threads3, taskScheduler, jobRunner));
        // The objects from here to the end repeat three shapes: serializationHandler with
        // loadTimeProvider, scope with a small integer, and appHost with deviceStateCache. Because
        // adLoaderProvider is already built, none of them is among its inputs.
        vk2 loadTime2 = this.loadTimeProvider;
        serializedBannerSignal = new mh0(serializationHandler, loadTime2);
        scopeHandler = new hp0(scope, 0);
        vk2 deviceState = this.deviceStateCache;
        hostDeviceSignal = new li0(appHost, deviceState, 1);
        serializedNativeSignal = new z81(serializationHandler, loadTime2);
        scopeListener = new ip0(scope, 0);
        screenMonitor = new mm0(screenHolder);
        hostStateSignal = new qi0(appHost, deviceState, 1);
        // cache3 reads cacheProvider once, and the same reference serves cachedStateProvider,
        // cachedInfoProvider and cachedDataProvider.
        vk2 cache3 = this.cacheProvider;
        cachedStateProvider = pk2.c(new il0(cache3, service, 2));
        serializedStateSignal = new qh0(serializationHandler, loadTime2);
        this.scopeTracker = new xj0(scope, 1);
        scopeObserver = new bd0(scope, 1);
        this.hostInfoSignal = new jd0(appHost, deviceState, 1);
        this.cachedInfoProvider = pk2.c(new hl0(cache3, service, 2));
        serializedInfoSignal = new ph0(serializationHandler, loadTime2);
        scopeReporter = new af0(scope, 1);
        this.scopeRecorder = new fg0(scope, 4);
        scopeDispatcher = new hp0(scope, 1);
        scopeMonitor = new lp0(scope, 0);
        this.hostDeviceProvider = pk2.c(new dl0(appHost, deviceState, 0));
        // The second consumer of the requestParamsProvider built before adRequestBuilder.
        this.requestParamsSignal = pk2.c(new lg0(requestParamsProvider, 2));
        cachedDataProvider = pk2.c(new hd0(cache3, service, 3));
        vk2 banners2 = this.bannerProvider;
        this.bannerDataProvider = pk2.c(new vl0(banners2, service, 3));
        serializedDataSignal = new h60(serializationHandler, loadTime2);
        scopeConfig = new wf0(scope, 4);
        scopeLogger = new ld0(scope, 1);
        // The second consumer of adRequestProvider, after adRequestListener.
        adRequestSignal = pk2.c(new bj0(adRequestProvider, service, 4));
        serializedRequestSignal = new oh0(serializationHandler, loadTime2, service, 2);
        this.scopeRequestSignal = new kp0(scope, 0);
        // An empty individual list and two collection entries, serializedRequestSignal then
        // scopeRequestSignal.
        List groupIndividual = Collections.emptyList();
        List groupCollections = new ArrayList<>(2);
        groupCollections.add(serializedRequestSignal);
        groupCollections.add(this.scopeRequestSignal);
        requestSignalGroup = new xk2(groupIndividual, groupCollections);
        this.requestSignalGroupProvider = pk2.c(new sk0(requestSignalGroup, 1));
        scopeEvents = new nd0(scope, 1);
        defaultSignal = new pp0();
        scopeCache = new cf0(scope, 3);
        scopeSignalFactory = new p6.p_2(scope, 1);
        // The collections list holds only scopeSignalFactory, and the individual list is empty.
        List scopeIndividual = Collections.emptyList();
        List scopeCollections = new ArrayList<>(1);
        scopeCollections.add(scopeSignalFactory);
        scopeSignalSet = new xk2(scopeIndividual, scopeCollections);
        scopeSignalSetProvider = pk2.c(new xn0(scopeSignalSet, 0));
        // xn0 is constructed twice with different inputs: with scopeSignalSet and 0 just above,
        // and with scope and 2 here.
        scopeSignalSource = new xn0(scope, 2);
        scopeState = new ze0(scope, 1);
    }

    /**
     * Assigns every public non-final field, each before the first line that reads it.
     * contextHolder comes first, then executorProvider, handlerProvider and loaderProvider, then
     * the groups and maps built on them. Last come the objects paired with module.f that the
     * constructor's signalBuilder collects. It reads this.module, so it works only after the
     * constructor has stored module. A second call would replace the non-final fields, while final
     * fields built from the earlier objects would keep those.
     */
    public final void defineProviders(adapterProvider adapterSource, SerializationHandler serializationHandler, gp0 scope, km0 screenHolder, j6.d_2 dataHolder, qj1 loadInfo, xi1 configInfo) {
        // Must be first, because handlerProvider, loaderProvider, slotLoader, bannerSetter,
        // networkMonitor and trackingSignal all read contextHolder.
        this.contextHolder = new qm0(screenHolder);
        be0 module = this.module;
        vk2 schedulerSource = module.A;
        this.executorProvider = pk2.c(new nh0(schedulerSource, 5));
        qm0 context = this.contextHolder;
        // The chained assignment keeps handlerProvider in a local for loaderProvider. It is read
        // again through handlerSource2 for threadProvider and bannerSetter.
        vk2 handlerSource = this.handlerProvider = pk2.c(new ak0(context, 3));
        cd0 appContext = module.i;
        vk2 updateSource = module.u;
        pd0 preferences = module.g0;
        nj measurement = b9.e_2.D;
        vk2 queueSource = module.Q;
        // loaderProvider is read later by adSlotProvider and bannerProvider here, and by
        // adRequestSignalProvider, adStateSignalProvider and appOpenAdLoader in the constructor.
        // slotLoader receives it through the local loader.
        vk2 loader = this.loaderProvider = pk2.c(new px0(appContext, updateSource, preferences, context, handlerSource, measurement, queueSource, 0));
        rk2 moduleInstance = module.P;
        cd0 appContext2 = module.i;
        md0 config = module.m;
        rd0 sharedService = a4.c_2.w;
        vk2 executorSource = this.executorProvider;
        y01 slots;
        // slotLoader combines module.P, the app context, config, contextHolder, the static
        // measurement value, executorProvider and loaderProvider. The constructor hands it to
        // adLoaderProvider.
        this.slotLoader = slots = new y01(moduleInstance, appContext2, config, context, measurement, executorSource, loader);
        this.viewBinder = new k01(appContext2);
        vk2 loadInfoSource = this.loadInfoProvider = pk2.c(b0.e_2.P);
        cd0 appContext3 = module.i;
        k01 binder = this.viewBinder;
        md0 config2 = module.m;
        xh0 loaderSettings = n3.a.u;
        // Needs viewBinder and loadInfoProvider, built just above. loaderRegistry is read again by
        // signalsHandler and cacheProvider, and by firstPartyAdapterProvider in the constructor.
        this.loaderRegistry = pk2.c(new dx0(appContext3, binder, config2, loaderSettings, loadInfoSource));
        this.signalsRegistry = pk2.c(ca.m_2.u);
        this.rendererProvider = pk2.c(androidx.activity.c0.C);
        int mapMarker = tk2.b;
        // Two entries keyed by enum constants, inserted in order. requireNonNull throws a
        // NullPointerException with the message "provider" if either provider is null.
        AbstractMap stageEntries = new LinkedHashMap<>(zp.f(2));
        vm1 signalsStage = vm1.SIGNALS;
        vk2 signals = this.signalsRegistry;
        Objects.requireNonNull(signals, "provider");
        stageEntries.put(signalsStage, signals);
        vm1 rendererStage = vm1.RENDERER;
        vk2 renderer = this.rendererProvider;
        Objects.requireNonNull(renderer, "provider");
        stageEntries.put(rendererStage, renderer);
        tk2 stages = this.stageMap = new tk2(stageEntries);
        vk2 registry = this.loaderRegistry;
        // The chained assignments keep both stageMap and signalsHandler in locals. signalsHandler
        // is the second input of adResponseFactory.
        hx0 handler = signalsHandler = new hx0(registry, stages);
        adResponseFactory = pk2.c(new xg0(sharedService, handler, 1));
        int setMarker = xk2.c;
        // Two individual entries, both static values, and no collection entries. adapterClasses
        // then feeds adSlotProvider.
        List adapterIndividual = new ArrayList<>(2);
        List adapterCollections = Collections.emptyList();
        adapterIndividual.add(t9.a.y);
        adapterIndividual.add(zp.c);
        xk2 adapters = adapterClasses = new xk2(adapterIndividual, adapterCollections);
        be0 module2 = this.module;
        vk2 loader2 = this.loaderProvider;
        vk2 mainHandler = module2.h_2;
        vk2 slotSource = adSlotProvider = pk2.c(new p6.o0_2(loader2, adapters, mainHandler, 1));
        requestProvider = pk2.c(new nx0(slotSource, sharedService, 0));
        vk2 loadSource = module2.h0;
        rk2 moduleInstance2 = module2.P;
        // Built from module.h0 and module.P. loadTimeProvider is paired with serializationHandler
        // here in adapterList, and again in viewFactory and in the constructor's serialized
        // objects.
        vk2 loadTime = this.loadTimeProvider = pk2.c(new sl0(loadSource, moduleInstance2, 3));
        adapterList = new el0(serializationHandler, loadTime);
        // Starts a chain in which each object takes the previous one. visibilityTracker feeds
        // slotState, slotState feeds adapterReadyTracker, and that, together with
        // adPolicyRegistry, feeds readinessSignal and then readinessSignalProvider. slotState and
        // adPolicyRegistry are reused in the constructor by adRequestFactory and networkAdapter.
        vk2 policyRegistry = this.adPolicyRegistry = pk2.c(androidx.activity.d0_2.x);
        cd0 appContext4 = module2.i;
        o31 tracker = visibilityTracker = new o31(appContext4);
        vk2 stateSource = module2.g;
        r31 slot = this.slotState = new r31(tracker, stateSource);
        ad0 settings = module2.i0;
        w31 readyTracker = adapterReadyTracker = new w31(slot, settings);
        d41 readiness = readinessSignal = new d41(policyRegistry, readyTracker);
        readinessSignalProvider = pk2.c(new hl0(readiness, sharedService, 3));
        // Each list holds two entries: requestProvider and readinessSignalProvider as individual
        // entries, and adResponseFactory and adapterList as collection entries. The adds
        // interleave, but each list keeps its own order.
        List stageIndividual = new ArrayList<>(2);
        List stageCollections = new ArrayList<>(2);
        stageCollections.add(adResponseFactory);
        stageIndividual.add(requestProvider);
        stageCollections.add(adapterList);
        stageIndividual.add(readinessSignalProvider);
        xk2 stageSignals = stageSignalSet = new xk2(stageIndividual, stageCollections);
        an1 stageCollector = stageSignalCollector = new an1(stageSignals);
        be0 module3 = this.module;
        vk2 executor = module3.f;
        // settingsFactory depends on the whole stage chain through stageCollector. It is read
        // afterward by mediaProvider here, and by adRequestBuilder, both tq-based renderers,
        // thirdPartyRendererProvider, appOpenAdLoader, taskScheduler, jobRunner and
        // adLoaderProvider in the constructor.
        settingsFactory = pk2.c(new zm1(executor, stageCollector));
        gf0 measurementSettings = module3.s0;
        measurementNpaSetter = new lg0(measurementSettings, 0);
        vk2 inspectorSource = module3.K;
        inspectorDataSetter = new fg0(inspectorSource, 0);
        // An insertion-ordered two-entry map with null checks before each put. It is combined with
        // methodMap at the end of the next block.
        AbstractMap setterEntries = new LinkedHashMap<>(zp.f(2));
        lg0 npaSetter = measurementNpaSetter;
        Objects.requireNonNull(npaSetter, "provider");
        setterEntries.put("setAppMeasurementNPA", npaSetter);
        fg0 dataSetter = inspectorDataSetter;
        Objects.requireNonNull(dataSetter, "provider");
        setterEntries.put("setInspectorServerData", dataSetter);
        setterMap = new tk2(setterEntries);
        be0 module4 = this.module;
        cd0 appContext5 = module4.i;
        // Created from screenHolder and the app context. From here on it is the cookie input for
        // cookieSetter, adStateHolder, adBannerProvider, mediaProvider and timeoutSignal, and for
        // many constructor objects.
        vk2 cookies = cookieManager = pk2.c(new ui0(screenHolder, appContext5, 2));
        cookieSetter = new ng0(cookies, 0);
        vk2 browserSource = module4.p0;
        renderInBrowserSetter = new jg0(browserSource, 0);
        ad0 settings2 = module4.i0;
        contentUrlOptOutProvider = pk2.c(new wf0(settings2, 0));
        ad0 settings3 = module4.i0;
        contentVerticalOptOutSetter = new yf0(settings3, 0);
        cd0 appContext6 = module4.i;
        consentConfigSetter = new a1_2(appContext6, 1);
        vk2 inspectorSource2 = module4.K;
        inspectorGestureSetter = new bg0(inspectorSource2, 0);
        vk2 inspectorSource3 = module4.K;
        testModeSetter = new wf0(inspectorSource3, 1);
        privacyConsentProvider = yk2.a(zp.a);
        cd0 appContext7 = module4.i;
        h51 topics = topicsClient = new h51(appContext7);
        topicsApiInvoker = new if0(topics, 1);
        // sk2 is constructed with 9, and exactly nine j calls follow. Each call pairs a string key
        // with one of the setters or providers built above, and methodMap takes the result of l().
        sk2 methodBuilder = new sk2(9);
        methodBuilder.j("setCookie", cookieSetter);
        methodBuilder.j("setRenderInBrowser", renderInBrowserSetter);
        methodBuilder.j("contentUrlOptedOutSetting", contentUrlOptOutProvider);
        methodBuilder.j("contentVerticalOptedOutSetting", contentVerticalOptOutSetter);
        methodBuilder.j("setAppMeasurementConsentConfig", consentConfigSetter);
        methodBuilder.j("setInspectorGesture", inspectorGestureSetter);
        methodBuilder.j("setTestMode", testModeSetter);
        methodBuilder.j("setPrivacyPreservingApiConsent", privacyConsentProvider);
        methodBuilder.j("invokeGetTopicsApiWithRecordObservation", topicsApiInvoker);
        tk2 methods = methodMap = methodBuilder.l();
        tk2 setters = setterMap;
        // Joins the two-entry setterMap and the nine-entry methodMap. adLoaderProvider receives
        // the result in the constructor.
        methodMapHolder = new sf0(setters, methods);
        be0 module5 = this.module;
        vk2 timeSource = module5.t0;
        vk2 keySource = module5.k;
        vk2 networkSource = module5.N;
        // hostFactory and threadProvider both feed handlerRegistry, along with dataHolder,
        // module.h_2 and module.U.
        hostFactory = new d81(timeSource, keySource, networkSource);
        vk2 handlerSource2 = this.handlerProvider;
        threadProvider = pk2.c(new ti0(screenHolder, handlerSource2, 2));
        vk2 mainHandler2 = module5.h_2;
        d81 hosts = hostFactory;
        vk2 threads = threadProvider;
        vk2 updateSource2 = module5.U;
        handlerRegistry = pk2.c(new h81(dataHolder, mainHandler2, hosts, threads, updateSource2));
        cd0 appContext8 = module5.i;
        pd0 preferences2 = module5.g0;
        // pageRegistry is read by bannerHolder here and by adRequestSignalProvider in the
        // constructor.
        pageRegistry = pk2.c(new aj0(appContext8, preferences2, 9));
        vk2 pages = pageRegistry;
        bannerHolder = new zl0(adapterSource, pages, 2);
        // Built from loadInfo through rk2.c, and the cast throws a ClassCastException on another
        // type. The result feeds cacheProvider and the constructor's appIdentitySignalProvider.
        this.adapterFactory = (rk2) rk2.c(loadInfo);
        vk2 registry2 = this.loaderRegistry;
        rk2 identity = this.adapterFactory;
        this.cacheProvider = pk2.c(new sl0(registry2, identity, 2));
        vk2 cache = this.cacheProvider;
        adListProvider = pk2.c(new p6.r_2(cache, sharedService, 4));
        vk2 loader3 = this.loaderProvider;
        vk2 updateSource3 = module5.u;
        // bannerProvider feeds nativeProvider here, and bannerSignalProvider and
        // bannerDataProvider in the constructor.
        this.bannerProvider = pk2.c(new jl0(loader3, updateSource3, 3));
        vk2 banners = this.bannerProvider;
        nativeProvider = pk2.c(new f60(banners, sharedService, 4));
        vk2 loadTime2 = this.loadTimeProvider;
        // viewFactory and scopeBinding become the two collection entries of listenerSet.
        // bannerHolder, adListProvider, nativeProvider and bannerSetterSignal are four of its five
        // individual entries.
        this.viewFactory = new lh0(serializationHandler, loadTime2);
        this.scopeBinding = new bf0(scope, 1);
        vk2 inspectorSource4 = module5.K;
        qm0 context2 = this.contextHolder;
        vk2 setter = this.bannerSetter = pk2.c(new dj0(inspectorSource4, context2, handlerSource2, 3));
        this.bannerSetterSignal = new bj0(setter, sharedService, 3);
        vk2 cookies2 = cookieManager;
        // adStateHolder is read by adBannerProvider here, and by adStateSignalProvider and
        // adRequestBuilder in the constructor.
        adStateHolder = new j01(cookies2);
        j01 stateHolder = adStateHolder;
        adBannerProvider = pk2.c(new u60(cookies2, stateHolder, 6));
        vk2 settingsRef = settingsFactory;
        this.mediaProvider = pk2.c(new uk0(settingsRef, cookies2, 2));
        vk2 loggerSource = module5.l0;
        cd0 appContext9 = module5.i;
        vk2 files = module5.f0;
        this.networkMonitor = new nb1(loggerSource, context2, appContext9, files);
        nb1 monitor = this.networkMonitor;
        vk2 executor2 = module5.f;
        networkSignalProvider = new od0(monitor, executor2, 1);
        // One individual entry, the static measurement value, and no collections. eventSet feeds
        // eventSignal here and eventSetSignalProvider in the constructor.
        List eventIndividual = new ArrayList<>(1);
        List eventCollections = Collections.emptyList();
        eventIndividual.add(measurement);
        this.eventSet = new xk2(eventIndividual, eventCollections);
        be0 module6 = this.module;
        cd0 appContext10 = module6.i;
        xk2 events = this.eventSet;
        // Each provider from here to the end takes one input plus module.f and an integer. That
        // input is either an object built just before it or a module field such as module.l0 or
        // module.o0. Every one of these providers, together with networkSignalProvider above, is
        // among the first twenty entries the constructor adds to signalBuilder.
        this.eventSignal = new xe1(appContext10, events);
        xe1 eventSource = this.eventSignal;
        vk2 executor3 = module6.f;
        eventSignalProvider = new xg0(eventSource, executor3, 3);
        vk2 logger = module6.l;
        vk2 consentSource = module6.B;
        vk2 optionsSource = module6.m0;
        this.optionsSignal = new vb1(logger, consentSource, optionsSource);
        vb1 optionsSource2 = this.optionsSignal;
        vk2 executor4 = module6.f;
        this.optionsSignalProvider = new tk0(optionsSource2, executor4, 2);
        vk2 cookies3 = cookieManager;
        this.timeoutSignal = new qd1(cookies3);
        qd1 timeoutSource = this.timeoutSignal;
        vk2 executor5 = module6.f;
        timeoutSignalProvider = new p6.r_2(timeoutSource, executor5, 6);
        cd0 appContext11 = module6.i;
        this.viewabilitySignal = new md1(appContext11);
        md1 viewabilitySource = this.viewabilitySignal;
        vk2 executor6 = module6.f;
        viewabilitySignalProvider = new hl0(viewabilitySource, executor6, 5);
        cd0 appContext12 = module6.i;
        this.visibilitySignal = new sc1(appContext12);
        sc1 visibilitySource = this.visibilitySignal;
        vk2 executor7 = module6.f;
        visibilitySignalProvider = new tl0(visibilitySource, executor7, 1);
        cd0 appContext13 = module6.i;
        md0 config3 = module6.m;
        gd0 measurementConfig = module6.J;
        this.measurementSignal = new xf1(appContext13, config3, measurementConfig);
        xf1 measurementSource = this.measurementSignal;
        vk2 executor8 = module6.f;
        measurementSignalProvider = new uk0(measurementSource, executor8, 4);
        vk2 loggerSource2 = module6.l0;
        vk2 executor9 = module6.f;
        loggerSignalProvider = new tl0(loggerSource2, executor9, 2);
        cd0 appContext14 = module6.i;
        deviceSignal = new pg1(appContext14);
        pg1 deviceSource = deviceSignal;
        vk2 executor10 = module6.f;
        deviceSignalProvider = new gl0(deviceSource, executor10, 5);
        vk2 storeSource = module6.o0;
        vk2 executor11 = module6.f;
        storeSignalProvider = new gl0(storeSource, executor11, 4);
        executorSignal = new ak0(sharedService, 5);
        ak0 executorSource2 = executorSignal;
        vk2 executor12 = module6.f;
        executorSignalProvider = new f60(executorSource2, executor12, 6);
        vk2 settingsInput = module6.C;
        cd0 appContext15 = module6.i;
        hostSignal = new uf1(settingsInput, appContext15);
        uf1 hostSource = hostSignal;
        vk2 executor13 = module6.f;
        hostSignalProvider = new tk0(hostSource, executor13, 3);
        executorInfoSignal = new jf0(sharedService, 3);
        jf0 executorInfoSource = executorInfoSignal;
        vk2 executor14 = module6.f;
        executorInfoSignalProvider = new il0(executorInfoSource, executor14, 5);
        vk2 browserSource2 = module6.p0;
        browserSignal = new oe1(browserSource2);
        oe1 browserSource3 = browserSignal;
        vk2 executor15 = module6.f;
        browserSignalProvider = new vl0(browserSource3, executor15, 6);
        vk2 files2 = module6.f0;
        cacheSignal = new cc1(files2);
        cc1 cacheSource = cacheSignal;
        vk2 executor16 = module6.f;
        cacheSignalProvider = new uk0(cacheSource, executor16, 3);
        cd0 appContext16 = module6.i;
        appSignal = new bg1(appContext16);
        bg1 appSource = appSignal;
        vk2 executor17 = module6.f;
        appSignalProvider = new sl0(appSource, executor17, 6);
        qk2 configFactory;
        // The double assignment keeps the uncast qk2 for configSignal, while configInstance holds
        // the rk2 cast, which throws a ClassCastException if the type differs.
        qk2 configFactory2 = configFactory = rk2.c(configInfo);
        configInstance = (rk2) configFactory;
        bd1 configSource = configSignal = new bd1(configFactory2);
        vk2 executor18 = module6.f;
        configSignalProvider = new u60(configSource, executor18, 7);
        vk2 trackingInput = module6.D;
        qm0 context3 = this.contextHolder;
        // trackingSignal takes module.D, contextHolder and the same static measurement value that
        // eventSet holds.
        jd1 trackingSource = trackingSignal = new jd1(trackingInput, context3, measurement);
        vk2 executor19 = module6.f;
        trackingSignalProvider = new bj0(trackingSource, executor19, 5);
        // workerSignal, executorSignal and executorInfoSignal are all built from the same
        // sharedService, each by a different class.
        workerSignal = new if0(sharedService, 4);
        if0 workerSource = workerSignal;
        vk2 executor20 = module6.f;
        workerSignalProvider = new aj0(workerSource, executor20, 8);
        vk2 gestureInput = module6.K;
        gestureSignal = new ie1(gestureInput);
        ie1 gestureSource = gestureSignal;
        vk2 executor21 = module6.f;
        gestureSignalProvider = new ul0(gestureSource, executor21, 5);
    }

    /**
     * Reads field b of screenHolder on every call and passes it to s7.d5_2.G, then returns that
     * same reference, so a later change to screenHolder.b shows up in the next call.
     */
    @Override
    public final wk1 getSettings() {
        wk1 settings = screenHolder.b;
        s7.d5_2.G(settings);
        return settings;
    }

    /**
     * Builds a new ce0 on every call from the outer module, this instance via self, and the three
     * arguments. Nothing is stored, so two calls return two distinct objects.
     */
    @Override
    public final vh0 createLoader(mk0 factModuleFuncComponent, sq0 va, q90 consumer) {
        return new ce0(module, self, factModuleFuncComponent, va, consumer);
    }

    /**
     * The value comes from adLoaderProvider, the last loader object the constructor builds. The
     * cast to bl0 throws a ClassCastException if that value is of another type.
     */
    @Override
    public final bl0 getSignalProvider() {
        return (bl0) adLoaderProvider.b();
    }

    /**
     * The value comes from rendererProviderMain, which combines scope with listenerSet, and is
     * cast to ym0.
     */
    @Override
    public final ym0 getRendererProvider() {
        return (ym0) rendererProviderMain.b();
    }

    /**
     * Returns field o of scope directly, read afresh on each call.
     */
    @Override
    public final kj1 getClock() {
        return scope.o;
    }

    /**
     * The value comes from executorProvider, the second field defineProviders builds (from
     * module.A), and is cast to hn1.
     */
    @Override
    public final hn1 getAdsProvider() {
        return (hn1) executorProvider.b();
    }
}
