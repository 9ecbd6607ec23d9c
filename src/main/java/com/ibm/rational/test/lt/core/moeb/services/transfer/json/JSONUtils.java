/*
 * Converts graphs of DojoObject instances to json text and back by reflection. On the way out,
 * toJsonValue dispatches each value: objects go to toJsonObject, arrays go to toJsonArray, and
 * enums and simple values are written directly. Every object receives a sequential id, and any
 * later visit to the same object is written as a lone $ref entry carrying that id. On the way in,
 * fromJsonObject loads the class named in declaredClass and registers the new instance under its
 * id before filling its fields. fromJsonValue then converts each parsed value to the declared
 * field type, and both directions use getFields to pick and order fields.
 */
package com.ibm.rational.test.lt.core.moeb.services.transfer.json;

import com.ibm.jdojo.lang.DojoObject;
import com.ibm.rational.test.lt.core.moeb.services.transfer.annotations.GenericComponentType;
import com.ibm.team.json.IJSONSerializable;
import com.ibm.team.json.JSONArray;
import com.ibm.team.json.JSONObject;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 
 * This class provides methods to serialize to json, and deserialize instances of classes extending {@link DojoObject}. The deserialization is compatible with json serialized with the json backend of dojo.store.
 * <p>
 * The instances must be JavaBean-like object with public fields and declared type in the primitive types, their wrappers, {@link String}, enums, arrays or {@link DojoObject}.
 * All the public fields must be serializable if not null. Fields must not be named id, $ref or declaredClass; no constraint on accessors naming exists. 
 */
final public class JSONUtils {
   
    /**
     * Checked exception thrown by every public entry point; reflection, class loading and parse
     * failures are wrapped in it as the cause.
     */
    public static class JSONException extends Exception {
        public JSONException() {
        }
        public JSONException(String message) {
            super(message);
        }
        public JSONException(Throwable cause) {
            super(cause);
        }
        public JSONException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private static final String ID = "id";
    private static final String $REF = "$ref";
    private static final String DECLARED_CLASS = "declaredClass";
    
    /**
     * Keys written by toJsonObject itself, so a public field with one of these names would clash
     * with the id, reference or class entry and is rejected.
     */
    static private final List<String> forbiddenFieldNames = new ArrayList<String>();
    static {
        forbiddenFieldNames.add(ID);
        forbiddenFieldNames.add($REF);
        forbiddenFieldNames.add(DECLARED_CLASS);
    }
    /**
     * Boxed types and String stored by name; together with the primitive check in
     * isSupportedJavaType they form the values passed through to json unchanged.
     */
    static private final List<String> supportedJavaTypes = new ArrayList<String>();
    static {
        supportedJavaTypes.add(Boolean.class.getName());
        supportedJavaTypes.add(Byte.class.getName());
        supportedJavaTypes.add(Short.class.getName());
        supportedJavaTypes.add(Integer.class.getName());
        supportedJavaTypes.add(Long.class.getName());
        supportedJavaTypes.add(Float.class.getName());
        supportedJavaTypes.add(Double.class.getName());
        supportedJavaTypes.add(String.class.getName());
    }
    static private boolean isSupportedJavaType(final Class<?> classObject) {
        return classObject.isPrimitive() || supportedJavaTypes.contains(classObject.getName());
    }
    static private Field getGenericComponentTypeField(final Class<?> clazz, final String componentFieldName) throws JSONException { 
        for(final Field field : getFields(clazz)) {
            final GenericComponentType annotation = field.getAnnotation(GenericComponentType.class);
            if (annotation != null && annotation.value().equals(componentFieldName)) {
                return field;
            }
        }
        throw new JSONException("No field with @GenericComponentType annotation can be found in "+clazz+" for field "+componentFieldName);
    }
    
    private static Field[] getFields(final Class<?> clazz) {
        return getFields(clazz, true);
    }
    /**
     * Returns non-static, non-transient fields of any visibility; callers filter for public ones
     * themselves.
     */
    public static Field[] getFields(final Class<?> clazz, final boolean superClass) {
        final List<Field> fields = new ArrayList<Field>();
        getFields(clazz, fields, superClass);
        return fields.toArray(new Field[fields.size()]);
    }

