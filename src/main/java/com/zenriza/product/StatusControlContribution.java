/*
 * Shows an icon in a workbench control contribution that follows the validation status reported by
 * CacheUtil. The default constructor builds the listener, createControl creates the composite and
 * label and registers the listener, and dispose unregisters it. Each status change is applied on
 * the UI thread by swapping the label image and laying out the composite again.
 */
package com.zenriza.product;

import com.zenriza.emf.uri.CacheUtil;
import com.zenriza.emf.uri.StatusListener;
import com.zenriza.emf.uri.ValidationStatus;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.menus.WorkbenchWindowControlContribution;

public class StatusControlContribution extends WorkbenchWindowControlContribution {

	/**
	 * Default constructor, registers the listener updating the status icon
	 */
	public StatusControlContribution() {
		listener = new StatusListener() {

			@Override
			public void statusChanged(final ValidationStatus status) {

				// A listener whose label is already disposed removes itself instead of scheduling
				// an update.
				if (label.isDisposed()) {
					CacheUtil.removeStatusListener(listener);
				} else {
					// Status callbacks may arrive off the UI thread, so widget changes are posted
					// asynchronously; the label is checked again inside because it can be disposed
					// before the runnable runs.
					Display.getDefault().asyncExec(new Runnable() {

						@Override
						public void run() {
							if (label != null && !label.isDisposed()) {
								// VALID shows the valid icon, the four tolerance and expiration
								// states show the warning icon, and every other status, including
								// null, shows the error icon.
								if (status == ValidationStatus.VALID) {
									label.setImage(valid);
								} else if (status == ValidationStatus.TOLERANCE_1
										|| status == ValidationStatus.TOLERANCE_1_START
										|| status == ValidationStatus.EXPIRATION
										|| status == ValidationStatus.EXPIRED_START) {
									label.setImage(warning);
								} else {
									label.setImage(error);
								}
								// pack resizes the label to fit its new image, and the composite
								// layout then reflows around that size.
								label.pack();
							}
							if (composite != null && !composite.isDisposed()) {
								composite.layout();
							}

						}
					});
				}
			}
		};
	}

	@Override
	public void dispose() {
		super.dispose();
		// Removes the registration made in createControl so no callback arrives after the
		// contribution is gone.
		CacheUtil.removeStatusListener(listener);
	}

	private StatusListener listener;

	private Label label;

	private Composite composite;

	Image valid = CorePlugin.getDefault().getBundledImage("icons/valid_licence.png");

	Image warning = CorePlugin.getDefault().getBundledImage("icons/warning_licence.png");

	Image error = CorePlugin.getDefault().getBundledImage("icons/error_licence.png");

	/**
	 * Constructor
	 *
	 * @param id The unique identifier of this contribution.
	 */
	public StatusControlContribution(final String id) {
		super(id);
	}

	@Override
	public boolean isDynamic() {

		// Returning true marks the contribution as dynamic, so the workbench may recreate its
		// control when the containing manager updates.
		return true;
	}

	@Override
	protected Control createControl(final Composite parent) {
		parent.getParent().setRedraw(true);
		composite = new Composite(parent, SWT.NONE);
		label = new Label(composite, SWT.NONE);
		// Starts with the valid icon until the first status change arrives.
		label.setImage(valid);
		// Registered each time a control is created, once its label exists; dispose() removes it.
		CacheUtil.addStatusListener(listener);
		return composite;
	}

}
