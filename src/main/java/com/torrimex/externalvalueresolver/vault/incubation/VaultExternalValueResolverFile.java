/*
 * Resolves aliases to secrets stored in a HashiCorp Vault KV version 2 engine. init reads a
 * properties file named by the filePath setting. It splits each key into a security level and an
 * alias, and each value into an engine path, a secret path and a key, storing the result in the
 * shared vaultKvs map. getvalue looks an alias up in that map, builds the Vault endpoint from
 * vaultAddr and scheme, and reads the secret. getvalue depends on the address, scheme and map that
 * init sets.
 */
package com.torrimex.externalvalueresolver.vault.incubation;

import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin;
import com.zenriza.engine.shared.plugin.IPluginFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.vault.authentication.TokenAuthentication;
import org.springframework.vault.client.VaultEndpoint;
import org.springframework.vault.core.VaultKeyValueOperationsSupport;
import org.springframework.vault.core.VaultTemplate;
import org.springframework.vault.support.VaultResponse;

/**
 * This class resolves Values from a DataStore embedded within HashiCorp Vault.
 * Reads from a filePath in the config, line per line
 * format is vaultSecurityLevel.internalDataStoreID=enginePath/path/key
 */
public class VaultExternalValueResolverFile implements IExternalValueResolverPlugin {
	/**
	 * Holds one parsed configuration entry.
	 */
	class VaultPathAndKey {
		SecurityLevel type;
		String enginePath;
		String path;
		String vaultKey;
	}
	// config provides file path
	Map<String, VaultPathAndKey> vaultKvs = new ConcurrentHashMap<>();
	/**
	 * The injected template serves reads when no scheme is configured; otherwise getvalue replaces
	 * it.
	 */
	@Autowired
	private VaultTemplate vaultTemplate;
	private String vaultAddr;
	private String token;
	private String scheme;
	private static final String VALUE_NOT_FOUND_ERROR = Messages.VaultExternalValueResolverFile_0;
	private static final String PATH_INCORRECT = Messages.VaultExternalValueResolverFile_1;
	private static final String KEY_NOT_FOUND = Messages.VaultExternalValueResolverFile_2;
	
	@Override
	public void init(IPluginFactory.IPluginConfiguration cnf) throws Exception {
		vaultAddr = cnf.getProperty("vaultAddr");
		token = cnf.getProperty("token");
		scheme = null;
		// An empty scheme counts as absent, so the injected template stays in use.
		if (cnf.getProperty("scheme") != null && !cnf.getProperty("scheme").isEmpty()) {
			scheme = cnf.getProperty("scheme");
		}
		String filePath = cnf.getProperty("filePath");
		if (filePath == null) {
			throw new Exception(Messages.VaultExternalValueResolverFile_3);
		}	
		// Checking existence first makes a missing file fail with its path in the message.
		if (!new File(filePath).exists()) {
			throw new Exception(Messages.VaultExternalValueResolverFile_4 + filePath + Messages.VaultExternalValueResolverFile_5);
		}
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(filePath); 
			Properties file = new Properties();
			file.load(inputStream);
			for (Map.Entry<Object, Object> entry : file.entrySet()) {
				String infos = (String) entry.getKey();
				String infos2 = (String) entry.getValue();
				// The first dot splits the key, so "level2.db.pass" gives level "level2" and alias
				// "db.pass".
				int separatorIndex = infos.indexOf(".");
				if (separatorIndex < 0) {
					throw new Exception(Messages.VaultExternalValueResolverFile_6 + infos + Messages.VaultExternalValueResolverFile_7);
				}
				// For "secret/app/db/password" the slashes sit at 6 and 10, giving engine
				// "secret", path "app" and key "db/password".
				int firstSlash = infos2.indexOf("/");
				int secondSlash = infos2.indexOf("/", firstSlash + 1);
				String typeName = infos.substring(0, separatorIndex);
				String alias = infos.substring(separatorIndex + 1);
				String _enginePath = infos2.substring(0, firstSlash);
				String _path = infos2.substring(firstSlash + 1, secondSlash);
				String _key = infos2.substring(secondSlash + 1);
				// Enum valueOf throws IllegalArgumentException for an unknown level name, which
				// aborts init.
				SecurityLevel type = IExternalValueResolverPlugin.SecurityLevel.valueOf(typeName);
				// Only level2 entries are accepted, and any other level aborts init with an
				// exception.
				if (type != SecurityLevel.level2) { // Don't allow level 1 values by configuration
					throw new Exception(Messages.VaultExternalValueResolverFile_8);
				}
				VaultPathAndKey vaultKv = new VaultPathAndKey();
				vaultKv.enginePath = _enginePath;
				vaultKv.path = _path;
				vaultKv.type = type;
				vaultKv.vaultKey = _key;
				// Entries from every init call on this instance accumulate, and a repeated
				// alias keeps the last entry read.
				vaultKvs.put(alias, vaultKv);
			}
		}
		finally {
			// Closing in finally releases the file even when parsing throws.
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}

