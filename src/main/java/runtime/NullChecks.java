/*
 * Thin static wrappers over Kotlin's Intrinsics; each check throws when its value is null, with
 * the name or expression text in the message.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null and equality checks under the names the decompiled code calls.
 */
public class NullChecks {
    public static void checkParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Behaves exactly like checkParameter.
     */
    public static void checkValue(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpression(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * Null-aware equality: two nulls are equal, otherwise the result is first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
