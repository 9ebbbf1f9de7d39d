package com.zenriza.emf.uri.navigator.duplicated;

import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.utils.EMFResourceUtil;
import com.torrimex.md.MdNode;
import com.zenriza.ui.custom.out.Util;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Labels of workspace resources, where a metadata file (.md) shows the icon of the level of its
 * root node. The icon of a file is read once per modification of the file.
 */
public class LevelMdIConResourceLabelProvider extends WorkbenchLabelProvider {

	private final ResourceSet rs = new ResourceSetImpl();

	/** The modification stamp and the icon of each file already read; a null icon is none. */
	private final Map<IFile, Object[]> icons = new HashMap<IFile, Object[]>();

	public LevelMdIConResourceLabelProvider() {
		rs.setURIConverter(new InternalResourceURIConverter());
		rs.getLoadOptions().put("RECORD_UNKNOWN_FEATURE", Boolean.TRUE); //$NON-NLS-1$
	}

	@Override
	protected ImageDescriptor decorateImage(ImageDescriptor input, Object element) {
		if (element instanceof IFile && "md".equals(((IFile) element).getFileExtension())) { //$NON-NLS-1$
			URL icon = getLevelIcon((IFile) element);
			if (icon != null) {
				return ImageDescriptor.createFromURL(icon);
			}
		}
		return input;
	}

	private URL getLevelIcon(IFile file) {
		Object[] known = icons.get(file);
		if (known != null && known[0].equals(file.getModificationStamp())) {
			return (URL) known[1];
		}
		URL icon = null;
		try {
			Resource r = rs.getResource(Util.convertIFileToEMFURI(file), true);
			EObject root = EMFResourceUtil.getRootElement(r);
			if (root instanceof MdNode && ((MdNode) root).getLevel() != null) {
				icon = ((MdNode) root).getLevel().getIconURL();
			}
		} catch (Exception ex) {
			// an unreadable file keeps the icon of its kind
		} finally {
			// only the icon is kept, not the model
			for (Resource loaded : rs.getResources()) {
				loaded.unload();
			}
			rs.getResources().clear();
		}
		icons.put(file, new Object[] { file.getModificationStamp(), icon });
		return icon;
	}

	@Override
	public void dispose() {
		icons.clear();
		super.dispose();
	}
}
