package com.torrimex.quartz.cron;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Month Cron Type Mode</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @see com.torrimex.quartz.cron.CronPackagePackage#getMonthCronTypeMode()
 * @model
 * @generated
 */
public enum MonthCronTypeMode implements Enumerator {
	/**
	 * The '<em><b>everyMonth</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #EVERY_MONTH_VALUE
	 * @generated
	 * @ordered
	 */
	EVERY_MONTH(0, "everyMonth", "everyMonth"),

	/**
	 * The '<em><b>selectedMonth</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SELECTED_MONTH_VALUE
	 * @generated
	 * @ordered
	 */
	SELECTED_MONTH(1, "selectedMonth", "selectedMonth");

	/**
	 * The '<em><b>everyMonth</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #EVERY_MONTH
	 * @model name="everyMonth" literal="everyMonth"
	 * @generated
	 * @ordered
	 */
	public static final int EVERY_MONTH_VALUE = 0;

	/**
	 * The '<em><b>selectedMonth</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SELECTED_MONTH
	 * @model name="selectedMonth" literal="selectedMonth"
	 * @generated
	 * @ordered
	 */
	public static final int SELECTED_MONTH_VALUE = 1;

	/**
	 * An array of all the '<em><b>MonthCronTypeMode</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final MonthCronTypeMode[] VALUES_ARRAY =
		new MonthCronTypeMode[] {
			EVERY_MONTH,
			SELECTED_MONTH,
		};

	/**
	 * A public read-only list of all the '<em><b>MonthCronTypeMode</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List<MonthCronTypeMode> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>MonthCronTypeMode</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static MonthCronTypeMode get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MonthCronTypeMode result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MonthCronTypeMode</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static MonthCronTypeMode getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MonthCronTypeMode result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MonthCronTypeMode</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static MonthCronTypeMode get(int value) {
		switch (value) {
			case EVERY_MONTH_VALUE: return EVERY_MONTH;
			case SELECTED_MONTH_VALUE: return SELECTED_MONTH;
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
	private MonthCronTypeMode(int value, String name, String literal) {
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

} //MonthCronTypeMode
