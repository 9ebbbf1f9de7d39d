/*
 * Builds the ordered list of small icons drawn beside a field in the mapping editor, picking
 * pieces by the field's concrete kind and by the bits set in a mode mask. Plain fields can get
 * indentation spacers and an expand or collapse marker, then fixed mapped, metadata and spacer
 * icons, then optional type, target, property, tag and error icons. Query fields and computed
 * fields get shorter lists. The three shared images are loaded once, when the class is
 * initialized, and a shared instance is exposed for callers.
 */
package com.zenriza.gmf.map.edit.provider.custom;

import com.zenriza.map.ComputedField;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.QueryField;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.edit.provider.MapEditPlugin;
import com.zenriza.map.edit.provider.QueryItemProvider;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RProblem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.swt.graphics.Image;

public class ImageHelper {

	/**
	 * Each flag is a distinct bit so they can be combined with |. For example, FIELD_TYPE |
	 * FIELD_ERROR is 4 | 2 = 6, and the builder tests each one with (mode & flag) != 0.
	 */
	public final static int FIELD_ERROR = 1<<1;
	public final static int FIELD_TYPE = 1<<2;
	public final static int FIELD_MAPPED = 1<<3;
	public final static int FIELD_TRG_LOCATION = 1<<4;
	public final static int FIELD_TRG_INFORMATIONS = 1<<5;
	public final static int FIELD_TAG = 1<<6;
	public final static int FIELD_DEPTH = 1<<7;
	public final static int FIELD_EXPAND = 1<<8;
	public final static int FIELD_PROPERTY = 1<<9;
	/**
	 * Spacer that is repeated once per indentation level when FIELD_DEPTH is set.
	 */
	public static Image transparent =  ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/other/transparent12x16.png"));
	public static Image collapse =  ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/other/collapse12x16.png"));
	public static Image expand =  ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/other/expand12x16.png"));


	public static ImageHelper INSTANCE = new ImageHelper(); 
	
	/**
	 * Returns a new list in draw order. An ILogicalField that is none of the three handled kinds
	 * gets an empty list. desc chooses which expression is looked up. isSrc only matters for a
	 * plain field's type icon, where the source variant also takes desc.
	 */
	public List<Image> getFieldComposedImage(ILogicalField field, int mode, SetDescriptor desc, boolean isSrc){
		List<Image> images = new ArrayList<Image>();
		if(field instanceof Field){
			if((mode & FIELD_DEPTH) != 0){
				// The loop starts at 1, so depth d gives d-1 spacers. Depth 3 gives two spacers,
				// and depth 1 or less gives none.
				for(int i=1;i <((Field) field).getDepth();i++){
					images.add(transparent);
				}

			}
			if((mode & FIELD_EXPAND) != 0){
				if(((Field) field).isExpand()){
					images.add(expand);
				}
				else{
					images.add(collapse);
				}
			}

			// These three icons are added whatever the mode, so every plain field has at least
			// three slots.
			images.add(MapIconAPI.getFieldMappedIcon(field));
			images.add(MapIconAPI.getFieldMdIcon(((Field) field),((Field) field).getRef()));
			images.add(MapIconAPI.getOnePixelTranspartentImage());
			if((mode & FIELD_TYPE) != 0){
				if(isSrc){
					images.add(MapIconAPI.getFieldTypeIcon(((Field) field), desc));
				}
				else{
					images.add(MapIconAPI.getFieldTypeIcon(((Field) field)));
				}
			}

			// The location and info icons both need an expression for desc. Without one, both are
			// skipped even when their flags are set.
			Expression exp = field.getExpression(desc);
			if(exp != null) {
				if((mode& FIELD_TRG_LOCATION )!= 0) {
					images.add(MapIconAPI.getTrgFieldLocationIcon((Field) field, exp));
				}
				if((mode& FIELD_TRG_INFORMATIONS) != 0) {
					images.add(MapIconAPI.getTrgFieldInfoIcon(exp));
				}
			}
			// The property and tag icons need both their flag and a non-empty collection.
			if(((mode& FIELD_PROPERTY) != 0) && !(((Field) field).getProperty().isEmpty())) {
				images.add(MapIconAPI.getPropertyIcon());
			}
			if(((mode& FIELD_TAG) != 0) && !(((Field) field).getTag().isEmpty())) {
				images.add(MapIconAPI.getFieldTagIcon(((Field) field)));
			}
			if((mode & FIELD_ERROR) != 0){
				Image error = MapIconAPI.getFieldError(((Field) field), ((Field) field).getRef());
				// A null error image means there is nothing to report, so no slot is taken.
				if(error != null){
					images.add(error);
				}
			}



		}
		else if(field instanceof QueryField){
			images.add(QueryItemProvider.queryImage);
			if((mode & FIELD_TYPE) != 0){
				images.add(MapIconAPI.getFieldTypeIcon(((QueryField) field)));
			}
			// For query fields the expression is looked up only when the location flag is set, and
			// no info icon exists for them.
			if((mode & FIELD_TRG_LOCATION) != 0) {
				Expression exp = field.getExpression(desc);
				if(exp != null) {
					images.add(MapIconAPI.getTrgFieldLocationIcon(((QueryField) field), exp));
				}
			}
			if((mode & FIELD_ERROR) != 0){
				Image error = MapIconAPI.getFieldError(((QueryField) field));
				if(error != null){
					images.add(error);
				}
			}
		}
		else if(field instanceof ComputedField){
			images.add(ExtendedImageRegistry.INSTANCE.getImage(MapEditPlugin.INSTANCE.getImage("full/obj16/rdbms.computedField5.png")));
			if((mode & FIELD_ERROR) != 0){
				// Keeps the problem type with the largest ordinal, starting from NONE, so at most
				// one badge is added. With no problems the type stays NONE and the default branch
				// adds nothing.
				RProblem.Type type = RProblem.Type.NONE;
				for(RProblem p : ((RComputedField)((ComputedField)field).getMapReference()).getProblem()){
					if(p.getProblemType().ordinal() > type.ordinal()){
						type = p.getProblemType();
					}
				}
				switch (type) {
				case ERROR:
					images.add(MapIconAPI.getImage("full/other/error_obj.gif"));
					break;
				case WARNING:
					images.add(MapIconAPI.getImage("full/other/warning_obj.gif"));
					break;
				case INFO:
					images.add(MapIconAPI.getImage("full/other/info_obj.png"));
					break;
				default:
					break;
				}
			}
		}
		return images;
	}

}
