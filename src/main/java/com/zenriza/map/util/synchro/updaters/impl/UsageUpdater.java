package com.zenriza.map.util.synchro.updaters.impl;

import com.zenriza.libraries.build.utils.ParsingUtils;
import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMetaData;
import com.zenriza.map.IReferencable;
import com.zenriza.map.InputParameter;
import com.zenriza.map.Join;
import com.zenriza.map.MapFactory;
import com.zenriza.map.UDFRef;
import com.zenriza.map.Variable;
import com.zenriza.map.ref.RField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUDFRef;
import com.zenriza.map.ref.RUsage;
import com.zenriza.map.udf.parser.UDFParser;
import com.zenriza.map.util.synchro.IRefItemUpdater;
import com.drarara.xdi.designer.core.services.registry.UDF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;

/**
 * Base for usage updaters. updateInternalMapping resolves the tokens of a new expression against
 * the map's fields, variables and input parameters. It syncs sourceRef and the UDF refs, then
 * rewrites the token markers.
 */
public abstract class UsageUpdater implements IRefItemUpdater<RUsage> {


	/**
	 * Used to easily store 
	 * information concerning Join.
	 * Helps to determine which source is used : left, right or both
	 * from the situationExpression 
	 */
	protected class JoinUsageData {
		
		/**
		 * Both stay null unless the expression is a Join, so the used flags stay false for other
		 * expressions.
		 */
		IContainer rightSource=null;
		IContainer leftSource=null;

		
		boolean rightSourceIsUsed=false;
		boolean leftSourceIsUsed=false;

	}
	
	
	
