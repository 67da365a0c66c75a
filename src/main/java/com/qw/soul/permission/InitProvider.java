/*
 * Runs the permission library's setup at process start. Android creates content providers and
 * calls their onCreate before Application.onCreate, so setup happens without any call from app
 * code. It serves no data.
 */
package com.qw.soul.permission;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.permission.core.manager.PermissionManager;
import lib.permission.core.manager.log.LogUtil;

/**
 * 功能: {@link ContentProvider}
 */
public class InitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        LogUtil.info(InitProvider.class.getSimpleName(), "auto init");
        // The cast requires the provider's context to be the Application instance, and
        // PermissionManager is initialised with it.
        PermissionManager.getInstance().init((Application) getContext());
        // Returning true tells Android the provider loaded.
        return true;
    }

    /**
     * Every data operation does nothing: query, getType and insert return null, and delete and
     * update report 0 affected rows.
     */
    @Nullable
    @Override
    public Cursor query(@NonNull final Uri uri, @Nullable final String[] projection, @Nullable final String selection, @Nullable final String[] selectionArgs, @Nullable final String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull final Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull final Uri uri, @Nullable final ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(@NonNull final Uri uri, @Nullable final String selection, @Nullable final String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull final Uri uri, @Nullable final ContentValues contentValues, @Nullable final String selection, @Nullable final String[] selectionArgs) {
        return 0;
    }
}
