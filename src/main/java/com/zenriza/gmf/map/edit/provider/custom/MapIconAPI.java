/*
 * Builds and caches the SWT icons that the map editor shows for fields, query fields, expressions,
 * clauses, filters, set descriptors and item properties. Plain images are loaded by bundle path
 * through getImage and kept in the shared static registry ir. Composite icons are built by
 * stacking layers in a ComposedImage and turning it into an Image through ExtendedImageRegistry.
 * Field badges are drawn at run time: a gradient background from preference colours or fixed
 * grays, then a white type letter. Most cached entries are checked for disposal and rebuilt on
 * demand. Which layers are used depends on the status, problems and usages of each element's map
 * reference.
 */
package com.zenriza.gmf.map.edit.provider.custom;

import com.zenriza.map.Clause;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.Filter;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.InputParameter;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.Join;
import com.zenriza.map.MapLocation;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Operator;
import com.zenriza.map.OperatorType;
import com.zenriza.map.QueryField;
import com.zenriza.map.RejectNullValueType;
import com.zenriza.map.SerdeField;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.edit.provider.MapEditPlugin;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RExpressionStatus;
import com.zenriza.map.ref.RField;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RParameter;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RUsage;
import com.zenriza.ui.custom.out.Activator;
import com.torrimex.md.MdNode;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Pattern;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Centralise toute les icones liee a Map
 */
public class MapIconAPI {

