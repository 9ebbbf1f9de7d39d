package com.zenriza.product;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.FrameworkUtil;

/**
 * The designer's workbench for tests that run in the runtime ({@link PlatformTestRunner}): the
 * product's application, started once on a thread of its own as the launcher would start it. Needs a
 * display (DISPLAY, e.g. Xvfb).
 */
public final class PlatformWorkbench {

	private PlatformWorkbench() {
	}

	/**
	 * @return the running workbench with its window open, started the first time
	 */
	public static synchronized IWorkbench get() throws Exception {
		if (System.getenv("DISPLAY") == null) {
			throw new IllegalStateException("the workbench needs a display: run under xvfb-run");
		}
		if (!PlatformUI.isWorkbenchRunning()) {
			// the framework's starter runs the application of eclipse.application (PlatformTestRunner)
			Class<?> starter = FrameworkUtil.getBundle(PlatformWorkbench.class).getBundleContext().getBundle(0)
					.loadClass("org.eclipse.core.runtime.adaptor.EclipseStarter");
			Thread ui = new Thread(() -> {
				try {
					starter.getMethod("run", Object.class).invoke(null, new Object[] { new String[0] });
				} catch (ReflectiveOperationException e) {
					Platform.getLog(PlatformWorkbench.class).error("the application failed", e);
				}
			}, "test workbench");
			ui.setDaemon(true);
			ui.start();
		}
		for (int i = 0; i < 1200 && !windowOpen(); i++) {
			Thread.sleep(100);
		}
		if (!windowOpen()) {
			throw new IllegalStateException("the workbench window did not open");
		}
		return PlatformUI.getWorkbench();
	}

	private static boolean windowOpen() {
		if (!PlatformUI.isWorkbenchRunning()) {
			return false;
		}
		Display display = PlatformUI.getWorkbench().getDisplay();
		boolean[] open = new boolean[1];
		display.syncExec(() -> open[0] = PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null);
		return open[0];
	}
}
