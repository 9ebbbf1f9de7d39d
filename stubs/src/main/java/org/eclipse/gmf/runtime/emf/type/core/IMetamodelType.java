// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.emf.type.core.IMetamodelType.
package org.eclipse.gmf.runtime.emf.type.core;

/** An element type for one EClass of a metamodel. */
public interface IMetamodelType extends IElementType {
}
