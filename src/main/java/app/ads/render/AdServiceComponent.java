/*
 * Builds and wires one ad-serving scope's object graph. The constructor stores the root component
 * and three shared inputs, calls initDependencies to fill the mutable fields, then creates each
 * final field from the root component, the worker pools, its own arguments or fields created
 * earlier, so statement order is dependency order. One central chain runs from rendererRegistry
 * through auctionService, bidRequester, creativeResolver and pipelineSet to adSessionProvider.
 * mainCoordinatorProvider gathers the top-level pieces. The four overridden methods either read
 * these bindings or create session components that receive this instance.
 */
package app.ads.render;

import app.ads.internal.ConsentConfigHandler;
import app.ads.internal.SerializationHandler;
import auction.AuctionSource;
import collect.SetBuilder;
import common.CommonDefaults;
import config.AuthTokenStorage;
import config.TagSource;
import core.CoreFactories;
import executors.WorkerPools;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import loaders.AdLoaderFactory;
import loaders.BundleLoader;
import loaders.CacheLoaderFactory;
import loaders.LazyLoader;
import media.MediaDefaults;
import media.MediaScanner;
import tasks.TaskPools;
import util.SignalDefaults;

/**
 * Every built dependency sits in a public field. Final fields are assigned once in the
 * constructor, after initDependencies has assigned the mutable ones that most of them depend on.
 */
public final class AdServiceComponent extends AdComponent {

  /**
   * Java runs this field initializer before the constructor body, so self already refers to this
   * instance when the constructor wraps it in selfBinding and when the session factory methods
   * pass it on.
   */
  public final AdServiceComponent self = this;
  /**
   * Root scope that supplies the shared factories, providers and pools. initDependencies reads
   * this field, so it must be assigned before that call.
   */
  public final RootComponent parentComponent;
  public final AppInfo appInfo;
  public final ContextHolder contextHolder;
  public final Dispatcher dispatcher;

  public final BannerLoaderFactory bannerLoader;
  public final PublisherTaskFactory bannerLoaderProvider;

  public final SessionStoreFactory sessionStore;
  public final ResourceLoader resourceLoader;
  public final ClickHandlerFactory clickHandler;
  public final ViewabilityTracker viewabilityTracker;
  public final GuardTaskFactory timeoutGuard;
  public final PixelSender pixelSender;
  public final Binding eventProvider;
  public final CookieStoreFactory cookieStore;
  public final Binding timerProvider2;
  public final RenderFlow renderFlow;
  public final BannerTaskFactory sdkConfig;
  public final CreativeLoader creativeLoader;
  public final LayoutSizer layoutSizer;
  public final QueueTaskFactory batchQueue;
  public final SignalGenerator signalGenerator;
  public final RequestConfigFactory adRequestBuilder;

  /**
   * Built in the constructor from 40 single providers and 2 collection providers. auctionService
   * consumes it.
   */
  public final SetBinding rendererRegistry;
  public final Binding signalsPipelineProvider;
  public final AuctionService auctionService;

  public final Binding consentProvider;

  public final Binding bannerProvider;
  public final SetBinding bannerSet;

  public final Binding cacheProvider2;

  public final BidRequester bidRequester;
  public final CreativeResolver creativeResolver;
  public final Binding resolverProvider;

  public final Binding pipelineProvider2;

  public final SetBinding pipelineSet;
  public final Binding adSessionProvider;

  public final TrackingSession trackingSession;

  public final ClickHandlerFactory measurementSetter;

  public final ServerDataFactory serverDataSetter;

  public final MapBinding measurementProviders;
  public final SessionStoreFactory setCookieHandler;
  public final RenderInBrowserHandler renderInBrowserHandler;

  public final Binding optOutProvider;
  public final GuardTaskFactory verticalOptOut;
  public final ConsentConfigHandler consentConfigHandler;
  public final GestureTaskFactory gestureHandler;
  public final OptOutTaskFactory testModeHandler;

  public final Binding privacyConsentProvider;

  public final LogFilterFactory topicsHandler;

  public final MapBinding jsBridgeHandlers;

  public final JsBridgeRouter jsBridgeRouter;

  public final ViewportTracker viewportTracker;

  public final Binding adIdProvider;

  public final Binding trackerProvider;

  public final ConnectivityMonitor connectivityMonitor;
  public final Binding networkInfoProvider;

  public final Binding screenProvider;

  public final InstanceBinding contextRef;

  public final CookieManager cookieManager;
  public final AssetCache assetCache;

  public final RtbRenderer rtbRenderer;

  public final Binding rendererFactoryProvider;
  public final GestureRecognizer gestureRecognizer;

  public final Binding auctionProvider;

  public final Binding loggerProvider;
  public final RenderCoordinator renderCoordinator;

  public final FirstPartyRenderer firstPartyRenderer;

  public final LoggerTaskFactory delayedRenderer;

  public final SessionReporter sessionReporter;

  public final NetworkClient networkClient;
  public final TokenGenerator tokenGenerator;

  public final DataLayerPusher dataLayerPusher;
  public final EventLogger eventLogger;
  public final Binding topicsProvider;

  public final RecursiveRenderer recursiveRenderer;
  public final SnapshotFactory customRenderer;
  public final ThirdPartyRenderer thirdPartyRenderer;
  public final RecursiveSwitcher recursiveSwitcher;

  public final RenderTimer renderTimer;
  public final CustomRendererBuilder customRendererFactory;

  public final MapBinding rendererMap;
  public final Binding rendererMapProvider;

  public final RenderStateMachine renderStateMachine;
  public final AdPresenter adPresenter;

  public final HolderTaskFactory rendererHolder;

  public final Binding bannerRendererProvider;

  public final SetBinding bannerSetHolder;

  public final Binding bannerPipelineProvider;

  public final InstanceBinding emptyHolder;

  public final CookieWriter cookieWriter;

  public final AdLifecycle adLifecycle;
  public final NetworkStack networkStack;
  public final MediaRegistry mediaRegistry;
  public final UrlProvider urlProvider;
  public final UrlBuilder urlBuilder;

  public final NetworkRequestFactory networkRequestFactory;

  public final ProviderMapBinding networkMap;
  public final NetworkHandler networkHandler;
  public final Binding adStateProvider;
  public final Binding impressionProvider;
  public final Binding pingProvider;
  public final Binding gatewayProvider;
  public final Binding feedbackProvider;

  public final TokenStore tokenStore;
  public final BidTimeoutFactory bidTimeout;
  public final ContextTaskFactory cacheWrapper;
  public final ViewabilityFlow viewabilityFlow;
  public final Binding reportProvider;
  public final Binding consentTokenProvider;
  public final SetBinding rendererGroup;
  public final RendererSelector rendererSelector;
  public final AdStackBuilder adStackBuilder;

  public final LifecycleEvents lifeCycleEvents;
  public final DeviceSession deviceSession;
  public final AssetManager assetManager;
  public final SessionClock sessionClock;
  public final BrowserBridge browserBridge;
  public final DispatchCoordinator dispatchCoordinator;
  public final BidResolver bidResolver;

  public final Binding mainCoordinatorProvider;

  public final NativeCallbacks nativeCallbacks;
  public final GateFactory locationGate;
  public final TopicsRegistry topicsRegistry;

  public final ConsentSynchronizer consentSynchronizer;

  public final RefreshPolicy refreshPolicy;
  public final ConfigLoader configLoader;
  public final QueueFactory threadSafeQueue;
  public final Binding mediaTimerProvider;
  public final CookieStoreFactory cookieSyncer;
  public final ErrorReporterFactory errorReporter;
  public final ScheduleHolder adScheduleHolder;
  public final Binding signalHolderProvider;
  public final RetryFactory retryStrategy;
  public final PreloadFactory preloadQueue;