    /**
     * Recursion stops below DojoObject, so fields declared on DojoObject or its ancestors are
     * never collected, and superclass fields always precede subclass fields.
     */
    private static void getFields(final Class<?> clazz, final List<Field> list, final boolean superClass) {
        if (superClass && clazz.getSuperclass() != null && !clazz.getSuperclass().equals(DojoObject.class)) { 
            getFields(clazz.getSuperclass(), list, true); 
        }
        // Marks where this class's own fields start so the sorted insertion below never moves a
        // superclass field.
        int superFields = list.size();
        for(final Field field : clazz.getDeclaredFields()) {
            if ((field.getModifiers() & (Modifier.TRANSIENT | Modifier.STATIC)) == 0) {
                // keep the fields of this class sorted by name, after the super class fields
                int i = superFields;
                // Insertion sort by name among this class's fields: declared fields c, a, b end up
                // as a, b, c after any inherited ones, so field order does not depend on the order
                // reflection returns them.
                while (i < list.size() && list.get(i).getName().compareTo(field.getName()) <= 0) { i++; }
                list.add(i, field);
            }
        }
    }
	
    public static String toJson(final Object object) throws JSONException {
		return toJson(object, false);
	}
	
	public static String toJson(final Object object, boolean indentOutput) throws JSONException {
		// Only objects and arrays may be top level, because the result is cast to
		// IJSONSerializable; for an array, read it back with the fromJson overload taking a
		// component class.
		if (isSupportedJavaType(object.getClass()) || object.getClass().isEnum()) {
		    throw new JSONException("Enum or type in "+supportedJavaTypes+" are not supported as top level object type");
		}
		if (object instanceof Date) {
		    throw new JSONException("java.util.Date is not supported, use Date.getTime() long value instead");
		}
		// A fresh reference map per call means ids always restart at "0" for each document.
		final IJSONSerializable json = (IJSONSerializable) toJsonValue(object, new Hashtable<Object, String>());
		return json.toString(indentOutput);
	}
	
	private static IJSONSerializable toJsonObject(final DojoObject dojoObject, final Map<Object, String> objectRefs) throws JSONException {		
	    final JSONObject json = new JSONObject();
	    // The id is the count of objects already seen, so objects are numbered "0", "1", "2" in
	    // the order they are first reached depth-first.
	    final String id = Integer.toString(objectRefs.size());
	    json.put(ID, id);
	    json.put(DECLARED_CLASS, dojoObject.getClass().getName());
	    // Registered before the fields are walked so that a cycle back to this object is written
	    // as a $ref instead of recursing forever.
	    objectRefs.put(dojoObject, id);
		for(final Field field : getFields(dojoObject.getClass())) {
		    try {
		        // Only public fields are written, so the forbidden-name check applies only to
		        // them; null values are omitted, and when read back such fields keep whatever
		        // value the constructor gave them.
		        if ((field.getModifiers() & Modifier.PUBLIC) != 0) {
    				final Object value = field.get(dojoObject);
    				final String name = field.getName();
    				if (forbiddenFieldNames.contains(name)) throw new JSONException("Fields with name in "+forbiddenFieldNames+" are forbidden (found in "+dojoObject.getClass()+")");
    				if (value != null) {
    				    // For a generic array field such as T[] items, the runtime component
    				    // class, for example a subclass of T, is stored under the annotated
    				    // companion field's key so deserialization can create an array of that
    				    // exact class.
    				    if (field.getGenericType() instanceof GenericArrayType) {
    			            final Field f = getGenericComponentTypeField(dojoObject.getClass(), name);
    			            json.put(f.getName(), value.getClass().getComponentType().getName());
    		                json.put(name, toJsonArray(value, objectRefs));
    				    } else {
                            json.put(name, toJsonValue(value, objectRefs));
    				    }
    				}
		        }
            } catch (IllegalArgumentException e) {
                throw new JSONException(e);
            } catch (IllegalAccessException e) {
                throw new JSONException(e);
            }
		}
		return json;
	}
    private static IJSONSerializable toJsonArray(final Object value, final Map<Object, String> objectRefs) throws JSONException {
       final JSONArray json = new JSONArray();
       // Array.getLength and Array.get let one loop handle both primitive and object arrays.
       for(int j = 0; j < Array.getLength(value); j++){
           json.add(toJsonValue(Array.get(value, j), objectRefs));
       }
       return json;
    }
    
