/*
 * Records a session into private app files. Each session goes into a zip named by process id and
 * sequence number, holding serialized resource-id names, recorded actions with their sync info,
 * JPEG snapshots and PNG images, and every zip path is appended to a global index.dat file.
 * instance() creates the singleton and initializes it once with the first activity: it opens the
 * zip, collects resource ids and stores them. The writers all share dataZip, and each reopens the
 * files when open is false. stopRecorder() copies the side event and index files into the zip,
 * closes it, reports its path and releases the JVM shutdown hook, which waits for that release
 * before exit.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.ibm.rational.test.mobile.android.runtime.generated.RClasses;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ActionSyncInfo;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.BaseAction;
import com.ibm.rational.test.mobile.android.runtime.recorder.listeners.AbstractWrapper;
import com.ibm.rational.test.mobile.android.runtime.util.AttributeUtils;
import com.ibm.rational.test.mobile.android.runtime.util.ViewHierarchyUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.Adler32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@SuppressWarnings("nls")
public class StorageEngine {


	/**
	 * Singleton shared by every caller and by the static shutdown hook, which checks it before
	 * calling stopRecorder.
	 */
	private static StorageEngine	__instance		= null;
	private Activity				activity		= null;
	private boolean					initialized		= false;
	/**
	 * True between openZipFile and stopRecorder; most writers reopen a new numbered zip when it is
	 * false.
	 */
	private boolean					open			= false;
	private ZipOutputStream			dataZip			= null;
	private OutputStream			indexStream;
	private ObjectOutputStream		eventStream;
	private long					timebase;
	/**
	 * Incremented on every openZipFile, so the zip, index and event file names of one session
	 * share the same number.
	 */
	private int						seqnum;
	/**
	 * Resource id to qualified field name, sorted by id; built by storeAllId and written once as
	 * the "RClass/R" entry.
	 */
	private Map<Integer, String>	idStore;
	/**
	 * MD5 to PNG entry name for recImg; openZipFile recreates it, so deduplication never refers to
	 * an entry in another zip.
	 */
	private Map<String, String>		imgMap;
	private int						actionIndex = 0;
	/**
	 * Action names whose next storeAction must not write an entry; cleared after every
	 * storeAction.
	 */
	private List<String>			filterList = new ArrayList<String>();
	private boolean                 stopRecorderRequested = false;

	private static final boolean enableScreenshot = true;
	
	/**
	 * Map between the image MD5 and the associated zip entry name, used to avoid storing duplicate images
	 */
	private Map<String, String>		snapshotMap;
	/**
	 * MD5 of the last web snapshot written; snapshotWebApp only skips an image identical to this
	 * one.
	 */
	private String					lastWebSnapshot		= "";
	private String					lastSnapshotName	= "";
	/** { @see lastWebSnapshot, lastSnapshotName } */
	private ZipOutputStream			lastDataZip			= null;


	private StorageEngine() {
	}


	/**
	 * Thread Safety:
	 * Not thread safe
	 */
	public static StorageEngine instance(Activity activity) {
		if (__instance == null) {
			__instance = new StorageEngine();
		}
		// A different non-null activity calls initialize, but that only acts the first time, so
		// the engine keeps the first activity it was given.
		if (activity != null && __instance.activity != activity) {
			__instance.initialize(activity);
		}
		return __instance;
	}



	/**
	 * Initializes the engine only once, with the first activity given
	 * @param activity
	 */
	private void initialize(Activity activity) {
		if ( ! initialized ) {
			initialized = true;
			
			//In case of reconnect to the existing APK in another APP, resetting the wrappers
			AbstractWrapper.reset();
			RecorderUtils.setContext(activity);
	
			this.activity = activity;
			this.timebase = System.currentTimeMillis();
	
			seqnum = 0;
			// Must run after this.activity is set, since openZipFile uses the activity to open its
			// files.
			openZipFile();
			eventStream = null;
			snapshotMap = new HashMap<String, String>();
	
			timebase = System.currentTimeMillis();

			// Generated R classes are scanned before android.R; storeAllId keeps the first name
			// seen for an id, so on a clash the generated class names win.
			for (String clname: RClasses.rClasses) {
				loadRClass(clname);
			}

			loadRClass("android.R");

			// The id table is the first serialized entry in each session's first zip.
			flushObject("RClass/R", idStore);
			AttributeUtils.init(idStore);

			actionIndex = 0;
		}
	}
	
	private int getNextActionIndex() {
		return actionIndex++;
	}

	private void openZipFile() {
		try {String zipName;
		seqnum++;
		// For pid 1234 and the first zip this gives record_1234_1.zip; the index file beside it is
		// index_1.dat.
		zipName = "record_" + android.os.Process.myPid() + "_" + seqnum + ".zip";
		String zipPath = activity.getFileStreamPath(zipName).toString();
		System.out.println(zipPath);
		FileOutputStream fos = activity.openFileOutput(zipName, Context.MODE_PRIVATE);
		CheckedOutputStream checksum = new CheckedOutputStream(fos, new Adler32());
		dataZip = new ZipOutputStream(new BufferedOutputStream(checksum));
		String indexName = "index_" + seqnum + ".dat";
		indexStream = activity.openFileOutput(indexName, Context.MODE_PRIVATE);
		// images are stored once per zip: a new zip holds none of the earlier ones
		imgMap = new HashMap<String, String>();
		open = true;
		// Runs only after the files opened without exception; if one is missing, the catch leaves
		// open false and the next writer tries again with a higher seqnum.
		addToGlobalIndex(zipPath);

		} catch (FileNotFoundException e) {
			RecorderUtils.traceException(e);
		}
	}

	private void addToGlobalIndex(String zipPath) {
		try {String indexName;
		indexName = "index.dat";
		// MODE_APPEND keeps earlier paths, so index.dat lists every zip created across sessions,
		// one per line.
		FileOutputStream globalIndex = activity.openFileOutput(indexName, Context.MODE_PRIVATE | Context.MODE_APPEND);
		PrintStream idx = new PrintStream(globalIndex);
			idx.println(zipPath);
			idx.close();
		} catch (FileNotFoundException e) {
			RecorderUtils.traceException(e);
		}
	}

	private void copyIntoZip(String name) throws FileNotFoundException, IOException {
		FileInputStream input = activity.openFileInput(name);

		ZipEntry zipEntry = new ZipEntry(name);

		// The file is copied in 10 KB chunks until read returns -1, so an empty file gives an
		// empty entry.
		byte[] buffer = new byte[10240];
		int amountRead = 0;
		dataZip.putNextEntry(zipEntry);
		while (amountRead >= 0) {
			synchronized (buffer) {
				amountRead = input.read(buffer);
				if (amountRead == -1)
					break;
				dataZip.write(buffer, 0, amountRead);			
			}
		}
		dataZip.closeEntry();
		input.close();
	}
	
	/**
	 * Set up internal mechanism for starting recorder
	 */
	public void startRecorder(){
		stopRecorderRequested = false;
	}


	private static final int	ATTEMPTS			= 6;
	private static final int	ATTEMPT_DURATION	= 10;		// in seconds

	/**
	 * Should not be invoked from UI or Test Client threads
	 */
	public void stopRecorder() {
		// Repeat calls do nothing until startRecorder clears the flag.
		if ( !stopRecorderRequested ) {
			stopRecorderRequested = true;
			

			
			//ensure the zip is open even if nothing has been done
			if (!open)
				openZipFile();
	
			//the following statement must occur only once
			if (open) {
				try {
					//First step is to stop recording
					ActionRecorder.onStop();

					//close the two files
					indexStream.close();
					open = false;
	
					if (eventStream != null) {
						// Closing flushes the buffered object stream so the copied event file is
						// complete.
						eventStream.close();
						eventStream = null;
						copyIntoZip("event_" + seqnum + ".dat");				
					}
					copyIntoZip("index_" + seqnum + ".dat");
	
					// Closing writes the zip directory; after this dataZip accepts no more
					// entries, and the next writer opens a new zip because open is false.
					dataZip.close();
	
					String zipName = "record_" + android.os.Process.myPid() + "_" + seqnum + ".zip";
					String recordingLogPath = activity.getFileStreamPath(zipName).toString();
					LogService.getInstance().recordingLogReady(recordingLogPath);

				} catch (FileNotFoundException e) {
					RecorderUtils.traceException(e);
				} catch (IOException e) {
					RecorderUtils.traceException(e);
				}
			}
			// Set and notified even when the close steps failed, so the shutdown hook is not kept
			// waiting for the full timeout.
			canExit = true;
			synchronized (shutdownHook) {
				shutdownHook.notify();
			}
		}
	}

	/**
	 * Also opens the next zip when none is open, so the result is false only when opening failed.
	 */
	public boolean isOpen() {
		if (!open)
			openZipFile();
		return open;
	}

	public OutputStream getIndexStream() {
		if (!open)
			openZipFile();
		return indexStream;
	}

	/**
	 * Prefixes the name with the time elapsed since the engine was initialized
	 * @param name
	 * @return
	 */
	public String BuildName(String name) {
		// elapsed time split into hours, minutes, seconds and milliseconds
		Long[] t = new Long[4];
		// Elapsed milliseconds are split into hours, minutes, seconds and millis: 3,723,456 ms
		// gives 456 ms, 3723 s to 3 s and 62 min, then 2 min and 1 h, formatted as
		// "TS001_02_03_456_" + name.
		t[0] = System.currentTimeMillis() - timebase;
		t[3] = t[0] % 1000L;
		t[0] = (t[0] - t[3]) / 1000L;
		t[2] = t[0] % 60L;
		t[0] = (t[0] - t[2]) / 60L;
		t[1] = t[0] % 60L;
		t[0] = (t[0] - t[1]) / 60L;
		return MessageFormat.format("TS{0,number,000}_{1,number,00}_{2,number,00}_{3,number,000}_", (Object[]) t) + name;
	}

	/**
	 * Set by stopRecorder and polled by the shutdown hook between its waits.
	 */
	private static boolean 	canExit = false;


	public ObjectOutputStream getEventStream() {
		// Returns null when no zip is open; unlike the other accessors it never opens one, and the
		// event file is created lazily on first use.
		if (open && eventStream == null) {
			try {
				String eventName = "event_" + seqnum + ".dat";
				System.out.println("createEventfile: " + eventName);
				FileOutputStream fos = activity.openFileOutput(eventName, Context.MODE_PRIVATE);
				OutputStream buffer = new BufferedOutputStream(fos);
				this.eventStream = new ObjectOutputStream(buffer);
			} catch (FileNotFoundException e) {
				RecorderUtils.traceException(e);
			} catch (IOException e) {
				RecorderUtils.traceException(e);
			}
		}
		return eventStream;
	}

	/**
	 * Serializes the object into a new entry of the recordingLog zip
	 * @param name
	 * @param obj
	 */
	public void flushObject(final String name, final Object obj) {
		if (!open)
			openZipFile();
		if (open) {
			// The entry is opened on the calling thread; closeEntry follows the
			// syncExecInNewThread call, so the object lands in this entry only if the runnable has
			// finished by then.
			final ZipEntry zipEntry = new ZipEntry(name);
			try {
				dataZip.putNextEntry(zipEntry);
				//Runs outside any application Thread
				Runnable action = new Runnable() {
					public void run() {
						OutputStream buffer = new BufferedOutputStream(dataZip);
						try {
							// A fresh ObjectOutputStream writes its own header, so each entry can
							// be deserialized on its own.
							ObjectOutput output = new ObjectOutputStream(buffer);
							output.writeObject(obj);
							output.flush();
							buffer.flush();
						} catch (IOException e) {
							RecorderUtils.traceException(e);
						}

					}
				};
				ThreadUtils.syncExecInNewThread(activity, action);
				dataZip.closeEntry();
			} catch (IOException e) {
				RecorderUtils.traceException(e);
			}
		}
	}


	private void storeAllId(Class<?> containerClazz, String prefix) {
		if (idStore == null)
			idStore = new TreeMap<Integer, String>();
		Field[] fields = containerClazz.getDeclaredFields();
		for (Field field : fields) {
			try {
				// get(null) reads static fields; non-static or non-int fields throw or are
				// skipped, and errors are only traced.
				Object value = field.get(null);
				if (value instanceof Integer) {
					Integer id = (Integer)value;
					String name = idStore.get(id);
					if (name == null) {
						// First name per id wins; later fields with the same value are ignored.
						idStore.put(id, prefix + field.getName());
					}
				}
			} catch (Exception e) {
				RecorderUtils.traceException(e);
			}
		}
	}

	private void loadRClass(String rclassName) {
		try {
			Class<?> rClass = Class.forName(rclassName);
			Class<?>[] containers = rClass.getClasses();
			for (Class<?> containerClazz: containers) {
				// The prefix qualifies the field, for example "android.R.id." followed by the
				// field name.
				storeAllId(containerClazz, rClass.getName() + "." + containerClazz.getSimpleName() + ".");
			}
		} catch (ClassNotFoundException e) {
			System.err.println("Ignored " + rclassName + " that is not found");
		} catch (IllegalAccessError e) {
			System.err.println("Ignored " + rclassName + " that is not accessible");
		} catch (Throwable e) {
			System.err.println("Ignored " + rclassName + " that is not loadable");
		}
	}

	/**
	 * Static and never reset, so PNG names keep rising across zips in one process and do not
	 * repeat.
	 */
	private static int imgCount = 0;

	
	/**
	 * Debug runtime performance for screenshot capture
	 */
	public static final boolean														traceScreenshotPerf = Boolean.getBoolean("RMOT_INSTR_ENGINES_DEBUG_RecorderScreenshotPerf");
	public static final int															PERF_STEP_START		= 0;
	public static final int															PERF_STEP_DRAW		= 1;
	public static final int															PERF_STEP_COPY		= 2;
	public static final int															PERF_STEP_MD5		= 3;
	public static final int															PERF_STEP_ZIP		= 4;
	public static final int															PERF_STEP_IS_WEB	= 5;
	public static final int															PERF_STEP_PIXELS	= 6;
	/**
	 * Per-thread array indexed by the PERF_STEP constants: slots 0 to 4 hold timestamps, slot 5 a
	 * web flag and slot 6 the pixel count.
	 */
	public static ThreadLocal<long[]>												traceScreenshotLocal;
	
	static {
		traceScreenshotLocal = null;
		if (traceScreenshotPerf) {
			traceScreenshotLocal = new ThreadLocal<long[]>() {
				protected synchronized long[] initialValue() {
						return new long[7];
					};
				};
			}
	}
	
	/**
	 * Encapsulates bitmap data and MD5 computed on the data.
	 */
	private class BitmapData
	{
		byte[]	fileData;
		String md5;
	}
	

	/**
	 * It is IO intensive activity: should not be used in UI Thread
	 * @param view
	 * @param fullImgName
	 * @return
	 */
	public String snapshotApp(View view, String fullImgName) {
		String zipEntryName = "";
		if (traceScreenshotPerf){ traceTime(PERF_STEP_START); }

		View rootView = view;
		// The drawing-cache flag is saved here and restored before return, whatever branch is
		// taken.
		boolean drawCachingEnabled = rootView.isDrawingCacheEnabled();
		Bitmap bm = ViewHierarchyUtils.getDrawingCache(activity, rootView);

		if (traceScreenshotPerf){ traceTime(PERF_STEP_DRAW); }

		if (bm != null) {
			if (!open)
				openZipFile();
			if (open) {
				if (traceScreenshotPerf){ traceScreenshotLocal.get()[PERF_STEP_PIXELS] = bm.getWidth() * bm.getHeight();	}
				BitmapData bitmapData = computeBitmapMD5(bm, Bitmap.CompressFormat.JPEG, 75);
				if (traceScreenshotPerf){ traceTime(PERF_STEP_MD5); }
				String zipEntry = snapshotMap.get(bitmapData.md5);
				// An earlier entry is reused only if the image hash was seen and the current zip
				// is the one that last got a snapshot; after a new zip the image is written again.
				if (zipEntry != null && dataZip.equals(lastDataZip)) {
					//Snapshot already in zip file
					System.out.println(fullImgName + " already in zip " + bitmapData.md5);
					zipEntryName = zipEntry;
				} else {
					// Returns the full entry path; an empty string means no bitmap or no zip was
					// available.
					zipEntryName = "snapshot/" + fullImgName + ".JPG";
					//New snapshot
					ZipEntry zipEntry2 = new ZipEntry(zipEntryName);
					try {
						dataZip.putNextEntry(zipEntry2);
						dataZip.write(bitmapData.fileData);
						dataZip.closeEntry();
						// snapshotMap is never reset; the lastDataZip check above keeps stale
						// entries from an older zip from being reused.
						snapshotMap.put(bitmapData.md5, zipEntry2.getName());
						
						//rewrite the last datazip with the "this current one" , every time
						lastDataZip = dataZip;
						if ( traceScreenshotPerf ) traceTime(PERF_STEP_ZIP);
					} catch (IOException e) {
						RecorderUtils.traceException(e);
					}
				}
			}
		} else {
			System.out.println(fullImgName + " null bitmap");
		}
		rootView.setDrawingCacheEnabled(drawCachingEnabled);
		if (traceScreenshotPerf){ traceTimes(); }
		return zipEntryName;
	}



	
	
   /**
    * Compute a MD5 Hash from the bitmap file data (bytes from png, gif, jpeg), 
    * which is effectively the byte stored in zip file.
    * The bitmap is recycled afterwards.
    * 
    * @param compressFormat
    * @param quality
    */
   private BitmapData computeBitmapMD5(Bitmap bm, Bitmap.CompressFormat compressFormat, int quality)
  	{
  		String	  				strMD5 = null;
   	MessageDigest 			md = null;
   	// MD5 is used only to detect identical compressed images, not for integrity.
   	try { md = MessageDigest.getInstance("MD5"); } 
   	catch(NoSuchAlgorithmException e) { e.printStackTrace();	 }
   	
   	ByteArrayOutputStream	out = new ByteArrayOutputStream();
   	DigestOutputStream 	md5out = new DigestOutputStream(out, md);
   	
   	//Computing MD5 value
   	bm.compress(compressFormat, quality, md5out);
   	// The bitmap is recycled here, so callers must not use bm after this call.
   	bm.recycle();
   	byte[] bytes = md5out.getMessageDigest().digest();
   	// URL-safe Base64 without padding turns the 16-byte digest into a 22-character key.
   	strMD5 = Base64.encodeToString(bytes,Base64.URL_SAFE | Base64.NO_PADDING);
   	
   	BitmapData out2 = new BitmapData();
   	out2.fileData = out.toByteArray();
   	out2.md5 = strMD5;
   	return out2;
  	}
   
	/**
	 * Debug purpose
	 * Add some logs in order to know how much time is spent in different Screenshot Capture procedure
	 * { @see traceScreenshotLocal } 
	 * 
	 * @param index
	 */
	public static void traceTime(int index) {
		long[] timeArray = traceScreenshotLocal.get();
		// Step 0 clears the array, so values from a previous capture on this thread do not leak
		// into the next report.
		if (index == 0) {
			Arrays.fill(timeArray, 0);
		}
		timeArray[index] = System.currentTimeMillis();
	}

	/**
	 * Display the time interval between each screenshot step 
	 * { @see traceScreenshotPerf }
	 */
	public static void traceTimes() {
		StringBuilder sb = new StringBuilder("RMoT:TraceScreenshotPerf (" + Thread.currentThread() + ")");
		long[] timeArray = traceScreenshotLocal.get();
		long prev = timeArray[0];
		// Slots 1 to 4 print as deltas from the last non-zero step, zero slots print as 0, and
		// slots 5 and 6 print raw: start 1000, draw 1040, copy 0, md5 1100, zip 1120 prints 40, 0,
		// 60, 20.
		for (int  i = 1; i < timeArray.length; i++) {
			sb.append('\t');
			if (i < PERF_STEP_IS_WEB && timeArray[i] > 0) {
				sb.append(timeArray[i] - prev);
				prev = timeArray[i];
			} else {
				sb.append(timeArray[i]);
			}
		}
		System.out.println(sb);
	}


	
	/**
	 * Web Page Snapshot is IO intensive activity, stored in JPEG format
	 *  
	 * @param fullImgName
	 * @param bm
	 * @return
	 */
	public String snapshotWebApp(String fullImgName, Bitmap bm) {
		if (traceScreenshotPerf){ traceScreenshotLocal.get()[PERF_STEP_IS_WEB] = 1; traceScreenshotLocal.get()[PERF_STEP_PIXELS] = bm.getWidth() * bm.getHeight(); }
		BitmapData bitmapData = computeBitmapMD5(bm, Bitmap.CompressFormat.JPEG, 75);
		if (traceScreenshotPerf){ traceTime(PERF_STEP_MD5); }

		// Only the immediately previous web image is compared, so two alternating identical pages
		// are both written again.
		if (dataZip.equals(lastDataZip) && lastWebSnapshot.equals(bitmapData.md5)) {
			// Snapshot already in zip file
		} else {
			// New snapshot
			String zipEntryName = "snapshot/" + fullImgName + ".JPG";
			ZipEntry zipEntry = new ZipEntry(zipEntryName);
			try {

				// Unlike the other writers, this one uses dataZip as it stands and never reopens a
				// closed zip.
				dataZip.putNextEntry(zipEntry);
				dataZip.write(bitmapData.fileData);
				dataZip.closeEntry();
				System.out.println("RMoTJSItS: " + zipEntry.getName() + " (" + zipEntry.getSize() + " bytes)");
				lastWebSnapshot = bitmapData.md5;
				lastSnapshotName = fullImgName;
				lastDataZip = dataZip;
				if (traceScreenshotPerf) { traceTime(PERF_STEP_ZIP); }
			} catch (FileNotFoundException e) { RecorderUtils.traceException(e); return null;
			} catch (IOException e) { RecorderUtils.traceException(e); return null;
			}
		}
		if (traceScreenshotPerf){ traceTimes(); }
		// Returns the bare image name, without the "snapshot/" prefix or the .JPG suffix, or null
		// if writing failed.
		return lastSnapshotName;
	}


	/**
	 * Stores the bitmap as PNG in the zip, once per distinct image.
	 * The transformation Bitmap-to/from-PNG is not a costless operation: it should be used with care (only when required).
	 * @param bm
	 * @return the zip entry name, or null on failure
	 */
	public String recImg(Bitmap bm) {
		if (bm != null) {
			if (!open)
				openZipFile();
			if (open) {

				// Creating the byte buffer

				BitmapData bitmapData = computeBitmapMD5(bm, Bitmap.CompressFormat.PNG, 100);

				String md5 = bitmapData.md5;

				// Checking if image is already in zip file
				String name = imgMap.get(md5);
				if (name == null) {
					// The counter is bumped before the write, so a failed write leaves a gap in
					// the numbering.
					name = "img/img-" + (++imgCount) + ".PNG";
					ZipEntry zipEntry = new ZipEntry(name);
					try {

						dataZip.putNextEntry(zipEntry);
						dataZip.write(bitmapData.fileData);
						dataZip.closeEntry();


						imgMap.put(md5, name);
						// null is returned for a null bitmap, an unopened zip, or a write failure.
						return name;
					} catch (IOException e) {
						RecorderUtils.traceException(e);
					}
				} else {
					return name;
				}
			}
		}
		return null;
	}

	public String storeAction(BaseAction element, String actionName) {
		// The index is taken even for a filtered action, so addFilter("click") followed by
		// storeAction(a, "click") at index 4 returns "action/click_4" with no entry written.
		String entryName = "action/" + actionName + "_" + getNextActionIndex();
		if (!filterList.contains(actionName)) {
			flushObject(entryName+".dat", element);
		}
		filterList.clear();
		
		
		return entryName;
	}
	public String completeAction(String entryName, ActionSyncInfo beginActionSyncInfo) {
		// The sync info entry is named after the action entry, for example
		// "action/click_4.syncinfo".
		entryName += ".syncinfo";
		flushObject(entryName, beginActionSyncInfo);
		return entryName;
	}

	public void addFilter(String string) {
		// Applies only to the next storeAction call, which clears the list.
		filterList.add(string);
	}
	
	

	/****
	 * Shutdown hook
	 */

	public static final int	DELAYED_STOP_TIMER	= 1000;

	/**
	 * In case the recording has not been stopped, do it in order to generate "recordinglog"
	 */
	private static Thread	shutdownHook	= new Thread(new Runnable() {
												public void run() {
													System.out.println("StorageEngine.shutdownHook called");
													// Stops only in recording mode and only if no stop
													// was requested, since a second stopRecorder would
													// do nothing.
													if ( LaunchConfig.isRecordingMode() ) {
														if (__instance != null && !__instance.stopRecorderRequested) {
															__instance.stopRecorder();
														}
													}
													/* Code block for graceful exit */
													int attempts = ATTEMPTS;
													try {
														// Waits at most ATTEMPTS × ATTEMPT_DURATION, i.e. 6
														// × 10 s = 60 s, waking early when stopRecorder
														// notifies this thread's monitor.
														while ( !canExit && attempts > 0) {
															attempts--;
															synchronized (shutdownHook) {
																shutdownHook.wait(ATTEMPT_DURATION * 1000);
															}
														}
														if ( canExit ) {
															System.out.println("StorageEngine.shutdownHook notified, exiting safely after endTest()");
														} else {
															System.err.println("StorageEngine.shutdownHook wait time exceeded (" + ATTEMPT_DURATION + "x" + ATTEMPTS + " attempts) seconds");
														}
													} catch (InterruptedException e) {
														System.err.println("StorageEngine.shutdownHook interrupted: " + canExit + " " + e);
														e.printStackTrace();														
													}
												}
											}
									);
	
	static {
		try {
			System.out.println("adding PlayBackEngine.shutdownHook");
			// Registered at class load, so the hook exists as soon as the class is first used.
			Runtime.getRuntime().addShutdownHook(shutdownHook);
		} catch (Throwable t) {
			System.err.println("PlayBackEngine.shutdownHook cannot be added: " + t);
			t.printStackTrace();
		}
	}
}
