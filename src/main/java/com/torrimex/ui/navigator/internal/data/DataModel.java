/*
 * Holds the navigator's root resources and fans out change events to registered viewers. The
 * constructor fills a root map from contributed roots and, when the user may access runtimes, the
 * shared OwnRuntimes node; refreshRuntimes later reconciles that node's children with a new
 * runtime list by UUID. Tree edits run under a private lock, while notifications synchronize on
 * the listener set itself. After dispose the model cannot be used.
 */
package com.torrimex.ui.navigator.internal.data;

import com.zenriza.ui.common.constante.Constante;
import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.IResourceChanged;
import com.zenriza.ui.common.resource.ITorrimexRuntime;
import com.torrimex.app.authorization.Action;
import com.torrimex.ui.navigator.NavigatorFacade;
import com.torrimex.ui.navigator.cnf.IDataModelViewer;
import com.torrimex.ui.navigator.data.IDataModel;
import com.torrimex.ui.navigator.data.INavigatorItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class DataModel implements IDataModel {

	private final Object lock = new Object();
	private Set<IDataModelViewer> changeListeners;

	/**
	 * Keyed by root identifier; a later put with the same key replaces the earlier root, so the
	 * runtimes root wins over a contributed root with the same key.
	 */
	private Map<String, IResource> navigatorRoots;

	private OwnRuntimes ownRuntimes;

	public DataModel() {
		this.changeListeners = new HashSet<>();
		this.navigatorRoots = new HashMap<>();
		this.ownRuntimes = new OwnRuntimes();
		this.initNavigatorRoot();
	}

	/**
	 * Add all static navigator roots .
	 */
	private void initNavigatorRoot() {

		//add contributed resource roots
		this.navigatorRoots.putAll(NavigatorFacade.getNavigatorAdditionalRoots());

		//add runtimes if user is authorized
		if (NavigatorFacade.isAuthorized(Action.RUNTIME_ACCESS)) {
			this.navigatorRoots.put(Constante.OWN_RUNTIMES, this.ownRuntimes);
		}
	}

	@Override
	public Set<IDataModelViewer> getChangeListeners() {
		return this.changeListeners;
	}

	@Override
	public List<IResource> getRoots() {
		return new ArrayList<>(this.navigatorRoots.values());
	}

	@Override
	public void removeElement(final INavigatorItem element) {
		// Removal runs under the same lock as the add, update and remove steps of refreshRuntimes,
		// so within this model they never interleave.
		synchronized (this.lock) {
			element.remove();
		}
	}

	public void notifyAdd(final IResource re) {
		// Each notify method calls every listener in turn on the caller's thread; a listener that
		// throws stops the rest from being told.
		synchronized (this.changeListeners) {
			for (final IDataModelViewer listener : this.changeListeners) {
				listener.addItem(re);
			}
		}

	}

	public void notifyUpdate(final IResourceChanged re) {
		synchronized (this.changeListeners) {
			for (final IDataModelViewer listener : this.changeListeners) {
				listener.updateItem(re);
			}
		}
	}

	public void notifyRemove(final IResource re) {
		synchronized (this.changeListeners) {
			for (final IDataModelViewer listener : this.changeListeners) {
				listener.removeItem(re);
			}
		}
	}

	public void notifyIsAboutToBeMoved(IResource re) {
		synchronized (this.changeListeners) {
			for (final IDataModelViewer listener : this.changeListeners) {
				listener.moveItem(re);
			}
		}
	}

	public void refreshItem(IResource re) {
		synchronized (this.changeListeners) {
			for (final IDataModelViewer listener : this.changeListeners) {
				listener.refreshItem(re);
			}
		}
	}

	/**
	 * create a new image which is a composite of a base image and decorator
	 * image.
	 * The returned image must be disposed by the caller.
	 * 
	 * @param baseImage
	 *            base image
	 * @param decorator
	 *            decorator image
	 * @return image
	 */
	@SuppressWarnings("unused")
	private Image createDecoratedImage(final Image baseImage, final ImageData decorator) {
		// A null base image, or one without image data, is returned as is rather than composited.
		if (baseImage == null || baseImage.getImageData() == null) {
			return baseImage;
		}

		CompositeImageDescriptor compositeImg = new CompositeImageDescriptor() {
			@Override
			protected Point getSize() {
				return new Point(baseImage.getBounds().width, baseImage.getBounds().height);
			}

			@Override
			protected void drawCompositeImage(final int width, final int height) {
				this.drawImage(baseImage.getImageData(), 0, 0);
				// The decorator sits at the bottom-left corner: for a 16-pixel-high base and a
				// 7-pixel-high decorator, y is 16 - 7 = 9.
				this.drawImage(decorator, 0, this.getSize().y - decorator.height);
			}
		};

		return compositeImg.createImage();
	}

	private boolean isRefreshInNavigatorNeeded(ITorrimexRuntime runtime, ITorrimexRuntime other) {
		// Returns false only when name, host and port are all the same. A runtime whose name or
		// address changed needs a refresh.
		if (runtime.getName().equals(other.getName())) {
			if (runtime.getHost().equals(other.getHost())) {
				if (runtime.getPort() == other.getPort()) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void refreshRuntimes(List<ITorrimexRuntime> newRuntimes) {
		// Snapshot of the runtimes currently shown, taken from the OwnRuntime children of the
		// runtimes root.
		List<ITorrimexRuntime> navigatorRuntime = this.ownRuntimes.getChildren().values().stream().map(navRuntime -> ((OwnRuntime) navRuntime).getRuntime())
				.collect(Collectors.toList());
		// Diff by UUID. Example: shown {A, B} and new {B', C} give toAdd {C}, toRemove {A}, and
		// toUpdate {B'} only if B' differs from B in name, host or port.
		List<ITorrimexRuntime> toAdd = newRuntimes.stream()
				.filter(element -> !navigatorRuntime.stream().map(ITorrimexRuntime::getUUID).collect(Collectors.toList()).contains(element.getUUID()))
				.collect(Collectors.toList());

		List<ITorrimexRuntime> toRemove = navigatorRuntime.stream()
				.filter(element -> !newRuntimes.stream().map(ITorrimexRuntime::getUUID).collect(Collectors.toList()).contains(element.getUUID()))
				.collect(Collectors.toList());

		List<ITorrimexRuntime> toUpdate = newRuntimes.stream().filter(element -> {
			Optional<ITorrimexRuntime> toCompare = navigatorRuntime.stream().filter(navRuntime -> navRuntime.getUUID().equals(element.getUUID())).findFirst();
			if (toCompare.isPresent() && isRefreshInNavigatorNeeded(toCompare.get(), element)) {
				return true;
			}
			return false;
		}).collect(Collectors.toList());

		for (final ITorrimexRuntime runtime : toAdd) {
			synchronized (this.lock) {
				// The new node is built with the runtimes root as parent and with its
				// synchronizer, registered, and then the parent is synchronized shallowly to pick
				// it up.
				IResource runtimeToAdd = new OwnRuntime(runtime, this.ownRuntimes, this.ownRuntimes.getSynchronizer());
				((OwnRuntimes) runtimeToAdd.getParent()).addChild(runtimeToAdd, true);
				runtimeToAdd.getParent().synchronize(false);
			}
		}

		for (final ITorrimexRuntime runtime : toUpdate) {
			synchronized (this.lock) {
				// Children are keyed by UUID because OwnRuntime uses the runtime's UUID as its
				// resource id; the existing node is kept and only gets the new name and runtime
				// object.
				OwnRuntime toUpdateInNavigator = (OwnRuntime) this.ownRuntimes.getChildren().get(runtime.getUUID());
				toUpdateInNavigator.setName(runtime.getName());
				toUpdateInNavigator.setRuntime(runtime);
				this.ownRuntimes.updateRuntime(toUpdateInNavigator);
			}
		}

		for (final ITorrimexRuntime runtime : toRemove) {
			synchronized (this.lock) {
				// A fresh OwnRuntime with the same UUID is passed to removeChild; OwnRuntime
				// equality and hash depend only on that id. When the removed node has children,
				// they are removed as well.
				IResource runtimeToRemove = new OwnRuntime(runtime, this.ownRuntimes, this.ownRuntimes.getSynchronizer());
				IResource deletedRuntime = ((OwnRuntimes) runtimeToRemove.getParent()).removeChild(runtimeToRemove);
				if (deletedRuntime instanceof ResourceWithChildren) {
					((ResourceWithChildren) deletedRuntime).removeChildrens(deletedRuntime);
				}
			}
		}
		// Display.getCurrent() is non-null only on a UI thread, so this method must be called from
		// one; the refresh is queued to run after the current event.
		Display.getCurrent().asyncExec(() -> this.refreshItem(this.ownRuntimes));

	}

	public OwnRuntimes getOwnRuntimes() {
		return this.ownRuntimes;
	}

	public void dispose() {
		this.ownRuntimes.dispose();
		// Fields are nulled, so later calls reaching the runtimes root or the listeners fail.
		this.ownRuntimes = null;

		this.changeListeners.clear();
		this.changeListeners = null;
	}

	@Override
	public IResource getRoot(String root) {
		if (this.navigatorRoots.containsKey(root)) {
			return this.navigatorRoots.get(root);
		}
		return null;
	}

	@Override
	public void refreshAllNavigator() {
		for (IResource rootResource : getRoots()) {
			rootResource.synchronize(true);
		}
	}

}
