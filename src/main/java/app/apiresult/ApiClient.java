/*
 * Declares a client for a remote service: connection state, connect and disconnect, service
 * requests with or without a scope set, and the endpoint package, features, scopes, account and
 * minimum version it needs.
 */
package app.apiresult;

import java.util.Set;

import callbacks.ConnectionCallbacks;
import features.Feature;
import requests.ScopedServiceRequest;
import requests.ServiceRequest;

public interface ApiClient {
        boolean isConnected();

        void getRemoteService(ServiceRequest request);

        /**
         * scopes is a raw Set, so this interface does not fix its element type.
         */
        void getRemoteServiceWithScopes(ScopedServiceRequest request, Set scopes);

        void getServiceConnection(ConnectionCallbacks connectionCallbacks);

        String getEndpointPackageName();

        Feature[] getRequiredFeatures();

        boolean isConnecting();

        Set getScopes();

        int getMinApkVersion();

        void connect();

        void disconnect();

        void setAccountName(String accountName);

        boolean requiresSignIn();
    }
