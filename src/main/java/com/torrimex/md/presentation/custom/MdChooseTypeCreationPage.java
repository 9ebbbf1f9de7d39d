package com.torrimex.md.presentation.custom;

import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.EMFResourceUtil;
import com.torrimex.md.MdNode;
import com.torrimex.md.presentation.Messages;
import com.torrimex.md.provider.MdItemProviderAdapterFactory;
import com.torrimex.tech.FileType;
import com.torrimex.tech.Level;
import com.torrimex.tech.Tech;
import com.torrimex.tech.provider.TechItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The page choosing what a new metadata file is made of: a technology (its root is a root file
 * level of the technology), or a metadata node of a product model (its root is a file level that
 * may stand under that node). The technologies are the ones the cache of the workspace knows.
 */
public class MdChooseTypeCreationPage extends WizardPage {

	private final ResourceSet resourceSet = new ResourceSetImpl();

	private final ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory();

	private EObject eObject;

	private TreeViewer viewer;

	public MdChooseTypeCreationPage(String pageName) {
		super(pageName);
		setTitle(Messages.MdChooseTypeCreationPage_0);
		setDescription(Messages.MdChooseTypeCreationPage_1);
		resourceSet.setURIConverter(new InternalResourceURIConverter());
		resourceSet.getLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
		adapterFactory.addAdapterFactory(new MdItemProviderAdapterFactory());
		adapterFactory.addAdapterFactory(new TechItemProviderAdapterFactory());
		adapterFactory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
	}

	/**
	 * @return the chosen technology or metadata node, null when none is chosen
	 */
	public EObject getEObject() {
		return eObject;
	}

	/**
	 * Chooses a technology or a metadata node before the page is shown.
	 */
	public void setEObject(EObject eObject) {
		if (viewer != null && eObject != null) {
			viewer.setSelection(new StructuredSelection(eObject), true);
		}
		// set after the selection, which clears it when the tree does not list this very object
		this.eObject = eObject;
	}

	@Override
	public boolean isPageComplete() {
		return eObject != null;
	}

	/**
	 * True when a metadata file may be made of this object: a technology with a root file level,
	 * or a node under which a file level may stand.
	 */
	public static boolean isType(EObject object) {
		return getRootLevel(object, null) != null;
	}

	/**
	 * The level of the root of a new metadata file made of the technology or node: the one of this
	 * code when given, else the first that fits; null when none fits.
	 */
	public static Level getRootLevel(EObject type, String levelCode) {
		Tech tech = null;
		String parentCode = null;
		if (type instanceof Tech) {
			tech = (Tech) type;
		} else if (type instanceof MdNode && ((MdNode) type).getLevel() != null) {
			tech = (Tech) ((MdNode) type).getLevel().eContainer();
			parentCode = ((MdNode) type).getLevel().getCode();
		}
		if (tech == null) {
			return null;
		}
		for (Level level : tech.getLevel()) {
			if (level.getIsFile() == FileType.FALSE || (levelCode != null && !levelCode.equals(level.getCode()))) {
				continue;
			}
			if (parentCode == null ? level.getParent().isEmpty() : level.getParent().contains(parentCode)) {
				return level;
			}
		}
		return null;
	}

	/**
	 * The technologies known to the cache, each with the root nodes of the metadata files using it
	 * under which a file level may stand.
	 */
	protected List<EObject> loadTypes() {
		List<EObject> techs = new ArrayList<EObject>();
		ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
		if (cache == null) {
			return techs;
		}
		for (URI techURI : cache.getMdTechRegistry().getTechUris()) {
			try {
				EObject tech = EMFResourceUtil.getRootElement(resourceSet.getResource(techURI, true));
				if (tech instanceof Tech) {
					techs.add(tech);
				}
			} catch (Exception e) {
				// a technology that does not load is not offered
			}
		}
		return techs;
	}

	private List<MdNode> getProducts(Tech tech) {
		List<MdNode> res = new ArrayList<MdNode>();
		ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
		Resource techResource = tech.eResource();
		for (URI u : cache.getDependencyHelper().getUsage(techResource.getURI())) {
			if (!"md".equals(u.fileExtension())) { //$NON-NLS-1$
				continue;
			}
			try {
				EObject root = EMFResourceUtil.getRootElement(resourceSet.getResource(u, true));
				if (root instanceof MdNode && isType(root)) {
					res.add((MdNode) root);
				}
			} catch (Exception e) {
				// a file that does not load is not offered
			}
		}
		return res;
	}

	@Override
	public void createControl(Composite parent) {
		Composite main = new Composite(parent, SWT.NONE);
		main.setLayout(new GridLayout());
		Label label = new Label(main, SWT.NONE);
		label.setText(Messages.MdChooseTypeCreationPage_2);
		viewer = new TreeViewer(main, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		viewer.setContentProvider(new ITreeContentProvider() {
			@Override
			public Object[] getElements(Object inputElement) {
				return ((List<?>) inputElement).toArray();
			}

			@Override
			public Object[] getChildren(Object parentElement) {
				return parentElement instanceof Tech ? getProducts((Tech) parentElement).toArray() : new Object[0];
			}

			@Override
			public Object getParent(Object element) {
				return element instanceof MdNode && ((MdNode) element).getLevel() != null ? ((MdNode) element).getLevel().eContainer() : null;
			}

			@Override
			public boolean hasChildren(Object element) {
				return element instanceof Tech;
			}

			@Override
			public void dispose() {
			}

			@Override
			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			}
		});
		viewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		List<EObject> types = loadTypes();
		viewer.setInput(types);
		// the object chosen before is selected before the listener would clear it
		if (eObject != null) {
			viewer.setSelection(new StructuredSelection(eObject), true);
		}
		viewer.addSelectionChangedListener(event -> {
			Object first = ((IStructuredSelection) event.getSelection()).getFirstElement();
			eObject = first instanceof EObject && isType((EObject) first) ? (EObject) first : null;
			setErrorMessage(first != null && eObject == null ? Messages.MdChooseTypeCreationPage_3 : null);
			setPageComplete(isPageComplete());
		});
		setControl(main);
	}

	@Override
	public void dispose() {
		super.dispose();
		adapterFactory.dispose();
		for (Resource r : resourceSet.getResources()) {
			r.unload();
		}
	}
}
