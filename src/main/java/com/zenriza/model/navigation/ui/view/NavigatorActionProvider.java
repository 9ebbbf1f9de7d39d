/*
 * Adds an open action to the navigator, based on the first element of the current tree selection.
 * setContext keeps a weak reference to that element when it is a model node, a process action or a
 * workspace file. init creates an action that is enabled while that reference still holds an
 * object. When run, the action activates an editor already showing the object's URI or opens one
 * chosen by file extension. fillActionBars registers the action as the navigator's Open handler
 * when it is enabled.
 */
package com.zenriza.model.navigation.ui.view;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.diagram.non_rcp.navigator.ProcDomainNavigatorItem;
import com.zenriza.ui.custom.out.Util;
import com.torrimex.md.MdNode;
import com.torrimex.md.diagram.custom.MdActionProvider;
import com.torrimex.md.diagram.navigator.MdDomainNavigatorItem;

import java.lang.ref.WeakReference;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerSite;

public class NavigatorActionProvider extends MdActionProvider {

    /**
     * Weak, so holding the selection does not keep model objects alive; the referent may be
     * collected and then reads as null.
     */
    WeakReference<?> modelObject = null;
    private IAction openAction;

    public void setContext(ActionContext context) {
        if (context != null && context.getSelection() instanceof TreeSelection) {
            Object _obj = ((TreeSelection) context.getSelection()).getFirstElement();
            // Reset for each tree selection, so an element of another kind leaves no stale target.
            modelObject = null;
            if (_obj instanceof MdDomainNavigatorItem) {
                EObject _obj2 = ((MdDomainNavigatorItem) _obj).getEObject();
                if (_obj2 instanceof MdNode) {
                    modelObject = new WeakReference<EObject>(_obj2);
                    // The inherited mdNode field shares this reference only when the element is an
                    // MdNode.
                    this.mdNode = (WeakReference) modelObject;
                } else {
                    this.mdNode = null;
                }
            } else if (_obj instanceof ProcDomainNavigatorItem) {
                EObject _obj2 = ((ProcDomainNavigatorItem) _obj).getEObject();
                if (_obj2 instanceof ActionProcess) {
                    modelObject = new WeakReference<EObject>(_obj2);
                    this.mdNode = null;
                } else {
                    this.mdNode = null;
                }
            } else {
                if (_obj instanceof IFile) {
                    modelObject = new WeakReference<Object>(_obj);
                    this.mdNode = null;
                }
            }
        } else {
            // Only the inherited field is cleared here; modelObject keeps whatever the last tree
            // selection stored.
            this.mdNode = null;
        }

    }

    public void fillContextMenu(IMenuManager manager) {
        super.fillContextMenu(manager);
    }

    public void init(ICommonActionExtensionSite aSite) {
        super.init(aSite);
        ICommonViewerSite csite = aSite.getViewSite();
        if (csite instanceof ICommonViewerSite) {
            openAction = new Action(Messages.NavigatorActionProvider_0) {

                public boolean isEnabled() {
                    // Disabled when nothing is stored or the referent has been collected.
                    if (modelObject == null || modelObject.get() == null) {
                        return false;
                    }

                    return true;
                }

                public void run() {
                    Object obj = modelObject.get();
                    URI uri = null;
                    if (obj instanceof IFile) {
                        uri = Util.convertIFileToEMFURI((IFile) obj);
                    } else if (obj instanceof EObject) {
                        // The EObject's URI includes its fragment, which identifies the object
                        // within its resource.
                        uri = EcoreUtil.getURI((EObject) obj);
                    }

                    if (uri != null) {
                        URIEditorInput input = new URIEditorInput(uri);
                        try {
                            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                            // Reuses an editor whose input equals this URI input instead of
                            // opening a second one.
                            IEditorPart part = page.findEditor(input);
                            if (part != null) {
                                // bring the editor to the front
                                page.activate(part);
                            } else {
                                String editorId = null;
                                // The editor is picked by the URI's file extension: md, proc or
                                // map.
                                if (uri.fileExtension().equals("md")) {
                                    editorId = "com.torrimex.md.presentation.MdEditorID";
                                } else if (uri.fileExtension().equals("proc")) {
                                    editorId = "com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorID";
                                } else if (uri.fileExtension().equals("map")) {
                                    editorId = "com.zenriza.map.diagram.part.MapDiagramEditorID";
                                }
                                // Failures are printed and swallowed, so running the action never
                                // throws to the caller.
                                try {
                                    page.openEditor(input, editorId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            };
        }
    }

    public void fillActionBars(IActionBars actionBars) {
        super.fillActionBars(actionBars);
        // Enablement is checked only when the action bars are filled, and the handler is
        // registered under the navigator Open action id only if enabled at that moment.
        if (openAction.isEnabled()) {
            actionBars.setGlobalActionHandler("org.eclipse.ui.navigator.Open", openAction);
        }
    }
}
