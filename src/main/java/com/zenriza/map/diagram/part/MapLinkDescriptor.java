package com.zenriza.map.diagram.part;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.update.UpdaterLinkDescriptor;

/**
 * @generated
 */
public class MapLinkDescriptor extends UpdaterLinkDescriptor {

	/**
	 * @generated
	 */
	public MapLinkDescriptor(EObject source, EObject destination, IElementType elementType, int linkVID) {
		super(source, destination, elementType, linkVID);
	}

	/**
	 * @generated
	 */
	public MapLinkDescriptor(EObject source, EObject destination, EObject linkElement, IElementType elementType, int linkVID) {
		super(source, destination, linkElement, elementType, linkVID);
	}

    /**
     * @generated
     */
    public static class LinkDescriptorAdapter implements IAdaptable {

        /**
         * @generated
         */
        private View source;

        public View getSource() {
	      	return source;
        }

        /**
         * @generated
         */
        private View destination;

        public View getDestination() {
           	return destination;
        }

        /**
         * @generated
         */
        private EObject setDesc;

        public EObject getSetDesc() {
        	return setDesc;
        }

        /**
         * @generated
         */
        public LinkDescriptorAdapter(View source, View destination, EObject setDesc) {
            this.source = source;
            this.destination = destination;
            this.setDesc = setDesc;
    }

        /**
         * @generated
         */
        public Object getAdapter(Class adapter) {
            if (adapter == LinkDescriptorAdapter.class) {
                    return this;
            }
            return null;
        }
    }

    /**
     * @generated
     */
    private String hint;
        
    /**
     * @generated
     */
    public MapLinkDescriptor(EObject source, EObject destination, IElementType elementType, int linkVID, String canonicalHint) {
		super(source, destination, elementType, linkVID);
		hint = canonicalHint;
	}
    
    /**
     * @generated
     */
    public MapLinkDescriptor(EObject source, EObject destination, IElementType elementType, int linkVID, String canonicalHint, EObject sourceField, EObject targetField, EObject setDesc) {
		super(source, destination, elementType, linkVID);
		hint = canonicalHint;
		this.sourceField = sourceField;
		this.targetField = targetField;
		this.setDesc = setDesc;
	}
    
    private EObject sourceField;

    /**
     * Returns the sourceField.
     * @return EObject
     */
    public EObject getSourceField() {
    	return sourceField;
    }


	/**
	 * targetField
	 * @generated NOT
	 */
	private EObject targetField;
    private EObject setDesc;
	
    /**
     * Returns the targetField.
     * @return EObject
     */
    public EObject getTargetField() {
    	return targetField;
    }
    
    /**
     * Returns the set descriptor.
     * @return EObject
     */
    public EObject getSetDescriptor() {
    	return setDesc;
    }



    /**
     * @generated
     */
    public MapLinkDescriptor(EObject source, EObject destination, EObject linkElement, IElementType elementType, int linkVID, String canonicalHint) {
    	super(source, destination, linkElement, elementType, linkVID);
    	hint = canonicalHint;
    }
    
    /**
     * @generated
     */
    public String getHint() {
    	return hint;
    }

    /**
     * @generated
     */
    public IAdaptable getSemanticAdapter(View sourceView, View destinationView) {
        return new LinkDescriptorAdapter(sourceView, destinationView, setDesc);
	}


}
