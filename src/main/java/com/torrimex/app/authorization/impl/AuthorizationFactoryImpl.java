package com.torrimex.app.authorization.impl;

import com.torrimex.app.authorization.Action;
import com.torrimex.app.authorization.Auth;
import com.torrimex.app.authorization.AuthorizationFactory;
import com.torrimex.app.authorization.AuthorizationPackage;
import com.torrimex.app.authorization.DocumentRoot;
import com.torrimex.app.authorization.Group;
import com.torrimex.app.authorization.Role;
import com.torrimex.app.authorization.User;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class AuthorizationFactoryImpl extends EFactoryImpl implements AuthorizationFactory {
    /**
     * Creates the default factory implementation.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public static AuthorizationFactory init() {
        try {
            AuthorizationFactory theAuthorizationFactory = (AuthorizationFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.torrimex.com/app/authorization"); 
            if (theAuthorizationFactory != null) {
                return theAuthorizationFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new AuthorizationFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public AuthorizationFactoryImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case AuthorizationPackage.AUTH: return createAuth();
            case AuthorizationPackage.DOCUMENT_ROOT: return createDocumentRoot();
            case AuthorizationPackage.GROUP: return createGroup();
            case AuthorizationPackage.ROLE: return createRole();
            case AuthorizationPackage.USER: return createUser();
            default:
                throw new IllegalArgumentException(Messages.AuthorizationFactoryImpl_0 + eClass.getName() + Messages.AuthorizationFactoryImpl_1);
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public Object createFromString(EDataType eDataType, String initialValue) {
        switch (eDataType.getClassifierID()) {
            case AuthorizationPackage.ACTION:
                return createActionFromString(eDataType, initialValue);
            case AuthorizationPackage.ACTION_OBJECT:
                return createActionObjectFromString(eDataType, initialValue);
            default:
                throw new IllegalArgumentException(Messages.AuthorizationFactoryImpl_2 + eDataType.getName() + Messages.AuthorizationFactoryImpl_3);
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
            case AuthorizationPackage.ACTION:
                return convertActionToString(eDataType, instanceValue);
            case AuthorizationPackage.ACTION_OBJECT:
                return convertActionObjectToString(eDataType, instanceValue);
            default:
                throw new IllegalArgumentException(Messages.AuthorizationFactoryImpl_4 + eDataType.getName() + Messages.AuthorizationFactoryImpl_5);
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public Auth createAuth() {
        AuthImpl auth = new AuthImpl();
        return auth;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public DocumentRoot createDocumentRoot() {
        DocumentRootImpl documentRoot = new DocumentRootImpl();
        return documentRoot;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public Group createGroup() {
        GroupImpl group = new GroupImpl();
        return group;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public Role createRole() {
        RoleImpl role = new RoleImpl();
        return role;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public User createUser() {
        UserImpl user = new UserImpl();
        return user;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Action createActionFromString(EDataType eDataType, String initialValue) {
        Action result = Action.get(initialValue);
        if (result == null) throw new IllegalArgumentException(Messages.AuthorizationFactoryImpl_6 + initialValue + Messages.AuthorizationFactoryImpl_7 + eDataType.getName() + "'");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return result;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String convertActionToString(EDataType eDataType, Object instanceValue) {
        return instanceValue == null ? null : instanceValue.toString();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Action createActionObjectFromString(EDataType eDataType, String initialValue) {
        return (Action)createActionFromString(AuthorizationPackage.Literals.ACTION, initialValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String convertActionObjectToString(EDataType eDataType, Object instanceValue) {
        return convertActionToString(AuthorizationPackage.Literals.ACTION, instanceValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public AuthorizationPackage getAuthorizationPackage() {
        return (AuthorizationPackage)getEPackage();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @deprecated
     * @generated
     */
    @Deprecated
    public static AuthorizationPackage getPackage() {
        return AuthorizationPackage.eINSTANCE;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    @Override
    public Role createRole(String name) {
    	Role role = createRole();
    	role.setName(name);
    	return role;
    }
} //AuthorizationFactoryImpl
