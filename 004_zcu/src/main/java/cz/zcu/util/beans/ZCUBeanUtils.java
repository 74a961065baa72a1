/*
 * Static helpers built on Spring's BeanWrapper. One renders an object's readable properties as a
 * compact string, and the other copies portlet request parameters onto the bean properties with
 * matching names. The class keeps no state.
 */
package cz.zcu.util.beans;

import java.beans.PropertyDescriptor;

import javax.portlet.PortletRequest;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.BeansException;
import org.springframework.web.portlet.bind.PortletRequestParameterPropertyValues;

public abstract class ZCUBeanUtils {

    /**
     * Sets String representation containing property as "name=value". And it
     * returns {basic argument class name}{{properties list}}.
     *
     * @param bean basic class - any object.
     * @return simple classname + {prop1=val1, prop2=val2, ...}
     */
    public static String beanToString(Object bean){
        BeanWrapper wrap = new BeanWrapperImpl(bean);
        StringBuffer res = new StringBuffer();
        // lastIndexOf returns -1 for a class in the default package, so substring(0) keeps the
        // whole name; cz.zcu.Foo becomes Foo, and a nested class keeps its Outer$Inner form.
        int ind=bean.getClass().getName().lastIndexOf('.');
        res.append(bean.getClass().getName().substring(ind+1)+"{");
        PropertyDescriptor[] desc = wrap.getPropertyDescriptors();
        boolean first=true;
        for(int i=0;i<desc.length;i++) {
            // Skips the class property that every object exposes through getClass. The first flag
            // puts ", " only between entries, so a bean with a=1 and b unset prints Foo{a=1,
            // b=null}.
            if(!"class".equals(desc[i].getName())) {
                if(!first)res.append(", ");
                res.append(desc[i].getName() + "=" + wrap.getPropertyValue(desc[i].getName()));
                first=false;
            }
        }
        res.append("}");
        return res.toString();
    }

    /**
     * Copies each request parameter onto the bean property of the same name, and the wrapper
     * converts the string values to the property types.
     */
    public static void loadParametersToBean(PortletRequest request, Object bean) {
        try{
            // The two true flags tell the wrapper to ignore unknown and invalid properties. Any
            // remaining BeansException is swallowed, so the bean may be left partly filled with no
            // signal to the caller.
            new BeanWrapperImpl(bean).setPropertyValues(new PortletRequestParameterPropertyValues(request), true, true);
        }catch(BeansException be){
            // binding errors are ignored
        }
    }



}
