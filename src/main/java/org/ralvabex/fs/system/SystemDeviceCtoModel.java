/*
 * Keeps one shared device-info record that collects push tokens from separate providers and
 * publishes it as a sticky EventBus event. getCtoModel creates the instance on first use and seeds
 * tag with the build brand. Each update method stores one token and then calls report. report
 * publishes only once the JPush token is known, copying it into deviceId and the HW token into
 * deviceToken. Since the event is sticky, subscribers that register later still receive the last
 * posted record, which is the same instance each time.
 */
package org.ralvabex.fs.system;

import android.os.Build;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置设备信息
 */
public class SystemDeviceCtoModel {

    String deviceId;

    String deviceType;

    String tag;

    String deviceToken;

    /**
     * These Build values are read when the instance is constructed, so the single shared record
     * carries them from its creation.
     */
    String buildModel = Build.MODEL;
    String buildId = Build.ID;
    String buildDevice = Build.DEVICE;
    String buildBrand = Build.BRAND;
    String buildProduct = Build.PRODUCT;
    String hwDeviceToken;
    String jpushDeviceToken;
    String miDeviceToken;

    /**
     * Created by getCtoModel; report dereferences it directly, which works because every update
     * method calls getCtoModel first.
     */
    static SystemDeviceCtoModel ctoModel;

    static boolean isSendReport = false;


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getTag() {
        return tag;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getBuildModel() {
        return buildModel;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getBuildDevice() {
        return buildDevice;
    }

    public String getBuildBrand() {
        return buildBrand;
    }

    public String getBuildProduct() {
        return buildProduct;
    }

    public void setHwDeviceToken(String hwDeviceToken) {
        this.hwDeviceToken = hwDeviceToken;
    }

    public String getHwDeviceToken() {
        return hwDeviceToken;
    }

    public void setJpushDeviceToken(String jpushDeviceToken) {
        this.jpushDeviceToken = jpushDeviceToken;
    }

    public String getJpushDeviceToken() {
        return jpushDeviceToken;
    }

    public void setMiDeviceToken(String miDeviceToken) {
        this.miDeviceToken = miDeviceToken;
    }

    public String getMiDeviceToken() {
        return miDeviceToken;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * A HW token that arrives before the JPush token is stored but not published until updateJPush
     * runs; it then becomes deviceToken.
     */
    public static void updateHW(String deviceToken) {
        getCtoModel().setHwDeviceToken(deviceToken);
        report();
    }

    public static void updateJPush(String deviceToken) {
        getCtoModel().setJpushDeviceToken(deviceToken);
        report();
    }

    public static void updateMiPush(String deviceToken) {
        getCtoModel().setMiDeviceToken(deviceToken);
        report();
    }

    public static SystemDeviceCtoModel getCtoModel() {
        if (ctoModel == null) {
            ctoModel = new SystemDeviceCtoModel();
            ctoModel.setTag(ctoModel.getBuildBrand());
        }
        return ctoModel;
    }

    /**
     * JPush 的 token 就绪后才发布设备信息
     */
    private static void report() {
        // Without the JPush token there is no deviceId yet, so nothing is posted.
        if(ctoModel.getJpushDeviceToken()==null){
            return;
        }
        ctoModel.setDeviceId(ctoModel.getJpushDeviceToken());
        ctoModel.setDeviceToken(ctoModel.getHwDeviceToken());
        // postSticky replaces any earlier sticky event of this class, so subscribers see only the
        // latest state.
        EventBus.getDefault().postSticky(ctoModel);
    }


}
