/*
 * Builds and holds the dependency graph for the ad rendering component, and hands parts of it out
 * through the overridden methods a, b and c. The constructor first stores the parent component and
 * context. It then calls initDependencies, which assigns every non-final field, and then wires the
 * final fields from those fields, the parent's fields and the module arguments. Many objects are
 * wrapped by pk2.c, and several are shared by many consumers, for example componentHolder,
 * contextProvider, inAppProvider and executorProvider. The order of steps matters throughout,
 * because a field read before it is assigned is passed on as null.
 */
package app.ads.render;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Extends ar0 and overrides its a, b and c. The non-final fields get no value at their
 * declarations, so they stay null until initDependencies runs, and every field is public.
 */
public final class AdServiceContainer extends ar0 {
    /**
     * Built in initDependencies from the two static values t9.a.y and zp.c with an empty second
     * list, and then combined with requestProvider into providerSetProvider.
     */
    public xk2 staticProviderSet;
    public bj0 nativeAdFactory;
    public vk2 providerSetProvider;
    public if0 adParser;
    public vk2 rendererFactory;
    public aj0 rewardedFactory;
    public el0 stateElementFactory;
    public ie1 appMeasurementFactory;
    /**
     * Taken from the static androidx.activity.d0_2.x in initDependencies. It is shared by
     * webViewHolder, bidAdapter and requestSender.
     */
    public vk2 backgroundStateProvider;
    public ul0 linkFactory;
    public o31 systemTimer;
    public be1 mediaPlayerFactory;
    public r31 backgroundExecutor;
    public hd0 cookieHandler;
    public w31 jsBridgeFactory;
    public fb1 loggerFactory;
    public d41 webViewHolder;
    public nx0 chainFactory;
    public vk2 topicsProvider;
    public ef1 eventSink;
    public xk2 sourceSet;
    public nx0 downloadFactory;
    /**
     * Wraps sourceSet, which joins rendererFactory, topicsProvider, rendererSetupProvider and
     * stateElementFactory. inAppProvider is then built from this holder and parent.f.
     */
    public an1 chainFactoryHolder;
    public oc1 cacheFactory;
    /**
     * One of the most widely shared providers. auctionManager, the rtb, third-party and custom
     * renderers, vastProvider, trackingRegistry, adShowFactory and adManager all receive this same
     * instance.
     */
    public vk2 inAppProvider;
    public sl0 adapterFactory;
    public vk2 contextProvider;
    public xd1 dispatchFactory;
    public j01 listenerHolder;
    public jl0 interstitialListenerFactory;
    public vk2 mediationProvider;
    public vk2 bidFactory;
    public vk2 auctionProvider;
    public vk2 bidderFactory;
    public nb1 configLoader;
    /**
     * Built from bidderFactory, so in initDependencies it must follow bidFactory and
     * bidderFactory. adLoaderFactory then takes this holder as well as bidderFactory.
     */
    public om0 sessionHolder;
    public od0 timeoutFactory;
    public kc1 adLoaderFactory;
    public xk2 configSet;
    public il0 appOpenFactory;
    public xe1 gestureFactory;
    public ng0 nativeAdViewFactory;
    public xg0 playerFactory;
    public lm0 cmpFactory;
    public vb1 layoutFactory;
    public lg0 loggingFactory;
    public tk0 rewardFactory;
    public x41 imageFactory;
    public qd1 mediationSetup;
    public yf0 clickFactory;
    public p6.r_2 bannerSetup;
    public md1 viewabilityTracker;
    public hl0 videoFactory;
    public sc1 pageLoader;
    public vk2 initProvider;
    public tl0 fullscreenFactory;
    public zl0 initFactory;
    public xf1 stateFactory;
    public k01 dispatchRegistry;
    public uk0 impressionFactory;
    public vk2 configProvider;
    public tl0 errorFactory;
    public vk2 configHolder;
    public pg1 threadFactory;
    /**
     * Holds rk2.c(sessionData), cast to rk2. The same wrapped value feeds sessionSetProvider and
     * clickFactory, and the cast fails with ClassCastException if rk2.c returns another qk2 type.
     */
    public rk2 dependencyGraph;
    public gl0 closeButtonFactory;
    public vk2 sessionSetProvider;
    public gl0 skipFactory;
    public vk2 adSessionSetProvider;
    public ak0 eventFactory;
    /**
     * A qm0 built from configModule early in initDependencies. It is passed to dozens of
     * constructors in both phases, so nothing that takes it may be built before it.
     */
    public qm0 componentHolder;
    public f60 loadTimerFactory;
    public vk2 componentProvider;
    public uf1 touchFactory;
    public vk2 requestProvider;
    public tk0 renderTaskFactory;
    public vk2 responseProvider;
    public jf0 jsonFactory;
    public vk2 responseTaskProvider;
    public il0 pixelFactory;
    public vk2 stateProvider;
    public oe1 privacyFactory;
    public lh0 stateHandlerFactory;
    public vl0 vastFactory;
    public bf0 contextFactory;
    public cc1 displayFactory;
    public vk2 componentStateProvider;
    public uk0 mraidFactory;
    public bj0 playerFactoryHolder;
    public bg1 orientationFactory;
    public vk2 signalsSetup;
    public sl0 assetFactory;
    public vk2 rendererSetup;
    /**
     * Same pattern as dependencyGraph, applied to errorData. Only sdkBridge receives the wrapped
     * value, and networkFactory in turn wraps sdkBridge.
     */
    public rk2 errorReporter;
    public tk2 providerMap;
    public bd1 sdkBridge;
    public hx0 providerHolder;
    public u60 networkFactory;
    public vk2 rendererSetupProvider;
    public jd1 urlFactory;
    /**
     * Java runs field initializers before the constructor body, so this already refers to the
     * container when rk2.a(selfReference) is called partway through construction.
     */
    public final AdServiceContainer selfReference = this;
    /**
     * Assigned first in the constructor, because initDependencies reads it on its first line. If
     * it were assigned later, that method would fail with a NullPointerException.
     */
    public final be0 parentComponent;
    public final gp0 appContext;
    public final p91 sessionDataFactory;
    public final vk2 sessionDataProvider;
    public final ph0 sessionInfoFactory;
    public final vk2 timeProvider;
    public final mf1 fullScreenModeFactory;
    public final bj0 bannerFactory;
    public final rf1 interstitialFactory;
    public final rj0 rewardedAdFactory;
    public final ak0 appOpenAdFactory;
    public final h51 measurementFactory;
    public final px0 adRequestFactory;
    /**
     * Result of setBuilder.h() over the 39 factories added in the constructor. flagFactory
     * receives it.
     */
    public final xk2 registry;
    public final vk2 executorProvider;
    public final ig1 flagFactory;
    public final vk2 sdkInitProvider;
    public final vk2 initializerProvider;
    public final xk2 providerSet;
    public final vk2 serviceProvider;
    public final gm0 auctionManager;
    public final a41 bidAdapter;
    public final vk2 rendererRegistry;
    public final vk2 rendererProvider;
    public final xk2 rendererSet;
    /**
     * Built from the context and rendererSet. Method b returns whatever this provider's b()
     * yields.
     */
    public final vk2 signalsProvider;
    public final y01 bidRequestFactory;
    public final lg0 appMeasurementSetter;
    public final fg0 inspectorSetter;
    /**
     * Two named setters: setAppMeasurementNPA and setInspectorServerData. Each is null-checked
     * before insertion, and a LinkedHashMap keeps their insertion order.
     */
    public final tk2 setterMap;
    public final ng0 cookieSetter;
    public final jg0 renderInBrowserSetter;
    public final vk2 contentUrlOptOut;
    public final yf0 contentVerticalOptOut;
    public final i6.a1_2 consentConfigSetter;
    public final bg0 inspectorGestureSetter;
    public final wf0 testModeSetter;
    public final vk2 privacyApiConsent;
    public final if0 topicsApiHandler;
    /**
     * The nine named setting handlers built with sk2. bridgeFactory combines it with setterMap,
     * giving eleven distinct names across the two maps.
     */
    public final tk2 settingHandlerMap;
    public final sf0 bridgeFactory;
    public final d81 measurementHolder;
    public final vk2 scriptProvider;
    public final vk2 adDisplayProvider;
    public final pm0 eventListenerFactory;
    public final vk2 fallbackProvider;
    public final vk2 adDisplaySessionProvider;
    public final rk2 componentInstance;
    public final y61 signalCollector;
    public final b91 signalAdapter;
    public final rj0 rtbRendererFactory;
    public final rj0 thirdPartyAdapterFactory;
    public final g91 thirdPartyRendererFactory;
    public final vk2 firstPartyViewProvider;
    public final jf0 firstPartyConfigFactory;
    public final vk2 firstPartyAdProvider;
    public final u61 firstPartyRenderer;
    public final r91 customRenderFactory;
    public final v91 customRenderBridge;
    public final p91 customRenderer;
    public final l61 customTabsRenderer;
    public final rm0 recursiveRendererFactory;
    public final s91 recursiveRenderScheduler;
    public final mp0 handlerFactory;
    public final sr0 recursiveRenderer;
    /**
     * Maps six renderer names to their factories. rendererMapProvider wraps it and is shared by
     * adLifecycle and adShowFactory.
     */
    public final tk2 rendererMap;
    public final vk2 rendererMapProvider;
    public final p71 adLifecycle;
    public final g81 adShowFactory;
    public final ti0 signalsSetProvider;
    public final vk2 sessionSignalsProvider;
    public final xk2 sessionSignalSet;
    public final vk2 sessionSignalsHolder;
    public final rk2 emptyProvider;
    public final f11 visibilityFactory;
    public final m31 resourceFactory;
    public final c31 mediaFactory;
    public final v11 adStateFactory;
    public final l01 requestFactory;
    public final g01 requestWrapper;
    public final t01 requestSender;
    /**
     * Holds a single entry, "Network", mapped to requestSender. mediaLoader receives it together
     * with loaderRegistry.
     */
    public final uk2 networkAdapterMap;
    public final si0 jsInterfaceFactory;
    public final vk2 webViewFactory;
    public final vk2 bannerLoader;
    public final vk2 interstitialLoader;
    public final vk2 rewardedLoader;
    public final vk2 appOpenLoader;
    public final by0 adNetworkFactory;
    public final fd0 deviceInfo;
    public final aj0 userAgentFactory;
    public final i11 sharedStorage;
    public final vk2 storageProvider;
    public final xk2 loaderSet;
    public final io0 loaderRegistry;
    public final l11 mediaLoader;
    public final p21 vastParserFactory;
    public final e21 vastHandler;
    public final h21 vastProvider;
    public final n21 omidFactory;
    public final g31 trackingFactory;
    public final a21 trackingHandler;
    public final l21 trackingRegistry;
    /**
     * The top of the graph, built last among the objects it depends on. Method a returns the
     * result of its b().
     */
    public final vk2 adManager;
    public final mh0 adFactory;
    public final hp0 adStorage;
    public final li0 adSettingsFactory;
    public final z81 adLoaderProxy;
    public final ip0 adPlayer;
    public final vk2 adIdProvider;
    public final xn0 adIdFactory;
    public final mm0 adEventFactory;
    public final qi0 adSignalFactory;
    public final vk2 adRequestProvider;
    public final qh0 adRequestStateFactory;
    public final xj0 adCache;
    public final bd0 adScheduler;
    public final jd0 adSessionFactory;
    public final vk2 adSessionProvider;
    public final ph0 adResponseFactory;
    public final af0 adValidator;
    public final fg0 adExecutor;
    public final hp0 adQueueFactory;
    public final lp0 adQueue;
    public final vk2 adConfigProvider;
    public final vk2 adConfigSupplier;
    public final vk2 adSizeProvider;
    public final vk2 adPositionProvider;
    public final h60 adTimerFactory;
    public final wf0 adEventHandler;
    public final ld0 adSyncFactory;
    public final vk2 adMeasureProvider;
    public final oh0 adMeasureFactory;
    public final kp0 adMeasureHandler;
    public final xk2 adMeasureList;
    public final vk2 adMeasureSetProvider;
    public final nd0 adTrackerFactory;
    public final pp0 adNoopFactory;
    public final cf0 adLogFactory;
    public final p6.p_2 adReportFactory;
    public final xk2 adReportList;
    public final vk2 adReportProvider;
    public final xn0 adSafeFactory;
    public final ze0 adStartFactory;

