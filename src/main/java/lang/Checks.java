package lang;

// The same checks as runtime.NullChecks.
public final class Checks extends runtime.NullChecks {
}
