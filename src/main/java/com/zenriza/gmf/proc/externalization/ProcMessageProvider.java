/*
 * Applies translated labels and descriptions from properties files to process model objects. The
 * constructor loads, once, every translation file that the OSGi IModelTranslationProvider service
 * lists for the resource URI into a single Properties table. The setMessages overloads then look
 * up keys derived from a parameter's path, or the fixed key description, and write each value
 * found into the object's feature. A feature whose key is absent is left untouched.
 */
package com.zenriza.gmf.proc.externalization;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcPackage;
import com.drarara.xdi.designer.core.services.IModelTranslationProvider;
import com.drarara.xdi.designer.core.utils.MetaInfParserUtil;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ProcMessageProvider
{
    /**
     * Stays empty when there is no service, no file, or every load failed; both setMessages
     * methods then return at once.
     */
    Properties externalizedProps;

    public ProcMessageProvider(URI procResourceUri)
    {
        // The resource URI must be non-null and have com.zenriza.environment as its second segment.
        Assert.isTrue(procResourceUri != null && "com.zenriza.environment".equals(procResourceUri.segment(1)));
        loadProperties(procResourceUri);
    }

    private void loadProperties(URI procResourceUri)
    {
        BundleContext ctx = Platform.getBundle("com.zenriza.gmf.process").getBundleContext();
        ServiceReference<IModelTranslationProvider> sr = ctx.getServiceReference(IModelTranslationProvider.class);
        IModelTranslationProvider provider = null;

        externalizedProps = new Properties();

        if (sr != null)
        {
            try
            {
                provider = ctx.getService(sr);
                if (provider != null)
                {
                    List<java.net.URI> uris = provider.getTranslationFileURI(procResourceUri);
                    if (uris != null)
                    {
                        // Files are loaded in list order into the same table, so a key repeated in
                        // a later file overrides the earlier value; a file that fails to open or
                        // parse is printed and skipped.
                        uris.stream().forEach(p ->
                        {
                            try
                            {
                                try (InputStreamReader reader = new InputStreamReader(p.toURL().openStream(), "UTF-8"))
                                  {
                                    externalizedProps.load(reader);
                                  }
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }
                        });
                    }
                }
            }
            finally
            {
                // The finally block releases the service reference even if a lookup threw.
                provider = null;
                ctx.ungetService(sr);
            }
        }
    }

    private void setFeature(EStructuralFeature f, EObject object, String value)
    {
        // A null value means no translation was found, so the feature keeps its current value; a
        // failing eSet is only printed.
        if (value != null)
        {
            try
            {
                object.eSet(f, value);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    private List<String> getKeys(Parameter p, EStructuralFeature f)
    {
        List<String> keys = new ArrayList<>();
        String path = p.getFullPath();
        // Drops everything up to the first slash: "proc/group/param" becomes "group/param". With
        // no slash, indexOf gives -1 and the whole path is kept.
        path = path.substring(path.indexOf("/") + 1);
        // The feature ID picks the key form: a single ".label" or ".description" key, or one
        // ".enum.<value>.label" key per possible value.
        switch (f.getFeatureID())
        {
        case 7:
            keys.add(path + ".label");
            break;
        case 0:
            keys.add(path + ".description");
            break;
        case 2:

            List<String> vals = p.getPossibleValuesLabels();
            if (vals != null)
            {
                for (String s : vals)
                {
                    try
                    {
                        // Each label is turned into its stored value for the key; labels whose
                        // conversion throws get no key.
                        String val = p.getValueForLabel(s);
                        keys.add(path + ".enum." + val + ".label");
                    }
                    catch (Exception e)
                    {
                        // unsuported type
                    }
                }
            }

            break;
        default:
            break;
        }
        return keys;
    }

    // Escapes a value written inside a double-quoted XML attribute.
    private static String escapeXmlAttribute(String s)
    {
        if (s == null)
            return null;
        // The ampersand must be replaced first; otherwise the entities added afterwards would be
        // escaped again, giving "&amp;lt;".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public void setMessages(Parameter p)
    {
        if (externalizedProps.size() == 0)
            return;
        getKeys(p, ProcPackage.eINSTANCE.getParameter_Label())
        .forEach(k -> setFeature(ProcPackage.eINSTANCE.getParameter_Label(), p, externalizedProps.getProperty(k)));
        getKeys(p, ProcPackage.eINSTANCE.getCommon_Description())
        .forEach(k -> setFeature(ProcPackage.eINSTANCE.getCommon_Description(), p, externalizedProps.getProperty(k)));
        String metaInf = p.getMetaInf();
        if (metaInf != null && !metaInf.isEmpty())
        {
            List<String> keys = getKeys(p, ProcPackage.eINSTANCE.getCommon_MetaInf());
            // Each metaInf node is rewritten as a self-closing metaInf element that keeps all its
            // attributes except label.
            NodeList nl = MetaInfParserUtil.parseMetaInf(metaInf);
            StringBuilder b = new StringBuilder();
            for (int i = 0; nl != null && i < nl.getLength(); i++)
            {
                Node node = nl.item(i);
                b.append("<metaInf");
                // An AtomicReference holds the value because the filter lambda below can only
                // capture effectively final variables.
                AtomicReference<String> value = new AtomicReference<>();
                String currentLabel = null;
                for (int j = 0; j < node.getAttributes().getLength(); j++)
                {
                    String name = node.getAttributes().item(j).getNodeName();
                    if (name.equals("label"))
                        currentLabel = node.getAttributes().item(j).getNodeValue();
                    else
                    {
                        if (name.equals("value"))
                            value.set(node.getAttributes().item(j).getNodeValue());
                        b.append(" " + name + "=\"" + escapeXmlAttribute(node.getAttributes().item(j).getNodeValue()) + "\"");
                    }
                }
                // A node with value "Y" matches a key such as "group/param.enum.Y.label"; the
                // first match is used.
                List<String> matchingKeys = keys.stream().filter(k -> k.endsWith(".enum." + value.get() + ".label"))
                        .collect(Collectors.toList());
                String newLabel = null;
                if (!matchingKeys.isEmpty())
                    newLabel = externalizedProps.getProperty(matchingKeys.get(0));
                // Without a translation, the original label is kept; a node with neither gets no
                // label attribute.
                if (newLabel == null)
                    newLabel = currentLabel;
                if (newLabel != null)
                    b.append(" label=\"" + escapeXmlAttribute(newLabel) + "\"");
                b.append("/>\n");
            }
            // When no metaInf node was found, the builder is empty and the feature is left as it
            // was. Otherwise the non-metaInf content is appended after the rebuilt elements.
            if (b.length() > 0)
            {
                b.append(MetaInfParserUtil.getNonMetaInf(metaInf));
                setFeature(ProcPackage.eINSTANCE.getCommon_MetaInf(), p, b.toString());
            }
        }
    }

    public void setMessages(ActionProcess proc)
    {
        if (externalizedProps.size() == 0)
            return;
        // The process description comes only from the fixed key description, not from a path-based
        // key.
        String desc = externalizedProps.getProperty("description");
        setFeature(ProcPackage.eINSTANCE.getCommon_Description(), proc, desc);
    }

}
