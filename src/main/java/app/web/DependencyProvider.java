package app.web;

import app.auth.AuthViewModel;
import databinding.NameEntryBinding;
import functions.Producer;
import images.EasyImageStorage;
import json.JsonParser;
import repository.RemoteRepository;
import runtime.LambdaBase;
import runtime.TypeResolver;
import session.AppContextProvider;
import util.Extensions;

// Resolves the dependency selected by kind from the fragment's scope.
public final class DependencyProvider extends LambdaBase implements Producer {

    public final int kind;
    public final WebFragment fragment;

    public DependencyProvider(WebFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0:
                result = ((NameEntryBinding) Extensions.getScopeOwner(fragment).value).getScope().get(TypeResolver.factory.classOf(EasyImageStorage.class), null, null);
                break;

            case 1:
                result = ((NameEntryBinding) Extensions.getScopeOwner(fragment).value).getScope().get(TypeResolver.factory.classOf(AppContextProvider.class), null, null);
                break;

            case 2:
                result = ((NameEntryBinding) Extensions.getScopeOwner(fragment).value).getScope().get(TypeResolver.factory.classOf(AuthViewModel.class), null, null);
                break;

            case 3:
                result = ((NameEntryBinding) Extensions.getScopeOwner(fragment).value).getScope().get(TypeResolver.factory.classOf(RemoteRepository.class), null, null);
                break;

            default:
                result = ((NameEntryBinding) Extensions.getScopeOwner(this.fragment).value).getScope().get(TypeResolver.factory.classOf(JsonParser.class), null, null);
                break;
        }

        return result;
    }
}