    /**
     * Wiring happens in three phases: store parent and context, run initDependencies, then build
     * the final fields. adLoaderModule, sessionData and errorData are only passed on to
     * initDependencies. signalsModule, loaderModule, displayModule and rendererModule are used
     * only in the third phase. stateModule, configModule and context appear in both phases.
     */
    public AdServiceContainer(
            be0 parent,
            f6.c_2 signalsModule,
            pa_2 adLoaderModule,
            f6.k_2 loaderModule,
            i6.p0_2 stateModule,
            gp0 context,
            km0 configModule,
            j6.d_2 displayModule,
            q91 rendererModule,
            qj1 sessionData,
            xi1 errorData) {
        this.parentComponent = parent;
        this.appContext = context;
        // Must run before any final field below is built. Almost every constructor call that
        // follows takes fields such as componentHolder, contextProvider or configProvider, which
        // would otherwise still be null.
        initDependencies(adLoaderModule, stateModule, context, configModule, sessionData, errorData);
        // The same static value that initDependencies reads as sharedInstance. Many objects in
        // both phases therefore receive one shared rd0.
        rd0 sharedInstance = a4.c_2.w;
        // The first of seven final factories, ending with adRequestFactory, that are built before
        // setBuilder because it adds them as its last entries.
        sessionDataFactory = new p91(sharedInstance, componentHolder, parent.m, parent.g0, 1);
        sessionDataProvider = pk2.c(new qh0(parent.R, parent.i, sharedInstance, 1));
        sessionInfoFactory = new ph0(sessionDataProvider, sharedInstance, parent.f, 3);
        // Created before fullScreenModeFactory, which takes it as an argument. signalAdapter
        // reuses the same instance later.
        timeProvider = pk2.c(new x91(parent.l, 0));
        // The same static b0.e_2.O that initDependencies uses as defaultConfig. It is also the
        // only element of configSet.
        lf0 defaultConfig = b0.e_2.O;
        fullScreenModeFactory = new mf1(parent.f, defaultConfig, parent.o, contextProvider, componentHolder, timeProvider, parent.l, parent.w);
        bannerFactory = new bj0(configProvider, componentProvider, 6);
        interstitialFactory = new rf1(parent.f, defaultConfig, contextProvider, componentHolder, parent.P);
        rewardedAdFactory = new rj0(parent.i, parent.f0, parent.f, sharedInstance, 3);
        appOpenAdFactory = new ak0(parent.i, 4);
        measurementFactory = new h51(parent.i);
        // measurementFactory is created just above for this call and is passed again to
        // topicsApiHandler, so both share one h51.
        adRequestFactory = new px0(parent.i0, parent.i, sharedInstance, parent.f, measurementFactory, componentHolder, parent.m, 1);

        // The arguments 37 and 2 equal the number of g and d calls that follow: 37 entries are
        // added with g, and rewardedFactory and interstitialListenerFactory are added with d.
        y6.w_2 setBuilder = new y6.w_2(37, 2);
        setBuilder.g(timeoutFactory);
        setBuilder.g(playerFactory);
        setBuilder.g(rewardFactory);
        setBuilder.g(bannerSetup);
        setBuilder.g(videoFactory);
        setBuilder.g(fullscreenFactory);
        setBuilder.g(impressionFactory);
        setBuilder.g(errorFactory);
        setBuilder.g(closeButtonFactory);
        setBuilder.g(skipFactory);
        setBuilder.g(loadTimerFactory);
        setBuilder.g(renderTaskFactory);
        setBuilder.g(pixelFactory);
        setBuilder.g(vastFactory);
        setBuilder.g(mraidFactory);
        setBuilder.g(assetFactory);
        setBuilder.g(networkFactory);
        setBuilder.g(nativeAdFactory);
        setBuilder.d(rewardedFactory);
        setBuilder.g(linkFactory);
        setBuilder.g(cookieHandler);
        setBuilder.g(chainFactory);
        setBuilder.g(downloadFactory);
        setBuilder.g(adapterFactory);
        setBuilder.d(interstitialListenerFactory);
        setBuilder.g(adLoaderFactory);
        setBuilder.g(appOpenFactory);
        setBuilder.g(nativeAdViewFactory);
        setBuilder.g(loggingFactory);
        setBuilder.g(imageFactory);
        setBuilder.g(clickFactory);
        // These final entries are the factories built at the start of this constructor. The other
        // entries come from initDependencies, which is why that method runs first.
        setBuilder.g(sessionDataFactory);
        setBuilder.g(sessionInfoFactory);
        setBuilder.g(fullScreenModeFactory);
        setBuilder.g(bannerFactory);
        setBuilder.g(interstitialFactory);
        setBuilder.g(rewardedAdFactory);
        setBuilder.g(appOpenAdFactory);
        setBuilder.g(adRequestFactory);
        registry = setBuilder.h();

        // Shared by flagFactory, bidRequestFactory, firstPartyViewProvider, adShowFactory,
        // requestSender and trackingRegistry.
        executorProvider = pk2.c(new nh0(parent.A, 5));
        flagFactory = new ig1(parent.i, registry, executorProvider, parent.N);
        // This provider is wrapped by ng0 into initializerProvider, and later by lg0 into
        // adConfigSupplier, so both use the same underlying provider.
        sdkInitProvider = pk2.c(new ml0(parent.h_2, parent.q0, componentHolder, componentProvider, 0));
        initializerProvider = pk2.c(new ng0(sdkInitProvider, 1));
        // providerSet gets an immutable empty first list and a second list whose only element is
        // initializerProvider. serviceProvider wraps it.
        List initProviders = Collections.emptyList();
        List initCollections = new ArrayList<>(1);
        initCollections.add(initializerProvider);
        providerSet = new xk2(initProviders, initCollections);
        serviceProvider = pk2.c(new bg0(providerSet, 2));
        // Mixes fields from initDependencies with flagFactory and serviceProvider built just
        // above, so it must come after both. bidAdapter then takes it.
        auctionManager = new gm0(inAppProvider, parent.m, listenerHolder, dispatchRegistry, mediationProvider, auctionProvider, parent.i0, configProvider, flagFactory, componentHolder, serviceProvider);
        // Starts a chain of bidAdapter, then rendererRegistry, then rendererProvider.
        // rendererRegistry is also wrapped separately into adMeasureProvider.
        bidAdapter = new a41(parent.i, auctionManager, backgroundStateProvider, backgroundExecutor, parent.i0);
        rendererRegistry = pk2.c(new il0(bidAdapter, parent.i0, 3));
        rendererProvider = pk2.c(new aj0(rendererRegistry, sharedInstance, 7));
        // Capacities 5 and 2 match the adds. The adds interleave, but each list keeps its own call
        // order: providers are initFactory, adSessionSetProvider, responseTaskProvider,
        // playerFactoryHolder and rendererProvider, and collections are stateHandlerFactory and
        // contextFactory.
        List signalProviders = new ArrayList<>(5);
        List signalCollections = new ArrayList<>(2);
        signalProviders.add(initFactory);
        signalProviders.add(adSessionSetProvider);
        signalProviders.add(responseTaskProvider);
        signalCollections.add(stateHandlerFactory);
        signalCollections.add(contextFactory);
        signalProviders.add(playerFactoryHolder);
        signalProviders.add(rendererProvider);
        rendererSet = new xk2(signalProviders, signalCollections);
        signalsProvider = pk2.c(new jd0(context, rendererSet, 2));
        bidRequestFactory = new y01(parent.P, parent.i, parent.m, componentHolder, defaultConfig, executorProvider, requestProvider);

        appMeasurementSetter = new lg0(parent.s0, 0);
        inspectorSetter = new fg0(parent.K, 0);
        // requireNonNull throws NullPointerException with the message "provider" before a null
        // setter can be put into the map. The sk2 maps below have no such check here.
        AbstractMap setterProviders = new LinkedHashMap<>(zp.f(2));
        Objects.requireNonNull(appMeasurementSetter, "provider");
        setterProviders.put("setAppMeasurementNPA", appMeasurementSetter);
        Objects.requireNonNull(inspectorSetter, "provider");
        setterProviders.put("setInspectorServerData", inspectorSetter);
        setterMap = new tk2(setterProviders);
        cookieSetter = new ng0(contextProvider, 0);
        renderInBrowserSetter = new jg0(parent.p0, 0);
        contentUrlOptOut = pk2.c(new wf0(parent.i0, 0));
        contentVerticalOptOut = new yf0(parent.i0, 0);
        consentConfigSetter = new i6.a1_2(parent.i, 1);
        inspectorGestureSetter = new bg0(parent.K, 0);
        testModeSetter = new wf0(parent.K, 1);
        // Unlike its neighbours, this handler comes from yk2.a applied to the static zp.a rather
        // than from a constructor call.
        privacyApiConsent = yk2.a(zp.a);
        topicsApiHandler = new if0(measurementFactory, 1);

        // Setting handlers looked up by name
        sk2 handlerMapBuilder = new sk2(9);
        // The builder size 9 matches the nine j calls. The string keys are the names under which
        // these handlers are stored.
        handlerMapBuilder.j("setCookie", cookieSetter);
        handlerMapBuilder.j("setRenderInBrowser", renderInBrowserSetter);
        handlerMapBuilder.j("contentUrlOptedOutSetting", contentUrlOptOut);
        handlerMapBuilder.j("contentVerticalOptedOutSetting", contentVerticalOptOut);
        handlerMapBuilder.j("setAppMeasurementConsentConfig", consentConfigSetter);
        handlerMapBuilder.j("setInspectorGesture", inspectorGestureSetter);
        handlerMapBuilder.j("setTestMode", testModeSetter);
        handlerMapBuilder.j("setPrivacyPreservingApiConsent", privacyApiConsent);
        handlerMapBuilder.j("invokeGetTopicsApiWithRecordObservation", topicsApiHandler);
        settingHandlerMap = handlerMapBuilder.l();
        // Combines both name maps built above, so it must follow setterMap and settingHandlerMap.
        bridgeFactory = new sf0(setterMap, settingHandlerMap);

        measurementHolder = new d81(parent.t0, parent.k, parent.N);
        scriptProvider = pk2.c(new ti0(configModule, componentProvider, 2));
        // adDisplayProvider and scriptProvider are reused by adDisplaySessionProvider,
        // recursiveRenderer, adShowFactory and adManager, so all of them share these instances.
        adDisplayProvider = pk2.c(new h81(displayModule, parent.h_2, measurementHolder, scriptProvider, parent.U));
        eventListenerFactory = new pm0(configModule);
        fallbackProvider = pk2.c(androidx.activity.e0.Y);
        adDisplaySessionProvider = pk2.c(new kc1(adDisplayProvider, parent.m, sessionHolder, parent.q, contextProvider, eventListenerFactory, fallbackProvider, parent.h_2, parent.R, 1));
        // Wraps the container itself while its constructor is still running. Every final field
        // assigned after this point is still null here. signalCollector, thirdPartyAdapterFactory,
        // firstPartyRenderer, customRenderBridge and customTabsRenderer all receive this value.
        qk2 componentFactory = rk2.a(selfReference);
        componentInstance = (rk2) componentFactory;
        signalCollector = new y61(contextProvider, componentFactory);
        signalAdapter = new b91(timeProvider, parent.l);
        rtbRendererFactory = new rj0(inAppProvider, parent.j0, signalCollector, signalAdapter, 1);
        thirdPartyAdapterFactory = new rj0(contextProvider, parent.m, componentFactory, sharedInstance, 2);
        thirdPartyRendererFactory = new g91(inAppProvider, parent.j0, parent.v0, thirdPartyAdapterFactory);
        firstPartyViewProvider = pk2.c(new tq(parent.i, parent.f, parent.u0, executorProvider, 0));
        firstPartyConfigFactory = new jf0(parent.E0, 1);
        // Takes firstPartyViewProvider and firstPartyConfigFactory from the two lines above, and
        // configHolder from initDependencies. firstPartyRenderer then wraps the result.
        firstPartyAdProvider = pk2.c(new sw0(a1.a.B, contextProvider, parent.R, firstPartyViewProvider, parent.m, parent.S, configHolder, firstPartyConfigFactory, parent.V, parent.W, 0));
        firstPartyRenderer = new u61(contextProvider, parent.m, componentHolder, parent.d, componentFactory, firstPartyAdProvider, b9.e_2.C, parent.V, 0);
        customRenderFactory = new r91(rendererModule);
        customRenderBridge = new v91(componentFactory);
        customRenderer = new p91(inAppProvider, parent.j0, customRenderFactory, customRenderBridge, 0);
        customTabsRenderer = new l61(contextProvider, parent.d, componentFactory, parent.p0);
        recursiveRendererFactory = new rm0(configModule);
        recursiveRenderScheduler = new s91(rendererModule);
        handlerFactory = new mp0(context);
        // Built from recursiveRendererFactory, recursiveRenderScheduler and handlerFactory just
        // above, plus the shared display and script providers.
        recursiveRenderer = new sr0(parent.P, recursiveRendererFactory, recursiveRenderScheduler, handlerFactory, adDisplayProvider, scriptProvider, 1);

        // Renderers looked up by name
        sk2 rendererMapBuilder = new sk2(6);
        // The builder size 6 matches the six renderers. These keys are the names stored in
        // rendererMap.
        rendererMapBuilder.j("RtbRendererInterstitial", rtbRendererFactory);
        rendererMapBuilder.j("ThirdPartyRenderer", thirdPartyRendererFactory);
        rendererMapBuilder.j("FirstPartyRenderer", firstPartyRenderer);
        rendererMapBuilder.j("CustomRenderer", customRenderer);
        rendererMapBuilder.j("CustomTabsRenderer", customTabsRenderer);
        rendererMapBuilder.j("RecursiveRenderer", recursiveRenderer);
        rendererMap = rendererMapBuilder.l();
        rendererMapProvider = pk2.c(new yf0(rendererMap, 1));

        // Must precede adShowFactory, which takes adLifecycle as one of its twelve arguments along
        // with rendererMapProvider and signalsProvider.
        adLifecycle = new p71(parent.f, rendererMapProvider, adDisplayProvider, adDisplaySessionProvider);
        adShowFactory = new g81(parent.i, inAppProvider, adDisplayProvider, signalsProvider, adDisplaySessionProvider, parent.U, rendererMapProvider, parent.f, scriptProvider, executorProvider, adLifecycle, requestProvider);

        // sessionSignalSet joins this provider and sessionSignalsProvider with an empty second
        // list. sessionSignalsHolder wraps the set and is passed to adManager.
        signalsSetProvider = new ti0(signalsModule, bidderFactory, 1);
        sessionSignalsProvider = pk2.c(new jl0(sessionSetProvider, sharedInstance, 2));
        List sessionProviders = new ArrayList<>(2);
        List sessionCollections = Collections.emptyList();
        sessionProviders.add(signalsSetProvider);
        sessionProviders.add(sessionSignalsProvider);
        sessionSignalSet = new xk2(sessionProviders, sessionCollections);
        sessionSignalsHolder = pk2.c(new yf0(sessionSignalSet, 2));
        // Built from rk2.c(null) and cast to rk2. adManager receives it in the argument position
        // after sessionSignalsHolder.
        emptyProvider = (rk2) rk2.c(null);

        visibilityFactory = new f11(parent.i);
        resourceFactory = new m31(parent.x0);
        // trackingState and trackingDefaults are static values read here only to pass to
        // trackingFactory in the tracking section below.
        td0 trackingState = a4.c_2.u;
        rd0 trackingDefaults = dc.l_2.y;
        // mediaFactory is shared by adStateFactory and requestWrapper, and resourceFactory from
        // the line above also goes to trackingFactory.
        mediaFactory = new c31(parent.i, parent.w0, resourceFactory, parent.y0, parent.A);
        adStateFactory = new v11(visibilityFactory, mediaFactory, parent.A, parent.i, parent.m);
        requestFactory = new l01(contextProvider);
        requestWrapper = new g01(requestFactory, mediaFactory);
        requestSender = new t01(parent.i, componentHolder, requestWrapper, parent.f, backgroundStateProvider, executorProvider);
        // Unlike setterMap, this single-entry map inserts requestSender without a requireNonNull
        // check.
        AbstractMap networkAdapters = new LinkedHashMap<>(zp.f(1));
        networkAdapters.put("Network", requestSender);
        networkAdapterMap = new uk2(networkAdapters);

        jsInterfaceFactory = new si0(signalsModule, bidderFactory, 1);
        webViewFactory = pk2.c(new ul0(sessionSetProvider, sharedInstance, 2));
        bannerLoader = pk2.c(new xl0(parent.i, componentHolder, parent.m, parent.i0, parent.B, parent.A, 0));
        interstitialLoader = pk2.c(new yi0(loaderModule, bannerLoader, 1));
        rewardedLoader = pk2.c(new ui0(loaderModule, parent.M, 1));
        appOpenLoader = pk2.c(new ul0(responseProvider, sharedInstance, 3));
        adNetworkFactory = new by0(stateModule, stateProvider);
        deviceInfo = new fd0(context, 1);
        userAgentFactory = new aj0(componentStateProvider, sharedInstance, 6);
        sharedStorage = new i11(parent.i, parent.C);
        storageProvider = pk2.c(new sl0(sharedStorage, sharedInstance, 4));
        // Capacities 7 and 2 match the adds. The providers in order are jsInterfaceFactory,
        // webViewFactory, interstitialLoader, rewardedLoader, appOpenLoader, userAgentFactory and
        // storageProvider, and the collections are adNetworkFactory and deviceInfo.
        List loaderProviders = new ArrayList<>(7);
        List loaderCollections = new ArrayList<>(2);
        loaderProviders.add(jsInterfaceFactory);
        loaderProviders.add(webViewFactory);
        loaderProviders.add(interstitialLoader);
        loaderProviders.add(rewardedLoader);
        loaderProviders.add(appOpenLoader);
        loaderCollections.add(adNetworkFactory);
        loaderCollections.add(deviceInfo);
        loaderProviders.add(userAgentFactory);
        loaderProviders.add(storageProvider);
        loaderSet = new xk2(loaderProviders, loaderCollections);
        loaderRegistry = new io0(loaderSet);
        // loaderRegistry is passed both here and to trackingRegistry, so media loading and
        // tracking share one io0.
        mediaLoader = new l11(networkAdapterMap, loaderRegistry);

        // The VAST objects form the chain p21, e21, h21. The tracking side joins omidFactory and
        // trackingFactory in a21 and then wraps them in l21.
        vastParserFactory = new p21(parent.i, parent.f);
        vastHandler = new e21(vastParserFactory);
        vastProvider = new h21(vastHandler, inAppProvider);
        omidFactory = new n21(parent.i, parent.f);
        trackingFactory = new g31(parent.i, parent.z0, parent.A0, trackingDefaults, resourceFactory, sharedInstance, trackingState, 0);
        trackingHandler = new a21(omidFactory, trackingFactory);
        trackingRegistry = new l21(loaderRegistry, trackingHandler, inAppProvider, componentHolder, parent.m, parent.A, executorProvider, parent.i);

        // Gathers the end products of the sections above: requests, bridge, show factory, signals,
        // ad state, auctions, media, scripts, VAST and tracking. It therefore has to be built
        // after all of them.
        adManager = pk2.c(new cl0(
                bidRequestFactory,
                componentHolder,
                inAppProvider,
                bridgeFactory,
                adShowFactory,
                sessionSignalsHolder,
                emptyProvider,
                adStateFactory,
                auctionManager,
                mediaLoader,
                scriptProvider,
                vastProvider,
                trackingRegistry
        ));

        // The objects from here to the end of the constructor are built after adManager and are
        // not passed to it. Within this block, only adIdFactory, adMeasureList and adReportList
        // take other fields from it.
        adFactory = new mh0(stateModule, stateProvider);
        adStorage = new hp0(context, 0);
        adSettingsFactory = new li0(signalsModule, bidderFactory, 1);
        adLoaderProxy = new z81(stateModule, stateProvider);
        adPlayer = new ip0(context, 0);
        adIdProvider = pk2.c(a1.a.C);
        adIdFactory = new xn0(adIdProvider, 1);
        adEventFactory = new mm0(configModule);
        adSignalFactory = new qi0(signalsModule, bidderFactory, 1);
        adRequestProvider = pk2.c(new il0(sessionSetProvider, sharedInstance, 2));
        adRequestStateFactory = new qh0(stateModule, stateProvider);
        adCache = new xj0(context, 1);
        adScheduler = new bd0(context, 1);
        adSessionFactory = new jd0(signalsModule, bidderFactory, 1);
        adSessionProvider = pk2.c(new hl0(sessionSetProvider, sharedInstance, 2));
        adResponseFactory = new ph0(stateModule, stateProvider);
        adValidator = new af0(context, 1);
        adExecutor = new fg0(context, 4);
        adQueueFactory = new hp0(context, 1);
        adQueue = new lp0(context, 0);
        adConfigProvider = pk2.c(new dl0(signalsModule, bidderFactory, 0));
        adConfigSupplier = pk2.c(new lg0(sdkInitProvider, 2));
        adSizeProvider = pk2.c(new hd0(sessionSetProvider, sharedInstance, 3));
        adPositionProvider = pk2.c(new vl0(responseProvider, sharedInstance, 3));
        adTimerFactory = new h60(stateModule, stateProvider);
        adEventHandler = new wf0(context, 4);
        adSyncFactory = new ld0(context, 1);
        adMeasureProvider = pk2.c(new bj0(rendererRegistry, sharedInstance, 4));
        adMeasureFactory = new oh0(stateModule, stateProvider, sharedInstance, 2);
        adMeasureHandler = new kp0(context, 0);
        // adMeasureList gets an empty first list and the two collections adMeasureFactory and
        // adMeasureHandler. sk0 then wraps it into adMeasureSetProvider.
        List measureProviders = Collections.emptyList();
        List measureCollections = new ArrayList<>(2);
        measureCollections.add(adMeasureFactory);
        measureCollections.add(adMeasureHandler);
        adMeasureList = new xk2(measureProviders, measureCollections);
        adMeasureSetProvider = pk2.c(new sk0(adMeasureList, 1));
        adTrackerFactory = new nd0(context, 1);
        adNoopFactory = new pp0();
        adLogFactory = new cf0(context, 3);
        adReportFactory = new p6.p_2(context, 1);
        // The same pattern with a single collection, adReportFactory. xn0 then wraps it into
        // adReportProvider.
        List reportProviders = Collections.emptyList();
        List reportCollections = new ArrayList<>(1);
        reportCollections.add(adReportFactory);
        adReportList = new xk2(reportProviders, reportCollections);
        adReportProvider = pk2.c(new xn0(adReportList, 0));
        adSafeFactory = new xn0(context, 2);
        adStartFactory = new ze0(context, 1);
    }

