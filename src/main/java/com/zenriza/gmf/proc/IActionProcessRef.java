/*
 * Proxy checks for a process reference, and access to its target as a proxy object.
 */
package com.zenriza.gmf.proc;

import org.eclipse.emf.ecore.EObject;

public interface IActionProcessRef {

	boolean isProxy();

	boolean isTargetProxy();

	EObject getTargetAsProxy();

}
