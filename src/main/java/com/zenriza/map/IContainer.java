/*
 * Common contract for every table-like map item, source or target: logical fields, aliases, set
 * descriptors, ordering, dataset and alias generation. It nests UnmodifiableList, a read-only view
 * that joins several lists end to end without copying them.
 */
package com.zenriza.map;

import java.math.BigInteger;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

 /**
 *
 * IContainer
 * <p/>
 * Ce type intermédiaire correspond aux tables source ou cible,
 * inliners, union, tout ce qui se comporte comme une table renvoyant des
 * requêtes, ...
 *
 */
public interface IContainer extends MapModelItem {

	List<ILogicalField> getLogicalField();
	
	QName getAlias();
	void setAlias(QName value);

	EList<SetDescriptor> getSetDescriptor();
	
	int getPriorityOrder();
	void setPriorityOrder(int value);
	
	void setSubExpression(String value);
	String getSubExpression();
	
	EList<TargetFilter> getTargetFilter();
	
	DataSet getDataset();
	void setDataset(DataSet value);

	String createNewFieldAlias(String name, int number, ILogicalField renamedObject);

	String createNewComputedFieldAlias(String name, int number, ComputedField renamedObject);

	String createNewSetAlias();

	List<IContainer> getUsageContainers();
	
	List<IContainer> getSrcContainers();
	
	java.util.Map<SetDescriptor, Set<DataSet>> getInvolvedDataSetBySetDescriptor();
	
	List<ComputedField> getComputedField();
	
	UnmodifiableList<ILogicalField> getAllLogicalField();
	
	QName getComputedAlias();
	void setComputedAlias(QName value);
	
	BigInteger getOrder();

	EObject getStagingArea();
	boolean hasStagingArea();
	EObject basicGetStagingArea();
	
	class UnmodifiableList<E> extends AbstractList<E> {
		/**
		 * The view keeps the given lists themselves, so later changes to any of them show through
		 * get and size.
		 */
		private List<? extends E> [] lists;
		public UnmodifiableList(final List<? extends E>... l) {
			// Only a null varargs array is rejected here; Eclipse Assert then throws
			// AssertionFailedException.
			Assert.isNotNull(l);
			lists = l;
		}

		  @Override
		  public E get( int index ) {
		    // Walks the lists from the start, counting in curr, so cost grows with the index. For
		    // example, with sizes 2 and 3, get(3) counts 0 and 1, then 2 and 3, and returns
		    // element 1 of the second list.
		    int curr = - 1;
		    for ( List<? extends E> l: lists ) {
		      for ( int i = 0; i < l.size(); i++ )
		        if ( ++ curr == index )
		          return l.get(i);
		    }
		    // Reached when index is negative or not below size(), since curr never matches it.
		    throw new ArrayIndexOutOfBoundsException ();
		  }

		  @Override
		  public int size() {
			  // Sums all list sizes, so sizes 2, 0 and 3 give 5; the long sum is cast to int.
			  IntSummaryStatistics res = Arrays.asList(lists)
					  .stream()
					  .collect(Collectors.summarizingInt(List::size));
		    return (int)res.getSum();
		  }
		  
		  /**
		   * Together with AbstractList.set, which already throws, every mutator leaves the view
		   * unchanged.
		   */
		  @Override
		  public void add(int index, E element) {
			  throw new UnsupportedOperationException();
		  }
		  @Override
		  public boolean addAll(Collection<? extends E> c) {
			  throw new UnsupportedOperationException();
		  }
		  @Override
		  public boolean add(E e) {
			  throw new UnsupportedOperationException();
		  }		  
		  @Override
		  public boolean remove(Object o) {
			  throw new UnsupportedOperationException();
		  }
		  @Override
		  public boolean removeAll(Collection<?> c) {
			  throw new UnsupportedOperationException();
		  }
		  @Override
		  public boolean retainAll(Collection<?> c) {
			  throw new UnsupportedOperationException();
		  }
		  @Override
		  public E remove(int index) {
			  throw new UnsupportedOperationException();
		  }
		  
		  /**
		   * Throwing here also blocks clear(), which AbstractList implements through removeRange.
		   */
		  @Override
		  protected void removeRange(int fromIndex, int toIndex) {
			  throw new UnsupportedOperationException();
		  }		  
	}

}
