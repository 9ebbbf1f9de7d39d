/*
 * Lists the four modes a basic cron field can take: every, range, selected and list values. Each
 * constant carries an integer value, a name and a literal, as the EMF Enumerator contract
 * requires. The three static lookups resolve a constant by literal, by name or by integer, and
 * each returns null when nothing matches.
 */
package com.torrimex.quartz.cron;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum BasicCronTypeMode implements Enumerator {
  EVERY(0, "every", "every"),

  RANGE(1, "range", "range"),

  SELECTED(2, "selected", "selected"),

  LIST_VALUES(3, "listValues", "listValues");

  public static final int EVERY_VALUE = 0;

  public static final int RANGE_VALUE = 1;

  public static final int SELECTED_VALUE = 2;

  public static final int LIST_VALUES_VALUE = 3;

  private static final BasicCronTypeMode[] VALUES_ARRAY = new BasicCronTypeMode[] { EVERY, RANGE, SELECTED, LIST_VALUES, };

  /**
   * Read-only view of the array in declaration order; any write through it throws
   * UnsupportedOperationException.
   */
  public static final List<BasicCronTypeMode> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Compares against toString, which returns the literal, so get("range") gives RANGE. A null
   * literal falls through to null because equals(null) is false.
   */
  public static BasicCronTypeMode get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      BasicCronTypeMode result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * For these four constants the name and the literal hold the same text, so this finds the same
   * constant as get(String).
   */
  public static BasicCronTypeMode getByName(String name) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      BasicCronTypeMode result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Maps the integer through the *_VALUE constants, so get(2) gives SELECTED; anything outside 0
   * to 3 gives null.
   */
  public static BasicCronTypeMode get(int value) {
    switch (value) {
      case EVERY_VALUE: return EVERY;
      case RANGE_VALUE: return RANGE;
      case SELECTED_VALUE: return SELECTED;
      case LIST_VALUES_VALUE: return LIST_VALUES;
    }
    return null;
  }

  private final int value;

  private final String name;

  private final String literal;

  private BasicCronTypeMode(int value, String name, String literal) {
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

  @Override
  public String toString() {
    return this.literal;
  }
}
