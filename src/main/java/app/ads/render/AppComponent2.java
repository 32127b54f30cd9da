/*
 * Builds a graph of provider objects for ad signal collection, request building, rendering and ad
 * loading, taking shared inputs from a ParentComponent and from the constructor's modules. The
 * constructor stores the parent and lifecycle module, calls initFields to create every non-final
 * provider, then creates the final providers in dependency order. Each provider receives earlier
 * fields as constructor arguments, so all consumers of a field share one instance. Signal tasks
 * feed a coordinator and a request builder, renderer maps feed a selector and an ad loader, and
 * these meet in the ad load pipeline. The overridden methods either return one of two top-level
 * providers' values or create a per-ad child component that receives the parent and this
 * component.
 */
package app.ads.render;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Component that wires the providers for signal collection, rendering and ad loading.
 */
public final class AppComponent2 extends BaseComponent {
    /**
     * Every non-final field from here down to packageTask is assigned only inside initFields, and
     * every final field below is assigned in the constructor. Java allows final instance fields to
     * be assigned only in a constructor or initializer, not in an ordinary method. The constructor
     * reads many of these non-final fields after initFields returns, so they stay null until that
     * call has run.
     */
    public ValueProvider connectivityTask;
    public AudioReaderFactory audioReader;
    public ProviderSetFactory signalTasks;
    public CoordinatorTaskFactory audioTask;
    public TaskRunnerFactory signalTaskRunner;
    public PackageTaskFactory cachedSignalsTask;
    /**
     * One coordinator instance, built in initFields from the main executor and signalTaskRunner,
     * is shared by many consumers. initFields hands it to coordinatorCookies, and the constructor
     * hands the same reference to requestBuilder, both remote renderers, adLoader,
     * coordinatedMonitor, monitorPipeline and the ad load pipeline.
     */
    public ValueProvider signalCoordinator;
    public BatteryReaderFactory batteryReader;
    public SetterFactory measurementNpaSetter;
    public BatteryTaskFactory batteryTask;
    public InspectorFactory inspectorDataSetter;
    public BatteryTaskFactory locationTask;
    public ProviderMapFactory primarySetters;
    public ContextTaskFactory executorReader;
    /**
     * Built once in initFields from cookieProxy and the parent context, then passed there to
     * cookieSetter, cookieSignals, cookieSignalsTask, coordinatorCookies and cookieReader. The
     * constructor passes it to appContextTask, storeTask, applicationTask, renderPipeline, both
     * remote event routers, nativeAdapter, nativeAdLoader, firstPartyFactory and
     * cookieNetworkReader, so all of them hold the same provider.
     */
    public ValueProvider cookieStore;
    public SignalDispatchFactory executorTask;
    public CookieTaskFactory cookieSetter;
    public NetworkTypeReaderFactory networkTypeReader;
    public BrowserSettingFactory renderInBrowserSetter;
    public TopicsTaskFactory networkTypeTask;
    public ValueProvider contentUrlOptOutSetting;
    public DeviceStateFactory deviceStateReader;
    public VerticalSettingFactory contentVerticalOptOutSetting;
    public DeviceStateTaskFactory deviceStateTask;
    public app.ads.internal.ConsentSettingFactory measurementConsentSetter;
    public BrowserReaderFactory browserReader;
    public GestureSettingFactory inspectorGestureSetter;
    public BrowserTaskFactory browserTask;
    public OptOutSettingFactory testModeSetter;
    public CacheReaderFactory cacheReader;
    public ValueProvider privacyApiConsentSetter;
    public CoordinatorTaskFactory cacheTask;
    public TopicsClientFactory topicsClient;
    public LocaleReaderFactory localeReader;
    public TopicsSettingFactory topicsSetter;
    public MonitorTaskFactory localeTask;
    public ProviderMapFactory secondarySetters;
    public InstanceProvider networkClientInstance;
    public SetterRegistryFactory setterRegistry;
    public NetworkClientReaderFactory networkClientReader;
    public MediationConfigFactory mediationConfig;
    public CookieDispatchFactory networkClientTask;
    public ValueProvider renderSettings;
    public CookieManagerReaderFactory cookieManagerReader;
    public ValueProvider mediationRouter;
    public DelayedTaskFactory cookieManagerTask;
    public ValueProvider schedulerTask;
    public TopicsSettingFactory memoryReader;
    public PreferenceSignalFactory preferenceSignal;
    public SchedulerTaskFactory memoryTasks;
    public InstanceProvider registryInstance;
    public ValueProvider registeredSignals;
    public ValueProvider registeredSignalsTask;
    public ValueProvider webViewSignals;
    /**
     * Created as the very first step of initFields from cookieProxy. contextTaskProvider,
     * webViewTaskProvider, requestParams, settingsSignals, signalCacheReader and
     * cookieManagerReader are all built after it there and take it, as do many constructor
     * providers.
     */
    public RenderContextFactory renderContext;
    public ValueProvider webViewSignalsTask;
    public ValueProvider preferencesStore;
    public AdapterSignalFactory adapterSignals;
    public ValueProvider contextTaskProvider;
    public ListenerSignalFactory listenerSignals;
    public ValueProvider webViewTaskProvider;
    public ValueProvider settingsSignals;
    public RequestParamsFactory requestParams;
    public DelayedTaskFactory settingsSignalsTask;
    public DeviceSignalsFactory deviceSignals;
    public CookieSignalFactory cookieSignals;
    public ValueProvider sessionIdProvider;
    public ValueProvider cookieSignalsTask;
    public ValueProvider signalCollector;
    public ValueProvider coordinatorCookies;
    public ValueProvider signalSourceProvider;
    public SignalCacheFactory signalCacheReader;
    public ValueProvider rendererSourceProvider;
    public CacheTaskFactory signalCacheTask;
    public ProviderMapFactory stageProviders;
    public LifecycleSourceFactory lifecycleSource;
    public StagedCollectorFactory stagedCollector;
    public SetterFactory lifecycleSignal;
    public ValueProvider stagedCollectionTask;
    public ProviderSetFactory lifecycleSignals;
    public ProviderSetFactory signalSources;
    public LifecycleCollectorFactory lifecycleCollector;
    public ValueProvider signalAggregator;
    public CollectionTaskFactory lifecycleTask;
    public ValueProvider aggregationTask;
    public TopicsReaderFactory topicsReader;
    public ValueProvider adapterRegistry;
    public TopicsTaskFactory topicsTask;
    public AdapterTaskFactory adapterTask;
    public CookieReaderFactory cookieReader;
    public ValueProvider connectivitySource;
    public tasks.SignalTaskFactory cookieReaderTask;
    public ConnectivityReaderFactory connectivityReader;
    public DisplayReaderFactory displayReader;
    public ConnectivityMonitorFactory connectivityMonitor;
    public StatusTaskFactory displayTask;
    public ConnectivityTrackerFactory connectivityTracker;
    public PackageReaderFactory packageReader;
    public ConnectivityStatusFactory connectivityStatus;
    public PackageTaskFactory packageTask;
    /**
     * Field initializers run before the constructor body, so self already refers to this component
     * when the constructor wraps it for the event routers and the first-party renderer. The same
     * holds when the session methods pass it to child components.
     */
    public final AppComponent2 self = this;
    /**
     * Supplies the shared inputs read throughout construction, such as executors, context, clock,
     * request queue, preferences and flags. initFields reads it through this.base, so it must be
     * assigned before that method runs.
     */
    public final ParentComponent base;
    /**
     * The parameter of the same name is also passed to initFields, which builds lifecycleSource
     * from it. The constructor builds lifecycleRenderer from it.
     */
    public final LifecycleModule lifecycle;
    public final SettingsReaderFactory settingsReader;
    public final SettingsTaskFactory settingsTask;
    public final ContextReaderFactory contextReader;
    public final ContextDispatchFactory contextDispatch;
    public final StorageReaderFactory storageReader;
    public final ScheduledTaskFactory storageTask;
    public final DeviceReaderFactory deviceReader;
    public final ScheduledTaskFactory deviceTask;
    public final ClockReaderFactory clockReader;
    public final MonitorTaskFactory clockTask;
    public final AppContextReaderFactory appContextReader;
    public final WebViewSignalFactory appContextTasks;
    public final SessionTaskFactory sessionTask;
    public final AppContextSourceFactory appContextSource;
    public final AppContextTaskFactory appContextTask;
    /**
     * requestQueueSource is built from the parent's request queue together with
     * requestQueueReader, so the reader must exist first. The source is passed to
     * requestQueueWrapper, webViewPipeline, configuredQueue, configuredQueueTask,
     * configuredAdapter, configuredWatcher, configuredObserver and configuredRelay.
     */
    public final ValueProvider requestQueueReader;
    public final ValueProvider requestQueueSource;
    public final RequestQueueWrapperFactory requestQueueWrapper;
    public final WebViewPipelineFactory webViewPipeline;
    public final DeviceStateTaskFactory requestQueueTask;
    public final CookieTaskFactory lifecycleSignalsTask;
    public final CoreReaderFactory coreReader;
    public final SetterFactory coreTask;
    public final CookieSessionFactory cookieSessionTask;
    public final VerticalSettingFactory registryTask;
    public final SchedulerReaderFactory schedulerReaderTask;
    public final ValueProvider eventLogReader;
    public final EventLogTaskFactory eventLogTask;
    public final ValueProvider storeReader;
    public final StoreTaskFactory storeTask;
    public final DelayedTaskFactory sessionSignalsTask;
    public final ApplicationTaskFactory applicationTask;
    public final CacheSignalFactory cacheSignalsTask;
    public final ContextTaskFactory contextSignalsTask;
    public final WebViewTaskFactory topicsSignalsTask;
    public final ProviderSetFactory signalTaskSet;
    public final SignalExecutorFactory signalTaskExecutor;
    public final ValueProvider queuedPreferences;
    public final ValueProvider queuedPreferencesTask;
    public final ProviderSetFactory preferenceTaskSet;
    public final ValueProvider preferenceTaskRunner;
    public final RequestBuilderFactory requestBuilder;
    public final ConnectedRequestFactory connectedRequestBuilder;
    public final ValueProvider requestBuilderProvider;
    public final ValueProvider requestBuilderTask;
    public final ProviderSetFactory adTaskSet;
    public final ValueProvider adTaskRunnerProvider;
    public final CoreRenderConfigFactory coreRenderConfig;
    public final ValueProvider renderTimerDefault;
    public final ValueProvider renderPipeline;
    public final LifecycleRendererFactory lifecycleRenderer;
    public final CoreRendererFactory coreRenderer;
    public final ListenerRendererFactory listenerRenderer;
    public final NativeRendererFactory recursiveNativeRenderer;
    public final ProviderMapFactory recursiveRenderers;
    /**
     * Holds the same object as selfInstance, cast to InstanceProvider; the cast throws
     * ClassCastException if InstanceProvider.of returns another type. The two event routers
     * receive the uncast selfInstance, while firstPartyRenderer receives this field, so all three
     * see this component.
     */
    public final InstanceProvider componentInstance;
    public final EventRouterFactory thirdPartyEventRouter;
    public final RemoteRendererFactory thirdPartyRenderer;
    public final RtbStoreFactory rtbStoreReader;
    public final AdapterSignalFactory rtbEventRouter;
    public final RemoteRendererFactory rtbNativeRenderer;
    public final ProviderMapFactory remoteRenderers;
    public final ValueProvider contextRendererSource;
    public final ValueProvider queuedContextRenderer;
    public final ValueProvider adapterConfig;
    public final DeviceStateFactory rendererConfigReader;
    public final ValueProvider nativeAdapter;
    public final ValueProvider defaultRenderFlag;
    public final ValueProvider nativeAdLoader;
    public final FirstPartyFactory firstPartyFactory;
    public final FirstPartyLoaderFactory firstPartyLoader;
    public final FirstPartyBuilderFactory firstPartyBuilder;
    public final FirstPartyRendererFactory firstPartyRenderer;
    public final ProviderMapFactory firstPartyRenderers;
    public final ValueProvider fallbackRenderer;
    public final ValueProvider rendererSelector;
    public final SelectedRendererFactory selectedRenderer;
    public final AdLoaderFactory adLoader;
    public final RenderSettingsFactory configuredQueue;
    public final ValueProvider registeredSignalsReader;
    public final ProviderSetFactory loaderTaskSet;
    public final ValueProvider loaderTaskRunner;
    /**
     * Created from a null argument through InstanceProvider.ofNullable. It is handed only to the
     * ad load pipeline.
     */
    public final InstanceProvider absentInstance;
    public final ContextNetworkReaderFactory contextNetworkReader;
    public final PolicyReaderFactory policyReader;
    public final LocaleNetworkReaderFactory localeNetworkReader;
    public final NetworkRequestFactory networkRequestBuilder;
    public final CookieNetworkReaderFactory cookieNetworkReader;
    public final CookieLocaleReaderFactory cookieLocaleReader;
    public final NetworkAdapterFactory networkAdapter;
    public final ProviderValueMapFactory networkAdapters;
    public final ConfiguredQueueTaskFactory configuredQueueTask;
    public final ValueProvider registeredSignalsMonitor;
    public final ValueProvider randomizedRequest;
    public final ValueProvider serviceRequest;
    public final ValueProvider serviceAdId;
    public final ValueProvider webViewSignalsMonitor;
    public final AdapterMonitorFactory adapterMonitor;
    public final ListenerMonitorFactory listenerMonitor;
    public final SchedulerTaskFactory settingsSignalsMonitor;
    public final ConnectionReaderFactory connectionReader;
    public final ValueProvider connectionMonitor;
    public final ProviderSetFactory monitorSet;
    public final MonitorRunnerFactory monitorRunner;
    public final NetworkMonitorFactory networkMonitorRunner;
    public final MainThreadReaderFactory mainThreadReader;
    public final MainThreadMonitorFactory mainThreadMonitor;
    public final CoordinatedMonitorFactory coordinatedMonitor;
    public final UiReaderFactory uiReader;
    public final TelephonyReaderFactory telephonyReader;
    public final UiTelephonyMonitorFactory uiTelephonyMonitor;
    public final MonitorPipelineFactory monitorPipeline;
    public final ValueProvider adLoadPipelineProvider;
    public final AdapterQueueFactory adapterQueue;
    public final ListenerQueueFactory listenerQueue;
    public final ConfiguredAdapterFactory configuredAdapter;
    public final AdapterWatcherFactory adapterWatcher;
    public final ListenerWatcherFactory listenerWatcher;
    public final CoreWatcherFactory coreWatcher;
    public final AdTaskRunnerFactory configuredWatcher;
    public final ValueProvider registeredSignalsWatcher;
    public final EventLogTaskFactory adapterObserver;
    public final ListenerObserverFactory listenerObserver;
    public final ConfiguredObserverFactory configuredObserver;
    public final ValueProvider registeredSignalsObserver;
    public final EventLogFactory adapterHandler;
    public final ListenerHandlerFactory listenerHandler;
    public final ListenerCallbackFactory listenerCallback;
    public final InspectorFactory listenerEvents;
    public final ListenerQueueFactory listenerDispatcher;
    public final ListenerRelayFactory listenerRelay;
    public final ValueProvider configuredRelay;
    public final ValueProvider preferenceRelay;
    public final ValueProvider registeredSignalsRelay;
    public final ValueProvider webViewSignalsRelay;
    public final AdapterRelayFactory adapterRelay;
    public final OptOutSettingFactory listenerNotifier;
    public final ListenerBridgeFactory listenerBridge;
    public final ValueProvider requestBuilderRelay;
    public final AdapterBridgeFactory adapterBridge;
    public final ListenerForwarderFactory listenerForwarder;
    public final ProviderSetFactory bridgeSet;
    public final ValueProvider bridgeRunner;
    public final ListenerTrackerFactory listenerTracker;
    public final EmptyTrackerFactory emptyTracker;
    public final ListenerReporterFactory listenerReporter;
    public final ListenerMonitorBridgeFactory listenerMonitorBridge;
    public final ListenerSinkFactory listenerSink;
    public final CookieDispatchFactory settingsSignalsSink;
    public final ListenerChannelFactory listenerChannel;
    public final tasks.ListenerTaskFactory listenerTaskEntry;
    public final ProviderSetFactory channelSet;
    public final ValueProvider channelRunner;

