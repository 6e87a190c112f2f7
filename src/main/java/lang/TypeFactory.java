/*
 * Makes ClassRef values from Java classes through Kotlin reflection.
 */
package lang;

import core.ClassRef;

import kotlin.jvm.internal.Reflection;

public final class TypeFactory {
    public final ClassRef classOf(Class type) {
        return new ClassRef(Reflection.getOrCreateKotlinClass(type));
    }
}
