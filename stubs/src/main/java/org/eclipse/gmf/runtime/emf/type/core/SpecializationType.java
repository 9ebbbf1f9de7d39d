// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.SpecializationType.
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelperAdvice;

/** A type that specializes others: their EClass and edit helper, plus its own advice. */
public class SpecializationType extends ElementType implements ISpecializationType {

	private final IElementType[] specialized;
	private final IEditHelperAdvice advice;

	public SpecializationType(String id, String name, String semanticHint, IElementType[] specialized,
			IEditHelperAdvice advice) {
		super(id, name, semanticHint);
		this.specialized = specialized;
		this.advice = advice;
	}

	@Override
	public EClass getEClass() {
		return getMetamodelType() == null ? null : getMetamodelType().getEClass();
	}

	@Override
	public IEditHelper getEditHelper() {
		return getMetamodelType() == null ? null : getMetamodelType().getEditHelper();
	}

	public IMetamodelType getMetamodelType() {
		for (IElementType base : specialized) {
			if (base instanceof IMetamodelType) {
				return (IMetamodelType) base;
			}
			if (base instanceof ISpecializationType) {
				return ((ISpecializationType) base).getMetamodelType();
			}
		}
		return null;
	}

	public IElementType[] getSpecializedTypes() {
		return specialized;
	}

	public IEditHelperAdvice getEditHelperAdvice() {
		return advice;
	}
}
