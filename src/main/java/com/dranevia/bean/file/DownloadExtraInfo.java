package com.dranevia.bean.file;

/** Extra info stored (as JSON) with a file download; plain files carry none of their own. */
public class DownloadExtraInfo {
}