    private static Object toJsonValue(final Object value, final Map<Object, String> objectRefs) throws JSONException {
        final Object result;
        if (value == null) {
            result = null;
        } else if (value.getClass().isArray()) {
            result = toJsonArray(value, objectRefs);
        } else if (objectRefs.containsKey(value)) {
            final JSONObject json = new JSONObject();
            result = json;
            json.put($REF, objectRefs.get(value));
        } else if (value instanceof DojoObject) {
            result = toJsonObject((DojoObject)value, objectRefs);
        } else if (value.getClass().isEnum()) {
            result = ((Enum<?>)value).name();
        } else if (isSupportedJavaType(value.getClass())) {
            result = value;
        } else {
            throw new JSONException("Instances of "+value.getClass()+" are not supported");
        }
        return result;
    }
	
	/**
	 * Expects the top-level value to be a json object, as toJson produces for a DojoObject;
	 * classes are resolved with this class's loader.
	 */
	public static Object fromJson(final String contents) throws JSONException {
        return fromJson(contents, JSONUtils.class.getClassLoader());
    }
	public static Object fromJson(final String contents, final ClassLoader classLoader) throws JSONException {
	    final StringReader reader = new StringReader(contents);
	    try {
            final JSONObject json = JSONObject.parse(reader);
            return fromJsonObject(json, new Hashtable<String, DojoObject>(), classLoader);
        } catch (IOException e) {
            throw new JSONException(e);
        }
	}
	/**
	 * Reads a top-level json array, creating an array whose component class is classObject and
	 * loading nested classes with that class's loader.
	 */
	public static <T> Object fromJson(final String contents, final Class<T> classObject) throws JSONException {
        final StringReader reader = new StringReader(contents);
        try {
            final JSONArray json = JSONArray.parse(reader);
            return fromJsonArray(json, classObject, new Hashtable<String, DojoObject>(), classObject.getClassLoader());
        } catch (IOException e) {
            throw new JSONException(e);
        }
    }
	
