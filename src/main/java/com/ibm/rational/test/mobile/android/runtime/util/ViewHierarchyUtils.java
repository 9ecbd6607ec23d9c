/*
 * Reaches into Android framework internals by reflection to list the windows on screen through
 * their decor views, follow each to its window, dialog, action bar, action mode or menu, and
 * trigger menu items or context menu entries from a thread other than the UI thread. The static
 * initializer calls init, which picks framework class, field and method names by API level and
 * then tries support library, AppCompat and ActionBarSherlock variants, storing each handle it
 * finds in a static field that stays null when its lookup fails. The accessors check most of those
 * handles before use and answer null, false or an empty array when a path is unavailable, usually
 * printing the exception. Window lists come from the window manager's mViews, are filtered by
 * isViewDisplayed, and may be sorted by window type or narrowed to a single non-cancelable dialog.
 * Actions that change UI state go through syncExecInUiThread, which blocks the calling thread
 * until the work is done or 30 seconds pass.
 */
package com.ibm.rational.test.mobile.android.runtime.util;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 
 *         Utility class differencing android versions.
 * 
 */
@SuppressWarnings({
    "rawtypes", "unused"
})
public final class ViewHierarchyUtils {
    // Read once at class load from the system property RMOT_INSTR_ENGINES_DEBUG_VHU;
    // Boolean.getBoolean yields true only when that property holds "true", ignoring case. When
    // set, a missing window field prints its stack trace, and the window and callback found for
    // each decor view are printed.
    private static final boolean debug = Boolean.getBoolean("RMOT_INSTR_ENGINES_DEBUG_VHU");

    private ViewHierarchyUtils() {
    }

    // Created lazily by instance() without any locking; since every field and method of the class
    // is static, the instance carries no state, so two racing callers would only get distinct but
    // equivalent objects.
    private static ViewHierarchyUtils __instance = null;

    static {
        // Runs once when the class is first initialized, so every static accessor sees the
        // reflective handles that init resolved. A missing core framework class makes init throw a
        // RuntimeException, which the runtime reports as ExceptionInInitializerError, leaving the
        // class unusable for the rest of the process.
        init();
    }

    public static ViewHierarchyUtils instance() {
        if (__instance == null) {
            __instance = new ViewHierarchyUtils();
        }
        return __instance;
    }

    /**
     * check if v is indeed a decor view
     * 
     * @param v
     * @return
     */
    public static boolean isDecorView(View v) {
        if (v == null) {
            return false;
        }
        // When the decor view class could not be resolved at init, no view is recognized as a
        // decor view, which also makes getDecorView and the decor view scan in getVisibleMenuItems
        // find nothing.
        if (phoneWindowDecorViewClass == null) {
            return false;
        }
        boolean ret = phoneWindowDecorViewClass.isInstance(v);
        return ret;
    }

    /**
     * return the topmost visible decorview, or null if there is none
     * 
     * @return View
     */
    public static View getTopDecorView() {
        View[] allVisibleDecorViews = getAllVisibleDecorViews();
        if ((allVisibleDecorViews != null) && (allVisibleDecorViews.length >= 1)) {
            // Takes the last displayed entry as the topmost window, relying on the order of the
            // window manager's list; an empty array yields null.
            return allVisibleDecorViews[allVisibleDecorViews.length - 1];
        }
        return null;
    }

    /**
     * return an array of all the decorview visible on the screen
     * 
     * @return View[]
     */
    public static View[] getAllVisibleDecorViews() {
        // Filters getAllDecorViews through isViewDisplayed, keeping the list order. Both a null
        // and an empty source give a new empty array rather than null, which
        // getAllSortedVisibleDecorViews needs because Arrays.sort throws on a null array. Example:
        // [A shown, B whose window visibility is GONE] gives a one-element array holding A.
        View[] allView = getAllDecorViews();
        if ((allView != null) && (allView.length > 0)) {
            List<View> res = new ArrayList<View>();
            for (View v : allView) {
                if (isViewDisplayed(v)) {
                    res.add(v);
                }
            }
            View[] p = new View[res.size()];
            return res.toArray(p);
        } else {
            View[] ret = {};
            return ret;
        }
    }

    /**
     * Returns an array of all the decorviews ordered by increasing priority.<br>
     * The first element in the array is a decorview that has the smallest priority ... (and is
     * likely to be an activity), ... the last is likely to be the topmost<br>
     * 
     * This allows to interact (send event, look for view) with all decorviews<br>
     * this means that this naturally takes into popup, alertdialog, but also activity<br>
     * 
     * @return View[]
     */
    public static View[] getAllSortedVisibleDecorViews() {
        View[] allVisibleDecorViews = getAllVisibleDecorViews();
        // Orders by WindowManager.LayoutParams.type ascending, so higher window types end up last.
        // Example: an activity window of TYPE_APPLICATION (2) against a panel of
        // TYPE_APPLICATION_PANEL (1000) gives 2 - 1000 = -998, placing the activity first.
        // Arrays.sort on objects is stable, so windows of equal type keep the window manager's
        // order.
        Arrays.sort(allVisibleDecorViews, new Comparator<View>() {
            @Override
            public int compare(View v1, View v2) {
                ViewGroup.LayoutParams p1 = v1.getLayoutParams();
                if ((p1 instanceof WindowManager.LayoutParams)) // normally, this cast will always
                                                                // succeed, but lets be careful
                {
                    int type1 = ((WindowManager.LayoutParams) p1).type;
                    ViewGroup.LayoutParams p2 = v2.getLayoutParams();
                    if ((p2 instanceof WindowManager.LayoutParams)) // normally, this cast will
                                                                    // always succeed, but lets be
                                                                    // careful
                    {
                        int type2 = ((WindowManager.LayoutParams) p2).type;
                        return type1 - type2;
                    } else {
                        // A view whose params are not window params is ranked after the other
                        // view, whichever side of the comparison it is on.
                        return -1;
                    }
                } else {
                    return 1;
                }
            }
        });
        return allVisibleDecorViews;
    }

    // Calls ActivityThread.currentActivityThread(), walks its mActivities map and returns the
    // Activity of the first record whose private paused flag is false, in the map's iteration
    // order; when several activities are not paused, that order decides which one comes back.
    // Every failure, including a record class lacking paused or activity, or init having left the
    // handles null, is swallowed and gives null.
    public static Activity getCurrentActivity() {
        try {
            Object activityThread = activityThreadMethod.invoke(null);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                // paused = activityRecord.paused
                Class activityRecordClass = activityRecord.getClass();
                // The record fields are looked up on each record's runtime class at every call
                // rather than cached at init.
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Throwable e) {
        }

        return null;
    }

