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
 * sign-in; the game server takes them as they are). Google sign-in is not available. Like opens the
 * fan page, share the system's share sheet with the link and vote the app's store page; each
 * reports done once the user is back in the app (AndroidLauncher.onResume calls the on*CallBack
 * methods): the stand-in cannot see what was done there.
 */
public class OpenIDLoginAndroid implements OpenIDLogin {

	private static final String TAG = "OpenIDLogin";
	private static final String UNAVAILABLE = "Facebook is not available";

	private final Activity activity;
	boolean isHandledLike;
	private VoteCallBack pendingVote;
	private FacebookLikeCallBack pendingLike;
	private FacebookShareCallBack pendingShare;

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

	/**
	 * The caller passes its access token, the link, the caption and the description, in that order.
	 */
	@Override
	public void share(final FacebookShareCallBack callBack, String title, String description, String title2, String imageUrl) {
		pendingShare = callBack;
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title2);
		send.putExtra(Intent.EXTRA_TEXT, description);
		AndroidUtils.open(activity, Intent.createChooser(send, title2));
	}

	/**
	 * The first argument is the fan page's id.
	 */
	@Override
	public void like(String url, final FacebookLikeCallBack callBack, String pageID) {
		pendingLike = callBack;
		AndroidUtils.open(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + url)));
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
		AndroidUtils.open(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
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
		final FacebookLikeCallBack callBack = pendingLike;
		pendingLike = null;
		if (callBack != null) {
			Gdx.app.postRunnable(() -> callBack.doLike(true));
		}
	}

	public void onShareCallBack() {
		final FacebookShareCallBack callBack = pendingShare;
		pendingShare = null;
		if (callBack != null) {
			Gdx.app.postRunnable(() -> callBack.doShare(true));
		}
	}

	public void onVoteCallBack() {
		final VoteCallBack callBack = pendingVote;
		pendingVote = null;
		if (callBack != null) {
			Gdx.app.postRunnable(() -> callBack.doVote(true));
		}
	}
}
