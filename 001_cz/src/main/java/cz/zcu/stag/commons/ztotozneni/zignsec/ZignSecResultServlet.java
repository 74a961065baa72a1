/*
 * Receives the external verification service's result callbacks by POST on the path that
 * ZtotozneniZignSecSystem registers, and passes each request to that bean. The bean is looked up
 * once in init; if it is absent, every POST returns without writing anything to the response.
 */
package cz.zcu.stag.commons.ztotozneni.zignsec;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeansException;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class ZignSecResultServlet extends HttpServlet {

   private static final long serialVersionUID = -310281489215500077L;

   private ZtotozneniZignSecSystem ztotozneniZignSecSystem;


   @Override
   public void init(ServletConfig config) throws ServletException
   {
      super.init(config);
      try {
         WebApplicationContext applicationContext = WebApplicationContextUtils.getWebApplicationContext(config.getServletContext());
         // Lookup is by bean name and type. A BeansException is swallowed, which leaves the field
         // null for the servlet's whole lifetime.
         this.ztotozneniZignSecSystem = applicationContext.getBean("ztotozneniZignSecSystem", ZtotozneniZignSecSystem.class);
      }catch (BeansException e) {
      }
   }

   
   @Override
   protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
   {
   	if(this.ztotozneniZignSecSystem == null) {
   		return;
   	}
   	
   	this.ztotozneniZignSecSystem.performZignSecResult(req, resp);
   }

}
