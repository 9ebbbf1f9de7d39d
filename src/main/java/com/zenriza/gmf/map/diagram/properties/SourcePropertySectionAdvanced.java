/*
 * Property section that edits a Datastore's order as a digits-only text field. initializeControls
 * lays out a two-column composite and calls createOrderGroup, which binds the field to the order
 * feature through connectBigInteger. refresh rewrites the field from the model inside a read
 * action.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Datastore;
import com.zenriza.map.MapPackage;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class SourcePropertySectionAdvanced extends GlobalPropertySection {

	private Text orderText;

	/**
	 * Creates the order label and its digits-only text field, bound to the
	 * datastore order.
	 * 
	 * @param composite
	 */
	private void createOrderGroup(Composite composite) {
		GridData gridData = new GridData();
		getWidgetFactory().createLabel(composite, Messages.SourcePropertySectionAdvanced_0);
		orderText = getWidgetFactory().createText(composite, "");
		// Binding through connectBigInteger means the digit text is stored on the Datastore order
		// feature.
		connectBigInteger(orderText, MapPackage.eINSTANCE.getDatastore_Order());
		orderText.addVerifyListener(new VerifyListener() {

			@Override
			public void verifyText(VerifyEvent e) {
				// An insertion is refused as a whole if it contains any non-digit, so pasting
				// "12a" adds nothing. Deletions carry empty text, and "[0-9]*" also matches the
				// empty string, so they still pass.
				e.doit = e.text.matches("[0-9]*");
			}
		});

		gridData.grabExcessHorizontalSpace = true;
		// The field keeps at least 180 pixels of width even when the column is narrow.
		gridData.minimumWidth = 180;
		orderText.setLayoutData(gridData);

	}

	@Override
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		GridData parentData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(parentData);

		Composite topComposite = getWidgetFactory().createComposite(parent);
		parentData = new GridData(GridData.FILL_BOTH);
		topComposite.setLayoutData(parentData);
		topComposite.setLayout(new GridLayout(2, false));

		MacOsTextHelper.handle(topComposite, parent.getParent());
		createOrderGroup(topComposite);
	}

	@Override
	protected void changeDescription(String content) {
		// Incoming description text is written to the MapModelItem description feature of the
		// edited object.
		setValue(content, MapPackage.eINSTANCE.getMapModelItem_Description());
	}

	@Override
	public void refresh() {
		super.refresh();

		if (!isDisposed()) {
			executeAsReadAction(new Runnable() {

				@Override
				public void run() {
					EObject eObject = getEObject();
					if (eObject instanceof Datastore) {
						Datastore source = (Datastore) getEObject();
						isReadOnly();
						// A null order is shown as an empty field rather than the text "null".
						orderText.setText(source.getOrder() != null ? source.getOrder().toString() : "");
					}
				}
			});
		}
	}

}
