package com.zenriza.map.compute.validator;

import com.zenriza.map.DataSet;
import com.zenriza.map.Map;
import com.zenriza.map.compute.graph.GraphBuilderFactory;
import com.zenriza.map.messages.Messages;

import org.eclipse.core.runtime.Assert;

public class DataSetOperatorValidator extends AbstractGraphValidator implements ILinkValidator {
	
    public static  DataSetOperatorValidator  INSTANCE = new  DataSetOperatorValidator();
	
	/**
	 * Checks run in order and the first failure returns. Only the graph checks are inside the try.
	 */
	public  ValidationStatus  canCreateLink( DataSet filterDataSet, DataSet filteredDataSet) {
    	
    	Assert.isTrue(filterDataSet != null);
    	Assert.isTrue(filteredDataSet != null);

    	//Si les DataSet sont identique
    	if (filterDataSet == filteredDataSet){
    		return ValidationStatus.createErrorStatus(Messages.DataSetOperatorValidator_0);
    	}
    	
    	//Si le DataSet Source à un opérateur avec des mappings en entrée
    	if (filterDataSet.getContainer().size() > 1){
    		return ValidationStatus.createErrorStatus(Messages.DataSetOperatorValidator_1);
    	}
    	
    	//Si le DataSet Source possede un parent
    	if (!filterDataSet.getParent().isEmpty()){
    		return ValidationStatus.createErrorStatus(Messages.DataSetOperatorValidator_2);
    	}
    	
    	//Si le DataSet source est déjà liée par un opérateur
    	if (filterDataSet.getFilter().size() >0 ){
    		return ValidationStatus.createErrorStatus(Messages.DataSetOperatorValidator_3);
    	}
    	
    	//Si on cherche a créer une boucle
    	for (DataSet ds :  filteredDataSet.getFiltering()) {
    		if (!ds.getFilteredBy().isEmpty()){
    			return ValidationStatus.createErrorStatus(Messages.DataSetOperatorValidator_4);
    		}
    	}
    	
    	//Si on cherche a créer une boucle
    	Map map = (Map)filterDataSet.eContainer();
    	try{
    		//Si le DataSet source est en ascendant du Dataset Cible
    		if (hasPath(filterDataSet, filteredDataSet, map, GraphBuilderFactory.GraphType.DATASET_FILTER)){
    			return ValidationStatus.createErrorStatus(Messages.DataSetOperatorValidator_5);
	       	}
    		
    		//Si on cherche a créer une boucle entre tous les dataset liées par dataset opérateur
			if (hasPath(filterDataSet, filteredDataSet, map, GraphBuilderFactory.GraphType.DATASET_OPERATOR)){
				return ValidationStatus.createErrorStatus(Messages.DataSetOperatorValidator_6);
	       	}
    			    			
		}catch(Exception ex){
			ex.printStackTrace();
			return ValidationStatus.createErrorStatus(ex.getMessage());
		}
	
		return ValidationStatus.createOkStatus();
    }
	
	
	  
}
