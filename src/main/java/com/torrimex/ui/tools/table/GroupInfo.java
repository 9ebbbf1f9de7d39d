package com.torrimex.ui.tools.table;

/**
 * A grouping level of a {@link StbTreeTable}: the id of the column the elements are grouped by,
 * and whether that column stays hidden while grouped. Levels sort by column id.
 */
public class GroupInfo implements Comparable<GroupInfo> {

	public final String columnId;

	public final boolean hide;

	public GroupInfo(String columnId, boolean hide) {
		this.columnId = columnId;
		this.hide = hide;
	}

	@Override
	public int compareTo(GroupInfo o) {
		return columnId.compareTo(o.columnId);
	}
}
