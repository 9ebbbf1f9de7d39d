/*
 * Property section whose combo lets the user pick the Action referenced through the selected
 * element's target feature. An info icon carries a tooltip with that Action's description, and
 * refreshBottomComposite fills a bottom area. refresh sets container to the selected element,
 * resolves the current Action with getActionRef and pushes it into the combo. The combo's
 * selection listener writes a new pick back as a URI proxy through the editing domain's command
 * stack. Entries come from the abstract getElements and are matched by EMF URI rather than
 * identity, so a proxy and its loaded target count as the same Action.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Action;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.common.TooltipHelper;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;
import com.drarara.xdi.designer.core.models.ActionProcessRefCapability;

import java.util.Arrays;
import java.util.HashMap;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IElementComparer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class AbstractActionParametersRefPropertySection extends AbstractActionParametersPropertySection {

	
	protected ComboViewer choice;
	
	protected CLabel choiceInfo;
	/**
	 * Rebuilt whenever the shown Action changes; the old helper is disposed first, so only one
	 * tooltip stays attached to choiceInfo.
	 */
	protected TooltipHelper tooltipHelper = null;	
	
	public AbstractActionParametersRefPropertySection() {
		super();
		// adapterFactory is set by a field initializer, so it already exists when initProviders
		// builds the label provider here.
		initProviders();
	}
	

	/**
	 * Subclasses that return false get no combo: initializeControls builds only the bottom area,
	 * and refresh calls refreshBottomComposite directly.
	 */
	public boolean hasChoice() {
		return true;
	}
	

	@Override
	public void refresh() {
		super.refresh();
		if (!this.isDisposed()) {
		executeAsReadAction(new Runnable() {
			
			public void run() {
				
				final EObject eObject = getEObject();
				
				//dynamic annotations content
				propertyParameters = new HashMap<>();

				container = eObject;
				Action process = null;
				// The Action is resolved only when testContainer accepts the element; otherwise
				// process stays null and the section is cleared below.
				if(testContainer(eObject)) {
					process = getActionRef();
				}

				try {
					if (choice != null && hasChoice()) {
						// The content provider ignores this input and calls getElements(), so
						// setting it just makes the combo re-read its entries.
						choice.setInput(eObject);
					}
				} catch(Exception ex) {
					ex.printStackTrace();
				} // end-try-catch
				
				if(process == null) {
					//remove widget under node
					if (choice != null && hasChoice()) {
						// Clearing the selection fires the combo's listener with no element, so
						// nothing is written; the loop below then disposes whatever the bottom
						// area holds.
						choice.setSelection(StructuredSelection.EMPTY);
						choiceInfo.setVisible(false);
						if(tooltipHelper!=null) 
							tooltipHelper.dispose();						
					}
					for(Control ctrl : bottomComposite.getChildren()) {
						ctrl.dispose();
					}
					return;
				}

				if (choice != null && hasChoice()) {
					// The info icon appears only for a non-blank description; a description made
					// only of spaces leaves it hidden and creates no tooltip.
					choiceInfo.setVisible(process.getDescription()!=null && !process.getDescription().trim().isEmpty());
					if(tooltipHelper!=null) tooltipHelper.dispose();
					if(process.getDescription()!=null && !process.getDescription().trim().isEmpty()) {
						tooltipHelper = new TooltipHelper(process.getDescription(),choiceInfo);
					}
					 
					// This fires the selection listener; the element either matches getActionRef()
					// under the comparer or leaves nothing selected, so no command runs and the
					// listener only calls refreshBottomComposite.
					choice.setSelection(new StructuredSelection(process));
					
					// search in the list all possible action in order to know if the action is local to the proc model or not
					EObject o = null;
					try {
						// A null result means the referenced Action is not among getElements();
						// any lookup exception is printed and also leaves o null.
						o = Util.getMatchingEObjectById(
							Arrays.asList(scp.getElements(eObject)), 
							process);
					} catch(Exception e) {
						e.printStackTrace();
					}
					
					if(o==null) {
						// this is not a local action, so we will write the name to the user won't think the action has been removed & go write it to be precise (XRef)
						choice.getCCombo().setText(aflp.getText(process));
					}
				} else {
					// Without a combo, no listener fires, so the bottom area is rebuilt here.
					refreshBottomComposite();
				}
		
			}
		} // end-run
		);
		} // end-if
	}

	
	protected void initializeControls(final Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gridData);

		MacOsTextHelper.handle(parent, parent.getParent());

		
		if (hasChoice()) {

			final Composite topComposite = getWidgetFactory().createComposite(parent);

			gridData = new GridData(GridData.FILL_HORIZONTAL);
			topComposite.setLayoutData(gridData);

			topComposite.setLayout(new GridLayout(2, false));

			choiceInfo = new CLabel(topComposite, SWT.NONE);
			choiceInfo.setImage(FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_INFORMATION).getImage());
			choiceInfo.setVisible(false); // nothing by default
			getWidgetFactory().adapt(choiceInfo,false,false);

			choice = new ComboViewer(getWidgetFactory().createCCombo(topComposite));
			
			if(!hasChoice()) {
				choice.getCCombo().setEditable(false);
				choice.getCCombo().setEnabled(false);
			}

			choice.setLabelProvider(aflp);
			choice.setContentProvider(scp);

			gridData = new GridData(GridData.FILL_HORIZONTAL);
			choice.getCCombo().setLayoutData(gridData);
			
			
			
			// Entries are compared by URI: a proxy uses its proxy URI, an object in a resource
			// uses EcoreUtil.getURI, and a detached object has none. Two entries are equal only
			// when both URIs exist and match, e.g. a proxy pointing at a fragment and the loaded
			// Action at that fragment. A failed assertion falls back to Object.equals.
			choice.setComparer(new IElementComparer() {
				
				private URI getURI(EObject eo) {
					Assert.isNotNull(eo);
					if(eo.eIsProxy()) {
						return ((InternalEObject)eo).eProxyURI();
	
					} else if(eo.eResource()!=null) {
						return EcoreUtil.getURI(eo);
					} else {
						return null;
					}					
				}
				
				/* (non-Javadoc)
				 * @see org.eclipse.jface.viewers.IElementComparer#hashCode(java.lang.Object)
				 */
				public int hashCode(Object element) {
					if(element instanceof EObject) {
						URI uri = getURI((EObject)element);	
						return uri.hashCode();
					} else {
						return element.hashCode();
					}
				}

				/* (non-Javadoc)
				 * @see org.eclipse.jface.viewers.IElementComparer#equals(java.lang.Object, java.lang.Object)
				 */
				@Override
				public boolean equals(Object first, Object second) {
					try {
						Assert.isTrue(first instanceof EObject);
						Assert.isTrue(second instanceof EObject);
						
						URI uriA = getURI((EObject)first);	
						URI uriB = getURI((EObject)second);	
						
						if(uriA!=null && uriB!=null) {
							return uriA.equals(uriB);
						} else {
							return false;
						}
					} catch(Exception ex) {
						ex.printStackTrace();
						return first.equals(second);
					}
				}

				
			});
			
			
			// and listen for modification
			choice.addSelectionChangedListener(new ISelectionChangedListener() {

				/* (non-Javadoc)
				 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
				 */
				public void selectionChanged(SelectionChangedEvent event) {
					IStructuredSelection sel = (IStructuredSelection)choice.getSelection();
					EObject ap = (EObject)sel.getFirstElement();
					// Nothing is written when the pick is empty or is already the referenced
					// Action under the URI comparer, which is the case when refresh sets the
					// selection itself.
					if(ap!=null  && !choice.getComparer().equals(ap, getActionRef())) {
						// modify value
						try {
							// The chosen Action is stored as an AnyType proxy carrying its URI, so
							// the feature holds a reference by URI rather than the Action object;
							// if building the proxy fails, the original object is written instead.
							AnyType v = XMLTypeFactory.eINSTANCE.createAnyType();
							((InternalEObject)v).eSetProxyURI( ap.eIsProxy() ? ((InternalEObject)ap).eProxyURI() : EcoreUtil.getURI(ap));
							ap = v;
						} catch(Exception ex) {
							ex.printStackTrace();
						}						
						EditingDomain ed = TransactionUtil.getEditingDomain(container);
						if(ed!=null) {
							// Executing a SetCommand on the domain's command stack makes the
							// change undoable; with no editing domain, nothing is written.
							SetCommand sc = new SetCommand(ed,container,getTargetFeature(),ap);
							ed.getCommandStack().execute(sc);
							
							if(tooltipHelper!=null) tooltipHelper.dispose();
							
							// update tooltip
							try {
								// The tooltip is rebuilt from the value just written, read back
								// through getActionRef.
								Action process = getActionRef();
								if(process!=null && process.getDescription()!=null && ! process.getDescription().trim().isEmpty()) {
									tooltipHelper = new TooltipHelper(process.getDescription(),choiceInfo);
								}								
							} catch(Exception ex) {
								// ignore
							}
						}
					}
					refreshBottomComposite();
				}
				
			});


		}

		// Created in both modes and after the top row, so it always sits below the combo.
		bottomComposite = getWidgetFactory().createComposite(parent);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		bottomComposite.setLayoutData(gridData);

		bottomComposite.setLayout(new GridLayout(1, false));

	}
	
	
	
	protected ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
	protected AdapterFactoryLabelProvider aflp;
	protected IStructuredContentProvider scp;
	
	public void initProviders() {
		aflp = new AdapterFactoryLabelProvider(adapterFactory);
		// The input passed by the viewer is ignored; entries always come from the abstract
		// getElements().
		scp = new IStructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				return AbstractActionParametersRefPropertySection.this.getElements();
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		};
	}
	
	@Override
	public void dispose() {
		super.dispose();
		aflp.dispose();
		adapterFactory.dispose();
	}
	
	public abstract Object[] getElements();
		
	
	public Action getActionRef() {
		// Returns null unless the container's target feature holds an ActionProcessRefCapability
		// whose processRef is an Action; container must already be set, which refresh does first.
		if(container.eGet(getTargetFeature()) instanceof ActionProcessRefCapability) {
			ActionProcessRefCapability aprc = (ActionProcessRefCapability)container.eGet(getTargetFeature());
			if(aprc.getProcessRef() instanceof Action) {
				return (Action)aprc.getProcessRef();
			}
		}
		return null;
		
	}

}
