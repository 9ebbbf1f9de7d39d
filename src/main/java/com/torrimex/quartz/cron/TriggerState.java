/*
 * Seven trigger states as an EMF Enumerator with int values 0 to 6, each holding a name and a
 * literal. Three static lookups map a literal, a name or an int back to a constant and return null
 * when nothing matches.
 */
package com.torrimex.quartz.cron;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum TriggerState implements Enumerator {
    NORMAL(0, "Normal", "Normal"), PAUSED(1, "Paused", "Paused"), COMPLETE(2, "Complete", "Complete"), ERROR(3,
            "Error", "Error"), BLOCKED(4, "Blocked", "Blocked"), NONE(5, "None", "None"), UNKNOWN(6, "Unknown",
                    "Unknown");

    public static final int NORMAL_VALUE = 0;

    public static final int PAUSED_VALUE = 1;

    public static final int COMPLETE_VALUE = 2;

    public static final int ERROR_VALUE = 3;

    public static final int BLOCKED_VALUE = 4;

    public static final int NONE_VALUE = 5;

    public static final int UNKNOWN_VALUE = 6;

    /**
     * Drives the string lookups; the order matches the int values, so each constant's index equals
     * its getValue(), e.g. BLOCKED at 4.
     */
    private static final TriggerState[] VALUES_ARRAY = new TriggerState[] { NORMAL, PAUSED, COMPLETE, ERROR, BLOCKED,
            NONE, UNKNOWN };

    /**
     * Read-only view over the array; calling add or set on it throws
     * UnsupportedOperationException.
     */
    public static final List<TriggerState> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Linear scan comparing toString(), which is the literal: get("Paused") returns PAUSED, while
     * "PAUSED" or null returns null, since the match is exact and case-sensitive.
     */
    public static TriggerState get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            TriggerState result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Same scan on the name field; every name equals its literal here, so both string lookups
     * return the same constant for the same text.
     */
    public static TriggerState getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            TriggerState result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * get(4) returns BLOCKED and get(6) returns UNKNOWN; values outside 0 to 6 fall through to
     * null rather than throwing, so callers must check for null.
     */
    public static TriggerState get(int value) {
        switch (value) {
        case NORMAL_VALUE:
            return NORMAL;
        case PAUSED_VALUE:
            return PAUSED;
        case COMPLETE_VALUE:
            return COMPLETE;
        case ERROR_VALUE:
            return ERROR;
        case BLOCKED_VALUE:
            return BLOCKED;
        case NONE_VALUE:
            return NONE;
        case UNKNOWN_VALUE:
            return UNKNOWN;
        }
        return null;
    }

    private final int value;

    private final String name;

    private final String literal;

    private TriggerState(int value, String name, String literal) {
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
     * Gives the literal instead of the constant name, e.g. COMPLETE prints "Complete"; get(String)
     * matches on this text, so changing it changes lookups.
     */
    @Override
    public String toString() {
        return literal;
    }

}
