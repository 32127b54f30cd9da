/*
 * Stand-in for Android's external-storage documents provider (authority
 * com.android.externalstorage.documents): the host's provider, not the app's. Robolectric has none. It serves
 * the host's external storage directory (Environment.getExternalStorageDirectory()) under the root "primary",
 * with document ids like "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses", as the device does.
 * It is a plain ContentProvider that answers the documents Uris androidx DocumentFile sends (Robolectric's
 * resolver calls the pre-O query form, which DocumentsProvider refuses). Only what the app's calls reach: a
 * document's row, a folder's children, its type, opening a file for reading, deleting a document.
 */
package com.android.externalstorage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.ParcelableException;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.List;

/** Serves the files under the host's external storage directory as documents of the root "primary". */
public class ExternalStorageProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final String ROOT = "primary";
    private static final String[] DOCUMENT_COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE, Document.COLUMN_FLAGS};

    @Override
    public boolean onCreate() {
        return true;
    }

    private static File base() {
        return Environment.getExternalStorageDirectory();
    }

    /** The document a Uri names; inside a granted tree it must lie in that tree, as on the device. */
    private static String documentId(Uri uri) {
        String id = DocumentsContract.getDocumentId(uri);
        if (DocumentsContract.isTreeUri(uri)) {
            String tree = DocumentsContract.getTreeDocumentId(uri);
            if (!id.equals(tree) && !id.startsWith(tree.endsWith(":") ? tree : tree + "/")) {
                throw new SecurityException("Document " + id + " is not a descendant of " + tree);
            }
        }
        return id;
    }

    /** "primary:a/b" is the file a/b under the storage directory; "primary:" is the directory itself. */
    private static File fileFor(String documentId) throws FileNotFoundException {
        int colon = documentId.indexOf(':');
        if (colon < 0 || !ROOT.equals(documentId.substring(0, colon))) {
            throw new FileNotFoundException("No root for " + documentId);
        }
        String path = documentId.substring(colon + 1);
        File file = path.isEmpty() ? base() : new File(base(), path);
        if (!file.exists()) {
            throw new FileNotFoundException("Missing file for " + documentId + " at " + file);
        }
        return file;
    }

    private static String idFor(File file) {
        String path = file.getAbsolutePath().substring(base().getAbsolutePath().length());
        return ROOT + ":" + (path.startsWith("/") ? path.substring(1) : path);
    }

    private static String mimeType(File file) {
        if (file.isDirectory()) {
            return Document.MIME_TYPE_DIR;
        }
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        return mime != null ? mime : "application/octet-stream";
    }

    private static void addRow(MatrixCursor cursor, File file) {
        // Only FLAG_SUPPORTS_DELETE is ever set here; the device's provider also flags writable
        // documents for write, rename and move, and writable folders for creating children.
        cursor.newRow()
                .add(Document.COLUMN_DOCUMENT_ID, idFor(file))
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, mimeType(file))
                .add(Document.COLUMN_LAST_MODIFIED, file.lastModified())
                .add(Document.COLUMN_SIZE, file.length())
                .add(Document.COLUMN_FLAGS, file.canWrite() ? Document.FLAG_SUPPORTS_DELETE : 0);
    }

    /**
     * A ".../document/ID/children" Uri lists the folder's entries in the order the file system gives them, as
     * the device's provider does; a ".../document/ID" Uri gives that document's row.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
        try {
            File file = fileFor(documentId(uri));
            List<String> segments = uri.getPathSegments();
            if ("children".equals(segments.get(segments.size() - 1))) {
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        addRow(cursor, child);
                    }
                }
            } else {
                addRow(cursor, file);
            }
        } catch (FileNotFoundException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        try {
            return mimeType(fileFor(documentId(uri)));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(documentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * DocumentsContract.deleteDocument ("android:deleteDocument", the document Uri under "uri"): deletes the
     * document's file, as the device's provider does; a missing one answers FileNotFoundException.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Only deletion is served; other document calls that the device's provider handles, such
        // as create, rename, copy or move, throw UnsupportedOperationException here.
        if (!"android:deleteDocument".equals(method)) {
            throw new UnsupportedOperationException(method);
        }
        try {
            File file = fileFor(documentId(extras.getParcelable("uri", Uri.class)));
            // File.delete removes only files and empty folders, so deleting a folder with entries
            // fails here; the device's provider empties the folder first.
            if (!file.delete()) {
                throw new IllegalStateException("Failed to delete " + file);
            }
        } catch (FileNotFoundException e) {
            throw new ParcelableException(e);
        }
        return new Bundle();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("insert " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update " + uri);
    }
}
