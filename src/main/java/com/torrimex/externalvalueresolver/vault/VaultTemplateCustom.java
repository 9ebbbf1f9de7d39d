/*
 * Extends VaultTemplate so that requests can carry a Vault namespace header and session requests
 * use a supplied lifecycle-aware session manager. The constructor stores the namespace and the
 * manager, then installs the manager. The two overridden factory methods add interceptors that
 * read these fields at request time.
 */
package com.torrimex.externalvalueresolver.vault;

import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.vault.authentication.ClientAuthentication;
import org.springframework.vault.authentication.LifecycleAwareSessionManager;
import org.springframework.vault.client.VaultEndpoint;
import org.springframework.vault.client.VaultEndpointProvider;
import org.springframework.vault.core.VaultTemplate;
import org.springframework.web.client.RestTemplate;

public class VaultTemplateCustom extends VaultTemplate {

    private String namespace;
    /**
     * Also installed as the template's session manager; its current token is put on each
     * session-template request.
     */
    private LifecycleAwareSessionManager lifecycleSessionManager;

    public VaultTemplateCustom(VaultEndpoint vaultEndpoint, ClientAuthentication clientAuthentication, String namespace, LifecycleAwareSessionManager lifecycleSessionManager) {

        super(vaultEndpoint, clientAuthentication);
        this.namespace = namespace;
        this.lifecycleSessionManager = lifecycleSessionManager;
        // Makes the supplied manager the one the template uses for session tokens.
        setSessionManager(this.lifecycleSessionManager);
    }

    @Override
    protected RestTemplate doCreateRestTemplate(VaultEndpointProvider endpointProvider, ClientHttpRequestFactory requestFactory) {

        RestTemplate restTemplate = super.doCreateRestTemplate(endpointProvider, requestFactory);
        // The super constructor builds this template before namespace is assigned, so the check
        // runs on each request.
        restTemplate.getInterceptors().add((request, body, execution) -> {
            if (namespace != null) {
                request.getHeaders().add("X-Vault-Namespace", namespace);
            }
            return execution.execute(request, body);
        });
        return restTemplate;
    }

    @Override
    protected RestTemplate doCreateSessionTemplate(VaultEndpointProvider endpointProvider, ClientHttpRequestFactory requestFactory) {

        // Requests from this template carry the namespace when one is set, the current session
        // token and the X-Vault-Request header.
        RestTemplate restTemplate = super.doCreateRestTemplate(endpointProvider, requestFactory);
        restTemplate.getInterceptors().add((request, body, execution) -> {
            if (namespace != null) {
                request.getHeaders().add("X-Vault-Namespace", namespace);
            }
            // The token is fetched on every request, so whatever token the manager currently holds
            // is sent.
            request.getHeaders().add("X-Vault-Token", lifecycleSessionManager.getSessionToken().getToken());
            request.getHeaders().add("X-Vault-Request", "true");
            return execution.execute(request, body);
        });
        return restTemplate;

    }
    /**
     * Returns the lifecycle manager given to the constructor.
     */
    public LifecycleAwareSessionManager getSessionManager() {
        return lifecycleSessionManager;
    }
}
