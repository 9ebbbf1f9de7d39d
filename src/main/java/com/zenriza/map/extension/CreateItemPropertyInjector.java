/*
 * Turns a property-creation capability into one entry per extension definition, each holding a
 * property descriptor built from that extension's string settings. It then answers which map items
 * should gain or lose each property when a template is tied to a container. The constructor parses
 * the definitions into the entries list once. createInjectionDescription and
 * createWithdrawDescription then walk those entries, ask getConcernedObjects which items of the
 * owner container qualify, and wrap each item and entry pair in an InjectionDescription that also
 * carries the trigger template and trigger info.
 */
package com.zenriza.map.extension;

import com.zenriza.map.Datastore;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.Query;
import com.zenriza.map.Template;
import com.zenriza.map.extension.IExtensionInjector.IInjectionDescription;
import com.zenriza.map.extension.properties.BasicPropertyDescriptor;
import com.zenriza.map.extension.properties.IPropertyDescriptor;
import com.zenriza.map.ref.RTemplate;
import com.drarara.xdi.designer.core.capabilities.CreatePropertiesCapability;
import com.drarara.xdi.designer.core.capabilities.IMapModelExtension;
import com.drarara.xdi.designer.core.capabilities.IPropertyExtensionConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public class CreateItemPropertyInjector extends AbstractTemplateInjector
		implements IPropertyExtensionConstants {

	/**
	 * Per-extension data built once in the constructor; every InjectionDescription made from it
	 * holds a reference to the same instance.
	 */
	class Entry {
		private String defaultPropertyValue;

		private IPropertyDescriptor.Type propertyType;

		private IPropertyDescriptor propertyDescriptor;

		private IMapModelExtension delegated;
	}

	/**
	 * One Entry per extension definition, in the order the capability returns them; filled only by
	 * the constructor.
	 */
	List<Entry> entries = new ArrayList<Entry>();

	/**
	 * Passed unchanged into every description this injector creates; ModelExtensionHelper builds
	 * it from a process's element and file ids.
	 */
	private String capabilityProviderTriggerInfo;

	public CreateItemPropertyInjector(String capabilityProviderTriggerInfo,
			CreatePropertiesCapability capability) {
		super(capability, capability);
		this.capabilityProviderTriggerInfo = capabilityProviderTriggerInfo;
		for (IMapModelExtension ext : capability.getExtensionDefinition()) {
			Entry toInject = new Entry();

			String propertyCode = (String) ext.getAdditionalProperties().get(
					"capability.propertyInjection.propertyCode");

			String displayLabel = (String) ext.getAdditionalProperties().get(
					"capability.propertyInjection.displayLabel");
			// Missing boolean settings count as false, as getBooleanProperty shows.
			boolean isNullable = getBooleanProperty(ext,
					"capability.propertyInjection.nullable");

			toInject.defaultPropertyValue = (String) ext
					.getAdditionalProperties().get(
							"capability.propertyInjection.defaultValue");

			String uiCategory = (String) ext.getAdditionalProperties().get(
					"capability.propertyInjection.uiCategory");
			String decorationURI = (String) ext.getAdditionalProperties().get(
					"capability.propertyInjection.decorationURI");
			String iconURI = (String) ext.getAdditionalProperties().get(
					"capability.propertyInjection.iconURI");
			boolean isMultiline = getBooleanProperty(ext,
					"capability.propertyInjection.uiMultiline");
			String tooltip = (String) ext.getAdditionalProperties().get(
					"capability.propertyInjection.tooltip");
			boolean unbounded = getBooleanProperty(ext,
					"capability.propertyInjection.unbounded");

			toInject.delegated = ext;

			IPropertyDescriptor.Provider provider = null;

			// Without a display label, the property code is shown instead.
			if (displayLabel == null)
				displayLabel = propertyCode;

			String typeName = (String) ext.getAdditionalProperties().get(
					"capability.propertyInjection.type");
			boolean isKeyValue = false;
			// With no type the property is a String. "Map" also gives a String descriptor, but one
			// that is unbounded and key-value. Any other name must match an
			// IPropertyDescriptor.Type constant, or valueOf throws IllegalArgumentException and
			// construction fails.
			if (typeName == null)
				toInject.propertyType = IPropertyDescriptor.Type.String;
			else if (typeName.equals("Map")) {
				toInject.propertyType = IPropertyDescriptor.Type.String;
				// This rewrites the extension's own additional-properties map, so anything that
				// later reads this key from the same extension sees "String", not "Map".
				ext.getAdditionalProperties().put(
						"capability.propertyInjection.type",
						IPropertyDescriptor.Type.String.toString());
				unbounded = true;
				isKeyValue = true;
			} else
				toInject.propertyType = IPropertyDescriptor.Type
						.valueOf(typeName);

			if (toInject.propertyType == IPropertyDescriptor.Type.List) {

				// Parses "code:label;code" pairs into a label-to-code map. For example, "a:A;b"
				// stores A→a and b→b. A segment with no colon, or with two colons such as "x:y:z",
				// is stored as its own key and value.
				Map<String, String> listValues = new HashMap<String, String>();
				String _listValues = (String) ext.getAdditionalProperties().get(
						LIST_VALUES);

				if (_listValues != null) {
					for (String s : _listValues.split(";")) {
						if (s.matches("[^:]*:[^:]*")) {
							// The -1 limit keeps a trailing empty part, so "x:" yields parts[1] ==
							// "" instead of a one-element array.
							String[] parts = s.split(":", -1);
							listValues.put(parts[1], parts[0]);
						} else
							listValues.put(s, s);
					}
				}

				// With no list values the provider stays null, so the descriptor is built without
				// a value provider.
				if (!listValues.isEmpty())
					provider = new BasicPropertyDescriptor.MapProvider(
							listValues);
			}

			toInject.propertyDescriptor = new BasicPropertyDescriptor(
					propertyCode, isNullable, unbounded, isKeyValue,
					displayLabel, uiCategory, isMultiline, decorationURI,
					iconURI, tooltip, provider, toInject.propertyType);

			entries.add(toInject);
		}

	}

	/**
	 * Boolean.valueOf ignores case, so "TRUE" gives true, and any value other than "true" gives
	 * false.
	 */
	private Boolean getBooleanProperty(IMapModelExtension deleagte,
			String pName) {
		String s = (String) deleagte.getAdditionalProperties().get(pName);
		if (s == null)
			return false;

		return Boolean.valueOf(s);
	}

	@Override
	public Collection<IInjectionDescription> createInjectionDescription(
			Template trigger, EObject ownerObject) {
		List<IInjectionDescription> res = new ArrayList<IInjectionDescription>();
		// A single owner item can appear in several descriptions, one per entry that selects it.
		// ownerObject must be an IContainer or the cast throws.
		for (Entry e : entries) {
			for (MapModelItem it : getConcernedObjects(trigger,
					(IContainer) ownerObject, e, false))
				res.add(new InjectionDescription(false, it, e, trigger,
						capabilityProviderTriggerInfo));
		}
		return res;
	}

	@Override
	public Collection<IInjectionDescription> createWithdrawDescription(
			Template trigger, EObject ownerObject) {
		List<IInjectionDescription> res = new ArrayList<IInjectionDescription>();
		for (Entry e : entries) {
			for (MapModelItem it : getConcernedObjects(trigger,
					(IContainer) ownerObject, e, true))
				res.add(new InjectionDescription(true, it, e, trigger,
						capabilityProviderTriggerInfo));
		}
		return res;
	}

	/**
	 * Withdrawal skips the source/target test, so every entry is considered. For injection, the
	 * owner must appear among the trigger's source ids or source refs (when the entry supports
	 * source objects), or among its target ids or target refs (when it supports target objects).
	 * The entry's target object type then picks the owner itself or its qualifying logical fields.
	 * Any other type yields an empty list.
	 */
	private Collection<MapModelItem> getConcernedObjects(Template trigger,
			IContainer ownerObject, Entry e, boolean withdrawing) {

		boolean handled = false;
		RTemplate ref = trigger.getMapReference();
		if (withdrawing) {
			handled = true;
		} else {
			if (e.delegated.supportSrcObjects()) {
				// The short-circuit keeps handled true once a source match is found, so the target
				// test cannot undo it.
				handled = handled
						|| trigger.getSourceId().contains(
								((MapModelItem) ownerObject).getId())
						|| (ref != null && ref.getRef().contains(ownerObject));
			}

			if (e.delegated.supportTrgObjects()) {
				handled = handled
						|| trigger.getTargetId().contains(
								((MapModelItem) ownerObject).getId())
						|| (ref != null && ref.getTargetRef().contains(
								ownerObject));
			}
		}

		List<MapModelItem> res = new ArrayList<MapModelItem>();

		if (handled) {
			if (e.delegated.getTargetObjectType().concernsContainer()) {
				switch (e.delegated.getTargetObjectType()) {
				case CONTAINER: {
					// Only the exact CONTAINER type limits owners to Datastore or Query. Other
					// container-related types keep handled as computed above.
					handled = Datastore.class.isInstance(ownerObject)
							|| Query.class.isInstance(ownerObject);
					break;
				}
				default:
				}

				if (handled && validateTarget(ownerObject, e.delegated)) {
					// Returns an immutable one-element list, so callers must copy it before adding
					// to it.
					return Collections.singletonList((MapModelItem) ownerObject);
				}

			} else if (e.delegated.getTargetObjectType().concernsField()) {
				switch (e.delegated.getTargetObjectType()) {
				case FIELD: {
					handled = Datastore.class.isInstance(ownerObject)
							|| Query.class.isInstance(ownerObject);
					break;
				}
				default:
				}

				if (handled) {
					// Each logical field is tested separately and cast to MapModelItem, so the
					// result holds only the fields validateTarget accepts, possibly none.
					for (ILogicalField f : ownerObject.getLogicalField())
						if (validateTarget(f, e.delegated))
							res.add((MapModelItem) f);

					return res;
				}
			}
		}
		return res;
	}

	@Override
	public String toString() {
		StringBuffer b = new StringBuffer();
		for (Entry e : entries) {
			// Any entry that does not support source objects prints TRG, including one that
			// supports neither. Each entry renders as, for example, "SRC p1 p1;".
			b.append(e.delegated.supportSrcObjects() ? "SRC" : "TRG");
			b.append(" " + e.delegated.getId() + " " + e.delegated.getId());
			b.append(";");
		}

		return b.toString();
	}

	/**
	 * An immutable-by-convention request to create or remove one entry's property on one owner
	 * item, on behalf of one trigger template.
	 */
	class InjectionDescription implements IInjectionDescription {

		boolean isDeletion;
		MapModelItem owner;
		Entry entry;
		Template trigger;
		String triggerInfo;

		InjectionDescription(boolean isDeletion, MapModelItem owner,
				Entry entry, Template trigger, String triggerInfo) {
			this.isDeletion = isDeletion;
			this.owner = owner;
			this.entry = entry;
			this.trigger = trigger;
			this.triggerInfo = triggerInfo;
		}

		@Override
		public boolean conflict(IInjectionDescription desc) {
			if (desc instanceof InjectionDescription) {
				InjectionDescription d = (InjectionDescription) desc;
				// Owner and trigger are compared by identity. The property counts as the same if
				// the entry is shared or the extension ids match. Descriptions from other
				// implementations never conflict with this one.
				if (owner == d.owner
						&& trigger == d.trigger
						&& (entry == d.entry || getCreatedObjectIdentifier()
								.equals(d.getCreatedObjectIdentifier())))
					return true;
			}
			return false;
		}

		@Override
		public IInjectionDescription mergeConflict(IInjectionDescription desc) {
			// Injection wins over withdrawal. If this one withdraws and desc injects, desc is
			// kept. If both are the same kind, this one is kept.
			if (this.isDeletion() == desc.isDeletion())
				return this;
			if (this.isDeletion())
				return desc;
			return this;
		}

		@Override
		public boolean isDeletion() {
			return isDeletion;
		}

		@Override
		public MapModelItem getOwner() {
			return owner;
		}

		@Override
		public MapModelItem getTrigger() {
			return trigger;
		}

		@Override
		public String getDefaultValue() {
			return entry.defaultPropertyValue;
		}

		@Override
		public String getCreatedObjectIdentifier() {
			return entry.delegated.getId();
		}

		@Override
		public Object getAdapter(Class adapter) {

			// Only an exact request for IPropertyDescriptor.class is answered; subclasses, other
			// interfaces and null get null.
			if (adapter == IPropertyDescriptor.class)
				return entry.propertyDescriptor;
			return null;
		}

		@Override
		public String getTriggerInfo() {
			return triggerInfo;
		}
	}

}
