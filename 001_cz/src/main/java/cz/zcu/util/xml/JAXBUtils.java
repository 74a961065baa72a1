/*
 * Converts between JAXB-bound objects and XML text, readers or DOM nodes, sharing one cache of
 * JAXBContext instances keyed by class. Every conversion first obtains its context from
 * getJAXBContext, then creates a fresh Unmarshaller or Marshaller for that call. JAXB errors while
 * reading are rethrown unchecked. When marshalling fails, writing falls back to the object's
 * toString. A null object is written as the text "null", and xmlStringToJaxbObject maps that text
 * back to null.
 */
package cz.zcu.util.xml;

import cz.zcu.logging.Logger;

import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.Assert;
import org.w3c.dom.Node;

/**
 * 
 * Třída pro pomocné metody při práci s JAXB
 * 
 *
 */
public abstract class JAXBUtils
{
    private static final Logger logger = Logger.getLogger(JAXBUtils.class);

	/**
	 * Read once when the class is initialised; later changes to the logger level are not seen
	 * here.
	 */
	private static final boolean isDebugEnabled =  logger.isDebugEnabled();   
    
    /**
     * Weakly held, so the garbage collector may drop the whole map once no call is using it, and
     * getJAXBContext then starts a new one. Volatile, so a newly published map is seen by other
     * threads.
     */
    private static volatile WeakReference<ConcurrentMap<Class<?>, JAXBContext>> cache;

    /**
     * Vrátí, popřípadě vytvoří pro danou třídu JAXB kontext
     */    
    public static JAXBContext getJAXBContext(Class<?> clazz) throws JAXBException
    {
        Assert.notNull(clazz, "'clazz' must not be null");
        JAXBContext jaxbContext = null;
        WeakReference<ConcurrentMap<Class<?>, JAXBContext>> c = cache;

        ConcurrentMap<Class<?>, JAXBContext> cacheLoc = null;

        // A cleared reference or a missing entry falls through to creating the context.
        if (c != null)
        {
            cacheLoc = c.get();
            jaxbContext = cacheLoc == null ? null : cacheLoc.get(clazz);
            if (jaxbContext != null)
            {
                return jaxbContext;
            }
        }
        if (cacheLoc == null)
        {
            // Concurrent first callers may each create a map. The last assignment wins, and
            // contexts stored only in the other map are rebuilt on a later call.
            cacheLoc = new ConcurrentHashMap<Class<?>, JAXBContext>(64);
            cache = new WeakReference<ConcurrentMap<Class<?>, JAXBContext>>(cacheLoc);
        }
       
        jaxbContext = JAXBContext.newInstance(clazz);
        
        // If another thread stored a context first, that one stays cached, but this call still
        // returns its own new instance.
        cacheLoc.putIfAbsent(clazz, jaxbContext);            
        return jaxbContext;
    }
		
	/**
	 * Převede text ve formě XML dat na JAXB objekt daného typu
	 * 
	 * @param xml
	 *            - XML data ve formě String
	 * @return JAXB objekt třídy E.
	 */
	public static <E> E xmlStringToJaxbObject(final String xml, final Class<E> objectClass) 
    {            
    	// The literal text "null" is treated like null input, matching what jaxbObjectToXmlString
    	// writes for a null object.
    	if (xml == null || "null".equals(xml))
        {
    		return null;
        }
    	
        return xmlStringToJaxbObject(new StringReader(xml), objectClass);

    }
    
	/**
	 * Převede text ve formě XML dat na JAXB objekt daného typu
	 * 
	 * @param xmlReader
	 *            - XML data ve formě Reader
	 * @return JAXB objekt třídy E.
	 */
    @SuppressWarnings("unchecked")
	public static <E> E xmlStringToJaxbObject(final Reader xmlReader, final Class<E> objectClass) 
    {   
        JAXBContext jaxbContext;
        try
        {
            jaxbContext = getJAXBContext(objectClass);
            Unmarshaller unmarshal = jaxbContext.createUnmarshaller();
            // The cast is unchecked; a root of another type surfaces as ClassCastException where
            // the caller uses the result.
            return (E) unmarshal.unmarshal(xmlReader);
        }
        catch (JAXBException e)
        {
            // JAXBException is wrapped unchecked, so callers see a RuntimeException with the
            // original as its cause.
            throw new RuntimeException(e);
        }                           
    }
		
