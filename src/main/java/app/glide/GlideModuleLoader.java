/*
 * Creates a GlideModule from a class name by reflection. The class is looked up, its no-argument
 * constructor is invoked, and the result is checked to be a GlideModule. Each failure is turned
 * into an unchecked exception.
 */
package app.glide;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {

  public static com.bumptech.glide.module.GlideModule loadGlideModule(String className) {
    Class<?> clazz;
    try {
      clazz = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
    }

    // module stays null only if a catch branch ran, and each of those throws. The instanceof check
    // therefore sees a created object, and a class lacking a no-argument constructor ends in a
    // RuntimeException.
    Object module = null;
    try {
      Constructor<?> constructor = clazz.getDeclaredConstructor();
      module = constructor.newInstance();
    } catch (InstantiationException e) {
      throwInstantiationError(clazz, e);
    } catch (IllegalAccessException e) {
      throwInstantiationError(clazz, e);
    } catch (NoSuchMethodException e) {
      throwInstantiationError(clazz, e);
    } catch (InvocationTargetException e) {
      throwInstantiationError(clazz, e);
    }

    if (!(module instanceof com.bumptech.glide.module.GlideModule)) {
      throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }
    return (com.bumptech.glide.module.GlideModule) module;
  }

  public static void throwInstantiationError(Class<?> clazz, Exception e) {
    throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
  }
}
