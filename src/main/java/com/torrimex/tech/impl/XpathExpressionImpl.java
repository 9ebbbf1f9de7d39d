package com.torrimex.tech.impl;

import com.torrimex.tech.TechPackage;
import com.torrimex.tech.XpathExpression;
import com.torrimex.tech.XpathParameter;
import com.torrimex.tech.XpathVariable;

import java.util.Collection;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Xpath Expression</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.tech.impl.XpathExpressionImpl#getCode <em>Code</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.XpathExpressionImpl#getXPathParameter <em>XPath Parameter</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.XpathExpressionImpl#getXPathVariable <em>XPath Variable</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.XpathExpressionImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.XpathExpressionImpl#getExpression <em>Expression</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.XpathExpressionImpl#isIsProvider <em>Is Provider</em>}</li>
 * </ul>
 *
 * @generated
 */
public class XpathExpressionImpl extends EObjectImpl implements XpathExpression {
	/**
	 * The cached value of the '{@link #getCode() <em>Code</em>}' list.
	 * @see #getCode()
	 * @generated
	 * @ordered
	 */
	protected EList<QName> code;

	/**
	 * The cached value of the '{@link #getXPathParameter() <em>XPathParameter</em>}' list.
	 * @see #getXPathParameter()
	 * @generated
	 * @ordered
	 */
	protected EList<XpathParameter> xPathParameter;

