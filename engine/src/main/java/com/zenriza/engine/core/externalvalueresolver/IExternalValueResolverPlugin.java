package com.zenriza.engine.core.externalvalueresolver;

import com.zenriza.engine.shared.plugin.IPluginFactory;

/**
 * Resolves the values (passwords, keys...) that a delivery refers to by key instead of holding
 * them.
 */
public interface IExternalValueResolverPlugin {

    /**
     * Where the value is going to be used: level1 is the stricter context (a value there may be
     * shown or written out), level2 the one for secrets.
     */
    enum SecurityLevel {
        level1, level2
    }

    /**
     * The value found (data), or why there is none (errorMessage).
     */
    class Value {
        public byte[] data;
        public String errorMessage;
    }

    void init(IPluginFactory.IPluginConfiguration configuration) throws Exception;

    Value getvalue(String key, SecurityLevel type);
}
