/*
 * Holds one course file's URL, type, class, course id and names as read-only values, with no
 * setters or constructor, so the fields are filled only from outside the class.
 */
package com.dranevia.bean;

/** A course file JS asks to download (downloadFileInfo). */
public class FileInfoBean {
    private String fileUrl;
    private String fileType;
    private String className;
    private String courseId;
    private String fileName;
    private String secFileName;

    public String getFileUrl() { return fileUrl; }
    public String getFileType() { return fileType; }
    public String getClassName() { return className; }
    public String getCourseId() { return courseId; }
    public String getFileName() { return fileName; }
    public String getSecFileName() { return secFileName; }
}
