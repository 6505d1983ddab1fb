/*
 * An empty interface with no methods, usable only as a type marker.
 */
package com.telnono.main.baseplatform.tools.animation;

public interface NumberAnimationMarker {
}
