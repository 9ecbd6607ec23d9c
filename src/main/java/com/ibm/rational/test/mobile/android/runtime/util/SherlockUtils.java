/*
 * Inspects and drives ActionBarSherlock widgets in a running Android app, mostly through
 * reflection. A lazy, run-once init resolves Sherlock classes, methods and fields into static
 * slots, and most helpers call init and check sherlockLinked before using those slots. Most
 * helpers swallow failures and return a fallback of null, false, -1 or 0.
 * setSelectedNavigationItem and onMenuItemClick instead pass failures to the caller. Views are
 * classified by comparing runtime class names. Menus, tabs and spinners are reached by following
 * internal fields such as mMenu, mOptionsMenu and mActionView.
 */
package com.ibm.rational.test.mobile.android.runtime.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Retrieve information needed for ActionBarSherlock
 */
public class SherlockUtils {

	public static final boolean SHERLOCK_TRACE = false;
	
	/**
	 * Set by the first init call whatever the outcome, so the lookups below are attempted only
	 * once and failures are never retried.
	 */
	private static boolean initialized = false;
	
	/**
	 * True when at least one of init's three lookup groups completed. A group that fails part way
	 * leaves its earlier slots filled and its later ones null, so individual slots may be null
	 * even when this is true.
	 */
	private static boolean sherlockLinked = false;
	
	private static Class<?> sherlockActivityClass, sherlockActionBarClass, sherlockCompatClass, sherlockMenuItemClass, sherlockRIdClass;
	
	private static Method  getSupportActionBarMethod;

	private static Method getSherlock;
	
	private static Method getNavigationItemCount, setSelectedNavigationItem, onMenuItemClickMethod;

	private static Class<?> sherlockActionMenuItemClass;

	private static Constructor<?> sherlockActionMenuItemConstructor;

	private static Class<?> actionBarViewImplClass;

	private static Field mActionViewField;

	private static Class<?> icsAbsSpinnerClass;
	
	private static Method getAdapterMethod;
	
	private static Class<?> actionMenuItemViewClass;
	
	private static Method getItemDataMethod, getMenuItemTitle, getMenuItemId, getSize, getItem;

	private static Field mOptionsMenuField;

	private static Field mMenu;
	
	private static Class<?> sherlockMenuBuilderClass, sherlockMenuItemImplClass;
	
	private static Method invoke, getTabName, getTabAtMethod;
	
	private static Class<?> sherlockTabImplClass, sherlockMenuItemWrapperClass, sherlockActionBarViewClass;
	
	private static Field sherlockMenuItemImplClickListenerField, sherlockMenuItemWrapperClickListenerField, sherlockActionMenuItemClickListenerField;

	private static Field abs__action_mode_close_buttonField;

	private static Method hasSubMenuMenuItem;
	
	private static Method getSubMenuMenuItem;

	/**
	 * Fully qualified runtime class names, matched exactly against getClass().getName() rather
	 * than with instanceof, so subclasses of these widgets do not match.
	 */
	private static final String HOMEBUTTON_CLASS_NAME = "com.actionbarsherlock.internal.widget.ActionBarView$HomeView";
	private static final String SCROLLINGTAB_CLASS_NAME = "com.actionbarsherlock.internal.widget.ScrollingTabContainerView$TabView";
	private static final String ICS_SPINNER_CLASS_NAME = "com.actionbarsherlock.internal.widget.IcsSpinner";
	private static final String ACTIONMENUITEM_CLASS_NAME = "com.actionbarsherlock.internal.view.menu.ActionMenuItemView";
	private static final String OVERFLOWMENU_CLASS_NAME = "com.actionbarsherlock.internal.view.menu.ActionMenuPresenter$OverflowMenuButton";
	private static final String SHERLOCK_COMPAT_CLASS_NAME = "com.actionbarsherlock.internal.ActionBarSherlockCompat";

