package com.torrimex.egc;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Egc</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.egc.Egc#getEngine <em>Engine</em>}</li>
 *   <li>{@link com.torrimex.egc.Egc#getId <em>Id</em>}</li>
 * </ul>
 *
 * @see com.torrimex.egc.EgcPackage#getEgc()
 * @model
 * @generated
 */
public interface Egc extends EObject
{
  /**
   * Returns the value of the '<em><b>Engine</b></em>' containment reference list.
   * The list contents are of type {@link com.torrimex.egc.Engine}.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Engine</em>' containment reference list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Engine</em>' containment reference list.
   * @see com.torrimex.egc.EgcPackage#getEgc_Engine()
   * @model containment="true"
   * @generated
   */
EList<Engine> getEngine();

  /**
   * Returns the value of the '<em><b>Id</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Id</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Id</em>' attribute.
   * @see #setId(String)
   * @see com.torrimex.egc.EgcPackage#getEgc_Id()
   * @model id="true" extendedMetaData="kind='attribute'"
   * @generated
   */
  String getId();

  /**
   * Sets the value of the '{@link com.torrimex.egc.Egc#getId <em>Id</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Id</em>' attribute.
   * @see #getId()
   * @generated
   */
  void setId(String value);
  
  /**
   * Find an engine by its name.
   */
   public Engine findEngineByName(String name);
   
   /**
   * Find an engine by its id.<br>
   * The id is the fragment of EMF URI if the resource contains the engine.
   */
  public Engine findEngineById(String id);

} // Egc
