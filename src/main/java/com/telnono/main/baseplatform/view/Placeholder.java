/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.telnono.main.baseplatform.view;

class Placeholder {

}
