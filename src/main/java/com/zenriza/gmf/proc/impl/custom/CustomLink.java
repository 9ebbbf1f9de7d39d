package com.zenriza.gmf.proc.impl.custom;

import com.zenriza.gmf.proc.impl.LinkImpl;

/**
 * on remet la valeur par défaut de metaInf si la chaine est vide.
 */
public class CustomLink extends LinkImpl
{
    /**
     * An empty string is replaced by the default value; null passes through unchanged.
     */
    @Override
    public void setMetaInf(String newMetaInf)
    {

        if( newMetaInf!=null && newMetaInf.isEmpty())
        {
            super.setMetaInf(META_INF_EDEFAULT);
        }
        else
        {
            super.setMetaInf(newMetaInf);
        }

    }
}
