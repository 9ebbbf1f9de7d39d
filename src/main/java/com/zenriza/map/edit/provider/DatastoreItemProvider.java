/*
 * Adapts Datastore model objects for EMF editors by supplying property-sheet descriptors, tree
 * children, labels, composed icons, viewer refresh routing and the children a user may create.
 * Property descriptors and child features are each built on the first request into lists inherited
 * from the superclass, with the superclass entries added first, and are reused after that. The
 * icon starts from a metadata image and adds target-map, source-map and problem markers read from
 * the map reference of the containing Map and the datastore's own map reference. Changes to
 * containment features refresh a viewer's content, attribute changes refresh only its label, and
 * every other change goes to the superclass.
 */
package com.zenriza.map.edit.provider;

import com.zenriza.gmf.map.edit.provider.custom.MapEditUtil;
import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.IMetaData;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapPackage;
import com.zenriza.map.ref.RDatastore;
import com.zenriza.map.ref.RField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RProblem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Builds on MapModelItemItemProvider, so inherited property descriptors, child features and
 * new-child descriptors come first and this class only appends the Datastore-specific ones.
 */
public class DatastoreItemProvider extends MapModelItemItemProvider {
	
	/** This constructs an instance from a factory and a notifier. */
	public DatastoreItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/** This returns the property descriptors for the adapted class. */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is filled only while it is null, so the first call builds it and every later
		// call returns that same list whatever object is passed.
		if (itemPropertyDescriptors == null) {
			// This superclass call comes first because it is relied on to create
			// itemPropertyDescriptors; the add methods below would otherwise write to a null list.
			super.getPropertyDescriptors(object);

			addSubsetRootFieldPropertyDescriptor(object);
			addLayerPropertyDescriptor(object);
			addAliasPropertyDescriptor(object);
			addComputedAliasPropertyDescriptor(object);
			addControlPropertyDescriptor(object);
			addDatasetPropertyDescriptor(object);
			addFieldSelectorEnabledPropertyDescriptor(object);
			addOrderPropertyDescriptor(object);
			addPriorityOrderPropertyDescriptor(object);
			addRefPropertyDescriptor(object);
			addStagingAreaPropertyDescriptor(object);
			addSubExpressionPropertyDescriptor(object);
			addSynchronizedPropertyDescriptor(object);
			addUpdateKeyRefPropertyDescriptor(object);
			addUseCDCPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/** This adds a property descriptor for the Subset Root Field feature. */
	protected void addSubsetRootFieldPropertyDescriptor(Object object) {
		// In createItemPropertyDescriptor the three booleans mean settable, not multi-line and
		// sort choices, and the last three nulls are static image, category and filter flags.
		// Sorting choices is switched on here and for Layer, Dataset, Ref, Staging Area and Update
		// Key Ref, which all pass no value image.
		itemPropertyDescriptors.add(
				createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Datastore_subsetRootField_feature"),
						getString("_UI_PropertyDescriptor_description", "_UI_Datastore_subsetRootField_feature", "_UI_Datastore_type"),
						MapPackage.Literals.DATASTORE__SUBSET_ROOT_FIELD,
						true,
						false,
						true,
						null,
						null,
						null));
	}

