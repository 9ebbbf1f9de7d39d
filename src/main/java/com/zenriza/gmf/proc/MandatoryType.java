package com.zenriza.gmf.proc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Mandatory Type</b></em>',
 * and utility methods for working with them.
 * Whether the target of a link waits for it (1), does not wait for it (0) or is inhibited by it (-1).
 * <!-- end-user-doc -->
 * @see com.zenriza.gmf.proc.ProcPackagePackage#getMandatoryType()
 * @model
 * @generated
 */
public enum MandatoryType implements Enumerator {
	/**
	 * The '<em><b>Inhibitory</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #INHIBITORY_VALUE
	 * @generated
	 * @ordered
	 */
	INHIBITORY(0, "Inhibitory", "-1"),

	/**
	 * The '<em><b>NotMandatory</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NOT_MANDATORY_VALUE
	 * @generated
	 * @ordered
	 */
	NOT_MANDATORY(1, "NotMandatory", "0"),

	/**
	 * The '<em><b>Mandatory</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MANDATORY_VALUE
	 * @generated
	 * @ordered
	 */
	MANDATORY(2, "Mandatory", "1");

	/**
	 * The '<em><b>Inhibitory</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #INHIBITORY
	 * @model name="Inhibitory" literal="-1"
	 * @generated
	 * @ordered
	 */
	public static final int INHIBITORY_VALUE = 0;

	/**
	 * The '<em><b>NotMandatory</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NOT_MANDATORY
	 * @model name="NotMandatory" literal="0"
	 * @generated
	 * @ordered
	 */
	public static final int NOT_MANDATORY_VALUE = 1;

	/**
	 * The '<em><b>Mandatory</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MANDATORY
	 * @model name="Mandatory" literal="1"
	 * @generated
	 * @ordered
	 */
	public static final int MANDATORY_VALUE = 2;

	/**
	 * An array of all the '<em><b>MandatoryType</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final MandatoryType[] VALUES_ARRAY =
		new MandatoryType[] {
			INHIBITORY,
			NOT_MANDATORY,
			MANDATORY,
		};

	/**
	 * A public read-only list of all the '<em><b>MandatoryType</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List<MandatoryType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>MandatoryType</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static MandatoryType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MandatoryType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MandatoryType</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static MandatoryType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MandatoryType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MandatoryType</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static MandatoryType get(int value) {
		switch (value) {
			case INHIBITORY_VALUE: return INHIBITORY;
			case NOT_MANDATORY_VALUE: return NOT_MANDATORY;
			case MANDATORY_VALUE: return MANDATORY;
		}
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final int value;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final String name;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private final String literal;

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private MandatoryType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getValue() {
	  return value;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getName() {
	  return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getLiteral() {
	  return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}

} //MandatoryType
