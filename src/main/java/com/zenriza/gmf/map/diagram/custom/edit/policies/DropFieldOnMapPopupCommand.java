/*
 * Shows a popup menu when logical fields are dropped on a map diagram, then builds and runs the
 * diagram command that matches the chosen entry. The constructor fills the menu from the drop
 * context: a filter entry, an optional target filter, two cascading submenus listing preferred
 * staging areas, and an optional datastore view entry. The popup runs first. Its selection then
 * routes to a builder that creates a filter, a target filter, a datastore view, a stage with query
 * fields, or a deserializer, all at the drop location. Whatever command actually ran is kept so
 * undo and redo can replay it around the popup command's own undo and redo.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.preferences.stage.StagePreferenceManager;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.gmf.map.edit.provider.custom.MapIconAPI;
import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Template;
import com.zenriza.map.diagram.edit.commands.QueryFieldCreateCommand;
import com.zenriza.map.diagram.providers.MapElementTypes;
import com.zenriza.map.util.TemplateCapabilityHelper;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.LevelCodeInfo;
import com.drarara.xdi.designer.core.services.registry.StagingAreaDescriptor;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.PopupMenuCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.menus.PopupMenu;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;

/**
 * Most branches read only the first dropped field, so the command expects a non-empty list; an
 * empty list fails when a filter, target filter or stage entry is executed.
 */
class DropFieldOnMapPopupCommand extends PopupMenuCommand {

  /**
   * Menu built from several groups of entries instead of one flat list; the groups are kept in the
   * order given.
   */
  private class PopupMenuWithSeparator extends PopupMenu {
    List<List<Object>> allContent;

    public PopupMenuWithSeparator(List<List<Object>> aContent, ILabelProvider aLabelProvider) {
      super(Collections.emptyList(), aLabelProvider);
      allContent = aContent;
    }

    @Override
    protected void createMenuItems(Menu parentMenu, PopupMenu rootMenu, List resultThusFar) {
      // Each non-empty group is installed as the content and rendered by the parent class into the
      // same menu, so later groups append after earlier ones; an empty group, such as no preferred
      // staging areas, is skipped.
      for (int i = 0; i < allContent.size(); i++) {
        if (!allContent.get(i).isEmpty()) {
          setContent(allContent.get(i));
          super.createMenuItems(parentMenu, rootMenu, resultThusFar);
        }
      }
    }
  }

  private class PopupLabelProvider extends LabelProvider {
    @Override
    public String getText(Object element) {
      // Staging areas show their own label; any other entry, such as the trailing "Other..."
      // string, falls back to the default text.
      if (element instanceof StagingAreaDescriptor) {
        final StagingAreaDescriptor stagingAreaDesc = (StagingAreaDescriptor) element;
        return stagingAreaDesc.getLabel();
      } else {
        return super.getText(element);
      }
    }

    @Override
    public Image getImage(final Object element) {
      if (element instanceof StagingAreaDescriptor) {
        // Icons are resolved by the staging area's level definition type and cached in the shared
        // image registry under the level code, so each code is loaded at most once until dispose.
        final LevelCodeInfo i = findLevelIcon(((StagingAreaDescriptor) element).getLvlDefType());
        if (i != null) {
          org.eclipse.swt.graphics.Image img = imgRegistry.get(i.getLevelCode());
          if (img == null) {
            try {
              // If the URI is malformed the stack trace is printed and the second lookup below
              // returns null, so the entry shows no icon.
              imgRegistry.put(i.getLevelCode(), ImageDescriptor.createFromURL(new URL(i.getImageURI().toString())));
            } catch (MalformedURLException e) {
              e.printStackTrace();
            }
            img = imgRegistry.get(i.getLevelCode());
          }
          return img;
        }
      }
      return super.getImage(element);
    }

    /**
     * Picks the first registry entry that has an image URI, but lets a later entry with an image
     * replace a candidate whose URI ends in default_icon.gif. For entries A (no URI), B
     * (default_icon.gif) and C (x.png), A is skipped, B is taken, then C replaces it.
     */
    private LevelCodeInfo findLevelIcon(String lvlDefType) {
      final IRegistryService.IRegistry<LevelCodeInfo> reg = ((IRegistryService) E4InjectorHelper
          .getService(IRegistryService.class)).getRegistry(LevelCodeInfo.class);
      List<LevelCodeInfo> l = reg.find(new LevelCodeInfo.LevelCodeMatcher(lvlDefType));
      // No matching registry entry means no custom icon, so the caller falls back to the default
      // image.
      if (l == null || l.isEmpty()) {
        return null;
      }
      LevelCodeInfo candidate = null;
      for (LevelCodeInfo i : l) {
        if (i.getImageURI() != null) {
          if (candidate == null) {
            candidate = i;
          } else if (candidate.getImageURI().toString().endsWith("default_icon.gif")) {
            candidate = i;
          }
        }
      }
      return candidate;
    }

  }

