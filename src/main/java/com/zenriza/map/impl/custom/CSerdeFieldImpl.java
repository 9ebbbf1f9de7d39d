/*
 * Extends the serde field model object. Property lookups and the API are delegated to a
 * MapModelItemHelper, and the field's md node is tied to the staging area of its container. Each
 * read through getMdNode points the node's substitute container at that staging area, and getRef
 * and isStageable both go through this read. setMdNode moves the inverse link and a content
 * adapter from the old node to the new one. The adapter clears the node's cached expressions when
 * its attributes change. Map references are fetched from the resource's reference synchronizer.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.impl.SerdeFieldImpl;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;
import com.torrimex.md.Attribute;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.impl.MdNodeImpl;

import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EContentAdapter;

public class CSerdeFieldImpl extends SerdeFieldImpl {

	/**
	 * Built around this field, the helper answers the four property and API methods below.
	 */
	private IMapModelItem mapModelItemDelegate = new MapModelItemHelper(this);

	@Override
	public AdditionalProperty getAdditionalProperty(final String category, final String name) {
		return mapModelItemDelegate.getAdditionalProperty(category, name);
	}

	@Override
	public ItemProperty getProperty(final String propertyCode, final EObject triggerObject) {
		return mapModelItemDelegate.getProperty(propertyCode, triggerObject);
	}

	@Override
	public IMapAPI getAPI() {
		return mapModelItemDelegate.getAPI();
	}

	@Override
	public List<AdditionalProperty> getAdditionalProperty(final String category) {
		return mapModelItemDelegate.getAdditionalProperty(category);
	}

	/**
	 * Switch stageable field to substitute containers.
	 */
	@Override
	public MdNode getMdNode() {
		// Reading changes the node. When the container is an IContainer with a non-null staging
		// area that differs from the node's substitute container, the substitute is replaced. A
		// null staging area leaves it as it is.
		if (mdNode != null) {
			// The stageable node must belong to a substitute container
			if (eContainer() instanceof IContainer) {
				EObject stage = ((IContainer) eContainer()).getStagingArea();
				if (stage != null && stage != mdNode.getSubstituteContainer()) {
					mdNode.setSubstituteContainer(stage);
				}
			}
		}
		return mdNode;
	}

	/**
	 * Ensure adapter is added to the staging node
	 */
	@Override
	public void setMdNode(final MdNode newMdNode) {
		if (newMdNode != mdNode) {
			NotificationChain msgs = null;
			if (mdNode != null) {
				// The old node loses its inverse link to this field and has its cached expressions
				// cleared. The adapter is then removed so that later changes to that node no
				// longer reach this field.
				msgs = ((InternalEObject) mdNode).eInverseRemove(this, -8, null, msgs);
				((MdNodeImpl) mdNode).clearCachedExpressions();
				mdNode.eAdapters().remove(mdNodeAdapter);
			}
			if (newMdNode != null) {
				// The new node gets the inverse link and the same adapter instance, so the adapter
				// listens to one node at a time.
				msgs = ((InternalEObject) newMdNode).eInverseAdd(this, -8, null, msgs);
				newMdNode.eAdapters().add(mdNodeAdapter);
			}
			// basicSetMdNode stores the new node and adds its own notice to the chain. All
			// collected notices are then sent together.
			msgs = basicSetMdNode(newMdNode, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else {
			// Setting the same node again still sends a SET notice whose old and new values are
			// equal.
			if (eNotificationRequired()) {
				eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.SERDE_FIELD__MD_NODE, newMdNode,
						newMdNode));
			}
		}
	}

	// Clears the cached expressions of the staging node when its attributes change.
	Adapter mdNodeAdapter = new EContentAdapter() {

		@Override
		public void notifyChanged(final Notification msg) {
			Object notifier = msg.getNotifier();
			// Only changes whose notifier is an Attribute, or whose feature is the configuration
			// attribute list, get through. super.notifyChanged lets the content adapter follow
			// added or removed children, and then the cache of the current node is cleared.
			if (notifier instanceof Attribute || msg.getFeature() == MdPackage.eINSTANCE.getConfiguration_Attribute()) {
				super.notifyChanged(msg);
				if (mdNode != null) {
					((MdNodeImpl) mdNode).clearCachedExpressions();
				}
			}
		}
	};

	@Override
	public RLogicalField getMapReference() {
		// With no resource there is no synchronizer, so null is returned. Otherwise the resource
		// is cast to IMapResource.
		if (eResource() == null) {
			return null;
		} else {
			final IMapReferencesSynchronizer synchronizer = ((IMapResource) eResource()).getReferenceSynchronizer();
			return synchronizer.getReference(this);
		}
	}

	/**
	 * Implementation returning the staging field.
	 */
	@Override
	public EObject getRef() {
		return getMdNode();
	}

	@Override
	public void setRef(final EObject ref) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getFullPath() {
		String container = "";
		// Prefixes the container's alias only for an IContainer parent. For example, alias A and
		// name id give A.id, and without such a parent the result is just id.
		if (eContainer instanceof IContainer) {
			container = ((IContainer) eContainer).getAlias() + ".";
		}

		final String shortName = getName().toString();
		return container + shortName;
	}

	/**
	 * Return call expression associated with the desc mapping
	 * 
	 * @return expression or null
	 */
	@Override
	public Expression getExpression(final SetDescriptor desc) {

		// Compares descriptors by identity and returns the first expression whose descriptor is
		// the same object as desc, or null if there is none.
		for (final Expression ex : getExpression()) {
			if (ex.getSetDescriptorRef() == desc) {
				return ex;
			}
		}
		return null;
	}

	@Override
	public String getLabel() {
		final QName n = getName();
		if (n == null) {
			return null;
		}
		return getName().toString();
	}

	/**
	 * field is mapped if at least one expression has a non-null/non-empty mapping expression.
	 */
	@Override
	public boolean isMapped() {

		for (final Expression ex : getExpression()) {
			// Whitespace-only text does not count, because "  " trims to empty. One non-blank
			// expression is enough to return true.
			if (ex.getExpression() != null && !ex.getExpression().trim().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Stageable when a staging node exists.
	 */
	@Override
	public boolean isStageable() {
		// Goes through getMdNode, so this check may also update the node's substitute container.
		if (getMdNode() != null) {
			return true;
		}
		return false;
	}

	/**
	 * No descendants
	 * 
	 * @return List of field
	 */
	@Override
	public List<ILogicalField> getDescendants() {
		return Collections.emptyList();
	}

	@Override
	public boolean isToCache() {
		return false;
	}

	@Override
	public boolean elementHasNoId() {
		return false;
	}

	@Override
	public EObject basicGetRef() {
		// Returns the stored node without the substitute-container update that getMdNode performs.
		return this.mdNode;
	}

	@Override
	public String getMetaTypeName() {
		// Reports the MapModelItem interface name rather than the name of this class.
		return MapModelItem.class.getName();
	}

}
