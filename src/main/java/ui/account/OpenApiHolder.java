/*
 * Wraps one AuthApi; the constructor rejects null through NullChecks.
 */
package ui.account;

import app.auth.network.AuthApi;

import runtime.NullChecks;

/**
 * Holds the {@link AuthApi} instance.
 */
public final class OpenApiHolder {
    public final AuthApi openApi;
    public OpenApiHolder(AuthApi authApi) {
        NullChecks.checkParameter("openApi", authApi);
        this.openApi = authApi;
    }
}
