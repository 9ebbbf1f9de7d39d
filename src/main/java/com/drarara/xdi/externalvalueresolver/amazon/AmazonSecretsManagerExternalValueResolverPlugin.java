package com.drarara.xdi.externalvalueresolver.amazon;

/**
 * 
 * An External Value Resolver to fetch from aws secrets manager
 * 
 * The parameters are as follow :
 * 
 * - awsRegion : the aws region to use
 */
public class AmazonSecretsManagerExternalValueResolverPlugin extends com.torrimex.externalvalueresolver.amazon.AmazonSecretsManagerExternalValueResolverPlugin
{

	
	
}
