/*
 * Gathers device facts for the game and connects its feature interfaces to Android services and
 * intents. resolveMetaData fills a DeviceMeta from the private helpers: version code, a device id
 * with three fallbacks, model, first Google account and network operator. It returns that
 * DeviceMeta inside a resolver together with the emulator check. The SMS and dialer features start
 * activities through open, and browse starts its chooser directly, all on the UI thread. The
 * avatar picker keeps its callback in avatarCallBack until the activity forwards the result to
 * onActivityResult. That method copies the image and posts the path to the libGDX thread, and
 * notifyNetwork2Client puts network states on the game's EventQueue.
 */
package com.elmerel.game;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.badlogic.gdx.Gdx;

import game.client.GameUtils;
import game.client.api.cfg.Configuration;
import game.client.api.domain.DeviceMeta;
import game.client.api.domain.DeviceType;
import game.client.api.event.EventQueue;
import game.client.core.event.selectgame.popup.AndroidNetworkEvent;
import game.client.core.feature.AvatarFilePicker;
import game.client.core.feature.PhoneCaller;
import game.client.core.feature.SMSSender;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The launcher's platform services: device metadata, SMS, phone calls, the avatar picker, the
 * system UI and the network state handed to the game.
 */
public class AndroidUtils {

	private static final String TAG = "AndroidUtils";
	/**
	 * Tags the chooser started by browse, so onActivityResult can ignore results that belong to
	 * other requests.
	 */
	private static final int PICK_AVATAR_REQUEST_CODE = 10002;
	/**
	 * Preference file and key that keep a generated id across launches, so getDeviceId returns the
	 * same UUID once one exists.
	 */
	private static final String PREFS = "DevicePrefs";
	private static final String PREF_DEVICE_ID = "deviceId";

	private final Activity activity;
	/**
	 * Set by browse, then read and cleared once by onActivityResult. A second browse before a
	 * result replaces the first callback, so only the latest one is answered.
	 */
	private AvatarFilePicker.AvatarFilePickerCallBack avatarCallBack;