  public final LoadTimeout loadTimeout;
  public final ServerDataFactory bannerHider;
  public final GateFactory geoGate;
  public final RendererFlusher rendererFlusher;
  public final Binding ctaProvider;
  public final Binding mediaProvider2;
  public final Binding visibilityFlagProvider;
  public final Binding orientationProvider;
  public final Binding loadingProvider;
  public final LazyLoader lazyLoader;
  public final EndCardBuilder endCardBuilder;
  public final PageTracker pageTracker;
  public final SetBinding endCardSet;
  public final Binding endCardProvider;
  public final SessionTimer sessionTimer;

  public final EmptyPolicy emptyPolicy;
  public final HostCheckerFactory hostChecker;
  public final DataSaver dataSaver;
  public final SnapshotFactory sdkSnapshot;
  public final OptOutTaskFactory reloadHandler;
  public final BuildTagger buildTagger;
  public final SlotAllocator slotAllocator;
  public final BannerStacker bannerStacker;
  public final SlotTaskFactory visibilityWatcher;

  public final MemoryCache memoryCache;

  public final BundleLoader bundleLoader;

  public final SetBinding bundleSet;

  public final Binding bundleProvider;

  public final FileWriterFactory fileWriter;

  public final DisposerFactory disposer;

  /**
   * The non-final fields below are assigned only in initDependencies. They stay null until the
   * constructor calls it, so nothing may read them earlier.
   */
  public Binding contextProvider;
  public ParamsFactory paramsProvider;
  public StateMachine stateMachine;
  public Binding adsProvider;
  public Binding mediaProvider;
  public InstanceBinding clockProvider;
  public Binding timerProvider;
  public Binding cacheProvider;
  public ConsentHolder consentHolder;
  public Binding tokenProvider;
  public Binding requestConfigProvider;
  public Binding rendererConfigProvider;
  public Binding configTaskProvider;
  public Binding dataProvider;
  public LazyHolder lazyHolder;
  public BannerFactory bannerFactory;
  public Binding readyProvider;
  public BannerTaskFactory bannerSource;
  public Binding signalsSupplier;
  public Binding rendererSupplier;
  public MapBinding signalRendererMap;
  public SignalBundle signalBundle;
  public Binding signalsProvider;
  public SetBinding rendererList;
  public Binding adLoader;
  public Binding networkProvider;
  public ConfigStoreFactory configStore;
  public Binding backgroundProvider;
  public PolicySource policySource;
  public PolicyLoader policyLoader;
  public EventBus eventBus;
  public RequestBuilder requestBuilder;
  public Binding requestFactory;
  public SetBinding listenerSet;
  public SessionHolder sessionHolder;
  public Binding jsEngine;
  public Binding loaderProvider;
  public LifecycleSink lifecycleSink;
  public Binding adSlotProvider;
  public Binding timeProvider;
  public AdRequestFactory adRequestFactory;
  public SessionCache sessionCache;
  public SlotTaskFactory metadataProvider;
  public SlotReader slotReader;
  public ContextTaskFactory linkResolver;
  public SetBinding viewIdRegistry;
  public ImpressionTracker impressionTracker;
  public BannerTaskFactory vastParser;
  public ConsentStore consentStore;
  public AuctionClientFactory auctionClient;
  public ViewabilityChecker viewabilityChecker;
  public PingTaskFactory pingSender;
  public ScreenSizer screenSizer;
  public CacheTaskFactory creativeCache;
  public AssetLoader assetLoader;
  public CacheLoaderFactory nativeBridge;
  public ScriptRunner scriptRunner;
  public MediaTaskFactory skipButton;
  public TimestampGenerator timestampGen;
  public CloseTaskFactory closeAction;
  public TrackingUrlBuilder trackingUrlBuilder;
  public TimeTaskFactory mraidHost;
  public CloseTaskFactory adUnitTracker;
  public BidderRegistry bidderRegistry;
  public PickerTaskFactory mediaPicker;
  public PickerTaskFactory fullscreenPicker;
  public QueueTaskFactory backoffTimer;
  public VolumeTaskFactory volumeController;
  public VastWrapper vastWrapper;
  public CacheTaskFactory overlayCache;
  public LogSinkFactory logSink;
  public PublisherTaskFactory eventPublisher;
  public QualityScore qualityScore;
  public ScoreTaskFactory qualityScoreTask;
  public PolicyChecker policyChecker;
  public TimeTaskFactory policyCheckerTask;
  public BidGroup bidGroup;
  public SourceTaskFactory bidGroupTask;
  public InstanceBinding sessionRef;
  public SessionTracker sessionTracker;
  public SlotTaskFactory sessionTrackerTask;
  public AdPolicy adPolicy;
  public BannerTaskFactory adPolicyTask;
  public LogFilterFactory logFilter;
  public ContextTaskFactory logFilterTask;
  public InspectorState inspectorState;
  public StateTaskFactory inspectorTask;
  public ConsentFlags consentFlags;
  public VisibilityTaskFactory consentFlagsTask;
  public DebugSettings debugSettings;
  public NetworkTaskFactory debugSettingsTask;
  public DeviceStats deviceStats;
  public NetworkTaskFactory deviceStatsTask;
  public LocaleInfo localeInfo;
  public SourceTaskFactory localeInfoTask;
  public AppStateReader appStateReader;
  public RendererTaskFactory appStateTask;
  public Binding sessionStateProvider;
  public Binding displayProvider;
  public MetricsRecorder metricsRecorder;