	@Override
	public Value getvalue(String key, SecurityLevel type) {
		// "vault.local:8200" gives host "vault.local" and port 8200. Without a colon the port
		// stays 0 and falls back by scheme, and a non-numeric port throws NumberFormatException.
		int separator = vaultAddr.indexOf(":");
		String host = "";
		int port = 0;
		if (separator == -1) {
			host = vaultAddr;
		} else {
			port = Integer.parseInt(vaultAddr.substring(separator + 1));
			host = vaultAddr.substring(0, separator);
		}
		// If none provided use default for scheme
		if (port == 0) {
			// "http" maps to port 80; any other scheme, including none, maps to 443.
			if ("http".equals(scheme)) {
				port = 80;
			} else {
				port = 443;
			}
		}
		VaultEndpoint ep = VaultEndpoint.create(host, port);
		// With a scheme set, a new token-authenticated template replaces the field on every call;
		// without one, this endpoint is not used.
		if (scheme != null) {
			ep.setScheme(scheme);
			 vaultTemplate = new VaultTemplate(ep, new TokenAuthentication(token));
		}
		Value value = new Value();
		VaultPathAndKey vaultKv = vaultKvs.get(key);
		// An unknown alias yields a Value carrying an error rather than null.
		if (vaultKv == null) {
			value.errorMessage = VALUE_NOT_FOUND_ERROR;
			return value;
		}
		// A read happens when the requested level equals the stored one, or when the stored level
		// is level1.
		if (type == vaultKv.type || vaultKv.type == SecurityLevel.level1) {
			VaultResponse response = vaultTemplate.opsForKeyValue(vaultKv.enginePath, VaultKeyValueOperationsSupport.KeyValueBackend.KV_2).get(vaultKv.path);
			if (response == null) {
				// nothing found at the path: falls through to null
			}
			else {
				@SuppressWarnings("unchecked")
				Map<String, Object> data = response.getData();
				if (data == null) {
					// no data at the path: falls through to null
				}
				else {
					// The cast expects the secret value at that key to be a string.
					String temp = (String) data.get(vaultKv.vaultKey);
					if (temp == null) {
						value.errorMessage = VALUE_NOT_FOUND_ERROR;
						return value;
					}
					value.data = temp.getBytes(StandardCharsets.UTF_8);
					if (value.data instanceof byte[]) {
						return value;
					} else {
						value.errorMessage = VALUE_NOT_FOUND_ERROR;
						return value;
					}
				}
			}
		} else if (type == SecurityLevel.level1 && vaultKv.type == SecurityLevel.level2) {
			value.errorMessage = VALUE_NOT_FOUND_ERROR;
			return value;
		}
		
		// Null is returned when Vault has no response or no data at the path, or for any other
		// level combination.
		return null;
	}

}
