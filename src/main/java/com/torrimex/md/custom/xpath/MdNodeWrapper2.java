/*
 * Presents an EMF MdNode model to Saxon XPath as a JDOM-style tree: MdNode objects become
 * elements, DocumentRoot becomes the document, and model attributes, synthesized default
 * attributes and level properties become attributes. Each MdNode and model Attribute holds its own
 * wrapper, so makeWrapper reuses wrappers and overwrites their shared docWrapper as navigation
 * passes through them. The attribute axis is served by MdAttributeEnumeration. The child and
 * sibling axes are served by MdChildEnumeration, which also turns multi-valued attributes, map
 * entries and references into child elements. Default attributes are cached and rebuilt lazily: an
 * EMF adapter or a configuration change only raises recomputeDefaultAttributes, and the next
 * attribute-axis enumeration rebuilds them.
 */
package com.torrimex.md.custom.xpath;

import com.drarara.xdi.designer.core.models.IWithDisposable;
import com.drarara.xdi.designer.core.services.IEvaluationConfigurationService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.Configuration;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.IElement;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.impl.custom.DocumentRootHelper;
import com.torrimex.md.util.MdAttributeNativeEvaluator;
import com.torrimex.md.util.MdAttributeReader;
import com.torrimex.md.util.StbMdResourceImpl;
import com.torrimex.tech.Level;
import com.torrimex.tech.Property;
import com.torrimex.tech.Tech;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Optional;

import net.sf.saxon.jdom.DocumentWrapper;
import net.sf.saxon.jdom.NodeWrapper;
import net.sf.saxon.om.Axis;
import net.sf.saxon.om.AxisIterator;
import net.sf.saxon.om.DocumentInfo;
import net.sf.saxon.om.EmptyIterator;
import net.sf.saxon.om.FastStringBuffer;
import net.sf.saxon.om.Navigator;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.pattern.NodeTest;
import net.sf.saxon.type.Type;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.jdom.Attribute;
import org.jdom.Comment;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.ProcessingInstruction;

/**
 * An implementation of the xpath "TreeModel" which gives access to the xml
 * decomposition of the MdNode document
 */