	// Resolves the Sherlock classes and members by reflection; Sherlock is linked if any group succeeds
	private static boolean init ( ) {
		if ( !initialized ) {
			// Three independent groups (activity accessors, action bar and menu internals, and the
			// close-button resource id), each recording its own success.
			boolean success1=false, success2=false, success3=false;

			try {
				sherlockActivityClass = Class.forName("com.actionbarsherlock.app.SherlockActivity");
				getSupportActionBarMethod = sherlockActivityClass.getDeclaredMethod("getSupportActionBar");
				// setAccessible lets the cached Method be invoked even when the member is not
				// public.
				getSupportActionBarMethod.setAccessible(true);
				getSherlock = sherlockActivityClass.getDeclaredMethod("getSherlock");
				getSherlock.setAccessible(true);			
				success1 = true;
			} catch (Throwable e) {
			}

			try{			
				sherlockActionBarClass = Class.forName("com.actionbarsherlock.app.ActionBar");
				getNavigationItemCount = sherlockActionBarClass.getDeclaredMethod("getNavigationItemCount");
				getNavigationItemCount.setAccessible(true);
				setSelectedNavigationItem = sherlockActionBarClass.getDeclaredMethod("setSelectedNavigationItem", int.class);
				setSelectedNavigationItem.setAccessible(true);
				sherlockCompatClass = Class.forName(SHERLOCK_COMPAT_CLASS_NAME);
				sherlockMenuItemClass = Class.forName("com.actionbarsherlock.view.MenuItem");
				// getMethod, unlike getDeclaredMethod, also finds a public onMenuItemSelected
				// inherited by the compat class.
				onMenuItemClickMethod = sherlockCompatClass.getMethod("onMenuItemSelected", int.class, sherlockMenuItemClass);
				sherlockActionMenuItemClass = Class.forName("com.actionbarsherlock.internal.view.menu.ActionMenuItem");
				sherlockActionMenuItemConstructor = sherlockActionMenuItemClass.getConstructor(Context.class,int.class, int.class, int.class, int.class, CharSequence.class);
				actionBarViewImplClass = Class.forName("com.actionbarsherlock.internal.app.ActionBarImpl");
				mActionViewField = actionBarViewImplClass.getDeclaredField("mActionView");
				mActionViewField.setAccessible(true);
				icsAbsSpinnerClass = Class.forName("com.actionbarsherlock.internal.widget.IcsAbsSpinner");
				getAdapterMethod = icsAbsSpinnerClass.getDeclaredMethod("getAdapter");

				actionMenuItemViewClass = Class.forName(ACTIONMENUITEM_CLASS_NAME);

				getItemDataMethod = actionMenuItemViewClass.getDeclaredMethod("getItemData");

				getMenuItemTitle = sherlockMenuItemClass.getDeclaredMethod("getTitle");

				getMenuItemId = sherlockMenuItemClass.getDeclaredMethod("getItemId");

				mMenu = sherlockCompatClass.getDeclaredField("mMenu");
				mMenu.setAccessible(true);

				sherlockMenuBuilderClass = Class.forName("com.actionbarsherlock.view.Menu");

				getSize = sherlockMenuBuilderClass.getDeclaredMethod("size");

				getItem = sherlockMenuBuilderClass.getDeclaredMethod("getItem", int.class);

				sherlockMenuItemImplClass = Class.forName("com.actionbarsherlock.internal.view.menu.MenuItemImpl");

				invoke = sherlockMenuItemImplClass.getDeclaredMethod("invoke");

				sherlockTabImplClass = Class.forName("com.actionbarsherlock.app.ActionBar$Tab");

				getTabName = sherlockTabImplClass.getDeclaredMethod("getText");
				getTabName.setAccessible(true);

				getTabAtMethod = sherlockActionBarClass.getDeclaredMethod("getTabAt", int.class);
				getTabAtMethod.setAccessible(true);

				sherlockMenuItemWrapperClass = Class.forName("com.actionbarsherlock.internal.view.menu.MenuItemWrapper");

				sherlockActionBarViewClass = Class.forName("com.actionbarsherlock.internal.widget.ActionBarView");

				mOptionsMenuField = sherlockActionBarViewClass.getDeclaredField("mOptionsMenu");
				mOptionsMenuField.setAccessible(true);

				sherlockMenuItemImplClickListenerField = sherlockMenuItemImplClass.getDeclaredField("mClickListener");
				sherlockMenuItemImplClickListenerField.setAccessible(true);

				sherlockMenuItemWrapperClickListenerField = sherlockMenuItemWrapperClass.getDeclaredField("mMenuItemClickListener");
				sherlockMenuItemWrapperClickListenerField.setAccessible(true);

				sherlockActionMenuItemClickListenerField = sherlockActionMenuItemClass.getDeclaredField("mClickListener");
				sherlockActionMenuItemClickListenerField.setAccessible(true);

				hasSubMenuMenuItem = sherlockMenuItemClass.getDeclaredMethod("hasSubMenu");
				hasSubMenuMenuItem.setAccessible(true);

				getSubMenuMenuItem = sherlockMenuItemClass.getDeclaredMethod("getSubMenu");
				getSubMenuMenuItem.setAccessible(true);

				// Resolved last in group two, so the R$id class is only set when every earlier
				// lookup in this group succeeded.
				sherlockRIdClass = Class.forName("com.actionbarsherlock.R$id");
				success2 = true;
			} catch (Throwable e){

			}
			
			// Depends on sherlockRIdClass from the previous group. If that is still null,
			// getDeclaredField throws a NullPointerException, which is caught and leaves success3
			// false.
			try {
				abs__action_mode_close_buttonField = sherlockRIdClass.getDeclaredField("abs__action_mode_close_button");
				abs__action_mode_close_buttonField.setAccessible(true);
				success3 = true;
			} catch (Throwable e) {}
				
			if ( success1 || success2 || success3 ) {
				sherlockLinked = true;
			}

			// Marked done even when every group failed, so init returns true after its first call
			// and never repeats the lookups.
			initialized = true;
		}
		return initialized;
	}

