package examples;

import com.torrimex.externalvalueresolver.amazon.AmazonSecretsManagerExternalValueResolverPlugin;
import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin;
import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin.SecurityLevel;

import java.nio.charset.StandardCharsets;
import java.util.Properties;

import stubs.cloud.AwsSecretsManagerServer;

/**
 * The engine's part with the AWS Secrets Manager resolver: the plug-in is made by its factory from
 * a configuration and asked for values. Secrets Manager is the stand-in of stubs/, on 127.0.0.1,
 * reached through the SDK's own settings (endpoint and credentials system properties).
 */
public class AwsSecretsManagerExample {

	public static void main(String[] args) throws Exception {
		try (AwsSecretsManagerServer aws = new AwsSecretsManagerServer("AKIDEXAMPLE")) {
			aws.putSecretString("db/password", "text-secret");
			aws.putSecretBinary("tls/key", "binary-secret".getBytes(StandardCharsets.UTF_8));
			System.setProperty("aws.endpointUrlSecretsManager", aws.getEndpoint());
			System.setProperty("aws.accessKeyId", "AKIDEXAMPLE");
			System.setProperty("aws.secretAccessKey", "example-secret-key");

			Properties conf = new Properties();
			conf.setProperty("awsRegion", "eu-west-1");
			IExternalValueResolverPlugin plugin = new AmazonSecretsManagerExternalValueResolverPlugin().createPlugin(conf::getProperty, null);
			VaultExample.print("db/password", plugin.getvalue("db/password", SecurityLevel.level2));
			VaultExample.print("tls/key", plugin.getvalue("tls/key", SecurityLevel.level2));
			VaultExample.print("missing", plugin.getvalue("missing", SecurityLevel.level2));
		}
	}
}
