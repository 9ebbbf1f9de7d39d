/*
 * Builds EMF data-binding update strategies for date values. The model-to-target direction turns a
 * Date into text, and the target-to-model direction installs a converter whose convert returns
 * null for any input. The converter factory is public as well, so it can be used outside a
 * strategy.
 */
package com.torrimex.ui.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.emf.databinding.EMFUpdateValueStrategy;

public class DataBindingUtils {

	/**
	 * gets a modelToTarget strategy for TexoDate (Date->String)
	 * 
	 * @return the update strategy
	 */
	public static EMFUpdateValueStrategy modelToTargetTexoDateStrategy() {
		EMFUpdateValueStrategy modelToTarget = new EMFUpdateValueStrategy();
		modelToTarget.setConverter(modelToTargetTexoDateConverter());
		return modelToTarget;
	}

	/**
	 * gets a targetToModel strategy for TexoDate
	 * 
	 * @return the update strategy
	 */
	public static EMFUpdateValueStrategy targetToModelTexoDateStrategy() {
		EMFUpdateValueStrategy targetToModel = new EMFUpdateValueStrategy();
		targetToModel.setConverter(new IConverter() {

			// dummy converter
			@Override
			public Object getToType() {
				return null;
			}

			@Override
			public Object getFromType() {
				return null;
			}

			@Override
			public Object convert(Object fromObject) {
				return null;
			}
		});
		return targetToModel;
	}

	public static IConverter modelToTargetTexoDateConverter() {
		return new IConverter() {

			// Each converter returned by this method gets its own formatter, which it reuses
			// across its convert calls.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //$NON-NLS-1$

			@Override
			public Object getToType() {
				return null;
			}

			@Override
			public Object getFromType() {
				return null;
			}

			@Override
			public Object convert(Object fromObject) {
				// Null gives an empty string. A value that is not a Date fails the cast, its stack
				// trace is printed, and an empty string is returned too.
				if (fromObject != null) {
					try {
						Date d = (Date) fromObject;
						return sdf.format(d);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else {
					return ""; //$NON-NLS-1$
				}
				return ""; //$NON-NLS-1$
			}
		};
	}

}
