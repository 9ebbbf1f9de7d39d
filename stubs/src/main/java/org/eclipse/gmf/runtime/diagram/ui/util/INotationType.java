// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.util.INotationType.
package org.eclipse.gmf.runtime.diagram.ui.util;

import org.eclipse.gmf.runtime.emf.type.core.IHintedType;

/** The type of a view that stands for no semantic element (note, text, geometric shape). */
public interface INotationType extends IHintedType {
}
