/*
 * Builds the signal-gathering graph from an AdsEnvironment and one SignalInput, then exposes a
 * pre-processor, a signals loader and two request factories. Several helpers are each built around
 * the same signalInput, so they share its state: GmsDataSource, GmsSignalsFactory, ClockSource,
 * SignalFactory, SignalBridge and SignalRequestStore. Four defaults are wrapped with
 * CachedProviders.cache, put into a PipelineStage-keyed ProviderMap and handed to
 * SignalsTaskFactory. That task becomes the only collection provider of the ProviderSet behind
 * getPreProcessor. The request methods read signalInput on each call, not at construction.
 */
package app.ads.render;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class ServiceGraph {
    public final AdsEnvironment environment;
    public final SignalInput signalInput;

    public final InstanceSource signalsProvider;
    public final GmsDataSource gmsDataSource;
    public final GmsSignalsFactory gmsSignalsFactory;
    public final ClockSource clockSource;
    public final SignalCollector signalCollector;
    public final SignalFactory signalFactory;
    public final SignalConfig signalConfig;
    public final SignalSender signalSender;
    public final SignalDiagnostics signalDiagnostics;
    public final SignalLogger signalLogger;
    public final SignalStore signalStore;
    public final SignalDispatcher signalDispatcher;
    public final SignalBridge signalBridge;
    public final SignalBundleFactory signalBundleFactory;
    public final SignalRequestFactory signalRequestFactory;
    public final SignalRequestStore signalRequestStore;
    public final InstanceSource buildUrlProvider;
    public final InstanceSource renderProvider;
    public final InstanceSource preProcessProvider;
    public final InstanceSource signalsTaskProvider;
    public final ProviderMap signalProviders;
    public final InstanceSource signalsHolder;
    public final ProviderSet signalsList;
    public final PreProcessorListeners signalsBindings;
    public final InstanceSource signalsContext;

    /**
     * Both arguments are stored as given; environment is dereferenced on the first provider line,
     * so a null one throws NullPointerException there. signalRequestStore and signalProviders must
     * be assigned before signalsTaskProvider, and signalsList before signalsBindings and
     * signalsContext.
     */
    public ServiceGraph(AdsEnvironment environment, SignalInput signalInput) {
        this.environment = environment;
        this.signalInput = signalInput;
        this.signalsProvider = CachedProviders.cache(new SignalsLoaderFactory(environment.registryProvider, 5));
        // These input-backed helpers come first because signalCollector, signalSender and
        // signalBundleFactory each take several of them.
        this.gmsDataSource = new GmsDataSource(signalInput);
        this.gmsSignalsFactory = new GmsSignalsFactory(signalInput);
        this.clockSource = new ClockSource(signalInput);
        this.signalCollector = new SignalCollector(
            environment.contextProvider,
            environment.executorProvider,
            gmsDataSource,
            gmsSignalsFactory,
            clockSource
        );
        this.signalFactory = new SignalFactory(signalInput);
        this.signalConfig = new SignalConfig(
            androidx.activity.c0.B,
            environment.contextProvider,
            signalFactory,
            1
        );
        this.signalSender = new SignalSender(
            app.ads.base.SenderDefaults.sender,
            gmsDataSource,
            environment.contextProvider,
            environment.clockProvider,
            environment.executorProvider,
            app.ads.exec.BackgroundExecutors.background,
            signalFactory,
            0
        );
        this.signalDiagnostics = new SignalDiagnostics(
            app.ads.metrics.MetricsDefaults.diagnostics,
            app.ads.exec.BackgroundExecutors.background,
            environment.contextProvider,
            1
        );
        this.signalLogger = new SignalLogger(
            app.ads.task.TaskDefaults.logger,
            app.ads.exec.BackgroundExecutors.background,
            signalFactory,
            4
        );
        this.signalStore = new SignalStore(environment.executorProvider, environment.contextProvider);
        this.signalDispatcher = new SignalDispatcher(app.ads.exec.BackgroundExecutors.background, 2);
        this.signalBridge = new SignalBridge(signalInput);
        this.signalBundleFactory = new SignalBundleFactory(
            environment.clockProvider,
            signalBridge,
            clockSource,
            signalFactory,
            environment.executorProvider
        );
        this.signalRequestFactory = new SignalRequestFactory(
            signalFactory,
            environment.clockProvider,
            environment.executorProvider
        );
        this.signalRequestStore = new SignalRequestStore(signalInput, 2);
        this.signalsHolder = CachedProviders.cache(androidx.activity.e0.X);
        this.buildUrlProvider = CachedProviders.cache(androidx.activity.d0_2.w);
        this.renderProvider = CachedProviders.cache(app.ads.dispatch.HttpDefaults.http);
        this.preProcessProvider = CachedProviders.cache(app.ads.util.PreProcessDefaults.preProcess);
        int defaultMapSize = ProviderMap.DEFAULT_SIZE;
        // Four entries are inserted in the order GMS_SIGNALS, BUILD_URL, HTTP, PRE_PROCESS, and
        // LinkedHashMap keeps that order. Each requireNonNull throws a NullPointerException with
        // the message "provider" before a null could be stored.
        AbstractMap map = new LinkedHashMap<>(ProviderSupport.mapCapacity(4));
        PipelineStage gmsSignalsStage = PipelineStage.GMS_SIGNALS;
        Objects.requireNonNull(signalsHolder, "provider");
        map.put(gmsSignalsStage, signalsHolder);
        PipelineStage buildUrlStage = PipelineStage.BUILD_URL;
        Objects.requireNonNull(buildUrlProvider, "provider");
        map.put(buildUrlStage, buildUrlProvider);
        PipelineStage httpStage = PipelineStage.HTTP;
        Objects.requireNonNull(renderProvider, "provider");
        map.put(httpStage, renderProvider);
        PipelineStage preProcessStage = PipelineStage.PRE_PROCESS;
        Objects.requireNonNull(preProcessProvider, "provider");
        map.put(preProcessStage, preProcessProvider);
        this.signalProviders = new ProviderMap(map);
        // Joins signalRequestStore with the four-stage map, so both must already be assigned.
        this.signalsTaskProvider = CachedProviders.cache(new SignalsTaskFactory(
            signalRequestStore,
            environment.contextProvider,
            app.ads.exec.BackgroundExecutors.background,
            signalProviders,
            3
        ));
        int defaultSetSize = ProviderSet.DEFAULT_SIZE;
        // No plain providers; signalsTaskProvider is the one collection provider.
        List providers = Collections.emptyList();
        List collectionProviders = new ArrayList<>(1);
        collectionProviders.add(signalsTaskProvider);
        this.signalsList = new ProviderSet(providers, collectionProviders);
        this.signalsBindings = new PreProcessorListeners(signalsList);
        this.signalsContext = CachedProviders.cache(new PreProcessorFactory(environment.executorProvider, signalsBindings));
    }

    public final PreProcessor getPreProcessor() {
        // Calls get() on the cached pre-processor source and casts; a value of another type throws
        // ClassCastException.
        return (PreProcessor) this.signalsContext.get();
    }

    public final SignalsLoader getSignalsProvider() {
        // Reads signalsProvider, the SignalsLoaderFactory source, not signalsHolder; the cast
        // throws ClassCastException for any other type.
        return (SignalsLoader) this.signalsProvider.get();
    }

    /**
     * Each call reads the default clock, checks it with Checks.checkPresent, reads the signal key
     * from signalInput and only then calls load() on it, so the request carries the key read
     * before load runs.
     */
    public final SignalsRequest createSignalsRequest() {
        RequestClock clock = RequestClocks.DEFAULT;
        app.ads.check.Checks.checkPresent(clock);
        SignalInput input = this.signalInput;
        String signalKey = input.getSignalKey();
        // Result is not used; only the call itself is made.
        input.load();
        return new SignalsRequest(clock, signalKey);
    }

    /**
     * The default clock and the signal names list both pass through Checks.checkPresent before the
     * request is built; the names are read from signalInput on every call.
     */
    public final PreProcessRequest createPreProcessRequest() {
        RequestClock clock = RequestClocks.DEFAULT;
        app.ads.check.Checks.checkPresent(clock);
        List signalNames = this.signalInput.getSignalNames();
        app.ads.check.Checks.checkPresent(signalNames);
        return new PreProcessRequest(clock, signalNames);
    }
}
