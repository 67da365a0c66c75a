/*
 * Loads a class named in a string table and creates it with its no-argument constructor. It then
 * looks up four methods that each take a Context and calls each one with the app context to fill
 * the four result fields. Every lookup and every call fails on its own: the error is reported and
 * only that field stays null. supported is false only when the class or its instance could not be
 * created, so missing methods still count as supported.
 */
package com.mob.commons.identifier;

import android.content.Context;

import com.mob.commons.StringTable;

import java.lang.reflect.Method;

public class ReflectIdentifier extends BaseIdentifier {

    public ReflectIdentifier(Context context) {
        super(context);
    }

    /**
     * The result is cast to String. A null object, null method or null return gives null, and any
     * thrown error, including a failed cast, is reported and gives null.
     */
    private String invokeMethod(final Context con, final Object obj, final Method method) {
        if (obj != null && method != null) {
            try {
                Object value = method.invoke(obj, con);
                if (value != null) {
                    return (String) value;
                }
            } catch (Throwable t) {
                ErrorReporter.getInstance().report(t);
            }
        }
        return null;
    }

    @Override
    public IdentifierResult collect() {
        Class<?> clazz = null;
        Method secondaryMethod = null;
        Method tertiaryMethod = null;
        Method quaternaryMethod = null;
        Method primaryMethod = null;
        Object obj = null;
        boolean isSupported = true;
        try {
            clazz = Class.forName(StringTable.get(98));
            // If loading or construction fails, obj stays null and all method lookups are skipped.
            obj = clazz.newInstance();
        } catch (Throwable t) {
            ErrorReporter.getInstance().report(t);
        }
        if (clazz != null && obj != null) {
            // Each lookup has its own try, so one missing method does not stop the lookups for the
            // others.
            try {
                quaternaryMethod = clazz.getMethod(StringTable.get(99), Context.class);
            } catch (Throwable t) {
                ErrorReporter.getInstance().report(t);
            }
            try {
                primaryMethod = clazz.getMethod(StringTable.get(100), Context.class);
            } catch (Throwable t) {
                ErrorReporter.getInstance().report(t);
            }
            try {
                secondaryMethod = clazz.getMethod(StringTable.get(101), Context.class);
            } catch (Throwable t) {
                ErrorReporter.getInstance().report(t);
            }
            try {
                tertiaryMethod = clazz.getMethod(StringTable.get(102), Context.class);
            } catch (Throwable t) {
                ErrorReporter.getInstance().report(t);
            }
        }
        // invokeMethod handles null objects and methods, so these four calls run even after setup
        // failed and then give null.
        String primary = invokeMethod(context, obj, primaryMethod);
        String secondary = invokeMethod(context, obj, secondaryMethod);
        String tertiary = invokeMethod(context, obj, tertiaryMethod);
        String quaternary = invokeMethod(context, obj, quaternaryMethod);
        IdentifierResult result = new IdentifierResult();
        result.primary = primary;
        result.secondary = secondary;
        result.tertiary = tertiary;
        result.quaternary = quaternary;
        if (clazz == null || obj == null) {
            isSupported = false;
        }
        result.supported = isSupported;
        return result;
    }
}
