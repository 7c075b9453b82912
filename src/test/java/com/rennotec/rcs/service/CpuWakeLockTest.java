package com.rennotec.rcs.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class CpuWakeLockTest {
	private final CpuWakeLock lock = new CpuWakeLock(RuntimeEnvironment.getApplication());

	/** Polls with a generous bound, since the release timer runs on its own thread. */
	private static void awaitReleased(PowerManager.WakeLock wakeLock) throws InterruptedException {
		for (int i = 0; i < 200 && wakeLock.isHeld(); i++)
			Thread.sleep(50);
		assertFalse(wakeLock.isHeld());
	}

	@Test
	public void heldUntilTheTimerReleasesIt() throws Exception {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		lock.acquire(500);
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		awaitReleased(wakeLock);
		// the fired timer is cancelled, so its worker thread ends
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
				thread.join(5000);
				assertFalse(thread.isAlive());
			}
	}

	@Test
	public void aLaterAcquireMovesTheDeadline() throws Exception {
		lock.acquire(100);
		ReleaseTask replaced = new ReleaseTask(lock);
		lock.acquire(3000);
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		Thread.sleep(600);
		// neither the first timer nor a task that is not the current one releases
		replaced.run();
		assertTrue(wakeLock.isHeld());
		awaitReleased(wakeLock);
	}

	@Test
	public void releaseDropsEveryCountAndANegativeTimeWaitsForIt() throws Exception {
		lock.acquire(-1);
		lock.acquire(-1);
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		Thread.sleep(300);
		assertTrue(wakeLock.isHeld());
		lock.release();
		assertFalse(wakeLock.isHeld());
	}
}
