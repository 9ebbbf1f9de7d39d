/*
 * Turns a logical field dropped onto another field into diagram commands: it either adds an
 * equality to an existing join between the two containers, creates a new join node, creates an
 * operator node, or creates a join that also sets up data set inheritance. The host edit part
 * supplies the target field and the first dropped object is the source.
 * createJoinOrOperatorCommand either goes straight to a join or defers to a prompt offering join
 * and operator. createInheritanceCommand reuses createJoinCommand by temporarily setting the
 * shared static Util.currentKeyPressed to ALT, the value createJoinCommand reads to pick its
 * branch. New nodes are placed by computeJoinLocation and selected by a trailing command once they
 * exist.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Clause;
import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.GraphBuilderFactory;
import com.zenriza.map.compute.graph.Vertice;
import com.zenriza.map.compute.graph.tools.LoopDetector;
import com.zenriza.map.compute.validator.DataSetOperatorValidator;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.diagram.providers.MapElementTypes;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;
import com.zenriza.map.util.synchro.impl.listeners.DataSetUpdater;
import com.zenriza.ui.custom.out.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;

/**
 * The host edit part must resolve to an ILogicalField whose container is an IContainer; every
 * command builder here casts to those types.
 */
public abstract class FieldDragDropEditPolicy extends AbstractFieldDndEditPolicy {

   /**
    * The Constant EXT_SRC_REF.
    */
   public static final String EXT_SRC_REF = "srcRef";

   /**
    * The Constant EXT_TRG_REF.
    */
   public static final String EXT_TRG_REF = "trgRef";

   /**
    * Extended-data key set to Boolean.TRUE on the join create request only when an ALT-driven join
    * passes the loop check, so the code handling that request can tell an inheriting join from a
    * plain one.
    */
   public static final String EXT_INHERIT = "inherit";

