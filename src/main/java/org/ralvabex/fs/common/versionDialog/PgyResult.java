/*
 * Plain data holder for the fields read from the update-check response; Lombok generates its
 * getters, setters, equals, hashCode and toString.
 */
package org.ralvabex.fs.common.versionDialog;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class PgyResult
{
    String buildVersion;
    String buildVersionNo;
    String buildShortcutUrl;
    String buildBuildVersion;
    String forceUpdateVersion;
    String forceUpdateVersionNo;
    Boolean needForceUpdate;
    String downloadURL;
    String buildUpdateDescription;
    Boolean buildHaveNewVersion;
}
