package com.torrimex.ui.tools.binding;

import com.ibm.icu.util.Calendar;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.emf.databinding.EMFUpdateValueStrategy;
import org.eclipse.emf.ecore.xml.type.internal.XMLCalendar;

/**
 * Class to handle the converters / validation on data binding
 */
public class BindingUtils {
	
	// Date format
	public static DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.getDefault());

	/**
	 * Convert a {@link XMLGregorianCalendar} into {@link Date} (for target field) 
	 * @return {@link EMFUpdateValueStrategy}
	 */
	public static UpdateValueStrategy xmlDateToDate() {
		EMFUpdateValueStrategy strat = new EMFUpdateValueStrategy();
		strat.setConverter(new IConverter() {
			
			@Override
			public Object getToType() {
				return Date.class;
			}
			@Override
			public Object getFromType() {
				return XMLCalendar.class;
			}
			@Override
			public Object convert(Object fromObject) {
				// Expects a non-null XMLCalendar.
				return ((XMLCalendar) fromObject).getDate();
			}
		});
		return strat;
	}

	/**
	 * Convert a {@link Date} into {@link XMLGregorianCalendar} (for model field) 
	 * @return {@link EMFUpdateValueStrategy}
	 */
	public static UpdateValueStrategy dateToXmlDate() {
		EMFUpdateValueStrategy strat = new EMFUpdateValueStrategy();
		strat.setConverter(new IConverter() {
			
			@Override
			public Object getToType() {
				return XMLCalendar.class;
			}
			@Override
			public Object getFromType() {
				return Date.class;
			}
			@Override
			public Object convert(Object fromObject) {
				return new XMLCalendar((Date) fromObject, (short) 0);
			}
		});
		return strat;
	}
	
	/**
	 * Convert a {@link String} into {@link XMLGregorianCalendar} (for model field) 
	 * @return {@link EMFUpdateValueStrategy}
	 */
	public static EMFUpdateValueStrategy stringToXmlDate() {
		EMFUpdateValueStrategy strat = new EMFUpdateValueStrategy();
		strat.setConverter(new IConverter() {
			
			@Override
			public Object getToType() {
				return XMLGregorianCalendar.class;
			}
			@Override
			public Object getFromType() {
				return String.class;
			}
			@Override
			public Object convert(Object fromObject) {
				// Text that does not match df's pattern converts to null instead of raising an
				// error, so the model receives null.
				try {
					GregorianCalendar calendar = new GregorianCalendar();
					Date date = df.parse((String) fromObject);
					calendar.setTime(date);
					return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
				} catch (ParseException e) {
				} catch (DatatypeConfigurationException e) {
				}
				return null;
			}
		});
		return strat;
	}
	
	/**
	 * Convert an {@link XMLGregorianCalendar} into {@link String} (for target field) 
	 * @return {@link EMFUpdateValueStrategy}
	 */
	public static EMFUpdateValueStrategy xmlDateToString() {
		EMFUpdateValueStrategy strat = new EMFUpdateValueStrategy();
		strat.setConverter(new IConverter() {
			
			@Override
			public Object getToType() {
				return String.class;
			}
			@Override
			public Object getFromType() {
				return XMLGregorianCalendar.class;
			}
			@Override
			public Object convert(Object fromObject) {
				// Goes through Date, so the string is shown in the JVM's default time zone.
				return df.format(((XMLGregorianCalendar) fromObject).toGregorianCalendar().getTime());
			}
		});
		return strat;
	}
	
	/**
	 * Converts a String to a Number.
	 * If empty String, returns 0
	 * Else returns a parsed Integer from String
	 */
	public static class StringToNumberConverter implements IConverter{
		
		@Override
		public Object getFromType() {
			return String.class;
		}
		
		@Override
		public Object getToType() {
			return Integer.class;
		}

		/**
		 * Check if string is empty --> 0 // Else --> return parsed number
		 */
		@Override
		public Object convert(Object fromObject) {
			// "" gives 0 and "42" gives 42. Non-numeric text throws NumberFormatException from
			// parseInt.
			if(((String)fromObject).isEmpty()){
				return 0;
			}else{
				return Integer.parseInt(((String)fromObject));
			}
		}
	}
	
	/**
	 * Converts a String to a List of numbers based on ","
	 * If empty String, returns an empty list
	 * Else returns list of integers parsed from the string.
	 */
	public static class StringToListNumberConverter implements IConverter{
		
		@Override
		public Object getFromType() {
			return String.class;
		}
		
		@Override
		public Object getToType() {
			return List.class;
		}

		@Override
		public Object convert(Object fromObject) {
			if(((String)fromObject).isEmpty()){
				return new ArrayList<Integer>();
			}else{
				// "1, 2,3" gives [1, 2, 3]; trim allows spaces around items, but an empty item
				// such as in "1,,2" throws NumberFormatException.
				String [] convertedStringList = ((String)fromObject).split(",");
				List<Integer>intList = new ArrayList<Integer>();
				for(String number : convertedStringList){
					intList.add(Integer.parseInt(number.trim()));
				}
				return intList;
			}
		}
	}
	
	/**
	 * Converts a String to a Number.
	 * If empty String, returns current year
	 * Else returns parsed number
	 */
	public static class StringToNumberConverterForYear implements IConverter{
		
		@Override
		public Object getFromType() {
			return String.class;
		}
		
		@Override
		public Object getToType() {
			return Integer.class;
		}

		@Override
		public Object convert(Object fromObject) {
			if(((String)fromObject).isEmpty()){
				// The current year comes from the ICU Calendar in the default time zone.
				int year = Calendar.getInstance().get(Calendar.YEAR);
				return year;
			}else{
				return Integer.parseInt(((String)fromObject));
			}
		}
	}
	
	/**
	 * Converts a Number to a String for years
	 * If 0, return current year as String
	 * Else return the String version of the year
	 */
	public static class NumberToStringConverterForYear implements IConverter{
		
		@Override
		public Object getFromType() {
			return Integer.class;
		}
		
		@Override
		public Object getToType() {
			return String.class;
		}

		@Override
		public Object convert(Object fromObject) {
			// A model value of 0 is shown as the current year, so writing the field back through
			// StringToNumberConverterForYear stores that year, not 0.
			if(((Integer)fromObject) == 0){
				String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
				return currentYear;
			}else{
				return String.valueOf(fromObject);
			}
		}
	}
	
	public static class NumberToStringConverter implements IConverter{
		
		@Override
		public Object getFromType() {
			return Integer.class;
		}
		
		@Override
		public Object getToType() {
			return String.class;
		}

		/**
		 * Check if value is 0 --> Empty string // Else --> Return value
		 */
		@Override
		public Object convert(Object fromObject) {
			// Pairs with StringToNumberConverter: 0 shows as "" and "" converts back to 0.
			if(((Integer)fromObject) == 0){
				return "";
			}else{
				return String.valueOf(fromObject);
			}
		}
	}
	
	/**
	 * Converts a List of ints to a String
	 * If empty list, returns EmptyString
	 * Else returns joins list based on "," and return String.
	 */
	public static class ListNumberToStringConverter implements IConverter{
		
		@Override
		public Object getFromType() {
			return List.class;
		}
		
		@Override
		public Object getToType() {
			return String.class;
		}

		@Override
		public Object convert(Object fromObject) {
			if(((List<?>)fromObject).isEmpty()){
				return "";
			}else{
				// [1, 2, 3] gives "1,2,3", the form StringToListNumberConverter reads back.
				return ((List<?>)fromObject).stream().map(String::valueOf).collect(Collectors.joining(","));
			}
		}
	}
}
