// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.internal.services.layout.LayoutService.
package org.eclipse.gmf.runtime.diagram.ui.internal.services.layout;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.common.core.service.Service;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.providers.internal.DefaultProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.AbstractLayoutEditPartProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNode;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Lays out edit parts through the layout providers of org.eclipse.gmf.runtime.diagram.ui.layoutProviders:
 * the first that provides the layout of their nodes with the hint (layout type and container) answers.
 */
public final class LayoutService extends Service {

	private static final LayoutService INSTANCE = new LayoutService();

	private LayoutService() {
		super("org.eclipse.gmf.runtime.diagram.ui.layoutProviders"); //$NON-NLS-1$
	}

	public static LayoutService getInstance() {
		return INSTANCE;
	}

	/** A hint that adapts to the layout type (String) and to the container edit part. */
	public static IAdaptable createHint(final String layoutType, final Object container) {
		return new IAdaptable() {
			public <T> T getAdapter(Class<T> adapter) {
				if (adapter.isInstance(layoutType)) {
					return adapter.cast(layoutType);
				}
				return adapter.isInstance(container) ? adapter.cast(container) : null;
			}
		};
	}

	public Command layoutEditParts(IGraphicalEditPart container, String layoutType) {
		IAdaptable hint = createHint(layoutType, container);
		AbstractLayoutEditPartProvider provider = find(container.getChildren(), hint);
		return provider.layoutEditParts((GraphicalEditPart) container, hint);
	}

	public Command layoutEditParts(List<?> editParts, String layoutType) {
		Object container = editParts.isEmpty() ? null : ((org.eclipse.gef.EditPart) editParts.get(0)).getParent();
		IAdaptable hint = createHint(layoutType, container);
		return find(editParts, hint).layoutEditParts(editParts, hint);
	}

	private AbstractLayoutEditPartProvider find(List<?> editParts, IAdaptable hint) {
		List<ILayoutNode> nodes = new ArrayList<ILayoutNode>();
		for (Object part : editParts) {
			if (part instanceof IGraphicalEditPart && ((IGraphicalEditPart) part).getNotationView() instanceof Node) {
				final IGraphicalEditPart p = (IGraphicalEditPart) part;
				nodes.add(new ILayoutNode() {
					public Node getNode() {
						return (Node) p.getNotationView();
					}

					public int getWidth() {
						return p.getFigure().getBounds().width;
					}

					public int getHeight() {
						return p.getFigure().getBounds().height;
					}
				});
			}
		}
		LayoutNodesOperation operation = new LayoutNodesOperation(nodes, false, hint);
		for (IProvider provider : getProviders()) {
			if (provider instanceof AbstractLayoutEditPartProvider && provider.provides(operation)) {
				return (AbstractLayoutEditPartProvider) provider;
			}
		}
		return new DefaultProvider();
	}

	/** The view the nodes of a layout operation are in. */
	public static View getContainer(List<?> layoutNodes) {
		return layoutNodes.isEmpty() ? null : (View) ((ILayoutNode) layoutNodes.get(0)).getNode().eContainer();
	}
}
