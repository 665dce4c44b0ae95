package com.prilatec.engine.utility;

/**
 * Listener handed to IUtility.downloadPictureAsync.
 */
public interface IPictureDownloadListener {
}
