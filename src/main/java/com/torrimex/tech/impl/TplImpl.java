package com.torrimex.tech.impl;

import com.torrimex.tech.ModeType;
import com.torrimex.tech.TechPackage;
import com.torrimex.tech.Tpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * An implementation of the model object '<em><b>Tpl</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.tech.impl.TplImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TplImpl#getNext <em>Next</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TplImpl#getCode <em>Code</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TplImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TplImpl#getMode <em>Mode</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TplImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.torrimex.tech.impl.TplImpl#isOptionnal <em>Optionnal</em>}</li>
 * </ul>
 */
public class TplImpl extends ExecutableImpl implements Tpl {
	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' reference list.
	 * @see #getParent()
	 */
	protected EList<Tpl> parent;

	/**
	 * The cached value of the '{@link #getNext() <em>Next</em>}' reference list.
	 * @see #getNext()
	 */
	protected EList<Tpl> next;

	/**
	 * The default value of the '{@link #getCode() <em>Code</em>}' attribute.
	 * @see #getCode()
	 */
	protected static final String CODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCode() <em>Code</em>}' attribute.
	 * @see #getCode()
	 */
	protected String code = CODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getMode() <em>Mode</em>}' attribute.
	 * @see #getMode()
	 */
	protected static final ModeType MODE_EDEFAULT = ModeType.SEQUENTIAL;

	/**
	 * The cached value of the '{@link #getMode() <em>Mode</em>}' attribute.
	 * @see #getMode()
	 */
	protected ModeType mode = MODE_EDEFAULT;

	/**
	 * This is true if the Mode attribute has been set.
	 */
	protected boolean modeESet;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isOptionnal() <em>Optionnal</em>}' attribute.
	 * @see #isOptionnal()
	 */
	protected static final boolean OPTIONNAL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOptionnal() <em>Optionnal</em>}' attribute.
	 * @see #isOptionnal()
	 */
	protected boolean optionnal = OPTIONNAL_EDEFAULT;

	/**
	 * This is true if the Optionnal attribute has been set.
	 */
	protected boolean optionnalESet;

	protected TplImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TechPackage.Literals.TPL;
	}

	public EList<Tpl> getParent() {
		if (parent == null) {
			// Feature IDs in this class start at 2; any other ID goes to the superclass through
			// the super calls in eGet, eSet, eUnset and eIsSet. This is a non-containment list, so
			// an added Tpl keeps its own container, and proxies are resolved on read.
			parent = new EObjectResolvingEList<Tpl>(Tpl.class, this, 2);
		}
		return parent;
	}

	public EList<Tpl> getNext() {
		if (next == null) {
			// Feature ID 3. Adding a Tpl here does not add this Tpl to that one's parent list; the
			// two lists are kept separately.
			next = new EObjectResolvingEList<Tpl>(Tpl.class, this, 3);
		}
		return next;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String newCode) {
		String oldCode = code;
		code = newCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.TPL__CODE, oldCode, code));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.TPL__DESCRIPTION, oldDescription, description));
	}

	public ModeType getMode() {
		return mode;
	}

	/**
	 * A null argument is stored as SEQUENTIAL but still marks the mode as set. So setMode(null)
	 * leaves isSetMode() true, while unsetMode() makes it false; through these methods mode never
	 * becomes null.
	 */
	public void setMode(ModeType newMode) {
		ModeType oldMode = mode;
		mode = newMode == null ? MODE_EDEFAULT : newMode;
		boolean oldModeESet = modeESet;
		modeESet = true;
		// The last argument is true only when this call moves the mode from unset to set.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.TPL__MODE, oldMode, mode, !oldModeESet));
	}

	/**
	 * Restores SEQUENTIAL and clears the flag; eIsSet(6) and toString then treat the mode as
	 * unset, even though getMode() returns the same value an explicit SEQUENTIAL would.
	 */
	public void unsetMode() {
		ModeType oldMode = mode;
		boolean oldModeESet = modeESet;
		mode = MODE_EDEFAULT;
		modeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.TPL__MODE, oldMode, MODE_EDEFAULT, oldModeESet));
	}

	public boolean isSetMode() {
		return modeESet;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.TPL__NAME, oldName, name));
	}

	public boolean isOptionnal() {
		return optionnal;
	}

	/**
	 * The flag tells an explicit false apart from the default false: after setOptionnal(false),
	 * isSetOptionnal() is true.
	 */
	public void setOptionnal(boolean newOptionnal) {
		boolean oldOptionnal = optionnal;
		optionnal = newOptionnal;
		boolean oldOptionnalESet = optionnalESet;
		optionnalESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TechPackage.TPL__OPTIONNAL, oldOptionnal, optionnal, !oldOptionnalESet));
	}

	public void unsetOptionnal() {
		boolean oldOptionnal = optionnal;
		boolean oldOptionnalESet = optionnalESet;
		optionnal = OPTIONNAL_EDEFAULT;
		optionnalESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, TechPackage.TPL__OPTIONNAL, oldOptionnal, OPTIONNAL_EDEFAULT, oldOptionnalESet));
	}

	public boolean isSetOptionnal() {
		return optionnalESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TechPackage.TPL__PARENT:
				return getParent();
			case TechPackage.TPL__NEXT:
				return getNext();
			case TechPackage.TPL__CODE:
				return getCode();
			case TechPackage.TPL__DESCRIPTION:
				return getDescription();
			case TechPackage.TPL__MODE:
				return getMode();
			case TechPackage.TPL__NAME:
				return getName();
			case TechPackage.TPL__OPTIONNAL:
				return isOptionnal();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TechPackage.TPL__PARENT:
				getParent().clear();
				getParent().addAll((Collection<? extends Tpl>)newValue);
				return;
			case TechPackage.TPL__NEXT:
				getNext().clear();
				getNext().addAll((Collection<? extends Tpl>)newValue);
				return;
			case TechPackage.TPL__CODE:
				setCode((String)newValue);
				return;
			case TechPackage.TPL__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case TechPackage.TPL__MODE:
				// A null value goes through setMode and becomes SEQUENTIAL, marked as set.
				setMode((ModeType)newValue);
				return;
			case TechPackage.TPL__NAME:
				setName((String)newValue);
				return;
			case TechPackage.TPL__OPTIONNAL:
				// Unboxing means a null newValue throws NullPointerException; eUnset(8) is the way
				// back to the default.
				setOptionnal((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TechPackage.TPL__PARENT:
				// Clears the list but keeps it allocated; the removed Tpl objects are not detached
				// from any container, since this list does not own them.
				getParent().clear();
				return;
			case TechPackage.TPL__NEXT:
				getNext().clear();
				return;
			case TechPackage.TPL__CODE:
				setCode(CODE_EDEFAULT);
				return;
			case TechPackage.TPL__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case TechPackage.TPL__MODE:
				unsetMode();
				return;
			case TechPackage.TPL__NAME:
				setName(NAME_EDEFAULT);
				return;
			case TechPackage.TPL__OPTIONNAL:
				unsetOptionnal();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Lists are checked through their fields so the query never creates them; mode and
		// optionnal use their set flags, not their values.
		switch (featureID) {
			case TechPackage.TPL__PARENT:
				return parent != null && !parent.isEmpty();
			case TechPackage.TPL__NEXT:
				return next != null && !next.isEmpty();
			case TechPackage.TPL__CODE:
				return CODE_EDEFAULT == null ? code != null : !CODE_EDEFAULT.equals(code);
			case TechPackage.TPL__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case TechPackage.TPL__MODE:
				return isSetMode();
			case TechPackage.TPL__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case TechPackage.TPL__OPTIONNAL:
				return isSetOptionnal();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (code: ");
		result.append(code);
		result.append(", description: ");
		result.append(description);
		result.append(", mode: ");
		// Output depends on the flags alone, so an explicit SEQUENTIAL or false is printed while
		// the same default value after an unset shows <unset>.
		if (modeESet) result.append(mode); else result.append("<unset>");
		result.append(", name: ");
		result.append(name);
		result.append(", optionnal: ");
		if (optionnalESet) result.append(optionnal); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //TplImpl
