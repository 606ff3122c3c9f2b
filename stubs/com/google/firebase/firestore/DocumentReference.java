// A plain stand-in for Firestore's DocumentReference, for runs here: reads one JSON file.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.json.JSONObject;

public class DocumentReference {
    private final File file;

    DocumentReference(File file) { this.file = file; }

    /** Reads the document; a missing file or bad JSON fails the task with its exception. */
    public Task<g_2> g() {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return new Task<>(new g_2(new JSONObject(text)), null);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }
}
