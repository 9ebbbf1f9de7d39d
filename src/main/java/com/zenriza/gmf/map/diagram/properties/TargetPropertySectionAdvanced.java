/*
 * Property section that edits the priority order of a Datastore or Query as digits-only text. The
 * field has no connect helper binding. Instead a ModifyListener parses the text and writes the
 * matching priority-order feature. refresh detaches that listener while it writes the model value
 * back, so filling the field does not itself cause a model write.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Datastore;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Query;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class TargetPropertySectionAdvanced extends GlobalPropertySection {

	private Text orderText;  
	/**
	 * The listener parses the trimmed text as an int and writes it to the Datastore or Query
	 * priority-order feature. An object of any other type gets no write.
	 */
	private ModifyListener listener = new ModifyListener() {
		@Override
		public void modifyText(ModifyEvent e) {
			 
			EObject o = getEObject();
			// Text that does not parse, such as an empty field or "99999999999" (beyond int
			// range), keeps this 0, and 0 is then written to the model.
			Integer val = 0;
			try{
				val = Integer.valueOf(orderText.getText().trim());
			} catch (NumberFormatException ex){
				//not a valid number
				ex.printStackTrace();
			}
			if (o instanceof Datastore ){
				setValue(val, MapPackage.eINSTANCE.getDatastore_PriorityOrder());
			}else 	if (o instanceof Query ){
				setValue(val, MapPackage.eINSTANCE.getQuery_PriorityOrder());
			}
		}
	};

	/**
	 * Creates the priority order label and its digits-only text field.
	 * 
	 * @param composite
	 */
	private void createOrderGroup(Composite composite) {
		GridData gridData = new GridData();
		getWidgetFactory().createLabel(composite, Messages.TargetPropertySectionAdvanced_0);	
		orderText = getWidgetFactory().createText(composite , "");
        orderText.addVerifyListener(new VerifyListener() {
			
			@Override
			public void verifyText(VerifyEvent e) {
				// Rejects any insertion with a non-digit. Empty replacement text from deletions
				// still matches the pattern.
				e.doit = e.text.matches("[0-9]*");
			}
		});

		gridData.grabExcessHorizontalSpace = true;
		gridData.minimumWidth = 100;
		orderText.setLayoutData(gridData);
	} 

	@Override
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		GridData parentData = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(parentData);

		Composite topComposite = getWidgetFactory().createComposite(parent);
		parentData = new GridData(GridData.FILL_HORIZONTAL);
		topComposite.setLayoutData(parentData);
		topComposite.setLayout(new GridLayout(2, false));

		MacOsTextHelper.handle(topComposite, parent.getParent());
		
		createOrderGroup(topComposite);
	} 

	@Override
	protected void changeDescription(String content) {
		//Do not support description and label
	}

	@Override
	public void refresh() {
		super.refresh();

		if (!isDisposed()) {
			executeAsReadAction(new Runnable() {

				@Override
				public void run() {
					EObject eObject = getEObject();
					// refresh accepts any IContainer, while the listener writes back only for
					// Datastore and Query.
					if (eObject instanceof IContainer) {
						IContainer source = (IContainer) getEObject();
						boolean isReadOnly = isReadOnly();
						orderText.setEnabled(!isReadOnly); 
						// Without detaching first, setText would fire modifyText and write the
						// just-read value back as a new model change.
						orderText.removeModifyListener(listener);
						orderText.setText(""+source.getPriorityOrder());
						// While the field has focus, the caret is moved to the end of the
						// rewritten text so typing continues after the last digit.
						if ( orderText.getDisplay().getFocusControl() == orderText){
							orderText.setSelection(orderText.getText().length());
						}
						orderText.addModifyListener(listener);
					}
				}
			});
		}
	}

}