   /**
    * Computes the location of a new join or operator node between the source
    * and target fields. The node is placed between both tables; if it would
    * overlap one of them, the nearest free corner around the tables is used.
    * 
    * @param srcObject
    *           the src object
    * @param trgObject
    *           the trg object
    * 
    * @return the point
    */
   private Point computeJoinLocation (ILogicalField srcObject, ILogicalField trgObject) {
      // ep is the field's own edit part; when the field has no edit part of its own, the check
      // below falls back to its table's edit part.
      GraphicalEditPart ep = (GraphicalEditPart) ((IGraphicalEditPart) getHost()).findEditPart(getHost().getRoot(),
            srcObject);
      GraphicalEditPart srcTableEditPart = (GraphicalEditPart) ((IGraphicalEditPart) getHost()).findEditPart(getHost().getRoot(),
            srcObject.eContainer());
      if (ep == null)
         ep = srcTableEditPart;

      GraphicalEditPart target_ep = (GraphicalEditPart) ((IGraphicalEditPart) getHost()).findEditPart(getHost().getRoot(),
            trgObject);
      GraphicalEditPart targetTableEditPart = (GraphicalEditPart) ((IGraphicalEditPart) getHost()).findEditPart(getHost().getRoot(),
            trgObject.eContainer());
      if (target_ep == null)
         target_ep = targetTableEditPart;

      // If neither the source field nor its table has an edit part, the target table's location is
      // used as the source location.
      Point srcLocation = (ep != null ? ep.getFigure().getBounds().getLocation() : targetTableEditPart.getFigure().getBounds().getLocation());
      Point trgLocation = target_ep.getFigure().getBounds().getLocation();

      Rectangle srcBounds = srcTableEditPart.getFigure().getBounds();
      Rectangle targetBounds = targetTableEditPart.getFigure().getBounds();

      // Fixed size assumed for the new node, used for the overlap tests and to push the corner
      // candidates clear of the tables.
      Dimension joinDimension = new Dimension(36, 24);

      int y = 0;
      int newX = 0;
      int newY = 0;

      // Horizontal placement: when the source table's centre lies left of the target's left edge,
      // the node goes halfway across the gap; e.g. source x=0, width=100, target x=300 gives gap
      // |100-300|/2 = 100 and newX = 200.
      if (srcBounds.x + srcBounds.width / 2 < targetBounds.x) {

         int x = Math.abs((srcBounds.x + srcBounds.width) - targetBounds.x) / 2;
         newX = srcBounds.x + srcBounds.width + x;
      }
      else {
         // Otherwise the source is treated as the right-hand table; e.g. target x=0, width=100,
         // source at 300 gives x = 100 and newX = srcLocation.x - 100.
         int x = Math.abs((targetBounds.x + targetBounds.width) - srcBounds.x) / 2;
         newX = srcLocation.x - x;
      }
      // Vertical placement uses the field locations rather than the tables; e.g. source y=50,
      // height 20, target y=170 gives |70-170|/2 = 50, so newY = 100.
      if (srcLocation.y < trgLocation.y) {
         Rectangle rect = ep.getFigure().getBounds();
         y = Math.abs((srcLocation.y + rect.height) - trgLocation.y) / 2;
         newY = srcLocation.y + y;
      }
      else {
         Rectangle rect = ep.getFigure().getBounds();
         // Source below target: the gap subtracts the target field's height and the node height
         // before halving, and the node moves up from the source by that amount.
         y = Math.abs((srcLocation.y + rect.height) - trgLocation.y - target_ep.getFigure().getBounds().height - joinDimension.height) / 2;
         newY = srcLocation.y - y;
      }

      Point newLocation = new Point(newX, newY);
      Rectangle joinsBounds = new Rectangle(newX, newY, joinDimension.width, joinDimension.height);
      // getCopy keeps the figures' own bounds untouched, because draw2d's intersect changes the
      // rectangle it is called on.
      Rectangle rSource = srcTableEditPart.getFigure().getBounds().getCopy().intersect(joinsBounds);
      Rectangle tSource = targetTableEditPart.getFigure().getBounds().getCopy().intersect(joinsBounds);
      // Relocation happens only on an overlap whose intersection starts beyond 5 pixels in both x
      // and y; otherwise the midpoint is kept.
      if ((rSource.isEmpty() == false && (rSource.x > 5) && (rSource.y > 5)) || (tSource.isEmpty() == false && (tSource.x > 5) && (tSource.y > 5))) {
         Rectangle higher = null;
         Rectangle lower = null;
         Rectangle lefter = null;
         Rectangle righter = null;

         // higher holds the table with the greater y, so topPos below ends up above the other,
         // upper table.
         if (srcBounds.y > targetBounds.y) {
            higher = srcBounds;
         }
         else {
            higher = targetBounds;
         }
         if (srcBounds.y + srcBounds.height > targetBounds.y + targetBounds.height) {
            lower = srcBounds;
         }
         else {
            lower = targetBounds;
         }
         if (srcBounds.x < targetBounds.x) {
            lefter = srcBounds;
         }
         else {
            lefter = targetBounds;
         }
         if (srcBounds.x + srcBounds.width > targetBounds.x + targetBounds.width) {
            righter = srcBounds;
         }
         else {
            righter = targetBounds;
         }

         // The four positions describe a box around both tables, one node size outside it: below
         // the lower bottom edge, above the upper top edge, right of the rightmost and left of the
         // leftmost edge.
         int bottomPos = 0;
         if (lower == targetBounds) {
            bottomPos = targetBounds.y + targetBounds.height + joinDimension.height;
         }
         else {
            bottomPos = srcBounds.y + srcBounds.height + joinDimension.height;
         }
         int topPos = 0;
         if (higher == srcBounds) {
            topPos = targetBounds.y - joinDimension.height;
         }
         else {
            topPos = srcBounds.y - joinDimension.height;
         }
         int rightPos = 0;
         if (righter == targetBounds) {
            rightPos = targetBounds.x + targetBounds.width + joinDimension.width;
         }
         else {
            rightPos = srcBounds.x + srcBounds.width + joinDimension.width;
         }
         int leftPos = 0;
         if (lefter == targetBounds) {
            leftPos = targetBounds.x - joinDimension.width;
         }
         else {
            leftPos = srcBounds.x - joinDimension.width;
         }
         // Candidate corners (top left, bottom left, bottom right, top right) that overlap neither table
         Point p = new Point((leftPos - 2), (topPos - 2));
         Rectangle r = new Rectangle(p.x, p.y, joinDimension.width, joinDimension.height);
         // Each corner, pushed a further 2 pixels out, is kept only if it overlaps neither table.
         List<Point> validate = new ArrayList<Point>();
         if (srcTableEditPart.getFigure().getBounds().getCopy().intersect(r).isEmpty() && targetTableEditPart.getFigure().getBounds().getCopy().intersect(r).isEmpty()) {
            validate.add(p);
         }
         p = new Point((leftPos - 2), (bottomPos + 2));
         r = new Rectangle(p.x, p.y, joinDimension.width, joinDimension.height);
         if (srcTableEditPart.getFigure().getBounds().getCopy().intersect(r).isEmpty() && targetTableEditPart.getFigure().getBounds().getCopy().intersect(r).isEmpty()) {
            validate.add(p);
         }
         p = new Point((rightPos + 2), (bottomPos + 2));
         r = new Rectangle(p.x, p.y, joinDimension.width, joinDimension.height);
         if (srcTableEditPart.getFigure().getBounds().getCopy().intersect(r).isEmpty() && targetTableEditPart.getFigure().getBounds().getCopy().intersect(r).isEmpty()) {
            validate.add(p);
         }
         p = new Point((rightPos + 2), (topPos - 2));
         r = new Rectangle(p.x, p.y, joinDimension.width, joinDimension.height);
         if (srcTableEditPart.getFigure().getBounds().getCopy().intersect(r).isEmpty() && targetTableEditPart.getFigure().getBounds().getCopy().intersect(r).isEmpty()) {
            validate.add(p);
         }
         // The free corner nearest the computed midpoint wins; on a tie the earlier one in
         // top-left, bottom-left, bottom-right, top-right order stays. With no free corner the
         // overlapping midpoint is kept.
         Point min = null;
         for (Point pp : validate) {
            if (min == null)
               min = pp;
            else {
               if (pp.getDistance(newLocation) < min.getDistance(newLocation))
                  min = pp;
            }
         }

         if (min != null) {
            newLocation = min;
         }
      }

      // Converts the point from the source figure's coordinates to absolute coordinates, the space
      // a GEF create request location uses.
      ep.getFigure().translateToAbsolute(newLocation);
      return newLocation;

   }

