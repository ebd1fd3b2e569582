/*
 * Declares an empty public class with no fields or methods.
 */
package org.ralvabex.fs.shopSystem.config;

public class C {
}
