/*
 * Supplies the mall's area data from three sources in turn: a static in-memory copy, a copy saved
 * in AppPref under CACHE_KEY, and a network request. The network result is parsed into an
 * AreaMapModel and stored in both caches, then passed to the caller's callback.
 */
package org.ralvabex.fs.shopSystem.config.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ralvabex.fs.common.request.AppHttpUtils;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.request.Urls;
import org.ralvabex.fs.shopSystem.address.common.AreaLevModel;
import org.ralvabex.fs.shopSystem.address.common.AreaMapModel;

public class ShopConfigService {
    private final static String CACHE_KEY = "FS_AREA_C";
    private static AreaMapModel cacheAreaMap;

    private static void requestArea(DefaultCallback<Map> callback) {
        AppHttpUtils.request(Urls.createUrl("mall/config/area"), null, callback);
    }

    public static void area(final DefaultCallback<AreaMapModel> callback) {
        // Cache hits call onRequestSuccess at once and return without calling onFinish, so callers
        // cannot rely on onFinish for cleanup.
        if (cacheAreaMap != null) {
            callback.onRequestSuccess(cacheAreaMap);
            return;
        }
        AreaMapModel cache = AppPref.getInstance().getCacheData(CACHE_KEY, AreaMapModel.class);
        if (cache != null) {
            // Moves the saved copy into memory so later calls skip the preference read.
            cacheAreaMap = cache;
            callback.onRequestSuccess(cacheAreaMap);
            return;
        }
        requestArea(new DefaultCallback<Map>(Map.class) {
            @Override
            public void onRequestSuccess(Map areaMap) {
                super.onRequestSuccess(areaMap);
                AreaMapModel data = new AreaMapModel();
                data.clear();
                if (areaMap != null) {
                    Set<Map.Entry<String, Object>> provJSONEntries = null;
                    for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) areaMap.entrySet()) {
                        List<AreaLevModel> datumList = data.get(entry.getKey());
                        if (datumList == null) {
                            datumList = new ArrayList<>();
                        }
                        datumList.clear();
                        // A value that is an ArrayList yields an empty list for that key; any
                        // other value is read as a map from child key to name.
                        if (!(entry.getValue() instanceof ArrayList)) {
                            provJSONEntries = ((Map) entry.getValue()).entrySet();
                            for (Map.Entry<String, Object> provJSONEntry : provJSONEntries) {
                                // Each child records its key, its name, and a path made of the
                                // parent and child keys. For example, top key "A" with child
                                // "B":"X" gives AreaLevModel("B", "X", "A,B"). Names must be
                                // strings, or the cast throws.
                                datumList.add(new AreaLevModel(provJSONEntry.getKey(), (String) provJSONEntry.getValue(), entry.getKey() + "," + provJSONEntry.getKey()));
                            }
                        }
                        data.put(entry.getKey(), datumList);
                    }

                }
                // A null response still caches and returns an empty model.
                cacheAreaMap = data;
                AppPref.getInstance().cacheData(CACHE_KEY, cacheAreaMap);
                callback.onRequestSuccess(data);
            }

            @Override
            public void onRequestFail(String msg) {
                super.onRequestFail(msg);
                callback.onRequestFail(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onFinish();
            }
        });
    }
}
