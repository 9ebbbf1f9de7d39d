/*
 * Builds a runtime engine description for each direct child of the document's top node whose def
 * type is the engine type. Connection values are first read as plain attribute values. Each of the
 * node's configurations then adds its own host, port, user and password, looked up by
 * configuration name. An engine that fails while being built is still returned with whatever
 * configurations were added before the failure.
 */
package com.torrimex.md.util;

import com.drarara.xdi.designer.core.services.registry.RuntimeEngine;
import com.torrimex.md.Configuration;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdNode;

import java.util.ArrayList;
import java.util.List;

public class RuntimeEngineFactory {

	
	/**
	 * Def type that marks a node as an engine; the ATT_ constants are attribute short codes read
	 * from that node.
	 */
	private static final String DEF_TYPE_ENGINE = "com.torrimex.runtime.engine";
	private static final String ATT_HOST = "host";
	private static final String ATT_PORT = "port";
	private static final String ATT_USER = "user";
	private static final String ATT_PASSWORD = "password";
	private static final String ATT_DESC = "description";

	
	public List<RuntimeEngine> createEngines(StbMdResourceImpl resource) throws Exception{
		MdNode main = ((DocumentRoot)resource.getContents().get(0)).getNode();
		
		List<RuntimeEngine> res = new ArrayList<RuntimeEngine>();
		
		// Only immediate children of the top node are examined; deeper nodes are never considered
		// engines.
		for(MdNode n: main.getNode()){
			if(n.getDefType().equals(DEF_TYPE_ENGINE)){
				String name = n.getName();
				
				String host = n.getAttributeValueByShortCode(ATT_HOST);
				String port = n.getAttributeValueByShortCode(ATT_PORT);
				String user = n.getAttributeValueByShortCode(ATT_USER);
				String password = n.getAttributeValueByShortCode(ATT_PASSWORD);
				String description = n.getAttributeValueByShortCode(ATT_DESC);
				
				try{
					RuntimeEngine e = null;
					// The engine is added before its configurations, so an exception in the loop
					// below leaves it in the list with a partial set of configurations; the
					// exception is printed and the next child is processed.
					res.add( e = new RuntimeEngine(resource.getId(), name, host, port, description, user, password));
					
					// A per-configuration value is looked up only when the plain value is
					// non-null, otherwise null is passed; description has no per-configuration
					// variant.
					for (Configuration c: n.getConfiguration()){
						e.addConfiguration(
								c.getName(), 
								( host == null ) ? null : n.getAttributeByShortCode(ATT_HOST).getValue(c.getName()), 
								( port == null ) ? null : n.getAttributeByShortCode(ATT_PORT).getValue(c.getName()),
								( user == null ) ? null : n.getAttributeByShortCode(ATT_USER).getValue(c.getName()),
								( password == null ) ? null : n.getAttributeByShortCode(ATT_PASSWORD).getValue(c.getName()));
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
				
			}
		}

		return res;
	}
}
