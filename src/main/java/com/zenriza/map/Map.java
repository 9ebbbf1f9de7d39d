/*
 * Declares the root map model, which holds lists of datastores, joins, filters, templates,
 * variables, queries, outliners, inliners, data sets, input parameters, UDF references and
 * operators. It also has a single hint, a diagram string, an internal version, a name and a
 * technology object. It can be referenced through RMap and also has the action-process reference
 * and meta type name cache capabilities.
 */
package com.zenriza.map;

import com.zenriza.map.ref.RMap;
import com.drarara.xdi.designer.core.models.ActionProcessRefCapability;
import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Map extends MapModelItem, IReferencable<RMap>, IMap, ActionProcessRefCapability, ICacheWithMetaTypeName {
	EList<Datastore> getDatastore();
	EList<Join> getJoin();
	EList<Filter> getFilter();
	EList<Template> getTemplate();
	EList<Variable> getVariable();
	EList<Query> getQuery();
	EList<com.zenriza.map.Outliner> getOutliner();
	EList<com.zenriza.map.Inliner> getInliner();
	EList<DataSet> getDataSet();
	EList<InputParameter> getInputParameter();
	EList<com.zenriza.map.UDFRef> getUdfRef();
	EList<com.zenriza.map.Operator> getOperator();
	Hint getHint();
	void setHint(Hint value);
	String getDiagram();
	void setDiagram(String value);
	String getInternalVersion();
	void setInternalVersion(String value);
	String getName();
	void setName(String value);
	/**
	 * The technology is typed as a plain EObject, so callers must cast it to the concrete type
	 * they expect.
	 */
	EObject getTech();
	void setTech(EObject value);
}
