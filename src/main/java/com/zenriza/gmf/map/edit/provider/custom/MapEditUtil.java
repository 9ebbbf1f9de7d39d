/*
 * Static helpers that produce editor icons for datastores, stages, templates and constraints. Most
 * stack overlay images into an EMF ComposedImage and turn it into an SWT Image through
 * ExtendedImageRegistry. Base images come either from plugin image paths or from a lazily created
 * AdapterFactoryLabelProvider shared by the getImage overloads. Datastore and stage icons follow
 * the same steps: a base image, then a source, target or combined overlay derived from set
 * descriptors and field usages, then tag and problem overlays. Datastore base images are widened
 * with a 6-pixel left margin and cached per original image.
 */
package com.zenriza.gmf.map.edit.provider.custom;

import com.zenriza.map.Constraint;
import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMetaData;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Inliner;
import com.zenriza.map.Outliner;
import com.zenriza.map.Template;
import com.zenriza.map.edit.provider.MapEditPlugin;
import com.zenriza.map.ref.RDatastore;
import com.zenriza.map.ref.RField;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;

public class MapEditUtil {
	
	/**
	 * Created on the first call to getImage(Object) or getImage(IMetaData) and reused afterwards.
	 */
	private static AdapterFactoryLabelProvider aflp;
	
	/**
	 * Bit values: 1 marks source, 2 marks target, so a mode of 3 means both.
	 */
	private static final int CONTAINER_NO_MODE = 0;
	private static final int CONTAINER_SOURCE_MODE = 1;
	private static final int CONTAINER_TARGET_MODE = 2;

	/*
	 * do not manage memory for this map
	 */
	private static HashMap<Image,Image> offsetedDatastoreImage = new HashMap<Image, Image>();
	
	/**
	 * Returns the plugin's image descriptor object for a path, not an SWT Image. Callers hand it
	 * to a ComposedImage or to the registry.
	 */
	public static Object getImage(String path){
		return MapEditPlugin.INSTANCE.getImage(path);
	}
	
	public static Image getImage(Object object){
		if(aflp == null){
			ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
					ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
			aflp = new AdapterFactoryLabelProvider(adapterFactory);
		}
		return aflp.getImage(object);
	}
	
	/**
	 * Returns null when md is null, has no reference, or its reference is an unresolved proxy.
	 * Otherwise it returns the label provider's image for the referenced object.
	 */
	public static Image getImage(IMetaData md){
		if((md != null) && (md.getRef()!=null && !md.getRef().eIsProxy())){
			if(aflp == null){
				ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
						ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
				aflp = new AdapterFactoryLabelProvider(adapterFactory);
			}
			return aflp.getImage(md.getRef());
		} else {
			return null;
		}
	}
	
	/**
	 * Applies the same resolved-reference rule to constraints. Anything that is not a Constraint
	 * yields null.
	 */
	public static Image getConstraintImage(EObject constraint){
		if(constraint instanceof Constraint){
			Constraint con = ((Constraint)constraint);
			if(con.getRef()!=null && !con.getRef().eIsProxy()){
				return getImage(con.getRef());
			}
		}
		return null;
	}
	
	private static void addTargetSourceImage(List<Object> images) {
		images.add(getImage("full/obj38x16/MappingSourceTarget38x16.png"));
	}
	