	/** This adds a property descriptor for the Layer feature. */
	protected void addLayerPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Datastore_layer_feature"),
				 getString("_UI_PropertyDescriptor_description",
						 "_UI_Datastore_layer_feature",
						 "_UI_Datastore_type"),
				 MapPackage.Literals.DATASTORE__LAYER,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/** This adds a property descriptor for the Alias feature. */
	protected void addAliasPropertyDescriptor(Object object) {
		// Unlike the reference-style descriptors, this one turns choice sorting off and passes
		// GENERIC_VALUE_IMAGE as its static image, as the other free-text features (Computed
		// Alias, Order, Sub Expression) do.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Datastore_alias_feature"),
				 getString("_UI_PropertyDescriptor_description",
						 "_UI_Datastore_alias_feature",
						 "_UI_Datastore_type"),
				 MapPackage.Literals.DATASTORE__ALIAS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/** This adds a property descriptor for the Computed Alias feature. */
	protected void addComputedAliasPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Datastore_computedAlias_feature"),
				 getString("_UI_PropertyDescriptor_description",
						 "_UI_Datastore_computedAlias_feature",
						 "_UI_Datastore_type"),
				 MapPackage.Literals.DATASTORE__COMPUTED_ALIAS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/** This adds a property descriptor for the Control feature. */
	protected void addControlPropertyDescriptor(Object object) {
		// BOOLEAN_VALUE_IMAGE gives the same flag-style icon used for Field Selector Enabled,
		// Synchronized and Use CDC.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Datastore_control_feature"),
				 getString("_UI_PropertyDescriptor_description",
						 "_UI_Datastore_control_feature",
						 "_UI_Datastore_type"),
				 MapPackage.Literals.DATASTORE__CONTROL,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/** This adds a property descriptor for the Dataset feature. */
	protected void addDatasetPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Datastore_dataset_feature"),
				 getString("_UI_PropertyDescriptor_description",
						 "_UI_Datastore_dataset_feature",
						 "_UI_Datastore_type"),
				 MapPackage.Literals.DATASTORE__DATASET,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/** This adds a property descriptor for the Field Selector Enabled feature. */
	protected void addFieldSelectorEnabledPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Datastore_fieldSelectorEnabled_feature"),
				 getString("_UI_PropertyDescriptor_description",
						 "_UI_Datastore_fieldSelectorEnabled_feature",
						 "_UI_Datastore_type"),
				 MapPackage.Literals.DATASTORE__FIELD_SELECTOR_ENABLED,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/** This adds a property descriptor for the Order feature. */
	protected void addOrderPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Datastore_order_feature"),
				 getString("_UI_PropertyDescriptor_description",
						 "_UI_Datastore_order_feature",
						 "_UI_Datastore_type"),
				 MapPackage.Literals.DATASTORE__ORDER,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/** This adds a property descriptor for the Priority Order feature. */
	protected void addPriorityOrderPropertyDescriptor(Object object) {
		// Priority Order is the only feature here that is shown with INTEGRAL_VALUE_IMAGE.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Datastore_priorityOrder_feature"),
				 getString("_UI_PropertyDescriptor_description",
						 "_UI_Datastore_priorityOrder_feature",
						 "_UI_Datastore_type"),
				 MapPackage.Literals.DATASTORE__PRIORITY_ORDER,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/** This adds a property descriptor for the Ref feature. */
	protected void addRefPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Datastore_ref_feature"),
				 getString("_UI_PropertyDescriptor_description",
						 "_UI_Datastore_ref_feature",
						 "_UI_Datastore_type"),
				 MapPackage.Literals.DATASTORE__REF,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/** This adds a property descriptor for the Staging Area feature. */
	protected void addStagingAreaPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Datastore_stagingArea_feature"),
				 getString("_UI_PropertyDescriptor_description",
						 "_UI_Datastore_stagingArea_feature",
						 "_UI_Datastore_type"),
				 MapPackage.Literals.DATASTORE__STAGING_AREA,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/** This adds a property descriptor for the Sub Expression feature. */
	protected void addSubExpressionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Datastore_subExpression_feature"),
				 getString("_UI_PropertyDescriptor_description",
						 "_UI_Datastore_subExpression_feature",
						 "_UI_Datastore_type"),
				 MapPackage.Literals.DATASTORE__SUB_EXPRESSION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/** This adds a property descriptor for the Synchronized feature. */
	protected void addSynchronizedPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Datastore_synchronized_feature"),
				 getString("_UI_PropertyDescriptor_description",
						 "_UI_Datastore_synchronized_feature",
						 "_UI_Datastore_type"),
				 MapPackage.Literals.DATASTORE__SYNCHRONIZED,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/** This adds a property descriptor for the Update Key Ref feature. */
	protected void addUpdateKeyRefPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Datastore_updateKeyRef_feature"),
				 getString("_UI_PropertyDescriptor_description",
						 "_UI_Datastore_updateKeyRef_feature",
						 "_UI_Datastore_type"),
				 MapPackage.Literals.DATASTORE__UPDATE_KEY_REF,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/** This adds a property descriptor for the Use CDC feature. */
	protected void addUseCDCPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Datastore_useCDC_feature"),
				 getString("_UI_PropertyDescriptor_description",
						 "_UI_Datastore_useCDC_feature",
						 "_UI_Datastore_type"),
				 MapPackage.Literals.DATASTORE__USE_CDC,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/** This specifies the containment features that provide the children of the adapted object. */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Built once, like the property descriptors. The features listed are the containment
		// features whose contents appear as tree children of a datastore, and notifyChanged treats
		// the same six as content changes.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(MapPackage.Literals.DATASTORE__FIELD);
			childrenFeatures.add(MapPackage.Literals.DATASTORE__CONSTRAINT);
			childrenFeatures.add(MapPackage.Literals.DATASTORE__SET_DESCRIPTOR);
			childrenFeatures.add(MapPackage.Literals.DATASTORE__TARGET_FILTER);
			childrenFeatures.add(MapPackage.Literals.DATASTORE__COMPUTED_FIELD);
			childrenFeatures.add(MapPackage.Literals.DATASTORE__HIERARCHY_DESCRIPTOR);
		}
		return childrenFeatures;
	}

	/** This specifies how to get some feature to get the child. */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Delegates unchanged, so the superclass alone picks which feature a given child belongs
		// to.
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns a composed image of the metadata image with source/target map and problem overlays.
	 */
	@Override
	public Object getImage(Object object) {
		Object result = null;
		List<Object> images = new ArrayList<Object>(3);
		
		// The object is cast to IMetaData with no instanceof check, so passing any other kind of
		// object throws ClassCastException.
		Object mdImage = MapEditUtil.getImage((IMetaData) object);
		
		boolean errors = false, problems = false;

		if (mdImage != null) {
			images.add(mdImage);
		} else {
			// With no metadata image, the Source icon overlaid by overlayImage becomes the base
			// layer instead.
			Object image = getResourceLocator().getImage("full/obj16/Source");
			images.add(overlayImage(object, image));
			errors=true;
			problems=true;
		}
		// Markers are added only for a datastore that has a container. That container is cast to
		// Map, so any other container type throws ClassCastException.
		if(((IMetaData)object).eContainer() != null) {
			
			RMap ref = (RMap) ((Map) ((IMetaData)object).eContainer()).getMapReference();
			if(ref != null) {
				// One target marker at most is added: either the map reference has a target set
				// reference for this datastore, or the datastore has at least one set descriptor.
				if(ref.getTargetSetRef((Datastore) object) != null) {
					images.add(getTargetMapImage());
				} else if(!((Datastore) object).getSetDescriptor().isEmpty()) {
					images.add(getTargetMapImage());
				}
				// An empty source set reference list does not rule out the marker. The loop then
				// adds it once, at the first field whose reference reports any usage. For fields A
				// with no usage and B with one usage, the loop passes A, adds the marker at B and
				// breaks.
				if(ref.getSourceSetRef(((Datastore) object).getDataset()).isEmpty()) {
					for(Field f: ((Datastore) object).getField()) {
						// Each field's map reference is cast to RField and read without a null
						// check, so a field with no map reference throws here.
						if(!((RField) f.getMapReference()).getUsage().isEmpty()) {
							images.add(getSourceMapImage());
							break;
						}
					}
				} else {
					images.add(getSourceMapImage());
				}
				
				// Show the most severe problem reported for this datastore.
				RProblem.Type next;
				RProblem.Type type = RProblem.Type.NONE;
				// Severity is compared by enum ordinal starting from NONE, so a constant declared
				// later in RProblem.Type counts as more severe. For problems WARNING then ERROR
				// the result is whichever of the two is declared later.
				for(RProblem p: ((RDatastore) ((Datastore) object).getMapReference()).getProblem()) {
					next = p.getProblemType();
					if(next.ordinal() > type.ordinal()) type=next;
				}
				// Only ERROR and WARNING add an overlay; NONE and any other type leave the icon
				// without a problem marker.
				if(type == RProblem.Type.ERROR) {
					Object image = getResourceLocator().getImage("full/obj16/error_obj.gif");
					images.add(overlayImage(object, image));
				} else if(type == RProblem.Type.WARNING) {
					Object image = getResourceLocator().getImage("full/obj32x16/Warning32x16.png");
					images.add(overlayImage(object, image));
				}
			}
		}
		// ComposedImage draws the collected images in list order, so the metadata or fallback
		// image is the base and the markers are layered over it.
		result = new ComposedImage(images);
		return result;
	}

	/** This returns the label text for the adapted class. */
	@Override
	public String getText(Object object) {
		// Objects that are not IContainer get an empty label. An IContainer with no alias also
		// gets an empty label.
		if(object instanceof IContainer) {
			Object alias = ((IContainer)object).getAlias();
			// The alias is shown through toString, so any alias type is turned into text.
			return alias == null ? "" : alias.toString();
		}
		return "";
	}
	
	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before any viewer notification is fired, so a refresh caused
		// by the notification sees the current child list.
		updateChildren(notification);

		// The case values are feature IDs relative to Datastore. Features not listed fall through to
		// the superclass.
		switch (notification.getFeatureID(Datastore.class)) {
			case MapPackage.DATASTORE__FIELD:
			case MapPackage.DATASTORE__CONSTRAINT:
			case MapPackage.DATASTORE__SET_DESCRIPTOR:
			case MapPackage.DATASTORE__TARGET_FILTER:
			case MapPackage.DATASTORE__COMPUTED_FIELD:
			case MapPackage.DATASTORE__HIERARCHY_DESCRIPTOR:
				// The arguments mean content refresh on and label update off, because adding or
				// removing contained children changes the tree below the datastore. The return
				// keeps the superclass from firing a second notification.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case MapPackage.DATASTORE__ALIAS:
			case MapPackage.DATASTORE__COMPUTED_ALIAS:
			case MapPackage.DATASTORE__CONTROL:
			case MapPackage.DATASTORE__FIELD_SELECTOR_ENABLED:
			case MapPackage.DATASTORE__ORDER:
			case MapPackage.DATASTORE__PRIORITY_ORDER:
			case MapPackage.DATASTORE__SUB_EXPRESSION:
			case MapPackage.DATASTORE__SYNCHRONIZED:
			case MapPackage.DATASTORE__USE_CDC:
				// Attribute changes only alter how this node is labelled, so only a label update
				// is requested. Reference features such as Layer, Dataset, Ref, Staging Area,
				// Subset Root Field and Update Key Ref are not listed and go to the superclass.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// The superclass adds its children first, so the inherited entries come before the
		// Datastore ones in the list.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(MapPackage.Literals.DATASTORE__FIELD,
				 MapFactory.eINSTANCE.createField()));

