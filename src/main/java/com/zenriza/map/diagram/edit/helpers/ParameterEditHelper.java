/*
 * Parameter edit helper with no overrides; it inherits the refused moves.
 */
package com.zenriza.map.diagram.edit.helpers;

public class ParameterEditHelper extends MapBaseEditHelper {

}
