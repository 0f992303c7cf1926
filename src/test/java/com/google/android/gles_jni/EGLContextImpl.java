package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/** Test-only: replaces Android's native-backed class (javax.* is loaded outside Robolectric's sandbox). */
public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long context) {}

	@Override public GL getGL() { return null; }
}
