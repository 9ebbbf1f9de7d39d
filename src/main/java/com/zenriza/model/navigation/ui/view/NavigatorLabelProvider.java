/*
 * Labels navigator elements by kind. getEObject unwraps md and proc domain navigator items to
 * their model objects, and the composed item-provider factory labels those objects. Every other
 * element, such as a file, goes to the file label provider. Both providers are owned here and
 * disposed with this one.
 */
package com.zenriza.model.navigation.ui.view;

import com.torrimex.md.diagram.navigator.MdDomainNavigatorItem;
import com.torrimex.md.diagram.part.MdDiagramEditorPlugin;
import com.zenriza.emf.uri.navigator.duplicated.LevelMdIConResourceLabelProvider;
import com.zenriza.gmf.proc.diagram.non_rcp.navigator.ProcDomainNavigatorItem;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;

import java.util.Arrays;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels of the model navigator: files as in the workspace (a metadata file with the icon of its
 * level), nodes and processes through the item providers of the md and proc models.
 */
public class NavigatorLabelProvider extends LabelProvider {

	private final LevelMdIConResourceLabelProvider fileLabels = new LevelMdIConResourceLabelProvider();

	/**
	 * One composed factory over the item providers of both plug-ins, so a single provider labels
	 * objects of either model.
	 */
	private final AdapterFactoryLabelProvider modelLabels = new AdapterFactoryLabelProvider(new ComposedAdapterFactory(Arrays.asList(new AdapterFactory[] {
			MdDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory(), ProcDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory() })));

	private static EObject getEObject(Object element) {
		if (element instanceof MdDomainNavigatorItem) {
			return ((MdDomainNavigatorItem) element).getEObject();
		}
		if (element instanceof ProcDomainNavigatorItem) {
			return ((ProcDomainNavigatorItem) element).getEObject();
		}
		// Null sends the element to the file labels in getText and getImage.
		return null;
	}

	@Override
	public String getText(Object element) {
		EObject o = getEObject(element);
		// For example, an MdDomainNavigatorItem wrapping a node gets the text of the node's item
		// provider, while an IFile is handed to fileLabels as it is.
		return o != null ? modelLabels.getText(o) : fileLabels.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		EObject o = getEObject(element);
		return o != null ? modelLabels.getImage(o) : fileLabels.getImage(element);
	}

	@Override
	public void dispose() {
		modelLabels.dispose();
		fileLabels.dispose();
		super.dispose();
	}
}
