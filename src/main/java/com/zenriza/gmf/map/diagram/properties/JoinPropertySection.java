/*
 * Edits a Join clause in a tabbed property sheet. initializeControls lays out the following inside
 * a four-column grid: an enable check box, a join-type radio group, the inherited location group,
 * left and right source combos with a swap button between them, and a description group. Changes
 * reach the model as EMF SetCommands on the edited object's transactional editing domain, either
 * through the inherited connect helpers or directly from the combo and swap listeners. refresh
 * reloads every widget from the current Join inside a read action. The shared label provider and
 * adapter factory fields serve both combos and are released in dispose.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Clause;
import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.JoinType;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * 
 *  The join  properties section.
 * 
 */
public class JoinPropertySection extends ClausePropertySection {
	/** "Order" group label */
	private final static String orderLabel = Messages.JoinPropertySection_0;
	/** left part of the join **/
	private ComboViewer leftCv;
	/** right part of the join **/
	private ComboViewer rightCv;
	/** join type group **/
	private Group expressionGroup;
	/**
	 * One radio button per JoinType. Inner, cross and full sit in the join type group, while left
	 * and right sit beside their matching source combo, so together they span three different
	 * parents.
	 */
	private Button innerButton;
	private Button crossButton;
	private Button fullButton;
	private Button rightButton;
	private Button leftButton;
	/** order group **/
	private Group orderGroup;
	/** order text **/
	private Text orderText;

	private void createOrderGroup(Composite composite) {
		GridData gridData;
		gridData = new GridData();
		orderGroup = getWidgetFactory().createGroup(composite, orderLabel);
		GridLayout gridLayout = new GridLayout(3, false);
		orderGroup.setLayoutData(gridData);
		orderGroup.setLayout(gridLayout);
		orderText = getWidgetFactory().createText(orderGroup, ""); //$NON-NLS-1$
		connectBigInteger(orderText, MapPackage.eINSTANCE.getJoin_Order());
		orderText.addVerifyListener(new VerifyListener() {
			@Override
			public void verifyText(VerifyEvent e) {
				e.doit = e.text.matches("[0-9]*"); //$NON-NLS-1$

			}
		});
		gridData.widthHint = 0;
	}

