// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.MetamodelType.
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;

/** The element type of an EClass, with its edit helper. */
public class MetamodelType extends ElementType implements IMetamodelType {

	private final EClass eClass;
	private final IEditHelper editHelper;

	public MetamodelType(String id, String name, EClass eClass, String semanticHint, IEditHelper editHelper) {
		super(id, name, semanticHint);
		this.eClass = eClass;
		this.editHelper = editHelper;
	}

	@Override
	public EClass getEClass() {
		return eClass;
	}

	@Override
	public IEditHelper getEditHelper() {
		return editHelper;
	}
}
