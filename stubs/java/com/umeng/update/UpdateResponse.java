/*
 * Stand-in for Umeng update (com.umeng.update), which no registry serves (the Umeng analytics jars
 * do not contain it): only the members this app calls.
 */
package com.umeng.update;

/** What an update check found. */
public class UpdateResponse {
}
