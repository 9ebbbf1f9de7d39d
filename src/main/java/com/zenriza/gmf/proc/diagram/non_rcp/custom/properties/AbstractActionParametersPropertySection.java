/*
 * Builds and maintains an editor control for each parameter of an action reference, and writes
 * edits back to the model through EMF editing-domain commands. Each parameter is wrapped in a
 * PropertyParameter, which acts as descriptor, value provider and setter for a ControlFactory. Its
 * value comes from an override object in the container when one exists, and otherwise from the
 * action's own parameter. Subclasses decide where overrides live and how they are created and
 * read. refreshBottomComposite rebuilds the whole area and resets both lookup maps. createControl
 * fills those maps, and refresh and valueChange find controls through them by parameter name.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ParameterType;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper.ActionDefinition;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper.ParameterDefinition;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.MdLinkHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.gmf.proc.impl.ParameterImpl;
import com.zenriza.gmf.proc.provider.custom.Util;
import com.zenriza.ui.custom.out.CustomControlDecoration;
import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.zenriza.ui.custom.out.common.properties.ControlFactory;
import com.zenriza.ui.custom.out.common.properties.UIControl;
import com.zenriza.ui.custom.out.common.properties.UIControlDescriptor;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.service.environment.EnvironmentInfo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.HyperlinkGroup;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public abstract class AbstractActionParametersPropertySection extends GlobalPropertySection
{

	protected Composite bottomComposite;
	/**
	 * Fetched from the workbench services when the class is loaded, so the workbench must already
	 * be running; it feeds the metadata-link decorations.
	 */
	private static MdLinkHelper mdLinkHelper = PlatformUI.getWorkbench().getService(MdLinkHelper.class);
	
	/**
	 * Object that receives added or removed override parameters; it is compared with
	 * getActionRef() to decide hyperlink mode, cleared by dispose and reused by aboutToBeShown.
	 */
	protected EObject container;
	/**
	 * Created lazily by createControl from getWidgetFactory().
	 */
	protected ControlFactory controlFactory;

	/**
	 * Adapter for one action parameter: it describes the control to build, supplies its current
	 * value and turns control changes into model commands.
	 */
	class PropertyParameter implements UIControlDescriptor, UIControlDescriptor.ValueProvider, UIControlDescriptor.Setter
	{

		/**
		 * Parameter as defined on the referenced action; it supplies the name, type, default
		 * value, value labels and editability.
		 */
		Parameter remoteParameter;

		/**
		 * Container feature holding override parameters, filled in by update(); the hyperlink Add
		 * and Remove commands target it.
		 */
		EStructuralFeature feature;

		/**
		 * Feature that SetCommand writes when the user edits the value, filled in by update().
		 */
		EStructuralFeature valueFeature;
		
		/**
		 * Override object in the container, or null when the action default applies; null keeps
		 * the control disabled.
		 */
		EObject parameter;

		CustomControlDecoration decoration;
		
		private boolean isHyperlink;

		
		private ParameterDefinition def;
		
		/**
		 * Caches whether the control is a list; it stays null until getType first computes it.
		 */
		Boolean isList = null;
		
		public PropertyParameter(Parameter remoteParameter, boolean hyperlink, ParameterDefinition def)
		{
			this.remoteParameter = remoteParameter;
			this.isHyperlink = hyperlink;
			
			this.def = def;
		}

		/**
		 * Only builds the override object; the caller must still add it to the container with an
		 * AddCommand.
		 */
		void createNew(String name, String value)
		{
			parameter = AbstractActionParametersPropertySection.this.createNewParameter(name, value, remoteParameter.getType());
		}
		
		/**
		 * Re-reads the subclass features and looks up the override by name; createControl calls it
		 * after the control is registered and before the first refresh.
		 */
		public void update()
		{
			this.feature = AbstractActionParametersPropertySection.this.getContainerFeature();
			this.valueFeature = AbstractActionParametersPropertySection.this.getValueFeature();
			parameter = AbstractActionParametersPropertySection.this.getOverrideParameter(this.remoteParameter.getName());
		}

		/*-----------------
		 * UIControlDescriptor methods
		 *-----------------*/
		public UIControlDescriptor.Type getType()
		{
			boolean isInteger = false;
			// INTEGER falls through to STRING, so numbers get the same list-or-text choice; any
			// other type yields null.
			switch (this.remoteParameter.getType())
			{
				case INTEGER:
					isInteger = true;
				case STRING:
					// Computed once: the control is a LIST when getPotentialValues returns a
					// non-null list, otherwise a plain STRING field.
					if (isList == null)
					{
						if (getPotentialValues(null) == null)
							isList = false;
						else
							isList =true;
					}
					if (isList)
						return UIControlDescriptor.Type.LIST;
					else
						return UIControlDescriptor.Type.STRING;
				case BOOLEAN:
					return UIControlDescriptor.Type.BOOLEAN;
			}
			return null;
		}

		public boolean isUnbounded()
		{
			return false;
		}

		/**
		 * Uses the definition's display name unchanged when it is non-blank; otherwise the remote
		 * label, or the name when the label is blank, goes through codeToLabel, so a name like
		 * "maxRetryCount" shows as "Max Retry Count".
		 */
		public String getControlLabel()
		{
			if (this.def != null)
			{
				String s = this.def.getDisplayName();
				if (s != null && !s.trim().isEmpty())
					return s;
			}
			
			String s = remoteParameter.getLabel() != null && !remoteParameter.getLabel().trim().isEmpty() ? remoteParameter.getLabel() : remoteParameter.getName();
			
			return codeToLabel(s);
		}
		
		

		/**
		 * Prefers the definition's long description, then its short one, and falls back to the
		 * remote parameter's description.
		 */
		public String getControlTooltype()
		{
			if (this.def != null)
			{
				String s = this.def.getLongDescription();
				if (s == null || s.trim().isEmpty())
					s = this.def.getShortDescription();
				if (s != null && !s.trim().isEmpty())
					return s;
			}
			
			if (this.remoteParameter != null)
				return this.remoteParameter.getDescription();
			return null;
		}

		public boolean isControlMultiline()
		{
			return false;
		}

		public boolean isHyperlink()
		{
			return this.isHyperlink;
		}

		public boolean isEditable()
		{
			return remoteParameter.isEditable();
		}

		public boolean refreshUIOnValueChange()
		{
			return false;
		}

		/**
		 * Editable only while an override exists, that override is not bound to a reference, and
		 * the section is not read-only.
		 */
		public boolean isEnabled()
		{
			if (parameter != null)
			{
				//not editable parameter
				if (parameter instanceof Parameter && ((Parameter)parameter).getRef() != null)
				{
					return false;
				}
				return !AbstractActionParametersPropertySection.this.isReadOnly();
			}
			return false;
		}

		public ValueProvider getValueProvider()
		{
			return this;
		}

		public String getPropertyCode()
		{
			return null;
		}

		public Setter getPropertySetter()
		{
			return this;
		}

		public int getLabelHorizontalSpan()
		{
			return 1;
		}

		public int getControlHorizontalSpan()
		{
			return 1;
		}

		public List<LinkedControlDescriptor> getLinkedDescriptors()
		{
			return Collections.EMPTY_LIST;
		}

		public IUnboundedEditorProvider getUnboundedEditorProvider()
		{
			return null;
		}

		/*-----------------
		 * ValueProvider methods
		 *-----------------*/
		@Override
		public Object getValueFromObject()
		{
			// Reads the value in this order: the referenced value of a ref-bound override, then
			// the override's own value through getParameterValue, then the action default. Boolean
			// types are converted with Boolean.valueOf, so a null string reads as false.
			if (this.parameter != null)
			{
				//not editable parameter
				if (this.parameter instanceof Parameter && ((Parameter)parameter).getRef() != null)
				{
					String s = ((Parameter) parameter).getRef().getValue();
					if (getType() == Type.BOOLEAN)
						return Boolean.valueOf(s);
					else
						return s;
				}
				String s = getParameterValue(this.parameter);
				if (getType() == Type.BOOLEAN)
					return Boolean.valueOf(s);
				else
					return s;
			}
			else
			{
				if (getType() == Type.BOOLEAN)
				{
					return Boolean.valueOf(this.remoteParameter.getValue());
				}
				else
				{
					return this.remoteParameter.getValue();
				}
			}
		}

		/**
		 * Only applies to ActionCode containers whose definition declares this parameter. Boolean
		 * parameters are decorated on the left of their label and others on the right of the main
		 * control. A ref-bound parameter shows the parameter icon with the reference path; an
		 * empty parameter shows metadata-link information when link levels exist.
		 */
		public void updateDecoration()
		{
			if (container instanceof ActionCode)
			{
				Control label = controls.get(this).getMainControl();
				
				ActionDefinition ad = ((ActionCode) container).getActionDefinition();
				if (ad != null)
				{
					ParameterDefinition pd = ad.getParameter(this.remoteParameter.getName());
					if (pd != null)
					{
						Parameter realParam = ((ActionCode) container).getParameter(this.remoteParameter.getName());
						if (realParam != null && realParam.getRef() != null)
						{
							if (this.decoration == null)
							{
								this.decoration=new CustomControlDecoration(
										this.remoteParameter.getType() == ParameterType.BOOLEAN ? controls.get(this).getLabelControl() : label,
										this.remoteParameter.getType() == ParameterType.BOOLEAN ? SWT.LEFT : SWT.RIGHT);
							}
							this.decoration.setImage(paramIcon);
							this.decoration.setHoverImage(paramIcon);
							this.decoration.setDescriptionText(realParam.getRef().getFullPath());
						}
						else if (realParam == null || realParam != null && (realParam.getValue() == null || realParam.getValue().isEmpty()))
						{
							Collection<String> l = mdLinkHelper.getMdlinkLvlCodes((ActionCode)container, this.remoteParameter);
							if (l != null && !l.isEmpty())
							{
								MetaDataLink mdl = mdLinkHelper.getMdLinkSettingParameter((ActionCode) container, this.remoteParameter);
								if (this.decoration == null)
								{
									this.decoration=new CustomControlDecoration(
											this.remoteParameter.getType() == ParameterType.BOOLEAN ? controls.get(this).getLabelControl() : label,
											this.remoteParameter.getType() == ParameterType.BOOLEAN ? SWT.LEFT : SWT.RIGHT);
								}
								// With no link set, the hover text lists each available level as "
								// - code" on its own line after the header message.
								if (mdl == null)
								{
									this.decoration.setImage(mdLinks);
									this.decoration.setHoverImage(null);
									StringBuffer b = new StringBuffer(Messages.AbstractActionParametersPropertySection_0);
									for (String s : l)
										b.append(" - " + s + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
									this.decoration.setDescriptionText(b.toString());
								}
								else
								{
									// An unset or unresolved proxy target falls back to the
									// generic metadata icon, while the hover image still comes
									// from the link.
									if (mdl.getTarget() == null || mdl.getTarget().eIsProxy())
										this.decoration.setImage(mdLinks);
									else
										this.decoration.setImage(Util.getMetaDataLinkImage(mdl));
									this.decoration.setHoverImage(Util.getMetaDataLinkImage(mdl));
									this.decoration.setDescriptionText(mdl.getName().toString());
								}
							}
							else
							{
								// No link levels apply, so any earlier decoration is removed and
								// forgotten, and a later call creates a fresh one.
								if (this.decoration != null)
								{
									this.decoration.dispose();
									this.decoration = null;
								}
							}
						}
					}
				}
			}
		}
		
		/**
		 * A checkbox Button yields its Boolean selection, and combos and text widgets yield their
		 * text; any other widget type gives null.
		 */
		public Object getValueFromControl()
		{
			UIControl c = controls.get(this);
			
			if (c.getMainControl() instanceof Button)
				return ((Button)c.getMainControl()).getSelection();
			else if (c.getMainControl() instanceof CCombo)
				return ( (CCombo)c.getMainControl()).getText();
			else if (c.getMainControl() instanceof Text)
				return ( (Text) c.getMainControl()).getText();
			else if (c.getMainControl() instanceof StyledText)
				return ((StyledText) c.getMainControl()).getText();
			return null;
		}

		/**
		 * Maps a stored value to its display label; any exception, including a non-String value,
		 * falls back to the action's default value.
		 */
		public String getLabel(Object value)
		{
			try
			{
				return remoteParameter.getLabelForValue((String)value);
			}
			catch (Exception e)
			{
				return remoteParameter.getValue();
			}
		}

		
		/**
		 * Non-empty definition restrictions take precedence over the remote parameter's value
		 * labels; null when neither has entries, which getType reads as a plain STRING.
		 */
		public List<Object> getPotentialValues(Object data)
		{
			List l = this.remoteParameter.getPossibleValuesLabels();
			
			if (this.def != null && this.def.getRestriction() != null)
			{
				List restrictions = this.def.getRestriction();
				if (restrictions != null && !restrictions.isEmpty())
					return restrictions;
			}
				
			if (l == null || l.isEmpty())
				return null;
			else
				return l;
		}

		public void dispose()
		{

		}

		/*-----------------
		 * Setter methods
		 *-----------------*/
		public void changeValue(Object newValue)
		{
			valueChange(remoteParameter.getName(), newValue.toString());
		}

		public boolean canReadFromControl()
		{
			return true;
		}

		/**
		 * Only the deprecation hint is answered, from the remote parameter's deprecated message.
		 */
		public String getHint(String hintName)
		{
			if ("com.zenriza.ui.custom.out.common.properties.hint.deprecated.message".equals(hintName)) //$NON-NLS-1$
			{
				return remoteParameter.getDeprecatedMessage();
			}
			return null;
		}

		public IAddtionalControlBuilder getAdditionalControlBuilder()
		{
			return null;
		}

		public boolean hasHexadecimalControl()
		{
			return false;
		}

	}
	/**
	 * Keyed by parameter name, so a later parameter with the same name replaces the earlier entry;
	 * refreshBottomComposite replaces the whole map.
	 */
	Map<String,PropertyParameter> propertyParameters = new HashMap<String,PropertyParameter>();

	/**
	 * Links each adapter to its built control; refresh, updateDecoration and getValueFromControl
	 * all look controls up here.
	 */
	Map<PropertyParameter,UIControl> controls = new HashMap<PropertyParameter,UIControl>();
	
	static Image infoIcon = null;
	static Image mdLinks = null;
	static Image paramIcon = null;

	/**
	 * The icons are created once when the class loads and are shared by every instance: paramIcon
	 * marks ref-bound parameters and mdLinks marks metadata-link parameters.
	 */
	static
	{
		infoIcon = AbstractUIPlugin.imageDescriptorFromPlugin("org.eclipse.ui.ide", "icons/full/obj16/info_tsk.png").createImage();//$NON-NLS-1$ //$NON-NLS-2$
		mdLinks = AbstractUIPlugin.imageDescriptorFromPlugin("com.zenriza.md.ui.edit","icons/full/custom/16x16/metadataUsed2.png").createImage();//$NON-NLS-1$ //$NON-NLS-2$
		paramIcon = AbstractUIPlugin.imageDescriptorFromPlugin("com.zenriza.gmf.process.diagram.non_rcp","icons/obj16/parameters16x16.png").createImage();//$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Subclass hooks: read an override's value, build an unattached override, find an override by
	 * name or return null, name the container and value features, and supply the action whose
	 * parameters drive the controls.
	 */
	public abstract String getParameterValue(EObject p);
	public abstract EObject createNewParameter(String name, String value, Object eReference);
	public abstract EObject getOverrideParameter(String name);
	public abstract EStructuralFeature getContainerFeature();
	public abstract Action getActionRef();
	public abstract EStructuralFeature getValueFeature();
	public abstract boolean testContainer(EObject o);
	
	
	/**
	 * Dropping the container lets aboutToBeShown know there is nothing to restore.
	 */
	public void dispose()
	{
		super.dispose();
		this.container = null;
	}



	/**
	 * When the section has lost its selected object but still holds a container, that container
	 * becomes the selection again before the superclass prepares the section.
	 */
	public void aboutToBeShown()
	{
		if (getEObject() == null && this.container != null)
			setEObject(this.container);
		super.aboutToBeShown();
	}

	/**
	 * One shared instance for all sections, created when the class loads.
	 */
	private static TabbedPropertySheetWidgetFactory widgetFactory = new CustomTabbedPropertySheetWidgetFactory();
	
	protected static final String AUTO_TEST = "com.zenriza.gmf.map.automatedTest"; //$NON-NLS-1$

	/**
	 * Returns the shared custom factory unless the environment property AUTO_TEST parses as true.
	 * Any Throwable raised during the lookup is printed and also leads to the superclass factory.
	 */
	@Override
	public TabbedPropertySheetWidgetFactory getWidgetFactory()
	{
		///initial le widget factory
		try
		{
			boolean AUTOMATED_TEST = false;
			
			final EnvironmentInfo service = PlatformUI.getWorkbench().getService(EnvironmentInfo.class);
			if (service != null)
			{
				String testProperty = service.getProperty(AUTO_TEST);
				
				if (testProperty != null && (Boolean.parseBoolean(testProperty)) == true)
					AUTOMATED_TEST = true;
			}
				
			if (!AUTOMATED_TEST)
				return widgetFactory;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		return super.getWidgetFactory();
	}	
		
		
	
	
	/**
	 * Widget factory with its own FormColors and HyperlinkGroup built from Display.getCurrent(),
	 * which is only non-null on the UI thread.
	 */
	static class CustomTabbedPropertySheetWidgetFactory extends TabbedPropertySheetWidgetFactory {

		private FormColors colors;
		private int borderStyle = SWT.NULL;
		private int orientation = Window.getDefaultOrientation();
		private HyperlinkGroup hyperlinkGroup;
		
		public CustomTabbedPropertySheetWidgetFactory() {
			super();
			colors = new FormColors(Display.getCurrent());
			initializeBorderStyle();
			hyperlinkGroup = new HyperlinkGroup(colors.getDisplay());
			hyperlinkGroup.setBackground(colors.getBackground());
		}

		public void dispose() {
			colors.dispose();
			super.dispose();
		}
		
		/**
		 * Decides whether text fields get SWT.BORDER. On Windows, with the os.version string
		 * compared against "5.1", a border is added only when the widget background is not RGB
		 * 212,208,200. Mac always gets a border, and other systems keep SWT.NULL.
		 */
		private void initializeBorderStyle() {		
			String osname = System.getProperty("os.name"); //$NON-NLS-1$
			String osversion = System.getProperty("os.version"); //$NON-NLS-1$
			if (osname.startsWith("Windows") && "5.1".compareTo(osversion) <= 0) { //$NON-NLS-1$ //$NON-NLS-2$
				RGB rgb = colors.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
				if (rgb.red != 212 || rgb.green != 208 || rgb.blue != 200)
					borderStyle = SWT.BORDER;
			} else if (osname.startsWith("Mac")) { //$NON-NLS-1$
					borderStyle = SWT.BORDER;
			}
		}
		
		/**
		 * Always passes false for focus tracking, whatever the caller asks for.
		 */
		public void adapt(Control control, boolean trackFocus, boolean trackKeyboard) {
			super.adapt(control, false, trackKeyboard);
		}
		
		
		/**
		 * Create a Hyperlink with the specified text and style.
		 * Return the Hyperlink that was created.
		 * @param parent
		 * @param text the Hyperlink text
		 * @param style SWT style constants
		 * @return the new Hyperlink
		 */
		public Hyperlink createHyperlink(Composite parent, String text, int style) {
			// The default window orientation is OR'd into the style, and the hyperlink joins the
			// shared group, which applies the group background.
			Hyperlink hyperlink = new Hyperlink(parent, style | orientation);
			if (text != null) hyperlink.setText(text);
			hyperlinkGroup.add(hyperlink);
			return hyperlink;
		}
		
		/**
		 * Create an ImageHyperlink with the specified style.
		 * Return the ImageHyperlink that was created.
		 * @param parent
		 * @param style SWT style constants
		 * @return the new ImageHyperlink
		 */
		public ImageHyperlink createImageHyperlink(Composite parent, int style) {
			// Same orientation and group handling as createHyperlink, without setting text.
			ImageHyperlink hyperlink = new ImageHyperlink(parent, style | orientation);
			hyperlinkGroup.add(hyperlink);
			return hyperlink;
		}
		
		/**
		 * Create a Text with the specified initial value and style.
		 * Return the Text that was created.
		 * @param parent
		 * @param value the initial value
		 * @param style SWT style constants
		 * @return the new Text
		 */
		public Text createText(Composite parent, String value, int style) {
			// Adds the border style chosen by initializeBorderStyle and applies the factory's
			// foreground and background colors.
			Text text = new Text(parent, borderStyle | style | orientation);
			if (value != null) text.setText(value);
			text.setForeground(colors.getForeground());
			text.setBackground(colors.getBackground());
			return text;
		}

	}

	/**
	 * Builds one parameter's control, registers it in both maps, and returns its label control so
	 * the caller can attach tooltips.
	 */
	protected Control createControl(Composite composite, final Parameter p)
	{
		if (this.controlFactory == null)
			this.controlFactory = new ControlFactory(getWidgetFactory());
		boolean isRequired = false;
		ParameterDefinition pd = null;
		// Required status is only known for ActionCode containers whose definition declares the
		// parameter; otherwise the parameter counts as not required.
		if (container instanceof ActionCode)
		{
			ActionDefinition ad = ((ActionCode) container).getActionDefinition();
			if (ad != null)
			{
				pd = ad.getParameter(p.getName());
				if (pd != null)
					isRequired = pd.isRequired((Action)container);
			}
		}
			
		
		// The label becomes a toggle link when the section edits something other than the action
		// itself and the parameter is optional; a forced default value turns this off.
		boolean hyperLinkMode = container != getActionRef() && !isRequired;
		
		if (p.isDefaultValueForced())
			hyperLinkMode = false;
		
		PropertyParameter pp = new PropertyParameter(p, hyperLinkMode, pd);

		pp.remoteParameter = p;

		UIControl control = null;
	
		// Booleans get their own three-column sub-composite spanning two columns, so the
		// four-column boolean area holds two per row.
		if (pp.remoteParameter.getType() == ParameterType.BOOLEAN)
		{
			Composite c = getWidgetFactory().createComposite(composite);
			c.setLayoutData(new GridData(SWT.FILL,
					SWT.BEGINNING, false, false, 2, 1));
			GridLayout gl = new GridLayout(3, false);
			gl.marginBottom = 0;
			gl.marginHeight = 0;
			gl.marginLeft = 0;
			gl.marginRight = 16;
			gl.marginTop = 0;
			gl.marginWidth = 0;
			c.setLayout(gl);
			
			composite = c;
		}

		control = controlFactory.createControl(composite, pp);
		// Registration must come before update and refresh, because refresh finds the control
		// through both maps.
		controls.put(pp, control);
		// Tags both widgets with the parameter name under the "qa" key.
		control.getMainControl().setData("qa", p.getName()); //$NON-NLS-1$
		
		control.getLabelControl().setData("qa", p.getName()); //$NON-NLS-1$
		
		control.hookListeners();
		
		pp.update();
		propertyParameters.put(p.getName(), pp);

		refresh(p.getName());

		final Control _ctrl = control.getMainControl();

		if (hyperLinkMode)
		{
			// Relies on the factory creating a Hyperlink label when the descriptor reports
			// isHyperlink as true.
			Hyperlink label = (Hyperlink)control.getLabelControl();

			final String name = p.getName();

			label.addMouseListener(new MouseAdapter()
			{
				@Override
				public void mouseUp(MouseEvent e)
				{
					// An enabled control means an editable override exists, so clicking removes it
					// and the action default shows again.
					if (_ctrl.isEnabled())
					{
						PropertyParameter p = propertyParameters.get(name);

						EditingDomain ed = TransactionUtil
								.getEditingDomain(container);

						RemoveCommand rc = new RemoveCommand(ed,
								container, p.feature, p.parameter);
						ed.getCommandStack().execute(rc);
						// Cleared by hand so the following refresh reads the action default
						// instead of the removed object.
						propertyParameters.get(name).parameter = null;
					}
					else
					{
						// Creates an override seeded from the default value. For booleans the
						// value is inverted, so the click also flips the box: a null or "true"
						// default becomes "false", and "false" becomes "true".
						PropertyParameter p = propertyParameters.get(name);
						
						String value = p.remoteParameter.getValue();
			
						if (p.remoteParameter.getType().equals(ParameterType.BOOLEAN))
						{
							if (value == null)
								value = "true"; //$NON-NLS-1$
							
							if (value.equals("true")) //$NON-NLS-1$
								value = "false"; //$NON-NLS-1$
							else if (value.equals("false")) //$NON-NLS-1$
								value = "true"; //$NON-NLS-1$
						}
						
						p.createNew(name, value);
						
						// Meta information is copied only when both objects are ParameterImpl
						// instances.
						if (p.parameter instanceof ParameterImpl && p.remoteParameter instanceof ParameterImpl)
						{
							((ParameterImpl) p.parameter).setMetaInf(((ParameterImpl) p.remoteParameter).getMetaInf());
						}
						
						EditingDomain ed = TransactionUtil
								.getEditingDomain(container);

						AddCommand rc = new AddCommand(ed,
								container, p.feature, p.parameter);
						ed.getCommandStack().execute(rc);
					}
					// Re-reads enabled state and value, then lays out the area again because the
					// control state changed.
					refresh(name);
					bottomComposite.layout();
				}
			});
		}

		pp.updateDecoration();
		return control.getLabelControl();
	}

	/**
	 * 
	 * @param name
	 * @param value
	 */
	private void valueChange(String name, String value)
	{
		PropertyParameter p = propertyParameters.get(name);

		EditingDomain ed = TransactionUtil.getEditingDomain(container);
		
		SetCommand rc = null;
		
		try
		{
			String newVal = p.remoteParameter.getValueForLabel(value);
			
			if (p.getValueFromObject() == null || !p.getValueFromObject().equals(newVal))
				rc = new SetCommand(ed, p.parameter,
						p.valueFeature,
						p.remoteParameter.getValueForLabel(value));
		}
		catch (Exception ex)
		{
			ProcDiagramEditorPlugin.getInstance().getLog().log(
					new Status(IStatus.ERROR,
							"com.zenriza.gmf.process.diagram.non_rcp", Messages.AbstractActionParametersPropertySection_16 + ex)); //$NON-NLS-1$
		}

		if (rc != null)
		{
			ed.getCommandStack().execute(rc);
			
			// The decoration depends on whether the value is empty, so it is recomputed after each
			// executed change.
			p.updateDecoration();
		}
	}

	/**
	 * 
	 * @param name
	 */
	private void refresh(String name)
	{
		PropertyParameter pp = propertyParameters.get(name);
		UIControl control = controls.get(pp);

		control.setEnabled(pp.isEnabled(),!isReadOnly());
	
		Object realValue = pp.getValueProvider().getValueFromObject();
		
		if (control.getMainControl() instanceof CCombo)
		{
			List l = pp.remoteParameter.getPossibleValuesLabels();
			if ( l != null)
			{
				((CCombo)control.getMainControl()).setItems((String [])l.toArray(new String[l.size()]));
				try
				{
					String txt = pp.remoteParameter.getLabelForValue((String)realValue);
					if (txt == null)
						txt = ""; //$NON-NLS-1$
					((CCombo)control.getMainControl()).setText(txt);
				}
				catch (Exception ex)
				{
					// If the label lookup fails, the error is logged and the raw value is pushed
					// into the control instead.
					ProcDiagramEditorPlugin.getInstance().getLog().log(
							new Status(IStatus.ERROR,
									"com.zenriza.gmf.process.diagram.non_rcp", Messages.AbstractActionParametersPropertySection_18 + ex)); //$NON-NLS-1$
					controls.get(pp).setValue(realValue);
				}
				
			}
			else
			{
				l = pp.getPotentialValues(null);
				control.getViewer().setInput(new Object());
				controls.get(pp).setValue(realValue);
			}
		}
		else
			controls.get(pp).setValue(realValue);
	}

	
	/**
	 * 
	 * @param str
	 * @return
	 */
	private static String codeToLabel(String str)
	{
		String tmp = ""; //$NON-NLS-1$
		// Start value for the previous character; it matches neither a space nor a lowercase
		// letter, so the first character is never treated as following one.
		String prec = "-124242"; //$NON-NLS-1$
		if (str != null)
		{
			boolean allIsUper = true;
			for (char c : str.toCharArray())
			{
				if (Character.isLowerCase(c) && Character.isLetter(c))
				{
					allIsUper = false;
					break;
				}
			}
			if (allIsUper)
			{
				for (char c : str.toCharArray())
				{
					String s = ""; //$NON-NLS-1$
					s += c;
					if (!tmp.isEmpty())
					{
						if (s.equals("_")) //$NON-NLS-1$
							s = " "; //$NON-NLS-1$
						else
							if (!prec.equals(" ")) //$NON-NLS-1$
								s = s.toLowerCase();
					}
					tmp += s;
					prec = s;
				}
			}
			else
			{
				// Mixed case: the first character is uppercased and a space goes before each
				// uppercase letter that follows a lowercase one, so "maxRetryCount" becomes "Max
				// Retry Count".
				for (char c : str.toCharArray())
				{
					String s = ""; //$NON-NLS-1$
					s += c;
					if (tmp.isEmpty())
						s = s.toUpperCase();
					else
					{
						if (prec.matches("[a-z]") && s.matches("[A-Z]")) //$NON-NLS-1$ //$NON-NLS-2$
							tmp += " "; //$NON-NLS-1$
					}
					tmp += s;
					prec = s;
				}
			}
		}
		return tmp;
	}

	/**
	 * Disposes every existing control and starts both maps afresh, then builds boolean controls
	 * first in a four-column area and integer and string controls second in a three-column area.
	 * When getActionRef() is null the area stays empty. bottomComposite must have a parent and a
	 * grandparent for the final layouts.
	 */
	public void refreshBottomComposite()
	{
		for (Control ctrl : this.bottomComposite.getChildren())
			ctrl.dispose();

		this.propertyParameters = new HashMap<String, PropertyParameter>();
		this.controls = new HashMap<PropertyParameter, UIControl>();

		Action actionRef = getActionRef();

		HashMap<Parameter, Control> param2Label = new HashMap<Parameter, Control>();
		
		if (actionRef != null)
		{
			Composite booleanComposite = getWidgetFactory().createComposite(bottomComposite);
			
			GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			
			booleanComposite.setLayoutData(gridData);
			booleanComposite.setLayout(new GridLayout(4,false));
			
			boolean hasBoolean = false;
			for (Parameter p : actionRef.getParameter())
			{
				switch (p.getType())
				{
				case INTEGER:
				case STRING:
					break;
				case BOOLEAN:
				{
					hasBoolean = true;
					param2Label.put(p, createControl(booleanComposite, p));
				}
				}
			}
			
			// The boolean area is only kept when at least one boolean parameter exists.
			if (!hasBoolean)
			{
				booleanComposite.dispose();
				
			}
			
			Composite textComposite = getWidgetFactory().createComposite(bottomComposite);
			
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			
			textComposite.setLayoutData(gridData);
			textComposite.setLayout(new GridLayout(3,false));
			// Ajout d'une marge à droite
			((GridLayout)textComposite.getLayout()).marginRight = 16;
			
			
			for (Parameter p : actionRef.getParameter())
			{
				switch (p.getType())
				{
				case INTEGER:
				case STRING:
					param2Label.put(p, createControl(textComposite, p));
					break;
				case BOOLEAN:
					break;
				}
			}
			
			textComposite.layout();
			
			// Receives each parameter mapped to the label control that createControl returned.
			createParametersTooltips(param2Label);

			bottomComposite.layout();

			// Layouts are repeated two levels up so the enclosing property page resizes to the new
			// controls.
			bottomComposite.getParent().layout();
			bottomComposite.getParent().getParent().layout();
		}
		
		
	}

	protected abstract void createParametersTooltips(HashMap<Parameter, Control> param2Label);
	
	public abstract EStructuralFeature getTargetFeature();
	
	protected boolean isCurrentSelection(Notification notification,
        EObject element)
    {
		// Besides the elements the superclass accepts, a Parameter whose container is among the
		// selected objects counts as the selection.
		if (!super.isCurrentSelection(notification, element))
		{
			if (element instanceof Parameter && getEObjectList().contains(element.eContainer()))
				return true;
			return false;
		}
		return true;
	}}
