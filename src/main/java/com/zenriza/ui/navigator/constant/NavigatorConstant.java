/*
 * Declares a public class with no fields, methods or constructors declared.
 */
package com.zenriza.ui.navigator.constant;

public class NavigatorConstant {

}
