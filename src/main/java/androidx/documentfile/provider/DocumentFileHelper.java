/*
 * Finds a child document by display name under a tree document without scanning the whole
 * directory. It builds the child's URI from the parent's URI string and checks that the document
 * exists. It falls back to the parent's findFile scan when the parent is not a TreeDocumentFile,
 * when no URI is built, or when the built document does not exist.
 */
package androidx.documentfile.provider;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;

import logging.Logger2;

public class DocumentFileHelper {
    private static final Logger2 gDebug = new Logger2(Logger2.tagFor(""));

    @TargetApi(21)
    public static DocumentFile findFileQuickly(Context context, DocumentFile parent, final String displayName) {
        if (!(parent instanceof TreeDocumentFile)) {
            gDebug.warn("Parent is not TreeDocumentFile, use original way to find files", null);
            return parent.findFile(displayName);
        }

        Uri uri = buildUri(parent.getUri(), displayName);
        if (uri == null) {
            gDebug.warn("Build child file uri failed, use original way to find files", null);
            return parent.findFile(displayName);
        }

        gDebug.debug("Child file uri in findFileQuickly: " + uri.toString());
        TreeDocumentFile docFile = new TreeDocumentFile(parent, context, uri);
        // The constructor only wraps the URI, so exists() is what confirms a real child; without
        // it a missing file would be returned.
        if (docFile.exists()) {
            gDebug.debug("Find file using TreeDocumentFile constructor successfully");
            return docFile;
        } else {
            gDebug.debug("Use the old way to find file");
            return parent.findFile(displayName);
        }
    }

    private static Uri buildUri(Uri parentUri, String displayName) {
        String parentUriStr = parentUri.toString();
        final String targetUriStr;
        // Uri.encode(":") is "%3A": a parent ending in "primary%3A" plus "a.txt" gives
        // "primary%3Aa.txt", while "primary%3ADocs" gives "primary%3ADocs%2Fa.txt".
        if (parentUriStr.endsWith(Uri.encode(":"))) {
            //For root directory
            targetUriStr = parentUriStr + Uri.encode(displayName);
        } else {
            targetUriStr = parentUriStr + Uri.encode("/" + displayName);
        }

        return Uri.parse(targetUriStr);
    }
}
