// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.ContributionItemService (called members only).
package org.eclipse.gmf.runtime.common.ui.services.action.contributionitem;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Fills pop-up menus: the standard groups, then the popupAction elements of the providers of the
 * extension point org.eclipse.gmf.runtime.common.ui.services.action.contributionItemProviders
 * (id and menubarPath), each action made by its provider's createAction, of the popupContribution
 * elements whose class the menu is and one of whose criteria the part's selection meets.
 */
public final class ContributionItemService {

	public static final String EXTENSION_POINT = "org.eclipse.gmf.runtime.common.ui.services.action.contributionItemProviders"; //$NON-NLS-1$

	private static final String[] GROUPS = { "navigateGroup", "editGroup", "filterFormatGroup", "formatGroup", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"addGroup", "umlAddGroup", "restGroup", "propertiesGroup", "additions" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	private static final ContributionItemService INSTANCE = new ContributionItemService();

	/** Lets the service reach the providers' action factories. */
	public interface IActionFactory {
		IAction createPopupAction(String actionId, IWorkbenchPartDescriptor partDescriptor);
	}

	private ContributionItemService() {
	}

	public static ContributionItemService getInstance() {
		return INSTANCE;
	}

	public void contributeToPopupMenu(IMenuManager menu, final IWorkbenchPart part) {
		for (String group : GROUPS) {
			if (menu.find(group) == null) {
				menu.add(new GroupMarker(group));
			}
		}
		IExtensionRegistry registry = RegistryFactory.getRegistry();
		if (registry == null || part == null) {
			return;
		}
		IWorkbenchPartDescriptor descriptor = new IWorkbenchPartDescriptor() {
			public String getPartId() {
				return part.getSite().getId();
			}

			public Class<?> getPartClass() {
				return part.getClass();
			}

			public IWorkbenchPage getPartPage() {
				return part.getSite().getPage();
			}
		};
		for (IConfigurationElement providerElement : registry.getConfigurationElementsFor(EXTENSION_POINT)) {
			Object provider;
			try {
				provider = providerElement.createExecutableExtension("class"); //$NON-NLS-1$
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
			if (!(provider instanceof IActionFactory)) {
				continue;
			}
			for (IConfigurationElement popup : providerElement.getChildren("popupContribution")) { //$NON-NLS-1$
				if (!isInstance(menu.getClass(), popup.getAttribute("class")) || !applies(popup, part)) { //$NON-NLS-1$
					continue;
				}
				for (IConfigurationElement action : popup.getChildren("popupAction")) { //$NON-NLS-1$
					IAction created = ((IActionFactory) provider).createPopupAction(action.getAttribute("id"), descriptor); //$NON-NLS-1$
					if (created == null) {
						continue;
					}
					if (created.getId() == null) {
						created.setId(action.getAttribute("id")); //$NON-NLS-1$
					}
					String path = action.getAttribute("path"); //$NON-NLS-1$
					String group = path == null ? "additions" : path.substring(path.lastIndexOf('/') + 1); //$NON-NLS-1$
					if (menu.find(group) == null) {
						menu.add(new GroupMarker(group));
					}
					menu.appendToGroup(group, created);
				}
			}
		}
	}

	/**
	 * Whether one of the popup contribution's criteria holds: every selected object of the part is
	 * an instance of its objectClass (no criterion: always).
	 */
	private static boolean applies(IConfigurationElement popup, IWorkbenchPart part) {
		IConfigurationElement[] criteria = popup.getChildren("popupStructuredContributionCriteria"); //$NON-NLS-1$
		ISelection selection = part.getSite().getSelectionProvider() == null ? null : part.getSite().getSelectionProvider().getSelection();
		for (IConfigurationElement criterion : criteria) {
			boolean all = selection instanceof IStructuredSelection && !selection.isEmpty();
			for (Object o : all ? ((IStructuredSelection) selection).toArray() : new Object[0]) {
				all &= isInstance(o.getClass(), criterion.getAttribute("objectClass")); //$NON-NLS-1$
			}
			if (all) {
				return true;
			}
		}
		return criteria.length == 0;
	}

	/** Whether the type is, extends or implements the named class (none named: any). */
	private static boolean isInstance(Class<?> type, String name) {
		if (name == null || type.getName().equals(name)) {
			return true;
		}
		for (Class<?> i : type.getInterfaces()) {
			if (isInstance(i, name)) {
				return true;
			}
		}
		return type.getSuperclass() != null && isInstance(type.getSuperclass(), name);
	}
}
