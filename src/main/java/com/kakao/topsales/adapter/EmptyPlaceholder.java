/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.kakao.topsales.adapter;

class EmptyPlaceholder {
    
}
