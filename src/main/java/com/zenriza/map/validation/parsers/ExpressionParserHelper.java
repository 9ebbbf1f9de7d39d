/*
 * Supplies the parser options, finds the metadata connection that gives a clause or expression its
 * validation context, and loads parser classes from bundles. The two option maps differ only in
 * the mode stored under PARSER_MODE: 0 for expressions, 1 for clauses. Connections are found by
 * picking a container from the clause's or expression's location and passing it to the API's
 * metadata evaluator, either on the reference side or on the staging side. createParser turns a
 * platform plugin URI naming a bundle and a class into a new IExpressionParser instance.
 */
package com.zenriza.map.validation.parsers;

import com.zenriza.map.Clause;
import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.MapLocation;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.api.IMetaDataInformationsProvider;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RSourceSet;
import com.drarara.xdi.designer.core.IExpressionParser;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.osgi.framework.Bundle;
import org.osgi.framework.wiring.BundleWiring;

public class ExpressionParserHelper {

	/**
	 * Key to the parser option used to set the parsing mode (expression or clause).
	 */
	public final static String PARSER_MODE = "com.zenriza.map.validation.parsers.sqlparser.option.mode";
	
	
	/**
	 * Built once in the static block and wrapped as unmodifiable, so every caller gets the same
	 * shared map and a put on it throws UnsupportedOperationException.
	 */
	private final static Map<String, Object> expressionOptions;
	static {
		Map<String, Object> lOptions = new HashMap<String, Object>();
		// Mode 0 selects expression parsing, and the value is stored as an Integer because
		// SQLExpressionParser casts it to Integer.
		lOptions.put(PARSER_MODE, 0);
		expressionOptions = Collections.unmodifiableMap(lOptions);
	}
	
	/**
	 * 
	 * @return read only map containing default {@link IExpressionParser#parse(String, Map)} options
	 */
	public static Map<String, Object> getExpressionOptions() {
		return expressionOptions;
	}
	
	/**
	 * Same shape as expressionOptions, except that mode 1 selects clause parsing.
	 */
	private final static Map<String, Object> clauseOptions;
	static {
		Map<String, Object> lOptions = new HashMap<String, Object>();
		lOptions.put(PARSER_MODE, 1);
		clauseOptions =  Collections.unmodifiableMap(lOptions);
	}
	
	/**
	 * 
	 * @return read only map containing default {@link IExpressionParser#parse(String, Map)} options
	 */
	public static Map<String, Object> getClauseOptions() {
		return clauseOptions;
	}
	/**
	 * 
	 * Fetches the context connection used to validate a clause.
	 */
	public static EObject getContextConnection(Clause clause) {
		EObject lContextMDConnection = null; // meta data reference of the context connection

		// Source-side clauses use the first involved container evaluated on the reference side,
		// and a clause with no involved containers yields null.
		if (clause.getLocation() == JoinLocation.SRC) {
			if (!clause.getInvolvedContainers().isEmpty()) {
				// filter Join Clause
				lContextMDConnection = clause.getAPI().getMdEvaluator().evaluateConnection(clause.getInvolvedContainers().get(0), IMetaDataInformationsProvider.EvaluationLocation.ON_REF);
			}

		} else if (clause.getLocation() == JoinLocation.WRK){
			// A TargetFilter's eContainer is cast to IContainer and evaluated on the staging side.
			if(clause instanceof TargetFilter) {
				// filter Target Filter
				lContextMDConnection = clause.getAPI().getMdEvaluator().evaluateConnection((IContainer)clause.eContainer(), IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING);
			} else if (!clause.getInvolvedContainers().isEmpty()) {
				// filter Join Clause
				IContainer ic = clause.getInvolvedContainers().get(0); // wrk container
				// The clause's eContainer is cast to the mapping Map to reach its reference, which
				// links the working container's dataset to its source sets.
				RMap rMap = ((com.zenriza.map.Map)clause.eContainer()).getMapReference();

				// Each source set contributes the data model of its target set's first container,
				// and the first one that gives a non-null staging connection wins, so null is
				// returned when none do.
				for (RSourceSet rSourceSet : rMap.getSourceSetRef(ic.getDataset())) {
					IContainer src = (IContainer) rSourceSet.getTargetSet().getContainer().get(0).getDataModel();
					lContextMDConnection = clause.getAPI().getMdEvaluator().evaluateConnection(src, IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING);
					if (lContextMDConnection != null) break;
				}
			}

		}

		// Still null when the location is neither SRC nor WRK, or when no candidate container
		// produced a connection.
		return lContextMDConnection;
	}

	/**
	 * 
	 * Fetches the context connection used to validate an expression.
	 * The expression can be either on target side or on source side.
	 */
	public static EObject getContextConnection(Expression expression) {
		EObject lContextMDConnection = null; // meta data reference of the context connection

		if (expression.getLocation() == MapLocation.SRC) {
			// Only source items whose data model is an ILogicalField count, and the field's
			// eContainer is taken as its container; the first non-null reference-side connection
			// is returned at once.
			for (RSourceItem item : expression.getMapReference().getSourceRef()) {
				if (item.getDataModel() instanceof ILogicalField) {
					ILogicalField field = (ILogicalField)item.getDataModel();
					IContainer src = (IContainer)field.eContainer();
					lContextMDConnection = expression.getAPI().getMdEvaluator().evaluateConnection(src, IMetaDataInformationsProvider.EvaluationLocation.ON_REF);
					if (lContextMDConnection != null) return lContextMDConnection;
				}
			}
		} else {
			// Target-side expressions sit two levels below their working container, so the
			// container is reached through eContainer twice and evaluated on the staging side.
			IContainer wrk = (IContainer)expression.eContainer().eContainer();
			lContextMDConnection = expression.getAPI().getMdEvaluator().evaluateConnection(wrk, IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING);
		}

		return lContextMDConnection;
	}
	
	
	/**
	 * 
	 * Load and instantiate an {@link IExpressionParser} by reading the specified <code>parser</code> value.
	 */
	public static IExpressionParser createParser(String parser) throws Exception {
        // A null parser value yields null rather than an exception.
        if (parser == null) return null;
        URI parserURI = URI.createURI(parser);
        // Requires exactly three segments, for example
        // "platform:/plugin/my.bundle/my.pkg.MyParser" gives segment(1) "my.bundle" and segment(2)
        // "my.pkg.MyParser"; any other URI falls through to return null.
        if (parserURI.isPlatformPlugin() && parserURI.segmentCount() == 3) {
            String bundleName = parserURI.segment(1);
            Bundle b = Platform.getBundle(bundleName);
            if(b==null) 
            	throw new Exception("Invalid bundle for the parser URI " + parser);
            // The class is loaded through the named bundle's own class loader, obtained from its
            // wiring, so the parser class does not need to be visible to this bundle.
            BundleWiring bundleWiring = b.adapt(BundleWiring.class);
            
            Class<?> parserClass = null;
            try {
				parserClass=bundleWiring.getClassLoader().loadClass(parserURI.segment(2));
			} catch (ClassNotFoundException e) {
				throw new Exception("Class "+parserURI.segment(2)+" not found from bundle "+bundleName);
			}
            
            
            if (parserClass != null) {
            	try {
            		// Needs an accessible no-argument constructor, and because the cast sits
            		// inside the try, a class that is not an IExpressionParser is also reported as
            		// unable to instantiate.
            		return (IExpressionParser) parserClass.newInstance();
            	}catch (Exception ex) {
            		throw new Exception("Unable to instanciate "+ parserClass.getName(),ex);
            	}
            	
            }
        }

        return null;
    }
}
