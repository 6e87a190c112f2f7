/*
 * Builds a Koin BeanDefinition from the app's bridge types, so that modules can register beans
 * without handling Koin's own scope and parameter classes.
 */
package definition;

import java.util.Collections;

import kotlin.jvm.functions.Function2;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Properties;

import core.ClassRef;
import params.Parameters;
import qualifier.NamedQualifier;
import scopes.ResolutionScope;
import scopes.ScopeDefinition;

/**
 * One Koin bean: kind 1 is a single, kind 2 a factory (view models are factories too). The
 * factory is called with the resolving scope and the parameters, each in its bridge type.
 */
public final class Definition {
    public final BeanDefinition bean;

    public Definition(ScopeDefinition scope, ClassRef type, NamedQualifier qualifier, Function2 factory, int kind, DefinitionOptions options) {
        // Koin calls this with its own Scope and DefinitionParameters, which are wrapped before
        // the app's factory sees them.
        Function2 create = (koinScope, parameters) -> factory.invoke(
                new ResolutionScope((org.koin.core.scope.Scope) koinScope),
                new Parameters((org.koin.core.parameter.DefinitionParameters) parameters));
        this.bean = new BeanDefinition(scope.qualifier, type.kClass, qualifier, create,
                kind == 1 ? Kind.Single : Kind.Factory, Collections.emptyList(), options.options, new Properties());
    }
}
