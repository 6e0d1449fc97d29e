/*
 * Declares an ImageLoader class with no fields or methods.
 */
package com.taldarel.fingerprintbloodpressureprank.json;

public class ImageLoader {
}
