/*
 * A zero-argument function used as a lazy initializer. It performs a new lookup each time it is
 * invoked, always for the one type that its fixed kind selects.
 */
package app.web;

import app.auth.AuthViewModel;
import app.auth.network.RequestRepository;
import appcontext.AppContextProvider;
import core.GlobalKoin;
import json.JsonMapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lang.TypeRegistry;
import platform.EasyImageStorage;

// Resolves the dependency selected by kind from Koin's root scope.
public final class DependencyProvider extends Lambda implements Function0 {

    /**
     * 0 selects image storage, 1 the app context provider, 2 the auth view model, 3 the request
     * repository, and any other value the JSON mapper.
     */
    public final int kind;
    public final WebFragment fragment;

    public DependencyProvider(WebFragment fragment, int kind) {
        // The 0 passed to Lambda is the function's arity.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0:
                // Both extra arguments are null, meaning no qualifier and no parameters, so the
                // default definition of the class is returned.
                result = GlobalKoin.get().getScope().get(TypeRegistry.factory.classOf(EasyImageStorage.class), null, null);
                break;

            case 1:
                result = GlobalKoin.get().getScope().get(TypeRegistry.factory.classOf(AppContextProvider.class), null, null);
                break;

            case 2:
                result = GlobalKoin.get().getScope().get(TypeRegistry.factory.classOf(AuthViewModel.class), null, null);
                break;

            case 3:
                result = GlobalKoin.get().getScope().get(TypeRegistry.factory.classOf(RequestRepository.class), null, null);
                break;

            // Every kind outside 0 to 3, including negative ones, resolves the JSON mapper.
            default:
                result = GlobalKoin.get().getScope().get(TypeRegistry.factory.classOf(JsonMapper.class), null, null);
                break;
        }

        return result;
    }
}
