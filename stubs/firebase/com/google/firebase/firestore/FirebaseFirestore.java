// Stand-in for the Cloud Firestore SDK class (not served by the registry), written for this app.
// One in-memory store per process: collection name -> document id -> fields. The "Payments"
// collection starts with the "payments" array of the seed file "/seed.json" on the class path.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Predicate;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
    // "collection/id" -> snapshot listeners of that document
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    private FirebaseFirestore() {
        try (InputStream in = FirebaseFirestore.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("/seed.json is not on the class path");
            JSONArray payments = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getJSONArray("payments");
            for (int i = 0; i < payments.length(); i++) {
                JSONObject p = payments.getJSONObject(i);
                Map<String, Object> doc = new HashMap<>();
                for (Iterator<String> keys = p.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = p.get(key);
                    // JSON null is a missing value; whole numbers are stored as Long, as Firestore does
                    doc.put(key, value == JSONObject.NULL ? null
                            : value instanceof Integer ? Long.valueOf((Integer) value) : value);
                }
                documents("Payments").put("payment" + (i + 1), doc);
            }
        } catch (Exception e) {
            throw new RuntimeException("Cannot load the Payments seed: " + e.getMessage(), e);
        }
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        // The SDK throws on a path with an even number of segments, such as "a/b"; this accepts
        // any string.
        return new CollectionReference(this, collectionPath);
    }

    private Map<String, Map<String, Object>> documents(String collection) {
        Map<String, Map<String, Object>> docs = collections.get(collection);
        if (docs == null) {
            docs = new LinkedHashMap<>();
            collections.put(collection, docs);
        }
        return docs;
    }

    /** Replaces the document's fields and sends the new state to its listeners. */
    void write(String collection, String id, Map<String, Object> data) {
        documents(collection).put(id, new HashMap<>(data));
        List<EventListener<DocumentSnapshot>> list = listeners.get(collection + "/" + id);
        if (list != null) {
            for (EventListener<DocumentSnapshot> l : new ArrayList<>(list)) deliver(collection, id, l);
        }
    }

    ListenerRegistration listen(String collection, String id, EventListener<DocumentSnapshot> listener) {
        String path = collection + "/" + id;
        List<EventListener<DocumentSnapshot>> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        list.add(listener);
        deliver(collection, id, listener);
        List<EventListener<DocumentSnapshot>> registered = list;
        return () -> registered.remove(listener);
    }

    /** Posts the document's current state to the main thread; skipped if removed before it runs. */
    private void deliver(String collection, String id, EventListener<DocumentSnapshot> listener) {
        Map<String, Object> data = documents(collection).get(id);
        DocumentSnapshot snapshot = new DocumentSnapshot(data == null ? null : new HashMap<>(data));
        List<EventListener<DocumentSnapshot>> list = listeners.get(collection + "/" + id);
        new Handler(Looper.getMainLooper()).post(() -> {
            // The error argument is always null here; the SDK passes a FirebaseFirestoreException
            // with a null value when listening fails.
            if (list.contains(listener)) listener.onEvent(snapshot, null);
        });
    }

    /** Copies of the matching documents of a collection, in the given order (null: stored order). */
    List<Map<String, Object>> find(String collection, Predicate<Map<String, Object>> filter,
                                   Comparator<Map<String, Object>> order) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> doc : documents(collection).values()) {
            if (filter.test(doc)) result.add(new HashMap<>(doc));
        }
        if (order != null) result.sort(order);
        return result;
    }
}
