// Stand-in for the EMF Transaction library class org.eclipse.emf.transaction.internal.l10n.Messages (only NLS.bind is called).
package org.eclipse.emf.transaction.internal.l10n;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
}