	/**
	 * Triggers init on first use. True means some Sherlock classes resolved, not that every member
	 * used by the other helpers is available.
	 */
	public static boolean isSherlockLinked ( ) {
		init();
		return sherlockLinked;
	}

	private static boolean isHomeButtonView(String clzName){
		return HOMEBUTTON_CLASS_NAME.equals(clzName);
	}

	private static boolean isNavigationTabView(String clzName){
		return SCROLLINGTAB_CLASS_NAME.equals(clzName);
	}

	private static boolean isMenuView(String clzName){
		return ACTIONMENUITEM_CLASS_NAME.equals(clzName);
	}

	private static boolean isOverFlowView(String clzName){
		return OVERFLOWMENU_CLASS_NAME.equals(clzName);
	}

	private static boolean isNavigationSpinnerView(String clzName){
		return ICS_SPINNER_CLASS_NAME.equals(clzName);
	}

	/**
	 * True for the five Sherlock widget types (home, scrolling tab, action menu item, overflow
	 * button and navigation spinner). A null view or an unlinked library gives false.
	 */
	public static boolean isRecordedAsGlobalAction(View v){
		boolean ret = false;
		init();
		if(sherlockLinked){
			if(v != null){
				final String clzName = v.getClass().getName();
				if(isHomeButtonView(clzName)){
					ret = true;
				} else if(isNavigationTabView(clzName)){
					ret = true;
				} else if(isMenuView(clzName)){
					ret = true;
				} else if (isOverFlowView(clzName)){
					ret = true;
				} else if(isNavigationSpinnerView(clzName)){
					ret = true;
				}
			}
		}
		return ret;
	}

