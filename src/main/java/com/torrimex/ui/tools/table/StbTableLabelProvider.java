package com.torrimex.ui.tools.table;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Label provider of a {@link StbTreeTable}: its columns ask it for their text and image by column
 * index.
 */
public abstract class StbTableLabelProvider extends LabelProvider implements ITableLabelProvider {
}
