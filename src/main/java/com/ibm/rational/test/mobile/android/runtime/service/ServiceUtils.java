package com.ibm.rational.test.mobile.android.runtime.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceParameter;
import com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceTestScript;
import com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceTestSteps;
import com.ibm.rational.test.lt.core.moeb.services.transfer.json.JSONUtils;
import com.ibm.rational.test.lt.core.moeb.services.transfer.log.LogLevel;

import java.lang.reflect.Field;
import java.util.LinkedList;

/**
 * IncomingHandler is a non-static inner Handler that keeps the outer instance alive; the lint
 * warning for that is suppressed.
 */
@SuppressLint("HandlerLeak")
public class ServiceUtils
{

    /**
     * These are static, so observers stay registered across singleton resets done by cleanUp.
     */
    private static ServiceObservableData<com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceTestScript> DeviceTestReceived = new ServiceObservableData<com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceTestScript>();
    private static ServiceObservableData<com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceTestSteps> NextStepReceived = new ServiceObservableData<com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceTestSteps>();

    /**
     * The messenger and connection are static, while the queue and replyTo are per instance. A
     * connection made for one instance delivers the queue of whichever instance created it.
     */
    private static Messenger dumpMessenger;
    private static ServiceConnection dumpServiceConnection;
    private static ServiceUtils __instance;
    private Messenger replyTo = null;
    /**
     * Holds requests made while dumpMessenger is null. They are sent in FIFO order once
     * onServiceConnected fires. It belongs to the current singleton, so it is dropped when cleanUp
     * resets __instance.
     */
    private LinkedList<RMOTMessage> queue = new LinkedList<RMOTMessage>();

    private Context context;

    private ServiceUtils(Context context)
    {
        this.context = context;
        bindService();
    }

    /**
     * The first call creates the singleton and binds with the given context. A null first context
     * leaves it unbound until a later call supplies one. Later non-null contexts replace the
     * stored one without rebinding here; the next send() binds with it.
     */
    public static ServiceUtils instance(Context context)
    {
        if (__instance == null)
            __instance = new ServiceUtils(context);

        // The stored context is replaced only by a different, non-null one; passing null keeps the
        // current context.
        if (context != __instance.context && context != null)
            __instance.context = context;

        return __instance;
    }

