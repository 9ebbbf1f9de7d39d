package com.zenriza.map.diagram.navigator;

import java.util.Collection;
import java.util.LinkedList;

/**
 * A group of elements of a mapping diagram in the navigator (e.g. the links of an action).
 * 
 * @generated
 */
public class MapNavigatorGroup extends MapAbstractNavigatorItem {

	/**
	 * @generated
	 */
	private String myGroupName;

	/**
	 * @generated
	 */
	private String myIcon;

	/**
	 * @generated
	 */
	private Collection<Object> myChildren = new LinkedList<Object>();

	/**
	 * @generated
	 */
	MapNavigatorGroup(String groupName, String icon, Object parent) {
		super(parent);
		myGroupName = groupName;
		myIcon = icon;
	}

	/**
	 * @generated
	 */
	public String getGroupName() {
		return myGroupName;
	}

	/**
	 * @generated
	 */
	public String getIcon() {
		return myIcon;
	}

	/**
	 * @generated
	 */
	public Object[] getChildren() {
		return myChildren.toArray();
	}

	/**
	 * @generated
	 */
	public void addChildren(Collection<?> children) {
		myChildren.addAll(children);
	}

	/**
	 * @generated
	 */
	public void addChild(Object child) {
		myChildren.add(child);
	}

	/**
	 * @generated
	 */
	public boolean isEmpty() {
		return myChildren.size() == 0;
	}

	/**
	 * @generated
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof MapNavigatorGroup) {
			MapNavigatorGroup anotherGroup = (MapNavigatorGroup) obj;
			if (getParent() != null && getParent().equals(anotherGroup.getParent())) {
				return getGroupName().equals(anotherGroup.getGroupName());
			}
		}
		return super.equals(obj);
	}

	/**
	 * @generated
	 */
	@Override
	public int hashCode() {
		return getGroupName().hashCode();
	}
}
