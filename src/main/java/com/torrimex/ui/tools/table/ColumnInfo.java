package com.torrimex.ui.tools.table;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * A column of a {@link StbTreeTable}: its id, label, width, visibility and position, and the texts
 * it shows for an element. Columns sort by position.
 * 
 * @param <T>
 *            the type of the table's elements
 */
public abstract class ColumnInfo<T> implements Comparable<ColumnInfo> {

	/** Identifier of the column, the key of the table's columns and of the saved preferences. */
	private final String id;

	/** Header text. */
	String label;

	/** Width in pixels. */
	int width;

	/** Whether the user hid the column. */
	boolean hide;

	/** Place of the column among the others; smaller comes first. */
	int position;

	/** Whether the column is hidden because the table is grouped by it. */
	boolean isHideGroupColumn;

	/** The column shown for this info, or null while it is hidden. */
	TreeColumn treeColumn;

	public ColumnInfo(String id, String label, int width) {
		this.id = id;
		this.label = label;
		this.width = width;
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public boolean isHide() {
		return hide;
	}

	public void setHide(boolean hide) {
		this.hide = hide;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Text of the element in this column.
	 */
	public abstract String getText(T element);

	/**
	 * Label of the group this element falls in when the table is grouped by this column; null uses
	 * {@link #getText(Object)}.
	 */
	public String getGroupText(T element) {
		return null;
	}

	/**
	 * Image of the group this element falls in when the table is grouped by this column.
	 */
	public Image getGroupImage(T element) {
		return null;
	}

	/**
	 * Tool tip of the element in this column, null for none.
	 */
	public String getToolTipText(T element) {
		return null;
	}

	@Override
	public int compareTo(ColumnInfo o) {
		return Integer.compare(position, o.position);
	}
}
