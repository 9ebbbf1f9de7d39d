/*
 * Validates the expression text behind clauses, expressions, computed fields and RUsage
 * references, and reports problems on the resolved RUsage. The text is read from the usage's data
 * model and split into tokens twice. The first pass resolves "#" field tokens against the usage's
 * source items and checks outliner inputs and UDF availability per product. The second pass flags
 * session variables and warns on every token that is neither a resolved field nor a matching
 * "%{..}%" variable or input parameter. Other targets succeed. Any escaping exception becomes an
 * ERROR status.
 */
package com.zenriza.map.validation;

import com.zenriza.libraries.build.utils.ParsingUtils;
import com.zenriza.map.Clause;
import com.zenriza.map.ComputedField;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.InputParameter;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.QueryField;
import com.zenriza.map.UDFRef;
import com.zenriza.map.Variable;
import com.zenriza.map.impl.custom.Outliner;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUDFRef;
import com.zenriza.map.ref.RUsage;
import com.zenriza.map.validation.ProblemValidationStatus.ProblemEntry;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistry;
import com.drarara.xdi.designer.core.services.registry.UDF;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;
import org.example.map.custom.command.UpdateFieldRefCommand;

public class UsageConstraint extends AbstractModelConstraint {

	/**
	 * The service is fetched once when the constraint is created and used only to obtain the UDF
	 * registry.
	 */
	private IRegistryService registryService = E4InjectorHelper.getService(IRegistryService.class);