	@Override
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1, false));

		GridData gridData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gridData);
		
		final Composite topComposite = getWidgetFactory().createComposite(parent);
		gridData = new GridData(GridData.FILL_BOTH);
		topComposite.setLayoutData(gridData);
		// Four columns hold the enable check box, the type group and the location group side by
		// side; the left/right composite spans three columns, so it cannot fit in the one column
		// left and wraps onto the next row.
		topComposite.setLayout(new GridLayout(4,false ));
		MacOsTextHelper.handle(topComposite, parent.getParent());
	
		enableButton = getWidgetFactory().createButton(topComposite, enableLabel, SWT.CHECK);
		connectCheckBox(enableButton, MapPackage.eINSTANCE.getClause_Enable());
		createTypeGroup(topComposite);
		createLocationGroup(topComposite, 1);		
		createLeftRightComposite(topComposite);
		createDescriptionGroup(topComposite, 4);

	}

	/**
	 * Composed from the global adapter factory registry, so the label provider can find text and
	 * images for any registered model type; it is disposed together with aflp in dispose.
	 */
	ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
			ComposedAdapterFactory.Descriptor.Registry.INSTANCE);

	/**
	 * Shared by leftCv and rightCv to render each container with its item provider's text and
	 * image.
	 */
	AdapterFactoryLabelProvider aflp = new AdapterFactoryLabelProvider(adapterFactory);
	/**
	 * Lists the containers of the Map given as viewer input; for any other input it returns null,
	 * so both combos only show entries once refresh has set the join's parent Map as input.
	 */
	IStructuredContentProvider scp = new IStructuredContentProvider() {
		@Override
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof Map) {
				return ((Map) inputElement).getContainer().toArray();
			}
			return null;
		}

		@Override
		public void dispose() {

		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}
	};

	private Button swap;

	@Override
	public void dispose() {
		// The label provider is disposed before the adapter factory it draws from, and the
		// superclass is disposed last.
		aflp.dispose();
		adapterFactory.dispose();
		super.dispose();
	}

	private void createLeftRightComposite(Composite composite) {

		new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);

		GridData gridData;
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);

		// Three columns: left group, swap button, right group.
		final Composite leftRightComposite = getWidgetFactory().createComposite(composite);
		gridData.horizontalSpan = 3;
		leftRightComposite.setLayout(new GridLayout(3, false));
		leftRightComposite.setLayoutData(gridData);

		Group leftGroup = getWidgetFactory().createGroup(leftRightComposite, leftPartLabel);
		gridData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		leftGroup.setLayoutData(gridData);
		leftGroup.setLayout(new GridLayout(3, false));

		swap = getWidgetFactory().createButton(leftRightComposite, "<->", SWT.PUSH);
		swap.setLayoutData(new GridData(GridData.CENTER, GridData.CENTER, false, true));
		swap.setToolTipText(Messages.JoinPropertySection_4);

		// Swaps the left and right parts; a left/right outer join may be flipped as well, if the user agrees
		swap.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The swap only applies while the section is showing a Join; for any other
				// selected object the button does nothing.
				EObject eObject = getEObject();
				if (eObject instanceof Join) {
					EditingDomain ed = TransactionUtil.getEditingDomain(getEObject());

					EObject left = ((Join) eObject).getLeft();
					EObject right = ((Join) eObject).getRight();

					Command outerCmd = null;
					// Because of the short-circuit, the question dialog only appears for left or
					// right outer joins; a yes answer queues flipping the type, so the outer side
					// keeps following the same container. Example: LEFT_JOIN with left A and right
					// B becomes RIGHT_JOIN with left B and right A.
					if ((((Join) eObject).getJoinType() == JoinType.LEFT_JOIN || ((Join) eObject)
							.getJoinType() == JoinType.RIGHT_JOIN)
							&& MessageDialog.openQuestion(swap.getShell(), Messages.JoinPropertySection_1,
									Messages.JoinPropertySection_2)) {

						if (((Join) eObject).getJoinType() == JoinType.LEFT_JOIN) {
							outerCmd = new SetCommand(ed, getEObject(), MapPackage.eINSTANCE
									.getJoin_JoinType(), JoinType.RIGHT_JOIN);
						} else {
							outerCmd = new SetCommand(ed, getEObject(), MapPackage.eINSTANCE
									.getJoin_JoinType(), JoinType.LEFT_JOIN);
						}
					}

					// Both sides are exchanged and the optional type flip is added in one compound
					// command, so a single undo restores them together; when either side is null
					// no command runs at all.
					if ((left != null) && (right != null)) {
						CompoundCommand cc = new CompoundCommand();
						cc.append(new SetCommand(ed, getEObject(), MapPackage.eINSTANCE.getJoin_Right(),
								left));
						cc.append(new SetCommand(ed, getEObject(), MapPackage.eINSTANCE.getJoin_Left(),
								right));
						if (outerCmd != null) {
							cc.append(outerCmd);
						}

						ed.getCommandStack().execute(cc);
						// The commands changed the model rather than the widgets, so the combos
						// and radio buttons are reloaded from the Join.
						refresh();
					}
				}
			}
		});

		gridData = new GridData(GridData.FILL_HORIZONTAL);

		leftCv = new ComboViewer(getWidgetFactory().createCCombo(leftGroup));
		leftCv.setLabelProvider(aflp);
		leftCv.setContentProvider(scp);
		gridData.widthHint = 0;
		leftCv.getCCombo().setLayoutData(gridData);
		leftCv.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection sel = (IStructuredSelection) leftCv.getSelection();
				IContainer source = (IContainer) sel.getFirstElement();

				// Programmatic setSelection calls in refresh also fire this listener; comparing by
				// identity with the current left side keeps them from executing a redundant
				// command, and the null check ignores an empty selection.
				if ((source != ((Join) getEObject()).getLeft()) && (source != null)) {

					EditingDomain ed = TransactionUtil.getEditingDomain(getEObject());
					SetCommand sc = new SetCommand(ed, getEObject(), MapPackage.eINSTANCE.getJoin_Left(),
							source);
					ed.getCommandStack().execute(sc);
				}

			}
		});

		// The left outer join radio comes after the combo, while in the right group it comes
		// before; this puts both outer join radios next to the swap button.
		leftButton = getWidgetFactory().createButton(leftGroup, "", SWT.RADIO);
		connectRadioButton(leftButton, MapPackage.eINSTANCE.getJoin_JoinType(), JoinType.LEFT_JOIN);

		Group rightGroup = getWidgetFactory().createGroup(leftRightComposite, rightPartLabel);
		gridData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		// The right group spans two rows, so its height follows the centred swap button's row.
		gridData.verticalSpan = 2;
		rightGroup.setLayoutData(gridData);
		rightGroup.setLayout(new GridLayout(2, false));
		rightButton = getWidgetFactory().createButton(rightGroup, "", SWT.RADIO);
		connectRadioButton(rightButton, MapPackage.eINSTANCE.getJoin_JoinType(), JoinType.RIGHT_JOIN);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 0;
		// A zero width hint lets the combo take its width from the FILL_HORIZONTAL grab instead of
		// from its longest item.
		rightCv = new ComboViewer(getWidgetFactory().createCCombo(rightGroup));
		rightCv.setLabelProvider(aflp);
		rightCv.setContentProvider(scp);
		rightCv.getCCombo().setLayoutData(gridData);
		rightCv.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection sel = (IStructuredSelection) rightCv.getSelection();
				IContainer source = (IContainer) sel.getFirstElement();

				// Same rule as the left combo: only a real change to a non-null container runs a
				// SetCommand on Join.right.
				if ((source != ((Join) getEObject()).getRight()) && (source != null)) {

					EditingDomain ed = TransactionUtil.getEditingDomain(getEObject());
					SetCommand sc = new SetCommand(ed, getEObject(), MapPackage.eINSTANCE.getJoin_Right(),
							source);
					ed.getCommandStack().execute(sc);
				}

			}
		});

	}

	/**
	 * refresh Radio button
	 * 
	 * @param eEnum
	 * 		The JoinType instance whose radio button gets selected
	 */
	protected void refreshRadioButton(JoinType eEnum) {
		// SWT only keeps radio buttons exclusive within one parent, and these five are spread over
		// three groups, so all are cleared before one is selected.
		fullButton.setSelection(false);
		crossButton.setSelection(false);
		innerButton.setSelection(false);
		leftButton.setSelection(false);
		rightButton.setSelection(false);
		
		// Maps the JoinType integer value to its button: 0 inner, 1 left, 2 right, 3 cross, 4
		// full. Any other value leaves every button cleared.
		switch (eEnum.getValue()) {
			case 0: {
				innerButton.setSelection(true);
				break;
			}
			case 1: {
				leftButton.setSelection(true);
				break;
			}
			case 2: {
				rightButton.setSelection(true);
				break;
			}
			case 3: {
				crossButton.setSelection(true);
				break;
			}
			case 4: {
				fullButton.setSelection(true);
				break;
			}
		}
	}

	private void createTypeGroup(Composite composite) {
		GridData gridData;
		// Three columns place the inner, cross and full buttons on a single row.
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING
				| GridData.VERTICAL_ALIGN_BEGINNING);
		expressionGroup = getWidgetFactory().createGroup(composite, joinTypeLabel);
		GridLayout gridLayout = new GridLayout(3, false);
		expressionGroup.setLayoutData(gridData);
		expressionGroup.setLayout(gridLayout);
		innerButton = getWidgetFactory().createButton(expressionGroup, Messages.JoinPropertySection_7, SWT.RADIO);
		connectRadioButton(innerButton, MapPackage.eINSTANCE.getJoin_JoinType(), JoinType.INNER_JOIN);
		crossButton = getWidgetFactory().createButton(expressionGroup, Messages.JoinPropertySection_8, SWT.RADIO);
		connectRadioButton(crossButton, MapPackage.eINSTANCE.getJoin_JoinType(), JoinType.CROSS_JOIN);
		fullButton = getWidgetFactory().createButton(expressionGroup, Messages.JoinPropertySection_9, SWT.RADIO);
		connectRadioButton(fullButton, MapPackage.eINSTANCE.getJoin_JoinType(), JoinType.FULL_JOIN);

	}

	/**
	 * Refresh the contents of this parts section with the values of the object
	 * being edited.
	 */
	public void refresh() {
		// The superclass refresh runs first; the widgets are then read from the model inside a
		// read action and only while the section is not disposed.
		super.refresh();
		if (!isDisposed()) {
			executeAsReadAction(new Runnable() {
				@Override
				public void run() {
					EObject eObject = getEObject();
					// Disabled up front so it stays off for non-Join objects; it is re-enabled
					// below only when both sides are set.
					swap.setEnabled(false);

					if (eObject instanceof Join) {
						Clause expression = (Clause) eObject;
						boolean isReadOnly = isReadOnly();

						enableButton.setSelection(expression.isEnable());
						enableButton.setEnabled(!isReadOnly);

						DataSet ds = null;
						boolean isInheritJoin = false;
						// Compares the dataset of each involved container by identity with the
						// first one's. Example: datasets D1, D1, D2 stop at the third container
						// with isInheritJoin true. With no containers, or all containers sharing
						// one dataset, it stays false.
						for (IContainer c : expression.getInvolvedContainers()) {
							if (ds == null) {
								ds = c.getDataset();
							} else {
								if (ds != c.getDataset()) {
									isInheritJoin = true;
									break;
								}
							}
						}

						swap.setEnabled((((Join) expression).getLeft() != null)
								&& (((Join) expression).getRight()) != null);
						// The source and work location buttons can only be changed when every
						// involved container belongs to one dataset.
						sourceB.setEnabled(!isInheritJoin);
						workB.setEnabled(!isInheritJoin);
						// SRC selects the source button and WRK the work button; any other
						// location leaves both selections as they were.
						if (expression.getLocation().equals(JoinLocation.SRC)) {
							sourceB.setSelection(true);
							workB.setSelection(false);
						} else if (expression.getLocation() == JoinLocation.WRK) {
							sourceB.setSelection(false);
							workB.setSelection(true);
						}

						descriptionText.setText(expression.getDescription() != null ? expression
								.getDescription() : ""); //$NON-NLS-1$

						Join join = (Join) getEObject();
						// The Join's container is cast to Map because the content provider only
						// lists containers of a Map input. A selection is set only for a side that
						// is non-null.
						leftCv.setInput((Map) join.eContainer());
						if (join.getLeft() != null) {
							leftCv.setSelection(new StructuredSelection(join.getLeft()));
						}

						rightCv.setInput((Map) join.eContainer());
						if (join.getRight() != null) {
							rightCv.setSelection(new StructuredSelection(join.getRight()));
						}

						// Runs after the other updates so exactly one of the five radios matches
						// the current join type.
						refreshRadioButton(join.getJoinType());
					}
				}
			});
		}

	}
}
