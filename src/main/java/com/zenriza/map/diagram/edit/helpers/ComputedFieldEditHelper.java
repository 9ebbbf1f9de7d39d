/*
 * Declares no members, so it behaves exactly as MapBaseEditHelper.
 */
package com.zenriza.map.diagram.edit.helpers;

public class ComputedFieldEditHelper extends MapBaseEditHelper {

}