  public AdServiceComponent(
      RootComponent parentComponent,
      BannerInfo bannerInfo,
      Dispatcher dispatcher,
      AuthTokenStorage authTokenStorage,
      ParamsSource paramsProvider,
      TagSource tagSource,
      SerializationHandler transferParams,
      AppInfo appInfo,
      ContextHolder contextHolder,
      AuctionSource auctionSource,
      BatchSource batchSource,
      SlotSource slotSource,
      KeyProvider keyProvider,
      SessionSource sessionSource) {

    this.parentComponent = parentComponent;
    this.appInfo = appInfo;
    this.contextHolder = contextHolder;
    this.dispatcher = dispatcher;

    // The bindings created here (consentHolder, loaderProvider, jsEngine, displayProvider,
    // metricsRecorder and others) are read by almost every statement that follows. The call must
    // stay ahead of them, or they would receive nulls.
    initDependencies(
        bannerInfo, paramsProvider, transferParams, appInfo, contextHolder, keyProvider,
        sessionSource);

    // Takes metricsRecorder and displayProvider, the last two values that initDependencies
    // creates. The same class is built again for screenProvider with different inputs and trailing
    // integer 1.
    bannerLoader = new BannerLoaderFactory(
        parentComponent.contextFactory,
        metricsRecorder,
        parentComponent.queueProvider,
        displayProvider,
        this.contextProvider,
        this.consentHolder,
        requestConfigProvider,
        parentComponent.storageProvider,
        parentComponent.storageConfigProvider,
        0);

    bannerLoaderProvider = new PublisherTaskFactory(parentComponent.executorProvider, consentHolder, 4);

    // viewIdRegistry is the one-element set, holding MediaDefaults.defaultEntry, that
    // initDependencies built. impressionTracker and viewabilityChecker share it.
    sessionStore = new SessionStoreFactory(viewIdRegistry, 2);

    resourceLoader = new ResourceLoader(contextHolder);

    clickHandler = new ClickHandlerFactory(resourceLoader, 5);

    // lifecycleSink and adSlotProvider both derive from loaderProvider, so this tracker and
    // bidRequester see the same loader-backed sources.
    viewabilityTracker = new ViewabilityTracker(lifecycleSink, adSlotProvider,
        parentComponent.contextFactory, requestConfigProvider, 1);

    // clockProvider is the binding around the constructor's keyProvider argument. It was created
    // with ofNullable, so it may hold no instance.
    timeoutGuard = new GuardTaskFactory(clockProvider, 5);

    pixelSender = new PixelSender(WorkerPools.backgroundPool, consentHolder,
        parentComponent.clockFactory, parentComponent.networkFactory, 1);

    // The RetryFactory wrapped here is read only by cookieStore below.
    eventProvider = Memo.of(
        new RetryFactory(parentComponent.reporterProvider, parentComponent.contextFactory,
            WorkerPools.backgroundPool, 1));

    cookieStore = new CookieStoreFactory(eventProvider, WorkerPools.backgroundPool,
        parentComponent.workerProvider, 3);

    // renderFlow and assetCache share this one timer binding rather than each building its own.
    timerProvider2 = Memo.of(new TimerFactory(parentComponent.looperProvider, 0));

    renderFlow = new RenderFlow(
        parentComponent.workerProvider,
        MediaDefaults.defaultEntry,
        parentComponent.optionsProvider,
        loaderProvider,
        consentHolder,
        timerProvider2,
        parentComponent.looperProvider,
        parentComponent.webViewProvider);

    // Pairs adsProvider, the Memo.of binding over CoreFactories.adsFactory, with tokenProvider,
    // which is derived from consentHolder.
    sdkConfig = new BannerTaskFactory(adsProvider, tokenProvider, 6);

    creativeLoader = new CreativeLoader(
        parentComponent.workerProvider,
        MediaDefaults.defaultEntry,
        loaderProvider,
        consentHolder,
        parentComponent.appContextRef);

    layoutSizer = new LayoutSizer(
        parentComponent.contextFactory,
        parentComponent.flagsProvider,
        parentComponent.workerProvider,
        WorkerPools.backgroundPool,
        3);

    batchQueue = new QueueTaskFactory(parentComponent.contextFactory, 4);

    signalGenerator = new SignalGenerator(parentComponent.contextFactory);

    // Shares the single signalGenerator instance with topicsHandler, which is built later for the
    // JS bridge map.
    adRequestBuilder = new RequestConfigFactory(
        parentComponent.loggerFactory,
        parentComponent.contextFactory,
        WorkerPools.backgroundPool,
        parentComponent.workerProvider,
        signalGenerator,
        consentHolder,
        parentComponent.clockFactory,
        1);

    // The arguments 40 and 2 equal the number of addProvider and addCollectionProvider calls that
    // follow: 21 + 5 + 14 single providers and 2 collection providers. Adding or removing an entry
    // should keep these counts in step.
    SetBuilder registryBuilder = new SetBuilder(40, 2);
    // The first 28 entries, through appStateTask, are the task factories that initDependencies
    // built.
    registryBuilder.addProvider(metadataProvider);
    registryBuilder.addProvider(linkResolver);
    registryBuilder.addProvider(vastParser);
    registryBuilder.addProvider(auctionClient);
    registryBuilder.addProvider(pingSender);
    registryBuilder.addProvider(creativeCache);
    registryBuilder.addProvider(nativeBridge);
    registryBuilder.addProvider(skipButton);
    registryBuilder.addProvider(closeAction);
    registryBuilder.addProvider(mraidHost);
    registryBuilder.addProvider(adUnitTracker);
    registryBuilder.addProvider(mediaPicker);
    registryBuilder.addProvider(fullscreenPicker);
    registryBuilder.addProvider(volumeController);
    registryBuilder.addProvider(overlayCache);
    registryBuilder.addProvider(eventPublisher);
    registryBuilder.addProvider(qualityScoreTask);
    registryBuilder.addProvider(policyCheckerTask);
    registryBuilder.addProvider(bidGroupTask);
    registryBuilder.addProvider(sessionTrackerTask);
    registryBuilder.addProvider(adPolicyTask);
    // logFilterTask, like appStateTask below, is added as a collection provider rather than a
    // single one. These are the two entries that the second builder argument counts.
    registryBuilder.addCollectionProvider(logFilterTask);
    registryBuilder.addProvider(inspectorTask);
    registryBuilder.addProvider(consentFlagsTask);
    registryBuilder.addProvider(debugSettingsTask);
    registryBuilder.addProvider(deviceStatsTask);
    registryBuilder.addProvider(localeInfoTask);
    registryBuilder.addCollectionProvider(appStateTask);
    // From here on, the 14 entries are the factories that this constructor created above, so every
    // one of them must already be assigned when this line runs.
    registryBuilder.addProvider(bannerLoader);
    registryBuilder.addProvider(bannerLoaderProvider);
    registryBuilder.addProvider(sessionStore);
    registryBuilder.addProvider(clickHandler);
    registryBuilder.addProvider(viewabilityTracker);
    registryBuilder.addProvider(timeoutGuard);
    registryBuilder.addProvider(pixelSender);
    registryBuilder.addProvider(cookieStore);
    registryBuilder.addProvider(renderFlow);
    registryBuilder.addProvider(sdkConfig);
    registryBuilder.addProvider(creativeLoader);
    registryBuilder.addProvider(layoutSizer);
    registryBuilder.addProvider(batchQueue);
    registryBuilder.addProvider(adRequestBuilder);
    rendererRegistry = registryBuilder.build();

    // This one binding over the root's auction config is shared by auctionService,
    // trackingSession, rendererFactoryProvider, adPresenter, networkRequestFactory and
    // bidResolver.
    signalsPipelineProvider = Memo.of(new PipelineFactory(parentComponent.auctionConfigProvider, 5));

    // Combines the 42-entry registry with the shared pipeline binding and the root bid provider.
    // bidRequester is the only consumer in this class.
    auctionService = new AuctionService(
        parentComponent.contextFactory,
        rendererRegistry,
        signalsPipelineProvider,
        parentComponent.bidProvider);

    // Feeds bannerProvider here and mediaProvider2 near the end of the constructor.
    consentProvider = Memo.of(new ConsentProviderFactory(parentComponent.executorProvider,
        parentComponent.storageProvider, consentHolder, tokenProvider, 0));

    bannerProvider = Memo.of(new SessionStoreFactory(consentProvider, 1));

    // A SetBinding takes one list of single entries and one list of collection entries. Here the
    // first list is empty and the second holds only bannerProvider.
    List bannerIndividual = Collections.emptyList();
    List bannerCollections = new ArrayList<>(1);
    bannerCollections.add(bannerProvider);
    bannerSet = new SetBinding(bannerIndividual, bannerCollections);

    cacheProvider2 = Memo.of(new GestureTaskFactory(bannerSet, 2));

    // Gathers the script engine, timing, slot, lifecycle and consent inputs with auctionService
    // and cacheProvider2. The result flows into creativeResolver and directly into the main
    // coordinator.
    bidRequester = new BidRequester(
        jsEngine,
        parentComponent.clockFactory,
        lifecycleSink,
        stateMachine,
        adSlotProvider,
        timeProvider,
        parentComponent.loggerFactory,
        adsProvider,
        auctionService,
        consentHolder,
        cacheProvider2);

    creativeResolver = new CreativeResolver(parentComponent.contextFactory, bidRequester,
        backgroundProvider, policyLoader, parentComponent.loggerFactory);

    // Wraps creativeResolver. pipelineProvider2 and, later, loadingProvider both read it.
    resolverProvider = Memo.of(new PublisherTaskFactory(creativeResolver, parentComponent.loggerFactory, 3));

    pipelineProvider2 = Memo.of(new ContextTaskFactory(resolverProvider, WorkerPools.backgroundPool, 7));

    // The capacities 5 and 2 match the single and collection entries added below.
    // this.paramsProvider is the ParamsFactory field set in initDependencies, not the constructor
    // parameter of the same name, whose type is ParamsSource.
    List pipelineIndividual = new ArrayList<>(5);
    List pipelineCollections = new ArrayList<>(2);
    pipelineIndividual.add(this.paramsProvider);
    pipelineIndividual.add(cacheProvider);
    pipelineIndividual.add(configTaskProvider);
    pipelineCollections.add(lazyHolder);
    pipelineCollections.add(bannerFactory);
    pipelineIndividual.add(bannerSource);
    pipelineIndividual.add(pipelineProvider2);
    pipelineSet = new SetBinding(pipelineIndividual, pipelineCollections);

    // Combines appInfo with the pipeline set. getAdSession returns this binding's value, and
    // firstPartyRenderer and adPresenter receive the same binding.
    adSessionProvider = Memo.of(new QueueFactory(appInfo, pipelineSet, 2));

    // Uses the shared signals pipeline binding and the request config binding from
    // initDependencies, and is passed directly to the main coordinator.
    trackingSession = new TrackingSession(
        parentComponent.appContextRef,
        parentComponent.contextFactory,
        parentComponent.clockFactory,
        consentHolder,
        MediaDefaults.defaultEntry,
        signalsPipelineProvider,
        requestConfigProvider);

    measurementSetter = new ClickHandlerFactory(parentComponent.measurementFactory, 0);

    serverDataSetter = new ServerDataFactory(parentComponent.packageProvider, 0);

    // A LinkedHashMap keeps insertion order, so the two entries are iterated as they are put. The
    // capacity comes from Statics.mapCapacity for two entries.
    AbstractMap measurementMap = new LinkedHashMap<>(Statics.mapCapacity(2));
    // Objects.requireNonNull throws a NullPointerException with the message provider before the
    // put, so a null value does not enter the map.
    Objects.requireNonNull(measurementSetter, "provider");
    measurementMap.put("setAppMeasurementNPA", measurementSetter);
    Objects.requireNonNull(serverDataSetter, "provider");
    measurementMap.put("setInspectorServerData", serverDataSetter);
    // These two handler names are held apart from the nine in jsBridgeHandlers. jsBridgeRouter
    // receives both maps.
    measurementProviders = new MapBinding(measurementMap);

    setCookieHandler = new SessionStoreFactory(loaderProvider, 0);

    renderInBrowserHandler = new RenderInBrowserHandler(parentComponent.preferencesProvider, 0);

    optOutProvider = Memo.of(new OptOutTaskFactory(parentComponent.loggerFactory, 0));

    verticalOptOut = new GuardTaskFactory(parentComponent.loggerFactory, 0);

    consentConfigHandler = new ConsentConfigHandler(parentComponent.contextFactory, 1);

    gestureHandler = new GestureTaskFactory(parentComponent.packageProvider, 0);

    testModeHandler = new OptOutTaskFactory(parentComponent.packageProvider, 1);

    // Binds the value of Statics.privacyConsent as a constant rather than creating it through a
    // factory.
    privacyConsentProvider = ConstantBinding.of(Statics.privacyConsent);

    topicsHandler = new LogFilterFactory(signalGenerator, 1);

    // The argument 9 equals the number of put calls below. Each key is the name under which its
    // handler is registered.
    MapBindingBuilder handlerBuilder = new MapBindingBuilder(9);
    handlerBuilder.put("setCookie", setCookieHandler);
    handlerBuilder.put("setRenderInBrowser", renderInBrowserHandler);
    handlerBuilder.put("contentUrlOptedOutSetting", optOutProvider);
    handlerBuilder.put("contentVerticalOptedOutSetting", verticalOptOut);
    handlerBuilder.put("setAppMeasurementConsentConfig", consentConfigHandler);
    handlerBuilder.put("setInspectorGesture", gestureHandler);
    handlerBuilder.put("setTestMode", testModeHandler);
    handlerBuilder.put("setPrivacyPreservingApiConsent", privacyConsentProvider);
    handlerBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsHandler);
    jsBridgeHandlers = handlerBuilder.build();

