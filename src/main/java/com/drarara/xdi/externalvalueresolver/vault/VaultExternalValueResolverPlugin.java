/*
 * Makes the Vault plugin factory available under a second package name by subclassing it
 * unchanged.
 */
package com.drarara.xdi.externalvalueresolver.vault;

public class VaultExternalValueResolverPlugin extends com.torrimex.externalvalueresolver.vault.VaultExternalValueResolverPlugin
{

}
