package com.zenriza.gmf.proc.diagram.non_rcp.navigator;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.gmf.runtime.notation.View;

/**
 * An element of a process diagram shown in the navigator: its view.
 * 
 * @generated
 */
public class ProcNavigatorItem extends ProcAbstractNavigatorItem {

	/**
	 * @generated
	 */
	static {
		final Class<?>[] supportedTypes = new Class[] { View.class };
		Platform.getAdapterManager().registerAdapters(new IAdapterFactory() {

			@SuppressWarnings("unchecked")
			public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
				if (adaptableObject instanceof ProcNavigatorItem
						&& (adapterType == View.class)) {
					return (T) ((ProcNavigatorItem) adaptableObject).getView();
				}
				return null;
			}

			public Class<?>[] getAdapterList() {
				return supportedTypes;
			}
		}, ProcNavigatorItem.class);
	}

	/**
	 * @generated
	 */
	private View myView;

	/**
	 * @generated
	 */
	private boolean myLeaf = false;

	/**
	 * @generated
	 */
	public ProcNavigatorItem(View view, Object parent, boolean isLeaf) {
		super(parent);
		myView = view;
		myLeaf = isLeaf;
	}

	/**
	 * @generated
	 */
	public View getView() {
		return myView;
	}

	/**
	 * @generated
	 */
	public boolean isLeaf() {
		return myLeaf;
	}

	/**
	 * @generated
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ProcNavigatorItem) {
			return getView() == ((ProcNavigatorItem) obj).getView();
		}
		return super.equals(obj);
	}

	/**
	 * @generated
	 */
	@Override
	public int hashCode() {
		return getView().hashCode();
	}
}
