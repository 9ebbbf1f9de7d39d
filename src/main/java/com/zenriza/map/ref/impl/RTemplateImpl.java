/*
 * Implements an EMF model object for a template reference. It holds a load-set reference, a list
 * of target containers, three string attributes and an unsettable visibility flag.
 * extractCriteriaValue reads templateCriteria as ';'-separated key=value pairs, and
 * getTemplateType relies on it; hasLoad scans the raw criteria text and falls back to that type.
 * getRef chooses the containers a template refers to in one of three ways: the template model's
 * name prefix, its load set, or the source sets behind its target references in the enclosing Map.
 * A plain boolean outside the EMF features records whether the S18RC0 handling has run.
 */
package com.zenriza.map.ref.impl;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.Map;
import com.zenriza.map.Template;
import com.zenriza.map.ref.RLoadSet;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.ref.RefPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectEList;

public class RTemplateImpl extends RItemImpl implements RTemplate {

	/**
	 * The cached value of the '{@link #getLoad() <em>Load</em>}' reference.
	 * 
	 * @see #getLoad()
	 */
	protected RLoadSet load;

	/**
	 * The cached value of the '{@link #getTargetRef() <em>Target
	 * Ref</em>}' reference list.
	 * 
	 * @see #getTargetRef()
	 */
	protected EList<IContainer> targetRef;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}'
	 * attribute.
	 * 
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}'
	 * attribute.
	 * 
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getNodeCode() <em>Node Code</em>}'
	 * attribute.
	 * 
	 * @see #getNodeCode()
	 */
	protected static final String NODE_CODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNodeCode() <em>Node Code</em>}'
	 * attribute.
	 * 
	 * @see #getNodeCode()
	 */
	protected String nodeCode = NODE_CODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTemplateCriteria()
	 * <em>Template Criteria</em>}' attribute.
	 * 
	 * @see #getTemplateCriteria()
	 */
	protected static final String TEMPLATE_CRITERIA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTemplateCriteria()
	 * <em>Template Criteria</em>}' attribute.
	 * 
	 * @see #getTemplateCriteria()
	 */
	protected String templateCriteria = TEMPLATE_CRITERIA_EDEFAULT;

	/**
	 * The default value of the '{@link #isVisibility() <em>Visibility</em>}'
	 * attribute.
	 * 
	 * @see #isVisibility()
	 */
	protected static final boolean VISIBILITY_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isVisibility() <em>Visibility</em>}'
	 * attribute.
	 * 
	 * @see #isVisibility()
	 */
	protected boolean visibility = VISIBILITY_EDEFAULT;

	/**
	 * This is true if the Visibility attribute has been set.
	 */
	protected boolean visibilityESet;

	protected RTemplateImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RefPackage.Literals.RTEMPLATE;
	}

	@Override
	public RLoadSet getLoad() {
		return load;
	}

	@Override
	public void setLoad(RLoadSet newLoad) {
		// A one-way reference: no inverse is updated, unlike the source/target pair.
		RLoadSet oldLoad = load;
		load = newLoad;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					RefPackage.RTEMPLATE__LOAD, oldLoad, load));
	}

	@Override
	public EList<IContainer> getTargetRef() {
		// Created lazily as a non-resolving, non-containment list, so an empty or never-created
		// list counts as unset in eIsSet.
		if (targetRef == null) {
			targetRef = new EObjectEList<>(IContainer.class, this,
					RefPackage.RTEMPLATE__TARGET_REF);
		}
		return targetRef;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					RefPackage.RTEMPLATE__DESCRIPTION, oldDescription,
					description));
	}

	@Override
	public String getNodeCode() {
		return nodeCode;
	}

	@Override
	public void setNodeCode(String newNodeCode) {
		String oldNodeCode = nodeCode;
		nodeCode = newNodeCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					RefPackage.RTEMPLATE__NODE_CODE, oldNodeCode, nodeCode));
	}

	@Override
	public String getTemplateCriteria() {
		return templateCriteria;
	}

	@Override
	public void setTemplateCriteria(String newTemplateCriteria) {
		String oldTemplateCriteria = templateCriteria;
		templateCriteria = newTemplateCriteria;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					RefPackage.RTEMPLATE__TEMPLATE_CRITERIA, oldTemplateCriteria,
					templateCriteria));
	}

	/**
	 * eGet for the visibility feature also goes through here, while toString shows the stored
	 * field.
	 */
	@Override
	public boolean isVisibility() {
		// always reported as visible, whatever the stored value
		return true;
	}

	@Override
	public void setVisibility(boolean newVisibility) {
		boolean oldVisibility = visibility;
		visibility = newVisibility;
		boolean oldVisibilityESet = visibilityESet;
		// Marks the feature as explicitly set. The notification's last argument is true only when
		// this call moves it from unset to set.
		visibilityESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					RefPackage.RTEMPLATE__VISIBILITY, oldVisibility, visibility,
					!oldVisibilityESet));
	}

	@Override
	public void unsetVisibility() {
		boolean oldVisibility = visibility;
		boolean oldVisibilityESet = visibilityESet;
		// Restores the default of true and clears the set flag. The UNSET notification reports
		// whether the feature had been set before.
		visibility = VISIBILITY_EDEFAULT;
		visibilityESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					RefPackage.RTEMPLATE__VISIBILITY, oldVisibility,
					VISIBILITY_EDEFAULT, oldVisibilityESet));
	}

	@Override
	public boolean isSetVisibility() {
		// Tracks only whether a value was given, not the value itself. Explicitly setting true
		// still counts as set.
		return visibilityESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case RefPackage.RTEMPLATE__LOAD:
			return getLoad();
		case RefPackage.RTEMPLATE__TARGET_REF:
			return getTargetRef();
		case RefPackage.RTEMPLATE__DESCRIPTION:
			return getDescription();
		case RefPackage.RTEMPLATE__NODE_CODE:
			return getNodeCode();
		case RefPackage.RTEMPLATE__TEMPLATE_CRITERIA:
			return getTemplateCriteria();
		case RefPackage.RTEMPLATE__VISIBILITY:
			return isVisibility();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case RefPackage.RTEMPLATE__LOAD:
			setLoad((RLoadSet) newValue);
			return;
		case RefPackage.RTEMPLATE__TARGET_REF:
			getTargetRef().clear();
			getTargetRef().addAll((Collection<? extends IContainer>) newValue);
			return;
		case RefPackage.RTEMPLATE__DESCRIPTION:
			setDescription((String) newValue);
			return;
		case RefPackage.RTEMPLATE__NODE_CODE:
			setNodeCode((String) newValue);
			return;
		case RefPackage.RTEMPLATE__TEMPLATE_CRITERIA:
			setTemplateCriteria((String) newValue);
			return;
		case RefPackage.RTEMPLATE__VISIBILITY:
			// Unboxes the Boolean, so a null newValue throws a NullPointerException.
			setVisibility((Boolean) newValue);
			return;
		default:
			super.eSet(featureID, newValue);
			return;
		}
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case RefPackage.RTEMPLATE__LOAD:
			setLoad((RLoadSet) null);
			return;
		case RefPackage.RTEMPLATE__TARGET_REF:
			getTargetRef().clear();
			return;
		case RefPackage.RTEMPLATE__DESCRIPTION:
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case RefPackage.RTEMPLATE__NODE_CODE:
			setNodeCode(NODE_CODE_EDEFAULT);
			return;
		case RefPackage.RTEMPLATE__TEMPLATE_CRITERIA:
			setTemplateCriteria(TEMPLATE_CRITERIA_EDEFAULT);
			return;
		case RefPackage.RTEMPLATE__VISIBILITY:
			// Goes through unsetVisibility so that the set flag is cleared along with the value.
			unsetVisibility();
			return;
		default:
			super.eUnset(featureID);
			return;
		}
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case RefPackage.RTEMPLATE__LOAD:
			return load != null;
		case RefPackage.RTEMPLATE__TARGET_REF:
			return targetRef != null && !targetRef.isEmpty();
		case RefPackage.RTEMPLATE__DESCRIPTION:
			return DESCRIPTION_EDEFAULT == null ? description != null
					: !DESCRIPTION_EDEFAULT.equals(description);
		case RefPackage.RTEMPLATE__NODE_CODE:
			return NODE_CODE_EDEFAULT == null ? nodeCode != null
					: !NODE_CODE_EDEFAULT.equals(nodeCode);
		case RefPackage.RTEMPLATE__TEMPLATE_CRITERIA:
			return TEMPLATE_CRITERIA_EDEFAULT == null ? templateCriteria != null
					: !TEMPLATE_CRITERIA_EDEFAULT.equals(templateCriteria);
		case RefPackage.RTEMPLATE__VISIBILITY:
			return isSetVisibility();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", nodeCode: ");
		result.append(nodeCode);
		result.append(", templateCriteria: ");
		result.append(templateCriteria);
		result.append(", visibility: ");
		// Shows the stored value only once it was explicitly set, and "<unset>" otherwise.
		if (visibilityESet)
			result.append(visibility);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	@Override
	public Type getTemplateType() {
		// Takes the "type" entry of templateCriteria and returns the Type whose getTemplateType()
		// equals it. Example: criteria "type=T;x=1" yield "T". The result is null when the
		// criteria or the entry are missing or no constant matches.
		String typeCode = extractCriteriaValue("type");
		if (typeCode != null) {
			for (Type t : Type.values()) {
				if (typeCode.equals(t.getTemplateType())) {
					return t;
				}
			}
		}
		return null;
	}

	@Override
	public boolean hasLoad() {
		// The criteria must be non-null. The checks are raw substring tests in a fixed order:
		// NO_LOAD=true beats any capability entry, and an explicit false beats true. Example:
		// "NO_LOAD=true;trgWorkspaceCapability=true" returns false.
		String tplCriteria = getTemplateCriteria();
		if (tplCriteria.contains("NO_LOAD=true")) {
			return false;
		}
		if (tplCriteria.contains("trgWorkspaceCapability=false")) {
			return false;
		}
		if (tplCriteria.contains("trgWorkspaceCapability=true")) {
			return true;
		}
		// With none of those markers, the answer comes from the template type, which must then
		// resolve to a non-null Type.
		return getTemplateType().isIntegration();
	}

	@Override
	public List<IContainer> getRef() {
		// The data model must be a Template.
		Template model = (Template) getDataModel();

		List<IContainer> l = new ArrayList<>();
		// A template whose name starts with "R" refers to nothing.
		if (model.getName().startsWith("R")) {
			return l;
		}

		// A name starting with "L" gives a new list copied from the load set's containers, or an
		// empty list when no load set is attached.
		if (model.getName().startsWith("L")) {
			if (getLoad() != null) {
				return new ArrayList<>(getLoad().getContainer());
			}
			return l;
		}

		// For other names, the Map that contains the template model maps each target reference to
		// its RTargetSet.
		Map map = (Map) model.eContainer();

		// A template outside any Map writes a line to standard error and yields an empty list.
		if (map == null) {
			System.err.println("why?");
			return l;
		}
		// The HashSet merges containers reached through several target refs, so duplicates vanish
		// and the result order follows hash iteration rather than targetRef order.
		Set<IContainer> res = new HashSet<IContainer>();
		for (IContainer c : getTargetRef()) {
			RTargetSet ts = map.getMapReference().getTargetSetRef(c);

			// Target refs with no target set in the map are skipped. A found target set must have
			// a non-null sourceSet.
			if (ts != null)
				for (DataSet ds : ts.getSourceSet().getDataSet()) {
					res.addAll(ds.getContainer());
				}
		}

		l.addAll(res);

		return l;
	}

	// whether the S18RC0 template renaming has already been handled
	private boolean _handledTemplateNameRenamed_S18RC0 = false;

	@Override
	public void setIsHandledS18RC0() {
		// Nothing in this class clears the flag again. It is not an EMF feature, so it is not
		// reachable through eGet/eSet and raises no notification.
		_handledTemplateNameRenamed_S18RC0 = true;
	}

	@Override
	public boolean isHandledS18RC0() {
		return _handledTemplateNameRenamed_S18RC0;
	}

	@Override
	public String extractCriteriaValue(String criteriaName) {
		String criteria = getTemplateCriteria();

		if (criteria == null) {
			return null;
		}
		// StringTokenizer skips empty tokens between consecutive ';'. Keys are compared exactly,
		// with no trimming or case folding.
		StringTokenizer st = new StringTokenizer(criteria, ";");
		while (st.hasMoreTokens()) {
			String param = st.nextToken();
			String[] s = param.split("=");
			// A token must split into exactly two parts, so "a=b=c", "flag" and "a=" are ignored.
			// String.split drops the trailing empty part, which leaves "a=" with a single part.
			if (s.length != 2) {
				continue;
			}
			if (s[0].equals(criteriaName)) {
				// The first match wins: "type=T;type=U" asked for "type" gives "T".
				return s[1];
			}
		}
		return null;
	}

}
