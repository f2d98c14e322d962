package com.videogo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): launches UiKitActivity as Android would, follows each activity it
 * starts, and prints what each screen shows. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Activity activity = Robolectric.buildActivity(UiKitActivity.class).setup().get();
		printScreen(activity);
		Intent next;
		// The loop ends only when no started intent is queued, and each setup may queue more.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (next.getComponent() == null) {
				// a system screen, such as the permission request
				System.out.println("== (system) " + next.getAction());
				continue;
			}
			activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
			printScreen(activity);
		}
	}

	@SuppressWarnings("unchecked")
	public static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// An intent naming a class not on the test classpath stops the whole run.
			throw new IllegalStateException(e);
		}
	}

	/** Prints the activity's title and the texts of its visible views. */
	public static void printScreen(Activity activity) {
		// Runs the posted main-looper work first, so fragments committed through the stub
		// FragmentManager are on screen when printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
		printViews(activity.getWindow().getDecorView(), activity);
	}

	private static void printViews(View view, Activity activity) {
		// A view that is not visible hides its whole subtree, so its children are not printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// A view without an id has -1, which getResourceEntryName would reject.
			String id = view.getId() > 0 ? activity.getResources().getResourceEntryName(view.getId()) : "";
			System.out.println("  " + view.getClass().getSimpleName() + " " + id + ": \"" + text.getText()
					+ "\"" + (text.getHint() == null ? "" : " (hint \"" + text.getHint() + "\")"));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printViews(group.getChildAt(i), activity);
			}
		}
	}
}
