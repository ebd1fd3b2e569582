/*
 * Reads the result as a String and keeps DefaultCallback's logging and failure handling.
 */
package org.ralvabex.fs.common.request;

public class EmptyCallback extends DefaultCallback<String> {
    public EmptyCallback() {
        super(String.class);
    }
}
