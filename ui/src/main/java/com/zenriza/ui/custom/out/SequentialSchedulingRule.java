package com.zenriza.ui.custom.out;

import com.zenriza.ui.custom.out.tools.MutexSchedulingRule;

/**
 * Rule of jobs that must run one after the other, in the order they are scheduled: the jobs
 * sharing one instance never run at the same time.
 */
public class SequentialSchedulingRule extends MutexSchedulingRule {
}
