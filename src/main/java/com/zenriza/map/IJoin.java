/*
 * Join contract offering only an inheritance test.
 */
package com.zenriza.map;

public interface IJoin {
	boolean isInheritance();
}
