/*
 * Distinguishes the two directions of a menu animation: opening versus closing.
 */
package com.kakao.topsales.animation;

public enum MenuAnimationHandler$ActionType {
    OPENING,
    CLOSING
}
