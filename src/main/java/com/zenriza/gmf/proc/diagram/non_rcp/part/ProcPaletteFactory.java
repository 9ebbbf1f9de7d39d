package com.zenriza.gmf.proc.diagram.non_rcp.part;

import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;
import com.zenriza.gmf.proc.provider.custom.ToolImageProvider;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistry;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.ActionDefinition;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.ActionDefinitionExtension;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.ParameterDescriptor;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.ToolDefinition;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.Request;
import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteSeparator;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * @generated
 */
public class ProcPaletteFactory {
	/**
	 * @generated
	 */
	public void dispose(PaletteContainer paletteRoot){
		for(Object child : new ArrayList(paletteRoot.getChildren())){
			if(child instanceof PaletteContainer){
				dispose((PaletteContainer)child);
			}
			paletteRoot.remove((PaletteEntry)child);
		}
	}

	/**
	 * @generated
	 */
	public void fillPalette(PaletteRoot paletteRoot){
		paletteRoot.add(createComponent1Group());
		paletteRoot.add(createLink2Group());
		
		Map<String, PaletteDrawer> containerMap = new HashMap<>();
		List<PaletteDrawer> actionsDrawers = new ArrayList<>();
		for(String category : ActionDefinitionHelper.getAllPaletteCategory()) {
			PaletteDrawer drawer = null;
		
			actionsDrawers.add(drawer = createComponentActionCodeGroup(category));
			containerMap.put(drawer.getLabel(), drawer);
		}
		IRegistry<ProcessToolDescriptor> reg = E4InjectorHelper.getService(IRegistryService.class).getRegistry(ProcessToolDescriptor.class);
		Map<PaletteDrawer, List<ToolDefinition>> toolsMap = new HashMap<>();
		for(ProcessToolDescriptor desc : reg.getAll()) {
			if(desc instanceof ToolDefinition) {
				PaletteDrawer d = containerMap.get(((ToolDefinition) desc).getPaletteCategory());
				if(d == null) {
					d = new PaletteDrawer(((ToolDefinition) desc).getPaletteCategory());
					d.setDescription(((ToolDefinition) desc).getPaletteCategory());
					d.setInitialState(PaletteDrawer.INITIAL_STATE_CLOSED);
					actionsDrawers.add(d);
					containerMap.put(((ToolDefinition) desc).getPaletteCategory(), d);
				}
				List<ToolDefinition> toolList = null;
				if((toolList = toolsMap.get(d)) == null) {
					toolsMap.put(d, toolList = new ArrayList<>());
				}
				toolList.add((ToolDefinition) desc);
			}
		}
		Collections.sort(actionsDrawers, new Comparator<PaletteDrawer>() {

			@Override
			public int compare(PaletteDrawer o1, PaletteDrawer o2) {
				final String deprecated = "Deprecated";
				final String label01 = o1.getLabel();
				final String label02 = o2.getLabel();
				int comparison;
				if(deprecated.equalsIgnoreCase(o1.getLabel())) {
					comparison = 1;
				} else if(deprecated.equalsIgnoreCase(o2.getLabel())) {
					comparison = -1;
				} else {
					comparison = label01.compareToIgnoreCase(label02);
				}
				return comparison;
			}
		});
		paletteRoot.addAll(actionsDrawers);
		for(PaletteDrawer d : toolsMap.keySet()) {
			d.add(new PaletteSeparator());
			List<ToolDefinition> toolList = toolsMap.get(d);
			Collections.sort(toolList, new Comparator<ToolDefinition>() {
				@Override public int compare(ToolDefinition o1, ToolDefinition o2) {
					return o1.getDisplayName().compareTo(o2.getDisplayName());
				}
			});
			for(ToolDefinition t : toolList)
				d.add(createTool(t));
		}
	}

	private PaletteEntry createTool(ToolDefinition definition) {
		ProcessToolEntry entry = new ProcessToolEntry(definition);
		entry.setLargeIcon(ToolImageProvider.INSTANCE.getLargeImageDescriptor(definition));
		entry.setSmallIcon(ToolImageProvider.INSTANCE.getSmallImageDescriptor(definition));
		return entry;
	}