	/**
	 * Runs MenuItemImpl.invoke on the activity's UI thread through
	 * ViewHierarchyUtils.syncExecInUiThread. The result is true only if the invocation inside the
	 * runnable returned without throwing.
	 */
	public static boolean invokeMenu(Activity activity, final Object menuItem){
		init();
		// A one-element array, because the anonymous Runnable cannot assign a local variable of
		// the enclosing method.
		final boolean[] ret = { false };
		if(sherlockLinked){
			if(menuItem != null && activity != null){
				ViewHierarchyUtils.syncExecInUiThread(activity, new Runnable() {
					public void run() {
						try {
							invoke.invoke(menuItem);
							ret[0] = true;
						} catch (Throwable t) {}
					}
				});
			}
		}
		return ret[0];
	}

	/**
	 * Reads the static int field abs__action_mode_close_button of Sherlock's R$id, hence getInt
	 * with a null receiver. -1 means the field was not resolved or could not be read.
	 */
	public static int getActionModeCloseButtonId(){
		init();
		int ret = -1;
		if(sherlockLinked){
			if(abs__action_mode_close_buttonField != null){
				try {
					ret = abs__action_mode_close_buttonField.getInt(null);
				} catch (Throwable t) {}
			}
		}
		return ret;
	}

	/**
	 * Exact name comparison with ActionBarSherlockCompat, so a subclass of the compat class
	 * returns false.
	 */
	public static boolean isInCompatMode(Object actionBarSherlockView) {
		init();
		boolean ret = false;
		if(sherlockLinked){
			if(actionBarSherlockView != null){
				String clzName = actionBarSherlockView.getClass().getName();
				if(clzName.equals(SHERLOCK_COMPAT_CLASS_NAME)){
					ret = true;
				}
			}
		}
		return ret;
	}

