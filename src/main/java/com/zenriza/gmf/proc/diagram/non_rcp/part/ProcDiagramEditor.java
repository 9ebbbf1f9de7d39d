/*
 * A GMF diagram editor for process models that runs as a page of a multi-page editor. It receives
 * a TransactionalEditingDomain in its constructor and hands back that same domain from
 * createEditingDomain, so the editor never creates a domain of its own. doSetInput names the part
 * after the diagram's root Action, and setDocumentProvider moves a CustomElementStateListener from
 * the old document provider to the new one. That listener reacts to provider events by running
 * work on the UI thread, closing the sub-process page or the parent editor when their input or
 * resource is deleted. HelpContextProvider instances, made in createPartControl and detached in
 * customizedPreDispose, keep the help id of the viewer and palette controls in step with their
 * selection.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.part;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.SubActionProcess;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.ChildURIEditorInput;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditor;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditorHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.navigator.ProcNavigatorItem;
import com.zenriza.ui.custom.out.DropTargetListener;
import com.zenriza.ui.custom.out.EditorInputManager;
import com.zenriza.ui.custom.out.emf.SharingReadOnlyEditingDomainFactory;
import com.zenriza.ui.custom.out.fixes.FixedDiagramEditor;
import com.zenriza.ui.custom.out.listener.EditorListenerRegistry;
import com.zenriza.ui.help.IHelpEntries;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gmf.runtime.common.ui.services.marker.MarkerNavigationService;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IElementStateListener;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.l10n.EditorMessages;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.runtime.notation.impl.DiagramImpl;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorMatchingStrategy;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartConstants;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.part.ShowInContext;

/**
 * Implements IGotoMarker by handing the marker to the GMF MarkerNavigationService together with
 * this editor.
 */
public class ProcDiagramEditor extends FixedDiagramEditor implements IGotoMarker {
	
	/**
	 * Listens to one viewer's selection and sets the workbench help id on that viewer's control.
	 * The control is held through a WeakReference, so the listener does not by itself keep a
	 * disposed control reachable.
	 */
	private class HelpContextProvider implements ISelectionChangedListener {
		private WeakReference<Control> controlRef;

		public HelpContextProvider(GraphicalViewer viewer) {
			controlRef = new WeakReference<Control>(viewer.getControl());
			// Computes the help id once from the current selection, so the control has a help id
			// before the first change event arrives; the listener is registered only after that.
			selectionChanged(new SelectionChangedEvent(viewer, viewer.getSelection()));
			viewer.addSelectionChangedListener(this);
		}