	/**
	 * @generated
	 */
	private PaletteContainer createComponent1Group(){
		PaletteDrawer paletteContainer = new PaletteDrawer(Messages.Component1Group_title);
		paletteContainer.setDescription(Messages.Component1Group_desc);
		paletteContainer.setId("drawer.component");
		paletteContainer.add(createProcess2CreationTool());
		paletteContainer.add(createParameter3CreationTool());
		paletteContainer.add(createXslVariable4CreationTool());
		
		return paletteContainer;
	}

	/**
	 * @generated NOT
	 */
	private PaletteDrawer createComponentActionCodeGroup(String categoryName){
		PaletteDrawer paletteContainer = new PaletteDrawer(categoryName);
		paletteContainer.setDescription(categoryName);
		paletteContainer.setInitialState(PaletteDrawer.INITIAL_STATE_CLOSED);
		for(ActionDefinitionHelper.ActionDefinition action : ActionDefinitionHelper.getAllAction(categoryName)) {
			paletteContainer.add(createGenericAction(action));
		}
		paletteContainer.setId("drawer." + categoryName.replace(" ", ""));
		return paletteContainer;
	}

	private PaletteEntry createGenericAction(ActionDefinitionHelper.ActionDefinition action) {
		List types = new ArrayList(1);
		types.add(ProcElementTypes.ActionCode_2001);
		NodeToolEntry entry = new NodeToolEntry(types, action.getToolDescriptor());
		entry.setLargeIcon(ToolImageProvider.INSTANCE.getLargeImageDescriptor(action.getToolDescriptor()));
		entry.setSmallIcon(ToolImageProvider.INSTANCE.getSmallImageDescriptor(action.getToolDescriptor()));
		return entry;
	}

	/**
	 * @generated
	 */
	private PaletteContainer createLink2Group(){
		PaletteDrawer paletteContainer = new PaletteDrawer(Messages.Link2Group_title);
		paletteContainer.setDescription(Messages.Link2Group_desc);
		paletteContainer.add(createOKLink1CreationTool());
		paletteContainer.add(createKOLinkCreationTool());
		paletteContainer.add(createOKKOLinkCreationTool());
		paletteContainer.add(createBindLink2CreationTool());
		paletteContainer.setId("drawer.link");
		return paletteContainer;
	}

