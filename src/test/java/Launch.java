/*
 * Launches whatever activity the package's launch intent names and prints its class and first
 * content view; it asserts nothing, so it fails only when a step throws.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// Starts the game as the host does: the package's launch intent, then create, start and resume.
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		// Sends android.util.Log output to the console, so the app's logs appear in the test run.
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		// This is null when the manifest declares no launcher activity, and the next line then
		// throws NullPointerException.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException when the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		System.out.println(activity.getClass().getName() + " resumed, showing " + content.getChildAt(0));
	}
}
