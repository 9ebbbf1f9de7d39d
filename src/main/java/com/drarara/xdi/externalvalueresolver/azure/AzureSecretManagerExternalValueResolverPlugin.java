package com.drarara.xdi.externalvalueresolver.azure;

/**
 * Same factory under the com.drarara.xdi package name; it adds no behaviour.
 */
public class AzureSecretManagerExternalValueResolverPlugin extends com.torrimex.externalvalueresolver.azure.AzureSecretManagerExternalValueResolverPlugin{

}