	/**
	 * @generated
	 */
	private ToolEntry createAction1CreationTool(){
		List types = new ArrayList(1);
		types.add(ProcElementTypes.ActionCode_2001);
		NodeToolEntry entry = new NodeToolEntry(Messages.Action1CreationTool_title, Messages.Action1CreationTool_desc, types);
		entry.setSmallIcon(ProcElementTypes.getImageDescriptor(ProcElementTypes.ActionCode_2001));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createProcess2CreationTool(){
		List types = new ArrayList(1);
		types.add(ProcElementTypes.SubActionProcess_2004);
		NodeToolEntry entry = new NodeToolEntry(Messages.Process2CreationTool_title, Messages.Process2CreationTool_desc, types);
		entry.setSmallIcon(ProcElementTypes.getImageDescriptor(ProcElementTypes.SubActionProcess_2004));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createParameter3CreationTool(){
		List types = new ArrayList(4);
		types.add(ProcElementTypes.Parameter_3001);
		types.add(ProcElementTypes.Parameter_3003);
		types.add(ProcElementTypes.Parameter_3005);
		types.add(ProcElementTypes.Parameter_2005);
		NodeToolEntry entry = new NodeToolEntry(Messages.Parameter3CreationTool_title, Messages.Parameter3CreationTool_desc, types);
		entry.setSmallIcon(ProcDiagramEditorPlugin.findImageDescriptor("/com.zenriza.gmf.process.edit/icons/full/obj16/ParamGene.gif"));
		entry.setLargeIcon(ProcDiagramEditorPlugin.findImageDescriptor("/com.zenriza.gmf.process.edit/icons/full/obj16/ParamGene.gif"));
		return entry;
	}
	
	/**
	 * @generated
	 */
	private ToolEntry createXslVariable4CreationTool(){
		List types = new ArrayList(1);
		types.add(ProcElementTypes.XslVariable_2007);
		NodeToolEntry entry = new NodeToolEntry(Messages.XslVariable4CreationTool_title, Messages.XslVariable4CreationTool_desc, types);
		entry.setSmallIcon(ProcDiagramEditorPlugin.findImageDescriptor("/com.zenriza.gmf.process.edit/icons/full/obj16/ParamGene.gif"));
		entry.setLargeIcon(ProcDiagramEditorPlugin.findImageDescriptor("/com.zenriza.gmf.process.edit/icons/full/obj16/ParamGene.gif"));
		return entry;
	}

	/**
	 * @generated NOT
	 */
	private ToolEntry createOKLink1CreationTool(){
		List types = new ArrayList(1);
		types.add(ProcElementTypes.Link_4001);
		LinkToolEntry entry = new LinkToolEntry(Messages.OKLink1CreationTool_title, Messages.OKLink1CreationTool_desc, types);
		try {
			ImageDescriptor descriptor = ProcDiagramEditorPlugin.getInstance().getImageRegistry().getDescriptor(ProcElementTypes.Link_4001.getId());
			if (descriptor == null) {
				Image img = ProcDiagramEditorPlugin.getInstance().getBundledImage("icons/obj16/LinkSucessful16x16.png");
				ProcDiagramEditorPlugin.getInstance().getImageRegistry().put(ProcElementTypes.Link_4001.getId(), img);
				descriptor = ProcDiagramEditorPlugin.getInstance().getImageRegistry().getDescriptor(ProcElementTypes.Link_4001.getId());
			}
			entry.setSmallIcon(descriptor);
		} catch (Exception e) {
			e.printStackTrace();
		}
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}
	
	/**
	 * @generated NOT
	 */
	private ToolEntry createKOLinkCreationTool(){
		List types = new ArrayList(1);
		ElementTypeRegistry registry = ElementTypeRegistry.getInstance();
		final IElementType type =  registry.getType("com.zenriza.gmf.process.diagram.non_rcp.Link_unsuccessfull");
		types.add(type);
		LinkToolEntry entry = new LinkToolEntry(Messages.KOLink1CreationTool_title, Messages.KOLink1CreationTool_desc, types);
		try {
			ImageDescriptor descriptor = ProcDiagramEditorPlugin.getInstance().getImageRegistry().getDescriptor(type.getId());
			if (descriptor == null) {
				Image img = ProcDiagramEditorPlugin.getInstance().getBundledImage("icons/obj16/LinkUnsucessful16x16.png");
				ProcDiagramEditorPlugin.getInstance().getImageRegistry().put(type.getId(), img);
				descriptor = ProcDiagramEditorPlugin.getInstance().getImageRegistry().getDescriptor(type.getId());
			}
			entry.setSmallIcon(descriptor);
		} catch (Exception e) {
			e.printStackTrace();
		}
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}
	
	private ToolEntry createOKKOLinkCreationTool(){
		List types = new ArrayList(1);
		ElementTypeRegistry registry = ElementTypeRegistry.getInstance();
		final IElementType type =  registry.getType("com.zenriza.gmf.process.diagram.non_rcp.Link_anyway");
		types.add(type);
		LinkToolEntry entry = new LinkToolEntry(Messages.OKKOLink1CreationTool_title, Messages.OKKOLink1CreationTool_desc, types);
		try {
			ImageDescriptor descriptor = ProcDiagramEditorPlugin.getInstance().getImageRegistry().getDescriptor(type.getId());
			if (descriptor == null) {
				Image img = ProcDiagramEditorPlugin.getInstance().getBundledImage("icons/obj16/LinkAnyway16x16.png");
				ProcDiagramEditorPlugin.getInstance().getImageRegistry().put("com.zenriza.gmf.process.diagram.non_rcp.Link_anyway", img);
				descriptor = ProcDiagramEditorPlugin.getInstance().getImageRegistry().getDescriptor(type.getId());
			}
			entry.setSmallIcon(descriptor);
		} catch (Exception e) {
			e.printStackTrace();
		}
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createBindLink2CreationTool(){
		List types = new ArrayList(1);
		types.add(ProcElementTypes.BindLink_4002);
		LinkToolEntry entry = new LinkToolEntry(Messages.BindLink2CreationTool_title, Messages.BindLink2CreationTool_desc, types);
		entry.setSmallIcon(ProcElementTypes.getImageDescriptor(ProcElementTypes.BindLink_4002));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createMetaDataLink3CreationTool(){
		List types = new ArrayList(4);
		types.add(ProcElementTypes.MetaDataLink_3002);
		types.add(ProcElementTypes.MetaDataLink_3004);
		types.add(ProcElementTypes.MetaDataLink_3006);
		types.add(ProcElementTypes.MetaDataLink_2006);
		NodeToolEntry entry = new NodeToolEntry(Messages.MetaDataLink3CreationTool_title, Messages.MetaDataLink3CreationTool_desc, types);
		entry.setSmallIcon(ProcElementTypes.getImageDescriptor(ProcElementTypes.MetaDataLink_3002));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	public static class NodeToolEntry extends ToolEntry {

		/**
		 * @generated
		 */
		private final List elementTypes;
		ActionDefinition actionDef;

		/**
		 * @generated
		 */
		private NodeToolEntry(String title, String description, List elementTypes){
			super(title, description, null, null);
			this.elementTypes = elementTypes;
		}
		private NodeToolEntry(List elementTypes, ActionDefinition actionDef){
			super(actionDef.getDisplayName(), actionDef.getDescription(), null, null);
			this.elementTypes = elementTypes;
			this.actionDef = actionDef;
		}
		public ActionDefinition getActionDescriptor() {
			return actionDef;
		}
		/**
		 * @generated
		 */
		public Tool createTool(){
			Tool tool = new UnspecifiedTypeCreationTool(elementTypes) {
				@Override protected Request createTargetRequest() {
					Request r = super.createTargetRequest();
					if(actionDef != null) {
						if(actionDef.getClassName() != null)
							r.getExtendedData().put("TechnologyClass", actionDef.getClassName());
						if(actionDef instanceof ActionDefinitionExtension)
							r.getExtendedData().put("actionCodeExtension.mdURI", ((ActionDefinitionExtension) actionDef).getDefinitionMdNodeURI());
						if(actionDef.getInitializationCode() != null && !actionDef.getInitializationCode().trim().isEmpty())
							r.getExtendedData().put("actionCode.initializationCode", actionDef.getInitializationCode());
					}
					return r;
				}
			};
			tool.setProperties(getToolProperties());
			return tool;
		}

		/**
		 * @generated
		 */
		public List getElementTypes(){
			return elementTypes;
		}

	}

	public static class ProcessToolEntry extends ToolEntry {

		private final List elementTypes;
		ToolDefinition def;

		/**
		 * @generated
		 */
		private ProcessToolEntry(ToolDefinition def){
			super(def.getDisplayName(), def.getDescription(), ToolImageProvider.INSTANCE.getSmallImageDescriptor(def), ToolImageProvider.INSTANCE.getLargeImageDescriptor(def));
			this.elementTypes = Collections.singletonList(ProcElementTypes.ActionProcessRef_2003);
			this.def = def;
		}

		/**
		 * @generated
		 */
		public Tool createTool(){
			Tool tool = new UnspecifiedTypeCreationTool(elementTypes) {
				@Override protected Request createTargetRequest() {
					Request request = super.createTargetRequest();
					// Pass the reference to the process
					request.getExtendedData().put("processRefURI", def.getProcessRefURI());
					request.getExtendedData().put("processRefName", def.getDisplayName());
					StringBuffer params = new StringBuffer();
					for(ParameterDescriptor parameter : def.getParameters()) {
						if(params.length() > 0) {
							params.append(";");
						}
						params.append(parameter.getName() + "=" + parameter.getForcedValue());
					}
					if(params.length() > 0)
						request.getExtendedData().put("processToolParameters", params.toString());
					return request;
				}
			};
			tool.setProperties(getToolProperties());
			return tool;
		}
		public ToolDefinition getToolDefinition() {
			return def;
		}
		/**
		 * @generated
		 */
		public List getElementTypes(){
			return elementTypes;
		}

	}

	/**
	 * @generated
	 */
	public static class LinkToolEntry extends ToolEntry {

		/**
		 * @generated
		 */
		private final List relationshipTypes;

		/**
		 * @generated
		 */
		private LinkToolEntry(String title, String description, List relationshipTypes){
			super(title, description, null, null);
			this.relationshipTypes = relationshipTypes;
		}

		/**
		 * @generated
		 */
		public Tool createTool(){
			Tool tool = new UnspecifiedTypeConnectionTool(relationshipTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}

		/**
		 * @generated
		 */
		public List getRelationshipTypes(){
			return relationshipTypes;
		}

	}

}
