/*
 * Replaces Android's GLES20 under Robolectric so that the game's graphics setup runs without a
 * GPU. Every object it creates, and every name it generates, takes the next value of one shared
 * counter. Status queries report success for shader compiling and program linking, and
 * framebuffers always report complete. Every GLES20 call that is not overridden here falls through
 * to Robolectric's default.
 */
package sk.garnorio.games.fruitpokerii;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** GLES20 without a GPU: names are distinct, shaders compile, programs link; other calls are no-ops. */
@Implements(GLES20.class)
public class ShadowGles {
	/**
	 * One counter for shaders, programs, textures, buffers, framebuffers and renderbuffers, so no
	 * two objects share a name. It starts at 1 because 0 means "no object" in OpenGL.
	 */
	private static int next = 1;

	/**
	 * Writes n consecutive names from offset o. For example, with n = 2 and next = 5, it writes 5
	 * and 6 and leaves next at 7.
	 */
	private static void gen(int n, int[] a, int o) { for (int i = 0; i < n; i++) a[o + i] = next++; }
	/**
	 * Uses absolute puts at position + i, so the buffer's position does not change.
	 */
	private static void gen(int n, IntBuffer b) { for (int i = 0; i < n; i++) b.put(b.position() + i, next++); }
	/**
	 * Reports 1 for compile and link status queries, and 0 for any other parameter the game asks
	 * about.
	 */
	private static int status(int pname) {
		return pname == GLES20.GL_COMPILE_STATUS || pname == GLES20.GL_LINK_STATUS ? 1 : 0;
	}

	@Implementation protected static String glGetString(int name) { return "OpenGL ES 2.0 Robolectric"; }
	@Implementation protected static int glCreateShader(int type) { return next++; }
	@Implementation protected static int glCreateProgram() { return next++; }
	@Implementation protected static int glCheckFramebufferStatus(int t) { return GLES20.GL_FRAMEBUFFER_COMPLETE; }
	@Implementation protected static void glGetShaderiv(int s, int p, int[] a, int o) { a[o] = status(p); }
	@Implementation protected static void glGetShaderiv(int s, int p, IntBuffer b) { b.put(b.position(), status(p)); }
	@Implementation protected static void glGetProgramiv(int s, int p, int[] a, int o) { a[o] = status(p); }
	@Implementation protected static void glGetProgramiv(int s, int p, IntBuffer b) { b.put(b.position(), status(p)); }
	@Implementation protected static void glGenTextures(int n, int[] a, int o) { gen(n, a, o); }
	@Implementation protected static void glGenTextures(int n, IntBuffer b) { gen(n, b); }
	@Implementation protected static void glGenBuffers(int n, int[] a, int o) { gen(n, a, o); }
	@Implementation protected static void glGenBuffers(int n, IntBuffer b) { gen(n, b); }
	@Implementation protected static void glGenFramebuffers(int n, int[] a, int o) { gen(n, a, o); }
	@Implementation protected static void glGenFramebuffers(int n, IntBuffer b) { gen(n, b); }
	@Implementation protected static void glGenRenderbuffers(int n, int[] a, int o) { gen(n, a, o); }
	@Implementation protected static void glGenRenderbuffers(int n, IntBuffer b) { gen(n, b); }
}
