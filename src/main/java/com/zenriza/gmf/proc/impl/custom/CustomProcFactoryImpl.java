/*
 * Creates process model objects, substituting the custom subclasses for most types and giving each
 * new object a random UUID string as its id at creation. BindLink keeps the base-class instance
 * but still receives an id. DocumentRoot is the only type passed through without an id.
 */
package com.zenriza.gmf.proc.impl.custom;

import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.MetaData;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.SubActionProcess;
import com.zenriza.gmf.proc.XslVariable;
import com.zenriza.gmf.proc.impl.ProcFactoryImpl;

import java.util.UUID;

public class CustomProcFactoryImpl extends ProcFactoryImpl {

    @Override
    public ActionProcess createActionProcess() {
        ActionProcess actionProcess = new CustomActionProcess();
        actionProcess.setId(UUID.randomUUID().toString());
        return actionProcess;
    }

    @Override
    public ActionProcessRef createActionProcessRef() {
        ActionProcessRef actionProcessRef = new CustomActionProcessRef();
        actionProcessRef.setId(UUID.randomUUID().toString());
        return actionProcessRef;
    }

    @Override
    public BindLink createBindLink() {
        // No custom BindLink subclass is used, so the base instance is kept and only an id is
        // added.
        BindLink bindLink = super.createBindLink();
        bindLink.setId(UUID.randomUUID().toString());
        return bindLink;
    }

    @Override
    public DocumentRoot createDocumentRoot() {
        // This is the only factory method here that assigns no id.
        return super.createDocumentRoot();
    }

    @Override
    public Link createLink() {
        Link link = new CustomLink();
        link.setId(UUID.randomUUID().toString());
        return link;
    }

    @Override
    public MetaData createMetaData() {
        MetaData metaData = new CustomMetaData();
        metaData.setId(UUID.randomUUID().toString());
        return metaData;
    }

    @Override
    public MetaDataLink createMetaDataLink() {
        MetaDataLink metaDataLink = new CustomMetaDataLink();
        metaDataLink.setId(UUID.randomUUID().toString());
        return metaDataLink;
    }

    @Override
    public XslVariable createXslVariable() {
        XslVariable xslVariable = new CustomXslVariable();
        xslVariable.setId(UUID.randomUUID().toString());
        return xslVariable;
    }

    @Override
    public Parameter createParameter() {
        Parameter parameter = new CustomParameter();
        parameter.setId(UUID.randomUUID().toString());
        return parameter;
    }

    @Override
    public SubActionProcess createSubActionProcess() {
        SubActionProcess subActionProcess = new CustomSubActionProcess();
        subActionProcess.setId(UUID.randomUUID().toString());
        return subActionProcess;
    }

    @Override
    public ActionCode createActionCode() {
        ActionCode actionCode = new CustomActionCode();
        actionCode.setId(UUID.randomUUID().toString());
        return actionCode;
    }
}