   /*
    * (non-Javadoc)
    *
    * @see
    * com.zenriza.gmf.map.diagram.custom.edit.policies.AbstractFieldDndEditPolicy
    * #createInheritanceCommand(org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest)
    */
   @Override
   protected Command createInheritanceCommand(DropObjectsRequest request) {
      // Forces ALT so createJoinCommand takes its inheritance branch, and restores the previous
      // key value on both return paths. Only the first dropped object is used; null is returned
      // when the list is empty or that object is not an ILogicalField.
      int old = Util.currentKeyPressed;
      Util.currentKeyPressed = SWT.ALT;
      if ((request.getObjects() != null) && (request.getObjects().size() > 0) && (request.getObjects().get(0) instanceof ILogicalField)) {
         Command cmd = createJoinCommand(((ILogicalField) request.getObjects().get(0)));
         Util.currentKeyPressed = old;
         return cmd;
      }

      Util.currentKeyPressed = old;
      return null;
   }

   /*
    * (non-Javadoc)
    * 
    * @see
    * com.zenriza.gmf.map.diagram.custom.edit.policies.AbstractFieldDndEditPolicy
    * #createJoinOrOperatorCommand(org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest)
    */
   @Override
   protected Command createJoinOrOperatorCommand (DropObjectsRequest request) {

      // The target is the host's field and the source is the first dropped object; both containers
      // must be IContainer to reach their data sets.
      final ILogicalField trgObject = (ILogicalField) ((IGraphicalEditPart) getHost()).resolveSemanticElement();
      final ILogicalField srcObject = (ILogicalField) request.getObjects().get(0);
      DataSet filterDataSet = ((IContainer) trgObject.eContainer()).getDataset();
      DataSet filteredDataSet = ((IContainer) srcObject.eContainer()).getDataset();
      // When the validator reports an error for a link between the two data sets, no operator is
      // offered and a join is built directly.
      if (DataSetOperatorValidator.INSTANCE.canCreateLink(filterDataSet, filteredDataSet).isError()) {
         return createJoinCommand(srcObject);
      }
      // Otherwise the choice between join and operator is left to a prompt command that runs when
      // the proxy executes.
      return new ICommandProxy(new PromptFieldDropCommand(this,
            request,
            Arrays.asList(new CmdKind[] { CmdKind.JOIN,
                  CmdKind.OPERATOR,
            })));
   }

