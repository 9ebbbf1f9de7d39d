/*
 * Wraps one ContentProvider.EntryNode, supplied once through the constructor and kept in a private
 * field.
 */
package com.zenriza.ui.impact;

import com.zenriza.ui.impact.views.ContentProvider;

public class MappingImpactAnalyzer {

	
	private ContentProvider.EntryNode node;

	public MappingImpactAnalyzer(ContentProvider.EntryNode node){
		this.node = node;
	}
	
	public void load(){
	}
}
