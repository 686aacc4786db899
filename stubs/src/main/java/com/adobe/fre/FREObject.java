// Stand-in for the Adobe AIR runtime's FREObject: an ActionScript value holding an int or a string.
package com.adobe.fre;

public class FREObject {
    /**
     * Holds only an int or a string here, unlike AIR's FREObject, which also wraps numbers,
     * booleans and ActionScript objects.
     */
    private final Object value;

    private FREObject(Object value) {
        this.value = value;
    }

    public static FREObject newObject(String value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(int value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException,
            FREWrongThreadException, IllegalStateException {
        if (!(value instanceof Integer)) {
            throw new FRETypeMismatchException("not an int: " + value);
        }
        return (Integer) value;
    }

    public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException,
            FREWrongThreadException, IllegalStateException {
        if (value != null && !(value instanceof String)) {
            throw new FRETypeMismatchException("not a string: " + value);
        }
        return (String) value;
    }
}