   /*
    * (non-Javadoc)
    * 
    * @see
    * com.zenriza.gmf.map.diagram.custom.edit.policies.AbstractFieldDndEditPolicy
    * #createOperatorCommand(org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest)
    */
   @Override
   public Command createOperatorCommand (DropObjectsRequest request) {
      ILogicalField srcObject = (ILogicalField) request.getObjects().get(0);
      if (srcObject != null) {
         ILogicalField trgObject = (ILogicalField) ((IGraphicalEditPart) getHost()).resolveSemanticElement();
         // Creation is sent to the diagram's contents edit part, not the host, so the operator
         // becomes a node on the map rather than inside the table.
         final MapEditPart mapEp = (MapEditPart) getHost().getRoot().getContents();
         final CreateViewAndElementRequest.ViewAndElementDescriptor viewDescriptor = new CreateViewAndElementRequest.ViewAndElementDescriptor(new CreateElementRequestAdapter(new CreateElementRequest(MapElementTypes.Operator_2008)),
               Node.class, ((IHintedType) MapElementTypes.Operator_2008).getSemanticHint(), mapEp.getDiagramPreferencesHint());

         final CreateViewAndElementRequest createRequest = new CreateViewAndElementRequest(viewDescriptor);

         createRequest.setLocation(computeJoinLocation(srcObject, trgObject));
         // The two fields travel in the request's extended data, which is how the creating code
         // learns what the operator connects.
         createRequest.getExtendedData().put(EXT_SRC_REF, srcObject);
         createRequest.getExtendedData().put(EXT_TRG_REF, trgObject);

         // Creation comes first so that the select command finds the new element when it runs.
         final CompoundCommand cmd = new CompoundCommand(Messages.FieldDragDropEditPolicy_8);
         final Command c = mapEp.getCommand(createRequest);
         cmd.add(c);
         cmd.add(getSelectNewObjectCommand(createRequest));
         return cmd;
      }
      return null;
   }

