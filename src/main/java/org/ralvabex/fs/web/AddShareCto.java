/*
 * Plain holder of share link fields, with package-private fields and no accessors.
 */
package org.ralvabex.fs.web;

public class AddShareCto {
    String url;
    String title;
    String subtitle;
    String icon;
    String shareUrl;
}
