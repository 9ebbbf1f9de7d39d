/*
 * Renders each MdDiffNode by passing whichever model node the entry holds to the EMF item
 * providers from the global adapter factory registry, which supply its icon and text. The entry's
 * state then adds text markers, a gray color for unchanged entries, and bold or italic fonts. Bold
 * marks new entries; italic marks updated entries and unchanged entries that contain changes.
 */
package com.zenriza.md.ui.editor.reverse;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Label provider for Comparison's {@link TreeViewer}.
 * 
 */
public class CompareLabelProvider extends LabelProvider implements ILabelProvider, IColorProvider, IFontProvider {

	private AdapterFactoryLabelProvider delegate;

	/**
	 * Constructor.
	 */
	public CompareLabelProvider() {
		super();
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
				ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		delegate = new AdapterFactoryLabelProvider(adapterFactory);
	}

	@Override
	public void dispose() {
		// The factory is fetched before the delegate is disposed and then disposed as well, since
		// this class created it in the constructor.
		ComposedAdapterFactory adapterFactory = (ComposedAdapterFactory) delegate.getAdapterFactory();
		delegate.dispose();
		adapterFactory.dispose();
		super.dispose();
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof MdDiffNode) {
			MdDiffNode node = (MdDiffNode) element;
			if (node.getState() == MdDiffNode.State.NEW) {
				return delegate.getImage(node.getNewNode());
			} else if (node.getState() == MdDiffNode.State.OLD) {
				return delegate.getImage(node.getOldNode());
			} else {
				// A matched pair whose two sides have different definition types has no single
				// icon, so none is shown.
				if (node.getNewNode().getDefType().equals(node.getOldNode().getDefType())) {
					return delegate.getImage(node.getOldNode());
				}
				return null;
			}
		}
		return null;
	}

	@Override
	public String getText(Object element) {
		if (element instanceof MdDiffNode) {
			MdDiffNode node = (MdDiffNode) element;
			if (node.getState() == MdDiffNode.State.NEW) {
				// Markers are "+ " for NEW and "* " for UPDATED, with none for OLD or NONE; when
				// the pair's definition types differ, both labels appear, as in "* Old | New".
				return "+ " + delegate.getText(node.getNewNode()); //$NON-NLS-1$
			} else if (node.getState() == MdDiffNode.State.OLD) {
				return delegate.getText(node.getOldNode());
			} else {
				String s = "";
				if (node.getState() == MdDiffNode.State.UPDATED) {
					s = ("* ");
				}
				if (node.getNewNode().getDefType().equals(node.getOldNode().getDefType())) {
					return s + delegate.getText(node.getOldNode());
				}
				return s + delegate.getText(node.getOldNode()) + " | " + delegate.getText(node.getNewNode());
			}
		}
		return "";
	}
	
	public static Color red = new Color(null, 255,0,0);
	public static Color blue = new Color(null, 0,0,255);
	public static Color orange = new Color(null, 255,140,0);

	@Override
	public Color getForeground(Object element) {
		if (element instanceof MdDiffNode) {
			MdDiffNode node = (MdDiffNode) element;
			if (node.getState() == MdDiffNode.State.NONE) {
				// Only unchanged pairs are grayed; every other state keeps the viewer's default
				// color.
				return Display.getDefault().getSystemColor(SWT.COLOR_GRAY);
			}
		}
		return null;
	}

	@Override
	public Color getBackground(Object element) {
		return null;
	}

	@Override
	public Font getFont(Object element) {
		if (element instanceof MdDiffNode) {
			MdDiffNode node = (MdDiffNode) element;
			if (node.getState() == MdDiffNode.State.NEW) {
				return MdDiffNodeUI.myFontBold;
			}
			else if (node.getState() == MdDiffNode.State.UPDATED) {
				return MdDiffNodeUI.myFontItalic;
			} else if (node.getState() == MdDiffNode.State.NONE) {
				// An unchanged entry turns italic when any descendant is NEW, OLD or UPDATED,
				// because each descendant's state bit is ORed into all of its ancestors.
				if (node.getChildrenState() != 0) {
					return MdDiffNodeUI.myFontItalic;
				}
			}
		}
		return null;
	}
}
