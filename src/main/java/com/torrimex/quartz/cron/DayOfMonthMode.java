/*
 * Lists the four ways a day-of-month entry can choose days: every day, a range, one selected day,
 * or a list of days. Each constant carries an integer value, a name and a literal for the EMF
 * Enumerator contract. Static lookups resolve a constant by literal, by name or by integer, and
 * each returns null on no match.
 */
package com.torrimex.quartz.cron;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum DayOfMonthMode implements Enumerator {
  EVERY_DAY(0, "everyDay", "everyDay"),

  RANGE(1, "range", "range"),

  SELECTED_DAY(2, "selectedDay", "selectedDay"),

  LIST_DAYS_OF_MONTH(3, "listDaysOfMonth", "listDaysOfMonth");

  public static final int EVERY_DAY_VALUE = 0;

  public static final int RANGE_VALUE = 1;

  public static final int SELECTED_DAY_VALUE = 2;

  public static final int LIST_DAYS_OF_MONTH_VALUE = 3;

  /**
   * The string lookups scan this array in order; VALUES exposes it read-only.
   */
  private static final DayOfMonthMode[] VALUES_ARRAY = new DayOfMonthMode[] { EVERY_DAY, RANGE, SELECTED_DAY, LIST_DAYS_OF_MONTH, };

  public static final List<DayOfMonthMode> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Matches against toString, which returns the literal, so get("selectedDay") gives SELECTED_DAY;
   * a null argument yields null.
   */
  public static DayOfMonthMode get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      DayOfMonthMode result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Name and literal are the same text for every constant here, so this agrees with get(String).
   */
  public static DayOfMonthMode getByName(String name) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      DayOfMonthMode result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /**
   * get(3) gives LIST_DAYS_OF_MONTH; any value outside 0 to 3 gives null.
   */
  public static DayOfMonthMode get(int value) {
    switch (value) {
      case EVERY_DAY_VALUE: return EVERY_DAY;
      case RANGE_VALUE: return RANGE;
      case SELECTED_DAY_VALUE: return SELECTED_DAY;
      case LIST_DAYS_OF_MONTH_VALUE: return LIST_DAYS_OF_MONTH;
    }
    return null;
  }

  private final int value;

  private final String name;

  private final String literal;

  private DayOfMonthMode(int value, String name, String literal) {
    this.value = value;
    this.name = name;
    this.literal = literal;
  }

  public int getValue() {
    return value;
  }

  public String getName() {
    return name;
  }

  public String getLiteral() {
    return literal;
  }

  /**
   * Returns the literal, so a constant printed and passed back to get(String) yields the same
   * constant.
   */
  @Override
  public String toString() {
    return this.literal;
  }
}
