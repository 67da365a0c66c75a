/*
 * Reads up to three string values from content-provider URIs held in a string table, and keeps
 * them current with content observers. collect() calls readProperty for types 0, 1 and 2. Each
 * call builds its URI with buildUri, takes the "value" column of the first row, closes the cursor
 * and then registers one observer for that type. When a watched URI changes, ValueObserver calls
 * handleChange, which reads the value again and hands it to the store method for that type.
 * isSupported depends on a system property, read by reflection, being "1".
 */
package com.mob.commons.identifier;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.mob.commons.StringTable;

import java.lang.reflect.Method;

public class PropertyIdentifier extends BaseIdentifier {

	/**
	 * One observer per type. Each stays null until readProperty first runs for that type, and
	 * registerObserver checks for null so that no type is registered twice.
	 */
	public ValueObserver defaultObserver = null;

	public ValueObserver secondaryObserver = null;

	public ValueObserver tertiaryObserver = null;

	/**
	 * Appended only to the URIs for types 1 and 2. Type 0 uses its table string as it is.
	 */
	public String suffix = "11154";

	public PropertyIdentifier(Context ctx) {
		super(ctx);
	}

	@Override
	public IdentifierResult collect() {
		IdentifierResult result = new IdentifierResult();
		String primaryValue = readProperty(0);
		String secondaryValue = readProperty(1);
		String tertiaryValue = readProperty(2);
		result.primary = primaryValue;
		result.secondary = secondaryValue;
		result.tertiary = tertiaryValue;
		// TextUtils.isEmpty covers both null and "", so a failed read or an empty value for type 2
		// is replaced by fallbackValue().
		if (TextUtils.isEmpty(tertiaryValue)) {
			result.tertiary = fallbackValue();
		}
		return result;
	}

	@Override
	public synchronized boolean isSupported() {
		// The default "0" means a missing property, or a reflection call that fails and is
		// reported, gives false.
		String p = getSystemProperty(StringTable.get(94), "0");
		return "1".equals(p);
	}

	private String getSystemProperty(String key, String defValue) {
		try {
			Class<?> systemProperties = Class.forName("android.os.SystemProperties");
			Method method = systemProperties.getMethod("get", String.class, String.class);
			// SystemProperties.get is static, so the receiver passed to invoke is ignored.
			return (String) method.invoke(systemProperties, key, defValue);
		} catch (Throwable t) {
			ErrorReporter.getInstance().report(t);
		}
		return defValue;
	}

	/**
	 * Any type other than 0, 1 or 2 gives null, and readProperty then returns null before it
	 * queries or registers anything.
	 */
	private String buildUri(int type) {
		switch (type) {
			case 0:
				return StringTable.get(95);
			case 1:
				return StringTable.get(96) + suffix;
			case 2:
				return StringTable.get(97) + suffix;
			default:
				return null;
		}
	}

	public String readProperty(final int type) {
		String uri = buildUri(type);
		String result = null;
		if (uri == null) {
			return null;
		}
		Cursor cursor = null;
		try {
			Uri requestUri = Uri.parse(uri);
			cursor = context.getContentResolver().query(requestUri, null, null, null, null);
			// Only the first row is read. A null cursor or an empty result leaves result null.
			if (cursor != null && cursor.moveToNext()) {
				result = cursor.getString(cursor.getColumnIndex("value"));
			}
		} catch (Throwable t) {
			ErrorReporter.getInstance().report(t);
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Throwable ignored) {

			}
			// Registration sits in finally, so the observer is added even when the query threw or
			// found nothing, and a later change still triggers a new read.
			try {
				registerObserver(type);
			} catch (Throwable ignored) {

			}
		}
		return result;
	}

	private void registerObserver(int type) {
		switch (type) {
			case 0: {
				if (defaultObserver == null) {
					defaultObserver = new ValueObserver(PropertyIdentifier.this, 0);
					// Type 0 also listens to descendant URIs (notifyForDescendants true). Types 1
					// and 2 watch only their exact URI.
					context.getContentResolver().registerContentObserver(Uri.parse(buildUri(0))
							, true, defaultObserver);
				}
			}
			break;
			case 1: {
				if (secondaryObserver == null) {
					secondaryObserver = new ValueObserver(PropertyIdentifier.this, 1);
					context.getContentResolver().registerContentObserver(Uri.parse(buildUri(1))
							, false, secondaryObserver);
				}
			}
			break;
			case 2: {
				if (tertiaryObserver == null) {
					tertiaryObserver = new ValueObserver(PropertyIdentifier.this, 2);
					context.getContentResolver().registerContentObserver(Uri.parse(buildUri(2))
							, false, tertiaryObserver);
				}
			}
			break;
		}
	}

	/**
	 * Built with a null Handler, so onChange is not posted to a Handler. It only forwards the
	 * change and its type back to the owning identifier.
	 */
	public static class ValueObserver extends ContentObserver {

		public PropertyIdentifier identifier;
		public int type;

		public ValueObserver(PropertyIdentifier identifier, int type) {
			super(null);
			this.type = type;
			this.identifier = identifier;
		}

		@Override
		public void onChange(final boolean selfChange) {
			if (identifier != null) {
				identifier.handleChange(selfChange, type);
			}
		}
	}

	/**
	 * readProperty calls registerObserver again, but the observer field for this type is already
	 * set, so nothing is registered twice. Type 0 goes to storeDefault, 1 to storeSecondary and 2
	 * to storeTertiary. Any exception is dropped.
	 */
	private void handleChange(boolean selfChange, int type) {
		try {
			String pValue = readProperty(type);
			if (type == 0) {
				storeDefault(pValue);
			} else if (type == 2) {
				storeTertiary(pValue);
			} else if (type == 1) {
				storeSecondary(pValue);
			}
		} catch (Throwable t) {
		}
	}
}