	protected void updateInternalMapping(IReferencable<? extends RUsage> expression,
			String newExpression, String newUnparsedExpression,
			CompoundCommand cc) {
		// A null expression changes nothing, and treatSpecific is not called either.
		if (newExpression == null) return;
		
		JoinUsageData joinData=new JoinUsageData();

		if (expression instanceof Join){
			joinData.leftSource= ((Join)expression).getLeft();
			joinData.rightSource= ((Join)expression).getRight();		
		}
	

		// Each token carries a 2-character prefix and suffix: "#{ABC}#" is reduced to "ABC" below.
		String[] functionList = ParsingUtils.variableListAll(newExpression);
		
		// get original source's refs
		RUsage expressionRef = expression.getMapReference();
		if (expressionRef==null) return; // this means that this object has already been removed !
		// Snapshot of the current sources. Every source matched below is taken out of it, so
		// whatever remains is no longer referenced and is removed later.
		List<RSourceItem> oldSources = new ArrayList<RSourceItem>(expressionRef.getSourceRef());
		// gen copy
		EList<RSourceItem> srcRef = expressionRef.getSourceRef();
		// it seems that all the problems arise due to the fact that the
		// situationExpression is wrong (for instance in the 'replication' case
		// it will be set to '1') and thus #{#123} or similar is skipped AND not
		// put in the targetRef
		// nevertheless, the source (COL_OBJMINOR_ID) is not present and should
		// be deleted of the whole model !

		// list of correct field (case sensitive mode)
		Map<String, String> unsensitiveMap = new HashMap<String, String>();
		Set<String> resolvedField = new HashSet<String>(); // prepare a cache :
															// after resolution
															// of one field we
															// don't want to
															// resolve it again
		List<EObject> mapModelSourceItems = new ArrayList<EObject>();
		// The map is taken as the first child of the resource's first root object.
		com.zenriza.map.Map map = (com.zenriza.map.Map) expression.eResource().getContents().get(0).eContents().get(0);
		for (IContainer c : map.getContainer()) {
			mapModelSourceItems.addAll(c.getAllLogicalField());
		}
		// add the sources
		mapModelSourceItems.addAll(map.getVariable());
		mapModelSourceItems.addAll(map.getInputParameter());
		if (functionList != null) {
			for (String fieldName : functionList) {
				IMetaData md = null;
				// shift the indexes !
				fieldName = fieldName.substring(2, fieldName.length() - 2);
				if (expression.eResource() != null) {
					// looking for a match
					// TODO improve performance:
					Iterator<EObject> it=mapModelSourceItems.iterator();
					while(it.hasNext()){
						EObject eob=it.next();
						md = null;
						if (eob instanceof ILogicalField) {
							// Only fields inside a Datastore can be case-sensitive; all other
							// fields are compared ignoring case.
							boolean caseSensitive = 
									((ILogicalField)eob).eContainer() instanceof Datastore 
									? 
									((Datastore)eob.eContainer()).getMapReference().isCaseSensitive()
									:
									false;
							
							boolean yesCS = caseSensitive
									&& ILogicalField.FullPathComparator.equals(((ILogicalField) eob), fieldName);
							boolean yesNCS = !yesCS
									&& (!caseSensitive)
									&& ILogicalField.FullPathComparator.equalsIgnoreCase(((ILogicalField) eob),
											fieldName);

							if (yesCS || yesNCS) {
								if (yesNCS) {
									// Records the model's own spelling, so "${cust.name}$" can
									// later be rewritten to the field's real full path, for
									// example "CUST.NAME".
									unsensitiveMap.put(fieldName, ((ILogicalField) eob).getFullPath());
								}
								// cache
								resolvedField.add(fieldName);

								// mark the field in case sensitive mode !
								// add to sources <=> not already in source
								ILogicalField sourceField = (ILogicalField) eob;
								boolean find = false;
								for (RSourceItem field : srcRef) {
									if (field.getDataModel() == sourceField) {

										find = true;
										oldSources.remove(field);
										break;
									}
								}
								if (!find) {
									// we add the field AND the fullAlias
									if (sourceField instanceof Field
											&& ((RSourceItem) ((IReferencable<?>) sourceField).getMapReference())
													.getUsage().isEmpty()) {
										((Field) sourceField).eSetDeliver(false);
										((Field) sourceField).setFullAlias(FieldUpdater
												.getFullAlias((Field) sourceField));
										((Field) sourceField).eSetDeliver(true);
									}

									srcRef.add(((RSourceItem) ((IReferencable<?>) sourceField).getMapReference()));
								}

								if (sourceField instanceof IMetaData) {
									md = (IMetaData) sourceField;
								}

								// check Join specialcases

								if (sourceField.eContainer() == joinData.rightSource) {
									joinData.rightSourceIsUsed = true;
								}

								if (sourceField.eContainer() == joinData.leftSource) {
									joinData.leftSourceIsUsed = true;
								}

								// continue only moves on to the next model item; the search does
								// not stop, so a token matching several items adds all of them.
								continue;
							}
						} else if (eob instanceof Variable
								&& ((Variable) eob).getAlias() != null
								&& ((Variable) eob).getAlias().toString()
										.equals(fieldName)) {
							Variable variable = (Variable) eob;
							resolvedField.add(fieldName);
							boolean find = false;
							for (RSourceItem field : srcRef) {
								// Variables match by identity or by equal id.
								if (field.getDataModel() == variable
										|| field.getDataModel().getId()
												.equals(variable.getId())) {
									find = true;
									oldSources.remove(field);
									break;
								}
							}
							if (!find) {
								srcRef.add(((RSourceItem) variable.getMapReference()));
							}
							md = variable;
							continue;
						} else if (eob instanceof InputParameter
								&& ((InputParameter) eob).getName() != null
								&& ((InputParameter) eob).getName().toString()
										.equals(fieldName)) {
							InputParameter param = (InputParameter) eob;
							resolvedField.add(fieldName);
							boolean find = false;
							for (RSourceItem field : srcRef) {
								if (field.getDataModel() == param
										|| field.getDataModel().getId()
												.equals(param.getId())) {
									find = true;
									oldSources.remove(field);
									break;
								}
							}
							if (!find) {
								srcRef.add(((RSourceItem) param.getMapReference()));
							}
							continue;
						}
					}
				}
			}
		}
		
		Set<RUDFRef> udfRefToRemove = new HashSet<RUDFRef>();
		// after changing sources, UDFRef should be updated
		List<URI> udfURI = new ArrayList<URI>(); // registry
		// UDF refs are synced only for expressions containing "::". Parse errors are ignored, and
		// whatever counts the parser collected are still used.
		if (newExpression.contains("::")) {
			UDFParser parser = new UDFParser();
			try {
				parser.parse(newExpression);
			} catch (Exception e) {
				// do nothing
			}
			// functionURI
			Map<String, Integer> r = parser.getFunctionParameterCount();
			for (Map.Entry<String, Integer> e : r.entrySet()) {

				String[] n = e.getKey().split("::");
				udfURI.add(UDF.createUDFIdentificationURI(n[1].trim(), n[0].trim(),
						"" + e.getValue()));

			}

			// take and destroy first the oldSource if instance of udf everything
			// that will be solved just below
			Iterator<RSourceItem> it = oldSources.iterator();
			// Old UDF refs whose URI is still in the expression leave oldSources so they are kept;
			// the rest are queued for removal.
			while (it.hasNext()) {
				RSourceItem i = it.next();
				if (i instanceof RUDFRef) {
					boolean found = false;
					for (URI uri : udfURI) {
						URI udfRefURI = ((UDFRef) i.getDataModel()).getRefURI();
						if (uri.equals(udfRefURI)) {
							found = true;
							break;
						}
					}
					if (found) {
						// keep the udfRef
						it.remove();
					} else {
						udfRefToRemove.add((RUDFRef) i);
					}
				}
			}

		}
		// we will delete the sources manually
		expression.getMapReference().eSetDeliver(false);
		for (RSourceItem it : oldSources) {
			// we remove from srcRef
			srcRef.remove(it);
			// and if the field is not used by any other expression, we remove
			// the fullAlias
			if (it instanceof RField && it.getUsage().isEmpty()) {
				Field f = (Field) it.getDataModel();
				f.eSetDeliver(false);
				f.setFullAlias(null);
				f.eSetDeliver(true);
			}
			// extra cleanup for udfRef and check
			if (it instanceof RUDFRef && it.getUsage().isEmpty()) {
				udfRefToRemove.add((RUDFRef) it);
			}
		}
		// now cleanup the udfRefs : first we have to retrieve these that
		// already exist using the URI info and remove them from the list so
		// they will not be added

		boolean deliver = map.eDeliver();
		try {
			map.eSetDeliver(false);
			// remove dangling udfRef
			Iterator<RUDFRef> it = udfRefToRemove.iterator();
			while (it.hasNext()) {
				RUDFRef r = it.next();
				// A UDF ref still used elsewhere stays and is dropped from the set, so it is not
				// removed from the RMap below.
				if (r.getUsage().isEmpty()) {
					// remove model object
					map.getUdfRef().remove(r.getDataModel());
				} else {
					// keep it
					it.remove();
				}
			}
			// now for each eventual missing UDFRef we have to add them
			for (URI uri : udfURI) {
				UDFRef udfRef = null;
				for (UDFRef r : map.getUdfRef()) {
					if (r.getRefURI().equals(uri)) {
						udfRef = r;
						break;
					}
				}
				if (udfRef == null) {
					udfRef = MapFactory.eINSTANCE.createUDFRef();
					// A new UDFRef points to a proxy for the URI rather than a resolved object.
					EObject ref = EMFCoreUtil.createProxy(XMLTypePackage.eINSTANCE.getAnyType(), uri);
					udfRef.setRef(ref);
					map.getUdfRef().add(udfRef);
				}
				srcRef.add(((RSourceItem) udfRef.getMapReference()));
			}
		} finally {
			map.eSetDeliver(deliver);
		}
		if (!udfRefToRemove.isEmpty()) {
			map.getMapReference().getUdfRef().removeAll(udfRefToRemove);
		}

		// remove the source by hand in the "right order", the deliver must be
		// set again to true at the end
		expression.getMapReference().eSetDeliver(false);
		// These sources were already removed above, so this pass normally leaves the list
		// unchanged; remove simply returns false for absent items.
		for (RSourceItem it : oldSources) {
			srcRef.remove(it);
		}
		// we notify in case something wants to delete that (okay we deliver...)
		expression.getMapReference().eSetDeliver(true);
		// we notify the leading expression of this rbranckin
		if (!oldSources.isEmpty()) {
			// Removals happened with delivery off, so one REMOVE_MANY carrying oldSources is sent
			// by hand, with the feature ID passed as 3.
			expression.getMapReference().eNotify(
					new ENotificationImpl((InternalEObject) expression
							.getMapReference(), Notification.REMOVE_MANY,
							3, oldSources, null));
		}

		// very cool check of tokens bruteforce (that should be done once)
		if (functionList != null) {
			// Marker rewrite: an unresolved "#{A}#" becomes bare "A", a resolved "#{A}#" becomes
			// "${A}$", and a resolved "${A}$" becomes "%{A}%". Replacements are global and run
			// token by token, so a "#" token turned into "$" can be turned into "%" by a later "$"
			// token of the same name.
			Set<String> unresolvedField=new HashSet<String>();
			for (String token : functionList) {
				String trimmedExpressionToken = token.substring(2, token.length() - 2);
				char type = token.charAt(0);
				if (!resolvedField.contains(trimmedExpressionToken)) {
					unresolvedField.add(trimmedExpressionToken);
					if (type == '#') {
						// indy:identification-number does not exist yet in
						// the model... as for the upgrade we will call the
						// eventual upgrade after, so for the moment nothing
						// will be resolved !
						String search = "#{" + trimmedExpressionToken + "}#";
						String replace = trimmedExpressionToken;
						newExpression = newExpression.replace(search, replace);
					}
				} else if (type == '#') {
					// prevents anything to mess with existing attribute
					String search = "#{" + trimmedExpressionToken + "}#";
					String replace = "${" + trimmedExpressionToken + "}$";
					newExpression = newExpression.replace(search, replace);
				} else if (type == '%') {
					// nothing

				} else if (type == '$') {
					String search = "${" + trimmedExpressionToken + "}$";
					String replace = "%{" + trimmedExpressionToken + "}%";
					newExpression = newExpression.replace(search, replace);
				}

			}
			// case insensitive mode
			for (Map.Entry<String, String> e : unsensitiveMap.entrySet()) {
				// Runs after the marker rewrite, so it only affects "${...}$" forms still present,
				// such as those converted from "#".
				newExpression = newExpression.replace("${" + e.getKey() + "}$", "${" + e.getValue() + "}$");
			}
		}

		// Skips the setter when the text is unchanged, avoiding a needless notification.
		if (!newExpression.equals(expression.getMapReference().getInternalExpression())){
			expression.getMapReference().setInternalExpression(newExpression);
		}

		treatSpecific(expression, joinData, cc);
	}


	/**
	 * Hook called last with the join usage data; does nothing by default.
	 */
	protected void treatSpecific(IReferencable<? extends RUsage> expression, 
			JoinUsageData joinData, 
			CompoundCommand cc) {
		// nothing by default, used by the joinupdater
	}
}
