package com.torrimex.md.diagram.part;

import com.torrimex.md.provider.MdItemProviderAdapterFactory;
import com.torrimex.tech.provider.TechItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the metadata views: the Project Explorer content of the .md files and the tabbed
 * properties of their nodes.
 * 
 * @generated NOT
 */
public class MdDiagramEditorPlugin extends AbstractUIPlugin {

	/**
	 * @generated
	 */
	public static final String ID = "com.zenriza.md.ui.diagram"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	private static MdDiagramEditorPlugin instance;

	/**
	 * @generated
	 */
	private ComposedAdapterFactory adapterFactory;

	/**
	 * @generated
	 */
	public MdDiagramEditorPlugin() {
		instance = this;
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
		instance = null;
		super.stop(context);
	}

	/**
	 * The designer is one bundle whose activator is another class: the instance is then created on
	 * first use and finds its bundle through its class loader.
	 * 
	 * @generated NOT
	 */
	public static synchronized MdDiagramEditorPlugin getInstance() {
		if (instance == null) {
			new MdDiagramEditorPlugin();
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
	 * @generated NOT
	 */
	protected void fillItemProviderFactories(List<AdapterFactory> factories) {
		factories.add(new MdItemProviderAdapterFactory());
		factories.add(new TechItemProviderAdapterFactory());
		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(new ReflectiveItemProviderAdapterFactory());
	}

	/**
	 * The item providers of the md and tech models, shared by the views of the plug-in.
	 * 
	 * @generated NOT
	 */
	public synchronized AdapterFactory getItemProvidersAdapterFactory() {
		if (adapterFactory == null) {
			adapterFactory = createAdapterFactory();
		}
		return adapterFactory;
	}
}
