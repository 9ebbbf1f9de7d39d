package com.zenriza.map.util;

import com.zenriza.libraries.build.parser.sql.ExpressionParser;
import com.zenriza.map.UDFRef;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.messages.Messages;
import com.zenriza.map.ref.RUDFRef;
import com.drarara.xdi.designer.core.services.IRegistryContributionHelper;
import com.drarara.xdi.designer.core.services.IRegistryService;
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

/**
 * This class is not thread safe.
 *
 */
public class UDFRequirementFinder {

	private HashMap<UDF, Collection<String>>	variableNames = new HashMap<UDF, Collection<String>>();
	protected HashMap<UDF, Collection<UDF>>	udfRequiredUdf = new HashMap<UDF, Collection<UDF>>();
	IRegistryService.IRegistry<UDF> udfRegistry;
	
	// Match all string like %{...}%
	Pattern pattern = Pattern.compile("(%\\{[a-zA-Z0-9_]*\\}%)");
	
	/**
	 * Collects variable names from DATA tokens and UDF call keys from UDF nodes; both are sets, so
	 * repeated uses collapse.
	 */
	class Visitor {
		Set<String>				variableName = new HashSet<String>();
		Set<String>				udfNames = new HashSet<String>();

		void accept(ExpressionParser.ExpressionTree tree) {
			visit(tree);
		}
		
		void visit(ExpressionParser.ExpressionTree tree) {

			switch (tree.getType()) {
			case DATA:
				if(!tree.getToken().getValue().trim().isEmpty()){
					Matcher macther = pattern.matcher(tree.getToken().getValue());
					while (macther.find()){
						String varName = tree.getToken().getValue().substring(macther.start(1), macther.end(1));
						// Drops the two-character delimiter at each end: "%{abc}%" gives "abc".
						variableName.add(varName.substring(2, varName.length() -2));
					}
				}
				break;
			case UDF:
				int paramCount = 0;
				for(ExpressionParser.ExpressionTree t : tree.getChildren()){
					if(t.getType() == ExpressionParser.Type.PARAMETER){
						paramCount++;
					}
				}
				// The key is "name|paramCount" with "::" turned into "|", e.g. "lib::f" with two
				// parameters gives "lib|f|2". It is split back into three fields when the UDF is
				// looked up.
				udfNames.add(tree.getToken().getValue().replace("::","|")+"|"+paramCount);
				break;
			default:
				break;
			}
			// Children are always visited, so calls and variables nested in parameters are found
			// too.
			for(ExpressionParser.ExpressionTree t : tree.getChildren()){
				visit(t);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public UDFRequirementFinder(IMapAPI api, IRegistryService.IRegistry<UDF> udfRegistry, List<UDFRef> udfs){
		this.udfRegistry = udfRegistry;
		for(UDFRef udf : udfs){
			// Retrieve registry UDF
			List<UDF> l = udfRegistry.find(api.getUDFIndentifier(udf));
			if(l != null && !l.isEmpty()){
				// Only the first registry match is used; a reference the registry does not know is
				// ignored.
				UDF u = l.get(0);
				// Gather variable and UDF used by that UDF
				findUDFDependancies(u);
			}
		}
		
	}
	
	@SuppressWarnings("unchecked")
	private void findUDFDependancies(UDF udf){
		// An entry in variableNames marks the UDF as visited. It is written before recursing into
		// dependencies, so cyclic references end.
		if(variableNames.get(udf) != null ){
			// already done
			return;
		}
		Set<UDF> dependancies = new HashSet<UDF>();
		Set<String> allVariableNames = new HashSet<String>();
		// A UDF with multiple implementation can have a different variable dependancy for each implementation.
		for(UDFImplementation i : udf.getImplementations()){
			String expression = i.getExpression();
			Visitor v = new Visitor();

            // Parse the expression, visit the parse expression tree and get the external UDF(s)
			try {
                ExpressionParser parser = new ExpressionParser();
                ExpressionParser.ExpressionTree t = parser.createExpressionTree(expression);
                v.accept(t);
			} catch (Exception e) {
				// Invalid expression: ignored here.
			}
			
			// Each implementation adds to this entry, and dependencies accumulate over all
			// implementations.
			allVariableNames.addAll(v.variableName);
			variableNames.put(udf, allVariableNames);
			
			// Try to find UDF by signature
			for(String s : v.udfNames){
				String p[] = s.split("\\|");

				try{
					// Takes the first match; any failure, including a key with fewer than three
					// fields or no match, skips that call.
					UDF u = udfRegistry.find(new RUDFRef.UDFKeyMatcher(p[0], p[1], Integer.valueOf(p[2]))).get(0);
					dependancies.add(u);
				}catch(Exception e){
				}
			}
		}
		udfRequiredUdf.put(udf, dependancies);

		for(UDF u : dependancies){
			findUDFDependancies(u);
		}
	}
	
	/**
	 * Search the context of the user selected udf to find where the variable resource are located.
	 * The goal is to search output variable containing the name of the variable declared in the udf and to load the metadata object associated with them.
	 * @return the map between the variable name and its uri
	 * @throws Exception if a variable has several URIs or none
	 */
	public HashMap<String, URI> gatherMdNodes() throws Exception{
		HashMap<String, URI> varMgrURI = new HashMap<String, URI>();
		// All UDFs share one name-to-URI map, so the same variable name bound to two URIs anywhere
		// throws.
		for(UDF u : variableNames.keySet()){
			Collection<String> c = variableNames.get(u);
			if(c == null || c.isEmpty()){
				// No variable used in this UDF
				continue;
			}
			HashMap<String, Set<URI>> vars = E4InjectorHelper.getService(IRegistryContributionHelper.class).getUsedVariableURI(u);
			for(String s : vars.keySet()){
				if(vars.get(s) == null){
					// This variable is not used in that UDF
					continue;
				}
				for(URI uri : vars.get(s)){
					if(varMgrURI.get(s) == null){
						varMgrURI.put(s, uri);
					}else if (!varMgrURI.get(s).equals(uri)){
						// at least two variables with different URI but identical name.
						throw new Exception(Messages.bind(Messages.UDFRequirementFinder_5, s, u.getFormatedSignature()));
					}
				}
			}
			// A variable can be resolved by URIs gathered for a UDF handled earlier; the order
			// follows the HashMap.
			for(String s : c){
				if(varMgrURI.get(s) == null){
					throw new Exception(Messages.bind(Messages.UDFRequirementFinder_7, s, u.getFunctionSignature()));
				}
			}
		}
		
		return varMgrURI;
	}	
}
