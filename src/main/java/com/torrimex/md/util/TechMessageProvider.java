/*
 * Supplies translated text for tech model attributes. The constructor asks the
 * IModelTranslationProvider service for the translation files of each tech or tech_ext URI and
 * loads them, in list order, into one Properties object, so a later file overwrites keys from an
 * earlier one. getMessageKey derives a property key from the object's type and codes, and
 * getMessage reads that key from the loaded properties. Computed keys are cached per object and
 * feature.
 */
package com.torrimex.md.util;

import com.drarara.xdi.designer.core.services.IModelTranslationProvider;
import com.drarara.xdi.designer.core.services.IOverrideService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.tech.Action;
import com.torrimex.tech.Level;
import com.torrimex.tech.MessageEntry;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyPage;
import com.torrimex.tech.Tech;
import com.torrimex.tech.TechPackage;
import com.torrimex.tech.Value;
import com.torrimex.tech.ValueSet;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.xmi.FeatureNotFoundException;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class TechMessageProvider {

	private static final char SEPARATOR = '/';
	private static final char DOT = '.';

	/**
	 * Marker cached for objects that have no key, so the miss is remembered; a plain null from the
	 * map would read as not cached yet.
	 */
	private static final Object nullValue = new Object();

	private Properties properties = null;
	private HashMap<String, Object> messageKeyMap = new HashMap<String, Object>();

	public TechMessageProvider(List<URI> resourceURI) {
		properties =  new Properties();
		resourceURI
		.stream()
		.filter(u -> u != null && ("tech".equals(u.fileExtension()) || "tech_ext".equals(u.fileExtension())))
		.forEach(uri -> {
			URI internalResourceURI = null;
			// A URI whose second segment is that name is used as is; any other URI is replaced by
			// its override, and a null override means no translations load for it.
			if (uri.segment(1).equals("com.zenriza.environment")) {
				internalResourceURI = uri;
			} else {
				internalResourceURI = E4InjectorHelper.getService(IOverrideService.class).getOverridenURI(uri);
			}
			if (internalResourceURI != null) {
				loadMessageFile(internalResourceURI);
			}
		});
	}
	
	@SuppressWarnings("deprecation")
	private void loadMessageFile(URI resourceURI) {
		// The translation service is looked up through that bundle's context, obtained for each
		// file and released in the finally block.
		Bundle b = Platform.getBundle("com.zenriza.tech");
	
		BundleContext ctx = b.getBundleContext();
		ServiceReference<IModelTranslationProvider> sr = ctx.getServiceReference(IModelTranslationProvider.class);
		IModelTranslationProvider provider = null;
		if (sr != null) {
			try {
				provider = ctx.getService(sr);
				if (provider != null) {
					List<java.net.URI> u = provider.getTranslationFileURI(resourceURI);
					if (u != null) {
						u.stream().forEach(translationURI -> {
							// Each translation file is read as UTF-8; a file that fails to open or
							// parse is printed and the remaining files still load.
							try (InputStreamReader reader = new InputStreamReader(translationURI.toURL().openStream(), "UTF-8")) {
								properties.load(reader);
							} catch (Exception ex) {
									ex.printStackTrace();
							}
						});
					}
				}
			} finally {
				 provider = null;
				 ctx.ungetService(sr);
			}
		}
	}

	public String getMessageKey(EObject obj, EStructuralFeature feature) {
		// The cache key joins class name, hashCode and feature name with '/', so two objects with
		// the same class and hash code share one cache entry for each feature.
		String key = new StringBuilder().append(obj.eClass().getName()).append(SEPARATOR)
				.append(obj.hashCode()).append(SEPARATOR).append(feature.getName()).toString();
		Object res = messageKeyMap.get(key);
		if (res != null) {
			if (res == nullValue) {
				return null;
			} else {
				return (String) res;
			}
		}
		// Key formats with feature displayName: Tech gives displayName; Level L1 gives
		// L1.displayName; Property P in L1 gives L1/P.displayName; Action A gives
		// action/A.displayName. Property, PropertyPage and MessageEntry must sit directly in a
		// Level, or the cast throws.
		if (obj instanceof Tech) {
			res = feature.getName();
		} else if (obj instanceof Level) {
			Level level = (Level) obj;
			res = new StringBuilder().append(level.getCode()).append(DOT)
					.append(feature.getName()).toString();
		} else if (obj instanceof Property) {
			res = new StringBuilder().append(((Level) obj.eContainer()).getCode())
					.append(SEPARATOR).append(((Property) obj).getCode()).append(DOT)
					.append(feature.getName()).toString();
		} else if (obj instanceof Action) {
			res = new StringBuilder().append("action").append(SEPARATOR)
					.append(((Action) obj).getCode()).append(DOT)
					.append(feature.getName()).toString();
		} else if (obj instanceof PropertyPage) {
			// The page is keyed by its position in the level's page list: the first page of L1
			// gives L1/propertyPage/0.pageName.
			int i = ((Level) obj.eContainer()).getPropertyPage().indexOf(obj);
			res = new StringBuilder().append(((Level) obj.eContainer()).getCode())
					.append(SEPARATOR).append("propertyPage").append(SEPARATOR)
					.append(i).append(DOT).append(feature.getName())
					.toString();
		} else if (obj instanceof Value) {
			// Value V in ValueSet S gives valueSet/S/V.name; a Value must sit directly in a
			// ValueSet.
			String valueCode = ((Value) obj).getCode();
			String valueSetCode = ((ValueSet) obj.eContainer()).getCode();
			res = new StringBuilder().append("valueSet").append(SEPARATOR)
					.append(valueSetCode).append(SEPARATOR).append(valueCode)
					.append(DOT).append(feature.getName()).toString();
		} else if ((obj instanceof MessageEntry)
				&& (feature == TechPackage.eINSTANCE.getMessageEntry_Value())) {
			// Entry K in L1 gives L1/message/K.value; any other feature of a MessageEntry, and any
			// other object type, has no key.
			res = new StringBuilder().append(((Level) obj.eContainer()).getCode())
					.append(SEPARATOR).append("message").append(SEPARATOR)
					.append(((MessageEntry) obj).getKey()).append(DOT)
					.append(feature.getName()).toString();
		}

		// Misses are cached as the marker so each object and feature pair is worked out only once.
		if (res != null) {
			messageKeyMap.put(key, res);
		} else {
			messageKeyMap.put(key, nullValue);
		}

		return (String) res;
	}

	/**
	 * getter method
	 * @param object EObject to get attribute
	 * @param feature feature of EObject
	 * @return attribute value
	 * @throws FeatureNotFoundException error when feature not exist
	 */
	public String getMessage(EObject object, EStructuralFeature feature)
			throws FeatureNotFoundException {
		if (properties == null) {
			return null;
		}
		// A feature the object's class lacks throws FeatureNotFoundException; otherwise the result
		// is null when there is no key or the properties hold none for it.
		if (!object.eClass().getEAllStructuralFeatures().contains(feature)) {
			throw new FeatureNotFoundException(feature.getName(), object, null,
					0, 0);
		}
		String messageKey = getMessageKey(object, feature);
		if ((messageKey != null) && (messageKey != nullValue))
				return properties.getProperty(messageKey);
		return null;
	}
}
