package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditorHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.OpenEditPolicy;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.HintedDiagramLinkStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.Style;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * @generated
 */
public class OpenDiagramEditPolicy extends OpenEditPolicy {

    /**
     * @generated
     */
    protected Command getOpenCommand(Request request) {
        EditPart targetEditPart = getTargetEditPart(request);
        if (!(targetEditPart.getModel() instanceof View)) {
            return null;
        }
        View view = (View) targetEditPart.getModel();
        Style link = view.getStyle(NotationPackage.eINSTANCE
                .getHintedDiagramLinkStyle());
        if (!(link instanceof HintedDiagramLinkStyle)) {
            return null;
        }
        return new OpenDiagramCommand((HintedDiagramLinkStyle) link);
    }

    /**
     * @generated
     */
    public static class OpenDiagramCommand extends Command {

        /**
         * @generated
         */
        final HintedDiagramLinkStyle diagramFacet;

        /**
         * @generated
         */
        public OpenDiagramCommand(HintedDiagramLinkStyle linkStyle) {
            diagramFacet = linkStyle;
        }

        /**
         * @generated
         */
        @Override
        public void execute() {
            try {
                // Opens the linked element as a page of the active editor or in its own editor.
                EObject semantic = getDiagramDomainElement();
                IWorkbenchPage page = PlatformUI.getWorkbench()
                        .getActiveWorkbenchWindow().getActivePage();
                IEditorInput currentInput = page.getActiveEditor()
                        .getEditorInput();
                MultiPageEditorHelper.openPageOrEditor(
                        org.eclipse.emf.ecore.util.EcoreUtil.getURI(semantic),
                        null, currentInput);
            } catch (Exception ex) {
                ProcDiagramEditorPlugin.getInstance().getLog()
                        .log(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", Messages.OpenDiagramEditPolicy_0, ex)); //$NON-NLS-1$
            }
        }

        /**
         * @generated
         */
        protected Diagram getDiagramToOpen() {
            return diagramFacet.getDiagramLink();
        }

        /**
         * @generated
         */
        protected Diagram intializeNewDiagram() throws ExecutionException {
            Diagram d = ViewService.createDiagram(getDiagramDomainElement(),
                    getDiagramKind(), getPreferencesHint());
            if (d == null) {
                throw new ExecutionException(Messages.OpenDiagramEditPolicy_1
                        + getDiagramKind()
                        + Messages.OpenDiagramEditPolicy_2);
            }
            diagramFacet.setDiagramLink(d);
            assert diagramFacet.eResource() != null;
            diagramFacet.eResource().getContents().add(d);
            for (EObject container = diagramFacet.eContainer(); container instanceof View; container = container
                    .eContainer()) {
                ((View) container).persist();
            }
            try {
                new WorkspaceModifyOperation() {
                    protected void execute(IProgressMonitor pm)
                            throws CoreException, InvocationTargetException,
                            InterruptedException {
                        try {
                            // Walks the resource set; no resource is saved here.
                            for (Iterator it = diagramFacet.eResource()
                                    .getResourceSet().getResources().iterator(); it
                                    .hasNext();) {
                                Resource resource = (Resource) it.next();
                            }
                        } catch (Exception ex) {
                            throw new InvocationTargetException(
                                    ex,
                                    Messages.OpenDiagramEditPolicy_3);
                        }
                    }
                }.run(null);
            } catch (InvocationTargetException e) {
                throw new ExecutionException(Messages.OpenDiagramEditPolicy_4
                        + getDiagramKind() + Messages.OpenDiagramEditPolicy_5, e);
            } catch (InterruptedException e) {
                throw new ExecutionException(Messages.OpenDiagramEditPolicy_6
                        + getDiagramKind() + Messages.OpenDiagramEditPolicy_7, e);
            }
            return d;
        }

        /**
         * @generated
         */
        protected EObject getDiagramDomainElement() {
            return ((View) diagramFacet.eContainer()).getElement();
        }

        /**
         * @generated
         */
        protected PreferencesHint getPreferencesHint() {
            return ProcDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT;
        }

        /**
         * @generated
         */
        protected String getDiagramKind() {
            return "Proc"; //$NON-NLS-1$
        }

        /**
         * @generated
         */
        protected String getEditorID() {
            return "com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorID"; //$NON-NLS-1$
        }
    }
}