  Logger logger = LogManager.getLogger(DropFieldOnMapPopupCommand.class);
  /**
   * Owns the images created for staging area icons; they are released in dispose.
   */
  ImageRegistry imgRegistry = new ImageRegistry();
  /**
   * Drop point, used both to place every created view and to position the "Other..." staging area
   * chooser.
   */
  Point location;
  List<ILogicalField> dropedField;
  TransactionalEditingDomain domain;
  MapDragDropEditPolicy editPolicy;
  /**
   * The diagram command that actually ran in doExecuteWithResult; it stays null when nothing was
   * executed.
   */
  private Command createCommand;

  DropFieldOnMapPopupCommand(MapDragDropEditPolicy editPolicy, TransactionalEditingDomain domain, Point location,
      List<ILogicalField> dropedField) {
    super("", //$NON-NLS-1$
        Display.getCurrent().getActiveShell());
    this.editPolicy = editPolicy;
    this.location = location;
    this.dropedField = dropedField;
    this.domain = domain;
    final List<Object> menuContent = new ArrayList<>();
    // This entry is always present at index 0; it leads to the filter branch of
    // doExecuteWithResult and is matched by identity in the icon provider below.
    menuContent.add(Messages.MapDragDropEditPolicy_1);
    try {
      // The target filter entry is offered only when the integration template of the first field's
      // container declares the targetFilter capability; the last argument is the default when the
      // capability is not declared.
      final Template integrationTpl = ((Map) ((IGraphicalEditPart) this.editPolicy.getHost())
          .resolveSemanticElement()).getIntegrationTemplate((IContainer) dropedField.get(0).eContainer());
      if (TemplateCapabilityHelper.supportCapability(integrationTpl, "template-feature-support", "targetFilter", false)) {
        menuContent.add(Messages.MapDragDropEditPolicy_15);
      }
    } catch (Exception e1) {
      // the target filter entry is optional; lookup failures are ignored
    }

    List<List<Object>> subMenuContent = new ArrayList<>();
    // Copied so that sorting does not reorder the preference manager's list.
    List<StagingAreaDescriptor> currentDesc = new ArrayList<>(StagePreferenceManager.INSTANCE.getPreferredStageArea());
    try {
      // Sorts case-insensitively by label, so "beta" comes before "Gamma"; a failure such as a
      // null label leaves the preference order.
      currentDesc.sort((o1, o2) -> (o1.getLabel().toLowerCase().compareTo(o2.getLabel().toLowerCase())));
    } catch (Exception e1) {
      // keep the unsorted order
    }
    // The submenu has two groups: the sorted staging areas, then a single entry that opens the
    // full chooser.
    subMenuContent.add((List) currentDesc);
    subMenuContent.add(Collections.singletonList(Messages.MapDragDropEditPolicy_2));

    PopupMenu subMenu = new PopupMenuWithSeparator(subMenuContent, new PopupLabelProvider());

    // Both cascading entries share the same submenu, so the cascading label returned with the
    // selection is the only way to tell stage creation from deserializer creation.
    menuContent.add(new PopupMenu.CascadingMenu(Messages.MapDragDropEditPolicy_3, subMenu));
    menuContent.add(new PopupMenu.CascadingMenu(Messages.DropStageAreaOnMapPopupCommand_menuCreateDeserializer,
        subMenu));

    try {
      // The datastore view entry needs exactly one dropped field, datastore view support, a field
      // that can have children, and at least one actual child.
      if (dropedField.size() == 1 && MapDragDropEditPolicy.supportDatastoreView()) {
        if (editPolicy.canHaveChildren(dropedField.get(0))) {
          if (!((Field) (dropedField.get(0))).getChildren().isEmpty())
            menuContent.add(Messages.MapDragDropEditPolicy_14);
        }
      }
    } catch (Exception ex) {
      logger.error("unexected", ex);
    }

    setPopupMenu(new PopupMenu(menuContent, new LabelProvider() {
      @Override
      public Image getImage(Object element) {
        // Identity check against the first entry, so only that menu item gets the filter icon.
        if (element == menuContent.get(0)) {
          return MapIconAPI.getImage("full/obj22x22/Filtre22x22SimpleBleu.gif"); //$NON-NLS-1$
        } else if (element.equals(Messages.MapDragDropEditPolicy_15)) {
          return MapIconAPI.getImage("full/obj16x16/TargetFiltre16x16.png"); //$NON-NLS-1$
        }
        return super.getImage(element);
      }
    }));
  }

