package com.zenriza.map.diagram.part;

import com.torrimex.md.provider.MdItemProviderAdapterFactory;
import com.zenriza.gmf.map.diagram.build.ProjectConfigurationResourceListener;
import com.zenriza.gmf.map.diagram.custom.preferences.MapPreferenceInitializer;
import com.zenriza.map.diagram.preferences.DiagramPreferenceInitializer;
import com.zenriza.map.diagram.providers.ElementInitializers;
import com.zenriza.map.edit.provider.MapItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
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
 * The plug-in of the mapping diagram editor.
 * 
 * @generated
 */
public class MapDiagramEditorPlugin extends AbstractUIPlugin {

	/**
	 * The id of the plug-in: its preferences (appearance, mapping options, staging areas) are kept
	 * under this node.
	 * 
	 * @generated
	 */
	public static final String ID = "com.zenriza.gmf.map.diagram"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final PreferencesHint DIAGRAM_PREFERENCES_HINT = new PreferencesHint(ID);

	/**
	 * @generated
	 */
	private static MapDiagramEditorPlugin instance;

	/**
	 * @generated
	 */
	private ComposedAdapterFactory adapterFactory;

	/**
	 * @generated
	 */
	private MapDocumentProvider documentProvider;

	/**
	 * @generated
	 */
	private ElementInitializers initializers;

	/**
	 * @generated NOT
	 */
	private final IPreferenceStore preferenceStore;

	/**
	 * Whether the defaults of the store are set.
	 * 
	 * @generated NOT
	 */
	private boolean defaultsInitialized;

	/**
	 * The colors made by {@link #mixColors}, by their RGB.
	 * 
	 * @generated NOT
	 */
	private final Map<RGB, Color> colors = new HashMap<RGB, Color>();

	/**
	 * @generated NOT
	 */
	public MapDiagramEditorPlugin() {
		instance = this;
		preferenceStore = new ScopedPreferenceStore(InstanceScope.INSTANCE, ID);
		PreferencesHint.registerPreferenceStore(DIAGRAM_PREFERENCES_HINT, preferenceStore);
	}

	/**
	 * @generated
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;
		startProjectConfiguration();
	}

	/**
	 * The listener that adds the mapping builder to the open projects, and to the projects added
	 * or opened later.
	 * 
	 * @generated NOT
	 */
	private ProjectConfigurationResourceListener projectConfigurationListener;

	/**
	 * Starts the listener that adds the mapping builder to the projects; without a workspace (a
	 * run without the resources plug-in) there is nothing to configure.
	 * 
	 * @generated NOT
	 */
	private void startProjectConfiguration() {
		try {
			projectConfigurationListener = new ProjectConfigurationResourceListener();
			ResourcesPlugin.getWorkspace().addResourceChangeListener(projectConfigurationListener,
					IResourceChangeEvent.POST_CHANGE | IResourceChangeEvent.PRE_CLOSE);
		} catch (IllegalStateException ex) {
			projectConfigurationListener = null;
			logError("No workspace: the mapping builder is not added to the projects", ex); //$NON-NLS-1$
		}
	}

	/**
	 * @generated
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		if (projectConfigurationListener != null) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(projectConfigurationListener);
			projectConfigurationListener = null;
		}
		if (adapterFactory != null) {
			adapterFactory.dispose();
		}
		adapterFactory = null;
		initializers = null;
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
	 * The plug-in is the activator of the bundle com.zenriza.gmf.map.diagram (another id of the
	 * designer's bundle); without it, the instance is created on first use and finds its bundle
	 * through its class loader.
	 * 
	 * @generated NOT
	 */
	public static synchronized MapDiagramEditorPlugin getInstance() {
		if (instance == null) {
			new MapDiagramEditorPlugin();
		}
		return instance;
	}

	/**
	 * The preferences of the plug-in's id, read by the figures and policies through it and through
	 * the preferences service under the same node.
	 * 
	 * @generated NOT
	 */
	@Override
	public synchronized IPreferenceStore getPreferenceStore() {
		if (!defaultsInitialized) {
			// the platform runs the initializers of a node named after their bundle, and this node
			// is not the designer bundle's: the defaults are set on the first use of the store (not
			// when the plug-in starts: the colour defaults need the workbench's display)
			defaultsInitialized = true;
			new DiagramPreferenceInitializer().initializeDefaultPreferences();
			new MapPreferenceInitializer().initializeDefaultPreferences();
		}
		return preferenceStore;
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
		factories.add(new MapItemProviderAdapterFactory());
		factories.add(new MdItemProviderAdapterFactory());
		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(new ReflectiveItemProviderAdapterFactory());
	}

	/**
	 * @generated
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
	public MapDocumentProvider getDocumentProvider() {
		if (documentProvider == null) {
			documentProvider = new MapDocumentProvider();
		}
		return documentProvider;
	}

	/**
	 * @generated
	 */
	public ElementInitializers getElementInitializers() {
		return initializers;
	}

	/**
	 * @generated
	 */
	public void setElementInitializers(ElementInitializers i) {
		this.initializers = i;
	}

	/**
	 * The color half way between the two colors (the highlight of a drop target over its own
	 * color).
	 * 
	 * @generated NOT
	 */
	public Color mixColors(Color c1, Color c2) {
		return getColor(new RGB((c1.getRed() + c2.getRed()) / 2, (c1.getGreen() + c2.getGreen()) / 2,
				(c1.getBlue() + c2.getBlue()) / 2));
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
		getLog().log(new Status(IStatus.ERROR, MapDiagramEditorPlugin.ID, IStatus.OK, error, throwable));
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
