/*
 * Keeps the CPU awake for a bounded time with a partial wake lock that a timer releases
 * automatically. acquire takes the lock once more and reschedules a ReleaseTask, and each new
 * schedule cancels the previous timer, so only the latest deadline counts. When that timer fires,
 * or release is called directly, every outstanding acquire is undone at once. The lock object is
 * then dropped, so the next acquire builds a fresh one. The public and timer entry points are
 * synchronized on this instance, which guards the shared timer and lock fields.
 */
package com.rennotec.rcs.service;

import android.content.Context;
import android.os.PowerManager;

import java.util.Timer;
import java.util.TimerTask;

public class CpuWakeLock {
	private Context context;
	private PowerManager.WakeLock wakeLock;
	private Timer timer;
	private TimerTask releaseTask;

	public CpuWakeLock(Context context) {
		this.context = context;
	}
	
	/**
	 * Example: acquire(5000) at 0 ms and acquire(5000) at 3000 ms leave two holds and one timer
	 * due at 8000 ms, which then releases both.
	 */
	public synchronized void acquire(long releaseAfter) {
		com.voipswitch.util.Logger.trace(String.format("CpuWakeLock acquiring for %d ms...", releaseAfter));
		try {
			ensureWakeLock();
			wakeLock.acquire();
			com.voipswitch.util.Logger.debug("CpuWakeLock acquired");
			scheduleRelease(releaseAfter);
		} catch (Exception e) {
			com.voipswitch.util.Logger.error("CpuWakeLock error acquiring wake lock: " + e);
		}
	}

	private synchronized void scheduleRelease(long releaseAfter) {
		cancelRelease();

		com.voipswitch.util.Logger.trace("CpuWakeLock scheduling relase timer...");
		
		timer = new Timer();
		releaseTask = new ReleaseTask(this);
		try {
			timer.schedule(releaseTask, releaseAfter);
			com.voipswitch.util.Logger.debug(String.format("CpuWakeLock relase timer scheduled for %d ms", releaseAfter));
		} catch (Exception e) {
			com.voipswitch.util.Logger.error("CpuWakeLock release timer schedule error: " + e);
			clearTimer();
		}
	}
	
	private synchronized void cancelRelease() {
		com.voipswitch.util.Logger.trace("CpuWakeLock cancelling relase timer");
		if(timer != null) {
			try {
				timer.cancel();
				com.voipswitch.util.Logger.debug("CpuWakeLock relase timer cancelled");
			} catch (Exception e) {
				com.voipswitch.util.Logger.error("CpuWakeLock relase timer cancel error: " + e);
			}
			clearTimer();
		} else {
			com.voipswitch.util.Logger.trace("CpuWakeLock no relase timer scheduled");
		}
	}

	private void clearTimer() {
		releaseTask = null;
		timer = null;
	}
	
	synchronized void onReleaseTimer(TimerTask task) {
		// only the most recently scheduled task may release the lock
		if(task == releaseTask) {
			com.voipswitch.util.Logger.trace("CpuWakeLock relase timer launched");
			cancelRelease();
			release();
		}
	}
	
	private void ensureWakeLock() {
		if (wakeLock == null) {
			com.voipswitch.util.Logger.trace("CpuWakeLock initializing");
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Vippie");
		}
	}
	
	private void clearWakeLockIfFree() {
		if(!wakeLock.isHeld()) {
			wakeLock = null;
		}
		
	}
	
	public synchronized void release() {
		com.voipswitch.util.Logger.trace("CpuWakeLock: releasing wake lock until ref count is zero");
		if (wakeLock != null) {
			try {
				// A wake lock is reference counted by default, so it needs one release per
				// acquire; looping until isHeld is false clears every hold in one call.
				while (wakeLock.isHeld()) {
					wakeLock.release();
				}

				com.voipswitch.util.Logger.info("CpuWakeLock: wake lock released");
			} catch (Exception e) {
				com.voipswitch.util.Logger.error("CpuWakeLock error releasing wake lock: " + e);
			}
			clearWakeLockIfFree();
			cancelRelease();
		} else
			com.voipswitch.util.Logger.trace("CpuWakeLock: no wake lock");
	}
}