    // Gets both maps, 2 plus 9 named handlers, and goes as a whole into the main coordinator.
    jsBridgeRouter = new JsBridgeRouter(measurementProviders, jsBridgeHandlers);

    viewportTracker = new ViewportTracker(parentComponent.viewportProvider,
        parentComponent.displayMetricsProvider, parentComponent.bidProvider);

    // One binding shared by trackerProvider, recursiveRenderer, adPresenter and the main
    // coordinator.
    adIdProvider = Memo.of(new HolderTaskFactory(contextHolder, tokenProvider, 2));

    // The only use of the constructor's auctionSource argument. screenProvider, recursiveRenderer,
    // renderStateMachine and adPresenter read this binding.
    trackerProvider = Memo.of(
        new TrackerFactory(auctionSource,
            parentComponent.executorProvider,
            viewportTracker,
            adIdProvider,
            parentComponent.uiThreadProvider));

    connectivityMonitor = new ConnectivityMonitor(contextHolder);

    // Read only as an input of screenProvider below.
    networkInfoProvider = Memo.of(androidx.activity.e0.Y);

    // Same class as bannerLoader but built from a different argument list ending in 1.
    // renderStateMachine and adPresenter read it.
    screenProvider = Memo.of(
        new BannerLoaderFactory(trackerProvider,
            parentComponent.clockFactory,
            metricsRecorder,
            parentComponent.queueProvider,
            loaderProvider,
            connectivityMonitor,
            networkInfoProvider,
            parentComponent.executorProvider,
            parentComponent.reporterProvider,
            1));

    // Binding of this component, shared by the renderers below
    FactoryBinding selfBinding = InstanceBinding.of(self);
    // contextRef is the same object as selfBinding. The cast throws ClassCastException if
    // InstanceBinding.of returns some other binding type.
    contextRef = (InstanceBinding) selfBinding;

    cookieManager = new CookieManager(loaderProvider, selfBinding);

    assetCache = new AssetCache(timerProvider2, parentComponent.looperProvider);

    // Registered below under RtbRendererBanner. It combines jsEngine and the root JSON provider
    // with the cookie manager and asset cache created just above.
    rtbRenderer = new RtbRenderer(
        jsEngine,
        parentComponent.jsonProvider,
        cookieManager,
        assetCache,
        0);

    // Read only by auctionProvider, which in turn feeds renderCoordinator.
    rendererFactoryProvider = Memo.of(
        new RendererFactories(parentComponent.contextFactory, parentComponent.workerProvider,
            parentComponent.errorReporterFactory,
            signalsPipelineProvider,
            0));

    // The only use of slotSource besides topicsProvider and consentTokenProvider. auctionProvider
    // and recursiveRenderer share this one instance.
    gestureRecognizer = new GestureRecognizer(slotSource);

    auctionProvider = Memo.of(
        new AuctionProviderFactory(CommonDefaults.auctionDefaults,
            loaderProvider,
            parentComponent.reporterProvider,
            rendererFactoryProvider,
            parentComponent.clockFactory,
            parentComponent.disposerFactory,
            mediaProvider,
            gestureRecognizer,
            parentComponent.versionProvider,
            parentComponent.webSettingsProvider,
            0));

    loggerProvider = Memo.of(
        new LoggerTaskFactory(loaderProvider, parentComponent.clockFactory, consentHolder, 1));

