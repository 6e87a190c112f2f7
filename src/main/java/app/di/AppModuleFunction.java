/*
 * Acts as one function object whose integer kind picks a behaviour: kind 0 fills a DiModule with
 * the application's definitions, kind 1 ignores its argument, kind 2 logs a message, and kinds 3,
 * 4 and every other value test an ErrorResponse against a fixed string. For kind 0, each
 * registration pairs a type, an optional name, a DefinitionFactory whose kind selects the
 * construction code, a mode value and fresh options, then saves the result into the module's root
 * scope. KoinSetup runs kind 0 once, in its static initialiser. The saved factories later call
 * into DefinitionFactory, which pulls each dependency back out of the same scope.
 */
package app.di;

import ui.account.OpenApiHolder;
import ui.account.SettingsViewModel;

import appcontext.AppContextProvider;

import app.auth.ApiClientWrapper;
import app.auth.AuthViewModel;

import kotlin.Unit;

import com.zalbeno.nelsetteapp.network.ErrorResponse;

import core.ClassRef;
import core.GlobalKoin;

import coroutines.TaskDispatcher;

import data.DataModule;

import definition.Definition;
import definition.DefinitionOptions;

import kotlin.jvm.functions.Function1;

import interceptors.AuthInterceptor;

import json.JsonMapper;

import lang.Checks;
import lang.TypeFactory;
import lang.TypeRegistry;

import logging.Logger;

import module.DiModule;

import app.auth.network.AuthApi;
import app.auth.network.RequestRepository;
import app.auth.network.TokenRefreshApi;

import platform.EasyImageStorage;

import preferences.PreferenceStore;

import qualifier.NamedQualifier;

import scopes.ScopeDefinition;

import ui.authorization.verification.AuthUseCase;
import ui.authorization.verification.LoginViewModel;
import ui.authorization.verification.SignUpViewModel;

public final class AppModuleFunction implements Function1 {
    /**
     * Selects the branch taken by invoke. It is fixed at construction, so a given instance always
     * behaves the same way.
     */
    public final int kind;

