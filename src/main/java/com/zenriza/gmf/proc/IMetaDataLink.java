/*
 * Gives a metadata link its target as an EMF URI, and a palette-tool flag.
 */
package com.zenriza.gmf.proc;

import org.eclipse.emf.common.util.URI;

public interface IMetaDataLink {

	URI getTargetAsURI();

	boolean isPaletteTool();

}
