/*
 * Resolves external values by reading secrets from a Vault key-value engine. init reads the host,
 * authentication settings, port, scheme, start path and backend version from the plugin
 * configuration, validates them, and builds a VaultTemplate for either token or AppRole
 * authentication. getvalue must only be called after a successful init. It splits a key into
 * engine, secret path and field name, checks the requested security level, reads the secret
 * through the template, and returns either the field's UTF-8 bytes or an error message in a Value.
 * All instances share one static Spring context that supplies the RestTemplate.
 */
package com.torrimex.externalvalueresolver.vault;

import com.zenriza.engine.core.IDecryptService;
import com.zenriza.engine.core.UtilsService;
import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin;
import com.zenriza.engine.shared.plugin.IPluginFactory;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.vault.authentication.ClientAuthentication;
import org.springframework.vault.authentication.LifecycleAwareSessionManager;
import org.springframework.vault.authentication.TokenAuthentication;
import org.springframework.vault.client.VaultEndpoint;
import org.springframework.vault.core.VaultKeyValueOperations;
import org.springframework.vault.core.VaultKeyValueOperationsSupport;
import org.springframework.vault.core.VaultTemplate;
import org.springframework.vault.support.VaultResponse;
import org.springframework.web.client.RestOperations;
import org.springframework.web.client.RestTemplate;

public class VaultExternalValueResolverInternalPlugin implements IExternalValueResolverPlugin
{

   /**
    * Configuration property names that init reads.
    */
   public final static String HOST = "host";
   public final static String PORT = "port";
   public final static String TOKEN = "token";
   public final static String UNCRYPTED_TOKEN = "uncryptedToken";
   public final static String SCHEME = "scheme";
   public final static String START_PATH = "startPath";
   public final static String BACKEND_API_VERSION = "backendVersion";
   public final static String SECURITY_LEVEL = "securityLevel";
   public final static String AUTH_METHOD = "authMethod";
   public final static String ROLE_ID = "roleId";
   public final static String SECRET_ID = "secretId";
   public final static String NAMESPACE = "namespace";
   public final static String UNCRYPTED_SECRET_ID = "uncryptedSecretId";