    public AppModuleFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Set only by the three ErrorResponse predicate branches.
        boolean matches;
        switch (this.kind) {
            case 0:
                DiModule module = (DiModule)obj;
                Checks.checkParameter("$this$module", module);
                // Two definitions share the type TaskDispatcher, so only the names io and main
                // tell them apart. LazyKoinInstance looks them up by these same two names.
                NamedQualifier ioQualifier = new NamedQualifier("io");
                // The number passed to DefinitionFactory must match a case in
                // DefinitionFactory.invoke. Kind 9 there returns the IO dispatcher, so renumbering
                // one side without the other wires in a different object without any error.
                DefinitionFactory ioFactory = new DefinitionFactory(9);
                DefinitionOptions ioOptions = module.makeOptions(false);
                TypeFactory types = TypeRegistry.factory;
                ClassRef ioType = types.classOf(TaskDispatcher.class);
                ScopeDefinition ioScope = module.rootScope;
                // Mode value 2 is used for both dispatchers and all four view models, whose
                // factory code labels its receiver factory or viewModel. Every definition whose
                // factory labels its receiver single uses 1.
                ScopeDefinition.save(ioScope, new Definition(ioScope, ioType, ioQualifier, ioFactory, 2, ioOptions));
                NamedQualifier mainQualifier = new NamedQualifier("main");
                DefinitionFactory mainFactory = new DefinitionFactory(0);
                DefinitionOptions mainOptions = module.makeOptions(false);
                ClassRef mainType = types.classOf(TaskDispatcher.class);
                ScopeDefinition mainScope = module.rootScope;
                ScopeDefinition.save(mainScope, new Definition(mainScope, mainType, mainQualifier, mainFactory, 2, mainOptions));
                // TokenRefreshApi (kind 1) needs AuthInterceptor, which is saved after it. That
                // order is fine because save only stores the factory; the factory resolves
                // AuthInterceptor from the scope only when it is invoked.
                DefinitionFactory tokenRefreshFactory = new DefinitionFactory(1);
                DefinitionOptions tokenRefreshOptions = module.makeOptions(false);
                ClassRef tokenRefreshType = types.classOf(TokenRefreshApi.class);
                ScopeDefinition tokenRefreshScope = module.rootScope;
                ScopeDefinition.save(tokenRefreshScope, new Definition(tokenRefreshScope, tokenRefreshType, null, tokenRefreshFactory, 1, tokenRefreshOptions));
                // AuthApi (kind 2) needs AuthInterceptor and RequestRepository, and
                // RequestRepository in turn needs TokenRefreshApi and AppContextProvider. This
                // chain ends at an Application instance, which this module does not register
                // itself.
                DefinitionFactory authApiFactory = new DefinitionFactory(2);
                DefinitionOptions authApiOptions = module.makeOptions(false);
                ClassRef authApiType = types.classOf(AuthApi.class);
                ScopeDefinition authApiScope = module.rootScope;
                ScopeDefinition.save(authApiScope, new Definition(authApiScope, authApiType, null, authApiFactory, 1, authApiOptions));
                DefinitionFactory interceptorFactory = new DefinitionFactory(3);
                DefinitionOptions interceptorOptions = module.makeOptions(false);
                ClassRef interceptorType = types.classOf(AuthInterceptor.class);
                ScopeDefinition interceptorScope = module.rootScope;
                ScopeDefinition.save(interceptorScope, new Definition(interceptorScope, interceptorType, null, interceptorFactory, 1, interceptorOptions));
                DefinitionFactory repositoryFactory = new DefinitionFactory(4);
                DefinitionOptions repositoryOptions = module.makeOptions(false);
                ClassRef repositoryType = types.classOf(RequestRepository.class);
                ScopeDefinition repositoryScope = module.rootScope;
                ScopeDefinition.save(repositoryScope, new Definition(repositoryScope, repositoryType, null, repositoryFactory, 1, repositoryOptions));
                // AuthUseCase, ApiClientWrapper and OpenApiHolder (kinds 5 to 7) each take an
                // AuthApi from the scope and nothing else.
                DefinitionFactory useCaseFactory = new DefinitionFactory(5);
                DefinitionOptions useCaseOptions = module.makeOptions(false);
                ClassRef useCaseType = types.classOf(AuthUseCase.class);
                ScopeDefinition useCaseScope = module.rootScope;
                ScopeDefinition.save(useCaseScope, new Definition(useCaseScope, useCaseType, null, useCaseFactory, 1, useCaseOptions));
                DefinitionFactory wrapperFactory = new DefinitionFactory(6);
                DefinitionOptions wrapperOptions = module.makeOptions(false);
                ClassRef wrapperType = types.classOf(ApiClientWrapper.class);
                ScopeDefinition wrapperScope = module.rootScope;
                ScopeDefinition.save(wrapperScope, new Definition(wrapperScope, wrapperType, null, wrapperFactory, 1, wrapperOptions));
                DefinitionFactory holderFactory = new DefinitionFactory(7);
                DefinitionOptions holderOptions = module.makeOptions(false);
                ClassRef holderType = types.classOf(OpenApiHolder.class);
                ScopeDefinition holderScope = module.rootScope;
                ScopeDefinition.save(holderScope, new Definition(holderScope, holderType, null, holderFactory, 1, holderOptions));
                // AppContextProvider (kind 8) fails with MissingContextException when no
                // Application has been supplied to the container.
                DefinitionFactory contextFactory = new DefinitionFactory(8);
                DefinitionOptions contextOptions = module.makeOptions(false);
                ClassRef contextType = types.classOf(AppContextProvider.class);
                ScopeDefinition contextScope = module.rootScope;
                ScopeDefinition.save(contextScope, new Definition(contextScope, contextType, null, contextFactory, 1, contextOptions));
                // The numbering jumps from 8 to 10 because kind 9 was already used for the io
                // dispatcher at the top.
                DefinitionFactory preferencesFactory = new DefinitionFactory(10);
                DefinitionOptions preferencesOptions = module.makeOptions(false);
                ClassRef preferencesType = types.classOf(PreferenceStore.class);
                ScopeDefinition preferencesScope = module.rootScope;
                ScopeDefinition.save(preferencesScope, new Definition(preferencesScope, preferencesType, null, preferencesFactory, 1, preferencesOptions));
                // This JsonMapper (kind 11) is a plain new JsonMapper that feeds DataModule. The
                // two HTTP API factories do not use it; they build their own mapper through
                // KoinSetup.createKoinApp.
                DefinitionFactory jsonFactory = new DefinitionFactory(11);
                DefinitionOptions jsonOptions = module.makeOptions(false);
                ClassRef jsonType = types.classOf(JsonMapper.class);
                ScopeDefinition jsonScope = module.rootScope;
                ScopeDefinition.save(jsonScope, new Definition(jsonScope, jsonType, null, jsonFactory, 1, jsonOptions));
                DefinitionFactory dataFactory = new DefinitionFactory(12);
                DefinitionOptions dataOptions = module.makeOptions(false);
                ClassRef dataType = types.classOf(DataModule.class);
                ScopeDefinition dataScope = module.rootScope;
                ScopeDefinition.save(dataScope, new Definition(dataScope, dataType, null, dataFactory, 1, dataOptions));
                // EasyImageStorage (kind 13) resolves a Context. It falls back to a fixed folder
                // name when the app label cannot be read.
                DefinitionFactory imageFactory = new DefinitionFactory(13);
                DefinitionOptions imageOptions = module.makeOptions(false);
                ClassRef imageType = types.classOf(EasyImageStorage.class);
                ScopeDefinition imageScope = module.rootScope;
                ScopeDefinition.save(imageScope, new Definition(imageScope, imageType, null, imageFactory, 1, imageOptions));
                DefinitionFactory loginFactory = new DefinitionFactory(14);
                DefinitionOptions loginOptions = module.makeOptions(false);
                ClassRef loginType = types.classOf(LoginViewModel.class);
                ScopeDefinition loginScope = module.rootScope;
                // View model definitions are held in a variable because each is saved and also
                // passed to GlobalKoin.registerViewModel. Dropping that second call would leave
                // the definition saved but not registered there.
                Definition loginDefinition = new Definition(loginScope, loginType, null, loginFactory, 2, loginOptions);
                ScopeDefinition.save(loginScope, loginDefinition);
                GlobalKoin.registerViewModel(loginDefinition);
                DefinitionFactory signUpFactory = new DefinitionFactory(15);
                DefinitionOptions signUpOptions = module.makeOptions(false);
                ClassRef signUpType = types.classOf(SignUpViewModel.class);
                ScopeDefinition signUpScope = module.rootScope;
                Definition signUpDefinition = new Definition(signUpScope, signUpType, null, signUpFactory, 2, signUpOptions);
                ScopeDefinition.save(signUpScope, signUpDefinition);
                GlobalKoin.registerViewModel(signUpDefinition);
                DefinitionFactory authFactory = new DefinitionFactory(16);
                DefinitionOptions authOptions = module.makeOptions(false);
                ClassRef authType = types.classOf(AuthViewModel.class);
                ScopeDefinition authScope = module.rootScope;
                Definition authDefinition = new Definition(authScope, authType, null, authFactory, 2, authOptions);
                ScopeDefinition.save(authScope, authDefinition);
                GlobalKoin.registerViewModel(authDefinition);
                DefinitionFactory settingsFactory = new DefinitionFactory(17);
                DefinitionOptions settingsOptions = module.makeOptions(false);
                ClassRef settingsType = types.classOf(SettingsViewModel.class);
                ScopeDefinition settingsScope = module.rootScope;
                Definition settingsDefinition = new Definition(settingsScope, settingsType, null, settingsFactory, 2, settingsOptions);
                ScopeDefinition.save(settingsScope, settingsDefinition);
                GlobalKoin.registerViewModel(settingsDefinition);
                // Module configuration yields no value, so kind 0 returns Unit, as kinds 1 and 2
                // do.
                return Unit.INSTANCE;
            case 1:
                // Kind 1 accepts a Unit and does nothing with it.
                Unit unit = (Unit)obj;
                return Unit.INSTANCE;
            case 2:
                // Kind 2 receives a Void result, which carries no data, so the branch only logs.
                Void result = (Void)obj;
                Logger.debug("sms retriever started successful");
                return Unit.INSTANCE;
            case 3:
                ErrorResponse createErrorResponse = (ErrorResponse)obj;
                Checks.checkParameter("$this$checkCondition", createErrorResponse);
                // This is an exact match on the message field: a message of Session blocked gives
                // true, and any other text gives false.
                matches = Checks.areEqual(createErrorResponse.getMessage(), "Session blocked");
                return Boolean.valueOf(matches);
            case 4:
                ErrorResponse createErrorResponse2 = (ErrorResponse)obj;
                Checks.checkParameter("$this$checkCondition", createErrorResponse2);
                // Kind 4 matches the error field against server_error instead of the message.
                matches = Checks.areEqual(createErrorResponse2.getError(), "server_error");
                return Boolean.valueOf(matches);
            // The default branch covers kind 5 and any kind not listed above, comparing the code
            // field with PASSWORD_CHANGE_FAILED_BY_HISTORY.
            default:
                ErrorResponse createErrorResponse3 = (ErrorResponse)obj;
                Checks.checkParameter("$this$checkCondition", createErrorResponse3);
                matches = Checks.areEqual(createErrorResponse3.getCode(), "PASSWORD_CHANGE_FAILED_BY_HISTORY");
                return Boolean.valueOf(matches);
        } 
    }
}
