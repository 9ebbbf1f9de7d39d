/*
 * Builds the icons of the process model's editor items, mostly by stacking plug-in images into a
 * ComposedImage, whose first entry is the base and whose later entries are overlays, then caching
 * the result through the EMF extended image registry. Parameter icons take a type-specific base
 * plus a mandatory marker, and I/O icons stack one mark per capability. Process references take a
 * tool icon from the registry service or a map/reference icon, then an error marker decided by
 * hasError from the target's state in the cache service.
 */
package com.zenriza.gmf.proc.provider.custom;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.IOCommon;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ParameterType;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;
import com.zenriza.gmf.proc.provider.ProcEditPlugin;
import com.zenriza.gmf.proc.util.custom.StbProcResourceImpl;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class Util
{
    /**
     * Created on the first call to getImage over the global adapter factory registry, then reused
     * by every later call.
     */
    private static AdapterFactoryLabelProvider aflp;
    
    /**
     * Type comes from matching the definition's type string against ParameterType names ignoring
     * case, so "integer" selects INTEGER; an unmatched string, or a failure while matching such as
     * a null definition, leaves type null and yields the generic parameter image.
     */
    public static Image getParameterImage(ActionDefinitionHelper.ParameterDefinition p, Action action)
    {
        List<Object> images = new ArrayList<Object>();
        ParameterType type = null;
        try
        {
            for (ParameterType t : ParameterType.values())
            {
                if (t.getName().equalsIgnoreCase(p.getType()))
                {
                    type = t;
                    break;
                }
            }
        }
        catch (Exception ex)
        {
        }
        
        if (type == ParameterType.STRING)
        {
            Object image = ProcEditPlugin.INSTANCE
                    .getImage("full/obj16/ParamString.png"); //$NON-NLS-1$
            images.add(image);
        }
        else if (type == ParameterType.INTEGER)
        {
            Object image = ProcEditPlugin.INSTANCE
                    .getImage("full/obj16/ParamInteger.png"); //$NON-NLS-1$
            images.add(image);
        }
        else if (type == ParameterType.BOOLEAN)
        {
            Object image = ProcEditPlugin.INSTANCE
                    .getImage("full/obj16/ParamBoolean.png"); //$NON-NLS-1$
            images.add(image);
        }
        else
        {
            Object image = getStandardParameterImage();
            images.add(image);
        }
        // Mandat/Facultatif
        if (p != null && action != null && p.isRequired(action))
        {
            // The mandatory marker is added after the base so it is drawn on top; the null checks
            // keep a missing definition or action from failing here.
            Object image = ProcEditPlugin.INSTANCE
                    .getImage("full/obj16/ParamMandat.gif"); //$NON-NLS-1$
            images.add(image);
        }
        
        // The extended registry caches the image it builds for this composed key and returns that
        // Image.
        Object obj = new ComposedImage(images);
        return ExtendedImageRegistry.getInstance().getImage(obj);
    }
    
    public static Image getParameterImage(Parameter p)
    {
        List<Object> images = new ArrayList<Object>();
        ParameterType type = p.getType();
        if (type == ParameterType.STRING)
        {
            Object image = ProcEditPlugin.INSTANCE
                    .getImage("full/obj16/ParamString.png"); //$NON-NLS-1$
            images.add(image);
        }
        else if (type == ParameterType.INTEGER)
        {
            Object image = ProcEditPlugin.INSTANCE
                    .getImage("full/obj16/ParamInteger.png"); //$NON-NLS-1$
            images.add(image);
        }
        else if (type == ParameterType.BOOLEAN)
        {
            Object image = ProcEditPlugin.INSTANCE
                    .getImage("full/obj16/ParamBoolean.png"); //$NON-NLS-1$
            images.add(image);
        }
        else
        {
            Object image = getStandardParameterImage();
            images.add(image);
        }
        // Unlike the overload above, the type comes straight from the model; mandatoriness is
        // checked only when a definition is attached, against the parameter's container cast to
        // Action.
        ActionDefinitionHelper.ParameterDefinition pd = p.getParameterDefinition();
        // Mandat/Facultatif
        if (pd != null && pd.isRequired((Action) p.eContainer()))
        {
            Object image = ProcEditPlugin.INSTANCE
                    .getImage("full/obj16/ParamMandat.gif"); //$NON-NLS-1$
            images.add(image);
        }
        
        Object obj = new ComposedImage(images);
        return ExtendedImageRegistry.getInstance().getImage(obj);
    }
    
    public static Image getImage(Object object)
    {
        if (aflp == null)
        {
            ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
                    ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
            aflp = new AdapterFactoryLabelProvider(adapterFactory);
        }
        return aflp.getImage(object);
    }
    
    public static Image getMetaDataLinkImage(Object object)
    {
    	// A link with no target or an unresolved proxy target shows the error image; otherwise it
    	// shows the target's own icon from the label provider. Non-link objects get the plain link
    	// image.
    	if (object instanceof MetaDataLink)
    	{
    		List<Object> images = new ArrayList<Object>();
    		
    		// "traverse" the link target
    		if (((MetaDataLink)object).getTarget() == null || ((MetaDataLink) object).getTarget().eIsProxy()) {
                images.add(ProcEditPlugin.INSTANCE.getImage("full/obj16/Error16x32.png")); //$NON-NLS-1$
            } else {
                images.add(getImage(((MetaDataLink) object).getTarget()));
            }
        	    		
    		if (images.isEmpty()) // fill in a default image
    		{
    			images.add(ExtendedImageRegistry.getInstance().getImage(
    					ProcEditPlugin.INSTANCE.getImage("full/obj16/MetaDataLink16x32.png")));
    		}
    		
            Object obj = new ComposedImage(images);
            return ExtendedImageRegistry.getInstance().getImage(obj);
    	}
    	else
    	{		
	        return ExtendedImageRegistry.getInstance().getImage(
	                ProcEditPlugin.INSTANCE.getImage("full/obj16/MetaDataLink16x32.png")); //$NON-NLS-1$
    	}    	    	
    }
    
    /**
     * Generic parameter icon, used by both overloads for any type other than string, integer or
     * boolean.
     */
    public static Image getStandardParameterImage()
    {
        return ExtendedImageRegistry.getInstance().getImage(
                ProcEditPlugin.INSTANCE.getImage("full/obj16/ParamGene.png")); //$NON-NLS-1$
    }
    
    /**
     * Maps element names to 32-pixel images, e.g. "Process" gives Process.png; names outside the
     * five listed give null.
     */
    public static Object iconProvider(ENamedElement element)
    {
        if (element.getName().equals("ActionProcessRef")) //$NON-NLS-1$
        {
            return ProcEditPlugin.INSTANCE
                    .getImage("full/obj32/ActionProcessRef.png"); //$NON-NLS-1$
        }
        else if (element.getName().equals("SubActionProcess")) //$NON-NLS-1$
        {
            return ProcEditPlugin.INSTANCE
                    .getImage("full/obj32/SubActionProcess.png"); //$NON-NLS-1$
        }
        else if (element.getName().equals("ActionCode")) //$NON-NLS-1$
        {
            return ProcEditPlugin.INSTANCE.getImage("full/obj32/ActionCode.png"); //$NON-NLS-1$
        }
        else if (element.getName().equals("ActionCodeRef")) //$NON-NLS-1$
        {
            return ProcEditPlugin.INSTANCE
                    .getImage("full/obj32/ActionCodeRef.png"); //$NON-NLS-1$
        }
        else if (element.getName().equals("Process")) { //$NON-NLS-1$
            return ProcEditPlugin.INSTANCE.getImage("full/obj32/Process.png"); //$NON-NLS-1$
        }
        return null;
    }
    
    /**
     * Return a Image showing the communication capabilities of the <b>I/O</b>
     */
    public static Image getIOImage(IOCommon common)
    {
        // Each true flag adds one mark in input, output, fault order, so an item that is both
        // input and fault shows two layers; with no flag set, or a null argument, the result is
        // null rather than an empty image.
        if (common != null)
        {
            List<Object> images = new ArrayList<Object>();
            if (common.isInput())
            {
                Object image = ProcEditPlugin.INSTANCE
                        .getImage("full/obj16/WSInput16x16.png"); //$NON-NLS-1$
                images.add(ExtendedImageRegistry.getInstance().getImage(image));
            }
            if (common.isOutput())
            {
                Object image = ProcEditPlugin.INSTANCE
                        .getImage("full/obj16/WSOutput16x16.png"); //$NON-NLS-1$
                images.add(ExtendedImageRegistry.getInstance().getImage(image));
            }
            if (common.isFault())
            {
                Object image = ProcEditPlugin.INSTANCE
                        .getImage("full/obj16/WSFault16x16.png"); //$NON-NLS-1$
                images.add(ExtendedImageRegistry.getInstance().getImage(image));
            }
            if (images.size() == 0)
            {
                return null;
            }
            Object obj = new ComposedImage(images);
            return ExtendedImageRegistry.getInstance().getImage(obj);
        }
        return null;
    }
    
    /**
     * Appends the disabled overlay to the caller's list only when enable is false; it lands after
     * whatever the caller already added, so it is drawn over it.
     */
    public static void addLargeEnableImage(boolean enable,
            List<Object> images)
    {
        if (!enable)
        {
            images.add(ProcEditPlugin.INSTANCE
                    .getImage("full/obj32/DisableAction32x32.png")); //$NON-NLS-1$
        }
    }

    /**
     * Reports whether a process reference carries the error marker. An unset targetName is always
     * an error. For a process map, the target's URI (the proxy URI if unresolved, else the
     * object's own URI) is checked in the cache service, and a source that is missing or not yet
     * built is an error.
     */
    private static boolean hasError(ActionProcessRef action) {
    	boolean isError = false;
    	if (!action.eIsSet(ProcPackage.eINSTANCE.getActionProcessRef_TargetName())) {      
    		isError = true;
    	} else {
    		if (action.isProcessMap()) {
    			// check target existence
    			EObject proxy = action.getTargetAsProxy();
    			URI targetURI = null;
    			if (proxy.eIsProxy()) {
    				targetURI = ((InternalEObject) proxy).eProxyURI();
    			} else {
    				targetURI = EcoreUtil.getURI(proxy);
    			}
 	
    			// The service is looked up on each call, and the state is asked for the resource
    			// URI with its fragment trimmed, so every object in one file shares one answer.
    			ICacheService s = E4InjectorHelper.getService(ICacheService.class);
    			ICacheService.SourceState st = s.getSourceState(targetURI.trimFragment());
    			if (!st.sourceExists()) {
    				isError = true;
    			} else if (!st.isBuilt()) {
    				isError = true;
    			}
    		} else {
    			// when we are in the stb-mapping context, the ActionProcessRef has xmi:id ("_1323427616296OARZ"), thus
    			// it cannot be a proxy, so we have to check the proxy of target/targetName
    			boolean ownerIsMapping = action.eResource().getURI().segmentCount() > 2 && "indy.build".equals(action.eResource().getURI().segment(2));
    			// A resource URI whose third segment is "indy.build" marks the mapping context;
    			// there only an unresolved targetName proxy counts as an error and a resolved one
    			// gives false. Outside it, the reference's own proxy state decides.
    			if (ownerIsMapping) {
    				EObject proxy = action.getTargetName();
    				if (proxy.eIsProxy()) {
    					return true; // no other check to do as we are not in the right context
    				}
    			} else {
    				isError = action.isProxy();
    			}
    		}
    	}
    	return isError;
    }
    
    /**
     * Returns an Image despite the Object type. The first tool descriptor in the registry that
     * matches the target proxy by cache URI supplies the base through its large icon; with no
     * registry, no target, no match or no resolvable icon, the base is the map or reference image.
     * The error overlay from hasError is then stacked on top.
     */
    public static Object getLargeProcessRefImage(ActionProcessRef action) {
    	List<Object> images = new ArrayList<Object>();
    	
    	/*
    	 * First we check if we have an image associated to the tool
    	 * reference
    	 */
    	ImageDescriptor baseImage = null;
    	IRegistryService.IRegistry<ProcessToolDescriptor> d = E4InjectorHelper
    			.getService(IRegistryService.class).getRegistry(
    					ProcessToolDescriptor.class);
    	if (d != null && action.getTargetAsProxy()!=null) {
    		List<ProcessToolDescriptor> l = d.find(new ProcessToolDescriptor.CacheURIProcessMatcher(
    				action.getTargetAsProxy()));
    		if (l!=null && !l.isEmpty()) {
    			ProcessToolDescriptor t = l.get(0);
				baseImage = ToolImageProvider.INSTANCE.getLargeImageDescriptor(t);
    		}
    	}
    	if (baseImage!=null) {
    		images.add(baseImage);
    	} else {
	    	if (action.isProcessMap()) {
	    		images.add(ProcEditPlugin.INSTANCE
	    				.getImage("full/obj32/Map.png")); //$NON-NLS-1$
	    	} else {
	            images.add(ProcEditPlugin.INSTANCE
	                    .getImage("full/obj32/ActionProcessRef.png")); //$NON-NLS-1$
	    	}
    	}
        
    	// check if the process (or the map) is present
    	if (hasError(action)) {
    		images.add(ProcEditPlugin.INSTANCE.getImage("full/obj32/Error32x32.png")); //$NON-NLS-1$
    	}
    	
        Object obj = new ComposedImage(images);
        return ExtendedImageRegistry.getInstance().getImage(obj);	 
    }
    
    /**
     * The small variant skips the tool lookup and checks errors only for resources of
     * StbProcResourceImpl, so references in other resources never show the error marker; the &&
     * order also keeps hasError from running for them.
     */
    public static Object getSmallProcessRefImage(ActionProcessRef action) {
      	List<Object> images = new ArrayList<Object>();
    	if (action.isProcessMap()) {
    		images.add(ProcEditPlugin.INSTANCE
    				.getImage("full/obj16/Map.png")); //$NON-NLS-1$
    	} else {
            images.add(ProcEditPlugin.INSTANCE
                    .getImage("full/obj16/ActionProcessRef.png")); //$NON-NLS-1$
    	}
        
    	// check if the process (or the map) is present
    	if ((action.eResource() instanceof StbProcResourceImpl) && hasError(action)) {
    		images.add(ProcEditPlugin.INSTANCE.getImage("full/obj16/Error16x16.png")); //$NON-NLS-1$
    	}
        
        Object obj = new ComposedImage(images);
        return ExtendedImageRegistry.getInstance().getImage(obj);	   
    }
    
    public static Object getLargeSubProcessImage() {
        return ProcEditPlugin.INSTANCE
                .getImage("full/obj32/SubActionProcess.png"); //$NON-NLS-1$
    }
    
    public static Object getSmallSubProcessImage() {
    	return ProcEditPlugin.INSTANCE.getImage("full/obj16/SubActionProcess.png"); //$NON-NLS-1$
    }
    
    public static Object getLargeActionCodeImage() {
    	return ProcEditPlugin.INSTANCE.getImage("full/obj32/ActionCode.png"); //$NON-NLS-1$
    }
    
    public static Object getSmallActionCodeImage() {
    	return ProcEditPlugin.INSTANCE.getImage("full/obj16/ActionCode.gif"); //$NON-NLS-1$	
    }
    
    /**
     * Small counterpart of addLargeEnableImage, appending the 16-pixel disabled overlay only when
     * enable is false.
     */
    public static void addSmallEnableImage(boolean enable,
            List<Object> images) {
        if (!enable) {
            images.add(ProcEditPlugin.INSTANCE
                    .getImage("full/obj16/DisableAction16x16.png")); //$NON-NLS-1$
        }
    }
    
    /**
     * Unlike the other builders this returns the ComposedImage itself rather than a registry
     * Image, so a caller needing an SWT Image has to convert it.
     */
    public static Object getMapImage() {
        List<Object> images = new ArrayList<Object>();
        images.add(ProcEditPlugin.INSTANCE
                .getImage("full/obj32/Map.png")); //$NON-NLS-1$
        Object obj = new ComposedImage(images);
        return obj;
    }
}
