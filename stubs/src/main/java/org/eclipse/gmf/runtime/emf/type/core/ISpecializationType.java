// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.emf.type.core.ISpecializationType.
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelperAdvice;

/** An element type that specializes another one and adds edit helper advice. */
public interface ISpecializationType extends IElementType {

	IMetamodelType getMetamodelType();

	IElementType[] getSpecializedTypes();

	IEditHelperAdvice getEditHelperAdvice();
}
