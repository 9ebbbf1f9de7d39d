package com.zenriza.tools.job;

import org.eclipse.core.runtime.jobs.ISchedulingRule;

/**
 * Jobs sharing one instance of this rule run one at a time; separate instances never conflict, so
 * each instance is its own mutex.
 */
public class MutexSchedulingRule implements ISchedulingRule {

	/**
	 * Returns true if the other rule is this the rule itself. This prevents the
	 * other job from running.
	 * 
	 * @see org.eclipse.core.runtime.jobs.ISchedulingRule#isConflicting
	 */
	public boolean isConflicting(ISchedulingRule rule) {
		if (rule == this)
			return true;
		return false;
	}

	/**
	 * Returns true if the other rule is this the rule itself. This prevents the
	 * other job from running.
	 * 
	 * @see org.eclipse.core.runtime.jobs.ISchedulingRule#contains
	 */
	public boolean contains(ISchedulingRule rule) {
		return this.isConflicting(rule);
	}
}
