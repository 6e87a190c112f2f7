package app.apiresult;

/**
 * The options value of an API that takes none.
 */
public final class Defaults {
}
