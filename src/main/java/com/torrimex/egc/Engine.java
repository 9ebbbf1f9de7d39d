package com.torrimex.egc;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Engine</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.egc.Engine#getDescription <em>Description</em>}</li>
 *   <li>{@link com.torrimex.egc.Engine#getId <em>Id</em>}</li>
 *   <li>{@link com.torrimex.egc.Engine#getName <em>Name</em>}</li>
 *   <li>{@link com.torrimex.egc.Engine#getPassword <em>Password</em>}</li>
 *   <li>{@link com.torrimex.egc.Engine#getPort <em>Port</em>}</li>
 *   <li>{@link com.torrimex.egc.Engine#getServer <em>Server</em>}</li>
 *   <li>{@link com.torrimex.egc.Engine#getUser <em>User</em>}</li>
 * </ul>
 *
 * @see com.torrimex.egc.EgcPackage#getEngine()
 * @model
 * @generated
 */
public interface Engine extends EObject
{
  /**
   * Returns the value of the '<em><b>Description</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Description</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Description</em>' attribute.
   * @see #setDescription(String)
   * @see com.torrimex.egc.EgcPackage#getEngine_Description()
   * @model extendedMetaData="kind='element'"
   * @generated
   */
  String getDescription();

  /**
   * Sets the value of the '{@link com.torrimex.egc.Engine#getDescription <em>Description</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Description</em>' attribute.
   * @see #getDescription()
   * @generated
   */
  void setDescription(String value);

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
   * @see com.torrimex.egc.EgcPackage#getEngine_Id()
   * @model id="true" required="true" extendedMetaData="kind='attribute'"
   * @generated
   */
  String getId();

  /**
   * Sets the value of the '{@link com.torrimex.egc.Engine#getId <em>Id</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Id</em>' attribute.
   * @see #getId()
   * @generated
   */
  void setId(String value);

  /**
   * Returns the value of the '<em><b>Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Name</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Name</em>' attribute.
   * @see #setName(String)
   * @see com.torrimex.egc.EgcPackage#getEngine_Name()
   * @model required="true" extendedMetaData="kind='attribute'"
   * @generated
   */
  String getName();

  /**
   * Sets the value of the '{@link com.torrimex.egc.Engine#getName <em>Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Name</em>' attribute.
   * @see #getName()
   * @generated
   */
  void setName(String value);

  /**
   * Returns the value of the '<em><b>Password</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Password</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Password</em>' attribute.
   * @see #setPassword(String)
   * @see com.torrimex.egc.EgcPackage#getEngine_Password()
   * @model extendedMetaData="kind='attribute'"
   * @generated
   */
  String getPassword();

  /**
   * Sets the value of the '{@link com.torrimex.egc.Engine#getPassword <em>Password</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Password</em>' attribute.
   * @see #getPassword()
   * @generated
   */
  void setPassword(String value);

  /**
   * Returns the value of the '<em><b>Port</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Port</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Port</em>' attribute.
   * @see #setPort(String)
   * @see com.torrimex.egc.EgcPackage#getEngine_Port()
   * @model extendedMetaData="kind='attribute'"
   * @generated
   */
  String getPort();

  /**
   * Sets the value of the '{@link com.torrimex.egc.Engine#getPort <em>Port</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Port</em>' attribute.
   * @see #getPort()
   * @generated
   */
  void setPort(String value);

  /**
   * Returns the value of the '<em><b>Server</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Server</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Server</em>' attribute.
   * @see #setServer(String)
   * @see com.torrimex.egc.EgcPackage#getEngine_Server()
   * @model extendedMetaData="kind='attribute'"
   * @generated
   */
  String getServer();

  /**
   * Sets the value of the '{@link com.torrimex.egc.Engine#getServer <em>Server</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Server</em>' attribute.
   * @see #getServer()
   * @generated
   */
  void setServer(String value);

  /**
   * Returns the value of the '<em><b>User</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>User</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>User</em>' attribute.
   * @see #setUser(String)
   * @see com.torrimex.egc.EgcPackage#getEngine_User()
   * @model extendedMetaData="kind='attribute'"
   * @generated
   */
  String getUser();

  /**
   * Sets the value of the '{@link com.torrimex.egc.Engine#getUser <em>User</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>User</em>' attribute.
   * @see #getUser()
   * @generated
   */
  void setUser(String value);

} // Engine
