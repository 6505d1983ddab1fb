/*
 * Declares an empty package-private class that has no members.
 */
package com.telnono.main.baseplatform.util;

class UnusedMarker {
}
