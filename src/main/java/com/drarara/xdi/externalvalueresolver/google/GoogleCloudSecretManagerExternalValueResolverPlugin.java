package com.drarara.xdi.externalvalueresolver.google;

/**
 * This plugin can connect to GCP Secret Manager and retrieve the content of the
 * latest version of a secret. <br/>
 * 
 * Configuration properties : <br/>
 * - projectId (<i>mandatory</i>) : The project id to use to retrieve the
 * secret.
 *
 *
 */
public class GoogleCloudSecretManagerExternalValueResolverPlugin extends com.torrimex.externalvalueresolver.google.GoogleCloudSecretManagerExternalValueResolverPlugin{
	
}
