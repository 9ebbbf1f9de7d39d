/*
 * Builds the configure and destroy commands for serde containers. Configuring runs one
 * ConfigureSerdeCommand inside a composite. That command names the container when it has no alias,
 * stores the request's "ref" node as its staging area, and, for an outliner, copies the "srcField"
 * path into each input-field expression. Destruction passes the inherited destroy command to
 * ContainerDestroyElementBuilder as a callback.
 */
package com.zenriza.map.diagram.edit.helpers;

import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.ISerde;
import com.zenriza.map.Inliner;
import com.zenriza.map.Map;
import com.zenriza.map.Outliner;
import com.torrimex.md.MdNode;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

public class SerdeEditHelper extends MapBaseEditHelper {

	class ConfigureSerdeCommand extends ConfigureElementCommand {

		public ConfigureSerdeCommand(ConfigureRequest request) {
			super(request);
		}

		/**
		 * An Inliner gets the serializer default name as its alias base, and any other container
		 * gets the deserializer one.
		 */
		private String getDefaultAlias(IContainer c) {

			if (c instanceof Inliner) {
				return Messages.OutlinerEditHelper_serializerDefaultName;
			} else {
				return Messages.OutlinerEditHelper_deserializerDefaultName;
			}
		}

		private void configureOutliner(Outliner outliner, ILogicalField srcField) {
			if (srcField != null) {
				// Every expression of the input field receives the same path, so any earlier
				// expression text is replaced.
				outliner.getInputField().getExpression().forEach((e) -> {
					e.setExpression(srcField.getFullPath());
				});
			}
		}

		@Override
		protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			ISerde container = (ISerde) ((ConfigureRequest) getRequest()).getElementToConfigure();
			// Only an unnamed container is given an alias, so an existing alias survives
			// configuration.
			if (container.getAlias() == null) {
				// The container's parent must be a Map, or this cast throws a ClassCastException.
				String alias = ((Map) container.eContainer()).createNewContainerAlias(getDefaultAlias(container), 1);
				container.setAlias(new QName(alias));
			}
			MdNode node = (MdNode) ((ConfigureRequest) getRequest()).getParameter("ref");
			if (node != null) {
				container.setStagingArea(node);
			}
			ILogicalField srcField = (ILogicalField) ((ConfigureRequest) getRequest()).getParameter("srcField");
			if (srcField != null && container instanceof Outliner) {
				configureOutliner((Outliner) container, srcField);
			}

			return CommandResult.newOKCommandResult();
		}
	}

	@Override
	protected ICommand getConfigureCommand(ConfigureRequest req) {
		CompositeCommand cc = new CompositeCommand("Configure Serde");
		cc.add(new ConfigureSerdeCommand(req));
		return cc;
	}

	@Override
	protected ICommand getDestroyElementCommand(DestroyElementRequest req) {
		return ContainerDestroyElementBuilder.getDestroyElementCommand(
				(request) -> {
					// This calls the inherited MapBaseEditHelper version rather than this
					// override, so the builder gets the plain destroy command and no recursion
					// occurs.
					return super.getDestroyElementCommand(request);
				}, req);
	}
}
