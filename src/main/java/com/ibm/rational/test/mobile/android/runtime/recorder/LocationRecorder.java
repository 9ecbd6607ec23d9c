/*
 * Replaces the app's location service with a LocationManager subclass that forwards each call to
 * the manager it displaced, and hands each location the app receives to EventCloner's recorder.
 * installLocationRecorder reads the platform manager's private mService by reflection and builds a
 * LocationRecorder around it with whichever constructor the platform offers. It then passes both
 * managers to EventManager.installWrapper. Listener-based requests go through wrap, which keeps
 * one LocationListenerWrapper per app listener in the static locationListeners map, so that
 * removeUpdates can hand the platform the same wrapper it registered. The forwarding methods all
 * call through the static originalManager, which installLocationRecorder sets before any recorder
 * is built.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.ILocationManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LocationRecorder extends LocationManager {
	/**
	 * Passes a null Context to the platform constructor; this form is used when the platform's
	 * LocationManager takes only the service.
	 */
	public LocationRecorder(Object service) {
		super(null, (ILocationManager)service);
		
		// The maps are static and created only when still null, so a second instance shares the
		// wrappers already registered instead of discarding them.
		if (locationListeners==null) {
			locationListeners = new HashMap<LocationListener, LocationRecorder.LocationListenerWrapper>();
			gpsStatusListeners = new HashMap<GpsStatus.Listener, GpsStatusListenerWrapper>();
			nmeaListeners = new HashMap<GpsStatus.NmeaListener, NmeaListenerWrapper>();
		}
	}
	
	/**
	 * Used on platforms whose LocationManager constructor takes a Context together with the
	 * service.
	 */
	public LocationRecorder(Context context, Object service) {
		super(context, (ILocationManager)service);
		
		if (locationListeners==null) {
			locationListeners = new HashMap<LocationListener, LocationRecorder.LocationListenerWrapper>();
			gpsStatusListeners = new HashMap<GpsStatus.Listener, GpsStatusListenerWrapper>();
			nmeaListeners = new HashMap<GpsStatus.NmeaListener, NmeaListenerWrapper>();
		}
	}
	
	
	public static void installLocationRecorder(ContextWrapper ctx) {
		try {
			// Stored before the lookup, so currentCtx is updated even when the recorder is already
			// installed or installation fails.
			currentCtx = ctx;

			LocationManager mgr = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
			System.out.println("original location manager "+mgr);
			// If the service already returns a LocationRecorder, nothing is done, so a second call
			// does not wrap the recorder in another recorder.
			if (!(mgr instanceof LocationRecorder)) {
				System.out.println("LocationRecorder try");
				originalManager = mgr;

				Object serviceObj = null;

				try {
					// The field is looked up on the runtime class of the manager. On any lookup
					// failure the exception is traced and serviceObj stays null, and that null is
					// still passed to the constructor below.
					Field serviceFld = mgr.getClass().getDeclaredField("mService");
					serviceFld.setAccessible(true);
					serviceObj = serviceFld.get(originalManager);
				} catch (SecurityException ex) {
					RecorderUtils.traceException(ctx, ex);
				} catch (IllegalArgumentException ex) {
					RecorderUtils.traceException(ctx, ex);
				} catch (NoSuchFieldException ex) {
					RecorderUtils.traceException(ctx, ex);
				} catch (IllegalAccessException ex) {
					RecorderUtils.traceException(ctx, ex);
				} 
				
				Class<LocationManager> cls = LocationManager.class;

				// pick the constructor form the platform's LocationManager offers
				try {
					cls.getConstructor(ILocationManager.class);
					mgr = new LocationRecorder(serviceObj);
				} catch (Exception e) {
					try {
						cls.getConstructor(Context.class,ILocationManager.class);
						mgr = new LocationRecorder(ctx, serviceObj);
					} catch (Exception ex) {
						// Neither constructor form exists: the public constructors are logged and
						// mgr stays the platform manager, so the check below fails and nothing is
						// installed.
						ReflectionUtil.logConstructors(cls);
					}
				}

				if (mgr instanceof LocationRecorder) {
					EventManager.installWrapper(ctx, mgr, originalManager, Context.LOCATION_SERVICE, "sLocationManager");
				}
			}

		} catch (Exception e) {
			RecorderUtils.traceException(ctx, e);
		}
	}

	/**
	 * Prints each public constructor as a call signature, for example
	 * "android.location.LocationManager(android.content.Context,android.location.ILocationManager);".
	 */
	private static void dumpclass(Object mgr) {
		Class cls = mgr.getClass();

		for (Constructor cstr : cls.getConstructors()) {

			System.out.print(cstr.getName()+"(");
			String sep="";
			for (Class typ : cstr.getParameterTypes()) {
				System.out.print(sep+typ.getName());
				sep=",";
			}
			System.out.println(");");
		}
	}



	@SuppressLint("MissingPermission") @Override
	public Location getLastKnownLocation(String provider) {
		// Only a non-null result is recorded, so a provider with no last fix adds no event.
		Location loc=originalManager.getLastKnownLocation(provider);
		if (loc!=null) {
			EventCloner.getInstance().recordLocatorEvent(loc);
		}
		return loc;
	}
	
	/**
	 * The wrapper to register for this listener, kept in the map. The HashMap keeps one wrapper
	 * per listener, and registering the same listener again reuses it, so the platform replaces
	 * that registration as it would for the listener.
	 */
	private LocationListenerWrapper wrap(LocationListener listener, boolean single) {
		LocationListenerWrapper wlistener = locationListeners.get(listener);
		if (wlistener == null) {
			wlistener = new LocationListenerWrapper(listener);
			locationListeners.put(listener, wlistener);
		}
		// Overwritten on every call, so a listener first registered with requestSingleUpdate and
		// then with requestLocationUpdates becomes a continuous registration.
		wlistener.single = single;
		return wlistener;
	}

	@Override
	public void removeUpdates(LocationListener listener) {
		// The map entry is dropped and the platform is given the wrapper it actually registered. A
		// listener that was never wrapped leaves the platform untouched.
		LocationListenerWrapper wlistener=locationListeners.remove(listener);
		if (wlistener!=null) {
			originalManager.removeUpdates(wlistener);
		}
	}
	
	@Override
	public void removeUpdates(PendingIntent intent) {
		// PendingIntent registrations are never wrapped, so they pass straight through and their
		// locations are not recorded.
		originalManager.removeUpdates(intent);
	}
	
	@SuppressLint("MissingPermission") @Override
	public void requestLocationUpdates(String provider, long minTime,
			float minDistance, LocationListener listener) {
		// Registering the wrapper instead of the listener routes every update through
		// onLocationChanged below, where it is recorded.
		LocationListenerWrapper wlistener=wrap(listener, false);
		originalManager.requestLocationUpdates(provider, minTime, minDistance, wlistener);
	}
	@SuppressLint("MissingPermission") @Override
	public void requestLocationUpdates(String provider, long minTime,
			float minDistance, LocationListener listener, Looper looper) {
		LocationListenerWrapper wlistener=wrap(listener, false);
		originalManager.requestLocationUpdates(provider, minTime, minDistance, wlistener, looper);
	}
	@SuppressLint("MissingPermission") @Override
	public void requestLocationUpdates(long minTime, float minDistance,
			Criteria criteria, LocationListener listener, Looper looper) {
		LocationListenerWrapper wlistener=wrap(listener, false);
		originalManager.requestLocationUpdates(minTime, minDistance, criteria, wlistener, looper);
	}
	@SuppressLint("MissingPermission") @Override
	public void requestLocationUpdates(String provider, long minTime,
			float minDistance, PendingIntent intent) {
		// Intent-based updates bypass the wrapper and are not recorded.
		originalManager.requestLocationUpdates(provider, minTime, minDistance, intent);
	}
	@SuppressLint("MissingPermission") @Override
	public void requestLocationUpdates(long minTime, float minDistance,
			Criteria criteria, PendingIntent intent) {
		originalManager.requestLocationUpdates(minTime, minDistance, criteria, intent);
	}
	
	@SuppressLint("MissingPermission") @Override
	public void requestSingleUpdate(String provider, LocationListener listener,
			Looper looper) {
		// The wrapper leaves the map once the single update fires, or when removeUpdates is
		// called for the listener.
		LocationListenerWrapper wlistener=wrap(listener, true);
		originalManager.requestSingleUpdate(provider, wlistener, looper);
	}
	
	@SuppressLint("MissingPermission") @Override
	public void requestSingleUpdate(Criteria criteria,
			LocationListener listener, Looper looper) {
		// Marked single so that the wrapper removes itself from the map when its one update
		// arrives.
		LocationListenerWrapper wlistener=wrap(listener, true);
		originalManager.requestSingleUpdate(criteria, wlistener, looper);
	}
	
	@SuppressLint("MissingPermission") @Override
	public void requestSingleUpdate(String provider, PendingIntent intent) {
		originalManager.requestSingleUpdate(provider, intent);

	}
	@SuppressLint("MissingPermission") @Override
	public void requestSingleUpdate(Criteria criteria, PendingIntent intent) {
		originalManager.requestSingleUpdate(criteria, intent);

	}
	@Override
	public void addProximityAlert(double latitude, double longitude,
			float radius, long expiration, PendingIntent intent) {
		// Proximity alerts are delivered by PendingIntent and pass through unrecorded.
		originalManager.addProximityAlert(latitude, longitude, radius, expiration, intent);
	}
	@Override
	public void removeProximityAlert(PendingIntent intent) {
		originalManager.removeProximityAlert(intent);
	}
	
	@SuppressLint("MissingPermission") @Override
	public boolean addGpsStatusListener(GpsStatus.Listener listener) {
		// GPS status and NMEA listeners are handed to the platform as given, without a wrapper, so
		// their events are not recorded.
		return originalManager.addGpsStatusListener(listener);
	}
	
	@Override
	public void removeGpsStatusListener(GpsStatus.Listener listener) {
		originalManager.removeGpsStatusListener(listener);
	}
	
	@SuppressLint("MissingPermission") @Override
	public boolean addNmeaListener(GpsStatus.NmeaListener listener) {
		return originalManager.addNmeaListener(listener);
	}
	
	@Override
	public void removeNmeaListener(GpsStatus.NmeaListener listener) {
		originalManager.removeNmeaListener(listener);
	}
	
	@SuppressLint("MissingPermission") @Override
	public GpsStatus getGpsStatus(GpsStatus status) {
		return originalManager.getGpsStatus(status);
	}
	
	/**
	 * Inner class, so each wrapper reads the shared static locationListeners map when it removes
	 * itself.
	 */
	class LocationListenerWrapper implements LocationListener {
		private LocationListenerWrapper(LocationListener originalListener) {
			this.originalListener = originalListener;
		}

		LocationListener originalListener;
		/** Registered for one update only: the platform drops it once that update is delivered. */
		boolean single;

		@Override
		public void onLocationChanged(Location location) {
			if (single) {
				// Removed before forwarding, so the map no longer holds a wrapper the platform has
				// already dropped.
				locationListeners.remove(originalListener);
			}
			// Recorded before the app's listener runs, so the event is stored even if the listener
			// throws.
			EventCloner.getInstance().recordLocatorEvent(location);
			originalListener.onLocationChanged(location);
		}
		
		@Override
		public void onProviderDisabled(String provider) {
			originalListener.onProviderDisabled(provider);
		}
		
		@Override
		public void onProviderEnabled(String provider) {
			originalListener.onProviderEnabled(provider);
		}
		
		
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			originalListener.onStatusChanged(provider, status, extras);
		}
		
	}
	/**
	 * Forwards GPS status events to the app's listener unchanged.
	 */
	class GpsStatusListenerWrapper implements GpsStatus.Listener {
		private GpsStatusListenerWrapper(GpsStatus.Listener originalListener) {
			this.originalListener = originalListener;
		}

		GpsStatus.Listener originalListener;

		public void onGpsStatusChanged(int event) {
			originalListener.onGpsStatusChanged(event);
		}
	}
	/**
	 * Forwards each NMEA sentence and its timestamp to the app's listener unchanged.
	 */
	class NmeaListenerWrapper implements GpsStatus.NmeaListener {
		private NmeaListenerWrapper(GpsStatus.NmeaListener originalListener) {
			this.originalListener = originalListener;
		}

		GpsStatus.NmeaListener originalListener;

		public void onNmeaReceived(long timestamp, String nmea) {
			originalListener.onNmeaReceived(timestamp, nmea);
		}
	}
	
	/**
	 * The platform manager displaced by the recorder; every forwarding method calls through it.
	 */
	static LocationManager originalManager;
	/**
	 * Keyed by the app's listener, so lookups rely on that listener's equals and hashCode.
	 */
	static Map<LocationListener, LocationListenerWrapper> locationListeners;
	static Map<GpsStatus.Listener, GpsStatusListenerWrapper> gpsStatusListeners;
	static Map<GpsStatus.NmeaListener, NmeaListenerWrapper> nmeaListeners;
	static ContextWrapper currentCtx;
}
