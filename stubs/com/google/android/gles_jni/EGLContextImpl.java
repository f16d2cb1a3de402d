/*
 * Imitates Android's native EGL context, but getGL gives a lazily built proxy GL10 that draws
 * nothing, not a native GLImpl: glGetString gets fixed strings, other calls 0, false or null.
 */
package com.google.android.gles_jni;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's GL driver (Android's native EGL context, which needs a GPU): a
 * pure-Java context whose GL10 draws nothing, reports OpenGL ES 2.0 and answers every other call
 * with 0, false or null. android.opengl.GLES20 calls go to Robolectric's ShadowGLES20.
 */
public class EGLContextImpl extends EGLContext {

	static final String VERSION = "OpenGL ES 2.0 stand-in";

	long mEGLContext;
	private GL10 mGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public synchronized GL getGL() {
		if (mGLContext == null) {
			mGLContext = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
					new InvocationHandler() {
						@Override
						public Object invoke(Object proxy, Method method, Object[] args) {
							return answer(proxy, method, args);
						}
					});
		}
		return mGLContext;
	}

	private static Object answer(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glGetString")) {
			switch ((Integer) args[0]) {
			case GL10.GL_VERSION:
				return VERSION;
			case GL10.GL_VENDOR:
				return "stand-in";
			case GL10.GL_RENDERER:
				return "pure-Java stand-in (no GPU)";
			default:
				return "";
			}
		}
		if (name.equals("hashCode")) {
			return System.identityHashCode(proxy);
		}
		if (name.equals("equals")) {
			return proxy == args[0];
		}
		if (name.equals("toString")) {
			return "GL10 stand-in";
		}
		Class<?> type = method.getReturnType();
		if (type == boolean.class) {
			return Boolean.FALSE;
		}
		if (type == int.class) {
			return 0;
		}
		if (type == float.class) {
			return 0f;
		}
		return null;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		return mEGLContext == ((EGLContextImpl) o).mEGLContext;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(mEGLContext);
	}
}
