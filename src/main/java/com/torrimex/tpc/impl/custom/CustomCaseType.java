/*
 * A CaseType counts its proof by nesting among Cases, like a Case, and exposes its five child
 * lists as one Iterators.
 */
package com.torrimex.tpc.impl.custom;

import com.torrimex.tpc.Case;
import com.torrimex.tpc.ILevel;
import com.torrimex.tpc.Operator;
import com.torrimex.tpc.impl.CaseTypeImpl;

import java.util.Iterator;

public class CustomCaseType extends CaseTypeImpl {
	@Override
	public int getProof() {
		// A containing CaseType also counts here, since CaseType is a kind of Case; a CaseType
		// inside a top-level Case gets 1 + 0 = 1.
		if (eContainer() instanceof Case) {
			return 1 + ((Case) eContainer()).getProof();
		}
		return 0;
	}

	@Override
	public Iterator<ILevel> getChildren() {
		Iterators<ILevel> its = new Iterators<ILevel>();
		its.add(((Operator) this).getAnd().iterator());
		its.add(((Operator) this).getOr().iterator());
		its.add(((Operator) this).getNot().iterator());
		its.add(((Operator) this).getPropertyState().iterator());
		its.add(((Operator) this).getXpathEvaluation().iterator());
		return its;
	}
}