	/**
	 * The cached value of the '{@link #getXPathVariable() <em>XPathVariable</em>}' list.
	 * @see #getXPathVariable()
	 * @generated
	 * @ordered
	 */
	protected EList<XpathVariable> xPathVariable;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getExpression() <em>Expression</em>}' attribute.
	 * @see #getExpression()
	 * @generated
	 * @ordered
	 */
	protected static final String EXPRESSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExpression() <em>Expression</em>}' attribute.
	 * @see #getExpression()
	 * @generated
	 * @ordered
	 */
	protected String expression = EXPRESSION_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsProvider() <em>IsProvider</em>}' attribute.
	 * @see #isIsProvider()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_PROVIDER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsProvider() <em>IsProvider</em>}' attribute.
	 * @see #isIsProvider()
	 * @generated
	 * @ordered
	 */
	protected boolean isProvider = IS_PROVIDER_EDEFAULT;

	/**
	 * This is true if the IsProvider attribute has been set.
	 * @generated
	 * @ordered
	 */
	protected boolean isProviderESet;

	/**
	 * @generated
	 */
	protected XpathExpressionImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TechPackage.Literals.XPATH_EXPRESSION;
	}

	/**
	 * @generated
	 */
	@Override
	public EList<QName> getCode() {
		if (code == null) {
			code = new EDataTypeEList<QName>(QName.class, this, TechPackage.XPATH_EXPRESSION__CODE);
		}
		return code;
	}

	/**
	 * @generated
	 */
	@Override
	public EList<XpathParameter> getXPathParameter() {
		if (xPathParameter == null) {
			xPathParameter = new EObjectContainmentEList<XpathParameter>(XpathParameter.class, this, TechPackage.XPATH_EXPRESSION__XPATH_PARAMETER);
		}
		return xPathParameter;
	}

	/**
	 * @generated
	 */
	@Override
	public EList<XpathVariable> getXPathVariable() {
		if (xPathVariable == null) {
			xPathVariable = new EObjectContainmentEList<XpathVariable>(XpathVariable.class, this, TechPackage.XPATH_EXPRESSION__XPATH_VARIABLE);
		}
		return xPathVariable;
	}

	/**
	 * @generated
	 */
	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * @generated
	 */
	@Override
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.XPATH_EXPRESSION__DESCRIPTION, oldDescription, description));
	}

	/**
	 * @generated
	 */
	@Override
	public String getExpression() {
		return expression;
	}

	/**
	 * @generated
	 */
	@Override
	public void setExpression(String newExpression) {
		String oldExpression = expression;
		expression = newExpression;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.XPATH_EXPRESSION__EXPRESSION, oldExpression, expression));
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isIsProvider() {
		return isProvider;
	}

	/**
	 * @generated
	 */
	@Override
	public void setIsProvider(boolean newIsProvider) {
		boolean oldIsProvider = isProvider;
		isProvider = newIsProvider;
		boolean oldIsProviderESet = isProviderESet;
		isProviderESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.XPATH_EXPRESSION__IS_PROVIDER, oldIsProvider, isProvider, !oldIsProviderESet));
	}

	/**
	 * @generated
	 */
	@Override
	public void unsetIsProvider() {
		boolean oldIsProvider = isProvider;
		boolean oldIsProviderESet = isProviderESet;
		isProvider = IS_PROVIDER_EDEFAULT;
		isProviderESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.XPATH_EXPRESSION__IS_PROVIDER, oldIsProvider, IS_PROVIDER_EDEFAULT, oldIsProviderESet));
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isSetIsProvider() {
		return isProviderESet;
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TechPackage.XPATH_EXPRESSION__XPATH_PARAMETER:
				return ((InternalEList<?>)getXPathParameter()).basicRemove(otherEnd, msgs);
			case TechPackage.XPATH_EXPRESSION__XPATH_VARIABLE:
				return ((InternalEList<?>)getXPathVariable()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TechPackage.XPATH_EXPRESSION__CODE:
				return getCode();
			case TechPackage.XPATH_EXPRESSION__XPATH_PARAMETER:
				return getXPathParameter();
			case TechPackage.XPATH_EXPRESSION__XPATH_VARIABLE:
				return getXPathVariable();
			case TechPackage.XPATH_EXPRESSION__DESCRIPTION:
				return getDescription();
			case TechPackage.XPATH_EXPRESSION__EXPRESSION:
				return getExpression();
			case TechPackage.XPATH_EXPRESSION__IS_PROVIDER:
				return isIsProvider();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TechPackage.XPATH_EXPRESSION__CODE:
				getCode().clear();
				getCode().addAll((Collection<? extends QName>)newValue);
				return;
			case TechPackage.XPATH_EXPRESSION__XPATH_PARAMETER:
				getXPathParameter().clear();
				getXPathParameter().addAll((Collection<? extends XpathParameter>)newValue);
				return;
			case TechPackage.XPATH_EXPRESSION__XPATH_VARIABLE:
				getXPathVariable().clear();
				getXPathVariable().addAll((Collection<? extends XpathVariable>)newValue);
				return;
			case TechPackage.XPATH_EXPRESSION__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case TechPackage.XPATH_EXPRESSION__EXPRESSION:
				setExpression((String)newValue);
				return;
			case TechPackage.XPATH_EXPRESSION__IS_PROVIDER:
				setIsProvider((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TechPackage.XPATH_EXPRESSION__CODE:
				getCode().clear();
				return;
			case TechPackage.XPATH_EXPRESSION__XPATH_PARAMETER:
				getXPathParameter().clear();
				return;
			case TechPackage.XPATH_EXPRESSION__XPATH_VARIABLE:
				getXPathVariable().clear();
				return;
			case TechPackage.XPATH_EXPRESSION__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case TechPackage.XPATH_EXPRESSION__EXPRESSION:
				setExpression(EXPRESSION_EDEFAULT);
				return;
			case TechPackage.XPATH_EXPRESSION__IS_PROVIDER:
				unsetIsProvider();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TechPackage.XPATH_EXPRESSION__CODE:
				return code != null && !code.isEmpty();
			case TechPackage.XPATH_EXPRESSION__XPATH_PARAMETER:
				return xPathParameter != null && !xPathParameter.isEmpty();
			case TechPackage.XPATH_EXPRESSION__XPATH_VARIABLE:
				return xPathVariable != null && !xPathVariable.isEmpty();
			case TechPackage.XPATH_EXPRESSION__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case TechPackage.XPATH_EXPRESSION__EXPRESSION:
				return EXPRESSION_EDEFAULT == null ? expression != null : !EXPRESSION_EDEFAULT.equals(expression);
			case TechPackage.XPATH_EXPRESSION__IS_PROVIDER:
				return isSetIsProvider();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (code: ");
		result.append(code);
		result.append(", description: ");
		result.append(description);
		result.append(", expression: ");
		result.append(expression);
		result.append(", isProvider: ");
		if (isProviderESet) result.append(isProvider); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //XpathExpressionImpl
