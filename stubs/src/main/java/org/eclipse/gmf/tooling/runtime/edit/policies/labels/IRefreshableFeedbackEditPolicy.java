// Stand-in for the GMF tooling runtime interface org.eclipse.gmf.tooling.runtime.edit.policies.labels.IRefreshableFeedbackEditPolicy.
package org.eclipse.gmf.tooling.runtime.edit.policies.labels;

/** A policy whose feedback follows its host's changes. */
public interface IRefreshableFeedbackEditPolicy {

	void refreshFeedback();
}
