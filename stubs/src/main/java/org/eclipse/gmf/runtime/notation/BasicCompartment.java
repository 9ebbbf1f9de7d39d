// Stand-in for the GMF notation interface org.eclipse.gmf.runtime.notation.BasicCompartment (newer than the served notation 1.0.100, whose model has no such class).
package org.eclipse.gmf.runtime.notation;

/** A compartment node; the served notation model makes no instances of it. */
public interface BasicCompartment extends Node {
}