    // Receives this component through selfBinding. firstPartyRenderer and delayedRenderer take it
    // as an input.
    renderCoordinator = new RenderCoordinator(
        selfBinding,
        loaderProvider,
        parentComponent.deviceProvider,
        auctionProvider,
        consentHolder,
        loggerProvider);

    firstPartyRenderer = new FirstPartyRenderer(selfBinding, renderCoordinator,
        adSessionProvider,
        parentComponent.workerProvider,
        requestConfigProvider);

    // Wraps consentHolder, firstPartyRenderer and renderCoordinator. The key
    // FirstPartyRendererBanner maps to this object, while FirstPartyDelayBannerRenderer maps to
    // firstPartyRenderer itself.
    delayedRenderer = new LoggerTaskFactory(consentHolder, firstPartyRenderer, renderCoordinator, 0);

    sessionReporter = new SessionReporter(consentHolder);

    // networkClient, tokenGenerator, dataLayerPusher and eventLogger exist only to be passed to
    // recursiveRenderer. batchSource is also used by renderTimer.
    networkClient = new NetworkClient(contextHolder);
    tokenGenerator = new TokenGenerator(batchSource);

    dataLayerPusher = new DataLayerPusher(appInfo);

    eventLogger = new EventLogger(dispatcher);

    topicsProvider = Memo.of(new PreloadFactory(slotSource, 0));

    // The adRequestFactory passed here was built in initDependencies from the constructor's
    // bannerInfo argument.
    recursiveRenderer = new RecursiveRenderer(parentComponent.appContextRef, networkClient,
        tokenGenerator, dataLayerPusher, eventLogger, gestureRecognizer, adRequestFactory,
        topicsProvider, trackerProvider, adIdProvider);

    // Built from loaderProvider, selfBinding and the root device provider. thirdPartyRenderer uses
    // it rather than the map holding it directly.
    customRenderer = new SnapshotFactory(loaderProvider, selfBinding, parentComponent.deviceProvider, 2);

    thirdPartyRenderer = new ThirdPartyRenderer(jsEngine,
        parentComponent.jsonProvider,
        parentComponent.videoProvider, customRenderer);

    // Chooses between recursiveRenderer and thirdPartyRenderer with the help of sessionReporter,
    // which reads consentHolder. It is registered under RecursiveRendererSwitcher.
    recursiveSwitcher = new RecursiveSwitcher(sessionReporter, recursiveRenderer, thirdPartyRenderer, 0);

    renderTimer = new RenderTimer(batchSource);

    customRendererFactory = new CustomRendererBuilder(loaderProvider,
        selfBinding, jsEngine,
        parentComponent.jsonProvider, renderTimer);

    // The argument 7 equals the number of puts. Each renderer name maps to one object built above,
    // so renaming a key changes which renderer that name resolves to.
    MapBindingBuilder rendererBuilder = new MapBindingBuilder(7);
    rendererBuilder.put("RtbRendererBanner", rtbRenderer);
    rendererBuilder.put("FirstPartyRendererBanner", delayedRenderer);
    rendererBuilder.put("RecursiveRendererSwitcher", recursiveSwitcher);
    rendererBuilder.put("ThirdPartyRendererBanner", thirdPartyRenderer);
    rendererBuilder.put("FirstPartyDelayBannerRenderer", firstPartyRenderer);
    rendererBuilder.put("CustomRenderer", customRendererFactory);
    rendererBuilder.put("RecursiveRendererBanner", recursiveRenderer);
    rendererMap = rendererBuilder.build();

    // renderStateMachine and adPresenter read the renderer map through this one binding.
    rendererMapProvider = Memo.of(new GuardTaskFactory(rendererMap, 1));

    renderStateMachine = new RenderStateMachine(
        parentComponent.workerProvider,
        rendererMapProvider,
        trackerProvider,
        screenProvider);

    // Combines the renderer map, the tracker, screen, session and ad-id bindings and
    // renderStateMachine. It is passed directly to the main coordinator.
    adPresenter = new AdPresenter(parentComponent.contextFactory,
        jsEngine,
        trackerProvider,
        adSessionProvider,
        screenProvider,
        parentComponent.uiThreadProvider,
        rendererMapProvider,
        parentComponent.workerProvider,
        adIdProvider,
        signalsPipelineProvider,
        renderStateMachine,
        requestConfigProvider);

    // Built from authTokenStorage, displayProvider and an integer, the same shape used for
    // networkHandler, topicsRegistry, threadSafeQueue, adScheduleHolder and ctaProvider.
    rendererHolder = new HolderTaskFactory(authTokenStorage, displayProvider, 1);

    bannerRendererProvider = Memo.of(new RendererTaskFactory(timerProvider, WorkerPools.backgroundPool, 2));

    // Two single entries and no collections. bannerPipelineProvider wraps this set for the main
    // coordinator.
    List holderIndividual = new ArrayList<>(2);
    List holderCollections = Collections.emptyList();
    holderIndividual.add(rendererHolder);
    holderIndividual.add(bannerRendererProvider);
    bannerSetHolder = new SetBinding(holderIndividual, holderCollections);

    bannerPipelineProvider = Memo.of(new GuardTaskFactory(bannerSetHolder, 2));

    // Binds no instance. The main coordinator receives it in place of a concrete dependency.
    emptyHolder = (InstanceBinding) InstanceBinding.ofNullable(null);

    cookieWriter = new CookieWriter(parentComponent.contextFactory);

    // networkStack and browserBridge share this lifecycle object.
    adLifecycle = new AdLifecycle(parentComponent.lifecycleFactory);

    // mediaRegistry and urlBuilder both read this one network stack, so they work over the same
    // stack.
    networkStack = new NetworkStack(
        parentComponent.contextFactory,
        parentComponent.networkStackFactory,
        adLifecycle,
        parentComponent.cookieProvider,
        parentComponent.auctionConfigProvider);

    mediaRegistry = new MediaRegistry(
        cookieWriter,
        networkStack,
        parentComponent.auctionConfigProvider,
        parentComponent.contextFactory,
        parentComponent.clockFactory);

    urlProvider = new UrlProvider(loaderProvider);

    urlBuilder = new UrlBuilder(urlProvider, networkStack);
    // This factory is the only entry, under the key Network, in networkMap, which adStackBuilder
    // receives together with rendererSelector.
    networkRequestFactory = new NetworkRequestFactory(
        parentComponent.contextFactory,
        consentHolder,
        urlBuilder,
        parentComponent.workerProvider,
        backgroundProvider,
        signalsPipelineProvider);

    AbstractMap networkEntries = new LinkedHashMap<>(Statics.mapCapacity(1));
    networkEntries.put("Network", networkRequestFactory);
    networkMap = new ProviderMapBinding(networkEntries);

    networkHandler = new NetworkHandler(authTokenStorage, displayProvider, 1);

    adStateProvider = Memo.of(new StateTaskFactory(timerProvider, WorkerPools.backgroundPool, 2));

    impressionProvider = Memo.of(
        new ImpressionFactory(
            parentComponent.contextFactory,
            consentHolder,
            parentComponent.clockFactory,
            parentComponent.loggerFactory,
            parentComponent.batteryProvider,
            parentComponent.auctionConfigProvider,
            0));

    pingProvider = Memo.of(new PingFactory(tagSource, impressionProvider, 1));

    gatewayProvider = Memo.of(new LoaderTaskFactory(tagSource, parentComponent.mediationProvider, 1));

    feedbackProvider = Memo.of(new StateTaskFactory(rendererConfigProvider, WorkerPools.backgroundPool, 3));

    tokenStore = new TokenStore(transferParams, dataProvider);

