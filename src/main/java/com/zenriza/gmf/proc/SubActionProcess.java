/*
 * A process type that adds nothing to ActionProcess but can be told apart by its type.
 */
package com.zenriza.gmf.proc;

public interface SubActionProcess extends ActionProcess {

}
