/*
 * Runs one of many unrelated jobs on an untyped owner object: UI animation steps, database
 * invalidation, image delivery, ad failure notices and quiz screen setup. The kind chosen at
 * construction picks the job. Each case casts owner to the type it needs, so a mismatched owner
 * throws ClassCastException inside run. Some cases repost themselves, like the auto-scroll frame,
 * while others only flip state or forward a callback. Any kind without its own case falls to the
 * default branch, which treats the owner as the khojo activity.
 */
package app.tasks;

import adlog.AdLog;

import autoscroll.ListAutoScroller;
import autoscroll.RampScroller;

import collections.IterableMap;
import collections.IterableMapIterator;

import drag.DragHelper;

import drawables.SwitchingDrawable;

import fetch.ContentFetcher;
import fetch.PendingWork;

import format.Labels;

import imagecache.BatchedRequest;
import imagecache.BitmapContainer;
import imagecache.BitmapLoader;

import listeners.BitmapListener;

import com.android.volley.VolleyError;

import overlay.OverlayController;

import recycler.ScrollbarController;

import roomdb.ObserverWrapper;
import roomdb.RoomStore;
import roomdb.TableInvalidationTracker;

import shared.AdLoaderStub;
import shared.AdRequestStub;
import shared.NativeAdLoaderStub;
import shared.RemoteAdListener;
import shared.SqlQuery;

import sqlite.DatabaseWrapper;

import widgets.HoverListView;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.Z5;
import com.google.android.gms.internal.ads.Z9;
import com.google.android.gms.internal.ads.Zc;
import com.google.android.gms.internal.ads.d8;
import com.pelrivex.urdualphabet.Activity_Matrawords;
import com.pelrivex.urdualphabet.Activity_Names;
import com.pelrivex.urdualphabet.Activity_khojo;
import com.pelrivex.urdualphabet.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.locks.Lock;

public final class TaskRunnable implements Runnable {

	public final int kind;

	public final Object owner;

	public TaskRunnable(Object owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	private void fetchContent() {
		ContentFetcher fetcher = (ContentFetcher) this.owner;
		// Skips the fetch when the fetcher is disabled, when it already holds fresh content, or
		// when the Boolean read from d8.b is false.
		if (!fetcher.enabled || (fetcher.hasContent() && fetcher.isContentFresh() || !(Boolean) d8.b.s()))
			return;
		synchronized (fetcher.lock) {
			// Returns before touching fetchTask when no main looper exists, so no task is created
			// in that case.
			if (Looper.getMainLooper() == null)
				return;
			// The fetch task is created lazily on first use and reused by later calls, all under
			// fetcher.lock.
			if (fetcher.fetchTask == null)
				fetcher.fetchTask = new Z5();
			fetcher.fetchTask.b();
			AdLog.info("start fetching content...");
		}
	}

	/**
	 * Reads the set of invalidated table ids under the database's close read-lock, then, after
	 * releasing it, hands that set to every registered observer.
	 */
	private void invalidateTables() {
		Lock lock;
		Set<Integer> ids;
		ids = null;
		lock = ((TableInvalidationTracker) owner).database.closeLock.readLock();
		// The read lock keeps the database from closing mid-read; the finally block releases it on
		// every exit, including the early returns.
		try {
			lock.lock();
			if (!((TableInvalidationTracker) owner).ensureInitialized())
				return;
			// compareAndSet clears the pending flag atomically, so when two runs race only one
			// goes on to read the log; a false flag means nothing is pending.
			if (!((TableInvalidationTracker) owner).pendingRefresh.compareAndSet(true, false))
				return;
			// While a transaction is open on the writable database the pass is skipped, with
			// pendingRefresh already cleared.
			if (((SQLiteDatabase) ((TableInvalidationTracker) owner).database.openHelper.getWritableDatabase().database)
					.inTransaction()) {
				return;
			}
			RoomStore store = ((TableInvalidationTracker) owner).database;
			// In write-ahead-logging mode the read and cleanup run inside an explicit transaction,
			// marked successful only if collectInvalidatedIds returns normally.
			if (store.writeAheadLogging) {
				DatabaseWrapper supportSQLiteDatabase = store.openHelper.getWritableDatabase();
				supportSQLiteDatabase.beginTransaction();
				try {
					ids = collectInvalidatedIds();
					supportSQLiteDatabase.setTransactionSuccessful();
				}
				finally {
					supportSQLiteDatabase.endTransaction();
				}
			}
			else {
				ids = collectInvalidatedIds();
			}
		}
		catch (IllegalStateException | SQLiteException exception){
			Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception);
		}
		finally {
			lock.unlock();
		}

		// Each observer receives the full id set; iteration holds the observers map's monitor.
		if (ids != null && !ids.isEmpty()) {
			IterableMap observers = ((TableInvalidationTracker) owner).observers;
			synchronized (observers) {
				IterableMapIterator iterator = (IterableMapIterator) ((TableInvalidationTracker) owner).observers.iterator();
				while (iterator.hasNext()) {
					((ObserverWrapper) ((Map.Entry) iterator.next()).getValue()).notifyByTableInvalidStatus(ids);
				}
			}
		}
	}

