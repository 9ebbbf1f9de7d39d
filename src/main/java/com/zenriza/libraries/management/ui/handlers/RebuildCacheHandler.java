/*
 * After the user confirms, re-initializes the cache service and rebuilds the whole workspace. The
 * service is looked up through a bundle context and initialized with true, then the workspace runs
 * a clean build followed by a full build. Any failure is printed, shown in an error dialog and
 * rethrown as an ExecutionException. An obtained service reference is released in finally.
 */
package com.zenriza.libraries.management.ui.handlers;

import com.drarara.xdi.designer.core.services.ICacheService;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class RebuildCacheHandler extends AbstractHandler {
	public RebuildCacheHandler(){}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		boolean confirm = MessageDialog.openConfirm(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				Messages.RebuildCacheHandler_0,
				Messages.RebuildCacheHandler_1);
		// Declining the confirmation returns null without touching the cache or the workspace.
		if(confirm) {
			// The cache service is looked up through the OSGi context of the com.zenriza.shell
			// bundle.
			BundleContext ctx = Platform.getBundle("com.zenriza.shell").getBundleContext(); //$NON-NLS-1$
			ServiceReference<ICacheService> ref = ctx.getServiceReference(ICacheService.class);
			try {
				if(ref==null) {
					// A missing service goes to the catch below, where it is reported, and no
					// build runs.
					throw new Exception(Messages.RebuildCacheHandler_3);
				}
				ICacheService s= ctx.getService(ref);
				s.init(true);
				// The clean build discards build output and the full build then regenerates it;
				// both run synchronously with no progress shown.
				ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.CLEAN_BUILD, new NullProgressMonitor());
				ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.FULL_BUILD, new NullProgressMonitor());
			} catch (Exception e) {
				e.printStackTrace();
				MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
						Messages.RebuildCacheHandler_0, String.valueOf(e.getLocalizedMessage()));
				throw new ExecutionException(String.valueOf(e.getMessage()), e);
			}finally {
				if(ref!=null) {
					// Releases the usage taken by getService, which runs right after the null
					// check whenever a reference exists.
					ctx.ungetService(ref);
				}
			}
		}
		return null;
	}
}