	public static Image getDatastoreImage(Datastore source){
		List<Object> images = new ArrayList<Object>();
		Image bg=null;
		
		// Only metadata with a resolved reference gets its own base image. Otherwise bg stays null
		// and the generic table background is used.
		if(source instanceof IMetaData && source.getRef()!=null && !source.getRef().eIsProxy()){
			bg=getImage(source);
			// The cache is keyed by the original image, so each distinct base image is widened
			// only once.
			if(offsetedDatastoreImage.get(bg)==null){
				/*
				 * add a 6 pixel transparent margin on the left
				 */
				ImageData srcData = bg.getImageData();
				// scaledTo only provides a buffer 6 pixels wider. Every pixel is then rewritten,
				// so the stretched content is discarded. For a 16x16 icon: the result is 22x16,
				// columns 0 to 5 are transparent, and column 6 takes source column 0.
				ImageData d = srcData.scaledTo(srcData.width+6, srcData.height);
				// When the data has no transparent index, pixel value 0 is designated transparent
				// so that the margin shows through.
				if(d.transparentPixel == -1){
					d.transparentPixel = 0;
				}
				d.type = SWT.IMAGE_PNG;
				for(int i=0;i<d.width;i++){
					for(int j =0;j<d.height;j++){
						if(i<6){
							d.setPixel(i, j, d.transparentPixel);
						}
						else{
							d.setPixel(i, j, srcData.getPixel(i-6, j));
						}
					}
				}
				Image i= new Image(bg.getDevice(),d);
				offsetedDatastoreImage.put(bg, i);
				bg = i;
			} else {
				bg = offsetedDatastoreImage.get(bg);
			}
		}

		if(bg == null){
			addDataStoreBackGroundImage(images);
		}
		else{
			images.add(bg);
		}

		int targetSourceMode = CONTAINER_NO_MODE;
		// Target mode comes from a non-empty set descriptor list. Source mode comes from any field
		// whose reference has a usage, and the loop stops at the first such field.
		if(!source.getSetDescriptor().isEmpty()){
			targetSourceMode |= CONTAINER_TARGET_MODE;
		}

		for(Field f : source.getField()){
			// Casts each field's map reference to RField, so every field of a datastore is
			// expected to carry one.
			if(!((RField)f.getMapReference()).getUsage().isEmpty()){
				targetSourceMode |= CONTAINER_SOURCE_MODE;
				break;
			}
		}
		
		// Both modes add the combined overlay, one mode adds its own overlay, and neither adds
		// none.
		if(((targetSourceMode & CONTAINER_SOURCE_MODE) != 0) && ((targetSourceMode & CONTAINER_TARGET_MODE) != 0)){
			addTargetSourceImage(images);
		}

		else if((targetSourceMode & CONTAINER_SOURCE_MODE) != 0){
			addSourceImage(images);
		}
		else if((targetSourceMode & CONTAINER_TARGET_MODE) != 0){
			addTargetImage(images);
		}

		addSourceCDCImage(source, images);
		addTargetCtrlImage(source, images);
		
		if(!source.getTag().isEmpty()){
			images.add(getImage("full/obj38x16/MappingTableTag38x16.png"));
		}
		
		if(source.getRef()!=null && !source.getRef().eIsProxy()){
			Object errImg = null;
			// An error ends the scan. A warning is only remembered, so a later error overrides it:
			// [WARNING, ERROR] gives the error image.
			for(RProblem p : ((RDatastore)source.getMapReference()).getProblem()){
				if(p.getProblemType() == RProblem.Type.ERROR){
					errImg = getImage("full/obj22x22/DataStoreError22x22.png");
					break;
				}
				else if(p.getProblemType() == RProblem.Type.WARNING){
					errImg = getImage("full/obj22x22/DataStoreWarning22x22.png");
				}
			}
			if(errImg != null){
				images.add(errImg);
			}
		}
		else{
			// A missing or unresolved reference is always shown with the error overlay.
			images.add(getImage("full/obj22x22/DataStoreError22x22.png"));
		}
		ComposedImage obj = new ComposedImage(images);
		// The registry maps the composed description to an SWT Image.
		Image retour =  ExtendedImageRegistry.getInstance().getImage(obj);

		return retour;
	}
	
	/**
	 * Uses a deserializer icon for outliners, a serializer icon for inliners and a table icon
	 * otherwise. Only fields that are IReferencable with an RSourceItem reference count toward
	 * source mode.
	 */
	public static Image getStageImage(IContainer source){
		List<Object> images = new ArrayList<Object>();
		if(source instanceof Outliner){
			images.add(getImage("full/obj16x16/deserializer16x16.png"));
		} else if(source instanceof Inliner){
			images.add(getImage("full/obj16x16/serializer16x16.png"));
		} else {
			images.add(getImage("full/obj16x16/MappingTable16x16.png"));
		}
		int targetSourceMode = CONTAINER_NO_MODE;
		if(!source.getSetDescriptor().isEmpty()){
			targetSourceMode |= CONTAINER_TARGET_MODE;
		}

		for(ILogicalField f : source.getLogicalField()){
			Object ref = null;

			if (f instanceof IReferencable) {
				IReferencable iref = (IReferencable) f;
				ref = iref.getMapReference();
			}
	
			if (ref instanceof RSourceItem) {
				RSourceItem refSrcIt = (RSourceItem) ref;
				if(!refSrcIt.getUsage().isEmpty()){
					targetSourceMode |= CONTAINER_SOURCE_MODE;
					break;
				}
			}
		}
		
		if(((targetSourceMode & CONTAINER_SOURCE_MODE) != 0) && ((targetSourceMode & CONTAINER_TARGET_MODE) != 0)){
			addTargetSourceImage(images);
		}
		else if((targetSourceMode & CONTAINER_SOURCE_MODE) != 0){
			addSourceImage(images);
		}
		else if((targetSourceMode & CONTAINER_TARGET_MODE) != 0){
			addTargetImage(images);
		}

		if(!source.getTag().isEmpty()){
			images.add(getImage("full/obj38x16/MappingTableTag38x16.png"));
		}
				
		Object errImg = null;
		// Casts source to IMetaData and IReferencable, so containers passed here must implement
		// both.
		if(((IMetaData)source).getRef()!=null && !((IMetaData)source).getRef().eIsProxy()){
			IReferencable iref = (IReferencable) source;
			RItem ref = (RItem) iref.getMapReference();
			
			for(RProblem p : ref.getProblem()){
				if(p.getProblemType() == RProblem.Type.ERROR){
					errImg = getImage("full/obj22x22/DataStoreError22x22.png");
					break;
				}
				else if(p.getProblemType() == RProblem.Type.WARNING){
					errImg = getImage("full/obj22x22/DataStoreWarning22x22.png");
				}
			}
		}
		else {
			errImg = getImage("full/obj22x22/DataStoreError22x22.png");
		}
		
		if(errImg != null){
			images.add(errImg);
		}
		
		if (images.isEmpty()) { return null; }

		return ExtendedImageRegistry.getInstance().getImage(new ComposedImage(images));
	}

