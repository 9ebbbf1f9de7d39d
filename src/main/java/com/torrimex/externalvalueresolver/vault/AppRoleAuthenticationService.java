package com.torrimex.externalvalueresolver.vault;

import org.springframework.scheduling.TaskScheduler;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.vault.authentication.AppRoleAuthentication;
import org.springframework.vault.authentication.AppRoleAuthenticationOptions;
import org.springframework.vault.authentication.ClientAuthentication;
import org.springframework.vault.client.VaultClients;
import org.springframework.vault.client.VaultEndpoint;
import org.springframework.web.client.RestOperations;
import org.springframework.web.client.RestTemplate;

/**
 * Builds what the Vault templates of the plugin need from its configuration: the endpoint, the
 * rest operations bound to it, the AppRole authentication and the scheduler that renews the
 * session token.
 */
public class AppRoleAuthenticationService
{
   private final RestTemplate restTemplate;
   private final String roleId;
   private final String secretId;
   private final String host;
   private final String scheme;
   private final String port;
   private final String namespace;
   private RestOperations restOperations;
   private ThreadPoolTaskScheduler taskScheduler;

   public AppRoleAuthenticationService(RestTemplate restTemplate, String roleId, String secretId, String host, String scheme, String port, String namespace)
   {
      this.restTemplate = restTemplate;
      this.roleId = roleId;
      this.secretId = secretId;
      this.host = host;
      this.scheme = scheme;
      this.port = port;
      this.namespace = namespace;
   }

   /**
    * Without a port (an unknown scheme), Vault's default port is kept.
    */
   public VaultEndpoint vaultEndpoint()
   {
      VaultEndpoint endpoint = new VaultEndpoint();
      endpoint.setHost(host);
      if (port != null)
      {
         endpoint.setPort(Integer.parseInt(port));
      }
      if (scheme != null)
      {
         endpoint.setScheme(scheme);
      }
      return endpoint;
   }

   /**
    * Requests go to the endpoint through the request factory of the given template, with the
    * namespace header when a namespace is set. Made once.
    */
   public synchronized RestOperations restOperations()
   {
      if (restOperations == null)
      {
         RestTemplate template = VaultClients.createRestTemplate(vaultEndpoint(), restTemplate.getRequestFactory());
         if (namespace != null)
         {
            template.getInterceptors().add(VaultClients.createNamespaceInterceptor(namespace));
         }
         restOperations = template;
      }
      return restOperations;
   }

   public ClientAuthentication clientAuthentication()
   {
      AppRoleAuthenticationOptions options = AppRoleAuthenticationOptions.builder()
            .roleId(AppRoleAuthenticationOptions.RoleId.provided(roleId))
            .secretId(AppRoleAuthenticationOptions.SecretId.provided(secretId))
            .build();
      return new AppRoleAuthentication(options, restOperations());
   }

   /**
    * Daemon threads, so a pending renewal does not keep the engine alive. Made once.
    */
   public synchronized TaskScheduler getTaskScheduler()
   {
      if (taskScheduler == null)
      {
         taskScheduler = new ThreadPoolTaskScheduler();
         taskScheduler.setThreadNamePrefix("vault-session-"); //$NON-NLS-1$
         taskScheduler.setDaemon(true);
         taskScheduler.initialize();
      }
      return taskScheduler;
   }
}