    /**
     * The order of steps matters. base is stored first because initFields reads it. initFields
     * runs next because nearly every later step reads a non-final field it sets. The remaining
     * statements build final fields so that each provider exists before the first statement that
     * takes it. Moving a block below the first use of its field would pass null to that consumer.
     */
    public AppComponent2(ParentComponent base, AppContext appContext, LifecycleModule lifecycle,
            runtime.ConfigModule config, PreferenceModule sharedPreferences_v1_4_4,
            runtime.ServiceModule serviceLoader, app.ads.internal.SerializationHandler executor, ListenerModule gson,
            CoreModule cookieProxy, routing.RouteModule route, ModuleRegistry moduleRegistry,
            NetworkClient networkClient2) {
        // This must precede initFields, which dereferences this.base when reading
        // parent.preferences. With the two statements swapped, that first read would throw
        // NullPointerException.
        this.base = base;
        this.lifecycle = lifecycle;
        // sharedPreferences_v1_4_4 arrives in initFields as subscriptionManager, and
        // moduleRegistry arrives as dispatcher. appContext, config and serviceLoader are not
        // passed on; they are read only later in this constructor. Once this call returns, every
        // non-final field holds a provider.
        initFields(lifecycle, sharedPreferences_v1_4_4, executor, gson, cookieProxy, route, moduleRegistry,
                networkClient2);
        // This is read from the same static field as the initFields local of the same name, so
        // both halves of construction pass the identical object to their consumers.
        StaticSource sharedSource = defaults.SharedSources.primary;
        ValueProvider settingsSource = base.settingsSource;
        settingsReader = new SettingsReaderFactory(settingsSource);
        ValueProvider mainExecutor = base.mainExecutor;
        // The next blocks follow one pattern. A reader factory is built from parent inputs, often
        // with renderContext. A task factory then takes that reader, usually with the main
        // executor. Only the task, not the reader, is added to the signal task set below.
        settingsTask = new SettingsTaskFactory(settingsReader, mainExecutor, 5);
        RenderContextFactory contextFactory = this.renderContext;
        this.contextReader = new ContextReaderFactory(contextFactory);
        contextDispatch = new ContextDispatchFactory(this.contextReader, mainExecutor, 4);
        ValueProvider storageSource = base.storageSource;
        this.storageReader = new StorageReaderFactory(contextFactory, storageSource);
        this.storageTask = new ScheduledTaskFactory(this.storageReader, mainExecutor, 1);
        ContextSource context = base.context;
        ClockSource clock = base.clock;
        this.deviceReader = new DeviceReaderFactory(context, contextFactory, clock);
        this.deviceTask = new ScheduledTaskFactory(this.deviceReader, mainExecutor, 2);
        this.clockReader = new ClockReaderFactory(clock);
        this.clockTask = new MonitorTaskFactory(this.clockReader, mainExecutor, 5);
        this.appContextReader = new AppContextReaderFactory(context);
        // Unlike its neighbours, this factory takes the context rather than an executor. It is
        // added to the signal task set with addAll rather than add.
        appContextTasks = new WebViewSignalFactory(this.appContextReader, context, 4);
        // This is cookieSignalsTask from initFields, read into a local. sessionTask and
        // cookieSessionTask both receive this same provider.
        ValueProvider cookieDispatch = this.cookieSignalsTask;
        ExecutorSource backgroundExecutor = base.backgroundExecutor;
        this.sessionTask = new SessionTaskFactory(sharedSource, contextFactory, cookieDispatch, backgroundExecutor, 1);
        this.appContextSource = new AppContextSourceFactory(appContext);
        ValueProvider cookieProvider = cookieStore;
        ProviderSetFactory lifecycleSignalSet = this.lifecycleSignals;
        // lifecycleSignalSet is the set built in initFields from the lifecycle source.
        // lifecycleSignalsTask, a few statements below, wraps the same set, so both tasks work
        // from one set instance.
        appContextTask = new AppContextTaskFactory(this.appContextSource, cookieProvider, lifecycleSignalSet);
        ValueProvider requestQueue = base.requestQueue;
        SchedulerSource scheduler = base.scheduler;
        // Both request queue providers are wrapped with CachingProvider.of and stored in fields.
        // Every later consumer therefore receives the same wrapper object rather than a fresh
        // factory.
        this.requestQueueReader = CachingProvider.of(new AdapterTaskFactory(requestQueue, scheduler, contextFactory));
        ValueProvider sourceQueue = base.requestQueue;
        this.requestQueueSource = CachingProvider.of(new BatteryTaskFactory(sourceQueue, this.requestQueueReader, 0));
        this.requestQueueWrapper = new RequestQueueWrapperFactory(this.requestQueueSource);
        ContextSource pipelineContext = base.context;
        ValueProvider sdkVersion = base.sdkVersion;
        ValueProvider schedulerProvider = schedulerTask;
        ValueProvider webViewTasks = this.webViewTaskProvider;
        ValueProvider deviceInfo = base.deviceInfo;
        ValueProvider appInfo = base.appInfo;
        // This WebViewPipelineFactory joins the signal task set. A second instance of the same
        // class, built later from the mediation router and render config, becomes renderPipeline,
        // so changing the arguments here leaves that one untouched. Both instances share
        // requestQueueWrapper.
        webViewPipeline = new WebViewPipelineFactory(pipelineContext, this.requestQueueWrapper, sdkVersion,
                this.requestQueueSource, schedulerProvider, contextFactory, webViewTasks, deviceInfo, appInfo, 0);
        ValueProvider taskQueue = base.requestQueue;
        requestQueueTask = new DeviceStateTaskFactory(taskQueue, contextFactory, 4);
        this.lifecycleSignalsTask = new CookieTaskFactory(lifecycleSignalSet, 2);
        // cookieProxy feeds coreReader here and, further down, coreRenderConfig, coreRenderer and
        // coreWatcher. Each is a separate object built from the same module.
        coreReader = new CoreReaderFactory(cookieProxy);
        this.coreTask = new SetterFactory(coreReader, 5);
        CookieSignalFactory cookieSignalReader = this.cookieSignals;
        ContextSource sessionContext = base.context;
        this.cookieSessionTask = new CookieSessionFactory(cookieSignalReader, cookieDispatch, sessionContext,
                webViewTasks, 1);
        // registryInstance wraps the moduleRegistry argument through ofNullable in initFields, so
        // a null module reaches this factory wrapped rather than as a bare null.
        InstanceProvider registry = registryInstance;
        registryTask = new VerticalSettingFactory(registry, 5);
        ClockSource readerClock = base.clock;
        SchedulerSource readerScheduler = base.scheduler;
        schedulerReaderTask = new SchedulerReaderFactory(sharedSource, contextFactory, readerClock, readerScheduler, 1);
        ValueProvider eventLog = base.eventLog;
        ContextSource eventContext = base.context;
        // eventLogReader is stored wrapped, and eventLogTask takes that wrapper, so the task and
        // any other holder of the field share one provider.
        eventLogReader = CachingProvider.of(new EventLogFactory(eventLog, eventContext, sharedSource, 1));
        ValueProvider eventExecutor = base.mainExecutor;
        eventLogTask = new EventLogTaskFactory(eventLogReader, sharedSource, eventExecutor, 3);
        ValueProvider store = base.store;
        // storeReader is shared by storeTask just below and by rtbStoreReader in the RTB renderer
        // setup, which pairs it with the parent's store.
        storeReader = CachingProvider.of(new StoreReaderFactory(store, 0));
        ValueProvider storeExecutor = base.mainExecutor;
        // This reads the same static field that initFields stores in its own staticDefault local,
        // so storeTask and applicationTask here get the identical object passed to the web view
        // task, request params, lifecycle signals and cookie manager reader there.
        StaticSource staticDefault = androidx.activity.e0.W;
        ValueProvider packageInfo = base.packageInfo;
        ValueProvider taskStore = base.store;
        ValueProvider userAgent = base.userAgent;
        storeTask = new StoreTaskFactory(storeExecutor, staticDefault, packageInfo, cookieProvider, contextFactory,
                storeReader, taskStore, userAgent);
        // sessionIdProvider and contextTaskProvider both come from initFields. The same session id
        // provider is also passed to requestBuilder.
        ValueProvider sessionId = this.sessionIdProvider;
        ValueProvider contextTasks = this.contextTaskProvider;
        sessionSignalsTask = new DelayedTaskFactory(sessionId, contextTasks, 6);
        ValueProvider applicationExecutor = base.mainExecutor;
        InstanceProvider application = base.application;
        applicationTask = new ApplicationTaskFactory(applicationExecutor, staticDefault, cookieProvider, contextFactory,
                application);
        ContextSource cacheContext = base.context;
        ValueProvider cache = base.cache;
        ValueProvider cacheExecutor = base.mainExecutor;
        cacheSignalsTask = new CacheSignalFactory(cacheContext, cache, cacheExecutor, sharedSource, 3);
        ContextSource signalsContext = base.context;
        contextSignalsTask = new ContextTaskFactory(signalsContext, 4);
        ExecutorSource topicsExecutor = base.backgroundExecutor;
        ContextSource topicsContext = base.context;
        ValueProvider topicsMainExecutor = base.mainExecutor;
        // These locals alias fields assigned just above and are used only when adding to the
        // signal task set. topicsSignalsTask receives topicsClient, the same client that
        // initFields handed to topicsSetter.
        ContextTaskFactory contextSignals = contextSignalsTask;
        TopicsClientFactory topics = topicsClient;
        ClockSource topicsClock = base.clock;
        CacheSignalFactory cacheSignals = cacheSignalsTask;
        topicsSignalsTask = new WebViewTaskFactory(topicsExecutor, topicsContext, sharedSource, topicsMainExecutor,
                topics, contextFactory, topicsClock, 1);
        // The builder is created with 39 and 2, which equal the 39 add calls and the two addAll
        // calls (memoryTasks and appContextTasks) that follow. The first nineteen entries, through
        // memoryTasks, are tasks created in initFields. The rest are tasks created earlier in this
        // constructor.
        builders.ProviderSetBuilder setBuilder = new builders.ProviderSetBuilder(39, 2);
        setBuilder.add(signalCacheTask);
        setBuilder.add(this.lifecycleTask);
        setBuilder.add(topicsTask);
        setBuilder.add(this.cookieReaderTask);
        setBuilder.add(this.displayTask);
        setBuilder.add(this.packageTask);
        setBuilder.add(audioTask);
        setBuilder.add(cachedSignalsTask);
        setBuilder.add(batteryTask);
        setBuilder.add(locationTask);
        setBuilder.add(executorTask);
        setBuilder.add(networkTypeTask);
        setBuilder.add(deviceStateTask);
        setBuilder.add(browserTask);
        setBuilder.add(cacheTask);
        setBuilder.add(localeTask);
        setBuilder.add(networkClientTask);
        setBuilder.add(cookieManagerTask);
        setBuilder.addAll(memoryTasks);
        setBuilder.add(settingsTask);
        setBuilder.add(contextDispatch);
        setBuilder.add(this.storageTask);
        setBuilder.add(this.deviceTask);
        setBuilder.add(this.clockTask);
        setBuilder.addAll(appContextTasks);
        setBuilder.add(this.sessionTask);
        setBuilder.add(appContextTask);
        setBuilder.add(webViewPipeline);
        setBuilder.add(requestQueueTask);
        setBuilder.add(this.lifecycleSignalsTask);
        setBuilder.add(this.coreTask);
        setBuilder.add(this.cookieSessionTask);
        setBuilder.add(registryTask);
        setBuilder.add(schedulerReaderTask);
        setBuilder.add(eventLogTask);
        setBuilder.add(storeTask);
        setBuilder.add(sessionSignalsTask);
        setBuilder.add(applicationTask);
        setBuilder.add(cacheSignals);
        setBuilder.add(contextSignals);
        setBuilder.add(topicsSignalsTask);
        // The finished set goes to signalTaskExecutor together with the parent context,
        // preferencesStore and the parent timeouts. That executor is in turn one of
        // requestBuilder's inputs.
        signalTaskSet = setBuilder.build();
        ParentComponent taskParent = this.base;
        ContextSource executorContext = taskParent.context;
        ValueProvider executorPreferences = this.preferencesStore;
        ValueProvider executorTimeouts = taskParent.timeouts;
        signalTaskExecutor = new SignalExecutorFactory(executorContext, signalTaskSet, executorPreferences,
                executorTimeouts);
        ValueProvider preferenceQueue = taskParent.requestQueue;
        ValueProvider preferenceDeviceInfo = taskParent.deviceInfo;
        RenderContextFactory preferenceContext = this.renderContext;
        ValueProvider preferenceContextTask = this.contextTaskProvider;
        // queuedPreferences is read twice: by queuedPreferencesTask here and later by
        // preferenceRelay. Both receive the same wrapped provider.
        queuedPreferences = CachingProvider.of(new QueuedPreferenceFactory(preferenceQueue, preferenceDeviceInfo,
                preferenceContext, preferenceContextTask, 0));
        queuedPreferencesTask = CachingProvider.of(new CookieTaskFactory(queuedPreferences, 1));
        // Collections.emptyList returns an immutable list, so calling add on preferenceList would
        // throw UnsupportedOperationException. The set's one entry goes into the second list
        // instead.
        List preferenceList = Collections.emptyList();
        List preferenceCollections = new ArrayList<>(1);
        preferenceCollections.add(queuedPreferencesTask);
        preferenceTaskSet = new ProviderSetFactory(preferenceList, preferenceCollections);
        // This runner is the last argument to requestBuilder. It is the only route by which queued
        // preferences reach request building in the shown code.
        preferenceTaskRunner = CachingProvider.of(new GestureSettingFactory(preferenceTaskSet, 2));
        ValueProvider coordinator = signalCoordinator;
        ParentComponent requestParent = this.base;
        ClockSource requestClock = requestParent.clock;
        CookieSignalFactory requestCookieSignals = this.cookieSignals;
        DeviceSignalsFactory requestDeviceSignals = this.deviceSignals;
        ValueProvider requestCookieDispatch = this.cookieSignalsTask;
        ValueProvider requestCoordinatorCookies = this.coordinatorCookies;
        ExecutorSource requestExecutor = requestParent.backgroundExecutor;
        ValueProvider requestSessionId = this.sessionIdProvider;
        RenderContextFactory requestContext = this.renderContext;
        // Many inputs are gathered here: the coordinator, cookie and device signal factories, the
        // cookie dispatch task, coordinatorCookies, the background executor, the session id,
        // signalTaskExecutor, renderContext and preferenceTaskRunner. The result is used both by
        // connectedRequestBuilder and directly by the ad load pipeline.
        requestBuilder = new RequestBuilderFactory(coordinator, requestClock, requestCookieSignals,
                requestDeviceSignals, requestCookieDispatch, requestCoordinatorCookies, requestExecutor,
                requestSessionId, signalTaskExecutor, requestContext, preferenceTaskRunner);
        ContextSource connectedContext = requestParent.context;
        ValueProvider connectivity = this.connectivitySource;
        ConnectivityMonitorFactory monitor = this.connectivityMonitor;
        ExecutorSource connectedExecutor = requestParent.backgroundExecutor;
        // This adds connectivitySource and connectivityMonitor from initFields on top of
        // requestBuilder. networkAdapter later receives the same connectivitySource.
        connectedRequestBuilder = new ConnectedRequestFactory(connectedContext, requestBuilder, connectivity, monitor,
                connectedExecutor);
        ExecutorSource builderExecutor = requestParent.backgroundExecutor;
        // requestBuilderProvider is read by requestBuilderTask just below and later by
        // requestBuilderRelay, so both wrap the same provider.
        requestBuilderProvider = CachingProvider.of(new DeviceStateTaskFactory(connectedRequestBuilder,
                builderExecutor, 3));
        requestBuilderTask = CachingProvider.of(new SchedulerTaskFactory(requestBuilderProvider, sharedSource, 7));
        // The adds to the two lists are interleaved, but each ArrayList keeps only its own order.
        // The single list ends up as preferenceSignal, registeredSignalsTask, webViewSignalsTask,
        // settingsSignalsTask, requestBuilderTask, and the grouped list as adapterSignals,
        // listenerSignals. The capacities 5 and 2 equal these counts; they are sizing hints, not
        // limits.
        List adTaskList = new ArrayList<>(5);
        List adTaskCollections = new ArrayList<>(2);
        adTaskList.add(preferenceSignal);
        adTaskList.add(registeredSignalsTask);
        adTaskList.add(this.webViewSignalsTask);
        adTaskCollections.add(adapterSignals);
        adTaskCollections.add(this.listenerSignals);
        adTaskList.add(settingsSignalsTask);
        adTaskList.add(requestBuilderTask);
        adTaskSet = new ProviderSetFactory(adTaskList, adTaskCollections);
        // This wrapper is what adTaskRunner() returns, and it is also passed to adLoader, so both
        // paths reach the same provider.
        adTaskRunnerProvider = CachingProvider.of(new AdTaskRunnerFactory(gson, adTaskSet, 2));
        coreRenderConfig = new CoreRenderConfigFactory(cookieProxy);
        renderTimerDefault = CachingProvider.of(androidx.activity.e0.Y);
        ValueProvider router = mediationRouter;
        ParentComponent renderParent = this.base;
        ClockSource renderClock = renderParent.clock;
        ValueProvider renderSdkVersion = renderParent.sdkVersion;
        ValueProvider renderCookies = cookieStore;
        ValueProvider renderQueue = renderParent.requestQueue;
        ValueProvider renderEventLog = renderParent.eventLog;
        // renderPipeline combines the mediation router, the clock, the same requestQueueWrapper
        // used by webViewPipeline, coreRenderConfig and renderTimerDefault with parent inputs. It
        // is later read as the local pipeline and given to both selectedRenderer and adLoader.
        renderPipeline = CachingProvider.of(new WebViewPipelineFactory(router, renderClock, this.requestQueueWrapper,
                renderSdkVersion, renderCookies, coreRenderConfig, renderTimerDefault, renderQueue, renderEventLog, 1));
        // Each of these three renderers is built once and shared by recursiveNativeRenderer and
        // fallbackRenderer, which receive the same three instances.
        lifecycleRenderer = new LifecycleRendererFactory(lifecycle);
        coreRenderer = new CoreRendererFactory(cookieProxy);
        listenerRenderer = new ListenerRendererFactory(gson);
        InstanceProvider renderApplication = renderParent.application;
        ValueProvider settings = renderSettings;
        // NativeRendererFactory is used again later, with entirely different inputs, to build
        // randomizedRequest. The two objects are independent.
        recursiveNativeRenderer = new NativeRendererFactory(renderApplication, lifecycleRenderer, coreRenderer,
                listenerRenderer, router, settings, 1);
        // Each renderer map is a LinkedHashMap, so iteration follows insertion order.
        // Objects.requireNonNull makes construction fail with a NullPointerException carrying the
        // message provider if a renderer is null, rather than storing a null value.
        AbstractMap recursiveMap = new LinkedHashMap<>(ProviderSupport.capacityFor(1));
        Objects.requireNonNull(recursiveNativeRenderer, "provider");
        recursiveMap.put("RecursiveRendererNative", recursiveNativeRenderer);
        this.recursiveRenderers = new ProviderMapFactory(recursiveMap);
        // The wrapper around self is created once. It is stored as componentInstance and passed to
        // both event routers, so all three hold the same object.
        InstanceSource selfInstance = InstanceProvider.of(self);
        componentInstance = (InstanceProvider) selfInstance;
        ValueProvider remoteCookies = cookieStore;
        ParentComponent remoteParent = this.base;
        ValueProvider networkState = remoteParent.networkState;
        // The two event routers differ in their third input: this one takes the parent's network
        // state, while rtbEventRouter takes the parent clock. Both receive the shared cookie store
        // and the wrapped component.
        this.thirdPartyEventRouter = new EventRouterFactory(remoteCookies, selfInstance, networkState, 1);
        ValueProvider remoteCoordinator = signalCoordinator;
        ValueProvider session = remoteParent.session;
        ValueProvider bidder = remoteParent.bidder;
        // The third-party and RTB renderers share the coordinator and take a session from the
        // parent. They differ in that this one receives the parent's bidder and
        // thirdPartyEventRouter, while rtbNativeRenderer receives rtbStoreReader and
        // rtbEventRouter.
        this.thirdPartyRenderer = new RemoteRendererFactory(remoteCoordinator, session, bidder,
                this.thirdPartyEventRouter);
        ValueProvider rtbStore = remoteParent.store;
        this.rtbStoreReader = new RtbStoreFactory(storeReader, rtbStore);
        ClockSource rtbClock = remoteParent.clock;
        rtbEventRouter = new AdapterSignalFactory(remoteCookies, selfInstance, rtbClock, 3);
        ValueProvider rtbSession = remoteParent.session;
        rtbNativeRenderer = new RemoteRendererFactory(remoteCoordinator, rtbSession, this.rtbStoreReader,
                rtbEventRouter);
        // Insertion order fixes iteration as ThirdPartyRenderer first, then RtbRendererNative.
        AbstractMap remoteMap = new LinkedHashMap<>(ProviderSupport.capacityFor(2));
        Objects.requireNonNull(this.thirdPartyRenderer, "provider");
        remoteMap.put("ThirdPartyRenderer", this.thirdPartyRenderer);
        Objects.requireNonNull(rtbNativeRenderer, "provider");
        remoteMap.put("RtbRendererNative", rtbNativeRenderer);
        this.remoteRenderers = new ProviderMapFactory(remoteMap);
        ParentComponent nativeParent = this.base;
        ContextSource rendererContext = nativeParent.context;
        // Unlike most providers, these two are wrapped with LazyProvider.of.
        // queuedContextRenderer, built on contextRendererSource, is passed only to
        // firstPartyFactory.
        contextRendererSource = LazyProvider.of(new TopicsSettingFactory(rendererContext, 0));
        ValueProvider rendererQueue = nativeParent.requestQueue;
        queuedContextRenderer = LazyProvider.of(new AdapterQueueFactory(contextRendererSource, rendererQueue,
                sharedSource, 1));
        ContextSource adapterContext = nativeParent.context;
        ValueProvider adapterExecutor = nativeParent.mainExecutor;
        ListenerObserverFactory observerFactory = nativeParent.observerFactory;
        ValueProvider adapterPreferences = this.preferencesStore;
        // adapterConfig takes the parent's observerFactory and preferencesStore, and it is read
        // only by nativeAdapter.
        this.adapterConfig = CachingProvider.of(new AdapterConfigFactory(adapterContext, adapterExecutor,
                observerFactory, adapterPreferences, 0));
        RendererConfigSource rendererConfig = nativeParent.rendererConfig;
        this.rendererConfigReader = new DeviceStateFactory(rendererConfig, 1);
        AdapterSource adapterSource = platform.PlatformDefaults.adapterSource;
        ValueProvider nativeCookies = cookieStore;
        ValueProvider nativeEventLog = nativeParent.eventLog;
        ClockSource nativeClock = nativeParent.clock;
        FormatConfigSource formatConfig = nativeParent.formatConfig;
        // Each chained assignment leaves a local and a field holding the same reference:
        // collectorRef is signalCollector, renderFlag is defaultRenderFlag, renderContextRef is
        // renderContext, and nativeAdapterRef and nativeAdLoaderRef are the nativeAdapter and
        // nativeAdLoader fields. firstPartyFactory therefore receives exactly the providers those
        // fields hold.
        ValueProvider collectorRef;
        ValueProvider collector = collectorRef = this.signalCollector;
        ValueProvider viewFactory = nativeParent.viewFactory;
        ValueProvider webView = nativeParent.webView;
        ValueProvider nativeAdapterRef;
        nativeAdapter = nativeAdapterRef = CachingProvider.of(new NativeAdapterFactory(adapterSource, nativeCookies,
                nativeEventLog, this.adapterConfig, nativeClock, formatConfig, collector, this.rendererConfigReader,
                viewFactory, webView, 0));
        ValueProvider renderFlag;
        this.defaultRenderFlag = renderFlag = CachingProvider.of(constants.SharedProviders.renderFlag);
        RenderContextFactory renderContextRef;
        RenderContextFactory loaderContext = renderContextRef = this.renderContext;
        ValueProvider networkStateSource = nativeParent.networkState;
        ValueProvider loaderTimeouts = nativeParent.timeouts;
        ValueProvider loaderFlags = nativeParent.flags;
        ValueProvider loaderMetrics = nativeParent.metrics;
        ValueProvider nativeAdLoaderRef;
        // nativeAdLoader depends on nativeAdapter and defaultRenderFlag, both assigned just above.
        // Moving this statement earlier would pass nulls.
        nativeAdLoader = nativeAdLoaderRef = CachingProvider.of(new NativeAdLoaderFactory(loaderContext,
                networkStateSource, nativeAdapter, nativeCookies, loaderTimeouts, loaderFlags, loaderMetrics,
                this.defaultRenderFlag));
        ValueProvider factoryEventLog = nativeParent.eventLog;
        ClockSource factoryClock = nativeParent.clock;
        FormatConfigSource factoryFormatConfig = nativeParent.formatConfig;
        ValueProvider factoryExecutor = nativeParent.mainExecutor;
        ValueProvider factoryTimeouts = nativeParent.timeouts;
        ValueProvider factoryFlags = nativeParent.flags;
        ValueProvider factoryMetrics = nativeParent.metrics;
        ValueProvider factoryViewFactory = nativeParent.viewFactory;
        ValueProvider factoryWebView = nativeParent.webView;
        // firstPartyFactory takes sixteen arguments, most of them parent inputs re-read into
        // locals. It is shared by firstPartyLoader and firstPartyBuilder, and the builder also
        // takes the loader.
        firstPartyFactory = new FirstPartyFactory(nativeCookies, queuedContextRenderer, factoryEventLog, factoryClock,
                factoryFormatConfig, collectorRef, renderContextRef, nativeAdLoaderRef, nativeAdapterRef,
                factoryExecutor, factoryTimeouts, factoryFlags, factoryMetrics, renderFlag, factoryViewFactory,
                factoryWebView);
        firstPartyLoader = new FirstPartyLoaderFactory(firstPartyFactory);
        firstPartyBuilder = new FirstPartyBuilderFactory(firstPartyFactory, firstPartyLoader);
        ValueProvider renderTimeout = nativeParent.renderTimeout;
        // The renderer receives componentInstance, the parent's renderTimeout and the same
        // defaultRenderFlag given to nativeAdLoader, so both see one flag provider.
        firstPartyRenderer = new FirstPartyRendererFactory(componentInstance, firstPartyBuilder, renderTimeout,
                this.defaultRenderFlag);
        AbstractMap firstPartyMap = new LinkedHashMap<>(ProviderSupport.capacityFor(1));
        Objects.requireNonNull(firstPartyRenderer, "provider");
        firstPartyMap.put("FirstPartyRenderer", firstPartyRenderer);
        firstPartyRenderers = new ProviderMapFactory(firstPartyMap);
        ParentComponent selectorParent = this.base;
        InstanceProvider selectorApplication = selectorParent.application;
        RendererConfigSource selectorConfig = selectorParent.rendererConfig;
        ValueProvider selectorRouter = mediationRouter;
        // The fallback reuses the core, listener and lifecycle renderers built above, together
        // with the parent application, the parent renderer config and the mediation router.
        fallbackRenderer = CachingProvider.of(new FallbackRendererFactory(selectorApplication, coreRenderer,
                listenerRenderer, lifecycleRenderer, selectorConfig, selectorRouter, 0));
        LifecycleSourceFactory lifecycleSourceRef = this.lifecycleSource;
        // The selector receives the three renderer maps in the order recursive, remote,
        // first-party, followed by the fallback and lifecycleSource from initFields. The resulting
        // wrapper is shared by selectedRenderer and adLoader.
        rendererSelector = CachingProvider.of(new RendererSelectorFactory(this.recursiveRenderers,
                this.remoteRenderers, firstPartyRenderers, fallbackRenderer, lifecycleSourceRef));
        ValueProvider selectedExecutor = selectorParent.mainExecutor;
        ValueProvider pipeline = renderPipeline;
        selectedRenderer = new SelectedRendererFactory(selectedExecutor, rendererSelector, selectorRouter, pipeline);
        ContextSource loaderContextSource = selectorParent.context;
        ValueProvider loaderCoordinator = signalCoordinator;
        ValueProvider adFlags = selectorParent.flags;
        ValueProvider adExecutor = selectorParent.mainExecutor;
        ValueProvider adSettings = renderSettings;
        ValueProvider adPreferences = this.preferencesStore;
        ValueProvider adWebViewTasks = this.webViewTaskProvider;
        // adLoader gathers the coordinator, the router, the ad task runner, the render pipeline,
        // the selector, the selected renderer, renderSettings, preferencesStore and the web view
        // tasks. It is then used only by the ad load pipeline.
        adLoader = new AdLoaderFactory(loaderContextSource, loaderCoordinator, selectorRouter, adTaskRunnerProvider,
                pipeline, adFlags, rendererSelector, adExecutor, adSettings, adPreferences, selectedRenderer,
                adWebViewTasks);
        // RenderSettingsFactory is also used in initFields, with cookieProxy and the context task,
        // to build renderSettings. This instance is separate and takes config and
        // requestQueueSource.
        configuredQueue = new RenderSettingsFactory(config, this.requestQueueSource, 1);
        ValueProvider registeredSource = this.registeredSignals;
        registeredSignalsReader = CachingProvider.of(new WebViewSignalFactory(registeredSource, sharedSource, 2));
        // The loader task set holds configuredQueue and registeredSignalsReader as single entries
        // and has no grouped entries. The runner built from it goes to the ad load pipeline.
        List loaderList = new ArrayList<>(2);
        List loaderCollections = Collections.emptyList();
        loaderList.add(configuredQueue);
        loaderList.add(registeredSignalsReader);
        loaderTaskSet = new ProviderSetFactory(loaderList, loaderCollections);
        loaderTaskRunner = CachingProvider.of(new VerticalSettingFactory(loaderTaskSet, 2));
        absentInstance = (InstanceProvider) InstanceProvider.ofNullable(null);
        ParentComponent networkParent = this.base;
        ContextSource networkContext = networkParent.context;
        // policyReader is shared by localeNetworkReader and by telephonyReader further down.
        // localeNetworkReader feeds both networkRequestBuilder and cookieLocaleReader.
        contextNetworkReader = new ContextNetworkReaderFactory(networkContext);
        PolicySource policy = networkParent.policy;
        policyReader = new PolicyReaderFactory(policy);
        ContextSource localeContext = networkParent.context;
        // auxiliarySource and telephonyDefault are read here but are first used by
        // telephonyReader, near the end of the constructor.
        AuxiliarySource auxiliarySource = defaults.SharedSources.auxiliary;
        LocaleSource locale = networkParent.locale;
        ValueProvider permissions = networkParent.permissions;
        StaticSource telephonyDefault = sources.DependencySources.telephonyDefault;
        ValueProvider localePreferences = networkParent.preferences;
        localeNetworkReader = new LocaleNetworkReaderFactory(localeContext, locale, policyReader, permissions,
                localePreferences);
        ValueProvider requestPreferences = networkParent.preferences;
        ContextSource networkRequestContext = networkParent.context;
        ClockSource networkClock = networkParent.clock;
        networkRequestBuilder = new NetworkRequestFactory(contextNetworkReader, localeNetworkReader,
                requestPreferences, networkRequestContext, networkClock);
        ValueProvider networkCookies = cookieStore;
        cookieNetworkReader = new CookieNetworkReaderFactory(networkCookies);
        cookieLocaleReader = new CookieLocaleReaderFactory(cookieNetworkReader, localeNetworkReader);
        ContextSource adapterNetworkContext = networkParent.context;
        RenderContextFactory networkRenderContext = this.renderContext;
        ValueProvider networkExecutor = networkParent.mainExecutor;
        ValueProvider networkConnectivity = this.connectivitySource;
        ValueProvider networkPreferences = this.preferencesStore;
        // networkAdapter combines cookieLocaleReader with connectivitySource and preferencesStore.
        // It is registered under the key Network and reaches the rest of the graph only through
        // networkAdapters and networkMonitorRunner.
        networkAdapter = new NetworkAdapterFactory(adapterNetworkContext, networkRenderContext, cookieLocaleReader,
                networkExecutor, networkConnectivity, networkPreferences);
        AbstractMap networkMap = new LinkedHashMap<>(ProviderSupport.capacityFor(1));
        networkMap.put("Network", networkAdapter);
        networkAdapters = new ProviderValueMapFactory(networkMap);
        configuredQueueTask = new ConfiguredQueueTaskFactory(config, this.requestQueueSource, 1);
        ValueProvider monitoredSignals = this.registeredSignals;
        registeredSignalsMonitor = CachingProvider.of(new SettingsTaskFactory(monitoredSignals, sharedSource, 2));
        ParentComponent monitorParent = this.base;
        ContextSource randomContext = monitorParent.context;
        RenderContextFactory randomRenderContext = this.renderContext;
        ClockSource randomClock = monitorParent.clock;
        ExecutorSource randomExecutor = monitorParent.backgroundExecutor;
        ValueProvider random = monitorParent.random;
        ValueProvider randomPreferences = monitorParent.preferences;
        // randomizedRequest takes the parent's random source and preferences. serviceRequest wraps
        // it with serviceLoader, and serviceAdId wraps the parent adId with the same loader
        // through CookieStoreFactory, the class also used for cookieStore.
        randomizedRequest = CachingProvider.of(new NativeRendererFactory(randomContext, randomRenderContext,
                randomClock, randomExecutor, random, randomPreferences, 0));
        serviceRequest = CachingProvider.of(new ServiceRequestFactory(serviceLoader, randomizedRequest, 1));
        ValueProvider adId = monitorParent.adId;
        serviceAdId = CachingProvider.of(new CookieStoreFactory(serviceLoader, adId, 1));
        ValueProvider monitoredWebViewSignals = this.webViewSignals;
        webViewSignalsMonitor = CachingProvider.of(new SettingsTaskFactory(monitoredWebViewSignals, sharedSource, 3));
        ValueProvider monitoredAdapters = this.adapterRegistry;
        adapterMonitor = new AdapterMonitorFactory(executor, monitoredAdapters);
        listenerMonitor = new ListenerMonitorFactory(gson, 1);
        ValueProvider monitoredSettings = this.settingsSignals;
        settingsSignalsMonitor = new SchedulerTaskFactory(monitoredSettings, sharedSource, 6);
        ContextSource connectionContext = monitorParent.context;
        ValueProvider connectivityService = monitorParent.connectivity;
        connectionReader = new ConnectionReaderFactory(connectionContext, connectivityService);
        connectionMonitor = CachingProvider.of(new MonitorTaskFactory(connectionReader, sharedSource, 4));
        // The single list ends up as configuredQueueTask, registeredSignalsMonitor,
        // serviceRequest, serviceAdId, webViewSignalsMonitor, settingsSignalsMonitor,
        // connectionMonitor, and the grouped list as adapterMonitor, listenerMonitor. The
        // capacities 7 and 2 equal these counts.
        List monitorList = new ArrayList<>(7);
        List monitorCollections = new ArrayList<>(2);
        monitorList.add(configuredQueueTask);
        monitorList.add(registeredSignalsMonitor);
        monitorList.add(serviceRequest);
        monitorList.add(serviceAdId);
        monitorList.add(webViewSignalsMonitor);
        monitorCollections.add(adapterMonitor);
        monitorCollections.add(listenerMonitor);
        monitorList.add(settingsSignalsMonitor);
        monitorList.add(connectionMonitor);
        monitorSet = new ProviderSetFactory(monitorList, monitorCollections);
        // monitorRunner is shared by networkMonitorRunner and monitorPipeline. Both receive the
        // same instance built from this set.
        monitorRunner = new MonitorRunnerFactory(monitorSet);
        networkMonitorRunner = new NetworkMonitorFactory(networkAdapters, monitorRunner);
        ParentComponent pipelineParent = this.base;
        ContextSource mainThreadContext = pipelineParent.context;
        ValueProvider mainThreadExecutor = pipelineParent.mainExecutor;
        // The main-thread reader feeds mainThreadMonitor, which is combined with the coordinator
        // in coordinatedMonitor. That result goes to the ad load pipeline.
        mainThreadReader = new MainThreadReaderFactory(mainThreadContext, mainThreadExecutor);
        this.mainThreadMonitor = new MainThreadMonitorFactory(mainThreadReader);
        ValueProvider pipelineCoordinator = signalCoordinator;
        coordinatedMonitor = new CoordinatedMonitorFactory(this.mainThreadMonitor, pipelineCoordinator);
        ContextSource uiContext = pipelineParent.context;
        ValueProvider uiExecutor = pipelineParent.mainExecutor;
        this.uiReader = new UiReaderFactory(uiContext, uiExecutor);
        ContextSource telephonyContext = pipelineParent.context;
        TelephonySource telephony = pipelineParent.telephony;
        BatterySource battery = pipelineParent.battery;
        // telephonyReader pairs the parent telephony and battery sources with policyReader and the
        // shared static sources read earlier. uiTelephonyMonitor then joins it with uiReader for
        // monitorPipeline.
        this.telephonyReader = new TelephonyReaderFactory(telephonyContext, telephony, battery, telephonyDefault,
                policyReader, sharedSource, auxiliarySource, 0);
        this.uiTelephonyMonitor = new UiTelephonyMonitorFactory(this.uiReader, this.telephonyReader);
        RenderContextFactory pipelineRenderContext = this.renderContext;
        ClockSource pipelineClock = pipelineParent.clock;
        ValueProvider pipelinePreferences = pipelineParent.preferences;
        ValueProvider pipelinePreferencesStore = this.preferencesStore;
        ContextSource pipelineContextSource = pipelineParent.context;
        monitorPipeline = new MonitorPipelineFactory(monitorRunner, this.uiTelephonyMonitor, pipelineCoordinator,
                pipelineRenderContext, pipelineClock, pipelinePreferences, pipelinePreferencesStore,
                pipelineContextSource);
        RequestParamsFactory params = this.requestParams;
        SetterRegistryFactory setters = setterRegistry;
        ValueProvider pipelineSettings = renderSettings;
        // This is where the main paths meet: requestParams, renderContext, the coordinator,
        // setterRegistry, adLoader, loaderTaskRunner, absentInstance, networkRequestBuilder,
        // requestBuilder, networkMonitorRunner, renderSettings, coordinatedMonitor and
        // monitorPipeline. The wrapped result is what adLoadPipeline() returns.
        adLoadPipelineProvider = CachingProvider.of(new AdLoaderPipelineFactory(params, pipelineRenderContext,
                pipelineCoordinator, setters, adLoader, loaderTaskRunner, absentInstance, networkRequestBuilder,
                requestBuilder, networkMonitorRunner, pipelineSettings, coordinatedMonitor, monitorPipeline));
        // The remaining providers are built in families that share inputs: executor with
        // adapterRegistry, gson alone, config with requestQueueSource, or a signal provider with
        // sharedSource. Each statement creates a separate object, so, for example, listenerQueue
        // and listenerDispatcher are two distinct ListenerQueueFactory instances.
        ValueProvider adapters = this.adapterRegistry;
        this.adapterQueue = new AdapterQueueFactory(executor, adapters);
        listenerQueue = new ListenerQueueFactory(gson, 0);
        ValueProvider queueSource = this.requestQueueSource;
        configuredAdapter = new ConfiguredAdapterFactory(config, queueSource, 1);
        adapterWatcher = new AdapterWatcherFactory(executor, adapters);
        this.listenerWatcher = new ListenerWatcherFactory(gson, 0);
        coreWatcher = new CoreWatcherFactory(cookieProxy);
        this.configuredWatcher = new AdTaskRunnerFactory(config, queueSource, 1);
        ValueProvider watchedSignals = this.registeredSignals;
        // registeredSignals from initFields is wrapped here three more times, as watcher, observer
        // and relay, in addition to registeredSignalsTask, registeredSignalsReader and
        // registeredSignalsMonitor. All of them take the same underlying provider.
        registeredSignalsWatcher = CachingProvider.of(new StatusTaskFactory(watchedSignals, sharedSource, 2));
        adapterObserver = new EventLogTaskFactory(executor, adapters);
        listenerObserver = new ListenerObserverFactory(gson, 1);
        configuredObserver = new ConfiguredObserverFactory(config, queueSource, 1);
        registeredSignalsObserver = CachingProvider.of(new DeviceStateTaskFactory(watchedSignals, sharedSource, 2));
        adapterHandler = new EventLogFactory(executor, adapters);
        listenerHandler = new ListenerHandlerFactory(gson, 1);
        listenerCallback = new ListenerCallbackFactory(gson, 1);
        listenerEvents = new InspectorFactory(gson, 4);
        listenerDispatcher = new ListenerQueueFactory(gson, 1);
        listenerRelay = new ListenerRelayFactory(gson, 0);
        configuredRelay = CachingProvider.of(new ConfiguredRelayFactory(config, queueSource, 0));
        preferenceRelay = CachingProvider.of(new SetterFactory(queuedPreferences, 2));
        registeredSignalsRelay = CachingProvider.of(new ContextDispatchFactory(watchedSignals, sharedSource, 3));
        ValueProvider relayedWebViewSignals = this.webViewSignals;
        webViewSignalsRelay = CachingProvider.of(new BrowserTaskFactory(relayedWebViewSignals, sharedSource, 3));
        adapterRelay = new AdapterRelayFactory(executor, adapters);
        listenerNotifier = new OptOutSettingFactory(gson, 4);
        listenerBridge = new ListenerBridgeFactory(gson, 1);
        requestBuilderRelay = CachingProvider.of(new DelayedTaskFactory(requestBuilderProvider, sharedSource, 4));
        adapterBridge = new AdapterBridgeFactory(executor, adapters, sharedSource, 2);
        listenerForwarder = new ListenerForwarderFactory(gson, 0);
        // The bridge set has no single entries, because its first list is the immutable empty
        // list. It has two grouped entries, adapterBridge and listenerForwarder, which feed
        // bridgeRunner.
        List bridgeList = Collections.emptyList();
        List bridgeCollections = new ArrayList<>(2);
        bridgeCollections.add(adapterBridge);
        bridgeCollections.add(listenerForwarder);
        bridgeSet = new ProviderSetFactory(bridgeList, bridgeCollections);
        bridgeRunner = CachingProvider.of(new BridgeRunnerFactory(bridgeSet, 1));
        listenerTracker = new ListenerTrackerFactory(gson, 1);
        emptyTracker = new EmptyTrackerFactory();
        listenerReporter = new ListenerReporterFactory(gson, 3);
        listenerMonitorBridge = new ListenerMonitorBridgeFactory(gson);
        listenerSink = new ListenerSinkFactory(gson, 0);
        ValueProvider sinkSettings = this.settingsSignals;
        settingsSignalsSink = new CookieDispatchFactory(sinkSettings, sharedSource, 5);
        listenerChannel = new ListenerChannelFactory(gson, 2);
        listenerTaskEntry = new tasks.ListenerTaskFactory(gson, 1);
        // ListenerChannelFactory is used twice: once with gson for listenerChannel and once with
        // channelSet for channelRunner. channelSet holds only listenerTaskEntry, as a grouped
        // entry.
        List channelList = Collections.emptyList();
        List channelCollections = new ArrayList<>(1);
        channelCollections.add(listenerTaskEntry);
        channelSet = new ProviderSetFactory(channelList, channelCollections);
        channelRunner = CachingProvider.of(new ListenerChannelFactory(channelSet, 0));
    }

