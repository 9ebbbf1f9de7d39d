/*
 * Memoized two-way lookup between usages and source items that flattens computed fields. For a
 * usage's sources, each RComputedField is replaced by that field's own sources. For a source's
 * usages, each computed-field usage is replaced by that field's usages. Results are built on first
 * request and kept in two maps that this class never clears. Internal expressions have their
 * computed-field placeholders expanded recursively.
 */
package com.zenriza.map.api;

import com.zenriza.map.ILogicalField;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUsage;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class RefRelationHelper {
	
	private class UsageInfo{
		private String internalExpression;
		private Set<RSourceItem> sources = new HashSet<>();
		public String getInternalExpression() {
			// A null expression reads as an empty string, so the replace calls in createUsageInfo
			// never act on null.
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
	
	private Map<RUsage, UsageInfo> usageMap = new HashMap<>();
	private Map<RSourceItem, Set<RUsage>> sourceMap = new HashMap<>();

	public Collection<RUsage> getUsage(RSourceItem src) {
		return internalGetOrCreate(src, sourceMap, this::createUsageSource);
	}

	public Collection<RSourceItem> getSourceItem(RUsage usage) {
		UsageInfo r = internalGetOrCreate(usage, usageMap, this::createUsageInfo);
		
		return r.getSources();
	}
	
	public String getInternalExpression(RUsage usage) {
		UsageInfo s = internalGetOrCreate(usage, usageMap, this::createUsageInfo);
		return s.getInternalExpression();
	}
	
	/**
	 * Uses a separate get and put rather than computeIfAbsent. That lets the creator recurse into
	 * the same map for other keys, which HashMap.computeIfAbsent rejects with a
	 * ConcurrentModificationException.
	 */
	private <T,E> E internalGetOrCreate(T key, Map<T,E> map, Function<T, E> createFunction){
		E current = map.get(key);
		if (current != null){
			return current;
		}
		
		current = createFunction.apply(key);
		map.put(key, current);
		return current;
	}
	
	private Set<RUsage> createUsageSource(RSourceItem src){
		Set<RUsage> s = new HashSet<>();
		// A computed field found as a usage is replaced by its flattened usages, so no
		// RComputedField ends up in the returned set.
		for (RUsage u : src.getUsage()) {
			if (u instanceof RComputedField) {
				s.addAll(getUsage((RComputedField) u));
			} else {
				s.add(u);
			}
		}
		return s;
	}
	
	private UsageInfo createUsageInfo(RUsage usage){
		UsageInfo inf = new UsageInfo();
		inf.setInternalExpression(usage.getInternalExpression());
		for (RSourceItem src : usage.getSourceRef()) {
			if (src instanceof RComputedField) {
				inf.sources.addAll(getSourceItem((RComputedField) src));
				// Placeholders take the form "${" + full path + "}$". If the expression is "A +
				// ${X.y}$" and computed field X.y expands to "B * 2", the result is "A + B * 2".
				// replace substitutes every occurrence.
				inf.setInternalExpression(inf.getInternalExpression().replace("${"
						+ ((ILogicalField) src.getDataModel()).getFullPath()
						+ "}$", getInternalExpression((RComputedField) src)));
			} else {
				inf.sources.add(src);
			}
		}
		return inf;
	}
	
}
