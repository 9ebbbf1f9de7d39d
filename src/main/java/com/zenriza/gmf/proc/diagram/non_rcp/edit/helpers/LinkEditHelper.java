package com.zenriza.gmf.proc.diagram.non_rcp.edit.helpers;

/**
 * @generated
 */
public class LinkEditHelper extends ProcBaseEditHelper {

}
