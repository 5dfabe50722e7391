/*
 * Carries two independent String values, filename and filetitle, through plain getters and setters
 * with no checks; both start null.
 */
package com.beltero.android.entity;

public class VoiceBenDi{
    private String filename;
    private String filetitle;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFiletitle() {
        return filetitle;
    }

    public void setFiletitle(String filetitle) {
        this.filetitle = filetitle;
    }
}
