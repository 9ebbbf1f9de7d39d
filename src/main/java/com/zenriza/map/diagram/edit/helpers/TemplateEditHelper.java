/*
 * Edit helper that adds nothing to the behaviour inherited from MapBaseEditHelper.
 */
package com.zenriza.map.diagram.edit.helpers;

public class TemplateEditHelper extends MapBaseEditHelper {
}
