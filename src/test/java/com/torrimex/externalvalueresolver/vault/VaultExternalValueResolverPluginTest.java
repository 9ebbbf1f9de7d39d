package com.torrimex.externalvalueresolver.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin;
import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin.SecurityLevel;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.vault.authentication.LifecycleAwareSessionManager;
import org.springframework.vault.authentication.TokenAuthentication;

import stubs.cloud.VaultServer;

public class VaultExternalValueResolverPluginTest {

	private VaultServer vault;

	@Before
	public void start() throws Exception {
		vault = new VaultServer("root-token");
		vault.enableKv("secret", 2);
		vault.enableKv("kv", 1);
	}

	@After
	public void stop() {
		vault.close();
	}

	private Properties conf(String backendVersion) {
		Properties p = new Properties();
		p.setProperty("host", "127.0.0.1/");
		p.setProperty("port", String.valueOf(vault.getPort()));
		p.setProperty("scheme", "http");
		p.setProperty("backendVersion", backendVersion);
		return p;
	}

	@Test
	public void tokenReadsKv2() throws Exception {
		vault.put(null, "secret", "app/db", Map.of("password", "pw2"));
		Properties p = conf("KV_2");
		p.setProperty("uncryptedToken", "root-token");
		IExternalValueResolverPlugin plugin = new VaultExternalValueResolverPlugin().createPlugin(p::getProperty, null);

		IExternalValueResolverPlugin.Value v = plugin.getvalue("secret//app/db/password", SecurityLevel.level2);
		assertEquals("pw2", new String(v.data, StandardCharsets.UTF_8));
		assertEquals(Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_3), plugin.getvalue("secret/app/db/user", SecurityLevel.level2).errorMessage);
		assertEquals(Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_2), plugin.getvalue("secret/password", SecurityLevel.level2).errorMessage);
		v = plugin.getvalue("secret/app/db/password", SecurityLevel.level1);
		assertNull(v.data);
		assertNotNull(v.errorMessage);
	}

	@Test
	public void appRoleReadsKv1InNamespace() throws Exception {
		vault.addAppRole("team", "role", "sid");
		vault.put("team", "kv", "app/db", Map.of("password", "pw1"));
		Properties p = conf("KV_1");
		p.setProperty("authMethod", "appRole");
		p.setProperty("roleId", "role");
		p.setProperty("uncryptedSecretId", "sid");
		p.setProperty("namespace", "team");
		p.setProperty("startPath", "/kv/");
		IExternalValueResolverPlugin plugin = new VaultExternalValueResolverPlugin().createPlugin(p::getProperty, null);

		assertEquals("pw1", new String(plugin.getvalue("app/db/password", SecurityLevel.level2).data, StandardCharsets.UTF_8));
		assertEquals(String.format(Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_1), "other/password"),
				plugin.getvalue("other/password", SecurityLevel.level2).errorMessage);
	}

	@Test
	public void statelessTemplateSendsNamespace() throws Exception {
		vault.addAppRole("team", "role", "sid");
		AppRoleAuthenticationService service = new AppRoleAuthenticationService(new org.springframework.web.client.RestTemplate(), null, null, "127.0.0.1", "http", String.valueOf(vault.getPort()), null);
		TokenAuthentication auth = new TokenAuthentication("root-token");
		VaultTemplateCustom template = new VaultTemplateCustom(service.vaultEndpoint(), auth, "team",
				new LifecycleAwareSessionManager(auth, service.getTaskScheduler(), service.restOperations()));

		Map<?, ?> login = template.doWithVault(ops -> ops.postForObject("auth/approle/login", Map.of("role_id", "role", "secret_id", "sid"), Map.class));
		assertNotNull(((Map<?, ?>) login.get("auth")).get("client_token"));
	}

	@Test(expected = Exception.class)
	public void unknownBackendVersionIsRefused() throws Exception {
		Properties p = conf("kv2");
		p.setProperty("uncryptedToken", "root-token");
		new VaultExternalValueResolverPlugin().createPlugin(p::getProperty, null);
	}

	@Test(expected = Exception.class)
	public void unknownAuthMethodIsRefused() throws Exception {
		Properties p = conf("KV_2");
		p.setProperty("authMethod", "approle");
		p.setProperty("uncryptedToken", "root-token");
		new VaultExternalValueResolverPlugin().createPlugin(p::getProperty, null);
	}
}
