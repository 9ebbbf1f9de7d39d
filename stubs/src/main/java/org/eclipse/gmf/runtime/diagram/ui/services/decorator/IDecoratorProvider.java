// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoratorProvider.
package org.eclipse.gmf.runtime.diagram.ui.services.decorator;

import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Installs decorators on decorator targets. */
public interface IDecoratorProvider extends IProvider {

	void createDecorators(IDecoratorTarget decoratorTarget);
}
