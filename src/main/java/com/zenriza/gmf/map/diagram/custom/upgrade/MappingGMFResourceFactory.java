/*
 * Builds GMF resources that detect an older map diagram format while loading, and convert it
 * before loading again. A custom SAX handler checks only the root element's attributes and throws
 * V1Diagram when it finds the older namespace declaration. doLoad catches the wrapped exception,
 * clears the diagnostics and reopens the URI. It then converts the content into memory with
 * DiagramConvertor and loads the result. The XML helper also controls how references are written
 * on save, and each resource gets the factory's default options, one IndyURIHandler for both load
 * and save, and UTF-8 encoding.
 */
package com.zenriza.gmf.map.diagram.custom.upgrade;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.drarara.xdi.designer.core.models.IndyResourceUtil;
import com.drarara.xdi.designer.core.models.IndyXMLResource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.SAXWrapper;
import org.eclipse.gmf.runtime.emf.core.resources.GMFHandler;
import org.eclipse.gmf.runtime.emf.core.resources.GMFHelper;
import org.eclipse.gmf.runtime.emf.core.resources.GMFLoad;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResource;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResourceFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MappingGMFResourceFactory extends GMFResourceFactory   {

	/**
	 * Thrown from the root element handler to stop parsing as soon as the older format is seen;
	 * doLoad tells it apart from other load failures by checking the cause of the
	 * IOWrappedException against this type.
	 */
	private static class V1Diagram extends SAXException {

		public V1Diagram() {
			super(Messages.MappingGMFResourceFactory_0);
		}
		
	}
	
	
	@Override
	public Resource createResource(URI uri) {
        XMIResource resource = new GMFResource(uri){
            @Override
            protected XMLHelper createXMLHelper() {
                return new GMFHelper(this){
        			
                	// Fragments that point into an IndyXMLResource are taken from that resource's
                	// external fragment, so references into those models are written in its own
                	// form; any other target gets the GMF default fragment.
                	protected String getURIFragment(Resource aResource, EObject eObject) { 

        				if (aResource instanceof IndyXMLResource) {
        					return ((IndyXMLResource)aResource).getExternalURIFragment(eObject);
        				}
        				return super.getURIFragment(aResource, eObject);
        			}

        			
                	@Override
                	public URI deresolve(org.eclipse.emf.common.util.URI uri) {
                		// This branch runs only when the resource's default save options map this
                		// key to the Boolean.TRUE instance. A handler from OPTION_URI_HANDLER
                		// wins, and the factory sets one below. Without one, an absolute URI is
                		// replaced only if the result is relative, e.g.
                		// platform:/resource/p/b/y.map against platform:/resource/p/a/x.map gives
                		// ../b/y.map.
                		if (Boolean.TRUE == this.resource.getDefaultSaveOptions().get("com.zenriza.ui.custom.out.gmf.option.save.deresolveTorrimexURI")) { //$NON-NLS-1$
                			if (uriHandler != null) {
                				uri = uriHandler.deresolve(uri);
                			}
                			else if (deresolve && !uri.isRelative()) {
                				URI deresolvedURI = uri.deresolve(resourceURI, true, true, false);
                				if (deresolvedURI.hasRelativePath()) {
                					uri = deresolvedURI;
                				}
                			}
                			return uri;
                			
                		}else {
                			return  super.deresolve(uri);
                		}
                	}
        			
                	
                };
            }

            public void setModified(boolean isModified) {
            	super.setModified(isModified);
            }
            
            
            public void doLoad(InputStream inputStream,
    				Map<?, ?> options) throws IOException {
            	
            	
            	try {
           			super.doLoad(inputStream, options);
           		} catch (IOWrappedException ex) {
           			if( ex.getCause() instanceof V1Diagram) {
           				
           				// On suppose que si charge le fichier alors l'erreur est une erreur de version 1
           				
           				getErrors().clear();
           				getWarnings().clear();
           				
           			
			
				        URIConverter uriConverter = getURIConverter();
						// The stream passed in was already read by the first parse, so a new one
						// is opened for the same URI with the same options.
						inputStream = uriConverter.createInputStream(this.getURI(), options);
						 
           		    	
			    		// Utilisation du convertisseur
			    		ByteArrayOutputStream bos = new ByteArrayOutputStream();
			    		try {
			    			DiagramConvertor convertor = new DiagramConvertor(inputStream, bos, "UTF-8"); //$NON-NLS-1$
			    			convertor.convert();
	
			    		}catch (Exception e) {
	    					e.printStackTrace();
			    			// Any conversion failure is printed and rethrown as an unchecked
			    			// WrappedException rather than as an IOException.
			    			throw new WrappedException(Messages.MappingGMFResourceFactory_1, e);
			    		}
			    		
			    		// Chargement du modèle
						try
			    		{
							ByteArrayInputStream bais = new ByteArrayInputStream(bos.toByteArray());
			    			super.doLoad(bais, options);
			    		} catch (IOException _ex) {
			    			_ex.printStackTrace();
			    			throw _ex;
			    		}
           		
           			}else {
           				// délégation standard
           				throw ex;
           			}
			    		
			    	
						
						
						
				}			
            	
						
            }
         
	        @Override
			protected XMLLoad createXMLLoad() {
				
				return new GMFLoad(createXMLHelper()) {
					@Override
            		protected DefaultHandler makeDefaultHandler() {
                        return new SAXWrapper(new GMFHandler(this.resource, this.helper, this.options)){
                        
                        	// Set after the first element, so only the root's attributes are
                        	// inspected and every later element goes straight to the GMF handler.
                        	boolean rootNodeHandled = false;
                        	
							public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
								if (!rootNodeHandled)
								{
									for ( int inc =0; inc<attributes.getLength(); inc++)
									{
										String attrName = attributes.getQName(inc);
										String val = attributes.getValue(inc);
										// Matches the literal qualified name, so a root declaring
										// xmlns:map with this namespace stops the load. The same
										// namespace under another prefix, or xmlns:map bound to
										// another value, loads normally.
										if(attrName != null && attrName.equals("xmlns:map") && "http://www.example.org/map".equals(val)) //$NON-NLS-1$ ; //$NON-NLS-2$
										{
											// throw une exception car version 1
											throw new V1Diagram();	
										}
									}
									
									rootNodeHandled = true;
								}
								
		                		super.startElement(uri, localName, name, attributes);
							}
							
                        };
                    }
				};
			}
			
			
			
	        @Override
	        protected XMLLoad createXMLLoad(Map<?, ?> options) {
	          return super.createXMLLoad(options) ;
	        }
	        
	        
           
        };
        
        
        
    	// Factory defaults are copied first and the URI handler is put afterwards, so the one
    	// IndyURIHandler instance replaces any handler in those defaults, for loading and saving
    	// alike.
    	resource.getDefaultLoadOptions().putAll(getDefaultLoadOptions());
    	resource.getDefaultSaveOptions().putAll(getDefaultSaveOptions());
    	IndyResourceUtil.IndyURIHandler uriHandler = new IndyResourceUtil.IndyURIHandler();
    	resource.getDefaultLoadOptions().put(XMLResource.OPTION_URI_HANDLER, uriHandler);
    	resource.getDefaultSaveOptions().put(XMLResource.OPTION_URI_HANDLER, uriHandler);
    	
    	// Force UTF as encoding
        if (!resource.getEncoding().equals("UTF-8")) { //$NON-NLS-1$
        	resource.setEncoding("UTF-8"); //$NON-NLS-1$
        }  
        
        return resource;
	}
	
}
