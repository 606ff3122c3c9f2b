// A plain stand-in for Firestore's CollectionReference, for runs here: a folder of JSON documents.
package com.google.firebase.firestore;

import java.io.File;

public class CollectionReference {
    private final File dir;

    CollectionReference(File dir) { this.dir = dir; }

    /** The document with the id. */
    public DocumentReference a(String documentId) {
        return new DocumentReference(new File(dir, documentId + ".json"));
    }
}
