/*
 * Turns Android UI, menu, activity, key, sensor and web view events into recorded actions that are
 * stored as a trace. Most public entry points first capture the window hierarchy through the clone
 * engine to get a hierarchy index, or take one from the caller. They then build a clone reference
 * to the target view, attach typed parameters and pass the action to addAction. addAction flushes
 * any postponed action, writes pending synchronization info onto the previously stored action,
 * stores the new action through the storage engine and marks it as waiting for its own sync info.
 * All this state lives in one shared instance, which instance(Activity) binds to the latest
 * activity it is given.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.ClonePatcher;
import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.CompoundButtonClonePatcher;
import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.SpinnerPatch;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ActionParameter;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ActionSyncInfo;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ActivityEvent;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ActivityForResult;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ActivityLife;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ActivityResult;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.BaseAction;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.CloneReference;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.Comment;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.GrammarAction;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.MotionEventClone;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.StartSensorAcquisition;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.SystemAction;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.TouchPoint;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ViewAction;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.WebkitAction;
import com.ibm.rational.test.mobile.android.runtime.recorder.listeners.AbstractPostponedWrapper;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.CloneBase;
import com.ibm.rational.test.mobile.android.runtime.util.SherlockUtils;
import com.ibm.rational.test.mobile.android.runtime.util.ViewHierarchyUtils;
import com.ibm.rational.test.mobile.android.runtime.webkit.WebViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class ActionRecorder {

	/**
	 * Boolean.getBoolean reads a JVM system property and is true only when that property equals
	 * "true", ignoring case; it turns on console tracing of sync info.
	 */
	private static final boolean debugSyncInfo = Boolean.getBoolean("RMOT_INSTR_ENGINES_DEBUG_SI");

	/**
	 * Single shared recorder, created lazily by instance(Activity); static callers such as onStop
	 * reach it through instance().
	 */
	private static ActionRecorder __instance = null;
	private StorageEngine m_storageEngine;
	private CloneEngine m_cloneEngine;
	private Activity activity;
	/**
	 * Set by addAction after an action is stored and cleared by completePreviousActionIfNeeded, so
	 * each stored action receives sync info at most once.
	 */
	private boolean syncInfoForPreviousActionPending;	// this variable handle the particular case of start activity, which should not wipe syncinfo
	/**
	 * Entry name that the storage engine returned for the last stored action still awaiting sync
	 * info; once it is set, lifecycle actions do not replace it.
	 */
	private String previousActionRecordEntryName;

	/**
	 * -1 means no index is stored; menuSelectEvent uses a stored index instead of capturing the
	 * hierarchy again and then resets it to -1.
	 */
	private int storedPostponedMenuHierarchyIndex = -1;

	/**
	 * Last positive hierarchy index of a stored action; rotationEvent reuses it because it
	 * captures no hierarchy itself, and the value is 0 before any indexed action.
	 */
	private int lastRecordedHierarchy = 0;
	
	

	// this is for managing web view if they exist
	private WeakReference<WebView> currentWebView = null;

	/**
	 * At most one pending postponed wrapper; dumpPostponedAction ends it and clears this field.
	 */
	private AbstractPostponedWrapper postPonedAction = null;

	private ActionRecorder(){

	}
	
	/**
	 * Creates the instance on first call; when given a non-null activity different from the bound
	 * one, it rebinds the activity and fetches the storage and clone engines for it. A null
	 * activity returns the instance unchanged, so the engines stay null if no activity was ever
	 * passed.
	 */
	public static ActionRecorder instance(Activity activity){
		if (__instance==null){ 
			__instance = new ActionRecorder();
		}
		if (activity!=null && __instance.activity!=activity){
			__instance.activity = activity;
			__instance.m_storageEngine = StorageEngine.instance(activity);
			__instance.m_cloneEngine = CloneEngine.instance(__instance.m_storageEngine);
		}
		return __instance;
	}

	/**
	 * Returns null until instance(Activity) has run at least once.
	 */
	public static ActionRecorder instance(){
		return __instance;
	}
	
	public StorageEngine getStorageEngine() {
		return m_storageEngine;
	}


	/**
	 * Creates the parameter table on first use; adding a second parameter under the same name
	 * replaces the first, as Hashtable.put overwrites existing keys.
	 */
	private void addParameter(GrammarAction e, String name, String type, Object value){
		if (e.parameters==null){
			e.parameters = new Hashtable< String,ActionParameter >();
		}
		ActionParameter p = new ActionParameter(type, value);
		e.parameters.put(name, p);
	}


	/**
	 * Uses the caller's hierarchy index, so no capture happens here; the caller's start and end
	 * times go onto the action.
	 */
	public void newTextInView(TextView tV,String text,long mTime, long endTime, boolean isListen, int hierarchyIndex){
		long localTimestamp = System.currentTimeMillis(); 
		String actionName= "Enter";
		
		CloneReference tR = m_cloneEngine.buildReference(tV,actionName,hierarchyIndex);  
		ViewAction action = new ViewAction(actionName,tR, mTime, endTime);
		addParameter(action,"text","string", text);
		action.isListen=isListen;
		addAction(action, actionName, localTimestamp, tV);
	}
	
	/**
	 * Captures the hierarchy from the adapter view's root view, then references the adapter view
	 * and, when present, the clicked child as an "Object" parameter.
	 */
	public void clickItemView(String eventName, AdapterView<?> av,View selectedView,int position, boolean isListen){
		long localTimestamp = System.currentTimeMillis(); 
		// hierarchy capture
		captureActivity(av, av.getRootView(), eventName);
		CloneReference tR = m_cloneEngine.buildReference(av,eventName);  
		ViewAction action = new ViewAction(eventName,tR);
		// Position is stored one-based: adapter position 0 is recorded as 1.
		addParameter(action,"Position","integer", position+1);
		if (selectedView!=null){
			CloneReference r = m_cloneEngine.buildReference(selectedView,eventName);  
			addParameter(action,"Object","uiObject", r);
		}
		action.isListen=isListen;
		addAction(action, eventName, localTimestamp, selectedView);
	}
	
	/**
	 * The three comment overloads pass a null view, so the view flags timestamp written into the
	 * previous action's sync info is 0.
	 */
	public void addComment(String name, String[] comments) {
		long localTimestamp = System.currentTimeMillis();
		Comment comment = new Comment(name, comments);
		addAction(comment, name, localTimestamp, null);
	}
	
	public void addComment(String name, String comment) {
		long localTimestamp = System.currentTimeMillis();
		Comment action = new Comment(name, comment);
		addAction(action, name, localTimestamp, null);
	}
	
	public void addComment(String name) {
		long localTimestamp = System.currentTimeMillis();
		Comment action = new Comment(name);
		addAction(action, name, localTimestamp, null);
	}
	
	/**
	 * For a Spinner the selected item reference comes from the patcher, which must then be a
	 * SpinnerPatch; for other adapter views it is built from selectedView.
	 */
	public void selectItemView(String eventName, AdapterView<?> av,View selectedView,int position, 
			boolean isListen, ClonePatcher patcher){
		long localTimestamp = System.currentTimeMillis(); 
		// hierarchy capture
		captureActivity(av, av.getRootView(), eventName, patcher);
		CloneReference tR = m_cloneEngine.buildReference(av,eventName);  
		ViewAction action = new ViewAction(eventName,tR);
		CloneReference rr = null;
		if (av instanceof Spinner) {
			rr = ((SpinnerPatch)patcher).getSelectedReference();
		} else {
			rr = m_cloneEngine.buildReference(selectedView,eventName);			
		}
		
		addParameter(action,"Position","integer", position+1);
		addParameter(action,"Object","uiObject", rr);
		action.isListen=isListen;
		addAction(action, eventName, localTimestamp, selectedView);
	}

	/**
	 * Passes -1 so the overload below captures the hierarchy itself.
	 */
	public void clickView(View v,String actionName, boolean isListen){
		clickView(v, actionName, isListen, -1);
	}
	/**
	 * A hierarchyIndex of -1 means capture now; any other value is used as given and skips the
	 * capture.
	 */
	public void clickView(View v,String actionName, boolean isListen, int hierarchyIndex){
		long localTimestamp = System.currentTimeMillis(); 
		ClonePatcher patcher = null;
		// A CompoundButton gets a patcher that is applied while the hierarchy is captured.
		if (v instanceof CompoundButton) {
			patcher = new CompoundButtonClonePatcher(v);
		}
		// hierarchy capture
		int newHierarchyIndex = hierarchyIndex;
		if (hierarchyIndex == -1) {
			newHierarchyIndex = captureActivity(v, v.getRootView(), actionName, patcher);
		}
		CloneReference tR = m_cloneEngine.buildReference(v,actionName, newHierarchyIndex);  
		ViewAction action =null ;
		// Checkable views other than radio buttons are recorded as "Check", or "Check2" for
		// CheckedTextView, with the checked state read at this moment instead of the given action
		// name.
		if ((v instanceof Checkable) && !(v instanceof RadioButton)){
			if (v instanceof CheckedTextView){
				action = new ViewAction("Check2",tR);
				addParameter(action,"Value","boolean",((Checkable)v).isChecked());
			} else {
				action = new ViewAction("Check",tR);
				addParameter(action,"Value","boolean",((Checkable)v).isChecked());
			}
		} else { 
			action = new ViewAction(actionName,tR);
		}
		action.isListen=isListen;
		addAction(action, actionName, localTimestamp, v);
	}

	/**
	 * Emits one action for each historical sample of the MotionEvent, then one for the current
	 * sample; only that last action carries isListen. For example, a history size of 3 yields four
	 * actions, all sharing one reference and one local timestamp.
	 */
	public void gestureView(String eventName,View v,boolean isListen,MotionEvent m){
		long localTimestamp = System.currentTimeMillis(); 
		CloneReference tR = m_cloneEngine.buildReference(v,eventName);  
		for (int i = 0 ; i < m.getHistorySize(); i++) {
			ViewAction p = new ViewAction(eventName,tR);
			addParameter(p,"motionEvent","MotionEvent",buildMotionClone(m,i));
			p.isListen=false;
			addAction(p, eventName, localTimestamp, v);
		}
		ViewAction p = new ViewAction(eventName,tR);
		addParameter(p,"motionEvent","MotionEvent",buildMotionClone(m,-1));
		p.isListen=isListen;
		addAction(p, eventName, localTimestamp, v);

	}

	/**
	 * The whole list of moves is stored as a single parameter, and isListen is recorded as false
	 * whatever the caller passes.
	 */
	public void gestureView(String eventName,View v,boolean isListen, ArrayList<MotionEventClone> moves){
		long localTimestamp = System.currentTimeMillis(); 
		CloneReference tR = m_cloneEngine.buildReference(v,eventName);  
		ViewAction p = new ViewAction(eventName,tR);
		addParameter(p,"motionEvent","MotionEvent", moves);
		p.isListen=false;
		addAction(p,eventName, localTimestamp, v );
	}

	/**
	 * With a null view the top decor view becomes the target.
	 */
	public void doubleTapGesture(View v, long startTime, long endTime, int hierarchyIndex){
		long localTimestamp = System.currentTimeMillis();
		String actionName = "DoubleTap";
		if (v==null) {
			v = ViewHierarchyUtils.getTopDecorView();
		}
		CloneReference tR = m_cloneEngine.buildReference(v,actionName, hierarchyIndex);  
		ViewAction p = new ViewAction(actionName ,tR, startTime, endTime);
		addAction(p, actionName, localTimestamp, v);
	}

	/**
	 * The parameter name is chosen by the caller; times and hierarchy index are also supplied, and
	 * isListen is forced to false.
	 */
	public void gestureView(long startTime, long endTime, String actionName, String parameterName, View v,boolean isListen, 
			ArrayList<MotionEventClone> moves, int hierarchyIndex){
		long localTimestamp = System.currentTimeMillis(); 
		CloneReference tR = m_cloneEngine.buildReference(v, actionName, hierarchyIndex);  
		ViewAction p = new ViewAction(actionName,tR, startTime, endTime);
		addParameter(p, parameterName,"MotionEvent", moves);
		p.isListen=false;
		addAction(p,actionName, localTimestamp, v );
	}
	
	/**
	 * historicalPos -1 reads the current coordinates and event time; any other value reads that
	 * historical sample for every pointer. Down time and action always come from the event itself,
	 * and n pointers give n TouchPoints in pointer index order.
	 */
	public MotionEventClone buildMotionClone(MotionEvent m, int historicalPos){
		int nb = m.getPointerCount();
		TouchPoint ids[] = new TouchPoint[nb];
		MotionEventClone res ;
		if(historicalPos==-1){
			for (int i = 0; i < nb; i++) {
				ids[i] = new TouchPoint(m.getPointerId(i),m.getX(i),m.getY(i));
			}
			res = new MotionEventClone(m.getDownTime(),m.getAction(),ids,m.getEventTime());
		}else {
			for (int i = 0; i < nb ;i++) {
				ids[i] = new TouchPoint(m.getPointerId(i),m.getHistoricalX(i,historicalPos),
						m.getHistoricalY(i,historicalPos));
			}			
			res = new MotionEventClone(m.getDownTime(),m.getAction(),ids,m.getHistoricalEventTime(historicalPos));
		}
		return res;
	}

	/**
	 * Captures the hierarchy from the view's root before building the "LongClick" reference.
	 */
	public void longClickView(View v, boolean isListen) {
		long localTimestamp = System.currentTimeMillis();
		String actionName = "LongClick";
		captureActivity(v, v.getRootView(), actionName);
		CloneReference tR = m_cloneEngine.buildReference(v,actionName);
		ViewAction p = new ViewAction(actionName,tR);
		p.isListen=isListen;
		addAction(p, actionName, localTimestamp, v );
	}

	/**
	 * The activity's class name serves as the action name; with setHierarchy the activity window
	 * is captured so the lifecycle action carries a hierarchy index.
	 */
	public void activityEvent(Activity activity,ActivityEvent event, boolean setHierarchy) {
		long localTimestamp = System.currentTimeMillis(); 
		String actionName = activity.getClass().getName();
		ActivityLife p ;
		if(setHierarchy){
			int newHierarchyIndex = captureActivity(activity,actionName);			
			p = new ActivityLife(newHierarchyIndex); 
		}else{
			p = new ActivityLife(); 
		}
		p.activityName=actionName;
		p.event=event;
		addAction(p, actionName, localTimestamp, null);
	}

	/**
	 * Only StartForResult and Result produce an action, and only Result records resultCode; any
	 * other event records nothing.
	 */
	public void activityEvent(Activity activity,ActivityEvent event, int requestCode, int resultCode, Intent input, String stamp) {
		long localTimestamp = System.currentTimeMillis(); 
		ActivityForResult p =null;
		switch (event) {
		case StartForResult:
			p = new ActivityForResult();
			break;
		case Result:
			p = new ActivityResult();
			((ActivityResult)p).resultCode=resultCode;
			break;
		default:
			break;
		}
		if (p!=null) {
			p.event=event;
			p.requestCode=requestCode;
			copyIntentData(input, p);
			// there is no current hierarchy
			p.activityName = activity.getClass().getName();
			addAction( p, p.activityName, localTimestamp, null );
		}
	}

	/**
	 * A null intent leaves every field unset; otherwise the extras table is always created and is
	 * filled from the bundle under the "/extras/" prefix only when extras exist.
	 */
	private static void copyIntentData(Intent input, ActivityForResult p){
		if (input!=null) {
			p.action=input.getAction();
			p.data = input.getDataString();
			p.categories = input.getCategories();
			p.type=input.getType();
			p.component= (input.getComponent()!=null) ? input.getComponent().toString() :  null;
			p.extras= new Hashtable<String,Object>();
			if (input.getExtras()!=null){
				BundleUtils.extractBundleData(input.getExtras(), p.extras, "/extras/");
			}
			p.flags = input.getFlags();
		}
	}
	
	/**
	 * Captures the activity's decor view and returns the new index so the caller can reuse it.
	 */
	public int backEvent(Activity activity) {
		long localTimestamp = System.currentTimeMillis(); 
		String actionName = "back";
		int hierarchyIndex = captureActivity(activity,actionName);
		SystemAction p = new SystemAction(actionName, hierarchyIndex);
		addAction( p, actionName, localTimestamp, null);
		return hierarchyIndex;
	}
	
	/**
	 * Same as the activity variant, but the capture is rooted at the dialog window's decor view.
	 */
	public int backEvent(Dialog dialog) {
		long localTimestamp = System.currentTimeMillis(); 
		String actionName = "back";
		int hierarchyIndex = captureActivity(null, dialog.getWindow().getDecorView(), actionName);
		SystemAction p = new SystemAction(actionName, hierarchyIndex);
		addAction( p, actionName, localTimestamp, null);
		return hierarchyIndex; 
	}

	/**
	 * Captures the activity window and returns its index, but builds the view reference without
	 * passing that index.
	 */
	public int contextMenuEvent(Activity activity, View v) {
		long localTimestamp = System.currentTimeMillis(); 
		String actionName = "OpenContextMenu";
		int hierarchyIndex = captureActivity(activity, actionName);
		CloneReference tR = m_cloneEngine.buildReference(v,actionName);  
		ViewAction action = new ViewAction(actionName,tR);
		addAction(action, actionName, localTimestamp, v); 
		return hierarchyIndex; 
	}

	/**
	 * A non-empty item title is stored as "title"; Position is found by the menu walk below.
	 */
	public int contextMenuSelectEvent(Activity activity, View v, MenuItem item ) {
		long localTimestamp = System.currentTimeMillis(); 
		String actionName = "ContextMenuselected";
		int hierarchyIndex = captureActivity(activity,actionName);
		CloneReference tR = m_cloneEngine.buildReference(v,actionName);  
		ViewAction p = new ViewAction(actionName,tR);
		CharSequence title = item.getTitle();
		if (title!=null && title.length()!=0){ 
			addParameter(p,"title","string",title);
		}
		// sometimes, we have no way to find the menu, so most of the cases, this may be a false negative
		boolean found = false;
		ArrayList<Object> menus = ViewHierarchyUtils.getVisibleMenuItems(activity);
		if (menus != null) {
			// Counts items in flattened order, one-based: each top-level item, then each of its
			// submenu items. With top items A holding A1 and A2, then B, positions are A=1, A1=2,
			// A2=3, B=4. The outer loop stops after the item whose entry matched; Position 0 means
			// no match.
			int cpt = 0;
			for (int i = 0; i < menus.size() && !found; i++) {
				Object menuItem = menus.get(i);
				if (getMenuItemId(menuItem) == item.getItemId()) {
					addParameter(p,"Position","integer", cpt + 1);
					found = true;
				}
				cpt++;
				if (hasSubMenu(menuItem)) {
					Object sub = getSubMenu(menuItem);
					int size = getMenuSize(sub);
					for (int j = 0; j < size; j++) {
						Object menuSubItem = getMenuItem(sub, j);
						if (getMenuItemId(menuSubItem) == item.getItemId()) {
							addParameter(p,"Position","integer", cpt + 1);
							found = true;
						}
						cpt++;
					}
				}
			}
		}
		if (!found) {
			addParameter(p,"Position","integer", 0);
		}
		addAction(p, actionName, localTimestamp, v);
		return hierarchyIndex;
	}

	/**
	 * The home id records "navigationhome" with no parameters; any other id records
	 * "navigationselected" with a Title, empty when null, and a one-based Position.
	 */
	public int navigationEvent(Activity activity, int position, CharSequence title, long id) {
		long localTimestamp = System.currentTimeMillis(); 
		String actionName = null;
		if(id == android.R.id.home){
			actionName = "navigationhome";
		}else{
			actionName = "navigationselected";
		}
		int hierarchyIndex = captureActivity(activity,actionName);
		SystemAction p = new SystemAction(actionName, hierarchyIndex);
		if(id != android.R.id.home){
			if (title == null || title.length() == 0) {
				title = "";
			}
			addParameter(p,"Title","string",title);
			addParameter(p,"Position","integer",position+1);
		}
		addAction( p, actionName, localTimestamp, null );
		if(id == android.R.id.home){
			// The filter is added only after the home action itself has been stored.
			m_storageEngine.addFilter("navigationdrawer");
		}
		return hierarchyIndex;
	}

	/**
	 * Does no capture; records the caller's hierarchy index and whether the drawer is open, and
	 * returns that index unchanged.
	 */
	public int navigationDrawerEvent(int hierarchyIndex, boolean isVisible) {
		long localTimestamp = System.currentTimeMillis(); 
		String actionName = "navigationdrawer";
		SystemAction p = new SystemAction(actionName, hierarchyIndex);
		addParameter(p,"open","boolean",isVisible);
		addAction( p, actionName, localTimestamp, null );
		return hierarchyIndex;
	}


	/**
	 * The stored index is used by the next menuSelectEvent only, which then resets it.
	 */
	public void storePostponedMenuHierarchyIndex(int newHierarchyIndex){
		storedPostponedMenuHierarchyIndex = newHierarchyIndex;
	}

	public int menuSelectEvent(Activity a, MenuItem item) {
		return menuSelectEvent(a, item.getTitle(), item.getItemId());
	}
	
	/**
	 * A native MenuItem gives its id directly; any other object is read through SherlockUtils into
	 * one-element output arrays, and the title it fills is not used.
	 */
	private int getMenuItemId(Object menuItem) {
		int id = 0;
		if (menuItem instanceof MenuItem) {
			id = ((MenuItem)menuItem).getItemId();
		} else {
			CharSequence[] title = new CharSequence[1];
			int[] menuItemId = new int[1];
			SherlockUtils.getSherlockMenuItemFields(menuItem, title, menuItemId);
			id = menuItemId[0];
		}
		return id;
	}
	
	/**
	 * Native items answer directly and other objects go through SherlockUtils; null gives false.
	 */
	private boolean hasSubMenu(Object menuItem) {
		boolean ret = false;
		if (menuItem != null) {
			if (menuItem instanceof MenuItem) {
				ret = ((MenuItem)menuItem).hasSubMenu();
			} else { 
				ret = SherlockUtils.hasSubMenu(menuItem);
			}
		}
		return ret;
	}
	
	/**
	 * Returns the native or Sherlock submenu; null in gives null out.
	 */
	private Object getSubMenu(Object menuItem) {
		Object ret = null;
		if (menuItem != null) {
			if (menuItem instanceof MenuItem) {
				ret = ((MenuItem)menuItem).getSubMenu();
			} else {
				ret = SherlockUtils.getSubMenu(menuItem);
			}
		}
		return ret;
	}
	
	/**
	 * Gives 0 for null, which makes the submenu loop in the callers run no times.
	 */
	private int getMenuSize(Object subMenu) {
		int ret = 0;
		if (subMenu != null) {
			if (subMenu instanceof Menu) {
				ret = ((Menu)subMenu).size();
			} else {
				ret = SherlockUtils.getMenuSize(subMenu);
			}
		}
		return ret;
	}
	
	/**
	 * A failing native getItem is caught and reported, and null is returned so the caller's id
	 * comparison goes on.
	 */
	private Object getMenuItem(Object menu, int index) {
		Object ret = null;
		if (menu != null) {
			if (menu instanceof Menu) {
				try {
					ret = ((Menu)menu).getItem(index);
				} catch(Exception e) {
					System.out.println("RMOT : menu item out of bounds");
				}
			} else {
				ret = SherlockUtils.getMenuItem(menu, index);
			}
		}
		return ret;
	}

	/**
	 * Uses the stored postponed index when one is set, otherwise captures the activity window. The
	 * index is reset to -1 after storing, so a stored index serves only one menu selection.
	 */
	public int menuSelectEvent(Activity activity, CharSequence title, int itemId) {
		long localTimestamp = System.currentTimeMillis(); 
		String actionName = "menuselected";
		int hierarchyIndex = 0;
		if (storedPostponedMenuHierarchyIndex == -1) {
			hierarchyIndex = captureActivity(activity,actionName);
		} else {
			hierarchyIndex = storedPostponedMenuHierarchyIndex;
		}
		SystemAction p = new SystemAction(actionName, hierarchyIndex);
		if (title != null && title.length() != 0) {
			addParameter(p,"title","string",title);
		}

		// sometimes, we have no way to find the menu, so most of the cases, this may be a false negative
		boolean found = false;
		// Same flattened one-based count as in contextMenuSelectEvent; Position 0 is written when
		// the id is not found.
		ArrayList<Object> menus = ViewHierarchyUtils.getVisibleMenuItems(activity);
		if (menus != null) {
			int cpt = 0;
			for (int i = 0; i < menus.size() && !found; i++) {
				Object menuItem = menus.get(i);
				if (getMenuItemId(menuItem) == itemId) {
					addParameter(p,"Position","integer", cpt + 1);
					found = true;
				}
				cpt++;
				if (hasSubMenu(menuItem)) {
					Object sub = getSubMenu(menuItem);
					int size = getMenuSize(sub);
					for (int j = 0; j < size; j++) {
						Object menuSubItem = getMenuItem(sub, j);
						if (getMenuItemId(menuSubItem) == itemId) {
							addParameter(p,"Position","integer", cpt + 1);
							found = true;
						}
						cpt++;
					}
				}
			}
		}
		if (!found) {
			addParameter(p,"Position","integer", 0);
		}
		addAction(p, actionName, localTimestamp, null);
		storedPostponedMenuHierarchyIndex = -1;

		return hierarchyIndex;
	}

	/**
	 * Does no capture; takes the next hierarchy index from the clone engine. firstTimestamp uses
	 * System.nanoTime, a monotonic clock, while localTimestamp is wall-clock milliseconds.
	 */
	public void startSensorAcquisition(Sensor sensor) {
		long localTimestamp = System.currentTimeMillis(); 
		int hierarchyIndex = m_cloneEngine.requestNextHierarchyIndex();
		StartSensorAcquisition p = new StartSensorAcquisition(hierarchyIndex);
		p.firstTimestamp = System.nanoTime();
		p.sensorName = sensor.getName();
		addAction(p, p.sensorName, localTimestamp, null);
	}


	/**
	 * Records the key code, action, meta state and repeat count after capturing the hierarchy from
	 * the view's root.
	 */
	public void keyView(View v, boolean isListen, int keycode, KeyEvent event) {
		long localTimestamp = System.currentTimeMillis(); 
		String actionName= "KeyComplex";
		// hierarchy capture
		captureActivity(v, v.getRootView(), actionName);
		CloneReference tR = m_cloneEngine.buildReference(v,actionName);  
		ViewAction p = new ViewAction(actionName,tR);
		addParameter(p,"code","integer",keycode);
		addParameter(p,"action","enum<keyAction>",event.getAction());
		// The difference is cast to int before Math.abs: a down time of 1000 and an event time of
		// 1250 give 250.
		addParameter(p,"deltaTime","integer", Math.abs((int)(event.getDownTime()-event.getEventTime())));
		addParameter(p,"repeat","integer",event.getRepeatCount());
		addParameter(p,"metaState","enum<metaKey>",event.getMetaState());
		p.isListen=isListen;
		addAction(p, actionName, localTimestamp, v);
	}


	/**
	 * Returns the new hierarchy index so the caller can reuse it for later actions.
	 */
	public int HWKeyView(Activity keyActivity, KeyEvent event) {
		long localTimestamp = System.currentTimeMillis(); 
		String actionName = "HWkey";
		// the hierarchy is captured on the recorder's current activity
		int newHierarchyIndex = captureActivity(activity, actionName);
		SystemAction p = new SystemAction(actionName, newHierarchyIndex);
		addParameter(p,"code","integer",event.getKeyCode());
		addParameter(p,"action","enum<keyAction>",event.getAction());
		addAction(p, actionName, localTimestamp, null);
		return newHierarchyIndex;
	}

	/**
	 * Only the first visible item is stored, one-based: item 0 becomes 1.
	 */
	public void ScrollView(AbsListView v, boolean isListen, int firstVisibleItem, int visibleItemCount, int totalItemCount){
		long localTimestamp = System.currentTimeMillis(); 
		String actionName="Scroll";
		captureActivity(v, v.getRootView(), actionName);
		CloneReference tR = m_cloneEngine.buildReference(v,actionName);  
		ViewAction p = new ViewAction(actionName,tR);
		addParameter(p,"firstVisibleItem","integer", firstVisibleItem+1);
		p.isListen = isListen;
		addAction(p, actionName, localTimestamp, v);
	}

	/**
	 * Captures the hierarchy, builds the reference with that same index and returns the index to
	 * the caller.
	 */
	public int actionWith1Param(View v,boolean islisten,String actionName,String parameterName,String type,Object parameter){
		long localTimestamp = System.currentTimeMillis(); 
		int hierarchyIndex = captureActivity(v, v.getRootView(), actionName);
		CloneReference tR = m_cloneEngine.buildReference(v, actionName, hierarchyIndex);  
		ViewAction action = new ViewAction(actionName,tR );
		addParameter(action, parameterName, type, parameter);  
		action.isListen=islisten;
		addAction(action, actionName, localTimestamp, v);
		return hierarchyIndex;
	}

	/**
	 * Times and hierarchy index come from the caller, so no capture is done.
	 */
	public void actionWith1Param(long startTime, long endTime, View v,boolean islisten,String actionName,String parameterName,
			String type,Object parameter, int hierarchyIndex){
		long localTimestamp = System.currentTimeMillis(); 
		CloneReference tR = m_cloneEngine.buildReference(v, actionName, hierarchyIndex);  
		ViewAction action = new ViewAction(actionName,tR, startTime, endTime);
		addParameter(action, parameterName, type, parameter);  
		action.isListen=islisten;
		addAction(action, actionName, localTimestamp, v);
	}

	/**
	 * If any array is null, only a trace is written and nothing is recorded. Otherwise the loop
	 * runs over parameter.length entries, and entries typed "uiObject" are replaced by a clone
	 * reference built from the given object.
	 */
	public void actionWithnParam(View v,boolean islisten,String actionName,String parameterName[],String type[],Object parameter[]){
		long localTimestamp = System.currentTimeMillis(); 
		if (parameter==null || parameterName==null || type==null ){
			RecorderUtils.trace("null parameter in actionWithnParam ");
		} else {
			int size = parameter.length;
			if (parameterName.length!=size || type.length!=size){
				RecorderUtils.trace("invalid parameter size in actionWithnParam ");
			}
			captureActivity(v, v.getRootView(), actionName);
			CloneReference tR = m_cloneEngine.buildReference(v, actionName);  
			ViewAction p = new ViewAction(actionName,tR);
			for (int i=0;i<size;i++){
				Object o = parameter[i];
				if ("uiObject".equals(type[i])){
					o = m_cloneEngine.buildReference(parameter[i], actionName);
				}
				addParameter(p, parameterName[i], type[i], o);
			}
			p.isListen = islisten;
			addAction(p, actionName, localTimestamp, v);
		}
	}

	/**
	 * Same as the overload above, but times and hierarchy index come from the caller instead of a
	 * fresh capture.
	 */
	public void actionWithnParam(long startTime, long endTime, View v,boolean islisten,String actionName,String parameterName[],String type[],Object parameter[], int hierarchyIndex){
		long localTimestamp = System.currentTimeMillis(); 
		if (parameter==null || parameterName==null || type==null ){
			RecorderUtils.trace("null parameter in actionWithnParam ");
		} else {
			int size = parameter.length;
			if (parameterName.length!=size || type.length!=size){
				RecorderUtils.trace("invalid parameter size in actionWithnParam ");
			}
			CloneReference tR = m_cloneEngine.buildReference(v, actionName, hierarchyIndex);  
			ViewAction p = new ViewAction(actionName,tR, startTime, endTime);
			for (int i=0;i<size;i++){
				Object o = parameter[i];
				if ("uiObject".equals(type[i])){
					o = m_cloneEngine.buildReference(parameter[i], actionName);
				}
				addParameter(p, parameterName[i], type[i], o);
			}
			p.isListen = islisten;
			addAction(p, actionName, localTimestamp, v);
		}
	}

	/**
	 * Records hour and minute as integer parameters against the caller's hierarchy index.
	 */
	public void timeChanged(long startTime, long endTime, View v, boolean isListen, Integer currentHour, Integer currentMinute, Boolean h24, int hierarchyIndex){
		long localTimestamp = System.currentTimeMillis(); 
		String actionName = "TimeChanged";

		CloneReference tR = m_cloneEngine.buildReference(v,actionName, hierarchyIndex);  
		ViewAction p = new ViewAction(actionName,tR, startTime, endTime);
		addParameter(p,"Hour","integer", currentHour);
		addParameter(p,"Minute","integer", currentMinute);
		p.isListen = isListen;
		addAction(p, actionName, localTimestamp, v);
	}

	/**
	 * The date is stored as the caller's long value under the "date" type.
	 */
	public void dateChanged(long startTime, long endTime, View v, boolean isListen, long date, int hierarchyIndex){
		long localTimestamp = System.currentTimeMillis();
		String actionName = "DateChanged";  
		CloneReference tR = m_cloneEngine.buildReference(v,actionName, hierarchyIndex);  
		ViewAction p = new ViewAction(actionName,tR, startTime, endTime);
		addParameter(p,"date","date", date);
		p.isListen = isListen;
		addAction(p, actionName, localTimestamp, v);
	}

	/**
	 * Same shape as dateChanged but recorded under the action name "DateChange".
	 */
	public void dateChangedCalendarView(long startTime, long endTime, View v, boolean isListen, long date, int hierarchyIndex){ // we have date event
		long localTimestamp = System.currentTimeMillis(); 
		String actionName = "DateChange";  

		CloneReference tR = m_cloneEngine.buildReference(v,actionName, hierarchyIndex);  
		ViewAction p = new ViewAction(actionName,tR, startTime, endTime);
		addParameter(p, "date", "date", date);
		p.isListen = isListen;
		addAction(p, actionName, localTimestamp, v);

	}

	/**
	 * The direction is encoded as 1 when leftRight is true and 0 otherwise.
	 */
	public void pageChangeViewPager(View v, boolean isListen, int pos, boolean leftRight){
		long localTimestamp = System.currentTimeMillis(); 
		String actionName="PageChange2";
		int hierarchyIndex = captureActivity(v, v.getRootView(), actionName);
		CloneReference tR = m_cloneEngine.buildReference(v,actionName, hierarchyIndex);  
		ViewAction p = new ViewAction(actionName,tR);
		addParameter(p, "index", "integer", pos);
		addParameter(p, "lr", "enum<leftright>", (leftRight ? 1 : 0));
		p.isListen = isListen;
		addAction(p, actionName, localTimestamp, v);
	}
	// this is expensive so let limit to minimum
	private boolean shouldAddFocusOnWebView(WebView webView){
		// Scans visible web views only when the target differs from the remembered one. No visible
		// web view means a focus action is needed. Exactly one means this view is remembered and
		// no focus action is needed. Several means focus must be forced onto this view.
		boolean addFocus = false;
		if (currentWebView==null || currentWebView.get()!=webView){
			ArrayList<View> allWebView = WebViewUtils.getWebViews();
			if (allWebView ==null || allWebView.size()==0) {
				// no visible web view was found although an action happens inside one
				System.out.println("RMOT inconsistentcy : not visible webview but we make action inside....");
				addFocus = true;
			} else if (allWebView.size()==1){
				currentWebView = new WeakReference<WebView>(webView); 
			} else {
				// now if web view has no focus, we need to force the focus on the current webview
				addFocus = true;
			}
		} // else no change, we were on the same web view

		return addFocus;
	}
	/**
	 * When focus is needed, a FocusChange action is recorded first. currentWebView is set only
	 * after it, because addAction clears the field for that non-webkit action.
	 */
	public int webkitEvent(WebView webView, String webViewClassName, String webKitEventName, String listenerPath, Map<String, String> parameters) {
		if(shouldAddFocusOnWebView(webView)){
			actionWith1Param(webView, false, "FocusChange", "have", "boolean", true);	// this is an event sent to the webview, but not listen anymore
			currentWebView = new WeakReference<WebView>(webView);
		}

		long localTimestamp = System.currentTimeMillis();
		// The webkit action takes the next index from the clone engine instead of capturing the
		// hierarchy.
		WebkitAction webkitAction = new WebkitAction(webKitEventName, m_cloneEngine.requestNextHierarchyIndex());
		webkitAction.tagName = webViewClassName;
		webkitAction.eventName = webKitEventName;
		webkitAction.path = listenerPath;
		// Each parameter is copied as a string and then removed through the iterator, so the
		// caller's map is empty afterwards.
		Iterator<?> it = parameters.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry)it.next();
			addParameter(webkitAction, pairs.getKey().toString(), "string", pairs.getValue().toString() );
			it.remove();
		}
		
		addAction(webkitAction, webKitEventName, localTimestamp, webView);
		return webkitAction.hierarchyIndex;
	}

	/**
	 * The constructor sets waitEndInit at once, so addAction drops actions from this call until
	 * the runnable's second run.
	 */
	public void postWaitEndOfInit(View v){
		Runnable r = new WaitEndOfInit(v);
		v.post(r);
	}

	/**
	 * Static flag shared by every WaitEndOfInit; whichever runnable finishes first clears it.
	 */
	private static boolean waitEndInit = false;
	public static boolean isWaitEndInit() {return waitEndInit;}
	/**
	 * The first run reposts itself to the end of the view's queue; the second clears the flag, so
	 * recording resumes only after messages queued before that repost have been handled.
	 */
	private final class WaitEndOfInit implements Runnable{
		boolean firstRun;
		View v;
		public WaitEndOfInit(View v) {
			this.v = v;
			firstRun = true;
			waitEndInit = true;
		}
		@Override
		public void run() {
			if (firstRun){
				firstRun= false;
				v.post(this);
			} else {
				waitEndInit = false;
			}
		}
	}

	/**
	 * Synchronized so storing an action and updating the pending sync state happen as one step for
	 * concurrent callers.
	 */
	private synchronized void addAction(BaseAction action, String actionName, long localTimestamp, View currentView){
		// Any non-webkit action ends the current web view run, so the next webkit event checks
		// focus again.
		if (action!=null && !(action instanceof WebkitAction)){
			currentWebView = null;
		}

		if (!waitEndInit){

			// completePreviousActionIfNeeded writes only while the pending flag is set, so the
			// first sync info offered wins; flushing first gives the postponed action's sync info
			// precedence over EventManager.syncInfo.
			EventManager.SyncInfo syncInfo = dumpPostponedAction(); // this must be the FIRST thing called

			if (syncInfo!=null) {

				completePreviousActionIfNeeded(currentView, syncInfo);

			}

			// Lifecycle actions neither complete the previous entry nor reset the global sync
			// info, so it stays available for the next user action.
			if (!(action instanceof ActivityLife)) {
				completePreviousActionIfNeeded(currentView, EventManager.syncInfo);
				EventManager.resetSyncInfo(); // that's expected behavior (see EventManager class)
			}

			// Keeps the earlier time: an action timestamp of 1500 with a local timestamp of 1200
			// becomes 1200, while an earlier action timestamp is kept; a zero local timestamp
			// skips this.
			if (localTimestamp>0 && action.timestamp > localTimestamp) {
				action.timestamp = localTimestamp;
			}

			if (debugSyncInfo) {
				System.out.println("RMoTSI: adding action "+action +" "+action.timestamp+" "+action.endTime+" "+(action.endTime-action.timestamp));
			}

			// Only positive indices update the value later reused by rotationEvent.
			if (action.hierarchyIndex > 0) {
				lastRecordedHierarchy = action.hierarchyIndex;
			}
			
			String recordEntryName = m_storageEngine.storeAction(action, actionName);
			// A lifecycle action becomes the pending entry only when none exists yet, so the user
			// action before it still receives the next sync info.
			if (!(action instanceof ActivityLife) || previousActionRecordEntryName == null) { // keep the lifecycle event from the action
				previousActionRecordEntryName = recordEntryName;

				// now wait the next syncinfo, maybe it's IMMEDIATELY after, if execution is sync
				// or it will be later if execution is async
				// see start and end in EventManager
				// yes, it means that the last action in the trace has surely bad syncinfo, because we'll never know
				// if it was the end of the replay or trace
				syncInfoForPreviousActionPending = true;
			}
		} else {
			System.out.println("RMOT WARNING : add action but wait for init not done... => cancelled "+actionName);
		}
	}

	/**
	 * Writes sync info onto the pending entry at most once, then clears the flag.
	 * visualBusyGoneTimestamp is used only when progresses were pending, else 0; with a null view
	 * the flags timestamp is 0.
	 */
	private void completePreviousActionIfNeeded(View currentView, EventManager.SyncInfo syncInfo) {
		if (syncInfoForPreviousActionPending && previousActionRecordEntryName!=null) {
			if (debugSyncInfo) {
				System.out.println(
						"RMoTSI: previousActionRecordEntryName was "+
								previousActionRecordEntryName+" syncInfo.firstIdleTimeSincePreviousAction="+syncInfo.firstIdleTimeSincePreviousAction+
								" syncInfo.shownPendingProgresses="+syncInfo.shownPendingProgresses+" syncInfo.hadPendingProgresses="+syncInfo.hadPendingProgresses+
								" syncInfo.visualBusyGoneTimestamp="+syncInfo.visualBusyGoneTimestamp+
								" getViewFlagsChangedTimestamp(view)= "+(currentView!=null ? EventManager.getViewFlagsChangedTimestamp(currentView) : 0L));
			}
			m_storageEngine.completeAction(previousActionRecordEntryName,
					new ActionSyncInfo(
							syncInfo.firstIdleTimeSincePreviousAction,
							syncInfo.shownPendingProgresses,
							syncInfo.hadPendingProgresses ? syncInfo.visualBusyGoneTimestamp : 0L,
									currentView!=null ? EventManager.getViewFlagsChangedTimestamp(currentView) : 0L));
			syncInfoForPreviousActionPending = false;
		}
	}
	
	/**
	 * Does nothing when no recorder exists. An idle time of 0 is replaced with the current time so
	 * the last pending action still gets a non-zero value, then it is completed with no view.
	 */
	public static void onStop() {
		if (instance()!=null) {
			if (EventManager.syncInfo.firstIdleTimeSincePreviousAction == 0) {
				EventManager.syncInfo.firstIdleTimeSincePreviousAction = System.currentTimeMillis();
				if (debugSyncInfo) {
					System.out.println("RMoTSI: onStop, forcing firstIdleTimeSincePreviousAction from 0 to "+EventManager.syncInfo.firstIdleTimeSincePreviousAction);
				}
			}
			instance().completePreviousActionIfNeeded(null, EventManager.syncInfo);
		}
	}

	/**
	 * Activity variants capture the window decor view with no origin view.
	 */
	public int captureActivity(Activity cB, String eventName){
		return captureActivity(null, cB.getWindow().getDecorView(), eventName); 
	}
	public int captureActivity(View originView, View cB , String eventName){
		return m_cloneEngine.captureActivity(originView, cB, eventName);
	}

	public int captureActivity(Activity cB, String eventName, ClonePatcher patch){
		return captureActivity(null, cB.getWindow().getDecorView(), eventName, patch); }
	public int captureActivity(View originView, View cB, String eventName, ClonePatcher patch){
		return m_cloneEngine.captureActivity(originView, cB, eventName, patch);
	}


	public void dumpWebViewHierarchy(String json, String html, WebView w, String url, int hierarchyIndex) {
		m_cloneEngine.dumpWebViewHierarchy(json, html, w, url, hierarchyIndex);
	}
	
	/**
	 * Clears the field before calling endAction, so any nested call to this method during
	 * endAction finds no pending action.
	 */
	private EventManager.SyncInfo dumpPostponedAction() {
		EventManager.SyncInfo syncInfo = null;
		if (postPonedAction!=null) {
			AbstractPostponedWrapper a = postPonedAction;
			postPonedAction=null;
			syncInfo = a.endAction();
		}
		return syncInfo;
	}
	
	/**
	 * Ends the current postponed action. When a new action is given, the previous entry is
	 * completed using the ended action's sync info, or the global one, and the new action's
	 * original view. Passing null only flushes without completing.
	 */
	public void postponeAction(AbstractPostponedWrapper action) {
		if (action!=null) {
			RecorderUtils.trace("postponing action "+action.getClass().getName());
		}
		EventManager.SyncInfo syncInfo = dumpPostponedAction();
		if (action!=null) {
			View view = action.getOriginalView();
			if (syncInfo==null) {syncInfo = EventManager.syncInfo;}
			completePreviousActionIfNeeded(view, syncInfo);
		}
		
		if (debugSyncInfo) {
			System.out.println("RMoTSI: starting new postponed action");
		}
		postPonedAction = action;
	}

	/**
	 * Delegates single-view cloning to the clone engine bound to the current activity.
	 */
	public CloneBase createSingleClone(View view) {
		return m_cloneEngine.createSingleClone(view);
	}

	public void restoreSavedClone(CloneBase saved, CloneBase clone) {
		m_cloneEngine.restoreSavedClone(saved, clone);
	}
	/**
	 * Does no capture: it reuses the last recorded index, 0 before any indexed action. Timestamp
	 * and end time are both set to mTime, and addAction lowers the timestamp to wall-clock time if
	 * mTime is later. The method always returns -1.
	 */
	public int rotationEvent(long mTime, Activity activity, int newo) {
		long localTimestamp = System.currentTimeMillis(); 
		String actionName = "setorientation";
		int hierarchyIndex = lastRecordedHierarchy;
		SystemAction p = new SystemAction(actionName, hierarchyIndex);
		p.endTime = mTime;
		p.timestamp = mTime;
		addParameter(p,"orientation","enum<orientationKind>", newo);
		addAction( p, actionName, localTimestamp, null );
		return -1;
	}

}
