/*
 * Lets a caller fetch the _MultiPageEditorSite from the object holding it.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.override;

public interface _IMultiPageEditorSiteHolder {

	_MultiPageEditorSite getSite();

}
