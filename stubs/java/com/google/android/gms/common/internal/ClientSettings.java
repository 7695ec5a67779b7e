/*
 * Stand-in for com.google.android.gms.common.internal.ClientSettings (play-services-basement, not
 * served): the account a client connects for and the scopes it asks for. getScopesFor is the name
 * the copied AuthServiceClient gives getApplicableScopes.
 */
package com.google.android.gms.common.internal;

import java.util.Collections;
import java.util.Set;

public final class ClientSettings {

    private final String accountName;
    private final Set<Object> scopes;

    public ClientSettings(String accountName, Set<Object> scopes) {
        this.accountName = accountName;
        this.scopes = scopes == null ? Collections.emptySet() : scopes;
    }

    public String getAccountName() {
        return accountName;
    }

    public Set<Object> getScopesFor(Object api) {
        return scopes;
    }
}
