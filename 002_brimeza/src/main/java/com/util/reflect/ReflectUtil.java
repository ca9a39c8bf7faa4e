package com.util.reflect;

/**
 * Reflection for the channel adapters, which build without the channels' SDKs. Failures reach
 * the caller as the reflection exceptions, except from newInstance(Class), which returns null.
 * The invoke methods return defaultResult in place of a null (void) result.
 */
public class ReflectUtil {

	public static Class<?> RefClass(String className) throws ClassNotFoundException {
		return Class.forName(className);
	}

	public static Object invokeObjectMethod(Class<?> clazz, Object object, String methodName, Class<?>[] parameterTypes,
			Object[] args, Object defaultResult) throws Exception {
		Object result = clazz.getMethod(methodName, parameterTypes).invoke(object, args);
		return result == null ? defaultResult : result;
	}

	public static Object invokeStaticMethod(Class<?> clazz, String methodName, Class<?>[] parameterTypes, Object[] args,
			Object defaultResult) throws Exception {
		return invokeObjectMethod(clazz, null, methodName, parameterTypes, args, defaultResult);
	}

	public static Object invokeStaticMethod(String className, String methodName, Object defaultResult,
			Class<?>[] parameterTypes, Object... args) throws Exception {
		return invokeStaticMethod(RefClass(className), methodName, parameterTypes, args, defaultResult);
	}

	public static Object newInstance(Class<?> clazz, Class<?>[] parameterTypes, Object[] args) throws Exception {
		return clazz.getConstructor(parameterTypes).newInstance(args);
	}

	public static Object newInstance(Class<?> clazz) {
		try {
			return newInstance(clazz, new Class[] {}, new Object[] {});
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
