/*
 * Generates, from one mapping model, a process model and a flow metadata model, and saves them as
 * two resources. The constructor runs the whole build. It derives stage metadata, numbers each
 * template in a TemplateInfo, and links the templates into a SubDataSet dependency graph. It then
 * calls addStep for each template, and addStep builds parent templates first. Load steps record
 * their loaded columns in shared maps such as loadedFieldContainer and expressionToLoadField, and
 * integration steps read those maps to name their sources. Once every step exists, actions are
 * linked, redundant links are pruned, single-child sub-processes are collapsed and both resources
 * are saved.
 */
package com.zenriza.map.builder;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.AltId;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.LinkType;
import com.zenriza.gmf.proc.MandatoryType;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ParameterType;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.SubActionProcess;
import com.zenriza.gmf.proc.VisibilityType;
import com.zenriza.gmf.proc.impl.MetaDataLinkImpl;
import com.zenriza.gmf.proc.util.ProcResourceFactoryImpl;
import com.zenriza.map.Clause;
import com.zenriza.map.Constraint;
import com.zenriza.map.DataSet;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.Filter;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMetaData;
import com.zenriza.map.IReferencable;
import com.zenriza.map.InputParameter;
import com.zenriza.map.Join;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.JoinMode;
import com.zenriza.map.Map;
import com.zenriza.map.MapLocation;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Operator;
import com.zenriza.map.Outliner;
import com.zenriza.map.OutlinerField;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.RejectNullValueType;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.Template;
import com.zenriza.map.UDFRef;
import com.zenriza.map.Variable;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.api.IMetaDataInformationsProvider;
import com.zenriza.map.api.internal.BuildMapAPI;
import com.zenriza.map.builder.internal.RefRelationHelper;
import com.zenriza.map.compute.graph.builder.FlowGraphBuilder;
import com.zenriza.map.messages.Messages;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.ref.RUsage;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.InheritanceHelper;
import com.zenriza.xsl.sqlparser.FunctionParser;
import com.drarara.xdi.designer.core.collections.BidiMap;
import com.drarara.xdi.designer.core.models.BuiltPlatformResourceURIHandler;
import com.drarara.xdi.designer.core.models.IndyResourceUtil;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IInternalResourceRegistry;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.XDIModelURIResolver;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.services.registry.UDF;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.Attribute;
import com.torrimex.md.MdFactory;
import com.torrimex.md.MdLink;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.MdRootNode;
import com.torrimex.md.impl.MdNodeImpl;
import com.torrimex.md.util.MdFactoryHelper;
import com.torrimex.md.util.StbMdResourceFactoryImpl;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.ContentHandler;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.URIHandler;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;

/**
 * One instance serves one build, and all of its work happens in the constructor; the static build
 * methods only create it. State lives in maps that are filled while steps are built and read by
 * later steps. Because of this, the parent-first order of addStep matters. Several of these maps
 * are cleared once saving ends.
 */
public class MetadataAndProcessBuilder {

	public static final String BUILDER_VERSION = "1";

	/**
	 * Def types of the md nodes created for step sources, for step fields, and for the
	 * child/parent relation nodes that extra static fields get. ATT_MD_FIELD_REF is the field node
	 * attribute whose ref points at the field's metadata, or at a generated stage node when one
	 * exists.
	 */
	private static final String MD_SOURCE_TYPE = "com.torrimex.flow.source";
	private static final String MD_FIELD_TYPE = "com.torrimex.flow.field";
	private static final String MD_ADD_NODE_TYPE = "com.torrimex.flow.extrafield";
	private static final String ATT_MD_FIELD_REF = "mdFieldRef";

	/**
	 * Short codes of attributes that hold a ref or a boolean instead of a string. A SERDE step
	 * points at the outliner's output fields reference, and outliner field nodes are flagged
	 * either as output fields or as the outliner's input field.
	 */
	private static final String ATT_OUTPUT_STRUCTURE_REF = "outputStructureRef";
	private static final String ATT_OUTPUT = "output";
	private static final String ATT_INPUT = "input";
	
	/**
	 * Marker that parseInternalExpression puts in place of each escaped comma "\," outside the
	 * single-quoted parts of a UDF call, so FunctionParser.parse never sees them. After parsing,
	 * each marker becomes a plain comma, which also drops the backslash.
	 */
	private static final String EMBEDDED_COMMA_REPLACE = "\ufffd\ufffdembeddedComma\ufffd\ufffd";

	/**
	 * These literals are among the aliases of TPL_TYPE, which getTplStepByType matches against the
	 * template type of a template's sub-processes.
	 */
	@Deprecated
	static final String I_TP_RDBMS_INTEGRATING = "I-TP.RDBMS.INTEGRATING";
	@Deprecated
	static final String I_TP_RDBMS_PREPARING = "I-TP.RDBMS.PREPARING";
	@Deprecated
	static final String L_TP_RDBMS_LOADING = "L-TP.RDBMS.LOADING";
	@Deprecated
	static final String L_TP_RDBMS_CLEANING = "L-TP.RDBMS.CLEANING";
	@Deprecated
	static final String C_TP_RDBMS = "C-TP.RDBMS";

	/**
	 * Folder under this bundle's state location that receives the .proc and .md files when a build
	 * does not write into the workspace. TemporaryFolderOutputURIConverter redirects writes and
	 * deletes to this folder.
	 */
	public static final IPath temporaryBuildLocation;

	private static final String sourceSetAttrCode = "sourceSet";

	static {
		// Set up the location where temporary built resources should be put.
		IPath path = Platform.getStateLocation(Platform.getBundle("com.zenriza.gmf.map"));
		path = path.append("/tempBuiltFiles");
		temporaryBuildLocation = path;
		
		// Generate known internal resources files in the workspace here.
		IInternalResourceRegistry iirrs = E4InjectorHelper.getService(IInternalResourceRegistry.class);
		// Runs once when the class is initialised, before any build can ask for the internal
		// resource files. An exception here surfaces as an initialisation error of the class, and
		// every later use of the class then fails.
		iirrs.generateInternalResourceFiles();
	}

	/**
	 * The map being built. The constructor assigns it only after stage metadata and UDF
	 * requirements have been gathered; createStep and getProcessId use its id.
	 */
	Map map;

	HashMap<DataSet, List<Template>> datasetTemplate = new HashMap<DataSet, List<Template>>();
	/**
	 * Maps a container to the template that targets it. The constructor fills it for templates
	 * whose name starts with "I", and addIntegrationStep puts each target again. createSubDataSet,
	 * getContainerAlias and getDepStepName read it to find which step produces a container.
	 */
	HashMap<IContainer, Template> targetTemplate = new HashMap<IContainer, Template>();
	/**
	 * Maps a container to the reject template that addIntegrationStep chose for it.
	 */
	HashMap<IContainer, Template> rejectTemplate = new HashMap<IContainer, Template>();

	/**
	 * Maps a container to the integration sub-process built for it. Both directions are used: at
	 * the end of the build, getFrom turns an action back into its container when priority-order
	 * links are added.
	 */
	BidiMap<IContainer, Action> targetIntegrationAction = new BidiMap<IContainer, Action>();
	/**
	 * Maps a container to its reject process reference; a non-null entry stops a second reject
	 * template from being added for the same target.
	 */
	HashMap<IContainer, Action> targetRejectAction = new HashMap<IContainer, Action>();
	/**
	 * Maps a template to its Load process reference; addLoadStep builds a load step only while the
	 * template has no entry here.
	 */
	HashMap<Template, Action> loadAction = new HashMap<Template, Action>();


	/**
	 * Maps map objects to the md nodes that StageMdGenerator generated for them.
	 * createFieldMdLink, createDatastoreMdLink and the mdFieldRef attributes prefer these nodes
	 * over the object's own metadata ref.
	 */
	HashMap<IMetaData, MdNode> stageObjectTypeMdNode = null;

	private ActionProcess mainProcess;
	private MdRootNode mainMd;

	/**
	 * Source of the suffix for generated "MD_<n>" link names; see createMdLink(EObject).
	 */
	private int count = 0;
	/**
	 * Per-kind template counters, each starting at 1; integration and reject templates share
	 * integrationNb. Numbers are assigned in getTemplate order, so they follow template names.
	 * Example: two load templates, A and B by name, get 1 and 2.
	 */
	private int loadNb = 1, stagingNb = 1, outlinerNb = 1, integrationNb = 1;

	/**
	 * Links an action to the md step node it executes, under the link name "REF". The load, async,
	 * cleanup and setup actions of one step all carry a REF to the same node.
	 */
	private void addMdREF(Action action, MdNode node) {
		addMdREFOnAction(action, node, "REF");

	}

	/**
	 * The link is added to the action before its target is set. Returning it lets variable actions
	 * mark it with parent visibility.
	 */
	private MetaDataLink addMdREFOnAction(Action action, EObject node, String name) {
		MetaDataLink mdl = ProcFactory.eINSTANCE.createMetaDataLink();
		mdl.setName(new QName(name));
		action.getMetaDataLink().add(mdl);
		((MetaDataLinkImpl) mdl).setTarget(node);
		return mdl;
	}

	/**
	 * Lets callers pass optional values, such as set descriptor labels, without creating an
	 * attribute that would hold null.
	 */
	private void addStringAttributeIfNotNull(MdNode node, String code, String value) {
		if( value != null ) addStringAttribute(node, code, value);
	}
	
	/**
	 * Retrieve the MdNode 'md' attribute of the specified type. If it doesn't
	 * exist, it is created and added to the md node.
	 * 
	 * @param node
	 *            the md node
	 * @param shortCode
	 *            the 'md' attribute code
	 * @return the existing or created attribute.
	 */
	private Attribute getOrCreateAttribute(MdNode node, String shortCode) {
		Attribute attr = node.getAttributeByShortCode(shortCode);
		if (attr == null) {
			// Example: def type "com.torrimex.flow.step" with "desc" gives
			// "com.torrimex.flow.step.desc".
			attr = MdFactoryHelper.createAttribute(node.getDefType() + "." + shortCode);
			node.getAttribute().add(attr);
		}
		return attr;
	}

	/**
	 * Single-valued: a second call with the same code reuses the attribute and replaces its value,
	 * so the last write wins. The "version" attribute, which createClauseMdNode writes twice,
	 * works this way.
	 */
	private void addStringAttribute(MdNode node, String code, String value) {
		Attribute attr = getOrCreateAttribute(node, code);
		attr.setValue(value);
	}

	/**
	 * Multi-valued and merging: values are appended in order, and a value already present is
	 * skipped, so repeated calls build one list. Example: ["$MD_1","$MD_2"] followed by
	 * ["$MD_2","$MD_3"] leaves "$MD_1","$MD_2","$MD_3".
	 */
	private void addUnboudedStringAttribute(MdNode node, String code, List<String> values) {
		Attribute attr = getOrCreateAttribute(node, code);
		for (String s : values)
			if (!attr.getValues().contains(s))
				attr.getValues().add(s);

	}

	/**
	 * Creates a reference, under parent, to the template sub-process whose template type matches
	 * templateType. When nothing matches, an optional reference is not created and null is
	 * returned. A required reference is still created, without a target, so callers that pass
	 * optional false always get a reference. The template's process parameters are copied onto the
	 * reference through addParamters.
	 */
	private ActionProcessRef addProcessRef(Template tpl, ActionProcess parent, String name, TPL_TYPE templateType,
			boolean optional, String id) {
		EObject target = null;
		if (tpl.getProcess() != null)
			target = getTplStepByType(tpl.getProcess(), templateType);

		if (target == null && optional) {
			return null;
		} else {
			ActionProcessRef process = ProcFactory.eINSTANCE.createActionProcessRef();
			process.setName(name);
			if (target != null)
				process.setTargetName(target);
			process.setId(id);
			parent.getActionProcessRef().add(process);

			addParamters(process, tpl);
			return process;
		}

	}

	/**
	 * Depth-first, pre-order search: a process is tested before its sub-processes, and the first
	 * match in that order is returned. Returns null when the tree has no match.
	 */
	private ActionProcess getTplStepByType(EObject _process, TPL_TYPE type) {
		ActionProcess process = (ActionProcess) _process;
		if (type.contains(process.getTemplateType()))
			return process;
		for (Object child : process.getSubProcess()) {
			ActionProcess ret = getTplStepByType((EObject) child, type);
			if (ret != null)
				return ret;
		}

		return null;
	}

	/**
	 * The id is a name-based UUID of "<map id>-<step name>". Rebuilding the same map therefore
	 * gives the same step ids, and two steps with the same name in one map share an id. The node
	 * is attached to mainMd right away.
	 */
	private MdNode createStep(String name, String desc) {
		MdNode step = MdFactoryHelper.createMdNode("com.torrimex.flow.step");
		step.setId(UUID.nameUUIDFromBytes((map.getId() + "-" + name).getBytes()).toString());
		step.setName(name);
		addStringAttribute(step, "desc", desc);
		mainMd.getNode().add(step);
		return step;
	}

	/**
	 * The same value the constructor gives mainProcess; TemplateInfo.getProcessId appends a number
	 * and the step prefix to it.
	 */
	private String getProcessId() {
		return map.getId() + "-proc";
	}

