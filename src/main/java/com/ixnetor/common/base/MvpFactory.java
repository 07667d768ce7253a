/*
 * Reflection helper that finds a screen's model or presenter class among the type arguments of its
 * generic superclasses and instantiates it through the no-argument constructor.
 */
package com.ixnetor.common.base;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates a screen's model or presenter from the concrete classes named in its generic superclass chain.
 */
final class MvpFactory {
    private MvpFactory() {
    }

    @SuppressWarnings("unchecked")
    static <T> T create(Class<?> screen, Class<?> base) {
        // Walks up from the screen class, so the nearest parameterization wins; for a screen
        // extending BaseFragment<B, NullModel, NullPresenter>, asking for BaseModel yields a
        // NullModel. Type variables, interfaces and abstract classes are skipped, and null comes
        // back when nothing matches.
        for (Class<?> c = screen; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && base.isAssignableFrom((Class<?>) arg)
                        && !((Class<?>) arg).isInterface() && !Modifier.isAbstract(((Class<?>) arg).getModifiers())) {
                    try {
                        return (T) ((Class<?>) arg).newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException("cannot create " + arg, e);
                    }
                }
            }
        }
        return null;
    }
}
