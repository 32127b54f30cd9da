/*
 * Assembles, in a single constructor, the object graph behind the ad loader and signals loader
 * that this component returns. Each field is built from the environment, the other constructor
 * arguments and fields assigned before it, so the assignment order is the dependency order: a line
 * moved above a field it reads would pass null. Along the way, nodes are grouped into
 * PipelineStage-keyed ProviderMap objects and into ProviderSet objects that keep plain providers
 * apart from collection providers, and those groups feed later nodes. The two overrides at the end
 * do no wiring; they call get() on signalsRecordProvider and recordRenderer and cast the result.
 */
package app.ads.render;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Every node is a public final field, so callers can reach intermediate pieces after construction
 * but cannot replace any of them.
 */
public final class AppComponent3 extends app.ads.loader.AdComponentBase {
    /**
     * Supplies almost all shared inputs, such as context, executors, clocks, settings and device
     * and app info providers. The constructor dereferences it right after storing it, so a null
     * environment throws NullPointerException before anything else is built.
     */
    public final AdsEnvironment environment;
    public final ConsentStore consentStore;

    /**
     * Each InstanceSource field receives the result of CachedProviders.cache in the constructor;
     * every field of another type is built or obtained without that wrapper.
     */
    public final InstanceSource jsonProvider;
    public final InstanceSource rendererProvider;
    public final InstanceSource bridgeProvider;
    public final InstanceSource signalsProvider;
    public final InstanceSource rendererFactory;
    /**
     * Holds two entries, SIGNALS and RENDERER; bridgeHolder is its only reader in this class.
     */
    public final ProviderMap signalProviders;
    public final BridgeHolder bridgeHolder;
    public final InstanceSource signalCollector;
    public final AdKeysHolder diagnostics;
    public final InstanceSource logger;
    public final InstanceSource clock;
    public final InstanceSource dispatcher;
    /**
     * Two plain providers and no collection providers; read only by signalsSource.
     */
    public final ProviderSet bindings;
    public final InstanceSource signalsSource;
    public final InstanceSource signalsEndpoint;
    public final InstanceSource gmsProvider;
    public final CacheFactory signalsCache;
    public final InstanceSource networkProvider;
    public final ResourceLoader resourceLoader;
    public final ResourceWrapper resourceWrapper;
    public final AdRequestFactory adRequestFactory;
    public final AdPipeline adPipeline;
    public final InstanceSource adProvider;
    public final ProviderSet adBindings;
    public final PreProcessorListeners adContext;
    public final InstanceSource adServiceProvider;
    public final AdRecorder adRecorder;
    public final AdRequestStore adRequestStore;
    public final AdCollector adCollector;
    public final AdReporter adReporter;
    public final app.ads.loader.ReporterBridge adReporterBridge;
    public final InstanceSource adSettings;
    public final AdSettingsStore adSettingsStore;
    public final InstanceSource adStateProvider;
    public final InstanceSource adFactory;
    public final AdSession adSession;
    public final EventsFactory adEvents;
    public final InstanceSource tokenProvider;
    public final TokenStore tokenStore;
    public final TaskWrapperFactory tokenBridge;
    public final TokenInfo tokenInfo;
    public final InfoTaskFactory tokenInfoProvider;
    public final TokenRequest tokenRequest;
    public final app.ads.loader.ResponseTaskFactory tokenResponse;
    public final TokenInfoStore tokenInfoStore;
    public final PipelineTaskFactory tokenListener;
    public final TokenStorage tokenStorage;
    public final CacheTaskFactory tokenCache;
    public final TokenHolder tokenHolder;
    public final CompositeFactory tokenSource;
    public final CacheTaskFactory tokenLogger;
    public final TrackingStore trackingStore;
    public final EventTaskFactory trackingEvents;
    public final EventTaskFactory trackingBridge;
    public final SimpleTaskFactory trackingCache;
    public final TrackingTaskFactory trackingProvider;
    public final TrackingFactory trackingFactory;
    public final InfoTaskFactory trackingCollector;
    public final TrackingSourceFactory trackingSource;
    public final DispatchTaskFactory trackingDispatcher;
    public final TrackingMonitor trackingMonitor;
    public final MonitorTaskFactory trackingLogger;
    public final TrackingStoreSource trackingStoreProvider;
    public final CompositeFactory trackingBridgeProvider;
    public final ErrorStore errorStore;
    public final BridgeTaskFactory errorBridge;
    public final InstanceHolder errorProvider;
    public final ErrorFactory errorFactory;
    public final StateFactory errorReporter;
    public final ErrorSource errorSource;
    public final SourceTaskFactory errorDispatcher;
    public final LoaderTaskFactory errorCache;
    public final CollectorTaskFactory errorCollector;
    public final ErrorMonitor errorMonitor;
    public final LoggerTaskFactory errorLogger;
    public final ErrorBindings errorBindings;
    public final SessionTaskFactory errorSession;
    public final ErrorStoreFactory errorStoreFactory;
    public final EndpointFactory errorEvents;
    public final ErrorFactoryBridge errorFactoryBridge;
    public final EndpointFactory errorEventsBridge;
    public final ErrorClock errorClock;
    public final BridgeTaskFactory errorStateBridge;
    public final ErrorState errorState;
    public final StateTaskFactory errorStateCollector;
    public final InstanceSource launchProvider;
    public final InstanceSource launchBridge;
    public final LaunchMonitor launchMonitor;
    public final InstanceSource launchCollector;
    public final LaunchFactory launchFactory;
    public final DispatchTaskFactory launchSource;
    public final EventsSourceFactory launchEvents;
    public final LaunchStore launchStore;
    public final StoreBridgeFactory launchBridgeHolder;
    public final LaunchSessionFactory launchSession;
    public final InstanceHolder launchRecorder;
    public final ReporterFactory launchReporter;
    public final ClockTaskFactory launchClock;
    public final InstanceSource launchProviders;
    public final SignalLogger rendererBridge;
    public final InstanceSource rendererStore;
    public final RendererFactory rendererFactoryHolder;
    public final SourceTaskFactory rendererCollector;
    public final RendererSource rendererSource;
    public final EventsTaskFactory rendererEvents;
    public final SimpleTaskFactory rendererLogger;
    public final RendererDispatcher rendererDispatcher;
    public final DispatcherFactory rendererMonitor;
    /**
     * Built by ProviderSetBuilder from the token, tracking, error, launch and renderer task
     * factories; signalsRecordBridge is its only reader here.
     */
    public final ProviderSet renderers;
    public final InstanceSource signalsRecordProvider;
    public final SignalsRecordBridge signalsRecordBridge;
    public final InstanceSource recordProvider;
    public final InstanceSource recordBridge;
    public final ProviderSet recordList;
    public final InstanceSource recordFactory;
    public final RecordCollector recordCollector;
    public final InstanceSource recordStore;
    public final InstanceSource recordSource;
    public final InstanceSource recordEvents;
    public final InstanceSource recordLogger;
    public final InstanceSource recordDispatcher;
    public final InstanceSource recordMonitor;
    public final InstanceSource recordBridgeProvider;
    public final ProviderSet recordListHolder;
    public final InstanceSource recordSession;
    public final InstanceSource recordRenderer;