	@Override
	public IStatus validate(IValidationContext ctx) {
		try {
			EObject eObj = ctx.getTarget();

			if (eObj instanceof RUsage || eObj instanceof Clause || eObj instanceof Expression
					|| eObj instanceof ComputedField) {
				// Each accepted model type is reduced to its RUsage, so the rest of the method
				// works on one type.
				RUsage usage = null;

				if (eObj instanceof Clause) {
					usage = ((Clause) eObj).getMapReference();
				} else if (eObj instanceof Expression) {
					usage = ((Expression) eObj).getMapReference();
				} else if (eObj instanceof ComputedField) {
					usage = ((ComputedField) eObj).getMapReference();
				} else {
					usage = (RUsage) eObj;
				}

				Set<ProblemEntry> problems = new HashSet<>();

				String modelExpression = null;

				// Extracting expression
				try {
					// Computed fields give a formula, clauses give an expression, and any other
					// usage is cast to Expression. If a cast or read fails, the trace is printed
					// and modelExpression stays null.
					if (usage instanceof RComputedField) {
						modelExpression = ((ComputedField) usage.getDataModel()).getFormula();
					} else {
						modelExpression = usage instanceof RClause ? ((Clause) usage.getDataModel()).getExpression()
								: ((Expression) usage.getDataModel()).getExpression();
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// A non-blank internal expression with a blank model expression means the text was
				// not carried into the model.
				if (usage.getInternalExpression() != null && !usage.getInternalExpression().trim().isEmpty()) {
					if (modelExpression == null || modelExpression.trim().isEmpty()) {
						problems.add(new ProblemEntry(RProblem.ERROR_UNPARSED_EXPRESSION, null));
					}
				}

				Set<String> resolvedField = new HashSet<>();
				// parse expression for field reference
				for (String fieldName : ParsingUtils.variableListAll(UpdateFieldRefCommand.parseExpression(modelExpression))) {
					if (fieldName.startsWith("#")) {
						// The first two and last two characters are dropped, so a token "#{F}#"
						// yields the name F that is later compared with source fields.
						fieldName = fieldName.substring(2, fieldName.length() - 2);
						// Every source item is examined for each field token, so outliner and UDF
						// problems can arise once per token and rely on the set to collapse
						// repeats.
						for (RSourceItem it : usage.getSourceRef()) {
							MapModelItem eob = it.getDataModel();

							// verify reference static validity...
							if (isOutlinerInput(eob)) {
								problems.add(new ProblemEntry(RProblem.ERROR_FIELD_SRC_NOT_TOLERATED, "Outliner input cannot be used")); //$NON-NLS-1$
							}

							if (eob instanceof ILogicalField) {
								// Case sensitivity comes from the containing Datastore's
								// reference. Fields outside a datastore are always matched
								// ignoring case.
								boolean caseSensitive = ((ILogicalField) eob).eContainer() instanceof Datastore
										? ((Datastore) eob.eContainer()).getMapReference().isCaseSensitive()
										: false;

								boolean yesCS = caseSensitive
										&& ILogicalField.FullPathComparator.equals(((ILogicalField) eob), fieldName);
								// The case-insensitive comparison is attempted only when the exact
								// one did not apply and the datastore is not case-sensitive.
								boolean yesNCS = !yesCS && !caseSensitive
										? ILogicalField.FullPathComparator.equalsIgnoreCase(((ILogicalField) eob),
												fieldName)
										: false;
								if (yesCS || yesNCS) {
									resolvedField.add(fieldName);
								}

							} else if (eob instanceof Variable && ((Variable) eob).getAlias() != null
									&& ((Variable) eob).getAlias().toString().equals(fieldName)) {
								resolvedField.add(fieldName);
							} else if (eob instanceof UDFRef) {

								IRegistry<UDF> registry = registryService.getRegistry(UDF.class);

								if (registry != null) {
									// The source reference is read as an RUDFRef to get the
									// identifier. Only the first UDF found is checked, and each
									// contextual product code it does not support adds its own
									// entry.
									List<UDF> list = registry.find(((RUDFRef) it).getIdentifier());

									if (list == null || list.isEmpty()) {
										problems.add(new ProblemEntry(RProblem.ERROR_UDF_NOT_FOUND, null));
									} else {
										for (String productCode : usage.getContextualProductCode()) {
											if (!list.get(0).supportProduct(productCode)) {
												problems.add(new ProblemEntry(
														RProblem.ERROR_UDF_MISSING_PRODUCT_IMPLEMENTATION,
														productCode));
											}
										}
									}
								}
							}
						}
					}
				}

				// parse expression for session variable reference & other variable
				for (String token : ParsingUtils.variableListAll(UpdateFieldRefCommand.parseExpression(modelExpression))) {

					// Tokens of the form "${...}$" are treated as session variables and only
					// produce an informational entry.
					if (token.startsWith("${") && token.endsWith("}$")) {
						problems.add(new ProblemEntry(RProblem.INFO_USING_SESSION_VARIABLE, null));
					} else {
						 // The same two-character trim as the field pass, so names line up with
						 // those stored in resolvedField.
						 String name = token.substring(2, token.length() - 2);
						if (!resolvedField.contains(name)) {
							boolean resolvedAsVariable = false;
							// heuristic: variables are wrapped in %{..}%
							if (token.trim().startsWith("%{") && token.trim().endsWith("}%")) {
								// lets find variable reference
								for (RSourceItem it : usage.getSourceRef()) {
									MapModelItem eob = it.getDataModel();

									if (eob instanceof Variable) {

										if (((Variable) eob).getAlias() != null
												&& name.equals(((Variable) eob).getAlias().toString())) {
											resolvedAsVariable = true;
											break;
										}
									} else if (eob instanceof InputParameter) {
										if (name.equals(((InputParameter) eob).getName().toString())) {
											resolvedAsVariable = true;
											break;
										}
									}
								}
							}
							if (!resolvedAsVariable) {
								problems.add(new ProblemEntry(RProblem.WARNING_FIELDS_NOT_FOUND, token));
							}
						}
					}
				}

				return new ProblemValidationStatus(usage, null, problems);
			} else {
				return ctx.createSuccessStatus();
			}
		} catch (Exception e) {
			return new Status(Status.ERROR, "com.zenriza.gmf.map", getClass().getName() + " Validation failed ", e);
		}
	}

	/**
	 * True only when the item is a QueryField contained in an Outliner and is, by identity, that
	 * Outliner's input field.
	 */
	private boolean isOutlinerInput(MapModelItem eob) {

		if (eob instanceof QueryField && ((QueryField) eob).eContainer() instanceof Outliner) {
			if (((Outliner) ((QueryField) eob).eContainer()).getInputField() == eob) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}
}
