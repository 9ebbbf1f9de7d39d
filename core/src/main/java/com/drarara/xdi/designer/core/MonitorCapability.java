package com.drarara.xdi.designer.core;

/**
 * Adapter describing an element for the session monitor (execution of a mapping, a process or an
 * action).
 */
public interface MonitorCapability {

	String getName();

	String getId();

	String getCode();

	String getPath();

	boolean hasChildrenToRefresh();

	boolean isRootAndChild();

	boolean isToleratedError();
}
