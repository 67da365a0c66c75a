// Stand-in for MobSDK (com.mob): the base of the SDK's device-identifier sources; by default a source finds nothing.
package com.mob.commons.identifier;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

public class BaseIdentifier {

    public Context context;
    public String packageName;
    public String defaultValue;
    public String secondaryValue;
    public String tertiaryValue;

    public BaseIdentifier(Context context) {
        this.context = context;
        this.packageName = context == null ? null : context.getPackageName();
    }

    public IdentifierResult collect() {
        return new IdentifierResult();
    }

    public boolean isSupported() {
        return false;
    }

    /** The service to bind to for a service-backed source; none by default. */
    public Intent createIntent() {
        return null;
    }

    public IdentifierResult resolveResult(IBinder binder) {
        return new IdentifierResult();
    }

    public String fallbackValue() {
        return null;
    }

    public void storeDefault(String value) {
        defaultValue = value;
    }

    public void storeSecondary(String value) {
        secondaryValue = value;
    }

    public void storeTertiary(String value) {
        tertiaryValue = value;
    }

    /** One call on a bound service: writes the descriptor and the arguments, reads back a string. */
    public String queryService(String name, IBinder binder, String descriptor, int code, String... args) {
        if (binder == null) {
            return null;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            for (String arg : args) {
                data.writeString(arg);
            }
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply.readString();
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
            return null;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
