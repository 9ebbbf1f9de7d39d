/*
 * Records which variables each UDF uses and which elements define each variable name, then reports
 * conflicts between mapping variables and UDFs. The constructor runs after the superclass has
 * built udfRequiredUdf. For each UDFRef it gathers variables for the first registry match and for
 * each UDF that match requires. The three maps are filled together by gatherRequiredVariables and
 * read by both check methods. check(UDF) caches its first failure per UDF in state and rethrows it
 * on later calls.
 */
package com.zenriza.map.validation;

import com.zenriza.map.UDFRef;
import com.zenriza.map.Variable;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.messages.Messages;
import com.zenriza.map.util.UDFRequirementFinder;
import com.drarara.xdi.designer.core.services.IRegistryContributionHelper;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.services.registry.UDF;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.URI;

/**
 * Because variable definitions can be introduced/changed and, therefore, potentially break a UDF, this 
 * class helps finding problem (or not!) with variables defined in UDF and used in mapping.
 */
public class UDFVariableConflictState extends UDFRequirementFinder {

	/**
	 * Maps a variable name to the element IDs taken from the URI fragments of every definition
	 * that any gathered UDF uses.
	 */
	HashMap<String, Set<String>> variablesOriginIds = new HashMap<>();
	/**
	 * Maps a UDF to the names of the variables it uses. A present entry also marks that UDF as
	 * already gathered.
	 */
	HashMap<UDF, Set<String>> variablePerUDF = new HashMap<>();
	
	HashMap<String, Set<UDF>> udfPerVariable = new HashMap<>();
	
	/**
	 * Holds the first exception raised for a UDF, so a repeated check throws the same failure
	 * without evaluating again.
	 */
	HashMap<UDF, Exception> state = new HashMap<>();

	public UDFVariableConflictState(IMapAPI api, IRegistryService.IRegistry<UDF> udfRegistry, List<UDFRef> udfs) {
		super(api, udfRegistry, udfs);
		
		for (UDFRef r : udfs) {

			Collection<UDF> c = udfRegistry.find(r.getMapReference().getIdentifier());
			if (c != null && !c.isEmpty()) {
				// Only the first registry match for the identifier is used; a reference with no
				// match is skipped.
				UDF u = c.iterator().next();
				gatherRequiredVariables(u);
				
				// Required UDFs are gathered one level deep from udfRequiredUdf, since
				// gatherRequiredVariables itself does not follow requirements.
				Collection<UDF> req = udfRequiredUdf.get(u);
				if (req != null) {
					for (UDF rr : req) {
						gatherRequiredVariables(rr);
					}
				}
			}
		}
	}

	private void gatherRequiredVariables(UDF udf) {

		// A UDF that uses no variables stores an empty set, which is still non-null, so it is not
		// gathered twice.
		if (variablePerUDF.get(udf) != null) {
			// already done...
			return;
		}

		HashMap<String, Set<URI>> usedVars = E4InjectorHelper.getService(IRegistryContributionHelper.class)
				.getUsedVariableURI(udf);
		Set<String> names = new HashSet<String>();

		for (String vName : usedVars.keySet()) {
			if (variablesOriginIds.get(vName) == null) {
				variablesOriginIds.put(vName, new HashSet<>());
			}
			
			for (URI u : usedVars.get(vName)) {
				variablesOriginIds.get(vName).add(CacheHelper.extractEltID(u.fragment()));
			}
			
			names.add(vName);
		}
		
		variablePerUDF.put(udf, names);
		
		for (String s : names) {
			if (udfPerVariable.get(s) == null) {
				udfPerVariable.put(s, new HashSet<>());
			}
			
			udfPerVariable.get(s).add(udf);
		}
	}

	public void check(Variable v) throws Exception {
		// deleted elements are odd...
		if (v == null || v.basicGetRef() == null) {
			return;
		}
		
		String id = CacheHelper.extractEltID(v.basicGetRef());
		
		// Lookup is by alias text. An alias that no gathered UDF uses has no entry and passes.
		Collection<String> c = variablesOriginIds.get(v.getAlias().toString());
		if (c != null && !c.isEmpty()) {
			// Example: alias X has origins {e1} and the variable refers to e2, so the exception
			// lists the signatures of all UDFs using X, separated by commas.
			if (c.isEmpty() || (!c.contains(id))) {
				StringBuffer b = new StringBuffer();
				

				for (UDF u : udfPerVariable.get(v.getAlias().toString())) {
					if (b.length() > 0) {
						b.append(", ");
					}
					b.append(u.getFunctionSignature());
				}
				
				throw new Exception(Messages.UDFVariableConflictState_1  + b.toString());
			}
		}
	}

	public void check(UDF udf) throws Exception {
		
		check(udf, new HashSet<UDF>());
	}

	private void check(UDF udf, Set<UDF> checked) throws Exception {
		
		// A cached failure is rethrown before the visited check, so it surfaces even on a path
		// that already passed this UDF.
		if (state.get(udf) != null) {
			throw state.get(udf);
		}
		
		// The shared checked set stops the recursion on cycles in the requirement graph.
		if (!checked.add(udf)) {
			return;
		}
		
		Set<String> vNames = variablePerUDF.get(udf);
		
		if (vNames != null) {
			for (String vName : vNames) {
				if (variablesOriginIds.get(vName).isEmpty()) {
					state.put(udf, new Exception(Messages.bind(Messages.UDFVariableConflictState_2, vName, udf.getFunctionSignature())));
					throw state.get(udf);
				}
				
				// Example: V has origins {e1, e2} and is used by A and B, so checking A throws
				// naming B. If A is the only user, several origins raise no error.
				if (variablesOriginIds.get(vName).size() > 1) {
					Collection<UDF> c = new HashSet<UDF>( udfPerVariable.get(vName));
					c.remove(udf);

					Iterator<UDF> iterator = c.iterator();
					if (iterator.hasNext()){
						UDF u = iterator.next();
						state.put(udf, new Exception(Messages.bind(Messages.UDFVariableConflictState_4, vName, u.getFunctionSignature())));
						throw state.get(udf);
					}
				}
			}
		}
		
		// Required UDFs are checked with the same visited set. Their failures propagate here but
		// are cached under the required UDF, not this one.
		for (UDF r : udfRequiredUdf.get(udf)) {
			check(r, checked);
		}
	}
}
