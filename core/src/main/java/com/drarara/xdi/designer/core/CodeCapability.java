package com.drarara.xdi.designer.core;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

/**
 * Adapter offered by model objects holding code (expressions, filters, formulas) that can be
 * edited in an expression editor.
 */
public interface CodeCapability extends IAdaptable {

	/**
	 * The coding style of an edited expression.
	 */
	final class CodingStyleInfo {

		private final String name;

		public CodingStyleInfo(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/** No particular coding style. */
	CodingStyleInfo NONE = new CodingStyleInfo("none"); //$NON-NLS-1$

	/** SQL expression of a mapping. */
	CodingStyleInfo MAPPING_SQL = new CodingStyleInfo("mapping.sql"); //$NON-NLS-1$

	/** Set (ensemblist) expression of a mapping. */
	CodingStyleInfo MAPPING_ENSEMBLIST = new CodingStyleInfo("mapping.ensemblist"); //$NON-NLS-1$

	CodingStyleInfo getCodingStyleInfo();

	/**
	 * @return the feature holding the code, or null when the object holds no editable code
	 */
	EStructuralFeature getEStructuralFeature();

	default boolean isEditable() {
		return true;
	}

	/**
	 * @return a specific viewer configuration, or null for the default one
	 */
	default SourceViewerConfiguration getSourceViewerConfiguration() {
		return null;
	}
}
