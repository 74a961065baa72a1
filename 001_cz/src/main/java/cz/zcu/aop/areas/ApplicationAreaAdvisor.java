package cz.zcu.aop.areas;

import org.aopalliance.aop.Advice;
import org.springframework.aop.Pointcut;
import org.springframework.aop.support.AbstractPointcutAdvisor;
import org.springframework.aop.support.ComposablePointcut;
import org.springframework.aop.support.annotation.AnnotationMatchingPointcut;

/**
 * Advisor k nastaveni Interceptoru s logikou pro Areas.
 * <p/>
 */
public class ApplicationAreaAdvisor extends AbstractPointcutAdvisor {

  private Pointcut pointcut;
  private Advice advice;

  public ApplicationAreaAdvisor(ApplicationAreaManager applicationAreaManager) {
    // nastavim Pointcut tak aby znacil vse pro co je tato advisor pouzit
    Pointcut cpc = new AnnotationMatchingPointcut(ApplicationArea.class, true);
    // The class pointcut matches annotated types, including inherited ones; this one matches
    // annotated methods. The union proxies a bean if either holds.
    Pointcut mpc = new AnnotationMatchingPointcut(null, ApplicationArea.class);
    this.pointcut = new ComposablePointcut(cpc).union(mpc);

    // Create the advice itself.
    this.advice = new ApplicationAreaMethodInterceptor(applicationAreaManager);
  }

  @Override
  public Pointcut getPointcut() {
    // Built once in the constructor and never replaced, so every proxied bean shares this pointcut
    // and interceptor.
    return this.pointcut;
  }

  @Override
  public Advice getAdvice() {
    return this.advice;
  }

}