	/**
	 * Převede XML Node na JAXB objekt daného typu
	 * 
	 * @param node
	 *            - XML Node
	 * @return JAXB objekt třídy E.
	 */
    @SuppressWarnings("unchecked")
	public static <E> E nodeToJaxbObject(Node node,  Class<E> objectClass) 
    {   
        JAXBContext jaxbContext;
        try
        {
            jaxbContext = getJAXBContext(objectClass);
            Unmarshaller unmarshal = jaxbContext.createUnmarshaller();

            // Unmarshalling by declared type binds the node to objectClass whatever its element
            // name, so the class needs no XmlRootElement.
            JAXBElement<E> element = unmarshal.unmarshal(node, objectClass);
            
            return element == null ? null : element.getValue();
        }
        catch (JAXBException e)
        {
            throw new RuntimeException(e);
        }     
    }

	/**
	 * Převede JAXB objekt na XML text 
	 * 
	 * @param classObj
	 *            - JAXB objekt
	 * @return XML data ve String podobě
	 */
	public static String jaxbObjectToXmlString(Object classObj) {
		return jaxbObjectToXmlString(classObj, null);
	}
	
	
	/**
	 * When maxStringSize is given, every branch cuts its result to that many characters. For
	 * example, limit 4 turns "abcdef" into "abcd", while a shorter text is returned whole.
	 */
	public static String jaxbObjectToXmlString(Object object, Integer maxStringSize) {
		if (object == null)
		{
			return "null";
		}
		
		if (object instanceof CharSequence)
		{
			// Text is returned as is and is never marshalled.
			return (maxStringSize != null && ((CharSequence)object).length() >= maxStringSize) ? ((CharSequence)object).subSequence(0, maxStringSize).toString() : object.toString();
		}
		
		if (object instanceof Throwable)
		{
			Throwable t = (Throwable)object;
			StringWriter stringWriter = new StringWriter(1024);
			// A Throwable is rendered as its stack trace rather than as XML.
			t.printStackTrace(new PrintWriter(stringWriter));
			String s =  stringWriter.getBuffer().toString();
			return maxStringSize == null ? s : StringUtils.substring(s, 0, maxStringSize);
			
		}

		try {
			JAXBContext con = getJAXBContext(object.getClass());
			Marshaller mar = con.createMarshaller();

			mar.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			StringWriter sw = new StringWriter(4096);

			//Nalezen XmlRootElement?
			XmlRootElement containsXmlRootElement = object.getClass().getAnnotation(XmlRootElement.class);
			// A class without XmlRootElement is wrapped in a JAXBElement named after its simple
			// class name in no namespace, so an Address object is written with an Address root
			// element.
			if (containsXmlRootElement != null)
			{
				mar.marshal(object, sw);
			}
			else
			{
				JAXBElement jaxbElement = new JAXBElement(new QName("",object.getClass().getSimpleName()),
						object.getClass(), object);
				
				mar.marshal(jaxbElement, sw);
			}						

			String s = sw.toString();
			return maxStringSize == null ? s : StringUtils.substring(s, 0, maxStringSize);

		} catch (Exception e) {
			// Any failure, including a class JAXB cannot bind, is logged, and the object's
			// toString is returned instead, cut to the same limit.
			logger.error("Chyba pri serializaci objektu do XML", e);
			String s = object.toString();
			return maxStringSize == null ? s : StringUtils.substring(s, 0, maxStringSize);
		}
	}	    
    
}