    bidTimeout = new BidTimeoutFactory(appInfo, 1);

    cacheWrapper = new ContextTaskFactory(readyProvider, WorkerPools.backgroundPool, 6);

    viewabilityFlow = new ViewabilityFlow(parentComponent.contextFactory, parentComponent.connectivityProvider);

    reportProvider = Memo.of(new SourceTaskFactory(viewabilityFlow, WorkerPools.backgroundPool, 4));

    consentTokenProvider = Memo.of(new HostCheckerFactory(slotSource, 2));

    // The capacities 8 and 2 match the entries added: eight single providers and two collection
    // providers, tokenStore and bidTimeout. The interleaved adds do not change the order within
    // either list.
    List groupIndividual = new ArrayList<>(8);
    List groupCollections = new ArrayList<>(2);
    groupIndividual.add(networkHandler);
    groupIndividual.add(adStateProvider);
    groupIndividual.add(pingProvider);
    groupIndividual.add(gatewayProvider);
    groupIndividual.add(feedbackProvider);
    groupCollections.add(tokenStore);
    groupCollections.add(bidTimeout);
    groupIndividual.add(cacheWrapper);
    groupIndividual.add(reportProvider);
    groupIndividual.add(consentTokenProvider);
    rendererGroup = new SetBinding(groupIndividual, groupCollections);

    // adStackBuilder and bidResolver share this one selector over rendererGroup.
    rendererSelector = new RendererSelector(rendererGroup);

    adStackBuilder = new AdStackBuilder(networkMap, rendererSelector);

    // Feeds deviceSession, which feeds assetManager, which goes to the main coordinator.
    lifeCycleEvents = new LifecycleEvents(parentComponent.contextFactory, parentComponent.workerProvider);

    deviceSession = new DeviceSession(lifeCycleEvents);

    assetManager = new AssetManager(deviceSession, jsEngine);

    sessionClock = new SessionClock(parentComponent.contextFactory, parentComponent.workerProvider);

    // Takes the light task pool and the background and scheduled worker pools, and shares
    // adLifecycle with networkStack.
    browserBridge = new BrowserBridge(
        parentComponent.contextFactory,
        parentComponent.bridgeFactory,
        parentComponent.bridgeConfigFactory,
        TaskPools.lightPool,
        adLifecycle,
        WorkerPools.backgroundPool,
        WorkerPools.scheduledPool,
        0);

    dispatchCoordinator = new DispatchCoordinator(sessionClock, browserBridge);

    // Resolves bids through rendererSelector and dispatchCoordinator, plus the script engine,
    // consent, clock, auction config and the shared signals pipeline.
    bidResolver = new BidResolver(
        rendererSelector,
        dispatchCoordinator,
        jsEngine,
        consentHolder,
        parentComponent.clockFactory,
        parentComponent.auctionConfigProvider,
        signalsPipelineProvider,
        parentComponent.contextFactory);

    // Must be built after every value it takes. getMainCoordinator returns whatever this binding's
    // get() yields.
    mainCoordinatorProvider = Memo.of(new MainCoordinatorFactory(
        trackingSession,
        consentHolder,
        jsEngine,
        jsBridgeRouter,
        adPresenter,
        bannerPipelineProvider,
        emptyHolder,
        mediaRegistry,
        bidRequester,
        adStackBuilder,
        adIdProvider,
        assetManager,
        bidResolver));

    // From here on, each field is read by no later constructor call except endCardBuilder and
    // pageTracker, which form endCardSet, and bundleLoader, which forms bundleSet. Only those
    // groups depend on their order.
    nativeCallbacks = new NativeCallbacks(transferParams, dataProvider);

    locationGate = new GateFactory(appInfo, 0);

    topicsRegistry = new TopicsRegistry(authTokenStorage, displayProvider, 1);

    consentSynchronizer = new ConsentSynchronizer(transferParams, dataProvider);

    refreshPolicy = new RefreshPolicy(appInfo, 0);

    configLoader = new ConfigLoader(contextHolder);

    threadSafeQueue = new QueueFactory(authTokenStorage, displayProvider, 1);

    mediaTimerProvider = Memo.of(new MediaTaskFactory(timerProvider, WorkerPools.backgroundPool, 2));

    cookieSyncer = new CookieStoreFactory(transferParams, dataProvider);

    errorReporter = new ErrorReporterFactory(appInfo, 1);

    adScheduleHolder = new ScheduleHolder(authTokenStorage, displayProvider, 1);

    signalHolderProvider = Memo.of(new PublisherTaskFactory(timerProvider, WorkerPools.backgroundPool, 2));

    retryStrategy = new RetryFactory(transferParams, dataProvider);

    preloadQueue = new PreloadFactory(appInfo, 1);

    loadTimeout = new LoadTimeout(appInfo, 1);

    bannerHider = new ServerDataFactory(appInfo, 4);

    geoGate = new GateFactory(appInfo, 1);

    rendererFlusher = new RendererFlusher(appInfo, 0);

    ctaProvider = Memo.of(new CtaFactory(authTokenStorage, displayProvider, 0));

    // Reuses consentProvider, the same binding that backs bannerProvider and, through bannerSet
    // and cacheProvider2, bidRequester.
    mediaProvider2 = Memo.of(new ClickHandlerFactory(consentProvider, 2));

    visibilityFlagProvider = Memo.of(new VisibilityTaskFactory(timerProvider, WorkerPools.backgroundPool, 3));

    orientationProvider = Memo.of(new ScoreTaskFactory(rendererConfigProvider, WorkerPools.backgroundPool, 3));

    loadingProvider = Memo.of(new BannerTaskFactory(resolverProvider, WorkerPools.backgroundPool, 4));

    lazyLoader = new LazyLoader(appInfo, 1);

    endCardBuilder = new EndCardBuilder(transferParams, dataProvider, WorkerPools.backgroundPool, 2);

    pageTracker = new PageTracker(appInfo, 0);

    // No single entries. endCardBuilder and pageTracker are both added as collection entries.
    List endCardIndividual = Collections.emptyList();
    List endCardCollections = new ArrayList<>(2);
    endCardCollections.add(endCardBuilder);
    endCardCollections.add(pageTracker);
    endCardSet = new SetBinding(endCardIndividual, endCardCollections);

    endCardProvider = Memo.of(new EndCardFactory(endCardSet, 1));

    sessionTimer = new SessionTimer(appInfo, 1);

    emptyPolicy = new EmptyPolicy();

    hostChecker = new HostCheckerFactory(appInfo, 3);

    dataSaver = new DataSaver(dispatcher);

    sdkSnapshot = new SnapshotFactory(transferParams, dataProvider);

    reloadHandler = new OptOutTaskFactory(appInfo, 4);

    buildTagger = new BuildTagger(appInfo, 1);

    slotAllocator = new SlotAllocator(appInfo);

    bannerStacker = new BannerStacker(appInfo, 0);

    visibilityWatcher = new SlotTaskFactory(readyProvider, WorkerPools.backgroundPool, 5);

    memoryCache = new MemoryCache(dispatcher);

    bundleLoader = new BundleLoader(appInfo, 1);

    List bundleIndividual = Collections.emptyList();
    List bundleCollections = new ArrayList<>(1);
    bundleCollections.add(bundleLoader);
    // bundleLoader is the only entry and sits in the collection list. bundleProvider wraps the
    // set.
    bundleSet = new SetBinding(bundleIndividual, bundleCollections);

    bundleProvider = Memo.of(new FileWriterFactory(bundleSet, 0));

    fileWriter = new FileWriterFactory(appInfo, 2);