	private static void addSourceCDCImage(Datastore source, List<Object> images) {
		if(source.isUseCDC()){
				images.add(getImage("full/obj38x16/MappingCDCBleu38x16.png"));
		}
	}

	private static void addSourceImage(List<Object> images) {
		images.add(getImage("full/obj38x16/MappingSource38x16.png"));
	}

	private static void addDataStoreBackGroundImage(List<Object> images) {
		String backGround = "full/obj28x16/MappingTable28x16.png"; 
		images.add(getImage(backGround));
	}

	private static void addTargetCtrlImage(Datastore target, List<Object> images) {
		if(target.isControl()){
			images.add(getImage("full/obj38x16/MappingTableCheck38x16.png"));
		}
	}
	
	private static void addTargetImage(List<Object> images) {
		images.add(getImage("full/obj38x16/MappingTarget38x16.png"));
	}
	
	/**
	 * The name prefix picks the icon, and the order of checks matters. "IS..." always gives the
	 * staging icon. Other "I..." names give it only when the reference's criteria contain
	 * "type=IS-TP", and the integration icon otherwise. Names starting with "L" or "R" have their
	 * own icons, and any other name falls back to the generic template image.
	 */
	public static Image getTemplateImage(Template template){
		List<Object> images = new ArrayList<Object>();
		Object im = null;
		if(template.getName().startsWith("IS")) {
			im =  MapEditUtil.getImage("full/obj22x22/Process22x22_STG.png"); 
		} else if(template.getName().startsWith("I")) {
			if (template.getMapReference() != null && ((RTemplate)template.getMapReference()).getTemplateCriteria().contains("type=IS-TP")){
				im =  MapEditUtil.getImage("full/obj22x22/Process22x22_STG.png");
			} else {
				im =  MapEditUtil.getImage("full/obj22x22/Process22x22_INT.png");
			}
		} else if(template.getName().startsWith("L")) {
			im =  MapEditUtil.getImage("full/obj22x22/Process22x22_LOAD.png"); 
		} else if(template.getName().startsWith("R")) {
			im =  MapEditUtil.getImage("full/obj22x22/Process22x22_REJ.png");
		}
		if(im == null) im = getImage("full/obj32/Template.png");
		images.add(im);
		if(template.getMapReference() != null) {
			// Takes the problem type with the largest ordinal. ERROR adds the instance error
			// overlay, WARNING adds the warning overlay, and other types add nothing.
			RProblem.Type type = RProblem.Type.NONE;
			for(RProblem p : ((RTemplate)template.getMapReference()).getProblem()){
				if(p.getProblemType().ordinal() > type.ordinal())
					type = p.getProblemType();
			}
			switch (type) {
			case ERROR:
				images.add(getImage("full/obj22x22/InstanceError22x22.png"));
				break;
			case WARNING:
				images.add(getImage("full/obj22x22/DataStoreWarning22x22.png"));
				break;
			default:
				break;
			}
		}
			
		ComposedImage obj = new ComposedImage(images);
		return ExtendedImageRegistry.getInstance().getImage(obj);
	}
}
