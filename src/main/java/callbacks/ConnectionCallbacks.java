package callbacks;

/**
 * Told about a client's connection; only named by ApiClient.
 */
public interface ConnectionCallbacks {
}
