package com.torrimex.md;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Template</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.md.Template#getParameter <em>Parameter</em>}</li>
 *   <li>{@link com.torrimex.md.Template#getAltId <em>Alt Id</em>}</li>
 *   <li>{@link com.torrimex.md.Template#getId <em>Id</em>}</li>
 *   <li>{@link com.torrimex.md.Template#getTarget <em>Target</em>}</li>
 * </ul>
 *
 * @see com.torrimex.md.MdPackage#getTemplate()
 */
public interface Template extends EObject {
  /**
   * Returns the value of the '<em><b>Parameter</b></em>' reference list.
   * The list contents are of type {@link com.torrimex.md.Parameter}.
   * @return the value of the '<em>Parameter</em>' reference list.
   * @see com.torrimex.md.MdPackage#getTemplate_Parameter()
   */
  EList<Parameter> getParameter();

  /**
   * Returns the value of the '<em><b>Alt Id</b></em>' reference list.
   * The list contents are of type {@link com.torrimex.md.AltId}.
   * @return the value of the '<em>Alt Id</em>' reference list.
   * @see com.torrimex.md.MdPackage#getTemplate_AltId()
   */
  EList<AltId> getAltId();

  /**
   * Returns the value of the '<em><b>Id</b></em>' attribute.
   * @return the value of the '<em>Id</em>' attribute.
   * @see #setId(String)
   * @see com.torrimex.md.MdPackage#getTemplate_Id()
   */
  String getId();

  /**
   * Sets the value of the '{@link com.torrimex.md.Template#getId <em>Id</em>}' attribute.
   * @param value the new value of the '<em>Id</em>' attribute.
   * @see #getId()
   */
  void setId(String value);

  /**
   * Returns the value of the '<em><b>Target</b></em>' reference.
   * @return the value of the '<em>Target</em>' reference.
   * @see #setTarget(EObject)
   * @see com.torrimex.md.MdPackage#getTemplate_Target()
   */
  EObject getTarget();

  /**
   * Sets the value of the '{@link com.torrimex.md.Template#getTarget <em>Target</em>}' reference.
   * @param value the new value of the '<em>Target</em>' reference.
   * @see #getTarget()
   */
  void setTarget(EObject value);

} // Template
