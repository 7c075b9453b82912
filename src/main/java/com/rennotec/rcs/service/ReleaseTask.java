/*
 * Timer task passing itself to CpuWakeLock, which releases only if it is still current.
 */
package com.rennotec.rcs.service;

import java.util.TimerTask;

class ReleaseTask extends TimerTask {
	final CpuWakeLock owner;
	
	ReleaseTask(CpuWakeLock owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.onReleaseTimer(this);
	}
}
