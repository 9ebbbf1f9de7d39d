/*
 * Publishes two boolean workbench source variables computed from the selection in the map diagram
 * editor: whether the selected datastore's integration template supports the "reject" capability,
 * and whether the selected container or field belongs to a target set of its map. initialize
 * registers the provider as a window listener. Window activation and deactivation then attach and
 * detach it as a selection listener. selectionChanged keeps only selections from the diagram
 * editor's part and passes them to recompute. recompute stores both values for getCurrentState and
 * fires a change for each.
 */
package com.zenriza.gmf.map.diagram.custom.commands.semantic;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Template;
import com.zenriza.map.diagram.edit.parts.DatastoreAliasEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreEditPart;
import com.zenriza.map.diagram.edit.parts.QueryAliasEditPart;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.util.TemplateCapabilityHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.AbstractSourceProvider;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.services.IServiceLocator;

public class TorrimexSourceProvider extends AbstractSourceProvider implements ISelectionListener, IWindowListener {

	public static final String REJECT_SUPPORT = "com.zenriza.gmf.map.diagram.custom.commands.semantic.datastore.supportReject"; // $NON-NLS-1$
	public static final String DATASTORE_MAPPED = "com.zenriza.gmf.map.diagram.custom.commands.semantic.datastore.mapped"; // $NON-NLS-1$

	/**
	 * Cached results of the last recompute, returned by getCurrentState; both stay false until a
	 * selection in the diagram editor has been processed.
	 */
	private boolean lastRejectValue = false;
	private boolean isMapped = false;

	@Override
	public void initialize(IServiceLocator locator) {
		// The selection listener is attached only in windowActivated, so no value is computed
		// until some window is activated after this registration.
		PlatformUI.getWorkbench().addWindowListener(this);
		super.initialize(locator);
	}

	@Override
	public void dispose() {
		PlatformUI.getWorkbench().removeWindowListener(this);
		// Only the active window is detached here; windows that were deactivated earlier already
		// removed the listener in windowDeactivated.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window != null) {
			window.getSelectionService().removeSelectionListener(this);
		}
	}

	@Override
	public Map getCurrentState() {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put(REJECT_SUPPORT, lastRejectValue);
		map.put(DATASTORE_MAPPED, isMapped);
		return map;
	}

	@Override
	public String[] getProvidedSourceNames() {
		return new String[] { REJECT_SUPPORT, DATASTORE_MAPPED };
	}

	/**
	 * Returns true only when the first selected element is a container, datastore alias or query
	 * alias edit part whose semantic element is an IContainer, or an ILogicalField standing for
	 * its parent, and that element is listed in the container model of one of the map's target
	 * sets. The selection is cast to IStructuredSelection without a check.
	 */
	private boolean isDatastoreTarget(ISelection selection) {
		IStructuredSelection ss = (IStructuredSelection) selection;
		if (ss.isEmpty()) {
			return false;
		}
		if (!(ss.getFirstElement() instanceof IGraphicalEditPart)) {
			return false;
		}
		IGraphicalEditPart gep = (IGraphicalEditPart) ss.getFirstElement();
		if (!(gep instanceof ContainerEditPart) && !(gep instanceof DatastoreAliasEditPart)
				&& !(gep instanceof QueryAliasEditPart)) {
			return false;
		}
		EObject obj = gep.resolveSemanticElement();
		if (!(obj instanceof IContainer)) {
			if (!(obj instanceof ILogicalField)) {
				return false;
			}
			// A field is tested through its owning container, so any field of a target container
			// makes the result true.
			obj = obj.eContainer();
		}
		// The element's container is cast to the map type without a check. The loop walks the
		// target sets until one contains the element and returns false once the iterator runs out.
		Iterator iterator = ((RMap) ((com.zenriza.map.Map) obj.eContainer()).getMapReference()).getTargetSetRef()
				.iterator();
		RTargetSet ts;
		do {
			if (!iterator.hasNext()) {
				return false;
			}
			ts = (RTargetSet) iterator.next();
		} while (!ts.getContainerModel().contains(obj));

		return true;
	}

	/**
	 * Only datastore and datastore alias edit parts are considered, and their semantic element
	 * must be in a resource and directly contained in a map. Anything else yields false.
	 */
	private boolean supportReject(ISelection selection) {
		IStructuredSelection ss = (IStructuredSelection) selection;
		if (ss.isEmpty()) {
			return false;
		}
		if (!(ss.getFirstElement() instanceof DatastoreEditPart)
				&& !(ss.getFirstElement() instanceof DatastoreAliasEditPart)) {
			return false;
		}
		EObject obj = ((IGraphicalEditPart) ss.getFirstElement()).resolveSemanticElement();
		if (obj == null || obj.eResource() == null) {
			return false;
		}
		if (!(obj.eContainer() instanceof com.zenriza.map.Map)) {
			return false;
		}
		RTargetSet ts = ((RMap) ((com.zenriza.map.Map) obj.eContainer()).getMapReference())
				.getTargetSetRef((IContainer) obj);
		// The template is looked up for the first container of the target set's container model,
		// which need not be the selected element. An empty model yields false before that get(0)
		// call.
		if (ts == null || ts.getContainerModel().isEmpty()) {
			return false;
		}
		Template t = ((com.zenriza.map.Map) obj.eContainer())
				.getIntegrationTemplate((IContainer) ts.getContainerModel().get(0));
		return TemplateCapabilityHelper.supportCapability(t, "template-feature-support", "reject", false);
	}

	private void recompute(ISelection selection) {

		boolean reject = supportReject(selection);
		if (reject != lastRejectValue) {
			lastRejectValue = reject;
		}
		// The source change is fired on every recompute, even when the value is the same as
		// before, and the field is updated first so getCurrentState agrees with the event.
		fireSourceChanged(0, REJECT_SUPPORT, Boolean.valueOf(reject));

		boolean mapped = isDatastoreTarget(selection);
		if (mapped != isMapped) {
			isMapped = mapped;
		}
		fireSourceChanged(0, DATASTORE_MAPPED, Boolean.valueOf(mapped));
	}

	@Override
	public void windowActivated(IWorkbenchWindow window) {
		window.getSelectionService().addSelectionListener(this);
	}

	@Override
	public void windowDeactivated(IWorkbenchWindow window) {
		window.getSelectionService().removeSelectionListener(this);
	}

	@Override
	public void windowClosed(IWorkbenchWindow window) {
	}

	@Override
	public void windowOpened(IWorkbenchWindow window) {
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// Selections from other parts, or parts without a site, are ignored and leave both
		// variables at their last values.
		if (part != null && part.getSite() != null
				&& "com.zenriza.map.diagram.part.MapDiagramEditorID".equals(part.getSite().getId())) {
			recompute(selection);
		}
	}

}
