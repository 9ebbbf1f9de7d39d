// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.internal.commands.DuplicateViewsCommand.
package org.eclipse.gmf.runtime.diagram.ui.internal.commands;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.requests.DuplicateRequest;
import org.eclipse.gmf.runtime.emf.commands.core.commands.DuplicateEObjectsCommand;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Duplicates views next to the originals, moved by an offset; a copy shows the duplicate of its
 * element when the element was duplicated too.
 */
public class DuplicateViewsCommand extends DuplicateEObjectsCommand {

	private final Map<?, ?> duplicatedElements;
	private final Point offset;

	public DuplicateViewsCommand(TransactionalEditingDomain editingDomain, String label, DuplicateRequest request,
			List<?> viewsToDuplicate, Point offset) {
		this(editingDomain, label, request, viewsToDuplicate, new HashMap<Object, Object>(), offset);
	}

	public DuplicateViewsCommand(TransactionalEditingDomain editingDomain, String label, DuplicateRequest request,
			List<?> viewsToDuplicate, Map<?, ?> duplicatedElements, Point offset) {
		super(editingDomain, label, viewsToDuplicate, new HashMap<Object, Object>(), null);
		this.duplicatedElements = duplicatedElements;
		this.offset = offset == null ? new Point(0, 0) : offset;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		EcoreUtil.Copier copier = new EcoreUtil.Copier();
		copier.copyAll(getObjectsToBeDuplicated());
		copier.copyReferences();
		getAllDuplicatedObjectsMap().putAll(copier);
		for (EObject original : getObjectsToBeDuplicated()) {
			View copy = (View) copier.get(original);
			EObject element = ((View) original).getElement();
			if (element != null && duplicatedElements.get(element) instanceof EObject) {
				copy.setElement((EObject) duplicatedElements.get(element));
			}
			if (copy instanceof Edge) {
				((View) original).getDiagram().insertEdge((Edge) copy);
			} else {
				((View) original.eContainer()).insertChild(copy);
				if (copy instanceof Node && ((Node) copy).getLayoutConstraint() instanceof Bounds) {
					Bounds b = (Bounds) ((Node) copy).getLayoutConstraint();
					b.setX(b.getX() + offset.x);
					b.setY(b.getY() + offset.y);
				}
			}
		}
		return CommandResult.newOKCommandResult(getAllDuplicatedObjectsMap());
	}
}