    /**
     * This method assigns every non-final field, each one after the providers it takes. Its
     * parameters are the constructor's modules under local names, and it reads all other shared
     * inputs from this.base, so base must be set first. It is public and touches no final field,
     * so a second call would assign new objects to the non-final fields only.
     */
    public final void initFields(LifecycleModule lifecycle, PreferenceModule subscriptionManager,
            app.ads.internal.SerializationHandler executor, ListenerModule gson, CoreModule cookieProxy,
            routing.RouteModule route, ModuleRegistry dispatcher, NetworkClient networkClient2) {
        this.renderContext = new RenderContextFactory(cookieProxy);
        ParentComponent parent = this.base;
        ValueProvider preferences = parent.preferences;
        // preferencesStore is created this early because requestParams, later in this method, and
        // signalTaskExecutor, adapterConfig, adLoader, networkAdapter and monitorPipeline in the
        // constructor all take it.
        this.preferencesStore = CachingProvider.of(new PreferenceFactory(preferences, 5));
        RenderContextFactory contextFactory = this.renderContext;
        // The chained assignment stores one wrapper in both the local and the field.
        // webViewTaskProvider, just below, and settingsSignals and renderSettings, later, all
        // receive that same context task.
        ValueProvider contextTask = this.contextTaskProvider = CachingProvider.of(new ContextTaskFactory(contextFactory, 3));
        ContextSource webViewContext = parent.context;
        ValueProvider display = parent.display;
        SchedulerSource scheduler = parent.scheduler;
        StaticSource staticDefault = androidx.activity.e0.W;
        ValueProvider webViewCache = parent.webViewCache;
        ValueProvider webViewTasks = this.webViewTaskProvider = CachingProvider.of(new WebViewTaskFactory(
                webViewContext, display, scheduler, contextFactory, contextTask, staticDefault, webViewCache, 0));
        InstanceProvider application = parent.application;
        ContextSource requestContext = parent.context;
        ClockSource clock = parent.clock;
        StaticSource sharedSource = defaults.SharedSources.primary;
        ValueProvider storedPreferences = this.preferencesStore;
        RequestParamsFactory params;
        // requestParams needs the web view task and the preferences store from the lines above. It
        // is read again only when the constructor builds the ad load pipeline.
        this.requestParams = params = new RequestParamsFactory(application, requestContext, clock, contextFactory,
                staticDefault, storedPreferences, webViewTasks);
        this.deviceSignals = new DeviceSignalsFactory(requestContext);
        // The session id provider must exist before signalCollector, which takes it. The
        // constructor also passes it to sessionSignalsTask and requestBuilder.
        ValueProvider sessionId = sessionIdProvider = CachingProvider.of(initial.InitialProviders.sessionId);
        ContextSource collectorContext = parent.context;
        DeviceSignalsFactory deviceSignalReader = this.deviceSignals;
        ClockSource collectorClock = parent.clock;
        TimerSource timer = androidx.activity.d0_2.u;
        // signalCollector combines the device signals reader, the parent clock, a static timer and
        // the session id. It is later taken by stagedCollector, registeredSignals, nativeAdapter
        // and firstPartyFactory.
        this.signalCollector = CachingProvider.of(new SignalCollectorFactory(collectorContext, deviceSignalReader,
                collectorClock, timer, sessionId));
        this.signalSourceProvider = CachingProvider.of(constants.SharedProviders.signalSource);
        this.rendererSourceProvider = CachingProvider.of(androidx.activity.c0.C);
        // Reads the factory's static marker; the value itself is not used.
        int mapMarker = ProviderMapFactory.loadMarker;
        // The stage map holds RequestStage.SIGNALS and then RequestStage.RENDERER, in that
        // insertion order, each mapped to its own static source wrapped just above. requireNonNull
        // throws with the message provider if either wrapper is null.
        AbstractMap stageMap = new LinkedHashMap<>(ProviderSupport.capacityFor(2));
        RequestStage signalsStage = RequestStage.SIGNALS;
        ValueProvider signalSource = this.signalSourceProvider;
        Objects.requireNonNull(signalSource, "provider");
        stageMap.put(signalsStage, signalSource);
        RequestStage rendererStage = RequestStage.RENDERER;
        ValueProvider rendererSource = this.rendererSourceProvider;
        Objects.requireNonNull(rendererSource, "provider");
        stageMap.put(rendererStage, rendererSource);
        ProviderMapFactory stages = stageProviders = new ProviderMapFactory(stageMap);
        ValueProvider collector = this.signalCollector;
        StagedCollectorFactory staged = this.stagedCollector = new StagedCollectorFactory(collector, stages);
        stagedCollectionTask = CachingProvider.of(new CollectionTaskFactory(sharedSource, staged, 1));
        int setMarker = ProviderSetFactory.loadMarker;
        List signalSourceList = new ArrayList<>(2);
        List signalSourceCollections = Collections.emptyList();
        // signalSources holds two static default signals as single entries and has no grouped
        // entries. It feeds the aggregator together with the web view tasks and the parent request
        // queue.
        signalSourceList.add(signals.SignalDefaults.baseSignal);
        signalSourceList.add(ProviderSupport.defaultSignal);
        ProviderSetFactory sourceSet = signalSources = new ProviderSetFactory(signalSourceList, signalSourceCollections);
        ParentComponent signalParent = this.base;
        ValueProvider aggregatorWebView = this.webViewTaskProvider;
        ValueProvider requestQueue = signalParent.requestQueue;
        ValueProvider aggregator = signalAggregator = CachingProvider.of(new tasks.AggregatorFactory(aggregatorWebView,
                sourceSet, requestQueue, 1));
        aggregationTask = CachingProvider.of(new ScheduledTaskFactory(aggregator, sharedSource, 0));
        ValueProvider tokens = signalParent.tokens;
        InstanceProvider tokenApplication = signalParent.application;
        // adapterRegistry is built from the parent tokens and application. In this method it feeds
        // adapterTask and adapterSignals. In the constructor it feeds the adapter monitor, queue,
        // watcher, observer, handler, relay and bridge, each of which pairs it with executor.
        ValueProvider adapters = this.adapterRegistry = CachingProvider.of(new MonitorTaskFactory(tokens,
                tokenApplication, 3));
        this.adapterTask = new AdapterTaskFactory(executor, adapters);
        // The connectivity chain runs reader, then monitor (with the connection manager), then
        // tracker (with the background executor), then status (with connectivityDefault), then
        // connectivityTask. connectivitySource and connectivityMonitor are reused by
        // connectedRequestBuilder, and connectivitySource also by networkAdapter.
        ValueProvider connectivityDefault = connectivitySource = CachingProvider.of(androidx.activity.d0_2.x);
        ContextSource connectivityContext = signalParent.context;
        ConnectivityReaderFactory reader = this.connectivityReader = new ConnectivityReaderFactory(connectivityContext);
        ValueProvider connectionManager = signalParent.connectionManager;
        ConnectivityMonitorFactory monitor = connectivityMonitor = new ConnectivityMonitorFactory(reader,
                connectionManager);
        ExecutorSource backgroundExecutor = signalParent.backgroundExecutor;
        ConnectivityTrackerFactory tracker = this.connectivityTracker = new ConnectivityTrackerFactory(monitor,
                backgroundExecutor);
        ConnectivityStatusFactory status = connectivityStatus = new ConnectivityStatusFactory(connectivityDefault,
                tracker);
        connectivityTask = CachingProvider.of(new StatusTaskFactory(status, sharedSource, 3));
        // Adds to the two lists interleave, but the single list holds aggregationTask and then
        // connectivityTask, and the grouped list holds stagedCollectionTask and then adapterTask.
        // Each of these must already exist, which is why this block follows the blocks that build
        // them.
        List taskList = new ArrayList<>(2);
        List taskCollections = new ArrayList<>(2);
        taskCollections.add(stagedCollectionTask);
        taskList.add(aggregationTask);
        taskCollections.add(this.adapterTask);
        taskList.add(connectivityTask);
        ProviderSetFactory taskSet = signalTasks = new ProviderSetFactory(taskList, taskCollections);
        TaskRunnerFactory taskRunner = signalTaskRunner = new TaskRunnerFactory(taskSet);
        ParentComponent coordinatorParent = this.base;
        ValueProvider coordinatorExecutor = coordinatorParent.mainExecutor;
        // The coordinator is created here, after signalTaskRunner, and before coordinatorCookies,
        // which reads the signalCoordinator field later in this method. Moving this line below
        // that read would pass null.
        signalCoordinator = CachingProvider.of(new CoordinatorFactory(coordinatorExecutor, taskRunner));
        MeasurementSource measurement = coordinatorParent.measurement;
        measurementNpaSetter = new SetterFactory(measurement, 0);
        ValueProvider inspectorSettings = coordinatorParent.settingsSource;
        inspectorDataSetter = new InspectorFactory(inspectorSettings, 0);
        // The primary setter map holds setAppMeasurementNPA and setInspectorServerData, in that
        // order. setterRegistry combines it with the nine-entry secondary map. All eleven keys
        // across the two maps are distinct strings.
        AbstractMap primaryMap = new LinkedHashMap<>(ProviderSupport.capacityFor(2));
        SetterFactory npaSetter = measurementNpaSetter;
        Objects.requireNonNull(npaSetter, "provider");
        primaryMap.put("setAppMeasurementNPA", npaSetter);
        InspectorFactory inspectorSetter = inspectorDataSetter;
        Objects.requireNonNull(inspectorSetter, "provider");
        primaryMap.put("setInspectorServerData", inspectorSetter);
        primarySetters = new ProviderMapFactory(primaryMap);
        ParentComponent setterParent = this.base;
        ContextSource cookieContext = setterParent.context;
        // cookieStore must be created before cookieSetter, cookieSignals, cookieSignalsTask,
        // coordinatorCookies and cookieReader. All of them are built from it later in this method.
        ValueProvider cookies = cookieStore = CachingProvider.of(new CookieStoreFactory(cookieProxy, cookieContext, 2));
        cookieSetter = new CookieTaskFactory(cookies, 0);
        ValueProvider browser = setterParent.browser;
        renderInBrowserSetter = new BrowserSettingFactory(browser, 0);
        ExecutorSource urlExecutor = setterParent.backgroundExecutor;
        contentUrlOptOutSetting = CachingProvider.of(new OptOutSettingFactory(urlExecutor, 0));
        ExecutorSource verticalExecutor = setterParent.backgroundExecutor;
        contentVerticalOptOutSetting = new VerticalSettingFactory(verticalExecutor, 0);
        ContextSource consentContext = setterParent.context;
        measurementConsentSetter = new app.ads.internal.ConsentSettingFactory(consentContext, 1);
        ValueProvider gestureSettings = setterParent.settingsSource;
        inspectorGestureSetter = new GestureSettingFactory(gestureSettings, 0);
        ValueProvider testModeSettings = setterParent.settingsSource;
        testModeSetter = new OptOutSettingFactory(testModeSettings, 1);
        // Unlike its neighbours, this setter is a static default wrapped with LazyProvider.of and
        // is not built from any parent input.
        privacyApiConsentSetter = LazyProvider.of(ProviderSupport.defaultConsent);
        ContextSource topicsContext = setterParent.context;
        TopicsClientFactory topics = topicsClient = new TopicsClientFactory(topicsContext);
        topicsSetter = new TopicsSettingFactory(topics, 1);
        // The builder is sized for nine entries, and exactly nine puts follow, one per setter
        // created above, keyed by the string names shown.
        ProviderMapBuilder setterBuilder = new ProviderMapBuilder(9);
        setterBuilder.put("setCookie", cookieSetter);
        setterBuilder.put("setRenderInBrowser", renderInBrowserSetter);
        setterBuilder.put("contentUrlOptedOutSetting", contentUrlOptOutSetting);
        setterBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOutSetting);
        setterBuilder.put("setAppMeasurementConsentConfig", measurementConsentSetter);
        setterBuilder.put("setInspectorGesture", inspectorGestureSetter);
        setterBuilder.put("setTestMode", testModeSetter);
        setterBuilder.put("setPrivacyPreservingApiConsent", privacyApiConsentSetter);
        setterBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsSetter);
        ProviderMapFactory secondary = secondarySetters = setterBuilder.build();
        ProviderMapFactory primary = primarySetters;
        setterRegistry = new SetterRegistryFactory(primary, secondary);
        ParentComponent mediationParent = this.base;
        ValueProvider mediation = mediationParent.mediation;
        ValueProvider threadPool = mediationParent.threadPool;
        ValueProvider timeouts = mediationParent.timeouts;
        // mediationConfig and renderSettings must exist before mediationRouter, which takes both
        // along with route, the request queue and the parent flags. renderSettings is also later
        // passed to recursiveNativeRenderer, adLoader and the ad load pipeline.
        mediationConfig = new MediationConfigFactory(mediation, threadPool, timeouts);
        ValueProvider settingsContextTask = this.contextTaskProvider;
        renderSettings = CachingProvider.of(new RenderSettingsFactory(cookieProxy, settingsContextTask, 2));
        ValueProvider routerQueue = mediationParent.requestQueue;
        MediationConfigFactory routerConfig = mediationConfig;
        ValueProvider routerSettings = renderSettings;
        ValueProvider flags = mediationParent.flags;
        mediationRouter = CachingProvider.of(new MediationRouterFactory(route, routerQueue, routerConfig,
                routerSettings, flags));
        ContextSource schedulerContext = mediationParent.context;
        SchedulerSource taskScheduler = mediationParent.scheduler;
        // schedulerTask precedes preferenceSignal, which takes it. The constructor also passes it
        // to webViewPipeline.
        schedulerTask = CachingProvider.of(new SchedulerTaskFactory(schedulerContext, taskScheduler, 9));
        ValueProvider preferenceScheduler = schedulerTask;
        // This is the only place subscriptionManager (the constructor's sharedPreferences_v1_4_4)
        // is used. preferenceSignal becomes the first entry of the constructor's adTaskList.
        preferenceSignal = new PreferenceSignalFactory(subscriptionManager, preferenceScheduler, 2);
        // dispatcher, the constructor's moduleRegistry, may be null, and ofNullable wraps it
        // either way. The wrapper feeds registeredSignals here and registryTask in the
        // constructor.
        registryInstance = (InstanceProvider) InstanceProvider.ofNullable(dispatcher);
        ValueProvider registryCollector = this.signalCollector;
        InstanceProvider registry = registryInstance;
        // registeredSignals pairs signalCollector with the registry instance.
        // registeredSignalsTask then wraps it for the ad task set.
        this.registeredSignals = CachingProvider.of(new MonitorTaskFactory(registryCollector, registry, 2));
        ValueProvider registered = this.registeredSignals;
        registeredSignalsTask = CachingProvider.of(new tasks.SignalTaskFactory(registered, sharedSource, 4));
        ValueProvider signalWebView = this.webViewTaskProvider;
        ValueProvider signalDisplay = mediationParent.display;
        // webViewSignals takes the web view tasks and the parent display, and webViewSignalsTask
        // wraps it for the ad task set. The constructor wraps webViewSignals twice more, as a
        // monitor and as a relay.
        this.webViewSignals = CachingProvider.of(new WebViewSignalFactory(signalWebView, signalDisplay, 3));
        ValueProvider webViewSignalSource = this.webViewSignals;
        webViewSignalsTask = CachingProvider.of(new SignalDispatchFactory(webViewSignalSource, sharedSource, 4));
        ValueProvider signalAdapters = this.adapterRegistry;
        adapterSignals = new AdapterSignalFactory(executor, signalAdapters);
        this.listenerSignals = new ListenerSignalFactory(gson, 1);
        ValueProvider signalSettings = mediationParent.settingsSource;
        RenderContextFactory signalRenderContext = this.renderContext;
        // settingsSignals is built from the parent settings source, renderContext and the context
        // task. settingsSignalsTask, settingsSignalsMonitor and settingsSignalsSink each take the
        // same provider.
        ValueProvider settingsSignalSource = this.settingsSignals = CachingProvider.of(new SettingsSignalFactory(
                signalSettings, signalRenderContext, settingsContextTask, 3));
        this.settingsSignalsTask = new DelayedTaskFactory(settingsSignalSource, sharedSource, 3);
        ValueProvider cookieSource = cookieStore;
        this.cookieSignals = new CookieSignalFactory(cookieSource);
        CookieSignalFactory cookieSignalReader = this.cookieSignals;
        cookieSignalsTask = CachingProvider.of(new CookieDispatchFactory(cookieSource, cookieSignalReader, 6));
        ValueProvider coordinator = signalCoordinator;
        // coordinatorCookies needs both signalCoordinator and cookieStore, which are assigned
        // earlier in this method. requestBuilder is its only consumer in the constructor.
        coordinatorCookies = CachingProvider.of(new CoordinatorTaskFactory(coordinator, cookieSource, 2));
        ValueProvider signalCache = mediationParent.signalCache;
        ContextSource cacheContext = mediationParent.context;
        ValueProvider cache = mediationParent.cache;
        this.signalCacheReader = new SignalCacheFactory(signalCache, signalRenderContext, cacheContext, cache);
        SignalCacheFactory signalCacheSource = this.signalCacheReader;
        ValueProvider signalCacheExecutor = mediationParent.mainExecutor;
        this.signalCacheTask = new CacheTaskFactory(signalCacheSource, signalCacheExecutor, 1);
        // lifecycleSource is read by lifecycleSignal here and by rendererSelector in the
        // constructor. The lifecycle set built next holds the static default as a single entry and
        // lifecycleSignal as a grouped entry.
        this.lifecycleSource = new LifecycleSourceFactory(lifecycle);
        LifecycleSourceFactory lifecycleSourceRef = this.lifecycleSource;
        this.lifecycleSignal = new SetterFactory(lifecycleSourceRef, 4);
        List lifecycleList = new ArrayList<>(1);
        List lifecycleCollections = new ArrayList<>(1);
        lifecycleCollections.add(this.lifecycleSignal);
        lifecycleList.add(staticDefault);
        this.lifecycleSignals = new ProviderSetFactory(lifecycleList, lifecycleCollections);
        ParentComponent readerParent = this.base;
        ContextSource lifecycleContext = readerParent.context;
        ProviderSetFactory lifecycleSignalSet = this.lifecycleSignals;
        this.lifecycleCollector = new LifecycleCollectorFactory(lifecycleContext, lifecycleSignalSet);
        LifecycleCollectorFactory collectorFactory = this.lifecycleCollector;
        ValueProvider lifecycleExecutor = readerParent.mainExecutor;
        lifecycleTask = new CollectionTaskFactory(collectorFactory, lifecycleExecutor, 3);
        // From here to the end, each block builds a reader from parent inputs and a task from that
        // reader and the main executor. Every such task is later added to the constructor's signal
        // task set; the readers themselves are not added.
        ValueProvider topicsStore = readerParent.store;
        ValueProvider topicsRandom = readerParent.random;
        ValueProvider topicsSource = readerParent.topics;
        this.topicsReader = new TopicsReaderFactory(topicsStore, topicsRandom, topicsSource);
        TopicsReaderFactory topicsReaderRef = this.topicsReader;
        ValueProvider topicsExecutor = readerParent.mainExecutor;
        this.topicsTask = new TopicsTaskFactory(topicsReaderRef, topicsExecutor, 2);
        ValueProvider readerCookies = cookieStore;
        this.cookieReader = new CookieReaderFactory(readerCookies);
        CookieReaderFactory cookieReaderRef = this.cookieReader;
        ValueProvider cookieExecutor = readerParent.mainExecutor;
        cookieReaderTask = new tasks.SignalTaskFactory(cookieReaderRef, cookieExecutor, 6);
        ContextSource displayContext = readerParent.context;
        this.displayReader = new DisplayReaderFactory(displayContext);
        DisplayReaderFactory displayReaderRef = this.displayReader;
        ValueProvider displayExecutor = readerParent.mainExecutor;
        displayTask = new StatusTaskFactory(displayReaderRef, displayExecutor, 5);
        ContextSource packageContext = readerParent.context;
        this.packageReader = new PackageReaderFactory(packageContext);
        PackageReaderFactory packageReaderRef = this.packageReader;
        ValueProvider packageExecutor = readerParent.mainExecutor;
        packageTask = new PackageTaskFactory(packageReaderRef, packageExecutor, 1);
        ContextSource audioContext = readerParent.context;
        ClockSource audioClock = readerParent.clock;
        AudioSource audio = readerParent.audio;
        audioReader = new AudioReaderFactory(audioContext, audioClock, audio);
        AudioReaderFactory audioReaderRef = audioReader;
        ValueProvider audioExecutor = readerParent.mainExecutor;
        audioTask = new CoordinatorTaskFactory(audioReaderRef, audioExecutor, 4);
        ValueProvider cachedSignals = readerParent.signalCache;
        ValueProvider cachedExecutor = readerParent.mainExecutor;
        cachedSignalsTask = new PackageTaskFactory(cachedSignals, cachedExecutor, 2);
        ContextSource batteryContext = readerParent.context;
        batteryReader = new BatteryReaderFactory(batteryContext);
        BatteryReaderFactory batteryReaderRef = batteryReader;
        ValueProvider batteryExecutor = readerParent.mainExecutor;
        batteryTask = new BatteryTaskFactory(batteryReaderRef, batteryExecutor, 5);
        ValueProvider location = readerParent.location;
        ValueProvider locationExecutor = readerParent.mainExecutor;
        locationTask = new BatteryTaskFactory(location, locationExecutor, 4);
        // executorReader, deviceStateReader and memoryReader are built from the shared static
        // source rather than from a parent input, but they still get a main-executor task like the
        // others.
        executorReader = new ContextTaskFactory(sharedSource, 5);
        ContextTaskFactory executorReaderRef = executorReader;
        ValueProvider executorTaskExecutor = readerParent.mainExecutor;
        executorTask = new SignalDispatchFactory(executorReaderRef, executorTaskExecutor, 6);
        ValueProvider connectivityService = readerParent.connectivity;
        ContextSource networkTypeContext = readerParent.context;
        networkTypeReader = new NetworkTypeReaderFactory(connectivityService, networkTypeContext);
        NetworkTypeReaderFactory networkTypeReaderRef = networkTypeReader;
        ValueProvider networkTypeExecutor = readerParent.mainExecutor;
        networkTypeTask = new TopicsTaskFactory(networkTypeReaderRef, networkTypeExecutor, 3);
        deviceStateReader = new DeviceStateFactory(sharedSource, 3);
        DeviceStateFactory deviceStateReaderRef = deviceStateReader;
        ValueProvider deviceStateExecutor = readerParent.mainExecutor;
        deviceStateTask = new DeviceStateTaskFactory(deviceStateReaderRef, deviceStateExecutor, 5);
        ValueProvider browserSource = readerParent.browser;
        browserReader = new BrowserReaderFactory(browserSource);
        BrowserReaderFactory browserReaderRef = browserReader;
        ValueProvider browserExecutor = readerParent.mainExecutor;
        browserTask = new BrowserTaskFactory(browserReaderRef, browserExecutor, 6);
        ValueProvider cacheSource = readerParent.cache;
        cacheReader = new CacheReaderFactory(cacheSource);
        CacheReaderFactory cacheReaderRef = cacheReader;
        ValueProvider cacheExecutor = readerParent.mainExecutor;
        cacheTask = new CoordinatorTaskFactory(cacheReaderRef, cacheExecutor, 3);
        ContextSource localeContext = readerParent.context;
        localeReader = new LocaleReaderFactory(localeContext);
        LocaleReaderFactory localeReaderRef = localeReader;
        ValueProvider localeExecutor = readerParent.mainExecutor;
        localeTask = new MonitorTaskFactory(localeReaderRef, localeExecutor, 6);
        InstanceSource networkClientSource;
        // networkClient2 may be null. The ofNullable wrapper is stored in networkClientInstance
        // and also read by networkClientReader through the networkClientRef local, so both hold
        // the same object.
        InstanceSource networkClientRef = networkClientSource = InstanceProvider.ofNullable(networkClient2);
        networkClientInstance = (InstanceProvider) networkClientSource;
        NetworkClientReaderFactory clientReader = networkClientReader = new NetworkClientReaderFactory(networkClientRef);
        ValueProvider clientExecutor = readerParent.mainExecutor;
        networkClientTask = new CookieDispatchFactory(clientReader, clientExecutor, 7);
        ValueProvider cookieManager = readerParent.cookieManager;
        RenderContextFactory cookieManagerContext = this.renderContext;
        CookieManagerReaderFactory managerReader = cookieManagerReader = new CookieManagerReaderFactory(cookieManager,
                cookieManagerContext, staticDefault);
        ValueProvider managerExecutor = readerParent.mainExecutor;
        cookieManagerTask = new DelayedTaskFactory(managerReader, managerExecutor, 5);
        memoryReader = new TopicsSettingFactory(sharedSource, 4);
        TopicsSettingFactory memoryReaderRef = memoryReader;
        ValueProvider memoryExecutor = readerParent.mainExecutor;
        // memoryTasks is the one task from this method that the constructor adds with addAll
        // instead of add.
        memoryTasks = new SchedulerTaskFactory(memoryReaderRef, memoryExecutor, 8);
    }

    /**
     * The stored pipeline provider is read on every call, and its result is cast; a value of
     * another type would throw ClassCastException here.
     */
    @Override
    public final AdLoadPipeline adLoadPipeline() {
        return (AdLoadPipeline) adLoadPipelineProvider.get();
    }

    /**
     * This returns the value of the same provider that adLoader received, cast to AdTaskRunner.
     */
    @Override
    public final AdTaskRunner adTaskRunner() {
        return (AdTaskRunner) adTaskRunnerProvider.get();
    }

    /**
     * Each call constructs a new AdSessionComponent from the parent, this component and the
     * caller's configuration, request info and callback. Sessions are therefore separate objects
     * that all receive this component through self.
     */
    @Override
    public final AdSession newAdSession(AdConfiguration configuration, AdRequestInfo requestInfo,
            callbacks.AdCallback callback) {
        return new AdSessionComponent(base, self, configuration, requestInfo, callback);
    }

    /**
     * This works like newAdSession, but it builds an RtbAdSessionComponent and passes a render
     * target instead of a callback.
     */
    @Override
    public final RtbAdSession newRtbAdSession(AdConfiguration configuration, AdRequestInfo requestInfo,
            RenderTarget target) {
        return new RtbAdSessionComponent(base, self, configuration, requestInfo, target);
    }
}
