package com.torrimex.externalvalueresolver.google;

import com.google.api.gax.core.NoCredentialsProvider;
import com.google.api.gax.grpc.InstantiatingGrpcChannelProvider;
import com.google.api.gax.rpc.NotFoundException;
import com.google.cloud.secretmanager.v1.SecretManagerServiceClient;
import com.google.cloud.secretmanager.v1.SecretManagerServiceSettings;
import com.google.cloud.secretmanager.v1.SecretVersionName;
import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin;
import com.zenriza.engine.shared.plugin.IPluginFactory;

import io.grpc.ManagedChannelBuilder;

import java.nio.charset.StandardCharsets;

/**
 * This plugin can connect to GCP Secret Manager and retrieve the content of the
 * latest version of a secret. <br/>
 * 
 * Configuration properties : <br/>
 * - projectId (<i>mandatory</i>) : The project id to use to retrieve the
 * secret.<br/>
 * 
 * System property com.drarara.xdi.google.secretmanager.emulator.host (host:port) : a local
 * stand-in of the service to use instead.
 *
 */
public class GoogleCloudSecretManagerExternalValueResolverInternalPlugin implements IExternalValueResolverPlugin {

	public static final String PROJECT_ID = "projectId";
	public static final String EMULATOR_HOST = "com.drarara.xdi.google.secretmanager.emulator.host";
	private String projectId;
	private SecretManagerServiceClient client; 

	protected GoogleCloudSecretManagerExternalValueResolverInternalPlugin() {
		super();
	}

	public void init(IPluginFactory.IPluginConfiguration cnf) throws Exception {
		this.projectId = cnf.getProperty(PROJECT_ID);
		// Only null is rejected, so an empty projectId passes. The check comes before the client
		// is created, so a failed init opens no connection.
		if (this.projectId == null) {
			throw new Exception("google's projectId can't be null");
		}
		// An emulator host (host:port) points the client at a local stand-in of the service, in
		// plain text and without credentials.
		String emulatorHost = System.getProperty(EMULATOR_HOST);
		if (emulatorHost == null) {
			client = SecretManagerServiceClient.create();
		} else {
			client = SecretManagerServiceClient.create(SecretManagerServiceSettings.newBuilder()
					.setCredentialsProvider(NoCredentialsProvider.create())
					.setTransportChannelProvider(InstantiatingGrpcChannelProvider.newBuilder().setEndpoint(emulatorHost)
							.setChannelConfigurator(ManagedChannelBuilder::usePlaintext).build())
					.build());
		}
	}

	public Value getvalue(String key, SecurityLevel type) {
		Value v = new Value();
		
		// Level1 is refused before any remote call. The returned Value then carries only the error
		// message.
		if (type==SecurityLevel.level1) {
			v.errorMessage = String.format("The key %s is not allowed to be evaluated in \"level1\" security level, which is required in this context.", key);
			return v;
		} 
		
		SecretVersionName secretVersionName = SecretVersionName.of(projectId, key, "latest");
        
		// Only NotFoundException becomes an error message. Any other API failure propagates to the
		// caller.
		try {
			String stringData = client.accessSecretVersion(secretVersionName).getPayload().getData().toStringUtf8();
	        v.data = stringData.getBytes(StandardCharsets.UTF_8);
		} catch (NotFoundException e) {
			v.errorMessage = String.format("secret %s not found", key);
		}
		
		return v;

	}

}
