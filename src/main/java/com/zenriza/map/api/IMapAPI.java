/*
 * Declares the queries a mapping model answers: containers, joins, load sets, source items,
 * positions, template attributes, constraint types, usages and internal expression text. It also
 * declares clearCache, for implementations that keep memoized results. BuildHelper checks whether
 * an IMapAPI instance is a BuildMapAPI to choose between calling it directly and falling back to a
 * RefRelationHelper.
 */
package com.zenriza.map.api;

import com.zenriza.map.Clause;
import com.zenriza.map.ComputedField;
import com.zenriza.map.Constraint;
import com.zenriza.map.DataSet;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.Filter;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Join;
import com.zenriza.map.Template;
import com.zenriza.map.UDFRef;
import com.zenriza.map.ref.RLoadSet;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.ref.RUsage;
import com.drarara.xdi.designer.core.services.IRegistryService;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;

public interface IMapAPI {

	/**
	 * In BuildMapAPI this empties every lookup map, so the next queries are recomputed from the
	 * model rather than served from earlier results.
	 */
	public void clearCache();
	
	public IMetaDataInformationsProvider getMdEvaluator();

	public List<IContainer> getSrcContainers(IContainer container);

	public List<Join> getJoins(DataSet ds);

	public List<IContainer> getInvolvedContainers(Clause clause);

	public RLoadSet getLoadSet(Template template);

	/**
	 * BuildHelper calls this overload and the Clause one only when the instance is a BuildMapAPI.
	 * Otherwise it resolves sources through RefRelationHelper from the map reference.
	 */
	public Collection<RSourceItem> getSourceItems(Expression expression);

	public Collection<RSourceItem> getSourceItems(Clause clause);

	public Collection<RSourceItem> getSourceItems(ComputedField expression);

	/**
	 * Returned as BigInteger, so callers compare positions with compareTo rather than with
	 * primitive operators.
	 */
	public BigInteger getPosition(ILogicalField field);

	public List<IContainer> getTargetRef(Template template);

	public String getTemplateCriteria(Template s);

	public List<IContainer> getRef(Template s);

	public RTemplate.Type getTemplateType(Template s);

	public String getConstraintType(Constraint cst);

	/**
	 * Returns a boolean, whereas the metadata provider's evaluateMandatory for a Field returns a
	 * String.
	 */
	public boolean isMandatory(Field field);

	public IRegistryService.IRegistryMatcher getUDFIndentifier(UDFRef ref);

	public boolean hasNoLoad(Template template);

	/**
	 * Paired with the Clause overload. BuildHelper uses both as the direct path for a BuildMapAPI
	 * instance.
	 */
	public String getInternalExpression(Expression expression);

	public String getInternalExpression(Clause clause);

	public List<RUsage> getUsage(ILogicalField src);

	public List<Template> getTemplates(Filter filter);

}
