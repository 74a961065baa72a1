package cz.zcu.aop.areas;

import cz.zcu.logging.Logger;

import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.core.annotation.AnnotationUtils;

/**
 * Implementace interceptoru, ktery volani metody oznaci vstupem do oblasti podle anotace ApplicationArea a po jejim
 * dokonceni oblast opusti.
 */
public class ApplicationAreaMethodInterceptor implements MethodInterceptor {

    /** Logger */
    private static final Logger logger = Logger.getLogger(ApplicationAreaMethodInterceptor.class);

    /** Lokalni pomocna promenna */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /** Instance manageru, ktery vlastni tuto instanci interceptoru */
    private ApplicationAreaManager applicationAreaManager;

    /**
     * Konstruktor tridy.
     *
     * @param applicationAreaManager
     *            - Manager, ktery tuto instanci vlastni.
     */
    public ApplicationAreaMethodInterceptor(ApplicationAreaManager applicationAreaManager) {
        this.applicationAreaManager = applicationAreaManager;
    }

    /**
     * Obali volani metody vstupem do oblasti a jejim opustenim.
     */
    public Object invoke(MethodInvocation methodInvocation) throws Throwable {
        // Annotation lookup order: the called (interface) method, then the same-signature method
        // on the target class, then the target class and its supertypes; an empty value counts as
        // absent.
        String areaName = null;
        try {
            Method method = methodInvocation.getMethod();

            // anotace primo na metode
            ApplicationArea annotation = method.getAnnotation(ApplicationArea.class);
            if (annotation != null && annotation.value() != null && annotation.value().length() > 0) {
                areaName = annotation.value();
            } else {
                // anotace na metode implementace
                Object impl = methodInvocation.getThis();

                // getMethod sees only public methods; for a non-public one it throws, the error is
                // logged below, and the call proceeds without an area.
                Method zdedena = impl.getClass().getMethod(method.getName(), method.getParameterTypes());
                if (zdedena != null) {
                    annotation = zdedena.getAnnotation(ApplicationArea.class);
                    if (annotation != null && annotation.value() != null && annotation.value().length() > 0) {
                        areaName = annotation.value();
                    }
                }

                if (areaName == null) {
                    // anotace na tride implementace nebo jejich predcich
                    annotation = AnnotationUtils
                            .findAnnotation(impl.getClass(), ApplicationArea.class);
                    if (annotation != null && annotation.value() != null && annotation.value().length() > 0) {
                        areaName = annotation.value();
                    }
                }

            }
        } catch (Exception e) {
            // Lookup failures are logged but never stop the call; it then runs without entering
            // any area.
            logger.error("Chyba pri behu ProxyTridy pro zpracovani anotace ApplicationArea. MethodInvocation: "
                    + methodInvocation, e);

        }

        // bez oblasti se metoda vola primo
        if (areaName == null) {
            return methodInvocation.proceed();
        }

        // An annotation naming an area that is not in the current configuration means no limiting;
        // the method is called directly.
        Area area = applicationAreaManager.getAreaByName(areaName);
        if (area == null) {
            return methodInvocation.proceed();
        }

        Object returnValue = null;

        // Entering is outside the try so that if areaEntering throws, areaLeaving is not called
        // for an entry that never happened.
        area.areaEntering();
        try {
            returnValue = methodInvocation.proceed();
        } finally {
            // Leaving in finally keeps the area's count balanced even when the method throws.
            area.areaLeaving();
        }

        return returnValue;
    }

}
