package com.zenriza.ui.custom.out.common;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Display;

/**
 * Helpers of the filter fields of the viewers.
 */
public final class FilterViewerHelper {

	private FilterViewerHelper() {
	}

	/**
	 * Listener of a filter field that filters once the user stops typing: with
	 * <code>delayed</code>, {@link #doFilter(ModifyEvent)} runs <code>delay</code> milliseconds
	 * after the last modification, in the UI thread; otherwise at once.
	 */
	public abstract static class FilterTextModifyListener implements ModifyListener {

		private final boolean delayed;
		private final int delay;
		private Runnable pending;

		public FilterTextModifyListener(boolean delayed, int delay) {
			this.delayed = delayed;
			this.delay = delay;
		}

		@Override
		public void modifyText(final ModifyEvent e) {
			if (!delayed) {
				doFilter(e);
				return;
			}
			Display display = e.widget.getDisplay();
			if (pending != null) {
				display.timerExec(-1, pending);
			}
			pending = () -> {
				pending = null;
				if (!e.widget.isDisposed()) {
					doFilter(e);
				}
			};
			display.timerExec(delay, pending);
		}

		/**
		 * Applies the text of the field (<code>e.widget</code>) to the viewer.
		 */
		protected abstract void doFilter(ModifyEvent e);
	}
}
