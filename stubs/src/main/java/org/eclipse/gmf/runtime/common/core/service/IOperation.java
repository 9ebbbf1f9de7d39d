// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.common.core.service.IOperation.
package org.eclipse.gmf.runtime.common.core.service;

/** An operation of a service, executed by the first provider that provides it. */
public interface IOperation {

	Object execute(IProvider provider);
}