   private final static String VALUE_NOT_FOUND_ERROR = Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_0);
   private final static String PATH_INCORRECT = Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_1);
   private final static String PATH_INVALID = Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_2);
   private final static String KEY_NOT_FOUND = Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_3);
   /**
    * Built at the end of init by createTokenTemplate or appRoleConnection, and null until then.
    */
   private VaultTemplate vaultTemplate;
   private String host;
   private String port;
   private String uncryptedToken;
   private String authMethod;
   private String roleId;
   private String secretId;
   private String uncryptedSecretId;
   private String namespace;
   private String scheme;
   private String startPath;
   /**
    * Not reassigned anywhere in this class: init rejects any securityLevel property, so this stays
    * level2.
    */
   private SecurityLevel securityLevel = SecurityLevel.level2;
   private VaultKeyValueOperationsSupport.KeyValueBackend backendAPI;
   /**
    * Created when the class loads and shared by every instance; the RestTemplate bean is a Spring
    * singleton, so all connections reuse the same one.
    */
   private static final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(BeanConfig.class);

   @Override
   public void init(IPluginFactory.IPluginConfiguration cnf) throws Exception
   {

      // host is mandatory; without it init throws before reading anything else.
      host = cnf.getProperty(HOST);
      if (host == null)
      {
         throw new Exception(Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_4));
      }
      // To correct the host url
      if (host.endsWith("/"))
      {
         // Only one trailing slash is removed, so "vault.local/" becomes "vault.local" but
         // "vault.local//" keeps one slash.
         host = host.substring(0, host.length() - 1);
      }

      authMethod = cnf.getProperty(AUTH_METHOD);
      
      // A missing authMethod means token auth. Any authMethod other than "token" or "appRole"
      // is rejected.
      if (authMethod == null || authMethod.equals("token"))
      {
        // retrieve token without decrypt
        uncryptedToken = cnf.getProperty(UNCRYPTED_TOKEN);
        // A plain uncryptedToken takes precedence. The encrypted token is read and decrypted only
        // when it is absent, and a missing or undecryptable token aborts init.
        if (uncryptedToken == null)
        {
         String token = cnf.getProperty(TOKEN);
         if (token == null)
         {
            throw new Exception(Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_5));
         }
         // Decrypts with the "default" decrypt service; a null result is treated as failure.
         IDecryptService decrypt = UtilsService.getDecryptService("default");
         char[] chs = decrypt.decrypt("7A113D0197CE6DA69FCD44DC764E5067991CA0F0A489626CD2F65A5C73B2E2C0EE25F99954B94DE40CB16BD8F521CE2DE141F23FAC61F1D1C0DA858D2174C54DAE7A24DF8D0BBBBC53466CDA923F3EAB43F49465A8E6D4B21AB3C155AC7B1269", token);
         if (chs == null)
         {
            throw new Exception(Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_6));
         }
         uncryptedToken = new String(chs);
        }

      } else if (authMethod.equals("appRole")){
         // roleId is mandatory for appRole; namespace is optional and stays null when unset.
         roleId = cnf.getProperty(ROLE_ID);
         if (roleId == null)
         {
            throw new Exception(Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_7));
         }
         namespace = cnf.getProperty(NAMESPACE);
         secretId = cnf.getProperty(SECRET_ID);
         // Unlike token auth, the encrypted secretId wins here. uncryptedSecretId is consulted
         // only when secretId is absent, and having neither aborts init.
         if (secretId != null) {
            IDecryptService decrypt = UtilsService.getDecryptService("default");
            char[] decryptSecretId = decrypt.decrypt("7A113D0197CE6DA69FCD44DC764E5067991CA0F0A489626CD2F65A5C73B2E2C0EE25F99954B94DE40CB16BD8F521CE2DE141F23FAC61F1D1C0DA858D2174C54DAE7A24DF8D0BBBBC53466CDA923F3EAB43F49465A8E6D4B21AB3C155AC7B1269", secretId);
            if (decryptSecretId == null)
            {
               throw new Exception(Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_8));
            }
            uncryptedSecretId = new String(decryptSecretId);
         } else if (secretId == null){
            // retrieve secretId without decrypt
            uncryptedSecretId = cnf.getProperty(UNCRYPTED_SECRET_ID);
            if (uncryptedSecretId == null) {
               throw new Exception(Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_9));
            }
         }
      } else
      {
         throw new Exception(String.format(Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_12), authMethod, AUTH_METHOD));
      }

      // port, scheme and startPath are optional; port may get a default below.
      port = cnf.getProperty(PORT);
      scheme = cnf.getProperty(SCHEME);
      startPath = cnf.getProperty(START_PATH);
      // Any securityLevel setting, whatever its value, makes init fail, which leaves the field at
      // level2.
      if (cnf.getProperty(SECURITY_LEVEL) != null)
      {
         throw new Exception(Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_10));
      }

      String apiV = cnf.getProperty(BACKEND_API_VERSION);
      if (apiV == null)
      {
         throw new Exception(String.format(Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_11), BACKEND_API_VERSION));
      }

      try
      {
         // The name must match a KeyValueBackend constant exactly, such as KV_1 or KV_2; anything
         // else is rethrown with the bad value in the message.
         backendAPI = VaultKeyValueOperationsSupport.KeyValueBackend.valueOf(apiV);
      } catch (Exception ex)
      {
         throw new Exception(String.format(Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_12), apiV, BACKEND_API_VERSION), ex);
      }

      // Defaulting applies only when no port is given: no scheme or "https" gives 443, "http"
      // gives 80, and any other scheme leaves port null.
      if (port == null)
      {
         if (scheme == null)
         {
            port = "443";
         } else if (scheme.equals("http"))
         {
            port = "80";
         } else if (scheme.equals("https"))
         {
            port = "443";
         }
      }
      // authMethod already passed the earlier check, so exactly one branch runs here.
      if (authMethod == null || authMethod.equals("token"))
      {
        createTokenTemplate();
      } else if (authMethod.equals("appRole")) {
         appRoleConnection();
      }
   }

   private void createTokenTemplate()
   {

    // The AppRole service gets null role, secret and namespace here and supplies only the
    // endpoint, task scheduler and rest operations for token login.
    final AppRoleAuthenticationService appRoleAuthService = new AppRoleAuthenticationService(context.getBean(RestTemplate.class), null, null, host, scheme, port, null);

    // The session manager wraps the static token; setSessionManager below makes it the template's
    // session source.
    final LifecycleAwareSessionManager sessionManager = new LifecycleAwareSessionManager(
         new TokenAuthentication(uncryptedToken),
         appRoleAuthService.getTaskScheduler(),
         appRoleAuthService.restOperations());
    vaultTemplate = new VaultTemplate(appRoleAuthService.vaultEndpoint(), new TokenAuthentication(uncryptedToken));
    vaultTemplate.setSessionManager(sessionManager);
   }

   private void appRoleConnection()
   {
      // get clientAuthentication (restOperation, vaultEndpoint, lifecycleSessionManager...)
      final AppRoleAuthenticationService appRoleAuthService = new AppRoleAuthenticationService(context.getBean(RestTemplate.class), roleId, uncryptedSecretId, host, scheme, port, namespace);
      final RestOperations restOperations = appRoleAuthService.restOperations();
      final VaultEndpoint vaultEp = appRoleAuthService.vaultEndpoint();

      final ClientAuthentication auth = appRoleAuthService.clientAuthentication();
      
      final LifecycleAwareSessionManager sessionManager = new LifecycleAwareSessionManager(auth, appRoleAuthService.getTaskScheduler(), restOperations);

      // VaultTemplateCustom adds the namespace header to requests and takes its session tokens
      // from this manager.
      vaultTemplate = new VaultTemplateCustom(vaultEp, auth, namespace, sessionManager);
   }

   /**
    * A missing path or key does not throw; it comes back as errorMessage with data left unset.
    */
   public IExternalValueResolverPlugin.Value getvalue(String key, SecurityLevel type)
   {
      IExternalValueResolverPlugin.Value value = new IExternalValueResolverPlugin.Value();

      // A level1 request against a level2 plugin is refused before any path parsing.
      if (type == SecurityLevel.level1 && securityLevel == SecurityLevel.level2)
      {
         value.errorMessage = String.format(Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_13), key);
         return value;
      }

      String enginePath = "";
      String path = "";
      String vaultKey = "";

      String fullPath;
      // startPath is prepended with no separator, so it needs its own trailing slash: "secret/" +
      // "app/db/pw" gives "secret/app/db/pw", while "secret" would give "secretapp/db/pw".
      if (startPath != null)
      {
         fullPath = startPath;
         fullPath += key;

      } else
      {
         fullPath = key;
      }
      fullPath = correctPath(fullPath);
      // Searching from index 1 skips a leading slash. For "secret/app/db/pw", i = 6 and j = 13,
      // which gives engine "secret", path "app/db" and key "pw".
      int i = fullPath.indexOf("/", 1);
      int j = fullPath.lastIndexOf("/");
      // Fewer than two separators leaves no distinct engine, path and key: "secret/pw" gives i = j
      // = 6, and a string with no slash gives i = j = -1.
      if (i == j)
      {
         value.errorMessage = PATH_INVALID;
         return value;
      }
      enginePath = fullPath.substring(0, i);
      path = fullPath.substring(i + 1, j);
      vaultKey = fullPath.substring(j + 1);// we add +1 to have the right index

      // Passes when the levels match or when a level2 request meets a level1 plugin; with the
      // field at level2, only level2 requests get through.
      if (!(type == securityLevel || (type == SecurityLevel.level2 && securityLevel == SecurityLevel.level1)))
      {
         value.errorMessage = String.format(Messages.getString(Messages.VaultExternalValueResolverInternalPlugin_15), type.name());
         return value;
      }

      // Key-value operations are built fresh for the engine on each call; a null response means
      // nothing exists at that path.
      VaultKeyValueOperations ops = vaultTemplate.opsForKeyValue(enginePath, backendAPI);
      VaultResponse response = ops.get(path);

      if (response == null)
      {
         value.errorMessage = String.format(PATH_INCORRECT, key);
         return value;
      }

      Map<String, Object> data = response.getData();
      
      // Missing data and a missing field both end as KEY_NOT_FOUND; the stored value must be a
      // String for the cast to succeed.
      String temp = data != null ? (String) data.get(vaultKey) : null;
      if (temp == null)
      {
         value.errorMessage = KEY_NOT_FOUND;
         return value;
      }

      // The secret text is returned as its UTF-8 bytes.
      value.data = temp.getBytes(StandardCharsets.UTF_8);
      if (!(value.data instanceof byte[]))
      {
         value.errorMessage = VALUE_NOT_FOUND_ERROR;
         return value;
      }
      return value;
   }

   public String correctPath(String path)
   {
      // Collapses any run of two or more slashes into one, so "a//b///c" becomes "a/b/c"; a path
      // without such runs is returned unchanged.
      Pattern p = Pattern.compile("(\\/)\\1+");
      Matcher m = p.matcher(path);
      if (m.find()) {
         path = path.replaceAll("(\\/)\\1+", "/");
      }
      return path;
   }

   /**
    * Protected, so only this package and subclasses such as BeanConfig can create instances.
    */
   protected VaultExternalValueResolverInternalPlugin()
   {
   }
}
