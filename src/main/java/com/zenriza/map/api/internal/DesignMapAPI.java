/*
 * Answers design-time questions about a mapping model by reading the reference object that each
 * model element exposes through getMapReference. Most methods are one-line delegations to
 * RTemplate, RUsage, RLogicalField and similar reference types. The non-trivial queries walk those
 * references to find source containers of a container's expressions, containers touched by a
 * clause, joins belonging to a dataset, and templates that must carry a filter. Metadata questions
 * go to the IMetaDataInformationsProvider supplied at construction. No cache is held, so
 * clearCache has nothing to do.
 */
package com.zenriza.map.api.internal;

import com.zenriza.map.Clause;
import com.zenriza.map.ComputedField;
import com.zenriza.map.Constraint;
import com.zenriza.map.DataSet;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.Filter;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Join;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.Map;
import com.zenriza.map.Template;
import com.zenriza.map.UDFRef;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.api.IMetaDataInformationsProvider;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RLoadSet;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.ref.RUsage;
import com.drarara.xdi.designer.core.services.IRegistryService;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class DesignMapAPI implements IMapAPI {

	/**
	 * Provider handed back by getMdEvaluator; it is set once by the constructor and is not checked
	 * for null.
	 */
	private IMetaDataInformationsProvider mdHelper;

	public DesignMapAPI(IMetaDataInformationsProvider mdHelper) {
		super();
		this.mdHelper = mdHelper;
		
	}

	@Override
	public List<IContainer> getSrcContainers(IContainer container) {
		// Visits every expression of every field and keeps the owner of each referenced
		// RLogicalField's data model. Other kinds of source item, and fields with no EMF
		// container, are skipped.
		List<IContainer> res=new ArrayList<>();
		for(ILogicalField f:container.getLogicalField()) {
			for(Expression ex:f.getExpression()) {
				for(RSourceItem it:ex.getMapReference().getSourceRef()) {
					if(it instanceof RLogicalField) {
						IContainer c=(IContainer) it.getDataModel().eContainer();
						// A list with a contains check keeps first-seen order and drops
						// duplicates.
						if(c!=null && !res.contains(c)) {
							res.add(c);
						}
					}
				}
			}
		}
		
		return res;
	}

	@Override
	public RLoadSet getLoadSet(Template t) {
		return t.getMapReference().getLoad();
	}

	@Override
	public Collection<RSourceItem> getSourceItems(Expression ex) {
		return getSourceItems(ex.getMapReference());
	}
	
	@Override
	public BigInteger getPosition(ILogicalField field) {
		// Requires the field to implement IReferencable with an RLogicalField reference; any other
		// case throws ClassCastException.
		return ((RLogicalField)((IReferencable)field).getMapReference()).getPosition();
		
	}

	@Override
	public List<IContainer> getTargetRef(Template tpl) {
		return tpl.getMapReference().getTargetRef();
	}

	@Override
	public String getTemplateCriteria(Template tpl) {
		return tpl.getMapReference().getTemplateCriteria();
	}

	@Override
	public List<IContainer> getRef(Template tpl) {
 		return tpl.getMapReference().getRef();
	}

	@Override
	public RTemplate.Type getTemplateType(Template tpl) {
		return tpl.getMapReference().getTemplateType();
	}

	@Override
	public String getConstraintType(Constraint cons) {
		return cons.getMapReference().getType();
	}

	@Override
	public boolean isMandatory(Field field) {
		return field.getMapReference().isMandatory();
	}

	@Override
	public IRegistryService.IRegistryMatcher getUDFIndentifier(UDFRef r) {
		return r.getMapReference().getIdentifier();
	}

	@Override
	public boolean hasNoLoad(Template tpl) {
		RTemplate ref = tpl.getMapReference();
		// True only for an integration-type template with no load; a template of any other type
		// gives false even when it has no load.
		if(ref.getTemplateType().isIntegration()&&!ref.hasLoad()) {
			return true;
		}
		return false;
	}

	@Override
	public String getInternalExpression(Clause clause) {
		return getInternalExpression(clause.getMapReference());
	}

	@Override
	public String getInternalExpression(Expression exp) {
		return getInternalExpression(exp.getMapReference());
	}
	
	protected String getInternalExpression(RUsage usage) {
		return usage.getInternalExpression();
	}



	@Override
	public List<IContainer> getInvolvedContainers(Clause clause) {
		// Join ends come first, left then right, with null ends skipped. The owners of the logical
		// fields the clause references follow, each added once.
		List<IContainer> l=new ArrayList<>();
		if(clause instanceof Join) {
			if(((Join)clause).getLeft()!=null)
				l.add(((Join)clause).getLeft());
			if(((Join)clause).getRight()!=null)
				l.add(((Join)clause).getRight());
		}
		for(RSourceItem it:clause.getMapReference().getSourceRef()) {
			// Only data models that are logical fields with a parent count; that parent is cast to
			// IContainer.
			if(it.getDataModel() instanceof ILogicalField && it.getDataModel().eContainer()!=null) {
				if(!l.contains(it.getDataModel().eContainer()))
					l.add((IContainer) (it.getDataModel()).eContainer());
				
			}
		}
		return l;
	}

	@Override
	public IMetaDataInformationsProvider getMdEvaluator() {
		return mdHelper;
	}

	@Override
	public List<Join> getJoins(DataSet ds) {
		// Two passes build the list. The first collects joins found among the usages of any field
		// of the dataset's containers. The second adds joins declared on the owning Map whose two
		// ends both belong to this dataset. For example, a join from this dataset to another one
		// is only picked up by the first pass.
		List<Join> joins=new ArrayList<>();
		for(IContainer c:ds.getContainer()) {
			for(ILogicalField f:c.getAllLogicalField()) {
				// Usages are read through the dataset's own API, which may be a different instance
				// from this one.
				for(RUsage usage:ds.getAPI().getUsage(f)) {
					if(usage.getDataModel() instanceof Join && !joins.contains(usage.getDataModel())) {
						joins.add((Join) usage.getDataModel());
					}
				}
			}
		}
		if(ds.eContainer() instanceof Map) {
			for(Join j:((Map)ds.eContainer()).getJoin()) {
				if(!joins.contains(j) && j.getLeft()!=null && j.getRight()!=null && j.getLeft().getDataset()==j.getRight().getDataset()  && j.getLeft().getDataset()==ds) {
					joins.add(j);
				}
			}
		}
		return joins;
	}
	

	protected Collection<RSourceItem> getSourceItems(RUsage usage){
		return usage.getSourceRef();
	}

	@Override
	public Collection<RSourceItem> getSourceItems(Clause clause) {
		return getSourceItems(clause.getMapReference());
	}

    @Override
    public Collection<RSourceItem> getSourceItems(ComputedField computedField) {
        return getSourceItems(computedField.getMapReference());
    }


	
	@Override
	public List<RUsage> getUsage(ILogicalField srcField) {
		return ((RLogicalField) ((IReferencable)srcField).getMapReference()).getUsage();
	}

	@Override
	public void clearCache() {
	}

    @Override
    public List<Template> getTemplates(Filter f) {
        // Filter-location rules are applied to the templates of each source set fed by the
        // filter's datasets.
        List<Template> res=new ArrayList<>();
        // The filter must be owned directly by a Map, or this cast fails.
        final Map map = (Map)f.eContainer();
        final RMap refMap = map.getMapReference();
		List<IContainer> filterSources=f.getInvolvedContainers();
		// Datasets and source sets are gathered into sets to remove duplicates, so the order in
		// which source sets are visited is unspecified.
		Collection<RSourceSet> sourceSets=filterSources.stream().map(c->c.getDataset()).collect(Collectors.toSet()).stream().map(d->refMap.getSourceSetRef(d)).flatMap(Collection::stream).collect(Collectors.toSet());
        for(RSourceSet ss:sourceSets) {
        	// Only the first target container is consulted; an empty list throws.
        	final List<Template> tpls=map.getTemplateForTarget(ss.getTargetSet().getContainerModel().get(0));
        	// Descending name order decides whether a LOAD template is seen before the integration
        	// templates, which it blocks once it matches.
        	tpls.sort(Comparator.comparing(Template::getName).reversed());
        	// Reset for each source set, so a matching load only blocks integration templates of
        	// the same target.
        	boolean handledByLoad=false;
        	for(Template t:tpls) {
        		final RTemplate ref = t.getMapReference();
        		// SRC adds LOAD templates whose load containers overlap the filter's. It adds
        		// integration templates only if no earlier load matched, target and filter share a
        		// connection id, and the template's ref overlaps the filter containers.
        		if(f.getLocation()==JoinLocation.SRC) {
        			if(ref.getTemplateType()==RTemplate.Type.LOAD) {
        				if(!Collections.disjoint(ref.getLoad().getContainer(),filterSources)) {
        					handledByLoad=true;
        					res.add(t);        					
        				}
        			}else {
        				if(!handledByLoad&&ref.getTemplateType().isIntegration()) {
        					// In this SRC branch the location is never WRK, so the mode resolves
        					// to ON_REF.
        					IMetaDataInformationsProvider.EvaluationLocation mode = f.getLocation()==JoinLocation.WRK?IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING:IMetaDataInformationsProvider.EvaluationLocation.ON_REF;
        					String targetConnectionId = map.getAPI().getMdEvaluator().evaluateConnectionId(ss.getTargetSet().getContainerModel().get(0), mode);
        					// Only the first filter container's connection is compared.
        					String filterConnectionId = map.getAPI().getMdEvaluator().evaluateConnectionId(filterSources.get(0), mode);
        					if(targetConnectionId.equals(filterConnectionId) &&!Collections.disjoint(ref.getRef(),filterSources)){
        						res.add(t);
        					}
        				}
        			}
        		}else if(f.getLocation()==JoinLocation.WRK) {
        			if(ref.getTemplateType().isIntegration()) {
        				res.add(t);
        			}
        		}
        	}
        }
        return res;
    }
}
