/*
 * Prints recorder traces and exceptions to standard output and, when a context is available, also
 * forwards them to the agent through ServiceUtils. The one-argument forms use the context stored
 * by setContext, so they only print until it has been called.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder;

import android.content.Context;

import com.ibm.rational.test.lt.core.moeb.services.transfer.log.LogLevel;
import com.ibm.rational.test.mobile.android.runtime.service.ServiceUtils;

/**
 * The recorder's traces: printed, and sent to the agent as record log messages.
 */
public class RecorderUtils {

	/**
	 * Read once, when the class is initialized, so later changes to the property are not seen.
	 */
	public static boolean lowLevelDebug = Boolean.getBoolean("RMOT_INSTR_ENGINES_DEBUG_LowLevel");

	private static Context context;

	public static void setContext(Context ctx) {
		context = ctx;
	}

	public static void trace(String msg) {
		trace(context, msg);
	}

	public static void trace(Context ctx, String msg) {
		System.out.println("RMoT: " + msg);
		// Without a context, only the console gets the message.
		if (ctx != null) {
			ServiceUtils.instance(ctx).sendRecMsg(LogLevel.Trace, msg);
		}
	}

	public static void traceException(Throwable e) {
		traceException(context, e);
	}

	public static void traceException(Context ctx, Throwable e) {
		e.printStackTrace();
		if (ctx != null) {
			ServiceUtils.instance(ctx).sendRecException(e);
		}
	}
}
