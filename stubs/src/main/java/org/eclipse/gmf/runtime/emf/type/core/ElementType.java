// Stand-in for the GMF runtime element types (the base of MetamodelType and SpecializationType).
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;

/** An element type with an optional semantic hint. */
public abstract class ElementType implements IHintedType {

	private final String id;
	private final String name;
	private final String semanticHint;

	protected ElementType(String id, String name, String semanticHint) {
		this.id = id;
		this.name = name;
		this.semanticHint = semanticHint;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return name;
	}

	public String getSemanticHint() {
		return semanticHint;
	}

	public abstract EClass getEClass();

	public abstract IEditHelper getEditHelper();

	public ICommand getEditCommand(IEditCommandRequest request) {
		IEditHelper helper = getEditHelper();
		return helper == null ? null : helper.getEditCommand(request);
	}

	public <T> T getAdapter(Class<T> adapter) {
		return adapter.isInstance(this) ? adapter.cast(this) : null;
	}

	@Override
	public String toString() {
		return id;
	}
}