	/**
	 * Returns null when Sherlock is not linked, the activity is null or reading the items fails.
	 * Returns an empty list when no menu object is found, and otherwise the items in index order.
	 */
	public static ArrayList<Object> getMenuItemList(Activity activity){
		init();
		ArrayList<Object> ret = null;
		if(sherlockLinked){
			if(activity != null){
				ret = new ArrayList<Object>();
				Object sherlockActionBarView = getSherlockActionBarView(activity);
				Object menu = null;
				// A non-null object here means the activity is a SherlockActivity, and the object
				// from getSherlock is read for its mMenu field. If that object is not the compat
				// class, get throws and menu stays null.
				if(sherlockActionBarView != null){
					// Compatibility mode
					try {
						menu = mMenu.get(sherlockActionBarView);
					} catch (Throwable t) {
						
					}
				} else if((sherlockActivityClass != null && !sherlockActivityClass.isInstance(activity)) || sherlockActivityClass == null){
					// Not a Sherlock activity: read the menu from the action bar view widget
					View sherlockActionBarViewWidget = getSherlockActionBarViewWidget(activity);
					// Both values are checked because group two of init may have stopped before
					// this field was resolved, and the widget search may find nothing.
					if(mOptionsMenuField != null && sherlockActionBarViewWidget != null){
						try {
							menu = mOptionsMenuField.get(sherlockActionBarViewWidget);
						} catch (Throwable t) {
						}
					}
				}
				// A failure in size or getItem discards the partial list and returns null rather
				// than a truncated list.
				if(menu != null){
					try {
						int size = (Integer) getSize.invoke(menu);
						for(int i = 0; i < size; i++){
							ret.add(getItem.invoke(menu, i));
						}
					} catch (Throwable t) {
						ret = null;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Starts the search at the root of the activity's decor view. The class check guards the
	 * recursive overload, which uses sherlockActionBarViewClass without checking it.
	 */
	private static View getSherlockActionBarViewWidget(Activity activity){
		View ret = null;
		if(activity != null && sherlockActionBarViewClass != null){
			ret = getSherlockActionBarViewWidget(activity.getWindow().getDecorView().getRootView());
		}
		return ret;
	}

	/**
	 * Depth-first, pre-order search: the view itself is tested before its children, and the first
	 * match in child order is returned. A leaf view that does not match yields null.
	 */
	private static View getSherlockActionBarViewWidget(View view){
		View ret = view;
		if(view == null){
			ret = null;
		} else if(sherlockActionBarViewClass.isInstance(view)){
			return ret;
		} else {
			if(view instanceof ViewGroup){
				ViewGroup vg = (ViewGroup)view;
				int childCount = vg.getChildCount();
				for(int i = 0; i < childCount; i++){
					View childView = vg.getChildAt(i);
					ret = getSherlockActionBarViewWidget(childView);
					if(ret != null){
						return ret;
					}
				}
			}
			ret = null;
		}
		return ret;
	}

	/**
	 * Chains the spinner lookup and the adapter read, returning null when any step finds nothing.
	 */
	public static SpinnerAdapter getActionBarNavigationSpinnerAdapter(Activity activity) {
		init();
		SpinnerAdapter ret = null;
		if(sherlockLinked){
			if(activity != null){
				View dropDownSpinner = getSherlockNavigationSpinner(activity);
				ret = getSherlockSpinnerAdapter(dropDownSpinner);
			}
		}
		return ret;
	}

	/**
	 * Goes from the activity to its support action bar, then to that bar's mActionView field, then
	 * searches that view tree for the first IcsSpinner. For a non-Sherlock activity,
	 * getSupportActionBar returns null and the chain ends with null.
	 */
	public static View getSherlockNavigationSpinner(Activity activity){
		init();
		View ret = null;
		if(sherlockLinked){
			if(activity != null){
				Object supportActionBar = getSupportActionBar(activity);
				ViewGroup actionBarView = getActionBarView(supportActionBar);
				ret = getChildSherlockSpinner(actionBarView);
			}
		}
		return ret;
	}

	private static SpinnerAdapter getSherlockSpinnerAdapter(View dropDownSpinner) {
		SpinnerAdapter ret = null;
		init();
		if(sherlockLinked){
			if(dropDownSpinner != null){
				try {
					// If the result is not a SpinnerAdapter, the cast throws ClassCastException
					// inside the try, so ret stays null.
					ret = (SpinnerAdapter) getAdapterMethod.invoke(dropDownSpinner);
				} catch (Throwable t) {}
			}
		}
		return ret;
	}

	/**
	 * Return mActionView from the given ActionBarViewImpl object
	 * @param actionBarViewImpl An ActionBarViewImpl object
	 * @return The action view or null.
	 */
	private static ViewGroup getActionBarView(final Object actionBarViewImpl) {
		ViewGroup ret = null;
		init();
		if(sherlockLinked){
			if(actionBarViewImpl != null){
				try {
					// The cast assumes mActionView holds a ViewGroup. An argument that is not an
					// ActionBarImpl makes get throw, which leaves null.
					ret = (ViewGroup) mActionViewField.get(actionBarViewImpl);
				} catch (Throwable t) {}
			}
		}
		return ret;
	}

	/**
	 * Invokes Tab.getText and converts the result to a String. A null text throws a
	 * NullPointerException, which is caught and gives null.
	 */
	public static String getTabName(Object tab){
		String ret = null;
		if(sherlockLinked){
			if(tab != null){
				try {
					ret = ((CharSequence)getTabName.invoke(tab)).toString();
				} catch (Throwable t) {}
			}
		}
		return ret;
	}

	/**
	 * Negative positions are rejected before reflection. Out-of-range positions or failing calls
	 * are caught as Exception and give null.
	 */
	public static Object getSherlockTabAt(Object actionBar, int pos){
		Object ret = null;
		if(sherlockLinked){
			if(actionBar != null && pos >= 0){
				try {
					ret = getTabAtMethod.invoke(actionBar, pos);
				} catch (Exception e) {}
			}
		}
		return ret;
	}

	/**
	 * Same depth-first search as getSherlockActionBarViewWidget, but matches IcsSpinner by exact
	 * class name, so it needs no resolved class.
	 */
	private static View getChildSherlockSpinner(View view) {
		View ret = view;
		if(view == null){
			ret = null;
		} else if(view.getClass().getName().equals("com.actionbarsherlock.internal.widget.IcsSpinner")){
			return ret;
		} else {
			if(view instanceof ViewGroup){
				ViewGroup vg = (ViewGroup)view;
				int childCount = vg.getChildCount();
				for(int i = 0; i < childCount; i++){
					View childView = vg.getChildAt(i);
					ret = getChildSherlockSpinner(childView);
					if(ret != null){
						return ret;
					}
				}
			}
			ret = null;
		}
		return ret;
	}

	/**
	 * This check and the similar ones below neither call init nor consult sherlockLinked. They
	 * only compare class names, so they behave the same whether or not reflection succeeded.
	 */
	public static boolean isSherlockTab(View view) {
		boolean res = false;
		if(view != null){
			if(view.getClass().getName().equals("com.actionbarsherlock.internal.widget.ScrollingTabContainerView$TabView")){
				res = true;
			}
		}
		return res;
	}

	public static boolean isSherlockMenuButton(View view) {
		boolean res = false;
		if(view != null){
			if(view.getClass().getName().equals("com.actionbarsherlock.internal.view.menu.ActionMenuPresenter$OverflowMenuButton")){
				res = true;
			}
		}
		return res;
	}

	public static boolean isSherlockNavigationSpinner(View view) {
		boolean res = false;
		if(view != null){
			if(view.getClass().getName().equals("com.actionbarsherlock.internal.widget.IcsSpinner")){
				res = true;
			}
		}
		return res;
	}

	public static boolean isSherlockNavigationList(AdapterView<?> view) {
		boolean res = false;
		if(view != null){
			if(view.getClass().getName().equals("com.actionbarsherlock.internal.widget.IcsListPopupWindow$DropDownListView")){
				res = true;
			}
		}
		return res;
	}

	public static boolean isSherlockHomeButton(View view) {
		boolean res = false;
		if(view != null){
			if(view.getClass().getName().equals("com.actionbarsherlock.internal.widget.ActionBarView$HomeView")){
				res = true;
			}
		}
		return res;
	}

	/**
	 * Prefix match on the library's package, so any Sherlock view counts, including internal ones
	 * not listed in isRecordedAsGlobalAction.
	 */
	public static boolean isSherlockActionBar(final View v) {
		if(v != null){
			init();
			if(sherlockLinked){
				return v.getClass().getName().startsWith("com.actionbarsherlock");
			}
		}
		return false;
	}

	/**
	 * For a non-Sherlock activity, Class.cast throws ClassCastException, which is caught and
	 * leaves false.
	 */
	public static boolean isASherlockActivity(Activity activity){
		init();
		boolean ret = false;
		if(sherlockLinked){
			if(activity != null && sherlockActivityClass != null){
				try {
					sherlockActivityClass.cast(activity);
					ret = true;
				} catch (Exception e) {
				}
			}
		}
		return ret;
	}

	/**
	 * Only a SherlockActivity yields the object returned by getSherlock, and isInstance is false
	 * for null. getMenuItemList reads the mMenu field of this object.
	 */
	public static Object getSherlockActionBarView(final Activity activity) {
		init();
		Object ret = null;
		if(sherlockLinked){
			if(sherlockActivityClass != null && sherlockActivityClass.isInstance(activity)){
				try {
					if(getSherlock!=null){
						ret = getSherlock.invoke(activity);
					}
				} catch (Throwable e) {
				}
			}
		}
		return ret;
	}

	/**
	 * Invoking on a null or non-Sherlock activity throws inside the try and yields null.
	 */
	public static Object getSupportActionBar(final Activity activity){
		init();
		Object ret = null;
		if(sherlockLinked){
			try{
				if(getSupportActionBarMethod!=null){
					ret = getSupportActionBarMethod.invoke(activity);
				}
			}catch(Throwable t) {}
		} 
		return ret;
	}

	/**
	 * -1 signals that the count could not be obtained, which keeps it distinct from a real count
	 * of 0.
	 */
	public static int getNavigationItemCount(Object supportActionBar) {
		init();
		int ret = -1;
		if(sherlockLinked){
			if(supportActionBar != null){
				try{
					ret = ((Integer) getNavigationItemCount.invoke(supportActionBar)).intValue();
				}catch(Throwable t) {}
			} 
		}
		return ret;
	}

	/**
	 * Reflection errors reach the caller here. A null action bar or an unresolved method fails
	 * with an exception instead of being ignored, and nothing happens when Sherlock is not linked.
	 */
	public static void setSelectedNavigationItem(Object supportActionBar, int position) throws Throwable {
		init();
		if(sherlockLinked){
			setSelectedNavigationItem.invoke(supportActionBar, position);
		} 
	}

	// Simulates the selection of the home menu item
	public static void onMenuItemClick(Activity activity, Object sherlockMenu) throws Throwable {
		init();
		if(sherlockLinked){
			// Builds a Sherlock ActionMenuItem with the activity as context and android.R.id.home
			// as its item id.
			Object sherlockActionMenuItemInstance = sherlockActionMenuItemConstructor.newInstance(activity, 0, android.R.id.home, 0, 0, "");
			// sherlockMenu must be an ActionBarSherlockCompat, the class onMenuItemClickMethod was
			// resolved on. Other objects make invoke throw to the caller.
			onMenuItemClickMethod.invoke(sherlockMenu, 0, sherlockActionMenuItemInstance);
		}
	}

	public static boolean isActionMenuItemView(Object view) {
		boolean res = false;
		if(view != null){
			if(view.getClass().getName().equals(ACTIONMENUITEM_CLASS_NAME)){
				res = true;
			}
		}
		return res;
	}

	/**
	 * title and id are one-element out-parameters, filled from the MenuItemImpl returned by the
	 * listener view's getItemData. Any other array length returns false before reflection is
	 * tried. Example: passing an ActionMenuItemView fills title[0] with its item's title and id[0]
	 * with its item's id.
	 */
	public static boolean getSherlockMenuItemFields(View.OnClickListener listener, CharSequence[] title, int[] id) {
		boolean res = false;
		init();
		if(sherlockLinked){
			if(listener != null && title != null && title.length==1 && id != null && id.length==1){
				try {
					Object menuItemImpl = getItemDataMethod.invoke(listener); 
					title[0] = (CharSequence) getMenuItemTitle.invoke(menuItemImpl);
					id[0] = (Integer) getMenuItemId.invoke(menuItemImpl);
					res = true;
				} catch (Throwable t) {
				}
			}
		}
		return res;
	}

	/**
	 * Same out-parameter contract, but the argument is itself treated as a Sherlock MenuItem, so
	 * its getTitle and getItemId are called directly. Overload resolution picks this version only
	 * when the argument's static type is not View.OnClickListener.
	 */
	public static boolean getSherlockMenuItemFields(Object listener, CharSequence[] title, int[] id) {
		boolean res = false;
		init();
		if(sherlockLinked){
			if(listener != null && title != null && title.length==1 && id != null && id.length==1){
				try {
					title[0] = (CharSequence) getMenuItemTitle.invoke(listener);
					id[0] = (Integer) getMenuItemId.invoke(listener);
					res = true;
				} catch (Throwable t) {}
			}
		}
		return res;
	}

	/**
	 * Checks the three Sherlock item classes in a fixed order and returns the listener field of
	 * the first class the item is an instance of. A failed read falls through to the next check,
	 * and null is returned when none apply.
	 */
	public static MenuItem.OnMenuItemClickListener getMenuItemListener(MenuItem item) {

		init();
		MenuItem.OnMenuItemClickListener listener = null;
		if(item != null){
			if(sherlockLinked){
				if(sherlockMenuItemImplClickListenerField != null && sherlockMenuItemImplClass != null && sherlockMenuItemImplClass.isInstance(item)){
					try {
						return (MenuItem.OnMenuItemClickListener) sherlockMenuItemImplClickListenerField.get(item);
					} catch (Throwable t) {}
				} 
				if(sherlockMenuItemWrapperClickListenerField != null && sherlockMenuItemWrapperClass != null && sherlockMenuItemWrapperClass.isInstance(item)){
					try {
						return (MenuItem.OnMenuItemClickListener) sherlockMenuItemWrapperClickListenerField.get(item);
					} catch (Throwable t) {}
				} 
				if(sherlockActionMenuItemClickListenerField != null && sherlockActionMenuItemClass != null && sherlockActionMenuItemClass.isInstance(item)){
					try {
						return (MenuItem.OnMenuItemClickListener) sherlockActionMenuItemClickListenerField.get(item);
					} catch (Throwable t) {}
				}
			}
		}
		return listener;
	}

	/**
	 * Mirrors getMenuItemListener: writes the listener into the first matching class's field and
	 * stops after a successful write. Items of other classes are left unchanged.
	 */
	public static void setMenuItemListener(MenuItem item, MenuItem.OnMenuItemClickListener listener) {
		init();
		if(item != null){
			if(sherlockLinked){
				if(sherlockMenuItemImplClickListenerField != null && sherlockMenuItemImplClass != null && sherlockMenuItemImplClass.isInstance(item)){
					try {
						sherlockMenuItemImplClickListenerField.set(item, listener);
						return;
					} catch (Throwable t) {}
				} 
				if(sherlockMenuItemWrapperClickListenerField != null && sherlockMenuItemWrapperClass != null && sherlockMenuItemWrapperClass.isInstance(item)){
					try {
						sherlockMenuItemWrapperClickListenerField.set(item, listener);
						return;
					} catch (Throwable t) {}
				} 
				if(sherlockActionMenuItemClickListenerField != null && sherlockActionMenuItemClass != null && sherlockActionMenuItemClass.isInstance(item)){
					try {
						sherlockActionMenuItemClickListenerField.set(item, listener);
					} catch (Throwable t) {}
				}
			}
		}
	}

	/**
	 * Skips the sherlockLinked check, but the isInstance test on the resolved MenuItem class
	 * guards the call. Returns false when that class or the method was not resolved.
	 */
	public static boolean hasSubMenu(final Object listener) {
		init();
		boolean ret = false;
		try {
			if(listener != null && sherlockMenuItemClass != null && sherlockMenuItemClass.isInstance(listener)){
				if(hasSubMenuMenuItem != null){
					ret = ((Boolean)hasSubMenuMenuItem.invoke(listener)).booleanValue();
				}
			}
		} catch (Throwable t) {}
		return ret;
	}
	
	/**
	 * The default is Boolean false, not null. That object comes back when the argument is not a
	 * Sherlock MenuItem or the call fails, while a successful call returns the submenu as given.
	 */
	public static Object getSubMenu(final Object listener) {
		init();
		Object ret = false;
		try {
			if(listener != null && sherlockMenuItemClass != null && sherlockMenuItemClass.isInstance(listener)){
				if(getSubMenuMenuItem != null){
					ret = getSubMenuMenuItem.invoke(listener);
				}
			}
		} catch (Throwable t) {}
		return ret;
	}

	/**
	 * Calls size through the resolved Menu method. Returns 0 when the menu is null or the call
	 * fails, including when the method was not resolved.
	 */
	public static int getMenuSize(final Object mockMenu2) {
		int ret = 0;
		if(mockMenu2!=null){
			try { 
				ret = ((Integer)getSize.invoke(mockMenu2)).intValue();
			} catch (Throwable e) {}
		}
		return ret;
	}
	
	/**
	 * The default is an Integer 0 stored as an Object. It is returned for a null menu or a failed
	 * getItem call, such as one with an index outside 0 to size-1.
	 */
	public static Object getMenuItem(final Object menu, int index) {
		Object ret = 0;
		if(menu !=null){
			try {
				ret = getItem.invoke(menu, index);
			} catch (Throwable e) {}
		}
		return ret;
	}
}
