package com.ibm.rational.test.mobile.android.runtime.recorder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * Builds text dumps of views, view parents, class chains and exceptions for logging.
 */
public class DebugUtils {

	/**
	 * Obtient un descriptif d'une view
	 * 
	 * @param vw
	 *            view a etudier
	 * @return String
	 */
	public static String getViewDesc(View vw) {
		StringBuilder loc = new StringBuilder();
		loc.append(vw.getClass().getName());

		if (vw instanceof TextView) {
			loc.append('\t');
			loc.append('[');
			loc.append(((TextView) vw).getText());
			loc.append(']');
		}

		return loc.toString();
	}

	/**
	 * Display sub-hierarchy of a view
	 * 
	 * @param view
	 * @return String
	 */
	public static String displaySubViewHierarchy(View view) {
		StringBuilder sb = new StringBuilder();
		sb.append("\n============ Sub view hierarchy ===================\n");
		// Starts at depth 0, so the given view has no indent and each child level adds one tab.
		displaySubHierarchy_int(sb, view, 0);
		sb.append("===============================\n");
		
		return sb.toString();
	}
	
	/**
	 * The top throwable prints its full stack. Each cause prints at most 10 frames, for example a
	 * 25-frame cause shows 10 and "... 15 more". t must not be null, because getCause is called on
	 * it directly.
	 */
	public static String exceptionToString(Throwable t){
		StringBuilder sb = new StringBuilder();
		
		appendExceptionHeader(sb, t);
		appendExceptionStack(sb, t, -1);
		
		Throwable tce = t.getCause();
		// display cause exception
		while(tce != null){
			sb.append("\nCaused by: ");
			appendExceptionHeader(sb, tce);
			appendExceptionStack(sb, tce, 10);
			tce = tce.getCause();
		}
		
		return sb.toString();
	}
	
	/**
	 * write in stringbuilder the exceptionName and the exception message of the throwable object
	 * @param sb
	 * @param t
	 */
	private static void appendExceptionHeader(StringBuilder sb, Throwable t){
		// A null builder or throwable writes nothing.
		if( t != null && sb != null){
			sb.append(t.getClass().getSimpleName());
			if(t.getLocalizedMessage() != null){
				sb.append(": ");
				sb.append(t.getLocalizedMessage());
			}
		}
	}
	
	/**
	 * write in stringBuilder the stacktrace of the exception with the specified max level
	 * @param sb
	 * @param t
	 * @param maxLvlDisplay (-1 => automatic)
	 */
	private static void appendExceptionStack(StringBuilder sb, Throwable t, int maxLvlDisplay){
		if(t != null && sb != null){
			StackTraceElement[] es = t.getStackTrace();
			
			// -1 means every frame. Any other value is a cap, so 0 prints only the "... N more"
			// line.
			int maxLvl = (maxLvlDisplay == -1) ? es.length : maxLvlDisplay;
			
			if(es.length != 0 ){
				for(int i = 0; i < maxLvl && i < es.length; i++){
					StackTraceElement elem = es[i];
					
					sb.append("\n\tat ");
					sb.append(elem.getClassName());
					sb.append('.');
					sb.append(elem.getMethodName());
					String fileName = elem.getFileName();
					int lineNumber = elem.getLineNumber();
					sb.append('(');
					// A frame without a file name or a positive line number is printed as "Native
					// Method".
					if(fileName != null && lineNumber > 0){
						sb.append(fileName);
						sb.append(':');
						sb.append(elem.getLineNumber());
					}else{
						sb.append("Native Method");
					}
					sb.append(')');
				}
			}else{
				sb.append("\n<no stack>");
			}
			
			if(maxLvl < es.length){
				sb.append("\n\t... ");
				sb.append((es.length - maxLvl));
				sb.append(" more");
			}
		}
	}
	
	/**
	 * Display hierarchy of view and its subview (recursively)
	 * 
	 * @param sb
	 * @param view
	 * @param lvl
	 *            : identifier
	 */
	private static void displaySubHierarchy_int(StringBuilder sb, View view,
			int lvl) {

		// A null view writes nothing. Indentation is one tab per level.
		if (view != null) {
			// affichage du lvl tab soit lvl
			for (int i = 0; i < lvl; i++) {
				sb.append('\t');
			}

			sb.append(getViewDesc(view));
			sb.append('\n');

			if (view instanceof ViewGroup) {
				ViewGroup parentView = (ViewGroup) view;

				int n = parentView.getChildCount();
				// pour tt ses fils on les affiche
				for (int i = 0; i < n; i++) {
					displaySubHierarchy_int(sb, parentView.getChildAt(i),
							(lvl + 1));
				}
			}
		}
	}

	/**
	 * Affiche la hierarchy de vues
	 * 
	 * @param view
	 *            view
	 * @return String
	 */
	public static String displayViewHierarchy(View view) {
		StringBuilder sb = new StringBuilder();

		sb.append("\n============ view hierarchy ===================\n");
		displayHierarchy_int(sb, view);
		sb.append("===============================\n");

		return sb.toString();

	}

	/**
	 * Display hierarchy of view (view parent etc recursively)
	 * 
	 * @param sb
	 *            StringBuilder
	 * @param view
	 *            View
	 */
	private static void displayHierarchy_int(StringBuilder sb, View view) {

		// Walks upward one parent at a time and stops at the first parent that is not a ViewGroup,
		// such as the window root.
		if (view != null) {
			sb.append('\t');
			sb.append(view.getClass().getName());
			sb.append('\n');

			ViewParent parentView = view.getParent();

			if (parentView instanceof ViewGroup) {
				displayHierarchy_int(sb, (ViewGroup) view.getParent());
			}
		}
	}

	/**
	 * display the class hierarchy
	 * 
	 * @param sb
	 *            StringBuilder
	 * @param cl
	 *            Class<?>
	 * @param prof
	 *            int : profondeur de la class hierarchy
	 */
	private static void displayClassHierarchy_int(StringBuilder sb, Class<?> cl,
			int prof) {
		if (cl != null) {
			sb.append('\t');
			sb.append(cl.getName());
			sb.append('\n');

			// Cuts off after depth 10 with "...", so at most 11 class names are printed. It stops
			// earlier past Object, where getSuperclass returns null.
			if (prof >= 10) {
				sb.append("...");
			} else {
				displayClassHierarchy_int(sb, cl.getSuperclass(), (prof + 1));
			}
		}
	}

	public static String displayClassHierarchy(View view) {
		StringBuilder sb = new StringBuilder();

		sb.append("\n============= class hierarchy ==================\n");
		// view must not be null.
		displayClassHierarchy_int(sb, view.getClass(), 0);
		sb.append("===============================\n");

		return sb.toString();
	}
	
}
