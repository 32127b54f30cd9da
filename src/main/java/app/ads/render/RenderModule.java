/*
 * Builds, for one ad request, a graph of source and factory objects that collect signals, choose
 * and run a renderer, load the ad over the network and send pings. The overridden accessors at the
 * end expose a few of these objects. The constructor first stores the parent component, the
 * request and the request module. It then calls initFields to fill every non-final field, and only
 * after that builds the final fields, many of which take those non-final fields as inputs. Most
 * objects draw their context, executors, schedulers and caches from the parent component. A single
 * background runner from SharedRunners is shared by many factories in both phases.
 */
package app.ads.render;

import app.ads.adapter.AdapterSettings;
import app.ads.base.BaseSources;
import app.ads.check.Checks;
import app.ads.collect.SetBuilder;
import app.ads.concurrent.Runners;
import app.ads.config.ClientContext;
import app.ads.config.KeyValueStore;
import app.ads.defaults.Defaults;
import app.ads.device.DeviceSignals;
import app.ads.fallback.FallbackSignals;
import app.ads.internal.AdParameters;
import app.ads.internal.ConsentConfigFactory;
import app.ads.media.MediaScanner;
import app.ads.runtime.SharedRunners;
import app.ads.signals.SignalConfigFactory;
import app.ads.signals.SignalTaskFactory;
import app.ads.signals.SignalWrapperFactory;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class RenderModule extends BaseRenderer {
  /**
   * This field and every other non-final field down to screenInfo are assigned in initFields, not
   * in the constructor body, so they hold null until initFields has run. pingRetry is built there
   * from pingRequest and the parent's retry config, and the constructor hands it to AdFetcher.
   */
  public PingRetrySource pingRetry;

  public TelemetryFactory screenTelemetry;

  public PingSchedulerSource pingScheduler;

  public AppInfoSource appInfo;

  public PingDispatcherSource pingDispatcher;

  public UploadFactory appInfoUpload;

  public InstanceSource pingHandler;

  public TelemetryFactory locationTelemetry;

  /**
   * Holds signalTaskNetwork and pingHandler in its first list and routedSignals and
   * parametersLogger in its second. It is the only input of signalAggregator.
   */
  public SetSource signalSet;

  public PackageInfoSource packageInfo;

  public SignalAggregator signalAggregator;

  public GlobalFactory packageInfoGlobal;

  /**
   * Wraps a SignalCollectionTask over the parent's background executor and signalAggregator. The
   * constructor hands this same source to generationManager, responseHandler, backupHandler,
   * rtbRenderer, renderFlow, history, loadListener and renderContext. collectionUpload in
   * initFields also wraps it.
   */
  public InstanceSource signalCollection;

  public GlobalFactory globalSettingsSignal;

  public SettingFactory npaSetting;

  public ContextValueFactory backgroundContextValue;

  public InspectorFactory inspectorServerData;

  public FutureFactory backgroundFuture;

  /**
   * Maps the keys setAppMeasurementNPA and setInspectorServerData to their factories.
   * settingsDispatcher pairs it with publisherSettingsMap.
   */
  public MapSource measurementSettingsMap;

  public UserInfoSource userInfo;

  public InstanceSource userAgentSource;

  public TrackerFactory userInfoTracker;

  public CookieFactory cookieSetting;

  public JsonFactory backgroundJson;

  public BrowserFactory renderInBrowserSetting;

  public InitFactory backgroundJsonInit;

  public InstanceSource contentUrlOptOut;

  public OrientationSource orientation;

  public ContentSettingFactory contentVerticalOptOut;

  public ValueFactory orientationValue;

  public ConsentConfigFactory consentConfig;

  public CarrierInfoSource carrierInfo;

  public GestureFactory inspectorGesture;

  public UploadFactory carrierInfoUpload;

  public TestModeFactory testModeSetting;

  public BatterySource battery;

  public InstanceSource privacyApiConsent;

  public SignalLoaderFactory batterySignal;

  public TopicsSource topics;

  public FixedSource extraSignalOptions;

  public TopicsFactory topicsApiCall;

  public TopicsSignalSource topicsSignal;

  /**
   * Nine named settings built through MapSourceBuilder. Each key is stored exactly as written, so
   * renaming a string changes the key its factory is filed under.
   */
  public MapSource publisherSettingsMap;

  public StateFactory topicsSignalState;

  /**
   * Built from measurementSettingsMap and publisherSettingsMap. The constructor passes it to
   * renderContext.
   */
  public SettingsDispatcher settingsDispatcher;

  public JsSignalSource jsSignal;

  public AdapterRegistry adapterRegistry;

  public BridgeFactory jsSignalBridge;

  public InstanceSource listener;

  public TopicsFactory backgroundTopics;

  public InstanceSource adapterLoader;

  public AsyncFactory backgroundTopicsAsync;

  public InstanceSource eventContext;

  public AdapterFactory adapterSignal;

  /**
   * Wraps the options argument through FixedSource.ofNullable. signalLoader reads it together with
   * signalCollector, and signalOptionsSetting in the constructor wraps it again.
   */
  public FixedSource signalOptions;

  public InstanceSource signalLoader;

  /**
   * Created first in initFields from the request, because many later steps read it. Every
   * AdRequestSource local in the constructor, requestSource through requestSource7, is this same
   * object.
   */
  public AdRequestSource adRequestSource;

  public InstanceSource signalWrapper;

  public RequestValueFactory rendererFactory;

  public InstanceSource contextJob;

  /**
   * Wraps a ClockFactory on the parent's network executor, and getMeasurement returns its value.
   * loadOrchestrator, signalGatherer, requestTimer, renderFlow, networkAdapter and loadListener
   * all receive this same source.
   */
  public InstanceSource measurement;

  public InstanceSource contextFuture;

  public InstanceSource contextValue;

  public AdUnitFactory adUnit;

  public InstanceSource adLoader;

  public RequestValueFactory moduleValue;

  /**
   * Built in initFields from the clock, context, scheduler, request source, rendererFactory,
   * measurement and adLoader. The constructor passes it to renderContext as its first argument.
   */
  public AdLoadOrchestrator loadOrchestrator;

  public InstanceSource device;

  public RequestIdSource requestId;

  public BridgeFactory deviceBridge;

  public RequestInfoSource requestInfo;

  public RequestStateSource requestState;

  public InstanceSource timeSource;

  public InstanceSource requestStateValue;

  public InstanceSource signalCollector;

  public InstanceSource collectionUpload;

  public InstanceSource mediaSignals;

  public NetworkInfoSource networkInfo;

  public InstanceSource rendererSignals;

  public OptionalFactory networkInfoOptional;

  /**
   * Maps SourceKind.SIGNALS to mediaSignals and SourceKind.RENDERER to rendererSignals.
   * signalRouter receives it together with signalCollector.
   */
  public MapSource signalKindMap;

  public SetSource rendererFactorySet;

  public SignalRouter signalRouter;

  public RendererListSource rendererList;

  public InstanceSource routedSignals;

  public TaskFactory rendererListTask;

  public SetSource defaultSignalSet;

  public VersionInfoSource versionInfo;

  public InstanceSource signalTask;

  public TrackerFactory versionInfoTracker;

  public InstanceSource signalTaskNetwork;

  public QueueInfoSource queueInfo;

  public InstanceSource signalHandler;

  public SignalWrapperFactory queueInfoSignal;

  public EventLoggerFactory parametersLogger;

  public MemoryInfoSource memoryInfo;

  public InstanceSource pingFactory;

  public HandlerFactory memoryInfoHandler;

  public PingRequestSource pingRequest;

  public ScreenInfoSource screenInfo;

  /**
   * Holds this module itself. createSession passes it to each RenderSession. The constructor also
   * wraps it with FixedSource.of, so the parsers and renderers built there receive the module as
   * an input.
   */
  public final RenderModule component = this;

  /**
   * Supplies the shared context, executors, schedulers, caches and device sources. It must be
   * assigned before initFields runs, because initFields reads it on its first lines.
   */
  public final ParentComponent parent;

  /**
   * The request this module serves. getConfig reads its config, and requestTime,
   * publisherMetadata, rewardMetadata and mediationMetadata wrap it.
   */
  public final AdRequest adRequest;

  /**
   * getEnvironment returns its environment field. publisherRenderer, moduleReader and most of the
   * parameter factories at the end of the constructor wrap it directly.
   */
  public final RequestModule requestModule;

  public final IdentifierSource identifier;

  public final UrlFactory identifierUrl;

  public final BuildInfoSource buildInfo;

  public final HeaderFactory buildInfoHeader;

  public final FeatureSource features;

  public final NetworkTaskFactory featuresNetwork;

  public final EngineSource engine;

  public final NetworkTaskFactory engineNetwork;

  public final ClockInfoSource clockInfo;

  public final SignalLoaderFactory clockInfoSignal;

  public final DisplaySource display;

  public final JobFactory displayJob;

  public final InstanceSource eventLogger;

  public final InstanceSource globalEvents;

  public final RenderManagerSource renderManager;

  public final ControllerFactory controller;

  public final InitFactory requestInit;

  public final CookieFactory rendererCookie;

  public final RequestTimeSource requestTime;

  public final SettingFactory requestTimeSetting;

  public final PreloadFactory preload;

  public final ContentSettingFactory signalOptionsSetting;

  public final PolicyFactory policy;

  public final InstanceSource webViewQuality;

  public final PipelineFactory webViewPipeline;

  public final InstanceSource appView;

  public final MediaInfoSource mediaInfo;

  public final BridgeFactory timeBridge;

  public final RenderInfoSource renderInfo;

  public final RequestJsonFactory requestJson;

  public final ContextValueFactory contextValueSignal;

  public final AdLoaderFactory adLoaderSignal;

  /**
   * Built from 37 single adds and 2 addAll calls in the constructor. signalGatherer is its only
   * reader in this class.
   */
  public final SetSource signalSources;

  public final SignalGatherer signalGatherer;

  /**
   * Built from the request context, user agent, request source and contextValue. modelCookies and
   * modelSetting both wrap it.
   */
  public final InstanceSource model;

  public final InstanceSource modelCookies;

  public final SetSource modelSet;

  public final InstanceSource modelGestures;

  /**
   * Receives signalCollection, the request state and id, collectionUpload, timeSource,
   * signalGatherer and modelGestures. adFetcher and renderContext both take it.
   */
  public final GenerationManager generationManager;

  public final AdFetcher adFetcher;

  public final InstanceSource fetcherInit;

  public final InstanceSource fetcherAsync;

  public final SetSource publisherSignalSet;

  public final InstanceSource publisherRenderer;

  public final PublisherMetadataSource publisherMetadata;

  public final InstanceSource activityDefaults;

  public final InstanceSource adapterController;

  public final FixedSource componentInstance;

  public final ResponseParserFactory responseParser;

  /**
   * Pairs signalCollection and the parent's response cache with the parent's adapter registry and
   * responseParser. backupHandler has the same shape but uses the fallback cache and backupParser.
   * thirdPartyRenderer combines the two handlers.
   */
  public final ResponseHandler responseHandler;

  public final BackupFactory backupParser;

  public final ResponseHandler backupHandler;

  public final PipelineFactory thirdPartyRenderer;

  public final KeyResolver keyResolver;

  public final BidResolver bidResolver;

  public final RtbFactory rtbRenderer;

  public final InstanceSource requestTimer;

  public final JsonFactory flagsJson;

  public final InstanceSource sdkWrapper;

  public final UnifiedRendererFactory firstPartyRenderer;

  public final RewardMetadataSource rewardMetadata;

  public final ModuleReader moduleReader;

  public final RecursiveRendererSource recursiveRenderer;

  /**
   * Holds four renderer factories keyed by name, in insertion order. rendererSetting wraps it, and
   * rendererPicker and renderFlow both read that setting.
   */
  public final MapSource rendererMap;

  public final InstanceSource rendererSetting;

  public final RendererPicker rendererPicker;

  /**
   * Joins publisherRenderer, adapterController, rendererSetting and rendererPicker with the
   * loaders, listeners, measurement and adapter factory. renderContext receives it.
   */
  public final RenderFlowSource renderFlow;

  public final ListenerFactory clientListener;

  public final InstanceSource signalLoaderJob;

  public final SetSource listenerSet;

  public final InstanceSource listenerSetting;

  /**
   * Built by FixedSource.ofNullable with a literal null and passed to renderContext in that
   * argument position.
   */
  public final FixedSource emptyInstance;

  public final FetchSource fetch;

  public final PingCacheSource pingCache;

  public final PingClientSource pingClient;

  public final FetchClientSource fetchClient;

  public final LoadStateSource loadState;

  public final LoadGateSource loadGate;

  public final NetworkAdapterSource networkAdapter;

  /**
   * Holds the single "Network" entry for networkAdapter. loadResult pairs it with outcome.
   */
  public final MapValueSource networkAdapters;

  public final SessionFactory clientSession;

  public final InstanceSource signalLoaderUrl;

  public final InstanceSource exchange;

  public final InstanceSource exchangeYield;

  public final InstanceSource keyStoreAgent;

  public final InstanceSource contextJobUrl;

  public final BackupFactory parametersBackup;

  public final FormatFactory format;

  public final AsyncFactory deviceAsync;

  public final ImpressionSource impression;

  public final InstanceSource impressionSignal;

  /**
   * Seven entries in its first list and two in its second. outcome is built from it.
   */
  public final SetSource loadSignalSet;

  public final OutcomeSource outcome;

  public final LoadResultSource loadResult;

  public final PreferenceSource preferences;

  public final ExperimentSource experiments;

  public final HistorySource history;

  public final NoticeSource notices;

  public final PingSenderFactory pingSender;

  public final AuditSource audit;

  public final LoadListenerSource loadListener;

  /**
   * Wraps a CompletionFactory that takes thirteen inputs, among them renderFlow, listenerSetting,
   * fetchClient, generationManager, loadResult, history and loadListener. getRenderContext returns
   * its value.
   */
  public final InstanceSource renderContext;

  public final MetricsFactory metrics;

  public final HostParamFactory hostParam;

  public final ListingFactory clientListing;

  public final ResponseParserFactory parametersParser;

  public final IdParamFactory idParam;

  public final InstanceSource defaultsFactory;

  public final BrowserFactory defaultsBrowser;

  public final MediationMetadataSource mediationMetadata;

  public final QueryFactory clientQuery;

  public final InstanceSource signalLoaderInit;

  public final QualityFactory parametersQuality;

  public final ExtraFactory extras;

  public final BundleFactory bundle;

  public final JsonDataFactory clientJsonData;

  public final InstanceSource signalLoaderHandler;

  public final PipelineFactory parametersPipeline;

  public final RequestConfigFactory requestConfig;

  public final InspectorFactory inspector;

  public final HostParamFactory hostParamAlt;

  public final LayoutParamFactory layoutParam;

  public final InstanceSource clientDelegate;

  public final InstanceSource modelSetting;

  public final InstanceSource signalLoaderHeader;

  public final InstanceSource contextJobValue;

  public final HistoryFactory parametersHistory;

  public final TestModeFactory moduleTestMode;

  public final LoggingFactory logging;

  public final InstanceSource fetcherBridge;

  public final OrderFactory parametersOrder;

  public final KeywordParamFactory keywordParam;

  public final SetSource orderSet;

  public final InstanceSource orderSignals;

  public final NameFactory requestName;

  public final PlacementParam placementParam;

  public final ConfigFactory config;

  public final SignalConfigFactory signalConfig;

  public final SetSource signalConfigSet;

  public final InstanceSource signalConfigNetwork;

  public final ExtraNetworkFactory extraNetwork;

  public final ResponseFactory response;

  /**
   * Runs in two phases. After storing parent, adRequest and requestModule, it delegates to
   * initFields. It then builds the final fields in dependency order, with each step reading only
   * objects that earlier steps have assigned. Moving a step above an input it reads would hand
   * that step an unassigned field.
   */
  public RenderModule(ParentComponent parent, ClientContext clientContext, AdapterModule adapterModule, KeyValueStore keyValueStore, AdParameters parameters, RequestModule requestModule, AdRequest adRequest, AdapterSettings adapterSettings, SignalOptions options, ExtraSignalOptions extraOptions) {
    this.parent = parent;
    this.adRequest = adRequest;
    this.requestModule = requestModule;
    // This call must come before the rest of the body. The constructor reads non-final fields such
    // as adRequestSource, eventContext, adLoader and signalCollection, and only initFields assigns
    // them.
    initFields(adapterModule, parameters, requestModule, adRequest, adapterSettings, options, extraOptions);
    // This is the same SharedRunners.BACKGROUND runner that initFields uses. Further down it is
    // also aliased as runner and then runner2.
    TaskRunner background = SharedRunners.BACKGROUND;
    InstanceSource deviceIds = parent.deviceIdSource;
    identifier = new IdentifierSource(deviceIds);
    InstanceSource executor = parent.backgroundExecutor;
    // Each wrapper in this run takes a source, the parent's background executor and an int.
    // identifierUrl, buildInfoHeader, featuresNetwork, engineNetwork and clockInfoSignal all end
    // up in the signalSources set.
    identifierUrl = new UrlFactory(identifier, executor, 5);
    AdRequestSource requestSource = this.adRequestSource;
    this.buildInfo = new BuildInfoSource(requestSource);
    this.buildInfoHeader = new HeaderFactory(this.buildInfo, executor, 4);
    InstanceSource featureFlags = parent.featureFlags;
    this.features = new FeatureSource(requestSource, featureFlags);
    this.featuresNetwork = new NetworkTaskFactory(this.features, executor, 1);
    ContextSource context = parent.context;
    ExecutorSource scheduler = parent.scheduler;
    this.engine = new EngineSource(context, requestSource, scheduler);
    this.engineNetwork = new NetworkTaskFactory(this.engine, executor, 2);
    this.clockInfo = new ClockInfoSource(scheduler);
    clockInfoSignal = new SignalLoaderFactory(this.clockInfo, executor, 5);
    display = new DisplaySource(context);
    this.displayJob = new JobFactory(display, context, 4);
    InstanceSource requestContext = parent.requestContext;
    EventSource eventSink = parent.eventSink;
    // eventLogger must exist before globalEvents, which wraps it, and globalEvents must exist
    // before renderManager. controller, clientListener, clientSession, clientListing, clientQuery,
    // clientJsonData and clientDelegate all read globalEvents.
    this.eventLogger = CachedSource.of(new EventLoggerFactory(requestContext, eventSink, requestSource));
    InstanceSource requestContext2 = parent.requestContext;
    this.globalEvents = CachedSource.of(new GlobalFactory(requestContext2, this.eventLogger, 0));
    this.renderManager = new RenderManagerSource(this.globalEvents);
    ContextSource context2 = parent.context;
    InstanceSource adUnitCache = parent.adUnitCache;
    InstanceSource eventContextRef = this.eventContext;
    InstanceSource adLoaderRef = this.adLoader;
    InstanceSource userAgent = parent.userAgent;
    InstanceSource sdkVersion = parent.sdkVersion;
    // eventContextRef and adLoaderRef are the initFields fields read just above. ControllerFactory
    // is used twice: here with nine inputs and a trailing 0, and for adapterController with a
    // different input list and a trailing 1.
    controller = new ControllerFactory(context2, this.renderManager, adUnitCache, this.globalEvents, eventContextRef, requestSource, adLoaderRef, userAgent, sdkVersion, 0);
    InstanceSource requestContext3 = parent.requestContext;
    this.requestInit = new InitFactory(requestContext3, requestSource, 4);
    SetSource rendererFactories = this.rendererFactorySet;
    // Reads rendererFactorySet, which initFields fills with rendererFactory as its only entry.
    this.rendererCookie = new CookieFactory(rendererFactories, 2);
    requestTime = new RequestTimeSource(adRequest);
    this.requestTimeSetting = new SettingFactory(requestTime, 5);
    RequestStateSource state = this.requestState;
    InstanceSource stateValue = this.requestStateValue;
    ContextSource context3 = parent.context;
    // Shares requestState and requestStateValue with generationManager, and reads adLoader through
    // adLoaderRef.
    this.preload = new PreloadFactory(state, stateValue, context3, adLoaderRef, 1);
    FixedSource optionsRef = this.signalOptions;
    signalOptionsSetting = new ContentSettingFactory(optionsRef, 5);
    ExecutorSource scheduler2 = parent.scheduler;
    EventSource eventSink2 = parent.eventSink;
    PreloadFactory preloadRef = this.preload;
    // Draws on the background runner, the request source, the scheduler and the event sink. Both
    // policy and webViewPipeline are later added to signalSources.
    this.policy = new PolicyFactory(background, requestSource, scheduler2, eventSink2, 1);
    InstanceSource webViews = parent.webViewFactory;
    ContextSource context4 = parent.context;
    // Wraps the parent's webViewFactory together with the context and the background runner.
    // webViewPipeline is built on top of it.
    webViewQuality = CachedSource.of(new QualityFactory(webViews, context4, background, 1));
    InstanceSource executor2 = parent.backgroundExecutor;
    this.webViewPipeline = new PipelineFactory(webViewQuality, background, executor2, 3);
    InstanceSource appDetails = parent.appInfo;
    appView = CachedSource.of(new ViewFactory(appDetails, 0));
    InstanceSource executor3 = parent.backgroundExecutor;
    RequestValueFactory factory = this.rendererFactory;
    InstanceSource mediaCache = parent.mediaCache;
    InstanceSource userAgents = userAgentSource;
    PipelineFactory pipelineRef = this.webViewPipeline;
    InstanceSource appDetails2 = parent.appInfo;
    PolicyFactory policyRef = this.policy;
    InstanceSource sessionStore = parent.sessionStore;
    SettingFactory timeSettingRef = this.requestTimeSetting;
    // mediaInfo and renderInfo both read the executor, rendererFactory, userAgentSource and the
    // request source. mediaInfo also takes the media cache, appView, the app info and the session
    // store, while renderInfo takes the parent's clock instead.
    mediaInfo = new MediaInfoSource(executor3, factory, mediaCache, userAgents, requestSource, appView, appDetails2, sessionStore);
    InstanceSource times = this.timeSource;
    InstanceSource contextValues = this.contextValue;
    // Joins timeSource and contextValue, both built in initFields.
    timeBridge = new BridgeFactory(times, contextValues, 6);
    InstanceSource executor4 = parent.backgroundExecutor;
    FixedSource clock = parent.clock;
    renderInfo = new RenderInfoSource(executor4, factory, userAgents, requestSource, clock);
    ContextSource context5 = parent.context;
    InstanceSource networkState = parent.networkState;
    InstanceSource executor5 = parent.backgroundExecutor;
    RenderInfoSource renderInfoRef = renderInfo;
    BridgeFactory timeBridgeRef = timeBridge;
    requestJson = new RequestJsonFactory(context5, networkState, executor5, background, 3);
    ContextSource context6 = parent.context;
    contextValueSignal = new ContextValueFactory(context6, 4);
    WrappedContextSource wrappedContext = parent.wrappedContext;
    ContextSource context7 = parent.context;
    InstanceSource executor6 = parent.backgroundExecutor;
    TopicsSource topicsRef = topics;
    ExecutorSource scheduler3 = parent.scheduler;
    ContextValueFactory contextValueRef = contextValueSignal;
    RequestJsonFactory jsonRef = requestJson;
    // The last contributor built before the set. It takes topics from initFields along with the
    // wrapped context, scheduler and executors.
    adLoaderSignal = new AdLoaderFactory(wrappedContext, context7, background, executor6, topicsRef, requestSource, scheduler3, 1);
    // The builder arguments equal the calls that follow: 37 add calls and 2 addAll calls, for
    // backgroundTopicsAsync and displayJob. Keep both numbers in step whenever an entry is added
    // or removed.
    SetBuilder builder = new SetBuilder(37, 2);
    // The first 19 calls take the environment wrappers built at the end of initFields. The
    // remaining 20 take factories built earlier in this constructor.
    builder.add(networkInfoOptional);
    builder.add(rendererListTask);
    builder.add(this.versionInfoTracker);
    builder.add(this.queueInfoSignal);
    builder.add(this.memoryInfoHandler);
    builder.add(screenTelemetry);
    builder.add(appInfoUpload);
    builder.add(locationTelemetry);
    builder.add(packageInfoGlobal);
    builder.add(globalSettingsSignal);
    builder.add(backgroundFuture);
    builder.add(userInfoTracker);
    builder.add(backgroundJsonInit);
    builder.add(orientationValue);
    builder.add(carrierInfoUpload);
    builder.add(batterySignal);
    builder.add(topicsSignalState);
    builder.add(jsSignalBridge);
    builder.addAll(backgroundTopicsAsync);
    builder.add(identifierUrl);
    builder.add(this.buildInfoHeader);
    builder.add(this.featuresNetwork);
    builder.add(this.engineNetwork);
    builder.add(clockInfoSignal);
    builder.addAll(this.displayJob);
    builder.add(controller);
    builder.add(this.requestInit);
    builder.add(this.rendererCookie);
    // timeSettingRef, preloadRef, policyRef, pipelineRef, timeBridgeRef, renderInfoRef, jsonRef
    // and contextValueRef are local copies taken right after each field was assigned. They name
    // the same objects as requestTimeSetting, preload, policy, webViewPipeline, timeBridge,
    // renderInfo, requestJson and contextValueSignal.
    builder.add(timeSettingRef);
    builder.add(preloadRef);
    builder.add(signalOptionsSetting);
    builder.add(policyRef);
    builder.add(pipelineRef);
    builder.add(mediaInfo);
    builder.add(timeBridgeRef);
    builder.add(renderInfoRef);
    builder.add(jsonRef);
    builder.add(contextValueRef);
    builder.add(adLoaderSignal);
    signalSources = builder.build();
    ParentComponent parentRef = this.parent;
    ContextSource context8 = parentRef.context;
    InstanceSource measurementRef = this.measurement;
    InstanceSource signalStore = parentRef.signalStore;
    // Combines the finished set with the parent's context and signal store and with measurement.
    signalGatherer = new SignalGatherer(context8, signalSources, measurementRef, signalStore);
    InstanceSource requestContext4 = parentRef.requestContext;
    InstanceSource userAgent2 = parentRef.userAgent;
    AdRequestSource requestSource2 = this.adRequestSource;
    InstanceSource contextValues2 = this.contextValue;
    model = CachedSource.of(new ModelFactory(requestContext4, userAgent2, requestSource2, contextValues2, 0));
    modelCookies = CachedSource.of(new CookieFactory(model, 1));
    // modelSet has an empty first list and modelCookies as its sole second-list entry.
    // modelGestures wraps it and goes to generationManager.
    List noModelProviders = Collections.emptyList();
    List modelCollections = new ArrayList<>(1);
    modelCollections.add(modelCookies);
    modelSet = new SetSource(noModelProviders, modelCollections);
    modelGestures = CachedSource.of(new GestureFactory(modelSet, 2));
    InstanceSource collection = signalCollection;
    ParentComponent parentRef2 = this.parent;
    ExecutorSource scheduler4 = parentRef2.scheduler;
    RequestStateSource state2 = this.requestState;
    RequestIdSource requestIdRef = this.requestId;
    InstanceSource stateValue2 = this.requestStateValue;
    InstanceSource collectionUploads = this.collectionUpload;
    WrappedContextSource wrappedContext2 = parentRef2.wrappedContext;
    InstanceSource times2 = this.timeSource;
    AdRequestSource requestSource3 = this.adRequestSource;
    generationManager = new GenerationManager(collection, scheduler4, state2, requestIdRef, stateValue2, collectionUploads, wrappedContext2, times2, signalGatherer, requestSource3, modelGestures);
    ContextSource context9 = parentRef2.context;
    InstanceSource pings = this.pingFactory;
    PingRetrySource retry = pingRetry;
    WrappedContextSource wrappedContext3 = parentRef2.wrappedContext;
    // Uses pingFactory and pingRetry from the ping chain built in initFields, together with the
    // generationManager assigned just above.
    adFetcher = new AdFetcher(context9, generationManager, pings, retry, wrappedContext3);
    WrappedContextSource wrappedContext4 = parentRef2.wrappedContext;
    // fetcherAsync here and fetcherBridge further down both wrap fetcherInit. fetcherAsync becomes
    // the last first-list entry of the publisher set.
    fetcherInit = CachedSource.of(new InitFactory(adFetcher, wrappedContext4, 3));
    fetcherAsync = CachedSource.of(new AsyncFactory(fetcherInit, background, 7));
    // The capacities 5 and 2 match the adds below. The adds are interleaved, but each list keeps
    // its own order: adapterSignal, signalWrapper, contextFuture, deviceBridge, fetcherAsync in
    // the first, and adUnit, moduleValue in the second.
    List publisherProviders = new ArrayList<>(5);
    List publisherCollections = new ArrayList<>(2);
    publisherProviders.add(adapterSignal);
    publisherProviders.add(signalWrapper);
    publisherProviders.add(this.contextFuture);
    publisherCollections.add(adUnit);
    publisherCollections.add(this.moduleValue);
    publisherProviders.add(deviceBridge);
    publisherProviders.add(fetcherAsync);
    publisherSignalSet = new SetSource(publisherProviders, publisherCollections);
    // Wraps requestModule and publisherSignalSet. getPublisherRenderer returns its value, and
    // renderFlow receives it.
    publisherRenderer = CachedSource.of(new JsonDataFactory(requestModule, publisherSignalSet, 2));
    publisherMetadata = new PublisherMetadataSource(adRequest);
    activityDefaults = CachedSource.of(androidx.activity.e0.Y);
    InstanceSource loader = adapterLoader;
    ParentComponent parentRef3 = this.parent;
    ExecutorSource scheduler5 = parentRef3.scheduler;
    InstanceSource adUnitCache2 = parentRef3.adUnitCache;
    InstanceSource userAgents2 = userAgentSource;
    InstanceSource requestContext5 = parentRef3.requestContext;
    InstanceSource webViews2 = parentRef3.webViewFactory;
    // Combines adapterLoader, renderManager, the ad unit cache, userAgentSource,
    // publisherMetadata, activityDefaults, the request context and web views. rendererPicker and
    // renderFlow both take it.
    adapterController = CachedSource.of(new ControllerFactory(loader, scheduler5, this.renderManager, adUnitCache2, userAgents2, publisherMetadata, activityDefaults, requestContext5, webViews2, 1));
    // self wraps component and is stored, cast, as componentInstance. The same reference goes to
    // responseParser, backupParser, keyResolver and firstPartyRenderer.
    SourceFactory self = FixedSource.of(this.component);
    componentInstance = (FixedSource) self;
    InstanceSource userAgents3 = userAgentSource;
    ParentComponent parentRef4 = this.parent;
    InstanceSource delegates = parentRef4.delegateExecutor;
    responseParser = new ResponseParserFactory(userAgents3, delegates, self, 0);
    InstanceSource collection2 = signalCollection;
    InstanceSource responseCache = parentRef4.responseCache;
    InstanceSource adapters = parentRef4.adapterRegistry;
    responseHandler = new ResponseHandler(collection2, responseCache, adapters, responseParser);
    InstanceSource delegates2 = parentRef4.delegateExecutor;
    backupParser = new BackupFactory(userAgents3, delegates2, self);
    InstanceSource responseCache2 = parentRef4.responseCache;
    InstanceSource fallbackCache = parentRef4.fallbackCache;
    backupHandler = new ResponseHandler(collection2, responseCache2, fallbackCache, backupParser);
    AdRequestSource requestSource4 = this.adRequestSource;
    // Combines the primary and backup response handlers with the request source.
    this.thirdPartyRenderer = new PipelineFactory(responseHandler, backupHandler, requestSource4, 2);
    keyResolver = new KeyResolver(userAgents3, self);
    InstanceSource appDetails3 = parentRef4.appInfo;
    // Shares appView with mediaInfo and reads the parent's app info.
    this.bidResolver = new BidResolver(appView, appDetails3);
    InstanceSource responseCache3 = parentRef4.responseCache;
    // Uses signalCollection, the response cache, keyResolver and bidResolver.
    this.rtbRenderer = new RtbFactory(collection2, responseCache3, keyResolver, this.bidResolver, 1);
    ContextSource context10 = parentRef4.context;
    InstanceSource executor7 = parentRef4.backgroundExecutor;
    RequestConfigFactory configFactory = parentRef4.requestConfigFactory;
    InstanceSource measurementRef2 = this.measurement;
    // requestTimer and flagsJson feed sdkWrapper. sdkWrapper takes Defaults.SIGNAL_SUPPLIER, while
    // firstPartyRenderer below takes FallbackSignals.SUPPLIER plus sdkWrapper itself.
    this.requestTimer = CachedSource.of(new TimerFactory(context10, executor7, configFactory, measurementRef2, 0));
    FlagSource flags = parentRef4.flags;
    this.flagsJson = new JsonFactory(flags, 1);
    SignalSupplier defaultSupplier = Defaults.SIGNAL_SUPPLIER;
    InstanceSource webViews3 = parentRef4.webViewFactory;
    ExecutorSource scheduler6 = parentRef4.scheduler;
    ResponseFactory responses = parentRef4.responseFactory;
    InstanceSource collector = this.signalCollector;
    InstanceSource renderTimeout = parentRef4.renderTimeout;
    InstanceSource renderConfig = parentRef4.renderConfig;
    this.sdkWrapper = CachedSource.of(new SdkWrapperFactory(defaultSupplier, userAgents3, webViews3, this.requestTimer, scheduler6, responses, collector, this.flagsJson, renderTimeout, renderConfig, 0));
    ExecutorSource scheduler7 = parentRef4.scheduler;
    InstanceSource delegates3 = parentRef4.delegateExecutor;
    SignalSupplier fallbackSupplier = FallbackSignals.SUPPLIER;
    InstanceSource renderTimeout2 = parentRef4.renderTimeout;
    PipelineFactory thirdParty = this.thirdPartyRenderer;
    this.firstPartyRenderer = new UnifiedRendererFactory(userAgents3, scheduler7, requestSource4, delegates3, self, this.sdkWrapper, fallbackSupplier, renderTimeout2, 0);
    this.rewardMetadata = new RewardMetadataSource(adRequest);
    moduleReader = new ModuleReader(requestModule);
    FixedSource clock2 = parentRef4.clock;
    InstanceSource loader2 = adapterLoader;
    InstanceSource listeners = listener;
    // Built from the clock, rewardMetadata, moduleReader, publisherMetadata, adapterLoader and
    // listener.
    recursiveRenderer = new RecursiveRendererSource(clock2, this.rewardMetadata, moduleReader, publisherMetadata, loader2, listeners);
    // The LinkedHashMap keeps the put order ThirdPartyRenderer, RtbRendererRewarded,
    // FirstPartyRenderer, RecursiveRenderer. Each requireNonNull throws NullPointerException with
    // the message "provider" before that entry is put. Reusing a key would replace the earlier
    // value.
    AbstractMap renderers = new LinkedHashMap<>(SourceUtils.capacity(4));
    Objects.requireNonNull(thirdParty, "provider");
    renderers.put("ThirdPartyRenderer", thirdParty);
    Objects.requireNonNull(this.rtbRenderer, "provider");
    renderers.put("RtbRendererRewarded", this.rtbRenderer);
    Objects.requireNonNull(this.firstPartyRenderer, "provider");
    renderers.put("FirstPartyRenderer", this.firstPartyRenderer);
    Objects.requireNonNull(recursiveRenderer, "provider");
    renderers.put("RecursiveRenderer", recursiveRenderer);
    this.rendererMap = new MapSource(renderers);
    this.rendererSetting = CachedSource.of(new ContentSettingFactory(this.rendererMap, 1));
    ParentComponent parentRef5 = this.parent;
    InstanceSource executor8 = parentRef5.backgroundExecutor;
    InstanceSource loader3 = adapterLoader;
    InstanceSource controllerRef = adapterController;
    // Takes rendererSetting, adapterLoader and adapterController. renderFlow receives both the
    // picker and the same setting.
    rendererPicker = new RendererPicker(executor8, this.rendererSetting, loader3, controllerRef);
    ContextSource context11 = parentRef5.context;
    InstanceSource collection3 = signalCollection;
    InstanceSource adapterFactory = parentRef5.adapterFactory;
    InstanceSource executor9 = parentRef5.backgroundExecutor;
    InstanceSource listeners2 = listener;
    InstanceSource measurementRef3 = this.measurement;
    InstanceSource adLoader2 = this.adLoader;
    this.renderFlow = new RenderFlowSource(context11, collection3, loader3, publisherRenderer, controllerRef, adapterFactory, this.rendererSetting, executor9, listeners2, measurementRef3, rendererPicker, adLoader2);
    clientListener = new ListenerFactory(clientContext, this.globalEvents, 1);
    InstanceSource loaderRef = this.signalLoader;
    TaskRunner runner;
    // runner is assigned inside this call. It then serves signalLoaderUrl, contextJobUrl,
    // deviceAsync, impressionSignal and pingSender, and is copied to runner2 at signalLoaderInit.
    signalLoaderJob = CachedSource.of(new JobFactory(loaderRef, runner = background, 2));
    // clientListener and signalLoaderJob form the first list, and the second list is empty.
    // listenerSetting wraps the set for renderContext.
    List listenerProviders = new ArrayList<>(2);
    List noListenerCollections = Collections.emptyList();
    listenerProviders.add(clientListener);
    listenerProviders.add(signalLoaderJob);
    listenerSet = new SetSource(listenerProviders, noListenerCollections);
    listenerSetting = CachedSource.of(new ContentSettingFactory(listenerSet, 2));
    emptyInstance = (FixedSource) FixedSource.ofNullable(null);
    ParentComponent parentRef6 = this.parent;
    ContextSource context12 = parentRef6.context;
    fetch = new FetchSource(context12);
    CacheSource pingCacheSource = parentRef6.pingCache;
    pingCache = new PingCacheSource(pingCacheSource);
    ContextSource context13 = parentRef6.context;
    TaskTimer timer = SharedRunners.TIMER;
    TransportSource transport = parentRef6.transport;
    InstanceSource pingQueue = parentRef6.pingQueue;
    // Handed to the ping sender further down.
    TaskRunner lightweight = Runners.LIGHTWEIGHT;
    InstanceSource networkExecutor = parentRef6.networkExecutor;
    // pingClient is shared by fetchClient and loadGate, so both reach the same transport, ping
    // cache, ping queue and network executor.
    this.pingClient = new PingClientSource(context13, transport, pingCache, pingQueue, networkExecutor);
    InstanceSource networkExecutor2 = parentRef6.networkExecutor;
    ContextSource context14 = parentRef6.context;
    ExecutorSource scheduler8 = parentRef6.scheduler;
    fetchClient = new FetchClientSource(fetch, this.pingClient, networkExecutor2, context14, scheduler8);
    InstanceSource userAgents4 = userAgentSource;
    this.loadState = new LoadStateSource(userAgents4);
    loadGate = new LoadGateSource(this.loadState, this.pingClient);
    ContextSource context15 = parentRef6.context;
    AdRequestSource requestSource5 = this.adRequestSource;
    InstanceSource executor10 = parentRef6.backgroundExecutor;
    InstanceSource pings2 = this.pingFactory;
    InstanceSource measurementRef4 = this.measurement;
    // Reaches the network through loadGate and reports through pingFactory and measurement.
    networkAdapter = new NetworkAdapterSource(context15, requestSource5, loadGate, executor10, pings2, measurementRef4);
    // A single-entry map under the key "Network", sized with capacity(1).
    AbstractMap networkAdapterMap = new LinkedHashMap<>(SourceUtils.capacity(1));
    networkAdapterMap.put("Network", networkAdapter);
    networkAdapters = new MapValueSource(networkAdapterMap);
    clientSession = new SessionFactory(clientContext, this.globalEvents, 1);
    InstanceSource loaderRef2 = this.signalLoader;
    signalLoaderUrl = CachedSource.of(new UrlFactory(loaderRef2, runner, 2));
    ParentComponent parentRef7 = this.parent;
    ContextSource context16 = parentRef7.context;
    AdRequestSource requestSource6 = this.adRequestSource;
    ExecutorSource scheduler9 = parentRef7.scheduler;
    WrappedContextSource wrappedContext5 = parentRef7.wrappedContext;
    InstanceSource uiExecutor = parentRef7.uiExecutor;
    InstanceSource networkExecutor3 = parentRef7.networkExecutor;
    // exchangeYield combines keyValueStore with exchange, and keyStoreAgent combines keyValueStore
    // with the parent's keyStore. Both join loadSignalSet.
    exchange = CachedSource.of(new ExchangeFactory(context16, requestSource6, scheduler9, wrappedContext5, uiExecutor, networkExecutor3, 0));
    exchangeYield = CachedSource.of(new YieldFactory(keyValueStore, exchange, 1));
    InstanceSource keyStore = parentRef7.keyStore;
    keyStoreAgent = CachedSource.of(new UserAgentFactory(keyValueStore, keyStore, 1));
    InstanceSource contextJobRef = this.contextJob;
    contextJobUrl = CachedSource.of(new UrlFactory(contextJobRef, runner, 3));
    InstanceSource handlers = this.signalHandler;
    // parametersBackup and format are the two second-list entries of loadSignalSet.
    parametersBackup = new BackupFactory(parameters, handlers);
    format = new FormatFactory(requestModule, 1);
    InstanceSource devices = this.device;
    deviceAsync = new AsyncFactory(devices, runner, 6);
    ContextSource context17 = parentRef7.context;
    InstanceSource userInfoRef = parentRef7.userInfo;
    impression = new ImpressionSource(context17, userInfoRef);
    impressionSignal = CachedSource.of(new SignalLoaderFactory(impression, runner, 4));
    // The capacities 7 and 2 match the adds. The first list is clientSession, signalLoaderUrl,
    // exchangeYield, keyStoreAgent, contextJobUrl, deviceAsync, impressionSignal, and the second
    // is parametersBackup, format.
    List loadProviders = new ArrayList<>(7);
    List loadCollections = new ArrayList<>(2);
    loadProviders.add(clientSession);
    loadProviders.add(signalLoaderUrl);
    loadProviders.add(exchangeYield);
    loadProviders.add(keyStoreAgent);
    loadProviders.add(contextJobUrl);
    loadCollections.add(parametersBackup);
    loadCollections.add(format);
    loadProviders.add(deviceAsync);
    loadProviders.add(impressionSignal);
    loadSignalSet = new SetSource(loadProviders, loadCollections);
    // outcome is shared by loadResult and loadListener.
    outcome = new OutcomeSource(loadSignalSet);
    loadResult = new LoadResultSource(networkAdapters, outcome);
    ParentComponent parentRef8 = this.parent;
    ContextSource context18 = parentRef8.context;
    InstanceSource executor11 = parentRef8.backgroundExecutor;
    // preferences feeds experiments, and history combines experiments with signalCollection.
    preferences = new PreferenceSource(context18, executor11);
    experiments = new ExperimentSource(preferences);
    InstanceSource collection4 = signalCollection;
    history = new HistorySource(experiments, collection4);
    ContextSource context19 = parentRef8.context;
    InstanceSource executor12 = parentRef8.backgroundExecutor;
    notices = new NoticeSource(context19, executor12);
    ContextSource context20 = parentRef8.context;
    PingSource pingSourceRef = parentRef8.pingSource;
    PingConfigSource pingConfigRef = parentRef8.pingConfig;
    // Besides lightweight, pingSender gets the background runner, SharedRunners.TIMER and the same
    // pingCache that pingClient uses. audit pairs it with notices.
    pingSender = new PingSenderFactory(context20, pingSourceRef, pingConfigRef, lightweight, pingCache, runner, timer, 0);
    audit = new AuditSource(notices, pingSender);
    AdRequestSource requestSource7 = this.adRequestSource;
    ExecutorSource scheduler10 = parentRef8.scheduler;
    InstanceSource networkExecutor4 = parentRef8.networkExecutor;
    InstanceSource measurementRef5 = this.measurement;
    ContextSource context21 = parentRef8.context;
    LoadListenerSource listenerSource;
    listenerSource = new LoadListenerSource(outcome, audit, collection4, requestSource7, scheduler10, networkExecutor4, measurementRef5, context21);
    loadListener = listenerSource;
    AdLoadOrchestrator orchestrator = this.loadOrchestrator;
    SettingsDispatcher dispatcher = settingsDispatcher;
    InstanceSource listeners3 = listener;
    // Comes after loadListener, which is the last of its thirteen inputs to be built. The steps
    // below build parameter and client factories, none of which is among its inputs.
    renderContext = CachedSource.of(new CompletionFactory(orchestrator, requestSource7, collection4, dispatcher, this.renderFlow, listenerSetting, emptyInstance, fetchClient, generationManager, loadResult, listeners3, history, loadListener));
    // handlers2 is the signalHandler source from initFields. It is shared by metrics,
    // parametersParser, parametersQuality, parametersPipeline, parametersHistory and
    // parametersOrder, as handlers was by parametersBackup.
    InstanceSource handlers2 = this.signalHandler;
    metrics = new MetricsFactory(parameters, handlers2);
    hostParam = new HostParamFactory(requestModule, 0);
    InstanceSource events = this.globalEvents;
    clientListing = new ListingFactory(clientContext, events, 1);
    parametersParser = new ResponseParserFactory(parameters, handlers2);
    this.idParam = new IdParamFactory(requestModule, 0);
    defaultsFactory = CachedSource.of(Defaults.DEFAULT_FACTORY);
    this.defaultsBrowser = new BrowserFactory(defaultsFactory, 1);
    this.mediationMetadata = new MediationMetadataSource(adRequest);
    this.clientQuery = new QueryFactory(clientContext, events, 1);
    InstanceSource loaderRef3 = this.signalLoader;
    TaskRunner runner2;
    // runner2 is assigned here from runner, so every later runner2 argument is the same background
    // runner.
    signalLoaderInit = CachedSource.of(new InitFactory(loaderRef3, runner2 = runner, 2));
    this.parametersQuality = new QualityFactory(parameters, handlers2);
    extras = new ExtraFactory(requestModule, 1);
    bundle = new BundleFactory(requestModule, 1);
    this.clientJsonData = new JsonDataFactory(clientContext, events, 1);
    this.signalLoaderHandler = CachedSource.of(new HandlerFactory(loaderRef3, runner2, 2));
    parametersPipeline = new PipelineFactory(parameters, handlers2);
    this.requestConfig = new RequestConfigFactory(requestModule, 1);
    inspector = new InspectorFactory(requestModule, 4);
    hostParamAlt = new HostParamFactory(requestModule, 1);
    layoutParam = new LayoutParamFactory(requestModule, 0);
    clientDelegate = CachedSource.of(new DelegateFactory(clientContext, events, 0));
    modelSetting = CachedSource.of(new SettingFactory(model, 2));
    signalLoaderHeader = CachedSource.of(new HeaderFactory(loaderRef3, runner2, 3));
    InstanceSource contextJobRef2 = this.contextJob;
    contextJobValue = CachedSource.of(new ValueFactory(contextJobRef2, runner2, 3));
    this.parametersHistory = new HistoryFactory(parameters, handlers2);
    moduleTestMode = new TestModeFactory(requestModule, 4);
    this.logging = new LoggingFactory(requestModule, 1);
    fetcherBridge = CachedSource.of(new BridgeFactory(fetcherInit, runner2, 4));
    parametersOrder = new OrderFactory(parameters, handlers2, runner2, 2);
    keywordParam = new KeywordParamFactory(requestModule, 0);
    // orderSet has an empty first list, with parametersOrder and keywordParam in the second.
    // orderSignals wraps it.
    List noOrderProviders = Collections.emptyList();
    List orderCollections = new ArrayList<>(2);
    orderCollections.add(parametersOrder);
    orderCollections.add(keywordParam);
    orderSet = new SetSource(noOrderProviders, orderCollections);
    orderSignals = CachedSource.of(new SignalSetFactory(orderSet, 1));
    requestName = new NameFactory(requestModule, 1);
    placementParam = new PlacementParam();
    config = new ConfigFactory(requestModule, 3);
    signalConfig = new SignalConfigFactory(requestModule, 1);
    // signalConfigSet holds only signalConfig and is wrapped by signalConfigNetwork. extraNetwork
    // applies ExtraNetworkFactory directly to requestModule.
    List noConfigProviders = Collections.emptyList();
    List configCollections = new ArrayList<>(1);
    configCollections.add(signalConfig);
    signalConfigSet = new SetSource(noConfigProviders, configCollections);
    signalConfigNetwork = CachedSource.of(new ExtraNetworkFactory(signalConfigSet, 0));
    extraNetwork = new ExtraNetworkFactory(requestModule, 2);
    response = new ResponseFactory(requestModule, 1);
  }

  /**
   * Assigns every non-final field, in an order where each step reads only fields assigned earlier
   * in the same method. It reads parent on its first lines, so the constructor must set parent
   * before calling it. The request reaches later steps through AdRequestSource, and options and
   * extraOptions through FixedSource.ofNullable.
   */
  @SuppressWarnings("unchecked")
  public final void initFields(AdapterModule adapterModule, AdParameters parameters, RequestModule module, AdRequest request, AdapterSettings adapterSettings, SignalOptions options, ExtraSignalOptions extraOptions) {
    // Comes first because rendererFactory, contextValue, adLoader, loadOrchestrator, requestInfo
    // and others below take it.
    AdRequestSource requestSource = new AdRequestSource(request);
    adRequestSource = requestSource;
    rendererFactory = new RequestValueFactory(requestSource, 2);
    ParentComponent parentRef = parent;
    InstanceSource networkExecutor = parentRef.networkExecutor;
    measurement = CachedSource.of(new ClockFactory(networkExecutor, 5));
    // Chained assignments here store one object in both a field and a local: contextValue and
    // contextValues, adLoader and loaders, loadOrchestrator and orchestrator, timeSource and
    // times.
    InstanceSource contextValues = contextValue = CachedSource.of(new ContextValueFactory(requestSource, 3));
    ContextSource context = parentRef.context;
    InstanceSource threadPool = parentRef.threadPool;
    EventSource eventSink = parentRef.eventSink;
    RequestValueFactory factory = rendererFactory;
    InstanceSource telemetry = parentRef.telemetrySource;
    InstanceSource loaders = adLoader = CachedSource.of(new AdLoaderFactory(context, threadPool, eventSink, requestSource, contextValues, factory, telemetry, 0));
    FixedSource clock = parentRef.clock;
    ContextSource context2 = parentRef.context;
    ExecutorSource scheduler = parentRef.scheduler;
    TaskRunner background = SharedRunners.BACKGROUND;
    InstanceSource measurementRef = measurement;
    AdLoadOrchestrator orchestrator = loadOrchestrator = new AdLoadOrchestrator(clock, context2, scheduler, requestSource, factory, measurementRef, loaders);
    requestId = new RequestIdSource(context2);
    requestInfo = new RequestInfoSource(requestSource);
    InstanceSource times = timeSource = CachedSource.of(BaseSources.TIME_FACTORY);
    // Needs requestId, requestInfo and timeSource, built on the lines just above. signalRouter,
    // signalLoader and the constructor's sdkWrapper all read it.
    signalCollector = CachedSource.of(new SignalCollectorFactory(parentRef.context, requestId, parentRef.scheduler, requestInfo, times));
    mediaSignals = CachedSource.of(MediaScanner.SIGNAL_FACTORY);
    rendererSignals = CachedSource.of(androidx.activity.c0.C);
    int mapMarker = MapSource.MARKER;
    // Two entries in the order SIGNALS, RENDERER. Each requireNonNull throws NullPointerException
    // with the message "provider" on a null source.
    AbstractMap kinds = new LinkedHashMap<>(SourceUtils.capacity(2));
    Objects.requireNonNull(mediaSignals, "provider");
    kinds.put(SourceKind.SIGNALS, mediaSignals);
    Objects.requireNonNull(rendererSignals, "provider");
    kinds.put(SourceKind.RENDERER, rendererSignals);
    signalKindMap = new MapSource(kinds);
    signalRouter = new SignalRouter(signalCollector, signalKindMap);
    TaskRunner runner;
    // runner is assigned here. It is reused for signalTaskNetwork, pingHandler, signalWrapper,
    // contextFuture and deviceBridge, and as the source of backgroundContextValue, backgroundJson
    // and backgroundTopics.
    routedSignals = CachedSource.of(new TaskFactory(runner = background, signalRouter, 1));
    int setMarker = SetSource.MARKER;
    // defaultSignalSet holds DeviceSignals.SOURCE and SourceUtils.DEFAULT_SIGNAL in its first
    // list, and its second list is empty.
    List defaults = new ArrayList<>(2);
    List noDefaultCollections = Collections.emptyList();
    defaults.add(DeviceSignals.SOURCE);
    defaults.add(SourceUtils.DEFAULT_SIGNAL);
    defaultSignalSet = new SetSource(defaults, noDefaultCollections);
    // Combines adLoader, defaultSignalSet and the parent's request context. signalTaskNetwork
    // wraps it on runner.
    signalTask = CachedSource.of(new SignalTaskFactory(adLoader, defaultSignalSet, parentRef.requestContext, 1));
    signalTaskNetwork = CachedSource.of(new NetworkTaskFactory(signalTask, runner, 0));
    signalHandler = CachedSource.of(new SignalLoaderFactory(parentRef.handlerSource, parentRef.clock, 3));
    parametersLogger = new EventLoggerFactory(parameters, signalHandler);
    pingFactory = CachedSource.of(androidx.activity.d0_2.x);
    // Each of pingRequest, pingRetry, pingScheduler, pingDispatcher and pingHandler wraps the one
    // before it. pingDispatcher also takes pingFactory, assigned just above.
    pingRequest = new PingRequestSource(parentRef.context);
    pingRetry = new PingRetrySource(pingRequest, parentRef.pingRetryConfig);
    pingScheduler = new PingSchedulerSource(pingRetry, parentRef.wrappedContext);
    pingDispatcher = new PingDispatcherSource(pingFactory, pingScheduler);
    pingHandler = CachedSource.of(new HandlerFactory(pingDispatcher, runner, 3));
    // The adds are interleaved. The first list ends up as signalTaskNetwork, pingHandler and the
    // second as routedSignals, parametersLogger.
    List pingProviders = new ArrayList<>(2);
    List pingCollections = new ArrayList<>(2);
    pingCollections.add(routedSignals);
    pingProviders.add(signalTaskNetwork);
    pingCollections.add(parametersLogger);
    pingProviders.add(pingHandler);
    signalSet = new SetSource(pingProviders, pingCollections);
    signalAggregator = new SignalAggregator(signalSet);
    // Must follow signalAggregator, which it wraps. collectionUpload further down wraps it in
    // turn.
    signalCollection = CachedSource.of(new SignalCollectionTask(parentRef.backgroundExecutor, signalAggregator));
    npaSetting = new SettingFactory(parentRef.measurementSettings, 0);
    inspectorServerData = new InspectorFactory(parentRef.deviceIdSource, 0);
    AbstractMap measurementSettingsProviders = new LinkedHashMap<>(SourceUtils.capacity(2));
    Objects.requireNonNull(npaSetting, "provider");
    measurementSettingsProviders.put("setAppMeasurementNPA", npaSetting);
    Objects.requireNonNull(inspectorServerData, "provider");
    measurementSettingsProviders.put("setInspectorServerData", inspectorServerData);
    measurementSettingsMap = new MapSource(measurementSettingsProviders);
    // Built from the request and the context. cookieSetting, requestState, requestStateValue,
    // collectionUpload and queueInfo read it here, and the constructor reads it for mediaInfo,
    // renderInfo, the parsers, loadState and more.
    userAgentSource = CachedSource.of(new UserAgentFactory(request, parentRef.context, 2));
    cookieSetting = new CookieFactory(userAgentSource, 0);
    renderInBrowserSetting = new BrowserFactory(parentRef.browserSettings, 0);
    contentUrlOptOut = CachedSource.of(new TestModeFactory(parentRef.wrappedContext, 0));
    contentVerticalOptOut = new ContentSettingFactory(parentRef.wrappedContext, 0);
    consentConfig = new ConsentConfigFactory(parentRef.context, 1);
    inspectorGesture = new GestureFactory(parentRef.deviceIdSource, 0);
    testModeSetting = new TestModeFactory(parentRef.deviceIdSource, 1);
    privacyApiConsent = OnceSource.of(SourceUtils.DEFAULT_FLAG);
    topics = new TopicsSource(parentRef.context);
    topicsApiCall = new TopicsFactory(topics, 1);
    // The builder size 9 matches the nine put calls that follow.
    MapSourceBuilder settingsBuilder = new MapSourceBuilder(9);
    settingsBuilder.put("setCookie", cookieSetting);
    settingsBuilder.put("setRenderInBrowser", renderInBrowserSetting);
    settingsBuilder.put("contentUrlOptedOutSetting", contentUrlOptOut);
    settingsBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOut);
    settingsBuilder.put("setAppMeasurementConsentConfig", consentConfig);
    settingsBuilder.put("setInspectorGesture", inspectorGesture);
    settingsBuilder.put("setTestMode", testModeSetting);
    settingsBuilder.put("setPrivacyPreservingApiConsent", privacyApiConsent);
    settingsBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsApiCall);
    publisherSettingsMap = settingsBuilder.build();
    settingsDispatcher = new SettingsDispatcher(measurementSettingsMap, publisherSettingsMap);
    adapterRegistry = new AdapterRegistry(parentRef.manifestSource, parentRef.packageManager, parentRef.signalStore);
    listener = CachedSource.of(new ListenerFactory(request, contextValue, 2));
    // Reads adapterRegistry and listener from the two lines above, plus adapterSettings and the
    // parent's adapter factory.
    adapterLoader = CachedSource.of(new AdapterLoaderFactory(adapterSettings, parentRef.requestContext, adapterRegistry, listener, parentRef.adapterFactory));
    eventContext = CachedSource.of(new AsyncFactory(parentRef.context, parentRef.eventSink, 9));
    adapterSignal = new AdapterFactory(adapterModule, eventContext, 2);
    signalOptions = (FixedSource) FixedSource.ofNullable(options);
    signalLoader = CachedSource.of(new SignalLoaderFactory(signalCollector, signalOptions, 2));
    signalWrapper = CachedSource.of(new SignalWrapperFactory(signalLoader, runner, 4));
    // contextJob wraps adLoader on the thread pool, and contextFuture wraps contextJob. The
    // constructor's contextJobUrl and contextJobValue also wrap contextJob.
    contextJob = CachedSource.of(new JobFactory(adLoader, parentRef.threadPool, 3));
    contextFuture = CachedSource.of(new FutureFactory(contextJob, runner, 4));
    adUnit = new AdUnitFactory(parameters, signalHandler);
    moduleValue = new RequestValueFactory(module, 1);
    // Uses adRequestSource and contextValue. deviceBridge here and deviceAsync in the constructor
    // both wrap it.
    device = CachedSource.of(new DeviceFactory(parentRef.deviceIdSource, adRequestSource, contextValue, 3));
    deviceBridge = new BridgeFactory(device, runner, 3);
    requestState = new RequestStateSource(userAgentSource);
    requestStateValue = CachedSource.of(new StateFactory(userAgentSource, requestState, 6));
    collectionUpload = CachedSource.of(new UploadFactory(signalCollection, userAgentSource, 2));
    // Most steps from here to the end pair a source with a wrapper on the parent's background
    // executor and an int. These wrappers are the first nineteen entries of the signalSources
    // builder.
    networkInfo = new NetworkInfoSource(parentRef.locationSource, adRequestSource, parentRef.context, parentRef.networkState);
    networkInfoOptional = new OptionalFactory(networkInfo, parentRef.backgroundExecutor, 1);
    List factoryProviders = new ArrayList<>(1);
    List noFactoryCollections = Collections.emptyList();
    // rendererFactory is the only entry. rendererList here and rendererCookie in the constructor
    // both read this set.
    factoryProviders.add(rendererFactory);
    rendererFactorySet = new SetSource(factoryProviders, noFactoryCollections);
    rendererList = new RendererListSource(parentRef.context, rendererFactorySet);
    rendererListTask = new TaskFactory(rendererList, parentRef.backgroundExecutor, 3);
    versionInfo = new VersionInfoSource(parentRef.appInfo, parentRef.uiExecutor, parentRef.versionInfo);
    versionInfoTracker = new TrackerFactory(versionInfo, parentRef.backgroundExecutor, 2);
    queueInfo = new QueueInfoSource(userAgentSource);
    queueInfoSignal = new SignalWrapperFactory(queueInfo, parentRef.backgroundExecutor, 6);
    memoryInfo = new MemoryInfoSource(parentRef.context);
    memoryInfoHandler = new HandlerFactory(memoryInfo, parentRef.backgroundExecutor, 5);
    screenInfo = new ScreenInfoSource(parentRef.context);
    screenTelemetry = new TelemetryFactory(screenInfo, parentRef.backgroundExecutor, 1);
    appInfo = new AppInfoSource(parentRef.context, parentRef.scheduler, parentRef.deviceInfo);
    appInfoUpload = new UploadFactory(appInfo, parentRef.backgroundExecutor, 4);
    locationTelemetry = new TelemetryFactory(parentRef.locationSource, parentRef.backgroundExecutor, 2);
    packageInfo = new PackageInfoSource(parentRef.context);
    packageInfoGlobal = new GlobalFactory(packageInfo, parentRef.backgroundExecutor, 5);
    globalSettingsSignal = new GlobalFactory(parentRef.globalSettings, parentRef.backgroundExecutor, 4);
    // backgroundContextValue, backgroundJson and backgroundTopics take the background runner
    // itself as their source, and each is then wrapped on the background executor.
    backgroundContextValue = new ContextValueFactory(runner, 5);
    backgroundFuture = new FutureFactory(backgroundContextValue, parentRef.backgroundExecutor, 6);
    userInfo = new UserInfoSource(parentRef.userInfo, parentRef.context);
    userInfoTracker = new TrackerFactory(userInfo, parentRef.backgroundExecutor, 3);
    backgroundJson = new JsonFactory(runner, 3);
    backgroundJsonInit = new InitFactory(backgroundJson, parentRef.backgroundExecutor, 5);
    orientation = new OrientationSource(parentRef.browserSettings);
    orientationValue = new ValueFactory(orientation, parentRef.backgroundExecutor, 6);
    carrierInfo = new CarrierInfoSource(parentRef.networkState);
    carrierInfoUpload = new UploadFactory(carrierInfo, parentRef.backgroundExecutor, 3);
    battery = new BatterySource(parentRef.context);
    batterySignal = new SignalLoaderFactory(battery, parentRef.backgroundExecutor, 6);
    // The same wrapped extraOptions is stored as extraSignalOptions and passed to topicsSignal.
    SourceFactory extraOptionsSource = FixedSource.ofNullable(extraOptions);
    extraSignalOptions = (FixedSource) extraOptionsSource;
    topicsSignal = new TopicsSignalSource(extraOptionsSource);
    topicsSignalState = new StateFactory(topicsSignal, parentRef.backgroundExecutor, 7);
    // Reads the parent's jsEngine, adRequestSource and rendererFactory. jsSignalBridge wraps it.
    jsSignal = new JsSignalSource(parentRef.jsEngine, adRequestSource, rendererFactory);
    jsSignalBridge = new BridgeFactory(jsSignal, parentRef.backgroundExecutor, 5);
    backgroundTopics = new TopicsFactory(runner, 4);
    backgroundTopicsAsync = new AsyncFactory(backgroundTopics, parentRef.backgroundExecutor, 8);
  }

  /**
   * Reads the config from the adRequest given to the constructor and passes it to
   * Checks.checkNotNull before returning it. Nothing caches the value, so each call reads the
   * field again.
   */
  @Override
  public final AdConfig getConfig() {
    AdConfig adConfig = adRequest.config;
    Checks.checkNotNull(adConfig);
    return adConfig;
  }

  /**
   * Resolves publisherRenderer on each call and casts the result. A value that is not a
   * PublisherRenderer throws ClassCastException.
   */
  @Override
  public final PublisherRenderer getPublisherRenderer() {
    return (PublisherRenderer) publisherRenderer.get();
  }

  /**
   * Resolves renderContext, the CompletionFactory-backed source, and casts it in the same way.
   */
  @Override
  public final RenderContext getRenderContext() {
    return (RenderContext) renderContext.get();
  }

  /**
   * Creates a new RenderSession on every call, handing it the parent, this module and the two
   * logs. Nothing is stored here.
   */
  @Override
  public final RenderSessionBase createSession(AdsSessionLog adsSessionLog, RendererLog rendererLog) {
    return new RenderSession(parent, component, adsSessionLog, rendererLog);
  }

  /**
   * Reads environment directly from the requestModule given to the constructor.
   */
  @Override
  public final Environment getEnvironment() {
    return requestModule.environment;
  }

  /**
   * Resolves the measurement source built in initFields. It is the same source handed to
   * loadOrchestrator and the other consumers.
   */
  @Override
  public final Measurement getMeasurement() {
    return (Measurement) measurement.get();
  }
}
