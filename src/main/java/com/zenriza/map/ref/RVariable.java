/*
 * A source item reference that adds no members of its own.
 */
package com.zenriza.map.ref;

public interface RVariable extends RSourceItem {

}
