/*
 * Four runtime outcomes as an EMF Enumerator, each carrying an int value, a name and a literal.
 * Static lookups turn a literal, a name or an int back into a constant and return null when
 * nothing matches.
 */
package com.torrimex.quartz.cron;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum RuntimeStatus implements Enumerator {
    DONE(0, "Done", "Done"), ERROR(1, "Error", "Error"), KILLED(2, "Killed", "Killed"), DEAD(3, "Dead", "Dead");

    public static final int DONE_VALUE = 0;

    public static final int ERROR_VALUE = 1;

    public static final int KILLED_VALUE = 2;

    public static final int DEAD_VALUE = 3;

    /**
     * Backing array for the string lookups; its order matches the int values, so DONE is at index
     * 0 and DEAD at index 3.
     */
    private static final RuntimeStatus[] VALUES_ARRAY = new RuntimeStatus[] { DONE, ERROR, KILLED, DEAD };

    public static final List<RuntimeStatus> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Scans the constants and compares toString(), which returns the literal: get("Error") gives
     * ERROR, but "ERROR", "error" or null give null because the match is exact.
     */
    public static RuntimeStatus get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            RuntimeStatus result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Compares the name field instead; every name here equals its literal, so this agrees with
     * get(String).
     */
    public static RuntimeStatus getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            RuntimeStatus result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * get(2) gives KILLED; any value outside 0 to 3, such as 4 or -1, returns null instead of
     * throwing.
     */
    public static RuntimeStatus get(int value) {
        switch (value) {
        case DONE_VALUE:
            return DONE;
        case ERROR_VALUE:
            return ERROR;
        case KILLED_VALUE:
            return KILLED;
        case DEAD_VALUE:
            return DEAD;
        }
        return null;
    }

    private final int value;

    private final String name;

    private final String literal;

    private RuntimeStatus(int value, String name, String literal) {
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
     * Returns the literal, so DEAD prints as "Dead"; get(String) depends on this override.
     */
    @Override
    public String toString() {
        return literal;
    }

}
