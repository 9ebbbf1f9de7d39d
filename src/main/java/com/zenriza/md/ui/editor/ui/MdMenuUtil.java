package com.zenriza.md.ui.editor.ui;

import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;
import com.drarara.xdi.designer.core.services.IEvaluationConfigurationService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.md.custom.IExecute;
import com.torrimex.md.custom.MdNodeExecute;
import com.torrimex.md.custom.Util;
import com.torrimex.md.presentation.MdEditorPlugin;
import com.torrimex.md.presentation.custom.MdQuickModelWizard;
import com.torrimex.tech.Action;
import com.torrimex.tech.FileType;
import com.torrimex.tech.Level;
import com.torrimex.tech.Parameter;
import com.torrimex.tech.ParameterType;
import com.torrimex.tech.Tech;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * The entries of the context menus on metadata nodes, in the Project Explorer and in the diagrams
 * that use them: the actions their technology defines for their level, and the creation of the
 * metadata files whose root level may stand under them.
 */
public class MdMenuUtil {

	private MdMenuUtil() {
	}

	/**
	 * Adds an entry for each action of the node's level. An action whose XPath expression is false
	 * on the node is left out, as are the actions that modify the node unless
	 * <code>modificatingActions</code>. With <code>dirty</code> (the calling editor holds unsaved
	 * changes) the entries are shown disabled.
	 */
	public static void addExecutableAction(IMenuManager menu, MetaDataLinkCapability link, Shell shell,
			boolean modificatingActions, boolean dirty) {
		addExecutableAction(menu, Collections.singletonList(link), shell, modificatingActions, dirty);
	}

	/**
	 * As {@link #addExecutableAction(IMenuManager, MetaDataLinkCapability, Shell, boolean, boolean)}
	 * for several nodes: only the actions every node has are added, and each runs on all of them.
	 */
	public static void addExecutableAction(IMenuManager menu, List<? extends MetaDataLinkCapability> links, Shell shell,
			boolean modificatingActions, boolean dirty) {
		List<MdNode> nodes = new ArrayList<MdNode>();
		for (MetaDataLinkCapability link : links) {
			if (link != null && link.getMetaDataLinkRef() instanceof MdNode) {
				nodes.add((MdNode) link.getMetaDataLinkRef());
			}
		}
		if (nodes.isEmpty()) {
			return;
		}
		// The actions, by code, offered on every node
		Map<String, Action> actions = new LinkedHashMap<String, Action>();
		for (Action action : getActions(nodes.get(0), modificatingActions)) {
			actions.put(action.getCode(), action);
		}
		for (MdNode node : nodes.subList(1, nodes.size())) {
			List<String> codes = new ArrayList<String>();
			for (Action action : getActions(node, modificatingActions)) {
				codes.add(action.getCode());
			}
			actions.keySet().retainAll(codes);
		}
		for (Action action : actions.values()) {
			IAction entry = new ExecuteAction(action, nodes, shell);
			entry.setEnabled(!dirty);
			menu.add(entry);
		}
	}

	/**
	 * The actions of the level of the node that apply to it.
	 */
	static List<Action> getActions(MdNode node, boolean modificatingActions) {
		List<Action> res = new ArrayList<Action>();
		if (node.getLevel() == null) {
			return res;
		}
		for (Action action : node.getExecutableAction()) {
			if (action.isModificatingAction() && !modificatingActions) {
				continue;
			}
			if (action.getXpathExpression() != null && !action.getXpathExpression().trim().isEmpty()
					&& !Util.isXpathConditionValided(node, action.getXpathExpression())) {
				continue;
			}
			res.add(action);
		}
		return res;
	}

	/**
	 * The parameters of an action for a node: XPath parameters are evaluated on the node, the others
	 * are taken as they are.
	 */
	static Map<String, String> getParameters(Action action, Configuration node) throws Exception {
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (Parameter p : action.getParameter()) {
			if (p.getType() == ParameterType.XPATH) {
				params.put(p.getName(), node.evaluate(p.getValue()));
			} else {
				params.put(p.getName(), p.getValue());
			}
		}
		return params;
	}

	/**
	 * Runs an action of the technology on nodes: its class (loaded from its bundle) is an
	 * {@link IExecute}, given each node, or the node its XPath context selects from it.
	 */
	static class ExecuteAction extends org.eclipse.jface.action.Action {
		private final Action action;
		private final List<MdNode> nodes;
		private final Shell shell;

		ExecuteAction(Action action, List<MdNode> nodes, Shell shell) {
			super(action.getDisplayName() == null ? action.getCode() : action.getDisplayName());
			setToolTipText(action.getDescription());
			this.action = action;
			this.nodes = nodes;
			this.shell = shell;
		}

		@Override
		public void run() {
			try {
				execute(action, nodes);
			} catch (Exception e) {
				MdEditorPlugin.INSTANCE.log(e);
				MessageDialog.openError(shell, getText(), NLS.bind(Messages.MdMenuUtil_0, getText(), e.getMessage()));
			}
		}
	}

	/**
	 * Runs the action on each node and gives the results, in the order of the nodes.
	 */
	public static List<Object> execute(Action action, List<MdNode> nodes) throws Exception {
		IEvaluationConfigurationService conf = E4InjectorHelper.getService(IEvaluationConfigurationService.class);
		List<Object> results = new ArrayList<Object>();
		for (MdNode node : nodes) {
			Configuration target = node;
			if (action.getXpathContext() != null && !action.getXpathContext().trim().isEmpty()) {
				target = node.evaluateMdNode(action.getXpathContext());
				if (target == null) {
					continue;
				}
			}
			Object executable = Util.retrieveMethod(action.getClassName(), action.getBundleName());
			if (!(executable instanceof IExecute)) {
				throw new IllegalArgumentException(NLS.bind(Messages.MdMenuUtil_1, action.getClassName()));
			}
			Map<String, String> params = getParameters(action, target);
			if (executable instanceof MdNodeExecute) {
				((MdNodeExecute) executable).init(target, conf == null ? null : conf.getCurrentConfigurationName(), params);
			}
			results.add(((IExecute) executable).run(target, action.getCode(), params));
		}
		return results;
	}

	/**
	 * One entry for each level of the node's technology that is the root of a metadata file and may
	 * stand under the node: it opens the wizard of a new metadata file of that node.
	 */
	public static List<IAction> getCreateFileAction(final MdNode node, final IStructuredSelection selection) {
		List<IAction> res = new ArrayList<IAction>();
		if (node.getLevel() == null || !(node.getLevel().eContainer() instanceof Tech)) {
			return res;
		}
		for (final Level level : ((Tech) node.getLevel().eContainer()).getLevel()) {
			if (level.getIsFile() != FileType.FALSE && level.getParent().contains(node.getLevel().getCode())) {
				res.add(new org.eclipse.jface.action.Action(NLS.bind(Messages.MdMenuUtil_2, level.getDisplayName())) {
					@Override
					public void run() {
						MdQuickModelWizard wizard = new MdQuickModelWizard();
						wizard.init(PlatformUI.getWorkbench(), selection);
						wizard.setLevelCode(level.getCode());
						WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
						dialog.open();
					}
				});
			}
		}
		return res;
	}
}
