/*
 * Adds per-key memoization over DesignMapAPI. getInvolvedContainers, getJoins and getSrcContainers
 * delegate to super once per key and store the list. Usage lookups flatten computed fields into
 * their underlying source items and expand computed-field placeholders in internal expressions,
 * caching one entry per usage in usageMap. clearCache empties all five maps; until it runs, later
 * queries return the stored results. Cached lists are the instances super returned, so mutating
 * one changes what every later caller sees.
 */
package com.zenriza.map.api.internal;

import com.zenriza.map.Clause;
import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Join;
import com.zenriza.map.api.IMetaDataInformationsProvider;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUsage;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BuildMapAPI extends DesignMapAPI {

	HashMap<DataSet, List<Join>> joinsPerDataSet = new HashMap<>();
	HashMap<Clause, List<IContainer>> containersPerClause = new HashMap<>();
	HashMap<IContainer, List<IContainer>> srcContainersPerContainer = new HashMap<>();
	
	private class UsageInfo{
		private String internalExpression;
		private Set<RSourceItem> sources = new HashSet<>();
		public String getInternalExpression() {
			if (internalExpression == null){
				return "";
			}
			return internalExpression;
		}
		public void setInternalExpression(String internalExpression) {
			this.internalExpression = internalExpression;
		}
		public Set<RSourceItem> getSources() {
			return sources;
		}
	}
	
	private HashMap<RUsage, UsageInfo> usageMap = new HashMap<>();
	private HashMap<RSourceItem, Set<RUsage>> sourceMap = new HashMap<>();

	public BuildMapAPI(IMetaDataInformationsProvider mdHelper) {
		super(mdHelper);
	}

	private Collection<RUsage> getUsage(RSourceItem src) {
		Set<RUsage> s = sourceMap.get(src);
		if (s != null){
			return s;
		}
		s = createUsageSource(src);
		sourceMap.put(src, s);
		return s;
	}

	private Set<RUsage> createUsageSource(RSourceItem src){
		Set<RUsage> s = new HashSet<>();
		for (RUsage u : src.getUsage()) {
			if (u instanceof RComputedField) {
				s.addAll(getUsage((RComputedField) u));
			} else {
				s.add(u);
			}
		}
		return s;
	}
	
	/**
	 * Private twin of getSourceItems, called from createUsageInfo when descending into a computed
	 * field. Because it caches, each computed field is expanded only once.
	 */
	private Collection<RSourceItem> getSourceItem(RUsage usage) {
		UsageInfo s = usageMap.get(usage);
		if (s != null){
			return s.getSources();
		}
		s = createUsageInfo(usage);
		usageMap.put(usage, s);
		
		return s.getSources();
	}

	/**
	 * Starts from the usage's own expression. It then replaces each "${" + full path + "}$"
	 * placeholder of a computed-field source with that field's already-expanded expression, while
	 * merging the field's sources in place of the field itself.
	 */
	private UsageInfo createUsageInfo(RUsage usage){
		UsageInfo inf = new UsageInfo();
		inf.setInternalExpression(usage.getInternalExpression());
		for (RSourceItem src : usage.getSourceRef()) {
			if (src instanceof RComputedField) {
				inf.sources.addAll(getSourceItem((RComputedField) src));
				inf.setInternalExpression(inf.getInternalExpression().replace("${"
						+ ((ILogicalField) src.getDataModel()).getFullPath()
						+ "}$", getInternalExpression((RComputedField) src)));
			} else {
				inf.sources.add(src);
			}
		}
		return inf;
	}
	
	/**
	 * Shares usageMap with getSourceItems, so whichever runs first for a usage builds the entry
	 * that both then read.
	 */
	@Override
	protected String getInternalExpression(RUsage usage) {
		UsageInfo s = usageMap.get(usage);
		if (s != null){
			return s.getInternalExpression();
		}
		s = createUsageInfo(usage);
		usageMap.put(usage, s);
		return s.getInternalExpression();
	}

	

	@Override
	public List<IContainer> getInvolvedContainers(Clause clause) {
		// A null result from super is indistinguishable from a missing entry, so it is never
		// cached and super is queried again on each call.
		List<IContainer> res = containersPerClause.get(clause);
		if (res == null) {
			res = super.getInvolvedContainers(clause);
			containersPerClause.put(clause, res);
		}
		return res;
	}
	@Override
	public List<Join> getJoins(DataSet ds) {
		List<Join> res = joinsPerDataSet.get(ds);
		if (res == null) {
			res = super.getJoins(ds);
			joinsPerDataSet.put(ds, res);
		}
		return res;
	}
	
	@Override
	public List<IContainer> getSrcContainers(IContainer container) {
		List<IContainer> res = srcContainersPerContainer.get(container);
		if (res == null) {
			res = super.getSrcContainers(container);
			srcContainersPerContainer.put(container, res);
		}
		return res;
	}

	@Override
	protected Collection<RSourceItem> getSourceItems(RUsage usage) {
		UsageInfo s = usageMap.get(usage);
		if (s != null){
			return s.getSources();
		}
		s = createUsageInfo(usage);
		usageMap.put(usage, s);
		
		return s.getSources();
	}

	/**
	 * Clears every cache map, including the usage and source maps that the usage lookups fill.
	 */
	@Override
	public void clearCache() {
		containersPerClause.clear();
		joinsPerDataSet.clear();
		sourceMap.clear();
		srcContainersPerContainer.clear();
		usageMap.clear();
	}
}
