/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.dordevio.phototovideoconverter;

public final class Placeholder {

}
