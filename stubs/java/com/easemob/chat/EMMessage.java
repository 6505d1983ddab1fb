/*
 * Stand-in for the Easemob IM SDK 2.x (com.easemob), which no registry serves: only the members this
 * app calls.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

/** An IM message: sender and receiver IM ids and its extra attributes. */
public class EMMessage {
    private String from;
    private String to;
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** The int attribute, or defaultValue when it is not set. */
    public int getIntAttribute(String name, int defaultValue) {
        Object value = attributes.get(name);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public int getIntAttribute(String name) throws EaseMobException {
        Object value = attributes.get(name);
        if (!(value instanceof Integer)) {
            throw new EaseMobException("attribute " + name + " not found");
        }
        return (Integer) value;
    }

    public String getStringAttribute(String name) throws EaseMobException {
        Object value = attributes.get(name);
        if (!(value instanceof String)) {
            throw new EaseMobException("attribute " + name + " not found");
        }
        return (String) value;
    }
}
