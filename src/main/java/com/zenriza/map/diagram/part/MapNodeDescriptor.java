package com.zenriza.map.diagram.part;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.tooling.runtime.update.UpdaterNodeDescriptor;

/**
 * @generated
 */
public class MapNodeDescriptor extends UpdaterNodeDescriptor {
        
        /**
         * @generated NOT
         */
        public MapNodeDescriptor(EObject modelElement, int visualID) {
                super(modelElement, visualID);
        }

        /**
         * @generated NOT
         */
        public MapNodeDescriptor(EObject modelElement, String hint) {
        	super(modelElement,- 1);
        	this.hint = hint;
		}


    /**
     * @generated NOT
     */
    private String hint;

	public static class TargetFilterNodeDescriptor extends MapNodeDescriptor implements IAdaptable {

		private EObject dataset;

		public TargetFilterNodeDescriptor(EObject modelElement, EObject dataSet) {
			super(modelElement, 2006);
			this.dataset = dataSet;
		}

		public EObject getDataSet() {
			return dataset;
		}

		public Object getAdapter(Class adapter) {
			if (adapter.equals(String.class))
				return getSemanticHint();
			
	        if(adapter == EObject.class) {
	            return getModelElement();
			}

			if (adapter.isInstance(dataset))
				return dataset;
			if (adapter.isInstance(getModelElement()))
				return getModelElement();
		    if(adapter.isInstance(this)) {
		            return this;
		    }
		    return null;
		}
	}

    /**
     * @generated NOT
     */
    public String getSemanticHint() {
    	return hint;
    }

}
