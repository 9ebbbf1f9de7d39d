/*
 * Declares a reference target set with its containers, a connection string, the paired source set
 * and a container-model list.
 */
package com.zenriza.map.ref;

import com.zenriza.map.IContainer;

import java.util.List;

import org.eclipse.emf.common.util.EList;

public interface RTargetSet extends RItem {
	EList<RContainer> getContainer();

	String getConnection();

	void setConnection(String value);

	RSourceSet getSourceSet();

	void setSourceSet(RSourceSet value);

	List<IContainer> getContainerModel();
}
