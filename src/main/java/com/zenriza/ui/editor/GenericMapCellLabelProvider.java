/*
 * Fills a viewer cell by formatting the values that several observable maps hold for the row
 * element into one message pattern.
 */
package com.zenriza.ui.editor;

import java.text.MessageFormat;

import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.jface.databinding.viewers.ObservableMapCellLabelProvider;
import org.eclipse.jface.viewers.ViewerCell;

public class GenericMapCellLabelProvider extends ObservableMapCellLabelProvider {
	
	private IObservableMap[] attributeMaps;
	private String messagePattern;
	
	public GenericMapCellLabelProvider(String messagePattern, IObservableMap... attributeMaps) {
		super(attributeMaps);
		this.messagePattern = messagePattern;
		this.attributeMaps = attributeMaps;
	}
	
	/**
	 * Values are collected in constructor order, so pattern "{0} ({1})" with values "a" and "b"
	 * gives "a (b)". If any map returns null, the cell is blanked and formatting is skipped.
	 */
	@Override public void update(ViewerCell cell) {
		Object element = cell.getElement();
		Object[] values = new Object[attributeMaps.length];
		int i = 0;
		for (IObservableMap m : attributeMaps){
			values[i++] = m.get(element);
			if (values[i-1] == null){
				cell.setText("");
				return;
			}
		}
		cell.setText(getCellText(values));
	}
	
	/**
	 * Public, so callers can format values without going through a cell.
	 */
	public String getCellText(Object[] values){
		
		return MessageFormat.format(messagePattern, values);
	}
}
