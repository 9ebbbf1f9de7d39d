package com.zenriza.gmf.proc.diagram.non_rcp.part;

import org.eclipse.gmf.runtime.diagram.ui.internal.actions.ZoomContributionItem;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.internal.EditorActionBars;
import org.eclipse.ui.menus.CommandContributionItem;
import org.eclipse.ui.menus.CommandContributionItemParameter;

/**
 * @generated
 */
public class ProcDiagramActionBarContributor extends DiagramActionBarContributor
{

  /**
   * @generated
   */
  @Override
  protected Class getEditorClass()
  {
    return ProcDiagramEditor.class;
  }

  /**
   * @generated
   */
  @Override
  protected String getEditorId()
  {
    return "com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorID"; //$NON-NLS-1$
  }

  /**
   * @generated NOT
   */
  @Override
  public void dispose()
  {
    super.dispose();
    IActionBars bars = getActionBars();
    try
    {
      init(null);
    }
    catch (Exception e)
    {
    }
    try
    {
      ((EditorActionBars) bars).setEditorContributor(null);
    }
    catch (Exception e)
    {
    }
  }

  @Override
  public void init(IActionBars bars, IWorkbenchPage page)
  {
    super.init(bars, page);
    IToolBarManager tb = bars.getToolBarManager();
    IContributionItem compartment = getMenuManagerItem(tb, "compartmentMenu");
    bars.getToolBarManager().insertBefore("toolBarViewGroup", new ZoomContributionItem(getPage()));
    tb.prependToGroup("toolBarViewGroup", compartment);
    tb.prependToGroup("toolBarViewGroup", new CommandContributionItem(new CommandContributionItemParameter(
	bars.getServiceLocator(), null, "com.zenriza.gmf.process.diagram.non_rcp.commandHideAllCompartments",
	CommandContributionItem.STYLE_PULLDOWN)));
    tb.prependToGroup("toolBarViewGroup", new Separator());
    bars.updateActionBars();
  }

  @Override
  public void contributeToToolBar(IToolBarManager toolBarManager)
  {
    super.contributeToToolBar(toolBarManager);
  }

  private IContributionItem getMenuManagerItem(IToolBarManager tb, String id)
  {
    IContributionItem res = null;
    for (IContributionItem item : tb.getItems())
    {
      if (item instanceof MenuManager && ((MenuManager) item).getId().equals(id))
      {
	res = (MenuManager) item;
	break;
      }
    }
    return res;
  }
}
