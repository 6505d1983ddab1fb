/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package com.kakao.utils;

public interface PushMarker {
}
