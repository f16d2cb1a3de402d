/*
 * Imitates Android's native EGL10 without a driver: unlike real EGL, every boolean call returns
 * true and eglGetError always gives EGL_SUCCESS.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Stand-in for the device's GL driver (Android's native EGL, which needs a GPU): a pure-Java EGL10
 * with one display and one RGBA8888 config with a 16-bit depth buffer. Contexts are
 * EGLContextImpl stand-ins; surfaces are plain handles; every call succeeds.
 */
public class EGLImpl implements EGL10 {

	private static final EGLDisplay DISPLAY = new EGLDisplay() {
	};
	private static final EGLConfig CONFIG = new EGLConfig() {
	};

	private EGLContext mContext = new EGLContextImpl(1);
	private EGLDisplay mDisplay = DISPLAY;
	private EGLSurface mSurface = EGL10.EGL_NO_SURFACE;
	private long nextHandle = 2;

	public EGLImpl() {
	}

	private static int configAttrib(int attribute) {
		switch (attribute) {
		case EGL_RED_SIZE:
		case EGL_GREEN_SIZE:
		case EGL_BLUE_SIZE:
		case EGL_ALPHA_SIZE:
			return 8;
		case EGL_BUFFER_SIZE:
			return 32;
		case EGL_DEPTH_SIZE:
			return 16;
		case EGL_RENDERABLE_TYPE:
			return 4; // EGL_OPENGL_ES2_BIT
		case EGL_SURFACE_TYPE:
			return EGL_WINDOW_BIT | EGL_PBUFFER_BIT;
		case EGL_CONFIG_CAVEAT:
			return EGL_NONE;
		default:
			return 0;
		}
	}

	@Override
	public boolean eglChooseConfig(EGLDisplay display, int[] attrib_list, EGLConfig[] configs, int config_size, int[] num_config) {
		// attrib_list is ignored, unlike real EGL, which filters configs by it: the single config
		// is always returned.
		return eglGetConfigs(display, configs, config_size, num_config);
	}

	@Override
	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int config_size, int[] num_config) {
		if (configs != null && config_size > 0) {
			configs[0] = CONFIG;
		}
		if (num_config != null) {
			num_config[0] = 1;
		}
		return true;
	}

	@Override
	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		value[0] = configAttrib(attribute);
		return true;
	}

	@Override
	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object native_pixmap) {
		return true;
	}

	@Override
	public synchronized EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share_context, int[] attrib_list) {
		return new EGLContextImpl(nextHandle++);
	}

	@Override
	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attrib_list) {
		return new EGLSurface() {
		};
	}

	@Override
	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object native_pixmap, int[] attrib_list) {
		return new EGLSurface() {
		};
	}

	@Override
	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object native_window, int[] attrib_list) {
		return new EGLSurface() {
		};
	}

	@Override
	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
		return true;
	}

	@Override
	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
		return true;
	}

	/**
	 * The context last made current; before any, the driver's default context.
	 */
	@Override
	public synchronized EGLContext eglGetCurrentContext() {
		return mContext;
	}

	@Override
	public synchronized EGLDisplay eglGetCurrentDisplay() {
		return mDisplay;
	}

	@Override
	public synchronized EGLSurface eglGetCurrentSurface(int readdraw) {
		return mSurface;
	}

	@Override
	public synchronized EGLDisplay eglGetDisplay(Object native_display) {
		return DISPLAY;
	}

	@Override
	public int eglGetError() {
		return EGL_SUCCESS;
	}

	@Override
	public boolean eglInitialize(EGLDisplay display, int[] major_minor) {
		if (major_minor != null && major_minor.length >= 2) {
			major_minor[0] = 1;
			major_minor[1] = 4;
		}
		return true;
	}

	@Override
	public synchronized boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
		// Unlike EGL, where EGL_NO_CONTEXT releases the current context, such a call leaves the
		// current context, display and surface as they were.
		if (context != EGL10.EGL_NO_CONTEXT) {
			mContext = context;
			mDisplay = display;
			mSurface = draw;
		}
		return true;
	}

	@Override
	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
		value[0] = 0;
		return true;
	}

	@Override
	public String eglQueryString(EGLDisplay display, int name) {
		switch (name) {
		case EGL_VENDOR:
			return "stand-in";
		case EGL_VERSION:
			return "1.4 stand-in";
		default:
			return "";
		}
	}

	@Override
	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
		// Gives 0 for every attribute, where real EGL reports values such as the surface's width
		// and height.
		value[0] = 0;
		return true;
	}

	@Override
	public boolean eglReleaseThread() {
		return true;
	}

	@Override
	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
		return true;
	}

	@Override
	public boolean eglTerminate(EGLDisplay display) {
		return true;
	}

	@Override
	public boolean eglWaitGL() {
		return true;
	}

	@Override
	public boolean eglWaitNative(int engine, Object bindTarget) {
		return true;
	}
}