  /**
   * Builds two steps in order. First the host creates the query node and its view, with the
   * staging area model passed as "ref". Then a transactional step adds one query field per dropped
   * field to that new node. The second step has to run after the first, because the element
   * adapter yields the created query only once the host command has executed.
   */
  private Command createStageCommand(EObject mdNode) {
    final CreateViewAndElementRequest.ViewAndElementDescriptor viewDescriptor = new CreateViewAndElementRequest.ViewAndElementDescriptor(
        new CreateElementRequestAdapter(new CreateElementRequest(MapElementTypes.Query_2001)),
        Node.class, ((IHintedType) MapElementTypes.Query_2001).getSemanticHint(),
        editPolicy.getDiagramPreferencesHint());

    final CreateViewAndElementRequest createRequest = new CreateViewAndElementRequest(viewDescriptor);
    createRequest.setLocation(location);
    createRequest.getExtendedData().put("ref", mdNode);
    CompoundCommand cc = new CompoundCommand();
    cc.add(editPolicy.getHost().getCommand(createRequest));

    AbstractTransactionalCommand createCmd = new AbstractTransactionalCommand(domain,
        Messages.MapDragDropEditPolicy_4, null) {
      @Override
      protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
          throws ExecutionException {
        final EObject stage = (EObject) createRequest.getViewAndElementDescriptor().getElementAdapter()
            .getAdapter(EObject.class);
        final CompositeCommand cc = new CompositeCommand(Messages.MapDragDropEditPolicy_5);
        for (final ILogicalField f : dropedField) {
          final CreateElementRequest req = new CreateElementRequest(domain, stage, MapElementTypes.QueryField_3002);
          // The field label becomes the query field name and its full path the expression, so two
          // dropped fields give two query fields in drop order.
          req.setParameter("request.queryFieldName", f.getLabel());
          req.setParameter("request.expression", f.getFullPath());
          cc.add(new QueryFieldCreateCommand(req));
        }
        final ICommandProxy p = new ICommandProxy(cc);
        // If any query field cannot be created, none are run and the step reports cancellation.
        if (p.canExecute()) {
          p.execute();
          return p.getICommand().getCommandResult();
        } else {
          return CommandResult.newCancelledCommandResult();
        }
      }
    };
    cc.add(new ICommandProxy(createCmd));
    return cc;
  }

  /**
   * Creates an outliner-type node whose concrete EClass comes from the extended data, so one
   * element type serves both deserializer and serializer. Only the first dropped field is passed
   * as the source.
   */
  private Command createSerdeCommand(EObject mdNode, EClass serdeEClass) {
    final CreateViewAndElementRequest.ViewAndElementDescriptor viewDescriptor = new CreateViewAndElementRequest.ViewAndElementDescriptor(
        new CreateElementRequestAdapter(new CreateElementRequest(MapElementTypes.Outliner_2009)),
        Node.class, ((IHintedType) MapElementTypes.Outliner_2009).getSemanticHint(),
        editPolicy.getDiagramPreferencesHint());

    final CreateViewAndElementRequest createRequest = new CreateViewAndElementRequest(viewDescriptor);
    createRequest.setLocation(location);
    createRequest.getExtendedData().put("ref", mdNode);
    createRequest.getExtendedData().put("srcField", dropedField.get(0));
    createRequest.getExtendedData().put("com.zenriza.map.diagram.edit.commands.OutlinerCreateCommand.eClass",
        serdeEClass);
    CompoundCommand cc = new CompoundCommand();
    cc.add(editPolicy.getHost().getCommand(createRequest));
    return cc;
  }

  /**
   * Releases the field list, the domain and the cached icon images; the label provider must not be
   * used afterwards.
   */
  public void dispose() {
    dropedField = null;
    domain = null;
    imgRegistry.dispose();
    super.dispose();
  }

