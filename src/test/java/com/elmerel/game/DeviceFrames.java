package com.elmerel.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

/**
 * Does the device's part for a libGDX activity under Robolectric, where the GLSurfaceView never
 * gets a surface: it calls AndroidGraphics' renderer callbacks itself, as the GL thread would
 * (onSurfaceCreated, onSurfaceChanged, which runs the listener's create(), then onDrawFrame, which
 * runs render()), on the calling thread, and runs the Android main looper between frames.
 * GL calls reach Robolectric's ShadowGLES20; the EGL driver and its GL10 are the stand-ins in
 * stubs/com/google/android/gles_jni. Never finish the activity without pumping frames:
 * AndroidGraphics.destroy waits for one.
 */
public final class DeviceFrames {

	/**
	 * Same values as GL_COMPILE_STATUS and GL_LINK_STATUS; compared with the pname argument below.
	 */
	private static final int GL_COMPILE_STATUS = 0x8B81;
	private static final int GL_LINK_STATUS = 0x8B82;

	private final AndroidGraphics graphics;
	private final GL10 gl;

	private DeviceFrames(AndroidGraphics graphics, GL10 gl) {
		this.graphics = graphics;
		this.gl = gl;
	}

	/**
	 * Creates the surface at the display's size: the listener's create() and resize() run here.
	 */
	public static DeviceFrames surface(AndroidApplication activity) {
		AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
		EGL10 egl = (EGL10) EGLContext.getEGL();
		EGLConfig[] configs = new EGLConfig[1];
		// Null attributes and room for one config; configs[0] is what onSurfaceCreated receives.
		egl.eglChooseConfig(egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY), null, configs, 1, new int[1]);
		// This GL10 is handed to every renderer callback, so it is kept for frame().
		GL10 gl = (GL10) egl.eglGetCurrentContext().getGL();
		// Must run before getGL20: it sets up the GL20 that the proxy wraps.
		graphics.onSurfaceCreated(gl, configs[0]);
		GL20 gl20 = statusAnswering(graphics.getGL20());
		// Installed in AndroidGraphics and in the Gdx statics, so shaders compiled by create()
		// during onSurfaceChanged already reach the proxy.
		graphics.setGL20(gl20);
		Gdx.gl = gl20;
		Gdx.gl20 = gl20;
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		graphics.onSurfaceChanged(gl, metrics.widthPixels, metrics.heightPixels);
		return new DeviceFrames(graphics, gl);
	}

	/** One frame: Android's queued work first, then the game's render(). */
	public void frame() {
		// Android's queued messages run before render(), so broadcasts and posted work are seen in
		// this frame.
		shadowOf(Looper.getMainLooper()).idle();
		graphics.onDrawFrame(gl);
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	/**
	 * Frames at about 30 per second for the given time; forever when seconds is 0 or less.
	 */
	public void run(long seconds) throws InterruptedException {
		// For example 5 seconds ends at now plus 5000 ms; Long.MAX_VALUE makes the loop never end.
		long end = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : Long.MAX_VALUE;
		while (System.currentTimeMillis() < end) {
			long start = System.currentTimeMillis();
			frame();
			// 33 ms per frame is about 30 per second; a 40 ms frame gives -7 and no sleep.
			long left = 33 - (System.currentTimeMillis() - start);
			if (left > 0) {
				Thread.sleep(left);
			}
		}
	}

	/**
	 * ShadowGLES20 answers the shader and program status only through its int[] overloads, and
	 * libGDX asks through the IntBuffer ones; glGetString answers null. This GL20 answers those two
	 * statuses with "done", the strings as an OpenGL ES 2.0 driver without extensions, and hands
	 * every other call on.
	 */
	static GL20 statusAnswering(final GL20 gl20) {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						String name = method.getName();
						if (name.equals("glGetString")) {
							int which = (Integer) args[0];
							// An empty extension string means every extension check finds nothing.
							return which == GL20.GL_EXTENSIONS ? "" : which == GL20.GL_VERSION ? "OpenGL ES 2.0 stand-in"
									: which == GL20.GL_SHADING_LANGUAGE_VERSION ? "OpenGL ES GLSL ES 1.00" : "stand-in";
						}
						// Only the IntBuffer overloads for these two statuses are answered; the
						// int[] ones go on to the shadow.
						if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer
								&& ((Integer) args[1] == GL_COMPILE_STATUS || (Integer) args[1] == GL_LINK_STATUS)) {
							IntBuffer params = (IntBuffer) args[2];
							// Absolute put: 1 is written at the buffer's current position without
							// moving it.
							params.put(params.position(), 1);
							// Both methods are void, so null is the return value.
							return null;
						}
						try {
							return method.invoke(gl20, args);
						} catch (InvocationTargetException e) {
							// Rethrows the GL call's own exception instead of the reflection
							// wrapper.
							throw e.getCause();
						}
					}
				});
	}
}
