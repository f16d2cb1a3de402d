/*
 * Hosts the libGDX GameClient inside a RelativeLayout and plugs Android services into it: SMS,
 * phone, avatar picker, in-app billing, network state and an on-demand text field. onCreate builds
 * these adapters and starts IabHelper setup. The anonymous IAPPurchaser forwards to query,
 * purchaseItem and consumeItem, so billing state lives in the mHelper, purchase and
 * purcharseDataCallBack fields. Purchase-flow results arrive in onActivityResult and inventory
 * results in mGotInventoryListener, and both hand a signature and purchase JSON to the stored
 * callback. onResume registers a connectivity receiver that onPause unregisters.
 */
package com.elmerel.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.elmerel.game.util.IabHelper;
import com.elmerel.game.util.IabResult;
import com.elmerel.game.util.Inventory;
import com.elmerel.game.util.Purchase;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import game.client.GameClient;
import game.client.api.ConnectorNetty;
import game.client.api.CurrencyFormatterDefault;
import game.client.api.HttpClientMetaDataResolverDefault;
import game.client.api.queue.LockBasedEventQueue;
import game.client.api.serializer.GameClientSerializerDefault;
import game.client.core.feature.AvatarFilePicker;
import game.client.core.feature.AvatarUploaderDefault;
import game.client.core.feature.ExternalInterface;
import game.client.core.feature.IAPPurchaser;
import game.client.core.feature.PhoneCaller;
import game.client.core.feature.SMSSender;

