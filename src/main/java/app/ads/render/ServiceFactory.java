/*
 * Assembles a new AdRenderService on each create call from injected providers. It takes the
 * default event logger, wraps the module's context, wraps the ad request provider in a LazyValue,
 * and fetches an executor, an app context and a clock. The config field is set to the default
 * provider at construction and is not read by create.
 */
package app.ads.render;

import android.content.Context;

import app.ads.providers.DefaultProviders;
import app.ads.time.Clock;
import app.ads.util.Checks;

public final class ServiceFactory implements ComponentFactory {

   public final ComponentProvider config;
   public final ComponentProvider context;
   public final ComponentProvider adRequestProvider;
   public final ComponentProvider executorProvider;
   public final ComponentProvider appContextProvider;
   public final ComponentProvider clockProvider;


   @Override
   public final AdRenderService create() {
      EventLogger logger = EventLoggers.DEFAULT;
      // A null default logger fails here, before any other part of the service is built.
      Checks.checkNotNull(logger);
      // The context provider must be a ContextModule whose supplier is a ContextSupplier; any
      // other type fails these casts.
      Context sourceContext = ((ContextSupplier)((ContextModule)this.context).contextSupplier).getContext();
      AppContextHolder contextHolder = new AppContextHolder(sourceContext);
      LazyValue lazyRequest = Lazies.of(androidx.activity.d0_2.r(adRequestProvider));
      BackgroundExecutor executor = (BackgroundExecutor)executorProvider.create();
      // The app context and clock providers must themselves implement ContextSupplier and
      // ClockSupplier, because they are cast directly rather than created.
      Context appContext = ((ContextSupplier)appContextProvider).getContext();
      Clock clock = ((ClockSupplier)clockProvider).getClock();
      AdRenderService service = new AdRenderService(logger, contextHolder, lazyRequest, executor, appContext, clock);
      return service;
   }

   public ServiceFactory(ComponentProvider context, ComponentProvider adRequestProvider, ComponentProvider executorProvider, ComponentProvider appContextProvider, ComponentProvider clockProvider) {
      ConfigProvider defaultConfig = DefaultProviders.CONFIG;
      this.config = defaultConfig;
      this.context = context;
      this.adRequestProvider = adRequestProvider;
      this.executorProvider = executorProvider;
      this.appContextProvider = appContextProvider;
      this.clockProvider = clockProvider;
   }
}
