// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.internal.services.decorator.DecoratorService.
package org.eclipse.gmf.runtime.diagram.ui.internal.services.decorator;

import org.eclipse.gmf.runtime.common.core.service.Service;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.CreateDecoratorsOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoratorTarget;

/** Has every decorator provider of the extension point org.eclipse.gmf.runtime.diagram.ui.decoratorProviders decorate a target. */
public final class DecoratorService extends Service {

	private static final DecoratorService INSTANCE = new DecoratorService();

	private DecoratorService() {
		super("org.eclipse.gmf.runtime.diagram.ui.decoratorProviders"); //$NON-NLS-1$
	}

	public static DecoratorService getInstance() {
		return INSTANCE;
	}

	public void createDecorators(IDecoratorTarget decoratorTarget) {
		executeAll(new CreateDecoratorsOperation(decoratorTarget));
	}
}
