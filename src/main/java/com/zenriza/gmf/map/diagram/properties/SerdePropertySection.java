/*
 * Query section for Outliner and Inliner objects: the alias text is bound to the Outliner or
 * Inliner alias feature, chosen by the type of the selected object.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.map.Inliner;
import com.zenriza.map.MapPackage;
import com.zenriza.map.impl.custom.Outliner;

import org.eclipse.swt.widgets.Text;

public class SerdePropertySection extends QueryPropertySection {
	

	@Override
	protected void connectAliasTextField(Text alias) {
		// The type is checked once, when the controls are created. Any other type leaves the alias
		// field unbound.
		if (getEObject() instanceof Outliner) {
			connectText(alias, true,
					MapPackage.eINSTANCE.getOutliner_Alias());
		} else if (getEObject() instanceof Inliner) {
			connectText(alias, true,
					MapPackage.eINSTANCE.getInliner_Alias());
		}
	}
	



	

}
