package com.torrimex.md;

import java.math.BigInteger;

import net.sf.saxon.jdom.NodeWrapper;

public interface IElement {

	void setNameWIthTransaction(String value);

	void setPositionWithTransaction(BigInteger value);

	/**
	 * Do not use this method except if you know what you are doing.
	 */
	void resetNodeWrapper();

	/**
	 * Do not use this method except if you know what you are doing.
	 */
	NodeWrapper getNodeWrapper();

}
