/*
 * Supplies device metadata and emulator status to the client API and answers its reload and finish
 * requests by switching Android activities. The constructor fills a DeviceMeta with fixed default
 * values that setDeviceMeta can replace. setOnReload must be given an Activity before onReload or
 * onFinished runs, since both start a new activity from it and then finish it.
 */
package com.elmerel.game;

import android.app.Activity;
import android.content.Intent;

import game.client.api.domain.DeviceMeta;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;

public class DeviceMetaResolverAndroid implements DeviceMetaResolver {
	
	Activity activity;
	private boolean emulator;
	
	public DeviceMetaResolverAndroid(){
		
		deviceMeta = new DeviceMeta();
		deviceMeta.setAppId("desk");
		deviceMeta.setAppVersion(30000);
		deviceMeta.setImei("imei:desk1");
		deviceMeta.setModel("model:desk");
		deviceMeta.setDeviceType(DeviceType.ANDROID);
		deviceMeta.setDeviceAccount("acc:desk");
	}
	
	public void setDeviceMeta(DeviceMeta deviceMeta) {
		this.deviceMeta = deviceMeta;
	}
	
	public void setEmulator(boolean emulator) {
		this.emulator = emulator;
	}


	private DeviceMeta deviceMeta;


	@Override
	public DeviceMeta resolveDeviceMeta() {
		return deviceMeta;
	}

	@Override
	public boolean isEmualtor() {
		return emulator;
	}

	public void setOnReload(Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReload() {
		// Starts a fresh AndroidLauncher and finishes the current activity, which restarts the
		// game.
		Intent intent = new Intent(activity,AndroidLauncher.class);
		activity.startActivity(intent);
		activity.finish();
	}
	
	@Override
	public void onFinished() {
		Intent intent = new Intent(activity,FinActivity.class);
		// If a FinActivity already exists in the task, CLEAR_TOP closes the activities above it
		// before it is shown.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
	
	

}
