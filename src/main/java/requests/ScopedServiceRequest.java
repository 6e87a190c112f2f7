package requests;

/**
 * A request for a remote service with scopes; only named by ApiClient.
 */
public interface ScopedServiceRequest {
}
