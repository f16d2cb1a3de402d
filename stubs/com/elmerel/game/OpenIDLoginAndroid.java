package com.elmerel.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.badlogic.gdx.Gdx;

import game.client.login.openid.OpenIDLogin;

import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Facebook sign-in and sharing service (Facebook Android SDK, which needs a
 * registered app id and Facebook's servers). Facebook sign-in signs in a stand-in account at once:
 * its id is the setting {@code game.fb.user.id}, its access token a fresh random one (no real
 * sign-in; the game server takes them as they are). Google sign-in is not available; like and
 * share report that nothing was done; the vote opens the app's store page and reports back when the user returns
 * (AndroidLauncher.onResume calls the on*CallBack methods).
 */
public class OpenIDLoginAndroid implements OpenIDLogin {

	private static final String TAG = "OpenIDLogin";
	private static final String UNAVAILABLE = "Facebook is not available";

	private final Activity activity;
	boolean isHandledLike;
	private VoteCallBack pendingVote;

	public OpenIDLoginAndroid(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void loginGoogle() {
		Log.d(TAG, "Google sign-in is not available");
	}

	@Override
	public void loginFacebook(String rewardURL, FacebookAccessTokenCallBack callBack) {
		loginFacebook(callBack);
	}

	@Override
	public void loginFacebook(final FacebookAccessTokenCallBack callBack) {
		final String id = System.getProperty("game.fb.user.id", "100000000000001");
		final String token = "stand-in-" + UUID.randomUUID();
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// The game reads the arguments as (access token, Facebook id, picture).
				callBack.getToken(token, id, "");
			}
		});
	}

	@Override
	public String checkFbAccessToken() {
		return null;
	}

	@Override
	public void invite(FacebookInviteCallBack callBack, String appID, String imageUrl, List<Long> friendFbId, int place) {
		Log.d(TAG, "Invite: " + UNAVAILABLE);
	}

	@Override
	public void share(final FacebookShareCallBack callBack, String title, String description, String title2, String imageUrl) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				callBack.doShare(false);
			}
		});
	}

	@Override
	public void like(String url, final FacebookLikeCallBack callBack, String pageID) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				callBack.doLike(false);
			}
		});
	}

	@Override
	public void install() {
	}

	/**
	 * Opens the store page of this app; the callback runs once the user is back.
	 */
	@Override
	public void vote(VoteCallBack callback) {
		pendingVote = callback;
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					activity.startActivity(intent);
				} catch (Exception e) {
					Log.e(TAG, "No store app", e);
				}
			}
		});
	}

	@Override
	public boolean checkValidToken(String fbToken) {
		return false;
	}

	@Override
	public boolean isLike(String fbToken, String fanPageUrl) {
		return false;
	}

	public void onLikeCallBack() {
	}

	public void onShareCallBack() {
	}

	public void onVoteCallBack() {
		final VoteCallBack callBack = pendingVote;
		pendingVote = null;
		if (callBack != null) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					callBack.doVote(true);
				}
			});
		}
	}
}
