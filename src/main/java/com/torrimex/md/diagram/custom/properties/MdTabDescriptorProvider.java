/*
 * Supplies the tabbed property view with its tabs for the current selection. getTabDescriptors
 * rejects multi-element selections in a diagram editor; otherwise computeTabDescriptors adapts the
 * first selected element to a Configuration that has a level. It then builds one tab per distinct
 * tab name found in the level's attribute categories, puts the default tab first and appends the
 * externalize and advanced tabs. Every category tab shares the id built by computeTabId from the
 * owning Tech and the configuration, so selections with the same technology, definition type and
 * kind get the same id.
 */
package com.torrimex.md.diagram.custom.properties;

import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.md.diagram.navigator.MdDomainNavigatorItem;
import com.torrimex.tech.Tech;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptorProvider;

public class MdTabDescriptorProvider implements ITabDescriptorProvider {
	
	/**
	 * Splits a category into tab and group at the first colon, trimming only the group: "Main:
	 * Colors" gives {"Main", "Colors"}, "Main" gives {"Main", ""}, null gives the default tab name
	 * and "", and ":x" gives the default tab name and "x" because an empty tab name is replaced.
	 */
	public static String[] getTabAndGroupName(String category) {
		String[] res = new String[2];
		if(category != null) {
			if(category.contains(":")) {
				res[0] = category.substring(0, category.indexOf(":"));
				res[1] = category.substring(category.indexOf(":") + 1).trim();
			} else {
				res[0] = category;
			}

		} else {
			res[0] = com.zenriza.md.ui.diagram.Messages.MdTabDescriptorProvider_2;
		}
		if(res[1] == null)
			res[1] = ""; //$NON-NLS-1$
		if(res[0] == null || res[0].isEmpty())
			res[0] = com.zenriza.md.ui.diagram.Messages.MdTabDescriptorProvider_2;
		return res;
	}
	/**
	 * Adapt the specified selected object to {@link Configuration}
	 * 
	 * @param object the selected object
	 * @return the selected configuration
	 */
	protected Configuration adapt(Object object) {
		Configuration res = null;
		if(object instanceof Configuration) {
			res = (Configuration)object;
		} else if(object instanceof MdDomainNavigatorItem) {
			Object element = ((MdDomainNavigatorItem) object).getEObject();
			if(element instanceof Configuration) {
				res = (Configuration) element;
			}
		}
		return res;
	}

	protected String computeTabId(ISelection s) {
		Configuration conf = getConfiguration(s);
		if (conf == null)
			return null;
		
		String techCode = ((Tech)this.getConfiguration(s).getLevel().eContainer()).getId();
		String techExtensions = ((Tech)this.getConfiguration(s).getLevel().eContainer()).getAppendedExtensions().stream().distinct().collect(Collectors.joining(";")); //$NON-NLS-1$

		// The level's container is cast to Tech, and its distinct appended extensions are joined
		// with ';'; for example Tech id T, def type D, an MdNode and extensions a and b give
		// "techCode=T:D:MdNode-extensions=a;b".
		return String.format("techCode=%s:%s:%s-extensions=%s", techCode, conf.getDefType(), (conf instanceof MdNode) ? "MdNode" : "Configuration", techExtensions); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
	
	private Configuration getConfiguration(ISelection s) {
		// Only a non-empty structured selection is considered, and only its first element; a
		// configuration without a level yields null so that callers fall back.
		if(!(s instanceof IStructuredSelection) || s.isEmpty()) {
			return null;
		}

		IStructuredSelection structuredSelection = (IStructuredSelection) s;
		Configuration conf = adapt(structuredSelection.getFirstElement());
		if (conf == null || conf.getLevel() == null)
			return null;
		
		return conf;
	}

	private ITabDescriptor[] computeTabDescriptors(ISelection s){
		String defTypeCode = computeTabId(s);
		Configuration conf = getConfiguration(s);

		// Without a usable configuration, only the advanced tab is offered.
		if(defTypeCode == null || conf == null) {
			ITabDescriptor[] a = {MdTabAdvancedDescriptor.createMdDescriptor()};
			return a;
		}

		//First we get tab for generic section and remove the default Tab : we could think about not considering this property group
		List<String> tabsFromProperties = conf.getLevel().getAttribute().stream() //
				.map(prop -> getTabAndGroupName(prop.getCategory())[0]) //
				.distinct() //
				.collect(Collectors.toList());
		// Removing and then reinserting at index 0 keeps the default tab first even when an
		// attribute category names it, and distinct ensures there is a single copy to remove.
		tabsFromProperties.remove(com.zenriza.md.ui.diagram.Messages.MdTabDescriptorProvider_2);
		
		tabsFromProperties.add(0, com.zenriza.md.ui.diagram.Messages.MdTabDescriptorProvider_2); //Default tab always at the begining off tabs
		
		List<ITabDescriptor> descriptors = tabsFromProperties.stream() //
					.map((tabName) -> createTabDescriptor(tabName, defTypeCode, tabName))
					.collect(Collectors.toList());
		
		//Then the externalize and advanced tabs, which exist regardless of the technology
		descriptors.add(MdTabExternalizeDescriptor.createMdDescriptor());
		descriptors.add(MdTabAdvancedDescriptor.createMdDescriptor());
		
		return descriptors.toArray(new ITabDescriptor[descriptors.size()]);
	}

	/**
	 * @param tabName
	 * @param id
	 * @param propertyCategoryFilter
	 * @return MdTabDescriptor
	 */
	protected MdTabDescriptor createTabDescriptor(String tabName, String id, String propertyCategoryFilter) {
		return new MdTabDescriptor("domain", id, tabName, propertyCategoryFilter); //$NON-NLS-1$
	}
	
	@Override
	public ITabDescriptor[] getTabDescriptors(IWorkbenchPart part, ISelection selection) {
		// Several elements selected in a diagram editor get no tabs at all; in other parts, only
		// the first element of a multi-selection drives the tabs.
		if(part instanceof DiagramEditor && selection instanceof IStructuredSelection && ((IStructuredSelection)selection).size() > 1)
			return new ITabDescriptor[0];

		return computeTabDescriptors(selection);
	}

}
