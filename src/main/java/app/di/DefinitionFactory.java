/*
 * Holds the construction code for every definition registered by AppModuleFunction kind 0, chosen
 * by the integer kind given at construction. invoke receives the ResolutionScope performing the
 * lookup and the call Parameters. It pulls each dependency from that scope by type and returns the
 * object for that definition. Two kinds hand back existing dispatchers, two build HTTP-backed API
 * interfaces through HttpClientBuilder and ServiceBuilder, and four build view models. Any
 * throwable raised by the construction code, checked or not, leaves invoke unchanged through
 * sneakyThrow.
 */
package app.di;

import ui.account.OpenApiHolder;
import ui.account.SettingsViewModel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import appcontext.AppContextProvider;

import app.auth.ApiClientWrapper;
import app.auth.AuthViewModel;

import converter.JsonConverterFactory;

import data.DataModule;

import dispatch.CoroutineDispatchers;

import kotlin.jvm.functions.Function2;

import http.HttpClient;
import http.HttpClientBuilder;

import httputil.HttpUtil;

import interceptors.AuthInterceptor;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import json.JsonMapper;

import lang.Checks;
import lang.TypeFactory;
import lang.TypeRegistry;

import mainthread.MainDispatcherHolder;

import app.auth.network.AuthApi;
import app.auth.network.RequestRepository;
import app.auth.network.TokenRefreshApi;

import params.Parameters;

import platform.EasyImageStorage;
import platform.MissingContextException;

import preferences.PreferenceStore;

import scheduling.SchedulerDispatcher;

import scopes.ResolutionScope;

import support.ServiceBuilder;

import ui.authorization.verification.AuthUseCase;
import ui.authorization.verification.LoginViewModel;
import ui.authorization.verification.SignUpViewModel;

public final class DefinitionFactory implements Function2 {
    /**
     * Must equal the number AppModuleFunction used when registering the matching type, because
     * that number is the only link between a definition and its construction code here.
     */
    public final int kind;

    public DefinitionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The whole switch sits in one try so that checked exceptions from construction can pass
        // out of a method that declares none.
        try {
            switch (this.kind) {
                case 0: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$factory", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    SchedulerDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
                    // Kind 0 returns the shared main dispatcher rather than creating one. It is
                    // registered under the name main.
                    return MainDispatcherHolder.dispatcher;
                }
                case 1: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$single", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    AuthInterceptor authInterceptor = (AuthInterceptor)scope.get(TypeRegistry.factory.classOf(AuthInterceptor.class), null, null);

                    // Each call builds a new client carrying only the auth interceptor. Kind 2
                    // also adds RequestRepository, but doing so here would make kinds 1 and 4
                    // resolve each other in a loop, since RequestRepository needs TokenRefreshApi.
                    HttpClientBuilder clientBuilder = new HttpClientBuilder();
                    Checks.checkValue("interceptor", authInterceptor);
                    clientBuilder.interceptors.add(authInterceptor);

                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    Checks.checkValue("unit", timeUnit);
                    // Read and write timeouts both come from HttpUtil.durationOf for the given
                    // unit; connection settings not set here keep the builder's values.
                    clientBuilder.readTimeout = HttpUtil.durationOf(timeUnit);
                    clientBuilder.writeTimeout = HttpUtil.durationOf(timeUnit);

                    HttpClient client = new HttpClient(clientBuilder);
                    ServiceBuilder serviceBuilder = new ServiceBuilder(1);
                    serviceBuilder.applyDefaults();
                    serviceBuilder.client = client;
                    // The converter uses a fresh mapper from KoinSetup.createKoinApp, not the
                    // JsonMapper registered in the scope, so changing that registered mapper does
                    // not affect this API's JSON handling.
                    JsonMapper jsonMapper = KoinSetup.createKoinApp();
                    JsonConverterFactory converterFactory = new JsonConverterFactory(jsonMapper);
                    ((ArrayList)serviceBuilder.converterFactories).add(converterFactory);
                    // create is asked for TokenRefreshApi, and the cast on return relies on the
                    // result implementing it.
                    Object created = serviceBuilder.build().create(TokenRefreshApi.class);

                    return (TokenRefreshApi) created;
                }
                case 2: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$single", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    TypeFactory types = TypeRegistry.factory;
                    AuthInterceptor authInterceptor2 = (AuthInterceptor)scope.get(types.classOf(AuthInterceptor.class), null, null);
                    // RequestRepository is added as a second interceptor after AuthInterceptor, so
                    // it must be usable as an interceptor, and the list keeps that order.
                    RequestRepository requestRepository = (RequestRepository)scope.get(types.classOf(RequestRepository.class), null, null);

                    HttpClientBuilder clientBuilder2 = new HttpClientBuilder();
                    Checks.checkValue("interceptor", authInterceptor2);
                    ArrayList interceptors = clientBuilder2.interceptors;
                    interceptors.add(authInterceptor2);
                    Checks.checkValue("interceptor", requestRepository);
                    interceptors.add(requestRepository);

                    TimeUnit timeUnit2 = TimeUnit.MILLISECONDS;
                    Checks.checkValue("unit", timeUnit2);
                    clientBuilder2.readTimeout = HttpUtil.durationOf(timeUnit2);
                    clientBuilder2.writeTimeout = HttpUtil.durationOf(timeUnit2);