	public AndroidUtils(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The resolver holds the activity, which onReload and onFinished need.
	 */
	public DeviceMetaResolverAndroid resolveMetaData() {
		DeviceMetaResolverAndroid resolver = new DeviceMetaResolverAndroid();
		DeviceMeta deviceMeta = new DeviceMeta();
		deviceMeta.setAppId(activity.getPackageName());
		// 0 when the package lookup fails. This is the integer versionCode, not the version name.
		deviceMeta.setAppVersion(getVersionCode());
		deviceMeta.setImei(getDeviceId());
		deviceMeta.setModel(Build.MODEL);
		deviceMeta.setDeviceType(DeviceType.ANDROID);
		deviceMeta.setDeviceAccount(getDeviceAccount());
		deviceMeta.setOperator(getOperator());
		resolver.setDeviceMeta(deviceMeta);
		resolver.setEmulator(isEmulator());
		resolver.setOnReload(activity);
		return resolver;
	}

	private int getVersionCode() {
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * The telephony id is only readable with READ_PHONE_STATE before API 29; then ANDROID_ID; then
	 * an id made once and kept in the preferences.
	 */
	private String getDeviceId() {
		String id = null;
		try {
			// Any exception, including a SecurityException when the permission is missing, leaves
			// id null so the next fallback runs.
			TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephony != null) {
				id = telephony.getDeviceId();
			}
		} catch (Exception e) {
			id = null;
		}
		// An empty string counts as missing, the same as null.
		if (id == null || id.length() == 0) {
			id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		if (id == null || id.length() == 0) {
			SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
			id = prefs.getString(PREF_DEVICE_ID, null);
			// A UUID is created only when neither source gave an id and none is stored yet. apply
			// writes in the background, and later calls read the stored value.
			if (id == null) {
				id = UUID.randomUUID().toString();
				prefs.edit().putString(PREF_DEVICE_ID, id).apply();
			}
		}
		return id;
	}

	private String getDeviceAccount() {
		try {
			// Takes the first Google-type account name. With no account, or when the lookup
			// throws, the result is the empty string.
			Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
			if (accounts != null && accounts.length > 0) {
				return accounts[0].name;
			}
		} catch (Exception e) {
			Log.d(TAG, "No account: " + e);
		}
		return "";
	}

	private String getOperator() {
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns the empty string instead of null, so callers such as hasSMSPlus can test length
		// without a null check.
		if (telephony == null || telephony.getNetworkOperatorName() == null) {
			return "";
		}
		return telephony.getNetworkOperatorName();
	}

	private boolean isEmulator() {
		// True when any one property matches an emulator pattern. For example, a FINGERPRINT
		// starting with "generic" is enough by itself, while BRAND and DEVICE must both start with
		// "generic".
		return Build.FINGERPRINT.startsWith("generic")
				|| Build.FINGERPRINT.startsWith("unknown")
				|| Build.MODEL.contains("google_sdk")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for")
				|| Build.MANUFACTURER.contains("Genymotion")
				|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
				|| "google_sdk".equals(Build.PRODUCT);
	}

	/**
	 * The game passes the message first and the short code second, so the number is the second
	 * argument. The messaging app sends it: no SEND_SMS permission is needed.
	 */
	public SMSSender getSMSSender() {
		return new SMSSender() {

			@Override
			public boolean hasSMSFeature() {
				return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
			}

			@Override
			public boolean hasSMSPlus() {
				// False whenever getOperator returns an empty name, even on a device that has
				// telephony.
				return hasSMSFeature() && getOperator().length() > 0;
			}

			@Override
			public boolean sendSMS(String body, String number) {
				// True means only that the compose screen was requested, not that a message was
				// sent.
				if (!hasSMSFeature()) {
					return false;
				}
				showSMSWindow(body, number);
				return true;
			}

			@Override
			public void showSMSWindow(final String body, final String number) {
				// ACTION_SENDTO with an smsto: URI offers only messaging apps and fills in the
				// recipient. sms_body is the extra those apps read for the text.
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
				intent.putExtra("sms_body", body);
				open(activity, intent);
			}
		};
	}

	public PhoneCaller getPhoneCaller() {
		return new PhoneCaller() {

			@Override
			public void call(final String phoneNumber) {
				// ACTION_DIAL only puts the number in the dialer, and the user places the call, so
				// CALL_PHONE is not needed.
				open(activity, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
			}
		};
	}

	/**
	 * Starts the activity for the intent on the UI thread; a device without one only logs it.
	 */
	static void open(final Activity activity, final Intent intent) {
		// Posting to the UI thread lets callers on any thread use this.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					activity.startActivity(intent);
				} catch (Exception e) {
					Log.e(TAG, "No activity for " + intent, e);
				}
			}
		});
	}

	/**
	 * The picked image is copied into the cache directory, and its path goes to the callback on the
	 * game thread.
	 */
	public AvatarFilePicker getAvatarPicker() {
		return new AvatarFilePicker() {

			@Override
			public void browse(AvatarFilePicker.AvatarFilePickerCallBack callback) {
				// Stored before the chooser starts, because the result arrives later in
				// onActivityResult.
				avatarCallBack = callback;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType("image/*");
						intent.addCategory(Intent.CATEGORY_OPENABLE);
						try {
							// createChooser always shows a picker list. The request code ties the
							// result back to onActivityResult.
							activity.startActivityForResult(Intent.createChooser(intent, "Chọn ảnh"), PICK_AVATAR_REQUEST_CODE);
						} catch (Exception e) {
							Log.e(TAG, "No image picker", e);
						}
					}
				});
			}
		};
	}

	/**
	 * The activity must forward its own onActivityResult here. Without that forward the avatar
	 * callback is never answered.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != PICK_AVATAR_REQUEST_CODE) {
			return;
		}
		final AvatarFilePicker.AvatarFilePickerCallBack callBack = avatarCallBack;
		// Cleared before any check, so a cancelled or failed pick also drops the callback and a
		// result cannot reach it twice.
		avatarCallBack = null;
		if (callBack == null || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		final String path = copyToCache(data.getData());
		if (path == null) {
			return;
		}
		// postRunnable runs the callback on the libGDX render thread instead of the UI thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				callBack.picked(path);
			}
		});
	}

	private String copyToCache(Uri uri) {
		// A file: URI already names a path, so it is returned without a copy.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		// Each pick overwrites this one cache file, so a path returned earlier then holds the
		// newest image.
		File file = new File(activity.getCacheDir(), "avatar_picked");
		try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
			if (in == null) {
				return null;
			}
			try (OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				int n;
				// read returns -1 at the end of the stream, which ends the loop. Each chunk of up
				// to 8192 bytes is written as it was read.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			// Any I/O failure returns null, which onActivityResult treats as no pick.
			Log.e(TAG, "Cannot read " + uri, e);
			return null;
		}
	}

	/**
	 * Values are AndroidNetworkState values. Nothing is sent before the game has set up its
	 * configuration.
	 */
	public void notifyNetwork2Client(int state) {
		Configuration configuration = GameUtils.getConfiguration();
		if (configuration == null) {
			return;
		}
		// The state reaches the game as a queued event, not a direct call. When the configuration
		// has no EventQueue, the state is dropped.
		EventQueue eventQueue = configuration.get(EventQueue.class);
		if (eventQueue != null) {
			eventQueue.putEvent(new AndroidNetworkEvent(state));
		}
	}

	public void hideSoftKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// hideSoftInputFromWindow needs a window token. The decor view supplies one when no view
		// has focus.
		View view = activity.getCurrentFocus();
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * The same flags as AndroidLauncher.onWindowFocusChanged.
	 */
	public void hideSystemUi() {
		if (Build.VERSION.SDK_INT < 19) {
			activity.getWindow().getDecorView().setSystemUiVisibility(8);
		} else {
			activity.getWindow().getDecorView().setSystemUiVisibility(5894);
		}
	}

	/**
	 * Hides the system bars again whenever they come back.
	 */
	public void UiChangeListener() {
		// Call once after the window exists. The listener applies hideSystemUi again each time the
		// fullscreen flag is cleared, for example when the user swipes the bars in.
		activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int visibility) {
				if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
					hideSystemUi();
				}
			}
		});
	}

	public void dumpDeviceInfo() {
		// Writes only a debug log line and changes no state.
		Log.d(TAG, "Device: " + Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.DEVICE + ", " + Build.PRODUCT + ")"
				+ " Android " + Build.VERSION.RELEASE + " API " + Build.VERSION.SDK_INT
				+ " fingerprint " + Build.FINGERPRINT);
	}
}
