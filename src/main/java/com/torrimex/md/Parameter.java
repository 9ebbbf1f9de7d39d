package com.torrimex.md;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Parameter</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.md.Parameter#getName <em>Name</em>}</li>
 *   <li>{@link com.torrimex.md.Parameter#getValue <em>Value</em>}</li>
 * </ul>
 *
 * @see com.torrimex.md.MdPackage#getParameter()
 */
public interface Parameter extends EObject {
  /**
   * Returns the value of the '<em><b>Name</b></em>' attribute.
   * @return the value of the '<em>Name</em>' attribute.
   * @see #setName(String)
   * @see com.torrimex.md.MdPackage#getParameter_Name()
   */
  String getName();

  /**
   * Sets the value of the '{@link com.torrimex.md.Parameter#getName <em>Name</em>}' attribute.
   * @param value the new value of the '<em>Name</em>' attribute.
   * @see #getName()
   */
  void setName(String value);

  /**
   * Returns the value of the '<em><b>Value</b></em>' attribute.
   * @return the value of the '<em>Value</em>' attribute.
   * @see #setValue(String)
   * @see com.torrimex.md.MdPackage#getParameter_Value()
   */
  String getValue();

  /**
   * Sets the value of the '{@link com.torrimex.md.Parameter#getValue <em>Value</em>}' attribute.
   * @param value the new value of the '<em>Value</em>' attribute.
   * @see #getValue()
   */
  void setValue(String value);

} // Parameter
