/*
 * Describes an explicit service intent and turns the binder the service returns into a result.
 * createIntent names the package and class from a string table. resolveResult sets supported only
 * when the binder gives a non-null local interface for the descriptor, and then queries three
 * values through queryService with codes 1, 2 and 3. Codes 2 and 3 pass the package name as their
 * argument.
 */
package com.mob.commons.identifier;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.mob.commons.StringTable;

public class ServiceIdentifier extends BaseIdentifier {

	public ServiceIdentifier(Context ctx) {
		super(ctx);
	}

	@Override
	public Intent createIntent() {
		Intent intent = new Intent();
		intent.setClassName(StringTable.get(115), StringTable.get(116));
		return intent;
	}

	@Override
	public IdentifierResult resolveResult(IBinder b) {
		boolean supported = false;
		String primary = null;
		String secondary = null;
		String tertiary = null;
		try {
			if (b != null) {
				Object queryLocalInterface = b.queryLocalInterface(StringTable.get(117));
				supported = queryLocalInterface != null;
			}
		} catch (Throwable t) {
			ErrorReporter.getInstance().report(t);
		}
		IdentifierResult result = new IdentifierResult();
		result.supported = supported;
		// packageName is filled from the context only when it is empty. If it is still empty,
		// secondary and tertiary stay null and only code 1 is queried.
		if (TextUtils.isEmpty(packageName)) {
			if (context != null) {
				packageName = context.getPackageName();
			}
		}
		// Code 1 is sent with an empty argument array, and its query does not depend on the
		// package name.
		primary = queryService(StringTable.get(69), b, StringTable.get(117), 1, new String[]{});
		if (!TextUtils.isEmpty(packageName)) {
			secondary = queryService(StringTable.get(70), b, StringTable.get(117), 2, packageName);
		}
		if (!TextUtils.isEmpty(packageName)) {
			tertiary = queryService(StringTable.get(75), b, StringTable.get(117), 3, packageName);
		}
		result.primary = primary;
		result.secondary = secondary;
		result.tertiary = tertiary;
		return result;
	}
}
