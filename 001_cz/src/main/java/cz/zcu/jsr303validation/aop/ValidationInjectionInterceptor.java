/*
 * Intercepts method calls as a Spring-managed AOP Alliance interceptor and, when a parameter
 * carries Valid, runs a validator from the injected ValidatorFactory on that argument before the
 * call continues. Every return path calls invocation.proceed() with the unchanged arguments, so
 * the outcome of validation never blocks or alters the call.
 */
package cz.zcu.jsr303validation.aop;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.validation.Valid;
import javax.validation.ValidatorFactory;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;
import lombok.extern.slf4j.Slf4j;
import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.stereotype.Component;

@Component
@Slf4j
@RequiredArgsConstructor
public class ValidationInjectionInterceptor implements MethodInterceptor {

    /**
     * A Validator is requested from it on each call that reaches validation.
     */
    private final ValidatorFactory validatorFactory;

    @EqualsAndHashCode
    @ToString
    private static final class MethodToProxy {

        @Getter
        private final Method method;

        @Getter
        private final List<Integer> parameterIndices = new ArrayList<>();

        public MethodToProxy(Method method) {
            this.method = method;
        }
    }

    @Override
    public @Nullable Object invoke(@Nonnull MethodInvocation invocation) throws Throwable {
        final var method = invocation.getMethod();
        final var target = invocation.getThis();
        // A call with no target object, as for a static method, goes straight through without
        // validation.
        if (target == null) {
            return invocation.proceed();
        }
        // If the method cannot be made accessible, validation is skipped and the call proceeds.
        if (!method.trySetAccessible()) {
            return invocation.proceed();
        }

        // Only the first @Valid parameter is validated; violations are logged, not enforced
        final var parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < parameterAnnotations.length; i++) {
            final var parameterAnnotation = parameterAnnotations[i];
            for (Annotation annotation : parameterAnnotation) {
                if (annotation instanceof Valid) {
                    Parameter parameter = method.getParameters()[i];
                    Object bean = invocation.getArguments()[i];
                    // A null argument ends the scan at once, so parameters after it are not
                    // checked either.
                    if (bean == null) {
                        return invocation.proceed();
                    }
                    final var violations = validatorFactory
                            .getValidator()
                            .validate(bean);
                    log.info("Found method that has a parameter annotated by @Valid: {}#{}(..., @Valid {}, ...)", target.getClass().getName(), method.getName(), parameter.getName());
                    log.info("Violations: {}", violations);
                    return invocation.proceed();
                }
            }
        }

        // Reached when no parameter is annotated with Valid.
        return invocation.proceed();
    }
}
