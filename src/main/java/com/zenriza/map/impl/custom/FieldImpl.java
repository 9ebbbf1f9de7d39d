/*
 * Adds runtime behaviour to the generated map field class: item properties and the API come from a
 * MapModelItemHelper, and name and full alias are computed lazily. A children list is kept in step
 * with the parent link by setParent. An EContentAdapter attached at construction also hears
 * changes to contained Expression objects. It reports expression and parent changes to the parent
 * field, which updates a per-child cache of mapped state and passes the hasChildMapped flag up
 * through its ancestors. Parents are always cast to this class, so every field in a hierarchy must
 * be this implementation.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.Hint;
import com.zenriza.map.IContainer;
import com.zenriza.map.IExpression;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.ref.RField;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.custom.CustomMapResourceImpl;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;
import com.zenriza.map.util.synchro.updaters.impl.FieldUpdater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EContentAdapter;

public class FieldImpl extends com.zenriza.map.impl.FieldImpl {

	/**
	 * Shared by the property lookups and by getAPI, which getName, isStageable and isToCache
	 * depend on.
	 */
	private IMapModelItem mapModelItemDelegate = new MapModelItemHelper(this);

	public AdditionalProperty getAdditionalProperty(String category, String name) {
		return this.mapModelItemDelegate.getAdditionalProperty(category, name);
	}

	public ItemProperty getProperty(String propertyCode, EObject triggerObject) {
		return this.mapModelItemDelegate.getProperty(propertyCode, triggerObject);
	}

	public IMapAPI getAPI() {
		return this.mapModelItemDelegate.getAPI();
	}

	public List<AdditionalProperty> getAdditionalProperty(String category) {
		return this.mapModelItemDelegate.getAdditionalProperty(category);
	}

	/**
	 * Not an EMF feature: it is filled and emptied only through setParent, so it reflects just the
	 * parent links set on this instance.
	 */
	private List<Field> children = new ArrayList<Field>();

	/**
	 * Records an explicit non-null full alias, so getRef keeps it when a proxy resolves to a new
	 * object instead of clearing it for recomputation.
	 */
	private boolean fullAliasIsSet = false;

	/**
	 * Being a content adapter, it also sees notifications from contained expressions, which is how
	 * a change to an expression's text reaches the owning field's parent.
	 */
	private EContentAdapter cachingAdapter = new EContentAdapter() {

		@Override
		public void notifyChanged(Notification notification) {
			super.notifyChanged(notification);
			// The notifier is the Expression, so its container is taken as the field whose mapped
			// state may have changed.
			if (notification.getFeature() == MapPackage.eINSTANCE.getExpression_Expression()) {
				Field f = (Field) ((Expression) notification.getNotifier()).eContainer();
				if (f.getParent() != null) {
					((FieldImpl) f.getParent()).updateChildMappedState(f);
				}
			} else if (notification.getFeature() == MapPackage.eINSTANCE.getField_Expression()) {
				// The expression list of the field itself changed, for example an expression was
				// added or removed.
				Field f = (Field) notification.getNotifier();
				if (f.getParent() != null) {
					((FieldImpl) f.getParent()).updateChildMappedState(f);
				}
			} else if (notification.getFeature() == MapPackage.eINSTANCE.getField_Parent()) {
				// A field that has just been reparented reports itself to its new parent; with no
				// new parent nothing is updated.
				Field f = (Field) notification.getNotifier();
				if (f.getParent() != null) {
					((FieldImpl) f.getParent()).updateChildMappedState(f);
				}
			}
		}

	};

	String objectMask;
	static final String INTERNAL_OBJECT_MASK = "INTERNAL_OBJECT_MASK";

	protected FieldImpl() {
		super();
		// Added here so the mapped-state tracking is active from the start, before any expression
		// or parent is set.
		eAdapters().add(cachingAdapter);
	}

	@Override
	public String getFullAlias() {
		// A null result from FieldUpdater is not cached, so the computation repeats on each call
		// until it gives a value.
		if (fullAlias == null) {
			fullAlias = FieldUpdater.getFullAlias(this);
		}
		return fullAlias;
	}

	@Override
	public void setFullAlias(String newFullAlias) {
		String oldFullAlias = fullAlias;
		// Setting null clears the flag and lets the alias be recomputed lazily again.
		fullAliasIsSet = newFullAlias != null;
		fullAlias = newFullAlias;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.FIELD__FULL_ALIAS, oldFullAlias,
					fullAlias));
		}
	}

	@Override
	public void setParent(Field newParent) {
		// Throws before any state changes, so a rejected call leaves the old links intact.
		if (newParent == this) {
			throw new RuntimeException(Messages.FieldImpl_0);
		}
		// The old parent loses this field before the new one gains it, so moving a field leaves it
		// in one children list only.
		Field oldParent = parent;
		parent = newParent;
		// Mirrors the link in the parent's children list. When the parent changes or is cleared,
		// the field leaves the old parent's list.
		if (oldParent != null) {
			((FieldImpl) oldParent).getChildren().remove(this);
		}
		if (newParent != null) {
			((FieldImpl) newParent).getChildren().add(this);
		}
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, MapPackage.FIELD__PARENT, oldParent, parent));
		}
	}

	public List<Field> getChildren() {
		return children;
	}

	@Override
	public EObject getRef() {
		// Only a proxy reference is resolved; a full alias that was computed rather than set is
		// dropped when resolution yields a different object, so the next getFullAlias derives it
		// from the resolved reference.
		if (ref != null && ref.eIsProxy()) {
			InternalEObject oldRef = ((InternalEObject) ref);
			ref = eResolveProxy(oldRef);
			if (ref != oldRef) {
				if (!fullAliasIsSet) {
					fullAlias = null;
				}
				if (eNotificationRequired()) {
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, MapPackage.FIELD__REF, oldRef, ref));
				}
			}
		}
		return ref;

	}
	
	@Override
	public String getName() {
		// basicGetRef checks for a reference without resolving a proxy; the evaluated name is
		// cached, and a null result is evaluated again on the next call.
		if(name==null && basicGetRef()!=null) {
			name = this.getAPI().getMdEvaluator().evaluateName(this);
		}
		return name;
	}

	@Override
	public RField getMapReference() {
		// A field outside any resource has no map reference; otherwise the resource must implement
		// IMapResource or the cast fails.
		if (eResource() == null) {
			return null;
		}
		IMapReferencesSynchronizer synchronizer = ((IMapResource) eResource()).getReferenceSynchronizer();
		return synchronizer.getReference(this);
	}

	// ILogicalField
	public boolean isParent() {
		return !getChildren().isEmpty();
	}

	public int getDepth() {
		Field parent = getParent();
		if (parent != null) {
			// Counts the parent links up to a root, which has depth 0: a field whose parent has a
			// parent returns 2.
			return 1 + parent.getDepth();
		} else {
			return 0;
		}

	}

	/**
	 * The short name falls back from full alias to the map reference's full name to the plain
	 * name; with container alias "C" and full alias "A" the result is "C.A", and with a
	 * non-IContainer container there is no prefix.
	 */
	public String getFullPath() {
		String container = "";
		if (eContainer instanceof IContainer) {
			container = ((IContainer) eContainer).getAlias() + ".";
		}
		String shortName = getFullAlias();
		if (shortName == null) {
			shortName = getMapReference() == null ? null : getMapReference().getFullName();
		}
		if (shortName == null) {
			shortName = getName();
		}

		return container + shortName;
	}

	@Override
	public Expression getExpression(SetDescriptor desc) {
		// Matches the descriptor by identity and returns the first such expression, or null if
		// none.
		for (Expression ex : getExpression()) {
			if (ex.getSetDescriptorRef() == desc) {
				return ex;
			}
		}
		return null;
	}

	@Override
	public String getLabel() {
		return getName();
	}

	@Override
	public boolean isMapped() {
		// An expression whose text is null, empty or only whitespace does not count as mapped.
		for (Expression ex : getExpression()) {
			if (ex.getExpression() != null && !ex.getExpression().trim().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public IExpression.MappingMode getMappingMode() {
		// Keeps the mode with the highest ordinal: expressions with ordinals 0 and 2 yield the
		// ordinal-2 mode; with no expressions the result is null.
		IExpression.MappingMode cur = null;
		for (Expression ex : getExpression()) {
			if (cur == null || cur.ordinal() < ex.getMappingMode().ordinal()) {
				cur = ex.getMappingMode();
			}
		}
		return cur;
	}

	// Cache to avoid useless updates of hasChildMapped
	private HashMap<Field, Boolean> cachedMappedChild = new HashMap<Field, Boolean>();
	/**
	 * Null means not yet computed; hasMappedChild computes it on first use.
	 */
	private Boolean hasChildMapped = null;

	/**
	 * A child counts as mapped if it has a mapped expression itself or has already cached a mapped
	 * descendant. Exceptions are printed and swallowed, so a bad cast stops the update without
	 * failing the notification.
	 */
	private void updateChildMappedState(Field child) {
		try {
			if (child.isMapped() || ((FieldImpl) child).hasChildMapped == Boolean.TRUE) {
				cachedMappedChild.put(child, true);
				// When this field was already TRUE, its ancestors were marked when it became TRUE,
				// so the walk to the root is skipped.
				if (hasChildMapped != Boolean.TRUE) {
					hasChildMapped = true;
					Field cur = this;
					Field f = this.getParent();
					while (f != null) {
						((FieldImpl) f).cachedMappedChild.put(cur, true);
						((FieldImpl) f).hasChildMapped = true;
						cur = f;
						f = f.getParent();
					}
				}
			} else {
				// A recompute runs only when the recorded state actually moves away from FALSE,
				// including the first time this child is seen.
				Boolean oldValue = cachedMappedChild.get(child);
				cachedMappedChild.put(child, false);
				if (oldValue != Boolean.FALSE) {
					recomputeHasChildMapped();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * ORs the cached values of the current children, treating a child without an entry as
	 * unmapped, and stops at the first mapped one. If the result changes, the new value is written
	 * into the parent's cache, and a change to false makes a parent that was TRUE recompute in
	 * turn.
	 */
	private void recomputeHasChildMapped() {
		try {
			boolean val = false;
			for (Field f : getChildren()) {
				Boolean b = cachedMappedChild.get(f);
				if (b != null) {
					val = b || val;
				}
				if (val) {
					break;
				}
			}
			Boolean old = hasChildMapped;
			hasChildMapped = val;
			if (old != hasChildMapped && getParent() != null) {
				((FieldImpl) getParent()).cachedMappedChild.put(this, hasChildMapped);
				if (hasChildMapped == false && ((FieldImpl) getParent() == null || ((FieldImpl) getParent()).hasChildMapped)) {
					((FieldImpl) getParent()).recomputeHasChildMapped();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean hasMappedChild() {
		if (hasChildMapped == null) {
			// Once computed, the flag is kept up to date by the adapter callbacks rather than
			// recomputed here.
			refreshChildMapped();
		}
		return hasChildMapped;
	}

	/**
	 * Scans every key in the cache rather than the current children list; when the result changes,
	 * the parent repeats the refresh.
	 */
	private void refreshChildMapped() {

		try {
			Boolean oldValue = hasChildMapped;
			hasChildMapped = false;
			for (Field f : cachedMappedChild.keySet()) {
				if (Boolean.TRUE.equals(cachedMappedChild.get(f))) {
					hasChildMapped = true;
					break;
				}
			}
			if (hasChildMapped != oldValue && getParent() != null) {
				((FieldImpl) getParent()).refreshChildMapped();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean hasParentCollapse() {
		// True when any ancestor is not expanded; the check walks up from the direct parent and
		// ends false at a root.
		if (getParent() == null) {
			return false;
		} else if (!getParent().isExpand()) {
			return true;
		} else {
			return getParent().hasParentCollapse();
		}
	}

	@Override
	public boolean isStageable() {
		return this.getAPI().getMdEvaluator().evaluateStageable(this);
	}

	@Override
	public boolean isToCache() {
		// A field will be cached if it is mapped and enabled, or if it is used
		if (isMapped()) {
			// A mapped field that is disabled is not cached, even if it is used elsewhere.
			if (isEnable()) {
				return true;
			}
			return false;
		} else {
			if (hasUsage()) {
				return true;
			}
			return false;
		}
	}

	private boolean hasUsage() {
		// Without a resource there is neither a hint nor a synchronized resource to ask, so the
		// field counts as unused.
		if (eResource() == null) {
			return false;
		}
		// We check whether hint is present or fields is used
		// in mapping rule if a sync has occured
		boolean needRefModel = true;

		try {
			// The map is taken as the container's container; any failure here, such as a missing
			// container or a different type, keeps the reference-model path.
			String internalVersion = ((Map) eContainer().eContainer()).getInternalVersion();
			needRefModel = !"8".equals(internalVersion);
		} catch (Exception ex) {
			// No version
		}

		if (needRefModel) {
			ResourceSet rs = eResource().getResourceSet();
			// The reference-model path works only when this load option is Boolean.TRUE and the
			// resource is a CustomMapResourceImpl; in every other case it throws.
			if (Boolean.TRUE == rs.getLoadOptions().get("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_REF_SYNC")) {
				Resource resource = eResource();
				if (resource instanceof CustomMapResourceImpl) {
					return ((CustomMapResourceImpl) eResource()).hasUsage(this);
				}
				throw new RuntimeException(
						String.format(Messages.FieldImpl_1, resource.getClass(),
								CustomMapResourceImpl.class.getName()));
			} else {
				throw new RuntimeException(Messages.FieldImpl_4);
			}
		} else {
			// When the internal version string is "8", usage is read from the map's hint list of
			// used fields alone.
			Hint hint = ((Map) eContainer().eContainer()).getHint();
			if (hint != null && hint.getUsedField().contains(this)) {
				return true;
			}
			return false;
		}

	}

	@Override
	public boolean elementHasNoId() {
		return false;
	}

	@Override
	public List<ILogicalField> getDescendants() {
		// Depth-first pre-order: children A (with child A1) and B give A, A1, B.
		List<ILogicalField> l = new ArrayList<>();
		for (ILogicalField f : getChildren()) {
			l.add(f);
			l.addAll(f.getDescendants());
		}
		return l;
	}

	@Override
	public List<Field> getAncestors() {
		// Nearest first: the parent, then its parent, up to the root; a root returns an empty
		// list.
		List<Field> l = new ArrayList<>();

		if (getParent() != null) {
			l.add(getParent());
			l.addAll(getParent().getAncestors());
		}
		return l;
	}

	@Override
	public boolean _isFullAliasSet() {
		return fullAliasIsSet;
	}

	@Override
	public boolean isExtraStatic() {
		// Tests one bit of the flag word, and setExtraStatic sets that bit without touching the
		// others.
		return (getFlag() & FLAG_EXTRA_STATIC) != 0;
	}

	@Override
	public void setExtraStatic() {
		setFlag(getFlag() | FLAG_EXTRA_STATIC);
	}

	@Override
	public String getMetaTypeName() {
		return MapModelItem.class.getName();
	}
}
