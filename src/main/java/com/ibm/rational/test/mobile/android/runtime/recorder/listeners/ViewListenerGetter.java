/*
 * Reads and replaces the listener objects that Android views keep in private fields, using
 * reflection, and decides whether a found listener should get a recorder wrapper. The static
 * initializer resolves the reflective handles once. Below API 15 the listener fields are looked up
 * on View itself; from 15 on they are looked up on the View's mListenerInfo holder. AdapterView,
 * ZoomControls and the AutoCompleteTextView pass-through wrapper get their own handles. The public
 * getters and setters take a field name, go through those handles, print reflection failures and
 * return null or do nothing instead of throwing. checkIsInstallable combines the IListenerWrapper
 * test with isAStandardAndroidViewListener to decide whether a listener is worth wrapping.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.listeners;

import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ZoomControls;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewListenerGetter {
	/**
	 * Handle on View.mListenerInfo, set only on API 15 and above; it stays null on older levels,
	 * where no holder object is used.
	 */
	private static Field listenerInfoField;
	/**
	 * Class whose declared fields hold the view listeners: View before API 15, View$ListenerInfo
	 * from 15 on. The get and set view-listener methods look field names up on it.
	 */
	private static Class<?> listenerInfoViewClass;
	/**
	 * Handle on View.getListenerInfo. setInstalledViewListener uses it to obtain the holder
	 * through the View itself when mListenerInfo is still null.
	 */
	private static Method getListenerInfoMethod;
	
	private static Class<?> listenerInfoAdapterViewClass;
	
	/**
	 * AutoCompleteTextView stores its click listener inside a pass-through object, so reaching the
	 * user's listener takes two hops: this field, then mWrapped on the wrapper.
	 */
	private static Field listenerAutoCompleteTextViewField;
	private static Field wrapperListenerAutoCompleteTextViewField;
	
	private static Class<?> zoomControlsClass;
	
	private static Package pkgView;
	private static Package pkgWidget;
	private static Package pkgWebview;
	
	/**
	 * Name prefixes compared against listener class names in isAStandardAndroidViewListener.
	 */
	private static final String pkgAndroidInternal = "com.android.internal";
	private static final String classAndroidWidgetEditor = "android.widget.Editor$";
	private static final String classAndroidWidgetTextView = "android.widget.TextView$";
	static final String classAndroidChromiumInputSelect = "org.chromium.content.browser.input.SelectPopup";
	static final String classAndroidWebViewInputSelect = "android.webkit.WebView$InvokeListBox";
	
	/**
	 * Off unless the system property is set to "true".
	 */
	private static final boolean debug = Boolean.getBoolean("RMOT_INSTR_ENGINES_DEBUG_VLG");
	
	static {
		// Runs once at class load, so every public method finds the handles already resolved.
		init();
	}
	
	/**
	 * Each lookup group has its own try block, so a missing class or field only leaves its own
	 * handles null and the other groups still resolve.
	 */
	private static void init() {
		pkgView = View.class.getPackage();
		pkgWidget = Button.class.getPackage();
		pkgWebview = WebView.class.getPackage(); 

		// From API 15 on, view listeners are held in a separate View$ListenerInfo object
		try {
			// For example, on SDK_INT 14 only listenerInfoViewClass is set; on 15 or higher all
			// three View handles are set.
			if (Build.VERSION.SDK_INT < /* Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 */ 15) {
				listenerInfoViewClass = Class.forName("android.view.View");
			} else {
				listenerInfoField = Class.forName("android.view.View").getDeclaredField("mListenerInfo");
				listenerInfoField.setAccessible(true);
				listenerInfoViewClass = Class.forName("android.view.View$ListenerInfo");

				getListenerInfoMethod = View.class.getDeclaredMethod("getListenerInfo");
				getListenerInfoMethod.setAccessible(true);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		
		try {
			listenerInfoAdapterViewClass = Class.forName("android.widget.AdapterView");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		try {
			zoomControlsClass = Class.forName("android.widget.ZoomControls");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		try {
			listenerAutoCompleteTextViewField = Class.forName("android.widget.AutoCompleteTextView").getDeclaredField("mPassThroughClickListener");
			listenerAutoCompleteTextViewField.setAccessible(true);
			
			wrapperListenerAutoCompleteTextViewField = Class.forName("android.widget.AutoCompleteTextView$PassThroughClickListener").getDeclaredField("mWrapped");
			wrapperListenerAutoCompleteTextViewField.setAccessible(true);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the listener held by the pass-through wrapper. It returns null when the view has no
	 * wrapper yet or when access fails.
	 */
	public static Object getInstalledAutoCompleteTextViewListener(View view) {
		try {
			Object listenerInfo =  listenerAutoCompleteTextViewField.get(view);
			if(listenerInfo != null) {
				return wrapperListenerAutoCompleteTextViewField.get(listenerInfo);				
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();				
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Swaps the listener inside an existing pass-through wrapper. It does nothing when the wrapper
	 * is absent, so it never creates one.
	 */
	public static void setInstalledAutoCompleteTextViewListener(View view, Object listener) {
		try {
			Object listenerInfo =  listenerAutoCompleteTextViewField.get(view);
			if(listenerInfo != null) {
				wrapperListenerAutoCompleteTextViewField.set(listenerInfo, listener);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();				
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the view's listener stored in the named field. The result is null when the field
	 * does not exist, when the holder was never created (API 15+), or when access fails.
	 */
	public static Object getInstalledViewListener(View view, String fldName) {
		try {
			// The field is looked up again on every call, so an unknown name lands in the
			// NoSuchFieldException catch and yields null.
			Field onListenerField = listenerInfoViewClass.getDeclaredField(fldName);
			onListenerField.setAccessible(true);
			if (onListenerField != null) {
				if (Build.VERSION.SDK_INT < /* Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 */ 15) {
					return onListenerField.get(view);
				} else {
					Object listenerInfo = listenerInfoField.get(view);
					if(listenerInfo != null) {
						return onListenerField.get(listenerInfo);
					}
				}
			}

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Writes a listener into the named field. Unlike the getter, it obtains a holder through
	 * getListenerInfo when the field is null, so a listener can be installed on a view that never
	 * had one.
	 */
	public static void setInstalledViewListener(View view, String fldName, Object listener) {
		try {
			Field onListenerField = listenerInfoViewClass.getDeclaredField(fldName);
			onListenerField.setAccessible(true);
			if (onListenerField != null) {
				if (Build.VERSION.SDK_INT < /* Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 */ 15) {
					onListenerField.set(view, listener);
				} else {
					Object listenerInfo = listenerInfoField.get(view);
					if (listenerInfo == null && getListenerInfoMethod != null) {
						try {
							listenerInfo = getListenerInfoMethod.invoke(view);
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}
					}
					if (listenerInfo != null) {
						onListenerField.set(listenerInfo, listener);
					}
				}
			}

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * AdapterView keeps its item listeners as its own fields, so they are read straight off the
	 * view.
	 */
	public static Object getInstalledAdapterViewListener(View view, String fldName) {
		return getInstalledListener(view, fldName, listenerInfoAdapterViewClass);
	}
	
	/**
	 * classe must be the class that declares the field, because getDeclaredField does not search
	 * superclasses; naming a subclass gives NoSuchFieldException and a null result.
	 */
	public static Object getInstalledListener(Object view, String fldName, Class<?> classe) {
		try {
			Field onListenerField = classe.getDeclaredField(fldName);
			if (onListenerField != null) {
				onListenerField.setAccessible(true);
				return onListenerField.get(view);
			}

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The same declaring-class rule as getInstalledListener applies; failures are printed and the
	 * field is left unchanged.
	 */
	public static void setListener(Object object, String fieldName, Class<?> classe, Object listener) {
		try {
			
			Field onListenerField = classe.getDeclaredField(fieldName);
			onListenerField.setAccessible(true);
			if (onListenerField != null) {
				onListenerField.set(object, listener);				
			}
			

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}
	
	public static Object getInstalledZoomControlListener(ZoomControls view, String fldName) {
		try {
			Field onListenerField = zoomControlsClass.getDeclaredField(fldName);
			onListenerField.setAccessible(true);
			if (onListenerField != null) {
				return onListenerField.get(view);				
			}
			

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Tells whether a listener comes from the framework and so should not be wrapped. Three checks
	 * run in sequence, and the AlertController check can overwrite an earlier result. For example,
	 * a listener whose class name starts with android.widget.TextView$ and whose package is
	 * android.widget gives true.
	 */
	private static boolean isAStandardAndroidViewListener(Object listener) {
		boolean res = false;
		if (listener != null) {
			Class<? extends Object> cls = listener.getClass();
			
			if (debug) System.out.println("RMoTVLG: Wondering if " + cls.getName() + " must be filtered:");
			
			Package pkg = cls.getPackage();
			// The Package objects are compared by identity, so only classes in exactly
			// android.view or android.widget match; subpackages do not.
			if (pkgView == pkg || pkgWidget == pkg) {
				if (cls.getName().startsWith(classAndroidWidgetTextView) || cls.getName().startsWith(classAndroidWidgetEditor)) {
					res = true;
				} else {
					if (debug) System.out.println("RMoTVLG: Maybe to be filtered: " + cls.getName());	
				}
			} 
			
			if (pkgWebview == pkg) {
				if(cls.getName().contains("InvokeListBox")) {
					res = true;
				} else {
					if (debug) System.out.println("RMoTVLG: Maybe to be filtered: " + cls.getName());	
				}					
			} 

			
			// Listeners that are inner classes of the internal dialog AlertController count as
			// standard only when their dialog was opened for an HTML select list.
			if (cls.getName().startsWith(pkgAndroidInternal + ".app.AlertController" + "$")) {
				try {				
					// this$0 holds the enclosing AlertController instance of the inner-class
					// listener.
					Field parentInstanceField = cls.getDeclaredField("this$0");
					if (parentInstanceField != null) {
						parentInstanceField.setAccessible(true);
						Object alertController = parentInstanceField.get(listener);
						if(alertController != null) {												
							if (debug) System.out.println("RMoTVLG: AlertController object: " + alertController);
					
							Field positiveMessageField = alertController.getClass().getDeclaredField("mButtonPositiveMessage");						
							if(positiveMessageField != null) {
								positiveMessageField.setAccessible(true);
								Object positiveMessageObject = positiveMessageField.get(alertController);
								if(positiveMessageObject instanceof Message) {
									Message positiveMessage = (Message)positiveMessageObject;
									
									if (debug) System.out.println("RMoTVLG: AlertController positive message object: " + positiveMessage.obj);
									
									// The result is true only when the positive button message
									// carries a WebView or Chromium select popup object. The
									// result is reset to false for any other dialog whose positive
									// message is a Message.
									if( positiveMessage.obj != null 
											&& (positiveMessage.obj.getClass().getName().startsWith(classAndroidWebViewInputSelect )
											|| positiveMessage.obj.getClass().getName().startsWith(classAndroidChromiumInputSelect))) {												
										res = true;
									} else {
										res = false;
									}
								}
							}
						}												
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
			}
			if (debug) System.out.println("RMoTVLG: Result of filtering of " + cls.getName() + " is " + res);
		} 
		return res;
	}
	
	/**
	 * With installWithoutUserListener set, the result is true unless the listener is already a
	 * wrapper or standard. For example, a null listener gives true on both a plain View and a
	 * ViewGroup, since null fails both instanceof and the standard check. Without the flag, the
	 * result is true only for a non-null listener that is neither a wrapper nor standard.
	 */
	public static boolean checkIsInstallable(View view, Object listener, boolean installWithoutUserListener) {
		boolean res = false;
		
		if(installWithoutUserListener) {
			if((listener != null || view instanceof ViewGroup) && (listener instanceof IListenerWrapper || isAStandardAndroidViewListener(listener))) {
				// Already wrapped or a standard Android listener: nothing to install
			} else {
				res = true;
			}
		} else {
			if(listener != null && !(listener instanceof IListenerWrapper) && !isAStandardAndroidViewListener(listener)) {
				res = true;
			}
		}
		
		return res;
	}
}
