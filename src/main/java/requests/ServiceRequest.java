package requests;

/**
 * A request for a remote service; only named by ApiClient.
 */
public interface ServiceRequest {
}
