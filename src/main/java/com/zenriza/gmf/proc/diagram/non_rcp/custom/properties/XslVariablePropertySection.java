/*
 * Builds and refreshes a property-sheet section for an XslVariable. The section shows a name
 * field, read-only combos for type and visibility, and a multi-line code field inside a group. The
 * two text fields are bound to their model features once, through connectText. Combo edits reach
 * the model through selection listeners that call setValue, but those listeners are attached only
 * in refresh. refresh reloads every widget from the selected object inside a read action, and it
 * enables the widgets only when the section is not read-only. initializeControls must therefore
 * run before refresh, which uses the widgets and listeners it creates.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.VisibilityType;
import com.zenriza.gmf.proc.XslVariable;
import com.zenriza.gmf.proc.XslVariableType;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.provider.ProcEditPlugin;
import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class XslVariablePropertySection extends GlobalPropertySection {

  private ComboViewer type;
  private ComboViewer visibility;
  private Text name;
  private Text code;
  /**
   * Both listeners are kept in fields so refresh can detach and reattach the same instances around
   * each programmatic setSelection.
   */
  private ISelectionChangedListener typeListener;
  private ISelectionChangedListener visibilityListener;

  protected void initializeControls(Composite parent) {
    // The parent uses one column, while topComposite below uses two, so each label sits left of
    // its control on one row.
    parent.setLayout(new GridLayout(1, false));

    GridData gridData = new GridData(GridData.FILL_BOTH);
    parent.setLayoutData(gridData);

    Composite topComposite = getWidgetFactory().createComposite(parent);
    topComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
    topComposite.setLayout(new GridLayout(2, false));

    MacOsTextHelper.handle(topComposite, parent.getParent());

    getWidgetFactory().createLabel(topComposite, Messages.XslVariablePropertySection_0);

    name = getWidgetFactory().createText(topComposite, "");
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    name.setLayoutData(gridData);

    // Binds name to the Name feature; the code field is bound the same way at the end, with the
    // flag set to false.
    connectText(name, true, ProcPackage.eINSTANCE.getXslVariable_Name());

    getWidgetFactory().createLabel(topComposite, Messages.XslVariablePropertySection_2);

    // READ_ONLY restricts the combo to the listed literals, so setValue only ever receives a
    // literal or null.
    type = new ComboViewer(getWidgetFactory().createCCombo(topComposite, SWT.READ_ONLY));
    type.setLabelProvider(new LabelProvider() {

      /**
       * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
       */
      @Override
      public String getText(Object element) {
        // The label is looked up under a key built from the enum's metamodel name and the literal
        // name. A literal named N of XslVariableType gives _UI_XslVariableType_N_literal.
        return ProcEditPlugin.INSTANCE.getString("_UI_"
            + ProcPackage.eINSTANCE.getXslVariableType().getName() + "_" + //$NON-NLS-1$ //$NON-NLS-2$
            ((XslVariableType) element).getName() + "_literal"); //$NON-NLS-1$
      }
    });

    type.setContentProvider(new ArrayContentProvider());
    // The input is the full list of enum literals, so every literal appears in the combo.
    type.setInput(XslVariableType.VALUES);
    type.getControl().setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));
    // The listener is not added here. Selecting a type does nothing until the first refresh on an
    // XslVariable attaches it.
    typeListener = new ISelectionChangedListener() {

      /**
       * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
       */
      public void selectionChanged(SelectionChangedEvent event) {
        // A combo selection holds at most one element; an empty selection yields null from
        // getFirstElement.
        setValue(((IStructuredSelection) event.getSelection()).getFirstElement(),
            ProcPackage.eINSTANCE.getXslVariable_Type());

      }
    };

    getWidgetFactory().createLabel(topComposite, Messages.XslVariablePropertySection_6);

    visibility = new ComboViewer(getWidgetFactory().createCCombo(topComposite, SWT.READ_ONLY));
    visibility.setContentProvider(new ArrayContentProvider());
    visibility.setLabelProvider(new LabelProvider() {

      /**
       * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
       */
      @Override
      public String getText(Object element) {

        return ProcEditPlugin.INSTANCE.getString("_UI_"
            + ProcPackage.eINSTANCE.getVisibilityType().getName() + "_" + //$NON-NLS-1$ //$NON-NLS-2$
            ((VisibilityType) element).getName() + "_literal"); //$NON-NLS-1$
      }
    });
    // This follows the same pattern as the type combo: all VisibilityType literals, labelled
    // through the same key scheme.
    visibility.setInput(VisibilityType.VALUES);
    visibility.getControl().setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));
    visibilityListener = new ISelectionChangedListener() {

      /**
       * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
       */
      public void selectionChanged(SelectionChangedEvent event) {
        setValue(((IStructuredSelection) event.getSelection()).getFirstElement(),
            ProcPackage.eINSTANCE.getXslVariable_Visibility());
      }
    };

    gridData = new GridData(GridData.FILL_BOTH);
    // A minimum height of 100 keeps the code area usable even when the section is short.
    gridData.minimumHeight = 100;

    Group group = getWidgetFactory().createGroup(topComposite, Messages.XslVariablePropertySection_10);
    // Spanning both columns puts the code group on its own full-width row beneath the label and
    // control pairs.
    gridData.horizontalSpan = 2;
    group.setLayoutData(gridData);
    GridLayout gridLayout = new GridLayout(1, false);
    group.setLayout(gridLayout);

    code = getWidgetFactory().createText(group, "",
        SWT.WRAP | SWT.MULTI);

    gridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL
        | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
    // A width hint of 0 stops long wrapped text from raising the preferred width and widening the
    // section; the width comes from fill and grab instead.
    gridData.widthHint = 0;
    code.setLayoutData(gridData);

    connectText(code, false, ProcPackage.eINSTANCE.getXslVariable_Code());
  }

  @Override
  public void refresh() {
    // The superclass refresh runs first, and the widgets are reloaded only if the section is still
    // alive.
    super.refresh();
    if (!isDisposed()) {
      // Model reads happen inside a read action rather than directly on the calling thread.
      executeAsReadAction(new Runnable() {
        /**
         *
         * @see java.lang.Runnable#run()
         */
        public void run() {
          EObject eObject = getEObject();
          // For any other selected object, the widgets keep their previous contents and enabled
          // state.
          if (eObject instanceof XslVariable) {
            XslVariable expression = (XslVariable) eObject;

            boolean isReadOnly = isReadOnly();

            // Detaching first stops setSelection from firing setValue and writing the loaded value
            // back into the model.
            visibility.removeSelectionChangedListener(visibilityListener);
            // A null visibility clears the combo through an empty selection instead of passing
            // null to StructuredSelection.
            visibility.setSelection(expression.getVisibility() != null ? new StructuredSelection(
                expression.getVisibility()) : StructuredSelection.EMPTY);
            visibility.addSelectionChangedListener(visibilityListener);

            type.removeSelectionChangedListener(typeListener);
            type.setSelection(expression.getType() != null ? new StructuredSelection(
                expression.getType()) : StructuredSelection.EMPTY);
            type.addSelectionChangedListener(typeListener);

            // A null name or code is shown as an empty string.
            name.setText(expression.getName() != null ? "" + expression.getName() : ""); //$NON-NLS-1$
            code.setText(expression.getCode() != null ? expression.getCode() : "");

            // All four controls follow the same read-only flag, which is read once above.
            type.getControl().setEnabled(!isReadOnly);
            visibility.getControl().setEnabled(!isReadOnly);
            name.setEnabled(!isReadOnly);
            code.setEnabled(!isReadOnly);
          }
        }
      });
    }
  }

}
