package cz.zcu.stag.portlets.beaneditor;

import cz.zcu.portletpages.Page;

import java.io.Serializable;

public interface BeanEditorPage<SessionBeanClass extends Serializable, ViewBeanClass> extends Page<SessionBeanClass, ViewBeanClass>
{
    //spolecny marker interface pro vsechny pages BeanEditor portletu
}