		newChildDescriptors.add
			(createChildParameter
				(MapPackage.Literals.DATASTORE__CONSTRAINT,
				 MapFactory.eINSTANCE.createConstraint()));

		newChildDescriptors.add
			(createChildParameter
				(MapPackage.Literals.DATASTORE__SET_DESCRIPTOR,
				 MapFactory.eINSTANCE.createSetDescriptor()));

		newChildDescriptors.add
			(createChildParameter
				(MapPackage.Literals.DATASTORE__TARGET_FILTER,
				 MapFactory.eINSTANCE.createTargetFilter()));

		newChildDescriptors.add
			(createChildParameter
				(MapPackage.Literals.DATASTORE__COMPUTED_FIELD,
				 MapFactory.eINSTANCE.createComputedField()));

		// The hierarchy descriptor child is also created with createSetDescriptor, so two entries
		// share the SetDescriptor type. getCreateChildText tells them apart.
		newChildDescriptors.add
			(createChildParameter
				(MapPackage.Literals.DATASTORE__HIERARCHY_DESCRIPTOR,
				 MapFactory.eINSTANCE.createSetDescriptor()));
	}
	
	/** This qualifies the create-child text for features that share a child type. */
	@Override
	public String getCreateChildText(Object owner, Object feature, Object child, Collection<?> selection) {
		Object childFeature = feature;
		Object childObject = child;
	 
		// These four features hold child types that another feature can also hold, so their
		// create-child text must name the feature. For example, a SetDescriptor offered under the
		// hierarchy descriptor feature gets text built from the child type, the feature name and
		// the owner type, and so differs from the one offered under the set descriptor feature.
		boolean qualify =
			childFeature == MapPackage.Literals.MAP_MODEL_ITEM__PROPERTY ||
			childFeature == MapPackage.Literals.MAP_MODEL_ITEM__OLD_PROPERTY ||
			childFeature == MapPackage.Literals.DATASTORE__SET_DESCRIPTOR ||
			childFeature == MapPackage.Literals.DATASTORE__HIERARCHY_DESCRIPTOR;

		if (qualify) {
			// _UI_CreateChild_text2 is formatted with the child type text, the feature text and
			// the owner type text, in that order.
			return getString
				("_UI_CreateChild_text2",
				 new Object[] { getTypeText(childObject), getFeatureText(childFeature), getTypeText(owner) });
		}
		// Any feature not listed keeps the superclass's default create-child text.
		return super.getCreateChildText(owner, feature, child, selection);
	}
}