    // this$0 is the outer-instance reference of a DecorView nested in PhoneWindow and points to
    // that window. The top-level decor view class of API 24+ keeps its window in mWindow. A view
    // without the field gets null; NoSuchFieldException is printed only in debug mode.
    private static Field getAccessorField(View decorView) {
        Field ret = null;
        try {
            ret = decorView.getClass().getDeclaredField(isAndroidN() ? "mWindow" : "this$0");
        } catch (NoSuchFieldException e) {
            if (debug) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return ret;
    }

    // True only for decor views that carry the reference to their window.
    public static boolean isDecorViewInPhoneWindow(View decorView) {
        return getAccessorField(decorView) != null;
    }

    /**
     * return the PhoneWindow object associated with the decorview
     * 
     * @param decorView
     * @return Object
     */
    private static Object getPhoneWindowFromDecorView(View decorView) {

        // Rejects views of any other class. When the decor view class could not be loaded this
        // check is skipped, and the window field is tried on whatever view is passed.
        if ((phoneWindowDecorViewClass != null) && !phoneWindowDecorViewClass.isInstance(decorView)) {
            return null;
        }
        Object phoneWindow = null;
        try {
            Field accessor = getAccessorField(decorView);
            if (accessor != null) {
                // getDeclaredField hands back a new Field object on each call, so setAccessible
                // has to be repeated here every time before the window is read from the decor
                // view.
                accessor.setAccessible(true);
                phoneWindow = accessor.get(decorView);

                if (debug) {
                    System.out.println("RMoTVHU: phoneWindow of " + decorView + " is "
                            + phoneWindow);
                }

            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return phoneWindow;
    }

    /**
     * return the Callback object of the PhoneWindow of the decorview
     * 
     * @param decorView
     * @return Object
     */
    private static Object getCallbackFromDecorView(View decorView) {

        // Builds on getPhoneWindowFromDecorView, so a view that is not a decor view, or one
        // without a window reference, ends as null here.
        Object phoneWindow = getPhoneWindowFromDecorView(decorView);
        try {
            // Anything that is not a Window, including null when no window reference exists, gives
            // null.
            if (phoneWindow instanceof Window) {
                // Window.mCallback is the object the window reports to; for a dialog's window it
                // is the Dialog, which getDialogFromDecorView and filterInNonCancelableDialog test
                // for. The field is declared on Window itself, so it is read without knowing the
                // concrete window subclass.
                Field callback = Window.class.getDeclaredField("mCallback");
                if (callback != null) {
                    callback.setAccessible(true);
                    Object o = callback.get(phoneWindow);

                    if (debug) {
                        System.out.println("RMoTVHU: callback of " + decorView + " is " + o);
                    }

                    return o;
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Dialog getDialogFromDecorView(View decorView) {
        Object callback = getCallbackFromDecorView(decorView);
        // Any other callback, such as an Activity, or a null one becomes null instead of causing a
        // ClassCastException.
        callback = (callback instanceof Dialog) ? callback : null;
        return (Dialog) callback;
    }

    // Reads the private mCancelable flag of the dialog. Any reflection failure returns false, so a
    // dialog whose flag cannot be read is treated as not cancelable and
    // filterInNonCancelableDialog would single it out.
    public static boolean isDialogCancelable(Dialog dialog) {
        try {
            Field mCancelable = Dialog.class.getDeclaredField("mCancelable");
            if (mCancelable != null) {
                mCancelable.setAccessible(true);
                boolean b = mCancelable.getBoolean(dialog);
                return b;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return false;
    }

    // Scans from the end of the array, the topmost window, down to the first; the first displayed
    // decor view whose window callback is a Dialog that is not cancelable comes back alone in a
    // new one-element array. Otherwise the argument array itself is returned, not a copy. Example:
    // [activity, cancelable C, non-cancelable B] gives [B]; [activity, non-cancelable A,
    // cancelable C] skips C and gives [A]; [activity, C] gives the input array.
    public static View[] filterInNonCancelableDialog(View[] decorViewArray) {

        // A null input gives a new empty array so callers can loop over the result without a null
        // check; an empty input is returned as it is.
        if (decorViewArray == null) {
            System.out.println("RMOT : filterInNonCancelableDialog null decorview");
            View[] emptyArray = {};
            return emptyArray;
        }
        int length = decorViewArray.length;
        if (length <= 0) {
            System.out.println("RMOT : filterInNonCancelableDialog empty decorview array");
            return decorViewArray;
        }
        for (int i = length - 1; i >= 0; i--) {
            View decorView = decorViewArray[i];
            if (isViewDisplayed(decorView)) {
                Object callback = getCallbackFromDecorView(decorView);
                if ((callback instanceof Dialog)) {
                    Dialog dialog = (Dialog) callback;
                    if (!isDialogCancelable(dialog)) {
                        View[] returnedArray = { decorView };
                        return returnedArray;
                    }
                }
            }
        }
        return decorViewArray;
    }

    // Public variant taking Object: outside this class the private View overload is not
    // accessible, so callers there reach this one, while calls inside the class with a View
    // argument bind to the private overload. It reads the this$0 handle cached at init, which
    // exists only below API 24, so from Nougat on it returns null; a read error also gives null.
    public static Object getPhoneWindowFromDecorView(Object decorView) {
        Object ret = null;
        if (!isAndroidN() && (phoneWindowDecorParentField != null)) {
            try {
                ret = phoneWindowDecorParentField.get(decorView);
            } catch (Throwable e) {
                // fails silently
            }
        }
        return ret;
    }

    // A view counts as displayed only when View.isShown holds, meaning it and all its ancestors
    // are VISIBLE, and its window is VISIBLE as well; null gives false.
    public static boolean isViewDisplayed(View v) {
        boolean ret = false;
        if (v != null) {
            if (v.isShown()) {
                if (v.getWindowVisibility() == View.VISIBLE) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    public static View getDecorView() {
        // Returns the first displayed decor view in the window manager's list, not the last one
        // that getTopDecorView picks; null when none is displayed or the list is unavailable.
        View[] allDecorView = getAllDecorViews();
        if (allDecorView != null) {
            for (View v : allDecorView) {
                if (isViewDisplayed(v)) {
                    if (isDecorView(v)) {
                        return v;
                    }
                }
            }
        }
        return null;
    }

    // Opens the real context menu on callview first through showContextMenu, then, when the needed
    // handles exist and a decor view is displayed, builds a separate ContextMenuBuilder from
    // callview's context and lets callview fill it through createContextMenu. The result is that
    // builder's mItems list; a null view, missing handles, no displayed decor view or a reflective
    // failure give null.
    public static ArrayList<MenuItem> getContextMenu(View callview) {
        if (callview == null) {
            return null;
        }
        callview.showContextMenu();
        if (mVisibleItemsField == null) {
            return null;
        }

        // Above API 11 the action bar fields must be present (API 21+ has no mActionBar field); at
        // 11 and below the panel fields must be.
        if (Build.VERSION.SDK_INT > 11) {
            if ((!isAndroidL() && (actionBarViewField == null)) || (mOptionsMenu == null)) {
                return null;
            }
        } else {
            if ((menu == null) || (mPanels == null)) {
                return null;
            }
        }
        View decorView = getDecorView();
        if (decorView == null) {
            return null;
        }
        ArrayList itemList = null;
        try {
            // The builder is created here, apart from whatever showContextMenu opened;
            // contexMenuBuilderConstructor was resolved through getConstructor with a single
            // Context parameter.
            Object obj = contexMenuBuilderConstructor.newInstance(callview.getContext());

            callview.createContextMenu((ContextMenu) obj);
            itemList = (ArrayList) mItems.get(obj);
            return itemList;

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Depth-first search that stops at the first TextView; subclasses such as Button and EditText
    // count too. A null view, or a plain View that is neither a TextView nor a ViewGroup, gives
    // false.
    public static boolean containsTextView(View v) {
        boolean ret = false;
        if (v != null) {
            if (v instanceof TextView) {
                ret = true;
            } else if (v instanceof ViewGroup) {
                ViewGroup vp = (ViewGroup) v;
                int size = vp.getChildCount();
                for (int i = 0; i < size; i++) {
                    if (containsTextView(vp.getChildAt(i))) {
                        return true;
                    }
                }
            }
        }
        return ret;
    }

    public static MenuItem.OnMenuItemClickListener getMenuItemListener(MenuItem menuItem) {
        // Reads the private click listener stored on a menu item. Items of the support
        // MenuItemImpl are matched by class first; otherwise the framework field is read without a
        // class check, and an item of another class makes Field.get throw
        // IllegalArgumentException, which is swallowed so the result is null. A null item gives
        // null.
        MenuItem.OnMenuItemClickListener ret = null;
        if (menuItem != null) {
            if ((menuItemImplClassSupport != null) && menuItemImplClassSupport.isInstance(menuItem)
                    && (mClickListenerSupport != null)) {
                try {
                    ret = (MenuItem.OnMenuItemClickListener) mClickListenerSupport
                            .get(menuItem);
                } catch (IllegalArgumentException e) {
                    // not a compatible class
                } catch (IllegalAccessException e) {
                    // field made accessible at init
                }
            } else if ((menuItemImplClass != null) && (mClickListener != null)) {
                try {
                    ret = (MenuItem.OnMenuItemClickListener) mClickListener.get(menuItem);
                } catch (IllegalArgumentException e) {
                    // not a compatible class
                } catch (IllegalAccessException e) {
                    // field made accessible at init
                }
            }

        }
        return ret;

    }

    public static void setMenuItemListener(MenuItem menuItem,
            MenuItem.OnMenuItemClickListener menuItemListener) {
        // Mirrors getMenuItemListener: support items are written through the support field and
        // anything else through the framework MenuItemImpl field. A null listener clears the
        // field; writing to an item of a foreign class throws IllegalArgumentException, which is
        // only printed.
        if (menuItem != null) {
            if ((menuItemImplClassSupport != null) && menuItemImplClassSupport.isInstance(menuItem)
                    && (mClickListenerSupport != null)) {
                try {
                    mClickListenerSupport.set(menuItem, menuItemListener);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else if (mClickListener != null) {
                try {
                    mClickListener.set(menuItem, menuItemListener);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * retrieves the options menu of this Android Support Activity through its delegate
     * 
     * @param activity
     * @return
     */
    private static Object getMenu(Activity activity) {

        // The result may be a framework or a support MenuBuilder, or null; callers test its class
        // with isInstance before reading it.
        Object menu = null;
        try {
            // The delegate comes from mImpl when that field was resolved, otherwise from
            // mDelegate; see getDelegate.
            Object act = getDelegate(activity);
            if (act != null) {
                // Delegates of the resolved DelegateBase class keep an action bar view whose
                // mOptionsMenu is the menu; when that view is still null the code falls through to
                // the broader search below instead of returning.
                if ((actionBarActivityDelegateBaseClass != null)
                        && actionBarActivityDelegateBaseClass.isInstance(act)) {
                    if ((mActionBarSupportView != null) && (mOptionMenuSupportField != null)) {
                        Object av = mActionBarSupportView.get(act);
                        if (av != null) {
                            menu = mOptionMenuSupportField.get(av);
                            return menu;
                        }
                    }
                } else if ((actionBarActivityDelegateBaseClassICS != null)
                        && actionBarActivityDelegateBaseClassICS.isInstance(act)) {
                    if (mMenuFieldICS != null) {
                        Object wrapper = mMenuFieldICS.get(act);
                        if (wrapper != null) {
                            menu = mWrappedObjectFieldICS.get(wrapper);
                        }
                        return menu;
                    }
                }

                // Case ActionBarActivityDelegateBase
                // or case ActionBarActivityDelegateJB
                if ((actionBarActivityDelegateBaseClass != null)) {
                    if (mActionBarSupportView != null) {
                        Object av;
                        if (actionBarActivityDelegateBaseClass.isInstance(act)) {
                            av = mActionBarSupportView.get(act);
                        } else {
                            av = mActionBarSupportViewJB.get(act);
                        }

                        if (av != null) {
                            menu = mOptionMenuSupportField.get(av);
                        }
                    } else {
                        // case new AppCompat
                        if (mActionBarSupportField != null) {
                            Object bar = mActionBarSupportField.get(act);
                            if (bar != null) {
                                if (mDecorToolBarField != null) {
                                    Object tbar = mDecorToolBarField.get(bar);
                                    if (tbar != null) {
                                        if (mActionMenuPresenterField != null) {
                                            Object av = mActionMenuPresenterField.get(tbar);
                                            if (av != null) {
                                                if (mMenuField != null) {
                                                    menu = mMenuField.get(av);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return menu;

    }

    // Returns the mVisibleItems list of the menu relevant now: the action mode's menu when an
    // action mode is active, otherwise the options menu reached through a support activity's
    // delegate, the window's action bar view or Toolbar, or the window's panel states. Null means
    // no source applied or reflection failed.
    public static ArrayList<Object> getVisibleMenuItems(Activity activity) {
        ArrayList itemList = null;
        // mVisibleItemsField also serves as the sign that the framework menu handles were
        // resolved; without it nothing can be read.
        if (mVisibleItemsField == null) {
            return null;
        }

        // On API 22 and later only mOptionsMenu must be present; on API 21 and below the panel
        // handles menu and mPanels are required instead.
        if (Build.VERSION.SDK_INT > 21) {
            if (isAndroidL()) // Lollipop
            {
                if (mOptionsMenu == null) {
                    return null;
                }
            } else if ((actionBarViewField == null) || (mOptionsMenu == null)) {
                return null;
            }
        } else {
            if ((menu == null) || (mPanels == null)) {
                return null;
            }
        }

        // One-element out-parameter filled by getActionMode: false when the mode was found on a
        // framework decor view, true for the support and Sherlock lookups.
        boolean[] supportMode = new boolean[1];
        Object actionMode = getActionMode(activity, supportMode);
        if (actionMode != null) {
            // actionBarMenu case
            Field menuActionModeField = null;
            Field visibleItemsField = null;
            // Takes the first handle pair that was resolved: framework action mode, support
            // ActionBarImplBase, support WindowDecorActionBar, then Sherlock. The pair is chosen
            // by availability, not by the action mode's class, so a mismatch surfaces as an
            // IllegalArgumentException that is printed and ends with null.
            if (!supportMode[0] && (mMenuActionModeField != null)
                    && (mVisibleItemsField != null)) {
                menuActionModeField = mMenuActionModeField;
                visibleItemsField = mVisibleItemsField;
            } else if ((mMenuActionModeSupportField != null)
                    && (mVisibleItemsSupportField != null)) {
                menuActionModeField = mMenuActionModeSupportField;
                visibleItemsField = mVisibleItemsSupportField;
            } else if ((mMenuWindowDecorActionModeSupportField != null)
                    && (mVisibleItemsSupportField != null)) {
                menuActionModeField = mMenuWindowDecorActionModeSupportField;
                visibleItemsField = mVisibleItemsSupportField;
            } else if ((mMenuActionModeSherlockField != null)
                    && (mVisibleItemsSherlockField != null)) {
                menuActionModeField = mMenuActionModeSherlockField;
                visibleItemsField = mVisibleItemsSherlockField;
            }
            if ((menuActionModeField != null) && (visibleItemsField != null)) {
                try {
                    // An active action mode without a menu returns null at once; the options menu
                    // sources are not tried in that case.
                    Object actionModeMenuBuilder = menuActionModeField.get(actionMode);
                    if (actionModeMenuBuilder != null) {
                        itemList = (ArrayList) visibleItemsField.get(actionModeMenuBuilder);
                        return itemList;
                    }
                    return itemList;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // dropdown menu and others
            View[] allView = getAllDecorViews();
            if (allView != null) {
                for (View view : allView) {
                    if (isViewDisplayed(view)) {
                        if (isDecorView(view)) {
                            // case support lib
                            if ((actionBarActivitySupportClass != null) && (activity != null)
                                    && actionBarActivitySupportClass.isInstance(activity)) {
                                // Inside this block the local menu hides the static
                                // PanelFeatureState field of the same name; the panel loop further
                                // down is outside the block and uses the field.
                                Object menu = getMenu(activity);
                                if (menu != null) {
                                    try {
                                        // The support MenuBuilder is tested first, then the
                                        // framework one; a menu of neither class falls through to
                                        // the framework window path.
                                        if (menuBuilderSupportClass.isInstance(menu)) {
                                            itemList = (ArrayList) mVisibleItemsSupportField
                                                    .get(menu);
                                            return itemList;
                                        } else if (menuBuilderClass.isInstance(menu)) {
                                            itemList = (ArrayList) mVisibleItemsField.get(menu);
                                            return itemList;
                                        }

                                    } catch (IllegalArgumentException e1) {
                                        e1.printStackTrace();
                                    } catch (IllegalAccessException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                            // end support

                            try {
                                // Resolves to the private View overload, so the window comes from
                                // this$0 below API 24 and from mWindow from then on.
                                Object phoneWindow = getPhoneWindowFromDecorView(view);

                                Object o = null;
                                boolean skip = false;

                                Object ooo = null;
                                // From Lollipop the action bar view is reached through the
                                // activity's ActionBar, so activity must not be null there; from
                                // API 12 to 20 it is read from the window's mActionBar, and at 11
                                // and below no action bar is looked up.
                                if (isAndroidL()) // Lollipop
                                {
                                    ooo = getActionBarView(activity.getActionBar());
                                } else if (Build.VERSION.SDK_INT > 11) {
                                    ooo = actionBarViewField.get(phoneWindow);
                                }
                                // A Toolbar answers through its getMenu method; any other action
                                // bar view has its mOptionsMenu read. Setting skip means an
                                // existing action bar without a menu does not fall back to the
                                // panel states.
                                if (ooo != null) {
                                    if ((widgetToolbarClass != null)
                                            && widgetToolbarClass.isInstance(ooo)
                                            && (getMenuMethod != null)) {
                                        try {
                                            o = getMenuMethod.invoke(ooo);
                                        } catch (InvocationTargetException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        o = mOptionsMenu.get(ooo);
                                    }
                                    skip = true;
                                }
                                // Without an action bar view, the window's mPanels array is
                                // scanned and the first panel state with a non-null menu is used.
                                if ((o == null) && !skip) {
                                    Object[] elts = (Object[]) mPanels.get(phoneWindow);
                                    if (elts != null) {
                                        for (Object elt : elts) {
                                            // unused panel slots are null
                                            o = elt == null ? null : menu.get(elt);
                                            if (o != null) {
                                                break;
                                            }

                                        }
                                    }
                                }

                                // Whatever object was found is read as a framework MenuBuilder
                                // through mVisibleItemsField.
                                if (o != null) {
                                    itemList = (ArrayList) mVisibleItemsField.get(o);
                                    return itemList;
                                }
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        }

        return itemList;
    }

    /**
     * return <code>true</code> if an active progressbar is displayed<br>
     * that is progressbar that is not in the state "finished"<br>
     * <br>
     * looks for a progressbar among the decorviews, starting from the topmost one (restricted to
     * a non cancelable dialog when one is displayed)<br>
     * 
     * @return boolean
     */
    public static boolean someActiveProgressBarExists() {
        View[] allDecorView = getAllDecorViews();
        if (allDecorView != null) {
            // After filtering, the array holds either a single non-cancelable dialog or every
            // decor view, so such a dialog makes the windows behind it ignored. Windows are
            // checked from the top down, and only those whose window visibility is VISIBLE are
            // searched.
            allDecorView = ViewHierarchyUtils.filterInNonCancelableDialog(allDecorView);
            for (int idx = allDecorView.length - 1; idx >= 0; idx--) {
                if (allDecorView[idx].getWindowVisibility() == View.VISIBLE) {
                    if (checkProgressBarRecursively(allDecorView[idx])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * find at least one active progressbar in the viewGroup
     * 
     * @param view
     *            the view to check for progress bar in the branch of ..
     * @return true is present else false
     */
    private static boolean checkProgressBarRecursively(View view) {

        // An INVISIBLE or GONE view prunes its whole subtree, so a progress bar inside a hidden
        // container is ignored. ViewGroups are only descended into; leaf views alone reach
        // checkProgressBar.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (checkProgressBarRecursively(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
            return false;
        } else {
            return checkProgressBar(view);
        }
    }

    public static boolean checkProgressBar(View view) {
        // AbsSeekBar subclasses such as SeekBar and RatingBar are excluded, so a slider left below
        // its maximum is not counted. A bar is active when indeterminate or when progress is below
        // max: with max 100, progress 40 is active and progress 100 is finished.
        if (view instanceof ProgressBar && !(view instanceof AbsSeekBar)) {
            ProgressBar progressBar = (ProgressBar) view;
            if (progressBar.isIndeterminate()
                    || progressBar.getProgress() < progressBar.getMax()) {
                return true;
            }
        }
        return false;
    }

    /**
     * return the spinner adapter of an actionbar
     * 
     * @param actionBar
     * @return SpinnerAdapter
     */
    public static SpinnerAdapter getActionBarSpinnerAdapter(Object actionBar) {

        // The action bar handles are only resolved from API 11, so earlier versions return null
        // before touching them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return null;
        }
        // The argument must be an instance of the action bar view class whose mSpinnerAdapter was
        // resolved, not an ActionBar; any other object, or a failed read, gives null because every
        // Throwable is swallowed.
        if ((actionBar != null) && (mSpinnerAdapterField != null)) {
            try {
                SpinnerAdapter sa = (SpinnerAdapter) mSpinnerAdapterField.get(actionBar);
                return sa;
            } catch (Throwable e) {
                // field not found
            }
        }
        return null;
    }

    /**
     * return the spinnerfield of an actionbar
     * 
     * @param actionBar
     * @return Spinner
     */
    public static Spinner getActionBarSpinner(Object actionBar) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return null;
        }
        // Same pattern as getActionBarSpinnerAdapter, reading the action bar view's mSpinner
        // field.
        if ((actionBar != null) && (mSpinnerField != null)) {
            try {
                Spinner s = (Spinner) mSpinnerField.get(actionBar);
                return s;
            } catch (Throwable e) {
                // field not found
            }
        }
        return null;
    }

    /**
     * return the callback of the actionbar item selection this callback can be OnNavigationListener,
     * or a Runnable or some kind of thing like that
     * 
     * @param actionBar
     *            the ActionBar to inspect
     * @return Object if succeed
     */
    public static Object getActionBarNavigationListener(Object actionBar) {
        Object r = null;
        // mCallbackField is the action bar view's mNavItemSelectedListener from Lollipop and its
        // mCallback before; it is read from whatever object is passed, with any failure giving
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && actionBar != null
                && mCallbackField != null ) {
            try {
                r = mCallbackField.get(actionBar);
            } catch (Throwable e) {
                // fails silently Exception
            }
        }
        return r;
    }

    public static boolean isAndroidN() {
        // Each version test answers true for its API level and every later one, so they nest: N
        // (24) implies M (23), which implies Lollipop MR1 (22), which implies Lollipop (21).
        if (Build.VERSION.SDK_INT >= 24) // Nougat
        {
            return true;
        }
        return false;
    }

    public static boolean isAndroidM() {
        if (Build.VERSION.SDK_INT >= 23) // Marshmallow
        {
            return true;
        }
        return false;
    }

    public static boolean isAndroidL() {
        if (Build.VERSION.SDK_INT >= 21) // Lollipop
        {
            return true;
        }
        return false;
    }

    public static boolean isAndroidLollipop_MR1() {
        if (Build.VERSION.SDK_INT >= 22) // isAndroidLollipop_MR1
        {
            return true;
        }
        return false;
    }

    public static Object getActionBarView(ActionBar actionBar) {
        Object r = null;
        // From Lollipop the action bar's mContainerView holds a container whose mActionBarView is
        // read; before Lollipop the action bar's own mActionView is read. A null or unrelated
        // action bar makes the read throw, which is swallowed into null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (mactionViewField != null) {
                try {
                    if ((windowDecorActionBarClass != null) && (mContainerViewField != null)) {

                        Object ret = mContainerViewField.get(actionBar);
                        if (ret != null) {
                            r = mactionViewField.get(ret);
                        }
                    } else {
                        r = mactionViewField.get(actionBar);
                    }
                } catch (Throwable e) {
                    // fails silently Exception
                }
            }
        }
        return r;
    }

    public static View[] getAllDecorViews() {
        // getDefaultMethod is static, so the Class passed to invoke as receiver is ignored. The
        // mViews value may be a View[] or an ArrayList; both come back as an array, and in the
        // View[] case it is the window manager's own array, not a copy, so callers must not write
        // into it. Null comes back when the handles were not resolved, mViews is null, or
        // reflection fails.
        View[] res = null;
        if (viewsField != null) {
            Object o;
            try {
                o = viewsField
                        .get(getDefaultMethod.invoke(windowManagerImplClass));
                if (o == null) {
                    return null;
                }
                if (o instanceof View[]) {
                    res = (View[]) o;
                } else {
                    ArrayList l = (ArrayList) o;
                    View[] p = new View[l.size()];
                    res = (View[]) l.toArray(p);
                }
                return res;
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
        return res;
    }

    private static void init() {
        // The window manager handles come first and initOptionnal runs before the PhoneWindow
        // lookups, so a failure in the later framework lookups does not lose them. A
        // NoSuchFieldException or NoSuchMethodException in this block is printed and skips every
        // assignment after it, leaving those handles null for the accessors' null checks; a
        // missing class instead aborts class initialization.
        try {
            // WindowManagerGlobal.getInstance()
            if (Build.VERSION.SDK_INT > 16) {
                windowManagerImplClass = Class.forName("android.view.WindowManagerGlobal");
                getDefaultMethod = windowManagerImplClass.getDeclaredMethod("getInstance");
            }

            else {
                windowManagerImplClass = Class.forName("android.view.WindowManagerImpl");
                getDefaultMethod = windowManagerImplClass.getDeclaredMethod("getDefault");
            }

            viewsField = windowManagerImplClass.getDeclaredField("mViews");
            viewsField.setAccessible(true);

            initOptionnal();

            String packageName = "com.android.internal.policy.PhoneWindow";
            // PhoneWindow is loaded from com.android.internal.policy from API 23 and from
            // com.android.internal.policy.impl before; the first assignment is always replaced by
            // one of the branches.
            if (isAndroidM()) {
                packageName = "com.android.internal.policy.PhoneWindow";
            } else {
                packageName = "com.android.internal.policy.impl.PhoneWindow";
            }

            String phoneWindowDecorViewClassName;
            // From API 24 DecorView is a top-level class; below it is the nested
            // PhoneWindow$DecorView, which is why this$0 is only looked up before Nougat.
            if (isAndroidN()) {
                phoneWindowDecorViewClassName = "com.android.internal.policy.DecorView";
            } else {
                phoneWindowDecorViewClassName = packageName + "$DecorView";
            }
            phoneWindowDecorViewClass = Class.forName(phoneWindowDecorViewClassName);

            phoneWindowClass = Class.forName(packageName);
            menuBuilderClass = Class.forName("com.android.internal.view.menu.MenuBuilder");
            if (!isAndroidN()) {
                phoneWindowDecorParentField = phoneWindowDecorViewClass.getDeclaredField("this$0");
                phoneWindowDecorParentField.setAccessible(true);
            }

            // The framework MenuBuilder's mVisibleItems and mItems lists back getVisibleMenuItems
            // and getContextMenu.
            mVisibleItemsField = menuBuilderClass.getDeclaredField("mVisibleItems");
            mVisibleItemsField.setAccessible(true);

            contexMenuBuilderClass = Class
                    .forName("com.android.internal.view.menu.ContextMenuBuilder");
            // getConstructor finds only a public constructor taking exactly one Context.
            contexMenuBuilderConstructor = contexMenuBuilderClass
                    .getConstructor(new Class[] { Context.class });
            mItems = menuBuilderClass.getDeclaredField("mItems");
            mItems.setAccessible(true);
            mContextMenuHelper = phoneWindowClass.getDeclaredField("mContextMenuHelper");
            mContextMenuHelper.setAccessible(true);

            menuDialogHelperClass = Class.forName("com.android.internal.view.menu.MenuDialogHelper");
            // The public onClick(DialogInterface, int) of MenuDialogHelper is what
            // selectItemInContextualMenu invokes, with a null dialog and the item position.
            onClick_menuDialogHelper = menuDialogHelperClass.getMethod("onClick", new Class[] {
                    DialogInterface.class, int.class
            });
            onClick_menuDialogHelper.setAccessible(true);

            // Action bar handles are resolved only from API 11. From Lollipop the action bar view
            // is reached through WindowDecorActionBar and ActionBarContainer and the Toolbar
            // getMenu method is resolved; earlier versions read PhoneWindow.mActionBar and
            // ActionBarImpl.mActionView.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                ActionBarViewClass = Class.forName("com.android.internal.widget.ActionBarView");
                mOptionsMenu = ActionBarViewClass.getDeclaredField("mOptionsMenu");
                mOptionsMenu.setAccessible(true);
                if (isAndroidL()) // Lollipop
                {
                    windowDecorActionBarClass = Class
                            .forName("com.android.internal.app.WindowDecorActionBar");
                    mContainerViewField = windowDecorActionBarClass.getDeclaredField("mContainerView");
                    mContainerViewField.setAccessible(true);

                    actionBarContainerClass = Class.forName("com.android.internal.widget.ActionBarContainer");
                    mactionViewField = actionBarContainerClass.getDeclaredField("mActionBarView");

                    mCallbackField = ActionBarViewClass.getDeclaredField("mNavItemSelectedListener");
                    mCallbackField.setAccessible(true);

                    actionModeImplClass = Class
                            .forName("com.android.internal.app.WindowDecorActionBar$ActionModeImpl");

                    widgetToolbarClass = Class.forName("android.widget.Toolbar");
                    getMenuMethod = widgetToolbarClass.getDeclaredMethod("getMenu");
                    getMenuMethod.setAccessible(true);

                } else {
                    actionBarViewField = phoneWindowClass.getDeclaredField("mActionBar");
                    actionBarViewField.setAccessible(true);

                    actionBarImplClass = Class.forName("com.android.internal.app.ActionBarImpl");
                    mactionViewField = actionBarImplClass.getDeclaredField("mActionView");

                    mCallbackField = ActionBarViewClass.getDeclaredField("mCallback");
                    mCallbackField.setAccessible(true);

                    actionModeImplClass = Class
                            .forName("com.android.internal.app.ActionBarImpl$ActionModeImpl");
                }
                // These members are looked up on whichever ActionModeImpl class the branch above
                // chose, and back getActionModeCallback, getVisibleMenuItems and
                // invokeActionModeMenu.
                mCallbackActionModeField = actionModeImplClass.getDeclaredField("mCallback");
                mCallbackActionModeField.setAccessible(true);

                mMenuActionModeField = actionModeImplClass.getDeclaredField("mMenu");
                mMenuActionModeField.setAccessible(true);

                onMenuItemSelectedmethod = actionModeImplClass.getDeclaredMethod(
                    "onMenuItemSelected", new Class[] {
                            menuBuilderClass, MenuItem.class
                    });
                onMenuItemSelectedmethod.setAccessible(true);

                // mactionViewField is made accessible here, after both branches assigned it.
                mactionViewField.setAccessible(true);

                mSpinnerAdapterField = ActionBarViewClass.getDeclaredField("mSpinnerAdapter");
                mSpinnerAdapterField.setAccessible(true);

                mSpinnerField = ActionBarViewClass.getDeclaredField("mSpinner");
                mSpinnerField.setAccessible(true);

                // The decor view keeps its action mode in mPrimaryActionMode from API 23 and in
                // mActionMode before; the callback wrapper class name built next follows the same
                // split and is nested in the decor view class chosen above.
                mActionModeField = phoneWindowDecorViewClass
                        .getDeclaredField(isAndroidM() ? "mPrimaryActionMode" : "mActionMode");
                mActionModeField.setAccessible(true);

                callbackWrapperClass = Class.forName(phoneWindowDecorViewClassName + "$"
                        + (isAndroidM() ? "ActionModeCallback2Wrapper" : "ActionModeCallbackWrapper"));
                mWrappedField = callbackWrapperClass.getDeclaredField("mWrapped");
                mWrappedField.setAccessible(true);
            }

            // The panel state array and each state's menu field serve the panel fallback in
            // getVisibleMenuItems.
            mPanels = phoneWindowClass.getDeclaredField("mPanels");
            mPanels.setAccessible(true);
            PanelFeatureStateClass = Class.forName(packageName + "$" + "PanelFeatureState");
            menu = PanelFeatureStateClass.getDeclaredField("menu");
            menu.setAccessible(true);
            menuViewClass = Class.forName("com.android.internal.view.menu.MenuView");

            menuItemImplClass = Class.forName("com.android.internal.view.menu.MenuItemImpl");
            mClickListener = menuItemImplClass.getDeclaredField("mClickListener");
            mClickListener.setAccessible(true);

            // From API 11 invokeMenu calls MenuBuilder.dispatchMenuItemSelected directly; below it
            // that handle stays null and the menu's mCallback with its onMenuItemSelected is used
            // instead.
            if (Build.VERSION.SDK_INT >= 11) {
                dispatchMenuItemSelected = menuBuilderClass.getDeclaredMethod(
                    "dispatchMenuItemSelected", new Class[] {
                            menuBuilderClass, MenuItem.class
                    });
                dispatchMenuItemSelected.setAccessible(true);
            } else {
                dispatchMenuItemSelected = null;
                mCallbackMenuItemField = menuBuilderClass.getDeclaredField("mCallback");
                mCallbackMenuItemField.setAccessible(true);
                menuBuilderCallbackClass = Class
                        .forName("com.android.internal.view.menu.MenuBuilder$Callback");
                dispatchCallbackMenuItemSelected = menuBuilderCallbackClass.getDeclaredMethod(
                    "onMenuItemSelected", new Class[] {
                            menuBuilderClass, MenuItem.class
                    });
                dispatchCallbackMenuItemSelected.setAccessible(true);
            }

            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            // getMethod needs currentActivityThread to be public; these handles serve
            // getCurrentActivity.
            activityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
            activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NoClassDefFoundError e) {
            throw new RuntimeException(e);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // init support methods
        try {
            // Support handles: each optional piece sits in its own inner try, so a missing class
            // or member only leaves its own handles null. A failure outside those inner tries
            // reaches the outer catches below, which print a message and skip the rest of the
            // support setup, including the dispatch and click listener handles at the end.
            try {
                actionBarActivitySupportClass = Class
                        .forName("android.support.v7.app.ActionBarActivity");
            } catch (Throwable e) {
                // class not available
            }

            // The support MenuBuilder is tried in the internal package first, then in view.menu;
            // when both are missing the second ClassNotFoundException escapes to the outer catch.
            try {
                menuBuilderSupportClass = Class
                        .forName("android.support.v7.internal.view.menu.MenuBuilder");
            } catch (Throwable e) {
                menuBuilderSupportClass = Class
                        .forName("android.support.v7.view.menu.MenuBuilder");
            }

            // When actionBarActivitySupportClass is still null, getDeclaredField throws a
            // NullPointerException that the Throwable catch absorbs, so this block just leaves its
            // handles null.
            try {
                mImplField = actionBarActivitySupportClass.getDeclaredField("mImpl");
                mImplField.setAccessible(true);

                actionModeSupportImplClass = Class
                        .forName("android.support.v7.app.ActionBarImplBase$ActionModeImpl");
                mMenuActionModeSupportField = actionModeSupportImplClass.getDeclaredField("mMenu");
                mMenuActionModeSupportField.setAccessible(true);

                mCallbackActionModeSupportField = actionModeSupportImplClass
                        .getDeclaredField("mCallback");

                mCallbackActionModeSupportField.setAccessible(true);
                onMenuItemSelectedSupportmethod = actionModeSupportImplClass.getDeclaredMethod(
                    "onMenuItemSelected", new Class[] {
                            menuBuilderSupportClass, MenuItem.class
                    });
                onMenuItemSelectedSupportmethod.setAccessible(true);
            } catch (Throwable e) {
                // not support version
            }

            // This variant reads the delegate from mDelegate and the action mode from
            // WindowDecorActionBar$ActionModeImpl; when it succeeds it overwrites the
            // onMenuItemSelectedSupportmethod set just above.
            try {
                mDelegateField = actionBarActivitySupportClass.getDeclaredField("mDelegate");
                mDelegateField.setAccessible(true);

                windowsDecorActionBarActiomModeImplClass = Class
                        .forName("android.support.v7.internal.app.WindowDecorActionBar$ActionModeImpl");
                mMenuWindowDecorActionModeSupportField = windowsDecorActionBarActiomModeImplClass
                        .getDeclaredField("mMenu");
                mMenuWindowDecorActionModeSupportField.setAccessible(true);

                mCallbackActionModeSupportFieldV21 = windowsDecorActionBarActiomModeImplClass
                        .getDeclaredField("mCallback");

                mCallbackActionModeSupportFieldV21.setAccessible(true);
                onMenuItemSelectedSupportmethod = windowsDecorActionBarActiomModeImplClass.getDeclaredMethod(
                    "onMenuItemSelected", new Class[] {
                            menuBuilderSupportClass, MenuItem.class
                    });
                onMenuItemSelectedSupportmethod.setAccessible(true);

            } catch (Throwable e) {
                // not support version
            }

            // appcompat
            if ((mDelegateField == null) && (mImplField == null)) {
                actionBarActivitySupportClass = Class.forName("android.support.v7.app.AppCompatActivity");
                try {
                    mDelegateField = actionBarActivitySupportClass.getDeclaredField("mDelegate");
                    mDelegateField.setAccessible(true);

                    try {
                        windowsDecorActionBarActiomModeImplClass = Class
                                .forName("android.support.v7.internal.app.WindowDecorActionBar$ActionModeImpl");
                    } catch (Throwable e) {
                        windowsDecorActionBarActiomModeImplClass = Class
                                .forName("android.support.v7.app.WindowDecorActionBar$ActionModeImpl");
                    }

                    mMenuWindowDecorActionModeSupportField = windowsDecorActionBarActiomModeImplClass
                            .getDeclaredField("mMenu");
                    mMenuWindowDecorActionModeSupportField.setAccessible(true);

                    mCallbackActionModeSupportFieldV21 = windowsDecorActionBarActiomModeImplClass
                            .getDeclaredField("mCallback");

                    mCallbackActionModeSupportFieldV21.setAccessible(true);
                    onMenuItemSelectedSupportmethod = windowsDecorActionBarActiomModeImplClass.getDeclaredMethod(
                        "onMenuItemSelected", new Class[] {
                                menuBuilderSupportClass, MenuItem.class
                        });
                    onMenuItemSelectedSupportmethod.setAccessible(true);
                } catch (Throwable e) {
                    // non compatible version
                }
            }

            // The delegate class is ActionBarActivityDelegateBase when present, else
            // AppCompatDelegateImplV7, each with its own callback wrapper class; its mActionMode
            // and the wrapper's mWrapped back getActionMode and getActionModeCallback.
            try {
                actionBarActivityDelegateBaseClass = Class
                        .forName("android.support.v7.app.ActionBarActivityDelegateBase");
                callbackWrapperSupportClass = Class
                        .forName("android.support.v7.app.ActionBarActivityDelegateBase$ActionModeCallbackWrapper");
            } catch (Throwable e) {
                actionBarActivityDelegateBaseClass = Class
                        .forName("android.support.v7.app.AppCompatDelegateImplV7");
                callbackWrapperSupportClass = Class
                        .forName("android.support.v7.app.AppCompatDelegateImplV7$ActionModeCallbackWrapperV7");
            }

            mActionModeSupportField = actionBarActivityDelegateBaseClass
                    .getDeclaredField("mActionMode");
            mActionModeSupportField.setAccessible(true);

            mVisibleItemsSupportField = menuBuilderSupportClass
                    .getDeclaredField("mVisibleItems");
            mVisibleItemsSupportField.setAccessible(true);

            mWrappedSupportField = callbackWrapperSupportClass.getDeclaredField("mWrapped");
            mWrappedSupportField.setAccessible(true);

            // When the delegate class has no mActionBarView, mActionBarSupportView stays null and
            // getMenu uses the toolbar chain instead.
            try {
                mActionBarSupportView = actionBarActivityDelegateBaseClass
                        .getDeclaredField("mActionBarView");
                mActionBarSupportView.setAccessible(true);

                actionBarViewSupportClass = Class
                        .forName("android.support.v7.internal.widget.ActionBarView");
                mOptionMenuSupportField = actionBarViewSupportClass
                        .getDeclaredField("mOptionsMenu");
                mOptionMenuSupportField.setAccessible(true);
            } catch (Throwable e) {
                // non compatible
            }

            // Handles for getMenu's toolbar chain: the delegate's mActionBar,
            // WindowDecorActionBar.mDecorToolbar, ToolbarWidgetWrapper.mActionMenuPresenter and
            // BaseMenuPresenter.mMenu, each class tried in the internal package first and in the
            // public one second.
            try {
                try {
                    actionBarActivityDelegateClass = Class
                            .forName("android.support.v7.app.ActionBarActivityDelegate");
                } catch (Throwable e) {
                    actionBarActivityDelegateClass = Class
                            .forName("android.support.v7.app.AppCompatDelegateImplBase");
                }

                mActionBarSupportField = actionBarActivityDelegateClass.getDeclaredField("mActionBar");
                mActionBarSupportField.setAccessible(true);

                try {
                    windowsDecorActionBarClass = Class
                            .forName("android.support.v7.internal.app.WindowDecorActionBar");
                } catch (Throwable e) {
                    windowsDecorActionBarClass = Class
                            .forName("android.support.v7.app.WindowDecorActionBar");
                }
                mDecorToolBarField = windowsDecorActionBarClass.getDeclaredField("mDecorToolbar");
                mDecorToolBarField.setAccessible(true);

                try {
                    toolbarWidgetWrapperClass = Class
                            .forName("android.support.v7.internal.widget.ToolbarWidgetWrapper");
                } catch (Throwable e) {
                    toolbarWidgetWrapperClass = Class
                            .forName("android.support.v7.widget.ToolbarWidgetWrapper");
                }
                mActionMenuPresenterField = toolbarWidgetWrapperClass.getDeclaredField("mActionMenuPresenter");
                mActionMenuPresenterField.setAccessible(true);
                try {
                    baseMenuPresenterClass = Class
                            .forName("android.support.v7.internal.view.menu.BaseMenuPresenter");
                } catch (Throwable e) {
                    baseMenuPresenterClass = Class
                            .forName("android.support.v7.view.menu.BaseMenuPresenter");
                }
                mMenuField = baseMenuPresenterClass.getDeclaredField("mMenu");
                mMenuField.setAccessible(true);

            } catch (Throwable e) {
                // non compatible
            }

            // Needed by invokeMenu for support menus; it sits outside any inner try, so its
            // absence ends the support setup.
            dispatchMenuItemSelectedSupport = menuBuilderSupportClass.getDeclaredMethod(
                    "dispatchMenuItemSelected", new Class[] {
                            menuBuilderSupportClass, MenuItem.class
                    });
            dispatchMenuItemSelectedSupport.setAccessible(true);

            // The support MenuItemImpl and its mClickListener let getMenuItemListener and
            // setMenuItemListener handle support menu items.
            try {
                menuItemImplClassSupport = Class.forName("android.support.v7.internal.view.menu.MenuItemImpl");
            } catch (Throwable e) {
                menuItemImplClassSupport = Class.forName("android.support.v7.view.menu.MenuItemImpl");
            }

            mClickListenerSupport = menuItemImplClassSupport.getDeclaredField("mClickListener");
            mClickListenerSupport.setAccessible(true);

        } catch (ClassNotFoundException e) {
            System.out.println("RMOT : support class not loaded " + e.getMessage());
        } catch (NoClassDefFoundError e) {
            System.out.println("RMOT : support class not loaded " + e.getMessage());
        } catch (SecurityException e) {
            System.out.println("RMOT : support class not loaded " + e.getMessage());
        } catch (NoSuchFieldException e) {
            System.out.println("RMOT : support class not loaded " + e.getMessage());
        } catch (NoSuchMethodException e) {
            System.out.println("RMOT : support class not loaded " + e.getMessage());
        }

        // support JB delegate
        try {
            // A separate try for the JB delegate, so its absence leaves the handles above intact;
            // getMenu reads its mActionBarView when a delegate is not of the DelegateBase class.
            actionBarActivityDelegateBaseClassJB = Class
                    .forName("android.support.v7.app.ActionBarActivityDelegateJB");
            mActionModeSupportFieldJB = actionBarActivityDelegateBaseClassJB
                    .getDeclaredField("mActionMode");
            mActionModeSupportFieldJB.setAccessible(true);

            mActionBarSupportViewJB = actionBarActivityDelegateBaseClassJB
                    .getDeclaredField("mActionBarView");
            mActionBarSupportViewJB.setAccessible(true);

        } catch (ClassNotFoundException e) {
            System.out.println("RMOT : part of support class not loaded " + e.getMessage());
        } catch (NoClassDefFoundError e) {
            System.out.println("RMOT : part of support class not loaded " + e.getMessage());
        } catch (SecurityException e) {
            System.out.println("RMOT : part of support class not loaded " + e.getMessage());
        } catch (NoSuchFieldException e) {
            System.out.println("RMOT : part of support class not loaded " + e.getMessage());
        }

        // support ICS delegate
        try {

            // The ICS delegate keeps a wrapped menu; BaseWrapper.mWrappedObject unwraps it in
            // getMenu.
            actionBarActivityDelegateBaseClassICS = Class
                    .forName("android.support.v7.app.ActionBarActivityDelegateICS");
            mMenuFieldICS = actionBarActivityDelegateBaseClassICS.getDeclaredField("mMenu");
            mMenuFieldICS.setAccessible(true);
            menuWrapperClassICS = Class
                    .forName("android.support.v7.internal.view.menu.BaseWrapper");
            mWrappedObjectFieldICS = menuWrapperClassICS.getDeclaredField("mWrappedObject");
            mWrappedObjectFieldICS.setAccessible(true);

        } catch (ClassNotFoundException e) {
            System.out.println("RMOT : part of support class not loaded " + e.getMessage());
        } catch (NoClassDefFoundError e) {
            System.out.println("RMOT : part of support class not loaded " + e.getMessage());
        } catch (SecurityException e) {
            System.out.println("RMOT : part of support class not loaded " + e.getMessage());
        } catch (NoSuchFieldException e) {
            System.out.println("RMOT : part of support class not loaded " + e.getMessage());
        }

        // sherlock
        try {
            // ActionBarSherlock handles: getSherlock returns either the compat or the native
            // implementation, and each stores its action mode in mActionMode. The
            // onMenuItemSelected handle is resolved with ActionBarSherlock's own MenuItem
            // interface rather than the platform one. A failure at any step leaves the later
            // Sherlock handles null.
            sherlockActivityClass = Class.forName("com.actionbarsherlock.app.SherlockActivity");
            getSherlockMethod = sherlockActivityClass.getDeclaredMethod("getSherlock");
            getSherlockMethod.setAccessible(true);

            actionBarSherlockCompatClass = Class
                    .forName("com.actionbarsherlock.internal.ActionBarSherlockCompat");
            mActionModeSherlockField = actionBarSherlockCompatClass.getDeclaredField("mActionMode");
            mActionModeSherlockField.setAccessible(true);

            actionBarSherlockNativeClass = Class
                    .forName("com.actionbarsherlock.internal.ActionBarSherlockNative");
            mActionModeSherlockNativeField = actionBarSherlockNativeClass
                    .getDeclaredField("mActionMode");
            mActionModeSherlockNativeField.setAccessible(true);

            actionModeSherlockImplClass = Class
                    .forName("com.actionbarsherlock.internal.app.ActionBarImpl$ActionModeImpl");
            mMenuActionModeSherlockField = actionModeSherlockImplClass.getDeclaredField("mMenu");
            mMenuActionModeSherlockField.setAccessible(true);

            menuBuilderSherlockClass = Class
                    .forName("com.actionbarsherlock.internal.view.menu.MenuBuilder");
            mVisibleItemsSherlockField = menuBuilderSherlockClass.getDeclaredField("mVisibleItems");
            mVisibleItemsSherlockField.setAccessible(true);

            mCallbackActionModeSherlockField = actionModeSherlockImplClass
                    .getDeclaredField("mCallback");
            mCallbackActionModeSherlockField.setAccessible(true);

            callbackWrapperSherlockClass = Class
                    .forName("com.actionbarsherlock.internal.ActionBarSherlockCompat$ActionModeCallbackWrapper");
            mWrappedSherlockField = callbackWrapperSherlockClass.getDeclaredField("mWrapped");
            mWrappedSherlockField.setAccessible(true);

            Class<?> menuItemSherlockClass = Class
                    .forName("com.actionbarsherlock.view.MenuItem");

            onMenuItemSelectedSherlockmethod = actionModeSherlockImplClass.getDeclaredMethod(
                "onMenuItemSelected", new Class[] {
                        menuBuilderSherlockClass, menuItemSherlockClass
                });
            onMenuItemSelectedSherlockmethod.setAccessible(true);
        } catch (ClassNotFoundException e) {
            System.out.println("RMOT : sherlock class not loaded " + e.getMessage());
        } catch (NoClassDefFoundError e) {
            System.out.println("RMOT : sherlock class not loaded " + e.getMessage());
        } catch (SecurityException e) {
            System.out.println("RMOT : sherlock class not loaded " + e.getMessage());
        } catch (NoSuchFieldException e) {
            System.out.println("RMOT : sherlock class not loaded " + e.getMessage());
        } catch (NoSuchMethodException e) {
            System.out.println("RMOT : sherlock class not loaded " + e.getMessage());
        }
    }

    private static void initOptionnal() {
        try {
            // Handles for isInForeGround: View.mAttachInfo, then AttachInfo.mViewRootImpl from API
            // 16 or mHandler below it, then mTraversalScheduled on ViewRootImpl, loaded as
            // ViewRoot below API 14. A failure leaves the remaining handles null, which the
            // readers treat as unavailable.
            mAttachInfoField = View.class.getDeclaredField("mAttachInfo");
            mAttachInfoField.setAccessible(true);

            attachInfoClass = Class.forName("android.view.View$AttachInfo");
            if (Build.VERSION.SDK_INT < 16) {
                mRootViewField = attachInfoClass.getDeclaredField("mHandler");
            } else {
                mRootViewField = attachInfoClass.getDeclaredField("mViewRootImpl");
            }

            mRootViewField.setAccessible(true);

            if (Build.VERSION.SDK_INT < 14) {
                viewRootImplClass = Class.forName("android.view.ViewRoot");
            } else {
                viewRootImplClass = Class.forName("android.view.ViewRootImpl");
            }

            mTraversalScheduledField = viewRootImplClass.getDeclaredField("mTraversalScheduled");
            mTraversalScheduledField.setAccessible(true);

        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
    }

    public static Object getAttachInfo(View v) {
        // First step of the chain used by isInForeGround; the result is what
        // getViewRootImplFromAttachInfo expects.
        Object ret = null;
        if ((v != null) && (mAttachInfoField != null)) {
            try {
                ret = mAttachInfoField.get(v);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static Object getViewRootImplFromAttachInfo(Object attachInfo) {
        // Second step of that chain: reads mViewRootImpl, or mHandler below API 16, from an attach
        // info; a null argument, a missing handle or a failed read give null.
        Object ret = null;
        if ((attachInfo != null) && (mRootViewField != null)) {
            try {
                ret = mRootViewField.get(attachInfo);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        return ret;
    }

    public static boolean isInForeGround(View v) {
        // Starts at true, so a null view, missing handles, a null link in the chain or any
        // exception report the view as in the foreground. Otherwise the result is the view root's
        // mTraversalScheduled flag, which Field.get returns boxed as a Boolean for the primitive
        // field.
        boolean ret = true;
        if ((v != null) && (mAttachInfoField != null)) {
            try {
                Object attachInfo = mAttachInfoField.get(v);
                if ((attachInfo != null) && (mRootViewField != null)) {
                    Object rootviewimpl = mRootViewField.get(attachInfo);
                    if ((rootviewimpl != null) && (mTraversalScheduledField != null)) {
                        ret = (Boolean) mTraversalScheduledField.get(rootviewimpl);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static Bitmap getDrawingCache(Activity activity, View v) {
        Bitmap res = null;

        if ((v == null) || (activity == null)) {
            return res;
        }

        // Turning the drawing cache off and back on drops any cache built earlier, so the capture
        // on the UI thread builds a fresh one.
        v.setDrawingCacheEnabled(false);
        v.setDrawingCacheEnabled(true);

        try {
            // The capture runs on the UI thread and the bitmap is read afterwards; if
            // syncExecInUiThread stopped waiting at its timeout, the bitmap may still be null.
            DrawingcacheDrawable r = new DrawingcacheDrawable(v);
            syncExecInUiThread(activity, r);
            return r.getBitmap();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Internal class used to run drawingcache in synchronous mode in a UI thread
     */
    private static class DrawingcacheDrawable implements Runnable {
        /**
         * res is written on the UI thread and read by the caller; the synchronized block in
         * syncExecInUiThread orders that write before the read when the caller waited for
         * completion. When getDrawingCache returns null, the view is drawn into a new bitmap by
         * drawBitmapFromView instead.
         */
        private View view;
        private Bitmap res = null;

        public DrawingcacheDrawable(View v) {
            this.view = v;
        }

        public void run() {
            try {
                res = view.getDrawingCache();
                if (res == null) {
                    res = drawBitmapFromView(view);
                }
            } catch (Throwable t) {
                System.out.println("unable to take snapshot");
                t.printStackTrace();
            }
        }

        public Bitmap getBitmap() {
            return res;
        }
    }

    private static Bitmap drawBitmapFromView(View v) {
        Bitmap res = null;
        if (v != null) {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            if (layoutParams != null) {
                // Positive layout sizes win; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative,
                // so the view's current size is used instead. Example: width MATCH_PARENT on a
                // view 720 wide and height 200 give a 720x200 ARGB_8888 bitmap. A resulting size
                // of 0 skips drawing and returns null.
                int layoutParamsWidth = layoutParams.width > 0 ? layoutParams.width : v.getWidth();
                int layoutParamsHeight = layoutParams.height > 0 ? layoutParams.height : v
                        .getHeight();

                if ((layoutParamsWidth != 0) && (layoutParamsHeight != 0)) {
                    res = Bitmap.createBitmap(layoutParamsWidth, layoutParamsHeight,
                        Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(res);
                    // The view is laid out at the origin with the chosen size before drawing, so
                    // its content starts at the top-left corner of the bitmap.
                    v.layout(0, 0, layoutParamsWidth, layoutParamsHeight);
                    v.draw(c);

                }
            }
        }
        return res;
    }

    public static void pause(long t) {
        try {
            // An interrupt cuts the pause short; the exception is printed, and the thread's
            // interrupt flag has been cleared by Thread.sleep when it throws.
            Thread.sleep(t);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * check if parent is the view itself or one of its ancestors
     * 
     * @return bool true if parent is view or one of its ancestors else return false
     */
    public static boolean isAncestor(View view, View parent) {
        // Climbs getParent one level per call until it meets parent or a parent that is not a
        // View, such as the view root; a view counts as its own ancestor. A null argument gives
        // false. Example: for a button inside a layout inside the decor view, the layout and the
        // decor view both count as ancestors.
        boolean ret = false;
        if ((view != null) && (parent != null)) {
            if (view == parent) {
                ret = true;
            } else {
                ViewParent p = view.getParent();
                if (p instanceof View) {
                    ret = isAncestor((View) p, parent);
                }

            }
        }
        return ret;
    }

    public static boolean isInsideWebView(View v) {
        // True when v is itself a WebView or has one among its ancestors.
        return isChildOf(v, WebView.class);
    }

    public static boolean isInsideMenuView(View v) {
        // Unlike isChildOf, v itself is not tested, only its parents; MenuView is an interface, so
        // isInstance matches any ancestor implementing it. When the MenuView class was not
        // resolved the answer is false.
        boolean ret = false;
        if (v != null) {
            ViewParent p = v.getParent();
            if ((p != null) && (p instanceof View)) {
                if ((menuViewClass != null)) {
                    if (menuViewClass.isInstance(p)) {
                        return true;
                    }
                    ret = isInsideMenuView((View) p);
                }
            }
        }
        return ret;
    }

    public static boolean isChildOf(View child, Class viewClass) {
        // Tests child itself first, then climbs through ViewGroup parents only; a null child or
        // class gives false.
        boolean ret = false;
        if ((child != null) && (viewClass != null)) {
            if (viewClass.isInstance(child)) {
                ret = true;
            } else {
                ViewParent p = child.getParent();
                if (p instanceof ViewGroup) {
                    ret = isChildOf((ViewGroup) p, viewClass);
                }
            }
        }
        return ret;
    }

    /**
     * return the view itself or its first descendant that is an instance of clazz
     */
    public static <T extends View> T getFirstInstanceOf(View view, Class<T> clazz) {
        // isAssignableFrom lets subclasses of clazz match. The search is depth first in child
        // index order, finishing each child's branch before the next sibling; view must not be
        // null.
        if (clazz.isAssignableFrom(view.getClass())) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                T firstInstance = getFirstInstanceOf(viewGroup.getChildAt(i), clazz);
                if (firstInstance != null) {
                    return firstInstance;
                }
            }
        }
        return null;
    }

    /**
     * return the first TextView in the branch of view whose text equals label
     */
    public static TextView getChildTextViewWithLabel(View view, String label) {
        TextView ret = null;
        // ViewGroups are only searched, never matched themselves; a TextView matches when its
        // text, turned into a String, equals label exactly, so "OK" matches neither "ok" nor "OK
        // ". The loop stops at the first match.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; (ret == null) && (i < viewGroup.getChildCount()); i++) {
                ret = getChildTextViewWithLabel(viewGroup.getChildAt(i), label);
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (label.equals(textView.getText().toString())) {
                ret = textView;
            }
        }
        return ret;
    }

    /**
     * read the field fieldName of obj; classe may be null (class of obj), a Class or a class name
     */
    public static Object getFieldInClass(Object obj, Object classe, String fieldName) {
        // classe picks the class whose field is read: null means obj's runtime class, a Class is
        // used as is, a String is loaded with Class.forName, and any other type gives null.
        // getField finds public fields including inherited ones, then getDeclaredField finds
        // fields of any access declared on that exact class, so an inherited non-public field is
        // not found. obj may be null for a static field; errors are printed and give null.
        Object res = null;
        try {
            Class<?> cls = null;
            if (classe == null) {
                cls = obj.getClass();
            } else if (classe instanceof Class) {
                cls = (Class<?>) classe;
            } else if (classe instanceof String) {
                cls = Class.forName((String) classe);
            }
            if (cls == null) {
                return res;
            }
            Field fld = null;
            try {
                fld = cls.getField(fieldName);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                // not a public field, look for a declared one
                try {
                    fld = cls.getDeclaredField(fieldName);
                } catch (SecurityException e1) {
                    e1.printStackTrace();
                } catch (NoSuchFieldException e1) {
                    e1.printStackTrace();
                }
            }
            if (fld != null) {
                if (!fld.isAccessible()) {
                    fld.setAccessible(true);
                }
                res = fld.get(obj);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return res;
    }

    public static Object openContextMenuOnView(View v) {
        // Presses v and opens its context menu, then returns the mContextMenuHelper of the window
        // of the first displayed decor view, which selectItemInContextualMenu can drive by
        // position. v is left in the pressed state. Without a displayed decor view, null comes
        // back and v is not touched.
        Object contextMenuHelper = null;
        View decorView = getDecorView();
        if (decorView != null) {
            try {
                Object phoneWindow = getPhoneWindowFromDecorView(decorView);
                v.setPressed(true);
                v.showContextMenu();
                contextMenuHelper = mContextMenuHelper.get(phoneWindow);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return contextMenuHelper;
    }

    public static void invokeMenu(Instrumentation instrumentation, Activity activity, final Object item) {

        // For support activities the item is dispatched through the activity's options menu on the
        // UI thread: a support MenuBuilder gets dispatchMenuItemSelected(menu, item) with itself
        // as receiver, and a framework MenuBuilder uses the same method from API 11 or its
        // mCallback below. When no menu is found nothing happens.
        if ((actionBarActivitySupportClass != null) && actionBarActivitySupportClass.isInstance(activity)) {

            final Object menu = ViewHierarchyUtils.getMenu(activity);
            if (menu != null) {
                ViewHierarchyUtils.syncExecInUiThread(activity, new Runnable() {
                    public void run() {
                        try {
                            if ((ViewHierarchyUtils.menuBuilderSupportClass != null)
                                    && ViewHierarchyUtils.menuBuilderSupportClass.isInstance(menu)) {
                                ViewHierarchyUtils.dispatchMenuItemSelectedSupport.invoke(menu, menu,
                                    item);

                            } else if ((ViewHierarchyUtils.menuBuilderClass != null)
                                    && ViewHierarchyUtils.menuBuilderClass.isInstance(menu)) {

                                if (ViewHierarchyUtils.dispatchMenuItemSelected != null) {
                                    ViewHierarchyUtils.dispatchMenuItemSelected.invoke(menu, menu,
                                        item);
                                } else {
                                    if (ViewHierarchyUtils.mCallbackMenuItemField != null) {
                                        Object mCallbackMenuItem = ViewHierarchyUtils.mCallbackMenuItemField
                                                .get(menu);
                                        if (mCallbackMenuItem != null
                                                && dispatchCallbackMenuItemSelected != null) {
                                            dispatchCallbackMenuItemSelected.invoke(
                                                mCallbackMenuItem, menu, item);
                                        }
                                    }
                                }
                            }

                        } catch (IllegalArgumentException e1) {
                            e1.printStackTrace();
                        } catch (IllegalAccessException e1) {
                            e1.printStackTrace();
                        } catch (InvocationTargetException e1) {
                            e1.printStackTrace();
                        }
                    }
                });

            }

        } else {
            // Other activities go through Instrumentation.invokeMenuActionSync with the item's id
            // and flags 0, so item must be a MenuItem here; a false result is only printed.
            boolean ret = instrumentation.invokeMenuActionSync(activity, ((MenuItem) item).getItemId(),
                    0);
            if (!ret) {
                System.out.println("warning : invoke menu return false");
            }
        }
    }

    public static boolean selectItemInContextualMenu(Activity activity, final Object menuHelper,
            final int position) {
        // The outcome travels through the static returnStatus, reset to false first, so
        // overlapping calls share one result. A position of -1 returns false without doing
        // anything. True is reported only when onClick returned without throwing before the wait
        // ended.
        ViewHierarchyUtils.returnStatus = false;
        if (position == -1) {
            return returnStatus;
        }

        ViewHierarchyUtils.syncExecInUiThread(activity, new Runnable() {

            public void run() {
                try {
                    ViewHierarchyUtils.onClick_menuDialogHelper.invoke(menuHelper,
                        new Object[] {
                                null, position
                        });
                    ViewHierarchyUtils.returnStatus = true;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        });
        return returnStatus;
    }

    public static void syncExecInUiThread(Activity activity, final Runnable r) {
        // On the main thread the runnable runs inline, since posting it and then waiting would
        // block the very thread that has to run it.
        boolean uiThreadRun = isRunningInUIThread();
        if (uiThreadRun) {
            r.run();
        } else {
            // The one-element array is both the monitor and the done flag. If the UI thread
            // finishes before the caller enters its synchronized block, the caller sees false and
            // skips the wait, so an early notify is not missed. The wait is capped at 30000 ms and
            // an interrupt ends it early; either way the method returns without reporting whether
            // r ran.
            final Boolean[] lock = { true };
            Runnable action = new Runnable() {
                public void run() {
                    synchronized (lock) {
                        r.run();
                        lock[0] = false;
                        lock.notify();

                    }

                }
            };
            activity.runOnUiThread(action);

            // wait for exec to be finished
            synchronized (lock) {
                if (lock[0]) {
                    try {
                        lock.wait(30000);
                    } catch (InterruptedException e) {
                        // no op
                    }
                }
            }
        }
    }

    private static boolean isRunningInUIThread() {
        // Compares the current thread with the thread of the main looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static long getUsedMemorySize() {
        // Used heap is totalMemory minus freeMemory of this runtime, in bytes: a 64 MB heap with
        // 24 MB free gives 40 MB. -1 comes back only if reading the runtime throws.
        long freeSize = 0L;
        long totalSize = 0L;
        long usedSize = -1L;
        try {
            Runtime info = Runtime.getRuntime();
            freeSize = info.freeMemory();
            totalSize = info.totalMemory();
            usedSize = totalSize - freeSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usedSize;
    }

    private static Object getDelegate(Activity activity) {
        // Prefers mImpl, the ActionBarActivity field, and falls back to mDelegate; an activity
        // lacking the chosen field makes Field.get throw IllegalArgumentException, which is
        // printed and yields null.
        Object act = null;
        if (mImplField != null) {
            try {
                act = mImplField.get(activity);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else if (mDelegateField != null) {
            try {
                act = mDelegateField.get(activity);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return act;
    }

    public static Object getActionMode(Activity activity, boolean[] supportMode) {
        Object actionMode = null;
        // supportMode must be a one-element array; otherwise null is returned and nothing is
        // written to it.
        if (supportMode == null || supportMode.length != 1) {
            return actionMode;
        }

        // Simple ActionBar or ActionBar from native app
        if ((mActionModeField != null) && (phoneWindowDecorViewClass != null)) {
            // Framework action modes are searched on visible decor views from the topmost down;
            // the first non-null one wins and sets supportMode to false.
            View[] allVisibleDecorView = getAllVisibleDecorViews();
            if (allVisibleDecorView != null && allVisibleDecorView.length != 0) {
                for (int i = allVisibleDecorView.length - 1; i >= 0; i--) {
                    View phoneWindowDecorView = allVisibleDecorView[i];
                    if (phoneWindowDecorViewClass.isInstance(phoneWindowDecorView)) {
                        try {
                            actionMode = mActionModeField.get(phoneWindowDecorView);
                            if (actionMode != null) {
                                supportMode[0] = false;
                                return actionMode;
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // support mode
        supportMode[0] = true;
        // From here supportMode stays true even when nothing is found.
        if (activity != null) {
            if ((actionBarActivitySupportClass != null) && (mActionModeSupportField != null)
                    && actionBarActivitySupportClass.isInstance(activity)) {
                Object act = getDelegate(activity);
                if (act != null) {
                    try {
                        // A delegate that is not of the resolved DelegateBase class returns null
                        // at once, without the Sherlock lookup below.
                        if (actionBarActivityDelegateBaseClass.isInstance(act)) {
                            actionMode = mActionModeSupportField.get(act);
                        } else {
                            actionMode = null;
                        }
                        return actionMode;
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }

            // sherlock mode
            if ((getSherlockMethod != null) && (sherlockActivityClass != null)
                    && (mActionModeSherlockField != null)) {
                if (sherlockActivityClass.isInstance(activity)) {
                    try {
                        // getSherlock returns ActionBarSherlock's implementation object; the
                        // compat and native variants each keep the action mode in their own
                        // mActionMode field.
                        Object actionBarImpl = getSherlockMethod.invoke(activity);
                        if (actionBarImpl != null) {
                            if ((actionBarSherlockCompatClass != null)
                                    && actionBarSherlockCompatClass.isInstance(actionBarImpl)) {
                                actionMode = mActionModeSherlockField.get(actionBarImpl);
                            } else if ((actionBarSherlockNativeClass != null)
                                    && actionBarSherlockNativeClass.isInstance(actionBarImpl)) {
                                actionMode = mActionModeSherlockNativeField.get(actionBarImpl);
                            } else {
                                actionMode = null;
                            }
                        }
                        return actionMode;
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
            // end sherlock support
        }
        return actionMode;
    }

    public static Object getActionModeCallback(Activity activity) {
        // Returns the application's action mode callback: the action mode's mCallback holds a
        // wrapper, and the wrapper's mWrapped is the callback inside it. Handles are chosen in the
        // same order and by the same availability rule as in getVisibleMenuItems, so a pair that
        // does not fit the mode's class prints an exception and gives null.
        Object callbackobj = null;

        if (activity != null) {
            boolean[] supportMode = new boolean[1];
            Object actionMode = getActionMode(activity, supportMode);
            if (actionMode != null) {
                Field callbackfield = null;
                Field wrappedField = null;
                if (!supportMode[0] && (mCallbackActionModeField != null)
                        && (mWrappedField != null)) {
                    callbackfield = mCallbackActionModeField;
                    wrappedField = mWrappedField;
                } else if ((mCallbackActionModeSupportField != null)
                        && (mWrappedSupportField != null)) {
                    callbackfield = mCallbackActionModeSupportField;
                    wrappedField = mWrappedSupportField;
                } else if ((mCallbackActionModeSupportFieldV21 != null)
                        && (mWrappedSupportField != null)) {
                    callbackfield = mCallbackActionModeSupportFieldV21;
                    wrappedField = mWrappedSupportField;
                } else if ((mCallbackActionModeSherlockField != null)
                        && (mWrappedSherlockField != null)) {
                    callbackfield = mCallbackActionModeSherlockField;
                    wrappedField = mWrappedSherlockField;
                }
                if ((callbackfield != null) && (wrappedField != null)) {
                    try {
                        Object callbackWrapper = callbackfield.get(actionMode);
                        if (callbackWrapper != null) {
                            callbackobj = wrappedField.get(callbackWrapper);
                        }
                        return callbackobj;
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return callbackobj;
    }

    public static void invokeActionModeMenu(final Object actionMode, Activity activity,
            final Object item, boolean supportMode) {
        // Calls onMenuItemSelected on the action mode on the UI thread, passing null for the menu
        // and item for the item. supportMode should be the flag getActionMode produced for this
        // mode: false selects the framework method when it was resolved, otherwise the support
        // method is used, then the Sherlock one.
        if ((actionMode != null) && (activity != null) && (item != null)) {
            final Method callMethod;
            if (!supportMode && (onMenuItemSelectedmethod != null)) {
                callMethod = onMenuItemSelectedmethod;
            } else if (onMenuItemSelectedSupportmethod != null) {
                callMethod = onMenuItemSelectedSupportmethod;
            } else if (onMenuItemSelectedSherlockmethod != null) {
                callMethod = onMenuItemSelectedSherlockmethod;
            } else {
                callMethod = null;
            }
            if (callMethod != null) {
                syncExecInUiThread(activity, new Runnable() {

                    @Override
                    public void run() {
                        try {
                            callMethod.invoke(actionMode, new Object[] {
                                    null, item
                            });
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        }
    }

    public static void replaceActionModeCallback(Activity activity, Object listener) {
        // Swaps the callback inside the existing wrapper: the wrapper object stays attached to the
        // action mode and only its mWrapped reference is replaced by listener. Handle selection
        // matches getActionModeCallback.
        if (activity != null && listener != null) {
            boolean[] supportMode = new boolean[1];
            Object actionMode = getActionMode(activity, supportMode);
            if (actionMode != null) {
                Field callbackfield = null;
                Field wrappedField = null;
                if (!supportMode[0] && mCallbackActionModeField != null
                        && mWrappedField != null) {
                    callbackfield = mCallbackActionModeField;
                    wrappedField = mWrappedField;
                } else if (mCallbackActionModeSupportField != null
                        && mWrappedSupportField != null) {
                    callbackfield = mCallbackActionModeSupportField;
                    wrappedField = mWrappedSupportField;
                } else if (mCallbackActionModeSupportFieldV21 != null
                        && mWrappedSupportField != null) {
                    callbackfield = mCallbackActionModeSupportFieldV21;
                    wrappedField = mWrappedSupportField;
                } else if (mCallbackActionModeSherlockField != null
                        && mWrappedSherlockField != null) {
                    callbackfield = mCallbackActionModeSherlockField;
                    wrappedField = mWrappedSherlockField;
                }
                if (callbackfield != null && wrappedField != null) {
                    try {
                        Object actionModeCallbackWrapper = callbackfield.get(actionMode);
                        if (actionModeCallbackWrapper != null) {
                            wrappedField.set(actionModeCallbackWrapper, listener);
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    // PhoneWindow.mContextMenuHelper, read by openContextMenuOnView.
    private static Field mContextMenuHelper;

    // The MenuView interface, used by isInsideMenuView to recognize menu containers.
    private static Class menuViewClass;

    private static Field mClickListener;

    private static Method dispatchMenuItemSelected;

    private static Class callbackWrapperClass;

    private static Class ActionBarViewClass;

    private static Field mPanels;

    private static Class menuItemImplClass;

    private static Class PanelFeatureStateClass;

    // PanelFeatureState.menu; the local variables named menu in getMenu and in the support block
    // of getVisibleMenuItems hide this field within their scope.
    private static Field menu;

    private static Class menuDialogHelperClass;
    // The public onClick of MenuDialogHelper, invoked by selectItemInContextualMenu.
    private static Method onClick_menuDialogHelper;

    // ActionBarView.mOptionsMenu; from API 22 also the presence check in getVisibleMenuItems.
    private static Field mOptionsMenu;

    // Framework MenuBuilder.mVisibleItems; its null value disables getContextMenu and
    // getVisibleMenuItems.
    private static Field mVisibleItemsField;
    private static Class menuBuilderClass;
    private static Class phoneWindowClass;
    // Decor view class for the running API level; when null, isDecorView answers false for every
    // view.
    private static Class phoneWindowDecorViewClass;
    // this$0 of the nested DecorView, resolved only below API 24 and null from Nougat on.
    private static Field phoneWindowDecorParentField;
    // The decor view's action mode field: mPrimaryActionMode from API 23, mActionMode before.
    private static Field mActionModeField;
    private static Field mWrappedField;

    // Navigation listener field of ActionBarView, read by getActionBarNavigationListener.
    private static Field mCallbackField;

    // ActionBarContainer.mActionBarView from Lollipop, ActionBarImpl.mActionView before.
    private static Field mactionViewField;

    // PhoneWindow.mActionBar, resolved only below Lollipop.
    private static Field actionBarViewField;

    private static Class actionBarImplClass;
    // Static factory of windowManagerImplClass: getInstance from API 17, getDefault before.
    private static Method getDefaultMethod;
    private static Class windowManagerImplClass;

    private static Field mCallbackActionModeField;

    private static Field mMenuActionModeField;

    private static Method onMenuItemSelectedmethod;

    // The window manager's mViews; when null, every decor view lookup finds nothing.
    private static Field viewsField;

    private static Class windowDecorActionBarClass;

    private static Field mContainerViewField;

    private static Field mRootViewField;

    // ViewRootImpl.mTraversalScheduled, whose value isInForeGround returns.
    private static Field mTraversalScheduledField;

    private static Class attachInfoClass;

    private static Class viewRootImplClass;

    private static Field mAttachInfoField;

    private static Class actionBarContainerClass;

    private static Class actionModeImplClass;

    private static Class widgetToolbarClass;

    private static Method getMenuMethod;

    private static Class contexMenuBuilderClass;

    private static Constructor contexMenuBuilderConstructor;

    private static Field mItems;

    private static Field mCallbackMenuItemField;

    private static Method dispatchCallbackMenuItemSelected;

    private static Class menuBuilderCallbackClass;

    private static Field mSpinnerAdapterField;

    private static Class actionBarActivityDelegateClass;

    private static Class actionBarActivityDelegateBaseClass;

    private static Class actionBarActivityDelegateBaseClassICS;

    private static Class actionBarActivityDelegateBaseClassJB;

    private static Class menuItemImplClassSupport;

    private static Field mClickListenerSupport;

    private static Field mActionModeSupportField;

    private static Field mWrappedSupportField;

    private static Class callbackWrapperSupportClass;

    private static Method dispatchMenuItemSelectedSupport;

    private static Field mOptionMenuSupportField;

    // ActionBarActivity, or AppCompatActivity when ActionBarActivity had neither mImpl nor
    // mDelegate; tested with isInstance to route activities to the support paths.
    private static Class actionBarActivitySupportClass;

    private static Class menuBuilderSupportClass;
    private static Field mVisibleItemsSupportField;
    private static Field mCallbackActionModeSupportField;
    // Assigned by several support lookups in turn; the last one that succeeds wins.
    private static Method onMenuItemSelectedSupportmethod;
    private static Field mMenuActionModeSupportField;
    private static Field mActionBarSupportField;
    private static Field mActionBarSupportView;
    private static Field mActionBarSupportViewJB;
    // mDelegate of the support activity; getDelegate reads it only when mImplField is null.
    private static Field mDelegateField;

    private static Field mCallbackActionModeSupportFieldV21;
    private static Field mMenuWindowDecorActionModeSupportField;
    private static Class windowsDecorActionBarActiomModeImplClass;
    private static Class windowsDecorActionBarClass;
    private static Class toolbarWidgetWrapperClass;
    private static Field mActionMenuPresenterField;
    private static Class baseMenuPresenterClass;

    private static Field mMenuField;
    private static Field mMenuFieldICS;
    private static Class menuWrapperClassICS;
    private static Field mWrappedObjectFieldICS;
    private static Field mDecorToolBarField;
    // mImpl of ActionBarActivity; preferred over mDelegateField by getDelegate.
    private static Field mImplField;
    private static Class sherlockActivityClass;
    private static Field mActionModeSherlockField;
    private static Field mActionModeSherlockNativeField;
    private static Class actionModeSherlockImplClass;
    private static Field mMenuActionModeSherlockField;
    private static Class menuBuilderSherlockClass;
    private static Field mVisibleItemsSherlockField;
    private static Field mCallbackActionModeSherlockField;
    private static Field mWrappedSherlockField;
    private static Class callbackWrapperSherlockClass;
    private static Class actionModeSupportImplClass;
    private static Field mSpinnerField;
    private static Method onMenuItemSelectedSherlockmethod;
    private static Method getSherlockMethod;
    private static Class actionBarSherlockCompatClass;
    private static Method activityThreadMethod;
    private static Field activitiesField;
    private static Class actionBarViewSupportClass;
    private static Class actionBarSherlockNativeClass;
    private static Field mActionModeSupportFieldJB;
    // Result slot of selectItemInContextualMenu, written on the UI thread and read by the caller
    // after the wait.
    private static boolean returnStatus;

}
