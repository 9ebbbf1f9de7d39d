/*
 * Lets trees that mix operators and leaf tests be walked through one iterator of child nodes.
 */
package com.torrimex.tpc;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

public interface ILevel extends EObject
{

	Iterator<ILevel> getChildren();
}
