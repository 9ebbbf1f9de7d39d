/*
 * Spring configuration with one bean, a plain RestTemplate, which the plugin's shared application
 * context hands out when it builds Vault connections.
 */
package com.torrimex.externalvalueresolver.vault;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
public class BeanConfig extends VaultExternalValueResolverInternalPlugin
{
   @Bean
   public RestTemplate restTemplate()
   {
      return new RestTemplate();
      
   }
}
