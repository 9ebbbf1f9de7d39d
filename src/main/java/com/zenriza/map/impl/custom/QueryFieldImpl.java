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
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;
import com.torrimex.md.Attribute;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.impl.MdNodeImpl;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EContentAdapter;

public class QueryFieldImpl extends com.zenriza.map.impl.QueryFieldImpl {

	private IMapModelItem mapModelItemDelegate = new MapModelItemHelper(this);

	/**
	 * @generated NOT
	 */
	@Override
	public AdditionalProperty getAdditionalProperty(String category, String name) {
		return mapModelItemDelegate.getAdditionalProperty(category, name);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public ItemProperty getProperty(String entryName, EObject searchScope) {
		return mapModelItemDelegate.getProperty(entryName, searchScope);
	}

	@Override
	public IMapAPI getAPI() {
		return mapModelItemDelegate.getAPI();
	}

	@Override
	public List<AdditionalProperty> getAdditionalProperty(String category) {
		return mapModelItemDelegate.getAdditionalProperty(category);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public MdNode getMdNode() {
		if (mdNode != null && eContainer() instanceof IContainer) {
			EObject stage = ((IContainer) eContainer()).getStagingArea();
			if (stage != null && stage != mdNode.getSubstituteContainer()) {
				mdNode.setSubstituteContainer(stage);
			}
		}
		return mdNode;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public void setMdNode(MdNode newMdNode) {
		if (newMdNode != mdNode) {
			NotificationChain msgs = null;
			// -8 is the opposite feature id of the md node feature (7)
			if (mdNode != null) {
				msgs = ((InternalEObject) mdNode).eInverseRemove(this, -8,
						null, msgs);
				((MdNodeImpl) mdNode).clearCachedExpressions();
				mdNode.eAdapters().remove(mdNodeAdapter);
			}
			if (newMdNode != null) {
				msgs = ((InternalEObject) newMdNode).eInverseAdd(this, -8,
						null, msgs);
				newMdNode.eAdapters().add(mdNodeAdapter);
			}
			msgs = basicSetMdNode(newMdNode, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.QUERY_FIELD__MD_NODE, newMdNode,
					newMdNode));
	}

	Adapter mdNodeAdapter = new EContentAdapter() {
		@Override
		public void notifyChanged(org.eclipse.emf.common.notify.Notification msg) {
			if (msg.getNotifier() instanceof Attribute
					|| msg.getFeature() == MdPackage.eINSTANCE.getConfiguration_Attribute()) {
				super.notifyChanged(msg);
				if (mdNode != null)
					((MdNodeImpl) mdNode).clearCachedExpressions();
			}
		}
	};

	/**
	 * @generated NOT
	 */
	@Override
	public RLogicalField getMapReference() {
		if (eResource() == null) {
			return null;
		} 
		IMapReferencesSynchronizer synchronizer = ((IMapResource) eResource()).getReferenceSynchronizer();
		return synchronizer.getReference(this);
	}

	/**
	 * Gets the md node of the field
	 * 
	 * @return md node of the field
	 */
	@Override
	public EObject getRef() {
		return getMdNode();
	}

	@Override
	public void setRef(EObject ref) {
		throw new UnsupportedOperationException();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String getFullPath() {
		String container = null;
		if (eContainer instanceof IContainer) {
			container = ((IContainer) eContainer).getAlias() + ".";
		}
		String shortName = this.getName() == null ? "" : this.getName().toString();
		return (container == null ? "" : container) + shortName;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public Expression getExpression(SetDescriptor setDescriptor) {
		for (Expression ex : getExpression()) {
			if (ex.getSetDescriptorRef() == setDescriptor)
				return ex;
		}
		return null;
	}

	/**
	 * return the label to display
	 * @generated NOT
	 */
	@Override
	public String getLabel() {
		QName n = getName();
		return (n == null) ? null : getName().toString();
	}

	/**
	 * return true if at least one non-blank expression exists
	 * @generated NOT
	 */
	@Override
	public boolean isMapped() {
		for (Expression ex : getExpression()) {
			if (ex.getExpression() != null && ! ex.getExpression().trim().isEmpty())
				return true;
		}
		return false;
	}

	/**
	 * check if field has a md node
	 * @generated NOT
	 */
	@Override
	public boolean isStageable() {
		if (getMdNode() != null)
			return true;
		return false;
	}

	/**
	 * Gets the descendant.
	 *
	 * @return the descendant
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

	/**
	 * @generated NOT
	 */
	@Override
	public EObject basicGetRef() {
		return mdNode;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String getMetaTypeName() {
		return MapModelItem.class.getName();
	}

}