	/**
	 * Writes the step-level attributes: type, target, description, source and target products, and
	 * the raw criteria. Only the first target container is used. A LOAD step whose target
	 * container has a staging area points at that staging area instead of the container. A SERDE
	 * step also gets a ref to its outliner's output structure.
	 */
	private void setStepAttributes(MdNode step, Template tpl, RTemplate.Type type) {
		addStringAttribute(step, "type", type.getStepMdTypeAttributeValue());

		String firstTarget = null;
		if (api.getTargetRef(tpl).size() > 0) {
			Iterator<IContainer> iterator = api.getTargetRef(tpl).iterator();
			if (iterator.hasNext()) {
				IContainer eo = iterator.next();

				if (type == RTemplate.Type.LOAD && eo.hasStagingArea())
					firstTarget = createMdLink(eo.getStagingArea());
				else
					firstTarget = createDatastoreMdLink(eo);
			}
		}
		addStringAttribute(step, "target", "$" + firstTarget);
		addStringAttribute(step, "desc", tpl.getDescription());
		Properties prop = new Properties();
		try {
			// The criteria string is read as properties, with ";" acting as the line break.
			// Example: "srcProduct=A;trgProduct=B" gives srcProduct "A" and trgProduct "B".
			prop.load(new ByteArrayInputStream(api.getTemplateCriteria(tpl).replace(';', '\n').getBytes()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		addStringAttribute(step, "srcProduct", prop.getProperty("srcProduct"));
		addStringAttribute(step, "trgProduct", prop.getProperty("trgProduct"));
		addStringAttribute(step, "tplCriteria", api.getTemplateCriteria(tpl));
		if (type == RTemplate.Type.SERDE) {
			Outliner outliner = (Outliner) api.getTargetRef(tpl).get(0);
			Attribute attr = getOrCreateAttribute(step, ATT_OUTPUT_STRUCTURE_REF);
			attr.setRef(outliner.getOutputFieldsReference());
		}
	}

	/**
	 * Fills the expression attributes of a field or clause node. If addLoadNodes already computed
	 * the expression in a load step (expressionToLoadField), the node only reads that loaded
	 * column. Otherwise each source field gets a replacement text for its ${full path}$ token, and
	 * its container is recorded by step or container name. Load step names go into loadDatastore
	 * and containers read directly go into directDatastore. addIntegrationNodes turns both
	 * caller-owned sets into source nodes.
	 */
	private void setInternalExpression(MdNode node, Object expr, String internalExpression, Collection<RSourceItem> sourceRef,
			Set<String> loadDatastore, Set<IContainer> directDatastore, Object obj, boolean noLoad,
			HashMap<IContainer, String> loadSourceSetName, String targetConnectionId) {
		// A target filter evaluated on the target gets fresh sets. Its sources therefore reach
		// neither of the caller's sets and add no source nodes to the step.
		boolean isTrgFilterOnTRG = false;
		if (expr instanceof TargetFilter && ((Clause) expr).getLocation() == JoinLocation.TRG) {
			loadDatastore = new HashSet<String>();
			directDatastore = new HashSet<IContainer>();
			isTrgFilterOnTRG = true;
		}

		// Non-null only for expressions that a load step already computes.
		String tmp = expressionToLoadField.get(expr);
		List<String> sourceNames = new ArrayList<String>();
		if (tmp == null) {
			if (obj instanceof Expression && ((Expression) obj).isAggregate()) {
				addStringAttribute(node, "aggregate", "true");
			} else if (obj instanceof Filter) {
				if (((Filter) obj).isAggregate())
					addStringAttribute(node, "aggregate", "true");
				if (((Filter) obj).isQualify())
					addStringAttribute(node, "qualify", "true");
			}
			HashMap<String, String> replacment = new HashMap<String, String>();
			HashMap<String, String> sourceNameRestoration4TargetFilters = new HashMap<String, String>();
			List<String> _list = new ArrayList<String>();
			for (RSourceItem item : sourceRef) {
				Object ob = item.getDataModel();
				if (ob instanceof ILogicalField) {
					ILogicalField src = (ILogicalField) ob;
					LoadedField str = null;
					// True for an outliner field that has its own metadata ref, whether it is an
					// OutlinerField or the outliner's input field.
					boolean srcIsOutlinerPhysacalizedField = (src.eContainer() instanceof Outliner) &&
						((src instanceof OutlinerField && ((OutlinerField)src).basicGetRef() != null)
						|| (((Outliner)src.eContainer()).getInputField() == src && ((IMetaData)src).basicGetRef() != null)); 
					
					// With noLoad, a datastore field is read in place and never through a loaded
					// copy. Otherwise the loaded copy is looked up first under the target's
					// staging connection, then under the staging connection of the field's own
					// container.
					if (noLoad && isGeneratedAsDatastoreField(src)) {
						str = null;
					} else {
						str = loadedFieldContainer.getLoadedField(targetConnectionId,src);
						if( str == null )
							str = loadedFieldContainer.getLoadedField(
									api.getMdEvaluator().evaluateConnectionId((IContainer)src.eContainer(),
											 IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING),
									src);
					}

					IContainer ds = (IContainer) src.eContainer();
					// Without a load step the container is a direct source. When the caller
					// computed a set name for this container, that name becomes the node's
					// sourceSet.
					if (noLoad) {
						String ssetName = loadSourceSetName.get(ds);
						if (ssetName != null)
							addStringAttribute(node, "sourceSet", ssetName);
						sourceNames.add(ds.getAlias().toString());
						directDatastore.add(ds);
					} else {
						// The first matching case wins: an outliner with a producing step; an
						// outliner whose field was loaded; a name that is a load step's set name;
						// a query field produced by a staging step; otherwise the container alias.
						// Only the load step case goes into loadDatastore.
						String name = fieldToSourceStepName.get(src);

						if (name != null && src.eContainer() instanceof Outliner) {
							sourceNames.add(name);
							directDatastore.add(ds);
						}
						else
						// A loaded Outliner field is added as a direct source.
						if (src.eContainer() instanceof Outliner && str != null) {
							sourceNames.add(str.datastoreName);
							directDatastore.add(ds);
						} else if (name != null && loadSourceSetName.containsValue(name)) {
							sourceNames.add(name);
							loadDatastore.add(name);
						} else if (name != null && src instanceof QueryField) {
							sourceNames.add(name);
							directDatastore.add(ds);
						}
						else {
							sourceNames.add(ds.getAlias().toString());
							directDatastore.add(ds);
						}
						
					}
					
					// A loaded copy exists, so the token becomes the loaded column,
					// "<step>.<field>". For an outliner field, the token is the text addLoadNodes
					// registered in outlinerLoadedFieldTracker, and the container moves from
					// direct to loaded sources. For a join, the producing step's name overwrites
					// the left or right side that createClauseMdNode set.
					if( str != null ){
						String fullPath = src.getFullPath();
						if( src.eContainer() instanceof Outliner ){
							// When mapped Outliner source get loaded with MdLoadedFields,
							// we need to forward the source name so that it gets maped as 
							// source correctly in the flow graph.							
							String r = outlinerLoadedFieldTracker.getReplacementExpression(str, targetConnectionId);
							replacment.put(fullPath,r);
							loadDatastore.add(fieldToSourceStepName.get(src));
							directDatastore.remove(ds);
						}
						else
							replacment.put(fullPath,str.expression());
						if (obj instanceof Join) {
							Join join = (Join) obj;
							if (src.eContainer() == join.getRight()) {
								addStringAttribute(node, "right", fieldToSourceStepName.get(src));
							} else if (src.eContainer() == join.getLeft()) {
								addStringAttribute(node, "left", fieldToSourceStepName.get(src));
							}
						}
					}
					else {
						// With no loaded copy, a physical field is named through an md link.
						// Example: container alias "CUS" and link "MD_4" give "CUS.%{MD_4}%", and
						// "$MD_4" joins the node's source list. For a target filter on the target,
						// the token becomes a CONCAT_FOR_EVAL_V3 call, and the plain name is kept
						// so sourceNames can show it.
						String mdLinkName = null; 
						String fullPath = src.getFullPath();
						if (isGeneratedAsDatastoreField(src) || srcIsOutlinerPhysacalizedField) {
							mdLinkName = createFieldMdLink((IMetaData) src);
							if (!_list.contains("$" + mdLinkName))
								_list.add("$" + mdLinkName);
							
							if (isTrgFilterOnTRG) {
								replacment.put(fullPath, 
										"__internal__::CONCAT_FOR_EVAL_V3(../mdj:pattern($p2),$" 
										+ mdLinkName + 
										"/mdj:pattern($p4))");
								sourceNameRestoration4TargetFilters.put(replacment.get(fullPath), 
										computedFieldName((IContainer) src.eContainer(), ".", mdLinkName, false));
							}
							else 
								replacment.put(fullPath, 
										computedFieldName((IContainer) src.eContainer(), ".", mdLinkName, false));
						}
						else 
						if( src.eContainer() instanceof Outliner ){
							// An outliner field without its own metadata ref reads the column its
							// SERDE step produces.
							replacment.put(fullPath, 
									dummyLoadedFieldPerOutlinerFields.get(src).expression()); 
						}
						// Join sides read the container by its alias, or by its producing step for
						// outliners and for queries generated as queries.
						if (obj instanceof Join) {
							Join join = (Join) obj;
							if (src.eContainer() == join.getRight()) {
								addStringAttribute(node, "right", getContainerAlias(ds));
							} else if (src.eContainer() == join.getLeft()) {
								addStringAttribute(node, "left", getContainerAlias(ds));
							}
						}
					}
				}

				// Called once per source item; addUnboudedStringAttribute merges the values, so
				// the list ends up with each link once.
				if (_list.size() > 0)
					addUnboudedStringAttribute(node, "source", _list);

			}
			List<String> replace = new ArrayList<String>();
			// Tokens with no replacement stay as ${path}$. replace receives the replacement texts
			// in the order the tokens occur.
			String ret = parseInternalExpression(internalExpression, replacment, replace);
			// In case a target filter on TRG is involved, the source names
			// replaced for the version 3 evaluation are restored.
			if( isTrgFilterOnTRG ){
				for(int i = 0; i < replace.size();i++) {
					String r = sourceNameRestoration4TargetFilters.get(replace.get(i));
					if(r != null)
						replace.set(i,r);
				}
			}
			if (replace.size() > 0)
				addUnboudedStringAttribute(node, "sourceNames", replace);
			if( sourceNames.size() > 0)
				addUnboudedStringAttribute(node, "sourceContainer", sourceNames);
			addStringAttribute(node, "expr", ret);

		} else {
			// The node reads a single column that a load step already computed, quoted. Example:
			// load step "S" and loaded field "L3_AMT" give expr "'S.L3_AMT'" and sourceNames
			// ["S.L3_AMT"], and the step name goes into loadDatastore.
			loadDatastore.add(fieldToSourceStepName.get(expr));
			List<String> _tmp = new ArrayList<String>();
			_tmp.add(tmp);
			addUnboudedStringAttribute(node, "sourceNames", _tmp);
			addStringAttribute(node, "expr", "'" + tmp + "'");

		}
	}


	/**
	 * Outliners, and queries generated as queries, are read from the output of a producing step,
	 * so they are named by that step. All other containers, and those with no producing template,
	 * are named by their alias.
	 */
	private String getContainerAlias(IContainer container) {
		if ((isGeneratedAsQuery(container) || container instanceof Outliner)) {
			Template _tpl = targetTemplate.get(container);
			if (_tpl != null) {
				TemplateInfo ti = templateInfos.get(_tpl);
				if (ti != null)
					return ti.getStepName();
			}
		}
		return container.getAlias().toString();

	}

	/**
	 * Step name of the template that targets the container, or null when no template does; in that
	 * case callers add no stepName attribute.
	 */
	private String getDepStepName(IContainer container) {
		Template _tpl = targetTemplate.get(container);
		if (_tpl != null) {
			TemplateInfo ti = templateInfos.get(_tpl);
			if (ti != null)
				return ti.getStepName();
		}
		return null;
	}

	/**
	 * Example: "Cust Name-1" gives "Cust_Name_1"; spaces, dashes and dots all become underscores.
	 */
	private String computeWorkName(String str) {
		return str.replaceAll("[^A-Z^a-z^0-9^_]", "_");
	}

	/**
	 * Builds a join or filter node for one clause. A Join gets its left and right source names,
	 * its order, its type and any non-default mode. An Operator gets a filter node and adds the
	 * aliases of its filtering dataset's containers to filteringSources. Any other clause gets a
	 * plain filter node. The expression is then resolved through setInternalExpression against the
	 * target's staging connection.
	 */
	private MdNode createClauseMdNode(Clause clause, List<String> filteringSources, boolean isMultiSet, SetDescriptor descriptor,
			Set<String> loadDatastore, Set<IContainer> directDatastore, 
			boolean noLoad, HashMap<IContainer, String> loadSourceSetName, IContainer target) {
		MdNode mdNode = null;
		if (clause instanceof Join) {
			mdNode = MdFactoryHelper.createMdNode("com.torrimex.flow.join");
			addStringAttribute(mdNode, "left", getContainerAlias(((Join) clause).getLeft()));
			addStringAttribute(mdNode, "right", getContainerAlias(((Join) clause).getRight()));
			if (((Join) clause).getOrder() != null)
				addStringAttribute(mdNode, "order", ((Join) clause).getOrder().toString());
			if (((Join) clause).getJoinType() != null)
				addStringAttribute(mdNode, "type", ((Join) clause).getJoinType().toString());
			if (((Join) clause).getJoinMode() != JoinMode.DEFAULT)
				addStringAttribute(mdNode, "mode", ((Join) clause).getJoinMode().toString());
		} else if (clause instanceof Operator) {
			mdNode = MdFactoryHelper.createMdNode("com.torrimex.flow.filter");
			for (IContainer filtering : ((Operator) clause).getFilteringDataSet().getContainer()) {
				filteringSources.add(filtering.getAlias().toString());
			}
			addStringAttribute(mdNode, "operator", ((Operator) clause).getType().toString());
		} else {
			mdNode = MdFactoryHelper.createMdNode("com.torrimex.flow.filter");
			if (clause instanceof Filter && ((Filter) clause).isAggregate()) {
				if (((Filter) clause).isAggregate())
					addStringAttribute(mdNode, "aggregate", "true");
				if (((Filter) clause).isQualify())
					addStringAttribute(mdNode, "qualify", "true");
			}
		}

		// getClauseId keeps ids unique: a clause emitted again for another descriptor or target
		// gets "_2", "_3" and so on appended.
		mdNode.setId("md_" + getClauseId(clause.getId()));
		addTag(mdNode, clause.getTag());
		if (isMultiSet)
			addStringAttributeIfNotNull(mdNode, "sourceSet", descriptor.getLabel().toString());
		// Version 3 marks a target filter evaluated on the target; every other clause uses version
		// 2.
		String version = "2";
		if (clause instanceof TargetFilter && clause.getLocation() == JoinLocation.TRG) {
			version = "3";
			addStringAttribute(mdNode, "version", version);
			addStringAttribute(mdNode, "location", "TRG");
		}

		setInternalExpression(mdNode, clause, getInternalExpression(clause), 
				getSourceRef(clause), loadDatastore, directDatastore, clause, noLoad, loadSourceSetName,
				api.getMdEvaluator()
					.evaluateConnectionId(target,
					 IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING));
		addStringAttribute(mdNode, "version", version);
		return mdNode;
	}

	/**
	 * Fills an integration, staging or SERDE step with nodes. For each target and each of its set
	 * descriptors, it adds field nodes for that descriptor's expressions, join and filter nodes
	 * for the clauses of the input datasets, and source nodes for the load steps and containers
	 * those nodes read. With noLoad no load step ran, so sources are named by computed set names.
	 * Nodes are appended by kind: sources, joins, filters in design order, outliner output fields,
	 * then fields.
	 */
	private void addIntegrationNodes(MdNode step, Template tpl, boolean noLoad) {
		List<MdNode> sources = new ArrayList<MdNode>();
		List<MdNode> fields = new ArrayList<MdNode>();
		List<MdNode> filters = new ArrayList<MdNode>();
		HashMap<MdNode, Integer> filterNodeDesignOrder = new HashMap<MdNode, Integer>();
		List<MdNode> joins = new ArrayList<MdNode>();
		HashMap<IContainer, String> loadSourceSetName = new HashMap<IContainer, String>();

		// Sources of a load template that shares a target with this template are named after that
		// load step.
		List<Template> mapTemplates = this.getTemplate();
		for (Template templateMap : mapTemplates) {
			Template _tpl = templateMap;
			TemplateInfo ti = templateInfos.get(_tpl);
			if (ti.type == RTemplate.Type.LOAD) {
				for (IContainer container : api.getTargetRef(tpl)) {
					if (api.getTargetRef(_tpl).contains(container)) {
						for (IContainer source : api.getRef(_tpl)) {
							loadSourceSetName.put(source, ti.getStepName());
						}
					}
				}
			}
		}
		// Without load steps, sources are grouped by dataset hierarchy, and each group is named
		// "L<n>_<first target alias>", with n counted in the order groups are first met. Example:
		// sources in two unrelated hierarchies with target alias "T" give "L1_T" and "L2_T". When
		// a dataset lies in several groups, the group found first in HashSet order is used. A
		// dataset that lies in no group raises a RuntimeException.
		if (noLoad && api.getTemplateType(tpl).isIntegration()) {
			HashSet<HashSet<DataSet>> loadSets = new HashSet<HashSet<DataSet>>();
			for (IContainer c : api.getRef(tpl)) {
				HashSet<DataSet> loadSet = new HashSet<DataSet>(InheritanceHelper.getDataSetHierarchy(c.getDataset()));
				loadSets.add(loadSet);
			}
			java.util.Map<Set<DataSet>, Integer> loadSetNumbers = new HashMap<Set<DataSet>, Integer>();
			int i = 0;
			for (IContainer c : api.getRef(tpl)) {
				int index = -1;
				for (HashSet<DataSet> loadSet : loadSets) {
					if (loadSet.contains(c.getDataset())) {

						if (loadSetNumbers.get(loadSet) == null) {
							i++;
							loadSetNumbers.put(loadSet, i);
						}
						index = loadSetNumbers.get(loadSet);
						break;
					}
				}
				if (index == -1)
					throw new RuntimeException(Messages.MetadataAndProcessBuilder_0);
				String ssName = "L" + index + "_" + api.getTargetRef(tpl).get(0).getAlias().toString();
				loadSourceSetName.put(c, ssName);
			}
		}

		RTemplate.Type tplType = tpl.getMapReference().getTemplateType();
		List<MdNode> fieldsFromOutlinerOutputs = new ArrayList<MdNode>();
		for (IContainer target : api.getTargetRef(tpl)) {

			// A target with more than one set descriptor tags its nodes with the descriptor label
			// as sourceSet.
			boolean isMultiSet = target.getSetDescriptor().size() > 1;
			List<ILogicalField> sortedFields = target.getLogicalField().stream().sorted(new FieldComparator())
					.collect(Collectors.toList());
			// A SERDE step produces every outliner field, so later steps find this step as their
			// source. Each output field in use gets a node named after its dummy loaded field,
			// flagged as output and linked to its metadata.
			if (tplType == RTemplate.Type.SERDE) {
				for( ILogicalField f : ((Outliner)target).getLogicalField() ){
					fieldToSourceStepName.put(f, step.getName());
				}
				for (Object _f : ((Outliner) target).getOutputField()) {
					ILogicalField f = (ILogicalField) _f;
					if (api.getUsage(f).isEmpty())
						continue;
					MdNode node = MdFactoryHelper.createMdNode(MD_FIELD_TYPE);

					LoadedField lf = dummyLoadedFieldPerOutlinerFields.get(f);
					String workName = null;
					node.setName(workName = lf.getFieldName());
					addStringAttribute(node, "workname", workName);
					fieldsFromOutlinerOutputs.add(node);
					getOrCreateAttribute(node, ATT_MD_FIELD_REF).setRef(((Field) f).basicGetRef());
					getOrCreateAttribute(node, ATT_OUTPUT).setValue(Boolean.TRUE.toString());
					
					String mdLinkName = createFieldMdLink((IMetaData) f);
					addStringAttribute(node, "base", "$" + mdLinkName);
					if( f instanceof MapModelItem )
						addTag(node, ((MapModelItem)f).getTag());

				}

			}

			// Sources are collected per descriptor, because each set reads its own input datasets
			// from the flow graph navigator.
			for (SetDescriptor descriptor : target.getSetDescriptor()) {

				Set<String> loadDatastore = new HashSet<String>();
				Set<IContainer> directDatastore = new HashSet<IContainer>();

				Set<DataSet> allSrcDataset = new HashSet<DataSet>();
				allSrcDataset.addAll(navigator.getDataSetInputs(descriptor));

				// fields
				for (ILogicalField trgField : sortedFields) {
					if (!trgField.isEnable())
						continue;
					// This step materialises a query generated as a query, so its fields are named
					// as loaded fields that later steps can read.
					boolean isStaging = isGeneratedAsQuery(target);
					for (Expression expr : trgField.getExpression()) {
						if (expr.getSetDescriptorRef() != descriptor)
							continue;
						String internalExpression = getInternalExpression(expr);
						if (internalExpression == null || internalExpression.trim().isEmpty())
							continue;
						MdNode node = MdFactoryHelper.createMdNode(MD_FIELD_TYPE);
						if( trgField instanceof MapModelItem ) {
							addTag(node, ((MapModelItem) trgField).getTag());
						}
						if (isMultiSet)
							addStringAttributeIfNotNull(node, "sourceSet", descriptor.getLabel().toString());
						if (target instanceof Outliner && ((Outliner) target).getInputField() == trgField)
							getOrCreateAttribute(node, ATT_INPUT).setValue(Boolean.toString(true));
						// The ref prefers the generated stage node and falls back to the field's
						// own metadata.
						if (trgField instanceof IMetaData && ((IMetaData) trgField).basicGetRef() != null) {
							EObject ref = stageObjectTypeMdNode.get(trgField);
							if (ref == null)
								ref = ((IMetaData) trgField).basicGetRef();
							getOrCreateAttribute(node, ATT_MD_FIELD_REF).setRef(ref);
						}

						fields.add(node);

						// SERDE: the name and number come from the dummy loaded field made in the
						// constructor. Staging: the target field's loaded record is reused or
						// created under the target's staging connection, and this step is recorded
						// as its producer. Other types: the name is the label, prefixed "L<n>_"
						// with a new fieldCount number when there is no load step or the target
						// has a staging area. Example: label "Amount" with fieldCount at 4 gives
						// number 5 and workname "L5_Amount".
						if (tplType == RTemplate.Type.SERDE) {
							LoadedField lf = dummyLoadedFieldPerOutlinerFields.get(trgField);
							addStringAttribute(node, "number", String.valueOf(lf.number));
							node.setName(lf.getFieldName());
							addStringAttribute(node, "workname", truncation(computeWorkName(lf.getFieldName())));
						} else if (isStaging) {
							LoadedField lf = loadedFieldContainer.getLoadedField(
									api.getMdEvaluator().evaluateConnectionId(
											target, IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING), 
											trgField);
							if (lf == null) {
								lf = new LoadedField("L");
								lf.datastoreName = step.getName();
								lf.setFieldName(trgField.getLabel());
								loadedFieldContainer.putLoadedField(
										api.getMdEvaluator().evaluateConnectionId(target,
												IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING),
												trgField, lf);
							}
							node.setName(lf.getFieldName());
							addStringAttribute(node, "number", String.valueOf(lf.number));
							addStringAttribute(node, "workname", computeWorkName(node.getName()));
							fieldToSourceStepName.put(trgField, step.getName());
						} else {
							node.setName(computeWorkName(trgField.getLabel()));
							if (noLoad || target.hasStagingArea() ) {
								int c = ++fieldCount;
								String _name = "L" + c + "_" + node.getName();
								addStringAttribute(node, "number", String.valueOf(c));
								addStringAttribute(node, "workname", truncation(computeWorkName(_name)));
							}
							else
								addStringAttribute(node, "workname", computeWorkName(node.getName()));

						}
						String mdTrgFieldName = null;
						// Only fields generated as datastore fields get base and target links.
						if (isGeneratedAsDatastoreField(trgField)) {
							mdTrgFieldName = createFieldMdLink((IMetaData) trgField);
							addStringAttribute(node, "base", "$" + mdTrgFieldName);
							addStringAttribute(node, "target", "$" + mdTrgFieldName);
						} 
						addStringAttribute(node, "location", expr.getLocation().toString());
						addStringAttribute(node, "version", "2");
						handleMappedFieldAttributes(trgField, node);

						setInternalExpression(node, expr, getInternalExpression(expr), getSourceRef(expr), loadDatastore,
								directDatastore, expr, noLoad, loadSourceSetName,
								api.getMdEvaluator()
								.evaluateConnectionId(target,
								 IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING));

						// An extra static field gets a relation node whose child is its own link
						// and, when it has a parent, whose parent is the parent's link.
						if(trgField instanceof Field && ((Field)trgField).isExtraStatic()) {
							MdNode relation = MdFactoryHelper.createMdNode(MD_ADD_NODE_TYPE);
							node.getNode().add(relation);
							if(trgField instanceof IMetaData) {
								String _name = createFieldMdLink((IMetaData)trgField);
								addStringAttribute(relation, "child", "$" + _name);
								if( ((Field)trgField).getParent() != null) {
									_name = createFieldMdLink(((Field)trgField).getParent());
									addStringAttribute(relation, "parent", "$" + _name);
								}
							}
						}


					} // end of expression for
				} // end of fields

				// filters/joins
				Set<Clause> clauses = new HashSet<Clause>();
				// Joins towards child datasets are dropped here and joins towards all ancestors
				// are added, so each join is taken from its child side. The clauses set removes
				// the duplicates this produces.
				for (DataSet ds : allSrcDataset) {
					List<Join> _joins = new ArrayList<Join>();
					_joins.addAll(ds.getJoin());
					_joins.removeAll(getJoin4Children(ds));

					// A clause is kept when it is enabled and one of these holds: there is no load
					// step, no load template reads its sources (hasFieldCollected), or it runs on
					// the work location. Clauses on the source fields of a load template are built
					// in that load step instead. Target filters also qualify when they run on the
					// target and belong to the target's own dataset.
					clauses.addAll(_joins.stream().filter(j -> j.isEnable() && (noLoad || !this.hasFieldCollected(j) || j.getLocation() == JoinLocation.WRK)).collect(Collectors.toSet()));
					clauses.addAll(getAllJoin4Parent(ds).stream().filter(j -> j.isEnable() && (noLoad || !this.hasFieldCollected(j) || j.getLocation() == JoinLocation.WRK)).collect(Collectors.toSet()));
					clauses.addAll(ds.getFilter().stream().filter(j -> j.isEnable() && (noLoad || !this.hasFieldCollected(j) || j.getLocation() == JoinLocation.WRK)).collect(Collectors.toSet()));
					clauses.addAll(ds.getOperator().stream().filter(j -> j.isEnable() && (noLoad || !this.hasFieldCollected(j) || j.getLocation() == JoinLocation.WRK)).collect(Collectors.toSet()));
					clauses.addAll(target.getTargetFilter().stream()
							.filter(j -> j.isEnable() && ((allSrcDataset.contains(j.getDataSet()) && 
									(noLoad || !this.hasFieldCollected(j) || j.getLocation()== JoinLocation.WRK))
									|| (j.getLocation() == JoinLocation.TRG && j.getDataSet() == target.getDataset()))
										).collect(Collectors.toSet()));
				}
				List<String> filteringSources = new ArrayList<String>();
				for (Clause clause : clauses) {
					MdNode mdNode = createClauseMdNode(clause, filteringSources, isMultiSet, descriptor, loadDatastore,
							directDatastore, noLoad, loadSourceSetName, target);
					if (clause instanceof Join) {
						joins.add(mdNode);
					} else {
						filters.add(mdNode);
						filterNodeDesignOrder.put(mdNode, getDesignOrder(clause));
					}
				}
				// End of clauses

				for (String source : loadDatastore) {
					// A load step source is a filtering source only when all of that load step's
					// source aliases are filtering sources of an operator. Its number is the load
					// template's number, looked up by step name.
					MdNode mdSource = MdFactoryHelper.createMdNode(MD_SOURCE_TYPE);
					mdSource.setName(source);
					addStringAttribute(mdSource, "loaded", "true");
					List<String> list = loadStepToSourceName.get(source);
					if(list != null && filteringSources.containsAll(list))
						addStringAttribute(mdSource, "filteringSource", "true");
					addStringAttribute(mdSource, "number",
							templateInfosByName.get(source).getStringNumber());
					sources.add(mdSource);
					if (isMultiSet)
						addStringAttributeIfNotNull(mdSource, "sourceSet", descriptor.getLabel().toString());
					addStringAttribute(mdSource, "stepName", source);
				}

				// Direct sources: datastores and datastore-like queries get a link to their
				// metadata, and queries of either kind are flagged as loaded. A container produced
				// by another step also gets that step's name.
				for (IContainer source : directDatastore) {
					MdNode mdSource = MdFactoryHelper.createMdNode(MD_SOURCE_TYPE);
					mdSource.setName(this.getContainerAlias(source));
					String mdName = null;
					if( filteringSources.contains(source.getAlias().toString()) )
						addStringAttribute(mdSource, "filteringSource", "true");
					if (source.getOrder() != null)
						addStringAttribute(mdSource, "order", "" + source.getOrder());
					if (isGeneratedAsDatastore(source)) {
						if (source instanceof Query)
							addStringAttribute(mdSource, "loaded", "true");
						mdName = createDatastoreMdLink(source);
						addStringAttribute(mdSource, "target", "$" + mdName);
						if( source instanceof Datastore ){
							if( ((Datastore)source).isUseCDC() )
								addStringAttribute(mdSource, "cdc", "true");
						}
					} else if (isGeneratedAsQuery(source)) {
						addStringAttribute(mdSource, "loaded", "true");
					}
					String stepName = getDepStepName(source);
					if (stepName != null)
						addStringAttribute(mdSource, "stepName", stepName);

					String ssetName = loadSourceSetName.get(source);
					if (ssetName != null)
						addStringAttribute(mdSource, "sourceSet", ssetName);
					if (isMultiSet)
						addStringAttributeIfNotNull(mdSource, "sourceSet", descriptor.getLabel().toString());
					sources.add(mdSource);
					if( ! source.getTag().isEmpty() ){
						addTag(mdSource, source.getTag());
					}
				}
				// A step with no sources but with a staging area gets a "noSource" node pointing
				// at the staging area.
				if (directDatastore.size() == 0 && loadDatastore.size() == 0) {
					if( target.hasStagingArea()){
						MdNode mdSource = MdFactoryHelper.createMdNode(MD_SOURCE_TYPE);
						mdSource.setName("noSource");
						sources.add(mdSource);
						String mdName = createMdLink(target.getStagingArea());
						addStringAttribute(mdSource, "target", "$" + mdName);
					}
				}

			} // descriptor

		} // target

		// The appending order sets the order of nodes in the step.
		step.getNode().addAll(sources);
		step.getNode().addAll(joins);
		sortFilters(filters, filterNodeDesignOrder);
		step.getNode().addAll(filters);
		// Output fields have to be put before any other field, 
		// as they are listed based on the order of appearance of 
		// corresponding metadata attributes in the md element.
		int outputFieldsInsertionIndex = step.getNode().size();
		step.getNode().addAll(outputFieldsInsertionIndex,fieldsFromOutlinerOutputs);
		step.getNode().addAll(fields);
	}

	/**
	 * Only true flags are written; a false flag leaves no attribute.
	 */
	private void handleMappedFieldAttributes(ILogicalField trgField, MdNode node) {
		if(trgField instanceof Field ) {
			if(((Field)trgField).isInsert()) addStringAttribute(node, "insert", String.valueOf(true));
			if(((Field)trgField).isUpdate()) addStringAttribute(node, "update", String.valueOf(true));
			if(((Field)trgField).isUpdateKey()) addStringAttribute(node,"updatekey", String.valueOf(true));
		}
		else
		if (trgField instanceof OutlinerField) {
			if(((OutlinerField)trgField).isInsert()) addStringAttribute(node, "insert", String.valueOf(true));
			if(((OutlinerField)trgField).isUpdate()) addStringAttribute(node, "update", String.valueOf(true));
			if(((OutlinerField)trgField).isUpdateKey()) addStringAttribute(node,"updatekey", String.valueOf(true));
		}
	}

	/**
	 * Filters in the map's filter list rank by their index there. Filters held by a container
	 * (target criteria) rank after all of them. Any other owner yields null. The assertion rejects
	 * joins.
	 */
	private Integer getDesignOrder(Clause clause) {
		Assert.isTrue(!(clause instanceof Join));
		EObject o = clause.eContainer();
		if (o instanceof Map)
			return ((Map) clause.eContainer()).getFilter().indexOf(clause);
		else if (o instanceof IContainer)
			return Integer.MAX_VALUE; // a target criteria
		return null;
	}

	/**
	 * Collections.sort is stable, so filters with equal rank, such as several target criteria,
	 * keep the order in which they were built.
	 */
	private void sortFilters(List<MdNode> toSort, HashMap<MdNode, Integer> orderMap) {
		Collections.sort(toSort, new Comparator<MdNode>() {
			@Override
			public int compare(MdNode o1, MdNode o2) {
				Integer i1 = orderMap.get(o1);
				Integer i2 = orderMap.get(o2);
				return i1.compareTo(i2);
			};
		});
	}

	/**
	 * Each tag is stored in its QName string form and merged with the tags already on the node.
	 */
	private void addTag(MdNode node, EList<QName> tags) {
		List<String> list = new ArrayList<String>();
		for (QName tag : tags)
			list.add(tag.toString());
		addUnboudedStringAttribute(node, "tag", list);

	}

	/**
	 * Templates without any target are skipped, and the rest are sorted by name. A new list is
	 * built on each call, and all numbering and step building follow this order.
	 */
	private List<Template> getTemplate() {
		List<Template> list = new ArrayList<Template>();
		for (Template tpl : map.getTemplate()) {
			if (api.getTargetRef(tpl).isEmpty())
				continue;
			list.add(tpl);
		}
		Collections.sort(list, new Comparator<Template>() {
			@Override
			public int compare(Template o1, Template o2) {
				return o1.getName().compareTo(o2.getName());
			}
		});
		return list;
	}

	/**
	 * True when any source item's container is a source of some LOAD template; such clauses are
	 * built in the load step.
	 */
	private boolean hasFieldCollected(Clause clause) {
		for (RSourceItem item : getSourceRef(clause)) {
			for (Template tpl : getTemplate()) {
				TemplateInfo ti = templateInfos.get(tpl);
				if (ti.type == RTemplate.Type.LOAD && api.getRef(tpl).contains(item.getDataModel().eContainer()))
					return true;
			}
		}
		return false;
	}

	/**
	 * Recursive: collects the join to each parent, then that parent's own joins upwards, so
	 * grandparent joins are included. A dataset reached through two parents yields its joins
	 * twice.
	 */
	private List<Join> getAllJoin4Parent(DataSet dataset) {
		List<Join> list = new ArrayList<Join>();
		for (DataSet parent : dataset.getParent()) {
			Join join = dataset.getJoin4Parent(parent);
			if (join != null)
				list.add(join);
			list.addAll(getAllJoin4Parent(parent));

		}
		return list;
	}

	/**
	 * Joins from this dataset to each of its direct children.
	 */
	private List<Join> getJoin4Children(DataSet dataset) {
		List<Join> list = new ArrayList<Join>();
		for (DataSet child : dataset.getChild()) {
			list.add(dataset.getJoin4Child(child));
		}
		return list;
	}

	/**
	 * A field with a generated stage node links to that node; otherwise it links to its own
	 * metadata.
	 */
	private String createFieldMdLink(IMetaData field) {
		MdNode node = stageObjectTypeMdNode.get(field);
		if (node == null) {
			return createMdLink(field.basicGetRef());
		} else
			return createMdLink(node);
	}

	/**
	 * A Datastore always links to its own metadata. Other containers use their generated stage
	 * node when one exists.
	 */
	private String createDatastoreMdLink(IContainer datastore) {
		Assert.isTrue(datastore instanceof IMetaData);
		if (datastore instanceof Datastore) {
			return createMdLink(((IMetaData) datastore).basicGetRef());
		} else {
			MdNode n = stageObjectTypeMdNode.get(datastore);

			if (n == null) {
				return createMdLink(((IMetaData) datastore).basicGetRef());
			} else
				return createMdLink(n);
		}

	}

	/**
	 * A number is consumed even when the ref is already linked and its earlier name is returned.
	 * Example: the first call for X returns "MD_0", a second call for X also returns "MD_0", and
	 * the next new ref gets "MD_2".
	 */
	private String createMdLink(EObject ref) {
		String name = "MD_" + (count++);
		return createMdLink(ref, name);

	}

	/**
	 * One MdLink per target object: maps the object to its link name, so repeated requests reuse
	 * the link.
	 */
	HashMap<EObject,String> mdLink = new HashMap<EObject, String>();
	HashMap<String,String> mdLinkByID = new HashMap<String,String>();
	
	/**
	 * The proposed name applies only to the first link to ref. Later calls return that first name,
	 * whatever name they pass.
	 */
	private String createMdLink(EObject ref, String _name) {
		String name = mdLink.get(ref);
		if (name == null) {
			MdLink link = MdFactory.eINSTANCE.createMdLink();
			mainMd.getMetaDataLink().add(link);
			link.setTarget(ref);
			link.setName(_name);
			mdLink.put(ref, _name);
			name = _name;
		}
		return name;
	}

	/**
	 * Only Datastore targets get check nodes. There is one per reject constraint that has
	 * metadata, typed by the API. There is also one "NN_<field>" not-null node per enabled field
	 * that has a mapped expression and whose reject-null setting is TRUE, or DEFAULT on a
	 * mandatory field.
	 */
	private void addCheckNodes(MdNode step, IContainer target2) {
		if( target2 instanceof Datastore ){
			for (Constraint cons : ((Datastore) target2).getConstraint()) {
				if( !cons.isReject() )
					continue;
				if (cons.basicGetRef() == null )
					continue;
				MdNode node = MdFactoryHelper.createMdNode("com.torrimex.flow.constraint");
				node.setName(cons.getName());
				String mdName = createMdLink(cons.getRef());
				addStringAttribute(node, "target", "$" + mdName);
				addStringAttribute(node, "type", api.getConstraintType(cons)); 
				step.getNode().add(node);
			}
			for (Field field : ((Datastore)target2).getField()) {
				boolean enable = false;
				// The labelled block lets the mapped-expression search leave through "break check"
				// with enable set. A "continue" inside the block moves on to the next field of the
				// loop.
				check: {
					if( ! field.isEnable() )
						continue;
					if( field.getExpression().size() > 0 ){
						for( Expression exp : field.getExpression() ){
							if( exp.isMapped() ){
								enable = true;
								break check;
							}
						}
					}
				}
				if( !enable )
					continue;
				boolean check = false;
				if( field.getRejectNullValue() == RejectNullValueType.TRUE )
					check = true;
				else
				if( field.getRejectNullValue() == RejectNullValueType.DEFAULT )
					check = api.isMandatory(field);
				if( !check )
					continue;
				MdNode node = MdFactoryHelper.createMdNode("com.torrimex.flow.constraint");
				node.setName("NN_" + field.getName());
				String mdName = createFieldMdLink(field);
				addStringAttribute(node, "target", "$" + mdName);
				addStringAttribute(node, "type", "NN");
				step.getNode().add(node);				
			}
		}
	}

	/**
	 * Fills a load step. Each usage of a source field of the template's sources falls into one of
	 * three groups. Expressions computed at the source become new L<n>_ columns of this step.
	 * Fields loaded for use at the work location get loaded field records that later steps read.
	 * Source-side clauses are built here as join and filter nodes. Expressions and clauses are
	 * then rewritten through a shared replacement map of ${path}$ tokens.
	 */
	private void addLoadNodes(MdNode step, Template tpl) {
		List<MdNode> _sources = new ArrayList<MdNode>();
		List<MdNode> _fields = new ArrayList<MdNode>();
		List<MdNode> _filters = new ArrayList<MdNode>();
		HashMap<MdNode, Integer> filterNodeDesignOrder = new HashMap<MdNode, Integer>();
		List<MdNode> _joins = new ArrayList<MdNode>();
		HashMap<String, String> replacment = new HashMap<String, String>();
		List<String> _loadStepToSourceName = new ArrayList<String>();
		// The source aliases of this load step; addIntegrationNodes reads them to decide whether
		// the step is a filtering source.
		loadStepToSourceName.put(step.getName(), _loadStepToSourceName);
		
		// wrkFields maps a source field to the target fields or clauses it is loaded for;
		// srcFields maps a usage to the source fields its expression reads.
		HashMap<ILogicalField, List> wrkFields = new HashMap<ILogicalField, List>();

		HashMap<RUsage, List> srcFields = new HashMap<RUsage, List>();

		Set<IContainer> sources = new HashSet<IContainer>();
		List<Clause> srcClauses = new ArrayList<Clause>();

		for (IContainer source : api.getRef(tpl)) {
			_loadStepToSourceName.add(source.getAlias().toString());
			for (ILogicalField srcField : source.getLogicalField()) {
				Collection<RUsage> usages = refHelper.getUsage((RSourceItem) ((IReferencable) srcField).getMapReference());
				if (usages.size() > 0) {
					sources.add(source);
					for (RUsage usage : usages) {
						Object us = usage.getDataModel();
						if (us instanceof Expression) {
							ILogicalField trgField = (ILogicalField) ((Expression) us).eContainer();
							if (!api.getTargetRef(tpl).contains(trgField.eContainer()))
								continue;

							// Expression usages outside this template's targets, on disabled
							// target fields, or with empty text are ignored. A target query field,
							// or a datastore field used at WRK, is loaded as is. A query source
							// field or an SRC expression is computed in this step. Other usages
							// are dropped.
							boolean isTrgQueryField = isGeneratedAsQueryField(trgField);

							if (!trgField.isEnable() || ((Expression) us).getExpression().isEmpty())
								continue;
							boolean isWork = ((isTrgQueryField)
									|| (isGeneratedAsDatastoreField(srcField) && ((Expression) us).getLocation() == MapLocation.WRK));
							boolean isSrc = isGeneratedAsQueryField(srcField) || ((Expression) us).getLocation() == MapLocation.SRC;

							if (isWork) {
								List<Object> list = wrkFields.get(srcField);
								if (list == null) {
									list = new ArrayList<Object>();
									wrkFields.put(srcField, list);
								}
								if (!list.contains(trgField))
									list.add(trgField);
							} else if (isSrc) {
								List<Object> list = srcFields.get(usage);
								if (list == null) {
									list = new ArrayList<Object>();
									srcFields.put(usage, list);
								}
								if (!list.contains(srcField))
									list.add(srcField);
							}

						} else if (us instanceof Clause) {
							Clause clause = (Clause) us;
							if (!clause.isEnable())
								continue;
							// A WRK clause only marks its source field for loading, and only when
							// the field has no entry yet; target filters of other templates are
							// skipped. Other clauses are built in this step, once each.
							if (clause.getLocation() == JoinLocation.WRK) {
								if (clause instanceof TargetFilter && !api.getTargetRef(tpl).contains(clause.eContainer()))
									continue;
								if (wrkFields.containsKey(srcField))
									continue;
								List<Object> list = wrkFields.get(srcField);
								if (list == null) {
									list = new ArrayList<Object>();
									wrkFields.put(srcField, list);
								}
								list.add(clause);
							} else {

								if (!srcClauses.contains(clause))
									srcClauses.add(clause);
							}
						}

					}
				}
			}

		}
		// Numbers are handed out in this sorted order, by set descriptor and then by field order,
		// so the L<n>_ names do not depend on hash order.
		List<RUsage> sortedFieldsUsage = srcFields.keySet().stream().sorted(new ExpressionComparator()).collect(Collectors.toList());
		HashMap<Expression, MdNode> fieldNodesByExpression = new HashMap<Expression, MdNode>();
		for (RUsage usage : sortedFieldsUsage) {
			Expression expr = (Expression) usage.getDataModel();
			ILogicalField trgField = (ILogicalField) expr.eContainer();
			if (!api.getTargetRef(tpl).contains(trgField.eContainer()))
				continue;
			MdNode node = MdFactoryHelper.createMdNode(MD_FIELD_TYPE);
			if( trgField instanceof MapModelItem ){
				addTag(node, ((MapModelItem)trgField).getTag());
			}
			if (trgField instanceof IMetaData && ((IMetaData) trgField).basicGetRef() != null) {
				EObject ref = stageObjectTypeMdNode.get(trgField);
				if (ref == null)
					ref = ((IMetaData) trgField).basicGetRef();
				getOrCreateAttribute(node, ATT_MD_FIELD_REF).setRef(ref);
			}

			String name = computeWorkName(trgField.getLabel());
			// fieldCount is shared by the whole build, so numbers never repeat. Example: label
			// "Amount" with fieldCount at 6 gives number 7 and name "L7_Amount", cut to 30
			// characters.
			int c = ++fieldCount;

			addStringAttribute(node, "number", String.valueOf(c));
			String _name = "L" + c + "_" + name;
			node.setName(truncation(_name));
			addStringAttribute(node, "workname", node.getName());

			String mdTrgFieldName = null;
			if (isGeneratedAsDatastoreField(trgField)) {
				mdTrgFieldName = createFieldMdLink((IMetaData) trgField);
			}
			// Later steps find this column as "<load step>.<name>" and read it instead of
			// recomputing the expression; see setInternalExpression.
			expressionToLoadField.put(expr, step.getName() + "." + node.getName());

			fieldToSourceStepName.put(expr, step.getName());

			addStringAttribute(node, "base", "$" + mdTrgFieldName);
			addStringAttribute(node, "target", "$" + mdTrgFieldName);
			addStringAttribute(node, "location", "SRC");
			addStringAttribute(node, "version", "2");
			if (expr.isAggregate()) {
				addStringAttribute(node, "aggregate", "true");
			}

			List<String> _list = new ArrayList<String>();
			for (RSourceItem item : getSourceRef(expr)) {
				Object obj = item.getDataModel();
				if (obj instanceof ILogicalField) {
					if (isGeneratedAsDatastoreField(obj)) {
						String mdLinkName = createFieldMdLink((IMetaData) obj);
						if (!_list.contains("$" + mdLinkName))
							_list.add("$" + mdLinkName);

						if (obj instanceof Field && ((Field) obj).isExtraStatic() && ((Field) obj).getParent() != null) {
							MdNode relation = MdFactoryHelper.createMdNode(MD_ADD_NODE_TYPE);
							node.getNode().add(relation);
							addStringAttribute(relation, "child", "$" + mdLinkName);
							String __name = createFieldMdLink(((Field) obj).getParent());
							addStringAttribute(relation, "parent", "$" + __name);
						}
					 }
				}
			}
			if (_list.size() > 0)
				addUnboudedStringAttribute(node, "source", _list); 

			_list = new ArrayList<String>();
			_list.add("$" + mdTrgFieldName);
			if (_list.size() > 0)
				addUnboudedStringAttribute(node, "targets", _list); 

			fieldNodesByExpression.put(expr, node);
			_fields.add(node);

		}
		// Work fields are keyed by the staging connection of the template's first target.
		List<ILogicalField> sortedWrkFields = wrkFields.keySet().stream().sorted(new FieldComparator()).collect(Collectors.toList());

		// Loaded field records are created once per connection; another load step on the same
		// connection reuses them.
		for (ILogicalField srcField : sortedWrkFields) {
			String connectionId = api.getMdEvaluator().evaluateConnectionId(
					tpl.getMapReference().getTargetRef().get(0), 
					IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING);
			LoadedField lf = loadedFieldContainer.getLoadedField(connectionId, srcField);
			if (lf == null) {
				// An outliner field keeps its dummy loaded field and its SERDE naming. The tracker
				// records the column as this load step exposes it, "<this step>.<field name>", for
				// setInternalExpression.
				if (srcField.eContainer() instanceof Outliner) {
					// This can happen if a mapped field exists on the Outliner
					// and produces a transformation that is transferred as a
					// source.
					lf = dummyLoadedFieldPerOutlinerFields.get(srcField);
					loadedFieldContainer.putLoadedField(connectionId, srcField, lf);
					outlinerLoadedFieldTracker.track(lf, connectionId, 
							templateInfos.get(tpl).getStepName() + "." + lf.getFieldName());
					continue;
				}
				else
					lf = new LoadedField("L");
				lf.datastoreName = step.getName();
				String name = computeWorkName(srcField.getLabel());
				lf.setFieldName(name);
				loadedFieldContainer.putLoadedField(connectionId, srcField, lf);
			}
		}
		List<String> srcClauseOutlinerSources = new ArrayList<String>();
		
		// Replacement texts for source-side clauses. An outliner field reads its loaded column,
		// and its step joins srcClauseOutlinerSources. A datastore field reads
		// "<alias><separator>%{MD_n}%", using the separator its metadata defines. A query field
		// reads its loaded column, and its query becomes a source.
		for (Clause clause : srcClauses) {
			for (RSourceItem item : getSourceRef(clause)) {
				Object src = item.getDataModel();
				if (src instanceof ILogicalField && ((ILogicalField)src).eContainer() instanceof Outliner) {
					String conId = api.getMdEvaluator().
							evaluateConnectionId(tpl.getMapReference().getTargetRef().get(0), 
							IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING);
					
					LoadedField str = loadedFieldContainer.getLoadedField(conId, (ILogicalField)src);
					if( str != null ){
						srcClauseOutlinerSources.add(str.datastoreName);
						replacment.put(((ILogicalField) src).getFullPath(), str.expression());
					}
				}								
				else
				if (isGeneratedAsDatastoreField(src)) {
					String mdLinkName = createFieldMdLink((IMetaData) src);
					String fullPath = ((ILogicalField) src).getFullPath(); 
					IContainer ds = (IContainer) ((ILogicalField) src).eContainer();
					String sep = ds.getAPI().getMdEvaluator()
							.evaluateFieldSeparator(ds, 
									IMetaDataInformationsProvider.EvaluationLocation.ON_REF);
					replacment.put(fullPath, computedFieldName(ds, sep, mdLinkName, false));
				} else if (isGeneratedAsQueryField(src)) {
					LoadedField str = loadedFieldContainer.getLoadedField(
							api.getMdEvaluator().
							evaluateConnectionId(tpl.getMapReference().getTargetRef().get(0), 
							IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING), 
							(ILogicalField) src);
					if( str == null ){
						str = loadedFieldContainer.getLoadedField(
								api.getMdEvaluator().
								evaluateConnectionId((IContainer) ((ILogicalField) src).eContainer(), 
								IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING), 
								(ILogicalField) src);
					}
					if (str != null) {
						String fullPath = ((ILogicalField) src).getFullPath();
						replacment.put(fullPath, str.expression());
						sources.add((IContainer) ((ILogicalField) src).eContainer());
					}
				}
			}
		}

		// The same replacement rules apply to the fields that source expressions read; outliner
		// fields use their loaded column as well.
		for (RUsage usage : srcFields.keySet()) {
			for (Object src : srcFields.get(usage)) {
				if (isGeneratedAsDatastoreField(src)) {
					String mdLinkName = createFieldMdLink((IMetaData) src);
					String fullPath = ((ILogicalField) src).getFullPath(); 
					IContainer ds = (IContainer) ((ILogicalField) src).eContainer();
					String sep = ds.getAPI().getMdEvaluator()
							.evaluateFieldSeparator(ds, 
									IMetaDataInformationsProvider.EvaluationLocation.ON_REF);
					replacment.put(fullPath, computedFieldName(ds, sep, mdLinkName, false));
				} else if (isGeneratedAsQueryField(src) || 
						((src instanceof ILogicalField) && (((ILogicalField)src).eContainer() instanceof Outliner))) {
					LoadedField str = loadedFieldContainer.getLoadedField(
							api.getMdEvaluator().
							evaluateConnectionId(tpl.getMapReference().getTargetRef().get(0), 
							IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING), 
							(ILogicalField) src);
					if( str == null ){
						str = loadedFieldContainer.getLoadedField(
								api.getMdEvaluator().
								evaluateConnectionId((IContainer) ((ILogicalField) src).eContainer(), 
								IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING), 
								(ILogicalField) src);
					}
					if (str != null) {
						String fullPath = ((ILogicalField) src).getFullPath();
						replacment.put(fullPath, str.expression());
						sources.add((IContainer) ((ILogicalField) src).eContainer());
					}
				}
			}
		}

		// One WRK node per loaded field, named by its loaded field record. An outliner field
		// exposes its quoted dummy column. A datastore field exposes the quoted
		// "'<alias><sep>%{MD_n}%'" with a link to its metadata. A query field exposes its quoted
		// loaded column. Target links come only from target fields generated as datastore fields.
		for (ILogicalField srcField : sortedWrkFields) {

			MdNode node = MdFactoryHelper.createMdNode(MD_FIELD_TYPE);
			if( srcField instanceof MapModelItem ){
				addTag(node, ((MapModelItem)srcField).getTag());
			}

			if (srcField instanceof IMetaData && ((IMetaData) srcField).basicGetRef() != null) {
				EObject ref = stageObjectTypeMdNode.get(srcField);
				if (ref == null)
					ref = ((IMetaData) srcField).basicGetRef();
				getOrCreateAttribute(node, ATT_MD_FIELD_REF).setRef(ref);
			}

			String connectionId = api.getMdEvaluator().evaluateConnectionId(
					tpl.getMapReference().getTargetRef().get(0),
					IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING);
			LoadedField lf = loadedFieldContainer.getLoadedField(connectionId, srcField);
			node.setName(lf.getFieldName());
			addStringAttribute(node, "number", String.valueOf(lf.number));
			addStringAttribute(node, "workname", node.getName());

			fieldToSourceStepName.put(srcField, step.getName());
			if( srcField.eContainer() instanceof Outliner ){
				addStringAttribute(node, "expr", "'" + lf.expression() + "'");
				addUnboudedStringAttribute(node, "sourceNames", Collections.singletonList(lf.expression()));
				addUnboudedStringAttribute(node, "sourceContainer", Collections.singletonList(lf.datastoreName));
				String mdSrcFieldName = createFieldMdLink((IMetaData) srcField);
				addStringAttribute(node, "base", "$" + mdSrcFieldName);
			}
			else
			if( isGeneratedAsDatastoreField(srcField) ){
				String mdSrcFieldName = createFieldMdLink((IMetaData) srcField);
				addStringAttribute(node, "base", "$" + mdSrcFieldName);
				List<String> list = new ArrayList<String>();
				list.add("$" + mdSrcFieldName);
				addUnboudedStringAttribute(node, "source", list); 
				IContainer datastore = (IContainer)srcField.eContainer();
				String sep = datastore.getAPI().getMdEvaluator()
						.evaluateFieldSeparator(datastore, 
								IMetaDataInformationsProvider.EvaluationLocation.ON_REF);				
				addStringAttribute(node,"expr", computedFieldName(datastore, sep, mdSrcFieldName, true));
			}
			else 
			if( isGeneratedAsQueryField(srcField) ){
				addStringAttribute(node, "expr", "'" + lf.expression() + "'");
			}
			
			List<String> list = new ArrayList<String>();
			for (Object trg : wrkFields.get(srcField)) {
				if (isGeneratedAsDatastoreField(trg)) {
					String str = createFieldMdLink((IMetaData) trg);
					list.add("$" + str);
				}
			}
			if (list.size() > 0)
				addUnboudedStringAttribute(node, "targets", list);

			addStringAttribute(node, "location", "WRK");
			addStringAttribute(node, "version", "2");
			_fields.add(node);
		}

		// Outliner sources are replaced by their SERDE column. These entries stay in replacment,
		// so they also apply to the clauses parsed below.
		for (Expression expr : fieldNodesByExpression.keySet()) {
			List<String> replace = new ArrayList<String>();
			for (RSourceItem s : expr.getMapReference().getRealSourceRef()) {
				if (s.getDataModel() instanceof ILogicalField) {
					ILogicalField src = (ILogicalField) s.getDataModel();
					if (src.eContainer() instanceof Outliner) {
						replacment.put(src.getFullPath(), dummyLoadedFieldPerOutlinerFields.get(src).expression());
					}
				}
			}
			String ret = parseInternalExpression(getInternalExpression(expr), replacment, replace);
			if (replace.size() > 0)
			{
				addUnboudedStringAttribute(fieldNodesByExpression.get(expr), "sourceNames", replace);
				List<String> sourceContainers = new ArrayList<String>();
				// Container names for sourceContainer: outliners and queries are named by the
				// SERDE steps that target them, and datastores by their alias. Duplicates are
				// removed.
				for (RSourceItem s : expr.getMapReference().getRealSourceRef()) {
					EObject container = s.getDataModel().eContainer()	; 
					if (container instanceof Outliner || container instanceof Query) {
						IContainer outliner = (IContainer) s.getDataModel().eContainer();
						for (Template t : map.getTemplateForTarget(outliner)) {
							if (api.getTemplateType(t) == RTemplate.Type.SERDE)
								sourceContainers.add(templateInfos.get(t).getStepName());
						}
					} 
					else
					if (container instanceof Datastore) 
						sourceContainers.add(((Datastore)container).getAlias().toString());
				}	
				if (!sourceContainers.isEmpty())
					addUnboudedStringAttribute(
							fieldNodesByExpression.get(expr), 
							"sourceContainer", 
							sourceContainers.stream().distinct().collect(Collectors.toList()));
			}

			addStringAttribute(fieldNodesByExpression.get(expr), "expr", ret);
		}

		// Source nodes: an outliner is named by its producing step. Queries generated as queries
		// are flagged as loaded. Datastore-like containers get a link to their metadata, plus a
		// cdc flag when isUseCDC is set.
		for (IContainer source : sources) {

			String mdName = createDatastoreMdLink(source);
			MdNode mdSource = MdFactoryHelper.createMdNode(MD_SOURCE_TYPE);
			String stepName = getDepStepName(source);
			if (stepName != null)
				addStringAttribute(mdSource, "stepName", stepName);
			if (source.getOrder() != null)
				addStringAttribute(mdSource, "order", "" + source.getOrder());
			_sources.add(mdSource);
			if(source instanceof Outliner)
				mdSource.setName(stepName);
			else mdSource.setName(this.getContainerAlias(source));
			if (isGeneratedAsQuery(source)) {
				addStringAttribute(mdSource, "loaded", "true");
			} else if (isGeneratedAsDatastore(source)) {
				addStringAttribute(mdSource, "target", "$" + mdName);
				if( source instanceof Datastore ){
					if( ((Datastore)source).isUseCDC() )
						addStringAttribute(mdSource, "cdc", "true");
				}
			}
		}
		// Clause nodes are built as in createClauseMdNode, with three differences: they are always
		// version 2, they are resolved through the shared replacement map, and each one gets the
		// whole srcClauseOutlinerSources list.
		for (Clause clause : srcClauses) {
			MdNode mdNode = null;

			if (clause instanceof Join) {
				mdNode = MdFactoryHelper.createMdNode("com.torrimex.flow.join");
				addStringAttribute(mdNode, "left", getContainerAlias(((Join) clause).getLeft()));
				addStringAttribute(mdNode, "right", getContainerAlias(((Join) clause).getRight()));
				if (((Join) clause).getOrder() != null)
					addStringAttribute(mdNode, "order", ((Join) clause).getOrder().toString());
				if (((Join) clause).getJoinType() != null)
					addStringAttribute(mdNode, "type", ((Join) clause).getJoinType().toString());
				if (((Join) clause).getJoinMode() != JoinMode.DEFAULT)
					addStringAttribute(mdNode, "mode", ((Join) clause).getJoinMode().toString());
			} else {
				mdNode = MdFactoryHelper.createMdNode("com.torrimex.flow.filter");
				if (clause instanceof Filter) {
					if (((Filter) clause).isAggregate())
						addStringAttribute(mdNode, "aggregate", "true");
					if (((Filter) clause).isQualify())
						addStringAttribute(mdNode, "qualify", "true");
				}
			}
			mdNode.setId("md_" + getClauseId(clause.getId()));
			addTag(mdNode, clause.getTag());
			addStringAttribute(mdNode, "version", "2");
			List<String> replace = new ArrayList<String>();
			String ret = parseInternalExpression(getInternalExpression(clause), replacment, replace);
			if (replace.size() > 0)
				addUnboudedStringAttribute(mdNode, "sourceNames", replace);
			List<String> _list = new ArrayList<String>();
			for (RSourceItem item : getSourceRef(clause)) {
				Object obj = item.getDataModel();
				if (isGeneratedAsDatastoreField(obj)) {
					String mdLinkName = createFieldMdLink((IMetaData) obj);
					if (!_list.contains("$" + mdLinkName))
						_list.add("$" + mdLinkName);
					continue;
				}
			}
			if( ! srcClauseOutlinerSources.isEmpty() ){
				addUnboudedStringAttribute(mdNode, "sourceContainer", srcClauseOutlinerSources);
			}
			if (_list.size() > 0)
				addUnboudedStringAttribute(mdNode, "source", _list);

			addStringAttribute(mdNode, "expr", ret);
			if (clause instanceof Join) {
				_joins.add(mdNode);
			} else {
				_filters.add(mdNode);
				filterNodeDesignOrder.put(mdNode, getDesignOrder(clause));
			}
		}

		// Node order in the load step: sources, joins, filters in design order, then fields.
		step.getNode().addAll(_sources);
		step.getNode().addAll(_joins);
		sortFilters(_filters, filterNodeDesignOrder);

		step.getNode().addAll(_filters);
		step.getNode().addAll(_fields);

	}

	/**
	 * Example: alias "CUS", separator "." and link "MD_3" give "CUS.%{MD_3}%", or "'CUS.%{MD_3}%'"
	 * when quoting is requested.
	 */
	private String computedFieldName(IContainer ds, String sep, String colName, boolean b) {
		String s = "%{" + colName + "}%";
		s = getContainerAlias(ds) + sep + s;
		if (b)
			s = "'" + s + "'";
		return s;
	}

	/**
	 * Counts how many times getClauseId has handed out each clause id.
	 */
	java.util.Map<String, Integer> ids = new HashMap<String, Integer>();

	/**
	 * Example: "F1" gives "F1", then "F1_2", then "F1_3".
	 */
	private String getClauseId(String id) {
		Integer position = ids.get(id);
		if (position == null)
			position = 1;
		else
			position++;
		ids.put(id, position);
		if (position == 1)
			return id;
		return id + "_" + position;
	}

	/**
	 * Replaces each ${path}$ token with its entry from replace and appends the replacement to
	 * replace2. Tokens without an entry are copied back unchanged. A "$" not followed by "{" is
	 * copied together with the next character. Example: "${A.X}$+1", with A.X mapped to "S.L3_X",
	 * gives "S.L3_X+1" and replace2 ["S.L3_X"] before FunctionParser runs with the UDF prefix
	 * table.
	 */
	private String parseInternalExpression(String expression, HashMap<String, String> replace, List<String> replace2) {
		int mode = 0;
		String ret = "";
		String var = "";
		String prec = "";
		for (char c : expression.toCharArray()) {
			if (mode == 0 && c == '$') {
				mode = 1;
				prec += c;
			} else if (mode == 1) {
				if (c == '{') {
					mode = 2;
					prec = "";
				} else {
					ret += prec + c;
					prec = "";
					mode = 0;
				}
			} else if (mode == 2 && c == '}') {
				mode = 3;
				prec += c;
			} else if (mode == 3) {
				if (c == '$') {
					mode = 0;
					String tmp = replace.get(var);
					if (tmp != null) {
						ret += tmp;
						replace2.add(tmp);
					} else {
						ret += "${" + var + "}$";
					}
					var = "";
					prec = "";
				} else {
					mode = 2;
					ret += prec + c;
				}
			} else if (mode == 2) {
				var += c;
			} else if (mode == 0) {
				ret += c;
			}
		}
		
		// Only an expression starting with "<known prefix>::" gets the comma protection. A null
		// table means there is no UDF registry.
		Optional<String> isUdfFound = udfPrefixReplacement == null ? Optional.empty()
				: udfPrefixReplacement.keySet().stream().filter(key -> expression.startsWith(key + "::")).findFirst();
		if(isUdfFound.isPresent()) {
			// Splitting on single quotes puts unquoted text at even indexes. Example:
			// "udf::f(a\,b,'x\,y')" gives ["udf::f(a\,b,", "x\,y", ")"]; only indexes 0 and 2
			// change, so the quoted "x\,y" stays as it is.
			String[] elementArray = ret.split("'");
			for(int i = 0 ; i < elementArray.length ; i=i+2) {
				elementArray[i] = elementArray[i].replace("\\,", EMBEDDED_COMMA_REPLACE);
			}
			ret = String.join("'", elementArray);
		}
		 
		String parsedExpression = FunctionParser.INSTANCE.parse(ret, udfPrefixReplacement);
		return parsedExpression.replace(EMBEDDED_COMMA_REPLACE, ",");
	}

	/**
	 * A node of the template dependency graph: parents are built first and children after. before,
	 * during and after hold the template's setup, main and cleanup actions, which are wired to
	 * other nodes' actions once all steps exist. Children and parents are TreeSets ordered by
	 * template name, so two templates with the same name count as one.
	 */
	static class SubDataSet implements Comparable<SubDataSet> {

		/**
		 * True when the template builds no load step. setBefore_retrieveBeforeParent ignores such
		 * parents and does not look past them.
		 */
		public boolean noLoad;

		Action before;

		@Override
		public String toString() {
			return tpl.getName();
		}

		/**
		 * Set once the node's setup or cleanup chain has been wired. setAfter checks afterIsLinked
		 * before descending into a node's children.
		 */
		boolean beforeIsLinked = false, afterIsLinked = false;

		Action during;

		Action after;

		Template tpl;

		/**
		 * Set by addStep, so each template is built only once.
		 */
		boolean done = false;

		Set<SubDataSet> children = new TreeSet<SubDataSet>();
		Set<SubDataSet> parents = new TreeSet<SubDataSet>();

		/**
		 * Records the edge in both directions; a self-edge is ignored.
		 */
		void addChildren(SubDataSet sds) {
			if (sds != this) {
				children.add(sds);
				sds.parents.add(this);
			}

		}

		@Override
		public int compareTo(SubDataSet o) {
			return this.toString().compareTo(o.toString());
		}

	}
	
	/**
	 * A column that a step produces, named "<prefix><number>_<name>", or just the name when prefix
	 * is null. Example: prefix "L", number 12 and name "AMOUNT" give "L12_AMOUNT", and step "S"
	 * gives the expression "S.L12_AMOUNT". Names are cut to 30 characters.
	 */
	class LoadedField {

		String datastoreName;
		String name;
		int number;
		private String prefix;
		
		LoadedField(String prefix) {
			this.prefix = prefix;
		}

		public String expression() {
			return datastoreName + "." + getFieldName();
		}

		public String getFieldName(){
			String tmp = null;
			if( prefix != null)
				tmp = (prefix + number + "_" + name);
			else tmp = name;
			return truncation(tmp);
		}
		
		/**
		 * Each call takes the next build-wide number, so setting a name twice renumbers the field.
		 */
		public void setFieldName(String name){
			number = ++fieldCount;
			this.name = name;
		}
		
	}

	/**
	 * Loaded fields per connection id. A field can be loaded separately for each connection, and a
	 * lookup in an unknown connection returns null.
	 */
	class LoadedFieldContainer {
		HashMap<String,HashMap<ILogicalField,LoadedField>> fieldToLoadField = new HashMap<String,HashMap<ILogicalField,LoadedField>>();
		
		public LoadedField getLoadedField(String connectionId, ILogicalField field){
			LoadedField res = null;
			HashMap<ILogicalField,LoadedField> m = fieldToLoadField.get(connectionId);
			if( m != null )
				res = m.get(field);
			return res;
		}
		
		public void putLoadedField(String connectionId, 
				ILogicalField field, LoadedField loadedField) {
			fieldToLoadField.putIfAbsent(connectionId, new HashMap<ILogicalField,LoadedField>());
			HashMap<ILogicalField,LoadedField> m = fieldToLoadField.get(connectionId);
			m.put(field,loadedField);
			Assert.isTrue(m.get(field) != null);
		}
	}

	/**
	 * Per connection, the column expression under which a load step exposes an outliner's loaded
	 * field; setInternalExpression reads it to name that column in later steps.
	 */
	class OutlinerLoadedFieldTracker {
		HashMap<String,HashMap<LoadedField,String>> trackedLoadedFieldPerConnection = new HashMap<String,HashMap<LoadedField,String>>();

		void track(LoadedField loadedField, String connectionId, String fieldExpressionFromLoadNode) {
			trackedLoadedFieldPerConnection.putIfAbsent(connectionId, new HashMap<LoadedField,String>());
			String old = trackedLoadedFieldPerConnection.get(connectionId).put(loadedField, fieldExpressionFromLoadNode);
			// Registering the same loaded field again in a connection must give the same
			// expression.
			Assert.isTrue(old == null || old.equals(fieldExpressionFromLoadNode), "Unexpected replacement");
		}

		String getReplacementExpression(LoadedField lf, String connectionId) {
			return trackedLoadedFieldPerConnection.get(connectionId).get(lf);
		}
	}

	/**
	 * Naming for one template's step and processes. Example: with type prefix "X", number 2 and
	 * name "CUST", the prefix is "X2" and the step name is "X2_CUST". The process name with suffix
	 * "Load" is "X2-CUST-Load", and the process id for 3 is "<map id>-proc3_X2". A number of 0
	 * adds nothing to the prefix.
	 */
	class TemplateInfo {
		String name;
		public RTemplate.Type type;

		int number;

		String getStringNumber() {
			return String.valueOf(number);
		}

		public String getPrefix() {
			return String.format("%s%s", type.getProcessStepNamePrefix(), number == 0 ? "" : getStringNumber());
		}

		public String getProcessName() {
			return this.getProcessName(null);
		}

		public String getProcessName(String suffix) {
			return getPrefix() + "-" + name + (suffix == null ? "" : "-" + suffix);
		}

		public String getStepName() {
			return truncation(getPrefix() + "_" + name);
		}

		public String getProcessId() {
			return this.getProcessId(-1);
		}

		public String getProcessId(int nu) {
			return MetadataAndProcessBuilder.this.getProcessId() + (nu == -1 ? "" : nu) + "_" + getPrefix();
		}
	}

	/**
	 * One SubDataSet per template, built by createSubDataSet.
	 */
	HashMap<Template, SubDataSet> tplToSubDataSet = new HashMap<Template, SubDataSet>();

	/**
	 * Memoised, and the node is registered before recursing, so cycles stop. A template that
	 * targets one of this template's sources, or a container of a parent dataset of a source,
	 * becomes a parent. The template registered in targetTemplate for one of this template's own
	 * targets becomes a child. Example: for a load template and the integration template of the
	 * same container, the load is the parent and the integration the child.
	 */
	public SubDataSet createSubDataSet(Template tpl) {
		SubDataSet sds = tplToSubDataSet.get(tpl);
		if (sds != null)
			return sds;

		sds = new SubDataSet();
		sds.tpl = tpl;

		tplToSubDataSet.put(tpl, sds);

		for (IContainer container : api.getRef(tpl)) {
			Template integration = targetTemplate.get(container);
			if (integration != null && integration != tpl) {
				SubDataSet t = createSubDataSet(integration);
				t.addChildren(sds);
			}
			DataSet ds = container.getDataset();
			List<DataSet> parents = ds.getParent();
			if (parents.size() > 0) {
				for (DataSet parent : parents) {
					for (IContainer _container : parent.getContainer()) {
						Template _integration = targetTemplate.get(_container);
						if (_integration != null && _integration != tpl) {
							SubDataSet t = createSubDataSet(_integration);
							t.addChildren(sds);
						}

					}
				}
			}
		}

		for (IContainer container : api.getTargetRef(tpl)) {
			Template integration = targetTemplate.get(container);
			if (integration != null && integration != tpl) {
				SubDataSet t = createSubDataSet(integration);
				sds.addChildren(t);
			}
		}

		return sds;
	}

	/**
	 * Builds into the workspace.
	 */
	public static void build(Map map) throws Exception {
		new MetadataAndProcessBuilder(map, true);
	}

	/**
	 * With intoWorkspace false, the resources are written to plugin URIs, which
	 * TemporaryFolderOutputURIConverter redirects to temporaryBuildLocation.
	 */
	public static void build(Map map, boolean intoWorkspace) throws Exception {
		new MetadataAndProcessBuilder(map, intoWorkspace);
	}

	/**
	 * Under BuildMapAPI, the API resolves source items directly; otherwise they come from the
	 * reference model through refHelper.
	 */
	private Collection<RSourceItem> getSourceRef(Expression expression) {
		Collection<RSourceItem> c = null;
		if (api instanceof BuildMapAPI)
			c = api.getSourceItems(expression);
		else
			c = refHelper.getSourceItem(expression.getMapReference());
		return c;
	}

	private Collection<RSourceItem> getSourceRef(Clause clause) {
		Collection<RSourceItem> c = null;
		if (api instanceof BuildMapAPI)
			c = api.getSourceItems(clause);
		else
			c = refHelper.getSourceItem(clause.getMapReference());
		return c;
	}

	/**
	 * Makes the same choice as getSourceRef. The result is the text with ${path}$ tokens that
	 * parseInternalExpression rewrites.
	 */
	private String getInternalExpression(Expression exp) {
		if (api instanceof BuildMapAPI)
			return api.getInternalExpression(exp);
		return refHelper.getInternalExpression(exp.getMapReference());
	}

	private String getInternalExpression(Clause clause) {
		if (api instanceof BuildMapAPI)
			return api.getInternalExpression(clause);
		return refHelper.getInternalExpression(clause.getMapReference());
	}

	/**
	 * Maps a variable alias to the metadata URI of each variable that the referenced UDFs require.
	 * The map is empty and immutable when there is no UDF registry, and entries are removed once a
	 * map variable covers them.
	 */
	private java.util.Map<String, URI> variableManager4UDF = Collections.EMPTY_MAP;
	/**
	 * Maps a UDF prefix to its "udf:<library id>_" replacement for FunctionParser; null when there
	 * is no UDF registry.
	 */
	private HashMap<String, String> udfPrefixReplacement = null;
	private IRegistryService registryService;
	private XDIModelURIResolver modelURIResolver;
	/**
	 * For each SERDE outliner field in use, the column its SERDE step produces. The constructor
	 * fills this before any step is built.
	 */
	private HashMap<ILogicalField, LoadedField> dummyLoadedFieldPerOutlinerFields = new HashMap<ILogicalField, LoadedField>();
	private OutlinerLoadedFieldTracker outlinerLoadedFieldTracker = new OutlinerLoadedFieldTracker();

	/**
	 * Build order matters. Stage metadata and UDF data come first, because link creation reads
	 * them. Templates are numbered and linked into SubDataSets before steps are added, and steps
	 * are built parents first. Actions are wired and pruned only after every step exists, and
	 * saving comes last.
	 */
	MetadataAndProcessBuilder(Map map, boolean intoWorkspace) throws Exception {
		registryService = E4InjectorHelper.getService(IRegistryService.class);
		modelURIResolver = E4InjectorHelper.getService(XDIModelURIResolver.class);
		api = map.getAPI();
		ResourceSet resourceSet = new ResourceSetImpl();

		resourceSet.setURIConverter(new InternalResourceURIConverter() {
			
			URIHandler builtFileHandler = new BuiltPlatformResourceURIHandler();
			
			@Override
			public URIHandler getURIHandler(URI uri) {
				// Platform resource URIs whose third segment is the build folder named here are
				// read through the built-file handler when that handler accepts them.
				if( uri.isPlatformResource() && uri.segment(2).equals("indy.build") ) {
					if( builtFileHandler.canHandle(uri) )
						return builtFileHandler;
				}
				return super.getURIHandler(uri);
			}
			
			@Override
			public java.io.OutputStream createOutputStream(URI uri, java.util.Map<?, ?> options)
					throws java.io.IOException {
				return super.createOutputStream(uri, options);
			}
		});
		// The wrapper keeps the converter above for everything except writing and deleting this
		// bundle's plugin URIs.
		if (!intoWorkspace) {
			resourceSet.setURIConverter(new TemporaryFolderOutputURIConverter(resourceSet.getURIConverter()));
		}
		// Registers the .proc and .md resource factories and both packages, so the two resources
		// created below get the right implementation.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("proc", new ProcResourceFactoryImpl());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("md", new StbMdResourceFactoryImpl());
		resourceSet.getPackageRegistry().put("http://www.example.org/proc", ProcPackage.eINSTANCE);
		resourceSet.getPackageRegistry().put("http://www.torrimex.com/md", MdPackage.eINSTANCE);

		StageMdGenerator gen = new StageMdGenerator(resourceSet);
		// Must come before any link creation, because createFieldMdLink and createDatastoreMdLink
		// read the returned map.
		stageObjectTypeMdNode = gen.generateMdResources(map, intoWorkspace);

		//
		// UDF Requirement search
		//
		IRegistryService.IRegistry<UDF> reg = registryService.getRegistry(UDF.class);
		// Each UDF prefix, or "udf" when the prefix is blank, maps to "udf:" plus its library file
		// id with dashes turned into underscores. Example: a blank prefix and file id "ab-cd" give
		// "udf" mapped to "udf:ab_cd_". A later UDF with the same prefix overwrites the entry.
		if( reg != null) {
			udfPrefixReplacement = new HashMap<String, String>();
			for(UDF u : reg.getAll()){
				String prefix = ((UDF.UDFKey)u.getRegistrationKey()).getPrefix();
				if (prefix == null || prefix.trim().isEmpty())
					prefix = "udf";
				String libId = CacheHelper.extractFileID(u.getMdNodeSourceURI().fragment());
				libId = libId.replace("-", "_");
				udfPrefixReplacement.put(prefix, "udf:" + libId + "_");
			}
			
			// Gathers, per variable alias, the variables that the map's UDF references require.
			UDFRequirementFinder finder = new UDFRequirementFinder(api, reg, map.getUdfRef());
			variableManager4UDF = finder.gatherMdNodes();
		}

		this.map = map;

		// The flow graph gives addIntegrationNodes the input datasets of each set descriptor.
		navigator = FlowGraphBuilder.createGraphNavigator(map);

		// Lets an integration template and a reject template with the same base name share one
		// number, whichever comes first in name order.
		java.util.Map<String, TemplateInfo> tmpRejectOrIntegration = new HashMap<String, TemplateInfo>();

		for (Template tpl : this.getTemplate()) {
			TemplateInfo t = new TemplateInfo();
			String name = tpl.getName();
			// Example: "I2_CUSTOMER" gives "CUSTOMER".
			t.name = name.replaceFirst("[A-Z][0-9]*_", ""); // Drop out the
															// "[A-Z][0-9]*_"
															// prefix
			if (name.startsWith(RTemplate.Type.LOAD.getMappingTemplateNamePrefix())) {
				// Load templates count with loadNb. Templates whose names start with "I" are
				// registered as producers of their targets and then numbered by the type their
				// reference reports: integration (shared with a matching reject), staging or
				// SERDE.
				t.number = loadNb++;
				t.type = RTemplate.Type.LOAD;
			} else if (name.startsWith("I")) {
				for (IContainer cont : api.getTargetRef(tpl))
					targetTemplate.put(cont, tpl);
				RTemplate.Type type = tpl.getMapReference().getTemplateType();
				t.type = type;
				switch (type) {
				case INTEGRATION:
					TemplateInfo rejectTpl = tmpRejectOrIntegration.get(t.name);
					if (rejectTpl != null)
						t.number = rejectTpl.number;
					else
						t.number = integrationNb++;
					tmpRejectOrIntegration.put(t.name, t);
					break;
				case STAGING:
					t.number = stagingNb++;
					break;
				case SERDE:
					t.number = outlinerNb++;
					break;
				default:
					break;
				}
			} else if (name.startsWith(RTemplate.Type.REJECT.getMappingTemplateNamePrefix())) {
				t.type = RTemplate.Type.REJECT;
				TemplateInfo integrationTpl = tmpRejectOrIntegration.get(t.name);
				if (integrationTpl != null)
					t.number = integrationTpl.number;
				else
					t.number = integrationNb++;
				tmpRejectOrIntegration.put(t.name, t);
			}

			// Names are truncated only after numbering, so number sharing compares full names.
			t.name = truncation(t.name);

			templateInfos.put(tpl, t);
			// Keyed by step name, which is the text load steps are known by as sources in
			// addIntegrationNodes.
			templateInfosByName.put(t.getStepName(), t);

			RTemplate refTpl = tpl.getMapReference();
			// Dummy loaded fields for a SERDE outliner. Fields that are neither used nor mapped
			// are skipped. Output fields get prefix "O", fields with a metadata ref get no prefix,
			// and the rest get "L"; all are named after this step. Example: a used output field
			// "TOTAL" numbered 9 in step "S" gives "S.O9_TOTAL".
			if (refTpl.getTemplateType() == RTemplate.Type.SERDE) {
				Outliner outliner = (Outliner) refTpl.getTargetRef().get(0);
				for (ILogicalField f : outliner.getLogicalField()) {
					if (api.getUsage(f).isEmpty() && !f.isMapped()) {
						continue;
					}
					if( outliner.getOutputField().contains(f)){
						LoadedField lf = new LoadedField("O");
						String workName = computeWorkName(f.getLabel());
						lf.datastoreName = t.getStepName();
						lf.setFieldName(workName);
						dummyLoadedFieldPerOutlinerFields.put(f, lf);
						continue;
					}
					LoadedField lf = new LoadedField((f instanceof IMetaData && ((IMetaData) f).basicGetRef() != null)? null : "L");
					String workName = computeWorkName(f.getLabel());
					lf.datastoreName = t.getStepName();
					lf.setFieldName(workName);
					dummyLoadedFieldPerOutlinerFields.put(f, lf);
				}
			}

		}

		tmpRejectOrIntegration.clear();

		// Built after all templates are numbered, because createSubDataSet reads targetTemplate.
		for (Template tpl : this.getTemplate()) {
			createSubDataSet(tpl);
		}
		mainProcess = ProcFactory.eINSTANCE.createActionProcess();
		ActionCode varActionCode = null;
		int i = 0;
		mainMd = MdFactoryHelper.createMdRootNode("com.torrimex.flow");
		mainMd.setId(map.getId() + "-flow");

		// The process carries two alternative ids: the mapping id and the id of the flow md root.
		AltId altId = ProcFactory.eINSTANCE.createAltId();
		altId.setOrigin("mapping");
		altId.setValue(map.getId());
		mainProcess.setId(map.getId() + "-proc");
		mainProcess.getAltId().add(altId);
		altId = ProcFactory.eINSTANCE.createAltId();
		altId.setOrigin("flow");
		altId.setValue(mainMd.getId());
		mainProcess.getAltId().add(altId);

		MdNode mdAltId = MdFactoryHelper.createMdNode("com.torrimex.flow.altId");
		addStringAttribute(mdAltId, "origin", "mapping");
		addStringAttribute(mdAltId, "value", map.getId());
		mainMd.getNode().add(mdAltId);

		// Workspace builds use the URIs that the map's resource gives; otherwise plugin URIs named
		// after the map id are used.
		Resource resource;
		if( intoWorkspace)
			resource = resourceSet.createResource(((IMapResource) map.eResource()).getProcURI());
		else resource = resourceSet.createResource(URI.createPlatformPluginURI("com.zenriza.gmf.map/" + map.getId() + ".proc", true));
		
			
		DocumentRoot documentRoot = ProcFactory.eINSTANCE.createDocumentRoot();
		documentRoot.setProcess(mainProcess);
		resource.getContents().add(documentRoot);

		Resource mdResource;
		if( intoWorkspace )
			mdResource = resourceSet.createResource(((IMapResource) map.eResource()).getMdURI());
		else mdResource = resourceSet.createResource(URI.createPlatformPluginURI("com.zenriza.gmf.map/" + map.getId() + ".md", true));

		// Each map input parameter becomes an input parameter of the main process, typed by its
		// literal.
		for (InputParameter p : map.getInputParameter()) {
			Parameter procP = ProcFactory.eINSTANCE.createParameter();
			procP.setName(p.getName().toString());
			procP.setInput(true);
			procP.setValue(p.getValue());
			procP.setLabel(p.getLabel());
			procP.setType(ParameterType.getByName(p.getType().getLiteral()));
			mainProcess.getParameter().add(procP);
		}

		((MdNodeImpl) mainMd).setRef(map.getTech());

		com.torrimex.md.DocumentRoot mdDocumentRoot = MdFactory.eINSTANCE.createDocumentRoot();
		mdDocumentRoot.setNode(mainMd);
		mdResource.getContents().add(mdDocumentRoot);

		mainProcess.setId(this.getProcessId());

		// Each variable gets an action code with a REF link to its metadata. With one variable,
		// its action is the start action. From the second variable on, an empty action E is added
		// and every variable action links to it. Example: variables A, B and C give links A→E, B→E
		// and C→E, and E is later linked to the first steps.
		int indexV = 0;
		for (Variable var : map.getVariable()) {
			ActionCode action = ProcFactory.eINSTANCE.createActionCode();
			action.setName(var.getAlias().toString());
			action.setTechnology("com.zenriza.engine.actionCodes.VariableManagerActionCodeI");
			
			String name = createMdLink(var.basicGetRef(), var.getAlias().toString());
			
			addMdREFOnAction(action, var.basicGetRef(), name).setVisibility(VisibilityType.PARENT);

			mainProcess.getActionCode().add(action);
			// Ids take the form "<process id>VAR<n>" and count map variables first, then UDF
			// requirements.
			action.setId(this.getProcessId() + "VAR" + (indexV++));

			if (varActionCode == null)
				varActionCode = action;
			else {
				if (i == 1) {
					ActionCode empty = ProcFactory.eINSTANCE.createActionCode();
					empty.setTechnology("com.zenriza.engine.actionCodes.EmptyActionCodeI");
					empty.setName("");
					mainProcess.getActionCode().add(empty);
					link(varActionCode, empty);
					varActionCode = empty;
				}
				link(action, varActionCode);
			}
			i++;
			URI u = null;
			if( var.basicGetRef() != null ) {
				if( var.basicGetRef().eIsProxy() )
					u = ((InternalEObject)var.basicGetRef()).eProxyURI();
				else
					u = EcoreUtil.getURI(var.basicGetRef());
			}
			// A variable that a UDF requires and that is present in the map must point at the same
			// element. A different element id raises an exception; a match drops the requirement,
			// so no second action is made.
			URI cur = variableManager4UDF.get(var.getAlias().toString());			
			if( cur != null )
			{
				String id1 = CacheHelper.extractEltID(cur.fragment());
				String id2 = CacheHelper.extractEltID(u.fragment());
				if( !id1.equals(id2) ) {
					throw new Exception(Messages.bind(Messages.MetadataAndProcessBuilder_2,var.getAlias().toString()));
				}
				variableManager4UDF.remove(var.getAlias().toString());
			}
		}
		// Requirements left over become variable actions whose md node is a proxy to the required
		// URI, chained in the same way as map variables.
		for( String vName : variableManager4UDF.keySet() ){
			ActionCode action = ProcFactory.eINSTANCE.createActionCode();
			action.setName(vName);
			action.setTechnology("com.zenriza.engine.actionCodes.VariableManagerActionCodeI");
			
			MdNode ref = MdFactory.eINSTANCE.createMdNode();
			((InternalEObject)ref).eSetProxyURI(variableManager4UDF.get(vName));			
			String name = createMdLink(ref, vName);
			
			addMdREFOnAction(action,ref, name).setVisibility(VisibilityType.PARENT);
			
			action.setId(this.getProcessId() + "VAR" + (indexV++));
			
			mainProcess.getActionCode().add(action);

			if (varActionCode == null)
				varActionCode = action;
			else {
				if (i == 1) {
					ActionCode empty = ProcFactory.eINSTANCE.createActionCode();
					empty.setTechnology("com.zenriza.engine.actionCodes.EmptyActionCodeI");
					empty.setName("");
					mainProcess.getActionCode().add(empty);
					link(varActionCode, empty);
					varActionCode = empty;
				}
				link(action, varActionCode);
			}
			i++;			
		}

		// addStep builds each template's parents first and skips templates already done.
		for (Object _tpl : getTemplate()) {
			Template tpl = (Template) _tpl;
			
			addStep(tpl);
		}

		// Copied parameters that referenced another parameter are pointed at that parameter's
		// copy, found through the copy-to-original map.
		for (Object k : this.duplicatedActionProcessRefParameters.keySet()) {
			Parameter origin = this.duplicatedActionProcessRefParameters.getTo(k);
			if (origin.getRef() != null) {
				Parameter ref = duplicatedActionProcessRefParameters.getFrom(origin.getRef());
				((Parameter) k).setRef(ref);
			}

		}

		// Wiring per SubDataSet: the variable chain goes before the first steps, each parent's
		// main action goes before the child's, and setup and cleanup chains are set through
		// setBefore and setAfter.
		for (SubDataSet sds : tplToSubDataSet.values()) {
			if (varActionCode != null)
				attachActionToFirstStep(sds, varActionCode);
			if (sds.parents.size() > 0) {
				for (SubDataSet parent : sds.parents) {
					if (parent.during != null)
						link(parent.during, sds.during);

				}
			}
			if (sds.after != null) {
				this.setAfter(sds, sds.after);
				sds.afterIsLinked = true;
			}
			if (sds.before != null) {
				setBefore(sds, sds.before);
				sds.beforeIsLinked = true;
			}
		}

		// Integration actions are ordered by their containers' priority order. A lower-ordered one
		// is linked before a higher-ordered one unless the two share a dataset or a chain of
		// existing links already puts the higher one's dataset before it. inverseLink maps each
		// dataset to the datasets whose integration links into it. Example: C1 with order 1 and C2
		// with order 2, with no links, give C1's integration → C2's integration.
		java.util.Map<IContainer, Integer> m = new HashMap<IContainer, Integer>();
		java.util.Map<DataSet, List<DataSet>> inverseLink = new HashMap<DataSet, List<DataSet>>();
		for (Action action : mainProcess.getAction()) {
			IContainer cont = targetIntegrationAction.getFrom(action);
			if (cont != null) {
				for (Link link : action.getLink()) {
					Action target = link.getTargetId();
					IContainer cont2 = targetIntegrationAction.getFrom(target);
					if (cont2 != null) {
						List<DataSet> list = inverseLink.get(cont2.getDataset());
						if (list == null) {
							list = new ArrayList<>();
							inverseLink.put(cont2.getDataset(), list);
						}
						if (!list.contains(cont.getDataset()))
							list.add(cont.getDataset());
					}
				}

				int bi = cont.getPriorityOrder();
				m.put(cont, bi);
			}
		}
		for (IContainer cont : m.keySet()) {
			int order = m.get(cont);
			for (IContainer cont2 : m.keySet()) {

				if (cont != cont2) {
					int order2 = m.get(cont2);
					if (order2 > order) {
						Action min = targetIntegrationAction.get(cont);
						Action max = targetIntegrationAction.get(cont2);
						boolean _b = hasAlreadyContraflowLink(null, cont.getDataset(), cont2.getDataset(), inverseLink);
						if (!_b)
							link(min, max);
					}
				}
			}

		}

		// Incoming links of each action, used to walk the graph backwards.
		java.util.Map<Action, Set<Link>> sourceLink = new HashMap<Action, Set<Link>>();
		for (Action action : mainProcess.getAction()) {
			for (Link link : action.getLink()) {
				Action child = link.getTargetId();
				Set<Link> _link = sourceLink.get(child);
				if (_link == null) {
					_link = new HashSet<Link>();
					sourceLink.put(child, _link);
				}
				_link.add(link);
			}
		}

		//
		// Below section try to remove link that are already "made" through
		// others link
		//
		Set<Link> toRemove = new HashSet<Link>();
		// A link is dropped when its target can still be reached from its source by another path.
		// Example: with A→B, B→C and A→C, the link A→C goes. Links are collected first and removed
		// afterwards, so every walk sees the full graph.
		for (Action parent : mainProcess.getAction()) {
			for (Link link : parent.getLink()) {
				if (existsLongerWay(parent, link, sourceLink)) {
					toRemove.add(link);
				}
			}
		}
		for (Link link : toRemove) {
			((Action) link.eContainer()).getLink().remove(link);
		}

		//
		// Below section try to remove a level of the model by too avoid
		// having a subprocess that has a single subprocess child.
		//
		for (Action action : mainProcess.getAction()) {
			// Collapses sub-processes that have a single process reference child.
			reduceProcessLevel(action);
		}

		//
		// Add UDF Requirements in the MD node (with prefix)
		//
		if( reg != null ) {
			// For each UDF reference, the first registry match adds an md link to a proxy of its
			// md node, so the flow md records the UDFs it needs.
			List<UDF> l;
			for(UDFRef r : map.getUdfRef() ) {
				l = reg.find(api.getUDFIndentifier(r));
				if( l != null && l.size() > 0 ){
					URI mdNodeURI = l.get(0).getMdNodeSourceURI();
					AnyType udfMdNode = XMLTypeFactory.eINSTANCE.createAnyType();
					((InternalEObject)udfMdNode).eSetProxyURI(mdNodeURI);
					createMdLink(udfMdNode);
				}
			}
		}

		// Example: fragment "abc#123?v" gives object id "123". The tech reference then becomes a
		// proxy to the model of that id in the cache, carrying the full fragment: saved, it is
		// relative, as in the source models.
		String uriFragment = map.getTech().eResource().getURIFragment(map.getTech());
		String objectId = null;
		if(uriFragment.contains("?")) {
			objectId = uriFragment.substring(0,uriFragment.indexOf("?"));
		}else {
			objectId = uriFragment;
		}
		if(objectId.contains("#")) {
			objectId = objectId.substring(objectId.indexOf("#") + 1);
		}
		// The root's tech ref is replaced by a proxy into the cached resource found for that id.
		String uri = E4InjectorHelper.getService(
						ICacheService.class).findResourceURIByFileId(objectId).toString();
		AnyType dummyTech = XMLTypeFactory.eINSTANCE.createAnyType();
		((InternalEObject)dummyTech).eSetProxyURI(URI.createURI(uri + "#" + uriFragment));
		((MdNodeImpl) mainMd).setRef(dummyTech);
		
		// The md resource gets the root's id and is saved first; the process resource is then
		// saved with an extra URI handler option. The finally block clears the lookup maps whether
		// or not saving succeeds.
		try {
			HashMap<String, Object> saveOptions = new HashMap<String, Object>();
			saveOptions.put(XMLResource.OPTION_ENCODING, "UTF-8");
			((IndyResourceUtil.IndyResource)mdResource).setId(mainMd.getId());
			mdResource.save(saveOptions);
			saveOptions.put(XMLResource.OPTION_URI_HANDLER, new IndyResourceUtil.IndyURIHandler());
			resource.save(saveOptions);
			
		} finally {
			this.loadAction.clear();
			this.relationAlreadyExists.clear();
			this.targetTemplate.clear();
			this.fieldToSourceStepName.clear();
			this.templateInfos.clear();
			this.templateInfosByName.clear();
			this.tplToSubDataSet.clear();
		}
	}

	/**
	 * A sub-process whose single action is a process reference is replaced by that reference. The
	 * reference moves to the parent, and links from sibling actions are retargeted to it. It also
	 * takes over the sub-process's links, name, md links and parameters, and then the sub-process
	 * is removed. Sub-processes with any other number of actions are searched recursively.
	 */
	private void reduceProcessLevel(Action action) {
		if (action instanceof SubActionProcess) {
			SubActionProcess toRemove = (SubActionProcess) action;
			ActionProcess parent = (ActionProcess) toRemove.eContainer();
			if (toRemove.getAction().size() != 1) {
				for (Object _act : ((SubActionProcess) action).getAction()) {
					reduceProcessLevel((Action) _act);
				}
				return;
			}
			Object _child = ((SubActionProcess) action).getAction().get(0);
			if (_child instanceof ActionProcessRef) {
				ActionProcessRef child = (ActionProcessRef) _child;
				parent.getActionProcessRef().add(child);
				for (Object _act : parent.getAction()) {
					for (Link link : ((Action) _act).getLink()) {
						if (link.getTargetId() == action)
							link.setTargetId(child);
					}
				}
				child.getLink().addAll(toRemove.getLink());
				child.setName(toRemove.getName());
				child.getMetaDataLink().addAll(toRemove.getMetaDataLink());
				child.getParameter().addAll(toRemove.getParameter());
				parent.getSubProcess().remove(toRemove);
			}

		}
	}

	/**
	 * Searches for a path other than link itself; the link is marked as used beforehand so the
	 * search cannot take it.
	 */
	private boolean existsLongerWay(Action parent, Link link, java.util.Map<Action, Set<Link>> sourceLinks) {

		Set<Link> already = new HashSet<>();
		already.add(link);

		int i = reachActions(parent, link.getTargetId(), sourceLinks, already);
		if (i > 0)
			return true;
		return false;
	}

	/**
	 * Walks backwards from child through incoming links until it meets parent, returning 1 when
	 * found and 0 otherwise. Each link is followed at most once, so cycles end.
	 */
	private int reachActions(Action parent, Action child, java.util.Map<Action, Set<Link>> sourceLinks, Set<Link> already) {
		Set<Link> sourceLink = sourceLinks.get(child);
		if (sourceLink != null) {
			for (Link _link : sourceLink) {
				if (already.contains(_link))
					continue;
				already.add(_link);
				if (_link.eContainer() == parent)
					return 1;
				int i = reachActions(parent, (Action) _link.eContainer(), sourceLinks, already);
				if (i > 0)
					return i;
			}
		} else
			return 0;
		return 0;
	}

	/**
	 * Recurses through parents first. A SubDataSet links the variable action to its setup action,
	 * or else to its main action, only when none of its parent calls returned true, and it returns
	 * true when it links.
	 */
	private boolean attachActionToFirstStep(SubDataSet sds, ActionCode varActionCode) {
		boolean ok = false;
		if (sds.parents.size() > 0) {
			for (SubDataSet parent : sds.parents) {
				if (attachActionToFirstStep(parent, varActionCode)) {
					ok = true;
				}
			}
		}

		if (!ok) {
			if (sds.before != null) {
				link(varActionCode, sds.before);
				return true;
			} else if (sds.during != null) {
				link(varActionCode, sds.during);
				return true;
			}
			return false;

		}
		return false;
	}

	/**
	 * Builds a template's load step once, and builds no step at all when the template has noLoad.
	 * Otherwise the md step and its nodes are built, and the Load and Cleanup references, plus
	 * optional Setup and async ones, are added to the main process, each pointing at the step.
	 * Load becomes the main action, Cleanup the after action and Setup the before action. Process
	 * ids use numbers 1 to 5.
	 */
	private void addLoadStep(Template tpl, SubDataSet sds) {

		if (loadAction.get(tpl) == null) {

			sds.noLoad = this.hasNoLoad(tpl);
			if (!sds.noLoad) {
				TemplateInfo ti = templateInfos.get(tpl);
				String name = ti.getStepName();

				MdNode step = createStep(name, tpl.getDescription());
				setStepAttributes(step, tpl, RTemplate.Type.LOAD);
				createIntegrationStepAttribute(tpl, step);
				addStringAttribute(step, "number", templateInfos.get(tpl).getStringNumber());
				addLoadNodes(step, tpl);

				ActionProcessRef _process = addProcessRef(tpl, mainProcess, ti.getProcessName("Load"), TPL_TYPE.EXECUTE, false, ti.getProcessId(1));

				ActionProcessRef _loadAsync = addProcessRef(tpl, mainProcess, ti.getProcessName("Load-Asynch"), TPL_TYPE.EXECUTE_ASYNCH, true, ti.getProcessId(4));
				if (_loadAsync != null) {
					addMdREF(_loadAsync, step);
					link(_process, _loadAsync);
				}

				loadAction.put(tpl, _process);
				sds.during = _process;
				addMdREF(_process, step);

				ActionProcessRef _cleanup = addProcessRef(tpl, mainProcess, ti.getProcessName("Cleanup"), TPL_TYPE.CLEANUP, false, ti.getProcessId(2));

				ActionProcessRef _cleanupAsync = addProcessRef(tpl, mainProcess, ti.getProcessName("Cleanup-Asynch"), TPL_TYPE.CLEANUP_ASYNCH, true, ti.getProcessId(5));
				if (_cleanupAsync != null) {
					addMdREF(_cleanupAsync, step);
					link(_cleanup, _cleanupAsync);
				}

				if (_cleanup != null) {
					sds.after = _cleanup;
					addMdREF(_cleanup, step);
				}
				ActionProcessRef _setup = addProcessRef(tpl, mainProcess, ti.getProcessName("Setup"), TPL_TYPE.SETTUP, true, ti.getProcessId(3));
				if (_setup != null) {
					addMdREF(_setup, step);
					sds.before = _setup;
				}
			}
		}

	}

	/**
	 * For a load or reject template, lists the step names of the integration templates of its
	 * targets.
	 */
	private void createIntegrationStepAttribute(Template tpl, MdNode step) {
		Attribute attr = getOrCreateAttribute(step, "integrationStepName");

		RTemplate.Type type = api.getTemplateType(tpl);
		Map map = (Map) tpl.eContainer();
		if (type == RTemplate.Type.LOAD || type == RTemplate.Type.REJECT) {
			for (IContainer c : api.getTargetRef(tpl)) {
				Template t = map.getIntegrationTemplate(c);
				if (t != null) {
					TemplateInfo i = templateInfos.get(t);
					if (i != null)
						attr.getValues().add(i.getStepName());
				}
			}
		}

	}

	/**
	 * First links the setups of the nearest parents that have one before this setup, looking past
	 * parents without a setup and ignoring noLoad parents. Then links this node's setup, and the
	 * setups of its descendants that have a main action, before this node's main action.
	 */
	private void setBefore(SubDataSet current, Action before) {
		List<SubDataSet> firstBefore = setBefore_retrieveBeforeParent(current);
		for (SubDataSet parent : firstBefore) {
			link(parent.before, before);
		}
		List<SubDataSet> lastChildren = setBefore_retrieveDuringChildren(current);
		for (SubDataSet child : lastChildren) {
			link(child.before, current.during);
		}
	}

	/**
	 * Parents without a setup are passed through to their own parents.
	 */
	private List<SubDataSet> setBefore_retrieveBeforeParent(SubDataSet current) {
		Set<SubDataSet> parents = new HashSet<SubDataSet>(current.parents);
		for (SubDataSet parent : current.parents)
			if (parent.noLoad)
				parents.remove(parent);

		List<SubDataSet> list = new ArrayList<MetadataAndProcessBuilder.SubDataSet>();
		for (SubDataSet parent : parents) {
			if (parent.before != null) {
				list.add(parent);
			} else
				list.addAll(setBefore_retrieveBeforeParent(parent));
		}
		return list;
	}

	/**
	 * Includes the node itself when it has a main action, then every descendant recursively. A
	 * node reached twice appears twice, and link ignores the repeat.
	 */
	private List<SubDataSet> setBefore_retrieveDuringChildren(SubDataSet action) {
		List<SubDataSet> list = new ArrayList<SubDataSet>();
		if (action.during != null)
			list.add(action);
		if (action.children.size() > 0) {
			for (SubDataSet child : action.children) {
				list.addAll(setBefore_retrieveDuringChildren(child));
			}
		} else
			return list;
		return list;

	}

	private void setAfter(SubDataSet current, Action after) {
		if (current.children.size() > 0 && !current.afterIsLinked) {
			for (SubDataSet child : current.children) {
				if (child.after != null)
					link(child.after, after);
				else
					setAfter(child, after);
			}
		} else {
			if (current.after != null && current.after != after)
				link(current.after, after);
			else
				link(current.during, after);
		}
	}

	/**
	 * Builds parents before the template itself, and the done flag stops repeats. A missing
	 * template type raises an exception. LOAD goes to addLoadStep; INTEGRATION, STAGING and SERDE
	 * go to addIntegrationStep; other types add nothing here.
	 */
	private void addStep(Template tpl) throws Exception {
		SubDataSet sds = tplToSubDataSet.get(tpl);

		if (sds == null || sds.done)
			return;
		for (SubDataSet parent : sds.parents) {
			addStep(parent.tpl);
		}

		RTemplate.Type tplType = tpl.getMapReference().getTemplateType();
		if( tplType == null ){
			throw new Exception(
					String.format(
							"Unable to detect template type for %s",
							tpl.toString()));
		}
		
		switch (tplType) {
		case LOAD:
			addLoadStep(tpl, sds);
			break;
		case INTEGRATION:
		case STAGING:
		case SERDE:
			addIntegrationStep(tpl, sds);
			break;
		default:
		}

		sds.done = true;
	}

	/**
	 * Returns api.hasNoLoad(tpl); callers store it as noLoad, and true suppresses the load step.
	 */
	private boolean hasNoLoad(Template tpl) {
		return api.hasNoLoad(tpl);
	}

	/**
	 * Creates one sub-process per target that has none yet, with alternative ids for the container
	 * and its md node. Inside it, Prepare, the target's reject template if any, and Integration
	 * run in that order. Async, cleanup and setup references go to the main process. With several
	 * targets, each target gets its own sub-process and sds keeps the actions of the last one.
	 * Process ids use numbers 1 to 7.
	 */
	private void addIntegrationStep(Template tpl, SubDataSet sds) throws Exception {

		for (IContainer target : api.getTargetRef(tpl)) {

			if (targetIntegrationAction.get(target) == null) {
				targetTemplate.put(target, tpl);

				SubActionProcess integration = ProcFactory.eINSTANCE.createSubActionProcess();
				AltId altId = ProcFactory.eINSTANCE.createAltId();
				altId.setOrigin("container");
				altId.setValue(target.getId());
				integration.getAltId().add(altId);
				altId = null;
				altId = ProcFactory.eINSTANCE.createAltId();
				String id = null;
				if(target instanceof IMetaData) {
					altId.setOrigin("mdNode");
					id = CacheHelper.extractEltID(((IMetaData) target).basicGetRef());
				}
				altId.setValue(id);
				integration.getAltId().add(altId);
				mainProcess.getSubProcess().add(integration);
				sds.during = integration;

				TemplateInfo ti = templateInfos.get(tpl);
				String name = ti.getStepName();

				integration.setId(ti.getProcessId());

				MdNode step = createStep(name, tpl.getDescription());

				RTemplate.Type templateType = tpl.getMapReference().getTemplateType();
				if( templateType == null ){
					throw new Exception(
							String.format(
									"Unable to detect template type for %s",
									tpl.toString()));
				}
				
				setStepAttributes(step, tpl, templateType);

				if (api.getTargetRef(tpl).size() > 0) {
					IContainer trgContainer = api.getTargetRef(tpl).get(0);
					if (trgContainer instanceof Datastore) {
						// Only an update key explicitly set on the Datastore is linked.
						if( ((Datastore)trgContainer).eIsSet(MapPackage.eINSTANCE.getDatastore_UpdateKeyRef() )){
							String mdLinkName = createMdLink(((Datastore) trgContainer).getUpdateKeyRef());
							addStringAttribute(step, "trgUpdateKeyProviderRef", "$" + mdLinkName);
						}
					}
				}
				boolean noLoad = false;

				String number = templateInfos.get(tpl).getStringNumber();
				addStringAttribute(step, "number", number);
				switch (templateType) {
				case INTEGRATION:
					integration.setName(ti.getProcessName("Integration"));
					noLoad = hasNoLoad(tpl);
					break;
				case STAGING:
					integration.setName(ti.getProcessName("Staging"));
					break;
				case SERDE:
					integration.setName(ti.getProcessName("Outlining"));
					break;
				}

				addIntegrationNodes(step, tpl, noLoad);

				boolean isMultiSet = target.getSetDescriptor().size() > 1;

				if (isMultiSet && target.getSubExpression() != null && !target.getSubExpression().isEmpty())
					addStringAttribute(step, "setExpression", target.getSubExpression());
				mainMd.getNode().add(step);

				ActionProcessRef prepare = addProcessRef(tpl, integration, ti.getProcessName("Prepare"), TPL_TYPE.PREPARE, true, ti.getProcessId(1));
				ActionProcessRef reject = null;
				MdNode _rejectStep = null;
				// The first reject template found for this target gets a reference in the
				// sub-process and its own step. That step takes this template's description and
				// number.
				for (Object _tpl : getTemplate()) {
					Template tpl2 = (Template) _tpl;
					TemplateInfo ti2 = templateInfos.get(tpl2);
					String rejectName = ti2.getStepName();
					if (ti2.type == RTemplate.Type.REJECT) {
						for (IContainer target2 : api.getTargetRef(tpl2)) {
							if (target2 == target && targetRejectAction.get(target) == null) {
								rejectTemplate.put(target, tpl2);
								reject = addProcessRef(tpl2, integration, ti2.getProcessName(), TPL_TYPE.EXECUTE, false, ti.getProcessId(2));
								_rejectStep = createStep(rejectName, tpl.getDescription());
								createIntegrationStepAttribute(tpl2, _rejectStep);

								addCheckNodes(_rejectStep, target2);
								setStepAttributes(_rejectStep, tpl2, RTemplate.Type.REJECT);
								addStringAttribute(_rejectStep, "number", number);
								targetRejectAction.put(target, reject);

							}
						}
					}
				}
				ActionProcessRef _integration = addProcessRef(tpl, integration, ti.getProcessName("Integration"), TPL_TYPE.EXECUTE, false, ti.getProcessId(3));

				ActionProcessRef _integrationAsync = addProcessRef(tpl, mainProcess, ti.getProcessName("Integration-Asynch"), TPL_TYPE.EXECUTE_ASYNCH, true, ti.getProcessId(6));
				if (_integrationAsync != null) {
					addMdREF(_integrationAsync, step);
					link(integration, _integrationAsync);
				}

				targetIntegrationAction.put(target, integration);

				addMdREF(integration, step);

				// Prepare runs before the reject, which runs before Integration. Without a reject,
				// Prepare leads straight to Integration.
				if (reject != null) {
					addMdREF(reject, _rejectStep);
					if (prepare != null)
						link(prepare, reject);
					link(reject, _integration);
				} else {
					if (prepare != null)
						link(prepare, _integration);
				}

				ActionProcessRef cleaning = addProcessRef(tpl, mainProcess, ti.getProcessName("Cleanup"), TPL_TYPE.CLEANUP, true, ti.getProcessId(4));
				if (cleaning != null) {
					addMdREF(cleaning, step);

					sds.after = cleaning;

					// async cleanup
					ActionProcessRef _cleanUpAsync = addProcessRef(tpl, mainProcess, ti.getProcessName("Cleanup-Asynch"), TPL_TYPE.CLEANUP_ASYNCH, true, ti.getProcessId(7));
					if (_cleanUpAsync != null) {
						addMdREF(_cleanUpAsync, step);
						link(cleaning, _cleanUpAsync);
					}

				}

				ActionProcessRef before = addProcessRef(tpl, mainProcess, ti.getProcessName("Setup"), TPL_TYPE.SETTUP, true, ti.getProcessId(5));
				if (before != null) {
					addMdREF(before, step);

					sds.before = before;
				}
			}
		}

	}

	/**
	 * Template-type match table: each constant matches its aliases and its own name. Example:
	 * EXECUTE matches "I-TP.RDBMS.INTEGRATING", "C-TP.RDBMS", "L-TP.RDBMS.LOADING" and "EXECUTE".
	 * SETTUP matches "SETUP" and "SETTUP", and EXECUTE_ASYNCH matches only its own name.
	 */
	enum TPL_TYPE {

		SETTUP("SETUP"), EXECUTE("I-TP.RDBMS.INTEGRATING", "C-TP.RDBMS", "L-TP.RDBMS.LOADING"), CLEANUP(
				"L-TP.RDBMS.CLEANING"), PREPARE("I-TP.RDBMS.PREPARING"), EXECUTE_ASYNCH, CLEANUP_ASYNCH;

		List<String> aliases = new ArrayList<String>();

		TPL_TYPE(String... aliases) {
			this.aliases = new ArrayList<String>(Arrays.asList(aliases));
			this.name();
			this.aliases.add(this.name());
		}

		private boolean contains(String str) {
			return this.aliases.contains(str);
		}

		/**
		 * True when any of the given types is an alias.
		 */
		private boolean contains(Collection<String> str) {
			for (String str2 : str) {
				if (this.aliases.contains(str2))
					return true;
			}
			return false;
		}

		/**
		 * Returns the first constant, in declaration order, that has the alias, or null if none
		 * does.
		 */
		static TPL_TYPE _valueOf(String str) {
			for (TPL_TYPE value : values()) {
				if (value.contains(str))
					return value;
			}
			return null;
		}

	}

	/**
	 * The parameters come from the first process above the target that is not a sub-process. Each
	 * copy takes the template's value for a parameter of the same name, or else the default, and
	 * is recorded with its original so refs can be remapped later.
	 */
	private void addParamters(ActionProcessRef process, Template tpl) {
		ActionProcess ref = (ActionProcess) process.getTargetName();
		while (ref instanceof SubActionProcess) {
			ref = (ActionProcess) ref.eContainer();
		}

		if (ref != null)
			for (Parameter param : ref.getParameter()) {
				Parameter copy = ProcFactory.eINSTANCE.createParameter();
				com.zenriza.map.Parameter oParam = tpl.getParameter(param.getName());
				copy.setName(param.getName());
				copy.setType(param.getType());
				copy.setMetaInf(param.getMetaInf());
				copy.setFault(param.isFault());
				copy.setInput(param.isInput());
				copy.setLabel(param.getLabel());
				copy.setOutput(param.isOutput());
				if (oParam != null) {
					copy.setValue(oParam.getValue());
				} else {
					copy.setValue(param.getValue());
				}

				process.getParameter().add(copy);
				this.duplicatedActionProcessRefParameters.put(copy, param);

			}
	}

	/**
	 * Null ends are ignored, and a second link to the same target is not added. Links are
	 * mandatory and of OKKO generation type.
	 */
	private void link(Action source, Action target) {
		if (source == null || target == null)
			return;
		for (Link lnk : source.getLink())
			if (lnk.getTargetId() == target)
				return;
		Link link = ProcFactory.eINSTANCE.createLink();
		link.setMandatory(MandatoryType.MANDATORY);
		link.setGenerationType(LinkType.OKKO);
		link.setTargetId(target);
		source.getLink().add(link);

	}

	/**
	 * Depth-first walk from source along inverseLink, looking for search, that returns true when
	 * it finds it. start remembers the first dataset, so a walk that comes back to it stops.
	 */
	private boolean hasAlreadyContraflowLink(DataSet start, DataSet source, DataSet search, java.util.Map<DataSet, List<DataSet>> inverseLink) {
		if (source == search)
			return true;
		if (start == source)
			return false;
		if (start == null)
			start = source;

		List<DataSet> list = inverseLink.get(source);
		if (list != null) {
			for (DataSet action : list) {
				boolean b = hasAlreadyContraflowLink(start, action, search, inverseLink);
				if (b)
					return true;
			}
		} else
			return false;
		return false;
	}

	/**
	 * Names longer than 30 characters are cut to their first 30. Example: a 34-character step name
	 * keeps only its first 30 characters.
	 */
	private String truncation(String name) {
		if (name.length() > 30) {
			return name.substring(0, 30);
		} else
			return name;
	}

	/**
	 * True for any Datastore, and for a Query when at least one of its query fields has a metadata
	 * ref.
	 */
	private boolean isGeneratedAsDatastore(IContainer container) {
		if (container instanceof Datastore)
			return true;
		if (container instanceof Query) {
			for (ILogicalField f : container.getLogicalField()) {
				if (f instanceof QueryField && ((IMetaData) f).basicGetRef() != null)
					return true;
			}
		}
		return false;
	}

	/**
	 * The complement of isGeneratedAsDatastore for queries: true for a Query with no query field
	 * that carries a metadata ref. For containers that are neither a Datastore nor a Query, both
	 * methods return false.
	 */
	private boolean isGeneratedAsQuery(IContainer container) {
		if (container instanceof Query) {
			for (ILogicalField f : container.getLogicalField()) {
				if (f instanceof QueryField && ((IMetaData) f).basicGetRef() != null)
					return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * An outliner field counts when it is an OutlinerField with a metadata ref, or when its
	 * outliner counts as a datastore. A query field follows its query, a Field always counts, and
	 * anything else does not.
	 */
	private boolean isGeneratedAsDatastoreField(Object field) {
		// Case of Outlining
		if (((EObject)field).eContainer() instanceof Outliner) {
			if (field instanceof OutlinerField) {
				if (((OutlinerField) field).basicGetRef() != null) {
					return true;
				}
			}
			return isGeneratedAsDatastore((IContainer) (((ILogicalField) field).eContainer()));
		}

		if (field instanceof QueryField || field instanceof Field) {
			if (field instanceof QueryField) {
				return isGeneratedAsDatastore((IContainer) (((ILogicalField) field).eContainer()));
			} else
				return true;
		}
		return false;
	}

	/**
	 * True for a query field whose query is generated as a query.
	 */
	private boolean isGeneratedAsQueryField(Object field) {
		if (field instanceof QueryField) {
			return ! isGeneratedAsDatastore(
					(IContainer) ((ILogicalField) field).eContainer());
		}
		return false;
	}

	/**
	 * API of the map, set first in the constructor. Its metadata evaluator supplies connection ids
	 * and field separators.
	 */
	IMapAPI api;

	int mdCount = 0;
	/**
	 * Maps an expression to "<load step>.<column>". addLoadNodes fills it and
	 * setInternalExpression reads it; load steps are built first because they are parents.
	 */
	HashMap<Expression, String> expressionToLoadField = new HashMap<Expression, String>();
	/**
	 * Maps a load step name to its source aliases.
	 */
	HashMap<String, List<String>> loadStepToSourceName = new HashMap<String, List<String>>();
	/**
	 * Maps a field or an expression to the name of the step that produces it.
	 */
	HashMap<Object, String> fieldToSourceStepName = new HashMap<Object, String>();

	/**
	 * Loaded fields of all steps, per connection.
	 */
	LoadedFieldContainer loadedFieldContainer = new LoadedFieldContainer();
	
	/**
	 * Build-wide counter behind every "L<n>_" and "O<n>_" column number. LoadedField.setFieldName
	 * and the field nodes of load and integration steps all share it.
	 */
	int fieldCount = 0;
	private RefRelationHelper refHelper = new RefRelationHelper();
	/**
	 * Flow graph of the map, which gives the input datasets of each set descriptor.
	 */
	FlowGraphBuilder.GraphNavigator navigator;

	/**
	 * Maps a copied parameter to its original; used after all steps are built to remap parameter
	 * refs.
	 */
	BidiMap<Parameter, Parameter> duplicatedActionProcessRefParameters = new BidiMap<Parameter, Parameter>();

	/**
	 * Maps a step name to its template info.
	 */
	java.util.Map<String, TemplateInfo> templateInfosByName = new HashMap<String, TemplateInfo>();

	/**
	 * Maps a template to its numbering and naming info.
	 */
	java.util.Map<Template, TemplateInfo> templateInfos = new HashMap<Template, MetadataAndProcessBuilder.TemplateInfo>();

	/**
	 * Orders fields by their container's priority order, then by container alias, then by the
	 * position the API gives. When either position is missing, the index in the container decides.
	 * Example: a field of a container with priority 1 sorts before any field of a priority 2
	 * container, whatever the aliases. Equal aliases must mean the same container.
	 */
	class FieldOrder {
		int compareFields(ILogicalField o1, ILogicalField o2) {
			if (o1 == o2)
				return 0;
			IContainer c1 = (IContainer) o1.eContainer();
			IContainer c2 = (IContainer) o2.eContainer();

			Integer integrationSequence1 = c1.getPriorityOrder();
			Integer integrationSequence2 = c2.getPriorityOrder();

			int res = integrationSequence1.compareTo(integrationSequence2);
			if (res == 0) {
				res = c1.getAlias().toString().compareTo(c2.getAlias().toString());
				if (res == 0) {
					Assert.isTrue(c1 == c2);
					BigInteger _i1 = api.getPosition(o1);
					BigInteger _i2 = api.getPosition(o2);
					if (_i1 != null && _i2 != null) 
						return _i1.compareTo(_i2);
					Integer i1 = c1.getLogicalField().indexOf(o1);
					return i1.compareTo(c2.getLogicalField().indexOf(o2));
				}
			}
			return res;
		}
	}

	/**
	 * Two expressions of the same field sort by the index of their set descriptor in the target
	 * container; all other expressions sort by field order.
	 */
	class ExpressionComparator extends FieldOrder implements Comparator<RUsage> {
		@Override
		public int compare(RUsage o1, RUsage o2) {
			Expression e1 = (Expression) o1.getDataModel();
			Expression e2 = (Expression) o2.getDataModel();
			if (e1 == e2)
				return 0;
			if (e1.eContainer() == e2.eContainer()) {
				Integer i1 = ((IContainer) e1.eContainer().eContainer()).getSetDescriptor().indexOf(e1.getSetDescriptorRef());
				Integer i2 = ((IContainer) e2.eContainer().eContainer()).getSetDescriptor().indexOf(e2.getSetDescriptorRef());
				int res = i1.compareTo(i2);
				if(res != 0)
					return res;
			}

			return this.compareFields((ILogicalField) e1.eContainer(), (ILogicalField) e2.eContainer());

		}
	}

	class FieldComparator extends FieldOrder implements Comparator<ILogicalField> {
		@Override
		public int compare(ILogicalField o1, ILogicalField o2) {
			return this.compareFields(o1, o2);
		}
	}

	Set<String> relationAlreadyExists = new HashSet<String>();

	/**
	 * Writes and deletes for plugin URIs of com.zenriza.gmf.map go to temporaryBuildLocation;
	 * everything else is forwarded.
	 */
	public static class TemporaryFolderOutputURIConverter implements URIConverter
	{
		/**
		 * Every operation except writing and deleting this bundle's plugin URIs is forwarded here.
		 */
		private URIConverter wrappedConverter;

		TemporaryFolderOutputURIConverter(URIConverter base)
		{
			this.wrappedConverter = base;
		}
		
		public URI normalize(URI uri)
		{
			return wrappedConverter.normalize(uri);
		}
		
		public java.util.Map<URI, URI> getURIMap()
		{
			return wrappedConverter.getURIMap();
		}
		
		public EList<URIHandler> getURIHandlers()
		{
			return wrappedConverter.getURIHandlers();
		}
		
		public URIHandler getURIHandler(URI uri)
		{
			return wrappedConverter.getURIHandler(uri);
		}
		
		public EList<ContentHandler> getContentHandlers()
		{
			return wrappedConverter.getContentHandlers();
		}
		
		public InputStream createInputStream(URI uri) throws IOException
		{
			return wrappedConverter.createInputStream(uri);
		}
		
		public InputStream createInputStream(URI uri, java.util.Map<?, ?> options) throws IOException
		{
			return wrappedConverter.createInputStream(uri, options);
		}
		
		/**
		 * Goes through the options variant, so the redirect applies here too.
		 */
		public OutputStream createOutputStream(URI uri) throws IOException
		{
			return createOutputStream(uri, null);
		}
		
		public OutputStream createOutputStream(URI uri, java.util.Map<?, ?> options) throws IOException
		{
			// Example: "platform:/plugin/com.zenriza.gmf.map/M.proc" goes to
			// "<state>/tempBuiltFiles/M.proc". Only the last segment is kept, and reads are not
			// redirected.
			if (uri.isPlatformPlugin() && uri.segmentCount() > 1 && "com.zenriza.gmf.map".equals(uri.segment(1)))
			{
				// Instead of creating the resource within the necessary bundle, we create it in
				// the temp platform resources folder.
				IPath p = temporaryBuildLocation.append(uri.lastSegment());
				
				// Missing parent folders are created, and the caller closes the returned stream.
				File file = p.toFile();
				String parent = file.getParent();
				if (parent != null) new File(parent).mkdirs();
				return new BufferedOutputStream(new FileOutputStream(file));
			}
			
			return wrappedConverter.createOutputStream(uri, options);
		}	
		
		/**
		 * A redirected delete removes the temporary file if it is present; all other deletes are
		 * forwarded.
		 */
		public void delete(URI uri, java.util.Map<?, ?> options) throws IOException
		{
			if (uri.isPlatformPlugin() && uri.segmentCount() > 1 && "com.zenriza.gmf.map".equals(uri.segment(1)))
			{
				IPath p = temporaryBuildLocation.append(uri.lastSegment());
				File file = p.toFile();
				if (file.exists()) file.delete();
			}
			else wrappedConverter.delete(uri, options);
		}
		
		public java.util.Map<String, ?> contentDescription(URI uri, java.util.Map<?, ?> options) throws IOException
		{
			return wrappedConverter.contentDescription(uri, options);
		}
		
		/**
		 * Existence checks are not redirected, so they see the original location.
		 */
		public boolean exists(URI uri, java.util.Map<?, ?> options)
		{
			return wrappedConverter.exists(uri, options);
		}
		
		public java.util.Map<String, ?> getAttributes(URI uri, java.util.Map<?, ?> options)
		{
			return wrappedConverter.getAttributes(uri, options);
		}
		
		public void setAttributes(URI uri, java.util.Map<String, ?> attributes, java.util.Map<?, ?> options) throws IOException
		{
			wrappedConverter.setAttributes(uri, attributes, options);
		}
	}
}
