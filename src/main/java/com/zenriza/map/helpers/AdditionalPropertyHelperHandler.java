/*
 * Gathers edit commands for the annotations of a list of model items whose category equals a
 * requested one, and runs them as one compound command. Each matching property goes to the handler
 * fixed for its category, which supplies a main command and a cleaning command. The compound runs
 * on the editing domain of the first item that reaches a handler.
 */
package com.zenriza.map.helpers;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.helpers.internal.DiagramPropertyHandler;
import com.zenriza.map.helpers.internal.SemanticPropertyHandler;
import com.zenriza.map.helpers.internal.SemanticV1UpgradePropertyHandler;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class AdditionalPropertyHelperHandler {
	
	public static  final String CATEGORY_SEMANTIC_FROM_V1 = "com.zenriza.map.helpers.semantic.v1";
	public static  final String CATEGORY_SEMANTIC = "com.zenriza.map.helpers.semantic";
	public static  final String CATEGORY_DIAGRAM = "com.zenriza.map.helpers.diagram";
	
	/**
	 * Shared instance; the constructor is private, so the three handlers below exist once and
	 * serve every call.
	 */
	public static AdditionalPropertyHelperHandler INSTANCE = new AdditionalPropertyHelperHandler();
	
	private DiagramPropertyHandler diagramHandler;
	private SemanticPropertyHandler semanticHandler;
	private SemanticV1UpgradePropertyHandler semanticV1Handler;

	private AdditionalPropertyHelperHandler() {
		super();
		this.diagramHandler = new DiagramPropertyHandler();
		this.semanticHandler = new SemanticPropertyHandler();
		this.semanticV1Handler = new SemanticV1UpgradePropertyHandler();
	}
	
	public void handleProperties(List<MapModelItem> modelItems, String propertiesCategories) throws Exception {
		CompoundCommand cc = new CompoundCommand();
		TransactionalEditingDomain domain = null;
		
		for(MapModelItem it: modelItems) {
			for (AdditionalProperty property : it.getAnnotation()) {
				// Because of this equality test, only the branch for the requested category can
				// fire, so one call handles a single category and leaves properties of other
				// categories alone.
				if (property.getCategory().equals(propertiesCategories)) {
					IMapModelPropertyHandler handler = null;
					if (CATEGORY_DIAGRAM.equals(property.getCategory())) {
						handler = getDiagramHandler(property);
					} else if (CATEGORY_SEMANTIC.equals(property.getCategory())) {
						handler = getSemanticHandler(property);
					} else if (CATEGORY_SEMANTIC_FROM_V1.equals(property.getCategory())) {
						handler = getSemanticV1UpgradeHandler(property);
					}
					
					if (handler != null) {
						// The domain is looked up once, from the first item with a handled
						// property, and every command runs there.
						if (domain == null) {
							domain = TransactionUtil.getEditingDomain(it);
						}

						// For each property the main command is appended before its cleaning
						// command; null results are skipped.
						Command cmd =handler.getCommand(property);
						if (cmd != null) {
							cc.append(cmd);
						}
						cmd = handler.getCleaningCommand(property);
						if (cmd != null) {
							cc.append(cmd);
						}
					}
				}
			}
		}
		
		// When no matching property produced a command, nothing is executed and nothing lands on
		// the command stack.
		if (!cc.isEmpty()) {
			domain.getCommandStack().execute(cc);
		}
	}
	
	/**
	 * The property argument is not used; the same handler instance is returned each time.
	 */
	private IMapModelPropertyHandler getSemanticHandler(AdditionalProperty property) {
		return semanticHandler;
	}

	private IMapModelPropertyHandler getDiagramHandler(AdditionalProperty property) {
		return diagramHandler;
	}
	
	private IMapModelPropertyHandler getSemanticV1UpgradeHandler(AdditionalProperty property) {
		return semanticV1Handler;
	}

}