		/**
		 * Order of precedence: a process reference node or process tool entry returns a template
		 * help id at once; otherwise a known technology wins over a class name; otherwise the
		 * default editor page is used. For example, a palette node tool whose action descriptor
		 * has class name X gives actionCodeDoc(X), while a selected Link edge gives the links
		 * page. A selection that is not structured yields null.
		 */
		private String getHelpContextId(ISelection selection) {
			if(selection instanceof IStructuredSelection) {
		       Object input = ((IStructuredSelection) selection).getFirstElement();
		       String className = null;
		       String technology = null;		    
		       if(input instanceof EditPart) {
		    	   Object model = ((EditPart) input).getModel();
		    	   if (model instanceof ProcPaletteFactory.NodeToolEntry) {
		    		   List list = ((ProcPaletteFactory.NodeToolEntry) model).getElementTypes();
		    		   // The tool entry must carry at least one element type; the first type's
		    		   // EClass name is the one used.
		    		   className = ((IElementType)list.get(0)).getEClass().getName();	    		   
		    		   // When the tool has an action descriptor, its class name counts as the
		    		   // technology, so help goes to that action code page instead of the page
		    		   // chosen by EClass.
		    		   if (((ProcPaletteFactory.NodeToolEntry) model).getActionDescriptor()!=null   ) 
		    			    technology = ((ProcPaletteFactory.NodeToolEntry) model).getActionDescriptor().getClassName();
		    	   }
		    	   else if (model instanceof ProcPaletteFactory.LinkToolEntry) {
		    		   List list = ((ProcPaletteFactory.LinkToolEntry) model).getRelationshipTypes();
		    		   className = ((IElementType)list.get(0)).getEClass().getName();
		    	   }
		    	   else if (model instanceof Node) {
		    		   Node model2 = (Node) ((EditPart) input).getModel();
		    		   EObject elt = model2.getElement();		    		  
		    		   if (elt instanceof ActionCode) {
		    			   technology = ((ActionCode)elt).getTechnology();
		    		   }
		    		   else if (elt instanceof ActionProcessRef) {
		    			   // The file id used for the template help page is taken from the
		    			   // reference's target proxy; with no target the id falls through to the
		    			   // default page.
		    			   EObject trg=((ActionProcessRef)elt).getTargetAsProxy();
		    			   if (trg!=null)
		    			     return IHelpEntries.templateDoc( CacheHelper.extractFileID(trg));
		    		   }
		    	   }
		    	   else if (model instanceof ProcPaletteFactory.ProcessToolEntry) {
		    		   // Any exception while reading the tool's process reference URI leaves the
		    		   // default editor page as the result.
		    		   try {
		    			 URI trgURI =   ((ProcPaletteFactory.ProcessToolEntry) model).getToolDefinition().getProcessRefURI();
		    			 if (trgURI!=null)
		    				 return IHelpEntries.templateDoc(CacheHelper.extractFileID(trgURI.fragment()));
		    		   }
		    		   catch (Exception e) {
		    			   
		    		   }
		    	   }
		    	   else if (model instanceof Edge) {
		    		   // An edge with no semantic element leaves className null, which gives the
		    		   // default page.
		    		   EObject elt = ((Edge)model).getElement();
		    		   if (elt != null)
		    			   className = elt.eClass().getName();
		    	   }
		       }
		   
		       // Default for the diagram background, nodes without a technology, and class names
		       // not matched below.
		       String helpId = "com.zenriza.ui.help.redirects/designer/processes/process-editor";
		       if (technology!=null) {
		    	   helpId = IHelpEntries.actionCodeDoc(technology);
		       }
		       else if (className!=null) {
		    	   // Exact, case-sensitive match on the EClass simple name; any other name keeps
		    	   // the default page.
		    	   if (className.equals("Link")) helpId = "com.zenriza.ui.help.redirects/designer/processes/links";
		    	   else if (className.equals("BindLink")) helpId = "com.zenriza.ui.help.redirects/designer/processes/bind-links";
		    	   else if (className.equals("MetaDataLink")) helpId = "com.zenriza.ui.help.redirects/designer/processes/metadata-links";
		    	   else if (className.equals("Parameter")) helpId = "com.zenriza.ui.help.redirects/designer/processes/parameters";
		       }		      		     
		       
		       
		       return helpId;
		       
			}
			return null;
		}
		public void selectionChanged(SelectionChangedEvent event) {
			String helpId = getHelpContextId(event.getSelection());
			
			// The control may already have been collected, in which case no help id is set.
			Control control = controlRef.get();
			if(control != null) {
				PlatformUI.getWorkbench().getHelpSystem().setHelp(control, helpId);
			}
		}
	}
	
	@Override
	public void close(boolean save) {	
		super.close(save);
	}

	/**
	 * Element state listener attached to the document provider. Each callback first asks
	 * isConcerned and routes its work through execute, so that editor and widget calls happen on
	 * the SWT thread.
	 */
	class CustomElementStateListener implements IElementStateListener {

		private Display fDisplay;

		protected boolean isConcerned(Object element) {
			
			if (element instanceof URIEditorInput && getEditorInput() instanceof URIEditorInput) {
				URI uri = ((URIEditorInput) element).getURI();
				boolean b = uri.equals(((URIEditorInput) getEditorInput()).getURI());
				if (b) return false;
			}							
			return false;
		}

		public void elementStateValidationChanged(final Object element,
				final boolean isStateValidated) {

			if (isConcerned(element)) {
				Runnable r = new Runnable() {
					public void run() {
						
						// Sanity checking is re-enabled before the validation state is switched,
						// as in every other handler of this listener.
						enableSanityChecking(true);

						// A validated state turns this editor's state validation off, an
						// unvalidated one turns it on; both are skipped while no graphical viewer
						// exists.
						if (isStateValidated) {
							final GraphicalViewer viewer = getGraphicalViewer();
							if (viewer != null) {
								enableStateValidation(false);
							}
						} else {
							final GraphicalViewer viewer = getGraphicalViewer();
							if (viewer != null) {
								enableStateValidation(true);
							}
						}
					}
				};
				/* Handle entity state validation asynchronously if needed */
				execute(r, false);
			}
		}

		public void elementDirtyStateChanged(final Object element,
				final boolean isDirty) {

			if (isConcerned(element)) {
				Runnable r = new Runnable() {
					public void run() {
						enableSanityChecking(true);
						// Firing PROP_DIRTY makes the workbench ask isDirty again and update the
						// dirty marker and save actions.
						firePropertyChange(IWorkbenchPartConstants.PROP_DIRTY);
					}
				};
				/*
				 * Handle dirty state changed asynchronously if called from
				 * different thread than the UI one
				 */
				execute(r, false);
			}
		}

		public void elementContentAboutToBeReplaced(final Object element) {

			if (isConcerned(element)) {
				Runnable r = new Runnable() {
					public void run() {
						enableSanityChecking(true);
						// Runs this editor's override, which records the selected model element so
						// it can be selected again once the content is replaced.
						handleElementContentAboutToBeReplaced();
					}
				};
				/*
				 * Handle content is about to be replaced asynchronously
				 */
				execute(r, false);
			}
		}

