/*
 * Declares a join clause between a left and a right container, with an optional join mode, an
 * optional join type and an order.
 */
package com.zenriza.map;

import java.math.BigInteger;

public interface Join extends Clause, IJoin {
	JoinMode getJoinMode();
	void setJoinMode(JoinMode value);
	void unsetJoinMode();
	boolean isSetJoinMode();
	JoinType getJoinType();
	void setJoinType(JoinType value);
	void unsetJoinType();
	boolean isSetJoinType();
	IContainer getLeft();
	void setLeft(IContainer value);
	/**
	 * The order is a BigInteger, so it has no fixed upper bound.
	 */
	BigInteger getOrder();
	void setOrder(BigInteger value);
	IContainer getRight();
	void setRight(IContainer value);
}
