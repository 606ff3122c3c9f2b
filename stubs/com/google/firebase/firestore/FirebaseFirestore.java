// A plain stand-in for Firestore, for runs here: a local document store where a document is the
// JSON file <filesDir>/firestore/<collection>/<document>.json.
package com.google.firebase.firestore;

import android.content.Context;
import java.io.File;

public class FirebaseFirestore {
    private final File root;

    private FirebaseFirestore(Context context) {
        root = new File(context.getFilesDir(), "firestore");
    }

    /** The store in the context's files folder; it holds no state of its own, so none is cached. */
    public static FirebaseFirestore getInstance(Context context) {
        return new FirebaseFirestore(context);
    }

    /** The collection at the path. */
    public CollectionReference a(String collectionPath) {
        return new CollectionReference(new File(root, collectionPath));
    }
}
