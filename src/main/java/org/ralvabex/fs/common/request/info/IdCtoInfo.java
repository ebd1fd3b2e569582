/*
 * Holds one id string, set at construction, with no getters or setters.
 */
package org.ralvabex.fs.common.request.info;

public class IdCtoInfo {
    private String id;

    public IdCtoInfo(String id) {
        this.id = id;
    }
}
