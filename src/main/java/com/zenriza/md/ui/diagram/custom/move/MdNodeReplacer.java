/*
 * Swaps one model node for another in every file that references it, by rewriting each file's XML
 * text instead of editing loaded models. The constructor resolves both nodes in the inherited
 * resource set, queues the node being replaced and maps it to its replacement. init then collects
 * usages and builds a recording command. When that command runs, it streams each usage file
 * through a SAX content handler and writes the handler's output back. If a later file fails, files
 * already written are restored from their latest local history state.
 */
package com.zenriza.md.ui.diagram.custom.move;

import com.zenriza.ui.custom.out.Util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class MdNodeReplacer extends MdNodeRefactorer {

    public MdNodeReplacer(URI mdNodeUriToReplace, URI replacerUri) throws Exception {
        super(Collections.singletonList(mdNodeUriToReplace), replacerUri);

        // getEObject with loading on, so the node's resource is read into the set here if it is
        // not loaded yet.
        EObject nodeToReplace = rs.getEObject(mdNodeUriToReplace, true);
        toMove.add(nodeToReplace);
        EObject replacement = rs.getEObject(replacerUri, true);
        // The command in init reads this entry only to locate the replacement's file; only the
        // first queued node is ever looked up.
        replacer.put(nodeToReplace, replacement);

    }

    @Override
    protected void init(URI targetURI) throws Exception {

        // Récupération de l'ensembles des occurrences pour les modèles pour tout les types d'objet du niveau du modèle à
        // déplacé
        for (EObject node : toMove) {
            // Usages are looked up for every queued node before any file is rewritten.
            look4Usages(node);
        }

        // On initialise la command
        editingDomain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(rs);

        // doExecute runs only when the command is executed on the editing domain, not when init
        // builds it.
        command = new RecordingCommand(editingDomain) {
            protected void doExecute() {

                // The target is resolved at execution time, in the same resource set as the nodes.
                EObject target = rs.getEObject(targetURI, true);

                // Holds only files already written, so the catch block rolls back those and leaves
                // untouched files alone.
                List<IFile> previouslyChangedResources = new ArrayList<>();

                try {
                    SAXParserFactory parserFactory = SAXParserFactory.newInstance();
                    // External entities, external DTD loading and validation are all turned off,
                    // so parsing reads nothing but the file's own text.
                    parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                    parserFactory.setFeature("http://xml.org/sax/features/validation", false);
                    // Namespace awareness gives the handler namespace URIs and local names rather
                    // than raw prefixed names.
                    parserFactory.setNamespaceAware(true);

                    SAXParser parser = parserFactory.newSAXParser();
                    // One reader serves every usage file; only its content handler is replaced on
                    // each pass.
                    XMLReader saxReader = parser.getXMLReader();

                    for (URI uri : usageResourceURI) {
                        IFile usageFile = Util.convertEMFURIToFile(uri);

                        IFile replacerFile = Util.convertEMFURIToFile(replacer.get(toMove.iterator().next()).eResource().getURI());
                        URI relativeUri = URI.createPlatformResourceURI(replacerFile.getLocationURI().toString(), true);
                        // deresolve turns the replacement's location into a path relative to the
                        // usage file, e.g. a replacement at .../models/b.md seen from
                        // .../diagrams/a.md becomes ../models/b.md.
                        relativeUri = relativeUri.deresolve(URI.createPlatformResourceURI(usageFile.getLocationURI().toString(), true));

                        // The output is encoded as UTF-8 whatever charset the usage file was read
                        // with.
                        ReplaceTorrimexModelsContentHandler handler = new ReplaceTorrimexModelsContentHandler(toMove.iterator().next(), target, relativeUri.toString(), "UTF-8"); //$NON-NLS-1$

                        saxReader.setContentHandler(handler);

                        // Refreshing first keeps getContents from failing on a file changed
                        // outside the workspace.
                        usageFile.refreshLocal(IResource.DEPTH_ZERO, null);
                        Reader reader = new BufferedReader(new InputStreamReader(usageFile.getContents(), usageFile.getCharset()));
                        try {
                            InputSource source = new InputSource(reader);
                            saxReader.parse(source);
                        } finally {
                            // Closed in finally so the file stream is released even when parsing
                            // throws.
                            reader.close();
                        }
                        // The last argument but one keeps local history, which is what the
                        // rollback below reads back.
                        usageFile.setContents(handler.getNewContent(), true, true, null);
                        // resultURI is inherited and is what the move handler adds to its undo
                        // list when the refactoring fails.
                        resultURI.add(uri);

                        usageFile.refreshLocal(IResource.DEPTH_INFINITE, null);

                        previouslyChangedResources.add(usageFile);
                    }
                } catch (Exception ex) {
                    for (IFile changedFile : previouslyChangedResources) {
                        try {
                            IFileState[] states = changedFile.getHistory(new NullProgressMonitor());
                            // getHistory lists the newest state first, so states[0] is the content
                            // saved just before this command's own write.
                            changedFile.setContents(states[0], true, false, null);
                        }
                        catch (CoreException e) {
                            // A failed restore is only printed, and the loop moves on to the
                            // remaining files.
                            e.printStackTrace();
                        }
                    }

                    // doExecute cannot throw checked exceptions, so the failure is wrapped after
                    // the rollback.
                    throw new RuntimeException(ex);
                }

            }

        };
    }

}
