package com.zenriza.gmf.proc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Parameter Name</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @generated
 */
public enum ParameterName implements Enumerator {
	/**
	 * The '<em><b>DELAY</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DELAY_VALUE
	 * @generated
	 * @ordered
	 */
	DELAY(0, "DELAY", "DELAY"),

	/**
	 * The '<em><b>SQLACTIONTYPE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SQLACTIONTYPE_VALUE
	 * @generated
	 * @ordered
	 */
	SQLACTIONTYPE(1, "SQLACTIONTYPE", "SQL_ACTION_TYPE"),

	/**
	 * The '<em><b>SQLCONNECTION</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SQLCONNECTION_VALUE
	 * @generated
	 * @ordered
	 */
	SQLCONNECTION(2, "SQLCONNECTION", "SQL_CONNECTION"),

	/**
	 * The '<em><b>SQLFETCHSIZE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SQLFETCHSIZE_VALUE
	 * @generated
	 * @ordered
	 */
	SQLFETCHSIZE(3, "SQLFETCHSIZE", "SQL_FETCH_SIZE"),

	/**
	 * The '<em><b>SQLBATCHSIZE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SQLBATCHSIZE_VALUE
	 * @generated
	 * @ordered
	 */
	SQLBATCHSIZE(4, "SQLBATCHSIZE", "SQL_BATCH_SIZE"),

	/**
	 * The '<em><b>SQLACTIONTYPESTAT</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SQLACTIONTYPESTAT_VALUE
	 * @generated
	 * @ordered
	 */
	SQLACTIONTYPESTAT(5, "SQLACTIONTYPESTAT", "SQL_ACTION_TYPE_STAT"),

	/**
	 * The '<em><b>SQLTRANSACTIONNAME</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SQLTRANSACTIONNAME_VALUE
	 * @generated
	 * @ordered
	 */
	SQLTRANSACTIONNAME(6, "SQLTRANSACTIONNAME", "SQL_TRANSACTION_NAME"),

	/**
	 * The '<em><b>SQLTRANSACTIONTYPE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SQLTRANSACTIONTYPE_VALUE
	 * @generated
	 * @ordered
	 */
	SQLTRANSACTIONTYPE(7, "SQLTRANSACTIONTYPE", "SQL_TRANSACTION_TYPE");

	/**
	 * The '<em><b>DELAY</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DELAY
	 * @generated
	 * @ordered
	 */
	public static final int DELAY_VALUE = 0;

	/**
	 * The '<em><b>SQLACTIONTYPE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SQLACTIONTYPE
	 * @generated
	 * @ordered
	 */
	public static final int SQLACTIONTYPE_VALUE = 1;

	/**
	 * The '<em><b>SQLCONNECTION</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SQLCONNECTION
	 * @generated
	 * @ordered
	 */
	public static final int SQLCONNECTION_VALUE = 2;

	/**
	 * The '<em><b>SQLFETCHSIZE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SQLFETCHSIZE
	 * @generated
	 * @ordered
	 */
	public static final int SQLFETCHSIZE_VALUE = 3;

	/**
	 * The '<em><b>SQLBATCHSIZE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SQLBATCHSIZE
	 * @generated
	 * @ordered
	 */
	public static final int SQLBATCHSIZE_VALUE = 4;

	/**
	 * The '<em><b>SQLACTIONTYPESTAT</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SQLACTIONTYPESTAT
	 * @generated
	 * @ordered
	 */
	public static final int SQLACTIONTYPESTAT_VALUE = 5;

	/**
	 * The '<em><b>SQLTRANSACTIONNAME</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SQLTRANSACTIONNAME
	 * @generated
	 * @ordered
	 */
	public static final int SQLTRANSACTIONNAME_VALUE = 6;

	/**
	 * The '<em><b>SQLTRANSACTIONTYPE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SQLTRANSACTIONTYPE
	 * @generated
	 * @ordered
	 */
	public static final int SQLTRANSACTIONTYPE_VALUE = 7;

	/**
	 * An array of all the '<em><b>Parameter Name</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final ParameterName[] VALUES_ARRAY =
		new ParameterName[] {
			DELAY,
			SQLACTIONTYPE,
			SQLCONNECTION,
			SQLFETCHSIZE,
			SQLBATCHSIZE,
			SQLACTIONTYPESTAT,
			SQLTRANSACTIONNAME,
			SQLTRANSACTIONTYPE,
		};

	/**
	 * A public read-only list of all the '<em><b>Parameter Name</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List<ParameterName> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Parameter Name</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static ParameterName get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ParameterName result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Parameter Name</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static ParameterName getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ParameterName result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Parameter Name</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static ParameterName get(int value) {
		switch (value) {
			case DELAY_VALUE: return DELAY;
			case SQLACTIONTYPE_VALUE: return SQLACTIONTYPE;
			case SQLCONNECTION_VALUE: return SQLCONNECTION;
			case SQLFETCHSIZE_VALUE: return SQLFETCHSIZE;
			case SQLBATCHSIZE_VALUE: return SQLBATCHSIZE;
			case SQLACTIONTYPESTAT_VALUE: return SQLACTIONTYPESTAT;
			case SQLTRANSACTIONNAME_VALUE: return SQLTRANSACTIONNAME;
			case SQLTRANSACTIONTYPE_VALUE: return SQLTRANSACTIONTYPE;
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
	ParameterName(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the integer value of the literal.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getValue() {
	  return value;
	}

	/**
	 * Returns the name of the literal.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getName() {
	  return name;
	}

	/**
	 * Returns the literal string of the literal.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getLiteral() {
	  return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String toString() {
		return literal;
	}
	
} //ParameterName
