/*
 * Builds a two-column form with one labelled text field per input and keeps a shared value map in
 * step with what the user types. Each input entry must itself be a map whose "value" entry is a
 * String.
 */
package com.zenriza.ui.tools.widget;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CompositeFactory {

	public static Composite createDeliveryParameterInputList(
			Composite parent, Map<String, Object> inputs,
			final Map<String, Object> values) {
		Composite result = new Composite(parent, SWT.NONE);
		result.setLayout(new GridLayout(2, false));

		for (final String key : inputs.keySet()) {
			Label label = new Label(result, SWT.NONE);
			label.setText(key + " :");

			String value = (String) ((Map) inputs.get(key)).get("value");
			values.put("/*/" + key, value);
			final Text paramValue = new Text(result, SWT.BORDER);
			paramValue.setText(value);
			paramValue.setLayoutData(new GridData(SWT.FILL,
					SWT.CENTER, true, false));

			paramValue.addModifyListener(new ModifyListener() {

				public void modifyText(ModifyEvent e) {
					// Runs on every keystroke, so the map always holds the field's current text,
					// whether or not the dialog is later confirmed.
					values.remove("/*/" + key);
					values.put("/*/" + key, paramValue.getText());
				}
			});
		}
		return result;
	}
}
