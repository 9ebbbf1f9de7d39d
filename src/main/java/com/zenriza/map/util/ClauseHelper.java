package com.zenriza.map.util;

import com.zenriza.map.Clause;
import com.zenriza.map.Filter;
import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.Template;
import com.zenriza.map.UDFRef;
import com.zenriza.map.Variable;
import com.zenriza.map.api.IMetaDataInformationsProvider;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RSourceItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

/**
 * Some utils methods to help retreive elements related to a {@link Clause}.
 */
public class ClauseHelper {
	
	/**
	 * Holds static helpers only, so it is never instantiated.
	 */
	private ClauseHelper(){
		
	}
	/**
	 * Pairs a problem identifier with the template it was raised for, so callers can report which
	 * template caused it.
	 */
	public static class ProblemWrapper {

		private QName problem;
		private Template template;

		public ProblemWrapper(final QName problem, final Template template) {
			this.problem = problem;
			this.template = template;
		}

		public QName getProblem() {
			return problem;
		}

		public Template getTemplate() {
			return template;
		}

	}

	/**
	 * Returns one ERROR_FILTER_QUALIFY_CAPABLITY entry for each template of the filter for which
	 * supportCapability does not report "qualifyFilter" as true, with false as the default. The
	 * list is empty when every template supports it.
	 */
	public static List<ProblemWrapper> supportQualify(final Filter filter) {
		final List<ProblemWrapper> result = new ArrayList<ProblemWrapper>();
		for (final Template template : filter.getAPI().getTemplates(filter)) {
			if (!TemplateCapabilityHelper.supportCapability(template,
					"template-feature-support",
					"qualifyFilter", false)) {
				result.add(new ProblemWrapper(RProblem.ERROR_FILTER_QUALIFY_CAPABLITY, template));
			}
		}
		return result;
	}
	

	
	/**
	 * This method retrieves the number of reference made on this clause and
	 * returns true if they are all made on the same connection otherwise false
	 */
	public static boolean hasRefOnSameConnection(Clause clause) {
		Set<String> connectionIds = new HashSet<>();

		// A null clause, or one without a map reference, counts as being on the same connection
		// and returns true.
		if (clause != null && clause.getMapReference() != null) {
			EList<RSourceItem> refs = clause.getMapReference().getSourceRef();

			for (RSourceItem srcIt : refs) {
				MapModelItem srcModel = srcIt.getDataModel();
				// Variables and UDF references are skipped, so they never affect the result.
				if (!(srcModel instanceof Variable) && !(srcModel instanceof UDFRef)) {
					String idConnection = srcModel.getAPI().getMdEvaluator().evaluateConnectionId((IContainer)srcModel.eContainer(),
							IMetaDataInformationsProvider.EvaluationLocation.ON_REF);
					// Any reference whose connection id evaluates to null makes the result false.
					// So does a second distinct id, which returns as soon as it is found.
					if (idConnection != null && !connectionIds.contains(idConnection)) {
						connectionIds.add(idConnection);
						if (connectionIds.size() > 1) {
							return false;
						}
					} else if (idConnection == null) {
						return false;
					}
				}
			}

			// For a join with both sides set, the return value depends only on whether left and
			// right evaluate to the same non-null id. A null left id gives false.
			if (clause instanceof Join && ((Join) clause).getLeft() != null && ((Join) clause).getRight() != null) {
				String idConnection = clause.getAPI().getMdEvaluator().evaluateConnectionId(((Join) clause).getLeft(),
						IMetaDataInformationsProvider.EvaluationLocation.ON_REF);
				String id2Connection = clause.getAPI().getMdEvaluator().evaluateConnectionId(((Join) clause).getRight(),
						IMetaDataInformationsProvider.EvaluationLocation.ON_REF);
				return idConnection != null && idConnection.equals(id2Connection);
			}
		}
		return true;
	}
}