    /**
     * This is called again by every RMOTMessage.send(), not only from the constructor. Each call
     * rebinds with the shared connection and replaces replyTo with a new Messenger. A request
     * carries whichever replyTo is current when fillMessage runs. Returns false when no context is
     * set or the bind throws.
     */
    private boolean bindService()
    {
        boolean ok = false;
        if (context == null)
            return ok;

        // 1st step : bind with main ui
        Intent intent = new Intent("com.ibm.rational.test.mobile.android.client.ui.RMOTAgentService");
        // Setting the package makes the intent explicit. Android 5.0 and later reject bindService
        // with an implicit intent, and that exception would land in the catch below.
        intent.setPackage("com.ibm.rational.test.mobile.android.client.ui");

        // The connection is created once and reused, so repeated bindService calls pass the same
        // callback object. It is rebuilt only after cleanUp.
        if (dumpServiceConnection == null)
        {
            dumpServiceConnection = new ServiceConnection()
            {
                @Override
                public void onServiceConnected(ComponentName className, IBinder service)
                {
                    // The class lock keeps send() on other threads from queueing while the queue
                    // is sent, or from sending through a messenger being replaced.
                    synchronized (ServiceUtils.class)
                    {
                        dumpMessenger = new Messenger(service);

                        // onServiceConnected runs on the main thread. Each queued send() now finds
                        // dumpMessenger set, so it goes out instead of being queued again.
                        while (queue.size() > 0)
                        {
                            queue.poll().send();
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName className)
                {
                    // The binding stays: the same connection is called again when the service
                    // is back, and cleanUp unbinds it.
                    synchronized (ServiceUtils.class)
                    {
                        dumpMessenger = null;
                    }
                }
            };
        }

        try
        {
            // Handler() attaches to the calling thread's Looper and throws on a thread without
            // one. In that case the exception is only printed and replyTo keeps its previous
            // value, which may be null.
            replyTo = new Messenger(new IncomingHandler());
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }

        try
        {
            //start the service
            ok = context.bindService(intent, dumpServiceConnection, Context.BIND_AUTO_CREATE);
        }
        catch (Exception e)
        {
            System.err.println(e.getMessage() != null ? e.getMessage() : e.getClass().getName());
        }

        return ok;
    }

    /**
     * This only acts while the service is bound, connected or not yet. Afterwards, the next
     * instance() call builds a new instance and binds again.
     */
    public void cleanUp()
    {
        if (dumpServiceConnection != null)
        {
            if (context != null)
                context.unbindService(dumpServiceConnection);
            dumpMessenger = null;
            dumpServiceConnection = null;
            context = null;
            __instance = null;
        }
    }

    /**
     * Fill the string builder with all the fields / properties of a class.
     * 
     * @param object
     *            the object
     * @return the string builder
     */
    private static StringBuilder buildFieldsImage(Object object)
    {
        return buildFieldsImage(object, null, false);
    }

    /**
     * Fill the string builder with all the fields of a class. If full is set to true, it also adds all inherited fields and properties.
     * 
     * @param object
     *            the object
     * @param full
     *            to get all the fields
     * @return the string builder
     */
    private static StringBuilder buildFieldsImage(Object object, boolean full)
    {
        return buildFieldsImage(object, null, full);
    }

    /**
     * Fill the string builder with all the fields / properties of a class.
     * 
     * @param object
     *            the object
     * @param message
     *            an additionnal message to print
     * @return the string builder
     */
    private static StringBuilder buildFieldsImage(Object object, String message)
    {
        return buildFieldsImage(object, message, false);
    }

    /**
     * Fill the string builder with all the fields of a class. If full is set to true, it also adds all inherited fields and properties.
     * 
     * @param object
     *            the object
     * @param message
     *            an additionnal message to print
     * @param full
     *            to get all the fields
     * @return the string builder
     */
    private static StringBuilder buildFieldsImage(Object object, String message, boolean full)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("\n========= ");
        // A null object is appended as the text "null", and no fields follow.
        sb.append(object == null ? object : object.getClass().getName());
        if (message != null)
            sb.append('[').append(message).append(']');
        sb.append(" =========");
        if (object != null)
        {
            Class<?> clazz = object.getClass();

            Field[] fields;
            // getFields returns only public fields, including inherited ones. getDeclaredFields
            // returns every field of the class itself, private ones included, but none inherited.
            // So "full" is not a superset of the default listing.
            if (full)
                fields = clazz.getFields();
            else
                fields = clazz.getDeclaredFields();

            if (fields != null)
            {
                for (Field field : fields)
                {
                    // This is needed to read the private fields returned by getDeclaredFields;
                    // otherwise get() throws IllegalAccessException.
                    field.setAccessible(true);
                    try
                    {
                        sb.append("\n\t").append(field.getType().getName()).append(' ').append(field.getName()).append(':').append(field.get(object));
                    }
                    catch (IllegalArgumentException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IllegalAccessException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        sb.append("\n=======================================");

        return sb;
    }

    /*
     * 
     * 
     * DISPLAY METHODS
     */

    /**
     * Fill the string builder with all the declared fields of a class.
     * 
     * @param instrumentation
     *            the instrumentation to send the log
     * @param object
     *            the object
     */
    public static void displayClass(Instrumentation instrumentation, Object object)
    {
        sendMsg(instrumentation, LogLevel.Trace, buildFieldsImage(object).toString());
    }

    /**
     * Fill the string builder with all the declared fields of a class.
     * 
     * @param view
     *            the view whose context will be used to send the log
     * @param object
     *            the object
     */
    public static void displayClass(View view, Object object)
    {
        sendMsg(view, buildFieldsImage(object).toString());
    }

    /**
     * Fill the string builder with all the fields / properties of a class.
     * 
     * @param instrumentation
     *            the instrumentation to send the log
     * @param object
     *            the object
     * @param message
     *            an additionnal message to print
     */
    public static void displayClass(Instrumentation instrumentation, Object object, String message)
    {
        sendMsg(instrumentation, LogLevel.Trace, buildFieldsImage(object, message).toString());
    }

    /**
     * Fill the string builder with all the fields / properties of a class.
     * 
     * @param view
     *            the view whose context will be used to send the log
     * @param object
     *            the object
     * @param message
     *            an additionnal message to print
     */
    public static void displayClass(View view, Object object, String message)
    {
        sendMsg(view, buildFieldsImage(object, message).toString());
    }

    /**
     * Fill the string builder with all the fields / properties of a class, including parent properties.
     * 
     * @param instrumentation
     *            the instrumentation to send the log
     * @param object
     *            the object
     */
    public static void displayFullClass(Instrumentation instrumentation, Object object)
    {
        sendMsg(instrumentation, LogLevel.Trace, buildFieldsImage(object, true).toString());
    }

    /**
     * Fill the string builder with all the fields / properties of a class, including parent properties.
     * 
     * @param view
     *            the view whose context will be used to send the log
     * @param object
     *            the object
     */
    public static void displayFullClass(View view, Object object)
    {
        sendMsg(view, buildFieldsImage(object, true).toString());
    }

    /**
     * Fill the string builder with all the fields / properties of a class, including parent properties.
     * 
     * @param instrumentation
     *            the instrumentation to send the log
     * @param object
     *            the object
     * @param message
     *            an additionnal message to print
     */
    public static void displayFullClass(Instrumentation instrumentation, Object object, String message)
    {
        sendMsg(instrumentation, LogLevel.Trace, buildFieldsImage(object, message, true).toString());
    }

    /**
     * Fill the string builder with all the fields / properties of a class, including parent properties.
     * 
     * @param view
     *            the view whose context will be used to send the log
     * @param object
     *            the object
     * @param message
     *            an additionnal message to print
     */
    public static void displayFullClass(View view, Object object, String message)
    {
        sendMsg(view, buildFieldsImage(object, message, true).toString());
    }

    /**
     * Fill a string builder with the playback parameters.
     * 
     * @param action
     *            the recorded RMOT action
     * @param view
     *            the view
     * @param parameters
     *            the list of parameters to replay
     * @return the string builder
     */
    private static StringBuilder buildPlaybackParameters(Object action, View view, DeviceParameter[] parameters)
    {
        StringBuilder sb = new StringBuilder();
        // action and view must be non-null; their class names are read directly.
        sb.append("\n============ action : " + action.getClass().getName() + " ===================");
        sb.append("\nview : " + view.getClass().getName());
        sb.append("\nparameters : " + (parameters == null ? 0 : parameters.length));
        if (parameters != null)
            for (DeviceParameter p : parameters)
            {
                String name = p.name;
                String type = p.type.name();
                String value = p.value;

                // TUIObject parameters show the identifier and type of p.object instead of
                // p.value, so p.object must be set for them.
                if (p.type.equals(DeviceParameter.TypeParam.TUIObject))
                {
                    value = String.valueOf(p.object.identifier) + " (" + p.object.type + ")";
                }
                sb.append("\n\t" + name + "  " + type + " " + value);
            }
        sb.append("\n===============================\n");

        return sb;
    }

    /**
     * Display the playback parameters.
     * 
     * @param action
     *            the recorded RMOT action
     * @param instrumentation
     *            the instrumentation to use
     * @param view
     *            the view
     * @param parameters
     *            the list of parameters to replay
     */
    public static void displayPlaybackParameters(Object action, Instrumentation instrumentation, View view, DeviceParameter[] parameters)
    {
        sendMsg(instrumentation, LogLevel.Trace, buildPlaybackParameters(action, view, parameters).toString());
    }

    /**
     * Fill a string builder with the hierarchy parent of the view
     * 
     * @param sb
     *            the string builder
     * @param v
     *            the view
     */
    private static void displayHierarchy_int(StringBuilder sb, View v)
    {
        if (v != null)
        {
            sb.append('\t').append(v.getClass().getName()).append('\n');
            ViewParent p = v.getParent();
            // The walk climbs to the topmost ViewGroup and stops at the first parent that is not a
            // ViewGroup, such as the view root.
            if (p instanceof ViewGroup)
            {
                displayHierarchy_int(sb, (ViewGroup) v.getParent());
            }
        }
    }

    /**
     * Send a message displaying the hierarchy parent of the view.
     * 
     * @param v
     *            the view
     */
    public static void displayHierarchy(View v)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("\n============ view hierarchy ===================\n");
        displayHierarchy_int(sb, v);
        sb.append("===============================\n");
        sendMsg(v, sb.toString());
    }

    /**
     * Fill a string builder with the complete class hierarchy of the object.
     * 
     * @param sb
     *            the string builder
     * @param cl
     *            the class to inspect
     */
    private static void displayClassHierarchy_int(StringBuilder sb, Class<?> cl, int prof)
    {
        if (cl != null)
        {
            sb.append('\t').append(cl.getName()).append('\n');

            // With prof starting at 0, at most 11 class names are listed. "..." is appended
            // whenever the eleventh is reached, even if that class is the last one.
            if (prof >= 10)
                sb.append("...");
            else
                displayClassHierarchy_int(sb, cl.getSuperclass(), prof + 1);
        }
    }

    /**
     * Send a message displaying the class hierarchy of the object
     * 
     * @param v
     *            the object
     */
    public static void displayClassHierarchy(View v)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("\n============= class hierarchy ==================\n");
        // v must be non-null; its class is read before sendMsg would check it.
        displayClassHierarchy_int(sb, v.getClass(), 0);
        sb.append("===============================\n");
        sendMsg(v, sb.toString());
    }

    /*
     * 
     * 
     * SEND METHODS
     */

    public static void whereAmI(Activity a)
    {
        if (a != null)
            whereAmI(a, a.getClass().getName());
    }

    public static void whereAmI(View v)
    {
        if (v != null)
            whereAmI(v.getContext(), v.getClass().getName());
    }

    public static void whereAmI(Context context, String name)
    {
        if (context != null)
            instance(context).sendRecException(new Throwable("inside : " + name));
    }

    public static void sendJsonObject(Instrumentation instrumentation, String title, Object object)
    {
        if (instrumentation != null)
        {
            StringBuilder sb = new StringBuilder();
            String json;
            // A null title is skipped, and a null object is written as "<null>". Output that is
            // not valid JSON is replaced by "<malformed json>", and the whole text is logged at
            // Info level.
            if (title != null)
                sb.append(title).append('\n');

            if (object == null)
            {
                sb.append("<null>");
            }
            else
            {
                try
                {
                    json = JSONUtils.toJson(object);
                    // Backslashes must be doubled before quotes are escaped. Otherwise the
                    // backslash added in front of each quote would be doubled as well. For
                    // example, a"b becomes a\"b in this order but a\\"b in the reverse order.
                    json = json.replace("\\", "\\\\");
                    json = json.replace("\"", "\\\"");
                    sb.append(json);
                }
                catch (JSONUtils.JSONException e)
                {
                    sb.append("<malformed json>");
                }
            }
            sb.append('\n');
            ServiceUtils.sendMsg(instrumentation, LogLevel.Info, sb.toString());
        }
    }

    public static void sendMsg(Activity a, String msg)
    {
        if (a != null)
            instance(a).sendMsg(LogLevel.Trace, msg);
    }

    public static void sendMsg(View v, String msg)
    {
        if (v != null)
            instance(v.getContext()).sendMsg(LogLevel.Trace, msg);
    }

    public static void sendMsg(Instrumentation instrumentation, LogLevel level, String msg)
    {
        if (instrumentation != null)
            instance(instrumentation.getTargetContext()).sendMsg(level, msg);
    }

    public void sendMsg(LogLevel level, String msg)
    {
        // true selects the replay log code (102); sendRecMsg uses false for the record code (107).
        new RMOTMsg(level, msg, true).send();
    }

    public void sendException(Throwable e)
    {
        if (e != null)
            sendMsg(LogLevel.Error, exceptionToString(e));
    }

    public void sendRMMsg(String playbackUID, String resultPath)
    {
        new RMOTRMLog(playbackUID, resultPath).send();
    }

    public void sendRecMsg(LogLevel level, String msg)
    {
        new RMOTMsg(level, msg, false).send();
    }

    public void sendRecException(Throwable e)
    {
        if (e != null)
            sendRecMsg(LogLevel.Error, exceptionToString(e));
    }

    /*
     * Same as [Throwable.printStackTrace], but fits for multiple-causes exceptions. Prints all the causes in a
     * human-readable format; the whole stack of the exception is printed, and the first 10 levels of each cause.
     */
    public static String exceptionToString(Throwable e)
    {
        StringBuilder sb = new StringBuilder();
        appendExceptionHeader(sb, e);
        // -1 prints the whole stack of the top exception, while each cause is limited to its first
        // 10 frames.
        appendExceptionStack(sb, e, -1);

        Throwable cause = e.getCause();
        while (cause != null)
        {
            sb.append("\nCaused by: ");
            appendExceptionHeader(sb, cause);
            appendExceptionStack(sb, cause, 10);
            cause = cause.getCause();
        }

        return sb.toString();
    }

    /*
     * Appends the exception header to the string builder.
     */
    private static void appendExceptionHeader(StringBuilder sb, Throwable e)
    {
        if (e == null || sb == null)
            return;

        sb.append(e.getClass().getSimpleName());
        if (e.getLocalizedMessage() != null)
            sb.append(": ").append(e.getLocalizedMessage());
    }

    /*
     * appends the exception stack to the string builder. If [stackSize] is -1, all the stack is displayed, otherwise
     * the [stackSize] first elements are put in the stack.
     */
    private static void appendExceptionStack(StringBuilder sb, Throwable e, int stackSize)
    {
        if (e == null || sb == null)
            return;

        final int size;
        StackTraceElement[] stack = e.getStackTrace();

        // Only -1 means unlimited; any other value is taken as a frame count.
        if (stackSize == -1)
            size = stack.length;
        else
            size = stackSize;

        // With an empty stack, only "<no stack>" is written, and the trailer below is skipped
        // because size is not smaller than zero frames.
        if (stack.length == 0)
        {
            sb.append("\n<no stack>");
        }
        else
            for (int i = 0; i < size && i < stack.length; ++i)
            {
                StackTraceElement elem = stack[i];

                sb.append("\n\tat ");
                sb.append(elem.getClassName()).append('.');
                sb.append(elem.getMethodName());

                String file = elem.getFileName();
                int line = elem.getLineNumber();
                sb.append('(');
                // Any frame without a file name or a positive line number is labelled "Native
                // Method", not only true native frames.
                if (file != null && line > 0)
                {
                    sb.append(file).append(':').append(elem.getLineNumber());
                }
                else
                {
                    sb.append("Native Method");
                }
                sb.append(')');
            }

        // Tell how many frames were left out
        if (size < stack.length)
        {
            sb.append("\n\t... ").append(stack.length - size).append(" more");
        }
    }

    /**
     * Tell the Rational Mobile OnTest to start a test suite playback.
     * 
     * @param testSuiteUID
     *            the test Unique Id
     * @param playbackUID
     *            the playback Unique Id
     */
    public void requestStartTestSuite(String testSuiteUID, String playbackUID)
    {
        new RMOTStartTest(testSuiteUID, playbackUID).send();
    }

    /**
     * Send the last executed step back to onTest
     * 
     * @param playbackUID
     * @param resultPath
     */
    public void requestNextStep(String playbackUID, String resultPath)
    {
        new RMOTNextStep(playbackUID, resultPath).send();
    }

    /**
     * Tell the Rational Mobile OnTest that a recording session has ended.
     * 
     * @param appUID
     *            the Application Id
     * @param recordingUID
     *            the Recording Unique Id
     * @param path
     *            the result path of the log
     */
    public void sendRecordingLog(String appUID, String recordingUID, String path)
    {
        new RMOTRecordingLog(appUID, recordingUID, path).send();
    }

    /**
     * @return the DeviceTestReceived
     */
    public static ServiceObservableData<com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceTestScript> getDeviceTestReceived()
    {
        return DeviceTestReceived;
    }

    /**
     * @return the NextStepReceived
     */
    public static ServiceObservableData<com.ibm.rational.test.lt.core.moeb.model.transfer.testscript.DeviceTestSteps> getNextStepsReceived()
    {
        return NextStepReceived;
    }

    /**
     * Called whenever the test steps are received
     * 
     * @param tstStep
     */

    private void onNextStepReceived(String tstStep)
    {
        sendMsg(LogLevel.Trace, "inside service : NextStepReceived");
        try
        {
            // The class loader lets JSONUtils resolve the model classes. Only JSONException is
            // handled; a payload of another type fails the cast.
            getNextStepsReceived().setData((DeviceTestSteps) JSONUtils.fromJson(tstStep, getClass().getClassLoader()));
        }
        catch (JSONUtils.JSONException e)
        {
            sendMsg(LogLevel.Fatal, "bad JSON object");
            sendMsg(LogLevel.Info, tstStep);
            sendException(e);
        }
    }

    /**
     * Called whenever the testScript is received
     * 
     * @param deviceTest
     */
    private void onDeviceTestReceived(String deviceTest)
    {
        sendMsg(LogLevel.Trace, "inside service : DeviceTestReceived");
        try
        {
            // The payload must deserialize to a DeviceTestScript. When parsing fails, the raw text
            // is logged at Info level after the Fatal line.
            getDeviceTestReceived().setData((DeviceTestScript) JSONUtils.fromJson(deviceTest, getClass().getClassLoader()));
        }
        catch (JSONUtils.JSONException e)
        {
            sendMsg(LogLevel.Fatal, "bad JSON object");
            sendMsg(LogLevel.Info, deviceTest);
            sendException(e);
        }
    }

    /**********************************************************************************************************************/

    /*
     * 
     * 
     * REQUEST CLASSES
     */

    private abstract class RMOTMessage
    {
        protected abstract void fillMessage(Message msg);

        /**
         * Binds on every send. The Message comes from the pool. A RemoteException is only printed,
         * and that message is lost rather than queued.
         */
        public void send()
        {
            bindService();

            // Under the class lock, as onServiceConnected sends the queue under it.
            synchronized (ServiceUtils.class)
            {
                if (dumpMessenger != null)
                {
                    try
                    {
                        Message msg = Message.obtain();
                        fillMessage(msg);
                        dumpMessenger.send(msg);
                    }
                    catch (RemoteException e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                    queue.offer(this);
            }
        }
    }

    private class RMOTMsg extends RMOTMessage
    {
        private LogLevel level;
        private String msg;
        private boolean replay = false;

        public RMOTMsg(LogLevel level, String msg, boolean replay)
        {
            this.level = level;
            this.msg = msg;
            this.replay = replay;
        }

        @Override
        protected void fillMessage(Message msg)
        {
            // 102: log message from replay, 107: log message from record
            msg.what = replay ? 102 : 107;

            Bundle b = new Bundle();
            b.putString("level", level.name());
            b.putLong("date", System.currentTimeMillis());
            // A null or empty text is sent as an empty string, so the receiver always finds a
            // "message" key.
            b.putString("message", this.msg == null || this.msg.length() == 0 ? "" : this.msg);
            msg.setData(b);
        }
    }

    private class RMOTRMLog extends RMOTMessage
    {
        private String playbackUID;
        private String rmResultPath;

        public RMOTRMLog(String playbackUID, String resultPath)
        {
            this.playbackUID = playbackUID;
            this.rmResultPath = resultPath;
        }

        @Override
        protected void fillMessage(Message msg)
        {
            msg.what = 108;

            Bundle b = new Bundle();
            b.putString("playback-uid", playbackUID);
            b.putString("rm-log-path", rmResultPath);
            msg.setData(b);
        }
    }

    private class RMOTNextStep extends RMOTMessage
    {
        private String playbackUID;
        private String resultPath;

        public RMOTNextStep(String playbackUID, String resultPath)
        {
            this.playbackUID = playbackUID;
            this.resultPath = resultPath;
        }

        @Override
        protected void fillMessage(Message msg)
        {
            // This lets the service answer through IncomingHandler. Without it, no test step reply
            // could reach onNextStepReceived.
            msg.replyTo = replyTo;
            msg.what = 106;

            Bundle b = new Bundle();
            b.putString("playback-uid", playbackUID);
            b.putString("test-result-path", resultPath);
            msg.setData(b);
        }
    }

    private class RMOTRecordingLog extends RMOTMessage
    {
        private String appUID;
        private String recordingUID;
        private String path;

        public RMOTRecordingLog(String appUID, String recordingUID, String path)
        {
            this.appUID = appUID;
            this.recordingUID = recordingUID;
            this.path = path;
        }

        @Override
        protected void fillMessage(Message msg)
        {
            msg.what = 101;

            Bundle b = new Bundle();
            b.putString("app-uid", appUID);
            b.putString("recording-uid", recordingUID);
            b.putString("recording-log-path", path);
            msg.setData(b);
        }
    }

    private class RMOTStartTest extends RMOTMessage
    {
        private String testUid;
        private String playbackUid;

        public RMOTStartTest(String testUid, String playbackUid)
        {
            this.testUid = testUid;
            this.playbackUid = playbackUid;
        }

        @Override
        protected void fillMessage(Message msg)
        {
            // This lets the service answer through IncomingHandler, which dispatches code 103 to
            // onDeviceTestReceived.
            msg.replyTo = replyTo;
            msg.what = 105;

            Bundle b = new Bundle();
            b.putString("test-uid", testUid);
            b.putString("playback-uid", playbackUid);
            msg.setData(b);
        }
    }

    /**********************************************************************************************************************/

    class IncomingHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            Bundle b;
            String deviceTestScript;

            b = msg.getData();

            // These codes must match the agent service. Outgoing requests use 101, 102, 105, 106,
            // 107 and 108; only 103 and 104 are handled as replies.
            switch (msg.what)
            {
            case 103: // device test script received
                // A message without a data bundle is ignored.
                if (b != null)
                {
                    deviceTestScript = b.getString("device-test-script");
                    onDeviceTestReceived(deviceTestScript);
                }
                break;
            case 104: // next test step received
                if (b != null)
                {
                    deviceTestScript = b.getString("test-step");
                    onNextStepReceived(deviceTestScript);
                }
                break;
            default:
                // Any other code falls through to the base Handler.
                super.handleMessage(msg);
            }
        }
    }

}