		public void elementContentReplaced(final Object element) {

			if (isConcerned(element)) {
				/*
				 * Close the sub-diagram page or editor when the diagram is
				 * no longer available
				 */
				Runnable r = new Runnable() {
					public void run() {

						// A null diagram after replacement means it is no longer available. The
						// cast assumes the input is a ChildURIEditorInput, whose parent input and
						// URI identify the page to close.
						if (getDiagram() == null) {
							MultiPageEditorHelper.closeSubActionProcessPageOrEditor(((ChildURIEditorInput) getEditorInput())
									.getParentEditorInput(),
									((ChildURIEditorInput) getEditorInput())
											.getURI());
						}
					}
				};
				/* Handle content has been replaced asynchronously */
				execute(r, false);
			}
		}

		/**
		 * Checked in order: a concerned element closes this page; a deleted Resource runs three
		 * independent checks; the parent input closes the parent editor; this editor's own input
		 * closes this page. The later branches cast the input to ChildURIEditorInput and call
		 * equals on deletedElement, so it must be non-null.
		 */
		public void elementDeleted(final Object deletedElement) {
			
			if (isConcerned(deletedElement)) {
				Runnable r = new Runnable() {
					public void run() {	
						
						MultiPageEditorHelper.closeSubActionProcessPageOrEditor(((ChildURIEditorInput) getEditorInput())
								.getParentEditorInput(),
								((ChildURIEditorInput) getEditorInput())
										.getURI());				
					}
				};
				/*
				 * Handle diagram's element has been deleted asynchronously.
				 */
				execute(r, false);
			} else if (deletedElement instanceof Resource) {
				// When the deleted resource belongs to this editor's editing domain, only sanity
				// checking is re-enabled.
				if (getEditingDomain() == TransactionUtil
						.getEditingDomain((Resource) deletedElement)) {
					Runnable r = new Runnable() {
						public void run() {
							enableSanityChecking(true);
						}
					};
					/*
					 * Handle the editing domain of this editor has been
					 * removed asynchronously.
					 */
					execute(r, false);
				}
				// Compares with the input URI stripped of its fragment, i.e. the file that holds
				// this diagram; for an input URI like a.proc#id the compared URI is a.proc.
				if (((Resource) deletedElement).getURI().equals(
						((URIEditorInput) getEditorInput()).getURI()
								.trimFragment())) {
					Runnable r = new Runnable() {
						public void run() {							
							MultiPageEditorHelper.closeSubActionProcessPageOrEditor(((ChildURIEditorInput) getEditorInput())
									.getParentEditorInput(),
									((ChildURIEditorInput) getEditorInput())
											.getURI());
						}
					};
					
					execute(r, false);
				}
				// Deleting the parent's resource closes the whole parent editor, not only this
				// page.
				if (getEditorInput() instanceof ChildURIEditorInput
						&& ((Resource) deletedElement).getURI().equals(
								((URIEditorInput) ((ChildURIEditorInput) getEditorInput())
										.getParentEditorInput()).getURI()
										.trimFragment())) {
					Runnable r = new Runnable() {
						public void run() {

							IEditorPart editor = PlatformUI.getWorkbench()
									.getActiveWorkbenchWindow().getActivePage()
									.findEditor(
											((ChildURIEditorInput) getEditorInput())
													.getParentEditorInput());
							// findEditor returns null when the parent editor is no longer open in
							// the active page.
							if (editor != null) {
								PlatformUI
										.getWorkbench()
										.getActiveWorkbenchWindow()
										.getActivePage()
										.closeEditor(editor, false);
							}
						}
					};
					/*
					 * Close the parent editor when its resource has been
					 * deleted.
					 */
					execute(r, false);
				}
			} else if (deletedElement.equals(((ChildURIEditorInput) getEditorInput())
					.getParentEditorInput())) {
				Runnable r = new Runnable() {
					public void run() {						
						IEditorPart editor = PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getActivePage()
								.findEditor(
										((ChildURIEditorInput) getEditorInput())
												.getParentEditorInput());
						if (editor != null) {
							PlatformUI.getWorkbench()
									.getActiveWorkbenchWindow().getActivePage()
									.closeEditor(editor, false);
						}
					}
				};
				/*
				 * Handle diagram's element has been deleted asynchronously.
				 */
				execute(r, false);
			} else if (deletedElement.equals(getEditorInput())) {
				Runnable r = new Runnable() {
					public void run() {							
						MultiPageEditorHelper.closeSubActionProcessPageOrEditor(((ChildURIEditorInput) getEditorInput())
								.getParentEditorInput(),
								((ChildURIEditorInput) getEditorInput())
										.getURI());
					}
				};
				/*
				 * Handle diagram's element has been deleted asynchronously.
				 */
				execute(r, false);
			}
		}

