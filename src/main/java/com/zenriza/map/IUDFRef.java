/*
 * Exposes the EMF URI this reference points to.
 */
package com.zenriza.map;

import org.eclipse.emf.common.util.URI;

public interface IUDFRef {
	public URI getRefURI();
}
