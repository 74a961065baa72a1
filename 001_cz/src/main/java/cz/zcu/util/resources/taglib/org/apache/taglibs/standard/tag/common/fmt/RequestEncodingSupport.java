package cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.common.fmt;

/**
 * Podpora tagu JSTL fmt v balicku aplikace - chovani prebira ze standardni implementace JSTL
 * ({@link org.apache.taglibs.standard.tag.common.fmt.RequestEncodingSupport}).
 */
public abstract class RequestEncodingSupport extends org.apache.taglibs.standard.tag.common.fmt.RequestEncodingSupport {

	private static final long serialVersionUID = 1L;
}