	/**
	 * Returns the ids in column 0 of every log row with invalidated = 1; rows with ids 2 and 5
	 * give {2, 5}. The cursor closes even if reading fails. cleanupStatement runs once, and only
	 * when at least one id was found, so an empty log causes no write.
	 */
	public HashSet<Integer> collectInvalidatedIds() {
		HashSet<Integer> hashSet = new HashSet<>();
		Object object = ((TableInvalidationTracker) owner).database
				.query(new SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
		try {
			while (((Cursor)object).moveToNext())
				hashSet.add(Integer.valueOf(((Cursor)object).getInt(0)));
		} finally {
			((Cursor)object).close();
		}
		if (!hashSet.isEmpty())
			((TableInvalidationTracker) owner).cleanupStatement.executeUpdate();
		return hashSet;
	}

	@Override
	public final void run() {
		switch(kind) {
			case 0:
				// Sets the cancellation under the wrapper's lock, the same monitor ListenerWrapper
				// waits on before posting this job.
				synchronized(((ListenerWrapper)owner).lock){
					((TaskResult) ((ListenerWrapper)owner).dispatcher.target).setCanceled();
				}
				break;
			case 2: {
				BitmapLoader loader = (BitmapLoader) owner;
				HashMap responses = (HashMap) loader.batchedResponses;
				// Delivers each batched request's outcome to its containers. On success a
				// container gets the response bitmap before onResponse is called with false; on
				// failure onErrorResponse gets the request's error.
				for (BatchedRequest request : (Collection<BatchedRequest>) responses.values()) {
					ArrayList containers = request.containers;
					int size = containers.size();
					int index = 0;
					while (index < size) {
						Object item = containers.get(index);
						index++;
						BitmapContainer container = (BitmapContainer) item;
						BitmapListener listener = container.listener;
						// Containers with a null listener are skipped and receive no bitmap.
						if (listener == null) {
							continue;
						}
						VolleyError error = request.error;
						if (error == null) {
							container.bitmap = request.responseBitmap;
							listener.onResponse(container, false);
							continue;
						}
						listener.onErrorResponse(error);
					}
				}
				// Emptying the map means a later run does not deliver these responses again;
				// batchRunnable is then reset to null.
				responses.clear();
				loader.batchRunnable = null;
				break;
			}
			case 4: {
				// One auto-scroll frame; it reposts itself through postOnAnimation until the ramp
				// ends or shouldAnimate returns false.
				ListAutoScroller helper = (ListAutoScroller) owner;
				HoverListView view = helper.target;
				RampScroller scroller = helper.scroller;
				if (helper.animating) {
					// A pending reset restarts the ramp at the current time. stopTime -1 means no
					// stop is requested, and deltaTime starts at now, so the first frame's elapsed
					// time is measured from here.
					if (helper.needsReset) {
						helper.needsReset = false;
						long l = AnimationUtils.currentAnimationTimeMillis();
						scroller.startTime = l;
						scroller.stopTime = -1L;
						scroller.deltaTime = l;
						scroller.stopValue = .5f;
					}

					// Animation continues while no stop time is set (zero or negative) or the
					// ramp-down window after stopTime has not passed, and shouldAnimate also
					// agrees.
					if ((0L >= scroller.stopTime
							|| AnimationUtils.currentAnimationTimeMillis() <= (scroller.stopTime + scroller.rampDownDuration))
							&& helper.shouldAnimate()) {
						// A single ACTION_CANCEL event (action 3) is sent to the view so it
						// abandons its current touch gesture before the list scrolls.
						if (helper.needsCancel) {
							helper.needsCancel = false;
							long uptime = SystemClock.uptimeMillis();
							MotionEvent e = MotionEvent.obtain(uptime, uptime, 3, 0.0f, 0.0f, 0);
							view.onTouchEvent(e);
							e.recycle();
						}
						// A deltaTime of 0 means the ramp was never started, so no elapsed time
						// can be measured.
						if (scroller.deltaTime == 0L) {
							throw new RuntimeException("Cannot compute scroll delta before calling start()");
						}
						else {
							long now = AnimationUtils.currentAnimationTimeMillis();
							float f = scroller.valueAt(now);
							long elapsed = now - scroller.deltaTime;
							scroller.deltaTime = now;
							// Scroll amount is elapsed ms times (4f - 4f²) times velocityY,
							// truncated to int. The factor is 0 at f = 0 and f = 1 and peaks at 1
							// when f = 0.5. So 16 ms at f = 0.5 with velocityY 2 scrolls by 32.
							helper.listView.scrollListBy((int) (elapsed * (f * 4.0f + -4.0f * f * f) * scroller.velocityY));
							view.postOnAnimation(this);
						}
					}
					else {
						// Once the window has passed or shouldAnimate declines, the flag clears
						// and no further frame is posted.
						helper.animating = false;
					}
				}
				break;
			}
			case 5:
				((DragHelper) owner).setDragState(0);
				break;
			case 6: {
				// Reports failure code 1 to the remote listener if one is set; a RemoteException
				// is logged rather than rethrown, so run completes normally.
				RemoteAdListener listener = ((AdRequestStub) owner).loader.listener;
				if (listener != null) {
					try {
						listener.onLoadFailed(1);
					} catch (RemoteException remoteException) {
						AdLog.warn("Could not notify onAdFailedToLoad event.", remoteException);
					}
				}
				break;
			}
			case 7: {
				RemoteAdListener listener = ((AdLoaderStub) owner).listener;
				if (listener != null) {
					try {
						listener.onLoadFailed(1);
					} catch (RemoteException remoteException) {
						AdLog.warn("Could not notify onAdFailedToLoad event.", remoteException);
					}
				}
				break;
			}
			case 8: {
				// Passes an immutable empty list when a callback is set, logging any
				// RemoteException.
				Z9 callback = ((NativeAdLoaderStub) owner).callback;
				if (callback != null) {
					try {
						callback.N1(Collections.EMPTY_LIST);
					} catch (RemoteException remoteException) {
						AdLog.warn("Could not notify onComplete event.", remoteException);
					}
				}
				break;
			}
			case 9: {
				Zc zc = (Zc) owner;
				if (zc != null) {
					try {
						// A RemoteException from this call is logged at error level and not
						// propagated.
						zc.C(1);
					} catch (RemoteException remoteException) {
						AdLog.error("#007 Could not call remote method.", remoteException);
					}
				}
				break;
			}
			case 10:
				((OverlayController) owner).refresh();
				break;
			case 11: {
				PendingWork work = (PendingWork) owner;
				Thread.currentThread();
				work.perform();
				break;
			}
			case 12:
				fetchContent();
				break;
			case 18: {
				SwitchingDrawable drawable = (SwitchingDrawable) owner;
				// Advances the drawable's animation by one step and invalidates it so the new
				// frame is drawn.
				drawable.animateStep(true);
				drawable.invalidateSelf();
				break;
			}
			case 20: {
				ScrollbarController controller = (ScrollbarController) owner;
				ValueAnimator va = controller.visibilityAnimator;
				// State 1 cancels the running animator first, then, like state 2, moves to state 3
				// and animates down to 0 over 500 ms; other states are left untouched.
				switch (controller.animationState) {
					case 1:
						va.cancel();
						// falls through to start hiding
					case 2:
						controller.animationState = 3;
						// Starting from the animator's current value rather than a fixed value
						// avoids a visible jump when an earlier animation was interrupted.
						float f = ((Float) va.getAnimatedValue()).floatValue();
						va.setFloatValues(f, 0.0f);
						va.setDuration(500);
						va.start();
						break;
				}
				break;
			}
			case 23:
				invalidateTables();
				break;
			case 24:
				((HoverListView) owner).hoverResolver = null;
				((HoverListView) owner).drawableStateChanged();
				break;
			// Fills rows 1 to 10 from consecutive lines, starting at lineIndex. View ids are built
			// by Labels from each row number.
			case 27: {
				Activity_Matrawords activity = (Activity_Matrawords) owner;
				if (activity.lineIndex > activity.lines.length) {
					activity.lineIndex = 0;
				}
				activity.answeredCount = 0;
				String firstWord = "";
				for (int idx = 1; idx <= 10; idx++) {
					// Each row's view ids are resolved by name at runtime through getIdentifier
					// rather than through R fields.
					String imageId = Labels.joinNumber("img", idx);
					ImageView imageView = (ImageView) activity.findViewById(activity.getResources()
							.getIdentifier(imageId, "id", activity.getPackageName()));
					String optionAId = Labels.insertNumber(idx, "opt", "a");
					TextView optionA = (TextView) activity.findViewById(activity.getResources()
							.getIdentifier(optionAId, "id", activity.getPackageName()));
					String optionBId = Labels.insertNumber(idx, "opt", "b");
					TextView optionB = (TextView) activity.findViewById(activity.getResources()
							.getIdentifier(optionBId, "id", activity.getPackageName()));
					// Each line splits on '|' into at least four fields. Index 0 is the title
					// word, taken from the first row only. Index 1 is a drawable name. Index 2 is
					// the text tagged correct and index 3 the text tagged wrong.
					String[] lineSeq = activity.lines[activity.lineIndex].split("\\|");
					if (idx == 1) {
						firstWord = lineSeq[0];
					}
					imageView.setImageResource(activity.getResources().getIdentifier(lineSeq[1], "drawable", activity.getPackageName()));
					// Removes any compound drawables on both options before the row is reused.
					optionA.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					optionB.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

					// nextInt(2) yields 0 or 1. A 1 puts the correct text in option A and a 0 puts
					// it in option B. For row 3 with 0, option B gets lineSeq[2] and tag T3, and
					// option A gets lineSeq[3] and tag F3.
					int pickAnsType = new Random().nextInt(2);
					if ((pickAnsType < 0) || (pickAnsType > 2)) {
						pickAnsType = 0;
					}
					if (pickAnsType == 1) {
						optionA.setText(lineSeq[2]);
						optionB.setText(lineSeq[3]);

						optionA.setTag("T" + idx);
						optionB.setTag("F" + idx);
					} else {
						optionB.setText(lineSeq[2]);
						optionA.setText(lineSeq[3]);
						optionB.setTag("T" + idx);
						optionA.setTag("F" + idx);
					}

					if (++activity.lineIndex >= activity.lines.length) {
						activity.lineIndex = 0;
					}
				}
				((ImageView) activity.findViewById(R.id.matra_title)).setImageBitmap(activity.app.textToBitmap(firstWord, 1));
				break;
			}
			case 28: {
				Activity_Names activityNames = (Activity_Names) owner;
				activityNames.loadQuestions();
				break;
			}
			default: {
				Activity_khojo activityKhojo = (Activity_khojo) owner;
				TextView textView = (TextView) activityKhojo.findViewById(R.id.khojo_question);
				// Wraps orderIndex to 0 once it reaches the list size.
				if (activityKhojo.shuffledOrder.size() <= activityKhojo.orderIndex) {
					activityKhojo.orderIndex = 0;
				}
				// An entry equal to 6 is passed over by moving one position forward, wrapping with
				// modulo.
				if (((Integer) activityKhojo.shuffledOrder.get(activityKhojo.orderIndex)).intValue() == 6) {
					activityKhojo.orderIndex = (activityKhojo.orderIndex + 1) % activityKhojo.shuffledOrder.size();
				}
				activityKhojo.currentIndex = (Integer) activityKhojo.shuffledOrder.get(activityKhojo.orderIndex);
				// currentIndex is set before speakit runs and also selects the picture's drawable
				// name in imageNames.
				activityKhojo.speakit(textView);
				ImageView imageView1 = (ImageView) activityKhojo.findViewById(R.id.khojo_picture);
				imageView1.setImageResource(activityKhojo.getResources().getIdentifier(activityKhojo.imageNames[activityKhojo.currentIndex], "drawable", activityKhojo.getPackageName()));
				// After position 35 the order restarts at 0 and a new opaque text color is drawn,
				// with red 0 to 149, green 0 to 255 and blue 0 to 49; for example 100, 200, 10.
				if (++activityKhojo.orderIndex >= 36) {
					activityKhojo.orderIndex = 0;
					Random rand = new Random();
					activityKhojo.textColor = Color.argb(255, rand.nextInt(150), rand.nextInt(256), rand.nextInt(50));
				}
				break;
			}
		}
	}

}