		public void elementMoved(Object originalElement, final Object movedElement) {

			if (isConcerned(originalElement)) {
				// Recorded at event time: true when the move event arrived on the UI thread. It
				// later decides whether restoring content is posted asynchronously.
				boolean threaded = Display.getCurrent() != null;
				Runnable r = new Runnable() {
					public void run() {						
						enableSanityChecking(true);
						GraphicalViewer viewer = getGraphicalViewer();
						if (viewer == null) {
							return;
						}

						// check if this editor input can be handled
						if (!canHandleMove((IEditorInput) originalElement,
								(IEditorInput) movedElement)) {
							// canHandleMove returns false for every pair, so a concerned move
							// closes this editor, saving first.
							close(true);
							return;
						}

						if (movedElement == null
								|| movedElement instanceof IEditorInput) {

							// prepare for editor input move
							IDocument currentDocument = null;
							final IDocumentProvider documentProvider = getDocumentProvider();
							Object previousContent = null;
							IEditorInput oldInput = getEditorInput();
							boolean initialDirtyState = isDirty();
							// Content is detached from the old document only when the editor is
							// dirty or the diagram is reused on move. In that case doSetInput is
							// told not to release the editor contents (currentDocument is
							// non-null); otherwise the new input is loaded fresh.
							if (initialDirtyState || reuseDiagramOnMove()) {
								currentDocument = documentProvider
										.getDocument(oldInput);
								if (currentDocument != null) {
									if (currentDocument instanceof IDiagramDocument) {
										// For a diagram document the diagram itself is detached,
										// so the same diagram object can later be set as content
										// under the new input.
										previousContent = ((IDiagramDocument) currentDocument)
												.detachDiagram();
									} else {
										previousContent = currentDocument
												.getContent();
									}
								}
							} else {
								previousContent = null;
							}

							// move editor input
							try {
								doSetInput((IEditorInput) movedElement,
										currentDocument == null);
							} catch (CoreException e) {
								// A failed input switch only shows an error dialog; the restore
								// step below still runs when content was kept.
								String title = EditorMessages.Editor_error_setinput_title;
								String msg = EditorMessages.Editor_error_setinput_message;
								Shell shell = getSite().getShell();
								ErrorDialog.openError(shell, title, msg,
										e.getStatus());
							}

							// restore previous content under new input if any
							if (currentDocument != null && previousContent != null) {
								final Object finalPreviousContent = previousContent;
								// Under the new input, state is validated and the saved content is
								// set. The document is then reset only when the diagram was reused
								// and the editor was clean before the move.
								Runnable r2 = new Runnable() {
									public void run() {
										validateState(getEditorInput());
										getDocumentProvider().getDocument(getEditorInput()).setContent(finalPreviousContent);
										if (reuseDiagramOnMove()
												&& !initialDirtyState) {
											try {
												getDocumentProvider()
														.resetDocument(
																getEditorInput());
											} catch (CoreException e) {
												String title = EditorMessages.Editor_error_setinput_title;
												String msg = EditorMessages.Editor_error_setinput_message;
												Shell shell = getSite()
														.getShell();
												ErrorDialog.openError(shell,
														title, msg, e
																.getStatus());
											}
										}
									}
								};
								// Posted asynchronously when the move event came from the UI
								// thread, so the restore runs after the current event has
								// finished; otherwise execute decides by the calling thread.
								execute(r2, threaded);
							}
						}
					}
				};
				/*
				 * Handle diagram's element has been moved asynchronously.
				 */
				execute(r, false);
			}
		}

		protected boolean canHandleMove(IEditorInput originalElement,
				IEditorInput movedElement) {
			
			return false;
		}

		public void elementStateChanging(Object element) {
			
			if (isConcerned(element)) {
				// State changes and failed state changes only re-enable sanity checking.
				enableSanityChecking(true);
			}
		}

		public void elementStateChangeFailed(Object element) {
			
			if (isConcerned(element)) {
				enableSanityChecking(true);
			}
		}

		/**
		 * Run the specified runnable asynchronously if requested or if the
		 * call is made from outside of SWT main thread.
		 * 
		 * @param runnable
		 *            the runnable to run
		 * @param postAsync
		 *            whether to always post the runnable asynchronously
		 */
		private void execute(Runnable runnable, boolean postAsync) {

			// Display.getCurrent() is null off the UI thread. The Display is looked up lazily from
			// the site's shell and cached, so the site must still be available the first time a
			// runnable is posted.
			if (postAsync || Display.getCurrent() == null) {
				if (fDisplay == null) {
					fDisplay = getSite().getShell().getDisplay();
				}
				fDisplay.asyncExec(runnable);
			} else {
				runnable.run();
			}
		}
	}

	

