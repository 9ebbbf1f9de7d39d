package com.zenriza.map.diagram.edit.helpers;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.custom.commands.FieldUpdaterUtils;
import com.zenriza.map.custom.commands.UpdateDatastoreCommand;
import com.zenriza.map.ref.RField;
import com.zenriza.ui.custom.out.tools.ApplicationHelper;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.generation.mapping.internal.MdModelBuilder;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.tech.MappingType;
import com.torrimex.tech.XpathExpression;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Datastore editing helper. Contains some customization in the configure command
 */
public class DatastoreEditHelper extends MapBaseEditHelper {

	/**
	 * One toolkit is shared by every dialog of this class. It is bound at class load to the
	 * workbench display, or to the default display when no workbench is running or the lookup
	 * throws.
	 */
	private static final FormToolkit tk;
	private static Logger logger = LogManager.getLogger(DatastoreEditHelper.class);

	static {
		Display display = null;
		try {
			if (ApplicationHelper.isRunningWorkbench()) {
				display = PlatformUI.getWorkbench().getDisplay();
			}
		} catch (Exception ex) {
			logger.error("unexpected", ex); //$NON-NLS-1$
		} finally {
			if (display == null) {
				// fall back to the default display when no workbench display is available
				display = Display.getDefault();
			}
		}
		tk = new FormToolkit(display);
	}

	private class RenameDialog extends TitleAreaDialog {

		String dsName;
		String nodeName;
		String output;

		public RenameDialog(Shell parentShell, String dsName, String nodeName) {
			super(parentShell);
			this.dsName = dsName;
			this.nodeName = nodeName;
			this.output = dsName;
		}

		@Override
		public void create() {
			super.create();
			getShell().setText(Messages.DatastoreEditHelper_0);
			setTitle(Messages.DatastoreEditHelper_1);
			setMessage(Messages.DatastoreEditHelper_2);
		}

		@Override
		public boolean isHelpAvailable() {
			return false;
		}

		@Override
		protected Control createDialogArea(Composite parent) {
			Composite main = tk.createComposite(parent);
			main.setLayout(new GridLayout(3, false));
			main.setLayoutData(new GridData(GridData.FILL_BOTH));

			Label label = tk.createLabel(main, Messages.DatastoreEditHelper_3);
			label.setLayoutData(new GridData());

			final Text dsText = tk.createText(main, dsName, SWT.BORDER);
			dsText.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));

			final Button dsButton = tk.createButton(main, "", SWT.RADIO); //$NON-NLS-1$
			dsButton.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
			dsButton.setSelection(true);

			label = tk.createLabel(main, Messages.DatastoreEditHelper_5);
			label.setLayoutData(new GridData());

