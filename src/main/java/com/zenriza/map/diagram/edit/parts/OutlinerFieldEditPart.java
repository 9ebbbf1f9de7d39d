package com.zenriza.map.diagram.edit.parts;

import com.zenriza.gmf.map.diagram.custom.figures.LogicalFieldFigure;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SerdeField;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapElementTypes;
import com.zenriza.map.diagram.providers.MapParserProvider;
import com.torrimex.md.MdNode;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class OutlinerFieldEditPart extends QueryFieldEditPart
{

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 3009;

	/**
	 * @generated
	 */
	public OutlinerFieldEditPart(View view)
	{
		super(view);
	}

	/**
	 * @generated
	 */
	protected IFigure createFigurePrim()
	{
		return new LogicalFieldFigure();
	}

	/**
	 * @generated
	 */
	private IParser parser;

	/**
	 * @generated
	 */
	public IParser getParser()
	{
		if(parser == null)
		{
			parser = MapParserProvider.getParser(MapElementTypes.OutlinerField_3009, getParserElement(), MapVisualIDRegistry.getType(OutlinerFieldEditPart.VISUAL_ID));
		}
		return parser;
	}

    @Override
    public Object getAdapter(Class key)
    {
        if (key == MdNode.class)
        {
            EObject o = resolveSemanticElement();
            if (o instanceof SerdeField)
            {
                return ((SerdeField) o).getMdNode();
            }
        }
        return super.getAdapter(key);
    }
    
	public boolean supportStructureTab()
	{
		EObject o = resolveSemanticElement();
		if (o instanceof SerdeField)
		{
		    if (((SerdeField) o).getMdNode() != null)
		    {
	            return true;
		    }
		    else
		    {
	            return false;
		    }
		}
		else
		{
            return false;
		}
	}


    protected void handleNotificationEvent(Notification event)
    {
        super.handleNotificationEvent(event);
        if (event.getFeature() == MapPackage.eINSTANCE.getSerdeField_Insert() 
                || event.getFeature() == MapPackage.eINSTANCE.getSerdeField_Update()
                || event.getFeature() == MapPackage.eINSTANCE.getSerdeField_UpdateKey())
        {
			refreshLabel();
        }
    }

}
