package com.torrimex.ui.navigator.internal.data;

import com.zenriza.engine.core.common.objects2.IDeliveryRepositoryInfo;
import com.zenriza.engine.log.engine.AnalyticsEngineWrapper;
import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.IRuntime;
import com.zenriza.ui.common.resource.ITorrimexRuntime;
import com.torrimex.ui.navigator.NavigatorActivator;
import com.torrimex.ui.navigator.data.INavigatorItem;
import com.torrimex.ui.navigator.data.IPotentialResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Used to represent Runtime Repository Type, Can be : 
 * <li> Engine specific repositories available on the engine application
 * 
 */
public class OwnRuntimeRepositories extends ResourceWithChildren implements INavigatorItem {
	
	private static final Logger LOGGER = Logger.getLogger(OwnRuntimeRepositories.class.getName());
	
	private String dirName;
	private IDeliveryRepositoryInfo esd;
	private AnalyticsEngineWrapper engine;

	public OwnRuntimeRepositories(String name, IResource parent, String resourceId, IDeliveryRepositoryInfo esd, AnalyticsEngineWrapper engine) {
		super(name, parent, resourceId);
		// The directory name is copied from the repository info once, here, and is never
		// refreshed. Passing a null repository info fails at this line.
		this.dirName = esd.getName();
		this.esd = esd;
		this.engine = engine;
	}
	
	/**
	 * Get the name of the runtime repository
	 * @return The name of the repo
	 */
	public String getDirName() {
		return dirName;
	}

	/**
	 * Says if this repository is the default repository
	 * @return true if it is the default repository of the runtime
	 */
	public Boolean isDefault() {
		// A repository the engine marks as default is still not reported as default when it is a
		// webservice repository.
		if (esd.isDefault() && 
				(!isWsdl())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Says if this repository is WSDL
	 * @return true if it is a WSDL repository
	 */
	public Boolean isWsdl() {
		return esd.isWebservice();
	}
	
	public String getType() {
		return esd.getType();
	}

	@Override
	public void synchronize(boolean deeply) {
	  try {
		Collection<IPotentialResource> resources = new ArrayList<IPotentialResource>();
		Map<String, Object> mapRepo = new HashMap<>();
		// The engine lists deliveries for the repository given under the "dir" key.
		mapRepo.put("dir", dirName);
		List<String> deliveryNames = this.engine.getLstDeliveries(mapRepo);
		for(final String delivery : deliveryNames) {
			// The child id is this id plus "/" plus the delivery name, for example "r1" and "Load"
			// give "r1/Load". An unchanged id lets synchronize keep the existing child.
			final String resourceId = getResourceId()+"/"+delivery;
			// This assumes the parent is an OwnRuntime. The log level is read now and handed to
			// deliveries created later.
			final String logLevel =((OwnRuntime)this.parent).getLogLevel();
			resources.add(new IPotentialResource() {
				
				@Override
				public String getName() {
					return delivery;
				}
				
				@Override
				public IResource createResource() {
					return new OwnDelivery(delivery, OwnRuntimeRepositories.this, resourceId, logLevel);
				}
				
				@Override
				public String getId() {
					return resourceId;
				}
			});
		}
		synchronize(resources, deeply);
		resources.clear();
	  } catch(Exception e) {
		// Any failure is only logged, and synchronize is then never called, so the existing
		// children stay as they were.
		LOGGER.log(Level.SEVERE, e.toString(), e);
	  }
	}

	public ITorrimexRuntime getRuntime() {
		// The parent must implement IRuntime, or this cast throws.
		return ((IRuntime)getParent()).getRuntime();
	}


	@Override
	public Image getImage() {
		Image img = null;
		if(this.isDefault()) {
			// The WSDL icon depends on the type being exactly "Http", not on isWsdl(). A null type
			// throws here.
			if(this.getType().equals("Http")) {
				img = NavigatorActivator.getDefault().getImage("RuntimeRepositoryDefaultWSDL_grey.png");//$NON-NLS-1$
				return img;
			}

			img = NavigatorActivator.getDefault().getImage("RuntimeRepositoryDefault_grey.png");//$NON-NLS-1$
		}else {
			if(this.getType().equals("Http")) {
				img = NavigatorActivator.getDefault().getImage("RuntimeRepositoryWSDL_grey.png");//$NON-NLS-1$
				return img;
			}
			img = NavigatorActivator.getDefault().getImage("RuntimeRepository_grey.png");//$NON-NLS-1$
		}
		return img;
	}

	@Override
	public boolean openEditor(IWorkbenchPage activePage, String actionId) {
		return false;
	}

	@Override
	public void remove() {
		// no remove for repository
	}

}
