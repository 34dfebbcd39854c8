/*
 * Declares the pair of calls that request and revoke an authorization.
 */
package com.dranevia.module.delegate;

public interface AuthDelegate {
    void authorize();
    void revokeAuth();
}
