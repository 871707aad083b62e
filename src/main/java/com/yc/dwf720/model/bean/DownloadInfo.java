/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.yc.dwf720.model.bean;

public class DownloadInfo {
}