	@SuppressWarnings("unchecked")
    private static DojoObject fromJsonObject(final JSONObject json, final Hashtable<String, DojoObject> objectRefs, final ClassLoader classLoader) throws JSONException {
		// A reference has exactly one key; an object with $ref plus other keys is handled as a
		// full object instead.
		if (json.size() == 1 && json.containsKey($REF)) {
	        final DojoObject object = objectRefs.get(json.get($REF));
	        // Only back references resolve, since ids are registered as objects are created in
	        // document order, which matches the order toJsonObject assigns them.
	        if (object == null) {
	            throw new JSONException("Cannot find object for "+$REF+"="+json.get($REF)+"; forward reference");
	        }
	        return object;
	    } else {
	        final String id = (String) json.get(ID);
	        if (id == null) {
	            throw new JSONException("Missing "+ID+" json attribute");
	        }
	        final String className = (String) json.get(DECLARED_CLASS);
            if (className == null) {
                throw new JSONException("Missing "+DECLARED_CLASS+" json attribute");
            }
            try {
                // Loaded without initialization, and checked to extend DojoObject before
                // newInstance is called, which requires an accessible no-argument constructor.
                final Class<?> loadedClass = Class.forName(className, false, classLoader);
                if (!DojoObject.class.isAssignableFrom(loadedClass)) {
                    throw new JSONException(className+" does not extend "+DojoObject.class.getName());
                }
                final Class<DojoObject> clazz = (Class<DojoObject>) loadedClass;
                final DojoObject object = clazz.newInstance();
                // Registered before fields are filled so nested $ref entries pointing back to this
                // object, as in a cycle, resolve to the half-built instance.
                objectRefs.put(id, object);
                // deserialize native java properties
                try {
                    final Field[] fields = getFields(clazz);
                    for(final Field field : fields) {
                        if ((field.getModifiers() & Modifier.PUBLIC) != 0) {
                            final String name = field.getName();
                            Object value = json.get(name);
                            if (value != null) {
                                // Mirror of the serialization case: the companion field's json
                                // value names the component class used to build the array.
                                if (field.getGenericType() instanceof GenericArrayType) {
                                    final Field f = getGenericComponentTypeField(object.getClass(), name);
                                    final String componentClassName = (String) json.get(f.getName());
                                    final Class<?> componentClass = Class.forName(componentClassName, false, classLoader);
                                    field.set(object, fromJsonArray((JSONArray)value, componentClass, objectRefs, classLoader));
                                } else if (InstantiableObject.class.isAssignableFrom(clazz) && name.equals("value")) {
                                    final String valueClassName = (String) json.get("className");
                                    field.set(object, fromJsonValue(value, Class.forName(valueClassName, false, classLoader), objectRefs, classLoader));
                                } else {
                                    field.set(object, fromJsonValue(value, field.getType(), objectRefs, classLoader));
                                }
                            }
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw new JSONException(e);
                } catch (IllegalAccessException e) {
                    throw new JSONException(e);
                } catch (SecurityException e) {
                    throw new JSONException(e);
                }
                return object;
            } catch (IllegalAccessException e) {
                throw new JSONException(e);
            } catch (InstantiationException e) {
                throw new JSONException(e);
            } catch (ClassNotFoundException e) {
                throw new JSONException(e);
            }
	    }
	}

    private static <T> Object fromJsonArray(final JSONArray json, final Class<T> componentType, final Hashtable<String, DojoObject> objectRefs, final ClassLoader classLoader) throws JSONException {
        // The component class may be primitive, so for int.class this creates an int[] and
        // Array.set unboxes each converted element.
        final Object array = Array.newInstance(componentType, json.size());
        for(int j = 0; j < json.size(); j++){
            final Object value = fromJsonValue(json.get(j), componentType, objectRefs, classLoader);
            Array.set(array, j, value);
        }
        return array;
    }
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object fromJsonValue(Object value, final Class<?> type, final Hashtable<String, DojoObject> objectRefs, final ClassLoader classLoader) throws JSONException {
        if (value == null) {
            value = null;
        } else {
            // Parsed numbers arrive as Long or Double and are narrowed to the declared type; any
            // other simple value, such as a String or Boolean, is returned unchanged.
            if (isSupportedJavaType(type)) {
                if (value instanceof Long) {
                    // convert the parsed Long to the declared numeric type
                    if (type.equals(Long.class) || type.equals(Long.TYPE)) {
                        // do nothing
                    } else if (type.equals(Integer.class) || type.equals(Integer.TYPE)) {
                        // Narrowing follows Java casts: 300 read into a byte field becomes 44 (300
                        // - 256), and large longs into an int keep only the low 32 bits.
                        value = ((Number)value).intValue();
                    } else if (type.equals(Short.class) || type.equals(Short.TYPE)) {
                        value = ((Number)value).shortValue();
                    } else if (type.equals(Byte.class) || type.equals(Byte.TYPE)) {
                        value = ((Number)value).byteValue();
                    } else if (type.equals(Double.class) || type.equals(Double.TYPE)) {
                        value = ((Number)value).doubleValue();
                    } else if (type.equals(Float.class) || type.equals(Float.TYPE)) {
                        value = ((Number)value).floatValue();
                    }
                } else if (value instanceof Double) {
                    if (type.equals(Double.class) || type.equals(Double.TYPE)) {
                        // do nothing
                    } else if (type.equals(Float.class) || type.equals(Float.TYPE)) {
                        value = ((Number)value).floatValue();
                    }
                } else {
                    // Simple values cannot be enums, objects or arrays, so the dispatch below is
                    // skipped.
                    return value;
                }
            }
            // Enums were written by name(), so Enum.valueOf restores them; an unknown name throws
            // IllegalArgumentException, which fromJsonObject wraps in a JSONException.
            if (type.isEnum()) {
                value = Enum.valueOf((Class<Enum>)type, (String)value);
            } else if (value instanceof JSONObject) {
                value = fromJsonObject((JSONObject)value, objectRefs, classLoader); 
            } else if (value instanceof JSONArray) {
                // Nested arrays use the declared array type's component class, so an int[][] field
                // yields int[] rows.
                value = fromJsonArray((JSONArray)value, type.getComponentType(), objectRefs, classLoader);
            }
        }
        // A Double read for an integer field, or a value of the wrong kind, is returned
        // unconverted; field.set then rejects it and fromJsonObject wraps the error in a
        // JSONException.
        return value;
    }
}
