/*
 * Lists the day-of-month choices 1 through 31 plus L, thirty-two constants in all, for the EMF
 * Enumerator contract. Each constant holds a zero-based integer value, a name and a literal. The
 * name carries a leading underscore because a Java identifier cannot start with a digit, and the
 * literal holds the bare text. The lookups by literal and by name scan the private array in order,
 * lookup by integer switches on the *_VALUE constants, and all three return null when nothing
 * matches.
 */
package com.torrimex.quartz.cron;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum CronDayOfMonth implements Enumerator {
  /**
   * The value is a zero-based position, not the day itself: day 1 carries 0 and _31 carries 30.
   */
  _1(0, "_1", "1"),

  _2(1, "_2", "2"),

  _3(2, "_3", "3"),

  _4(3, "_4", "4"),

  _5(4, "_5", "5"),

  _6(5, "_6", "6"),

  _7(6, "_7", "7"),

  _8(7, "_8", "8"),

  _9(8, "_9", "9"),

  _10(9, "_10", "10"),

  _11(10, "_11", "11"),

  _12(11, "_12", "12"),

  _13(12, "_13", "13"),

  _14(13, "_14", "14"),

  _15(14, "_15", "15"),

  _16(15, "_16", "16"),

  _17(16, "_17", "17"),

  _18(17, "_18", "18"),

  _19(18, "_19", "19"),

  _20(19, "_20", "20"),

  _21(20, "_21", "21"),

  _22(21, "_22", "22"),

  _23(22, "_23", "23"),

  _24(23, "_24", "24"),

  _25(24, "_25", "25"),

  _26(25, "_26", "26"),

  _27(26, "_27", "27"),

  _28(27, "_28", "28"),

  _29(28, "_29", "29"),

  _30(29, "_30", "30"),

  _31(30, "_31", "31"),

  /**
   * L takes value 31 and uses "L" as both name and literal. It is the only constant whose name and
   * literal agree.
   */
  L(31, "L", "L");

  public static final int _1_VALUE = 0;

  public static final int _2_VALUE = 1;

  public static final int _3_VALUE = 2;

  public static final int _4_VALUE = 3;

  public static final int _5_VALUE = 4;

  public static final int _6_VALUE = 5;

  public static final int _7_VALUE = 6;

  public static final int _8_VALUE = 7;

  public static final int _9_VALUE = 8;

  public static final int _10_VALUE = 9;

  public static final int _11_VALUE = 10;

  public static final int _12_VALUE = 11;

  public static final int _13_VALUE = 12;

  public static final int _14_VALUE = 13;

  public static final int _15_VALUE = 14;

  public static final int _16_VALUE = 15;

  public static final int _17_VALUE = 16;

  public static final int _18_VALUE = 17;

  public static final int _19_VALUE = 18;

  public static final int _20_VALUE = 19;

  public static final int _21_VALUE = 20;

  public static final int _22_VALUE = 21;

  public static final int _23_VALUE = 22;

  public static final int _24_VALUE = 23;

  public static final int _25_VALUE = 24;

  public static final int _26_VALUE = 25;

  public static final int _27_VALUE = 26;

  public static final int _28_VALUE = 27;

  public static final int _29_VALUE = 28;

  public static final int _30_VALUE = 29;

  public static final int _31_VALUE = 30;

  public static final int L_VALUE = 31;

  /**
   * Holds the same order as the values 0 to 31; both string lookups scan it front to back.
   */
  private static final CronDayOfMonth[] VALUES_ARRAY = new CronDayOfMonth[] { _1, _2, _3, _4, _5, _6, _7, _8, _9, _10, _11, _12, _13, _14, _15, _16, _17, _18, _19, _20, _21, _22, _23, _24, _25, _26, _27, _28, _29, _30, _31, L, };

  public static final List<CronDayOfMonth> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Matches the literal, so get("5") returns _5 while get("_5") returns null.
   */
  public static CronDayOfMonth get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      CronDayOfMonth result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Matches the underscored name, so getByName("_5") returns _5 and getByName("5") returns null; a
   * null name also yields null.
   */
  public static CronDayOfMonth getByName(String name) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      CronDayOfMonth result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Reverses the value mapping: get(4) returns _5 and get(31) returns L. Negative numbers and
   * anything above 31 return null.
   */
  public static CronDayOfMonth get(int value) {
    switch (value) {
      case _1_VALUE: return _1;
      case _2_VALUE: return _2;
      case _3_VALUE: return _3;
      case _4_VALUE: return _4;
      case _5_VALUE: return _5;
      case _6_VALUE: return _6;
      case _7_VALUE: return _7;
      case _8_VALUE: return _8;
      case _9_VALUE: return _9;
      case _10_VALUE: return _10;
      case _11_VALUE: return _11;
      case _12_VALUE: return _12;
      case _13_VALUE: return _13;
      case _14_VALUE: return _14;
      case _15_VALUE: return _15;
      case _16_VALUE: return _16;
      case _17_VALUE: return _17;
      case _18_VALUE: return _18;
      case _19_VALUE: return _19;
      case _20_VALUE: return _20;
      case _21_VALUE: return _21;
      case _22_VALUE: return _22;
      case _23_VALUE: return _23;
      case _24_VALUE: return _24;
      case _25_VALUE: return _25;
      case _26_VALUE: return _26;
      case _27_VALUE: return _27;
      case _28_VALUE: return _28;
      case _29_VALUE: return _29;
      case _30_VALUE: return _30;
      case _31_VALUE: return _31;
      case L_VALUE: return L;
    }
    return null;
  }

  /**
   * Position used by get(int).
   */
  private final int value;

  /**
   * Identifier-safe text matched by getByName.
   */
  private final String name;

  /**
   * Bare text matched by get(String) and returned by toString.
   */
  private final String literal;

  private CronDayOfMonth(int value, String name, String literal) {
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
   * Returns the literal, so _5 prints as "5" and round-trips through get(String).
   */
  @Override
  public String toString() {
    return this.literal;
  }
}
