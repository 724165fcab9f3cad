/*
 * Stand-in for China Mobile's game billing SDK, which can't be had here: a plain replacement that
 * bills nothing. Only the members that com.ralsator.pay calls, and the setters that tests use.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** The activity the SDK was initialised for, and the last billing code asked for. */
	public static Activity appActivity;
	public static String lastBillingIndex;

	// Unpaid unless a test sets another answer; 1 is the code the game reads as paid.
	private static int resultCode = 2;
	private static Object resultObject = "unpaid";
	private static boolean musicEnabled = true;

	/** For tests only. */
	public static void setBillingResult(int code, Object obj) {
		resultCode = code;
		resultObject = obj;
	}

	/** For tests only. */
	public static void setMusicEnabled(boolean enabled) {
		musicEnabled = enabled;
	}

	public static void initializeApp(Activity activity) {
		appActivity = activity;
	}

	public static void doBilling(Activity activity, boolean isShowUI, boolean isRepeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		lastBillingIndex = billingIndex;
		callback.onResult(resultCode, billingIndex, resultObject);
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static void viewMoreGames(Activity activity) {
		Toast.makeText(activity, "More games", Toast.LENGTH_SHORT).show();
	}

	public static void exit(final Activity activity, final GameExitCallback callback) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity).setMessage("Leave the game?")
						.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								callback.onConfirmExit();
							}
						})
						.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								callback.onCancelExit();
							}
						}).show();
			}
		});
	}
}