                    HttpClient client2 = new HttpClient(clientBuilder2);
                    ServiceBuilder serviceBuilder2 = new ServiceBuilder(1);
                    serviceBuilder2.applyDefaults();
                    serviceBuilder2.client = client2;
                    JsonMapper jsonMapper2 = KoinSetup.createKoinApp();
                    JsonConverterFactory converterFactory2 = new JsonConverterFactory(jsonMapper2);
                    ((ArrayList)serviceBuilder2.converterFactories).add(converterFactory2);
                    Object created2 = serviceBuilder2.build().create(AuthApi.class);

                    return (AuthApi) created2;
                }
                case 3: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$single", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    // AuthInterceptor takes no dependencies, so nothing is resolved from the
                    // scope.
                    return new AuthInterceptor();
                }
                case 4: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$single", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    TypeFactory types = TypeRegistry.factory;
                    TokenRefreshApi tokenRefreshApi = (TokenRefreshApi)scope.get(types.classOf(TokenRefreshApi.class), null, null);
                    AppContextProvider appContextProvider = (AppContextProvider)scope.get(types.classOf(AppContextProvider.class), null, null);
                    // RequestRepository is built from TokenRefreshApi and AppContextProvider,
                    // which ties the refresh client into the AuthApi client's interceptor chain.
                    return new RequestRepository(tokenRefreshApi, appContextProvider);
                }
                case 5: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$single", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    return new AuthUseCase((AuthApi)scope.get(TypeRegistry.factory.classOf(AuthApi.class), null, null));
                }
                case 6: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$single", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    return new ApiClientWrapper((AuthApi)scope.get(TypeRegistry.factory.classOf(AuthApi.class), null, null));
                }
                case 7: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$single", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    return new OpenApiHolder((AuthApi)scope.get(TypeRegistry.factory.classOf(AuthApi.class), null, null));
                }
                case 8: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$single", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    Application application;
                    // Any exception from the Application lookup is replaced by
                    // MissingContextException carrying a setup hint. The original exception is not
                    // attached to it.
                    try {
                        application = (Application)scope.get(TypeRegistry.factory.classOf(Application.class), null, null);
                    } catch(Exception unused) {
                        throw new MissingContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.", 1);
                    }
                    return new AppContextProvider(application);
                }
                case 9: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$factory", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    // Kind 9 returns the shared IO dispatcher, registered under the name io.
                    return CoroutineDispatchers.ioDispatcher;
                }
                case 10: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$single", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    // PreferenceStore and JsonMapper (kinds 10 and 11) are created without
                    // dependencies.
                    return new PreferenceStore();
                }
                case 11: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$single", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    return new JsonMapper();
                }
                case 12: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$single", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    // DataModule receives the JsonMapper from the scope, which is the kind 11
                    // definition.
                    Object jsonMapper = scope.get(TypeRegistry.factory.classOf(JsonMapper.class), null, null);
                    return new DataModule((JsonMapper)jsonMapper);
                }
                case 13: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$single", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    Context context;
                    try {
                        // The Context lookup follows the same pattern as kind 8: any failure
                        // becomes MissingContextException.
                        context = (Context)scope.get(TypeRegistry.factory.classOf(Context.class), null, null);
                    } catch(Exception unused) {
                        throw new MissingContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.", 1);
                    }
                    Checks.checkValue("context", context);
                    String appName;
                    try {
                        // The folder name is the app label from ApplicationInfo. Any throwable
                        // here, such as a missing label, is logged and replaced by EasyImage, so
                        // this step itself cannot stop construction.
                        appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
                    } catch(Throwable e) {
                        Log.e("EasyImage",
                                "App name couldn't be found. Probably no label was specified in the AndroidManifest.xml. Using EasyImage as a folder name for files.");
                        e.printStackTrace();
                        appName = "EasyImage";
                    }
                    return new EasyImageStorage(context, appName, 2);
                }
                case 14: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$viewModel", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    // Each view model resolves exactly one dependency: Login and SignUp take
                    // AuthUseCase, Auth takes ApiClientWrapper, and Settings takes OpenApiHolder.
                    return new LoginViewModel((AuthUseCase)scope.get(TypeRegistry.factory.classOf(AuthUseCase.class), null, null));
                }
                case 15: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$viewModel", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    return new SignUpViewModel((AuthUseCase)scope.get(TypeRegistry.factory.classOf(AuthUseCase.class), null, null));
                }
                case 16: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$viewModel", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    return new AuthViewModel((ApiClientWrapper)scope.get(TypeRegistry.factory.classOf(ApiClientWrapper.class), null, null));
                }
                // The default branch serves kind 17 and any other number not listed above.
                default: {
                    ResolutionScope scope = (ResolutionScope)obj;
                    Checks.checkParameter("$this$viewModel", scope);
                    Checks.checkParameter("it", (Parameters)obj2);
                    return new SettingsViewModel((OpenApiHolder)scope.get(TypeRegistry.factory.classOf(OpenApiHolder.class), null, null));
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw in front of it only tells the compiler
            // that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable object is thrown with its
        // own type and stack trace.
        throw (T) thrown;
    }
}
