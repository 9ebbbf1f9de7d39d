package com.torrimex.quartz.cron;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Month</b></em>',
 * and utility methods for working with them.
 * The values are the month numbers of a Quartz cron expression, 1 (January) to 12 (December).
 * <!-- end-user-doc -->
 * @see com.torrimex.quartz.cron.CronPackagePackage#getMonth()
 * @model
 * @generated
 */
public enum Month implements Enumerator {
	/**
	 * The '<em><b>January</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #JANUARY_VALUE
	 * @generated
	 * @ordered
	 */
	JANUARY(1, "January", "January"),

	/**
	 * The '<em><b>February</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FEBRUARY_VALUE
	 * @generated
	 * @ordered
	 */
	FEBRUARY(2, "February", "February"),

	/**
	 * The '<em><b>March</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MARCH_VALUE
	 * @generated
	 * @ordered
	 */
	MARCH(3, "March", "March"),

	/**
	 * The '<em><b>April</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #APRIL_VALUE
	 * @generated
	 * @ordered
	 */
	APRIL(4, "April", "April"),

	/**
	 * The '<em><b>May</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MAY_VALUE
	 * @generated
	 * @ordered
	 */
	MAY(5, "May", "May"),

	/**
	 * The '<em><b>June</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #JUNE_VALUE
	 * @generated
	 * @ordered
	 */
	JUNE(6, "June", "June"),

	/**
	 * The '<em><b>July</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #JULY_VALUE
	 * @generated
	 * @ordered
	 */
	JULY(7, "July", "July"),

	/**
	 * The '<em><b>August</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #AUGUST_VALUE
	 * @generated
	 * @ordered
	 */
	AUGUST(8, "August", "August"),

	/**
	 * The '<em><b>September</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SEPTEMBER_VALUE
	 * @generated
	 * @ordered
	 */
	SEPTEMBER(9, "September", "September"),

	/**
	 * The '<em><b>October</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #OCTOBER_VALUE
	 * @generated
	 * @ordered
	 */
	OCTOBER(10, "October", "October"),

	/**
	 * The '<em><b>November</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NOVEMBER_VALUE
	 * @generated
	 * @ordered
	 */
	NOVEMBER(11, "November", "November"),

	/**
	 * The '<em><b>December</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DECEMBER_VALUE
	 * @generated
	 * @ordered
	 */
	DECEMBER(12, "December", "December");

	/**
	 * The '<em><b>January</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #JANUARY
	 * @model name="January" literal="January"
	 * @generated
	 * @ordered
	 */
	public static final int JANUARY_VALUE = 1;

	/**
	 * The '<em><b>February</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FEBRUARY
	 * @model name="February" literal="February"
	 * @generated
	 * @ordered
	 */
	public static final int FEBRUARY_VALUE = 2;

	/**
	 * The '<em><b>March</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MARCH
	 * @model name="March" literal="March"
	 * @generated
	 * @ordered
	 */
	public static final int MARCH_VALUE = 3;

	/**
	 * The '<em><b>April</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #APRIL
	 * @model name="April" literal="April"
	 * @generated
	 * @ordered
	 */
	public static final int APRIL_VALUE = 4;

	/**
	 * The '<em><b>May</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MAY
	 * @model name="May" literal="May"
	 * @generated
	 * @ordered
	 */
	public static final int MAY_VALUE = 5;

	/**
	 * The '<em><b>June</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #JUNE
	 * @model name="June" literal="June"
	 * @generated
	 * @ordered
	 */
	public static final int JUNE_VALUE = 6;

	/**
	 * The '<em><b>July</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #JULY
	 * @model name="July" literal="July"
	 * @generated
	 * @ordered
	 */
	public static final int JULY_VALUE = 7;

	/**
	 * The '<em><b>August</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #AUGUST
	 * @model name="August" literal="August"
	 * @generated
	 * @ordered
	 */
	public static final int AUGUST_VALUE = 8;

	/**
	 * The '<em><b>September</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SEPTEMBER
	 * @model name="September" literal="September"
	 * @generated
	 * @ordered
	 */
	public static final int SEPTEMBER_VALUE = 9;

	/**
	 * The '<em><b>October</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #OCTOBER
	 * @model name="October" literal="October"
	 * @generated
	 * @ordered
	 */
	public static final int OCTOBER_VALUE = 10;

	/**
	 * The '<em><b>November</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NOVEMBER
	 * @model name="November" literal="November"
	 * @generated
	 * @ordered
	 */
	public static final int NOVEMBER_VALUE = 11;

	/**
	 * The '<em><b>December</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DECEMBER
	 * @model name="December" literal="December"
	 * @generated
	 * @ordered
	 */
	public static final int DECEMBER_VALUE = 12;

	/**
	 * An array of all the '<em><b>Month</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final Month[] VALUES_ARRAY =
		new Month[] {
			JANUARY,
			FEBRUARY,
			MARCH,
			APRIL,
			MAY,
			JUNE,
			JULY,
			AUGUST,
			SEPTEMBER,
			OCTOBER,
			NOVEMBER,
			DECEMBER,
		};

	/**
	 * A public read-only list of all the '<em><b>Month</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List<Month> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Month</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static Month get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Month result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Month</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static Month getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			Month result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Month</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static Month get(int value) {
		switch (value) {
			case JANUARY_VALUE: return JANUARY;
			case FEBRUARY_VALUE: return FEBRUARY;
			case MARCH_VALUE: return MARCH;
			case APRIL_VALUE: return APRIL;
			case MAY_VALUE: return MAY;
			case JUNE_VALUE: return JUNE;
			case JULY_VALUE: return JULY;
			case AUGUST_VALUE: return AUGUST;
			case SEPTEMBER_VALUE: return SEPTEMBER;
			case OCTOBER_VALUE: return OCTOBER;
			case NOVEMBER_VALUE: return NOVEMBER;
			case DECEMBER_VALUE: return DECEMBER;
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
	private Month(int value, String name, String literal) {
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

} //Month
