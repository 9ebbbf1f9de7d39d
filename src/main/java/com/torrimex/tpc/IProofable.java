/*
 * Model object that reports an integer proof value; Case and Template both extend it.
 */
package com.torrimex.tpc;

import org.eclipse.emf.ecore.EObject;

public interface IProofable extends EObject
{
	int getProof();
}
