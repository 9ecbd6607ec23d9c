/*
 * Records tab selections on a support-library (v7) action bar by replacing each tab's TabListener
 * with a wrapper. The static initializer uses reflection to resolve the action bar's tab list
 * field and each tab's text, callback and position fields. It tries the WindowDecorActionBar
 * classes first and the ActionBarImplBase ones second. install reads the tab list from the
 * activity's support action bar and swaps each unwrapped callback for a wrapper. Selected and
 * reselected tabs are then reported as navigation events carrying the tab's position and text
 * before the original listener runs. All instances share the static Field handles.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.listeners;

import android.app.Activity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

import com.ibm.rational.test.mobile.android.runtime.recorder.ActivityRecorderMonitor;
import com.ibm.rational.test.mobile.android.runtime.util.ActionBarUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class OnSupportTabListenerWrapper extends AbstractWrapper implements ActionBar.TabListener, IListenerWrapper {
	public static final int VERSION_MIN = android.os.Build.VERSION_CODES.HONEYCOMB;
	private static final String TAB_STORAGE_CLASS_NAME = "android.support.v7.app.ActionBarImplBase"; 
	private static final String TAB_CLASS_NAME = "android.support.v7.app.ActionBarImplBase$TabImpl"; 
	private static final String TAB_STORAGE_CLASS_NAME_ANDROID_22 = "android.support.v7.internal.app.WindowDecorActionBar"; 
	private static final String TAB_CLASS_NAME_ANDROID_22 = "android.support.v7.internal.app.WindowDecorActionBar$TabImpl"; 
    private static final String TAB_STORAGE_FIELD_NAME = "mTabs";	
    private static final String TAB_TEXT_FIELD_NAME = "mText";	
    private static final String TAB_CALLBACK_FIELD_NAME = "mCallback";
    private static final String TAB_POSITION_FIELD_NAME = "mPosition";
    /**
     * Shared by all instances; each handle stays null if init could not resolve it, and a null
     * mtabsField leaves install with no tabs.
     */
    private static Field mtabsField = null;
    private static Field txtField = null;
    private static Field callbackField = null;
    private static Field positionField = null;
	private Activity activity;
	private ActionBar.TabListener wrappedListener;
	// item id reported with tab navigation events
	private static final long FAKE_ITEM_ID = 16908333L;

	static { // resolve the reflected fields once
	    init();
	}
	
	private static void init() {
		try {
			Class<?> actionBarImplClass;
			Class<?> actionBarTabImplClass;
			// Any Throwable, not only ClassNotFoundException, leads to the fallback. Because a
			// failure of either first name falls back to both older names, the storage and tab
			// classes always come as a pair from the same attempt.
			try {
				actionBarImplClass = Class.forName(TAB_STORAGE_CLASS_NAME_ANDROID_22);
				actionBarTabImplClass = Class.forName(TAB_CLASS_NAME_ANDROID_22);
			} catch (Throwable e) {
				// fall back to the older support library classes
				actionBarImplClass = Class.forName(TAB_STORAGE_CLASS_NAME);
				actionBarTabImplClass = Class.forName(TAB_CLASS_NAME);
			}
			mtabsField = actionBarImplClass.getDeclaredField(TAB_STORAGE_FIELD_NAME);
			mtabsField.setAccessible(true);
			txtField = actionBarTabImplClass.getDeclaredField(TAB_TEXT_FIELD_NAME);
			txtField.setAccessible(true);
			callbackField = actionBarTabImplClass.getDeclaredField(TAB_CALLBACK_FIELD_NAME);
			callbackField.setAccessible(true);
			positionField = actionBarTabImplClass.getDeclaredField(TAB_POSITION_FIELD_NAME);
			positionField.setAccessible(true);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}	
	
	private OnSupportTabListenerWrapper(Activity activity,  ActionBar.TabListener installedListener) {
		this.activity = activity;
		this.wrappedListener = installedListener;
	}	
	
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Recording and stopEvent happen only when startEvent returns true; otherwise the listener
		// is called with nothing recorded. stopEvent runs even when there is no wrapped listener.
		if (startEvent()) {
			if (wrappedListener != null) {
				// Example: a tab whose mPosition is 2 and whose text is "News" records
				// navigationEvent(activity, 2, "News", FAKE_ITEM_ID).
				ActivityRecorderMonitor.getActionRecorder().navigationEvent(activity, getPosition(tab), getName(tab), FAKE_ITEM_ID);
				wrappedListener.onTabReselected(tab, ft);
			}
			stopEvent();
		}
		else {
			if (wrappedListener != null) {
				wrappedListener.onTabReselected(tab, ft);
			}
		}
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		if (startEvent()) {
			if (wrappedListener != null) {
				ActivityRecorderMonitor.getActionRecorder().navigationEvent(activity, getPosition(tab), getName(tab), FAKE_ITEM_ID);
				wrappedListener.onTabSelected(tab, ft);
			}
			stopEvent();
		}
		else {
			if (wrappedListener != null) {
				wrappedListener.onTabSelected(tab, ft);
			}
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Leaving a tab is forwarded but never recorded, so a switch yields one event, from the
		// newly selected tab.
		if (wrappedListener != null) {
			wrappedListener.onTabUnselected(tab, ft);
		}
	}
	
	private static String getName(Object mtab) {
		String name = null;
		try {
			// the text may be any CharSequence, styled text included
			Object text = txtField.get(mtab);
			// toString turns styled text into a plain String; a tab without text gives a null
			// name.
			name = text != null ? text.toString() : null;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return name;
	}
	
	private static int getPosition(Object mtab) {
		// Stays -1 when the field cannot be read.
		int position = -1;
		try {
			position = (Integer)positionField.get(mtab);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return position;
	}
	
	private static ActionBar.TabListener getCallBack(Object mtab) {
		ActionBar.TabListener callback = null;
		try {
			// A callback of another type would throw ClassCastException here, which these catch
			// clauses do not handle.
			callback = (ActionBar.TabListener)callbackField.get(mtab);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return callback;
	}	
	
	private static ArrayList<?> getInstalledListener(Object actionBar) {
		ArrayList<?> mTabs = null;
		try {
			// Without a resolved field the list stays null and install does nothing. An action bar
			// of a different class makes Field.get throw IllegalArgumentException, which is caught
			// with the same result.
			if (mtabsField != null) 
			  	mTabs= (ArrayList<?>)mtabsField.get(actionBar);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return mTabs;
	}	
	
    private static void replaceListener(Object tab, Object listener) {
    	// Null tab or listener is ignored rather than written into the field.
    	if (tab != null && listener != null) {
    		try {
				callbackField.set(tab, listener);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
    	}
    }    
	
    public static boolean install(Activity activity) {
    	boolean res = false;
    	if (activity != null) {
			ArrayList<?> tabs = getInstalledListener(ActionBarUtils.getSupportActionBar(activity));
			if (tabs != null) {
				for (Object tab : tabs) {
					ActionBar.TabListener callBack = getCallBack(tab);
					// This class implements IListenerWrapper, so tabs wrapped by an earlier
					// install are skipped rather than wrapped again; tabs without a callback are
					// left alone.
					if (callBack != null && !(callBack instanceof IListenerWrapper)) {
						System.out.println("add Tab listener on " + getName(tab));
						replaceListener(tab, new OnSupportTabListenerWrapper(activity, callBack));
					}
				}
			}
		}
		return res;
	}	
}
