package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.IContainer;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.api.IMapAPI;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

/**
 * An implementation of the model object '<em><b>Set Descriptor</b></em>'.
 */
public class SetDescriptorImpl extends com.zenriza.map.impl.SetDescriptorImpl {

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

	/**
	 * @generated NOT
	 */
	@Override
	public IMapAPI getAPI() {
		return mapModelItemDelegate.getAPI();
	}

	@Override
	public List<AdditionalProperty> getAdditionalProperty(String category) {
		return mapModelItemDelegate.getAdditionalProperty(category);
	}

	@Override
	public void initIdAndLabel() {
		String rootId = ((IContainer) getField().eContainer()).getAlias().toString();
		String newLabel = null;
		if (getParent() == null)
			newLabel = "A"; // first set label
		else {
			// find last set label before this set
			int myIndex = getParent().getChild().indexOf(this);
			if (myIndex > 0) {
				char previousLabel = getParent().getChild().get(myIndex - 1).getLabel().toString()
						.charAt(0);
				if (previousLabel < 'Z')
					newLabel = ++previousLabel + "";
				else
					newLabel = getParent().getChild().get(myIndex - 1).getLabel().toString() + "A";
			} else
				newLabel = "A";
		}
		this.setLabel(new QName(newLabel));
		String oldId = getId();
		if (getParent() == null)
			this.setId(rootId + "/" + newLabel);
		else
			this.setId(getParent().getId() + "/" + newLabel);
		// Update resource ID map
		((ResourceImpl) eResource()).getIntrinsicIDToEObjectMap().remove(oldId);
		((ResourceImpl) eResource()).getIntrinsicIDToEObjectMap().put(getId(), this);
	}

	@Override
	public List<SetDescriptor> getAncestors() {
		List<SetDescriptor> l = new ArrayList<SetDescriptor>();
		if (getParent() != null) {
			l.add(getParent());
			l.addAll(getParent().getAncestors());
		}
		return l;
	}

	@Override
	public String getMetaTypeName() {
		return MapModelItem.class.getName();
	}

} // SetDescriptorImpl
