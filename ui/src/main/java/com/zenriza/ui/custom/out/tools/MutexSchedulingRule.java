package com.zenriza.ui.custom.out.tools;

/**
 * Jobs sharing one instance of this rule run one at a time; the rule of the jobs package under the
 * name the UI framework uses.
 */
public class MutexSchedulingRule extends com.zenriza.tools.job.MutexSchedulingRule {
}
