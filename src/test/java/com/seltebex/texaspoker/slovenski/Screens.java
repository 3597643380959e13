package com.seltebex.texaspoker.slovenski;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import servers.Held;

/**
 * The host's part that Robolectric leaves out: runs the main looper in step with the clock, starts each
 * activity that the app asks for (Robolectric only records startActivity), finishes and resumes them as
 * a device would, and finds and taps views on the screen in front. Used by Launch and by the tests.
 */
public class Screens {
	static {
		// A device creates an app's own service when the app binds it; Robolectric does so when told.
		System.setProperty("robolectric.bindRealServices", "true");
	}

	/**
	 * The stack holds activities from bottom to top, with the one in front last.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final File pictures;
	/**
	 * Maps each covered activity to "paused" or "stopped", whichever step it has reached.
	 */
	private final Map<ActivityController<? extends Activity>, String> covered = new HashMap<>();

	/** pictures: a folder for a picture of each screen as it comes up, or null for none. */
	public Screens(File pictures) {
		this.pictures = pictures;
		// Each test starts as a device just switched on: nobody is left seated from the one before.
		Held.leaveTables();
	}

	public Activity start(Class<? extends Activity> activity) {
		open(new Intent(RuntimeEnvironment.getApplication(), activity));
		return top();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Runs the app for about the given milliseconds of its clock and of real time. */
	public void run(long millis) {
		// Each 50 ms step idles the looper by 50 ms of clock, then sleeps 50 ms, so the app's
		// other threads keep pace. run(3000) takes 60 steps. run(0) skips the loop and only runs
		// what is due now.
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			follow();
			sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		follow();
	}

	/** Runs the app until the screen in front is of the given class, for at most the given milliseconds. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T runUntil(Class<T> activity, long millis) {
		// The test is made before each step, so a screen already in front returns without running
		// the app.
		for (long t = 0; t < millis && !activity.isInstance(top()); t += 100) {
			run(100);
		}
		if (!activity.isInstance(top())) {
			throw new AssertionError("expected " + activity.getSimpleName() + " in front, found " + top());
		}
		return (T) top();
	}

	/** Runs the app until the condition holds, for at most the given milliseconds. */
	public void runUntil(BooleanSupplier condition, long millis) {
		for (long t = 0; t < millis && !condition.getAsBoolean(); t += 100) {
			run(100);
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("still waiting after " + millis + " ms on " + top());
		}
	}

	/**
	 * Taps the view of that id name on the window in front that shows one, and lets the app answer.
	 * "name#n" taps item n of that list, or child n of that view (tab n of android:tabs).
	 */
	public void tap(String idName) {
		int hash = idName.indexOf('#');
		View view = find(hash < 0 ? idName : idName.substring(0, hash));
		if (view == null) {
			throw new AssertionError("no view " + idName + " on screen (" + top() + ")");
		}
		if (hash >= 0) {
			int n = Integer.parseInt(idName.substring(hash + 1));
			if (view instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) view;
				// getChildAt counts only laid-out rows, so n is taken relative to the first
				// visible position; a row off screen gives a null view.
				list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
			} else {
				((ViewGroup) view).getChildAt(n).performClick();
			}
			run(300);
			return;
		}
		// a view in a list's row that takes no click itself taps that row, as a finger on it would
		for (View row = view; !view.isClickable() && row.getParent() instanceof View; row = (View) row.getParent()) {
			if (row.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) row.getParent();
				int position = list.getPositionForView(row);
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				run(300);
				return;
			}
		}
		view.performClick();
		run(300);
	}

	/** Types the text into the text field of that id name, as a person would. */
	public void type(String idName, String text) {
		TextView field = (TextView) find(idName);
		if (field == null) {
			throw new AssertionError("no view " + idName + " on screen (" + top() + ")");
		}
		// setText reaches the field's TextWatchers but sends no key events.
		field.setText(text);
		run(100);
	}

	public View find(String idName) {
		int id = id(idName);
		List<View> roots = windows();
		// Windows are searched from the front, so a dialog's view wins over one of the same id
		// behind it.
		for (int i = roots.size() - 1; i >= 0; i--) {
			View view = shown(roots.get(i), id);
			if (view != null) {
				return view;
			}
		}
		return null;
	}

	/** The text of the text view of that id name on screen. */
	public String text(String idName) {
		return ((TextView) find(idName)).getText().toString();
	}

	/** The app's id of that id name. */
	public static int id(String idName) {
		// getIdentifier gives 0 for a name the app does not define.
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id",
				RuntimeEnvironment.getApplication().getPackageName());
	}

	/** The first view of that id under the root that is on screen (an id may stand in several places). */
	private static View shown(View root, int id) {
		// isShown needs the view and all its parents visible, so a hidden copy of the id is passed
		// over.
		if (root.getId() == id && root.isShown()) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View view = shown(((ViewGroup) root).getChildAt(i), id);
				if (view != null) {
					return view;
				}
			}
		}
		return null;
	}

	/** The windows on screen, the one in front last. */
	@SuppressWarnings("unchecked")
	public static List<View> windows() {
		try {
			Class<?> global = Class.forName("android.view.WindowManagerGlobal");
			Object instance = global.getMethod("getInstance").invoke(null);
			Field views = global.getDeclaredField("mViews");
			views.setAccessible(true);
			// The field is private to WindowManagerGlobal. The copy keeps later window changes out
			// of the caller's list.
			return new ArrayList<>((List<View>) views.get(instance));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the activities that the app asked for, and takes finished ones off the stack. */
	private void follow() {
		Intent next;
		// Each intent is taken off as it is read, so each is opened once. An intent with no
		// component leaves the app and is only printed.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (next.getComponent() == null) {
				System.out.println("[screen] outside the app: " + next);
				continue;
			}
			open(next);
		}
		// The loop runs backward so removing index i leaves the lower entries in place.
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> controller = stack.get(i);
			if (controller.get().isFinishing()) {
				// Only when the front activity finishes is the one behind brought back; a finished
				// one lower down is just removed.
				boolean front = i == stack.size() - 1;
				stack.remove(i);
				end(controller);
				if (front && !stack.isEmpty()) {
					ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
					// Undoes the INVISIBLE set by open when this activity was covered.
					back.get().getWindow().getDecorView().setVisibility(View.VISIBLE);
					covered.remove(back);
					// restart takes a stopped activity back to started before resume.
					back.restart().resume();
					shown();
				}
			}
		}
	}

	/** Ends an activity, each step of its life once: a covered one is paused (and stopped) already. */
	private void end(ActivityController<? extends Activity> controller) {
		// No state means the activity was never covered, so it is resumed and needs a pause.
		// "paused" means it was finishing when covered and was never stopped.
		String state = covered.remove(controller);
		if (state == null) {
			controller.pause();
		}
		if (!"stopped".equals(state)) {
			controller.stop();
		}
		controller.destroy();
	}

	/** The app's activity class that the intent names. */
	@SuppressWarnings("unchecked")
	static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private void open(Intent intent) {
		Class<? extends Activity> activity = activityClass(intent);
		// With CLEAR_TOP, the nearest activity of that class and everything above it end, and a
		// new instance is built. For A B C, opening B gives A with a new B.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).get().getClass() == activity) {
					while (stack.size() > i) {
						end(stack.remove(stack.size() - 1));
					}
					break;
				}
			}
		}
		if (!stack.isEmpty()) {
			ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
			// An activity already finishing is only paused here; end stops it later.
			below.pause();
			covered.put(below, "paused");
			if (!below.get().isFinishing()) {
				below.stop();
				covered.put(below, "stopped");
				// A device hides the window of an activity that another one covers.
				below.get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
			}
		}
		// setup runs create, start, postCreate, resume and makes the activity visible.
		stack.add(Robolectric.buildActivity(activity, intent).setup());
		shown();
	}

	private void shown() {
		Activity activity = top();
		System.out.println("[screen] " + activity.getClass().getSimpleName());
		if (pictures != null) {
			// run(0) lets layout and due work happen before the picture is taken.
			run(0);
			picture(activity.getClass().getSimpleName());
		}
	}

	/** Saves a picture of the windows on screen, the one in front drawn last. */
	public void picture(String name) {
		View decor = top().getWindow().getDecorView();
		int width = decor.getWidth(), height = decor.getHeight();
		// A window not yet laid out has no size, and a bitmap cannot be zero-sized; nothing is
		// saved.
		if (width == 0 || height == 0) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (View root : windows()) {
			// This skips unmeasured windows and covered activities made INVISIBLE by open.
			if (root.getWidth() == 0 || !root.isShown()) {
				continue;
			}
			// Robolectric does not place windows: put each where its gravity and offsets say.
			Rect at = new Rect();
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
			Gravity.apply(params.gravity == 0 ? Gravity.TOP | Gravity.LEFT : params.gravity, root.getWidth(),
					root.getHeight(), new Rect(0, 0, width, height), params.x, params.y, at);
			canvas.save();
			canvas.translate(at.left, at.top);
			// Sets the drawing time to now so animations are drawn at the current moment.
			drawingTimeNow(root);
			root.draw(canvas);
			canvas.restore();
		}
		pictures.mkdirs();
		// Numbered by the files already in the folder (01, 02, ...), so names sort in the order
		// taken.
		File file = new File(pictures, String.format("%02d-%s.png", pictures.list().length + 1, name));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Robolectric draws no frames, so the drawing time that the views' animations read stands still;
	 * a picture is a frame drawn now.
	 */
	private static void drawingTimeNow(View root) {
		try {
			Field attached = View.class.getDeclaredField("mAttachInfo");
			attached.setAccessible(true);
			Object info = attached.get(root);
			Field time = info.getClass().getDeclaredField("mDrawingTime");
			time.setAccessible(true);
			time.setLong(info, SystemClock.uptimeMillis());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The host's pause between steps of the clock. The app may have set the main thread's interrupt flag
	 * (RectProgressView.stopThread does): it is kept for the app, and the pause still lasts.
	 */
	private static void sleep(long millis) {
		// Clearing the flag first keeps sleep from throwing at once; the flag is set again
		// afterwards.
		boolean interrupted = Thread.interrupted();
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			interrupted = true;
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}
}
