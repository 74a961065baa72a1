/*
 * Builds each cache key from the called Method together with its argument array, so equal
 * arguments passed to different methods give different keys.
 */
package cz.zcu.cache.spring;

import java.lang.reflect.Method;

import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.cache.interceptor.SimpleKeyGenerator;

public class ZCUSpringCacheKeyGenerator implements KeyGenerator {

    @Override
    public Object generate(Object target, Method method, Object... params) {
        // klic tvori volana metoda spolu s jejimi parametry
        return SimpleKeyGenerator.generateKey(new Object[] {
                method, params
        });
    }

}
