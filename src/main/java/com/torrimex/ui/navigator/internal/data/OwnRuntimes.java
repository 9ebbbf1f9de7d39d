/*
 * Builds the navigator's root node, whose children mirror the runtimes returned by
 * NavigatorFacade, one child per runtime keyed by its UUID. synchronize wraps each runtime in a
 * potential resource and passes the list to the inherited synchronize, which adds, recreates or
 * drops children by id. One RuntimeSynchronizer is created per root and handed to each OwnRuntime
 * it creates, and updateStatus maps a log's connection state onto the matching child's status
 * field.
 */
package com.torrimex.ui.navigator.internal.data;

import com.zenriza.engine.log.ILog;
import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.ITorrimexRuntime;
import com.torrimex.ui.navigator.NavigatorActivator;
import com.torrimex.ui.navigator.NavigatorFacade;
import com.torrimex.ui.navigator.RuntimeSynchronizer;
import com.torrimex.ui.navigator.data.INavigatorItem;
import com.torrimex.ui.navigator.data.IPotentialResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Used to represent the "Runtime" item in the navigator
 * It's the root item of our folders
 * It  contains all Runtimes
 */
public class OwnRuntimes extends ResourceWithChildren implements INavigatorItem {
  /**
   * Shared by every OwnRuntime child built in synchronize; its display is set once in the
   * constructor.
   */
  RuntimeSynchronizer sync = new RuntimeSynchronizer();

	public OwnRuntimes() {
		// The root has no parent, and its id is random, so each new instance gets a different id.
		super("Runtimes", null, UUID.randomUUID().toString()); //$NON-NLS-1$
		setOrder("5");
		// Takes the display from the running workbench, so this constructor needs a workbench.
		sync.setDisplay(PlatformUI.getWorkbench().getDisplay());
	}


	@Override
	public void synchronize(boolean deeply) {
		Collection<IPotentialResource> resources = new ArrayList<>();
		for(final ITorrimexRuntime runtime : NavigatorFacade.getRuntimes()) {
			resources.add(new IPotentialResource() {

				@Override
				public String getName() {
					return runtime.getName();
				}

				@Override
				public IResource createResource() {
					return new OwnRuntime(runtime, 
							OwnRuntimes.this,sync);
				}

				@Override
				public String getId() {
					// Children are keyed by UUID, so a runtime whose name changes but whose UUID
					// stays is recreated by the inherited synchronize rather than added twice.
					return runtime.getUUID();
				}

			});
		}
		synchronize(resources, deeply);
	}

	public void updateRuntime(OwnRuntime runtime) {
		// Acts only when a child with the same resource id already exists; otherwise nothing
		// changes.
		replaceChild(runtime);
	}

	public void updateStatus(ILog log) {
		for(IResource resource : getResources()) {
			// A child matches when its runtime UUID equals the log id. Status is -1 for an
			// exception with a message, even if connected; 1 when connected; otherwise 0. An
			// exception whose message is null falls through to the connected check.
			if(resource instanceof OwnRuntime && ((OwnRuntime)resource).getRuntime().getUUID().equals(log.getLogId())) {
				if(log.getConnectionException() != null&& (log.getConnectionException().getMessage() != null)) {
					((OwnRuntime)resource).status = -1;
				}else if(log.isConnected()) {
					((OwnRuntime)resource).status = 1;
				}else {
					((OwnRuntime)resource).status = 0;
				}

			}
		}
	}

	@Override
	public Image getImage() {
		return NavigatorActivator.getDefault().getImage("listRuntimes.png");
	}

	@Override
	public boolean openEditor(IWorkbenchPage activePage, String actionId) {
		return false;
	}

	@Override
	public void remove() {
		//No default implementation
	}
	
	public RuntimeSynchronizer getSynchronizer() {
	  return sync;
	}

}
