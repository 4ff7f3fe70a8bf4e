/*
 * Drives the app through Robolectric as Android would: each test begins from the package's launch
 * intent, a click or a broadcast, then checks the intent, dialog or notification that results.
 * start resolves an intent through the package manager, so a screen opens only if the manifest
 * maps the intent to an activity, and launch builds on it. click idles the main looper before
 * reading the next started activity, so work the click posted has finished. withText and clickText
 * find views by their shown text, and assertView checks view intents by their data string.
 */
package com.elrilia.nextlauncher.theme.glass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** The app's jobs, each from its start (launcher, click, broadcast) as the manifest joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Package of the separate launcher app; the open tests fake its activity with it and build the
	 * expected store details link from it.
	 */
	private static final String LAUNCHER = "com.elrilia.nextlauncher";
	private final Application app = RuntimeEnvironment.getApplication();

	/** Starts the activity that the package manager resolves the intent to, as Android would. */
	private Activity start(Intent intent) throws Exception {
		// A null result fails here with the intent in the message, rather than as a
		// NullPointerException one line later.
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no activity in the manifest for " + intent, info);
		// The class comes from the resolved activity info, not from the test, so a wrong manifest
		// mapping shows up as a failure; asSubclass throws if that class is not an Activity.
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// setup() drives create, start, resume and visibility, so isShown checks on the returned
		// activity's views are meaningful.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private Activity launch() throws Exception {
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Clicks the view and returns the intent of the activity that the click started, if any. */
	private static Intent click(Activity activity, View view) {
		assertTrue(view.performClick());
		// Idling runs handlers posted by the click before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Null when the click started nothing, which several tests assert on purpose; reading
		// consumes the recorded intent.
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Depth-first search in child order: returns the first TextView whose text, compared as plain
	 * strings, equals the given text, or null if none.
	 */
	private static View withText(View view, CharSequence text) {
		if (view instanceof TextView && text.toString().equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = withText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static Intent clickText(Activity activity, CharSequence text) {
		View view = withText(activity.getWindow().getDecorView(), text);
		assertNotNull("no view shows " + text, view);
		return click(activity, view);
	}

	private static void assertView(String uri, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	@Test
	public void launcherStartsMainActivityNewWithItsButtons() throws Exception {
		Activity main = launch();
		assertTrue(main instanceof MainActivityNew);
		// isShown is true only when the view and every ancestor are visible and attached to a
		// window.
		assertTrue(main.findViewById(R.id.bt).isShown());
		assertTrue(main.findViewById(R.id.help).isShown());
	}

	@Test
	public void googleButtonOpensTheWebPage() throws Exception {
		Activity main = launch();
		assertView("https://developer.example/posts", clickText(main, main.getString(R.string.google)));
	}

	@Test
	public void openStartsTheInstalledLauncherAndFinishes() throws Exception {
		// Registering an activity with a MAIN/LAUNCHER filter under the launcher package makes the
		// package manager report that app as installed.
		ShadowPackageManager packages = shadowOf(app.getPackageManager());
		ComponentName home = new ComponentName(LAUNCHER, LAUNCHER + ".Launcher");
		packages.addActivityIfNotPresent(home);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(home, filter);
		Activity main = launch();

		Intent started = clickText(main, main.getString(R.string.open));

		assertEquals(home, started.getComponent());
		assertTrue(main.isFinishing());
	}

	@Test
	public void openWithoutTheLauncherAsksToInstallIt() throws Exception {
		Activity main = launch();

		// With no such app registered, open starts nothing and shows a dialog instead.
		assertEquals(null, clickText(main, main.getString(R.string.open)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Next Launcher not installed ", shadowOf(dialog).getTitle().toString());
		assertEquals("Please install Next Launncher first before use of Next Launcher Themes.",
				shadowOf(dialog).getMessage().toString());
		assertView("market://details?id=" + LAUNCHER, click(main, dialog.getButton(DialogInterface.BUTTON_POSITIVE)));
		assertFalse(main.isFinishing());

		// With no app for market links, OK leaves the screen open instead of crashing.
		shadowOf(app).checkActivities(true);
		// Each open click builds a new dialog, so the latest one is fetched again before its
		// button is clicked.
		clickText(main, main.getString(R.string.open));
		click(main, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertFalse(main.isFinishing());

		clickText(main, main.getString(R.string.open));
		// The negative button, unlike OK, closes the start screen.
		click(main, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
		assertTrue(main.isFinishing());
	}

	@Test
	public void btOpensTheAdScreenWhoseButtonsSearchTheStore() throws Exception {
		Activity main = launch();
		Activity ad = start(click(main, main.findViewById(R.id.bt)));
		assertTrue(ad instanceof ad);

		String search = "market://search?q=%s+exampledev&c=apps";
		assertView(String.format(search, "next+launcher+theme"), click(ad, ad.findViewById(R.id.next)));
		assertView(String.format(search, "poweramp+skins"), click(ad, ad.findViewById(R.id.power)));
		assertView(String.format(search, "tsf+shell+theme"), click(ad, ad.findViewById(R.id.tsf)));
		assertView(String.format(search, "big+caller+id+theme"), click(ad, ad.findViewById(R.id.big)));
		assertView(String.format(search, "go+launcher+ex+theme"), click(ad, ad.findViewById(R.id.go)));

		// Now startActivity throws when nothing resolves the intent; each button must absorb that,
		// and the click then leaves no started intent.
		shadowOf(app).checkActivities(true);
		for (int id : new int[] {R.id.next, R.id.power, R.id.tsf, R.id.big, R.id.go}) {
			assertEquals(null, click(ad, ad.findViewById(id)));
		}
	}

	@Test
	public void helpOpensTheHelpScreenWithItsText() throws Exception {
		Activity main = launch();
		Activity help = start(click(main, main.findViewById(R.id.help)));
		assertTrue(help instanceof help);
		// The help text is located by its string value anywhere in the window before its
		// visibility is checked.
		assertTrue(withText(help.getWindow().getDecorView(), help.getString(R.string.texttheme)).isShown());
	}

	@Test
	public void broadcastPostsTheThemeNotificationAndReplacesIt() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// An explicit intent naming TimeAlarm reaches that receiver without any action filter.
		app.sendBroadcast(new Intent(app, TimeAlarm.class));
		shadowOf(Looper.getMainLooper()).idle();

		// The receiver is expected to post under notification id 1.
		Notification notification = shadowOf(manager).getNotification(1);
		assertNotNull(notification);
		// contentView is a RemoteViews; apply inflates it into a real view tree so its image and
		// text can be inspected.
		View view = notification.contentView.apply(app, new FrameLayout(app));
		assertNotNull(((ImageView) view.findViewById(R.id.image)).getDrawable());
		assertEquals(app.getString(R.string.info_theme_popup_podrobno),
				((TextView) view.findViewById(R.id.text)).getText().toString());
		// getSavedIntent returns the intent wrapped by the PendingIntent, which must open this
		// package's own store page.
		assertView("market://details?id=" + app.getPackageName(),
				shadowOf(notification.contentIntent).getSavedIntent());

		app.sendBroadcast(new Intent(app, TimeAlarm.class));
		shadowOf(Looper.getMainLooper()).idle();
		// A second broadcast reuses id 1, so the manager still holds a single notification rather
		// than two.
		assertEquals(1, shadowOf(manager).size());
	}
}
