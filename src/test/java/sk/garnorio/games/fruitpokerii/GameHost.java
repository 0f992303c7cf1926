package sk.garnorio.games.fruitpokerii;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.opengl.GLSurfaceView;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import sk.garnorio.games.fruitpokerii.screen.GameScreen;
import sk.garnorio.games.fruitpokerii.utils.G;

/**
 * Runs the game under Robolectric and plays the device's part: the GL thread's renderer calls, touches on
 * the game's view, and the system's side of service binding and alarms.
 */
public class GameHost {
	public static final int WIDTH = 750, HEIGHT = 1334, MAX_FRAMES = 20_000;
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] {GL10.class}, (p, m, a) -> m.getReturnType() == String.class ? "OpenGL ES 2.0" : null);

	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher activity;
	public final AndroidGraphics graphics;
	private long downTime;

	/** Creates and resumes the activity, then the surface: the game's create() and resize() run. */
	public GameHost() {
		provideServices();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, WIDTH, HEIGHT);
		idle();
	}

	/** Starts the game and renders until loading has ended and the GameScreen shows. */
	public static GameHost start() {
		GameHost host = new GameHost();
		host.renderUntil(() -> G.game.getScreen() instanceof GameScreen);
		return host;
	}

	public FruitPokerGame game() { return G.game; }

	/** One frame of 1/60 s (runnables, input events, render()), then the main looper's due tasks. */
	public void frame() {
		field("lastFrameTime", System.nanoTime() - 1_000_000_000L / 60);
		graphics.onDrawFrame(GL);
		idle();
	}

	public void frames(int n) { for (int i = 0; i < n; i++) frame(); }

	public void seconds(float s) { frames(Math.round(s * 60)); }

	/** Renders until cond holds; fails after MAX_FRAMES frames, but not within 30 s (assets load on a thread). */
	public void renderUntil(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 30_000;
		for (int i = 0; !cond.getAsBoolean(); i++, frame()) {
			if (i >= MAX_FRAMES && System.currentTimeMillis() > end) throw new AssertionError("not reached in " + i + " frames");
		}
	}

	public void idle() { shadowOf(getMainLooper()).idle(); }

	/** Touches in screen pixels, origin top left, as on the device; each is followed by a frame. */
	public void touchDown(float x, float y) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void touchUp(float x, float y) { touch(MotionEvent.ACTION_UP, x, y); }

	public void tap(float x, float y) {
		touchDown(x, y);
		touchUp(x, y);
	}

	public void tap(Actor a) {
		Vector2 p = screenPoint(a);
		tap(p.x, p.y);
	}

	/** The screen point of the actor's centre. */
	public static Vector2 screenPoint(Actor a) {
		return a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
	}

	private void touch(int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		graphics.getView().dispatchTouchEvent(e);
		e.recycle();
		frame();
	}

	/** The app leaves the screen: onPause (libGDX runs the game's pause() on its GL thread: waited for), onStop. */
	public void pause() {
		controller.pause();
		syncGlThread();
		controller.stop();
		idle();
	}

	/** The app comes back: onRestart, onStart, onResume (the service binds again); then a frame runs resume(). */
	public void resume() {
		controller.restart().resume();
		idle();
		frame();
	}

	/** The user closes the app: finish(), onPause (the game's pause(), then dispose()), onStop, onDestroy. */
	public void finish() {
		activity.finish();
		// AndroidGraphics.destroy() waits for a frame, which the device's GL thread would draw: this thread does.
		Thread drawer = new Thread(() -> {
			long end = System.currentTimeMillis() + 10_000;
			while (!(boolean) field("destroy", null) && System.currentTimeMillis() < end) Thread.onSpinWait();
			try {
				syncGlThread();
			} finally {
				graphics.onDrawFrame(GL);
			}
		}, "GLThread (host)");
		AtomicReference<Throwable> error = new AtomicReference<>();
		drawer.setUncaughtExceptionHandler((t, e) -> error.set(e));
		drawer.start();
		controller.pause();
		call(() -> { drawer.join(); return null; });
		if (error.get() != null) throw new AssertionError("finishing failed", error.get());
		controller.stop().destroy();
		idle();
	}

	/** Closes the app and starts it again (saved data stay); returns the new host, at the GameScreen. */
	public GameHost restart() {
		finish();
		return start();
	}

	/** Waits until libGDX's GL thread has run everything queued on it so far. */
	public void syncGlThread() {
		CountDownLatch done = new CountDownLatch(1);
		((GLSurfaceView) graphics.getView()).queueEvent(done::countDown);
		if (!call(() -> done.await(10, TimeUnit.SECONDS))) throw new AssertionError("GL thread hung or died");
	}

	/** The system's side of alarms: fires the next scheduled alarm now; false when none is set. */
	public boolean fireNextAlarm() {
		ScheduledAlarm a = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		if (a == null) return false;
		if (a.operation == null) a.onAlarmListener.onAlarm();
		else call(() -> { a.operation.send(); return null; });
		idle();
		return true;
	}

	/** The system's side of binding: each service of the manifest is created; binding it gives onBind's binder. */
	private static void provideServices() {
		Application app = RuntimeEnvironment.getApplication();
		ServiceInfo[] services = call(() -> app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services);
		for (ServiceInfo s : services) {
			Intent i = new Intent().setClassName(app, s.name);
			Class<? extends Service> c = call(() -> Class.forName(s.name).asSubclass(Service.class));
			IBinder binder = Robolectric.buildService(c, i).create().get().onBind(i);
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(i, i.getComponent(), binder);
		}
	}

	/** Reads a field of the backend's AndroidGraphics; sets it first when value is not null. */
	private Object field(String name, Object value) {
		return call(() -> {
			Field f = AndroidGraphics.class.getDeclaredField(name);
			f.setAccessible(true);
			if (value != null) f.set(graphics, value);
			return f.get(graphics);
		});
	}

	private static <T> T call(Callable<T> c) {
		try {
			return c.call();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
