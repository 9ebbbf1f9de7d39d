package com.zenriza.ui.custom.out;

import java.util.List;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.zenriza.ui.custom.out.emf.TorrimexURIHelper;

/**
 * Carries out the operations of the Build menu on processes. The command parameter
 * {@link #PARAMETER_ID} names the operation. Opening a process is done here; the other operations
 * are done by the {@link IOperationPerformer} services registered for them (service property
 * "operation" = the name of the key, e.g. "RUN").
 */
public final class BuildMenuOperationDispatcher {

	/** The parameter of the Build menu commands naming the operation. */
	public static final String PARAMETER_ID = "com.zenriza.ui.custom.out.commandParameter6"; //$NON-NLS-1$

	/** The editor of the processes. */
	public static final String PROCESS_EDITOR_ID = "com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorID"; //$NON-NLS-1$

	/** Service property naming the operation of an {@link IOperationPerformer}. */
	public static final String OPERATION_PROPERTY = "operation"; //$NON-NLS-1$

	/**
	 * The operations, with the value of the command parameter naming them, and whether the process
	 * of a mapping is opened first (when the preference asks for it) before they run.
	 */
	public enum OperationKey {
		RUN("ExecuteProc", true), //$NON-NLS-1$
		OPEN("OpenProc", true), //$NON-NLS-1$
		REBUILD_REF("RebuildRef", false), //$NON-NLS-1$
		BUILD_PACKAGE("BuildPackage", false), //$NON-NLS-1$
		BUILD_DOCUMENTATION("BuildDocumentation", false); //$NON-NLS-1$

		private final String parameterValue;
		private final boolean openProcessPolicy;

		OperationKey(String parameterValue, boolean openProcessPolicy) {
			this.parameterValue = parameterValue;
			this.openProcessPolicy = openProcessPolicy;
		}

		public String getParameterValue() {
			return parameterValue;
		}

		/**
		 * @return whether the generated process of a mapping may be opened before the operation
		 */
		public boolean applyOpenProcessPolicy() {
			return openProcessPolicy;
		}

		/**
		 * @return the operation a command parameter value names (e.g. "ExecuteProc" gives RUN)
		 * @throws IllegalArgumentException
		 *             for a value naming none
		 */
		public static OperationKey of(String parameterValue) {
			for (OperationKey key : values()) {
				if (key.parameterValue.equals(parameterValue) || key.name().equals(parameterValue)) {
					return key;
				}
			}
			throw new IllegalArgumentException("Unknown build operation " + parameterValue); //$NON-NLS-1$
		}
	}

	/**
	 * Does one operation of the Build menu.
	 */
	public interface IOperationPerformer {

		/**
		 * @return whether the operation was done
		 */
		boolean perform(OperationKey operation, List<URI> processURIs);
	}

	private BuildMenuOperationDispatcher() {
	}

	/**
	 * Carries out an operation on processes.
	 * 
	 * @return whether it was done: false when nothing does this operation
	 */
	public static boolean performOperation(OperationKey operation, List<URI> processURIs) {
		IOperationPerformer performer = E4InjectorHelper.getService(IOperationPerformer.class,
				"(" + OPERATION_PROPERTY + "=" + operation.name() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (performer != null) {
			return performer.perform(operation, processURIs);
		}
		if (operation == OperationKey.OPEN) {
			return open(processURIs);
		}
		return false;
	}

	private static boolean open(List<URI> processURIs) {
		if (!PlatformUI.isWorkbenchRunning() || PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null) {
			return false;
		}
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		boolean opened = false;
		for (URI uri : processURIs) {
			try {
				page.openEditor(new TorrimexURIHelper(uri, null), PROCESS_EDITOR_ID);
				opened = true;
			} catch (PartInitException e) {
				Activator.getDefault().getLog().log(e.getStatus());
			} catch (Exception e) {
				Activator.getDefault().getLog().log(new Status(Status.ERROR, Activator.PLUGIN_ID, e.getMessage(), e));
			}
		}
		return opened;
	}
}