    this.disposer = new DisposerFactory(appInfo, 1);
  }

  @Override
  public final BannerSession createBannerSession(SessionCallbacks callbacks, EventSource eventSource) {
    // Each call builds a new session component from the root and this instance. Nothing is cached,
    // so two calls give two independent sessions.
    return new BannerSessionComponent(parentComponent, self, callbacks, eventSource);
  }

  @Override
  public final InterstitialSessionComponent createInterstitialSession(SessionCallbacks callbacks, SessionExtras extras) {
    // Like createBannerSession, each call returns a new component, here with the extras passed on
    // unchanged.
    return new InterstitialSessionComponent(parentComponent, self, callbacks, extras);
  }

  @Override
  public final MainCoordinator getMainCoordinator() {
    // The cast throws ClassCastException if the binding's get() returns something other than a
    // MainCoordinator.
    return (MainCoordinator) mainCoordinatorProvider.get();
  }

  @Override
  public final AdSession getAdSession() {
    // Returns the value behind adSessionProvider, the same binding that firstPartyRenderer and
    // adPresenter hold.
    return (AdSession) adSessionProvider.get();
  }

  // Creates the bindings that the constructor builds on.
  public final void initDependencies(
      BannerInfo bannerInfo,
      ParamsSource paramsProvider,
      SerializationHandler transferParams,
      AppInfo appData,
      ContextHolder contextSource,
      KeyProvider keyProvider,
      SessionSource sessionSource) {

    // Reads the field the constructor has just assigned. Every root.* reference below depends on
    // it.
    RootComponent root = this.parentComponent;

    this.contextProvider = Memo.of(new ContextTaskFactory(root.contextFactory, root.networkFactory, 9));

    // The parameter paramsProvider shadows the field here. The ParamsSource argument goes into a
    // ParamsFactory, and the field holds that factory.
    this.paramsProvider = new ParamsFactory(paramsProvider, contextProvider, 2);

    // Shared by mediaProvider below and by bidRequester in the constructor.
    stateMachine = new StateMachine(root.contextFactory);

    adsProvider = Memo.of(CoreFactories.adsFactory);

    mediaProvider = Memo.of(new MediaProviderFactory(
        root.contextFactory,
        stateMachine, root.clockFactory, Statics.scheduler,
        adsProvider));

    // ofNullable accepts a null keyProvider. The same binding becomes clockProvider and an input
    // of timerProvider.
    FactoryBinding keyBinding = InstanceBinding.ofNullable(keyProvider);
    clockProvider = (InstanceBinding) keyBinding;

    timerProvider = Memo.of(new SourceTaskFactory(mediaProvider, keyBinding, 2));

    this.cacheProvider = Memo.of(new CacheLoaderFactory(timerProvider, WorkerPools.backgroundPool, 4));

    // Built from the constructor's contextHolder argument. Over forty later constructions take
    // consentHolder, so it must precede every one of them, starting with tokenProvider.
    consentHolder = new ConsentHolder(contextSource);

    this.tokenProvider = Memo.of(new QueueTaskFactory(consentHolder, 3));

    // rendererConfigProvider, viewabilityTracker, trackingSession, adPresenter and others read
    // this binding.
    this.requestConfigProvider = Memo.of(
        new RequestConfigFactory(
            root.contextFactory,
            root.userAgentProvider,
            root.networkFactory,
            consentHolder,
            tokenProvider,
            MediaDefaults.defaultEntry,
            root.queryInfoProvider,
            0));

    this.rendererConfigProvider = Memo.of(new RendererTaskFactory(requestConfigProvider, root.userAgentProvider, 3));

    this.configTaskProvider = Memo.of(new VolumeTaskFactory(rendererConfigProvider, WorkerPools.backgroundPool, 4));

    // Paired with transferParams in lazyHolder, configStore and many constructor fields such as
    // tokenStore and cookieSyncer.
    this.dataProvider = Memo.of(new SourceTaskFactory(root.handlerProvider, root.appContextRef, 3));

    this.lazyHolder = new LazyHolder(transferParams, dataProvider);

    this.bannerFactory = new BannerFactory(appData, 1);

    // bannerSource here and cacheWrapper and visibilityWatcher in the constructor wrap this
    // binding.
    this.readyProvider = Memo.of(new LoggerTaskFactory(root.packageProvider, consentHolder, tokenProvider, 3));

    this.bannerSource = new BannerTaskFactory(readyProvider, WorkerPools.backgroundPool, 3);

    this.signalsSupplier = Memo.of(MediaScanner.factory);

    this.rendererSupplier = Memo.of(androidx.activity.c0.C);

    int mapSizeHint = MapBinding.sizeHint;
    // Keys are PipelineStage values in insertion order, SIGNALS then RENDERER. requireNonNull
    // rejects a null binding before it is stored.
    AbstractMap stageMap = new LinkedHashMap<>(Statics.mapCapacity(2));
    Objects.requireNonNull(signalsSupplier, "provider");
    stageMap.put(PipelineStage.SIGNALS, signalsSupplier);
    Objects.requireNonNull(rendererSupplier, "provider");
    stageMap.put(PipelineStage.RENDERER, rendererSupplier);
    this.signalRendererMap = new MapBinding(stageMap);

    // Combines mediaProvider with the two-stage map. signalsProvider wraps it, and listenerSet
    // includes that as a collection entry.
    this.signalBundle = new SignalBundle(mediaProvider, signalRendererMap);

    this.signalsProvider = Memo.of(new PingTaskFactory(WorkerPools.backgroundPool, signalBundle, 1));

    int setSizeHint = SetBinding.sizeHint;
    // Two fixed single entries, SignalDefaults.defaultSignal and Statics.signalEntry, form the set
    // that adLoader receives.
    List rendererIndividual = new ArrayList<>(2);
    List rendererCollections = Collections.emptyList();
    rendererIndividual.add(SignalDefaults.defaultSignal);
    rendererIndividual.add(Statics.signalEntry);
    this.rendererList = new SetBinding(rendererIndividual, rendererCollections);

    this.adLoader = Memo.of(new AdLoaderFactory(
        requestConfigProvider,
        rendererList,
        root.executorProvider,
        1));

    // Depends on adLoader, which depends on requestConfigProvider and rendererList, so these three
    // must stay in this order.
    this.networkProvider = Memo.of(new NetworkTaskFactory(
        adLoader,
        WorkerPools.backgroundPool,
        0));

    this.configStore = new ConfigStoreFactory(transferParams, dataProvider);

    this.backgroundProvider = Memo.of(androidx.activity.d0_2.x);

    // policySource, policyLoader, eventBus, requestBuilder and requestFactory form a chain. Each
    // takes the previous one.
    this.policySource = new PolicySource(root.contextFactory);

    this.policyLoader = new PolicyLoader(policySource, root.settingsProvider);

    this.eventBus = new EventBus(policyLoader, root.loggerFactory);

    this.requestBuilder = new RequestBuilder(backgroundProvider, eventBus);

    this.requestFactory = Memo.of(new MediaTaskFactory(requestBuilder, WorkerPools.backgroundPool, 3));

    // Two single entries, networkProvider and requestFactory, and two collection entries,
    // signalsProvider and configStore. sessionHolder is built from this set.
    List listenerIndividual = new ArrayList<>(2);
    List listenerCollections = new ArrayList<>(2);
    listenerCollections.add(signalsProvider);
    listenerIndividual.add(networkProvider);
    listenerCollections.add(configStore);
    listenerIndividual.add(requestFactory);
    this.listenerSet = new SetBinding(listenerIndividual, listenerCollections);

    this.sessionHolder = new SessionHolder(listenerSet);

    // Built from sessionHolder. timeProvider here and bidRequester, rtbRenderer, adPresenter,
    // assetManager, bidResolver and the main coordinator all take it.
    this.jsEngine = Memo.of(new JsEngineFactory(root.workerProvider, sessionHolder));

    // Reads the contextSource argument again. lifecycleSink, adSlotProvider, timeProvider and many
    // constructor fields build on this binding.
    this.loaderProvider = Memo.of(new LoaderTaskFactory(contextSource, root.contextFactory, 2));

    this.lifecycleSink = new LifecycleSink(loaderProvider);

    this.adSlotProvider = Memo.of(new SlotTaskFactory(loaderProvider, lifecycleSink, 6));

    this.timeProvider = Memo.of(new TimeTaskFactory(jsEngine, loaderProvider, 2));

    // The only use of bannerInfo. sessionCache, impressionTracker and recursiveRenderer share the
    // resulting factory.
    this.adRequestFactory = new AdRequestFactory(bannerInfo);

    this.sessionCache = new SessionCache(
        root.jsonProvider,
        root.contextFactory,
        consentHolder,
        adRequestFactory);

    // From here on, most values are a component paired with a task factory on root.workerProvider.
    // The task factories are the 28 entries that open rendererRegistry in the constructor.
    this.metadataProvider = new SlotTaskFactory(sessionCache, root.workerProvider, 1);

    this.slotReader = new SlotReader(consentHolder);

    this.linkResolver = new ContextTaskFactory(slotReader, root.workerProvider, 0);

    List viewIdIndividual = new ArrayList<>(1);
    List viewIdCollections = Collections.emptyList();
    viewIdIndividual.add(MediaDefaults.defaultEntry);
    // One single entry, MediaDefaults.defaultEntry. impressionTracker, viewabilityChecker and
    // sessionStore share this set.
    this.viewIdRegistry = new SetBinding(viewIdIndividual, viewIdCollections);

    this.impressionTracker = new ImpressionTracker(adRequestFactory, loaderProvider, viewIdRegistry);

    this.vastParser = new BannerTaskFactory(impressionTracker, root.workerProvider, 0);

    this.consentStore = new ConsentStore(
        root.localeProvider,
        consentHolder,
        root.contextFactory,
        root.flagsProvider);

    this.auctionClient = new AuctionClientFactory(consentStore, root.workerProvider, 1);

    this.viewabilityChecker = new ViewabilityChecker(root.contextFactory, viewIdRegistry);

    this.pingSender = new PingTaskFactory(viewabilityChecker, root.workerProvider, 3);

    this.screenSizer = new ScreenSizer(root.looperProvider, root.batteryProvider, root.memoryProvider);

    this.creativeCache = new CacheTaskFactory(screenSizer, root.workerProvider, 2);

    this.assetLoader = new AssetLoader(loaderProvider);

    this.nativeBridge = new CacheLoaderFactory(assetLoader, root.workerProvider, 6);

    this.scriptRunner = new ScriptRunner(root.contextFactory);

    this.skipButton = new MediaTaskFactory(scriptRunner, root.workerProvider, 5);

    this.timestampGen = new TimestampGenerator(root.contextFactory);

    this.closeAction = new CloseTaskFactory(timestampGen, root.workerProvider, 1);

    this.trackingUrlBuilder = new TrackingUrlBuilder(
        root.contextFactory,
        root.clockFactory,
        root.trackingFactory);

    this.mraidHost = new TimeTaskFactory(trackingUrlBuilder, root.workerProvider, 4);

    this.adUnitTracker = new CloseTaskFactory(root.localeProvider, root.workerProvider, 2);

    this.bidderRegistry = new BidderRegistry(root.contextFactory);

    this.mediaPicker = new PickerTaskFactory(bidderRegistry, root.workerProvider, 5);

    this.fullscreenPicker = new PickerTaskFactory(root.orientationProvider, root.workerProvider, 4);

    // Unlike its neighbours, this one is built on WorkerPools.backgroundPool. volumeController
    // wraps it on the worker provider.
    this.backoffTimer = new QueueTaskFactory(WorkerPools.backgroundPool, 5);

    this.volumeController = new VolumeTaskFactory(backoffTimer, root.workerProvider, 6);

    this.vastWrapper = new VastWrapper(root.connectivityProvider, root.contextFactory);

    this.overlayCache = new CacheTaskFactory(vastWrapper, root.workerProvider, 3);

    this.logSink = new LogSinkFactory(WorkerPools.backgroundPool, 3);

    this.eventPublisher = new PublisherTaskFactory(logSink, root.workerProvider, 5);

    this.qualityScore = new QualityScore(root.preferencesProvider);

    this.qualityScoreTask = new ScoreTaskFactory(qualityScore, root.workerProvider, 6);

    this.policyChecker = new PolicyChecker(root.flagsProvider);

    this.policyCheckerTask = new TimeTaskFactory(policyChecker, root.workerProvider, 3);

    this.bidGroup = new BidGroup(root.contextFactory);

    this.bidGroupTask = new SourceTaskFactory(bidGroup, root.workerProvider, 6);

    // ofNullable allows a null sessionSource. sessionRef and the binding given to sessionTracker
    // are the same object.
    FactoryBinding sessionBinding = InstanceBinding.ofNullable(sessionSource);
    this.sessionRef = (InstanceBinding) sessionBinding;

    this.sessionTracker = new SessionTracker(sessionBinding);

    this.sessionTrackerTask = new SlotTaskFactory(sessionTracker, root.workerProvider, 7);

    this.adPolicy = new AdPolicy(root.dataStoreProvider, consentHolder, MediaDefaults.defaultEntry);

    this.adPolicyTask = new BannerTaskFactory(adPolicy, root.workerProvider, 5);

    this.logFilter = new LogFilterFactory(WorkerPools.backgroundPool, 4);

    // The registry adds logFilterTask through addCollectionProvider rather than addProvider.
    this.logFilterTask = new ContextTaskFactory(logFilter, root.workerProvider, 8);

    this.inspectorState = new InspectorState(root.packageProvider);

    this.inspectorTask = new StateTaskFactory(inspectorState, root.workerProvider, 5);

    this.consentFlags = new ConsentFlags(consentHolder);

    this.consentFlagsTask = new VisibilityTaskFactory(consentFlags, root.workerProvider, 4);

    this.debugSettings = new DebugSettings(consentHolder, root.debugProvider);

    this.debugSettingsTask = new NetworkTaskFactory(debugSettings, root.workerProvider, 1);

    this.deviceStats = new DeviceStats(root.contextFactory, consentHolder, root.clockFactory);

    this.deviceStatsTask = new NetworkTaskFactory(deviceStats, root.workerProvider, 2);

    this.localeInfo = new LocaleInfo(root.clockFactory);

    this.localeInfoTask = new SourceTaskFactory(localeInfo, root.workerProvider, 5);

    this.appStateReader = new AppStateReader(root.contextFactory);

    // Built on root.contextFactory instead of the worker provider, and added to the registry as a
    // collection provider.
    this.appStateTask = new RendererTaskFactory(appStateReader, root.contextFactory, 4);

    // sessionStateProvider feeds displayProvider, which feeds metricsRecorder. bannerLoader,
    // screenProvider and the authTokenStorage-based fields need all three, so they come last here.
    this.sessionStateProvider = Memo.of(
        new ConfigStoreFactory(root.executorProvider, root.networkFactory, consentHolder));

    this.displayProvider = Memo.of(new PickerTaskFactory(root.executorProvider, sessionStateProvider, 0));

    this.metricsRecorder = new MetricsRecorder(displayProvider);
  }
}