	/**
	 * A single listener instance per editor; setDocumentProvider and disposeDocumentProvider
	 * remove and add this same object.
	 */
	private CustomElementStateListener elementStateListener = new CustomElementStateListener();
 
	/**
	 * ID of the editor as specified by the extension.
	 */
	public static final String ID = "com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorID";//$NON-NLS-1$

	/**
	 * Context activated for this editor's key bindings through getContextID.
	 */
	public static final String CONTEXT_ID = "com.zenriza.gmf.proc.diagram.non_rcp.ui.diagramContext"; //$NON-NLS-1$

	/**
	 * The editing domain given to the constructor. Once set, getEditingDomain returns it without
	 * consulting the document.
	 */
	private TransactionalEditingDomain editingDomain;

	/**
	 * One provider serves the diagram viewer and one the palette viewer; both are created in
	 * createPartControl and removed from their viewers in customizedPreDispose.
	 */
	private HelpContextProvider viewerHelpProvider;
	private HelpContextProvider paletteHelpProvider;
	
	/**
	 * Sets the input and names the part after the action, or after the
	 * file when the action has no name.
	 */
	public void doSetInput(IEditorInput input, boolean releaseEditorContents)
			throws CoreException {

		// The superclass call comes first so that getDiagramDocument already reflects the new
		// input. The casts require the document content to be a DiagramImpl whose element is an
		// Action or null.
		super.doSetInput(input, releaseEditorContents);

		Action ap = (Action) ((DiagramImpl) getDiagramDocument().getContent())
				.getElement();

		// A named action gives the part its name, e.g. "Order". An unnamed SubActionProcess gets
		// an empty name. Anything else, including a null element, takes the file name without
		// extension when the input adapts to an IFile (a path ending in flow.proc gives flow);
		// otherwise the name is left as it was.
		if (ap != null && ap.getName()!=null && !ap.getName().equals("") ) {
			this.setPartName(ap.getName());
		} else if (ap instanceof SubActionProcess) {
			this.setPartName("");
		} else {
			IResource adapter = input.getAdapter(IResource.class);
			if (adapter instanceof IFile) {
				setPartName(adapter.getFullPath().removeFileExtension()
						.lastSegment());
			}
		}

	}

