package com.zenriza.gmf.proc.diagram.non_rcp.part;

import com.zenriza.gmf.proc.provider.ProcItemProviderAdapterFactory;
import com.torrimex.tech.provider.TechItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the process diagram editor.
 * 
 * @generated
 */
public class ProcDiagramEditorPlugin extends AbstractUIPlugin {

	/**
	 * The id of the plug-in; its icons are read from the bundle of this id.
	 * 
	 * @generated
	 */
	public static final String ID = "com.zenriza.gmf.process.diagram.non_rcp"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final PreferencesHint DIAGRAM_PREFERENCES_HINT = new PreferencesHint(ID);

	/**
	 * @generated
	 */
	private static ProcDiagramEditorPlugin instance;

	/**
	 * @generated
	 */
	private ComposedAdapterFactory adapterFactory;

	/**
	 * @generated
	 */
	private ProcDocumentProvider documentProvider;

	/**
	 * The colors made by {@link #mixColors} and {@link #darker}, by their RGB.
	 * 
	 * @generated NOT
	 */
	private final Map<RGB, Color> colors = new HashMap<RGB, Color>();

	/**
	 * @generated NOT
	 */
	public ProcDiagramEditorPlugin() {
		instance = this;
		PreferencesHint.registerPreferenceStore(DIAGRAM_PREFERENCES_HINT, getPreferenceStore());
	}

	/**
	 * @generated NOT
	 */
	private IPreferenceStore preferenceStore;

	/**
	 * The preferences of the plug-in's id (read by the diagram's appearance through it).
	 * 
	 * @generated NOT
	 */
	@Override
	public synchronized IPreferenceStore getPreferenceStore() {
		if (preferenceStore == null) {
			preferenceStore = new ScopedPreferenceStore(InstanceScope.INSTANCE, ID);
		}
		return preferenceStore;
	}

	/**
	 * @generated
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;
	}

	/**
	 * @generated
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		if (adapterFactory != null) {
			adapterFactory.dispose();
		}
		adapterFactory = null;
		synchronized (this) {
			for (Color color : colors.values()) {
				color.dispose();
			}
			colors.clear();
		}
		instance = null;
		super.stop(context);
	}

	/**
	 * The designer is one bundle whose activator is another class: the instance is then created on
	 * first use and finds its bundle through its class loader.
	 * 
	 * @generated NOT
	 */
	public static synchronized ProcDiagramEditorPlugin getInstance() {
		if (instance == null) {
			new ProcDiagramEditorPlugin();
		}
		return instance;
	}

	/**
	 * @generated
	 */
	protected ComposedAdapterFactory createAdapterFactory() {
		List<AdapterFactory> factories = new ArrayList<AdapterFactory>();
		fillItemProviderFactories(factories);
		return new ComposedAdapterFactory(factories);
	}

	/**
	 * @generated
	 */
	protected void fillItemProviderFactories(List<AdapterFactory> factories) {
		factories.add(new ProcItemProviderAdapterFactory());
		factories.add(new TechItemProviderAdapterFactory());
		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(new ReflectiveItemProviderAdapterFactory());
	}

	/**
	 * @generated NOT
	 */
	public synchronized AdapterFactory getItemProvidersAdapterFactory() {
		if (adapterFactory == null) {
			adapterFactory = createAdapterFactory();
		}
		return adapterFactory;
	}

	/**
	 * @generated
	 */
	public ImageDescriptor getItemImageDescriptor(Object item) {
		IItemLabelProvider labelProvider = (IItemLabelProvider) getItemProvidersAdapterFactory().adapt(item,
				IItemLabelProvider.class);
		if (labelProvider != null) {
			return ExtendedImageRegistry.getInstance().getImageDescriptor(labelProvider.getImage(item));
		}
		return null;
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in relative path.
	 * 
	 * @generated
	 * @param path
	 *            the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getBundledImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(ID, path);
	}

	/**
	 * Respects images residing in any plug-in. If path is relative, then this bundle is looked up
	 * for the image, otherwise, for absolute path, first segment is taken as id of plug-in with
	 * image
	 * 
	 * @generated
	 * @param path
	 *            the path to image, either absolute (with plug-in id as first segment), or
	 *            relative for bundled images
	 * @return the image descriptor
	 */
	public static ImageDescriptor findImageDescriptor(String path) {
		final IPath p = new Path(path);
		if (p.isAbsolute() && p.segmentCount() > 1) {
			return AbstractUIPlugin.imageDescriptorFromPlugin(p.segment(0), p.removeFirstSegments(1).makeAbsolute()
					.toString());
		} else {
			return getBundledImageDescriptor(p.makeAbsolute().toString());
		}
	}

	/**
	 * Returns an image for the image file at the given plug-in relative path. Client do not need to
	 * dispose this image. Images will be disposed automatically.
	 * 
	 * @generated
	 * @param path
	 *            the path
	 * @return image instance
	 */
	public Image getBundledImage(String path) {
		Image image = getImageRegistry().get(path);
		if (image == null) {
			getImageRegistry().put(path, getBundledImageDescriptor(path));
			image = getImageRegistry().get(path);
		}
		return image;
	}

	/**
	 * @generated
	 */
	public ProcDocumentProvider getDocumentProvider() {
		if (documentProvider == null) {
			documentProvider = new ProcDocumentProvider();
		}
		return documentProvider;
	}

	/**
	 * The color half way between the two colors (the loop backdrops of the sub-process shapes).
	 * 
	 * @generated NOT
	 */
	public Color mixColors(Color c1, Color c2) {
		return getColor(new RGB((c1.getRed() + c2.getRed()) / 2, (c1.getGreen() + c2.getGreen()) / 2,
				(c1.getBlue() + c2.getBlue()) / 2));
	}

	/**
	 * The color a fifth darker.
	 * 
	 * @generated NOT
	 */
	public Color darker(Color c) {
		return getColor(new RGB(c.getRed() * 4 / 5, c.getGreen() * 4 / 5, c.getBlue() * 4 / 5));
	}

	/**
	 * @generated NOT
	 */
	private synchronized Color getColor(RGB rgb) {
		Color color = colors.get(rgb);
		if (color == null) {
			color = new Color(Display.getCurrent(), rgb);
			colors.put(rgb, color);
		}
		return color;
	}

	/**
	 * @generated
	 */
	public void logError(String error) {
		logError(error, null);
	}

	/**
	 * @generated
	 */
	public void logError(String error, Throwable throwable) {
		if (error == null && throwable != null) {
			error = throwable.getMessage();
		}
		getLog().log(new Status(IStatus.ERROR, ProcDiagramEditorPlugin.ID, IStatus.OK, error, throwable));
		debug(error, throwable);
	}

	/**
	 * @generated
	 */
	private void debug(String message, Throwable throwable) {
		if (!isDebugging()) {
			return;
		}
		if (message != null) {
			System.err.println(message);
		}
		if (throwable != null) {
			throwable.printStackTrace();
		}
	}
}