public class MdNodeWrapper2 extends NodeWrapper
		implements IEvaluationConfigurationService.IConfigurationChangeListener, IWithDisposable.IDisposable {

	/**
	 * Namespace of the jdom attributes that the attribute axis builds from the level's own EMF
	 * attribute values, so getPrefix and getURI report this namespace for them.
	 */
	public static final org.jdom.Namespace techNamespace = org.jdom.Namespace.getNamespace("tech", //$NON-NLS-1$
			"http://www.torrimex.com/tech"); //$NON-NLS-1$

	/**
	 * @return the wrapped node
	 */
	public Object getNode() {
		// After the child enumeration merges adjacent text nodes, this can be a List of jdom Text
		// instead of a single model object.
		return this.node;
	}

	/**
	 * Element représentant une référence vers un MdNode
	 */
	public class RefWrapper extends Element {
		/**
		 * Assigned after construction by the child enumeration; getNodeWrapper dereferences it,
		 * and so does the outer constructor when it wraps a RefWrapper, so it must be set before
		 * either runs.
		 */
		MdNode referencedMdNode;

		public RefWrapper(String name) {
			super(name);
		}

		/**
		 * Navigation from a reference element goes to the shared wrapper of the referenced MdNode,
		 * not to a wrapper of this element.
		 */
		public NodeWrapper getNodeWrapper() {
			return this.referencedMdNode.getNodeWrapper();
		}
	}

	/**
	 * Used by getParent so that a parent wrapper resolves against the same document wrapper as the
	 * child that reached it.
	 */
	public void setDocumentWrapper(DocumentWrapper docWrapper) {
		this.docWrapper = docWrapper;
	}

	/**
	 * variable fixée a true par defaut
	 * 
	 * à false, la configuration courante n'est pas lue via l'E4InjectorHelper
	 */
	public static boolean useConf = true;

	/**
	 * A static switch that affects every wrapper. When it is false, null is passed as the
	 * configuration name for attribute lookup and default-value evaluation instead of the
	 * service's current configuration.
	 */
	public static void useConf(boolean _useConf) {
		MdNodeWrapper2.useConf = _useConf;
	}

	/**
	 * Registers the wrapper with the owning resource when that resource is IWithDisposable, so
	 * dispose runs with the resource. A RefWrapper registers with the referenced node's resource
	 * instead. Node types not matched here keep whatever kind the superclass constructor assigned.
	 */
	public MdNodeWrapper2(Object node, NodeWrapper parent, int index) {
		super(node, parent, index);
		if ((node instanceof IElement) && (node instanceof EObject)
				&& (((EObject) node).eResource() instanceof IWithDisposable))
			((IWithDisposable) ((EObject) node).eResource()).addDisposable(this);
		if (node instanceof MdNode) {
			this.nodeKind = Type.ELEMENT;
		} else if (node instanceof com.torrimex.md.Attribute) {
			this.nodeKind = Type.ATTRIBUTE;
		} else if (node instanceof org.eclipse.emf.ecore.EAttribute) {
			this.nodeKind = Type.ATTRIBUTE;
		} else if (node instanceof org.jdom.Attribute) {
			this.nodeKind = Type.ATTRIBUTE;

		} else if (node instanceof DocumentRoot) {
			this.nodeKind = Type.DOCUMENT;
		} else if (node instanceof RefWrapper) {
			this.nodeKind = Type.ELEMENT;
			if ((((RefWrapper) node).referencedMdNode.eResource() instanceof IWithDisposable))
				((IWithDisposable) ((RefWrapper) node).referencedMdNode.eResource()).addDisposable(this);
		}
	}

	/**
	 * Undoes what initDefaultAttributes and the constructor set up: it detaches the
	 * default-attribute adapter, unregisters the configuration listener if the service is
	 * available, and disposes an owned MdDocumentWrapper before dropping the reference.
	 */
	public void dispose() {
		if ((this.node instanceof MdNode) && (this.defaultAttributeListener != null))
			((MdNode) this.node).eAdapters().remove(this.defaultAttributeListener);
		if (this.node != null) {
			IEvaluationConfigurationService s = E4InjectorHelper
					.getService(IEvaluationConfigurationService.class);
			if (s != null)
				s.removeListener(this);
		}
		if ((this.docWrapper != null) && ((this.docWrapper instanceof MdDocumentWrapper)))
			((MdDocumentWrapper) this.docWrapper).dispose();
		this.docWrapper = null;
	}

	/**
	 * Rebuilds the cached default attributes and reinstalls a fresh change adapter. The old
	 * adapter is removed first, so repeated rebuilds leave at most the latest adapter attached.
	 * Only called while the wrapped node is an MdNode, from MdAttributeEnumeration.
	 */
	private void initDefaultAttributes() {
		((MdNode) this.node).eAdapters().remove(this.defaultAttributeListener);
		List<Attribute> l = new ArrayList<>();
		String name = ((MdNode) this.node).getName();
		BigInteger position = ((MdNode) this.node).getPosition();
		String id = ((MdNode) this.node).getId();
		String defType = ((MdNode) this.node).getDefType();
		if (name != null)
			l.add(new Attribute("name", name, null)); //$NON-NLS-1$
		if (id != null)
			l.add(new Attribute("id", id, null)); //$NON-NLS-1$
		if (position != null)
			l.add(new Attribute("position", position.toString(), null)); //$NON-NLS-1$
		if (defType != null)
			l.add(new Attribute("defType", defType, null)); //$NON-NLS-1$

		// Keys of the form defType.propertyCode for every level property that currently has no
		// value. For example, defType "Table" and code "size" give "Table.size", and a null
		// defType gives "null.size" through String.valueOf. The adapter below captures this set to
		// decide which attribute changes can alter the defaults.
		HashSet<String> defaultAttributeDefTypes = new HashSet<>();

		Level lvl = ((MdNode) this.node).getLevel();
		if (lvl != null)
			for (Property p : lvl.getAttribute()) {
				com.torrimex.md.Attribute att = ((MdNode) this.node).getAttributeByShortCode(p.getCode());
				// A property counts as unset when the attribute is absent, its value is null, or
				// its value is the empty string. Only unset properties can yield a default
				// attribute.
				if ((att == null) || (att.getValue() == null) || (att.getValue().isEmpty())) {
					defaultAttributeDefTypes
							.add(new StringBuilder(String.valueOf(((MdNode) this.node).getDefType())).append(".") //$NON-NLS-1$
									.append(p.getCode()).toString());

					// Any failure while evaluating one default is swallowed, so the remaining
					// properties are still processed and that property simply gets no default
					// attribute.
					if (p.supportDefaultValue())
						try {
							String evaluatedValue = MdAttributeReader.evaluateDefaultValue(p.getCode(),
									(MdNode) this.node,
									MdNodeWrapper2.useConf
											? E4InjectorHelper
													.getService(IEvaluationConfigurationService.class)
															.getCurrentConfigurationName()
											: null);
							// An empty evaluated default is dropped, so it never shows as an
							// attribute.
							if ((evaluatedValue != null) && (!evaluatedValue.isEmpty()))
								l.add(new Attribute(p.getXmlName(), evaluatedValue));
						} catch (Throwable e) {

						}
				}
			}
		// Replaces the cached list as a whole. An enumeration already iterating the previous list
		// keeps that list.
		this.defaultAttribute = l;

		// EContentAdapter also attaches to objects contained in the MdNode, which is why
		// notifications from nested Attribute objects reach the notifier check below.
		this.defaultAttributeListener = new EContentAdapter() {
			public void notifyChanged(Notification notification) {
				super.notifyChanged(notification);
				// A RESOLVE notification changes no value.
				// super.notifyChanged runs first so the EContentAdapter keeps attaching itself to
				// newly contained objects even for ignored events.
				if (notification.getEventType() == Notification.RESOLVE) {
					return;
				}
				// The adapter only marks the cache stale. The rebuild waits until the next
				// attribute-axis enumeration, so a burst of model changes costs one recomputation.
				boolean mustReinitDefaultAttributes = false;
				// The built-in name, id, position and defType attributes come straight from these
				// four features, so a change to any of them invalidates the cache.
				if ((notification.getFeature() == MdPackage.eINSTANCE.getElement_Id())
						|| (notification.getFeature() == MdPackage.eINSTANCE.getElement_DefType())
						|| (notification.getFeature() == MdPackage.eINSTANCE.getElement_Name())
						|| (notification.getFeature() == MdPackage.eINSTANCE.getElement_Position())) {

					mustReinitDefaultAttributes = true;
				} else if (notification.getNotifier() instanceof com.torrimex.md.Attribute) {
					// A change inside an attribute matters only if that attribute's defType is one
					// of the keys recorded for properties that are currently defaulted.
					if (defaultAttributeDefTypes
							.contains(((com.torrimex.md.Attribute) notification.getNotifier()).getDefType())) {
						mustReinitDefaultAttributes = true;
					}
				} else if (notification.getFeature() == MdPackage.eINSTANCE.getConfiguration_Attribute()) {
					// This case covers adding or removing Attribute objects in a configuration's
					// attribute list, in both directions. Adding one can supersede a default, and
					// removing one can restore it.
					if ((notification.getOldValue() instanceof com.torrimex.md.Attribute)
							&& (defaultAttributeDefTypes
									.contains(((com.torrimex.md.Attribute) notification.getOldValue()).getDefType()))) {
						mustReinitDefaultAttributes = true;
					}
					if ((notification.getNewValue() instanceof com.torrimex.md.Attribute)
							&& (defaultAttributeDefTypes
									.contains(((com.torrimex.md.Attribute) notification.getNewValue()).getDefType())))
						mustReinitDefaultAttributes = true;
				}

				if (mustReinitDefaultAttributes)
					MdNodeWrapper2.this.recomputeDefaultAttributes = true;
			}
		};
		((MdNode) this.node).eAdapters().add(this.defaultAttributeListener);
		// Default values depend on the current configuration name, so the wrapper also listens for
		// configuration switches; see configurationChanged.
		E4InjectorHelper.getService(IEvaluationConfigurationService.class)
				.addListener(this);
		// Cleared last, so the cache counts as fresh only once the list and the listeners are all
		// in place.
		this.recomputeDefaultAttributes = false;
	}

	/**
	 * Returns the document wrapper last assigned to this wrapper. Because wrappers are shared per
	 * model object, it can change whenever another navigation path calls makeWrapper or getParent.
	 */
	public DocumentInfo getDocumentRoot() {
		return this.docWrapper;
	}

	/**
	 * Concatenates the text of document-level content. Elements contribute their full jdom value
	 * and text its raw text, DocType entries are skipped, an unexpanded entity reference raises
	 * IllegalStateException, and any other content kind, such as a comment, raises AssertionError.
	 */
	private static void expandStringValue(List list, FastStringBuffer sb) {
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if ((obj instanceof Element))
				sb.append(((Element) obj).getValue());
			else if ((obj instanceof org.jdom.Text))
				sb.append(((org.jdom.Text) obj).getText());
			else if ((obj instanceof org.jdom.EntityRef)) {
				throw new IllegalStateException(Messages.MdNodeWrapper2_unexpandedJdomNode);
			} else if (!(obj instanceof org.jdom.DocType)) {
				throw new AssertionError(Messages.MdNodeWrapper2_6);
			}
		}
	}

	/**
	 * Errors raised while native expressions are evaluated are only printed, so evaluation carries
	 * on with whatever result the evaluator produces.
	 */
	private static MdAttributeNativeEvaluator.IExceptionHandler errorHandler = new MdAttributeNativeEvaluator.IExceptionHandler() {
		public void handleException(Throwable t) {
			t.printStackTrace();
		}
	};

	/**
	 * Computes the raw string for each supported node type. For model attributes the raw string is
	 * then passed through the native evaluator in the context of the owning MdNode.
	 */
	private static String getStringValue(Object node) {
		String res = null;
		if ((node instanceof org.jdom.Document)) {
			List children = ((org.jdom.Document) node).getContent();
			FastStringBuffer sb = new FastStringBuffer(2048);
			MdNodeWrapper2.expandStringValue(children, sb);
			res = sb.toString();
		} else if ((node instanceof MdNode)) {
			// Returns at once with null, skipping the evaluation step, so an element has no string
			// value of its own here.
			return null;
		} else if ((node instanceof com.torrimex.md.Attribute)) {
			res = ((com.torrimex.md.Attribute) node).getStringValue();
		} else if ((node instanceof org.eclipse.emf.ecore.EAttribute)) {
			res = ((org.eclipse.emf.ecore.EAttribute) node).toString();
		} else if ((node instanceof org.jdom.Attribute)) {
			res = ((org.jdom.Attribute) node).getValue();
		} else if ((node instanceof org.jdom.Text)) {
			res = ((org.jdom.Text) node).getText();
		} else if ((node instanceof String)) {
			res = (String) node;
		} else if ((node instanceof Comment)) {
			res = ((Comment) node).getText();
		} else if ((node instanceof ProcessingInstruction)) {
			res = ((ProcessingInstruction) node).getData();
		} else if ((node instanceof Namespace)) {
			res = ((Namespace) node).getURI();
		} else {
			// Unrecognized node types yield the empty string rather than null.
			res = "";
		}

		// the value is evaluated in the context of the owning MdNode
		Configuration n = null;
		// The container of a model attribute is either the MdNode itself or a Configuration nested
		// inside it, so one extra step up reaches the MdNode. The worked result is an MdNode in
		// both cases.
		if ((node instanceof com.torrimex.md.Attribute))
			n = (Configuration) ((com.torrimex.md.Attribute) node).eContainer();
		else if ((node instanceof org.eclipse.emf.ecore.EAttribute))
			n = (Configuration) ((org.eclipse.emf.ecore.EAttribute) node).eContainer();
		if ((n != null) && (!(n instanceof MdNode)))
			n = (MdNode) n.eContainer();
		// If evaluation throws, the trace is printed and the unevaluated raw string is returned.
		if (n != null) {
			try {
				res = MdAttributeNativeEvaluator.evaluate(res, n, errorHandler);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return res;
	}

	/**
	 * A List node is the result of merging adjacent text nodes, and its parts are concatenated in
	 * list order. Each element is cast to jdom Text.
	 */
	public CharSequence getStringValueCS() {
		if ((this.node instanceof List)) {
			List nodes = (List) this.node;
			FastStringBuffer fsb = new FastStringBuffer(100);
			for (int i = 0; i < nodes.size(); i++) {
				org.jdom.Text o = (org.jdom.Text) nodes.get(i);
				fsb.append(getStringValue(o));
			}
			return fsb;
		}
		return getStringValue(this.node);
	}

	public String getAttributeValue(int fingerprint) {
		return super.getAttributeValue(fingerprint);
	}

	/**
	 * Elements report their level's XML name and model attributes report the XML name of their
	 * tech property. jdom attributes give the qualified name, so a tech-namespace attribute
	 * includes its prefix. The kinds that break out of the switch fall back to getLocalPart.
	 */
	public String getDisplayName() {
		switch (this.nodeKind) {
		case 9:
		case 7:
		case 13:
			break;
		case 8:
		case 10:
		case 11:
		case 12:
		default:
			return "";
		case 3:
			return getLocalPart();
		case 1:
			// Unlike getLocalPart, there is no null check on the level here.
			return ((MdNode) this.node).getLevel().getXmlName();
		case 2:
			if ((this.node instanceof com.torrimex.md.Attribute)) {
				return ((com.torrimex.md.Attribute) this.node).getTechProperty().getXmlName();
			}
			if ((this.node instanceof org.jdom.Attribute))
				return ((org.jdom.Attribute) this.node).getQualifiedName();
		}
		// Also reached by an attribute-kind node that is neither a model attribute nor a jdom
		// attribute, for example an EAttribute.
		return getLocalPart();
	}

	/**
	 * Kinds listed under the default label return null, and every other unresolved case returns
	 * the empty string.
	 */
	public String getLocalPart() {
		switch (this.nodeKind) {
		case 9:
		case 3:
		case 8:
			break;
		case 10:
		case 11:
		case 12:
		default:
			return null;
		case 7:
			return ((ProcessingInstruction) this.node).getTarget();
		case 1:
			if (((MdNode) this.node).getLevel() != null) {
				return ((MdNode) this.node).getLevel().getXmlName();
			}
		// Reached by falling through from the element case when the MdNode has no level. An MdNode
		// matches neither attribute type, so it ends with the empty string.
		case 2:
			if ((this.node instanceof com.torrimex.md.Attribute)) {
				// A model attribute without a tech property also gets the empty local name.
				if (((com.torrimex.md.Attribute) this.node).getTechProperty() != null) {
					return ((com.torrimex.md.Attribute) this.node).getTechProperty().getXmlName();
				}
			} else if ((this.node instanceof org.jdom.Attribute)) {
				return ((org.jdom.Attribute) this.node).getName();
			}
			break;
		case 13:
			return ((Namespace) this.node).getPrefix();
		}
		return "";
	}

	public int getNameCode() {
		return super.getNameCode();
	}

	/**
	 * Only jdom attributes, meaning the tech-namespace level attributes and any others built from
	 * jdom, carry a namespace prefix. Elements, model attributes and all other kinds report the
	 * empty prefix. getURI below follows the same rule for the namespace URI.
	 */
	public String getPrefix() {
		switch (this.nodeKind) {
		case Type.ELEMENT:
			return "";
		case Type.ATTRIBUTE:
			if ((this.node instanceof org.jdom.Attribute))
				return ((org.jdom.Attribute) this.node).getNamespacePrefix();
			return "";
		default:
			return "";
		}
	}

	public int getSiblingPosition() {
		return super.getSiblingPosition();
	}

	public String getURI() {
		switch (this.nodeKind) {
		case Type.ELEMENT:
			return "";
		case Type.ATTRIBUTE:
			if ((this.node instanceof org.jdom.Attribute))
				return ((org.jdom.Attribute) this.node).getNamespaceURI();
			return "";
		default:
			return "";
		}
	}

	/**
	 * The document always reports children. An element counts any attribute, not only child nodes,
	 * because the child enumeration can turn attribute values into child elements.
	 */
	public boolean hasChildNodes() {
		switch (this.nodeKind) {
		case Type.DOCUMENT:
			return true;
		case Type.ELEMENT:
			return (!((MdNode) this.node).getNode().isEmpty())
					|| (!((MdNode) this.node).getAttribute().isEmpty());
		}

		return false;
	}

	/**
	 * Sibling axes are empty for attributes, documents and namespaces; every other axis uses the
	 * inherited navigation.
	 */
	public AxisIterator iterateAxis(byte axisNumber, NodeTest nodeTest) {
		switch (axisNumber) {
		// Only element-kind wrappers have attributes. For every other kind the attribute axis is
		// empty.
		case Axis.ATTRIBUTE:
			switch (this.nodeKind) {
			case Type.ELEMENT:
				return new Navigator.AxisFilter(new MdAttributeEnumeration(this), nodeTest);
			}
			return EmptyIterator.getInstance();
		case Axis.CHILD:
			if (hasChildNodes())
				return new Navigator.AxisFilter(new MdChildEnumeration(this, true, true), nodeTest);
			return EmptyIterator.getInstance();
		case Axis.FOLLOWING_SIBLING:
			switch (this.nodeKind) {
			default:
				return new Navigator.AxisFilter(new MdChildEnumeration(this, false, true), nodeTest);
			case Type.ATTRIBUTE:
			case Type.DOCUMENT:
			case Type.NAMESPACE:
			}
			return EmptyIterator.getInstance();
		case Axis.PRECEDING_SIBLING:
			switch (this.nodeKind) {
			default:
				return new Navigator.AxisFilter(new MdChildEnumeration(this, false, false), nodeTest);
			case Type.ATTRIBUTE:
			case Type.DOCUMENT:
			case Type.NAMESPACE:
			}
			return EmptyIterator.getInstance();
		}
		return super.iterateAxis(axisNumber, nodeTest);
	}

	/**
	 * Model objects reuse the wrapper stored on them instead of getting a new one, and that shared
	 * wrapper is retargeted to the document wrapper of the current navigation. A jdom Document
	 * maps to the document wrapper itself. Types not handled here go to the superclass.
	 */
	protected NodeWrapper makeWrapper(Object node, DocumentWrapper docWrapper, NodeWrapper parent, int index) {
		MdNodeWrapper2 wrapper = null;
		if ((node instanceof org.jdom.Document)) {
			return docWrapper;
		} else if ((node instanceof MdNode)) {
			wrapper = (MdNodeWrapper2) ((MdNode) node).getNodeWrapper();
		} else if ((node instanceof com.torrimex.md.Attribute)) {
			wrapper = (MdNodeWrapper2) ((com.torrimex.md.Attribute) node).getNodeWrapper();
		} else if ((node instanceof org.jdom.Attribute))
			wrapper = new MdNodeWrapper2(node, parent, index);
		if (wrapper != null) {
			// The assignment mutates the shared wrapper, so every holder of that wrapper sees the
			// new document wrapper.
			wrapper.docWrapper = docWrapper;
			return wrapper;
		}
		return super.makeWrapper(node, docWrapper, parent, index);
	}

	/**
	 * Get the parent node
	 *
	 * @return the parent of this node; null if this node has no parent
	 */

	public NodeInfo getParent() {
		// The resolved parent is retargeted to this wrapper's document wrapper, so upward
		// navigation stays within the document being queried.
		NodeInfo ni = _getParent();
		if ((ni instanceof MdNodeWrapper2))
			((MdNodeWrapper2) ni).setDocumentWrapper(this.docWrapper);
		return ni;
	}

	/**
	 * Works out the logical parent of a wrapper without retargeting it.
	 */
	public NodeInfo _getParent() {
		if ((this.node instanceof MdNode)) {
			MdNode mdNode = (MdNode) this.node;

			// A node standing for a sub-metadata child file is navigated from the node it refers
			// to, so the parent is looked up for that referenced node.
			if (mdNode.isSubMetaDataChildFile())
				mdNode = (MdNode) mdNode.getRef();

			// the substitute container takes precedence over the EMF container
			EObject _parent = mdNode.getSubstituteContainer() != null ? mdNode.getSubstituteContainer()
					: mdNode.eContainer();
			if (_parent == null)
				_parent = mdNode.getSubstituteContainer();

			// An MdNode parent, whether it comes from the substitute container or the EMF
			// container, is returned through its shared wrapper.
			if ((_parent instanceof MdNode))
				return ((MdNode) _parent).getNodeWrapper();
			if ((mdNode instanceof MdNode)) {
				// A node directly under a DocumentRoot is a file root. The parent it gets is, in
				// order of preference, the node the document wrapper links it to across files, the
				// MdNode it refers to, or the document itself. This branch assumes the document
				// wrapper is an MdDocumentWrapper.
				if ((_parent instanceof DocumentRoot)) {
					MdNode previous = ((MdDocumentWrapper) this.docWrapper).getMdNodeParent(mdNode);
					if (previous != null)
						return previous.getNodeWrapper();
					if ((mdNode.getRef() instanceof MdNode))
						return ((MdNode) mdNode.getRef()).getNodeWrapper();
					return this.docWrapper;
				}
			}
		} else if ((this.node instanceof com.torrimex.md.Attribute)) {
			// A model attribute sits either directly in an MdNode or in a configuration one level
			// below it, so one extra step up reaches the owning element.
			EObject container = ((com.torrimex.md.Attribute) this.node).eContainer();
			if (!(container instanceof MdNode))
				container = container.eContainer();
			return ((MdNode) container).getNodeWrapper();
		}
		// Also reached when an MdNode's parent is neither an MdNode nor a DocumentRoot, for
		// example when it has no container at all.
		return super.getParent();
	}

	/**
	 * Follows a chain of Tech references until the reference is no longer a Tech. It returns that
	 * reference when it is an MdNode, and null otherwise.
	 */
	public static MdNode foundPreviousMd(Tech tech) {
		if ((tech.getRef() instanceof Tech))
			return foundPreviousMd((Tech) tech.getRef());
		if ((tech.getRef() instanceof MdNode)) {
			return (MdNode) tech.getRef();
		}
		return null;
	}

	/**
	 * Builds a fresh MdDocumentWrapper for the resource holding the given configuration and makes
	 * it this wrapper's document. When no usable resource is found, the current document wrapper
	 * is kept and an empty Optional is returned.
	 */
	public Optional<MdDocumentWrapper> setDocumentWrapper(Configuration node) {
		MdDocumentWrapper res = null;
		// The node's own resource is used only if it is an StbMdResourceImpl. Otherwise the
		// substitute resource is used.
		Resource r = ((node.eResource() != null) && ((node.eResource() instanceof StbMdResourceImpl)))
				? node.eResource()
				: node.getSubstituteResource();
		// A resource with the "map" file extension gives way to the substitute resource when one
		// exists. For example, a node loaded from a .map file is navigated in its substitute
		// resource instead.
		if ((r != null) && ("map".equals(r.getURI().fileExtension())) && (node.getSubstituteResource() != null)) {
			r = node.getSubstituteResource();
		}
		if ((r != null) && (r.getContents().size() > 0) && (r.getContents().get(0) != null)) {
			// The previous document wrapper is disposed only when it is about to be replaced.
			if ((this.docWrapper instanceof MdDocumentWrapper))
				((MdDocumentWrapper) this.docWrapper).dispose();
			res = DocumentRootHelper.getNewDocumentWrapper((DocumentRoot) r.getContents().get(0));
			this.docWrapper = res;
		}
		return Optional.ofNullable(res);
	}

	/**
	 * Cached attributes that are synthesized for the attribute axis; see initDefaultAttributes.
	 */
	private List<Attribute> defaultAttribute = new ArrayList<>();
	/**
	 * Tracks the adapter currently attached to the MdNode, so it can be removed before a rebuild
	 * and on dispose.
	 */
	private EContentAdapter defaultAttributeListener = null;
	/**
	 * Starts as true, so the first attribute-axis enumeration always builds the defaults.
	 */
	private boolean recomputeDefaultAttributes = true;

	/**
	 * Chains three attribute sources in this order: cached default attributes, the node's model
	 * attributes for the current configuration, and the level's set EMF attributes. The sibling
	 * index ix runs on across all three.
	 */
	final class MdAttributeEnumeration extends Navigator.BaseEnumeration {
		private Iterator atts0;
		private Iterator atts1;
		private Iterator atts2;
		private int ix = 0;
		private MdNodeWrapper2 start;
		private Level level;

		public MdAttributeEnumeration(MdNodeWrapper2 start) {
			this.start = start;
			this.level = ((MdNode) start.node).getLevel();
			// This is where stale default attributes are actually rebuilt, so changes flagged by
			// the adapter or by a configuration switch become visible here.
			if (MdNodeWrapper2.this.recomputeDefaultAttributes)
				MdNodeWrapper2.this.initDefaultAttributes();

			this.atts0 = start.defaultAttribute.iterator();

			String strConf = MdNodeWrapper2.useConf
					? E4InjectorHelper
							.getService(IEvaluationConfigurationService.class).getCurrentConfigurationName()
					: null;

			// Same configuration choice as the default-value evaluation: the current configuration
			// name when useConf is true, otherwise null.
			this.atts1 = ((MdNode) start.node).getAttribute(strConf).iterator();
			this.atts2 = this.level.eClass().getEAllAttributes().iterator();
		}

		/**
		 * Skipped entries leave current as null and recurse while any source still has items. A
		 * null current after all sources are drained ends the enumeration.
		 */
		public void advance() {
			if (this.atts0.hasNext())
				this.current = MdNodeWrapper2.this.makeWrapper(this.atts0.next(), MdNodeWrapper2.this.docWrapper,
						this.start, this.ix++);
			else if (this.atts1.hasNext()) {
				com.torrimex.md.Attribute attr = (com.torrimex.md.Attribute) this.atts1.next();
				// Multi-valued attributes and map-entry attributes are skipped here because the
				// child enumeration exposes them as repeated child elements. Attributes without a
				// tech property are skipped too, since they have no XML name.
				if (attr.getValues() != null && attr.getValues().size() > 0)
					this.current = null;
				else if (attr.getValueEntry() != null && attr.getValueEntry().size() > 0)
					this.current = null;
				else if (attr.getTechProperty() != null)
					this.current = MdNodeWrapper2.this.makeWrapper(attr, MdNodeWrapper2.this.docWrapper, this.start, ix++);
				else
					this.current = null;
			} else if (this.atts2.hasNext()) {
				// Each level EMF attribute with a non-null value becomes a tech-namespace jdom
				// attribute with the value's toString text. For example, a set "label" feature
				// becomes the attribute tech:label.
				org.eclipse.emf.ecore.EAttribute attr = (org.eclipse.emf.ecore.EAttribute) this.atts2.next();
				Object obj = this.level.eGet(attr);
				if (obj != null) {
					org.jdom.Attribute _attr = new org.jdom.Attribute(attr.getName(), obj.toString(), techNamespace);
					this.current = MdNodeWrapper2.this.makeWrapper(_attr, MdNodeWrapper2.this.docWrapper, this.start,
							this.ix++);
				} else
					this.current = null;
			} else {
				this.current = null;
			}
			if ((this.current == null) && ((this.atts0.hasNext()) || (this.atts1.hasNext())
					|| (this.atts2.hasNext())))
				advance();
		}

		/**
		 * A fresh enumeration re-reads the current configuration and may rebuild the defaults, so
		 * a restarted sequence can differ if the model changed in between.
		 */
		public SequenceIterator getAnother() {
			return new MdAttributeEnumeration(this.start);
		}
	}

	/**
	 * Enumeration class for the child and sibling axes
	 */

	private final class MdChildEnumeration extends Navigator.BaseEnumeration {
		private MdNodeWrapper2 start;
		private MdNodeWrapper2 commonParent;
		/**
		 * Cursor over the parent's children. The constructor positions it: at the start for the
		 * forward child axis, at the end for the reverse child axis, and just after or before the
		 * start node for the sibling axes.
		 */
		private ListIterator children;
		/**
		 * Sibling position given to each created wrapper. It is incremented going forwards and
		 * decremented going backwards.
		 */
		private int ix = 0;
		private boolean downwards;
		private boolean forwards;

		/**
		 * Constructor - create an enumeration of the child nodes of a given
		 * node
		 * 
		 * @param start
		 *            the element whose children are enumerated
		 * @param downwards
		 *            true if the enumeration represents the child axis;
		 *            false if it represents a sibling axis
		 * @param forwards
		 *            true if results are to be returned in forwards document
		 *            order; false if they are to be returned in reverse
		 *            document order
		 */

		public MdChildEnumeration(MdNodeWrapper2 start, boolean downwards, boolean forwards) {
			this.start = start;
			this.downwards = downwards;
			this.forwards = forwards;

			if (downwards)
				this.commonParent = start;
			else {
				// The sibling axes enumerate the parent's children, so the parent is resolved
				// first. Because getParent retargets it, the parent uses the same document
				// wrapper.
				NodeInfo p = start.getParent();
				if (!(p instanceof MdNodeWrapper2)) {
					// the document has a single child, so there are no siblings
					this.children = new ArrayList().listIterator();
					return;
				}
				this.commonParent = (MdNodeWrapper2) p;
			}
			// Child list order: contained MdNodes, then the cross-file child linked by the
			// document wrapper, then elements built from attribute values. Sibling positions count
			// in this same order.
			if (this.commonParent.getNodeKind() != Type.DOCUMENT) {
				MdNode _node = (MdNode) this.commonParent.node;
				MdDocumentWrapper doc = (MdDocumentWrapper) MdNodeWrapper2.this.docWrapper;
				MdNode child = doc.getMdNodeChild(_node);
				List list = new ArrayList();
				list.addAll(((MdNode) this.commonParent.node).getNode());
				if (child != null)
					list.add(child);

				String strConf = MdNodeWrapper2.useConf
						? E4InjectorHelper
								.getService(IEvaluationConfigurationService.class)
										.getCurrentConfigurationName()
						: null;

				// multi-valued attributes, map entries and references are exposed as child elements
				List nodeFromAttributes = new ArrayList();
				for (com.torrimex.md.Attribute attr : ((MdNode) this.commonParent.node).getAttribute(strConf)) {
					if (attr.getTechProperty() == null)
						continue;
					// Every value of a multi-valued attribute becomes its own element named after
					// the property's XML name. For example, values a and b of property col give
					// two col elements whose texts are a and b.
					if (attr.getValues() != null && attr.getValues().size() > 0) {
						for (String value : attr.getValues()) {
							Element elt = new Element(attr.getTechProperty().getXmlName());
							elt.setText(value);
							nodeFromAttributes.add(elt);
						}
					} else if (attr.getValueEntry() != null && attr.getValueEntry().size() > 0) {
						// Each map entry becomes an element whose text is the entry value and
						// whose key attribute is the entry key.
						for (String key : attr.getValueEntry().keySet()) {
							Element elt = new Element(attr.getTechProperty().getXmlName());
							elt.setText(attr.getValueEntry().get(key));
							elt.setAttribute("key", key);
							nodeFromAttributes.add(elt);
						}
					} else if (attr.getRefs() != null && attr.getRefs().size() > 0) {
						// A reference becomes a RefWrapper whose text is the target's URI fragment
						// within its resource, so navigation through it reaches the referenced
						// node's wrapper.
						for (EObject value : attr.getRefs()) {
							RefWrapper w = new RefWrapper(attr.getTechProperty().getXmlName());
							w.referencedMdNode = (MdNode) value;
							w.setText(value.eResource().getURIFragment(value));
							nodeFromAttributes.add(w);
						}
					}
				}
				list.addAll(nodeFromAttributes);

				this.children = list.listIterator();
			} else {
				// The document has exactly one child, the root node of the DocumentRoot.
				List list = new ArrayList();
				list.add(((DocumentRoot) this.commonParent.node).getNode());
				this.children = list.listIterator();
			}
			if (!downwards) {
				this.ix = start.getSiblingPosition();
				Object n = null;
				// The loop consumes indices 0 through ix inclusive, so the cursor sits just after
				// the start node. For example, position 2 takes three next calls and ix then
				// becomes 3 for the first following sibling.
				if (forwards) {
					for (int i = 0; i <= this.ix; i++)
						n = this.children.next();
					// A text start node is extended past any directly following text, because
					// advance would have merged those into the same wrapper. The cursor then steps
					// back so the first non-text node is returned next.
					if ((n instanceof org.jdom.Text)) {
						boolean atEnd = false;
						while ((n instanceof org.jdom.Text)) {
							if (!this.children.hasNext()) {
								atEnd = true;
								break;
							}
							n = this.children.next();
							this.ix += 1;
						}
						if (!atEnd)
							this.children.previous();
						return;
					}
					this.ix += 1;
					return;
				}
				// Moves the cursor to just before the start node, so that previous returns the
				// preceding sibling. For example, position 2 takes two next calls, and the first
				// node returned is at index 1 with ix 1.
				for (int i = 0; i < this.ix; i++)
					this.children.next();
				this.ix -= 1;
				return;
			}
			// The reverse child axis walks to the end first, so advance can return children
			// through previous.
			if (!forwards) {
				while (this.children.hasNext()) {
					this.children.next();
					this.ix += 1;
				}
				return;
			}
		}

		public void advance() {
			if (forwards) {
				if (this.children.hasNext()) {
					Object nextChild = this.children.next();
					// DocType entries are skipped by recursing to the next child, and an
					// unexpanded entity reference aborts the enumeration.
					if ((nextChild instanceof org.jdom.DocType)) {
						advance();
						return;
					} else if ((nextChild instanceof org.jdom.EntityRef)) {
						throw new IllegalStateException(Messages.MdNodeWrapper2_unexpandedJdomNode);
					} else if ((nextChild instanceof org.jdom.Text)) {
						// A run of adjacent text nodes is returned as one wrapper whose node
						// becomes a List, and getStringValueCS then concatenates them. ix still
						// advances once for each merged node, so later siblings keep their list
						// positions.
						this.current = MdNodeWrapper2.this.makeWrapper(nextChild, MdNodeWrapper2.this.docWrapper,
								this.commonParent, this.ix++);

						// adjacent text nodes are merged into a single wrapper
						List list = null;
						while (this.children.hasNext()) {
							Object n = this.children.next();
							if ((n instanceof org.jdom.Text)) {
								if (list == null) {
									list = new ArrayList(4);
									list.add(((MdNodeWrapper2) this.current).node);
								}
								list.add(n);
								this.ix += 1;
							} else {
								// Steps back over the first non-text node, so the next advance
								// returns it.
								this.children.previous();
								break;
							}
						}
						if (list != null) {
							((MdNodeWrapper2) this.current).node = list;
						}
						return;
					}
					this.current = MdNodeWrapper2.this.makeWrapper(nextChild, MdNodeWrapper2.this.docWrapper,
							this.commonParent, this.ix++);
				} else {
					this.current = null;
				}
			} else if (this.children.hasPrevious()) {
				// Mirrors the forward case using previous.
				Object nextChild = this.children.previous();
				if ((nextChild instanceof org.jdom.DocType)) {
					advance();
					return;
				} else if ((nextChild instanceof org.jdom.EntityRef)) {
					throw new IllegalStateException(Messages.MdNodeWrapper2_unexpandedJdomNode);
				} else if ((nextChild instanceof org.jdom.Text)) {
					this.current = MdNodeWrapper2.this.makeWrapper(nextChild, MdNodeWrapper2.this.docWrapper,
							this.commonParent, this.ix--);

					List list = null;
					while (this.children.hasPrevious()) {
						Object n = this.children.previous();

						if ((n instanceof org.jdom.Text)) {
							if (list == null) {
								list = new ArrayList(4);
								list.add(((MdNodeWrapper2) this.current).node);
							}
							// Inserting at the front keeps the merged text in document order, even
							// though it is collected backwards.
							list.add(0, n);
							this.ix -= 1;
						} else {
							// Undoes the overshoot onto the preceding non-text node, so it is
							// returned by the next advance.
							this.children.next();
							break;
						}
					}
					if (list != null) {
						((MdNodeWrapper2) this.current).node = list;
					}
					return;
				}
				this.current = MdNodeWrapper2.this.makeWrapper(nextChild, MdNodeWrapper2.this.docWrapper, this.commonParent,
						this.ix--);
			} else {
				this.current = null;
			}
		}

		/**
		 * Restarts from the same start node and axis, and so rebuilds the child list from the
		 * model as it is now.
		 */
		public SequenceIterator getAnother() {
			return new MdChildEnumeration(this.start, this.downwards, this.forwards);
		}
	}

	/**
	 * Defaults are evaluated against the current configuration, so a switch only marks them stale.
	 * They are rebuilt on the next attribute-axis enumeration.
	 */
	public void configurationChanged(String oldCnfName, String newCnfName) {
		this.recomputeDefaultAttributes = true;
	}

}
