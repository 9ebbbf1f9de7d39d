/*
 * Resolves the links between sources and usages through chains of computed fields and caches each
 * result in two maps. getUsage flattens the usages of a source: each computed field is replaced by
 * the final usages of that field. getSourceItem and getInternalExpression flatten the sources of a
 * usage in the same way. They also expand each computed field's "${path}$" placeholder into that
 * field's own resolved expression. The maps are filled on first request and never cleared, so
 * later calls return the result as it stood at the first lookup.
 */
package com.zenriza.map.builder.internal;

import com.zenriza.map.ILogicalField;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUsage;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class RefRelationHelper {

    /**
     * Cached resolution for one usage: the flattened set of non-computed sources and the
     * expression with computed-field placeholders expanded.
     */
    private class UsageInfo {
        private Set<RSourceItem>    sources = new HashSet<RSourceItem>();

        private String              internalExpression;

        public String getInternalExpression() {
            // A null expression is reported as the empty string so that the replace calls in
            // createUsageInfo can always run on it.
            if (internalExpression == null) return "";
            return internalExpression;
        }

        public void setInternalExpression(String internalExpression) {
            this.internalExpression = internalExpression;
        }
        
        public Set<RSourceItem> getSources() {
            return sources;
        }
    }

    // usage to final source
    private HashMap<RUsage, UsageInfo> usageMap  = new HashMap<RUsage, UsageInfo>();

    // source to final usages
    private HashMap<RSourceItem, Set<RUsage>> sourceMap = new HashMap<RSourceItem, Set<RUsage>>();

    public Collection<RUsage> getUsage(RSourceItem src) {
        Set<RUsage> cached = sourceMap.get(src);
        if (cached != null) return cached;

        // The entry is stored only after the recursive resolution has finished.
        cached = createUsageSource(src);
        sourceMap.put(src, cached);
        return cached;
    }

    // computed fields are resolved to their own final usages
    private Set<RUsage> createUsageSource(RSourceItem src) {
        Set<RUsage> usages = new HashSet<RUsage>();
        for (RUsage u : src.getUsage()) {
            if (u instanceof RComputedField) {
                // The recursion goes through the public getUsage, so nested computed fields
                // flatten down to non-computed usages, and each computed field's result is cached
                // on the way.
                usages.addAll(getUsage((RComputedField) u));
            } else {
                usages.add(u);
            }
        }
        return usages;
    }

    public Collection<RSourceItem> getSourceItem(RUsage usage) {
        UsageInfo cached = usageMap.get(usage);
        if (cached != null) return cached.getSources();

        cached = createUsageInfo(usage);
        usageMap.put(usage, cached);
        return cached.getSources();
    }

    // computed field sources are replaced by their own sources and expressions
    private UsageInfo createUsageInfo(RUsage usage) {
        UsageInfo info = new UsageInfo();
        info.setInternalExpression(usage.getInternalExpression());

        for (RSourceItem src : usage.getSourceRef()) {
            if (src instanceof RComputedField) {
                info.sources.addAll(getSourceItem((RComputedField) src));
                // The computed field's sources are merged in place of the field itself. Every
                // occurrence of "${" + full path + "}$" is swapped for that field's resolved
                // expression, so "${A.b}$ + 1" becomes the expression of A.b followed by " + 1".
                info.setInternalExpression(info.getInternalExpression().replace("${" + ((ILogicalField)src.getDataModel()).getFullPath()+"}$", getInternalExpression((RComputedField) src)));
            }
            else {
                info.sources.add(src);
            }
        }
        return info;
    }

    public String getInternalExpression(RUsage usage) {
        UsageInfo cached = usageMap.get(usage);
        if (cached != null) return cached.getInternalExpression();

        // This method and getSourceItem share usageMap, so whichever is called first builds the
        // entry for both.
        cached = createUsageInfo(usage);
        usageMap.put(usage, cached);
        return cached.getInternalExpression();
    }
}
