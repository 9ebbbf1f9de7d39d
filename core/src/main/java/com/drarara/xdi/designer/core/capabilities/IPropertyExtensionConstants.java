package com.drarara.xdi.designer.core.capabilities;

/**
 * Keys of the additional properties of a property extension.
 */
public interface IPropertyExtensionConstants {

	/** The list values of a List property, "label:value" pairs separated by semicolons. */
	String LIST_VALUES = "capability.propertyInjection.listValues"; //$NON-NLS-1$
}
