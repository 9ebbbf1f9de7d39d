package com.zenriza.ui.custom.out.common.properties;

import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import com.zenriza.ui.custom.out.Messages;

/**
 * Values editor of a property made of keys and values: a key (typed, or chosen among the keys of
 * the {@link IKeyValueProvider}) and a value are added as the pair {key, value} (a String[2]); the
 * table shows the key and value of each entry, which subclasses give.
 */
public abstract class AbstractKeyValueControl extends AbstractUnboundedControl {

	/**
	 * Gives the keys proposed for a new entry.
	 */
	public interface IKeyValueProvider {
		List<String> getKeyValues();
	}

	private final IKeyValueProvider keyProvider;
	private Combo key;
	private Text value;

	public AbstractKeyValueControl(ILabelProvider labelProvider, IKeyValueProvider keyProvider) {
		super(labelProvider);
		this.keyProvider = keyProvider;
	}

	/** @return the key of an entry of the values */
	protected abstract String getKeyLabel(Object data);

	/** @return the value of an entry of the values */
	protected abstract String getValueLabel(Object data);

	@Override
	protected void createInputArea(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(4, false);
		layout.marginWidth = 0;
		area.setLayout(layout);
		area.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		new Label(area, SWT.NONE).setText(Messages.AbstractKeyValueControl_key);
		key = new Combo(area, SWT.BORDER);
		if (keyProvider != null && keyProvider.getKeyValues() != null) {
			key.setItems(keyProvider.getKeyValues().toArray(new String[0]));
		}
		key.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		new Label(area, SWT.NONE).setText(Messages.AbstractKeyValueControl_value);
		value = new Text(area, SWT.BORDER);
		value.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	}

	@Override
	protected Object getItemToAdd() {
		if (key.getText().isEmpty()) {
			return null;
		}
		return new String[] { key.getText(), value.getText() };
	}

	@Override
	protected StructuredViewer createViewer(Composite parent) {
		TableViewer tableViewer = new TableViewer(parent, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION | SWT.V_SCROLL);
		tableViewer.getTable().setHeaderVisible(true);
		tableViewer.setContentProvider(ArrayContentProvider.getInstance());
		TableViewerColumn keyColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		keyColumn.getColumn().setText(Messages.AbstractKeyValueControl_key);
		keyColumn.getColumn().setWidth(150);
		keyColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return getKeyLabel(element);
			}
		});
		TableViewerColumn valueColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		valueColumn.getColumn().setText(Messages.AbstractKeyValueControl_value);
		valueColumn.getColumn().setWidth(200);
		valueColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return getValueLabel(element);
			}
		});
		return tableViewer;
	}
}
