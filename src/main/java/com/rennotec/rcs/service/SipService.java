package com.rennotec.rcs.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service Android starts; binding to it hands out the ISipService binder.
 */
public class SipService extends Service {
	private SipServiceStub binder;

	@Override
	public void onCreate() {
		super.onCreate();
		binder = new SipEngine(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
