package com.torrimex.md;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Md Root Node</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.torrimex.md.MdRootNode#getInternalVersion <em>Internal Version</em>}</li>
 *   <li>{@link com.torrimex.md.MdRootNode#isSubMd <em>Sub Md</em>}</li>
 * </ul>
 *
 * @see com.torrimex.md.MdPackage#getMdRootNode()
 */
public interface MdRootNode extends MdNode {
  /**
   * Returns the value of the '<em><b>Internal Version</b></em>' attribute.
   * The literals are from the enumeration {@link com.torrimex.md.Version}.
   * @return the value of the '<em>Internal Version</em>' attribute.
   * @see com.torrimex.md.Version
   * @see #isSetInternalVersion()
   * @see #unsetInternalVersion()
   * @see #setInternalVersion(Version)
   */
  Version getInternalVersion();

  /**
   * Sets the value of the '{@link com.torrimex.md.MdRootNode#getInternalVersion <em>Internal Version</em>}' attribute.
   * @param value the new value of the '<em>Internal Version</em>' attribute.
   * @see com.torrimex.md.Version
   * @see #isSetInternalVersion()
   * @see #unsetInternalVersion()
   * @see #getInternalVersion()
   */
  void setInternalVersion(Version value);

  /**
   * Unsets the value of the '{@link com.torrimex.md.MdRootNode#getInternalVersion <em>Internal Version</em>}' attribute.
   * @see #isSetInternalVersion()
   * @see #getInternalVersion()
   * @see #setInternalVersion(Version)
   */
  void unsetInternalVersion();

  /**
   * Returns whether the value of the '{@link com.torrimex.md.MdRootNode#getInternalVersion <em>Internal Version</em>}' attribute is set.
   * @return whether the value of the '<em>Internal Version</em>' attribute is set.
   * @see #unsetInternalVersion()
   * @see #getInternalVersion()
   * @see #setInternalVersion(Version)
   */
  boolean isSetInternalVersion();

  /**
   * Returns the value of the '<em><b>Sub Md</b></em>' attribute.
   * @return the value of the '<em>Sub Md</em>' attribute.
   * @see #isSetSubMd()
   * @see #unsetSubMd()
   * @see #setSubMd(boolean)
   */
  boolean isSubMd();

  /**
   * Sets the value of the '{@link com.torrimex.md.MdRootNode#isSubMd <em>Sub Md</em>}' attribute.
   * @param value the new value of the '<em>Sub Md</em>' attribute.
   * @see #isSetSubMd()
   * @see #unsetSubMd()
   * @see #isSubMd()
   */
  void setSubMd(boolean value);

  /**
   * Unsets the value of the '{@link com.torrimex.md.MdRootNode#isSubMd <em>Sub Md</em>}' attribute.
   * @see #isSetSubMd()
   * @see #isSubMd()
   * @see #setSubMd(boolean)
   */
  void unsetSubMd();

  /**
   * Returns whether the value of the '{@link com.torrimex.md.MdRootNode#isSubMd <em>Sub Md</em>}' attribute is set.
   * @return whether the value of the '<em>Sub Md</em>' attribute is set.
   * @see #unsetSubMd()
   * @see #isSubMd()
   * @see #setSubMd(boolean)
   */
  boolean isSetSubMd();

} // MdRootNode
