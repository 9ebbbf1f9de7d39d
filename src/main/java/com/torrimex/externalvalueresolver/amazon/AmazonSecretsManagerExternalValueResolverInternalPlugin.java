/*
 * Resolves external values by reading secrets from AWS Secrets Manager. init must run first: it
 * reads the awsRegion property and builds the client that getvalue reuses for every lookup.
 * getvalue refuses level1 requests, otherwise fetches the secret named by the key and returns its
 * bytes, reporting service errors through errorMessage.
 */
package com.torrimex.externalvalueresolver.amazon;

import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin;
import com.zenriza.engine.shared.plugin.IPluginFactory;

import java.nio.charset.StandardCharsets;

import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.secretsmanager.SecretsManagerClient;
import software.amazon.awssdk.services.secretsmanager.model.GetSecretValueRequest;
import software.amazon.awssdk.services.secretsmanager.model.GetSecretValueResponse;
import software.amazon.awssdk.services.secretsmanager.model.SecretsManagerException;

public class AmazonSecretsManagerExternalValueResolverInternalPlugin implements IExternalValueResolverPlugin
{

    public static final String  AWS_REGION                            = "awsRegion";


    private String              awsRegion;

    /**
     * Created once in init and shared by all getvalue calls, so getvalue before init has no client
     * to call.
     */
    private SecretsManagerClient client;



    public void init(final IPluginFactory.IPluginConfiguration cnf) throws Exception
    {
        this.awsRegion = cnf.getProperty(AWS_REGION);

        // A missing awsRegion property stops the plugin from being built at all.
        if (this.awsRegion == null) {
            throw new Exception("amazon web services's region can't be null");
        }

        Region region = Region.of(this.awsRegion);

        client = SecretsManagerClient.builder().region(region).build();
    }

    @Override
    public Value getvalue(final String key, final SecurityLevel type)
    {
        final Value value = new Value();

        // Rejected before any network call, so data is left unset and only errorMessage is filled.
        if (type == SecurityLevel.level1)
        {
            value.errorMessage = String.format("The key %s is not allowed to be evaluated in \"level1\" security level, which is required in this context.", key);
        }
        else
        {
            try
            {
                GetSecretValueRequest valueRequest = GetSecretValueRequest.builder().secretId(key).build();

                GetSecretValueResponse valueResponse = client.getSecretValue(valueRequest);

                // A secret holds either a string or a binary payload; the string form is encoded
                // as UTF-8, otherwise the raw binary bytes are used.
                if (valueResponse.secretString() != null)
                {
                    value.data = valueResponse.secretString().getBytes(StandardCharsets.UTF_8);
                }
                else
                {
                    value.data = valueResponse.secretBinary().asByteArray();
                }


            }
            catch (SecretsManagerException e)
            {
               // Every SecretsManagerException, not just a missing secret, yields this same
               // message.
               value.errorMessage = String.format("secret %s not found", key);
            }

        }

        return value;
    }

    /**
     * Instances come from the factory's createPlugin, which calls init right after construction.
     */
    protected AmazonSecretsManagerExternalValueResolverInternalPlugin()
    {
    }

}