	/**
	 * Created in initializeGraphicalViewer and removed from the viewer and set to null in
	 * customizedPostDispose.
	 */
	private DropTargetListener localSelectionDropTargetListener, localTransferDropTargetListener;

	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		super.init(site, input);
	}

	public boolean isWritable() {
		return super.isWritable();
	}

	/**
	 * Requires a non-null injected editing domain.
	 */
	protected String getEditingDomainID() {
		return editingDomain.getID();
	}

	/**
	 * Returns the injected domain instead of creating one, so this page works in the same resource
	 * set as the domain it was given.
	 */
	protected TransactionalEditingDomain createEditingDomain() {
		return editingDomain;
	}

	protected void initializeGraphicalViewerContents() {

		super.initializeGraphicalViewerContents();
		// After the superclass fills the viewer, the diagram resource's modified flag is cleared,
		// so that loading does not leave the resource marked as modified. The resource must
		// already be loaded, since getResource with false does not load it and returns null when
		// it is absent.
		getEditingDomain().getResourceSet()
				.getResource(
						((ChildURIEditorInput) getEditorInput())
								.getDiagramResourceURI(), false)
				.setModified(false);

		// Select the diagram edit part
		getGraphicalViewer().select(getDiagramEditPart());
	}

	protected void initializeGraphicalViewer() {

		super.initializeGraphicalViewer();
		// Add an element type drop target listener
		localSelectionDropTargetListener = new DropTargetListener(getDiagramGraphicalViewer(),
				LocalSelectionTransfer.getTransfer(), getEditingDomain()) {
			// The dropped object is the LocalSelectionTransfer's current selection; the
			// TransferData itself is not converted.
			protected Object getJavaObject(TransferData data) {

				// Use the current selection of the LocalSelectionTransfer
				Object selection = LocalSelectionTransfer.getTransfer()
						.getSelection();
				return selection;
			}
		};

		localTransferDropTargetListener = new DropTargetListener(getDiagramGraphicalViewer(),
				LocalTransfer.getInstance(), getEditingDomain()) {
			// Converts the native transfer data through EMF's LocalTransfer.
			protected Object getJavaObject(TransferData data) {

				// Then, try to use the LocalTransfer for our drag and drop
				return LocalTransfer.getInstance().nativeToJava(data);
			}
		};

		// Both listeners are added to the same viewer, the LocalTransfer one first.
		getDiagramGraphicalViewer().addDropTargetListener(localTransferDropTargetListener);
		getDiagramGraphicalViewer().addDropTargetListener(localSelectionDropTargetListener);
	}

	public ProcDiagramEditor(TransactionalEditingDomain editingDomain) {
		super(true);

		this.editingDomain = editingDomain;
	}

	/**
	 * Returns the ID of the context to use for this editor's action bars.
	 */
	protected String getContextID() {

		return CONTEXT_ID;
	}

	protected PaletteRoot createPaletteRoot(PaletteRoot existingPaletteRoot) {

		// An existing palette is returned unchanged. A new root from the superclass is filled by
		// ProcPaletteFactory, whose entry types are the ones HelpContextProvider inspects.
		if (existingPaletteRoot != null)
			return existingPaletteRoot;

		PaletteRoot root = super.createPaletteRoot(existingPaletteRoot);

		new ProcPaletteFactory().fillPalette(root);

		return root;
	}

	protected PreferencesHint getPreferencesHint() {

		return ProcDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT;
	}

	public String getContributorId() {

		return "com.zenriza.gmf.process.diagram.non_rcp";
	}

	public Object getAdapter(Class type) {

		if (type == IShowInTargetList.class) {

			// Offers the Project Explorer as the only Show In target.
			return new IShowInTargetList() {
				public String[] getShowInTargetIds() {

					return new String[] { "org.eclipse.ui.navigator.ProjectExplorer" };
				}
			};
		}

		return super.getAdapter(type);
	}

	protected IDocumentProvider getDocumentProvider(IEditorInput input) {

		// File and URI inputs use the plugin's shared document provider; any other input uses the
		// superclass choice.
		if (input instanceof IFileEditorInput
				|| input instanceof URIEditorInput) {
			return ProcDiagramEditorPlugin.getInstance().getDocumentProvider();
		}
		return super.getDocumentProvider(input);
	}

	public IDocumentProvider getDocumentProvider() {

		IDocumentProvider docProvider = super.getDocumentProvider();

		return docProvider;
	}

	/**
	 * Lookup order: the injected domain, then the domain of the current input's diagram document,
	 * then the superclass. Null is returned only when no domain was injected and there is no
	 * document provider.
	 */
	public TransactionalEditingDomain getEditingDomain() {

		if (editingDomain != null)
			return editingDomain;

		IDocumentProvider docProvider = getDocumentProvider();
		if (docProvider != null) {
			IDocument document = (getEditorInput() != null) ? docProvider
					.getDocument(getEditorInput()) : null;
			if (document instanceof IDiagramDocument) {
				return ((IDiagramDocument) document).getEditingDomain();
			}

			try {
				document = (getEditorInput() != null) ? getDocumentProvider()
						.getDocument(getEditorInput()) : null;
				if (document instanceof IDiagramDocument) {
					return ((IDiagramDocument) document).getEditingDomain();
				}
			} catch (Exception e) {

			}
			return super.getEditingDomain();
		}
		return null;
	}

	/**
	 * The state listener is removed from the old provider before switching and added to the new
	 * one, so it stays registered with one provider at a time.
	 */
	protected void setDocumentProvider(IEditorInput input) {

		IDocumentProvider docProvider = getDocumentProvider();
		if (docProvider != null) {
			docProvider.removeElementStateListener(elementStateListener);
		}

		if (input instanceof IFileEditorInput
				|| input instanceof URIEditorInput) {
			// Calls the overload taking an IDocumentProvider, not this method again.
			setDocumentProvider(ProcDiagramEditorPlugin.getInstance()
					.getDocumentProvider());
		} else {
			super.setDocumentProvider(input);
		}

		docProvider = getDocumentProvider();
		if (docProvider != null) {
			docProvider.addElementStateListener(elementStateListener);
		}
	}

	public void gotoMarker(IMarker marker) {

		MarkerNavigationService.getInstance().gotoMarker(this, marker);

	}

	/**
	 * Save As is reported as not allowed to the workbench; doSaveAs still runs the dialog when
	 * called directly.
	 */
	public boolean isSaveAsAllowed() {

		return false;
	}

	public void doSaveAs() {

		performSaveAs(new NullProgressMonitor());

		// After saving, UI elements bound to these two command ids are refreshed (null filter, so
		// all of them), letting their state follow the saved editor.
		ICommandService commandService = getSite()
				.getService(ICommandService.class);
		if (commandService != null) {
			commandService.refreshElements(
					"com.zenriza.ui.custom.out.command.executeCommand", null);
			commandService.refreshElements(
					"com.zenriza.ui.custom.out.command.actionExecution", null);
		}
	}

	public void doSave(IProgressMonitor progressMonitor) {

		super.doSave(progressMonitor);

		ICommandService commandService = getSite()
				.getService(ICommandService.class);
		if (commandService != null) {
			commandService.refreshElements(
					"com.zenriza.ui.custom.out.command.executeCommand", null);
			commandService.refreshElements(
					"com.zenriza.ui.custom.out.command.actionExecution", null);
		}
	}

	/**
	 * Flow: open the Save As dialog, warn if the original was deleted, stop on cancel or no path,
	 * refuse if an editor is already open on the target, then save the current document under the
	 * new input and switch to it on success. The monitor ends up cancelled unless the save
	 * succeeded.
	 */
	protected void performSaveAs(IProgressMonitor progressMonitor) {

		Shell shell = getSite().getShell();
		IEditorInput input = getEditorInput();
		SaveAsDialog dialog = new SaveAsDialog(shell);
		// Only file inputs have an original file to preselect in the dialog.
		IFile original = input instanceof IFileEditorInput ? ((IFileEditorInput) input)
				.getFile()
				: null;
		if (original != null) {
			dialog.setOriginalFile(original);
		}
		dialog.create();

		IDocumentProvider provider = getDocumentProvider();
		if (provider == null) {
			// editor has been closed
			return;
		}
		// A deleted original gets a warning message in the dialog instead of an error.
		if (provider.isDeleted(input) && original != null) {
			String message = NLS.bind(
					Messages.ProcDiagramEditor_SavingDeletedFile, original
							.getName());
			dialog.setErrorMessage(null);
			dialog.setMessage(message, IMessageProvider.WARNING);
		}
		if (dialog.open() == Window.CANCEL) {
			if (progressMonitor != null) {
				progressMonitor.setCanceled(true);
			}
			return;
		}
		IPath filePath = dialog.getResult();
		if (filePath == null) {
			if (progressMonitor != null) {
				progressMonitor.setCanceled(true);
			}
			return;
		}
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = workspaceRoot.getFile(filePath);
		final IEditorInput newInput = new FileEditorInput(file);
		// Check if the editor is already open
		IEditorMatchingStrategy matchingStrategy = getEditorDescriptor()
				.getEditorMatchingStrategy();
		IEditorReference[] editorRefs = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage()
				.getEditorReferences();
		for (int i = 0; i < editorRefs.length; i++) {
			// Any open editor matching the new file aborts with a warning before anything is
			// written.
			if (matchingStrategy.matches(editorRefs[i], newInput)) {
				MessageDialog
						.openWarning(
								shell,
								Messages.ProcDiagramEditor_SaveAsErrorTitle,
								Messages.ProcDiagramEditor_SaveAsErrorMessage);
				return;
			}
		}

		boolean success = false;
		try {

			// Fire notification
			provider.aboutToChange(newInput);

			// This is the real save
			IDocumentProvider documentProvider = getDocumentProvider(newInput);
			documentProvider.saveDocument(progressMonitor, newInput,
					getDocumentProvider().getDocument(getEditorInput()), true);

			success = true;

		} catch (CoreException e) {
			IStatus status = e.getStatus();
			// A cancelled save shows no error dialog; a null status or any other severity does.
			if ((status == null) || (status.getSeverity() != IStatus.CANCEL)) {
				ErrorDialog.openError(shell,
						Messages.ProcDiagramEditor_SaveErrorTitle,
						Messages.ProcDiagramEditor_SaveErrorMessage, e
								.getStatus());
			}
		} finally {
			provider.changed(newInput);
			if (success) {
				// The editor switches to the new file only after a successful save.
				setInput(newInput);
			}
		}
		if (progressMonitor != null) {
			progressMonitor.setCanceled(!success);
		}
	}

	public ShowInContext getShowInContext() {

		return new ShowInContext(getEditorInput(), getNavigatorSelection());
	}

	/**
	 * Returns an empty selection when there is no diagram document or the diagram's resource is
	 * not a workspace file; the document is expected to hold a diagram.
	 */
	private ISelection getNavigatorSelection() {

		IDiagramDocument doc = getDiagramDocument();
		if (doc == null) {
			return StructuredSelection.EMPTY;
		}
		Diagram diag = doc.getDiagram();
		if (diag.eResource() != null) {
			IFile file = WorkspaceSynchronizer.getFile(diag.eResource());
			if (file != null) {
				ProcNavigatorItem item = new ProcNavigatorItem(diag, file,
						false);
				return new StructuredSelection(item);
			}
		}
		return StructuredSelection.EMPTY;
	}

	protected void configureGraphicalViewer() {

		super.configureGraphicalViewer();
		// The context menu provider is registered with the site under GMF's standard diagram menu
		// id, so contributions made to that id appear in this editor's menu.
		DiagramEditorContextMenuProvider provider = new DiagramEditorContextMenuProvider(
				this, getDiagramGraphicalViewer());
		getDiagramGraphicalViewer().setContextMenu(provider);
		getSite()
				.registerContextMenu(
						"org.eclipse.gmf.runtime.diagram.ui.DiagramEditorContextMenu",
						provider, getDiagramGraphicalViewer());
	}
	
	/**
	 * Must run before disposal while both viewers still exist; it detaches the help listeners,
	 * then notifies the editor listener registry.
	 */
	public void customizedPreDispose(){
		
		getGraphicalViewer().removeSelectionChangedListener(viewerHelpProvider);
		getEditDomain().getPaletteViewer().removeSelectionChangedListener(paletteHelpProvider);	
		
		EditorListenerRegistry.fireDispose(this);
	}
	
	
	public void customizedPostDispose(){
	
        // Disposes the viewer's context menu, clears the key handler and removes the drop
        // listeners added in initializeGraphicalViewer.
        if (getDiagramGraphicalViewer().getContextMenu()!=null) {
        	getDiagramGraphicalViewer().getContextMenu().dispose();
        }
      
		getGraphicalViewer().setKeyHandler(null);
		
		getDiagramGraphicalViewer().removeDropTargetListener(localSelectionDropTargetListener);
		getDiagramGraphicalViewer().removeDropTargetListener(localTransferDropTargetListener);
		localSelectionDropTargetListener=null;
		localTransferDropTargetListener=null;
	}
	
	
	public String getTitleToolTip() {
		if (getEditorInput()!=null)
		   {
			  // A tooltip supplied by EditorInputManager takes priority; null falls back to the
			  // superclass tooltip.
			  String res = EditorInputManager.getTooltip(getEditorInput());
			  if (res!=null) return res;
		   }
		return super.getTitleToolTip();
		
	}
		
	protected void disposeDocumentProvider() {
		// The state listener is removed before the superclass disposes the provider.
		IDocumentProvider docProvider = getDocumentProvider();
		if (docProvider != null) {
			docProvider.removeElementStateListener(elementStateListener);
		}
		super.disposeDocumentProvider();
	}
	
	/**
	 * Holds the selected model element between the about-to-be-replaced and replaced events; weak
	 * so it does not keep a replaced model alive.
	 */
	WeakReference<EObject> lastSelectedRef=null;
	
	protected void handleElementContentAboutToBeReplaced() {
		// An empty selection clears the reference; an exception while reading the first selected
		// part leaves it unchanged.
		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) lastSelectedRef=null;
		else {
			try {
				lastSelectedRef = new WeakReference<EObject>((EObject) ((IGraphicalEditPart)getGraphicalViewer().getSelectedEditParts().get(0)).getModel() );
			}
			catch (Exception e) {
				
			}
		}
		super.handleElementContentAboutToBeReplaced();
	}
	
	protected void handleElementContentReplaced() {
		if (getDiagram() != null) {
			// Whether this domain holds the lock on the diagram's file (URI without fragment) is
			// checked before the superclass reloads, and edit mode is turned off afterwards when
			// it does not.
			boolean isEditable = SharingReadOnlyEditingDomainFactory
					.getInstance().hasLock(
							((URIEditorInput) getEditorInput()).getURI()
									.trimFragment(),
							getEditingDomain().getID());
			super.handleElementContentReplaced();
			if (!isEditable) {
				getDiagramEditPart().disableEditMode();
			}
		} else {
			// A missing diagram after replacement closes this page through the multi-page helper.
			MultiPageEditorHelper.closeSubActionProcessPageOrEditor(((ChildURIEditorInput) getEditorInput())
							.getParentEditorInput(),
					((URIEditorInput) getEditorInput()).getURI());
		}
	
		
		if (lastSelectedRef!=null) {
			try {
				EObject semantic= lastSelectedRef.get();
				// The stored model is mapped to its semantic element, because the reloaded diagram
				// has new views; the matching edit part is searched from the diagram edit part,
				// the root's first child.
				if (semantic instanceof View) semantic = ((View) semantic).getElement();
				if (semantic!=null) {
					EditPart ep=((IGraphicalEditPart)getGraphicalViewer().getRootEditPart().getChildren().get(0)).findEditPart(getGraphicalViewer().getRootEditPart(), semantic);
					if (ep!=null) getGraphicalViewer().select(ep);
					
				}
			}
			finally {
				// Cleared in finally, so a failed lookup never carries a stale selection into the
				// next replacement.
				lastSelectedRef=null;
			}
		}
	}

	public void safelySanityCheckState() {
		// Runs the superclass sanity check against the current input.
		safelySanityCheckState(getEditorInput());
	}
	
	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		// Created after the superclass builds the controls, so the graphical and palette viewers
		// already exist.
		viewerHelpProvider = new HelpContextProvider(getGraphicalViewer());
		paletteHelpProvider = new HelpContextProvider(getEditDomain().getPaletteViewer());
	}
	
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// Inside a MultiPageEditor, actions and the status line are updated only when this editor
		// is the selected page; selections from other parts go to the superclass.
		if (part instanceof MultiPageEditor) {
			if ( ((MultiPageEditor)part).getSelectedPage()==this) {
					updateActions(getSelectionActions());
					rebuildStatusLine();		
			}
		} else {
			super.selectionChanged(part, selection);
		}		
	}

}
