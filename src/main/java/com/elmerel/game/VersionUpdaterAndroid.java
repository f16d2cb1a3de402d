/*
 * Picks a download link from the server metadata and opens it with a view intent through
 * AndroidUtils.open. That call catches failures, so a device with no handler for the link only
 * logs it.
 */
package com.elmerel.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import game.client.api.data.meta.ServerMetaData;
import game.client.api.data.meta.VersionUpdater;

/**
 * Opens the new version's store page, or its APK link when there is none.
 */
public class VersionUpdaterAndroid implements VersionUpdater {

	private final Activity activity;

	public VersionUpdaterAndroid(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void updateVersion(ServerMetaData metaData) {
		String link = null;
		// The update's app link wins. A null VersionUpdate or an empty app link falls back to the
		// APK link, and with neither nothing opens.
		if (metaData.getVersionUpdate() != null) {
			link = metaData.getVersionUpdate().getAppLink();
		}
		if (link == null || link.length() == 0) {
			link = metaData.getApkLink();
		}
		if (link == null || link.length() == 0) {
			return;
		}
		AndroidUtils.open(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}