	/**
	 * Registry shared by every method, keyed by bundle paths ("full/..."), by computed ids such as
	 * "TrgFieldEnable" or "SrcFieldEnableLetterSfalse", and by property icon URIs. If construction
	 * throws, the exception is only printed and ir stays null.
	 */
	static ImageRegistry ir = null;
	static {
		try {
			ir = new ImageRegistry();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * get disable SetDescriptor icon
	 * @return {@link Image}
	 */
	public static Image getDisableSetDescriptor() {
		return getImage("full/obj16x22/set16x22_disable.png");
	}

	/**
	 * get error icon
	 * @param param
	 * @return
	 */
	public static Image getErrorIcon(InputParameter param) {
		// An ERROR problem returns the error icon at once. Any problem whose type's ordinal is at
		// or after WARNING sets hasProblems. Example: [WARNING, ERROR] returns the error icon on
		// the second element; [WARNING] alone gives the warning icon; no such problems gives null.
		// The parameter's map reference must be an RParameter.
		boolean hasProblems = false;
		for (Iterator<RProblem> iterator = ((RParameter) param.getMapReference()).getProblem().iterator(); iterator.hasNext();) {
			RProblem pb = iterator.next();
			hasProblems = hasProblems || (pb.getProblemType().ordinal() >= RProblem.Type.WARNING.ordinal());
			if (pb.getProblemType() == RProblem.Type.ERROR) {
				return getImage("full/other/error_obj.gif");
			}
		}
		if (hasProblems) {
			return getImage("full/other/warning_obj.gif");
		}
		return null;
	}

	/**
	 * get field type icon
	 * @param field
	 * @return
	 */
	public static Image getFieldTypeIcon(QueryField field) {
		if(field!=null){
			List<Object> images = new ArrayList<Object>();
			
			String id = null;

			// Starts disabled and becomes enabled only when the logical reference has at least one
			// usage; the reference is cast without a null check here.
			id = "SrcFieldDisable";
				
			if (!((RLogicalField)field.getMapReference()).getUsage().isEmpty()) {
				id = "SrcFieldEnable";
			} 
			Image image = getFieldBackGroundIcon(id);
			// false selects the 9 point letter; the Field overloads pass true for 7 point.
			Object typeImage = addTypeImage(field, image, id, false);
			if(typeImage!=null)
				images.add(typeImage);
			// The key overlay is only considered for SerdeField, and it is stacked after the
			// lettered background so it draws on top.
			if(field instanceof SerdeField){
				if (((SerdeField)field).isUpdateKey()) {
					images.add(getImage("full/obj10x16/Key10x16.png"));
				}
			}
			
			ComposedImage obj = new ComposedImage(images);
			return ExtendedImageRegistry.getInstance().getImage(obj);
		}
		else{
			return null;
		}
	}
	
	/**
	 * get outliner image
	 * @return
	 */
	public static Image getOutlinerInputFieldImage() {
			return ExtendedImageRegistry.getInstance().getImage( getImage("full/obj16x16/arrow-orange-with-blue-circle.png"));
	}
	/**
	 * get field type icon
	 * @param field
	 * @return
	 */
	public static Image getFieldTypeIcon(Field field) {
		if(field!=null){
			List<Object> images = new ArrayList<Object>();
			
			String id = null;

			id = "SrcFieldDisable";
				
			// Unlike the QueryField overload, a null map reference is tolerated and simply leaves
			// the field shown as disabled.
			if (field.getMapReference()!= null && !((RField)field.getMapReference()).getUsage().isEmpty()) {
				id = "SrcFieldEnable";
			} 
			Image image = getFieldBackGroundIcon(id);
			images.add(addTypeImage(field, image, id, true));
			appendKeyImageIfRequired(field, images);
			// Mandatory badge: when the reference is mandatory, TRUE or DEFAULT reject-null gives
			// the checked badge and anything else the unchecked one; when not mandatory, only TRUE
			// adds the "added" badge. Example: mandatory with FALSE gives MandatoryUnchecked.
			// getRejectNullValue must not return null.
			if (field.getMapReference()!=null && ((RField) field.getMapReference()).isMandatory()) {
				if (field.getRejectNullValue().equals(RejectNullValueType.TRUE)
						|| field.getRejectNullValue().equals(RejectNullValueType.DEFAULT)) {
					images.add(getImage("full/obj16x16/Mandatory_TR_16x16.png"));
				} else {
					images.add(getImage("full/obj16x16/MandatoryUnchecked_TR_16x16.png"));
				}
			} else if (field.getRejectNullValue().equals(RejectNullValueType.TRUE)) {
				images.add(getImage("full/obj16x16/MandatoryAdded_TR_16x16.png"));
			}
			
			ComposedImage obj = new ComposedImage(images);
			return ExtendedImageRegistry.getInstance().getImage(obj);
		}
		else{
			return null;
		}
	}

	private static void appendKeyImageIfRequired(Field field, List<Object> images) {
		// The key overlay depends on the feature that contains the field. Datastore fields with no
		// update key reference use the field's own isUpdateKey flag; with an MdNode reference, the
		// purple key is shown when the cached "INTERNAL_UPDATE_KEY_REF_CONTENT" set contains the
		// field's ref. Inliner input fields use the flag; other containers get no key.
		if (field.eContainmentFeature() == MapPackage.eINSTANCE.getDatastore_Field()) {
			if (((Datastore) field.eContainer()).getUpdateKeyRef()==null) {
				if (field.isUpdateKey()) {
					images.add(getImage("full/obj10x16/Key10x16.png"));
				}
			} else {
				if (((Datastore) field.eContainer()).getUpdateKeyRef()instanceof MdNode) {
					try {
						@SuppressWarnings("unchecked")
						Collection<MdNode> c = (Collection<MdNode>) ((MdNode) ((Datastore) field.eContainer()).getUpdateKeyRef()).evaluateXpathExpressionMdSetCached("INTERNAL_UPDATE_KEY_REF_CONTENT");
						// Any exception from the xpath evaluation is swallowed, so the field is
						// then drawn without a key.
						if (c != null && c.contains(field.getRef())) {
							images.add(getImage("full/obj10x16/Key10x16_purple.png"));
						}
					} catch (Exception e) {
						//nothing to do
					}
				}
			}

		}
		else 
			if(field.eContainmentFeature()==MapPackage.eINSTANCE.getInliner_InputField()) {
				if (field.isUpdateKey()) {
					images.add(getImage("full/obj10x16/Key10x16.png"));
				}
			}
	}

	/**
	 * get field type icon
	 * @param field
	 * @param editedSetDesc
	 * @return
	 */
	public static Image getFieldTypeIcon(Field field, SetDescriptor editedSetDesc) {
		// A null set descriptor falls back to the general overload, which also adds key and
		// mandatory overlays; this path adds neither.
		if (editedSetDesc == null) {
			return getFieldTypeIcon(field);
		}
		if(field!=null){
			List<Object> images = new ArrayList<Object>();
			
			String id = null;

			id = "SrcFieldDisable";

				// The field is enabled only when one of its usages belongs to an Expression whose
				// set descriptor is the very same object (==) as editedSetDesc; the loop stops at
				// the first match.
				if (field.getMapReference()!= null) {
					for (Iterator<RUsage> iterator = ((RField) field.getMapReference()).getUsage().iterator(); iterator.hasNext();) {
						RUsage u = iterator.next();
						if (u.getDataModel() instanceof Expression) {
							if (((Expression) u.getDataModel()).getSetDescriptorRef() == editedSetDesc)
							{
							id = "SrcFieldEnable";
							break;
							}
						}
					}
				} 
			Image image = getFieldBackGroundIcon(id);
			images.add(addTypeImage(field, image, id, true));
			
			ComposedImage obj = new ComposedImage(images);
			return ExtendedImageRegistry.getInstance().getImage(obj);
		}
		else{
			return null;
		}
	}

	/**
	 * get field error
	 * @param field
	 * @param ref
	 * @return
	 */
	public static Image getFieldError(Field field,EObject ref) {
		if(field!=null){
			// Order matters: an ERROR status or a proxy ref is checked first, then name mismatches
			// as warnings, then the info icon for valid fields whose expressions have problems.
			// The ref is cast to MdNode whenever it is non-null and not a proxy.
			RField rField = (RField) field.getMapReference();
			if (rField != null && rField.getStatus() != null) {
				if (rField.getStatus().equals(RExpressionStatus.ERROR) || (ref!=null && ref.eIsProxy())) {
					// A used field carrying the ERROR_PROXY_FIELDS problem always gets the
					// full-colour error icon, even when it is disabled.
					if(!rField.getUsage().isEmpty() && rField.getProblem(RProblem.ERROR_PROXY_FIELDS)!=null){
						return getImage("full/other/error_obj.gif");
					}
					
					// Disabled fields get the gray variant only when their container, which must
					// be an IContainer, holds at least one set descriptor.
					if (!field.isEnable() && !((IContainer) field.eContainer()).getSetDescriptor().isEmpty()) {
						return getImage("full/other/error_obj_gray.gif");
					} else {
						return getImage("full/other/error_obj.gif");
					}
				} else if (rField.getStatus().equals(RExpressionStatus.WARNING) || (ref!=null && ((MdNode)ref).getName()!=null && !field.getName().equals(((MdNode)ref).getName()))) {
					
					// Reached for a WARNING status, or when the metadata node's name is non-null
					// and differs from the field name.
					if (!field.isEnable() &&  !((IContainer) field.eContainer()).getSetDescriptor().isEmpty()) {
						return getImage("full/other/warning_obj_gray.gif");
					} else {
						return getImage("full/other/warning_obj.gif");
					}
				}else if (rField.getStatus().equals(RExpressionStatus.WARNING) || (ref!=null && ((MdNode)ref).getAttributeByCode("com.torrimex.http.rest.content.mediaType")!=null && !field.getName().equals(((MdNode)ref).getAttributeByCode("com.torrimex.http.rest.content.mediaType").getValue()))) {
					
					// A WARNING status is already handled by the previous branch, so this one is
					// entered only when the node's media type attribute exists and its value
					// differs from the field name.
					if (!field.isEnable() &&  !((IContainer) field.eContainer()).getSetDescriptor().isEmpty()) {
						return getImage("full/other/warning_obj_gray.gif");
					} else {
						return getImage("full/other/warning_obj.gif");
					}
				}
				// Every expression's map reference must be an RExpression; the first one with any
				// problem yields the info icon.
				if (rField.getStatus().equals(RExpressionStatus.VALID)) {
					for (Iterator<Expression> iterator = field.getExpression().iterator(); iterator.hasNext();) {
						Expression e = iterator.next();
						if(!((RExpression)e.getMapReference()).getProblem().isEmpty())
							return getImage("full/other/info_obj.png");
					}
				}
			}
		}
		return null;
	}

	/**
	 * get field error
	 * @param field
	 * @return
	 */
	public static Image getFieldError(QueryField field) {
		// Only the ERROR and WARNING statuses produce an icon here, with the same gray rule for
		// disabled fields in containers that hold set descriptors.
		if(field!=null){
			RLogicalField rField = (RLogicalField) field.getMapReference();
			if (rField != null && rField.getStatus() != null) {
				if (rField.getStatus().equals(RExpressionStatus.ERROR)) {
					if (!field.isEnable() && !((IContainer) field.eContainer()).getSetDescriptor().isEmpty()) {
						return getImage("full/other/error_obj_gray.gif");
					} else {
						return getImage("full/other/error_obj.gif");
					}
				} else if (rField.getStatus().equals(RExpressionStatus.WARNING)) {
					if (!field.isEnable() && !((IContainer) field.eContainer()).getSetDescriptor().isEmpty()) {
						return getImage("full/other/warning_obj_gray.gif");
					} else {
						return getImage("full/other/warning_obj.gif");
					}
				}
			}
		}
		return null;
	}

	/**
	 * get field metadata icon
	 * @param field
	 * @param ref
	 * @return
	 */
	public static Image getFieldMdIcon(Field field,EObject ref) {
		if(field!=null){
			// Only a resolved MdNode gets a metadata icon, which MapEditUtil supplies; the field
			// itself only needs to be non-null.
			if (ref!=null && !ref.eIsProxy()&& ref instanceof MdNode) {
				return MapEditUtil.getImage(ref);
			}
		}
		return null;
	}

	/**
	 * get 1 pixel transparent image
	 * @return {@link Image}
	 */
	public static Image getOnePixelTranspartentImage() {
		return getImage("full/other/Transparent1x16.png");
	}

	/**
	 * get 13 pixel transparent image
	 * @return {@link Image}
	 */
	public static Image get13PixelTranspartentImage() {
		// Also serves as the empty placeholder returned by getTrgFieldInfoIcon when no badge
		// applies.
		return getImage("full/other/Transparent13x16.png");
	}

	/**
	 * get 7 pixel transparent image
	 * @return {@link Image}
	 */
	public static Image get7PixelTranspartentImage() {
		return getImage("full/other/transparent7x16.png");
	}

	/**
	 * get trgField info icon
	 * @param expression
	 * @return
	 */
	public static Image getTrgFieldInfoIcon(Expression expression) {
		// The expression's container must be an ILogicalField. The cache id encodes one slot per
		// flag, with "_" when the flag is off. Example: a Field with update on, insert off, an
		// aggregate expression and no tags gives "TrgFieldInfoU_A_". Containers that are neither
		// Field nor SerdeField are cast to QueryField.
		ILogicalField trgField = (ILogicalField)expression.eContainer();
		List<Object> images = new ArrayList<Object>();
		
		String id = null;

		// Pour les champs de type Field et SerdeField
		if (trgField instanceof Field) {
			id = "TrgFieldInfo" + (((Field) trgField).isUpdate() ? "U" : "_") + (((Field) trgField).isInsert() ? "I" : "_") + (expression.isAggregate() ? "A" : "_")
					+ (!((Field) trgField).getTag().isEmpty() ? "T" : "_");
		} else if (trgField instanceof SerdeField) {
			id = "TrgFieldInfo" + (((SerdeField) trgField).isUpdate() ? "U" : "_") + (((SerdeField) trgField).isInsert() ? "I" : "_") + (expression.isAggregate() ? "A" : "_")
					+ (!((SerdeField) trgField).getTag().isEmpty() ? "T" : "_");
		} else {
			id = "TrgFieldInfo" + (expression.isAggregate() ? "A" : "_")
					+ (!((QueryField) trgField).getTag().isEmpty() ? "T" : "_");
			if(trgField instanceof QueryField && !((QueryField)trgField).getProperty().isEmpty()){
				id+="_P";
			}
		}
		// The badge set is composed only when the id is missing or its image is disposed;
		// otherwise the cached composite is reused.
		Image image = ir.get(id);
		if (image == null || image.isDisposed()) {
			if (image != null) {
				// ImageRegistry.put rejects a key that is already in use, so the stale entry is
				// removed before the rebuilt image is stored under the same id.
				ir.remove(id);
			}
			
			// Pour les champs de type Field et SerdeField
			if (trgField instanceof Field) {
				if (((Field) trgField).isUpdate()) {
					images.add(getImage("full/obj13x16/EnableUpdate1_TL_13x16.png"));
				}
				if (((Field) trgField).isInsert()) {
					images.add(getImage("full/obj13x16/EnableInsert1_BL_13x16.png"));
				}
			} else if(trgField instanceof SerdeField){
				if (((SerdeField) trgField).isUpdate()) {
					images.add(getImage("full/obj13x16/EnableUpdate1_TL_13x16.png"));
				}
				if (((SerdeField) trgField).isInsert()) {
					images.add(getImage("full/obj13x16/EnableInsert1_BL_13x16.png"));
				}
			}
			if (expression.isAggregate()) {
				images.add(getImage("full/obj13x16/Aggregate1_BR_13x16.png"));
			}
			// The tag test goes through MapModelItem, so it covers every container kind and
			// matches the T slot of the id.
			if (!((MapModelItem) trgField).getTag().isEmpty()) {
				images.add(getImage("full/obj16x16/ExistsTag_TR_16x16.png"));
			}
			if(trgField instanceof QueryField && !((QueryField)trgField).getProperty().isEmpty()){
				images.add(getImage("full/obj13x16/EnableProperty_TR2_13x16.png"));
			}
			
			ComposedImage obj = new ComposedImage(images);
			// Cle d'image
			if (!images.isEmpty()) {
				image = ExtendedImageRegistry.getInstance().getImage(obj);
			} else {
				image = get13PixelTranspartentImage();
			}

			ir.put(id, image);
		}
		return image;
	}

	/**
	 * The letter is the upper-cased first character of the reference type. A missing reference or
	 * an empty type gives "~" at 12 point, which overrides the reduced size. The letter is drawn
	 * on a copy of the background and cached under prefix + "Letter" + letter + reduceFont.
	 * Example: type "string", prefix "SrcFieldEnable", reduceFont false gives
	 * "SrcFieldEnableLetterSfalse".
	 */
	private static Object addTypeImage(ILogicalField field, Image image, String prefix,boolean reduceFont) {
		String letter = null;
		int fontSize = 9;
		if(reduceFont)
			fontSize = 7;
		RLogicalField refField = (RLogicalField)((IReferencable)field).getMapReference();
		if(refField!=null){
		
		if (refField.getType() != null && !refField.getType().isEmpty()) {
			letter = refField.getType().substring(0, 1).toUpperCase();
		} else {
			letter = "~";
			fontSize = 12;
		}
		}else{
			letter = "~";
			fontSize = 12;
		}
		if (letter != null) {
			String localId = prefix + "Letter" + letter+reduceFont;
			Image localImage = ir.get(localId);

			if (localImage == null || localImage.isDisposed()) {
				if (localImage != null) {
					ir.remove(localId);
					localImage.dispose();
				}
				// The background's pixel data is copied so that the shared background entry in ir
				// is never drawn on.
				localImage = new Image(image.getDevice(), image.getImageData());
				GC gc = new GC(localImage);

				// qualite
				gc.setTextAntialias(SWT.ON);
				Font font = new Font(localImage.getDevice(), "Arial", fontSize, SWT.BOLD);
				gc.setFont(font);

				Point p = gc.textExtent(letter);
				
				// Rough centring on a 16x16 box. Example: text 6 px wide gives (16-6)/2+1 = 6, and
				// because 6 >= 5 it becomes 5. Text 11 px high gives y = 2, shifted to 4 for the
				// reduced font.
				int x  = (16 - p.x) / 2 + 1;
				x = (x>=5?x-1:x);
				int y  =(16 - p.y) / 2;
				y = (reduceFont?y+2:y);
				gc.setForeground(Activator.getDefault().getColor(255, 255, 255));

				gc.drawString(letter, x, y,true );
				// GC and Font are OS resources and are released right after drawing; only the
				// finished image is kept, owned by the registry.
				gc.dispose();
				font.dispose();

				ir.put(localId, localImage);
			}
			return localImage;
		}
		return image;
	}

	/**
	 * @param field
	 * @return
	 */
	public static Image getQueryFieldMappedIcon(QueryField field) {
		String id = null;

		// The mapped state picks the background, so the icon does not depend on status or usage.
		if (!field.isMapped()) {
			id = "Disable";
		} else {
			id = "Enable";
		}
		// The state maps to its background by name: "Enable" uses "TrgFieldEnable". The type
		// letter is drawn on that background and cached per background and letter.
		id = "TrgField" + id;
		return (Image) addTypeImage(field, getFieldBackGroundIcon(id), id, false);
	}

	/**
	 * get trgField location icon
	 * @param trgField
	 * @param expression
	 * @return
	 */
	public static Image getTrgFieldLocationIcon(QueryField trgField, Expression expression) {

		// The id always contains the WRK value, not the expression's real location. The image is
		// recomposed on every call and returned. The registry is written only when it has no entry
		// for the id.
		String id = "QueryFieldLocation" + (trgField.isEnable() ? "E" : "D") + MapLocation.WRK.getValue();
		Image image = ir.get(id);
		if (image == null || image.isDisposed()) {
			if (image != null) {
				ir.remove(id);
			}
		}
		List<Object> images = new ArrayList<Object>();

		String enableStr = null;

		// The background is enabled only when the field is enabled and a mapped expression is
		// given.
		if (trgField.isEnable()) {
			if (expression != null && expression.isMapped()) {
				enableStr = "Enable";
			} else {
				enableStr = "Disable";
			}
		} else {
			enableStr = "Disable";
		}
		images.add(getFieldBackGroundIcon("TrgField" + enableStr));

		if (expression != null) {
			// getLocation must not be null here. A TRG location adds no overlay for query fields,
			// unlike the Field overload.
			switch (expression.getLocation()) {
			case SRC:
				images.add(getImage("full/obj16x16/LocationSource16x16.png"));
				break;
			case WRK:
				images.add(getImage("full/obj16x16/LocationWork16x16.png"));
				break;
			case TRG:
				break;
			}
			
		}
		ComposedImage obj = new ComposedImage(images);
		image = ExtendedImageRegistry.getInstance().getImage(obj);
		if(ir.get(id)==null)
		ir.put(id, image);
		
		return image;
	}

	/**
	 * @param expression
	 * @return
	 */
	public static Image getTrgFilterIcon(TargetFilter expression) {
		Image image;
		// The aggregate suffix is added whether the filter is enabled or not, so ids run from
		// "TrgFilter_enabled" to "TrgFilter_disabled_agg".
		String id = "TrgFilter";
		if (expression.isEnable())
			id +="_enabled";
		else
			id +="_disabled";
			if(expression.isAggregate())
				id +="_agg";
		image = ir.get(id);
		if (image == null || image.isDisposed()) {
			if (image != null) {
				ir.remove(id);
			}
			List<Object> images = new ArrayList<Object>();
			if (expression.isEnable())
				images.add(getImage("full/obj16x16/TargetFiltre16x16.png"));
			else {
				images.add(getImage("full/obj16x16/TargetFiltre16x16_gray.png"));
			}
			if(expression.isAggregate())
				images.add(getImage("full/obj16x16/TargetFiltre16x16_agg_deco.png"));
			
			ComposedImage obj = new ComposedImage(images);
			image = ExtendedImageRegistry.getInstance().getImage(obj);
			ir.put(id, image);

		}
		// Only the base icon is cached. Place and error overlays depend on the filter's current
		// location and reference, so they are composed on every call.
		List<Object> images = new ArrayList<Object>();
		images.add(image);
		addExpressionPlaceImage(expression, images);
		addExpressionErrorImage(expression, images);
		ComposedImage obj = new ComposedImage(images);
		image = ExtendedImageRegistry.getInstance().getImage(obj);

		return image;
	}

	/**
	 * get trgField location icon
	 * @param trgField
	 * @param expression
	 * @return
	 */
	public static Image getTrgFieldLocationIcon(Field trgField, Expression expression) {

		// The id joins the enable state and the location's integer value, or nothing when there is
		// no expression, which gives "TrgFieldLocationD". Each combination therefore gets its own
		// cache entry.
		String id = "TrgFieldLocation" + (trgField.isEnable() && expression != null && expression.isMapped() ? "E" : "D")
				+ String.valueOf(expression != null ? (Integer) expression.getLocation().getValue() : "");
		Image image = ir.get(id);
		if (image == null || image.isDisposed()) {
			if (image != null) {
				ir.remove(id);
			}

			List<Object> images = new ArrayList<Object>();

			String enableStr = null;

			if (trgField.isEnable()) {
				if (expression != null && expression.isMapped()) {
					enableStr = "Enable";
				} else {
					enableStr = "Disable";
				}
			} else {
				enableStr = "Disable";
			}
			images.add(getFieldBackGroundIcon("TrgField" + enableStr));

			if (expression != null) {
				switch (expression.getLocation().getValue()) {
				case MapLocation.SRC_VALUE:
					images.add(getImage("full/obj16x16/LocationSource16x16.png"));
					break;
				case MapLocation.WRK_VALUE:
					images.add(getImage("full/obj16x16/LocationWork16x16.png"));
					break;
				case MapLocation.TRG_VALUE:
					images.add(getImage("full/obj16x16/LocationTarget16x16.png"));
					break;
				}
			}

			ComposedImage obj = new ComposedImage(images);
			image = ExtendedImageRegistry.getInstance().getImage(obj);

			ir.put(id, image);
		}
		return image;
	}

	/**
	 * get field background icon
	 * @param id
	 * @return
	 */
	public static Image getFieldBackGroundIcon(String id) {
		// Only four ids give an image. The enabled backgrounds are solid fills in the preference
		// colours "Appearance.targetColor" or "Appearance.sourceColor", because both gradient ends
		// are the same. If the preference cannot be parsed,
		// PreferenceConverter.COLOR_DEFAULT_DEFAULT is used. Both disabled ids share a gray
		// diagonal from 82 to 113.
		Image image = ir.get(id);
		if (image == null || image.isDisposed()) {
			if (image != null) {
				ir.remove(id);
			}

			if (id.equals("TrgFieldEnable")) {
				RGB rgb = StringConverter.asRGB(Platform.getPreferencesService().getString("com.zenriza.gmf.map.diagram", "Appearance.targetColor", "", null),
						PreferenceConverter.COLOR_DEFAULT_DEFAULT);
				image = getDiagonalGradientColorImage(16, 16, rgb.red, rgb.green, rgb.blue, rgb.red, rgb.green, rgb.blue, false, true);
			} else if (id.equals("TrgFieldDisable") || id.equals("SrcFieldDisable")) {
				// red = 82 green = 82 blue = 82
				image = getDiagonalGradientColorImage(16, 16, 82, 82, 82, 113, 113, 113, false, true);
			} else if (id.equals("SrcFieldEnable")) {
				RGB rgb = StringConverter.asRGB(Platform.getPreferencesService().getString("com.zenriza.gmf.map.diagram", "Appearance.sourceColor", "", null),
						PreferenceConverter.COLOR_DEFAULT_DEFAULT);
				image = getDiagonalGradientColorImage(16, 16, rgb.red, rgb.green, rgb.blue, rgb.red, rgb.green, rgb.blue, false, true);
			}
			ir.put(id, image);
		}
		return image;
	}

	/**
	 * get image
	 * @param id
	 * @return
	 */
	public static Image getImage(String id) {
		// The ids are bundle-relative paths handed to MapEditPlugin. A disposed entry is dropped
		// and reloaded. If the plugin returns nothing, null is returned and nothing is cached, so
		// the load is retried on the next call.
		Image image = ir.get(id);
		if (image == null || image.isDisposed()) {
			if (image != null) {
				ir.remove(id);
				image=null;
			}
			Object obj = MapEditPlugin.INSTANCE.getImage(id);
			if (obj!=null) {
				image = ExtendedImageRegistry.getInstance().getImage(obj);
			}
			if(image!=null)
				ir.put(id, image);
		}
		return image;
	}

	/**
	 * Caches descriptors by icon URI, apart from ir. A malformed URI throws inside the try, is not
	 * cached and is attempted again on each call.
	 */
	private static Map<String,ImageDescriptor> propertiesImageDescriptors = new HashMap<String, ImageDescriptor>();
	/**
	 * get property image
	 * @param prop
	 * @return
	 */
	public static Image getImage(ItemProperty prop) {
		String iconURI = prop.getDescriptor().getUIIconURI();
		Image im=null;
		if(iconURI!=null){
			ImageDescriptor desc = propertiesImageDescriptors.get(iconURI);
			if(desc==null){
				try{
					desc = ImageDescriptor.createFromURL(new URL(iconURI));
					propertiesImageDescriptors.put(iconURI, desc);
				}catch (Exception e) {//do nothing
				}
			}
			if(desc!=null) {
				// The registry stores the descriptor and creates the Image lazily on the first
				// get; later calls return that same registry-owned image.
				im = ir.get(iconURI);
				if(im == null){
					ir.put(iconURI,desc);
					im  = ir.get(iconURI);			 
				}
			}
		}
		return im;
	}

	/**
	 * get gradient color image
	 * @param x
	 * @param y
	 * @param red
	 * @param green
	 * @param blue
	 * @param red2
	 * @param green2
	 * @param blue2
	 * @return
	 */
	public static Image getGradientColorImage(int x, int y, int red, int green, int blue, int red2, int green2, int blue2, boolean vertical) {
		// Colours come from the Activator and are not disposed here. The caller owns the returned
		// image. Display.getCurrent() is null off the UI thread, so this is meant to run there.
		Display display = Display.getCurrent();
		Image newImage = new Image(display, x, y);

		GC gc = new GC(newImage);

		gc.setForeground(Activator.getDefault().getColor(red, green, blue));
		gc.setBackground(Activator.getDefault().getColor(red2, green2, blue2));
		gc.fillGradientRectangle(0, 0, x, y, vertical);

		gc.dispose();
		return newImage;
	}

	/**
	 * get diagonal gradient color image
	 * @param x
	 * @param y
	 * @param red
	 * @param green
	 * @param blue
	 * @param red2
	 * @param green2
	 * @param blue2
	 * @return
	 */
	public static Image getDiagonalGradientColorImage(int x, int y, int red, int green, int blue, int red2, int green2, int blue2, boolean upToDown, boolean leftToRight) {
		// The flags choose the start corner of the gradient. Example: upToDown false and
		// leftToRight true runs from bottom-left (0,y) to top-right (x,0). The GC and the Pattern
		// are disposed after the fill; the caller owns the image.
		Display display = Display.getCurrent();
		Image newImage = new Image(display, x, y);

		GC gc = new GC(newImage);

		Color color1 = Activator.getDefault().getColor(red, green, blue);
		Color color2 = Activator.getDefault().getColor(red2, green2, blue2);
		Pattern pattern = null;
		if (upToDown && leftToRight) {
			pattern = new Pattern(display, 0, 0, x, y, color1, color2);
		} else if (!upToDown && leftToRight) {
			pattern = new Pattern(display, 0, y, x, 0, color1, color2);
		} else if (!upToDown && !leftToRight) {
			pattern = new Pattern(display, x, y, 0, 0, color1, color2);
		} else if (upToDown && !leftToRight) {
			pattern = new Pattern(display, x, 0, 0, y, color1, color2);
		}
		gc.setBackgroundPattern(pattern);

		gc.fillRectangle(newImage.getBounds());

		gc.dispose();
		pattern.dispose();
		return newImage;
	}

	/**
	 * Gray copies of disabled clause icons, keyed by the ComposedImage layer list, so clauses with
	 * the same layers share one gray image.
	 */
	private static final Map<Object, Image> disabledClauseImages = new HashMap<Object, Image>();

	/**
	 * get expression image
	 * @param expression
	 * @return
	 */
	public static Image getExpressionImage(Clause expression) {
		// Layer order sets the stacking: background, location, status, then the aggregate and
		// qualify badges for filters.
		List<Object> images = new ArrayList<Object>();
		addExpressionBackGroundImage(expression, images);

		addExpressionPlaceImage(expression, images);

		addExpressionErrorImage(expression, images);

		if (expression instanceof Filter) {
			if (((Filter) expression).isAggregate()) {
				images.add(getImage("full/obj22x22/AggregateFilter22x22.png"));
			}
			if (((Filter) expression).isQualify()) {
				images.add(getImage("full/obj22x22/QualifyFilter22x22.png"));
			}
		}

		ComposedImage obj = new ComposedImage(images);
		Image image = ExtendedImageRegistry.getInstance().getImage(obj);
		// A clause keeps the colour icon when it is enabled or when its enable attribute has never
		// been set. Otherwise the SWT.IMAGE_GRAY copy is made once per layer combination and then
		// reused.
		if (expression.isEnable() || !expression.isSetEnable()) {
			return image;
		}
		if (disabledClauseImages.get(obj) == null) {
			disabledClauseImages.put(obj, image = new Image(image.getDevice(), image, SWT.IMAGE_GRAY));
			return image;
		}
		return disabledClauseImages.get(obj);
	}

	private static void addExpressionErrorImage(Clause expression, List<Object> images) {
		String filtreError = "full/obj22x22/FiltreError22x22.png";
		String joinError = "full/obj16x22/JoinError22x16.png";

		String filtreWarning = "full/obj22x22/FiltreWarning22x22.png";
		String joinWarning = "full/obj16x22/JoinWarning22x16.png";

		String filtreInfo = "full/obj22x22/FiltreInfo22x22.png";
		String joinInfo = "full/obj16x22/JoinInfo22x16.png";

		// A missing reference or an ERROR status gives the error overlay. WARNING gives the
		// warning overlay. Any other status with problems gives the info overlay, and none
		// otherwise. Each overlay has Join and filter image variants.
		RClause ref = (RClause) expression.getMapReference();
		if (ref != null && !ref.getStatus().equals(RExpressionStatus.ERROR)) {
			if (((RClause) expression.getMapReference()).getStatus().equals(RExpressionStatus.WARNING)) {
				if (expression instanceof Join) {
					images.add(getImage(joinWarning));
				} else
					images.add(getImage(filtreWarning));
			} else if (!((RClause) expression.getMapReference()).getProblem().isEmpty()) {
				if (expression instanceof Join) {
					images.add(getImage(joinInfo));
				} else
					images.add(getImage(filtreInfo));
			}
		} else if (expression instanceof Join) {
			images.add(getImage(joinError));
		} else
			images.add(getImage(filtreError));
	}

	private static void addExpressionPlaceImage(Clause expression, List<Object> images) {
		// A null location adds no overlay. The parameter is already a Clause, so both instanceof
		// tests hold for any non-null argument. Example: SRC builds
		// "full/obj22x22/FiltreSourceRouge22x22.gif".
		String location = null;
		if (expression.getLocation() != null)
			switch (expression.getLocation()) {
			case SRC:
				location = "Source";
				break;
			case WRK:
				location = "Work";
				break;
			case TRG:
				location = "Target";
				break;
			}

		String couleur = "Rouge";
		String type = (expression instanceof Clause ? "Filtre" : "Join");
		String taille = (expression instanceof Clause ? "22x22" : "16x22");

		Object image = null;
		if (location != null) {
			image = getImage("full/obj" + taille + "/" + type + location + couleur + taille + ".gif");
		}
		if (image != null)
			images.add(image);
	}

	/**
	 * @param expression
	 * @param images
	 */
	private static void addExpressionBackGroundImage(Clause expression, List<Object> images) {
		// Joins and Filters get fixed backgrounds. Operators get image 6 for EXISTS and image 7
		// for any other type. Other clause kinds get no background layer.
		String filtreActif = "full/obj22x22/Filtre22x22SimpleBleu.gif";
		String joinActif = "full/obj16x22/JoinFondNormal16x22.gif";
		if (expression instanceof Join) {
			images.add(getImage(joinActif));
		} else if (expression instanceof Filter) {
			images.add(getImage(filtreActif));
		} else if (expression instanceof Operator) {
			Image im = null;
			if (((Operator) expression).getType() == OperatorType.EXISTS)
				images.add(im = getImage("full/obj16x16/Filtre22x22Exists6.png"));
			else
				images.add(im = getImage("full/obj16x16/Filtre22x22Exists7.png"));
		}
	}

	/**
	 * get enable SetDescriptor icon
	 * @return {@link Image}
	 */
	public static Image getEnableSetDescriptor() {
		return getImage("full/obj16x22/set16x22.png");
	}

	/**
	 * get enable SetDescriptor 16x16 icon
	 * @return {@link Image}
	 */
	public static Image getEnableSetDescriptor16x16() {
		return getImage("full/obj16x16/set16x16.png");
	}

	/**
	 * Both results are 8x16 bundle images, so a mapped column keeps one width.
	 */
	public static Image getFieldMappedIcon(ILogicalField field) {
		if (field.isMapped()) {
			return getImage("full/other/field_mapped_8x16.png");
		} else {
			return getImage("full/other/field_unmapped_8x16.png");
		}
	}
	
	public static Image getPropertyIcon(){
		return getImage("full/obj16x16/EnableProperty_TR_16x16.png");
	}
	
	public static Image getPropertyIcon_16x16(){
		// Draws a white bold "P" on a solid light blue square, centred with the same formula as
		// addTypeImage but without the reduced-font shift. The background is only needed for its
		// pixel data, so it is disposed once copied.
		String id = "LetterP";
		Image image = ir.get(id);
		if (image == null || image.isDisposed()) {
			if (image != null) {
				ir.remove(id);
			}
			Image bg = getDiagonalGradientColorImage(16, 16, 114,190,248, 114,190,248,  false, false);
			image = new Image(bg.getDevice(), bg.getImageData());
			bg.dispose();
			GC gc = new GC(image);

			// qualite
			gc.setTextAntialias(SWT.ON);
			Font font = new Font(image.getDevice(), "Arial", 9, SWT.BOLD);
			gc.setFont(font);

			Point p = gc.textExtent("P");
			
			int x  = (16 - p.x) / 2 + 1;
			x = (x>=5?x-1:x);
			int y  =(16 - p.y) / 2;
			gc.setForeground(Activator.getDefault().getColor(255, 255, 255));

			gc.drawString("P", x, y,true );
			gc.dispose();
			font.dispose();

			ir.put(id, image);
		}
		return image;
	}
	public static Image getPropertyBlankIcon_16x16() {
		// The transparent 16x16 image is drawn and cached under "_blank_16x16", but the method
		// returns null to its callers.
		Image image = ir.get("_blank_16x16");
		if (image== null || image.isDisposed()) {
			ir.remove("_blank_16x16");
			image = new Image(Display.getCurrent(), 16,16);
			GC gc = new GC(image);
			gc.setBackground(Activator.getDefault().getColor(255, 255, 255));
			gc.setAlpha(0);
			gc.drawRectangle(0	,0,16,16);
			gc.dispose();
			ir.put("_blank_16x16",image);
			gc.dispose();
		}
		return null;
	}
	public static Image getFieldTagIcon(Field field) {
		// Untagged fields get the 7 px transparent spacer, so tagged and untagged rows stay the
		// same width.
		if(field.getTag().isEmpty())
			return get7PixelTranspartentImage();
		return getImage("full/obj7x16/ExistsTag_TL_7x16.png");
	}
}
