// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.emf.type.core.IHintedType.
package org.eclipse.gmf.runtime.emf.type.core;

/** An element type that names the semantic hint of the views made for it. */
public interface IHintedType extends IElementType {

	String getSemanticHint();
}
