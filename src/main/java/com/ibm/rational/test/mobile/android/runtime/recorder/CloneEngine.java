/*
 * Captures Android screens as serializable clone trees: each capture snapshots the window through
 * the StorageEngine, then walks the view hierarchy by reflection into CloneBase objects and
 * flushes them under hierarchy/. When the snapshot is ready at once, a line is also written to the
 * index stream. buildReference tags a touched view with a view uid and merges dump requests per
 * root view into one posted HierarchyDumpRequest, whose run reuses the hierarchy index already
 * handed out. Cloning picks a clone class per view class through Constants.cloneMap, fills its
 * fields from NativeExpression annotations via cached FieldBuilder arrays, and recurses through
 * fieldCloner for nested clone fields. The clone maps and target view exist only between
 * initCloner and closeCloner, so buildClone yields null outside that pair.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Spinner;

import com.ibm.rational.test.mobile.android.runtime.Constants;
import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression;
import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.ClonePatcher;
import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.FieldBuilder;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.CloneReference;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.CloneBase;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.CloneWebkit;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.RootClone;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.ViewClone;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.ViewGroupClone;
import com.ibm.rational.test.mobile.android.runtime.service.ServiceUtils;
import com.ibm.rational.test.mobile.android.runtime.util.ActionBarUtils;
import com.ibm.rational.test.mobile.android.runtime.util.AttributeUtils;
import com.ibm.rational.test.mobile.android.runtime.util.ViewHierarchyUtils;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@SuppressWarnings("unchecked")
public class CloneEngine {

	private static final boolean		cloneImages			= false;
	private StorageEngine				storageEngine		= null;
	/**
	 * Hierarchy indexes start at 1 so that 0 can mean "no hierarchy yet" in the view tags and in
	 * the requested index passed to captureActivity.
	 */
	private int							hierarchyIndex		= 1;
	/**
	 * View uids also start at 1, because every reader of the view uid tag treats 0 as "never
	 * seen".
	 */
	private int							nextViewUid			= 1;
	/**
	 * When false, getChildren leaves out action bar children that ActionBarUtils records as global
	 * actions.
	 */
	private boolean						dumpFullActionBarHierarchy	= false;

	private RootClone					rootClone;
	/**
	 * Model object to finished clone, for the current dump only; a model reached twice in one dump
	 * is found here and refreshed instead of rebuilt.
	 */
	private Map<Object, CloneBase>		cloneMap			= null;
	/**
	 * Models whose clone is still being filled; a reference back to one of them returns the
	 * partial clone, so cycles in the model graph do not recurse forever.
	 */
	private Map<Object, CloneBase>		cloneInProgress		= null;
	private static CloneEngine			__instance			= null;
	/**
	 * Field names that restoreSavedClone never copies from the saved clone into the restored one.
	 */
	private String[]					ignoredRestauredFields	= new String[] { "viewUid", "hierarchyUid", "children" };
	/**
	 * When set, a failing FIELD or GETTER builder sends a detailed report through ServiceUtils;
	 * otherwise those failures are dropped silently.
	 */
	private boolean						fullExceptionTrace	= false;

	/**
	 * Set by initCloner and cleared by closeCloner; the image recorder callback only records
	 * images while it is non-null.
	 */
	private View						currentTargetView; 
	/**
	 * Lazily creates the single engine; the storageEngine argument is used only by the first call
	 * and ignored by every later one.
	 */
	public static CloneEngine instance(StorageEngine storageEngine) {
		if (__instance == null)
			__instance = new CloneEngine(storageEngine);
		return __instance;
	}

	/**
	 * Installs an image recorder in AttributeUtils that reads this engine's currentTargetView, so
	 * images are tied to whatever dump is running.
	 */
	private CloneEngine(StorageEngine storageEngine) {
		this.storageEngine = storageEngine;
		
		AttributeUtils.setImageRecorder(new AttributeUtils.IImageRecorder() {
			@Override
			public boolean shouldRecordImageForView(View v) {
				// Records only leaf views, and only the target itself or a view with exactly the
				// target's width and height; a 200x48 target, for example, also matches any other
				// 200x48 leaf.
				return currentTargetView != null &&
						!(v instanceof ViewGroup) && 
						(v == currentTargetView || v.getWidth() == currentTargetView.getWidth() && v.getHeight() == currentTargetView.getHeight());
			}
			
			@Override
			public String recordImage(Bitmap bmp) {
				// Without a storage engine no image is stored and null is returned as the image
				// name.
				return CloneEngine.this.storageEngine != null ? CloneEngine.this.storageEngine.recImg(bmp) : null;
			}
		});
		// Read once at construction, so a change to the launch config later has no effect on this
		// singleton.
		dumpFullActionBarHierarchy = LaunchConfig.isDumpFullActionBarHierarchy();
	}

	/**
	 * Post-increment: returns the current index and advances the counter, so 1, 2, 3 are handed
	 * out in order.
	 */
	private int getNextHierarchyIndex() {
		return hierarchyIndex++;
	}
	
	public int requestNextHierarchyIndex() {
		return getNextHierarchyIndex();
	}
	
	/**
	 * Takes the snapshot first, then settles the hierarchy index: index[0] of 0 means allocate a
	 * new one, otherwise the caller's requested index is kept. The chosen index is written back
	 * into index[0] so the caller can return it.
	 */
	private String captureActivity(final View targetView, final View decorView, final String activityName, final String datename, String eventName, int[] index, ClonePatcher patch) {
		final String ssName;
		int newIndex;
		String mess = null;
        
		// The snapshot and hierarchy file share the name datename+activityName.
		ssName = storageEngine.snapshotApp(decorView, datename+activityName);
      
		// A requested index comes from requestHierarchyDump, so the dump carries the same
		// hierarchy uid that references already received.
		if (index[0] == 0) {
			newIndex = getNextHierarchyIndex();
			index[0] = newIndex;
		}
		else {
			newIndex = index[0];
		}
		final String snapshotName = datename+activityName;
		final String fullName = datename+activityName;
		RecorderUtils.trace(decorView.getContext(), "taking snapshot [" + snapshotName + "]("+newIndex+")"); 
		// On the deferred path this returns null, so nothing is written to the index stream for
		// this capture, and the dump later runs with the snapshot name that a retry got, or null.
		if (ssName.equals("")) {
			// snapshot not available yet, retried asynchronously in SnapShotRunnable
			takeDifferedSnapshot(targetView, decorView, fullName, snapshotName, newIndex, patch);
		}
		else {
			String vhName = dumpViewHierarchy(fullName, targetView, decorView, ssName, snapshotName, newIndex, patch);
			// Index line pairs the hierarchy name with the snapshot name, separated by a space and
			// ended by a newline.
			mess = vhName + " " + ssName + "\n";
		}
		return mess;
	}
	
	/**
	 * Retries the snapshot on the view's message queue until it succeeds or the retry budget runs
	 * out, then dumps the hierarchy either way.
	 */
	private static final class SnapShotRunnable implements Runnable {
		private static final int SNAPSHOOT_RETRY = 10;	// = 500 ms 
		View decorView;
		View targetView;
		String name;
		CloneEngine cloneEngine;
		String eventName;
		int index;
		ClonePatcher patch;
		/**
		 * Remaining attempts, counted down once per run.
		 */
		int count;
		
		public SnapShotRunnable(CloneEngine cloneEngine, View targetView, View decorView, String name, String eventName, int index, ClonePatcher patch) {
			this.targetView = targetView;
			this.decorView = decorView;
			this.name = name;
			this.cloneEngine = cloneEngine;
			this.eventName=eventName;
			this.index=index;
			this.patch=patch;
			count = SNAPSHOOT_RETRY;
		}

		@Override
		public void run() {
			String res;
			System.out.println("run msg from queue "+name+" "+count);
			res = cloneEngine.storageEngine.snapshotApp(decorView, name);
			count--;
			// An empty or null result counts as failure; success or an exhausted count ends the
			// retries.
			if (res != null && res.length() != 0 || count <= 0) {
					cloneEngine.dumpViewHierarchy(eventName, targetView, decorView, res != null && res.length() != 0 ? res : null, name, index, patch);
			}
			else {
				// snapshot not saved, repost itself
				decorView.postDelayed(this, 50);
				System.out.println("repost im self "+count);
			}
		}
	}
	
	// posts snapshot event, dump shall occur in SnapShotRunnable
	private void takeDifferedSnapshot(View targetView, final View v, final String name, final String eventName, final int index, final ClonePatcher patch) {
		// will post a msg to event queue to retry snapshot (again if needed) later ...
		if (v!=null && name != null){
			System.out.println("put msg in queue "+name);
			// The runnable reschedules itself on the same view, so all attempts run on that view's
			// thread.
			v.post(new SnapShotRunnable(this, targetView, v, name, eventName,index,patch));
		}
	}
	
	/**
	 * Builds the name prefix from the storage engine and the current activity's local class name,
	 * runs the capture, and appends its index line only when the stream is open and the capture
	 * was immediate. Returns the hierarchy index actually used.
	 */
	private int captureActivity(View targetView, View decorView, String eventName, int requestedIndex, ClonePatcher patch) {
		int[] newIndex = new int[] {requestedIndex};
		final String datename = storageEngine.BuildName("");
		final String activityName = ActivityRecorderMonitor.getCurrentActivity().getLocalClassName();

		String mess = captureActivity(targetView, decorView, activityName, datename, eventName, newIndex, patch);
		try {
			// mess is null on the deferred snapshot path, so that capture adds no index line.
			if (storageEngine.isOpen() && mess != null) {
				storageEngine.getIndexStream().write(mess.getBytes("UTF-8"));
			}
		} catch (IOException e) {
			// A failed write is only traced; the capture still returns its index.
			RecorderUtils.traceException(ActivityRecorderMonitor.getCurrentActivity(), e);
		}
		
		return newIndex[0];
	}
	
	/**
	 * Public entry points pass 0, so each call allocates a fresh hierarchy index.
	 */
	public int captureActivity(View targetView, View decorView, String eventName) {
		return captureActivity(targetView, decorView, eventName, 0, null);
	}
	public int captureActivity(View targetView, View decorView, String eventName, ClonePatcher patch) {
		return captureActivity(targetView, decorView, eventName, 0, patch);
	}

	/**
	 * Only creates missing maps, so a second initCloner without closeCloner keeps the earlier maps
	 * and root clone.
	 */
	private void initCloner(View targetView) {
		currentTargetView = targetView;
		
		if (cloneMap == null)
			cloneMap = new HashMap<Object, CloneBase>();
		if (cloneInProgress == null)
			cloneInProgress = new HashMap<Object, CloneBase>();
		if (rootClone == null)
			rootClone = new RootClone();
	}

	/**
	 * Dropping the maps makes buildClone return null until the next initCloner, and clearing the
	 * target stops image recording.
	 */
	private void closeCloner() {
		currentTargetView = null;
		
		cloneMap = null;
		cloneInProgress = null;
		rootClone = null;
	}

	/**
	 * Depth-first search by viewUid through ViewGroupClone children; returns the first match in
	 * child order, or null.
	 */
	private static ViewClone findClone(ViewClone hierarchy, int index) {
		ViewClone clone = null;

		if (hierarchy.viewUid == index)
			clone = hierarchy;
		else {
			if (hierarchy instanceof ViewGroupClone) {
				ViewGroupClone group = (ViewGroupClone) hierarchy;
				if (group.children != null) {
					for (ViewClone child : group.children) {
						ViewClone res = findClone(child, index);
						if (res != null) {
							clone = res;
							break;
						}
					}
				}
			}
		}

		return clone;
	}

	/**
	 * Looks the view up by the uid stored in its view uid tag; a view without the tag, or with a
	 * non-Integer tag, gives null.
	 */
	public static ViewClone findClone(ViewClone hierarchy, View view) {
		ViewClone clone = null;

		if (view != null) {
			int viewUID = 0;
			// view uid tag
			Object tagViewUid = view.getTag(-1715798043);
			if (tagViewUid != null) {
				if (tagViewUid instanceof Integer)
					viewUID = ((Integer)tagViewUid).intValue();
				else
					RecorderUtils.trace("bad tag kind viewUID  : [" + tagViewUid + "](" + tagViewUid.getClass() + ")");
			}
			if (viewUID != 0) {
				clone = findClone(hierarchy, viewUID);
			}
		}

		return clone;
	}

	/**
	 * The clone tree, snapshot name and optional patch are placed on a fresh RootClone, which is
	 * flushed to hierarchy/<fullname>.dat before the cloner state is dropped.
	 */
	private String dumpViewHierarchy(String fullname, View targetView, View decorView, String snapshotName, String baseName, int index, ClonePatcher patch) {
		initCloner(targetView);
		rootClone.hierarchy = buildHierarchy(decorView, index);
		rootClone.snapshotName = snapshotName;
		
		// The patch runs after the whole tree is built and before it is written, so its changes
		// land in the stored file.
		if (patch != null) patch.patch(rootClone.hierarchy); // patch injected hierarchy
		
		storageEngine.flushObject("hierarchy/" + fullname+".dat", rootClone);
		
		// Must follow flushObject: closing clears rootClone, which the flush still needs.
		closeCloner();
		return fullname;
	}

	/**
	 * Wraps the clone of the WebView itself together with the supplied hierarchy text and the
	 * view's scale, and names the snapshot snapshot/<snapshotBaseName>.JPG.
	 */
	public String dumpWebViewHierarchy(String fullname, String hierarchy, WebView webview, String snapshotBaseName, int hierarchyIndex) {
		// A null target means no images are recorded during this dump.
		initCloner(null);
		
		CloneWebkit cloneWebkit = new CloneWebkit(webview.getScale(), hierarchy, buildHierarchy(webview, hierarchyIndex));

		rootClone.hierarchy = cloneWebkit;
		rootClone.snapshotName = "snapshot/"+snapshotBaseName+".JPG";
		
		storageEngine.flushObject("hierarchy/" + fullname+".dat", rootClone);
		
		closeCloner();
		return fullname;
	}
	
	/**
	 * Clones one view subtree outside any capture; it consumes a new hierarchy index and tags the
	 * visited views with it.
	 */
	public CloneBase createSingleClone(View view) {
		initCloner(view);
		CloneBase ret = buildHierarchy(view, getNextHierarchyIndex());
		closeCloner();
		
		return ret;
	}

	/**
	 * Copies public field values from a saved clone into a rebuilt one; nothing is copied when
	 * either is null or their runtime class names differ.
	 */
	public void restoreSavedClone(CloneBase savedClone, CloneBase restauredClone) {
		if (savedClone == null || restauredClone == null) {
			return;
		}
		Class<? extends Object> cloneClass = savedClone.getClass();
		if (!cloneClass.getName().equals(restauredClone.getClass().getName())) {
			return;
		}
		for (Field field : cloneClass.getFields()) {
			try {
				// Skips fields declared on CloneBase or its supertypes, so only fields declared by
				// clone subclasses are copied.
				if (!field.getDeclaringClass().isAssignableFrom(CloneBase.class)) {
					boolean ignored = false;
					for (String ignoredName : ignoredRestauredFields) {
						if (ignoredName.equals(field.getName())) {
							ignored = true;
							break;
						}
					}
					if (!ignored) {
						field.set(restauredClone, field.get(savedClone));
					}
				}
			} 
			catch (IllegalArgumentException e) { 
				e.printStackTrace(); 
			} 
			catch (IllegalAccessException e) { 
				e.printStackTrace(); 
			}
		}
	}
	
	// default behavior iterates the full hierarchy
	private CloneBase buildHierarchy(Object model, int index) {
		// Entry point for a whole tree; recursion into children happens through fieldCloner and
		// getChildren calling buildClone.
		return buildClone(model, index);
	}

	/**
	 * Returns the clone for a model, reusing one from cloneInProgress or cloneMap when the same
	 * object was reached before in this dump. Otherwise it finds a clone class by walking the
	 * model's superclasses through Constants.cloneMap; with no match, or outside
	 * initCloner/closeCloner, it returns null.
	 */
	@SuppressWarnings("rawtypes")
	private CloneBase buildClone(Object model, int index) {

		CloneBase res = null;

		if (model != null && cloneInProgress != null) {

			Class<? extends Object> cls = model.getClass();
			Class<? extends CloneBase> cloneclass = null;
			Class<? extends Object> cls1;
			cls1 = cls;

			// check if cloner already defined
			res = cloneInProgress.get(model);
			// A hit in cloneInProgress means the model is an ancestor still being filled; its
			// partial clone is returned as is.
			if (res == null) {
				
				// check if clone already exist
				res = cloneMap.get(model);
				
				// Re-registers the finished clone as in progress, retags the view with the current
				// index and refills its fields from the model.
				if (res != null) {
					
					// define cloner
					cloneInProgress.put(model, res);
					if (model instanceof View) {
						setViewAndHierarchyTag(res, (View) model, index);
					}
					// update cloner field
					try {
						Class c = res.getClass();
						try {
							// The clone class must declare a static modelClass field naming the
							// model class whose fields it reads.
							Field fld = c.getDeclaredField("modelClass");
							fld.setAccessible(true);
							cls1 = Class.forName((String)fld.get(null));
							updateCloneField(model, res, cls1, index);
						}
						catch (SecurityException e) {
							RecorderUtils.traceException(e);
						}
						catch (IllegalArgumentException e) {
							RecorderUtils.traceException(e);
						}
						catch (NoSuchFieldException e) {
							RecorderUtils.traceException(e);
						}
						catch (IllegalAccessException e) {
							RecorderUtils.traceException(e);
						}
					}
					catch (ClassNotFoundException e) {
						RecorderUtils.traceException(e);
					}
				}
				else {
					// Walks up until a class name maps to a clone class that loads; e.g. an
					// unmapped subclass of a mapped widget uses the widget's clone, and cls1 ends
					// on the widget class.
					while (cloneclass == null && cls1 != Object.class) {
						try {
							String baseCloneName = Constants.cloneMap.get(cls1.getName());
							if (baseCloneName != null) {
								// The mapped value is a simple name resolved in CloneBase's
								// package; a load failure is treated like no mapping.
								cloneclass = (Class<? extends CloneBase>) Class.forName(CloneBase.class.getPackage().getName() + "." + baseCloneName);
							} else {
								cls1 = cls1.getSuperclass();
							}
						} catch (ClassNotFoundException e) {
							// try with the superclass
							cls1 = cls1.getSuperclass();
						}
					}
	
					// If we can use a clone class then do so
					if (cloneclass != null) {
	
						try {
	
							res = cloneclass.newInstance();
							// Keeps the model's real class name, since the clone class may belong
							// to an ancestor.
							res.setTrueClassName(cls.getName());
							
							
	
							if (res != null) {
	
								// define cloner
								cloneInProgress.put(model, res);
								
								if (model instanceof View) {
									setViewAndHierarchyTag(res, (View) model, index);
								}
	
	
								// update cloner field
								updateCloneField(model, res, cls1, index);
	
							}
						} catch (NullPointerException e) {
							RecorderUtils.traceException(e);
						} catch (InstantiationException e) {
							RecorderUtils.traceException(e);
						} catch (IllegalAccessException e) {
							RecorderUtils.traceException(e);
						}
					}
				}

				// Once filled, the clone moves from in progress to done.
				if (res != null) {
					cloneMap.put(model, res);
					cloneInProgress.remove(model);
				}
			}
		}
		
		return res;
	}
	
	/**
	 * Keeps an existing view uid tag or assigns and stores a new one, then always overwrites the
	 * hierarchy uid tag with this dump's index.
	 */
	private void setViewAndHierarchyTag(CloneBase res, View view, int index) {
		int viewUID;
		int hierarchyUID;
		// view uid tag
		Object tagViewUid = view.getTag(-1715798043);
		if (tagViewUid != null) {
			viewUID = ((Integer) tagViewUid).intValue();
			res.viewUid = viewUID;
		}
		else {
			viewUID = getNextViewUid();
			res.viewUid = viewUID;
			view.setTag(-1715798043, viewUID);
		}
		hierarchyUID = index;
		res.hierarchyUid = hierarchyUID;
		// hierarchy uid tag
		view.setTag(-1732575259, hierarchyUID);
	}

	/**
	 * Post-increment, same scheme as the hierarchy index.
	 */
	private int getNextViewUid() {
		// TODO require synchro
		return nextViewUid++;
	}

	/**
	 * Fills the clone one class level at a time: each clone class from the runtime class up to
	 * just below CloneBase is paired with the model class at the same depth, starting from cls1.
	 */
	private void updateCloneField(Object model, CloneBase res,
			Class<? extends Object> cls1, int index) {
		Class<?> clonecls1 = res.getClass();
		Field srcFld;
		Method getter;
		Method sgMth;										// static getter method between class names
		FieldBuilder[] fieldBuilders;
		while (!clonecls1.equals(CloneBase.class)) {
			// Builders are cached per clone class; a null result skips only this level.
			fieldBuilders = getFieldBuilders(clonecls1, cls1);				// load the array of Field 
			if (fieldBuilders != null) {
				for (FieldBuilder fbld : fieldBuilders) {
					try {
						Class<?> dstFieldType = fbld.target.getType();
						Type dstGenericType = fbld.target.getGenericType();
						// FIELD reads a model field, GETTER calls a no-argument model method,
						// STATICGETTER calls a static method taking the model, INTERNALGETTER
						// calls a method on this engine with model, clone and index; every result
						// goes through fieldCloner.
						switch (fbld.nature) {
						case FIELD:
							srcFld = (Field) fbld.src;
							Class<?> srcFieldType = srcFld.getType();
							try {
								Object src = srcFld.get(model);
								Type srcGenericType = srcFld.getGenericType();
								Object fldVal = fieldCloner(dstFieldType, srcFieldType, src, dstGenericType, srcGenericType, index);
								fbld.target.set(res, fldVal);
							}
							catch (Exception e) {
								// The report casts the model to View, so it assumes a view model.
								if (fullExceptionTrace) {
									StringBuilder builder = new StringBuilder();
									builder.append("\n========== exception in updateCloneField ==========");
									builder.append("\n\tres : ");
									builder.append(res.getClass().getName());
									builder.append("\n\tclonecls1 : ");
									builder.append(clonecls1.getName());
									builder.append("\n\tcls1 : ");
									builder.append(cls1.getName());
									builder.append("\n\tfieldBuilders : ");
									for (FieldBuilder fbldd : fieldBuilders) {
										builder.append("\n\t\t");
										builder.append(fbldd.nature.toString());
										builder.append(':');
										builder.append(fbldd.src.getName());
										builder.append(':');
										builder.append(fbldd.target.getName());
									}
									builder.append("\n\tsrcFld : ");
									builder.append(srcFld.getName());
									builder.append("\n\tpassed parameter : ");
									builder.append(model.getClass().getName());
									builder.append("\n===================================================");
									ServiceUtils.sendMsg((View) model, builder.toString());
									ServiceUtils.displayHierarchy((View) model);
									ServiceUtils.displayClassHierarchy((View) model);
								}
							}
							break;
						case GETTER:
							getter = (Method)fbld.src;
							srcFieldType = getter.getReturnType();
							try {
								Object src = getter.invoke(model);
								Type srcGenericType = getter.getGenericReturnType();
								Object fldVal = fieldCloner(dstFieldType, srcFieldType, src, dstGenericType, srcGenericType, index);
								fbld.target.set(res, fldVal);
							}
							catch (Exception e) {
								if (fullExceptionTrace) {
									StringBuilder builder = new StringBuilder();
									builder.append("\n========== exception in updateCloneField ==========");
									builder.append("\n\tres : ");
									builder.append(res.getClass().getName());
									builder.append("\n\tclonecls1 : ");
									builder.append(clonecls1.getName());
									builder.append("\n\tcls1 : ");
									builder.append(cls1.getName());
									builder.append("\n\tfieldBuilders : ");
									for (FieldBuilder fbldd : fieldBuilders) {
										builder.append("\n\t\t");
										builder.append(fbldd.nature.toString());
										builder.append(':');
										builder.append(fbldd.src.getName());
										builder.append(':');
										builder.append(fbldd.target.getName());
									}
									builder.append("\n\tgetter : ");
									builder.append(getter.getName());
									builder.append("\n\tpassed parameter : ");
									builder.append(model.getClass().getName());
									builder.append("\n===================================================");
									ServiceUtils.sendMsg((View) model, builder.toString());
									ServiceUtils.displayHierarchy((View) model);
									ServiceUtils.displayClassHierarchy((View) model);
								}
							}
							break;
						case STATICGETTER:
							sgMth = (Method)fbld.src;
							// Unlike FIELD and GETTER, failures here reach the outer catches,
							// which trace them and move to the next builder.
							Object src = sgMth.invoke(null, model);
							srcFieldType = sgMth.getReturnType();
							Type srcGenericType = sgMth.getGenericReturnType();
							Object fldVal = fieldCloner(dstFieldType, srcFieldType, src, dstGenericType, srcGenericType, index);
							fbld.target.set(res, fldVal);
							break;
						case INTERNALGETTER:
							sgMth = (Method)fbld.src;
							// Internal getters get the clone under construction, so they can build
							// child clones with the same index; getChildren has this signature.
							src = sgMth.invoke(this, model, res, index);
							srcFieldType = sgMth.getReturnType();
							srcGenericType = sgMth.getGenericReturnType();
							fldVal = fieldCloner(dstFieldType, srcFieldType, src, dstGenericType, srcGenericType, index);
							fbld.target.set(res, fldVal);
							break;
						default:
							break;
						}
					}
					catch (IllegalArgumentException e) {
						RecorderUtils.traceException(e);
					}
					catch (SecurityException e) {
						RecorderUtils.traceException(e);
					}
					catch (IllegalAccessException e) {
						RecorderUtils.traceException(e);
					}
					catch (InvocationTargetException e) {
						RecorderUtils.traceException(e);
					}
					catch (Exception e) {
						RecorderUtils.traceException(e);
					}
				}
			}
			else {
				// unexpect case
				System.out.println("can't get fieldBuilder for "+clonecls1.getSimpleName());
			}
			// Both chains step up together, keeping clone class and model class levels aligned.
			clonecls1 = clonecls1.getSuperclass();
			cls1 = cls1.getSuperclass();
		}
	}
    
    /**
     * Converts a model value to what a clone field can hold: a nested clone for CloneBase fields,
     * a copy or shared reference for compatible types, and an array for array fields. Anything
     * else, or any caught reflection failure, yields null.
     */
    private Object fieldCloner(Class<?> dstFieldType, Class<?> srcFieldType, Object src, Type dstGenericType, Type srcGenericType, int index) {
    	Object fldVal = null;
    	
		try {
			if (CloneBase.class.isAssignableFrom(dstFieldType)) {
				// in case we have a CloneBase inside a CloneBase we build it as it is desired
				// a CloneBase cannot be moved further in time
				fldVal = buildClone(src, index);
			}
			else if (dstGenericType.equals(srcGenericType) || isAssignable(dstGenericType, srcGenericType) || ((dstGenericType instanceof Class<?>) && src != null && ((Class<?>)dstGenericType).isAssignableFrom(src.getClass()))) {

				// Only a public clone() counts; if none is found, the value is shared when
				// Serializable and left null otherwise.
				if (Cloneable.class.isAssignableFrom(dstFieldType)) {
					try {
						Method cloner = dstFieldType.getMethod("clone");
						fldVal = cloner.invoke(src);
					}
					catch (NoSuchMethodException e) {
						// Serializable values are stored by reference, not copied.
						if (src instanceof java.io.Serializable)
							fldVal = src;
					}
				}
				else if (src instanceof CharSequence)
					fldVal = src.toString();
				else if (src instanceof Serializable)
					fldVal = src;
			}
			// we desire to copy an array
			else if (dstFieldType.isArray()) {
				// we have and Array and we want an Array
				if (srcFieldType.isArray()) {
					// A null source array makes Array.getLength throw NullPointerException, which
					// is traced and leaves the field null.
					int l = Array.getLength(src);
					fldVal = Array.newInstance(dstFieldType.getComponentType(), l);
					
					for (int i = 0; i < l; i++) {
						Array.set(fldVal, i,
								fieldCloner(
										dstFieldType.getComponentType(),
										srcFieldType.getComponentType(),
										Array.get(src, i),
										dstFieldType.getComponentType().getGenericSuperclass(),
										srcFieldType.getComponentType().getGenericSuperclass(),
										index));
					}
				}
				else if (src instanceof Collection<?>) {
					// The array has the collection's size; its slots are filled only when the
					// declared type is parameterized, using the first type argument as the element
					// class.
					int l = ((Collection<?>) src).size();
					fldVal = Array.newInstance(dstFieldType.getComponentType(), l);
					// For a raw Collection the array is returned with every slot null.
					if (srcGenericType instanceof ParameterizedType) {
						Type[] args = ((ParameterizedType)srcGenericType).getActualTypeArguments();
						// TODO verify if we have to check the number of params in the genric declaration - ex.: class Map<K, V> 
						Iterator<?> it = ((Collection<?>)src).iterator();
						for (int i = 0; i < l; i++) {
							Array.set(fldVal, i,
									fieldCloner(
											dstFieldType.getComponentType(),
											(Class<?>) args[0],
											it.next(),
											dstFieldType.getComponentType().getGenericSuperclass(),
											args[0],
											index));		
						}
					}
					
				}			}
		}
		catch (NullPointerException e) {
			RecorderUtils.traceException(e);
		}
		catch (SecurityException e) {
			RecorderUtils.traceException(e);
		}
		catch (IllegalArgumentException e) {
			RecorderUtils.traceException(e);
		}
		catch (IllegalAccessException e) {
			RecorderUtils.traceException(e);
		}
		catch (InvocationTargetException e) {
			RecorderUtils.traceException(e);
		}
    	
		return fldVal;
    }
       
    /**
     * True only for a primitive and its own wrapper in either direction, e.g. int and Integer; int
     * and Long or int and long give false here.
     */
    private boolean isAssignable(Type dstGenericType, Type srcGenericType) {
    	
    	if (dstGenericType instanceof Class<?> && srcGenericType instanceof Class<?>) {
    		Class<?> dstClass = (Class<?>) dstGenericType;
    		Class<?> srcClass = (Class<?>) srcGenericType;
    		
    		if (
    				(int.class.equals(dstClass) && Integer.class.equals(srcClass)) 
    				|| (Integer.class.equals(dstClass) && int.class.equals(srcClass))
    				|| (double.class.equals(dstClass) && Double.class.equals(srcClass))
    				|| (Double.class.equals(dstClass) && double.class.equals(srcClass))
    				|| (long.class.equals(dstClass) && Long.class.equals(srcClass))
    				|| (Long.class.equals(dstClass) && long.class.equals(srcClass))
    				|| (boolean.class.equals(dstClass) && Boolean.class.equals(srcClass))
    				|| (Boolean.class.equals(dstClass) && boolean.class.equals(srcClass))
    				|| (byte.class.equals(dstClass) && Byte.class.equals(srcClass))
    				|| (Byte.class.equals(dstClass) && byte.class.equals(srcClass))
    				|| (short.class.equals(dstClass) && Short.class.equals(srcClass))
    				|| (Short.class.equals(dstClass) && short.class.equals(srcClass))
    				|| (char.class.equals(dstClass) && Character.class.equals(srcClass))
    				|| (Character.class.equals(dstClass) && char.class.equals(srcClass))
    				|| (float.class.equals(dstClass) && Float.class.equals(srcClass))
    				|| (Float.class.equals(dstClass) && float.class.equals(srcClass))
    		) {
    			return true;
    		}
    	}

    	return false;
		
	}

	/**
	 * Reads the static fieldBuilders field declared on the clone class, and on first use builds
	 * the array and stores it back there.
	 */
	@SuppressWarnings("rawtypes")
	private FieldBuilder[] getFieldBuilders(Class<?> cloneclass, Class<?> cls1) {
		FieldBuilder[] fieldBuilders = null;
		
		try {
			// A clone class without this field gives a traced NoSuchFieldException and a null
			// result.
			Field fld = cloneclass.getDeclaredField("fieldBuilders");
			fld.setAccessible(true);
			
			fieldBuilders = (FieldBuilder[]) fld.get(null);
			if (fieldBuilders == null) {
				// create the builders, this task sshould be done only the first time an object of this class is to be cloned
				fieldBuilders = initFieldBuilders(cloneclass, cls1);
				// The cached array is resolved against the model class seen on first use and
				// reused for every later model of this clone class.
				fld.set(null, fieldBuilders);
			}
			
		}
		catch (SecurityException e) {
			RecorderUtils.traceException(e);
		}
		catch (IllegalArgumentException e) {
			RecorderUtils.traceException(e);
		}
		catch (NoSuchFieldException e) {
			RecorderUtils.traceException(e);
		}
		catch (IllegalAccessException e) {
			RecorderUtils.traceException(e);
		}
		
		return fieldBuilders;
	}

	/**
	 * Turns each annotated, non-final field of one clone class into a FieldBuilder bound to a
	 * member of cls1; a field whose member cannot be resolved is left out.
	 */
	private FieldBuilder[] initFieldBuilders(Class<?> cloneclass, Class<?> cls1) {
		ArrayList<FieldBuilder> fieldBuilderList = new ArrayList<FieldBuilder>();
		NativeExpression nativeExp;
		String expressionValue;
		Field[] fields = cloneclass.getDeclaredFields();
		Field srcFld;
		int openParen;
		int sep;
		String getterName;
		Method getter;
		String sgClsName;
		Class<?> sgCls;
		String sgMthName;
		Method sgMth;
		
		for(Field fld : fields) {
			
			try {
			
				// field identification
				nativeExp = fld.getAnnotation(NativeExpression.class);
				// Fields without the annotation are not filled.
				if (nativeExp == null) continue;
				
				if (!Modifier.isFinal(fld.getModifiers())) {	// final fields are not filled by reflection
		
					expressionValue = nativeExp.value();
		
					switch (nativeExp.nature()) {
					case FIELD:
						// getDeclaredField finds only fields declared by cls1 itself, not
						// inherited ones.
						srcFld = cls1.getDeclaredField(expressionValue);
						if (!srcFld.isAccessible()) srcFld.setAccessible(true);
						fieldBuilderList.add(new FieldBuilder(fld, srcFld, NativeExpression.Nature.FIELD));
						break;
					case GETTER:
						// The text before the first '(' is the method name; an expression without
						// '(' makes substring throw and drops this field.
						openParen = expressionValue.indexOf('(');
						getterName = expressionValue.substring(0, openParen);
						getter = cls1.getDeclaredMethod(getterName);
						if (!getter.isAccessible()) getter.setAccessible(true);
						fieldBuilderList.add(new FieldBuilder(fld, getter, NativeExpression.Nature.GETTER));
						break;
					case STATICGETTER:
						// With a dot, the part before the last dot is a class name and the rest up
						// to '(' is a static method taking one View; e.g. a.b.C.m() gives class
						// a.b.C and method m.
						sep = expressionValue.lastIndexOf('.');
						if (sep != -1){
							sgClsName = expressionValue.substring(0, sep);
							openParen = expressionValue.indexOf('(');
							sgMthName = expressionValue.substring(sep+1, openParen);
							sgCls = Class.forName(sgClsName);
							sgMth = sgCls.getDeclaredMethod(sgMthName, View.class); 
							fieldBuilderList.add(new FieldBuilder(fld, sgMth, NativeExpression.Nature.STATICGETTER));
						} else {
							// Without a dot the method is looked up on this engine, with the same
							// signature as INTERNALGETTER.
							openParen = expressionValue.indexOf('(');
							sgMthName = expressionValue.substring(0, openParen);
							sgCls = this.getClass();
							sgMth = sgCls.getDeclaredMethod(sgMthName, View.class, CloneBase.class, int.class);
							fieldBuilderList.add(new FieldBuilder(fld, sgMth, NativeExpression.Nature.INTERNALGETTER));
						}
						break;
					case INTERNALGETTER:
						openParen = expressionValue.indexOf('(');
						sgMthName = expressionValue.substring(0, openParen);
						sgCls = this.getClass();
						sgMth = sgCls.getDeclaredMethod(sgMthName, View.class, CloneBase.class, int.class);
						fieldBuilderList.add(new FieldBuilder(fld, sgMth, NativeExpression.Nature.INTERNALGETTER));
						break;
					default:
						break;
					}
				}
				} catch (IllegalArgumentException e) {
					// Failures are traced only when RecorderUtils.lowLevelDebug is on; the loop
					// moves on to the next field either way.
					MyTraceException(e, RecorderUtils.lowLevelDebug);
				} catch (SecurityException e) {
					MyTraceException(e, RecorderUtils.lowLevelDebug);
				} catch (NoSuchFieldException e) {
					MyTraceException(e, RecorderUtils.lowLevelDebug);
				} catch (NoSuchMethodException e) {
					MyTraceException(e, RecorderUtils.lowLevelDebug);
				} catch (ClassNotFoundException e) {
					MyTraceException(e, RecorderUtils.lowLevelDebug);
				} catch (Exception e) {
					MyTraceException(e, RecorderUtils.lowLevelDebug);
				}
		}
		
		return fieldBuilderList.toArray(new FieldBuilder[fieldBuilderList.size()]);
	}

	private void MyTraceException(Throwable e, boolean enable) {
		if (enable) RecorderUtils.traceException(e);
	}
	
	/**
	 * Gets the bitmap of a BitmapDrawable directly, or of a NinePatchDrawable through its
	 * mNinePatch and mBitmap fields; with copy set, returns an RGB_565 copy instead.
	 */
	@SuppressWarnings("unused")
	private Bitmap getBitmapFromDrawable(Drawable model, boolean copy) {
		Bitmap res = null;
		if (model != null) {
			if (model instanceof BitmapDrawable) {
				res = ((BitmapDrawable) model).getBitmap();
			}
			else if (model instanceof NinePatchDrawable) {
				Object ninePatch = ViewHierarchyUtils.getFieldInClass(model, NinePatchDrawable.class, "mNinePatch");
				if (ninePatch instanceof NinePatch) {
					Object bitmapField = ViewHierarchyUtils.getFieldInClass(ninePatch, NinePatch.class, "mBitmap");
					if (bitmapField instanceof Bitmap)
						res = (Bitmap) bitmapField;
				}
			}
			
			if (copy && res != null) {
				res = res.copy(Bitmap.Config.RGB_565, false);
			}
			
		}
		return res;
	}

	/**
	 * These overloads replace the reference's hierarchy uid with the given index after it is
	 * built.
	 */
	public CloneReference buildReference(Object model,  String actionName, int hierarchyIndex) {
		return buildReference(model, actionName, hierarchyIndex, null);
	}
	public CloneReference buildReference(Object model,  String actionName, int hierarchyIndex, ClonePatcher patch) {
		CloneReference ref = buildReference(model, actionName,patch);
		ref.hierarchyUID = hierarchyIndex;
		return ref;
	}

	public CloneReference buildReference(Object model,  String actionName) {
		return buildReference(model, actionName, null);
	}
	
	/**
	 * Builds a reference from the view's uid tags, and requests a hierarchy dump when the view has
	 * no uid or no hierarchy uid yet. A non-View or null model gives a reference of 0 and 0.
	 */
	public CloneReference buildReference(Object model,  String actionName, ClonePatcher patch) {
		final CloneReference reference;
		View view;
		int hierarchyUID;
		int viewUID;
		Object tagViewUid;
		Object tagHierarchyUid;
		
		if (model != null && model instanceof View) {
			view = (View) model;
			// view uid and hierarchy uid tags
			tagViewUid = view.getTag(-1715798043);
			tagHierarchyUid = view.getTag(-1732575259);
			viewUID = 0;
			hierarchyUID = 0;
			if (tagViewUid != null) {
				if (tagViewUid instanceof Integer)
					viewUID = ((Integer)tagViewUid).intValue();
				else
					RecorderUtils.trace("bad tag kind viewUID  : [" + tagViewUid + "](" + tagViewUid.getClass() + ")");
			}
			if (tagHierarchyUid != null) {
				if (tagHierarchyUid instanceof Integer)
					hierarchyUID = ((Integer)tagHierarchyUid).intValue();
				else
					RecorderUtils.trace("bad tag kind hierarchyUID  : [" + tagHierarchyUid + "](" + tagHierarchyUid.getClass() + ")");
			}
			
			RecorderUtils.trace(view.getContext(), "reference [" + actionName + "](" + viewUID + "|" + hierarchyUID + ")");

			// Any view visited by an earlier dump carries both tags, so it reuses that dump's
			// hierarchy uid and triggers no new capture.
			if (viewUID != 0 && hierarchyUID != 0) {
				// we've already seen it and recorded everything that we need
				reference = new CloneReference(viewUID, hierarchyUID);
			}
			else {
				if (viewUID == 0) {
					// object never seen
					// create a tag and its clone
					viewUID = getNextViewUid();
					view.setTag(-1715798043, viewUID);
					// request the capture of hierarchy and image (thus we need the decorView. To get it, we take the root view attached to the window manager)
					hierarchyUID = requestHierarchyDump(view, view.getRootView(), actionName, patch);
					RecorderUtils.trace(view.getContext(), "posted [" + actionName + "](" + viewUID + "|" + hierarchyUID + ")");
					reference = new CloneReference(viewUID, hierarchyUID);
				}
				else {
					// the view already exist but the following event happened before the previous one was executed
					// create hierarchy dump request without any clone instanciation (caller is only interested in cohaerent hierarchyUID
					if (hierarchyUID == 0) {
						hierarchyUID = requestHierarchyDump(view, view.getRootView(), actionName, patch);
						RecorderUtils.trace(view.getContext(), "already posted [" + actionName + "](" + viewUID + "|" + hierarchyUID + ")");
					}
					reference = new CloneReference(viewUID, hierarchyUID);
				}
			}
		}
		else {
			// Calling getClass on a null model is avoided by the explicit null check in the
			// message.
			RecorderUtils.trace("bad reference  : [" + model + "](" + ((model == null) ? "null" : model.getClass()) + ")");
			reference = new CloneReference(0, 0);
		}
		// return reference
		return reference;
	}

	/**
	 * Posted to the root view by requestHierarchyDump; when it runs, it captures the activity
	 * under the index that was reserved when it was posted.
	 */
	private class HierarchyDumpRequest implements Runnable {

		private View viewRoot;
		private String actionName;
		private View targetView;
		private ClonePatcher patch;

		public HierarchyDumpRequest(View targetView, View viewRoot, String actionName, ClonePatcher patch) {
			this.targetView = targetView;
			this.viewRoot = viewRoot;
			this.actionName = actionName;
			this.patch=patch;
		}
		@Override
		public void run() {
			int requestUID = 0;
			// pending request uid tag
			Object tagRequestUid = viewRoot.getTag(-1749352475);
			if (tagRequestUid != null) {
				if (tagRequestUid instanceof Integer)
					requestUID = ((Integer)tagRequestUid).intValue();
				else
					RecorderUtils.trace("bad tag kind requestUID  : [" + tagRequestUid + "](" + tagRequestUid.getClass() + ")");
			}
			// next request will be a new request
			viewRoot.setTag(-1749352475, 0);
			// The tag is reset first, so any event after this point posts a new request instead of
			// joining this one.
			captureActivity(targetView, viewRoot, actionName, requestUID, patch);
		}
	}
	
	/**
	 * Merges requests per root view: while one is pending, its index stored on the root is
	 * returned and nothing new is posted. For example, two taps before the runnable runs both get
	 * index 7 and share one dump. A null root gives 0.
	 */
	private int requestHierarchyDump(View targetView, View viewRoot, String actionName, ClonePatcher patch) {
		int requestUID = 0;
		if (viewRoot == null) {
			RecorderUtils.trace("bad hierarchy dump  : null viewroot");
		}
		else {
			// pending request uid tag
			Object tagRequestUid = viewRoot.getTag(-1749352475);
			if (tagRequestUid != null) {
				if (tagRequestUid instanceof Integer)
					requestUID = ((Integer)tagRequestUid).intValue();
				else
					RecorderUtils.trace("bad tag kind requestUID  : [" + tagRequestUid + "](" + tagRequestUid.getClass() + ")");
			}
			if (requestUID == 0) {
				requestUID = getNextHierarchyIndex();
				viewRoot.setTag(-1749352475, requestUID);
				// The index is stored on the root before posting, so requests made before the
				// runnable runs see it.
				viewRoot.post(new HierarchyDumpRequest(targetView, viewRoot, actionName, patch));
			}
		}
		return requestUID;
	}
	
	/**
	 * Builds child clones for a ViewGroup unless the clone disables subviews; returns null when
	 * there is nothing to build. A child without a clone class becomes a null entry.
	 */
	public ViewClone[] getChildren(View view, CloneBase clone, int index) {
		
		ViewClone[] res = null;
		
		if (view instanceof ViewGroup && !clone.disableSubView()){
			// A Spinner's items come from its adapter's dropdown views, one per item, each created
			// by getDropDownView with a null convertView.
			if (view instanceof Spinner){
				Spinner spin = (Spinner) view;
				int j, size = spin.getCount();
				if (size>0) {
					res = new ViewClone[size];
					for (j = 0; j < size; j++) {
						res[j] = (ViewClone) (buildClone(spin.getAdapter().getDropDownView(j, null, spin), index));
					}
				}
			}
			else {
				int j, size = ((ViewGroup) view).getChildCount();
				if (size>0) {
					ArrayList<ViewClone> elems = new ArrayList<ViewClone>();
					for (j = 0; j < size; j++) {
						View child = ((ViewGroup) view).getChildAt(j);
						// With filtering the result can be an empty array rather than null.
						if(dumpFullActionBarHierarchy || !ActionBarUtils.isRecordedAsGlobalAction(child)) {
							elems.add((ViewClone) (buildClone(child, index)));	
						}
					}
					// created an array of the exact size of the elems ArrayList
					res = elems.toArray(new ViewClone[0]);
				}
			}
		}
		return res;
	}

	/**
	 * Returns the activity window's decor view when it is a ViewGroup, otherwise null.
	 */
	public ViewGroup getRootViewGroup(Activity currentActivity) {
		ViewGroup res = null;
		Window window = currentActivity.getWindow();
		View decorView = window.getDecorView();
		if (decorView instanceof ViewGroup) {
			res = (ViewGroup) decorView;
		}
		return res;
	}

}
