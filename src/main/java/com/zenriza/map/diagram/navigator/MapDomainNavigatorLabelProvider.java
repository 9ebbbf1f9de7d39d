package com.zenriza.map.diagram.navigator;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonLabelProvider;

/**
 * @generated
 */
public class MapDomainNavigatorLabelProvider implements ICommonLabelProvider {

  /**
   * @generated
   */
  private AdapterFactoryLabelProvider myAdapterFactoryLabelProvider = new AdapterFactoryLabelProvider(
      MapDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory());

  /**
   * @generated
   */
  @Override
  public void init(ICommonContentExtensionSite aConfig) {
  }

  /**
   * @generated
   */
  protected AdapterFactoryLabelProvider getAdapterFactoryLabelProvider() {
    return myAdapterFactoryLabelProvider;
  }

  /**
   * @generated
   */
  @Override
  public Image getImage(Object element) {
    if (element instanceof MapDomainNavigatorItem) {
      return myAdapterFactoryLabelProvider.getImage(((MapDomainNavigatorItem) element).getEObject());
    }
    // from platform
    return null;
  }

  /**
   * @generated
   */
  @Override
  public String getText(Object element) {
    if (element instanceof MapDomainNavigatorItem) {
      if (((MapDomainNavigatorItem) element).getParent() instanceof IFile)
        return Messages.MapDomainNavigatorLabelProvider_0;
      return myAdapterFactoryLabelProvider.getText(((MapDomainNavigatorItem) element).getEObject());
    }
    if (element instanceof IFile) {
      if ("md".equals(((IFile) element).getFileExtension())) { //$NON-NLS-1$
        IFile f = (IFile) element;
        IPath fPath = f.getProjectRelativePath().removeFileExtension();
        IPath mPath = fPath.removeFirstSegments(1).addFileExtension("map"); //$NON-NLS-1$
        IResource mappingFile = f.getProject().findMember(mPath);
        if (mappingFile != null && mappingFile.exists())
          return Messages.MapDomainNavigatorLabelProvider_3;
        else
          return Messages.MapDomainNavigatorLabelProvider_4;
      } else if ("proc".equals(((IFile) element).getFileExtension())) //$NON-NLS-1$
        return Messages.MapDomainNavigatorLabelProvider_6;
    }
    return null;
  }

  /**
   * @generated
   */
  @Override
  public void addListener(ILabelProviderListener listener) {
    myAdapterFactoryLabelProvider.addListener(listener);
  }

  /**
   * @generated
   */
  @Override
  public void dispose() {
    myAdapterFactoryLabelProvider.dispose();
  }

  /**
   * @generated
   */
  @Override
  public boolean isLabelProperty(Object element, String property) {
    return myAdapterFactoryLabelProvider.isLabelProperty(element, property);
  }

  /**
   * @generated
   */
  @Override
  public void removeListener(ILabelProviderListener listener) {
    myAdapterFactoryLabelProvider.removeListener(listener);
  }

  /**
   * @generated
   */
  @Override
  public void restoreState(IMemento aMemento) {
  }

  /**
   * @generated
   */
  @Override
  public void saveState(IMemento aMemento) {
  }

  /**
   * @generated
   */
  @Override
  public String getDescription(Object anElement) {
    return null;
  }

}
