/*
 * Holds one shared TypeFactory for callers that need ClassRef values.
 */
package lang;

public final class TypeRegistry {
    public static final TypeFactory factory = new TypeFactory();
}