			final Text nodeText = tk.createText(main, nodeName, SWT.BORDER);
			nodeText.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));
			nodeText.setEnabled(false);

			final Button nodeButton = tk.createButton(main, "", SWT.RADIO); //$NON-NLS-1$
			nodeButton.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));

			// output always mirrors the enabled text box. The listener is moved between the boxes
			// when the radio choice changes, and output starts as dsName.
			final ModifyListener modifyListener = evt -> output = ((Text) evt.getSource()).getText();
			dsText.addModifyListener(modifyListener);

			SelectionListener listener = new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent event) {
					// Both radios share this listener, and a switch can fire it for each of them.
					// Branching on dsButton's state gives the same result either way.
					if (dsButton.getSelection()) {
						nodeText.setEnabled(false);
						dsText.setEnabled(true);
						nodeText.removeModifyListener(modifyListener);
						dsText.addModifyListener(modifyListener);
						output = dsText.getText();
					} else {
						output = nodeText.getText();
						nodeText.setEnabled(true);
						dsText.setEnabled(false);
						nodeText.addModifyListener(modifyListener);
						dsText.removeModifyListener(modifyListener);
					}
				}
			};
			dsButton.addSelectionListener(listener);
			nodeButton.addSelectionListener(listener);

			return main;
		}

	}

	/**
	 * Method to configure a newly created datastore
	 */
	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest request) {
		CompositeCommand composite = new CompositeCommand(Messages.DatastoreEditHelper_7); // Create a composite command

		final Boolean synchronize = (Boolean) request.getParameter("synchronizedDatastore"); //$NON-NLS-1$

		if (request.getParameter("ref") != null) { //$NON-NLS-1$
			// Mapping reference initialization
			ConfigureElementCommand configureCommand = new ConfigureElementCommand(request) {
				
				@Override
				protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
					
					Datastore datastore = (Datastore) ((ConfigureRequest) getRequest()).getElementToConfigure();
					MdNode node = (MdNode) ((ConfigureRequest) getRequest()).getParameter("ref"); //$NON-NLS-1$
					// The node is re-resolved by URI in the datastore's resource set, so the
					// reference points at the instance loaded there, with any proxy resolved.
					URI nodeURi = node.eIsProxy() ? ((InternalEObject) node).eProxyURI() : EcoreUtil.getURI(node);
					node = (MdNode) datastore.eResource().getResourceSet().getEObject(nodeURi, true);
					
					datastore.setRef(node);
					
					String nodeName = null;
					try {
						nodeName = node.evaluateXpathExpressionCached("INTERNAL_MAPPING_OBJECT_NAME", null); //$NON-NLS-1$
					} catch (Exception ex) {
						// Do nothing, nodeName is already null
					}
					// The name falls back from INTERNAL_MAPPING_OBJECT_NAME to the node name, then
					// to the level display name.
					if (nodeName == null) {
						nodeName = node.getName();
						if (nodeName == null) {
							nodeName = node.getLevel().getDisplayName();
						}
					}
					nodeName = MdModelBuilder.replaceReservedWords(nodeName, node);

					if (synchronize != null) {
						datastore.setSynchronized(synchronize);
					}

					// Don't (re-)create an alias if there is one.
					if (datastore.getAlias() == null) {
						// Spaces become underscores before the map derives an alias that is unique
						// in its container.
						String alias = ((Map) datastore.eContainer()).createNewContainerAlias(nodeName.replace(" ", "_"), 1); //$NON-NLS-1$ //$NON-NLS-2$
						datastore.setAlias(new QName(alias));
					} else {
						final String refName = nodeName.replace(" ", "_"); //$NON-NLS-1$ //$NON-NLS-2$
						String alias = datastore.getAlias().toString();
						// The comparison ignores case, so alias "CUSTOMER" is kept silently for
						// node "Customer". The user is only asked on a real difference.
						if (!refName.equalsIgnoreCase(alias)) {
							// Here we know that an alias exists, and that the referenced node name is different
							RenameDialog dialog = new RenameDialog(
									PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
									alias, refName);
							if (dialog.open() != Dialog.OK) {
								// Cancelling aborts the whole composite and leaves the alias
								// untouched.
								return CommandResult.newCancelledCommandResult();
							}
							// An unchanged alias is kept as is. Any other text gets reserved-word
							// replacement and is made unique.
							if (!dialog.output.equals(alias)) {
								alias = ((Map) datastore.eContainer()).createNewContainerAlias(MdModelBuilder.replaceReservedWords(dialog.output.replace(" ", "_"), node), 1); //$NON-NLS-1$ //$NON-NLS-2$
							}
							datastore.setAlias(new QName(alias));
						}
					}
					
					return CommandResult.newOKCommandResult();
				}
			};
			composite.add(configureCommand);
		}

		// Fields are created only when the parameter is exactly Boolean.FALSE. An absent parameter
		// skips this step.
		if (synchronize == Boolean.FALSE) {
			// command to create fields
			List fieldSelector = (List) request.getParameter("fieldSelector"); //$NON-NLS-1$
			// Try to get the parent of the fields, using the reference of the datastore. If not available, use the one
			// specified as a parameter.
			EObject parent = ((Datastore) request.getElementToConfigure()).getRef();
			// The reference command is only queued at this point, not run, so getRef() can still
			// be null. A non-empty composite tells that the "ref" parameter will be applied.
			if (parent == null && !composite.isEmpty() /* meaning we have just configured ref */) {
				parent = (EObject) request.getParameter("ref"); //$NON-NLS-1$
			}
			boolean allowed = false;
			// Every selected element must share the datastore reference's file ID. One element
			// from another file makes the whole composite unexecutable instead of creating only
			// part of the fields. Elements with no fragment or file ID do not block, and with no
			// parent nothing is allowed.
			if (parent != null) {
				String datastoreRefFileID = CacheHelper.extractFileID(parent);
				allowed = true;
				for (Object elt : fieldSelector) {
					URI uri = null;
					if (elt instanceof URI) {
						uri = (URI) elt;
					} else if (elt instanceof EObject) {
						if (((EObject) elt).eIsProxy()) {
							uri = ((InternalEObject) elt).eProxyURI();
						} else {
							uri = EcoreUtil.getURI((EObject) elt);
						}
					}

					if (uri != null && uri.fragment() != null) {
						String fileID = CacheHelper.extractFileID(uri.fragment());
						if (fileID != null && !fileID.equals(datastoreRefFileID)) {
							allowed = false;
							break;
						}
					}
				}
			}
			if (allowed) {
				composite.add(new CreateFieldCommand(request));
			} else {
				composite.add(UnexecutableCommand.INSTANCE);
			}
		}
		// The datastore update is always appended last, so it runs after the reference and fields
		// are set.
		composite.add(MapBaseEditHelper.createGMFCommand(request.getEditingDomain(), new UpdateDatastoreCommand(request.getEditingDomain(), (Datastore) request.getElementToConfigure())));

		return composite;
	}

	@Override
	protected ICommand getDestroyElementCommand(DestroyElementRequest req) {
		return ContainerDestroyElementBuilder.getDestroyElementCommand(request -> DatastoreEditHelper.super.getDestroyElementCommand(request), req);
	}

	/**
	 * Hides every field that neither references a selected node nor is an ancestor of one. Kept
	 * fields with children are expanded.
	 */
	private class ConfigureFilteredFieldCommand extends ConfigureElementCommand {
		public ConfigureFilteredFieldCommand(final ConfigureRequest request) {
			super(request);
		}

		@Override
		protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

			// Get the datastore
			Datastore datastore = (Datastore) ((ConfigureRequest) getRequest()).getElementToConfigure(); 
			// The fieldSelector parameter contains the selection done in the the dialog box list
			List fieldSelector = (List) ((ConfigureRequest) getRequest()).getParameter("fieldSelector"); //$NON-NLS-1$

			if (fieldSelector != null ) {
				List<Field> cur = new ArrayList<Field>();
				// Iterate over all the elements in the dialog selection list
				for (Object element : fieldSelector) {
					// Protection code, to check that the elements are actually MdNode
					if ( element instanceof MdNode) {
						// iterate over the fields of the datastore
						for (Field f :datastore.getField() ) {
							// if the field references the selected element
							if (f.getRef() == element) {
								// First, add it to the list of available elements
								cur.add(f);
								// Iterate over the parents of this field, pushing all of them to the list of available elements
								do {
									f = f.getParent();
									if ( f != null) {
										cur.add(f);
									}
								} while (f != null);
							}
						}
					}
				}
				// Now, parse the list of all fields, and keep in view only those that were collected previously.
				for (Field f : datastore.getField()) {
					if (!cur.contains(f)) {
						f.setInView(false);
						// Expand the kept fields that have children
					} else if (!f.getChildren().isEmpty()) {
						f.setExpand(true);
					}
				}
			}
			return CommandResult.newOKCommandResult();
		}
	}

	private class CreateFieldCommand extends ConfigureElementCommand {

		public CreateFieldCommand(ConfigureRequest request) {
			super(request);
		}

		@Override
		protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			Datastore datastore = (Datastore) ((ConfigureRequest) getRequest()).getElementToConfigure();
			// The fieldSelector parameter contains the selection done in the the dialog box list
			List fieldSelector = (List) ((ConfigureRequest) getRequest()).getParameter("fieldSelector"); //$NON-NLS-1$

			List<MdNode> mdNodes = new ArrayList<MdNode>();
			// Iterate over all the elements in the dialog selection list
			for (Object element : fieldSelector) {
				// Resolve the URIs and keep only those pointing to MdNodes
				if (element instanceof URI) {
					// Only URI entries are handled here. A URI that fails to resolve is logged and
					// skipped.
					try {
						element = datastore.eResource().getResourceSet().getEObject((URI) element, true);
						if (element instanceof MdNode) {
							mdNodes.addAll(getFieldMdNodes((MdNode) element));
						}
					} catch (Exception ex) {
						logger.error("unexpected", ex); //$NON-NLS-1$
					}
				}
			}
			// Reverse the list order. The parents will therefore be before the children in the new list
			Collections.reverse(mdNodes);

			// Existing fields for these nodes are reused, not duplicated. They can also become
			// parents of the new fields.
			HashMap<MdNode, Field> nodeFields = new HashMap<MdNode, Field>();
			for (Field field : datastore.getField()) {
				Object ref = field.getRef();
				if (ref instanceof MdNode && mdNodes.contains(ref)) {
					nodeFields.put((MdNode) ref, field);
				}
			}

			List<Field> newFields = new ArrayList<Field>();
			// A shared ancestor of several selected nodes appears more than once in mdNodes. The
			// put at the end of this loop means only its first occurrence creates a field.
			for (MdNode mdNode : mdNodes) {
				// if there is no field for this node
				if (nodeFields.get(mdNode) == null) {
					// create one
					Field field = MapFactory.eINSTANCE.createField();
					String newName = null;
					try {
						newName = mdNode.evaluateXpathExpressionCached("INTERNAL_MAPPING_OBJECT_NAME", null); //$NON-NLS-1$
					} catch (Exception ex) {
						// Do nothing, newName is already null
					}
					if (newName == null) {
						newName = mdNode.getName();
						if (newName == null) {
							newName = mdNode.getLevel().getDisplayName();
						}
					}
					field.setName(newName);
					field.setRef(mdNode);

					// Create an expression linked to each set descriptor
					for (SetDescriptor descriptor : datastore.getSetDescriptor()) {
						Expression exp = MapFactory.eINSTANCE.createExpression();
						exp.setSetDescriptorRef(descriptor);
						field.getExpression().add(exp);
					}

					nodeFields.put(mdNode, field);
					newFields.add(field);
				}
			}

			// Parents are resolved only after every new field exists, so a new field can hang
			// under another new field. The parent is the nearest enclosing node that has a field.
			// With none, the field stays at top level.
			for (Field field : newFields) {
				Object ref = field.getRef();
				if (ref instanceof MdNode) {
					MdNode node = (MdNode) ref;
					Field parent = null;
					// Iterate over the parent nodes
					while (node.eContainer() instanceof MdNode) {
						node = (MdNode) node.eContainer();
						// If this parent was selected by the user as an element for creation
						parent = nodeFields.get(node);
						// then the loop is stopped, and the parent is stored in the "parent" variable.
						if (parent != null) {
							break;
						}
					}

					// if one parent was selected for creation
					if (parent != null) {
						// Expand this field, and define its parent
						parent.setExpand(true);
						field.setParent(parent);
					}
				}
				datastore.getField().add(field);
			}

			List<MdNode> orderedFieldsNodes = new ArrayList<MdNode>();
			List<MdNode> allFieldsNodes = new ArrayList<MdNode>();
			// The map is rebuilt from all datastore fields, old and new, so the ordering below
			// covers fields that already existed.
			nodeFields.clear();
			// complete list of fields nodes
			for (Field field : datastore.getField()) {
				Object ref = field.getRef();
				if (ref instanceof MdNode) {
					allFieldsNodes.add((MdNode) ref);
					nodeFields.put((MdNode) ref, field);
				}
			}

			// Without an MdNode reference nothing is ordered, and the loop below moves no field.
			if (datastore.getRef() instanceof MdNode) {
				orderNodes((MdNode) datastore.getRef(), orderedFieldsNodes, allFieldsNodes);
			}

			FieldUpdaterUtils.Position position = new FieldUpdaterUtils.Position();
			for (MdNode fieldNode : orderedFieldsNodes) {
				position.increment();
				// remove the field and insert it at the correct position
				Field field = nodeFields.get(fieldNode);
				if (field != null) {
					// The 1-based position is also stored on the field's map reference, which is
					// cast to RField.
					RField rField = (RField) nodeFields.get(fieldNode).getMapReference();
					rField.setPosition(BigInteger.valueOf(position.getValue()));
				}
				// Positions start at 1 after increment(), so the n-th ordered node's field moves
				// to list index n-1. Moves fill indices 0, 1, 2… in turn, so the fields follow the
				// metadata tree order, and fields not reached by orderNodes end up after them.
				datastore.getField().move(position.getValue() - 1, field);
			}

			return CommandResult.newOKCommandResult();
		}

		/**
		 * This is a depth-first walk from the datastore's node, where a node is appended before
		 * its children. A node is appended only if it has a field and one of the fieldMappingTYpe
		 * mapping types. Siblings are sorted with Configuration.comparator, so the order does not
		 * depend on how the children were retrieved.
		 */
		private void orderNodes(MdNode currentNode, List<MdNode> orderedFieldsNodes, List<MdNode> allFieldsNodes) {
			if (allFieldsNodes.contains(currentNode)
					&& !Collections.disjoint(fieldMappingTYpe, currentNode.getMappingType())) {
				orderedFieldsNodes.add(currentNode);
			}

			List nodes = new ArrayList<>();
			// When the node defines INTERNAL_MAPPING_FIELDS_REF, its result replaces the
			// containment children. It may be a single node or a collection, and anything that is
			// not an MdNode is dropped.
			XpathExpression xPath = currentNode.getXPathExpression("INTERNAL_MAPPING_FIELDS_REF"); //$NON-NLS-1$
			if (xPath != null) {
				try {
					Object value = currentNode.evaluateMdSet(xPath.getExpression());
					if (value instanceof MdNode) {
						nodes.add(value);
					} else if (value instanceof Collection) {
						for (Object item : (Collection) value) {
							if (item instanceof MdNode) {
								nodes.add(item);
							}
						}
					}
				} catch (Exception ex) {
					logger.error("unexpected", ex); //$NON-NLS-1$
				}
			} else {
				nodes.addAll(currentNode.getNode());
			}
			Collections.sort(nodes, Configuration.comparator);
			for (MdNode child : (List<MdNode>) nodes) {
				orderNodes(child, orderedFieldsNodes, allFieldsNodes);
			}
		}

		/**
		 * Returns the node, if it has a field mapping type, then each qualifying ancestor, nearest
		 * first. Non-qualifying ancestors are walked through but not added. For example, C in
		 * A>B>C with B not mappable gives [C, A].
		 */
		private List<? extends MdNode> getFieldMdNodes(MdNode child) {
			List<MdNode> mdNodes = new ArrayList<MdNode>();
			if (child != null && !Collections.disjoint(fieldMappingTYpe, child.getMappingType())) {
				mdNodes.add(child);
			}
			if (child != null && (child.eContainer() instanceof MdNode)) {
				mdNodes.addAll(getFieldMdNodes((MdNode) child.eContainer()));
			}
			return mdNodes;
		}
	}

	private static Collection<MappingType> fieldMappingTYpe = Arrays.asList(MappingType.MAPPING, MappingType.SOURCE_MAPPING, MappingType.TARGET_MAPPING);
}
