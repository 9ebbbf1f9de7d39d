/*
 * Decides whether an inheritance link may be drawn from one DataSet to another, returning an error
 * status for the first rule broken and an OK status otherwise. The graph rules go to the inherited
 * hasPath, using the DATASET graph for existing links and the DATASET_JOIN graph for join-related
 * ones. Both graphs are built from the Map that contains the source. One shared instance is
 * exposed and the constructor is private.
 */
package com.zenriza.map.compute.validator;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.compute.graph.GraphBuilderFactory;
import com.zenriza.map.messages.Messages;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RUsage;
import com.zenriza.map.util.InheritanceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

/**
 * This class manage inheritance between two DataSet Source->Destination
 *
 */

public class DataSetInheritanceValidator extends AbstractGraphValidator implements ILinkValidator{

	/**
	 * Singleton
	 */
	public static  DataSetInheritanceValidator INSTANCE =  new  DataSetInheritanceValidator();
	
    private DataSetInheritanceValidator(){
    	
    }
    
	public  ValidationStatus canCreateLink(EObject source, EObject target, boolean altIsPressed) {
		Assert.isTrue(source instanceof DataSet);
		Assert.isTrue(target instanceof DataSet);	
		try{ 
		    
			if (source == target){
				return ValidationStatus.createErrorStatus(Messages.DataSetInheritanceValidator_0);
		    }
			
		    // A path from source to target in the DATASET graph, found by an undirected walk, is
		    // rejected as a loop.
		    if (isLoop((DataSet)source,(DataSet)target)){
		    	return ValidationStatus.createErrorStatus(Messages.DataSetInheritanceValidator_1);
		    }
		    
		    // Without the alt modifier the two DataSets must already share at least one Join,
		    // otherwise error 2 is returned. When either condition holds, a path in the join graph
		    // is rejected as error 3.
		    if (altIsPressed || hasInheritanceJoin((DataSet)source,(DataSet)target)){
		    	if (hasJoinLoop((DataSet)source,(DataSet)target)){
		    		return ValidationStatus.createErrorStatus(Messages.DataSetInheritanceValidator_3);
		    	}
		    }else{
		    	return ValidationStatus.createErrorStatus(Messages.DataSetInheritanceValidator_2);
		    }
		    
		    // Rejects the link when either DataSet is filtered by a member of the other's
		    // hierarchy, checked in both directions.
		    if (!Collections.disjoint(((DataSet)source).getFilteredBy(), InheritanceHelper.getDataSetHierarchy(((DataSet)target))) ||
		    	!Collections.disjoint(((DataSet)target).getFilteredBy(), InheritanceHelper.getDataSetHierarchy(((DataSet)source))))	{
			    return ValidationStatus.createErrorStatus(Messages.DataSetInheritanceValidator_4);
		    }
		    
		}catch(Exception ex){
				// Any failure inside the checks becomes an error status with the exception's
				// message, such as a missing vertex from hasPath or a container that is not a Map.
				// The Assert calls sit outside the try and still throw.
				ex.printStackTrace();
				return ValidationStatus.createErrorStatus(ex.getMessage());
		}
		return ValidationStatus.createOkStatus();
	}
	
	/**
	 * Collects every Join reached through a usage of any field reference of the DataSet's
	 * containers. A Join used several times appears several times in the list.
	 */
	private List<Join> getJoins(DataSet dataset){
		List<Join> datasetJoin = new ArrayList<Join>();
		for (IContainer c : dataset.getContainer()){
			RContainer rc = (RContainer) ((IReferencable)c).getMapReference();
			for ( RLogicalField f :rc.getFieldRef()){
				for (RUsage u: f.getUsage()){
					if ( u.getDataModel() instanceof Join){
						datasetJoin.add((Join)u.getDataModel());
					}
				}
			}
		}
		return datasetJoin;
	}
	
	
	/**
	 * Return value indicating if the target contains a join legacy.
	 */
	private boolean hasInheritanceJoin(DataSet source, DataSet target){
		List<Join> trgJoin = getJoins(target);
		for (Join j : getJoins(source)){
			if (trgJoin.contains(j)){
				return true;
			}
		}
		return false;
	}
	
	
	
	public boolean isLoop(DataSet source, DataSet target) throws Exception{
		Map map = (Map)source.eContainer();
		return hasPath(source,target,map,GraphBuilderFactory.GraphType.DATASET);
	}
	
	private boolean hasJoinLoop(DataSet source, DataSet target)throws Exception{
		Map map = (Map)source.eContainer();
		return hasPath(source,target,map,GraphBuilderFactory.GraphType.DATASET_JOIN);
	}
	
	public ValidationStatus canMerge(DataSet dataSet1,DataSet dataSet2){
		return ValidationStatus.createOkStatus();		
	}
	
	
}