    /**
     * Each argument feeds specific nodes: networkSource reaches jsonProvider, clock and
     * tokenProvider; configSource reaches recordLogger and recordDispatcher; serializationHandler
     * reaches signalsCache; adKeys reaches diagnostics, adSettings and launchStore. An exception
     * thrown by any constructor or cache call below stops the whole component from being created.
     */
    public AppComponent3(AdsEnvironment environment, app.ads.loader.NetworkSource networkSource, app.ads.config.ConfigSource configSource, app.ads.internal.SerializationHandler serializationHandler, AdKeys adKeys) {
        this.environment = environment;
        // Created first because bridgeProvider and, much later, recordCollector both take this
        // same instance.
        this.consentStore = new ConsentStore(environment.contextProvider);
        this.jsonProvider = CachedProviders.cache(new app.ads.loader.JsonModule(networkSource));
        this.rendererProvider = CachedProviders.cache(app.ads.base.RendererDefaults.renderer);
        // Reads jsonProvider and rendererProvider, which is why both are assigned just above; a
        // final field read before its assignment in a constructor is still null.
        this.bridgeProvider = CachedProviders.cache(new BridgeFactory(
            environment.contextProvider, consentStore, environment.versionInfo, jsonProvider, rendererProvider
        ));
        this.signalsProvider = CachedProviders.cache(app.ads.signal.SignalDefaults.signals);
        this.rendererFactory = CachedProviders.cache(androidx.activity.c0.C);
        int defaultMapSize = ProviderMap.DEFAULT_SIZE;
        // A LinkedHashMap keeps insertion order, so iteration yields SIGNALS before RENDERER;
        // mapCapacity receives the entry count, 2.
        AbstractMap map = new LinkedHashMap<>(ProviderSupport.mapCapacity(2));
        PipelineStage signalsStage = PipelineStage.SIGNALS;
        // Stops with a NullPointerException carrying the message "provider" instead of storing a
        // null value; the RENDERER entry is guarded the same way.
        Objects.requireNonNull(this.signalsProvider, "provider");
        map.put(signalsStage, this.signalsProvider);
        PipelineStage rendererStage = PipelineStage.RENDERER;
        Objects.requireNonNull(this.rendererFactory, "provider");
        map.put(rendererStage, this.rendererFactory);
        this.signalProviders = new ProviderMap(map);
        // Needs the finished map, so it comes after both puts and the ProviderMap wrap.
        this.bridgeHolder = new BridgeHolder(bridgeProvider, signalProviders);
        this.signalCollector = CachedProviders.cache(new TaskWrapperFactory(app.ads.exec.BackgroundExecutors.background, bridgeHolder, 1));
        // One AdKeysHolder instance is shared by many later nodes, among them logger, dispatcher,
        // adSession, errorSource, launchFactory, rendererSource and recordCollector.
        this.diagnostics = new AdKeysHolder(adKeys);
        this.logger = CachedProviders.cache(new SimpleTaskFactory(diagnostics, 3));
        this.clock = CachedProviders.cache(new app.ads.loader.ClockModule(networkSource, 0));
        // Built after logger and clock, which it takes; this one dispatcher is then shared by
        // signalsSource, launchFactory, launchSession, recordStore and recordMonitor.
        this.dispatcher = CachedProviders.cache(new DispatcherFactory(
            environment.contextProvider, environment.configProvider, environment.settings,
            diagnostics, logger, clock, environment.requestQueueProvider, 0
        ));
        int defaultSetSize = ProviderSet.DEFAULT_SIZE;
        List providers = new ArrayList<>(2);
        List collectionProviders = Collections.emptyList();
        providers.add(app.ads.task.TaskDefaults.binding);
        providers.add(ProviderSupport.defaultProvider);
        this.bindings = new ProviderSet(providers, collectionProviders);
        // Uses dispatcher and bindings, so it follows both; signalsEndpoint then wraps it.
        this.signalsSource = CachedProviders.cache(new app.ads.loader.SourceRecordFactory(dispatcher, bindings, environment.packageInfoProvider, 1));
        this.signalsEndpoint = CachedProviders.cache(new EndpointFactory(
            signalsSource, app.ads.exec.BackgroundExecutors.background, 0
        ));
        this.gmsProvider = CachedProviders.cache(new BridgeTaskFactory(environment.appStateProvider, environment.sessionInstance, 3));
        // Not passed through CachedProviders.cache; the CacheFactory itself becomes a collection
        // provider of adBindings.
        this.signalsCache = new CacheFactory(serializationHandler, gmsProvider);
        this.networkProvider = CachedProviders.cache(androidx.activity.d0_2.x);
        // resourceLoader, resourceWrapper, adRequestFactory, adPipeline and adProvider form a
        // straight chain, each taking the one before it.
        this.resourceLoader = new ResourceLoader(environment.contextProvider);
        this.resourceWrapper = new ResourceWrapper(resourceLoader, environment.threadPoolProvider);
        this.adRequestFactory = new AdRequestFactory(resourceWrapper, environment.appId);
        this.adPipeline = new AdPipeline(networkProvider, adRequestFactory);
        this.adProvider = CachedProviders.cache(new PipelineTaskFactory(
            adPipeline, app.ads.exec.BackgroundExecutors.background, 3
        ));
        // The adds below alternate between the two lists, but each list keeps its own order: the
        // plain providers are signalsEndpoint then adProvider, and the collection providers are
        // signalCollector then signalsCache.
        List adProviders = new ArrayList<>(2);
        List adCollectionProviders = new ArrayList<>(2);
        adCollectionProviders.add(signalCollector);
        adProviders.add(signalsEndpoint);
        adCollectionProviders.add(signalsCache);
        adProviders.add(adProvider);
        this.adBindings = new ProviderSet(adProviders, adCollectionProviders);
        this.adContext = new PreProcessorListeners(adBindings);
        // adServiceProvider is read three more times later: by adFactory, recordCollector and
        // recordRenderer.
        this.adServiceProvider = CachedProviders.cache(new PreProcessorFactory(environment.executorProvider, adContext));
        this.adRecorder = new AdRecorder(environment.contextProvider);
        this.adRequestStore = new AdRequestStore(environment.storage);
        this.adCollector = new AdCollector(
            environment.contextProvider, environment.listeners, adRequestStore,
            environment.cacheProvider, environment.registryProvider
        );
        this.adReporter = new AdReporter(
            environment.executorProvider, adRecorder, adCollector
        );
        this.adReporterBridge = new app.ads.loader.ReporterBridge(adReporter);
        // Created before the token and renderer sections because adSettingsStore, adStateProvider,
        // adFactory, tokenRequest, rendererFactoryHolder and rendererSource all take it.
        this.adSettings = CachedProviders.cache(new SettingsFactory(adKeys, environment.contextProvider, 2));
        this.adSettingsStore = new AdSettingsStore(adSettings);
        this.adStateProvider = CachedProviders.cache(new StateFactory(adSettings, adSettingsStore, 6));
        this.adFactory = CachedProviders.cache(new CompositeFactory(
            adServiceProvider, adSettings, 2
        ));
        this.adSession = new AdSession(
            environment.adapterProvider, diagnostics, environment.contextProvider, environment.clockProvider
        );
        this.adEvents = new EventsFactory(
            adSession, environment.executorProvider, 1
        );
        // The same tokenProvider is passed to tokenStore here and to launchEvents in the launch
        // section.
        this.tokenProvider = CachedProviders.cache(new app.ads.loader.TokenModule(networkSource, 0));
        this.tokenStore = new TokenStore(environment.contextProvider, tokenProvider);
        // Every task factory later handed to ProviderSetBuilder is built without
        // CachedProviders.cache, and no other node built here reads it; the renderers set is its
        // only route into the graph.
        this.tokenBridge = new TaskWrapperFactory(
            tokenStore, environment.executorProvider, 3
        );
        this.tokenInfo = new TokenInfo(
            environment.connectivityProvider, environment.deviceInfoProvider, environment.locationProvider
        );
        this.tokenInfoProvider = new InfoTaskFactory(
            tokenInfo, environment.executorProvider, 2
        );
        this.tokenRequest = new TokenRequest(adSettings);
        this.tokenResponse = new app.ads.loader.ResponseTaskFactory(
            tokenRequest, environment.executorProvider, 6
        );
        this.tokenInfoStore = new TokenInfoStore(environment.contextProvider);
        this.tokenListener = new PipelineTaskFactory(
            tokenInfoStore, environment.executorProvider, 5
        );
        this.tokenStorage = new TokenStorage(environment.contextProvider);
        this.tokenCache = new CacheTaskFactory(
            tokenStorage, environment.executorProvider, 1
        );
        this.tokenHolder = new TokenHolder(
            environment.contextProvider, environment.versionInfo, environment.userAgent
        );
        this.tokenSource = new CompositeFactory(
            tokenHolder, environment.executorProvider, 4
        );
        this.tokenLogger = new CacheTaskFactory(
            environment.adapterProvider, environment.executorProvider, 2
        );
        this.trackingStore = new TrackingStore(environment.contextProvider);
        this.trackingEvents = new EventTaskFactory(
            trackingStore, environment.executorProvider, 5
        );
        this.trackingBridge = new EventTaskFactory(
            environment.audioProvider, environment.executorProvider, 4
        );
        // Not given to the builder itself; it reaches the renderers set only inside
        // trackingProvider.
        this.trackingCache = new SimpleTaskFactory(app.ads.exec.BackgroundExecutors.background, 5);
        this.trackingProvider = new TrackingTaskFactory(trackingCache, environment.executorProvider, 6);
        this.trackingFactory = new TrackingFactory(environment.windowProvider, environment.contextProvider);
        this.trackingCollector = new InfoTaskFactory(
            trackingFactory, environment.executorProvider, 3
        );
        this.trackingSource = new TrackingSourceFactory(app.ads.exec.BackgroundExecutors.background, 3);
        this.trackingDispatcher = new DispatchTaskFactory(
            trackingSource, environment.executorProvider, 5
        );
        this.trackingMonitor = new TrackingMonitor(environment.memoryProvider);
        this.trackingLogger = new MonitorTaskFactory(
            trackingMonitor, environment.executorProvider, 6
        );
        this.trackingStoreProvider = new TrackingStoreSource(environment.clockProvider);
        this.trackingBridgeProvider = new CompositeFactory(
            trackingStoreProvider, environment.executorProvider, 3
        );
        this.errorStore = new ErrorStore(environment.contextProvider);
        this.errorBridge = new BridgeTaskFactory(
            errorStore, environment.executorProvider, 6
        );
        // The holder starts out holding null; the same object is kept as errorProvider and passed
        // to ErrorFactory, so both refer to one holder. If of returned anything other than an
        // InstanceHolder, the cast would throw ClassCastException.
        InstanceBinding errorBinding = InstanceHolder.of(null);
        this.errorProvider = (InstanceHolder) errorBinding;
        this.errorFactory = new ErrorFactory(errorBinding);
        this.errorReporter = new StateFactory(
            errorFactory, environment.executorProvider, 7
        );
        this.errorSource = new ErrorSource(
            environment.cookieProvider, diagnostics, clock
        );
        this.errorDispatcher = new SourceTaskFactory(
            errorSource, environment.executorProvider, 5
        );
        this.errorCache = new LoaderTaskFactory(app.ads.exec.BackgroundExecutors.background, 4);
        this.errorCollector = new CollectorTaskFactory(
            errorCache, environment.executorProvider, 8
        );
        this.errorMonitor = new ErrorMonitor(environment.batteryProvider);
        this.errorLogger = new LoggerTaskFactory(
            errorMonitor, environment.executorProvider, 5
        );
        this.errorBindings = new ErrorBindings(diagnostics);
        this.errorSession = new SessionTaskFactory(
            errorBindings, environment.executorProvider, 4
        );
        this.errorStoreFactory = new ErrorStoreFactory(
            diagnostics, environment.localeProvider
        );
        this.errorEvents = new EndpointFactory(
            errorStoreFactory, environment.executorProvider, 1
        );
        this.errorFactoryBridge = new ErrorFactoryBridge(
            environment.contextProvider, diagnostics, environment.versionInfo
        );
        this.errorEventsBridge = new EndpointFactory(
            errorFactoryBridge, environment.executorProvider, 2
        );
        this.errorClock = new ErrorClock(environment.versionInfo);
        this.errorStateBridge = new BridgeTaskFactory(
            errorClock, environment.executorProvider, 5
        );
        this.errorState = new ErrorState(environment.contextProvider);
        this.errorStateCollector = new StateTaskFactory(
            errorState, environment.contextProvider, 4
        );
        // launchProvider feeds launchBridge, which feeds launchMonitor and launchFactory, so these
        // lines must stay in this order.
        this.launchProvider = CachedProviders.cache(new CacheFactory(
            environment.packageInfoProvider, environment.settings, diagnostics
        ));
        this.launchBridge = CachedProviders.cache(new EventTaskFactory(
            environment.packageInfoProvider, launchProvider, 0
        ));
        this.launchMonitor = new LaunchMonitor(launchBridge);
        this.launchCollector = CachedProviders.cache(new CollectorTaskFactory(
            environment.contextProvider, environment.settings, 9
        ));
        this.launchFactory = new LaunchFactory(
            environment.contextProvider, launchMonitor, environment.networkProvider, launchBridge,
            launchCollector, diagnostics, dispatcher, environment.viewabilityProvider, environment.telemetryProvider, 0
        );
        this.launchSource = new DispatchTaskFactory(
            environment.packageInfoProvider, diagnostics, 4
        );
        this.launchEvents = new EventsSourceFactory(
            tokenProvider, 2
        );
        this.launchStore = new LaunchStore(adKeys);
        this.launchBridgeHolder = new StoreBridgeFactory(launchStore, 5);
        this.launchSession = new LaunchSessionFactory(
            adSettingsStore, adStateProvider, environment.contextProvider, dispatcher, 1
        );
        // Same pattern as the error holder: launchRecorder and launchReporter share one holder
        // that starts out holding null.
        InstanceBinding launchBinding = InstanceHolder.of(null);
        this.launchRecorder = (InstanceHolder) launchBinding;
        this.launchReporter = new ReporterFactory(launchBinding, 5);
        this.launchClock = new ClockTaskFactory(
            app.ads.exec.BackgroundExecutors.background, diagnostics, environment.versionInfo, environment.settings, 1
        );
        this.launchProviders = CachedProviders.cache(new ProviderTaskFactory(
            environment.flagsProvider, environment.contextProvider, app.ads.exec.BackgroundExecutors.background, 1
        ));
        this.rendererBridge = new SignalLogger(
            launchProviders, app.ads.exec.BackgroundExecutors.background, environment.executorProvider, 3
        );
        this.rendererStore = CachedProviders.cache(new StoreTaskFactory(environment.connectivityProvider, 0));
        this.rendererFactoryHolder = new RendererFactory(
            environment.executorProvider, clock, environment.screenProvider, adSettings, diagnostics,
            rendererStore, environment.connectivityProvider, environment.consentProvider
        );
        this.rendererCollector = new SourceTaskFactory(rendererProvider, logger, 6);
        this.rendererSource = new RendererSource(
            environment.executorProvider, clock, adSettings, diagnostics, environment.sessionInstance
        );
        this.rendererEvents = new EventsTaskFactory(
            environment.contextProvider, environment.clockProvider, environment.executorProvider, app.ads.exec.BackgroundExecutors.background, 3
        );
        this.rendererLogger = new SimpleTaskFactory(environment.contextProvider, 4);
        this.rendererDispatcher = new RendererDispatcher(environment.contextProvider);
        this.rendererMonitor = new DispatcherFactory(
            environment.appId, environment.contextProvider, app.ads.exec.BackgroundExecutors.background,
            environment.executorProvider, rendererDispatcher, diagnostics, environment.versionInfo, 1
        );
        // The arguments 37 and 2 equal the calls that follow: 37 addProvider calls and 2
        // addCollectionProvider calls, 39 entries in all.
        app.ads.collect.ProviderSetBuilder builder = new app.ads.collect.ProviderSetBuilder(37, 2);
        builder.addProvider(adEvents);
        builder.addProvider(tokenBridge);
        builder.addProvider(tokenInfoProvider);
        builder.addProvider(tokenResponse);
        builder.addProvider(tokenListener);
        builder.addProvider(tokenCache);
        builder.addProvider(tokenSource);
        builder.addProvider(tokenLogger);
        builder.addProvider(trackingEvents);
        builder.addProvider(trackingBridge);
        builder.addProvider(trackingProvider);
        builder.addProvider(trackingCollector);
        builder.addProvider(trackingDispatcher);
        builder.addProvider(trackingLogger);
        builder.addProvider(trackingBridgeProvider);
        builder.addProvider(errorBridge);
        builder.addProvider(errorReporter);
        builder.addProvider(errorDispatcher);
        // errorCollector and errorStateCollector go to the collection side; every other entry is a
        // plain provider.
        builder.addCollectionProvider(errorCollector);
        builder.addProvider(errorLogger);
        builder.addProvider(errorSession);
        builder.addProvider(errorEvents);
        builder.addProvider(errorEventsBridge);
        builder.addProvider(errorStateBridge);
        builder.addCollectionProvider(errorStateCollector);
        builder.addProvider(launchFactory);
        builder.addProvider(launchSource);
        builder.addProvider(launchEvents);
        builder.addProvider(launchBridgeHolder);
        builder.addProvider(launchSession);
        builder.addProvider(launchReporter);
        builder.addProvider(launchClock);
        builder.addProvider(rendererBridge);
        builder.addProvider(rendererFactoryHolder);
        builder.addProvider(rendererCollector);
        builder.addProvider(rendererSource);
        builder.addProvider(rendererEvents);
        builder.addProvider(rendererLogger);
        builder.addProvider(rendererMonitor);
        this.renderers = builder.build();
        // This is the source getSignalsLoader reads; it is also passed into signalsRecordBridge on
        // the next statement.
        this.signalsRecordProvider = CachedProviders.cache(new LoaderTaskFactory(environment.registryProvider, 5));
        this.signalsRecordBridge = new SignalsRecordBridge(
            environment.contextProvider, renderers, signalsRecordProvider, environment.delegateProvider
        );
        this.recordProvider = CachedProviders.cache(new RecordTaskFactory(
            environment.packageInfoProvider, environment.viewabilityProvider, diagnostics, logger, 0
        ));
        this.recordBridge = CachedProviders.cache(new EventsSourceFactory(
            recordProvider, 1
        ));
        // recordList has no plain providers and a single collection provider, recordBridge, which
        // itself wraps recordProvider; recordFactory wraps the set.
        List recordProviders = Collections.emptyList();
        List recordCollectionProviders = new ArrayList<>(1);
        recordCollectionProviders.add(recordBridge);
        this.recordList = new ProviderSet(recordProviders, recordCollectionProviders);
        this.recordFactory = CachedProviders.cache(new ListTaskFactory(recordList, 2));
        // Takes eleven inputs from across the graph, including consentStore from the start of the
        // constructor and signalsRecordBridge and recordFactory built just above, so it cannot
        // move earlier.
        this.recordCollector = new RecordCollector(
            adServiceProvider,
            environment.versionInfo,
            adSettingsStore,
            consentStore,
            adStateProvider,
            adFactory,
            environment.appId,
            rendererProvider,
            signalsRecordBridge,
            diagnostics,
            recordFactory
        );
        this.recordStore = CachedProviders.cache(new app.ads.loader.SourceRecordFactory(
            dispatcher, environment.resourceProvider, logger, 0
        ));
        this.recordSource = CachedProviders.cache(new app.ads.loader.ResponseTaskFactory(
            recordStore, app.ads.exec.BackgroundExecutors.background, 0
        ));
        this.recordEvents = CachedProviders.cache(new EventsRecordFactory(
            environment.contextProvider, diagnostics, environment.versionInfo, environment.appId, environment.deviceInfoProvider, environment.registryProvider, 0
        ));
        this.recordLogger = CachedProviders.cache(new ConfigTaskFactory(
            configSource, recordEvents, 0
        ));
        this.recordDispatcher = CachedProviders.cache(new ConfigSourceFactory(
            configSource, environment.storeProvider, 0
        ));
        this.recordMonitor = CachedProviders.cache(new StateTaskFactory(
            dispatcher, environment.configProvider, 3
        ));
        this.recordBridgeProvider = CachedProviders.cache(new TaskWrapperFactory(
            recordMonitor, app.ads.exec.BackgroundExecutors.background, 2
        ));
        // recordListHolder gets four plain providers in the order recordSource, recordLogger,
        // recordDispatcher, recordBridgeProvider, and no collection providers; recordSession wraps
        // it.
        List recordListProviders = new ArrayList<>(4);
        List recordListCollectionProviders = Collections.emptyList();
        recordListProviders.add(recordSource);
        recordListProviders.add(recordLogger);
        recordListProviders.add(recordDispatcher);
        recordListProviders.add(recordBridgeProvider);
        this.recordListHolder = new ProviderSet(recordListProviders, recordListCollectionProviders);
        this.recordSession = CachedProviders.cache(new ReporterFactory(
            recordListHolder, 3
        ));
        // The last node joins adServiceProvider, adReporterBridge, recordCollector and
        // recordSession, and getAdLoader reads it.
        this.recordRenderer = CachedProviders.cache(new app.ads.loader.RendererModule(
            adServiceProvider, adReporterBridge, recordCollector, recordSession
        ));
    }

    @Override
    public final SignalsLoader getSignalsLoader() {
        // Calls get() on the cached source each time and casts the value to SignalsLoader; a value
        // of another type would throw ClassCastException.
        return (SignalsLoader) signalsRecordProvider.get();
    }

    @Override
    public final app.ads.api.AdLoader getAdLoader() {
        // Same approach as getSignalsLoader, but it reads recordRenderer and casts to AdLoader.
        return (app.ads.api.AdLoader) recordRenderer.get();
    }
}