   /*
    * (non-Javadoc)
    *
    * @see
    * com.zenriza.gmf.map.diagram.custom.edit.policies.AbstractFieldDndEditPolicy
    * #createJoinCommand(com.zenriza.map.ILogicalField)
    */
   @Override
   protected Command createJoinCommand (ILogicalField srcObject) {
      if (srcObject != null) {
         ILogicalField trgObject = (ILogicalField) ((IGraphicalEditPart) getHost()).resolveSemanticElement();
         final MapEditPart mapEp = (MapEditPart) getHost().getRoot().getContents();
         // Holding CTRL skips the search for an existing join, so a new join node is always
         // created.
         final boolean ctrlIspressed = (Util.currentKeyPressed == SWT.CTRL);
         if (!ctrlIspressed) {
            IContainer src = (IContainer) srcObject.eContainer();
            IContainer trg = (IContainer) trgObject.eContainer();
            Join join = null;
            // Looks for the first join of the map that links the two containers in either
            // direction.
            for (Join _join : ((Map) src.eContainer()).getJoin()) {
               if (((_join.getLeft() == src) && (_join.getRight() == trg)) || ((_join.getLeft() == trg) && (_join.getRight() == src))) {
                  join = _join;
                  break;
               }
            }
            // An existing join is extended instead of duplicated, unless ALT asks for an
            // inheriting join.
            if ((join != null) && (Util.currentKeyPressed != SWT.ALT)) {
               final Join _join = join;
               // The expression is changed inside a transactional command on the join's editing
               // domain, since EMF transactional models only accept changes within a transaction.
               return new ICommandProxy(new AbstractTransactionalCommand(TransactionUtil.getEditingDomain(join),
                     Messages.FieldDragDropEditPolicy_9, null) {

                  @Override
                  protected CommandResult doExecuteWithResult (IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

                     String expression = srcObject.getFullPath();
                     expression += " = " + trgObject.getFullPath();

                     // An expression that is null, empty or only whitespace is replaced; otherwise
                     // the new equality is appended, e.g. "A.x = B.y" becomes "A.x = B.y\nand A.z
                     // = B.w".
                     if ((_join.getExpression() != null) && (_join.getExpression().trim().isEmpty() == false))
                        _join.setExpression(_join.getExpression() + "\nand " + expression);
                     else
                        _join.setExpression(expression);
                     return CommandResult.newOKCommandResult(_join);
                  }

               });
            }
         }

         final CreateViewAndElementRequest.ViewAndElementDescriptor viewDescriptor = new CreateViewAndElementRequest.ViewAndElementDescriptor(new CreateElementRequestAdapter(new CreateElementRequest(MapElementTypes.Join_2005)),
               Node.class, ((IHintedType) MapElementTypes.Join_2005).getSemanticHint(), mapEp.getDiagramPreferencesHint());
         final CreateViewAndElementRequest createRequest = new CreateViewAndElementRequest(viewDescriptor);
         createRequest.setLocation(computeJoinLocation(srcObject, trgObject));
         createRequest.getExtendedData().put(EXT_SRC_REF, srcObject);
         createRequest.getExtendedData().put(EXT_TRG_REF, trgObject);

         IAdaptable newObject = ((List<IAdaptable>) createRequest.getNewObject()).get(0);

         CompoundCommand cmd = new CompoundCommand(Messages.FieldDragDropEditPolicy_12);
         // Data set merging is switched off here and switched back on at the end of the ALT
         // branch, so the join and inheritance commands between run without merging; undo flips
         // the flag back in reverse order.
         if (Util.currentKeyPressed == SWT.ALT) {
            cmd.add(new CommandDataSetMergingEnablement(false,
                  ((IMapResource) srcObject.eResource()).getReferenceSynchronizer()));

            Map mapModel = (Map) trgObject.eContainer().eContainer();
            // A data set graph gets a trial edge from source to target container; if Tarjan's
            // search then finds a cycle, the unexecutable command makes the whole compound
            // unexecutable, since a GEF compound can execute only when all its parts can.
            Graph graph = GraphBuilderFactory.INSTANCE.getGraphBuilder(GraphBuilderFactory.GraphType.DATASET, mapModel);
            Vertice vSource = graph.getVertice(srcObject.eContainer());
            Vertice vTarget = graph.getVertice(trgObject.eContainer());
            graph.createEdge(vSource, vTarget);

            LoopDetector detector = new LoopDetector(graph);
            if (detector.hasLoop_Tarjan()) {
               cmd.add(UnexecutableCommand.INSTANCE);
            }
            else {
               createRequest.getExtendedData().put(EXT_INHERIT, Boolean.TRUE);
            }
         }
         final Command c = mapEp.getCommand(createRequest);
         cmd.add(c);

         if (Util.currentKeyPressed == SWT.ALT) {

            // The inheritance request goes from the source table's edit part to the edit part of
            // the host field's container.
            IGraphicalEditPart srcEditPart = (IGraphicalEditPart) ((IGraphicalEditPart) getHost()).findEditPart(getHost().getRoot(), srcObject.eContainer());
            final DataSetInheritanceEditPolicy.InheritenceRequest req = new DataSetInheritanceEditPolicy.InheritenceRequest(false,
                  false,
                  srcEditPart);
            IGraphicalEditPart containerEditPart = (IGraphicalEditPart) ((IGraphicalEditPart) getHost()).findEditPart(getHost().getRoot(), getHostObject().eContainer());
            req.setTargetEditPart(containerEditPart);

            // The inherit command is added only when the target data set is not already a child of
            // the source data set, and only when the container returns one.
            if (!((IContainer) srcObject.eContainer()).getDataset().getChild().contains(((IContainer) getHostObject().eContainer()).getDataset())) {
               Command inheritCmd = containerEditPart.getCommand(req);
               if (inheritCmd != null)
                  cmd.add(inheritCmd);
            }

            cmd.add(new CommandDataSetMergingEnablement(true,
                  ((IMapResource) srcObject.eResource()).getReferenceSynchronizer()));
         }

         // Selection is added last so that it runs after every other command in the compound.
         cmd.add(getSelectNewObjectCommand(createRequest));
         return cmd;
      }
      return null;
   }

