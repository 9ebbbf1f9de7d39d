package com.zenriza.gmf.proc.diagram.non_rcp.part;

import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.md.ui.editor.ui.MdMenuUtil;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.lang.ref.WeakReference;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.commands.common.NotDefinedException;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.ContributionItemService;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.providers.DiagramContextMenuProvider;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandImageService;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.internal.actions.CommandAction;
import org.osgi.service.log.LogService;

/**
 * @generated NOT
 */
public class DiagramEditorContextMenuProvider extends DiagramContextMenuProvider
{

  /**
   * @generated NOT
   */
  private WeakReference<IWorkbenchPart>	part;

  /**
   * @generated NOT
   */
  private DeleteElementAction		deleteAction;

  /**
   * @generated NOT
   */
  private CommandAction			collapseAndArrangeAction;

  class CommandWrapper extends Action
  {
    Command		wrappedCmd;
    ImageDescriptor	img;
    Object		mdNode;

    CommandWrapper(String id, Object mdNode)
    {
      super();
      ICommandService commandService = PlatformUI.getWorkbench().getService(ICommandService.class);
	  this.mdNode = mdNode;
      img = PlatformUI.getWorkbench().getService(ICommandImageService.class).getImageDescriptor(id);
      wrappedCmd = commandService.getCommand(id);
    }

    @Override
    public String getText()
    {
      try
      {
	return wrappedCmd.getName();
      }
      catch (NotDefinedException e)
      {
	return wrappedCmd.getId();
      }
    }

    @Override
    public ImageDescriptor getImageDescriptor()
    {
      return img;
    }

    @Override
    public void run()
    {
      IHandlerService handlerService = PlatformUI.getWorkbench().getService(IHandlerService.class);
      try
      {
	EvaluationContext curContext = new EvaluationContext(null, mdNode);
	curContext.addVariable("selection", new StructuredSelection( mdNode));
	handlerService.executeCommandInContext(new ParameterizedCommand(wrappedCmd, null), new Event(),
	    curContext);
      }
      catch (Exception e)
      {
	E4InjectorHelper.getService(LogService.class).getLogger(DiagramContextMenuProvider.class)
	    .error(String.format("Failed to execute command %s", wrappedCmd.getId()), e);
      }

    }
  }

  /**
   * @generated NOT
   */
  public DiagramEditorContextMenuProvider(IWorkbenchPart part, EditPartViewer viewer)
  {
    super(null, viewer);
    this.part = new WeakReference<IWorkbenchPart>(part);
    deleteAction = new DeleteElementAction(part);
    deleteAction.init();
    collapseAndArrangeAction = new CommandAction(part.getSite(),
	"com.zenriza.gmf.process.diagram.non_rcp.commandArrangeAllAndCollapse");
  }

  /**
   * @generated NOT
   */
  public ActionRegistry getActionRegistry()
  {
    IWorkbenchPart p = part.get();
    if (p != null)
    {
      return p.getAdapter(ActionRegistry.class);
    }
    return null;
  }

  /**
   * @generated NOT
   */
  @Override
  public void dispose()
  {
    if (deleteAction != null)
    {
      deleteAction.dispose();
      deleteAction = null;
    }
    if (collapseAndArrangeAction != null)
    {
      collapseAndArrangeAction.dispose();
      collapseAndArrangeAction = null;
    }
    super.dispose();
    part = null;
    setViewer(null);
  }

  /**
   * @generated NOT
   */
  @Override
  public void buildContextMenu(final IMenuManager menu)
  {
    getViewer().flush();
    try
    {
      TransactionUtil.getEditingDomain((EObject) getViewer().getContents().getModel()).runExclusive(new Runnable()
      {
	public void run()
	{
	  if (part == null)
	  {
	    return;
	  }
	  // Replace the default delete action with the custom one.
	  IWorkbenchPart partRef = part.get();
	  if (partRef != null)
	  {
	    ContributionItemService.getInstance().contributeToPopupMenu(DiagramEditorContextMenuProvider.this,
		partRef);
	    menu.remove("deleteFromModelAction");
	    menu.appendToGroup("editGroup", deleteAction);
	    menu.appendToGroup("filterFormatGroup", collapseAndArrangeAction);
	  }
	}
      });
    }
    catch (Exception e)
    {
      ProcDiagramEditorPlugin.getInstance().logError(Messages.DiagramEditorContextMenuProvider_1, e);
    }
    addMdNodeMenu(menu);
  }

  public void addMdNodeMenu(IMenuManager menu)
  {
    if( getViewer().getSelection() instanceof StructuredSelection) {
      StructuredSelection selection = (StructuredSelection) getViewer().getSelection();
      EObject selectedElement = null;
      if( selection.getFirstElement() instanceof GraphicalEditPart) {
        selectedElement = ((GraphicalEditPart) selection.getFirstElement()).resolveSemanticElement();
      }
      if( selectedElement instanceof MetaDataLink) 
      {
        EObject ref = ((MetaDataLink) selectedElement).getTarget();
        if( ref instanceof MetaDataLinkCapability) {
          IMenuManager actionSubMenu = new MenuManager(Messages.DiagramEditorContextMenuProvider_2);
          menu.insertBefore("umlAddGroup", actionSubMenu);
          MdMenuUtil.addExecutableAction(actionSubMenu, (MetaDataLinkCapability) ref, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), false, false);
          menu.insertBefore("umlAddGroup", new CommandWrapper("com.zenriza.md.ui.editor.commands.xPathWizard", ref));
        } 
      }
    }
  }
}
