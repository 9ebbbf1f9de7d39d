/*
 * Builds EMF data-binding update strategies for date values. The model-to-target strategy wraps
 * the converter from modelToTargetTexoDateConverter, which renders a Date as text; the
 * target-to-model strategy carries its own converter.
 */
package com.torrimex.ui.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.emf.databinding.EMFUpdateValueStrategy;

public class DataBindingUtils {
    /**
     * Used by the date converter to log values it cannot format.
     */
    private static final Logger logger = LogManager.getLogger(DataBindingUtils.class);

    public static EMFUpdateValueStrategy modelToTargetTexoDateStrategy() {
        EMFUpdateValueStrategy modelToTarget = new EMFUpdateValueStrategy();
        // Each call builds a fresh strategy and a fresh converter, so no formatter is shared
        // between bindings.
        modelToTarget.setConverter(modelToTargetTexoDateConverter());
        return modelToTarget;
    }

    public static EMFUpdateValueStrategy targetToModelTexoDateStrategy() {
        EMFUpdateValueStrategy targetToModel = new EMFUpdateValueStrategy();
        targetToModel.setConverter(new IConverter() {

            @Override
            public Object convert(Object fromObject) {
                return null;
            }

            @Override
            public Object getFromType() {
                return null;
            }

            @Override
            public Object getToType() {
                return null;
            }
        });
        return targetToModel;
    }

    public static IConverter modelToTargetTexoDateConverter() {
        return new IConverter() {

            // One formatter per converter instance; SimpleDateFormat keeps internal state and is
            // not thread-safe, so one converter should not be used from several threads at once.
            private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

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
                // Null maps to the empty string, as does any value that is not a Date: the cast
                // throws ClassCastException, which the catch logs before returning "". A time of
                // 3:05:09 PM renders its time part as 15:05:09, in 24-hour form.
                if (fromObject != null) {
                    try {
                        Date d = (Date) fromObject;
                        return sdf.format(d);
                    } catch (Exception ex) {
                        logger.warn("unexpected", ex); //$NON-NLS-1$
                        return "";
                    }
                }
                return "";
            }
        };

    }
}