import io.fabric.sdk.android.Fabric;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidLauncher extends AndroidApplication {
	public final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	AndroidUtils androidUtils;
	private BroadcastReceiver networkReceiver;
	private final static String TAG = "1102Activity";
	/**
	 * Prefix assigned in onCreate; the inventory listener appends 1 to 4 to it, giving gold_1
	 * through gold_4.
	 */
	String SKU_GOLD;
	Handler confirmationHandler = new Handler();
	RelativeLayout gameLayout;
	/**
	 * Last connectivity status seen by the receiver. It starts at 0, so the first broadcast with a
	 * different status counts as a change.
	 */
	int networkType;
	private View gameView;
	private OpenIDLoginAndroid openIDLogin;
	/**
	 * Only the latest callback is kept: each query or purchaseItem call replaces it. It is
	 * volatile so a value stored on one thread is visible to the listeners that read it on
	 * another.
	 */
	volatile  IAPPurchaser.PurcharseDataCallBack purcharseDataCallBack;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// Runs right after super so the secondary dex files are installed before any class in them
		// is loaded.
		MultiDex.install(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		FacebookSdk.sdkInitialize(getApplicationContext());
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useWakelock = true;
		androidUtils = new AndroidUtils(this);
		ImagesCache.getInstance().initializeCache();
		final DeviceMetaResolverAndroid metaData = androidUtils.resolveMetaData();

		final SMSSender smsSender = androidUtils.getSMSSender();
		final PhoneCaller phoneCaller = androidUtils.getPhoneCaller();
		final AvatarFilePicker avatarPicker = androidUtils.getAvatarPicker();
		final VersionUpdaterAndroid versionUpdater = new VersionUpdaterAndroid(this);
		disableConnectionReuseIfNecessary();
		// Delegates to the activity's own methods so every billing call shares the same helper and
		// the same purchase and callback fields.
		final IAPPurchaser purchaser = new IAPPurchaser() {
			@Override
			public void query(PurcharseDataCallBack purcharseDataCallBack) {
				AndroidLauncher.this.query(purcharseDataCallBack);
			}

			@Override
			public boolean purchaseItem(String _product_id, String _developer_payload, PurcharseDataCallBack purcharseDataCallBack) {
				return AndroidLauncher.this.purchaseItem(_product_id, _developer_payload, purcharseDataCallBack);
			}

			@Override
			public void consumeItem(String _product_id, String _purchase_token) {
				AndroidLauncher.this.consumeItem(_product_id, _purchase_token);
			}
		};
		// Replaces the thread policy with one that permits everything, so blocking work on the
		// main thread is not flagged.
		if (android.os.Build.VERSION.SDK_INT > 8) {
			android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
			android.os.StrictMode.setThreadPolicy(policy);
		}
		final InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// One reusable input field for the whole activity. showInput adds it to the layout on
		// demand, and Back or an editor action removes it again.
		final EditTextBackEvent event = new EditTextBackEvent(this);
		event.setImeOptions(EditorInfo.IME_ACTION_DONE);
		event.setImeActionLabel("Xong", EditorInfo.IME_ACTION_DONE);
		event.setSingleLine(true);

		// Full width and 160 pixels high, because LayoutParams sizes are in pixels.
		event.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 160));
		// Back while the keyboard is up removes the field and hides the keyboard without calling
		// the game back, which discards the typed text.
		event.setOnEditTextImeBackListener(new EditTextImeBackListener() {

			@Override
			public void onImeBack(EditTextBackEvent ctrl, String text) {
				gameLayout.removeView(event);
				systemService.hideSoftInputFromWindow(event.getWindowToken(), 0);
			}
		});
		final ExternalInterface externalInterface = new ExternalInterface() {

			@Override
			public void showInput(final ExternalInterface.ExternalInterfaceCallBack back, final String title, final String content) {
				// showInput can be called from the game's thread, so all view changes are posted
				// to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The field starts empty when content repeats the title, ignoring case.
						// For example, title "Name" with content "name" gives an empty field.
						if (title.equalsIgnoreCase(content)) {
							event.setText("");
						} else {
							event.setText(content);
						}

							// The field is removed before it is added, so a second showInput while
							// it is still shown does not add a view that already has a parent,
							// which addView rejects.
							gameLayout.removeView(event);
							gameLayout.addView(event);
							event.requestFocus();
							event.setFocusable(true);
							event.setFocusableInTouchMode(true);
							// The keyboard is hidden first and then force-toggled on, so it ends
							// up shown for the new focus.
							systemService.hideSoftInputFromWindow(event.getWindowToken(), 0);
							systemService.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
						// A fresh listener is set on every call so it captures this call's back
						// and content.
						event.setOnEditorActionListener(new TextView.OnEditorActionListener() {
							@Override
							public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
								boolean handle = false;
								// Done, Go, Next and Previous all submit; any other action returns
								// false and is left to default handling.
								if (actionId == EditorInfo.IME_ACTION_DONE
										|| actionId == EditorInfo.IME_ACTION_GO
										|| actionId == EditorInfo.IME_ACTION_NEXT
										|| actionId == EditorInfo.IME_ACTION_PREVIOUS) {
									// Input that is blank after trimming, such as "  ", sends the
									// original content instead. Non-blank input is sent untrimmed.
									if (!event.getText().toString().trim().equalsIgnoreCase("")){
										back.input(event.getText().toString());
									}else{
										back.input(content);
									}
									androidUtils.hideSoftKeyboard();
									gameLayout.removeView(event);
									systemService.hideSoftInputFromWindow(
											event.getWindowToken(), 0);
									handle = true;
								}
								return handle;
							}
						});
					}
				});
			}
		};
		openIDLogin = new OpenIDLoginAndroid(this);
		gameLayout = new RelativeLayout(this);
		// The libGDX view is wrapped in gameLayout so the input field can later be layered over
		// it.
		gameView = initializeForView(new GameClient(new CurrencyFormatterDefault(),
				new GameClientSerializerDefault(), new HttpClientMetaDataResolverDefault(), versionUpdater, metaData, new LockBasedEventQueue(), new ConnectorNetty(),
				new ImageDownloaderAndroid(), openIDLogin, smsSender, phoneCaller, avatarPicker,purchaser,new AvatarUploaderDefault(),externalInterface), config);
		gameLayout.addView(gameView);
		setContentView(gameLayout);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Setup failure is only logged; mHelper stays assigned either way.
		try {

			SKU_GOLD = "gold_";
			mHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					if (!result.isSuccess()) {
						Log.d(TAG, "In-app Billing setup failed: " + result);
					} else {
						if (mHelper == null)
							return;
						Log.d("ANDROID_LAUNCHER", "Setup successful");
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		androidUtils.dumpDeviceInfo();
		androidUtils.hideSoftKeyboard();
		androidUtils.UiChangeListener();
	}

	/**
	 * Stores the callback and starts the purchase flow. The outcome arrives in onActivityResult
	 * under PURCHASE_REQUEST_CODE, and this method returns false whatever happens.
	 */
	public boolean purchaseItem(String _product_id, String _developer_payload, IAPPurchaser.PurcharseDataCallBack aPurcharseDataCallBack) {
		purcharseDataCallBack = aPurcharseDataCallBack;
		mHelper.launchPurchaseFlow(this, _product_id, PURCHASE_REQUEST_CODE, mPurchaseFinishedListener, _developer_payload);
		return false;
	}

	/**
	 * Consumes only when the remembered purchase matches both SKU and token, ignoring case. A
	 * mismatch is just logged, and with no remembered purchase nothing happens.
	 */
	public void consumeItem(final String _product_id, final String _purchase_token) {
		Log.d(TAG, "Consume Item" + _product_id);
		if (purchase != null) {
			runOnUiThread(new Runnable() {
				public void run() {
					if (purchase.getSku().equalsIgnoreCase(_product_id) && purchase.getToken().equalsIgnoreCase(_purchase_token)) {
						Log.d(TAG, "consumeAsync Item" + _product_id);
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					} else {
						Log.d(TAG, "Purchase Item" + purchase.getSku());
					}
				}
			});
		}
	}

	/**
	 * Stores the callback, then runs the no-argument consumeItem on the UI thread, which starts
	 * the asynchronous inventory query that reports back through mGotInventoryListener.
	 */
	public void query(IAPPurchaser.PurcharseDataCallBack aPurcharseDataCallBack) {
		purcharseDataCallBack = aPurcharseDataCallBack;
		Log.d(TAG, "Query Inventory");
		runOnUiThread(new Runnable() {
			public void run() {
				consumeItem();
			}
		});
	}


	IabHelper  mHelper;
	/**
	 * Inventory result for query. SKUs are checked in order gold_1 to gold_4, and at most one
	 * purchase is reported per query.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			Log.d(TAG, "Query inventory finished.");

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null)
				return;

			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			Log.d(TAG, "Query inventory was successful.");

			/*
			 * Check for items we own. Notice that for each purchase, we check
			 * the developer payload to see if it's correct! See
			 * verifyDeveloperPayload().
			 */
			
			// Do we have the gold?
				for (int i = 1; i < 5; i++) {
					// The purchase field is overwritten on every pass. With nothing owned, it ends
					// as the gold_4 lookup; with gold_2 owned, it ends as gold_2.
					Purchase gasPurchase = inventory.getPurchase(SKU_GOLD + i);
					purchase = gasPurchase;
				
					if (gasPurchase != null
							&& verifyDeveloperPayload(gasPurchase)) {
						if (gasPurchase!=null){
							Log.d(TAG, "Purchase state: "+gasPurchase.getPurchaseState());
						}
						
					if (purcharseDataCallBack != null) {

							// Signature and raw JSON are forwarded as-is for the game to handle.
							purcharseDataCallBack.getData(gasPurchase.getSignature() , gasPurchase.getOriginalJson());
							Log.d(TAG, "Purchase2Server:"+gasPurchase.getOriginalJson());
						}

						// Stops at the first owned SKU. For example, owning gold_2 and gold_3
						// reports only gold_2.
						return;
					}
			}

			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};
	String ITEM_SKU = "android.test.purchased";
	/**
	 * Starts the inventory query. Any exception is swallowed, in which case the stored callback
	 * simply never fires.
	 */
	public void consumeItem() {
		try {
			mHelper.queryInventoryAsync(mGotInventoryListener);
		} catch (Exception e) {
		}
	}
	
	
	
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();

		// The developer payload is not checked; every purchase is accepted.

		return true;
	}

	private void disableConnectionReuseIfNecessary() {
		// Disable HTTP keep-alive before Froyo.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
	}
	/**
	 * Only a purchase of ITEM_SKU is remembered in the purchase field. The game gets purchase data
	 * from onActivityResult, not from here.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener  = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				return;
			} else if (purchase.getSku().equals(ITEM_SKU)) {

				Log.d(TAG, "Purchase successful.");
				AndroidLauncher.this.purchase = purchase;
			}
		}
	};

	 
		/**
		 * Ties purchaseItem's launch to the branch in onActivityResult that reads the purchase
		 * extras.
		 */
		private final int PURCHASE_REQUEST_CODE = 10001;

		IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener
				= new IabHelper.QueryInventoryFinishedListener() {
			public void onQueryInventoryFinished(IabResult result,
												 Inventory inventory) {

				if (result.isFailure()) {
					complain("Failed to query inventory: " + result);
				} else {
					Log.d(TAG, "Query inventory was successful.");


					if (inventory.getPurchase(ITEM_SKU) != null) {
						Log.d(TAG, "We have gold. Consuming it.");

						mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU), mConsumeFinishedListener);
					}
				}
			}
		};
		/**
		 * Only logs the outcome; nothing else is updated here.
		 */
		IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
			public void onConsumeFinished(Purchase purchase, IabResult result) {

				Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
				if (result.isSuccess()) {
					Log.d(TAG, "Consumption successful. Provisioning.");

				} else {
					complain("Error while consuming: " + result);
				}

			}
		};
		/**
		 * Last purchase seen, set by the inventory query or the purchase-finished listener;
		 * consumeItem(String, String) compares against it.
		 */
		Purchase purchase;
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// For a purchase, the response extras are read directly from the returned Intent.
			if (requestCode == PURCHASE_REQUEST_CODE) {
				if (data != null) {
					int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
				 String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
					Log.d("1102Activity","purchaseData"+purchaseData);
					String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
					Log.d("1102Activity","dataSignature"+dataSignature);
						Log.d("1102Activity","responseCode"+responseCode);
						Log.d("1102Activity","resultCode"+resultCode);

					// On success, productId is read only for the message. The callback gets the
					// signature and the untouched JSON, and a purchaseData that is not JSON ends
					// in the JSONException branch before the callback runs.
					if (resultCode ==RESULT_OK ) {

						try {
							JSONObject jo = new JSONObject(purchaseData);
							String sku = jo.getString("productId");
							purcharseDataCallBack.getData(dataSignature, purchaseData);
							complain("Bạn đã mua thành công sản phẩm " + sku + ". Bạn sẽ được cộng Vàng vào tài khoản của mình sau giây lát. cảm ơn");

						} catch (JSONException e) {
							complain("Failed to parse purchase data.");
							e.printStackTrace();

						}
					  }else {
							complain("purcharse fail :" + resultCode);
					}
				}
			}else if (requestCode == 99999) {
		if (resultCode == -1) {
			onBackPressed();
		}
	}else if (androidUtils!=null){
				// Any other request code goes to AndroidUtils.
				androidUtils.onActivityResult(requestCode, resultCode, data);
			}

			Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

			// Every request, purchase code included, is then offered to the billing helper. When
			// the helper does not handle it, super is called a second time.
			if (mHelper == null)
				return;

			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				Log.d(TAG, "onActivityResult handled by IABUtil.");
			}
		}
	/**
	 * Only logs at error level; no message reaches the player.
	 */
	void complain(String message) {
		Log.e(TAG, "**** ROYAL MESASGE: " + message);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on each resume: system UI is hidden again and landscape orientation is locked.
		androidUtils.hideSystemUi();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		try {
			IntentFilter filters = new IntentFilter();
			filters.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			filters.addAction("android.net.wifi.WIFI_STATE_CHANGED");
			// One broadcast can trigger several notifications: one for a status change, plus one
			// each for being offline, not connecting or not fast.
			networkReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					int status = NetworkUtil.getConnectivityStatus(context);
					// A toast appears only on a change into the NOT_ONLINE status, so repeated
					// offline broadcasts stay silent.
					if (status != networkType) {
						if (status == AndroidNetworkState.NOT_ONLINE.getValue()) {
							Toast.makeText(context, "Không có kết nối mạng", Toast.LENGTH_SHORT).show();
						}
						networkType = status;
						androidUtils.notifyNetwork2Client(AndroidNetworkState.CHANGE_NETWORK.getValue());
					}
					if (!NetworkUtil.isOnline(context)) {
						androidUtils.notifyNetwork2Client(AndroidNetworkState.NOT_ONLINE.getValue());
					}
					if (!NetworkUtil.isConnecting(context)) {
						androidUtils.notifyNetwork2Client(AndroidNetworkState.CONNECTING.getValue());
					}
					if (!NetworkUtil.isConnectedFast(context)) {
						androidUtils.notifyNetwork2Client(AndroidNetworkState.ISLOST.getValue());
					}
				}
			};
			// A new receiver is registered on every resume, paired with the unregister in onPause.
			registerReceiver(networkReceiver, filters);
			AppEventsLogger.activateApp(this, APP_ID);
			// Flipped on every resume, so its value alternates between resumes before the like,
			// share and vote callbacks run.
			openIDLogin.isHandledLike = !openIDLogin.isHandledLike;
			openIDLogin.onLikeCallBack();
			openIDLogin.onShareCallBack();
			openIDLogin.onVoteCallBack();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns false without calling super, so the activity's default back handling never
		// starts from this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplied on every focus change, both when focus is gained and when it is lost.
        if(Build.VERSION.SDK_INT < 19) { // below api 19
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else {
              // api 19 or above: immersive sticky fullscreen
        	getWindow().getDecorView().setSystemUiVisibility(5894);

        }
	}
	@Override
	protected void onPause() {
		super.onPause();
		try {
			// An unregister failure, such as onResume failing before registration, is swallowed
			// and also skips the ISLOST notification.
			unregisterReceiver(networkReceiver);
			androidUtils.notifyNetwork2Client(AndroidNetworkState.ISLOST.getValue());
		} catch (Exception e) {
		}
	}

}
