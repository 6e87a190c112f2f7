/*
 * Carries a Kotlin class so that Koin definitions can be keyed by it.
 */
package core;

import kotlin.reflect.KClass;

/**
 * A class reference as Koin keys definitions: the Kotlin class of a Java class.
 */
public final class ClassRef {
    public final KClass kClass;

    public ClassRef(KClass kClass) {
        this.kClass = kClass;
    }

    // Callers hand in either this type or a Kotlin class directly.
    public static KClass kClassOf(Object type) {
        // A null passes through as null, and any other type throws ClassCastException.
        return type instanceof ClassRef ? ((ClassRef) type).kClass : (KClass) type;
    }
}