   /**
    * Always executable; on execution it adapts the created element to a Clause, the new join or
    * operator, and selects its edit part when one is found.
    */
   private Command getSelectNewObjectCommand (final CreateViewAndElementRequest createRequest) {
      return new Command(Messages.FieldDragDropEditPolicy_13) {

         @Override
         public boolean canExecute () {
            return true;
         }

         @Override
         public void execute () {

            Clause obj = (Clause) createRequest.getViewAndElementDescriptor().getElementAdapter().getAdapter(
                  Clause.class);
            EditPart ep = ((IGraphicalEditPart) getHost()).findEditPart(getHost().getRoot(), obj);
            if (ep != null) {
               ep.getViewer().setSelection(new StructuredSelection(ep));
            }
         }
      };
   }

   /**
    * Sets the global merge-on-join-creation flag of DataSetUpdater. Undo writes the negation of
    * enable instead of a saved value, so the undo chain stays correct only because the commands
    * come in false-then-true pairs.
    */
   private class CommandDataSetMergingEnablement extends Command {

      /**
       * Value written to the flag on execute and redo; undo writes its opposite.
       */
      private boolean enable;

      /**
       * 
       * @param enable
       *           whether data set merging on join creation is enabled when executed
       * @param synchronizer
       */
      public CommandDataSetMergingEnablement(boolean enable, IMapReferencesSynchronizer synchronizer) {
         super();
         this.enable = enable;
      }

      /*
       * (non-Javadoc)
       * 
       * @see org.eclipse.gef.commands.Command#execute()
       */
      @Override
      public void execute () {
         DataSetUpdater.INSTANCE.setEnabledDataSetMergeOnJoinCreation(enable);
      }

      /*
       * (non-Javadoc)
       * 
       * @see org.eclipse.gef.commands.Command#undo()
       */
      @Override
      public void undo () {
         DataSetUpdater.INSTANCE.setEnabledDataSetMergeOnJoinCreation(!enable);
      }

      /*
       * (non-Javadoc)
       * 
       * @see org.eclipse.gef.commands.Command#redo()
       */
      @Override
      public void redo () {
         execute();
      }

   }
}
