package com.torrimex.md.util;

import org.eclipse.emf.common.command.Command;

/**
 * Collects commands, each marked to run before or after the reconcile phase.
 */
public interface IDefferatedLoad {

    public boolean avoidDefferated();

    public void setAvoidDefferated(boolean b);

    /**
     *
     * @param c command to add
     * @param exeucteBeforeReconcile whether c is executed before the reconcile phase
     */
    public void addCommand(Command c, boolean exeucteBeforeReconcile);

}
