/*
 * Collects the transitive set of UDFs that a list of UDF references call, together with the
 * variables each UDF uses, and maps every variable to a single md manager URI. The constructor
 * resolves each reference in the registry and parses every implementation expression. The inner
 * Visitor then gathers %{name}% placeholders from DATA tokens and records called UDFs keyed by
 * name and parameter count. gatherMdNodes reads the collected names after construction and fails
 * when a variable has two manager URIs or none.
 */
package com.zenriza.map.builder;

import com.zenriza.map.UDFRef;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.messages.Messages;
import com.zenriza.map.ref.RUDFRef;
import com.zenriza.libraries.build.parser.sql.ExpressionParser;
import com.zenriza.libraries.build.parser.sql.ExpressionParser.ExpressionTree;
import com.zenriza.libraries.build.parser.sql.ExpressionParser.Type;
import com.drarara.xdi.designer.core.services.IRegistryContributionHelper;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistry;
import com.drarara.xdi.designer.core.services.registry.UDF;
import com.drarara.xdi.designer.core.services.registry.UDFImplementation;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.URI;

public class UDFRequirementFinder {

	/**
	 * Variables used by each visited UDF; an entry also marks that UDF as already explored.
	 */
	private HashMap<UDF, Collection<String>> variableNames = new HashMap<UDF, Collection<String>>();
	protected HashMap<UDF, Collection<UDF>> udfRequiredUdf = new HashMap<UDF, Collection<UDF>>();
	IRegistry<UDF> udfRegistry;
	/**
	 * Matches placeholders made of letters, digits and underscores, such as "%{DB_1}%".
	 */
	Pattern pattern = Pattern.compile("(%\\{[a-zA-Z0-9_]*\\}%)");

		class Visitor {
			Set<String> variableName = new HashSet<>();
			Set<String> udfNames = new HashSet<>();
			
			void accept(ExpressionParser.ExpressionTree tree){
				visit(tree);
			}
			
			void visit(ExpressionTree tree) {
				switch(tree.getType())
				{
					case DATA:
					{
						if (tree.getToken().getValue().trim().isEmpty())
							break;
						Matcher matcher = pattern.matcher(tree.getToken().getValue());
						while(matcher.find())//continue just after the last match
						{
							String varName = tree.getToken().getValue().substring(matcher.start(1), matcher.end(1));
							// Drops two characters from each end: "%{DB_1}%" becomes "DB_1".
							variableName.add(varName.substring(2, varName.length() - 2));
						}
						break;
					}
					case UDF:
					{
						int paramCount = 0;
						for (ExpressionTree t: tree.getChildren()) {
							if (t.getType() == Type.PARAMETER) paramCount++;
						}
						// Builds a key such as "lib|f|2" for lib::f called with two PARAMETER
						// children, to be split back into three parts below.
						udfNames.add(tree.getToken().getValue().replace("::", "|") + "|" + paramCount);
						break;
					}
					default:
						break;
				}
				for (ExpressionTree t: tree.getChildren()) {
					visit(t);
				}
			}
		}


	public UDFRequirementFinder(final IMapAPI api, final IRegistry<UDF> udfRegistry, final List<UDFRef> udfs) {
		this.udfRegistry = udfRegistry;
		for (UDFRef udf : udfs) {
			// Only the first registry match is used; references with no match are ignored.
			final List<UDF> l = udfRegistry.find(api.getUDFIndentifier(udf));
			if (l != null && !l.isEmpty()) {
				UDF u = l.get(0);
				findUDFDependancies(u);
			}
		}
	}


	private void findUDFDependancies(UDF udf) {
		// The visited check stops the recursion from looping on UDFs that call each other.
		if (variableNames.get(udf) != null) {
			return;
		}
		// Find variableNames
		Set<UDF> dependancies = new HashSet<UDF>();
		Set<String> allVariableNames = new HashSet<String>();
		for (UDFImplementation i : udf.getImplementations()) {
			String expression = i.getExpression();
			Visitor v = new Visitor();
			// An expression that fails to parse contributes no variables and no calls.
			try {
				ExpressionParser parser = new ExpressionParser();
				ExpressionTree t = parser.createExpressionTree(expression);
				v.accept(t);

			} catch (Exception e) {
			}
			allVariableNames.addAll(v.variableName);
			variableNames.put(udf, allVariableNames);

			// Find UDFs
			
			for (String s : v.udfNames) {
				// A key without three parts, or one with no registry match, throws inside the try
				// and that call is skipped.
				String[] parts = s.split("\\|");
				try {
					UDF u = udfRegistry
							.find(new RUDFRef.UDFKeyMatcher(parts[0],parts[1], Integer.valueOf(parts[2])))
							.get(0);
					dependancies.add(u);
				} catch (Exception e) {
				}

			}
		}
		udfRequiredUdf.put(udf, dependancies);

		// Recurses only after this UDF is recorded, so cycles end at the visited check.
		for (UDF u : dependancies) {
			findUDFDependancies(u);
		}
	}


	public HashMap<String, URI> gatherMdNodes() throws Exception {
		HashMap<String, URI> varMgrURI = new HashMap<String, URI>();
		// iterate an all required variableNames and extract the URI of the mdManager used for each variable
		all_udf: for (UDF u : variableNames.keySet()) {
			Collection<String> c = variableNames.get(u);
			if (c != null && !c.isEmpty()) {
				IRegistryContributionHelper h = E4InjectorHelper.getService(IRegistryContributionHelper.class);
				// URIs used by each variable of the current udf
				HashMap<String, Set<URI>> vars = h.getUsedVariableURI(u);
				// iterate on all variable names
				for (String s : vars.keySet()) {
					// Variables whose URI set is null are skipped.
					if (vars.get(s) == null) continue;
					for (URI uri : vars.get(s)) {
						// The first URI seen binds the variable; any different URI for it raises
						// an error.
						if (varMgrURI.get(s) == null) {
							varMgrURI.put(s, uri);
						} else {
							// only one mdManager is allowed per variable
							if (!varMgrURI.get(s).equals(uri))
								throw new Exception(Messages.bind(Messages.UDFRequirementFinder_5, s, u.getFormatedSignature()));
						}
					}
				}
				// Every variable the UDF expressions use must by now have a manager URI.
				for (String s : c) {
					if (varMgrURI.get(s) == null)
						throw new Exception(Messages.bind(Messages.UDFRequirementFinder_7, s, u.getFunctionSignature()));
				}
			}
		}
		return varMgrURI;
	}

}
