/*
 * Implements Action as an EMF object: eight scalar features live in plain fields, and a lazily
 * created containment list holds its Parameter children. Each setter stores the value and sends a
 * SET notification with old and new values, but only when eNotificationRequired reports listeners.
 * The reflective eGet, eSet, eUnset and eIsSet route TechPackage feature IDs to those typed
 * accessors and hand any other ID to ExecutableImpl, so a feature edited either way produces the
 * same notifications. Only modificatingAction keeps a separate set flag; every other scalar counts
 * as set when it differs from its null default.
 */
package com.torrimex.tech.impl;

import com.torrimex.tech.Action;
import com.torrimex.tech.Parameter;
import com.torrimex.tech.TechPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ActionImpl extends ExecutableImpl implements Action {
	/**
	 * Stays null until getParameter first runs, so eIsSet and toString can look at it without
	 * creating a list.
	 */
	protected EList<Parameter> parameter;

	protected static final String BUNDLE_NAME_EDEFAULT = null;

	protected String bundleName = BUNDLE_NAME_EDEFAULT;

	protected static final String CLASS_NAME_EDEFAULT = null;

	protected String className = CLASS_NAME_EDEFAULT;

	protected static final String CODE_EDEFAULT = null;

	protected String code = CODE_EDEFAULT;

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected static final String DISPLAY_NAME_EDEFAULT = null;

	protected String displayName = DISPLAY_NAME_EDEFAULT;

	protected static final boolean MODIFICATING_ACTION_EDEFAULT = false;

	protected boolean modificatingAction = MODIFICATING_ACTION_EDEFAULT;

	/**
	 * Becomes true once setModificatingAction runs and false again after unsetModificatingAction.
	 * It tells an explicit false apart from the untouched default false, which the boolean field
	 * alone cannot do.
	 */
	protected boolean modificatingActionESet;

	protected static final String XPATH_CONTEXT_EDEFAULT = null;

	protected String xpathContext = XPATH_CONTEXT_EDEFAULT;

	protected static final String XPATH_EXPRESSION_EDEFAULT = null;

	protected String xpathExpression = XPATH_EXPRESSION_EDEFAULT;

	/**
	 * Protected, so only this package and subclasses can instantiate it directly.
	 */
	protected ActionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Supplies the ACTION metaclass that eClass() reports, against which the feature IDs used
		// below are resolved.
		return TechPackage.Literals.ACTION;
	}

	@Override
	public EList<Parameter> getParameter() {
		// Created on first access. As a containment list, adding a Parameter makes this action its
		// container and detaches it from any previous container.
		if (parameter == null)
		{
			// feature ID 2: parameter
			parameter = new EObjectContainmentEList<Parameter>(Parameter.class, this, 2);
		}
		return parameter;
	}

	@Override
	public String getBundleName() {
		return bundleName;
	}

	@Override
	public void setBundleName(String newBundleName) {
		String oldBundleName = bundleName;
		bundleName = newBundleName;
		// Skips building the notification object when no adapter is listening or delivery is
		// turned off; the same check guards every setter here.
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.ACTION__BUNDLE_NAME, oldBundleName, bundleName));
		}
	}

	@Override
	public String getClassName() {
		return className;
	}

	@Override
	public void setClassName(String newClassName) {
		String oldClassName = className;
		className = newClassName;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.ACTION__CLASS_NAME, oldClassName, className));
		}
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public void setCode(String newCode) {
		String oldCode = code;
		code = newCode;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.ACTION__CODE, oldCode, code));
		}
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
		{
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.ACTION__DESCRIPTION, oldDescription, description));
		}
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String newDisplayName) {
		String oldDisplayName = displayName;
		displayName = newDisplayName;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.ACTION__DISPLAY_NAME, oldDisplayName, displayName));
		}
	}

	@Override
	public boolean isModificatingAction() {
		return modificatingAction;
	}

	@Override
	public void setModificatingAction(boolean newModificatingAction) {
		boolean oldModificatingAction = modificatingAction;
		modificatingAction = newModificatingAction;
		// Captures the previous set flag before forcing it true, so the notification can report
		// whether this call moved the feature from unset to set.
		boolean oldModificatingActionESet = modificatingActionESet;
		modificatingActionESet = true;
		if (eNotificationRequired())
		{
			// The final argument is true only on the first set after construction or after an
			// unset. For example, giving a fresh action false sends old false and new false with
			// that argument true, so listeners still see the change in set state.
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.ACTION__MODIFICATING_ACTION, oldModificatingAction, modificatingAction, !oldModificatingActionESet));
		}
	}

	@Override
	public void unsetModificatingAction() {
		boolean oldModificatingAction = modificatingAction;
		boolean oldModificatingActionESet = modificatingActionESet;
		modificatingAction = MODIFICATING_ACTION_EDEFAULT;
		modificatingActionESet = false;
		if (eNotificationRequired())
		{
			// Carries the old value, the false default and whether the feature had been set
			// before. On an action that was never set, that last value is false.
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.ACTION__MODIFICATING_ACTION, oldModificatingAction, MODIFICATING_ACTION_EDEFAULT, oldModificatingActionESet));
		}
	}

	@Override
	public boolean isSetModificatingAction() {
		// Reports the flag, not the value, so an action explicitly set to false still counts as
		// set.
		return modificatingActionESet;
	}

	@Override
	public String getXpathContext() {
		return xpathContext;
	}

	@Override
	public void setXpathContext(String newXpathContext) {
		String oldXpathContext = xpathContext;
		xpathContext = newXpathContext;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.ACTION__XPATH_CONTEXT, oldXpathContext, xpathContext));
		}
	}

	@Override
	public String getXpathExpression() {
		return xpathExpression;
	}

	@Override
	public void setXpathExpression(String newXpathExpression) {
		String oldXpathExpression = xpathExpression;
		xpathExpression = newXpathExpression;
		if (eNotificationRequired())
		{
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.ACTION__XPATH_EXPRESSION, oldXpathExpression, xpathExpression));
		}
	}

	/**
	 * EMF calls this while a contained Parameter is being detached, for instance when it is added
	 * to another container. basicRemove takes it out of the list without triggering inverse
	 * updates again, and chains the resulting notifications onto msgs.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID)
		{
			case TechPackage.ACTION__PARAMETER:
				return ((InternalEList<?>)getParameter()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Maps a feature ID to its typed getter, and the boolean comes back boxed; resolve and
	 * coreType have no effect for these IDs. Reading the parameter feature creates the list if it
	 * does not exist yet.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID)
		{
			case TechPackage.ACTION__PARAMETER:
				return getParameter();
			case TechPackage.ACTION__BUNDLE_NAME:
				return getBundleName();
			case TechPackage.ACTION__CLASS_NAME:
				return getClassName();
			case TechPackage.ACTION__CODE:
				return getCode();
			case TechPackage.ACTION__DESCRIPTION:
				return getDescription();
			case TechPackage.ACTION__DISPLAY_NAME:
				return getDisplayName();
			case TechPackage.ACTION__MODIFICATING_ACTION:
				return isModificatingAction();
			case TechPackage.ACTION__XPATH_CONTEXT:
				return getXpathContext();
			case TechPackage.ACTION__XPATH_EXPRESSION:
				return getXpathExpression();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * newValue must match the feature: a Collection of Parameter for the list, a String for the
	 * text features, and a Boolean for modificatingAction. A value of any other type throws
	 * ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID)
		{
			case TechPackage.ACTION__PARAMETER:
				// Clearing first detaches the current children, then addAll attaches the given
				// ones, so the list ends up holding exactly the supplied elements.
				getParameter().clear();
				getParameter().addAll((Collection<? extends Parameter>)newValue);
				return;
			case TechPackage.ACTION__BUNDLE_NAME:
				setBundleName((String)newValue);
				return;
			case TechPackage.ACTION__CLASS_NAME:
				setClassName((String)newValue);
				return;
			case TechPackage.ACTION__CODE:
				setCode((String)newValue);
				return;
			case TechPackage.ACTION__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case TechPackage.ACTION__DISPLAY_NAME:
				setDisplayName((String)newValue);
				return;
			case TechPackage.ACTION__MODIFICATING_ACTION:
				// The cast unboxes, so a null value throws NullPointerException rather than
				// clearing the flag; eUnset is the way to clear it.
				setModificatingAction((Boolean)newValue);
				return;
			case TechPackage.ACTION__XPATH_CONTEXT:
				setXpathContext((String)newValue);
				return;
			case TechPackage.ACTION__XPATH_EXPRESSION:
				setXpathExpression((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets each feature to its default through the public setters, so listeners are notified.
	 * modificatingAction goes through unsetModificatingAction so its set flag is cleared too, and
	 * the parameter list is emptied rather than dropped.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID)
		{
			case TechPackage.ACTION__PARAMETER:
				getParameter().clear();
				return;
			case TechPackage.ACTION__BUNDLE_NAME:
				setBundleName(BUNDLE_NAME_EDEFAULT);
				return;
			case TechPackage.ACTION__CLASS_NAME:
				setClassName(CLASS_NAME_EDEFAULT);
				return;
			case TechPackage.ACTION__CODE:
				setCode(CODE_EDEFAULT);
				return;
			case TechPackage.ACTION__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case TechPackage.ACTION__DISPLAY_NAME:
				setDisplayName(DISPLAY_NAME_EDEFAULT);
				return;
			case TechPackage.ACTION__MODIFICATING_ACTION:
				unsetModificatingAction();
				return;
			case TechPackage.ACTION__XPATH_CONTEXT:
				setXpathContext(XPATH_CONTEXT_EDEFAULT);
				return;
			case TechPackage.ACTION__XPATH_EXPRESSION:
				setXpathExpression(XPATH_EXPRESSION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Each text default is null, so a text feature counts as set whenever it is non-null; an empty
	 * description "" is therefore set. The parameter list counts only when it exists and holds at
	 * least one element, and modificatingAction answers from its flag.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID)
		{
			case TechPackage.ACTION__PARAMETER:
				return parameter != null && !parameter.isEmpty();
			case TechPackage.ACTION__BUNDLE_NAME:
				return BUNDLE_NAME_EDEFAULT == null ? bundleName != null : !BUNDLE_NAME_EDEFAULT.equals(bundleName);
			case TechPackage.ACTION__CLASS_NAME:
				return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
			case TechPackage.ACTION__CODE:
				return CODE_EDEFAULT == null ? code != null : !CODE_EDEFAULT.equals(code);
			case TechPackage.ACTION__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case TechPackage.ACTION__DISPLAY_NAME:
				return DISPLAY_NAME_EDEFAULT == null ? displayName != null : !DISPLAY_NAME_EDEFAULT.equals(displayName);
			case TechPackage.ACTION__MODIFICATING_ACTION:
				return isSetModificatingAction();
			case TechPackage.ACTION__XPATH_CONTEXT:
				return XPATH_CONTEXT_EDEFAULT == null ? xpathContext != null : !XPATH_CONTEXT_EDEFAULT.equals(xpathContext);
			case TechPackage.ACTION__XPATH_EXPRESSION:
				return XPATH_EXPRESSION_EDEFAULT == null ? xpathExpression != null : !XPATH_EXPRESSION_EDEFAULT.equals(xpathExpression);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass form. Otherwise every scalar field is appended, with
	 * modificatingAction shown as <unset> until it is set explicitly, so a new action ends with
	 * "modificatingAction: <unset>, xpathContext: null, xpathExpression: null)". Parameters are
	 * not listed.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (bundleName: ");
		result.append(bundleName);
		result.append(", className: ");
		result.append(className);
		result.append(", code: ");
		result.append(code);
		result.append(", description: ");
		result.append(description);
		result.append(", displayName: ");
		result.append(displayName);
		result.append(", modificatingAction: ");
		if (modificatingActionESet) result.append(modificatingAction); else result.append("<unset>");
		result.append(", xpathContext: ");
		result.append(xpathContext);
		result.append(", xpathExpression: ");
		result.append(xpathExpression);
		result.append(')');
		return result.toString();
	}

}
