/*
 * Declares an empty package-private class with no members.
 */
package com.kakao.topsales.adapter;

class EmptyAdapterStub {
}