  @Override
  protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
      throws ExecutionException {
    // The parent shows the popup and returns the selection; a non-OK status, such as a dismissed
    // menu, is passed back unchanged and nothing is created.
    CommandResult cmdResult = super.doExecuteWithResult(progressMonitor, info);
    if (!cmdResult.getStatus().isOK()) {
      return cmdResult;
    }

    Command cmd = null;
    Object type = cmdResult.getReturnValue();
    // A list result comes from a cascading submenu: index 0 is the cascading entry's label and
    // index 1 is the picked sub-item.
    if (type instanceof List) {
      final Object toCreate = ((List) type).get(0);
      final Object o = ((List) type).get(1);
      EObject mdNode = null;
      if (o instanceof StagingAreaDescriptor) {
        // The staging area model is loaded into the map's resource set, so the created node refers
        // to an object in the same resource set.
        mdNode = domain.getResourceSet().getEObject(((StagingAreaDescriptor) o).getStagingAreaModelURI(), true);
      } else { // "Other..."
        StagingAreaDescriptor desc = StagePreferenceManager.INSTANCE.openStageCandidatePopup(
            editPolicy.getHost()
                .getViewer().getControl().getShell(),
            new org.eclipse.swt.graphics.Point(location.x, location.y), true);
        // Cancelling the chooser leaves mdNode null, so nothing is created but the command still
        // reports OK.
        if (desc != null) {
          mdNode = domain.getResourceSet().getEObject(desc.getStagingAreaModelURI(), true);
        }
      }
      if (mdNode != null) {
        if (toCreate.equals(Messages.MapDragDropEditPolicy_3)) {
          cmd = createStageCommand(mdNode);
        } else if (toCreate.equals(Messages.DropStageAreaOnMapPopupCommand_menuCreateDeserializer)) {
          // new deserializer
          cmd = createSerdeCommand(mdNode, MapPackage.eINSTANCE.getOutliner());
        } else if (toCreate.equals(Messages.DropStageAreaOnMapPopupCommand_menuCreateSerializer)) {
          // new serializer
          cmd = createSerdeCommand(mdNode, MapPackage.eINSTANCE.getInliner());
        }

      }
    } else if (Messages.MapDragDropEditPolicy_14.equals(type)) {
      CompoundCommand cc = new CompoundCommand();

      // Runs in the field's own editing domain and registers the field as a subset root of its
      // datastore before the view is created for it; the field's container is assumed to be a
      // Datastore.
      cc.add(new ICommandProxy(new AbstractTransactionalCommand(TransactionUtil.getEditingDomain(dropedField.get(0)),
          "", null) {

        @Override
        protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
          Datastore ds = (Datastore) dropedField.get(0).eContainer();
          ds.getSubsetRootField().add((Field) dropedField.get(0));
          return CommandResult.newOKCommandResult();
        }
      }));
      String hint = "datastore.view";
      // The view is created for the existing field itself rather than for a new element, so the
      // adapter hands back the first dropped field.
      IAdaptable elementAdapter = new IAdaptable() {

        @Override
        public Object getAdapter(@SuppressWarnings("rawtypes") Class adapter) {
          if (adapter == EObject.class) {
            return dropedField.get(0);
          }
          return null;
        }
      };
      CreateViewRequest.ViewDescriptor descriptor = new CreateViewRequest.ViewDescriptor(elementAdapter, Node.class,
          hint, -1, false, editPolicy.getDiagramPreferencesHint());
      CreateViewRequest req = new CreateViewRequest(descriptor);
      req.setLocation(location);
      cc.add(editPolicy.getHost().getCommand(req));
      cmd = cc;
    } else if (Messages.MapDragDropEditPolicy_15.equals(type)) {
      // Creates only the semantic target filter in the first field's container, with that field as
      // source; no diagram view request is made here.
      IElementType elementType = ElementTypeRegistry.getInstance().getType("com.zenriza.gmf.map.diagram.TargetFilter");
      IContainer container = (IContainer) (dropedField.get(0)).eContainer();
      CreateElementRequest req = new CreateElementRequest(elementType);
      req.setParameter("srcField", dropedField.get(0));
      req.setContainer(container);
      CreateElementCommand cc = new CreateElementCommand(req);
      cmd = new ICommandProxy(cc);
    }

    else {
      // new filter
      final CreateViewAndElementRequest.ViewAndElementDescriptor viewDescriptor = new CreateViewAndElementRequest.ViewAndElementDescriptor(
          new CreateElementRequestAdapter(new CreateElementRequest(MapElementTypes.Filter_2002)),
          Node.class, ((IHintedType) MapElementTypes.Filter_2002).getSemanticHint(),
          editPolicy.getDiagramPreferencesHint());

      final CreateViewAndElementRequest createRequest = new CreateViewAndElementRequest(viewDescriptor);
      createRequest.setLocation(location);
      createRequest.getExtendedData().put("srcField", dropedField.get(0));
      cmd = editPolicy.getHost().getCommand(createRequest);

    }
    // Only a command that can execute is run and kept for undo and redo; otherwise the result is
    // still OK with no change.
    if (cmd != null && cmd.canExecute()) {
      cmd.execute();
      createCommand = cmd;
    }
    return CommandResult.newOKCommandResult();
  }

  protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
    // The created elements are undone before the popup command's own undo, and redone before its
    // redo below.
    if (createCommand != null) {
      createCommand.undo();
    }
    return super.doUndoWithResult(progressMonitor, info);
  }

  protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
    if (createCommand != null) {
      createCommand.redo();
    }
    return super.doRedoWithResult(progressMonitor, info);
  }

}
