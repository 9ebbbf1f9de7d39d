/*
 * Builds a lazily expanded tree of an EMF element's usages, references, container and contents for
 * a JFace tree viewer. getElements wraps the input EObject in an EntryNode root. It reloads the
 * element's resource in a fresh editing domain and fills the root's usage and reference groups
 * from the cache service's dependency helper, adding the dependencies of a matching UDF when the
 * resource contributes a UDF registry. Each EntryNode holds four fixed group nodes, and
 * getChildren calls load(), which runs a blocking job to fill them. The root is kept in
 * currentRoot until the input object changes or reset() is called.
 */
package com.zenriza.ui.impact.views;

import com.zenriza.map.MapModelItem;
import com.zenriza.ui.impact.Activator;
import com.zenriza.ui.impact.Messages;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistrationContribution;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistry;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistryMatcher;
import com.drarara.xdi.designer.core.services.registry.UDF;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.Attribute;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature.Setting;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ContentProvider implements ITreeContentProvider {
	
	/**
	 * Root built by the last getElements call; it is reused while the input is the very same
	 * object (identity, not equals).
	 */
	private EntryNode currentRoot;
	
	static {
		// Registers a platform adapter factory for EntryNode, so adapter lookups for EObject or
		// MdNode are answered by EntryNode.getAdapter; any other adaptable object yields null.
		final Class<?>[] supportedTypes = new Class[] { EObject.class, MdNode.class };
		 Platform.getAdapterManager().registerAdapters(new IAdapterFactory() {
			
			@Override
			public Class<?>[] getAdapterList() {
				return supportedTypes;
			}
			
			@Override
			public Object getAdapter(Object adaptableObject, Class adapterType) {
				if (adaptableObject instanceof EntryNode) {
					return ((EntryNode) adaptableObject).getAdapter(adapterType);
				}
				return null;
			}
		}, EntryNode.class);		
	}
	
	/**
	 * Generic tree node; the parent link is set only by addChild, so a node built but never added
	 * reports a null parent.
	 */
	public static class Node<T> {
		private T data;
		private Node parent;
		protected List<Node> childs = new ArrayList<Node>();
		
		private static HashMap childrenMap = new HashMap<String, Object[]>();
		
		
		public Node(T data) {
			super();
			this.data = data;
		}
		
		public T getData() {
			return data;
		}
		
		public void setData(T data) {
			this.data = data;
		}
		
		public Node getParent() {
			return parent;
		}
		
		public void setParent(Node parent) {
			this.parent = parent;
		}
		
		public List<Node> getChilds() {
			return childs;
		}


		public void setChilds(List<Node> childs) {
			this.childs = childs;
		}
		
		public void addChild(Node child) {
			// an EObject child is skipped when a child with the same id is already present
			boolean contains = false;
			if (child.getData() != null && child.getData() instanceof EObject) {
				EObject elt;
				java.util.Iterator<ContentProvider.Node> iterator = childs.iterator();
				while (iterator.hasNext()) {
					Node n = iterator.next();
					elt = (EObject)n.getData();
					String id = EcoreUtil.getID((EObject) child.getData());
					// A child counts as a duplicate only when both ids are non-null and equal, so
					// elements without an id are always added; a skipped child keeps its old
					// parent link.
					if (EcoreUtil.getID(elt) != null && EcoreUtil.getID(elt).equals(id)) {
						contains = true;
						break;
					}
				}
			}
			if (!contains) {
				childs.add(child);
				child.setParent(this);
			}
		}
		
		/**
		 * Depth-first search by identity (==) through the descendants, not this node itself;
		 * returns the first match in child order, or null.
		 */
		public Node find(T o) {
			Node found = null;
			for (java.util.Iterator iterator = getChilds().iterator(); iterator.hasNext();) {
				Node n = (Node) iterator.next();
				if (n.getData() == o) {
					return n;
				}
				found = n.find(o);
				if (found != null) {
					return found;
				}
			}
			return null;
		}
	}
	
	/**
	 * Group heading node whose data is one of the localized labels below; its children are the
	 * EntryNodes of that group.
	 */
	public static class StaticNode extends Node<String> {
		public static final String USAGE = Messages.ContentProvider_0;  
		public static final String REFERENCES = Messages.ContentProvider_1;
		public static final String PARENT = Messages.ContentProvider_2;
		public static final String CHILDREN = Messages.ContentProvider_3;

		public StaticNode(String data) {
			super(data);
		}
	}
	
	/**
	 * Wraps one EObject; the constructor adds the usage, reference, parent and children groups in
	 * that order, and these four are what getChildren shows under an entry.
	 */
	public static class EntryNode extends Node<EObject> implements IAdaptable {
		private StaticNode usages = new StaticNode(StaticNode.USAGE);
		private StaticNode refs = new StaticNode(StaticNode.REFERENCES);
		StaticNode parent = new StaticNode(StaticNode.PARENT);
		StaticNode children = new StaticNode(StaticNode.CHILDREN);
		public EntryNode(EObject data) {
			super(data);
			addChild(usages);
			addChild(refs);
			addChild(parent);
			addChild(children);
		}
		
		@SuppressWarnings("unchecked")
		public List<EntryNode> getUsages() {
			// The raw cast holds because add() is the only code shown that puts children into the
			// usage group, and it only inserts EntryNodes.
			return (List<EntryNode>) (List) usages.getChilds();
		}
		
		@SuppressWarnings("unchecked")
		public List<EntryNode> getReferences() {
			return (List<EntryNode>) (List) refs.getChilds();
		}

		/**
		 * An empty parent group is the "not yet loaded" marker; an element whose container has no
		 * container never gets a parent entry, so load() runs again on every expansion and relies
		 * on the de-duplication in add().
		 */
		private boolean needLoad() {
			if (parent.getChilds().size() == 0) {
				return true;
			}
			return false;
		}
		
		public void load() {
			if (!needLoad()) {
				return;
			}
			Job job = new Job(Messages.ContentProvider_4) {
				protected IStatus run(IProgressMonitor monitor) {
					List<EObject> list = new ArrayList<EObject>();
					// A failed usage or reference lookup becomes a WARNING child of ms instead of
					// ending the job, so the remaining groups are still filled.
					MultiStatus ms = new MultiStatus("com.zenriza.ui.impact", IStatus.WARNING, Messages.ContentProvider_5, null);
					// Each load uses a new editing domain and resource set, reading the element's
					// resource again by its URI through InternalResourceURIConverter.
					final EditingDomain editingDomain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
					ResourceSet rs = editingDomain.getResourceSet();
					rs.setURIConverter(new InternalResourceURIConverter());
					Resource resource = rs.getResource(getData().eResource().getURI(), true);
					try {
						resource.load(null);
					} catch (IOException e) {
					}
					
					try {
						ICacheService cacheService = E4InjectorHelper.getService(ICacheService.class);
						for (EObject obj: cacheService.getDependencyHelper().getUsage(resource.getResourceSet(), getData())) {
							if (obj != null) {
								// Drops duplicates by equals within this lookup; add() then skips
								// objects already present in the group.
								if (!list.contains(obj)) {
									list.add(obj);
								}
							}
						}
					}catch(Exception ex){
						ms.add(new Status(IStatus.WARNING, "com.zenriza.ui.impact", Messages.ContentProvider_6, ex));
					}
					Iterator<EObject> iterator = list.iterator();
					while (iterator.hasNext()) {
						EObject o = iterator.next();
						addUsage(o);
					}
					// The list is emptied so it can collect the reference results next.
					list.clear();
					
					try {
						ICacheService cacheService = E4InjectorHelper.getService(ICacheService.class);
						List<EObject> ll = (List<EObject>) (List) cacheService.getDependencyHelper().getReference(resource.getResourceSet(), getData());
						for (final EObject obj: ll) {
							if (obj != null) {
								if (!list.contains(obj)) {
									list.add(obj);
								}
							}
						}						
					}catch(Exception ex){
						ms.add(new Status(IStatus.WARNING, "com.zenriza.ui.impact", Messages.ContentProvider_7, ex));
					}
					iterator = list.iterator();
					while (iterator.hasNext()) {
						EObject o = iterator.next();
						addRef(o);
					}
					
					if (getData() != null) {
						if (parent.getChilds().isEmpty()) {
							// Example: when the element's container is the resource's top object,
							// eContainer().eContainer() is null and no parent entry is added.
							if (getData().eContainer() != null && getData().eContainer().eContainer() != null) {
								parent.addChild(new EntryNode(getData().eContainer()));
							}
						}
						if (children.getChilds().isEmpty()) {
							// Each direct content becomes an entry, except that an Attribute is
							// listed only when its tech property has type REFERENCE and
							// CrossReferencer finds at least one cross-reference from it.
							for (EObject o: getData().eContents()) {
								if (o instanceof Attribute) {
									Attribute a = (Attribute)o;
									Property p = a.getTechProperty();
									if (p != null && p.getType() == PropertyType.REFERENCE) {
										Map<EObject, Collection<Setting>> m = EcoreUtil.CrossReferencer.find(
												Collections.singleton(a));
										if (!m.isEmpty()) {
											children.addChild(new EntryNode(o));
										}
									}
								} else {
									children.addChild(new EntryNode(o));
								}
							}
						}
					}
					// Reports the collected warnings if any lookup failed, otherwise OK.
					if (ms.getChildren().length > 0) {
						return ms;
					}
					return Status.OK_STATUS;
				}
			};
			
			// Marks the job as user-initiated so the platform shows its progress to the user.
			job.setUser(true);
			
			job.schedule();
			try {
				// Waits for the job so the caller sees filled groups when load() returns; on
				// interruption the error is logged and the groups may be partly filled.
				job.join();
			} catch (InterruptedException e) {
				Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.zenriza.ui.impact", Messages.ContentProvider_8, e));
			}
		}
		
		/**
		 * Skips o when a group child holds the same object, or when both are MapModelItems with
		 * equal ids; otherwise a new EntryNode goes through addChild, which applies its own id
		 * check.
		 */
		private void add(StaticNode parent, EObject o) {
			Iterator<Node> iterator = parent.getChilds().iterator();
			while (iterator.hasNext()) {
				Node n = iterator.next();
				if (n.getData() instanceof MapModelItem && o instanceof MapModelItem) {
					if (((MapModelItem) n.getData()).getId().equals(((MapModelItem) o).getId())) {
						return;
					}
				}
				if (n.getData() == o) {
					return;
				}
			}
			Node newNode = new EntryNode(o);
			parent.addChild(newNode);
		}
		
		public void addUsage(EObject o) {
			add(usages, o);
		}
		
		public void addRef(EObject o) {
			add(refs, o);
		}
		
		/**
		 * Returns a new list of the usage, reference and children entries; the parent group is
		 * left out.
		 */
		public List<Node> getChildNodes() {
			List<Node> nodes = new ArrayList<Node>();
			nodes.addAll(usages.getChilds());
			nodes.addAll(refs.getChilds());
			nodes.addAll(children.getChilds());
			return nodes;
		}

		@Override
		public Object getAdapter(Class adapter) {
			// EObject is always answered with the wrapped element; MdNode only when the element is
			// an MdNode; any other type gives null.
			if (adapter == EObject.class) {
				return getData();
			}
			if (adapter == MdNode.class && getData() instanceof MdNode) {
				return getData();
			}
			return null;
		}
	}
	
	public void dispose() {
	}
	
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * Routes o to the usage group when isUsage is true, otherwise to the reference group.
	 */
	private void createNodes(EntryNode parent, EObject o, boolean isUsage) {
		if (isUsage) {
			parent.addUsage(o);
		} else {
			parent.addRef(o);
		}
	}
	
	@Override
	public Object[] getElements(Object inputElement) {
		// Input that is not an EObject yields an empty tree.
		if (!(inputElement instanceof EObject)) {
			return new Object[0];
		}
		EObject o = (EObject) inputElement;
		//	Don't rebuild the dependencies graph while it's the same element
		if (currentRoot == null || currentRoot.getData() != o) {
			EntryNode n = new EntryNode(o);
			final EditingDomain editingDomain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
			ResourceSet rs = editingDomain.getResourceSet();
			rs.setURIConverter(new InternalResourceURIConverter());
			// Unknown features found while loading are recorded on the resource instead of being
			// reported as load errors.
			rs.getLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
			Resource resource = rs.getResource(o.eResource().getURI(), true);
			try {
				resource.load(new HashMap<Object, Object>());
			} catch (IOException e) {
			}
			for (EObject obj: E4InjectorHelper.getService(ICacheService.class).getDependencyHelper().getUsage(resource.getResourceSet(), o)) {
				createNodes(n, obj, true);
			}
			for (EObject obj: E4InjectorHelper.getService(ICacheService.class).getDependencyHelper().getReference(resource.getResourceSet(), o)) {
				createNodes(n, obj, false);
			}
			// udf support
			if (resource instanceof IRegistrationContribution && ((IRegistrationContribution) resource).getContributedRegistries().contains(UDF.class)) {
				// Finds the UDF registry entries whose key points at the same MdNode URI as the
				// input element.
				IRegistry<UDF> reg = E4InjectorHelper.getService(IRegistryService.class).getRegistry(UDF.class);
				final URI uri = EcoreUtil.getURI(o);
				List<UDF> udfs = reg.find(new IRegistryMatcher() {
					
					@Override
					public boolean match(Object key) {
						if (key instanceof UDF.UDFKey) {
							UDF.UDFKey k = (UDF.UDFKey) key;
							return uri.equals(k.getMdNodeURI());
						}
						return false;
					}
				});
				if (udfs != null && !udfs.isEmpty()) {
					// Only the first matching UDF is used; an AnyType proxy carrying the UDF's URI
					// stands for it in the dependency helper's usage and reference queries.
					AnyType udf = XMLTypeFactory.eINSTANCE.createAnyType();
					((InternalEObject) udf).eSetProxyURI(udfs.get(0).getURI());
					
					for (EObject obj: E4InjectorHelper.getService(ICacheService.class).getDependencyHelper().getUsage(resource.getResourceSet(), udf)) {
						createNodes(n, obj, true);
					}
					for (EObject obj: E4InjectorHelper.getService(ICacheService.class).getDependencyHelper().getReference(resource.getResourceSet(), udf)) {
						createNodes(n, obj, false);
					}
				}
			}
			// The root's parent and children groups stay empty until the viewer expands it and
			// getChildren calls load().
			currentRoot = n;
		}
		return new Object [] { currentRoot };
	}
	
	/**
	 * Forces the next getElements call to rebuild the tree, even for the same input object.
	 */
	public void reset() {
		currentRoot = null;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private List getAllChildren(Object inputElement) {
		List result = new ArrayList();
		if (inputElement instanceof EObject) {
			EObject element = (EObject) inputElement;
			for (EObject o: element.eContents()) {
				result.add(o);
				result.addAll(getAllChildren(o));
			}
			return result;
		}
		return result;
	}
	
	@SuppressWarnings("rawtypes")
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof EntryNode) {
			((EntryNode) parentElement).load();
		}
		List childs = ((Node) parentElement).getChilds();
		return childs.toArray();
	}

	@SuppressWarnings("rawtypes")
	public Object getParent(Object element) {
		return ((Node) element).getParent();
	
	}

	@SuppressWarnings("rawtypes")
	public boolean hasChildren(Object element) {
		if (((Node) element).getChilds().size() > 0) {
			return true;
		}
		return false;
	}
}
