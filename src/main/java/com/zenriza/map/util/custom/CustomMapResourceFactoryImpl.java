/*
 * Creates map resources whose loading recognizes mappings in the old format, converts them in
 * memory and loads the result. When the XML handler meets the old root namespace, it throws
 * V1MappingException. doLoad catches that, or a missing-package failure, clears the diagnostics,
 * reopens the file from its URI, runs MappingConvertor into a byte buffer and loads those bytes.
 * Other failures are rethrown as WrappedException. Default load and save options are set on each
 * new resource.
 */
package com.zenriza.map.util.custom;

import com.zenriza.map.util.upgrade.MappingConvertor;
import com.drarara.xdi.designer.core.models.IndyXMLResource;
import com.drarara.xdi.designer.core.models.ModelWithDuplicateIdException;
import com.drarara.xdi.designer.core.models.OutdatedModelDiagnostic;
import com.drarara.xdi.designer.core.models.XSDValidityException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.PackageNotFoundException;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLLoadImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An implementation of the model <b>Resource Factory</b>.
 *
 */
public class CustomMapResourceFactoryImpl extends ResourceFactoryImpl
{
	/** Thrown when the mapping file root node namespace is 'http://www.example.org/map' (old mapping format). */
    private static class V1MappingException extends RuntimeException{}
	
	/**
	 * Always creates a new {@link CustomMapResourceImpl} instance.
	 */
	@Override
	public Resource createResource(URI uri)
	{
		// Each call returns a fresh anonymous subclass whose createXMLLoad handler signals the old
		// format and whose doLoad recovers from it.
		CustomMapResourceImpl result = new CustomMapResourceImpl(uri){
        	
	        
            @Override
            public void doLoad(InputStream inputStream, java.util.Map<?, ?> options) throws IOException {
                // Load the mapping; an old mapping format fails here and is converted below.
                try{
                    // This is the first attempt, using the caller's stream. If the handler aborts
                    // on the old namespace, control goes straight to the catch below.
                    super.doLoad(inputStream, options);
                    
                    // check the version of the mapping
                    com.zenriza.map.Map m = ((com.zenriza.map.Map) this.getContents().get(0).eContents().get(0));
                    // The map is read as the first child of the root content object. A null
                    // version, or one such as "7", adds the outdated warning, while "8" does not.
                    // A non-numeric version makes valueOf throw, and the catch below rethrows that
                    // wrapped.
                    if(m.getInternalVersion() == null ||  Integer.valueOf("8") > Integer.valueOf(m.getInternalVersion())){
                        // warn that the mapping is not on the last version
                        this.getWarnings().add(new OutdatedModelDiagnostic(String.format(Messages.CustomMapResourceFactoryImpl_outdatedMapping, m.getInternalVersion())));
                    }
                    
                }catch(Throwable e){
                	Throwable ex  =  e;
                    // An old mapping is detected either by V1MappingException as the cause of the
                    // caught exception, or by an IOWrappedException around a
                    // PackageNotFoundException.
                    if (e.getCause() instanceof V1MappingException || (( e instanceof Resource.IOWrappedException) && e.getCause() instanceof PackageNotFoundException)){
                        // Detecting an old mapping
                        // convert the map if reading V1 mapping
                        
                        this.getErrors().clear();
                        // Errors and warnings from the failed first load are dropped so that only
                        // the reload's diagnostics remain.
                        this.getWarnings().clear();
                        
                        URIConverter uriConverter = getURIConverter();
                        // The passed stream was already read by the failed load, so the file is
                        // reopened from its URI, twice, because the convertor takes two streams.
                        // Try-with-resources closes both.
                        try(final InputStream internalStream = uriConverter.createInputStream(getURI(), options);
                                final InputStream is2 = uriConverter.createInputStream(getURI(), options)) {
                            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            
                            try {
                                MappingConvertor convertor = new MappingConvertor(internalStream, is2, bos, "UTF-8"); //$NON-NLS-1$
                                convertor.convert();
                                // The flag is set only when the conversion succeeds.
                                setS17VersionFlag(true);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                // A conversion failure surfaces as a WrappedException whose
                                // message ends with the resource URI.
                                throw new WrappedException(Messages.CustomMapResourceFactoryImpl_3 + getURI(), e2);
                            }
                            
                            try {
                                ByteArrayInputStream b = new ByteArrayInputStream(bos.toByteArray());
                                super.doLoad(b, options);
                                // Unless this option is given as Boolean.TRUE, the converted model
                                // is marked modified. Null options also mark it.
                                if (options == null || options != null && options.get("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_UPDATE") != Boolean.TRUE) {
                                    forceSemanticModelModified();
                                }
                                this.getWarnings().add(new OutdatedModelDiagnostic(Messages.CustomMapResourceFactoryImpl_4));
                            } catch (IOException e3) {
                                // A failed reload of the converted bytes prints the URI to
                                // standard error and rethrows the IOException unchanged.
                                System.err.println(getURI());
                                e3.printStackTrace();
                                throw e3;
                            }
                        }
                    }else{
                        // Remaining failures are wrapped. A Throwable that is not an Exception is
                        // first put inside a new Exception carrying its message.
                        if(ex instanceof Exception){
                            if(ex instanceof Resource.IOWrappedException){
                                if(((Resource.IOWrappedException) ex).getCause() instanceof XSDValidityException
                                           ||((Resource.IOWrappedException) ex).getCause() instanceof ModelWithDuplicateIdException){
                                    // XSD validity and duplicate-id causes are unwrapped so that
                                    // they become the WrappedException's direct cause.
                                    ex = ((Resource.IOWrappedException) ex).getCause();
                                }
                            }

                            throw new WrappedException((Exception) ex);
                        }else{
                            // wrap the throwable into an Exception
                            throw new WrappedException(new Exception(ex.getMessage(), ex));
                        }
                    }
                }
            }

            
            protected XMLLoad createXMLLoad(java.util.Map<?, ?> options)
            {
                return
                    new XMLLoadImpl(createXMLHelper())
                    {
                        @Override
                        protected DefaultHandler makeDefaultHandler()
                        {
                            IndyXMLResource.IndyXMLHandler indyXMLHandler = new IndyXMLResource.IndyXMLHandler( resource, helper, options )
                            {
                            	boolean rootNodeHandled = false;
                            	@Override
                                protected EObject createDocumentRoot(String prefix, String uri, String name, EFactory eFactory, boolean top) {
                                	// Meeting the old namespace at the document root aborts
                                	// parsing, and doLoad turns that into a conversion.
                                	if("http://www.example.org/map".equals(uri)) {
                                		throw new V1MappingException();
                                	}
                                	return super.createDocumentRoot(prefix, uri, name, eFactory, top);
                                }
                            };
                   

                            return indyXMLHandler;
                        }
                    };
            }
        };
		// These defaults apply to every resource: extended metadata, schema location and encoded
		// attribute style on save; CDATA escaping on both load and save; lexical handling,
		// unknown-feature recording and deferred IDREF resolution on load.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, true);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_ESCAPE_USING_CDATA, Boolean.TRUE);
	    result.getDefaultSaveOptions().put(XMLResource.OPTION_ESCAPE_USING_CDATA, Boolean.TRUE);
	    result.getDefaultLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
	    result.getDefaultLoadOptions().put(XMLResource.OPTION_DEFER_IDREF_RESOLUTION, true);

		return result;
	}
}
