package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.ui.custom.out.common.properties.ControlFactory;
import com.zenriza.ui.custom.out.common.properties.UIControl;
import com.zenriza.ui.custom.out.common.properties.UIControlDescriptor;
import com.torrimex.md.Element;

import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.window.ToolTip;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Builds the property controls of item properties, together with their label toolTips.
 * 
 * 
 */
public class ItemPropertiesUI {

	/**
	 * GMF Common UI ControlFactory
	 */
	private ControlFactory controlFactory;
	/**
	 * The actual ui factory
	 */
	private TabbedPropertySheetWidgetFactory widgetFactory;

	/**
	 * Public constructor.
	 * 
	 * @param factory
	 *            The TabbedPropertySheetWidgetFactory
	 */
	public ItemPropertiesUI(TabbedPropertySheetWidgetFactory factory) {
		Assert.isNotNull(factory);
		widgetFactory = factory;
		controlFactory = new ControlFactory(widgetFactory);
	}

	/**
	 * Getter on the widgetFactory
	 * 
	 * @return the widgetFactory
	 */
	protected TabbedPropertySheetWidgetFactory getWidgetFactory() {
		return widgetFactory;
	}

	/**
	 * Dispose (ie, delete all child composites) of the propertiesComposite
	 * 
	 * @param propertiesComposite
	 *            The composite to be handled
	 */
	public void disposePropertiesUI(Composite propertiesComposite) {
		// Remove all existing properties toolTips & UI elements.
		for (Control c : propertiesComposite.getChildren()) {
			c.dispose();
		}
	}

	/** Converts a "set" Object into the appropriate Object for the main control (Text, Button or CCombo) */
	private Object _getValue4Control(ItemProperty p, Object value, UIControl control) {
		// Text controls get a display string: null becomes an empty string, and a List is joined
		// with ", ", using the name of Element items and toString() for others.
		if (control.getMainControl() instanceof Text) {
			if (value == null) {
				return "";
			} else if (value instanceof List) { // If it is a List value.
				String txt = "";
				for (int i = 0; i < ((List) value).size(); i++) {
					// The separator goes in for every index after the first, even when the item is
					// null, so [a, null, b] shows as "a, , b".
					if (i > 0)
						txt += ", ";
					Object item = ((List) value).get(i);
					if (item instanceof Element) {
						txt += ((Element) item).getName();
					} else if (item != null) {
						txt += item.toString();
					}
				}
				return txt;
			} else {
				return value.toString();
			}
		} else if (control.getMainControl() instanceof Button) {
			// Only the exact string "true" checks the box; null, "TRUE" or any other value gives
			// false.
			if (value == null)
				return false;
			String strValue = value.toString();
			if (strValue.equals("true"))
				return true;
			else
				return false;
		} else if (control.getMainControl() instanceof CCombo) {
			// With a value provider, the combo's viewer gets the property as input and the value
			// directly. Both branches fall through to return null, so the caller does not set the
			// value a second time.
			if (p.getDescriptor() != null && p.getDescriptor().getValueProvider() != null) {
				control.getViewer().setInput(p); // give the viewer the relative property				
				control.setValue(value); // Give the control the property value so we can set a value, if necessary
			} else {
				if (value == null)
					((CCombo) control.getMainControl()).setText("");
				else
					((CCombo) control.getMainControl()).setText(value.toString());
			}
		}
		// Null tells the caller to skip setValue. This is returned for combos and for any other
		// control type.
		return null;
	}

	/**
	 * Creates the GMF Common Ui Controls for each of the provided item properties
	 * 
	 * @param propertiesComposite
	 *            The UI composite inside which we'll create the widgets
	 * @param properties
	 *            The list of ItemProperty instances to be processed
	 * @param isReadOnly
	 *            If <code>true</code>, the UIControl will be readonly, whatever the original descriptor set
	 */
	public void createPropertiesUI(Composite propertiesComposite, List<ItemProperty> properties,
			final boolean isReadOnly) {
		for (ItemProperty prop : properties) {
			// If the property has an associated descriptor then create the control 
			// and connect the adaptable if necessary.
			UIControlDescriptor desc = (UIControlDescriptor) Platform.getAdapterManager().getAdapter(prop,
					UIControlDescriptor.class);
			// Properties that do not adapt to a UIControlDescriptor get no control and no toolTip.
			if (desc == null) {
				continue;
			}

			UIControl ctr = controlFactory.createControl(propertiesComposite, desc);
			ctr.hookListeners();
			// A read-only section disables every control, whatever the descriptor says about
			// editability.
			ctr.setEnabled(!isReadOnly && desc.isEditable(), true);

			if (desc.getValueProvider() != null) {
				Object val = desc.getValueProvider().getValueFromObject();
				Object ctrlVal = _getValue4Control(prop, val, ctr);
				if (ctrlVal != null)
					ctr.setValue(ctrlVal);
			}
			
			// Now create the toolTip
			final ItemProperty p = prop;
			final ToolTip toolTip = new ToolTip(ctr.getLabelControl(), ToolTip.NO_RECREATE, false) {
				protected Composite createToolTipContentArea(Event event, Composite parent) {
					Composite composite = new Composite(parent, SWT.NONE);
					composite.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));

					CLabel l = new CLabel(composite, SWT.NONE);
					l.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
					IItemLabelProvider labelProvider = (IItemLabelProvider) MapDiagramEditorPlugin.getInstance()
							.getItemProvidersAdapterFactory().adapt(p.getTriggerRef (), IItemLabelProvider.class);
					l.setText (Messages.ItemPropertiesUI_5 + labelProvider.getText(p.getTriggerRef ()));					
					l.setImage(ExtendedImageRegistry.getInstance().getImage(labelProvider.getImage(p.getTriggerRef ())));
					GridLayoutFactory.fillDefaults().margins(2, 2).generateLayout(composite);
					// The wrapped text line is added only when the descriptor supplies one.
					if (desc.getControlTooltype() != null) {
						Label txt = new Label(composite, SWT.WRAP);
						txt.setText(desc.getControlTooltype());
						txt.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
					}
					return composite;
				};
			};
			// Clears the label's native tooltip so it does not show together with the custom
			// ToolTip.
			ctr.getLabelControl().setToolTipText(null);
			toolTip.setHideOnMouseDown(true);
			// Hides the toolTip after 3000 ms.
			toolTip.setHideDelay(3000);
			// When the label is disposed, for example by disposePropertiesUI, the toolTip is
			// hidden and deactivated with it.
			ctr.getLabelControl().addDisposeListener(new DisposeListener() {
				
				@Override
				public void widgetDisposed(DisposeEvent e) {
					toolTip.hide();
					toolTip.deactivate();
				}
			});

			
		}
		// The layout is redone once, after all children are added.
		propertiesComposite.layout();
	}

}
