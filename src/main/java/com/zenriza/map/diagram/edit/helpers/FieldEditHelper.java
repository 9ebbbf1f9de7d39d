package com.zenriza.map.diagram.edit.helpers;

import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapFactory;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.ref.RDatastore;
import com.torrimex.md.MdNode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;

public class FieldEditHelper extends MapBaseEditHelper {
	private Logger logger = LogManager.getLogger(FieldEditHelper.class);

	private class ConfigureFieldCommand extends ConfigureElementCommand {

		public ConfigureFieldCommand(final ConfigureRequest request) {
			super(request);

		}

		/**
		 * Sets the enable, insert and update flags when the field has expressions, unsets them otherwise.
		 * 
		 * @param trgObject
		 */
		private void initFlagsForTrg(Field trgObject) {
			// if there are source expressions
			if (!trgObject.getExpression().isEmpty()) {
				// if the enable flag is not already set
				if (!trgObject.isSetEnable()) {
					// enable this flag
					trgObject.setEnable(true);
				}
				// if the insert flag is not already set
				if (!trgObject.isSetInsert()) {
					// enable this flag
					trgObject.setInsert(true);
				}
				// if the update flag is not already set
				if (!trgObject.isSetUpdate()) {
					// enable this flag
					trgObject.setUpdate(true);
				}
			} else {
				// if the enable flag is set
				if (trgObject.isSetEnable()) {
					// unset this flag
					trgObject.unsetEnable();
				}
				// if the insert flag is set
				if (trgObject.isSetInsert()) {
					// unset this flag
					trgObject.unsetInsert();
				}
				// if the update flag is set
				if (trgObject.isSetUpdate()) {
					// unset this flag
					trgObject.unsetUpdate();
				}
			}
		}

		private void initExtraStaticField(Field trgObject) {
			// Identity test, so only Boolean.TRUE enables this, while null or FALSE return at
			// once.
			if (getRequest().getParameter(PARAM_EXTRA_STATIC_FIELD) != Boolean.TRUE)
				return;

			trgObject.setExtraStatic();

			// configure a reference node parameter
			Object paramNode = getRequest().getParameter(PARAM_MD_NODE);
			if (paramNode instanceof MdNode) {
				MdNode mdNode = (MdNode)paramNode;
				
				String newName = null;
				try {
					newName  = mdNode.evaluateXpathExpressionCached("INTERNAL_MAPPING_OBJECT_NAME", null); //$NON-NLS-1$
				} catch (Exception ex) {
					// The failure is logged at error level. The name then falls back to getName(),
					// which may still be null.
					if (logger.isErrorEnabled())
						logger.error("Failed to evaluate xPathExpression {} on {}", "INTERNAL_MAPPING_OBJECT_NAME", EcoreUtil.getURI(mdNode), ex);
				}
				if (newName == null)
					newName = mdNode.getName();
				trgObject.setName(newName);
				trgObject.setRef(mdNode);
			}

			// configure parent field parameter
			Object paramParentField = getRequest().getParameter(PARAM_PARENT_FIELD);
			if (paramParentField instanceof Field) {
				Field field = (Field)paramParentField;
				trgObject.setParent(field);
				// The parent is expanded so the new child shows under it.
				field.setExpand(true);
			}
		}

		@Override
		protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			Field trgObject = (Field)((ConfigureRequest)getRequest()).getElementToConfigure();
			// Runs before the set-descriptor expressions below are added, so it sees the field's
			// expression list as it was before this command.
			initFlagsForTrg(trgObject);
			// In a hierarchical datastore, fields of depth 0 or 1 start expanded. The container
			// must be a Datastore whose map reference is an RDatastore.
			if ( ( (RDatastore)((Datastore)trgObject.eContainer()).getMapReference() ).isHierarchical()) {
				if (trgObject.getDepth() <= 1) {
					trgObject.setExpand(true);
				}
			}
			// Create an expression linked to each set descriptor
			for (SetDescriptor sd : ((IContainer)trgObject.eContainer()).getSetDescriptor()) {
				Expression exp = MapFactory.eINSTANCE.createExpression();
				exp.setSetDescriptorRef(sd);
				trgObject.getExpression().add(exp);
			}
			initExtraStaticField(trgObject);
			return CommandResult.newOKCommandResult();
		}

	}

	@Override
	protected ICommand getConfigureCommand(ConfigureRequest request) {
		return new ConfigureFieldCommand(request);
	}
	
	/**
	 * Request parameter keys read by initExtraStaticField.
	 */
	public static final String PARAM_MD_NODE = "com.zenriza.map.diagram.edit.helpers.FieldEditHelper.mdNodeRef";
	public static final String PARAM_EXTRA_STATIC_FIELD = "com.zenriza.map.diagram.edit.helpers.FieldEditHelper.isExtraStaticField";
	public static final String PARAM_PARENT_FIELD = "com.zenriza.map.diagram.edit.helpers.FieldEditHelper.parentField";

}
