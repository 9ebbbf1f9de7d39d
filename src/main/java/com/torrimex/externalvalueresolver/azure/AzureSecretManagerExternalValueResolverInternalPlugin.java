/*
 * Resolves external values by reading secrets from Azure Key Vault. init reads the vault name from
 * the plugin configuration, builds the vault URL and creates a SecretClient with default Azure
 * credentials. getvalue then uses that client, so init must run before it. Refusals and missing
 * secrets come back in the Value's errorMessage instead of being thrown, and a found secret's text
 * is returned as bytes in data.
 */
package com.torrimex.externalvalueresolver.azure;

import com.azure.core.exception.ResourceNotFoundException;
import com.azure.core.http.policy.HttpLogDetailLevel;
import com.azure.core.http.policy.HttpLogOptions;
import com.azure.identity.DefaultAzureCredentialBuilder;
import com.azure.security.keyvault.secrets.SecretClient;
import com.azure.security.keyvault.secrets.SecretClientBuilder;
import com.azure.security.keyvault.secrets.models.KeyVaultSecret;
import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin;
import com.zenriza.engine.shared.plugin.IPluginFactory;

import java.text.MessageFormat;

public class AzureSecretManagerExternalValueResolverInternalPlugin implements IExternalValueResolverPlugin {
    public static final String KEY_VAULT_NAME = "keyVaultName";

    /**
     * Null until init runs, and getvalue dereferences it, so getvalue cannot be called before
     * init.
     */
    private SecretClient client;

    public void init(IPluginFactory.IPluginConfiguration conf) throws Exception {
        String keyVaultName = conf.getProperty(KEY_VAULT_NAME);
        // A missing vault name stops init before any client is built.
        if (keyVaultName == null)
            throw new Exception("azure key vault name is null.");
        // the vault URL pattern can be overridden through a system property
        String vaultUrl = MessageFormat.format(System.getProperty("com.drarara.xdi.azure.vault.urlpattern", "https://{0}.vault.azure.net"), keyVaultName);
        client = new SecretClientBuilder()
                .credential(new DefaultAzureCredentialBuilder().build())
                .vaultUrl(vaultUrl)
                .httpLogOptions(new HttpLogOptions().setLogLevel(HttpLogDetailLevel.BASIC))
                .buildClient();
    }

    @Override
    public IExternalValueResolverPlugin.Value getvalue(String key, SecurityLevel securityLevel) {
        Value value = new Value();
        // level1 requests are refused without contacting the vault, and data stays unset.
        if (securityLevel == SecurityLevel.level1) {
            value.errorMessage = String.format(
                    "The key %s is not allowed to be evaluated in \"level1\" security level, which is required in this context.",
                    key);
            return value;
        }
        try {
            KeyVaultSecret secret = client.getSecret(key);
            if (secret == null)
                value.errorMessage = String.format("secret %s not found", key);
            else
                value.data = secret.getValue().getBytes();
        } catch (ResourceNotFoundException e) {
            // The client reports a missing secret with this exception, and it gets the same
            // message as a null result; any other exception propagates to the caller.
            value.errorMessage = String.format("secret %s not found", key);
        }
        return value;
    }

    /**
     * Protected so that instances come from the factory in this package, which also calls init.
     */
    protected AzureSecretManagerExternalValueResolverInternalPlugin() {
    }

}
