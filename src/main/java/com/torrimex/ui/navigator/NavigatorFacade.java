/*
 * Routes navigator operations through static methods that each forward to one shared
 * implementation object, IMPL, which does the work. The Internal methods are the contract that
 * implementation fills in. Three of them are package-private, so any concrete subclass has to sit
 * in this package. Callers only use the static methods and never see which subclass is in use.
 */
package com.torrimex.ui.navigator;

import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.ITorrimexRuntime;
import com.torrimex.app.authorization.Action;
import com.torrimex.ui.navigator.data.IPotentialResource;
import com.torrimex.ui.navigator.internal.data.DataModel;
import com.torrimex.ui.navigator.internal.data.OwnRuntime;
import com.torrimex.ui.tools.ImplementationLoader;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Display;

public abstract class NavigatorFacade {

    /**
     * Created once, when this class is first initialised, through ImplementationLoader. Every
     * static method below calls this same object, so any state the implementation keeps is shared
     * by all callers.
     */
    private static final NavigatorFacade IMPL = ImplementationLoader.newInstance(NavigatorFacade.class);

    public static Collection<ITorrimexRuntime> getRuntimes() {
        return IMPL.getRuntimesInternal();
    }

    public static void setRuntimes(List<ITorrimexRuntime> runtimes) {
        IMPL.setRuntimesInternal(runtimes);
    }

    public static Map<String, IResource> getNavigatorAdditionalRoots() {
        return IMPL.getNavigatorAdditionalRootsInternal();
    }

    public static boolean isAuthorized(Action action) {
        return IMPL.isAuthorizedInternal(action);
    }

    public static void navigatorUISynchItem(Display display, OwnRuntime aOwnRuntime, Collection<IPotentialResource> children) {
        IMPL.navigatorUISynchItemInternal(display, aOwnRuntime, children);
    }

    public static void refreshSessionReportsRootFolder(DataModel dataModel, String reportType) {
        IMPL.refreshSessionReportsRootFolderInternal(dataModel, reportType);
    }

    /**
     * The implementation must provide all six methods below: these Internal methods are the ones
     * the matching static methods above call.
     */
    abstract Collection<ITorrimexRuntime> getRuntimesInternal();

    abstract void setRuntimesInternal(List<ITorrimexRuntime> r);

    abstract Map<String, IResource> getNavigatorAdditionalRootsInternal();

    abstract boolean isAuthorizedInternal(final Action action);

    abstract public void navigatorUISynchItemInternal(Display display, OwnRuntime aOwnRuntime, Collection<IPotentialResource> children);

    abstract public void refreshSessionReportsRootFolderInternal(DataModel dataModel, String reportType);

}
