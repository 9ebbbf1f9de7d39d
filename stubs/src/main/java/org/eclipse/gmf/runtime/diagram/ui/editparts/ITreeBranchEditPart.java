// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.editparts.ITreeBranchEditPart.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

/** A connection drawn as a branch of a tree. */
public interface ITreeBranchEditPart extends org.eclipse.gef.ConnectionEditPart {
}
