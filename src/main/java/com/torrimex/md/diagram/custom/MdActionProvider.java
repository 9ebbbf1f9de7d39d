/*
 * Contributes navigator context-menu entries and an Open action for MD navigator items. setContext
 * stores the MdNode of the first selected item in a weak reference. fillContextMenu reads that
 * node back and, while it is still reachable, adds an "md.group" section holding an
 * executable-actions submenu and file-creation actions. init creates the Open action, which
 * selects the object in an already open editor for its URI, or opens the MD editor. fillActionBars
 * registers that action as the global open handler, so init must run before it.
 */
package com.torrimex.md.diagram.custom;

import com.zenriza.md.ui.diagram.Messages;
import com.zenriza.md.ui.editor.ui.MdMenuUtil;
import com.torrimex.md.MdNode;
import com.torrimex.md.diagram.navigator.MdDomainNavigatorItem;
import com.torrimex.tech.Parameter;
import com.torrimex.tech.ParameterType;

import java.lang.ref.WeakReference;
import java.util.List;

import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.ui.viewer.IViewerProvider;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionConstants;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerSite;

public class MdActionProvider extends CommonActionProvider {

	/**
	 * The MdNode object
	 */
	protected WeakReference<MdNode> mdNode = null;

	/**
	 * The shell to display windows
	 */
	private Shell shell;

	/**
	 * Null until init creates it.
	 */
	private IAction openAction;

	@Override
	public void setContext(ActionContext context) {
		// A null context or a non-tree selection clears the node. A tree selection whose first
		// element is not a navigator item leaves the previous value in place.
		if (context != null && context.getSelection() instanceof TreeSelection) {
			Object obj = ((TreeSelection) context.getSelection()).getFirstElement();
			if (obj instanceof MdDomainNavigatorItem) {

				EObject eobject = ((MdDomainNavigatorItem) obj).getEObject();
				if (eobject instanceof MdNode) {
					// A weak reference, so the provider does not keep the model object reachable
					// between menu openings.
					mdNode = new WeakReference<MdNode>((MdNode) eobject);
				} else {
					mdNode = null;
				}
			}
		} else {
			mdNode = null;
		}
	}

	@Override
	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		// The shell is fetched again each time the menu is filled and is passed on to the
		// executable actions.
		shell = getActionSite().getViewSite().getShell();
		// get returns null once the node has been collected, which skips the menu just like having
		// no selection.
		MdNode node = mdNode == null ? null : mdNode.get();
		if (node == null) {
			return;
		}
		// The named separator creates the group that the later appendToGroup calls target.
		menu.add(new Separator("md.group"));

		IMenuManager actionSubMenu = new MenuManager(Messages.MdActionProvider_1);
		menu.appendToGroup("md.group", actionSubMenu);
		MdMenuUtil.addExecutableAction(actionSubMenu, node, shell, false, false);
		if (mdNode != null) {
			for (IAction action : (List<IAction>) (List) MdMenuUtil.getCreateFileAction(node, new StructuredSelection(node))) {
				menu.appendToGroup("md.group", action);
			}
		}
		menu.add(new Separator("md.group.end"));
	}

	/**
	 * Adds the given actions to the menu
	 * 
	 * @param menu menu to put actions on
	 * @param actionList list of actions to add
	 */
	public void addXpathExpressionAction(final IMenuManager menu, final List<IAction> actionList) {
		// Actions are added in list order, at the end of the menu rather than in a group.
		for (IAction action : actionList) {
			menu.add(action);
		}

	}

	/**
	 * Joins the name and value of each XPATH-typed parameter with "¤£µ", and separates entries
	 * with "µ£¤". Example: XPATH parameters (a, x) and (b, y) give "a¤£µxµ£¤b¤£µy". Parameters of
	 * other types are skipped, and an empty list gives "".
	 */
	static String concatXpathExpressions(List<Parameter> list) {
		String retour = "";
		for (Parameter p : list) {
			if (p.getType().equals(ParameterType.XPATH)) {
				if (retour.length() > 1) {
					retour += "µ£¤";
				}
				retour += p.getName() + "¤£µ" + p.getValue();
			}
		}
		return retour;
	}

	@Override
	public void init(ICommonActionExtensionSite aSite) {
		super.init(aSite);
		ICommonViewerSite site = aSite.getViewSite();

		if (site instanceof ICommonViewerSite) {
			openAction = new Action(Messages.MdActionProvider_14) {
				@Override
				public boolean isEnabled() {
					// The action is enabled only when the site's current selection is non-empty
					// and its first element is a navigator item. The selection is read again on
					// each call.
					if ((site.getSelectionProvider().getSelection().isEmpty()) == false) {
						Object obj = ((IStructuredSelection) site.getSelectionProvider().getSelection()).getFirstElement();
						if (obj instanceof MdDomainNavigatorItem) {
							return true;
						}
					}
					return false;
				}

				@SuppressWarnings("rawtypes")
				@Override
				public void run() {

					// run casts without checking again, so it expects the condition from isEnabled
					// to still hold.
					MdDomainNavigatorItem it = (MdDomainNavigatorItem) ((IStructuredSelection) site.getSelectionProvider().getSelection()).getFirstElement();
					URI uri = EcoreUtil.getURI(it.getEObject());
					if (uri != null) {
						// Locate opened md editor and select the object, or open a new editor
						IEditorInput mclInput = new URIEditorInput(uri);
						try {
							IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
							IEditorPart part = page.findEditor(mclInput);
							if (part != null) {
								if (part instanceof IViewerProvider) {
									EObject toSelect = null;
									if (part instanceof IEditingDomainProvider) {
										// In an editor with an editing domain, the object is
										// looked up in its resource set with loading turned off.
										// The result is null if the resource is not loaded.
										toSelect = ((IEditingDomainProvider) part).getEditingDomain().getResourceSet().getEObject(uri, false);
									} else {
										// Without an editing domain, a proxy AnyType that carries
										// only the URI is selected instead.
										AnyType proxy = XMLTypeFactory.eINSTANCE.createAnyType();
										((InternalEObject) proxy).eSetProxyURI(uri);
										toSelect = proxy;
									}
									((IViewerProvider) part).getViewer().setSelection(new StructuredSelection(toSelect));
									page.activate(part);
								}
							} else {
								try {
									// No editor is open for this input, so the MD editor is opened
									// by its id. Failures are only printed.
									page.openEditor(mclInput, "com.torrimex.md.presentation.MdEditorID"); //$NON-NLS-1$
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			};
		}
	}

	@Override
	public void fillActionBars(IActionBars actionBars) {
		super.fillActionBars(actionBars);
		// Enablement is checked only when the action bars are filled, so OPEN is registered only
		// if the selection qualifies at that moment.
		if (openAction.isEnabled()) {
			actionBars.setGlobalActionHandler(ICommonActionConstants.OPEN, openAction);
		}
	}
}
