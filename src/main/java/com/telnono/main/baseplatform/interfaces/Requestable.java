package com.telnono.main.baseplatform.interfaces;

/**
 * Marks the classes that send an API request (HttpRequestSender and the wrappers around it).
 */
public interface Requestable {
}
