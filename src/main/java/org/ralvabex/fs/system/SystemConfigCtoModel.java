/*
 * Holds the system config's test flag and public key, plus a static slot for the current instance.
 * StartViewModel fills the slot after a successful config request, and StartActivity checks it for
 * null. The slot is plain static state with no synchronization.
 */
package org.ralvabex.fs.system;

public class SystemConfigCtoModel {
    private static SystemConfigCtoModel systemConfigCtoModel;
    private Boolean isTest;
    private String publicKey;

    public Boolean getTest() {
        return isTest;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public static void setSystemConfigCtoModel(SystemConfigCtoModel systemConfigCtoModel) {
        SystemConfigCtoModel.systemConfigCtoModel = systemConfigCtoModel;
    }

    public static SystemConfigCtoModel getSystemConfigCtoModel() {
        return systemConfigCtoModel;
    }
}