    /**
     * Assigns every non-final field, reading parentComponent immediately, so it must run after
     * that field is set. Each constructor call here takes only parent fields, arguments, static
     * values or fields assigned earlier in this method, which is the order any edit must keep.
     */
    public final void initDependencies(pa_2 adLoaderModule, i6.p0_2 stateModule, gp0 context, km0 configModule, qj1 sessionData, xi1 errorData) {
        be0 parent = this.parentComponent;
        initProvider = pk2.c(new aj0(parent.i, parent.g0, 9));
        initFactory = new zl0(adLoaderModule, initProvider, 2);
        dispatchRegistry = new k01(parent.i);
        configProvider = pk2.c(b0.e_2.P);
        configHolder = pk2.c(new dx0(parent.i, dispatchRegistry, parent.m, b0.d_2.v, configProvider));
        // Wraps sessionData once. The same wrapped value is stored in dependencyGraph and handed
        // to sessionSetProvider, and later to clickFactory through that field.
        qk2 sessionDataInstance = rk2.c(sessionData);
        dependencyGraph = (rk2) sessionDataInstance;
        sessionSetProvider = pk2.c(new sl0(configHolder, sessionDataInstance, 2));
        rd0 sharedInstance = a4.c_2.w;
        adSessionSetProvider = pk2.c(new p6.r_2(sessionSetProvider, sharedInstance, 4));
        componentHolder = new qm0(configModule);
        componentProvider = pk2.c(new ak0(componentHolder, 3));
        lf0 defaultConfig = b0.e_2.O;
        requestProvider = pk2.c(new px0(parent.i, parent.u, parent.g0, componentHolder, componentProvider, defaultConfig, parent.Q, 0));
        responseProvider = pk2.c(new jl0(requestProvider, parent.u, 3));
        responseTaskProvider = pk2.c(new f60(responseProvider, sharedInstance, 4));
        stateProvider = pk2.c(new sl0(parent.h0, parent.P, 3));
        stateHandlerFactory = new lh0(stateModule, stateProvider);
        contextFactory = new bf0(context, 1);
        componentStateProvider = pk2.c(new dj0(parent.K, componentHolder, componentProvider, 3));
        playerFactoryHolder = new bj0(componentStateProvider, sharedInstance, 3);
        signalsSetup = pk2.c(ca.m_2.u);
        rendererSetup = pk2.c(androidx.activity.c0.C);
        int mapFactoryConstant = tk2.b;
        // A LinkedHashMap keyed by vm1.SIGNALS and vm1.RENDERER, each null-checked before
        // insertion. providerHolder combines it with configHolder.
        AbstractMap map = new LinkedHashMap<>(zp.f(2));
        vm1 signalsKey = vm1.SIGNALS;
        Objects.requireNonNull(signalsSetup, "provider");
        map.put(signalsKey, signalsSetup);
        vm1 rendererKey = vm1.RENDERER;
        Objects.requireNonNull(rendererSetup, "provider");
        map.put(rendererKey, rendererSetup);
        providerMap = new tk2(map);
        providerHolder = new hx0(configHolder, providerMap);
        rendererSetupProvider = pk2.c(new xg0(sharedInstance, providerHolder, 1));
        int setFactoryConstant = xk2.c;
        List staticProviders = new ArrayList<>(2);
        List staticCollections = Collections.emptyList();
        staticProviders.add(t9.a.y);
        staticProviders.add(zp.c);
        staticProviderSet = new xk2(staticProviders, staticCollections);
        providerSetProvider = pk2.c(new p6.o0_2(requestProvider, staticProviderSet, parent.h_2, 1));
        rendererFactory = pk2.c(new nx0(providerSetProvider, sharedInstance, 0));
        stateElementFactory = new el0(stateModule, stateProvider);
        backgroundStateProvider = pk2.c(androidx.activity.d0_2.x);
        systemTimer = new o31(parent.i);
        backgroundExecutor = new r31(systemTimer, parent.g);
        jsBridgeFactory = new w31(backgroundExecutor, parent.i0);
        webViewHolder = new d41(backgroundStateProvider, jsBridgeFactory);
        topicsProvider = pk2.c(new hl0(webViewHolder, sharedInstance, 3));
        // The adds interleave, but the providers are rendererFactory and topicsProvider, and the
        // collections are rendererSetupProvider and stateElementFactory. All four are assigned
        // above.
        List sourceProviders = new ArrayList<>(2);
        List sourceCollections = new ArrayList<>(2);
        sourceCollections.add(rendererSetupProvider);
        sourceProviders.add(rendererFactory);
        sourceCollections.add(stateElementFactory);
        sourceProviders.add(topicsProvider);
        sourceSet = new xk2(sourceProviders, sourceCollections);
        chainFactoryHolder = new an1(sourceSet);
        inAppProvider = pk2.c(new zm1(parent.f, chainFactoryHolder));
        contextProvider = pk2.c(new ui0(configModule, parent.i, 2));
        listenerHolder = new j01(contextProvider);
        mediationProvider = pk2.c(new u60(contextProvider, listenerHolder, 6));
        auctionProvider = pk2.c(new uk0(inAppProvider, contextProvider, 2));
        configLoader = new nb1(parent.l0, componentHolder, parent.i, parent.f0);
        // From here down to adapterFactory, most objects come in pairs: a helper built from parent
        // fields, then a wrapper that takes it with parent.f and a small integer. Those wrappers
        // are entries the constructor later adds to setBuilder.
        timeoutFactory = new od0(configLoader, parent.f, 1);
        // configSet holds defaultConfig as its only provider with no collections. Both
        // gestureFactory and nativeAdViewFactory receive the same set.
        List configProviders = new ArrayList<>(1);
        List configCollections = Collections.emptyList();
        configProviders.add(defaultConfig);
        configSet = new xk2(configProviders, configCollections);
        gestureFactory = new xe1(parent.i, configSet);
        playerFactory = new xg0(gestureFactory, parent.f, 3);
        layoutFactory = new vb1(parent.l, parent.B, parent.m0);
        rewardFactory = new tk0(layoutFactory, parent.f, 2);
        mediationSetup = new qd1(contextProvider);
        bannerSetup = new p6.r_2(mediationSetup, parent.f, 6);
        viewabilityTracker = new md1(parent.i);
        videoFactory = new hl0(viewabilityTracker, parent.f, 5);
        pageLoader = new sc1(parent.i);
        fullscreenFactory = new tl0(pageLoader, parent.f, 1);
        stateFactory = new xf1(parent.i, parent.m, parent.J);
        impressionFactory = new uk0(stateFactory, parent.f, 4);
        errorFactory = new tl0(parent.l0, parent.f, 2);
        threadFactory = new pg1(parent.i);
        closeButtonFactory = new gl0(threadFactory, parent.f, 5);
        skipFactory = new gl0(parent.o0, parent.f, 4);
        eventFactory = new ak0(sharedInstance, 5);
        loadTimerFactory = new f60(eventFactory, parent.f, 6);
        touchFactory = new uf1(parent.C, parent.i);
        renderTaskFactory = new tk0(touchFactory, parent.f, 3);
        jsonFactory = new jf0(sharedInstance, 3);
        pixelFactory = new il0(jsonFactory, parent.f, 5);
        privacyFactory = new oe1(parent.p0);
        vastFactory = new vl0(privacyFactory, parent.f, 6);
        displayFactory = new cc1(parent.f0);
        mraidFactory = new uk0(displayFactory, parent.f, 3);
        orientationFactory = new bg1(parent.i);
        assetFactory = new sl0(orientationFactory, parent.f, 6);
        // Same wrapping as sessionData: errorData is wrapped once, stored as errorReporter and
        // passed to sdkBridge.
        qk2 errorDataInstance = rk2.c(errorData);
        errorReporter = (rk2) errorDataInstance;
        sdkBridge = new bd1(errorDataInstance);
        networkFactory = new u60(sdkBridge, parent.f, 7);
        urlFactory = new jd1(parent.D, componentHolder, defaultConfig);
        nativeAdFactory = new bj0(urlFactory, parent.f, 5);
        adParser = new if0(sharedInstance, 4);
        rewardedFactory = new aj0(adParser, parent.f, 8);
        appMeasurementFactory = new ie1(parent.K);
        linkFactory = new ul0(appMeasurementFactory, parent.f, 5);
        mediaPlayerFactory = new be1(componentHolder);
        cookieHandler = new hd0(mediaPlayerFactory, parent.f, 4);
        loggerFactory = new fb1(componentHolder, parent.d0);
        chainFactory = new nx0(loggerFactory, parent.f, 1);
        eventSink = new ef1(parent.i, componentHolder, parent.m);
        downloadFactory = new nx0(eventSink, parent.f, 2);
        cacheFactory = new oc1(parent.m);
        adapterFactory = new sl0(cacheFactory, parent.f, 5);
        dispatchFactory = new xd1(parent.i);
        interstitialListenerFactory = new jl0(dispatchFactory, parent.i, 4);
        // Chain of bidFactory, then bidderFactory, then sessionHolder. The constructor also pairs
        // bidderFactory with signalsModule in several later objects.
        bidFactory = pk2.c(new el0(parent.h_2, parent.g0, componentHolder));
        bidderFactory = pk2.c(new gl0(parent.h_2, bidFactory, 0));
        sessionHolder = new om0(bidderFactory);
        // Needs sessionHolder, bidderFactory, initProvider, componentHolder and requestProvider,
        // all of which are assigned earlier in this method.
        adLoaderFactory = new kc1(parent.i, sessionHolder, parent.q, bidderFactory, initProvider, componentHolder, requestProvider, parent.q0, parent.r0, 0);
        appOpenFactory = new il0(parent.h_2, componentHolder, 4);
        nativeAdViewFactory = new ng0(configSet, 2);
        cmpFactory = new lm0(configModule);
        loggingFactory = new lg0(cmpFactory, 5);
        imageFactory = new x41(listenerHolder, mediationProvider, parent.i, requestProvider, 1);
        clickFactory = new yf0(dependencyGraph, 5);
    }

    @Override
    public final bl0 a() {
        // Calls adManager.b() on every invocation and casts the result. The cast throws
        // ClassCastException if the provider yields something other than bl0.
        return (bl0) adManager.b();
    }

    @Override
    public final ym0 b() {
        // Same pattern for signalsProvider: a cast to ym0 that throws ClassCastException on any
        // other type.
        return (ym0) signalsProvider.b();
    }

    @Override
    public final pq0 c(mk0 request, sq0 options) {
        // Creates a new ne0 on every call. It passes along the parent component, this container
        // and both arguments unchanged, and nothing here is cached.
        return new ne0(parentComponent, selfReference, request, options);
    }
}
